package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

/**
 *@class SESElement represents the base class for <I>SCSI Enclosure Services (SES) elements</I>
 * for enclosures.
 *
 *@abstract This class is the base class for <I>SCSI Enclosure Services (SES) elements</I> (like devices and fans)
 *          for enclosures. Each valid <I>SES element</I> has an interface (<I>element descriptor</I>), which provides
 *          the <I>system description</I> of the <I>element</I>.
 *
 *@see      MaxViewConstants
 *@see      SESDeviceElementIntf
 *@see      SESDeviceElement
 *@see      SESFan
 *@see      SESPowerSupply
 */
public class SESElement implements MaxViewConstants
{
   /**
    * <TT>private final static</TT> instance of the <I>MaxView(R) Storage Manager Logger</I>.
    *
    * @see com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger
    *
    */
   private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>unspecified element</I>.
    */
   public static final int TYPE_UNSPECIFIED = 0;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESDevice element</I>.
    */
   public static final int TYPE_DEVICE = 1;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESPowerSupply element</I>.
    */
   public static final int TYPE_POWER_SUPPLY = 2;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESFan element</I>.
    */
   public static final int TYPE_FAN = 3;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESTemperatureSensor element</I>.
    */
   public static final int TYPE_TEMPERATURE_SENSOR = 4;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESDoorLock element</I>.
    */
   public static final int TYPE_DOOR_LOCK = 5;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESSpeaker element</I>.
    */
   public static final int TYPE_SPEAKER = 6;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESEnclosureServicesController element</I>.
    */
   public static final int TYPE_ES_CONTROLLER_ELECTRONICS = 7;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESSCCControllerElectronics element</I>.
    */
   public static final int TYPE_SCC_CONTROLLER_ELECTRONICS = 8;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESNonVolatileCache element</I>.
    */
   public static final int TYPE_NONVOLATILE_CACHE = 9;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESUninterruptibleUps element</I>.
    */
   public static final int TYPE_UNINTERRUPTIBLE_POWER_SUPPLY = 11;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESDisplay element</I>.
    */
   public static final int TYPE_DISPLAY = 12;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESKeyPadEntry element</I>.
    */
   public static final int TYPE_KEY_PAD = 13;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESEnclosure element</I>.
    */
   public static final int TYPE_ENCLOSURE = 14;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESSCSIPortTransceiver element</I>.
    */
   public static final int TYPE_SCSI_PORT_TRANSCEIVER = 15;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESLanguage element</I>.
    */
   public static final int TYPE_LANGUAGE = 16;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESCommunicationPort element</I>.
    */
   public static final int TYPE_COMMUNICATION_PORT = 17;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESVoltageSensor element</I>.
    */
   public static final int TYPE_VOLTAGE_SENSOR = 18;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESCurrentSensor element</I>.
    */
   public static final int TYPE_CURRENT_SENSOR = 19;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESSCSITargetPort element</I>.
    */
   public static final int TYPE_SCSI_TARGET_PORT = 20;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESSCSIInitiatorPort element</I>.
    */
   public static final int TYPE_SCSI_INITIATOR_PORT = 21;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESSimpleSubenclosureport element</I>.
    */
   public static final int TYPE_SIMPLE_SUBENCLOSURE = 22;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESArrayDevice element</I>.
    */
   public static final int TYPE_ARRAY_DEVICE = 23;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESSAS Expander element</I>.
    */
   public static final int TYPE_SAS_EXPANDER = 24;

   /**
    * <TT>public final static</TT> <TT>int</TT> value representing the <I>SESSCSIConnectorport element</I>.
    */
   public static final int TYPE_SAS_CONNECTOR = 25;

   /**
    * <TT>public final static</TT> <TT>int</TT> value used for <I>identifying unsupported element status</I>.
    */
   public static final int STATUS_UNSUPPORTED = 0;

   /**
    * <TT>public final static</TT> <TT>int</TT> value used for <I>identifying OK element status</I>.
    */
   public static final int STATUS_OK = 1;

   /**
    * <TT>public final static</TT> <TT>int</TT> value used for <I>identifying a critical element status</I>.
    */
   public static final int STATUS_CRITICAL = 2;

   /**
    * <TT>public final static</TT> <TT>int</TT> value used for <I>identifying a non-critical element status</I>.
    */
   public static final int STATUS_NONCRITICAL = 3;

