package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 *@class SESDoorLock represents a <I>door lock element</I> and contains various methods to get
 * the state and the status of a <I>door lock element</I>.
 *
 *@abstract This class contains the state and the status of a <I>door lock element</I>. In addition,
 *          the class provides different methods to obtain the state of the <I>door</I>.
 */
public class SESDoorLock extends SESElement
{
   /**
    * <TT>long</TT> value representing the <I>serial version unique identifier (SVUID)</I>.
    *
    *@see Serializable
    */
   static final long serialVersionUID = 5787722399598209781L;

   private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   /**
    * Constructor to create a <TT>SESDoorLock</TT> object.
    *
    * @param <TT>statusIN long</TT> value representing the status bits of a <I>door lock element</I>.
    *
    * @param <TT>descriptorIN String</TT> value representing the descriptor of a <I>door lock element</I>.
    *
    *@see    SESElement
    */
   public SESDoorLock(long statusIN, String descriptorIN)
   {
      // Tagged TYPE_DOOR_LOCK. The traces below only log, so a negative status or a null
      // descriptor is still stored.
      super(SESElement.TYPE_DOOR_LOCK, statusIN, descriptorIN);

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
    * Method to get the <I>status string</I> of a <I>door lock element</I>.
    *
    * @return <TT class="Object"> object</TT> of a <I>status string</I> of the state of a <I>door lock</I>.
    *
    *@see    Object
    */
   public Object getDisplayStatus()
   {
      Object status = null;

      // If the DoorLock is NOT installed, there is NO lock information to return.
      //
      if (getElementStatus() == STATUS_NOT_INSTALLED)
      {
         status = new StatusString(JCRMUtil.nls("infoEnclNotInstalled"));
      }
      else if (isLocked())
      {
         status = new StatusString(JCRMUtil.nls("infoEnclLocked"));
      }
      else
      {
         status = new StatusString(JCRMUtil.nls("infoEnclUnlocked"));
      }

      // Every branch sets a StatusString, so the result is never null.
      return status;
   }

   /**
    * Method to determine if the <I> door lock </I> is <I>locked</I> or <I>unlocked</I>.
    *
    * @return <TT boolean</TT> true - for a locked <I> door lock </I> and false for an unlocked<I> door lock </I>.
    *
    *@see    SESElement
    */
   public boolean isLocked()
   {
      // A clear bit 24 (0x1000000) reads as locked and a set bit as unlocked. For example, status
      // 0x00000001 gives locked and 0x01000001 gives unlocked.
      final long locked = status & 0x1000000;

      return locked == 0L;
   }
}
// end class SESDoorLock
