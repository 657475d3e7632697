package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 *@class SESDeviceElementSAS
 *
 *@abstract This class represents <I>SCSI Enclosure Services (SES) SAS device elements</I> (like disks and expanders).
 */
public class SESDeviceElementSAS extends SESDeviceElement
   implements
      SESDeviceElementSASIntf
{
   /**
    * <TT>private final static</TT> instance of the <I>MaxView(R) Storage Manager Logger</I>.
    *
    * @see com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger
    *
    */
   private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   /**
    * Constructor to create a <TT>SESDeviceElementSAS</TT> object.
    *
    * @param  <TT>long</TT>           statusIN      <I>Status</I> value of the device.
    * @param  <TT>String</TT>         descriptorIN  <I>Descriptor</I> value of the device.
    * @param  <TT>int</TT>            protocolIdentifierIN    Represents the protocol of the SCSI device.
    * @param  <TT>boolean</TT>        notAllPhysIN  Whether not all PHYs are reported.
    * @param  <TT>boolean</TT>        eipIN         <I>EIP (Element Identifier Present) bit</I>.
    * @param  <TT>boolean</TT>        invalidIN     Device may be invalid.
    * @param  <TT>int</TT>            elementIndexIN  Index of <I>this</I> SES element.
    * @param  <TT>int</TT>            bayNumberIN   Device bay number.
    *
    */
   public SESDeviceElementSAS(long statusIN, String descriptorIN, int protocolIdentifierIN, boolean notAllPhysIN, boolean eipIN,
                              boolean invalidIN, int elementIndexIN, int bayNumberIN)
   {
      // The base constructor tags this element TYPE_DEVICE, so getType does not tell SAS device
      // elements from plain ones.
      super(statusIN, descriptorIN, protocolIdentifierIN);

      if (statusIN < 0L)
      {
         LOGGER.trace("statusIN is negative");
      }

      if (descriptorIN == null)
      {
         LOGGER.trace("descriptorIN is null");
      }

      if (protocolIdentifierIN < 0)
      {
         LOGGER.trace("protocolIdentifierIN is negative");
      }

      if (notAllPhysIN)
      {
         LOGGER.trace("notAllPhysIN is true");
      }

      if (eipIN)
      {
         LOGGER.trace("eipIN is true");
      }

      if (invalidIN)
      {
         LOGGER.trace("invalidIN is true");
      }

      if (elementIndexIN < 0)
      {
         LOGGER.trace("elementIndexIN is negative");
      }

      if (bayNumberIN < 0)
      {
         LOGGER.trace("bayNumberIN is negative");
      }

      // The traces above only log. Every argument, including a negative element index or bay
      // number, is stored unchanged.
      notAllPhys = notAllPhysIN;
      eip = eipIN;
      invalid = invalidIN;
      elementIndex = elementIndexIN;
      bayNumber = bayNumberIN;
   }

   /** <TT>boolean</TT> data member to determine if not <I>all PHYs</I> are reported. */
   private boolean notAllPhys;

   /**
    * Method to add a <TT>SASPhy</TT> object to the <TT>sasPhys</TT> data member.
    *
    * @param <TT>SASPhy</TT> object reference to be added.
    */
   @Override
   public final void addPhy(SASPhy phy)
   {
      // A null phy is only traced here, not rejected, before the add below.
      if (phy == null)
      {
         LOGGER.trace("phy is null");
      }

      final SASPhy[] phyArray =
      {
         phy
      };

      // The set is created on the first add, so an element that never received a phy keeps it
      // null.
      if (sasPhys == null)
      {
         sasPhys = new TreeSet();
      }

      // TreeSet orders by natural ordering, so each phy must be Comparable with the phys already
      // held. A phy comparing equal to one already held is dropped, add returns false and nothing
      // is traced.
      if (sasPhys.add(phyArray[0]))
      {
         LOGGER.trace("Added the element");
      }
   }

   /** <TT>boolean</TT> data member to identify the <I>EIP (Element Identifier Present) bit</I>. */
   private boolean eip;

   /**
    *  <TT>getBayNumber</TT> to return the <TT>bayNumber</TT> data member.
    *
    * @return <TT>int</TT> value of the <TT>bayNumber</TT> data member.
    */
   @Override
   public int getBayNumber()
   {
      return bayNumber;
   }

   /**
    *  <TT>getElementIndex</TT> to return the <TT>elementIndex</TT> data member.
    *
    * @return <TT>int</TT> value of the <TT>elementIndex</TT> data member.
    */
   @Override
   public int getElementIndex()
   {
      return elementIndex;
   }

   /**
    *  <TT>getPhys</TT> to return the <TT>sasPhys - Set of {@link SASPhy}s associated with this SAS device element</TT>.
    *
    * @return <TT>Iterator</TT> iterator object.
    *
    * @see       SASPhy
    */
   @Override
   public Iterator getPhys()
   {
      // With no phys added, an empty iterator is returned, so callers never receive null.
      if (sasPhys == null)
      {
         return new TreeSet().iterator();
      }

      final SortedSet[] sasPhysArray =
      {
         sasPhys
      };

      // The iterator walks the held set itself, in sorted order. Its remove changes this element's
      // phys, and adding a phy during iteration makes the iterator fail on its next step.
      return sasPhysArray[0].iterator();
   }

   /**
    *  <TT>isEIP</TT> to return the <TT>eip</TT> data member
    *  (which identifies the <I>EIP (Element Identifier Present) bit</I> for this SAS device element).
    *
    * @return <TT>boolean</TT> value of the <TT>eip</TT> data member.
    */
   @Override
   public boolean isEIP()
   {
      return eip;
   }

   /**
    *  <TT>isInvalid</TT> to return the <TT>invalid</TT> data member
    *  (which identifies if this SAS device element can be invalid).
    *
    * @return <TT>boolean</TT> value of the <TT>invalid</TT> data member.
    */
   @Override
   public boolean isInvalid()
   {
      return invalid;
   }

   /**
    *  <TT>isNotAllPhys</TT> to return the <TT>notAllPhys</TT> data member
    *  (which identifies if not <I>all phys</I> are associated with this SAS device element).
    *
    * @return <TT>boolean</TT> value of the <TT>notAllPhys</TT> data member.
    */
   @Override
   public boolean isNotAllPhys()
   {
      return notAllPhys;
   }

   /** <TT>boolean</TT> data member to identify if this SAS device element can be invalid or not. */
   private boolean invalid;

   /**
    * <TT>int</TT> data member, which represents the index of this SES element.
    */
   private int elementIndex;

   /**
    * <TT>int</TT> data member, which represents the device bay number.
    */
   private int bayNumber;

   /**
    * <TT>TreeSet</TT> data member, which represents Set of {@link SASPhy}s associated with this SAS device element.
    *
    * @serial    Set of {@link SASPhy}s associated with this SAS device element.
    *
    * @see       SASPhy
    */
   private TreeSet sasPhys;
}
// end class SESDeviceElementSAS
