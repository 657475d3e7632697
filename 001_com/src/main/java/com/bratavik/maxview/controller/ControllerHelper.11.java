package com.bratavik.maxview.controller;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.List;

public class ControllerHelper extends BasicHelper implements IHelper {
    private CcodeAdapter adapter = null;
    private List<Property> ctlrstatusProps = new ArrayList<Property>();
    private List<Property> maxCache = new ArrayList<Property>();  //For Max Cache title
    private List<Property> controllerCache = new ArrayList<Property>(); //For Controller cache title
    private List<Property> preserveCache = new ArrayList<Property>(); //For Preserved Cache title
    private List<Property> ctlrdeviceProps = new ArrayList<Property>();
    private List<Property> ctlrversions = new ArrayList<Property>();
    private List<Property> spinuplims = new ArrayList<Property>();
    private List<Property> powerSettings = new ArrayList<Property>();
    private List<Property> phys = new ArrayList<Property>();
    private List<Property> superCapa = new ArrayList<Property>();
    private List<Property> connectors = new ArrayList<Property>();
    private List<Property> encryptionInformationProps = new ArrayList<Property>();
    private List<Property> encryptionProps = new ArrayList<Property>();
    private List<Property> encryptionAccountProps = new ArrayList<Property>();
    private List<Property> ctlrhighProp = new ArrayList<Property>();
    private List<Property> keyFeatures = new ArrayList<Property>();
    private List<Property> ldstatesumm = new ArrayList<Property>();
    private List<Property> keyFeaturesMaxCache = new ArrayList<Property>();
    private List<Property> hddCount = new ArrayList<Property>();
    private List<Property> ssdCount = new ArrayList<Property>();
    private List<Property> pdstateinfo = new ArrayList<Property>();
    private List<Property> pdCountsInfo = new ArrayList<Property>();
    private List<Property> pdCountsInfoByState = new ArrayList<Property>();
    private List<Property> stayAwake = new ArrayList<Property>();
    private List<Property> arrayAndLdSumm = new ArrayList<Property>();
    private List<Property> totalLogicalDevice = new ArrayList<Property>();
    private List<Property> driveWriteCachePolicyPropertyList = new ArrayList<Property>();
    private List<Property> onlineFirmwareActivationProperties = new ArrayList<Property>();
    private List<Property> outOfBandInterfaceProperties = new ArrayList<>();
    /**
     * One shared field is reassigned to a fresh factory object before each add. Reusing an old
     * object without reassigning it would add the same Property object twice.
     */
    private Property prop;
    private boolean abnormalStatus;
    private int state;
    private boolean controllerAbnormalState;
    private List<Property> sedEncryptionProps = new ArrayList<>();

    /**
     * Appends sixteen properties to outOfBandInterfaceProperties in a fixed order: active and
     * pending interface, active and pending I2C address, active clock speed and stretching,
     * pending clock speed and stretching, then active and pending SMBus type, channel, static EID
     * and VDM. The list order follows the order of the add calls. Each value is also passed to its
     * setter. Names and tooltips come from the message bundle, while the literal value strings do
     * not.
     */
    private void initOutOfBandInterfaceProp()
    {
         PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("outOfBandInterface"));
         // Only codes 0, 1, 2 and 255 have names. Every other code is shown as "Unknown".
         switch(adapter.getActiveOutOfBandInterface())
         {
         case 0:
             setOOBInterface("PBSI");
             break;
         case 1:
             setOOBInterface("MCTP");
             break;
         case 2:
             setOOBInterface("Disabled");
             break;
         case 255:
             setOOBInterface("Not Applicable");
             break;
         default:
             setOOBInterface("Unknown");
             break;
         }

         prop.setValue(getOOBInterface());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("outOfBandInterface"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("pendingOutOfBandInterface"));
         switch(adapter.getPendingOutOfBandInterface())
         {
         case 0:
             setPendingOOBInterface("PBSI");
             break;
         case 1:
             setPendingOOBInterface("MCTP");
             break;
         case 2:
             setPendingOOBInterface("Disabled");
             break;
         case 255:
             setPendingOOBInterface("Not Applicable");
             break;
         default:
             setPendingOOBInterface("Unknown");
             break;
         }

