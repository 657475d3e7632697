package com.bratavik.maxview.controller;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASPhy;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class ControllerHelper extends BasicHelper implements IHelper {
	public static final List<Integer> physicalDeviceCountAlertCode = Collections.unmodifiableList(Arrays.asList(0x010B));
	private CcodeAdapter adapter = null;
	private List<Property> phys = new ArrayList<Property>();
	private List<Property> hddCount = new ArrayList<Property>();
	private List<Property> ssdCount = new ArrayList<Property>();
	private List<Property> pdstateinfo = new ArrayList<Property>();
	private List<Property> pdCountsInfo = new ArrayList<Property>();
	private List<Property> pdCountsInfoByState = new ArrayList<Property>();
	private String totHdd = "0";
	private String totalSMRDevices = "0";

	private String totalPDs = "0";


	private String totSsd = "0";

	private Property prop;
	private int state;

	/**
	 * Fills the physical-device lists from the adapter's drives. The adapter must be set first.
	 * The lists are only appended to, so a second call adds a second set of rows.
	 */
	public void initControllerPDProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		int hddSasCnt = 0;
		int hddSataCnt = 0;
		int ssdSasCnt = 0;
		int ssdSataCnt = 0;
		int hddSASSMRCount = 0;
		int hddSATASMRCount = 0;
		int failedCnt = 0;
		int optimalCnt = 0;
		int readyCnt = 0;
		int spareCnt = 0;
		int rawCnt = 0;
		int otherDeviceCount = 0;
		int nvmeDrivesCount = 0;
		int transientDataDriveCount = 0;
		int readyPredictiveFailureDriveCount = 0;

		// A non-spinning drive counts only if its interface is 2, 5 or 8, and a spinning one only
		// if it is 2 or 5. Drives of any other kind add to no type count and so not to totalPDs.
		Enumeration<?> en = adapter.enumerateHardDrives();
		while (en.hasMoreElements()) { // cycle for each HDD
			HardDrive drive = (HardDrive) en.nextElement();

			// interface types: 2 = SATA, 5 = SAS, 8 = NVMe
			if (drive.isNonSpinning()) {
				if (drive.getInterfaceType() == 2) {
					ssdSataCnt++;
				} else if (drive.getInterfaceType() == 5) {
					ssdSasCnt++;
				} else if (drive.getInterfaceType() == 8){
					nvmeDrivesCount++;
				}
			} else {
				if (drive.getInterfaceType() == 2) {
					// Every spinning SATA or SAS drive is assumed to be a CcodeHardDrive. SMR
					// drives are counted apart and are left out of totHdd.
					if (((CcodeHardDrive) drive).getSMRDriveType() > 0)
						hddSATASMRCount++;
					else
						hddSataCnt++;
				} else if (drive.getInterfaceType() == 5) {
					if (((CcodeHardDrive) drive).getSMRDriveType() > 0)
						hddSASSMRCount++;
					else
						hddSasCnt++;
				}
			}

			// This local shadows the state field, which this method never sets.
			int state = drive.getState();

			if (drive.getAdapter().supports(203)) {
				if (drive.getDisplayState().contains(JCRMUtil.nls("treeStateTransientDrive"))) {
					transientDataDriveCount++;
				}

				else if (drive.getDisplayState().contains("Predictive Failure")) {

				}
			}

			// state 0xff with a "Data" configuration type also counts as optimal
			if (state == 0x89 || (drive.getAdapter().supports(203) && drive.getState() == 0xff
					&& ((CcodeHardDrive) drive).getDriveConfigurationType().equals("Data")))
			{
				optimalCnt++;

			} else if (state == 0x81) {
				readyCnt++;
			} else if ((state == 0x04) || (state == 0x85) || (drive.getAdapter().supports(203)
					&& ((CcodeHardDrive) drive).getDriveConfigurationType().equals("Spare")))
			{

				spareCnt++;
			} else if (state == 0x08) {
				failedCnt++;
			} else if (state == 0x82) {
				rawCnt++;

			} else if ((drive.getAdapter().supports(203) && state == 0xff
					&& ((CcodeHardDrive) drive).getDriveConfigurationType().equalsIgnoreCase("Unassigned"))) {
				readyPredictiveFailureDriveCount++;
			}

		}
		// Other devices come from the adapter, not from the drive enumeration.
		otherDeviceCount = otherDeviceCount + adapter.getOtherPhysicalDeviceCount();

		totHdd = Integer.toString(hddSataCnt + hddSasCnt);
		totSsd = Integer.toString(ssdSataCnt + ssdSasCnt);
		totalSMRDevices = Integer.toString(hddSATASMRCount + hddSASSMRCount);

		// The total adds SMR, NVMe and other devices to the HDD and SSD counts, so it exceeds
		// totHdd plus totSsd.
		totalPDs = Integer.toString(hddSataCnt + hddSasCnt + ssdSataCnt + ssdSasCnt + hddSATASMRCount + hddSASSMRCount
				+ nvmeDrivesCount + otherDeviceCount);

		// Each row needs a fresh object, because the lists hold references. Reusing one object
		// would make every entry show the last values set.
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName("SAS");
		prop.setValue(Integer.toString(hddSasCnt));
		hddCount.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("SATA");
		prop.setValue(Integer.toString(hddSataCnt));
		hddCount.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName("SAS");
		prop.setValue(Integer.toString(ssdSasCnt));
		ssdCount.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName("SATA");
		prop.setValue(Integer.toString(ssdSataCnt));
		ssdCount.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("byState"));
		prop.setValue("");
		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Optimal");
		prop.setValue(Integer.toString(optimalCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceOptimalToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Ready");
		prop.setValue(Integer.toString(readyCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceReadyToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Spare");
		prop.setValue(Integer.toString(spareCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceSpareToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Failed");
		prop.setValue(Integer.toString(failedCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceFailedToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName("Raw");
		prop.setValue(Integer.toString(rawCnt));
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceRawToolTip").toString());

		pdstateinfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("physicalDeviceOrS"));
		prop.setValue(getTotalPDs());
		prop.setToolTip(
				MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceTotalToolTip").toString());

		// With feature 203, the total row goes through getDeviceAlertDetails with code 0x010B
		// instead of being added as is.
		if (adapter.supports(203)) {
			pdCountsInfo.add(MaxviewUtil.getDeviceAlertDetails(adapter, prop, physicalDeviceCountAlertCode));
		} else {
			pdCountsInfo.add(prop);
		}

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("byType"));
		prop.setValue("");
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceByTypeToolTip").toString());

		pdCountsInfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("hardDiskDriveOrS"));
		prop.setValue(totHdd);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceHDDToolTip").toString());

		pdCountsInfo.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("solidStateDriveOrS"));
		prop.setValue(totSsd);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceSSDToolTip").toString());

		pdCountsInfo.add(prop);

		// Feature 203 decides which row is shown: the NVMe row with it, the SMR row without it.
		if (adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

			prop.setName(JCRMUtil.nls("infoNVMEInterface"));
			prop.setValue(Integer.toString(nvmeDrivesCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceNVMEToolTip"));

			pdCountsInfo.add(prop);
		}

		if (!adapter.supports(203)) {
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

			prop.setName(MaxviewUtil.getMsgNls().getString("smrDrives"));
			prop.setValue(totalSMRDevices);
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceSMRToolTip"));

			pdCountsInfo.add(prop);
		}
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);

		prop.setName(MaxviewUtil.getMsgNls().getString("others"));
		prop.setValue("" + otherDeviceCount);
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceOthersToolTip").toString());

		pdCountsInfo.add(prop);

		// byState
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("byState"));
		prop.setValue("");
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceByStateToolTip").toString());

		pdCountsInfoByState.add(prop);

		if (adapter.supports(203)) {
			// In function mode 0x02 the data and spare rows are left out, but the rows after this
			// block are still added.
			if (adapter.getFuncMode() != 0x02) {
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("dataDriveOrS"));
				// Data drives are the total minus every non-data count. Failed, optimal and
				// unmatched drives remain. For example, total 10, spare 2, ready 3, raw 1, other 0
				// and unassigned-state 1 give 10 - 7 = 3.
				prop.setValue(Integer.toString(Integer.parseInt(totalPDs) - (spareCnt + readyCnt + rawCnt + otherDeviceCount + readyPredictiveFailureDriveCount)));
				prop.setToolTip(
						MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceOptimalToolTip").toString());

				pdCountsInfoByState.add(prop);

				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(MaxviewUtil.getMsgNls().getString("spareDriveOrS"));

				prop.setValue(Integer.toString(spareCnt));
				prop.setToolTip(
						MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceSpareToolTip").toString());

				pdCountsInfoByState.add(prop);
			}

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("unAssignedDriveOrS"));
			// Transient and erase-enabled drives are taken out of the unassigned pool. For
			// example, ready 3, raw 1, other 0 and unassigned-state 1 make 5, and with 1 transient
			// and 1 erase-enabled the result is 3. Nothing keeps the result from going below zero.
			prop.setValue(Integer.toString(readyCnt + rawCnt + otherDeviceCount + readyPredictiveFailureDriveCount - (transientDataDriveCount + adapter.getEnableEraseDriveCount())));
			prop.setToolTip(
					MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceReadyToolTip").toString());

			pdCountsInfoByState.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("transientDataDrives"));
			prop.setValue(Integer.toString(transientDataDriveCount));
			prop.setToolTip(
					MaxviewUtil.getMsgNls().getString("controllerPropPhysicalDeviceTransientDataDrivesToolTip"));

			pdCountsInfoByState.add(prop);

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
			prop.setName(MaxviewUtil.getMsgNls().getString("eraseCompletedDrives"));
			prop.setValue(Integer.toString(adapter.getEnableEraseDriveCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("eraseCompletedDrivesToolTip"));

			pdCountsInfoByState.add(prop);
		}

	}

	/**
	 * Adds one row per SAS phy, holding its negotiated link rate. A null phy list adds nothing.
	 */
	private void initControllerPhyProps() {
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		if (adapter.getSasPhys() != null) {
			Iterator<?> iter = adapter.getSasPhys().iterator();
			while (iter.hasNext()) { // Cycle on each Phy
				SASPhy phy = (SASPhy) iter.next();

				String phyString = JCRMUtil.nls("phyID", new String[] { Integer.toString(phy.getPhyID()) });
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONTROLLER);
				prop.setName(phyString);
				prop.setValue(phy.getDisplayNegotiatedLinkRate());
				phys.add(prop);
			}

		}
	}

}
