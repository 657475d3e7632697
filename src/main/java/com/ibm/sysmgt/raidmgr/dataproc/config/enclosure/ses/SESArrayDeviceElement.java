/*
 * Models an SES array device slot as an SESElement of type TYPE_ARRAY_DEVICE. The raw status word
 * is kept in the base class, and the protocol identifier is stored unchanged. The constructor only
 * traces unusual arguments and never rejects them.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

public class SESArrayDeviceElement extends SESElement implements SESDeviceElementIntf
{
      static final long serialVersionUID = 5577199094184714286L;
      private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

      int protocolIdentifier;

      public SESArrayDeviceElement(long statusIN, String descriptorIN, int protocolIdentifierIN)
      {
            super(SESElement.TYPE_ARRAY_DEVICE, statusIN, descriptorIN);

            if (statusIN < 0L)
            {
                  LOGGER.trace("statusIN is negative");
            }

            if (descriptorIN == null)
            {
                  LOGGER.trace("descriptorIN is null");
            }

            if (protocolIdentifierIN > 0)
            {
                  LOGGER.trace("protocolIdentifierIN is not negative");
            }

            protocolIdentifier = protocolIdentifierIN;
      }

      @Override
      public int getProtocolIdentifier()
      {
            return protocolIdentifier;
      }

      @Override
      public boolean isOff()
      {
            // Bit 28 of the status word (0x10000000) marks the element as off; for example, status
            // 0x10000001 gives true and 0x00000001 gives false.
            long absent = status & 0x10000000;
            return absent != 0L;
      }
}
// end class SESArrayDeviceElement
