/*
 * Extends the array device element with SAS detail: flags and indices fixed at construction, plus
 * a lazily built, sorted set of SASPhy objects. The set is filled by addPhy and read through
 * getPhys. Callers add PHYs after construction, and until the first add getPhys yields an empty
 * iterator. Custom deserialization presets the SAS fields before default reading.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class SESArrayDeviceElementSAS extends SESArrayDeviceElement
   implements
      SESDeviceElementSASIntf
{
   private static final long serialVersionUID = 4828202584274285391L;
   private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

   public SESArrayDeviceElementSAS(long statusIN, String descriptorIN, int protocolIdentifierIN, boolean notAllPhysIN, boolean eipIN,
                               boolean invalidIN, int elementIndexIN, int bayNumberIN)
   {
      // The base constructor stores the type, status, descriptor and protocol identifier; the
      // argument checks below only trace and change nothing.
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

      notAllPhys = notAllPhysIN;
      eip = eipIN;
      invalid = invalidIN;
      elementIndex = elementIndexIN;
      bayNumber = bayNumberIN;
   }

   private boolean notAllPhys;

   @Override
   public final void addPhy(SASPhy phy)
   {
      if (phy == null)
      {
         LOGGER.trace("phy is null");
      }

      final SASPhy[] phyArray =
      {
         phy
      };

      // The set is created on the first add. A TreeSet uses natural ordering, so SASPhy must be
      // Comparable, and a PHY comparing equal to one already held is not added and logs nothing.
      if (sasPhys == null)
      {
         sasPhys = new TreeSet();
      }


      if (sasPhys.add(phyArray[0]))
      {
         LOGGER.trace("Added the element");
      }
   }

   private boolean eip;

   @Override
   public int getBayNumber()
   {
      return bayNumber;
   }

   @Override
   public int getElementIndex()
   {
      return elementIndex;
   }

   @Override
   public Iterator getPhys()
   {
      // Returns a fresh empty iterator rather than null when no PHY was ever added.
      if (sasPhys == null)
      {
         return new TreeSet().iterator();
      }

      final SortedSet[] sasPhysArray =
      {
         sasPhys
      };
      // The iterator walks this element's own set in ascending order, so removing through it
      // removes PHYs from this element.
      return sasPhysArray[0].iterator();
   }

   @Override
   public boolean isEIP()
   {
      return eip;
   }

   @Override
   public boolean isInvalid()
   {
      return invalid;
   }

   @Override
   public boolean isNotAllPhys()
   {
      return notAllPhys;
   }

   private void readObject(ObjectInputStream in)
   throws IOException, ClassNotFoundException
   {
      if (in == null)
      {
         LOGGER.info("in is null, returning");
         return;
      }

      // Fields absent from the stream keep these presets, because defaultReadObject assigns only
      // the fields it finds; index and bay then read as Integer.MAX_VALUE.
      eip = false;
      invalid = false;
      elementIndex = Integer.MAX_VALUE;
      bayNumber = Integer.MAX_VALUE;

      in.defaultReadObject();
   }

   private boolean invalid;
   private int elementIndex;
   private int bayNumber;

   // @serial Set of {@link SASPhy}s associated with this SAS device element.
   private TreeSet sasPhys;
}
// end class SESArrayDeviceElementSAS
