/*
 * Turns one PhysicalDevice into display property lists: general device facts, a single drive-state
 * row, per-phy link rows and a negotiated-speed status row. The drive must be set through the
 * constructor, init or setDrive before initProperties runs, because every builder reads it.
 * initProperties runs the three builders in turn, then calls swap on the shared
 * PropertyObjectFactory for OTHER_DEVICE. Each builder clears its own list first, so calling
 * initProperties again replaces the rows instead of adding to them.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.TapeDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OtherDeviceHelper extends BasicHelper implements IHelper {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private PhysicalDevice drive;

    private List<Property> deviceProperties = new ArrayList<>();

    private List<Property> phyProperties = new ArrayList<>();

    private List<Property> statusProperties = new ArrayList<>();

    /**
     * Scratch reference, reassigned before each row is built; the lists keep the row objects, not
     * this field.
     */
    private Property prop;

    private List<Property> physicalDevProps = new ArrayList<>();

    public OtherDeviceHelper() {
    }

    /**
     * A null device is only traced, and init then stores null.
     */
    public OtherDeviceHelper(PhysicalDevice device) {

        if (device == null) {
            LOGGER.trace("device is null");
        }
        init(device);
    }

    public List<Property> getDeviceProperties() {
        return deviceProperties;
    }

    /**
     * @return the phyProperties
     */
    public List<Property> getPhyProperties() {
        return phyProperties;
    }

    public List<Property> getPhysicalDevProps() {
        return physicalDevProps;
    }

    /**
     * {@inheritDoc}
     */
    public List<Property> getStatusProperties() {
        return statusProperties;
    }

    /**
     * Final because the constructor calls it, so a subclass cannot change what runs during
     * construction.
     */
    public final void init(PhysicalDevice drive) {
        this.drive = null;
        if (drive != null) {
            this.drive = drive;
        }
    }

    private void initPDDeviceProps() {
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        // physicalDevProps is also filled here, so both lists are cleared together.
        deviceProperties.clear();
        physicalDevProps.clear();
        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoDeviceType"));
        prop.setValue(JCRMUtil.nls(drive.getDeviceTypeKey()));
        if (deviceProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoPhysDriveVendor"));

        // A null vendor shows the localized unknown text; otherwise the vendor's toString is
        // shown.
        prop.setValue(drive.getDisplayVendorString() != null ? drive
                .getDisplayVendorString().toString() : JCRMUtil
                        .nls("infoPhysDriveEncUnknown"));
        if (deviceProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoPhysDriveModel"));

        // Only an empty model becomes the unknown text; for example, "" shows unknown, while a
        // null model is stored as null.
        prop.setValue(drive.getModel() != null
                && drive.getModel().equals("") ? JCRMUtil
                        .nls("infoPhysDriveEncUnknown") : drive.getModel());
        if (deviceProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoPhysDriveFirmware"));

        prop.setValue(drive.getFirmwareLevel());
        if (deviceProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoPhysDriveReportedChannel"));

        // Reads the display ID of the drive's channel, so the drive needs a channel object here.
        prop.setValue(drive.getChannel().getDisplayID());
        if (deviceProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoPhysDriveReportedScsiId"));

        prop.setValue(Integer.toString(drive.getDeviceID()));
        if (deviceProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        // This label comes from the MaxviewUtil message bundle rather than JCRMUtil.nls.
        prop.setName(MaxviewUtil.getMsgNls().getString("wwn"));

        prop.setValue(drive.getWorldWideName());
        if (deviceProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoPhysDriveSerial"));

        prop.setValue(drive.getSerialNumber());
        if (deviceProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoPhysDriveState"));

        // The drive state is the only row put in physicalDevProps; the rows above all go to
        // deviceProperties.
        prop.setValue(drive.getSmartArrayTDStatus());
        if (physicalDevProps.add(prop)) {
            LOGGER.trace("Added the element");
        }

    }

    private void initPDPhyProps() {

        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        phyProperties.clear();

        // With no SAS phy list, the phy list stays empty after the clear; when the list exists,
        // the rows are produced from the getPhys iterator.
        if (drive.getSasPhys() != null) {
            // Hard drives get one row per phy, labelled with its phy ID and showing that phy's
            // negotiated link rate.
            if ((drive instanceof HardDrive)
                    || (drive instanceof CcodeHardDrive)) {

                Iterator iter = drive.getPhys();
                while (iter.hasNext()) {
                    SASPhy phy = ((SASPhy) iter.next());
                    String phyString = JCRMUtil.nls("phyID",
                            new String[] { Integer.toString(phy.getPhyID()) });
                    prop = propertyObjectFactory
                            .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
                    prop.setName(phyString);
                    prop.setValue(phy.getDisplayNegotiatedLinkRate());

                    if (phyProperties.add(prop)) {
                        LOGGER.trace("Added the element");
                    }
                }
            } else {
                Iterator iter = drive.getPhys();
                while (iter.hasNext()) {
                    SASPhy phy = ((SASPhy) iter.next());

                    String phyString = JCRMUtil.nls("phyID",
                            new String[] { Integer.toString(phy.getPhyID()) });

                    prop = propertyObjectFactory
                            .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
                    prop.setName(phyString);

                    // Tape drives get three rows per phy: a label row with an empty value, a
                    // negotiated-rate row, and a maximum-rate row built as a PHYSICAL_DEVICE
                    // property, which is added below.
                    if (drive instanceof TapeDrive) {
                        prop.setValue("");
                        if (phyProperties.add(prop)) {
                            LOGGER.trace("Added the element");
                        }
                        prop = propertyObjectFactory
                                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
                        prop.setName(MaxviewUtil.getMsgNls()
                                .getString("negotiatedLinkRate"));
                        prop.setValue(phy.getDisplayNegotiatedLinkRate());
                        if (phyProperties.add(prop)) {
                            LOGGER.trace("Added the element");
                        }
                        prop = propertyObjectFactory
                                .getPropertyObject(PropertyObjectType.PHYSICAL_DEVICE);
                        prop.setName(MaxviewUtil.getMsgNls()
                                .getString("maximumLinkRate"));
                        prop.setValue(phy
                                .getDisplayNegotiatedPhyMaximunLinkRate());
                    } else {
                        // Other devices show the drive's own negotiated speed, mapped through
                        // ChannelBase.mapTransferSpeed, for phy 0, and each phy's own rate
                        // otherwise; for example, phys 0 and 1 give a device-speed row and then a
                        // phy-rate row.
                        prop.setValue(phy.getPhyID() == 0 ? ChannelBase
                                .mapTransferSpeed(drive
                                        .getNegotiatedDeviceSpeed()) : phy
                                        .getDisplayNegotiatedLinkRate());
                    }

                    if (phyProperties.add(prop)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }

        }
    }

    private void initPDStatusProps() {
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        statusProperties.clear();

        // Link Speed
        prop = propertyObjectFactory
                .getPropertyObject(PropertyObjectType.OTHER_DEVICE);
        prop.setName(JCRMUtil.nls("infoPhysDriveNegotiatedSpeed"));
        // For states 8 and 4 the row shows the localized defunct text instead of a speed.
        if ((drive.getState() != 8)
                && (drive.getState() != 4)) {
            if ((drive.getSasPhys() != null)
                    && (drive.getSasPhys().size() > 0)) {
                // The fastest rate across all phys is used, unless it equals the localized "no
                // device attached" or "unknown" text; then the drive's mapped negotiated speed is
                // shown instead.
                String rateFromPhys = SASPhy.getDisplayFastestNegotiatedLinkRate(drive
                        .getSasPhys());

                if (rateFromPhys
                        .equalsIgnoreCase(JCRMUtil.nls("phyNoDeviceAttached"))
                        || rateFromPhys.equalsIgnoreCase(JCRMUtil
                                .nls("unknown"))) {
                    prop.setValue(ChannelBase.mapTransferSpeed(drive
                            .getNegotiatedDeviceSpeed()));
                } else {
                    prop.setValue(rateFromPhys);
                }
            } else if (drive.getNegotiatedDeviceSpeed() != -1) {
                prop.setValue(ChannelBase.mapTransferSpeed(drive
                        .getNegotiatedDeviceSpeed()));
            }
        } else {
            prop.setValue(JCRMUtil.nls("treeStateDefunct"));
        }
        // Exactly one status row is added on every call.
        if (statusProperties.add(prop)) {
            LOGGER.trace("Added the element");
        }

    }

    /**
     * {@inheritDoc}
     */
    public void initProperties() {
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        // Device, phy and status rows are built in this order, and the factory swap comes only
        // after all of them.
        initPDDeviceProps();
        initPDPhyProps();
        initPDStatusProps();

        propertyObjectFactory.swap(PropertyObjectType.OTHER_DEVICE);

    }

    /**
     * A null argument is stored as null; the same holds for the other list setters below.
     */
    public void setDeviceProperties(List<Property> deviceProperties) {
        this.deviceProperties = null;
        if (deviceProperties != null) {
            this.deviceProperties = deviceProperties;
        }
    }

    public void setDrive(PhysicalDevice drive) {
        this.drive = null;
        if (drive != null) {
            this.drive = drive;
        }
    }

    /**
     * @param phyProperties the phyProperties to set
     */
    public void setPhyProperties(List<Property> phyProperties) {
        this.phyProperties = null;
        if (phyProperties != null) {
            this.phyProperties = phyProperties;
        }
    }

    public void setPhysicalDevProps(List<Property> physicalDevProps) {
        this.physicalDevProps = null;
        if (physicalDevProps != null) {
            this.physicalDevProps = physicalDevProps;
        }
    }

    public void setStatusProperties(List<Property> statusProperties) {
        this.statusProperties = null;
        if (statusProperties != null) {
            this.statusProperties = statusProperties;
        }
    }

}
