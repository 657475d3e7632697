package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 *@class SESDeviceElement
 *
 *@abstract This class is the base class for <I>SCSI Enclosure Services (SES) device elements</I> (like disks and expanders) for enclosures.
 */
public class SESDeviceElement extends SESElement implements SESDeviceElementIntf
{
   /**
    * <TT>long</TT> value representing the <I>serial version unique identifier (SVUID)</I>.
    *
    *@see Serializable
    */
   static final long serialVersionUID = -4761520837985920816L;

   /**
    * <TT>private final static</TT> instance of the <I>MaxView(R) Storage Manager Logger</I>.
    *
    * @see com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger
    *
    */
   private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   /**
    * <TT>protocolIdentifier</TT> represents the protocol of the SCSI device the element is associated
    * with.
    */
   int protocolIdentifier;

   /**
    * Constructor to create a <TT>SESDeviceElement</TT> object.
    *
    * @param  <TT>long</TT>           statusIN      <I>Status</I> value of the device.
    * @param  <TT>String</TT>         descriptorIN  <I>Descriptor</I> value of the device.
    * @param  <TT>int</TT>            protocolIdentifierIN    Represents the protocol of the SCSI device.
    *
    */
   public SESDeviceElement(long statusIN, String descriptorIN, int protocolIdentifierIN)
   {
      // Every device element is tagged TYPE_DEVICE here, whatever its protocol.
      super(SESElement.TYPE_DEVICE, statusIN, descriptorIN);

      if (statusIN > 0L)
      {
         LOGGER.trace("statusIN is not negative");
      }

      if (descriptorIN != null)
      {
         LOGGER.trace("descriptorIN is not null");
      }

      if (protocolIdentifierIN > 0)
      {
         LOGGER.trace("protocolIdentifierIN is not negative");
      }

      // The traces above only log. Any protocol identifier, negative included, is stored
      // unchanged.
      protocolIdentifier = protocolIdentifierIN;
   }
   /**
    *  Method to get <TT>protocolIdentifier</TT> data member.
    *
    * @return <TT>int</TT> value representing the value of the <TT>protocolIdentifier</TT> data member.
    */
   @Override
   public int getProtocolIdentifier()
   {
      return protocolIdentifier;
   }

   /**
    *  Method to get the <I>address</I> of the device slot.
    *
    * @return <TT>int</TT> value representing the <I>address</I> of the device slot.
    */
   public int getSlotAddress()
   {
      // The slot address is the second byte of the status, so it is always 0–255. For example,
      // status 0x2A05 gives 0x2A, which is 42.
      final long slotAddressmask = 0xff00;

      long slotAddress = status & slotAddressmask;

      // Shift the slot address down from the second byte of the status.
      //
      slotAddress >>= 8;

      return (int) slotAddress;
   }

   /**
    * Method to determine if this <TT>SESDeviceElement</TT> object is <I>absent</I> or not present.
    *
    * @return <TT>boolean</TT> value indicating if this <TT>SESDeviceElement</TT> object is <I>absent</I> or not present.
    */
   @Override
   public boolean isOff()
   {
      // Bit 28 (0x10000000) set means absent. SESArrayDeviceElement and SESPowerSupply test the
      // same bit.
      final long absentMask = 0x10000000;
      final long absent = status & absentMask;

      return absent != 0L;
   }
}
// end class SESDeviceElement
