package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * SESEnclosureServicesController represents the status of an <I>Enclosure Services Electronics</I> element of an enclosure.
 */
public class SESEnclosureServicesController extends SESElement
{
   /**
    * <TT>long</TT> value representing the <I>serial version unique identifier (SVUID)</I>.
    *
    *@see Serializable 
    */
   static final long serialVersionUID = -8606931520974027773L;
      
   private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   /**
    * Constructor to create a <TT>SESEnclosureServicesController</TT> object.
    */
   public SESEnclosureServicesController(long statusIN, String descriptorIN)
   {
      // Tagged TYPE_ES_CONTROLLER_ELECTRONICS. The traces below only log, and the values are
      // stored as given.
      super(SESElement.TYPE_ES_CONTROLLER_ELECTRONICS, statusIN, descriptorIN);
      
      if (statusIN < 0L)
      {
         LOGGER.trace("statusIN is negative");
      }
      
      if (descriptorIN == null)
      {
         LOGGER.trace("descriptorIN is null");
      }
   }

   /**
    * Method to determine if the master bit is set in the status.
    *
    * @return <TT>boolean</TT> true if the master bit is set.
    */
   public boolean isMaster() 
   { 
      // Bit 16 (0x10000) is the master flag. For example, status 0x00010001 gives true with
      // element status OK.
      final long master = status & 0x10000;

      return 0L != master;
   }
}
// end class SESEnclosureServicesController
