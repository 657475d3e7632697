/*
 * Interprets an SES cooling element's status word. The low four bits pick the element status, and
 * other bit fields give a speed code, an actual speed in rpm and a failure flag. The display
 * methods switch on the element status and turn the rpm into localized text through
 * getDisplaySpeedRPM. Fault and not-installed states are wrapped in StatusString objects whose
 * severity comes from getSeverity.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NLSString;

public class SESFan extends SESElement
{
   /** <TT>long</TT> value representing the <I>serial version unique identifier (SVUID)</I>.  */
   static final long serialVersionUID = -4469272929639266131L;
   private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
   /**
    * The SPEED_* constants cover codes 1 through 7 of the 3-bit value returned by getSpeedCode.
    */
   public final static int SPEED_LOWEST = 1;

   // Speed codes: 111b = Highest speed.
   //
   public final static int SPEED_SECOND_LOWEST = 2;
   public final static int SPEED_3 = 3;
   public final static int SPEED_4 = 4;
   public final static int SPEED_5 = 5;
   public final static int SPEED_INTERMEDIATE = 6;
   public final static int SPEED_HIGHEST = 7;

   /**
    * Constructor to create a <TT>SESFan</TT> object.
    *
    */
   public SESFan(long statusIN, String descriptorIN)
   {
      super(SESElement.TYPE_FAN, statusIN, descriptorIN);

      if (statusIN < 0L)
      {
         LOGGER.trace("statusIN is negative");
      }

      if (descriptorIN == null)
      {
         LOGGER.trace("descriptorIN is null");
      }
   }

   public Object getConfigDisplayStatus()
   {
      switch (getElementStatus())
      {
         case SESElement.STATUS_OK:
         case SESElement.STATUS_NONCRITICAL:

            // A zero rpm reading yields null, which falls back to the plain OK text; otherwise the
            // rpm text is placed in the details message.
            Object displayText = getDisplaySpeedRPM();

            if (displayText == null)
            {
               displayText = JCRMUtil.nls("infoEnclOk");
            }
            else
            {
                // Strip grouping commas and lower-case the RPM text.
                //
                displayText = JCRMUtil.nls("infoEnclosureOkDetails", new Object[]{displayText.toString().replace(",", "").toLowerCase()});
            }

            return displayText;

         case SESElement.STATUS_CRITICAL:
         case SESElement.STATUS_UNRECOVERABLE:

            return new StatusString(JCRMUtil.nls("infoEnclMalfunction"), getSeverity());

         case SESElement.STATUS_NOT_INSTALLED:

            return new StatusString(JCRMUtil.nls("infoEnclNotInstalled"), getSeverity());

         default:

            // Unsupported, unknown, not available and status codes 8 to 15 all land here and
            // return plain text with no severity.
            return JCRMUtil.nls("infoEnclUnknownState");
      }
   }

   public NLSString getDisplaySpeedRPM()
   {
      final int speed = getSpeedRPM();

      if (speed == 0)
      {
         return null;
      }
      else
      {
         final Object[] args =
         {
            new Integer(speed)
         };
         return new NLSString("infoEnclFanRPM", args);
      }
   }

   public Object getDisplayStatus()
   {
      switch (getElementStatus())
      {
         case SESElement.STATUS_OK:
         case SESElement.STATUS_NONCRITICAL:

            Object displayText = getDisplaySpeedRPM();

            if (displayText == null)
            {
               displayText = JCRMUtil.nls("infoEnclOk");
            }
            else
            {
               displayText = JCRMUtil.nls("infoEnclOkDetails", new Object[] {displayText});
            }

            return displayText;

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
    * Maps critical to 3 and unrecoverable to 4; every other status, including not installed, gets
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

   public int getSpeedCode()
   {
      // Bits 24 to 26 give a value from 0 to 7; for example, status 0x05000000 gives code 5.
      final long temp = (status & 0x7000000) >> 24;

      return (int) temp;
   }

   /**
    * @return speed in rpm
    */
   public int getSpeedRPM()
   {
      // The speed is an 11-bit value (high 3 bits in 0x700, low byte in 0xff0000) in units of 10 rpm.
      final long temp2 = (status & 0x700) >> 8;
      // Worked example: status 0x00120300 gives (3 << 8) + 0x12 = 786, times 10 is 7860 rpm; the
      // largest possible result is 2047 * 10 = 20470.
      final int tmp = ((int) (temp2)) << 8;
      final long temp3 = (status & 0xff0000) >> 16;
      final int rpm = (tmp + (int) temp3) * 10;

      return rpm;
   }

   public boolean isFailed()
   {
      final long mask = 0x40000000;
      // Bit 30 (0x40000000) of the status word reports the fan as failed, independent of the
      // element status code.
      final long failed = status & mask;

      return failed != 0L;
   }
}
// end class SESFan
