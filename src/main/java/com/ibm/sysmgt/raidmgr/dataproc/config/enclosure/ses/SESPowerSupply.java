/*
 * Reads an SES power supply element's status word. The element status drives a localized display
 * text and a severity, and single bits report AC, DC, temperature, voltage, current and off
 * conditions. getDisplayStatus uses getSeverity for the StatusString it builds on fault and
 * not-installed states.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

public class SESPowerSupply extends SESElement
{
   /**
    * <TT>long</TT> value representing the <I>serial version unique identifier (SVUID)</I>.  
    * 
    *@see Serializable
    */
   static final long serialVersionUID = 8281773180989753623L;
   
   private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   public SESPowerSupply(long statusIN, String descriptorIN)
   {
      super(SESElement.TYPE_POWER_SUPPLY, statusIN, descriptorIN);
      
      if (statusIN < 0L)
      {
         LOGGER.trace("statusIN is negative");
      }
      
      if (descriptorIN == null)
      {
         LOGGER.trace("descriptorIN is null");
      }
   }

   public Object getDisplayStatus()
   {
      switch (getElementStatus())
      {
         case SESElement.STATUS_OK:
         case SESElement.STATUS_NONCRITICAL:

            // OK and noncritical both show plain OK text, with no StatusString and no severity.
            return JCRMUtil.nls("infoEnclOk");

         case SESElement.STATUS_CRITICAL:
         case SESElement.STATUS_UNRECOVERABLE:

            return new StatusString(JCRMUtil.nls("infoEnclMalfunction"), getSeverity());

         case SESElement.STATUS_NOT_INSTALLED:

            return new StatusString(JCRMUtil.nls("infoEnclNotInstalled"), getSeverity());

         default:

            return JCRMUtil.nls("infoEnclUnknownState");
      }
   }

   /**
    * Critical gives 3 and unrecoverable gives 4; any other status, not installed included, gives
    * 1.
    */
   public int getSeverity()
   {
      switch (getElementStatus())
      {
         case SESElement.STATUS_CRITICAL:

            return 3;

         case SESElement.STATUS_UNRECOVERABLE:

            return 4;

         default:

            return 1;
      }
   }

   public boolean hasACFailure()
   {
      // Bits 24 to 27 hold the DC failure, AC failure, temperature warning and temperature failure
      // flags, in that order from low to high.
      final long acfail = status & 0x2000000;

      return acfail != 0L;
   }

   public boolean hasDCFailure()
   {
      final long dcfail = status & 0x1000000;

      return dcfail != 0L;
   }

   public boolean hasTemperatureFailure()
   {
      final long tmpfail = status & 0x8000000;

      return tmpfail != 0L;
   }

   public boolean hasTemperatureWarning()
   {
      final long tmpwarn = status & 0x4000000;

      return tmpwarn != 0L;
   }

   public boolean isDCOverCurrent()
   {
      // Bits 17, 18 and 19 are over current, under voltage and over voltage; for example, status
      // 0x000A0000 reports over current and over voltage but not under voltage.
      final long oc = status & 0x20000;

      return oc != 0L;
   }

   public boolean isDCOverVoltage()
   {
      final long ov = status & 0x80000;

      return ov != 0L;
   }

   public boolean isDCUnderVoltage()
   {
      final long uv = status & 0x40000;

      return uv != 0L;
   }

   public boolean isOff()
   {
      // Bit 28 marks the supply as off, the same bit the device elements test.
      final long absent = status & 0x10000000;

      return absent != 0L;
   }
}
// end class SESPowerSupply
