package com.ibm.sysmgt.raidmgr.dataproc.config.sas;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Collection;
import java.util.Iterator;

/**
 * One SAS phy of an adapter, a drive or an enclosure slot: its own and its attached SAS address and
 * phy, and its link rates. The rates are the SAS link rate codes: 0 no device attached (unknown
 * rate), 8 = 1.5 Gb/s, 9 = 3 Gb/s, 10 = 6 Gb/s, 11 = 12 Gb/s, 12 = 22.5 Gb/s; any other code
 * (phy disabled, negotiation failed, ...) shows as unknown. Phys sort by phy ID.
 */
public final class SASPhy implements Comparable, SASConstants
{
    static final long serialVersionUID = 6127443201764930951L;

    private final int phyID;
    private final String SASAddress;
    private final String attachedSASAddress;
    private final int attachedPhyID;
    private final int negPhyLinkRate;
    private final int negotiatedLogicalLinkRate;
    private final int progMaxPhyLinkRate;

    public SASPhy(int phyIDIN, String SASAddressIN, String attachedSASAddressIN, int attachedPhyIDIN, int negPhyLinkRateIN,
                  int negotiatedLogicalLinkRateIN, int progMaxPhyLinkRateIN)
    {
        phyID = phyIDIN;
        SASAddress = SASAddressIN == null ? "" : SASAddressIN;
        attachedSASAddress = attachedSASAddressIN == null ? "" : attachedSASAddressIN;
        attachedPhyID = attachedPhyIDIN;
        negPhyLinkRate = negPhyLinkRateIN;
        negotiatedLogicalLinkRate = negotiatedLogicalLinkRateIN;
        progMaxPhyLinkRate = progMaxPhyLinkRateIN;
    }

    /**
     * The negotiated rate of the fastest phy of the set, for example "12 Gb/s" when one phy of a
     * dual-port drive runs at 12 Gb/s and the other at 6 Gb/s. A set whose phys have no device
     * attached gives the no-device text.
     */
    public static String getDisplayFastestNegotiatedLinkRate(Collection phys)
    {
        SASPhy fastest = null;
        for (Iterator iter = phys.iterator(); iter.hasNext();)
        {
            SASPhy phy = (SASPhy) iter.next();
            if (fastest == null || rateRank(phy.negPhyLinkRate) > rateRank(fastest.negPhyLinkRate))
            {
                fastest = phy;
            }
        }
        return fastest == null ? JCRMUtil.nls("unknown") : fastest.getDisplayNegotiatedLinkRate();
    }

    /** Real rates rank above "no device", which ranks above the codes shown as unknown. */
    private static int rateRank(int rate)
    {
        return rate >= 8 && rate <= 12 ? rate : (rate == 0 ? 1 : 0);
    }

    /** Rate text for the configuration summary: a real rate, else the localized "unknown". */
    public String getDisplayNegotiatedPhyForConfigTxt(int rate)
    {
        switch (rate)
        {
            case 8:
                return "1.5 Gb/s";
            case 9:
                return "3 Gb/s";
            case 10:
                return "6 Gb/s";
            case 11:
                return "12 Gb/s";
            case 12:
                return "22.5 Gb/s";
            default:
                return JCRMUtil.nls("unknown");
        }
    }

    private String displayRate(int rate)
    {
        return rate == 0 ? JCRMUtil.nls("phyNoDeviceAttached") : getDisplayNegotiatedPhyForConfigTxt(rate);
    }

    public String getDisplayNegotiatedLinkRate()
    {
        return displayRate(negPhyLinkRate);
    }

    public String getDisplayNegotiatedLogicalLinkRate()
    {
        return displayRate(negotiatedLogicalLinkRate);
    }

    public String getDisplayNegotiatedPhyMaximunLinkRate()
    {
        return getDisplayNegotiatedPhyForConfigTxt(progMaxPhyLinkRate);
    }

    public int getPhyID()
    {
        return phyID;
    }

    public String getSASAddress()
    {
        return SASAddress;
    }

    public String getAttachedSASAddress()
    {
        return attachedSASAddress;
    }

    public int getAttachedPhyID()
    {
        return attachedPhyID;
    }

    public int getNegPhyLinkRate()
    {
        return negPhyLinkRate;
    }

    public int getNegotiatedLogicalLinkRate()
    {
        return negotiatedLogicalLinkRate;
    }

    public int getProgMaxPhyLinkRate()
    {
        return progMaxPhyLinkRate;
    }

    public int compareTo(Object object)
    {
        return Integer.compare(phyID, ((SASPhy) object).phyID);
    }

    public boolean equals(Object object)
    {
        return object instanceof SASPhy && ((SASPhy) object).phyID == phyID;
    }

    public int hashCode()
    {
        return phyID;
    }
}