         prop.setValue(getPendingOOBInterface());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingOutOfBandInterface"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cAddress"));
         // 0 means no address applies and -1 means no active value, so the address from
         // getI2CAddress() is shown instead. Any other value is shown as uppercase hex, e.g. 222
         // becomes "0xDE".
         int i2cAddress = adapter.getActiveI2CAddress();
         if(i2cAddress == 0 ) {
       	  setI2CAddress("Not Applicable");
         } else if (i2cAddress == -1) {
       	  setI2CAddress("0x" + Integer.toHexString(adapter.getI2CAddress()).toUpperCase());
         } else  {
       	  setI2CAddress("0x" + Integer.toHexString(i2cAddress).toUpperCase());
         }

         prop.setValue(getI2CAddress());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cAddress"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cAddressPending"));
         // Unlike the active address, the pending address treats both 0 and -1 as "Not Applicable"
         // and has no fallback address.
         if(adapter.getPendingI2CAddress() == 0 || adapter.getPendingI2CAddress() == -1) {
       	  setPendingI2CAddress("Not Applicable");
         } else {
      	   setPendingI2CAddress("0x" + Integer.toHexString(adapter.getPendingI2CAddress()).toUpperCase());
         }

         prop.setValue(getPendingI2CAddress());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cAddressPending"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockSpeed"));
         // The clock speed is passed through as returned by the adapter, with no mapping or
         // formatting.
         setI2CClockSpeed(adapter.getActiveI2CClockSpeed());
         prop.setValue(adapter.getActiveI2CClockSpeed());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cClockSpeed"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockStretchingStatus"));
         setI2CClockStretching(getOOBPropertyValueInString(adapter.getActiveI2CClockStretchingStatus()));
         prop.setValue(getOOBPropertyValueInString(adapter.getActiveI2CClockStretchingStatus()));
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cClockStretchingStatus"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending"));
         setPendingI2CClockSpeed(adapter.getPendingI2CClockSpeed());
         prop.setValue(adapter.getPendingI2CClockSpeed());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cClockSpeedPending"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"));
         int i2cClockStatus = adapter.getPendingI2CClockStretchingStatus();
         // Pending values below zero are shown as "Not Available". The matching active values are
         // formatted without this check.
         if (i2cClockStatus >= 0) {
         	setPendingI2CClockStretching(getOOBPropertyValueInString(i2cClockStatus));
         	prop.setValue(getOOBPropertyValueInString(i2cClockStatus));
         } else {
         	setPendingI2CClockStretching("Not Available");
         	prop.setValue("Not Available");
         }
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("i2cClockStretchingPending"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("smBusDeviceType"));
         // Uses the same 0, 1, 2, 255 and default mapping as the pending SMBus device type below,
         // so the two should be kept in step.
         switch(adapter.getActiveSMBusDeviceType())
         {
         case 0:
             setSMBusDeviceType("Default");
             break;
         case 1:
             setSMBusDeviceType("Fixed");
             break;
         case 2:
             setSMBusDeviceType("ARP");
             break;
         case 255:
             setSMBusDeviceType("Not Applicable");
             break;
         default:
             setSMBusDeviceType("Unknown");
             break;
         }
         prop.setValue(getSMBusDeviceType());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("smBusDeviceType"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("smBusChannel"));
         prop.setValue(getOOBPropertyValueInString(adapter.getActiveSMBusChannel()));
         setSMBusChannel(getOOBPropertyValueInString(adapter.getActiveSMBusChannel()));
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("smBusChannel"));
         outOfBandInterfaceProperties.add(prop);

         
         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("staticEid"));
         prop.setValue(getOOBPropertyValueInString(adapter.getActiveStaticEID()));
         setStaticEID(getOOBPropertyValueInString(adapter.getActiveStaticEID()));
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("staticEid"));
         outOfBandInterfaceProperties.add(prop);
         
         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("vdmNotification"));
         prop.setValue(getOOBPropertyValueInString(adapter.getActiveVDMNotification()));
         setVDMDiscovery(getOOBPropertyValueInString(adapter.getActiveVDMNotification()));
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("vdmNotification"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending"));
         switch(adapter.getPendingSMBusDeviceType())
         {
         case 0:
             setPendingSMBusDeviceType("Default");
             break;
         case 1:
             setPendingSMBusDeviceType("Fixed");
             break;
         case 2:
             setPendingSMBusDeviceType("ARP");
             break;
         case 255:
             setPendingSMBusDeviceType("Not Applicable");
             break;
         default:
             setPendingSMBusDeviceType("Unknown");
             break;
         }
         prop.setValue(getPendingSMBusDeviceType());
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("smBusDeviceTypePending"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("smBusChannelPending"));
         int smbusChannel = adapter.getPendingSMBusChannel();
         // Pending SMBus channel, static EID and VDM values all treat negatives as "Not
         // Available". Their active counterparts above always go through
         // getOOBPropertyValueInString.
         if (smbusChannel >= 0) {
        	 prop.setValue(getOOBPropertyValueInString(smbusChannel));
        	 setPendingSMBusChannel(getOOBPropertyValueInString(smbusChannel));
         } else {
        	 prop.setValue("Not Available");
        	 setPendingSMBusChannel("Not Available");
         }
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("smBusChannelPending"));
         outOfBandInterfaceProperties.add(prop);

         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("staticEidPending"));
         int staticEidPending = adapter.getPendingStaticEID();
         if (staticEidPending >= 0) {
         	 prop.setValue(getOOBPropertyValueInString(staticEidPending));
         	 setPendingStaticEID(getOOBPropertyValueInString(staticEidPending));
         } else {
        	 prop.setValue("Not Available");
        	 setPendingStaticEID("Not Available");
         }
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("staticEidPending"));
         outOfBandInterfaceProperties.add(prop);
         
         prop = (Property)propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
         prop.setName(MaxviewUtil.getMsgNls().getString("vdmNotificationPending"));
         int vdmNotificationPending = adapter.getPendingVDMNotification();
         if (vdmNotificationPending >= 0) {
        	 prop.setValue(getOOBPropertyValueInString(vdmNotificationPending));
         	 setPendingVDMDiscovery(getOOBPropertyValueInString(vdmNotificationPending));
         } else {
        	 prop.setValue("Not Available");
         	 setPendingVDMDiscovery("Not Available");
         }
         prop.setToolTip(MaxviewUtil.getMsgNls().getString("vdmNotificationPending"));
         outOfBandInterfaceProperties.add(prop);

    }

    /**
     * Rebuilds all controller property lists from the current adapter state. adapter must be
     * non-null before this is called, because it is dereferenced right away.
     */
    public void initProperties() 
    {
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        // Every list is cleared first, because the init methods only append. Without this, calling
        // initProperties again would duplicate every entry.
        ctlrstatusProps.clear();
        maxCache.clear();
        controllerCache.clear();
        preserveCache.clear();
        ctlrdeviceProps.clear();
        ctlrversions.clear();
        spinuplims.clear();
        powerSettings.clear();
        phys.clear();
        superCapa.clear();
        connectors.clear();
        encryptionInformationProps.clear();
        encryptionProps.clear();
        encryptionAccountProps.clear();
        ctlrhighProp.clear();
        keyFeatures.clear();
        ldstatesumm.clear();
        keyFeaturesMaxCache.clear();
        hddCount.clear();
        ssdCount.clear();
        pdstateinfo.clear();
        pdCountsInfo.clear();
        pdCountsInfoByState.clear();
        stayAwake.clear();
        arrayAndLdSumm.clear();
        totalLogicalDevice.clear();
        driveWriteCachePolicyPropertyList.clear();
        onlineFirmwareActivationProperties.clear();
        outOfBandInterfaceProperties.clear();
        sedEncryptionProps.clear();
        // These flags are set true only conditionally further down. Resetting them first keeps a
        // value from an earlier call from carrying over.
        setControllerSEDEncryptionSupported(false);
        setMaxCryptoSupported(false);
        // When 259 is supported, only the software RAID device, status, highlight and LD
        // properties plus PD properties are built. Phy, power, key, maxCache and out-of-band
        // properties are left empty.
        if (adapter.supports(259))
        {
            initSoftwareRaidControllerDeviceProps();
            initSoftwareRaidControllerStatusProps();
            initSoftwareRaidControllerHighlightsProps();
            initSoftwareRaidControllerLDProps();
            // PD properties are built in both branches.
            initControllerPDProps();
        }
        else
        {
            initControllerDeviceProps();
            initControllerStatusProps();
            initControllerPhyProps();
            initControllerPowerProps();
            initControllerHighlightsProps();
            initControllerKeyProps();
            initControllerLDProps();
            initControllerPDProps();
            initControllerMaxcacheProps();
            initOutOfBandInterfaceProp();
        }

        // The encryption lists are filled only when both 203 and 222 are supported. Otherwise they
        // stay empty after the clear above.
        if (adapter.supports(203) && adapter.supports(222))
        {
            setMaxCryptoSupported(true);
            // The login status is set before the three encryption init methods run in this pass.
            setLoginStatus(adapter.getEncryptionLoginStatus());
            initEncryptionInformationProps();
            initEncryptionProps();
            initEncryptionAccountProps();
        }

        // Online firmware activation properties are built if either the adapter supports 252 or
        // the driver reports support.
        if (adapter.supports(252) || adapter.isDriverSupportsOnlineFirmwareActivation())
            intOnlineFirmwareActivationProp();

        if (adapter.supports(244))
            initDriveWriteCachePolicyProp();

        // controllerAbnormalState always ends up equal to abnormalStatus.
        abnormalStatus = adapter.isAbnormalState();
        if (abnormalStatus)
            controllerAbnormalState = true;
        else
            controllerAbnormalState = false;
        state = adapter.getStatus();

        // Reset before the checks below so the combined flag is true only when both 222 and 267
        // are supported in this pass.
        setMaxCryptoAndSEDSupported(false);
        // SED encryption properties depend only on 267, independently of the 203 and 222 check
        // above.
        if (adapter.supports(267))
        {
            setControllerSEDEncryptionSupported(true);
            initSEDEncryptionProps();
        }
        
        // The legend name depends on which of 222 and 267 the adapter supports. When it supports
        // neither, no branch runs and the legend name is not set in this pass.
        if (adapter.supports(222) && adapter.supports(267))
        {
            setMaxCryptoAndSEDSupported(true);
            setEncryptionLegendName(MaxviewUtil.getMsgNls().getString("encryptionInformation"));
        }
        else if (!adapter.supports(222) && adapter.supports(267))
        {
            setEncryptionLegendName(MaxviewUtil.getMsgNls().getString("sedEncryptionInformation"));
        }
        else if (adapter.supports(222) && !adapter.supports(267))
        {
            setEncryptionLegendName(MaxviewUtil.getMsgNls().getString("encryptionInfo"));
        }
        // Called only after every CONTROLLER property of this pass has been requested from the
        // factory, whichever branches ran.
        propertyObjectFactory.swap(PropertyObjectType.CONTROLLER);
    }
}
