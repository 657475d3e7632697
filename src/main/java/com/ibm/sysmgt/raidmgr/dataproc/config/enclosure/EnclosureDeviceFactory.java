/*
 * Turns identity data reported for an enclosure device into a typed device object. createEnclosure
 * chooses the class by the model string: one specific model gets the EXP400 type, and every other
 * model, null included, gets the generic SAF-TE type. createSESEnclosure skips that choice and
 * always builds an SES device. Both methods only trace suspect arguments before constructing, and
 * they keep no state, so they can be called in any order.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.Enclosure_EXP400;
import com.ibm.sysmgt.raidmgr.dataproc.config.Enclosure_GenericSafte;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * Final, with static members only, so the class cannot be extended and its behaviour depends on
 * the arguments alone.
 */
public final class EnclosureDeviceFactory
{
    /**
     * Used here only for trace messages about suspect arguments, so those checks add no other side
     * effect.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Null or negative arguments are only traced, never rejected, and are passed on unchanged to
     * the chosen constructor.
     */
    public static EnclosureDevice createEnclosure(Adapter adapterIN,
        ChannelBase channelIN, int deviceIDIN, String vendorIN, String modelIN,
        String serialNumberIN, String firmwareLevelIN)
    {
        // These checks only log. A null or negative value still reaches the chosen constructor, so
        // any rejection must happen there.
        if (adapterIN == null)
        {
            LOGGER.trace("adapterIN is null");
        }

        if (channelIN == null)
        {
            LOGGER.trace("channelIN is null");
        }

        if (deviceIDIN < 0)
        {
            LOGGER.trace("deviceIDIN is negative");
        }

        if (vendorIN == null)
        {
            LOGGER.trace("vendorIN is null");
        }

        if (modelIN == null)
        {
            LOGGER.trace("modelIN is null");
        }

        if (serialNumberIN == null)
        {
            LOGGER.trace("serialNumberIN is null");
        }

        if (firmwareLevelIN == null)
        {
            LOGGER.trace("firmwareLevelIN is null");
        }

        // the EXP400 model has its own enclosure type
        if ("EXP400   S320".equalsIgnoreCase(modelIN))
        {
            // Reached only on an exact case-insensitive match, including the run of spaces inside
            // the literal. equalsIgnoreCase returns false for a null model, so a null model falls
            // through to the generic branch without an exception.
            return new Enclosure_EXP400(adapterIN, channelIN, deviceIDIN, vendorIN, modelIN, serialNumberIN,
                firmwareLevelIN);
        }
        else
        {
            // go generic
            return new Enclosure_GenericSafte(adapterIN, channelIN, deviceIDIN, vendorIN, modelIN, serialNumberIN,
                firmwareLevelIN);
        }
    }

    /**
     * Always builds an SES enclosure device; unlike createEnclosure, the model plays no part in
     * the choice of type.
     */
    public static SESEnclosureDevice createSESEnclosure(Adapter adapterIN,
        ChannelBase channelIN, int deviceIDIN, String vendorIN, String modelIN,
        String serialNumberIN, String firmwareLevelIN)
    {
        if (adapterIN == null)
        {
            LOGGER.trace("adapterIN is null");
        }

        if (channelIN == null)
        {
            LOGGER.trace("channelIN is null");
        }

        if (deviceIDIN < 0)
        {
            LOGGER.trace("deviceIDIN is negative");
        }

        if (vendorIN == null)
        {
            LOGGER.trace("vendorIN is null");
        }

        if (modelIN == null)
        {
            LOGGER.trace("modelIN is null");
        }

        if (serialNumberIN == null)
        {
            LOGGER.trace("serialNumberIN is null");
        }

        if (firmwareLevelIN == null)
        {
            LOGGER.trace("firmwareLevelIN is null");
        }

        // Declared as the SES subtype rather than EnclosureDevice, so callers reach SES-specific
        // members without a cast.
        return new SESEnclosureDevice(adapterIN, channelIN, deviceIDIN, vendorIN, modelIN, serialNumberIN,
            firmwareLevelIN);
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private EnclosureDeviceFactory()
    {
    }
}
