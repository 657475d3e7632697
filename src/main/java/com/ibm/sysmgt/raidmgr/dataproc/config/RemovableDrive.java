/*
 * Describes a removable drive as a physical device attached to an adapter channel, supplying the
 * resource keys, icon paths, help context and XML element names the display and XML export use,
 * and substituting localized unknown text for a blank vendor.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

public class RemovableDrive extends PhysicalDevice implements MaxViewConstants {
    static final long serialVersionUID = -4132492781032528919L;

    // CIM names identifying this class
    public static final String CIM_CREATION_CLASS_NAME = "IBMPSG_SCSIOpticalDrive";

    public RemovableDrive(Adapter adapterIN, ChannelBase channelIN, final int deviceIDIN, int deviceTypeIN, String vendorIN, String modelIN, String serialNumberIN,
            String firmwareLevelIN) {
        // The superclass's last two arguments are fixed at 1 and null, so callers cannot set them
        // for removable drives.
        super(adapterIN, channelIN, deviceIDIN, deviceTypeIN, vendorIN, modelIN, serialNumberIN, firmwareLevelIN, 1, null);
    }

    public String getDeviceTypeKey() {
        return "infoPhysDriveRemovable";
    }

    public String getDisplayIconFilename() {
        return "config/m_removable.gif";
    }

    public Object getDisplayVendorString() {
        // An empty vendor string shows the localized unknown text; any other vendor is returned
        // unchanged.
        return getVendor().equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : getVendor();
    }

    public String getHelpContext() {
        return "helpRemovableDrive";
    }

    public String getLargeDisplayIconFilename() {
        return "config/l_removable.gif";
    }

    protected String getXMLQName() {
        return "ac:removableDrive";
    }

    protected String getXMLQType() {
        return "o:RemovableDrive";
    }

}
