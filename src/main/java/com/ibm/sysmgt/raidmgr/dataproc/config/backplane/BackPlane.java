/*
 * Models a backplane as a physical device, passing 10 as a fixed device argument to the
 * superclass, together with identifiers and a list of controller property maps. Callers add
 * controller maps through addUbmController and set optional attributes through setters.
 * getRaidObjectPropertySet then builds one device group per controller map, and leaves out four
 * rows when the vendor check at the end of the class matches. The scalar fields are volatile. Only
 * the vendor check reads them under the private lock. Both lists are plain LinkedLists that are
 * handed out directly.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config.backplane;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BackPlane extends PhysicalDevice {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	private static final long serialVersionUID = 1L;

	/**
	 * Appears in the display name and in toString.
	 */
	private volatile int backplaneID;

	/**
	 * The model and the part number also feed the vendor check, which compares both against the
	 * localized not-available text.
	 */
	private volatile String model, partNumber, deviceCode;

	private volatile int connectorID;

	private volatile String wwn;

	/**
	 * Stays null until setPCIvendorID is called, and is compared without regard to case in the
	 * vendor check.
	 */
	private volatile String PCIvendorID;

	private volatile String connectorName;

	private volatile String backplaneType;

	/**
	 * Each map describes one controller and is read by localized keys, so the map keys must match
	 * JCRMUtil.nls output; duplicates are kept.
	 */
	private List<Map<String, Object>> ubmControllerList = new LinkedList<>();

	/**
	 * Holds IDs in insertion order and accepts duplicates; callers clear it with
	 * clearSelectedUbmControllerIDList.
	 */
	private List<Integer> selectedUbmControllerIDList = new LinkedList<>();

	/**
	 * Only the vendor check synchronizes on this lock, and the setters write without it.
	 */
	private final Object lock = new Object();

	/**
	 * Null or negative arguments are only logged at trace level and are stored as given.
	 */
	public BackPlane(Adapter adapterIN, ChannelBase channelIN, int deviceIDIN, int backplaneID,
			String ubmBackplaneModel, String partNumber, String deviceCode, String serialNumberIN,
			String firmwareLevelIN, int stateIN, String fruNumberIN, String VendorIN) {

		// The model argument doubles as the superclass model, so the superclass and
		// getUbmBackplaneModel start out with the same value.
		super(adapterIN, channelIN, deviceIDIN, 10, VendorIN, ubmBackplaneModel,
				serialNumberIN, firmwareLevelIN, stateIN, fruNumberIN);

		if (adapterIN == null) {
			LOGGER.trace("adapterIN is null");
		}
		if (channelIN == null) {
			LOGGER.trace("channelIN is null");
		}
		if (deviceIDIN < 0) {
			LOGGER.trace("deviceIDIN is negative");
		}
		if (backplaneID < 0) {
			LOGGER.trace("backplaneID is negative");
		}
		if (ubmBackplaneModel == null) {
			LOGGER.trace("ubmBackplaneModel is null");
		}
		if (partNumber == null) {
			LOGGER.trace("partNumber is null");
		}
		if (deviceCode == null) {
			LOGGER.trace("deviceCode is null");
		}
		if (serialNumberIN == null) {
			LOGGER.trace("serialNumberIN is null");
		}
		if (firmwareLevelIN == null) {
			LOGGER.trace("firmwareLevelIN is null");
		}
		if (stateIN < 0) {
			LOGGER.trace("stateIN is negative");
		}
		if (fruNumberIN == null) {
			LOGGER.trace("fruNumberIN is null");
		}
		if (fruNumberIN == null) {
			LOGGER.trace("fruNumberIN is null");
		}
		this.backplaneID = backplaneID;

		model = ubmBackplaneModel;

		this.partNumber = partNumber;

		this.deviceCode = deviceCode;

	}

	/**
	 * A null map is logged and skipped; any other map is appended as is, with no copy and no
	 * duplicate check.
	 */
	public void addUbmController(Map<String, Object> ubmController) {

		if (ubmController != null) {

			if (ubmControllerList.add(ubmController)) {
				LOGGER.trace("ubmController is added to list");
			}

		} else {
			LOGGER.trace("ubm controller is null");
		}

	}

	@Override
	public int getBackplaneID() {
		return backplaneID;
	}

	public String getBackplaneType() {
		return backplaneType;
	}

	@Override
	public int getConnectorID() {
		return connectorID;
	}

	@Override
	public String getConnectorName() {
		return connectorName;
	}

	public String getDeviceCode() {
		return deviceCode;
	}

	@Override

	public String getDeviceTypeKey() {
		return "infoBackplane";
	}

	@Override

	public String getDisplayIconFilename() {
		return "config/m_tape.gif";
	}

	@Override

	public String getDisplayName() {
		// For example, backplaneID 3 yields the localized backplane word followed by " 3".
		return MaxviewUtil.getMsgNls().getString("backplane") + " " + backplaneID;
	}

	@Override

	public Object getDisplayVendorString() {
		// An empty vendor string is shown as the localized unknown text, and any other vendor is
		// shown unchanged.
		return getVendor().equals("") ? JCRMUtil.nls("infoPhysDriveEncUnknown") : getVendor();
	}

	public String getPartNumber() {
		return partNumber;

	}

	public String getPCIvendorID() {
		return PCIvendorID;
	}

	@Override

	public RaidObjectPropertySet getRaidObjectPropertySet() {

		// With no controllers the set has no groups.
		RaidObjectPropertySet set = new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());

		RaidObjectPropertyGroup deviceGroup;
		// Iterates over a copy, so controllers added while the groups are being built do not
		// change this loop.
		List<Map<String, Object>> lstUbmController = new ArrayList<Map<String, Object>>(ubmControllerList);

		for (Map<String, Object> ubmController : lstUbmController) {

			// Each controller gets its own group, which repeats the backplane ID and type; two
			// controllers give two device groups.
			deviceGroup = new RaidObjectPropertyGroup(JCRMUtil.nls("device"));
			set.addGroup(deviceGroup);

			deviceGroup.addElement(new Object[] { new ToolTipString("infoDeviceUBMController"), "##3" });

			deviceGroup.addElement(new Object[] { new ToolTipString("infoBackplaneID"), getBackplaneID() });

			// The value is looked up by the localized key, so a map without that key shows null.
			deviceGroup.addElement(new Object[] { new ToolTipString("infoUbmControllerID"),
					ubmController.get(JCRMUtil.nls("infoUbmControllerID")) });

			deviceGroup.addElement(new Object[] { new ToolTipString("infoDeviceType"), getBackplaneType() });

			deviceGroup.addElement(new Object[] { new ToolTipString("infoControllerFirmware"),
					ubmController.get(JCRMUtil.nls("ubmControllerVersionKey")) });

			// The device code, PCI vendor ID, part number and model rows are added only when the
			// vendor check returns false.
			if (!isLenovoBackkplane()) {
				deviceGroup.addElement(
						new Object[] { new ToolTipString("infoBackplaneDeviceCode"), getDeviceCode() });

				deviceGroup.addElement(
						new Object[] { new ToolTipString("infoBackplanePCIeVendorID"), getPCIvendorID() });

				deviceGroup.addElement(
						new Object[] { new ToolTipString("infoBackplanePartNumber"), getPartNumber() });

				deviceGroup.addElement(
						new Object[] { new ToolTipString("infoPhysDriveModel"), getUbmBackplaneModel() });

			}

		}

		return set;

	}

	public String getUbmBackplaneModel() {
		return model;
	}

	public List<Map<String, Object>> getUbmControllerList() {
		return ubmControllerList;
	}

	public String getWwn() {
		return wwn;
	}

	@Override

	public void setBackplaneID(int backplaneID) {
		// The value ends up equal to the argument either way; the comparison only skips a
		// redundant volatile write.
		if (this.backplaneID != backplaneID) {
			this.backplaneID = backplaneID;
		}
	}

	public void setBackplaneType(String backplaneType) {

		// The field ends up equal to the argument, and null clears it.
		this.backplaneType = null;
		if (backplaneType != null) {
			this.backplaneType = backplaneType;
		}

	}

	public void setChannelID(int channelID) {
		return;
	}

	@Override

	public void setConnectorID(int connectorID) {
		if (this.connectorID != connectorID) {
			this.connectorID = connectorID;
		}
	}

	@Override
	public void setConnectorName(String connectorName) {

		this.connectorName = null;
		if (connectorName != null) {
			this.connectorName = connectorName;
		}

	}

	@Override
	public void setParent(ChannelBase parent, boolean addToParent) {

		// When addToParent is true, the parent is also dereferenced for add, so it must be
		// non-null in that case.
		if (parent == null) {
			LOGGER.trace("parent is null");
		}
		if (addToParent) {
			LOGGER.trace("addToParent is True");
		}

		// Links the parent first, and only then lets the parent list this backplane.
		setParent(parent);
		if (addToParent) {
			parent.add(this);
		}

	}

	public void setPCIvendorID(String pCIvendorID) {

		PCIvendorID = null;
		if (pCIvendorID != null) {

			this.PCIvendorID = pCIvendorID;
		}

	}

	public void setUbmBackPlaneDeviceCode(String newDeviceCode) {

		deviceCode = null;
		if (newDeviceCode != null) {
			deviceCode = newDeviceCode;
		}
	}

	public void setUbmBackplaneModel(String ubmModel) {

		model = null;

		if (ubmModel != null) {
			model = ubmModel;

		}

	}

	public void setUbmBackplanePartNumber(String newPartNumber) {

		partNumber = null;
		if (newPartNumber != null) {
			partNumber = newPartNumber;
		}

	}

	public void setWwn(String ethernetID) {

		wwn = null;
		if (ethernetID != null) {
			wwn = ethernetID;
		}

	}

	public List<Integer> getSelectedUbmControllerIDList() {
		return selectedUbmControllerIDList;
	}

	/**
	 * A negative ID is logged but still added; the Integer is unboxed for the check, so it must
	 * not be null.
	 */
	public void addSelectedUbmControllerIDList(Integer selectedUbmControllerID) {

		if (selectedUbmControllerID < 0) {
			LOGGER.trace("selectedUbmControllerID is negative");
		}
		if (selectedUbmControllerIDList.add(selectedUbmControllerID)) {
			LOGGER.trace("added the selectedUbmControllerID");
		}

	}

	public void clearSelectedUbmControllerIDList() {
		selectedUbmControllerIDList.clear();
	}

	@Override
	public String toString() {
		// Extends the superclass text with the backplane ID, for example "... : backplaneID=3".
		return super.toString() + " : " + "backplaneID=" + backplaneID;

	}

	public boolean isLenovoBackkplane() {

		synchronized (lock) {

			// The && clauses bind tighter than ||, so the check is true if the PCI vendor ID
			// equals either fixed string regardless of case, or if both the part number and the
			// model equal the not-available text. For example, PCIvendorID "0x17aa" gives true; a
			// null PCIvendorID with only the part number not available gives false.
			return "0x17AA".equalsIgnoreCase(PCIvendorID) || "0x1D49".equalsIgnoreCase(PCIvendorID)
					|| partNumber != null
							&& partNumber.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notAvailable"))
							&& model != null && model.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notAvailable"));

		}

	}

}