   /**
    * <TT>public final static</TT> <TT>int</TT> value used for <I>identifying an unrecoverable element status</I>.
    */
   public static final int STATUS_UNRECOVERABLE = 4;

   /**
    * <TT>public final static</TT> <TT>int</TT> value used for <I>identifying an element not installed</I>.
    */
   public static final int STATUS_NOT_INSTALLED = 5;

   /**
    * <TT>public final static</TT> <TT>int</TT> value used for <I>identifying an unknown element status</I>.
    */
   public static final int STATUS_UNKNOWN = 6;

   /**
    * <TT>public final static</TT> <TT>int</TT> value used for <I>identifying an element not available</I>.
    */
   public static final int STATUS_NOT_AVAILABLE = 7;

   /**
    * <TT>private final</TT> <TT>type int</TT> value representing the <I>type</I> for this <TT>SESElement</TT> object.
    */
   private final int type;

   /**
    * <TT>protected final long</TT> value representing the <I>status</I> for this <TT>SESElement</TT> object.
    */
   protected final long status;

   /**
    * <TT>protected final</TT> <TT>String</TT> value representing the <I>descriptor</I> for this <TT>SESElement</TT> object.
    */
   protected final String descriptor;

   /**
    * Constructor to create a <TT>SESElement</TT> object.
    *
    * @param  <TT>int</TT>            typeIN        <I>Type</I> of the element.
    * @param  <TT>long</TT>           statusIN      <I>Status</I> of the element.
    * @param  <TT>String</TT>         descriptorIN  <I>Descriptor</I> for the element.
    *
    */
   public SESElement(int typeIN, long statusIN, String descriptorIN)
   {
      // These checks only trace. Type, status and descriptor are stored as given, including
      // negative values and a null descriptor.
      if (typeIN < 0)
      {
         LOGGER.trace("typeIN is negative");
      }

      if (statusIN < 0L)
      {
         LOGGER.trace("statusIN is negative");
      }

      if (descriptorIN == null)
      {
         LOGGER.trace("descriptorIN is null");
      }

      // All three fields are final, so an element is a fixed snapshot of the status it was built
      // from. Every subclass decodes its bits from this one long.
      type = typeIN;
      status = statusIN;
      descriptor = descriptorIN;
   }

   /**
    * Method to get the element descriptor, which provides the system description of the object.
    *
    * @return <TT>String</TT> value representing the element descriptor, which provides the system description of the object.
    */
   public final String getDescriptor()
   {
      // A null descriptor is returned as an empty string, so callers never receive null.
      return (descriptor != null ? descriptor : "");
   }

   /**
    * Method to get the element status.
    *
    * @return <TT>int</TT> value representing the <I>status</I> of this element (<TT>SESElement</TT> object).
    */
   public final int getElementStatus()
   {
      // Only the low 4 bits are kept, giving a code of 0–15 that callers compare with the STATUS_
      // constants. For example, status 0x01000015 gives 5, STATUS_NOT_INSTALLED. Codes 8–15 match
      // no constant and land in the default branches of the subclass display methods.
      return (int) (status & 0xf);
   }

   /**
    * Method to get <I>status bits</I> for this <TT>SESElement</TT> object.
    *
    * @return <TT>long</TT> value representing the status bits for this <TT>SESElement</TT> object.
    */
   public final long getStatus()
   {
      // Returns every status bit, unlike getElementStatus, which keeps only the low 4. The
      // subclass bit tests read these same bits.
      return status;
   }

   /**
    * Method to return the <I>type</I> for this <TT>SESElement</TT> object.
    *
    * @return <TT>int</TT> value representing the <I>type</I> for this <TT>SESElement</TT> object.
    */
   public final int getType()
   {
      // Each subclass constructor passes one of the TYPE_ constants. The value is never checked
      // against that list.
      return type;
   }

   /**
    * Method to determine if the storage element failure is <I>predicted</I>.
    *
    * @return <TT>boolean</TT> value indicating whether the storage element failure is <I>predicted</I>.
    */
   public final boolean isFailurePredicted()
   {
      // True when bit 6 (0x40) of the status is set.
      final long rep_any = status & 0x40;

      return rep_any != 0L;
   }

   /**
    * Method to determine if the storage element has been <I>swapped</I>.
    *
    * @return <TT>boolean</TT> value indicating whether the storage element has been <I>swapped</I>.
    */
   public final boolean isSwapped()
   {
      // True when bit 4 (0x10) of the status is set.
      final long prdfail = status & 0x10;

      return prdfail != 0L;
   }
}
// end class SESElement
