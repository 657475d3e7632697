package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

/**
 *@class SESSpeaker represents a <I>speaker element</I> and contains various methods to get
 * the state and the status of a <I>speaker element</I>.
 *
 *@abstract This class contains the state and the status of a <I>speaker element</I>. In addition,
 *          the class provides different methods to obtain the state of the <I>speaker</I>.
 */
public class SESSpeaker extends SESElement
{
   /**
    * <TT>long</TT> value representing the <I>serial version unique identifier (SVUID)</I>.
    *
    *@see Serializable
    */
   static final long serialVersionUID = -3832664208339966313L;

   private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   /**
    * Constructor to create a <TT>SESSpeaker</TT> object.
    *
    * @param <TT>statusIN long</TT> value representing the status bits of a <I>speaker element</I>.
    *
    * @param <TT>descriptorIN String</TT> value representing the descriptor of a <I>speaker element</I>.
    *
    */
   public SESSpeaker(long statusIN, String descriptorIN)
   {
      // Tagged TYPE_SPEAKER. The traces below only log, so a negative status or a null descriptor
      // is still stored.
      super(SESElement.TYPE_SPEAKER, statusIN, descriptorIN);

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
    * Method to get the <I>status string</I> of a <I>speaker element</I>.
    *
    * @return <TT class="Object"> object</TT> of a <I>status string</I> of the state of a <I>speaker</I>.
    *
    *@see    Object
    */
   public Object getDisplayStatus()
   {
      // If the speaker is NOT installed, there is NO on/off information to return.
      //
      Object status = null;

      if (getElementStatus() == STATUS_NOT_INSTALLED)
      {
         status = new StatusString(JCRMUtil.nls("infoEnclNotInstalled"));
      }
      else if (isSounding() || getStatus() == 4L)
      {
         status = new StatusString(JCRMUtil.nls("infoEnclOn"));
      }
      else
      {
         // Off covers every installed status with no sounding bit set and a raw status other than
         // 4, whether or not the speaker is muted.
         status = new StatusString(JCRMUtil.nls("infoEnclOff"));
      }

      return status;
   }

   /**
    * Method to determine if the <I> speaker element </I> is <I>enabled</I>.
    *
    * @return <TT boolean</TT> true - for a enabled <I> speaker element </I>; false - otherwise.
    *
    *@see    SESElement
    */
   public boolean isEnabled()
   {
      final long _enable = status & ENABLED;

      return _enable == 0L;
   }

   /**
    * Method to determine if the <I> speaker element </I> is <I>muted</I>.
    *
    * @return <TT boolean</TT> true - for a <I>muted</I> speaker element; false - otherwise.
    *
    *@see    SESElement
    */
   public boolean isMuted()
   {
      // Bit 30 (0x40000000) is the mute flag. It is independent of the sounding bits, so a speaker
      // can be both muted and sounding.
      final long _mute = status & MUTED;

      return _mute != 0L;
   }

   /**
    * Method to determine if the <I>speaker element</I> is <I>sounding at any level</I>.
    * @return <TT boolean</TT> true - for a <I>sounding</I>  speaker element; false - otherwise.
    *
    *@see    SESElement
    */
   public boolean isSounding()
   {
      // Sounding means any of bits 24–27 is set. For example, status 0x02000001 is sounding, while
      // 0x40000001 is only muted. SOUNDING is built with 1L shifts, so the mask stays in long
      // arithmetic.
      final long _sound = status & SOUNDING;

      return _sound != 0L;
   }

   /**
    * <TT class="final static long">ENABLED</TT> has the <I> ENABLED </I> constant.
    */
   private final static long ENABLED = 1 << 5;

   /**
    * <TT class="final static long">MUTED</TT> has the <I> MUTED </I> constant.
    */
   private final static long MUTED = 1 << 30;

   /**
    * <TT class="final static long">SOUNDING</TT> has the <I> SOUNDING </I> constant.
    */
   private final static long SOUNDING = (1L << 24) | (1L << 25) | (1L << 26) | (1L << 27);
}
// end class SESSpeaker
