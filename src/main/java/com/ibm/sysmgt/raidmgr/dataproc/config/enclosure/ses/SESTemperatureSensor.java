/*
 * Models a temperature-sensor element whose reading and alarm flags are packed into the inherited
 * status word. The temperature getters decode one byte of that word into Celsius and Fahrenheit.
 * The display methods pair that reading with the element status to build localized text, wrapping
 * abnormal and not-installed cases in a StatusString that carries the severity from getSeverity.
 * The over- and under-temperature checks test single flag bits in the same word.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.NLSString;

public class SESTemperatureSensor
    extends SESElement
{

    static final long serialVersionUID = -6607874499859270783L;
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger(); 


    public SESTemperatureSensor( long statusIN, String descriptorIN )
    {
        super( SESElement.TYPE_TEMPERATURE_SENSOR, statusIN, descriptorIN );
        // These checks only log; construction still goes ahead with a negative status or a null
        // descriptor.
        if (statusIN < 0) LOGGER.trace( "statusIN is negative" );
        if (descriptorIN == null) LOGGER.trace( "descriptorIN is null" );
    }

    /**
     * The returned value is a signed value between -20 and 235.
     */
    public int getCelsiusTemperature()
    {
        // Bits 16–23 hold the temperature offset by 20, so a raw 0 gives -20 and 0xFF gives 235;
        // e.g. status 0x00410000 masks to 0x41 = 65, giving 45 °C.
        return (int)((status & 0x00FF0000) >> 16) - 20;
    }

    /**
     * Same mapping as getDisplayStatus, but it uses the config wording:
     * infoEnclosureTempNormalDetails for OK and getConfigDisplayTemperature for the reading. The
     * OK and default results are plain localized strings, not StatusString.
     */
    public Object getConfigDisplayStatus()
    {
        Object tempString = getConfigDisplayTemperature();
        switch (getElementStatus())
        {
        case SESElement.STATUS_OK:
            return tempString == null ?
                (Object)JCRMUtil.nls("infoTempNormal") :
                (Object)JCRMUtil.nls("infoEnclosureTempNormalDetails",
                                     new Object[] {tempString});

        case SESElement.STATUS_CRITICAL:
        case SESElement.STATUS_NONCRITICAL:
        case SESElement.STATUS_UNRECOVERABLE:
            return tempString == null ?
                (Object)new StatusString(JCRMUtil.nls("infoTempAbnormal"),
                                         getSeverity()) :
                (Object)new StatusString(JCRMUtil.nls("infoTempAbnormalDetails",
                                                      new Object[] {tempString}),
                                         getSeverity());

        case SESElement.STATUS_NOT_INSTALLED:
            return new StatusString(JCRMUtil.nls("infoEnclNotInstalled"),
                                    getSeverity());
        default:
            return JCRMUtil.nls("infoEnclUnknownState");
        }
    }

    public NLSString getConfigDisplayTemperature()
    {
        int temp = getCelsiusTemperature();
        // A raw byte of 0 decodes to -20 and is treated as no reading, so null is returned and the
        // status methods fall back to their messages without details.
        if (temp == -20)
        {
            return null;
        }
        else
        {
            Object [] args = {
                new Integer(getCelsiusTemperature()),
                new Integer(getFahrenheitTemperature())
            };
            return new NLSString("infoConfigEnclTemp", args);
        }
    }

    public Object getDisplayStatus()
    {
        Object tempString = getDisplayTemperature();
        switch (getElementStatus())
        {
        case SESElement.STATUS_OK:
            return tempString == null ?
                (Object)JCRMUtil.nls("infoTempNormal") :
                (Object)JCRMUtil.nls("infoTempNormalDetails",
                                           new Object[] {tempString});

        case SESElement.STATUS_CRITICAL:
        case SESElement.STATUS_NONCRITICAL:
        case SESElement.STATUS_UNRECOVERABLE:
            return tempString == null ?
                (Object)new StatusString(JCRMUtil.nls("infoTempAbnormal"),
                                         getSeverity()) :
                (Object)new StatusString(JCRMUtil.nls("infoTempAbnormalDetails",
                                                      new Object[] {tempString}),
                                         getSeverity());

        case SESElement.STATUS_NOT_INSTALLED:
            return new StatusString(JCRMUtil.nls("infoEnclNotInstalled"),
                                    getSeverity());
        default:
            return JCRMUtil.nls("infoEnclUnknownState");
        }
    }

    public NLSString getDisplayTemperature()
    {
        int temp = getCelsiusTemperature();
        // Same no-reading rule as getConfigDisplayTemperature; only the message key differs.
        if (temp == -20)
        {
            return null;
        }
        else
        {
            Object [] args = {
                new Integer(getCelsiusTemperature()),
                new Integer(getFahrenheitTemperature())
            };
            return new NLSString("infoEnclTemp", args);
        }
    }

    public int getFahrenheitTemperature()
    {
        // Integer division truncates toward zero: 21 °C gives 189 / 5 = 37, plus 32 is 69 rather
        // than 69.8. The -20 lower bound gives -180 / 5 = -36, plus 32 is -4.
        return (getCelsiusTemperature() * 9 / 5) + 32;
    }

    public int getSeverity()
    {
        // Critical and noncritical both map to 3 and unrecoverable maps to 4. Every other status,
        // including OK and not installed, maps to 1.
        switch (getElementStatus())
        {
        case SESElement.STATUS_CRITICAL:
        case SESElement.STATUS_NONCRITICAL:
            return 3;

        case SESElement.STATUS_UNRECOVERABLE:
            return 4;

        default:
            return 1;
        }
    }

    public boolean hasOverTemperatureFailure()
    {
        // True when the status is critical even if bit 27 is clear, and also when bit 27 is set
        // under any status.
        return getElementStatus() == SESElement.STATUS_CRITICAL ||
            (status & 0x08000000) != 0;
    }

    public boolean hasOverTemperatureWarning()
    {
        // Same pattern as the failure check, using noncritical status and bit 26.
        return getElementStatus() == SESElement.STATUS_NONCRITICAL ||
            (status & 0x04000000) != 0;
    }

    public boolean hasUnderTemperatureFailure()
    {
        // The under-temperature checks read only bits 25 and 24; no element status alone makes
        // them true.
        return (status & 0x02000000) != 0;
    }

    public boolean hasUnderTemperatureWarning()
    {
        return (status & 0x01000000) != 0;
    }

}
