package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterFeatures;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapterLimits;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMOS;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.NewChunk;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.LogicalDeviceNameMapping;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Consumer;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

/** Bean for the Settings for the new device page */

public class SetRaidAttributesBean extends WizBackingBean {

	/** The terabytes. */
	public static final int TERABYTES = 2;

	/** The autobytes. */
	public static final int AUTOBYTES = 3;

	/** The Constant MAX_FRACTION_DIGITS. */
	private static final int MAX_FRACTION_DIGITS = 3;
	/** The Constant MAX_TERA_FRACTION_DIGITS. */
	private static final int MAX_TERA_FRACTION_DIGITS = 5;

	/** logger handling for MaxView */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/** The name. */
	private volatile String name;

	/** The size. */
	private volatile String size;

	/** The stripe size. */
	private volatile String stripeSize;

	/** The write cache str. */
	private volatile String writeCacheStr = "Enabled";

	/** The read cache str. */
	private volatile String readCacheStr;

	/** The max cache str. */
	private volatile String maxCacheStr;

	/** The init method str. */
	private volatile String initMethodStr;

	/** The init priority str. */
	private volatile String initPriorityStr;

	/** The skip init. */
	private AtomicBoolean skipInit = new AtomicBoolean(false);

	/** The power management. */
	private volatile boolean powerManagement = true;

	/** The verify with OS. */
	private volatile boolean verifyWithOS = false;

	/** The stripe size list. */
	private List<String> stripeSizeList = new ArrayList<String>();

	/** The size in MB. */
	private AtomicLong sizeInMB = new AtomicLong();

	/** The final chunks. */
	private Vector finalChunks;

	/** The disabled stripe. */
	private volatile boolean disabledStripe;

	/** The disabled write cache. */
	private volatile boolean disabledWriteCache;

	/** The disabled read cache. */
	private volatile boolean disabledReadCache;

	/** The disabled max cache. */
	private volatile boolean disabledMaxCache;

	/** The stripe map. */
	private Map<String, String> stripeMap = new HashMap<String, String>();

	/** The disable init. */
	private volatile boolean disableInit;

	/** The disable size. */
	private volatile boolean disableSize;

	/** The size val. */
	private volatile String sizeVal;

	/** The task. */
	private int task;

	/** The init methods. */
	private List<String> initMethods;

	/** The size val status. */
	private volatile String sizeValStatus = null;

	/** The is size changed. */
	private AtomicBoolean isSizeChanged = new AtomicBoolean(false);

	/** The orig size. */
	private volatile String origSize;

	/** The message resource. */
	private ResourceBundle messageResource = MaxviewUtil.getMsgNls();

	/** The max size. */
	private volatile boolean maxSize = true;

	/** The disable max size. */
	private volatile boolean disableMaxSize;

	/** The smart HBA supported. */
	private volatile boolean smartHBASupported;

	/** The windows os. */
	private volatile boolean windowsOS;

	/** The enable power management. */
	private volatile boolean enablePowerManagement;

	/** The selected sub array count. */
	private volatile int selectedSubArrayCount;

	/** The selected sub array count list. */
	private List<Integer> selectedSubArrayCountList;

	/** The disable sub array count. */
	private volatile boolean disableSubArrayCount;

	/** The disable write cache. */
	private volatile boolean disableWriteCache;

	/** The disable read cache. */
	private volatile boolean disableReadCache;

	/** The disable caching. */
	private volatile boolean disableCaching;

	/** The disable write cache policy. */
	private volatile boolean disableWriteCachePolicy;

	/** The disable skip init. */
	private volatile boolean disableSkipInit;

	/** The disable init method. */
	private volatile boolean disableInitMethod;

	/** The disable init priority. */
	private volatile boolean disableInitPriority;

	/** The disable number of parity groups. */
	private volatile boolean disableNumberOfParityGroups;

	/** The disable verify with OS. */
	private volatile boolean disableVerifyWithOS;

	/** The disable SSD smart path. */
	private volatile boolean disableSSDSmartPath;

	/** The disable SSDOPO. */
	private volatile boolean disableSSDOPO;

	/** The size in MB for existing array. */
	private volatile double sizeInMBForExistingArray;

	/** The allow plain text volumes. */
	private volatile boolean allowPlainTextVolumes;

	/** The enable allow plain text volumes. */
	private volatile boolean enableAllowPlainTextVolumes;

	/** The disable encryption volume check. */
	private volatile boolean disableEncryptionVolumeCheck;

	/** The is encryption logged in. */
	private volatile boolean isEncryptionLoggedIn;

	/** The disable controller caching. */
	private volatile boolean disableControllerCaching;

	/** The cache string. */
	private volatile String cacheString;

	/** The render controller caching info icon. */
	private volatile boolean renderControllerCachingInfoIcon;

	/** The is smart array controller. */
	private volatile boolean smartArrayController;

	/** The logical device size tool tip. */
	private volatile String logicalDeviceSizeToolTip;

	/** The controller caching tool tip. */
	private volatile String controllerCachingToolTip;

	/** The render acceleration method option. */
	private volatile boolean renderAccelerationMethodOption;

	/** The acceleration method. */
	private volatile String accelerationMethod;

	/** The disable acceleration method none. */
	private volatile boolean disableAccelerationMethodNone;

	/** The render SSD IO bypass option. */
	private volatile boolean renderSSDIOBypassOption;

	/** The render encrypt SED based encryption tooltip. */
	private volatile boolean renderEncryptSEDBasedEncryptionTooltip;

	/** The encrypt data label tooltip. */
	private volatile String encryptDataLabelTooltip;

	/**
	 * The message displayed for SED based encrypted data label tool tip and
	 * disabled data encryption tooltip
	 */
	private volatile String sedEncryptDataOptionDisabledReasonTooltip;

	/** The acceleration method options. */
	private List<String> accelerationMethodOptions = new ArrayList<String>();

	/** The sed based encryption configured. */
	private volatile boolean sedBasedEncryptionConfigured;

	/** The disable acceleration method SSDIO by pass. */
	private volatile boolean disableAccelerationMethodSSDIOByPass;

	/** SSDOPO string */
	private volatile String ssdOPOStr;

	/** NVMe Default Stripe size tooltip */
	private volatile String nvmeDefaultStripeSizeTooltip;

	/** To render the tooltip icon or not */
	private volatile boolean renderNVMeDefaultStripeSizeInfoIcon;

	/** Shared lock for formatting and size handling. */
	private static final Object LOCK = new Object();

	/**
	 * Calculate sub array count initially.
	 *
	 * @param ccodeAdapter
	 *            the ccode adapter
	 * @param selectCreationTypeBean
	 *            the select creation type bean
	 * @param selectArraysBean
	 *            the select arrays bean
	 * @param selectedRaidLevel
	 *            the selected raid level
	 * @param selectRaidMembersBean
	 *            the select raid members bean
	 */
	private void calculateSubArrayCountInitially(CcodeAdapter ccodeAdapter,
			SelectCreationTypeBean selectCreationTypeBean,
			SelectArraysBean selectArraysBean, int selectedRaidLevel,
			SelectRaidMembersBean selectRaidMembersBean) {
		if (ccodeAdapter == null) {
			SetRaidAttributesBean.LOGGER.trace("adapter is null");
		}
		if (selectCreationTypeBean == null) {
			SetRaidAttributesBean.LOGGER
					.trace("selectCreationTypeBean is null");
		}
		if (selectArraysBean == null) {
			SetRaidAttributesBean.LOGGER.trace("selectArraysBean is null");
		}
		if (selectedRaidLevel < 0) {
			SetRaidAttributesBean.LOGGER.trace("selectedRaidLevel is negative");
		}
		if (selectRaidMembersBean == null) {
			SetRaidAttributesBean.LOGGER
					.trace("selectRaidMembersBean is null");
		}

		if (selectedRaidLevel == 150 || selectedRaidLevel == 160
				|| selectedRaidLevel == 110 || selectedRaidLevel == 19
				|| selectedRaidLevel == 15) {
			setDisableSubArrayCount(false);

			if (selectedRaidLevel == 15) {
				setDisableSubArrayCount(true);
				selectedSubArrayCount = 3;
				if (selectedSubArrayCountList.add(
						SetRaidAttributesBean.this.getSubArrayCount())) {
					SetRaidAttributesBean.LOGGER.trace("Added the element");
				}
			}
			if (selectedRaidLevel == 110) {
				if (ccodeAdapter.supports(203)) {
					setDisableSubArrayCount(true);
					selectedSubArrayCount = 2;
				}
			} else {
				if (ccodeAdapter.supports(203)
						&& selectCreationTypeBean.getCreationType()
								.equals(MaxviewUtil.getMsgNls().getString(
										"createLogicalOnExistingArray"))) {

					for (int i = 2; i <=
							SetRaidAttributesBean.this.getSubArrayCount(); i++) {
						if (selectArraysBean.getSelectedLDrives().get(0)
								.getHardDriveCount() % i == 0
								&& selectedSubArrayCountList.add(i)) {
							SetRaidAttributesBean.LOGGER.trace("Added"
									+ " the element");

						}
					}
				} else {

					for (int i = 2; i <=
							SetRaidAttributesBean.this.getSubArrayCount(); i++) {
						if (selectedRaidLevel == 150) {
							if (selectRaidMembersBean
									.getSelectedDrives().size() % i == 0
									&& selectRaidMembersBean
											.getSelectedDrives().size() / i <=
											((CcodeAdapterLimits) ccodeAdapter.getLimits())
													.getiMaxRaid5Members()
									&& selectedSubArrayCountList.add(i)) {
								SetRaidAttributesBean.LOGGER.trace("Added"
										+ " the element");

							}
						} else if (selectedRaidLevel == 160
								|| selectedRaidLevel == 19) {
							if (selectRaidMembersBean
									.getSelectedDrives().size() % i == 0
									&& selectRaidMembersBean
											.getSelectedDrives().size() / i <=
											16
									&& selectedSubArrayCountList.add(i)) {
								SetRaidAttributesBean.LOGGER.trace("Added"
										+ " the element");

							}
						}
					}
				}
				if (selectedSubArrayCountList.isEmpty()) {
					if (selectedSubArrayCountList.add(2)) {
						SetRaidAttributesBean.LOGGER.trace("Added"
								+ " the element");

					}
					selectedSubArrayCount = selectedSubArrayCountList.get(0);
				} else {
					selectedSubArrayCount = selectedSubArrayCountList.get(0);
				}
			}
		} else {
			selectedSubArrayCount = 1;
			if (selectedSubArrayCountList.add(1)) {
				SetRaidAttributesBean.LOGGER.trace("Added the element");

			}
			setDisableSubArrayCount(true);
		}
	}

	/**
	 * Coerce the chunk sizes down to be equal There could be a mismatch between
	 * the capacities of the chunks for a RAID to be created because no two
	 * hard disks are the same size (Example: a 4.5 Gb drive vs a 6 Gb drive
	 * have different capacities). This method makes sure the mismatch is not
	 * present by enforcing that all chunks are the same size .
	 *
	 * @param chunks
	 *            the chunks
	 * @return the vector
	 */
	private Vector coerceChunkSizes(Vector chunks) {
		if (chunks == null) {
			SetRaidAttributesBean.LOGGER.trace("chunksArray[0] is null");
		}

		Vector newChunks = new Vector();
		long minSectorCount = Long.MAX_VALUE;

		/* find the minimum chunk size */
		Enumeration e = chunks.elements();
		while (e.hasMoreElements()) {
			Chunk chunk = (Chunk) e.nextElement();
			if (chunk.getLongSectorCount() < minSectorCount) {
				minSectorCount = chunk.getLongSectorCount();
			}
			NewChunk newChunk = new NewChunk(chunk);
			if (newChunks.add(newChunk)) {
				SetRaidAttributesBean.LOGGER.trace("Added the element");

			}
		}

		/*
		 * go through again and set the chunk sizes to the minimum chunk size
		 * found
		 */
		e = newChunks.elements();
		while (e.hasMoreElements()) {
			NewChunk chunk = (NewChunk) e.nextElement();
			chunk.setTemporarySectorCount(minSectorCount);
		}

		/* save chunk list for later */
		setFinalChunks(newChunks);
		return newChunks;
	}

	/**
	 * Custom next operation.
	 */
	@Override
	public void customNext() {

		try {

			this.setRenderEncryptSEDBasedEncryptionTooltip(false);

			this.setVisited(true);
			this.setChanged(true);

			/**
			 * This Initialization is required for Back functionality .
			 **/
			setRenderNVMeDefaultStripeSizeInfoIcon(false);
			this.writeCacheStr = this.getWriteCacheStr();
			this.readCacheStr = "Enabled";
			this.maxCacheStr = "Enabled";
			this.cacheString = "Disabled";
			this.ssdOPOStr = "Disabled";
			setAccelerationMethod(" ");
			this.setRenderAccelerationMethodOption(false);
			this.setDisableAccelerationMethodNone(false);

			DecimalFormat decim =
					(DecimalFormat) this.getFormatter();
			DecimalFormatSymbols symbols =
					decim.getDecimalFormatSymbols();
			decim.setDecimalFormatSymbols(symbols);
			char decimalSymbol = symbols.getDecimalSeparator();
			PrimeFaces.current()
					.executeScript("decimalSeperator('" + decimalSymbol + "')");

			this.initMethods = new ArrayList<String>();
			WizardBean wizardBean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			TreeNode node = wizardBean.getNode();
			CcodeAdapter adapter;
			CcodeArray selectedArray;
			Object ro =
					((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
							.getSelectedNode().getData()).getRaidObject();
			if (ro instanceof CcodeArray) {
				selectedArray = (CcodeArray) ro;
				adapter = (CcodeAdapter) selectedArray.getAdapter();
			} else {
				adapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
			}

			SelectRaidLevelBean selectRaidLevelBean =
					(SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
			SelectRaidMembersBean selectRaidMembersBean =
					(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
			SelectCreationTypeBean selectCreationTypeBean =
					(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
			SelectArraysBean selectArraysBean =
					(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");

			// Setting flag if smart HBA is supported for FW as
			// well as Function mode is HBA
			if (adapter.supports(197) && adapter.getFuncMode() == 5) {
				this.setSmartHBASupported(true);
			} else {
				this.setSmartHBASupported(false);
			}

			int rlevel =
					selectRaidLevelBean.getSelectedLevel().getRaidLevel();
			int noOfSelectedDrives = 1;

			if (adapter.supports(203)) {
				if (!selectCreationTypeBean.getCreationType().equalsIgnoreCase(
						MaxviewUtil.getMsgNls().getString("onNewArray"))) {

					CcodeArray array =
							selectArraysBean.getSelectedLDrives().get(0);

					noOfSelectedDrives = array.getHardDriveCount();

				} else {

					noOfSelectedDrives =
							selectRaidMembersBean.getSelectedDrives().size();

				}
			}

			/*
			 * This is to set initial state of encrypt data check box
			 * Checking controller supports encryption.
			 * Checking encryption is enabled on controller.
			 */

			sedBasedEncryptionConfigured = false;
			if (adapter.supports(203) && adapter.supports(222)
					&& adapter.isEncryptionCryptoOfficerPasswordConfigured()
					&& adapter.getEnryptionToggleSettingValue() == 1) {

				this.setEnableAllowPlainTextVolumes(true);
				this.setEncryptDataLabelTooltip(MaxviewUtil.getMsgNls().getString("logicalDeviceEncryptDataTooltip"));

			} else if (adapter.supports(203) && adapter.supports(267)
					&& adapter.isControllerSEDEncryption()) {

				this.sedBasedEncryptionConfigured = true;
				this.setEncryptDataLabelTooltip(MaxviewUtil.getMsgNls()
						.getString("sedBasedEncryptDataLabelTooltipMessage"));

				this.setRenderEncryptSEDBasedEncryptionTooltip(true);

				this.setEnableAllowPlainTextVolumes(false);

				if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
						adapter.getControllerSEDEncryptionStatus())) {

					this.setDisableEncryptionVolumeCheck(true);
					this.setSedEncryptDataOptionDisabledReasonTooltip(MaxviewUtil.getMsgNls()
							.getString("sedEncryptOptionDisabledReasonTooltipMessage"));

				}

				if (MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
						adapter.getControllerSEDEncryptionStatus())) {

					this.setDisableEncryptionVolumeCheck(true);
					this.setSedEncryptDataOptionDisabledReasonTooltip(MaxviewUtil.getMsgNls()
							.getString("sedEncryptOptionDisabledWaitingOnMasterKeyReasonTooltipMessage"));

				}

				if (MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
						adapter.getControllerSEDEncryptionStatus())) {

					this.setDisableEncryptionVolumeCheck(true);
					this.setSedEncryptDataOptionDisabledReasonTooltip(MaxviewUtil.getMsgNls()
							.getString("controllerSEDStatuswaitingOnCreateKey"));

				}

				if (adapter.getControllerSEDEncryptionMode() != 2
						&& MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
								adapter.getControllerSEDEncryptionStatus())) {

					this.setDisableEncryptionVolumeCheck(true);
					this.setSedEncryptDataOptionDisabledReasonTooltip(MaxviewUtil.getMsgNls()
							.getString("controllerSEDStatuswaitingOnReKey"));

				}

				if (ro instanceof CcodeArray) {

					CcodeArray ccodeArray = (CcodeArray) ro;
					Vector hardDrives = ccodeArray.getPhysicalDeviceCollection(null);
					int mchpOwnedCount = 0;
					int ofsDriveCount = 0;

					for (int driveCount = 0; driveCount < hardDrives.size(); driveCount++) {

						CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrives.get(driveCount);

						if (ccodeHardDrive.isOriginalFactoryState()) {
							ofsDriveCount++;
						} else if (MaxviewUtil.containsIgnoreCase("MCHP", ccodeHardDrive.getSedOwnershipStatus())
								&& !MaxviewUtil.containsIgnoreCase("Foreign", ccodeHardDrive.getSedOwnershipStatus())) {
							mchpOwnedCount++;
						}
					}

					if ((mchpOwnedCount + ofsDriveCount) == hardDrives.size()) {

						this.setEnableAllowPlainTextVolumes(true);

						if (ccodeArray.isSedBasedEncryptedArray()) {
							this.setDisableEncryptionVolumeCheck(true);
							this.setAllowPlainTextVolumes(true);
							this.setSedEncryptDataOptionDisabledReasonTooltip(MaxviewUtil.getMsgNls()
									.getString("allLogicalDeviceWillBeEncryptedTooltipMessage"));
						} else if (!ccodeArray.isSedBasedEncryptedArray() && ccodeArray.isArrayConfiguredWithSED()
								&& ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
							this.setDisableEncryptionVolumeCheck(true);
							this.setSedEncryptDataOptionDisabledReasonTooltip(MaxviewUtil.getMsgNls()
									.getString("allLogicalDeviceWillBePlaintextTooltipMessage"));
						}

					}

				} else {

					if (selectCreationTypeBean.getSelectedType().getType().equalsIgnoreCase(
							MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {

						if (selectArraysBean != null) {
							CcodeArray ccodeArray =
									selectArraysBean.getSelectedLDrives().get(0);
							if (ccodeArray != null) {

								Vector hardDrives = ccodeArray.getPhysicalDeviceCollection(null);
								int mchpOwnedCount = 0;
								int ofsDriveCount = 0;
								for (int driveCount = 0; driveCount < hardDrives.size(); driveCount++) {

									CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) hardDrives.get(driveCount);

									if (ccodeHardDrive.isOriginalFactoryState()) {
										ofsDriveCount++;
									} else if (MaxviewUtil.containsIgnoreCase("MCHP",
											ccodeHardDrive.getSedOwnershipStatus())
											&& !MaxviewUtil.containsIgnoreCase("Foreign",
											ccodeHardDrive.getSedOwnershipStatus())) {
										mchpOwnedCount++;
									}
								}

								if ((mchpOwnedCount + ofsDriveCount) == hardDrives.size()) {
									this.setEnableAllowPlainTextVolumes(true);
									if (ccodeArray.isSedBasedEncryptedArray()) {
										this.setDisableEncryptionVolumeCheck(true);
										this.setAllowPlainTextVolumes(true);
										this.setSedEncryptDataOptionDisabledReasonTooltip(MaxviewUtil.getMsgNls()
												.getString("allLogicalDeviceWillBeEncryptedTooltipMessage"));
									} else if (!ccodeArray.isSedBasedEncryptedArray()
											&& ccodeArray.isArrayConfiguredWithSED()
											&& ccodeArray.isArrayHasSameInterfaceAndSEDTypeOrNonSEDMemberDrive()) {
										this.setDisableEncryptionVolumeCheck(true);
										this.setSedEncryptDataOptionDisabledReasonTooltip(MaxviewUtil.getMsgNls()
												.getString("allLogicalDeviceWillBePlaintextTooltipMessage"));
									}
								}

							}
						}

					} else if (MaxviewUtil.containsIgnoreCase("SED", selectRaidMembersBean.getSelectedInterfaceType())) {

						this.setEnableAllowPlainTextVolumes(true);

					}

				}

			} else {
				this.setEnableAllowPlainTextVolumes(false);
			}

			int[] methods = getValidInitMethods();

			for (int method : methods) {
				switch (method) {
					case 0:
						if (initMethods.add("Build")) {
							SetRaidAttributesBean.LOGGER.trace("Added the element");

						}

						break;
					case 1:
						if (initMethods.add("Clear")) {
							SetRaidAttributesBean.LOGGER.trace("Added the element");

						}
						break;
					case 2:
						if (initMethods.add("Quick")) {
							SetRaidAttributesBean.LOGGER.trace("Added the element");

						}
						break;
					case 3:
						if (initMethods.add("None")) {
							SetRaidAttributesBean.LOGGER.trace("Added the element");

						}
						break;
					case 5:
						if (initMethods.add("Build (RPI)")) {
							SetRaidAttributesBean.LOGGER.trace("Added the element");

						}
						break;
					case 6:
						if (rlevel == 0 || rlevel == 1 || rlevel == 14 || rlevel == 110
								|| rlevel == 15) {
							if (initMethods.add("Default")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");

							}
						} else {
							if (initMethods.add("Default (BPI)")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");

							}
						}
						break;
				}
			}
			this.task = adapter.getDefaultLDTaskPriority();
			switch (task) {
				case 0:
					this.initPriorityStr = "High";
					break;
				case 1:
					this.initPriorityStr = "Medium";
					break;
				case 2:
					this.initPriorityStr = "Low";
					break;
			}

			this.sizeVal = "GB";
			this.sizeValStatus = "GB";
			this.stripeMap = new HashMap<String, String>();
			this.stripeSizeList = new ArrayList<String>();
			if (!initMethods.isEmpty()) {
				this.initMethodStr = initMethods.get(0);
			} else {
				this.initMethodStr = "None";
			}
			int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();
			boolean useMinimumStripeSize = false;

			long minimumStripeSizeFromCcode = 0;
			long maximumStripeSizeFromCcode = adapter.getMaximumSafeFullStripeSizeInKB();
			long raidLevelSpecificMaxStripeSize = adapter.getMaximumSafeFullStripeSizeInKB();

			if (adapter.supports(203)) {

				useMinimumStripeSize = adapter.isMinimumStripeSizeEnabled();

				switch (raidLevel) {
					case 0:
					case 1:
					case 14:
					case 15:
					case 110:
						if (adapter.getMaxRaid01StripeSize() > 0) {
							// make full stripe size divided by 2
							// to match the stripe size
							// displayed on the GUI
							raidLevelSpecificMaxStripeSize = adapter.getMaxRaid01StripeSize() / 2;
						}
						minimumStripeSizeFromCcode = adapter.getMinimumRaid01StripeSize() / 2;
						break;
					case 5:
					case 150:
						if (adapter.getMaxRaid5ParityStripeSize() > 0) {
							// make full stripe size divided by 2
							// to match the stripe size
							// displayed on the GUI
							raidLevelSpecificMaxStripeSize = adapter.getMaxRaid5ParityStripeSize() / 2;
						}
						minimumStripeSizeFromCcode = adapter.getMinimumRaidParityStripeSize() / 2;
						break;
					case 18:
					case 19:
					case 160:
						if (adapter.getMaxRaid6ParityStripeSize() > 0) {
							// make full stripe size divided by 2
							// to match the stripe size
							// displayed on the GUI
							raidLevelSpecificMaxStripeSize = adapter.getMaxRaid6ParityStripeSize() / 2;
						}
						minimumStripeSizeFromCcode = adapter.getMinimumRaidParityStripeSize() / 2;
						break;

					default:

						break;
				}
			}

			selectedSubArrayCountList = new ArrayList<Integer>();
			this.calculateSubArrayCountInitially(adapter,
					selectCreationTypeBean, selectArraysBean, raidLevel,
					selectRaidMembersBean);

			if (adapter.supports(35) && adapter.supports(203)) {
				long fullStripesize = 0;

				fullStripesize =
						this.getFullStripeSize(noOfSelectedDrives, raidLevel, 16);

				if (fullStripesize <= maximumStripeSizeFromCcode) {

					if (useMinimumStripeSize) {
						if (fullStripesize >= minimumStripeSizeFromCcode) {
							this.stripeMap.put("16", "16");
							if (stripeSizeList.add("16")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					} else {
						if (raidLevelSpecificMaxStripeSize > 16) {
							this.stripeMap.put("16", "16");
							if (stripeSizeList.add("16")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					}

				}

			}
			if (adapter.supports(36) && adapter.supports(203)) {
				long fullStripesize = 0;

				fullStripesize =
						this.getFullStripeSize(noOfSelectedDrives, raidLevel, 32);

				if (fullStripesize <= maximumStripeSizeFromCcode) {

					if (useMinimumStripeSize) {
						if (fullStripesize >= minimumStripeSizeFromCcode) {
							this.stripeMap.put("32", "32");
							if (stripeSizeList.add("32")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					} else {
						if (raidLevelSpecificMaxStripeSize > 32) {
							this.stripeMap.put("32", "32");
							if (stripeSizeList.add("32")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					}

				}

			}
			if (adapter.supports(37)) {
				if (adapter.supports(203)) {
					long fullStripesize = 0;

					fullStripesize =
							this.getFullStripeSize(noOfSelectedDrives, raidLevel, 64);

					if (fullStripesize <= maximumStripeSizeFromCcode) {

						if (useMinimumStripeSize) {
							if (fullStripesize >= minimumStripeSizeFromCcode) {
								this.stripeMap.put("64", "64");
								if (stripeSizeList.add("64")) {
									SetRaidAttributesBean.LOGGER.trace("Added the element");
								}

							}
						} else {
							if (raidLevelSpecificMaxStripeSize > 64) {
								this.stripeMap.put("64", "64");
								if (stripeSizeList.add("64")) {
									SetRaidAttributesBean.LOGGER.trace("Added the element");
								}

							}
						}

					}
				}
				if (!adapter.supports(39)) {
					this.stripeSize = "64";
				}

			}
			if (adapter.supports(38) && adapter.supports(203)) {
				long fullStripesize = 0;

				fullStripesize =
						this.getFullStripeSize(noOfSelectedDrives, raidLevel, 128);

				if (fullStripesize <= maximumStripeSizeFromCcode) {

					if (useMinimumStripeSize) {
						if (fullStripesize >= minimumStripeSizeFromCcode) {
							this.stripeMap.put("128", "128");
							if (stripeSizeList.add("128")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					} else {
						if (raidLevelSpecificMaxStripeSize > 128) {
							this.stripeMap.put("128", "128");
							if (stripeSizeList.add("128")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					}

				}
			}
			if (adapter.supports(39)) {
				if (adapter.supports(203)) {
					long fullStripesize = 0;

					fullStripesize =
							this.getFullStripeSize(noOfSelectedDrives, raidLevel, 256);

					if (fullStripesize <= maximumStripeSizeFromCcode) {

						if (useMinimumStripeSize) {
							if (fullStripesize >= minimumStripeSizeFromCcode) {
								this.stripeMap.put("256", "256");
								if (stripeSizeList.add("256")) {
									SetRaidAttributesBean.LOGGER.trace("Added the element");
								}

							}
						} else {
							if (raidLevelSpecificMaxStripeSize > 256) {
								this.stripeMap.put("256", "256");
								if (stripeSizeList.add("256")) {
									SetRaidAttributesBean.LOGGER.trace("Added the element");
								}

							}
						}

					}

				}

				this.stripeSize = "256";
			}
			if (adapter.supports(97) && adapter.supports(203)) {
				long fullStripesize = 0;

				fullStripesize =
						this.getFullStripeSize(noOfSelectedDrives, raidLevel, 512);

				if (fullStripesize <= maximumStripeSizeFromCcode) {

					if (useMinimumStripeSize) {
						if (fullStripesize >= minimumStripeSizeFromCcode) {
							this.stripeMap.put("512", "512");
							if (stripeSizeList.add("512")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					} else {
						if (raidLevelSpecificMaxStripeSize > 512) {
							this.stripeMap.put("512", "512");
							if (stripeSizeList.add("512")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					}

				}

			}
			if (adapter.supports(98) && adapter.supports(203)) {
				long fullStripesize = 0;

				fullStripesize =
						this.getFullStripeSize(noOfSelectedDrives, raidLevel, 1024);

				if (fullStripesize <= maximumStripeSizeFromCcode) {

					if (useMinimumStripeSize) {
						if (fullStripesize >= minimumStripeSizeFromCcode) {
							this.stripeMap.put("1024", "1024");
							if (stripeSizeList.add("1024")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					} else {
						if (raidLevelSpecificMaxStripeSize > 1024) {
							this.stripeMap.put("1024", "1024");
							if (stripeSizeList.add("1024")) {
								SetRaidAttributesBean.LOGGER.trace("Added the element");
							}

						}
					}

				}

			}

			if (!stripeSizeList.contains("256")) {

				if (!stripeSizeList.isEmpty()) {
					this.stripeSize = stripeSizeList.get(stripeSizeList.size() - 1);
				}
			} else {

				this.stripeSize = "256";
			}

			if (adapter.supports(203)) {

				final int numArrayMembers = noOfSelectedDrives;

				if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(
						MaxviewUtil.getMsgNls().getString("onNewArray"))) {

					List<CcodeHardDrive> list =
							selectRaidMembersBean.getSelectedDrives();
					list.stream().findFirst().ifPresent(new Consumer<CcodeHardDrive>() {

						@Override
						public void accept(CcodeHardDrive object) {

							if (object == null) {
								SetRaidAttributesBean.LOGGER
										.trace("harddrive object is null");
							}

							if (object.getInterfaceType() == 8) {

								setNVMeStripeSize(adapter, numArrayMembers);

							}
						}
					});

				}

				if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(
						MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {

					List<CcodeArray> list =
							selectArraysBean.getSelectedLDrives();

					list.stream().findFirst().ifPresent(
							new Consumer<CcodeArray>() {

								@Override
								public void accept(CcodeArray object) {

									if (object == null) {
										SetRaidAttributesBean.LOGGER
												.trace("array object is null");
									}

									if (object.getInterfaceType() == 8) {
										setNVMeStripeSize(adapter, numArrayMembers);
									}
								}
							});
				}
			}
			/* if cache is not supported, disable the read/write cache fields */
			if (!adapter.supports(50)) {
				this.writeCacheStr = "Disabled";
				this.disabledWriteCache = true;
			}

			if (!adapter.supports(80)) {
				this.readCacheStr = "Disabled";
				this.disabledReadCache = true;
			}

			if (adapter.supports(176) || adapter.supports(184)) {
				this.disabledMaxCache = true;
			} else {
				this.disabledMaxCache = false;
			}

			if (adapter.supports(203) && rlevel == 1) {
				this.disabledStripe = false;
			} else if (!RaidLevel.isStriped(rlevel)) {
				this.disabledStripe = true;
			} else {
				this.disabledStripe = false;
			}

			/*
			 * create a default logical drive name and assign to the name
			 * field
			 */
			int i = adapter.getLowestFreeLogicalDriveID();
			String tmpName = MaxviewUtil.getMsgNls().getString("logicalDrv");

			this.name = tmpName + " " + i;
			i = Math.incrementExact(i);
			while (adapter.getLogicalDriveByName(this.name) != null) {
				this.name = tmpName + " " + i;
				i = Math.incrementExact(i);
			}

			if (GUIDataModel.getInstance().getLogicalDeviceNameMap() != null
					&& !GUIDataModel.getInstance().getLogicalDeviceNameMap().isEmpty()) {
				LogicalDeviceNameMapping deviceNameMapping =
						(LogicalDeviceNameMapping) GUIDataModel.getInstance().getLogicalDeviceNameMap()
								.get(adapter.getRaidSystem());

				if (deviceNameMapping != null) {

					String ldName = deviceNameMapping.getLogicalDeviceName();
					if (ldName != null && ldName.equalsIgnoreCase(this.name)
							&& adapter.equals(deviceNameMapping.getCcodeAdapter())) {

						this.name = tmpName + " " + i;
						i = Math.incrementExact(i);
					}

				}
			}

			SelectRaidMembersBean rmb =
					(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");

			if (adapter.supports(203)) {
				if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(
						MaxviewUtil.getMsgNls().getString("onNewArray"))) {

					ArrayList<CcodeHardDrive> selectedDrives =
							rmb.getSelectedDrives();
					long blockSize = selectedDrives.get(0).getBlockSize();
					this.sizeInMB.set((this.recalculateSize() * blockSize) / (1024 * 1024));
					switch (selectRaidLevelBean.getSelectedLevel().getRaidLevel()) {

						case 0:
							this.sizeInMB.set(this.sizeInMB.get() -
									(selectedDrives.size() * 32));
							break;

						case 1:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 1) * 32));
							break;

						case 5:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 1) * 32));
							break;

						case 6:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 2) * 32));
							break;

						case 14:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 2) * 32));
							break;
						case 15:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 4) * 32));
							break;
						case 110:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 2) * 32));
							break;

						case 150:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 2) * 32));
							break;

						case 19:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 4) * 32));
							break;

						case 160:
							this.sizeInMB.set(this.sizeInMB.get() -
									((selectedDrives.size() - 4) * 32));
							break;

					}

					RaidObjectSize raidObjectSize =
							new RaidObjectSize(this.sizeInMB.get());
					this.size = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES);
					this.origSize = this.size;
					this.setDisableSize(false);

					/* Max size checkbox is disabled for JBOD */
					if (selectedDrives.get(0).getDisplayState().equals("JBOD")) {
						this.setDisableMaxSize(true);
					} else {
						this.setDisableMaxSize(false);
					}

				} else {
					ArrayList<CcodeArray> selectedDrives =
							selectArraysBean.getSelectedLDrives();

					CcodeArray array = selectedDrives.get(0);
					double unusedSpace = Double.parseDouble(array.getUnUsedSpace());
					int noOfDrives =
							array.getPhysicalDeviceCollection(null).size();

					switch (selectRaidLevelBean.getSelectedLevel().getRaidLevel()) {

						case 1:
							unusedSpace = unusedSpace / 2;
							break;

						case 5:
							unusedSpace = (unusedSpace / noOfDrives) *
									(noOfDrives - 1);
							break;

						case 14:
							unusedSpace = (unusedSpace / noOfDrives) *
									(noOfDrives - 2);
							break;
						case 15:
							unusedSpace = (unusedSpace / noOfDrives) *
									(noOfDrives / 3);
							break;

						case 18:
							unusedSpace = (unusedSpace / noOfDrives) *
									(noOfDrives - 2);
							break;

						case 110:
							unusedSpace = (unusedSpace / noOfDrives) *
									(noOfDrives / 2);
							break;

						case 150:
							unusedSpace = (unusedSpace / noOfDrives) *
									(noOfDrives - this.selectedSubArrayCountList.get(0));
							break;

						case 19:
							unusedSpace = (unusedSpace / noOfDrives) *
									(noOfDrives - (this.selectedSubArrayCountList.get(0) * 2));
							break;

						case 160:
							unusedSpace = (unusedSpace / noOfDrives) *
									(noOfDrives - (this.selectedSubArrayCountList.get(0) * 2));
							break;

					}

					int blockSize = Integer.parseInt(array.getBlockSize());

					this.sizeInMB.set((long) (((unusedSpace / 1024.0) / 1024) *
							blockSize));

					this.setSizeInMBForExisingArray(this.sizeInMB.get());
					RaidObjectSize raidObjectSize =
							new RaidObjectSize(this.sizeInMB.get());
					this.size = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES);
					this.origSize = this.size;
					this.setDisableSize(false);

				}
			}

			PrimeFaces
					.current()
					.executeScript("getSize('" + escapeJavaScript(this.size) + "')");
			/*
			 * While bypassing SetPhyDrive page, properties related to Cache
			 * will be set to default values
			 */
			if (!selectRaidMembersBean.isCheckForSsdDrive()) {
				this.setCacheTrueFalse(selectRaidMembersBean);
			}

			// If Members are added or removed from the array or level itself
			// changed then the logical device
			// size properties are set to Max selected
			if (selectRaidMembersBean.isChanged() || selectRaidLevelBean.isChanged()) {
				this.setMaxSize(true);
			}

			if (this.isMaxSize()) {
				this.setDisableSize(true);
			}

			if (!adapter.supports(173)) {
				// Disabling Power Management
				this.setEnablePowerManagement(false);
			} else {
				// Enabling Power Management
				this.setEnablePowerManagement(true);
			}

			if (JCRMOS.getOS() == '\u0001') {
				setDisableVerifyWithOS(false);
			} else {
				setDisableVerifyWithOS(true);
			}
			/**
			 * Handling for CacheString rendering based on CCode feature support
			 */

			if (adapter.supports(203)) {
				/*
				 * disabling read/write cache options till we select Next
				 */
				setDisabledReadCache(true);
				setDisabledWriteCache(true);
				if (adapter.supports(80)) {
					setDisableCaching(false);
				} else {
					setDisableCaching(true);
				}
				if (adapter.supports(208)) {
					if ((adapter.isOverallBatteryBackupOk()) || (adapter.getNoBatteryWriteCache())) {
						this.setRenderControllerCachingInfoIcon(false);
						this.setDisableControllerCaching(false);
						this.setCacheString("Enabled");
					} else {
						if (!adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")
								&& !adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")
								&& !adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Battery Not Connected")
								&& !adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Charging")) {
							this.setDisableControllerCaching(true);
							this.setRenderControllerCachingInfoIcon(true);
							if (!this.isLogicalCreatedOnSSD()) {
								this.setCacheString("Disabled");
							}
							this.setControllerCachingToolTip(MaxviewUtil.getMsgNls().getString("controllerCachinInfoMessage"));
						} else {
							this.setRenderControllerCachingInfoIcon(false);
							this.setDisableControllerCaching(false);
							this.setCacheString("Enabled");
						}
					}
				} else {
					this.setRenderControllerCachingInfoIcon(false);
					this.setDisableControllerCaching(false);
					if (!this.isLogicalCreatedOnSSD()) {
						this.setCacheString("Disabled");
					}
				}

				this.setDisableWriteCachePolicy(true);
				this.setDisableSkipInit(true);
				this.setDisableInitMethod(false);
				this.setDisableInitPriority(true);
				this.setDisableNumberOfParityGroups(false);
				this.setDisableVerifyWithOS(true);
				this.setDisableSSDSmartPath(true);
				/*
				 * selected drive should be SSD drive if selected drive's is SSD
				 * type
				 */
				if (selectCreationTypeBean.getCreationType().
						equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray"))
						&& (selectRaidMembersBean.getSelectedDrives().get
								(0)).isNonSpinning()) {
					if (adapter.supports(256)) {
						this.setRenderAccelerationMethodOption(true);
						this.setRenderSSDIOBypassOption(true);
						this.setAccelerationMethod("SSD IO Bypass");
					}
					if (adapter.supports(297) && !MaxviewUtil.containsIgnoreCase("NVMe",
							selectRaidMembersBean.getSelectedInterfaceType())) {
						this.ssdOPOStr = "Enable";
						this.setDisableSSDOPO(false);
					} else {
						this.setDisableSSDOPO(true);
					}
				} else {
					this.setDisableSSDOPO(true);
				}
				if (selectCreationTypeBean.getCreationType().
						equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))
						&&
						(selectArraysBean.getSelectedLDrives().get(0).getInterfaceTypeStr().equalsIgnoreCase("SATA SSD")
								|| selectArraysBean.getSelectedLDrives().get(0).getInterfaceTypeStr().equalsIgnoreCase(
										"SAS SSD")
								|| selectArraysBean.getSelectedLDrives().get(0).getInterfaceTypeStr()
										.equalsIgnoreCase("NVMe SSD"))) {
					if (adapter.supports(256)) {
						this.setRenderAccelerationMethodOption(true);
						this.setAccelerationMethod("SSD IO Bypass");
					}
					if (ro instanceof CcodeAdapter) {
						ArrayList<CcodeArray> selectedDrives = selectArraysBean.getSelectedLDrives();
						CcodeArray array = selectedDrives.get(0);
						if (array.isSSDIOBypass()) {
							this.setDisableControllerCaching(true);
							this.setDisableAccelerationMethodNone(true);
							this.setRenderControllerCachingInfoIcon(true);
							this.setControllerCachingToolTip(MaxviewUtil.getMsgNls().getString("SSDIOBypassToolTip"));
						} else {
							if (isContainsLogicalDeviceWithControllerCachingEnabled(array)) {
								this.setAccelerationMethod("Controller Cache");
							}
							this.setRenderControllerCachingInfoIcon(false);
							this.setDisableControllerCaching(false);
						}
						if (array.hasMaxCache()) {
							this.setRenderSSDIOBypassOption(false);
						} else {
							this.setRenderSSDIOBypassOption(true);

							if (MaxviewUtil.containsIgnoreCase("True", array.getTransformationStatus())
									&& !array.isSSDIOBypass()
									&& array.getPhysicalDeviceCollection(null) != null
									&& !array.getPhysicalDeviceCollection(null).isEmpty()) {
								CcodeHardDrive ccodeHardDrive =
										(CcodeHardDrive) array.getPhysicalDeviceCollection(null)
												.get(0);
								if (ccodeHardDrive.isNonSpinning()) {
									this.setDisableAccelerationMethodSSDIOByPass(true);
								}
							}
						}
					} else if (ro instanceof CcodeArray) {
						CcodeArray array = (CcodeArray) ro;
						if (array.isSSDIOBypass()) {
							this.setDisableControllerCaching(true);
							this.setDisableAccelerationMethodNone(true);
							this.setRenderControllerCachingInfoIcon(true);
							this.setControllerCachingToolTip(MaxviewUtil.getMsgNls().getString("SSDIOBypassToolTip"));
						} else {
							if (isContainsLogicalDeviceWithControllerCachingEnabled(array)) {
								this.setAccelerationMethod("Controller Cache");
							}
							this.setRenderControllerCachingInfoIcon(false);
							this.setDisableControllerCaching(false);
						}
						if (array.hasMaxCache()) {
							this.setRenderSSDIOBypassOption(false);
						} else {
							this.setRenderSSDIOBypassOption(true);
							if (MaxviewUtil.containsIgnoreCase("True", array.getTransformationStatus())
									&& !array.isSSDIOBypass()
									&& array.getPhysicalDeviceCollection(null) != null
									&& !array.getPhysicalDeviceCollection(null).isEmpty()) {
								CcodeHardDrive ccodeHardDrive =
										(CcodeHardDrive) array.getPhysicalDeviceCollection(null)
												.get(0);
								if (ccodeHardDrive.isNonSpinning()) {
									this.setDisableAccelerationMethodSSDIOByPass(true);
								}
							}
						}
					}
				}
			}

		} catch (IndexOutOfBoundsException | NumberFormatException e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Gets the acceleration method.
	 *
	 * @return the acceleration method
	 */
	public String getAccelerationMethod() {
		return this.accelerationMethod;
	}

	/**
	 * Gets the acceleration method options.
	 *
	 * @return the acceleration method options
	 */
	public List<String> getAccelerationMethodOptions() {

		this.accelerationMethodOptions.clear();

		if (this.renderSSDIOBypassOption) {
			if (this.accelerationMethodOptions.add("SSD IO Bypass")) {
				SetRaidAttributesBean.LOGGER.trace("Added the element");
			}
		}

		if (!this.disableCaching) {
			if (this.accelerationMethodOptions.add("Controller Cache")) {
				SetRaidAttributesBean.LOGGER.trace("Added the element");
			}
		}
		if (this.accelerationMethodOptions.add("None")) {
			SetRaidAttributesBean.LOGGER.trace("Added the element");
		}
		List[] accelerationOption = { this.accelerationMethodOptions };
		if (accelerationOption[0].toString().equalsIgnoreCase("SSD IO Bypass") &&
				this.isDisableAccelerationMethodSSDIOByPass()) {
			if (accelerationOption.length > 1) {
				return accelerationOption[1];
			}

		}
		return accelerationOption[0];
	}

	/**
	 * Escapes a value for use inside a single-quoted JavaScript string literal.
	 *
	 * @param value
	 *            the value
	 * @return the escaped value
	 */
	private static String escapeJavaScript(String value) {
		String text = String.valueOf(value);
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/'
					|| c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	private CcodeAdapter getAdapter(Object ro) {
		CcodeAdapter selectedAdapter = null;
		if (ro instanceof CcodeAdapter) {
			selectedAdapter = (CcodeAdapter) ro;
		} else if (ro instanceof CcodeArray) {
			CcodeArray selectedArray = (CcodeArray) ro;
			selectedAdapter = (CcodeAdapter) selectedArray.getAdapter();
		}
		return selectedAdapter;
	}

	/**
	 * Gets the cache string.
	 *
	 * @return the cache string
	 */
	public String getCacheString() {
		return this.cacheString;
	}

	/**
	 * Gets the controller caching tool tip.
	 *
	 * @return the controller caching tool tip
	 */
	public String getControllerCachingToolTip() {
		return this.controllerCachingToolTip;
	}

	public String getEncryptDataLabelTooltip() {
		return encryptDataLabelTooltip;
	}

	/**
	 * Gets the final chunks.
	 *
	 * @return the final chunks
	 */
	public Vector getFinalChunks() {
		return this.finalChunks == null ? new Vector() : (Vector) this.finalChunks.clone();
	}

	/**
	 * Gets the formatter.
	 *
	 * @return the formatter
	 */
	public NumberFormat getFormatter() {
		NumberFormat formatter;
		synchronized (LOCK) {
			formatter = NumberFormat.getNumberInstance();
			if (JCRMUtil.getAgentParameters().getDisplayUnits() == SetRaidAttributesBean.AUTOBYTES) {
				formatter.setMaximumFractionDigits(SetRaidAttributesBean.MAX_FRACTION_DIGITS);

			} else if (JCRMUtil.getAgentParameters().getDisplayUnits() == SetRaidAttributesBean.TERABYTES) {
				formatter.setMaximumFractionDigits(SetRaidAttributesBean.MAX_TERA_FRACTION_DIGITS);

			}

		}
		return formatter;
	}

	/**
	 * Gets the full stripe size.
	 *
	 * @param driveCount
	 *            the drive count
	 * @param raidLevel
	 *            the raid level
	 * @param stripeSize
	 *            the stripe size
	 * @return the full stripe size
	 */
	private long getFullStripeSize(int driveCount, int raidLevel, int stripeSize) {
		long fullStripeSizeinKB = 0;

		switch (raidLevel) {
			case 0:
			case 1:
			case 14:
			case 15:
			case 110:
				fullStripeSizeinKB = stripeSize;
				break;
			case 5:
			case 6:
			case 18:
				fullStripeSizeinKB = (long) driveCount * stripeSize;
				break;
			case 19:

			case 150:

			case 160:
				fullStripeSizeinKB = (long) (driveCount / this.getSelectedSubArrayCount()) *
						stripeSize;
				break;
			default:
				fullStripeSizeinKB = (long) driveCount *
						stripeSize;
				break;

		}
		return fullStripeSizeinKB;
	}

	/**
	 * Gets the inits the methods.
	 *
	 * @return the inits the methods
	 */
	public List<String> getInitMethods() {
		return this.initMethods;
	}

	/**
	 * Gets the inits the method str.
	 *
	 * @return the inits the method str
	 */
	public String getInitMethodStr() {
		return this.initMethodStr;
	}

	/**
	 * Gets the inits the priority str.
	 *
	 * @return the inits the priority str
	 */
	public String getInitPriorityStr() {
		return this.initPriorityStr;
	}

	/**
	 * Gets the logical device size tool tip.
	 *
	 * @return the logical device size tool tip
	 */
	public String getLogicalDeviceSizeToolTip() {
		synchronized (LOCK) {
			try {
				RaidObjectSize raidObjectSize =
						new RaidObjectSize(this.sizeInMB.get());
				String maxLogicalSize = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES);
				String toopTip =
						MaxviewUtil.getMsgNls().getString("CreateLogicalSizeToolTip");
				double newMaxSize = 0;

				DecimalFormat decim =
						(DecimalFormat) this.getFormatter();
				DecimalFormatSymbols symbols =
						decim.getDecimalFormatSymbols();
				decim.setDecimalFormatSymbols(symbols);
				SelectRaidMembersBean selectRaidMembersBean =
						(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
				SelectCreationTypeBean selectCreationTypeBean =
						(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
				SelectArraysBean selectArraysBean =
						(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
				newMaxSize = decim.parse(maxLogicalSize).doubleValue();

				if (this.sizeVal.equalsIgnoreCase("GB")) {
					maxLogicalSize = Double.toString(newMaxSize);
					this.sizeValStatus = "GB";
				} else if (this.sizeVal.equalsIgnoreCase("MB")) {
					newMaxSize = newMaxSize * 1024;
					maxLogicalSize = Double.toString(newMaxSize);
					this.sizeValStatus = "MB";
				} else {
					newMaxSize = newMaxSize / 1024;
					maxLogicalSize = Double.toString(newMaxSize);
					this.sizeValStatus = "TB";
				}
				if (this.isSmartArrayController()) {
					if (selectCreationTypeBean.getCreationType().equalsIgnoreCase
							(MaxviewUtil.getMsgNls().getString("createLogicalOnNewArray"))) {
						if (selectRaidMembersBean.getSelectedDrives().get(0).getBlockSizeAsString()
								.equalsIgnoreCase("512")) {
							this.setLogicalDeviceSizeToolTip(toopTip + "16 MB to " + maxLogicalSize + " " + sizeValStatus);
						} else {
							this.setLogicalDeviceSizeToolTip(toopTip + "128 MB to " + maxLogicalSize + " " + sizeValStatus);
						}
					} else if (selectCreationTypeBean.getCreationType().equalsIgnoreCase
							(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
						if (selectArraysBean.getSelectedLDrives().get(0).getBlockSizeAsString()
								.equalsIgnoreCase("512")) {
							this.setLogicalDeviceSizeToolTip(toopTip + "16 MB to " + maxLogicalSize + " " + sizeValStatus);
						} else {
							this.setLogicalDeviceSizeToolTip(toopTip + "128 MB to " + maxLogicalSize + " " + sizeValStatus);
						}
					}
				} else {
					this.setLogicalDeviceSizeToolTip(toopTip + " 20 MB to " + maxLogicalSize + " " + sizeValStatus);
				}
				return this.logicalDeviceSizeToolTip;
			} catch (ParseException pe) {
				this.setLogicalDeviceSizeToolTip(" ");
				return this.logicalDeviceSizeToolTip;
			}
		}
	}

	/**
	 * Gets the max cache str.
	 *
	 * @return the max cache str
	 */
	public String getMaxCacheStr() {
		return this.maxCacheStr;
	}

	/**
	 * Get Max Size using SUb Array Count.
	 *
	 * @return the maximum logical device size.
	 */
	public double getMaxSizeUsingSubArrayCount() {
		SelectCreationTypeBean selectCreationTypeBean =
				(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
		SelectArraysBean selectArraysBean =
				(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
		SelectRaidLevelBean selectRaidLevelBean =
				(SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");

		if (selectCreationTypeBean.getCreationType().
				equals(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
			CcodeArray arr = selectArraysBean.getSelectedLDrives().get(0);
			double unusedSpace = Double.parseDouble(arr.getUnUsedSpace());
			if (!Double.isInfinite(unusedSpace) && !Double.isNaN(unusedSpace)) {

				int noOfDrives =
						arr.getPhysicalDeviceCollection(null).size();

				switch (selectRaidLevelBean.getSelectedLevel().getRaidLevel()) {
					case 150:
						unusedSpace =
								(unusedSpace / noOfDrives) * (noOfDrives - this.getSelectedSubArrayCount());
						break;
					case 160:
						unusedSpace =
								(unusedSpace / noOfDrives) * (noOfDrives - (this
										.getSelectedSubArrayCount() * 2));
						break;
					case 19:
						unusedSpace =
								(unusedSpace / noOfDrives) * (noOfDrives - (this
										.getSelectedSubArrayCount() * 2));
						break;

				}
				int blockSize =
						Integer.parseInt(arr.getBlockSize());
				double sizeInMB =
						((unusedSpace / 1024.0) / 1024) * blockSize;
				return sizeInMB;
			}
		}
		return 0;
	}

	/**
	 * Gets the name. Trim the name from leading and trailing white spaces.
	 *
	 * @return the name
	 */
	public String getName() {
		return this.name.trim();
	}

	/**
	 * Gets the orig size.
	 *
	 * @return the orig size
	 */
	public String getOrigSize() {
		DecimalFormat decim =
				(DecimalFormat) this.getFormatter();

		DecimalFormatSymbols symbols =
				decim.getDecimalFormatSymbols();
		char groupSepName = symbols.getGroupingSeparator();

		String groupSepNameAsString = Character.toString(groupSepName);
		// remove the unwanted comma in this scenario
		if (groupSepNameAsString.equalsIgnoreCase(",")) {
			return this.origSize.replaceAll(groupSepNameAsString, "");
		}
		return this.origSize.replaceAll("\\" + groupSepNameAsString, "");

	}

	/**
	 * Gets the orig size in MB.
	 *
	 * @return the orig size in MB
	 */
	public long getOrigSizeInMB() {
		return this.sizeInMB.get();
	}

	/**
	 * Gets the read cache str.
	 *
	 * @return the read cache str
	 */
	public String getReadCacheStr() {
		return this.readCacheStr;
	}

	/**
	 * Gets SED Encrypt Data Option Disabled Reason Tooltip
	 *
	 * @return the SED Encrypt Data Option Disabled Reason Tooltip
	 */
	public String getSedEncryptDataOptionDisabledReasonTooltip() {
		return sedEncryptDataOptionDisabledReasonTooltip;
	}

	/**
	 * Gets the selected sub array count.
	 *
	 * @return the selected sub array count
	 */
	public int getSelectedSubArrayCount() {
		return this.selectedSubArrayCount;
	}

	/**
	 * Gets the selected sub array count list.
	 *
	 * @return the selected sub array count list
	 */
	public List<Integer> getSelectedSubArrayCountList() {
		return this.selectedSubArrayCountList;
	}

	/**
	 * Gets the size.
	 *
	 * @return the size
	 */
	public String getSize() {
		DecimalFormat decim =
				(DecimalFormat) this.getFormatter();

		DecimalFormatSymbols symbols =
				decim.getDecimalFormatSymbols();
		char groupSepName = symbols.getGroupingSeparator();

		String groupSepNameAsString = Character.toString(groupSepName);
		// remove the unwanted comma in this scenario
		if (groupSepNameAsString.equalsIgnoreCase(",")) {
			return this.size.replaceAll(groupSepNameAsString, "");
		}
		return this.size.replaceAll("\\" + groupSepNameAsString, "");

	}

	/**
	 * Gets the size in MB.
	 *
	 * @return the size in MB
	 */
	public long getSizeInMB() {
		return this.sizeInMB.get();
	}

	/**
	 * Gets the size in MB for exising array.
	 *
	 * @return the size in MB for exising array
	 */
	public double getSizeInMBForExisingArray() {
		SelectCreationTypeBean selectCreationTypeBean =
				(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
		SelectArraysBean selectArraysBean =
				(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
		SelectRaidLevelBean selectRaidLevelBean =
				(SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");

		if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 150 ||
				selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 160 ||
				selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 19) {
			if (selectCreationTypeBean.getCreationType().
					equals(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
				CcodeArray arr = selectArraysBean.getSelectedLDrives().get(0);
				double unusedSpace = Double.parseDouble(arr.getUnUsedSpace());
				if (!Double.isInfinite(unusedSpace) && !Double.isNaN(unusedSpace)) {

					int noOfDrives =
							arr.getPhysicalDeviceCollection(null).size();

					switch (selectRaidLevelBean.getSelectedLevel().getRaidLevel()) {
						case 150:
							unusedSpace =
									(unusedSpace / noOfDrives) * (noOfDrives - this.getSelectedSubArrayCount());
							break;
						case 160:
							unusedSpace =
									(unusedSpace / noOfDrives) * (noOfDrives - (this.getSelectedSubArrayCount() * 2));
							break;
						case 19:
							unusedSpace =
									(unusedSpace / noOfDrives) * (noOfDrives - (this.getSelectedSubArrayCount() * 2));
							break;

					}
					int blockSize =
							Integer.parseInt(arr.getBlockSize());
					this.sizeInMBForExistingArray =
							((unusedSpace / 1024.0) / 1024) * blockSize;
				}
			}
		}
		return this.sizeInMBForExistingArray;
	}

	/**
	 * Gets the size val.
	 *
	 * @return the size val
	 */
	public String getSizeVal() {
		return this.sizeVal;
	}

	/**
	 * Gets the stripe map.
	 *
	 * @return the stripe map
	 */
	public Map<String, String> getStripeMap() {
		return Collections.unmodifiableMap(this.stripeMap);
	}

	/**
	 * Gets the stripe size.
	 *
	 * @return the stripe size
	 */
	public String getStripeSize() {
		return this.stripeSize;
	}

	/**
	 * Gets the stripe size list.
	 *
	 * @return the stripe size list
	 */
	public List<String> getStripeSizeList() {

		return this.stripeSizeList;
	}

	/**
	 * Get Sub Array Count Bean.
	 *
	 * @return the sub array count.
	 */
	public int getSubArrayCount() {

		SelectRaidLevelBean selectRaidLevelBean =
				(SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
		SelectRaidMembersBean selectRaidMembersBean =
				(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
		SelectCreationTypeBean selectCreationTypeBean =
				(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
		SelectArraysBean selectArraysBean =
				(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
		int subArrayCount = 1;
		WizardBean wizardBean =
				(WizardBean) BackingBean.getBackingBean("wizardBean");
		TreeNode node = wizardBean.getNode();
		CcodeAdapter adapterObject;
		CcodeArray array;
		Object ro =
				((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
						.getSelectedNode().getData()).getRaidObject();
		if (ro instanceof CcodeArray) {
			array = (CcodeArray) ro;
			adapterObject = (CcodeAdapter) array.getAdapter();
		} else {
			adapterObject = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
		}
		int noOfSelectedDrives = 1;

		if (adapterObject.supports(203) && (!selectCreationTypeBean.getCreationType().equalsIgnoreCase(
				MaxviewUtil.getMsgNls().getString("onNewArray")))) {

			CcodeArray selectedArray =
					selectArraysBean.getSelectedLDrives().get(0);

			noOfSelectedDrives = selectedArray.getHardDriveCount();
		} else {
			noOfSelectedDrives =
					selectRaidMembersBean.getSelectedDrives().size();
		}
		switch (selectRaidLevelBean.getSelectedLevel().getRaidLevel()) {

			case 110:

				subArrayCount = Math.max((noOfSelectedDrives / 2), 2);

				break;

			case 15:
				subArrayCount = Math.max((noOfSelectedDrives / 3), 2);
				break;

			case 19:
				subArrayCount = Math.max((noOfSelectedDrives / 4), 2);
				break;

			case 150:
				subArrayCount = Math.max((noOfSelectedDrives / 3), 2);
				break;

			case 160:
				subArrayCount = Math.max((noOfSelectedDrives / 4), 2);
				break;

			default:

				subArrayCount = 1;

				break;

		}

		return subArrayCount;
	}

	/**
	 * Gets the valid init methods.
	 *
	 * @return the valid init methods
	 */
	public int[] getValidInitMethods() {

		WizardBean wizardBean =
				(WizardBean) BackingBean.getBackingBean("wizardBean");
		TreeNode node = wizardBean.getNode();
		CcodeAdapter adapterObject;
		CcodeArray array;
		Object ro =
				((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
						.getSelectedNode().getData()).getRaidObject();
		if (ro instanceof CcodeArray) {
			array = (CcodeArray) ro;
			adapterObject = (CcodeAdapter) array.getAdapter();
		} else {
			adapterObject = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
		}
		SelectRaidLevelBean selectRaidLevelBean =
				(SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
		int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();
		if (adapterObject.supports(203)) {
			switch (raidLevel) {
				case 0:
				case 1:
				case 14:
				case 15:
				case 16:
				case 110:
					return new int[] { 6 };

				case 5:
				case 18:
				case 19:

				case 150:
					CcodeAdapterFeatures features;

					features = adapterObject.getFeatures();

					if (features.getFeatSmartArrayRapidParityInitSupport() > 0) {
						return new int[] { 6, 5 };
					}
					return new int[] { 6 };

			}
		}
		return new int[0];
	}

	/**
	 * Gets the write cache str.
	 *
	 * @return the write cache str
	 */
	public String getWriteCacheStr() {
		return this.writeCacheStr;
	}

	/**
	 * Checks if is allow plain text volumes.
	 *
	 * @return true, if is allow plain text volumes
	 */
	public boolean isAllowPlainTextVolumes() {
		return allowPlainTextVolumes;
	}

	/**
	 * Checks if is contains logical device with controller caching enabled.
	 *
	 * @param ccodeArray
	 *            the ccode array
	 * @return true, if is contains logical device with controller caching
	 *         enabled
	 */
	private boolean isContainsLogicalDeviceWithControllerCachingEnabled(CcodeArray ccodeArray) {
		Vector<CcodeLogicalDrive> lds = ccodeArray.getLogicalDriveCollection(null);

		for (CcodeLogicalDrive logicalDrive : lds) {

			if (logicalDrive.getLogicalDeviceAccelerationMethod().equalsIgnoreCase("Controller Cache")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Checks if is disable acceleration method none.
	 *
	 * @return true, if is disable acceleration method none
	 */
	public boolean isDisableAccelerationMethodNone() {
		return disableAccelerationMethodNone;
	}

	/**
	 * Checks if is disable acceleration method SSDIO by pass.
	 *
	 * @return true, if is disable acceleration method SSDIO by pass
	 */
	public boolean isDisableAccelerationMethodSSDIOByPass() {
		return disableAccelerationMethodSSDIOByPass;
	}

	/**
	 * Checks if is disable caching.
	 *
	 * @return true, if is disable caching
	 */
	public boolean isDisableCaching() {
		return this.disableCaching;
	}

	/**
	 * Checks if is disable controller caching.
	 *
	 * @return the disableControllerCaching
	 */
	public boolean isDisableControllerCaching() {
		return disableControllerCaching;
	}

	/**
	 * Checks if is disabled max cache.
	 *
	 * @return true, if is disabled max cache
	 */
	public boolean isDisabledMaxCache() {
		return disabledMaxCache;
	}

	/**
	 * Checks if is disabled read cache.
	 *
	 * @return true, if is disabled read cache
	 */
	public boolean isDisabledReadCache() {
		return disabledReadCache;
	}

	/**
	 * Checks if is disabled stripe.
	 *
	 * @return true, if is disabled stripe
	 */
	public boolean isDisabledStripe() {
		return disabledStripe;
	}

	/**
	 * Checks if is disabled write cache.
	 *
	 * @return true, if is disabled write cache
	 */
	public boolean isDisabledWriteCache() {
		return disabledWriteCache;
	}

	/**
	 * Checks if is disable encryption volume check.
	 *
	 * @return true, if is disable encryption volume check
	 */
	public boolean isDisableEncryptionVolumeCheck() {
		return disableEncryptionVolumeCheck;
	}

	/**
	 * Checks if is disable init.
	 *
	 * @return true, if is disable init
	 */
	public boolean isDisableInit() {
		return disableInit;
	}

	/**
	 * Checks if is disable init method.
	 *
	 * @return true, if is disable init method
	 */
	public boolean isDisableInitMethod() {
		return disableInitMethod;
	}

	/**
	 * Checks if is disable init priority.
	 *
	 * @return true, if is disable init priority
	 */
	public boolean isDisableInitPriority() {
		return disableInitPriority;
	}

	/**
	 * Checks if is disable max size.
	 *
	 * @return true, if is disable max size
	 */
	public boolean isDisableMaxSize() {
		return disableMaxSize;
	}

	/**
	 * Checks if is disable number of parity groups.
	 *
	 * @return true, if is disable number of parity groups
	 */
	public boolean isDisableNumberOfParityGroups() {
		return disableNumberOfParityGroups;
	}

	/**
	 * Checks if is disable read cache.
	 *
	 * @return true, if is disable read cache
	 */
	public boolean isDisableReadCache() {
		return disableReadCache;
	}

	/**
	 * Checks if is disable size.
	 *
	 * @return true, if is disable size
	 */
	public boolean isDisableSize() {
		return disableSize;
	}

	/**
	 * Checks if is disable skip init.
	 *
	 * @return true, if is disable skip init
	 */
	public boolean isDisableSkipInit() {
		return disableSkipInit;
	}

	/**
	 * Checks if is disable SSDOPO.
	 *
	 * @return true, if is disable SSDOPO
	 */
	public boolean isDisableSSDOPO() {
		return disableSSDOPO;
	}

	/**
	 * Checks if is disable SSD smart path.
	 *
	 * @return true, if is disable SSD smart path
	 */
	public boolean isDisableSSDSmartPath() {
		return disableSSDSmartPath;
	}

	/**
	 * Checks if is disable sub array count.
	 *
	 * @return true, if is disable sub array count
	 */
	public boolean isDisableSubArrayCount() {
		return disableSubArrayCount;
	}

	/**
	 * Checks if is disable verify with OS.
	 *
	 * @return true, if is disable verify with OS
	 */
	public boolean isDisableVerifyWithOS() {
		return disableVerifyWithOS;
	}

	/**
	 * Checks if is disable write cache.
	 *
	 * @return true, if is disable write cache
	 */
	public boolean isDisableWriteCache() {
		return this.disableWriteCache;
	}

	/**
	 * Checks if is disable write cache policy.
	 *
	 * @return true, if is disable write cache policy
	 */
	public boolean isDisableWriteCachePolicy() {
		return this.disableWriteCachePolicy;
	}

	/**
	 * Checks if is enable allow plain text volumes.
	 *
	 * @return true, if is enable allow plain text volumes
	 */
	public boolean isEnableAllowPlainTextVolumes() {
		return enableAllowPlainTextVolumes;
	}

	/**
	 * Checks if is enable power management.
	 *
	 * @return the enablePowerManagement
	 */
	public boolean isEnablePowerManagement() {
		return enablePowerManagement;
	}

	/**
	 * Checks if is encryption logged in.
	 *
	 * @return true, if is encryption logged in
	 */
	public boolean isEncryptionLoggedIn() {
		return isEncryptionLoggedIn;
	}

	/**
	 * Checks if is logical created on SSD.
	 *
	 * @return true, if is logical created on SSD
	 */
	public boolean isLogicalCreatedOnSSD() {
		SelectCreationTypeBean selectCreationTypeBean =
				(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
		SelectRaidMembersBean selectRaidMembersBean =
				(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
		SelectArraysBean selectArraysBean =
				(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
		if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("onNewArray"))) {
			if (selectRaidMembersBean.getSelectedDrives().get
					(0).isNonSpinning()) {
				return true;
			}
		} else if (selectCreationTypeBean.getCreationType().equalsIgnoreCase
				(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))
				&& (selectArraysBean.getSelectedLDrives().get(0).getInterfaceTypeStr().equalsIgnoreCase
				("SATA SSD") || selectArraysBean.getSelectedLDrives().get(0).getInterfaceTypeStr()
						.equalsIgnoreCase("SAS SSD"))) {
			return true;
		}

		return false;
	}

	/**
	 * Checks if is max size.
	 *
	 * @return true, if is max size
	 */
	public boolean isMaxSize() {
		return maxSize;
	}

	/**
	 * Checks if is power management.
	 *
	 * @return true, if is power management
	 */
	public boolean isPowerManagement() {
		return powerManagement;
	}

	/**
	 * Checks if is render acceleration method option.
	 *
	 * @return true, if is render acceleration method option
	 */
	public boolean isRenderAccelerationMethodOption() {
		return renderAccelerationMethodOption;
	}

	/**
	 * Checks if is render controller caching info icon.
	 *
	 * @return true, if is render controller caching info icon
	 */
	public boolean isRenderControllerCachingInfoIcon() {
		return renderControllerCachingInfoIcon;
	}

	/**
	 * Checks if is render encrypt SED based encryption tooltip.
	 *
	 * @return true, if is render encrypt SED based encryption tooltip
	 */
	public boolean isRenderEncryptSEDBasedEncryptionTooltip() {
		return renderEncryptSEDBasedEncryptionTooltip;
	}

	/**
	 * Checks if is render SSD IO bypass option.
	 *
	 * @return true, if is render SSD IO bypass option
	 */
	public boolean isRenderSSDIOBypassOption() {
		return renderSSDIOBypassOption;
	}

	/**
	 * Checks if is sed based encryption configured.
	 *
	 * @return true, if is sed based encryption configured
	 */
	public boolean isSedBasedEncryptionConfigured() {
		return sedBasedEncryptionConfigured;
	}

	/**
	 * Gets the checks if is size changed from default.
	 *
	 * @return the checks if is size changed from default
	 */
	public boolean isSizeChangedFromDefault() {
		return this.isSizeChanged.get();
	}

	/**
	 * Gets the skip init.
	 *
	 * @return the skip init
	 */
	public boolean isSkipInit() {
		return this.skipInit.get();
	}

	/**
	 * Checks if is smart array controller.
	 *
	 * @return the smartArrayController
	 */
	public boolean isSmartArrayController() {
		WizardBean bean =
				(WizardBean) BackingBean.getBackingBean("wizardBean");
		if (bean.isSmartArrayController()) {
			this.smartArrayController = true;
		} else {
			this.smartArrayController = false;
		}
		return smartArrayController;
	}

	/**
	 * Checks if is smart HBA supported.
	 *
	 * @return true, if is smart HBA supported
	 */
	public boolean isSmartHBASupported() {
		return smartHBASupported;
	}

	/**
	 * Gets the verify with OS.
	 *
	 * @return the verify with OS
	 */
	public boolean isVerifyWithOS() {
		return verifyWithOS;
	}

	/**
	 * Checks if is windows OS.
	 *
	 * @return the windows os
	 */
	public boolean isWindowsOS() {
		return this.windowsOS;
	}

	/**
	 * invoked on change of Acceleration Mode
	 *
	 */
	public void onAccelerationModeChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			SelectCreationTypeBean selectCreationTypeBean =
					(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
			SelectArraysBean selectArraysBean =
					(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
			boolean showContigiousSpaceMessage = false;
			Object ro =
					((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
							.getSelectedNode().getData()).getRaidObject();

			CcodeAdapter selectedAdapter = getAdapter(ro);
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i)).setShowImage(false);
			}
			this.setChanged(true);
			if (ro instanceof CcodeAdapter) {
				if (selectedAdapter != null && selectedAdapter.supports(325)) {
					CreationModeList selectedItem =
							selectCreationTypeBean.getSelectedType();
					if (selectedItem != null && MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray")
							.equalsIgnoreCase(selectedItem.getType())) {
						CcodeArray selectedArrayObject =
								selectArraysBean.getSelectedLDrives().get(0);
						if (selectedArrayObject != null && "True".equalsIgnoreCase(selectedArrayObject
								.getArrayHasGaps())) {
							showContigiousSpaceMessage = true;
						}
					}
				}
			} else if (ro instanceof CcodeArray) {
				if (selectedAdapter != null && selectedAdapter.supports(325)) {
					CcodeArray array = (CcodeArray) ro;
					if (array != null && "True".equalsIgnoreCase(array
							.getArrayHasGaps())) {
						showContigiousSpaceMessage = true;
					}
				}
			}
			if (selectedAdapter != null && selectedAdapter.supports(208)) {
				if (selectedAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")
						|| selectedAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")
						|| selectedAdapter.getGreenBackupPowerStatus().equalsIgnoreCase
								("Battery Not Connected")
						|| selectedAdapter.getGreenBackupPowerStatus().equalsIgnoreCase(
								"Charging")) {

					if (showContigiousSpaceMessage) {
						bean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
								+ "<br />" +
								MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning")
								+ "<br />" +
								MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
					} else {
						bean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
								+ "<br />" +
								MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning"));
					}
				} else {
					if (showContigiousSpaceMessage) {
						bean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
								+ "<br />" +
								MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
					} else {
						bean.setHelpText(
								MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
					}
				}

			} else {
				if (showContigiousSpaceMessage) {
					bean.setHelpText(
							MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
									+ "<br />" +
									MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
				} else {
					bean.setHelpText(
							MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
				}
			}
			if (selectCreationTypeBean.getCreationType().
					equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray")) &&
					(selectArraysBean.getSelectedLDrives().get(0).getInterfaceTypeStr().equalsIgnoreCase
					("SATA SSD") || selectArraysBean.getSelectedLDrives().get(0).getInterfaceTypeStr()
							.equalsIgnoreCase("SAS SSD"))) {

				if (ro instanceof CcodeAdapter) {
					ArrayList<CcodeArray> selectedDrives =
							selectArraysBean.getSelectedLDrives();
					CcodeArray array = selectedDrives.get(0);
					if (!array.isSSDIOBypass() && this.isContainsLogicalDeviceWithControllerCachingEnabled(array) &&
							this.getAccelerationMethod().equalsIgnoreCase("SSD IO Bypass")) {
						bean.setHelpText(MaxviewUtil.getMsgNls().getString("accelerationMethodWarningMessage"));
					}
				} else if (ro instanceof CcodeArray) {
					CcodeArray array = (CcodeArray) ro;
					if (!array.isSSDIOBypass() && this.isContainsLogicalDeviceWithControllerCachingEnabled(array) &&
							this.getAccelerationMethod().equalsIgnoreCase("SSD IO Bypass")) {
						bean.setHelpText(MaxviewUtil.getMsgNls().getString("accelerationMethodWarningMessage"));
					}
				}

			}

			if (selectedAdapter != null && !selectedAdapter.supports(208)) {
				if (this.getAccelerationMethod().equalsIgnoreCase("Controller Cache")) {
					bean.setHelpText(MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning"));
				}
			}
		} catch (IndexOutOfBoundsException e) {
			if (getLogger() != null) {
				getLogger().error("IndexOutOfBoundsException Occurred",
						e.getMessage());
			}
		}
	}

	/**
	 * is invoked on change of the controller cache setting
	 *
	 */
	public void onCacheChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			Object ro =
					((MaxViewNode) ((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean"))
							.getSelectedNode().getData()).getRaidObject();
			SelectCreationTypeBean selectCreationTypeBean =
					(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
			SelectArraysBean selectArraysBean =
					(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
			boolean showContigiousSpaceMessage = false;
			CcodeAdapter selectedAdapter = getAdapter(ro);
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);

			if (this.cacheString.equalsIgnoreCase("Disabled")) {
				this.setDisableWriteCachePolicy(false);

			}

			if (selectedAdapter != null && selectedAdapter.supports(325)) {
				CreationModeList selectedItem =
						selectCreationTypeBean.getSelectedType();
				if (selectedItem != null && MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray")
						.equalsIgnoreCase(selectedItem.getType())) {
					CcodeArray selectedArrayObject =
							selectArraysBean.getSelectedLDrives().get(0);
					if (selectedArrayObject != null && "True".equalsIgnoreCase(selectedArrayObject
							.getArrayHasGaps())) {
						showContigiousSpaceMessage = true;
					}
				}
			}
			if (bean.isSmartArrayController()) {

				if (selectedAdapter != null && !selectedAdapter.supports(208)) {
					if (this.cacheString.equalsIgnoreCase("Enabled")) {

						if (showContigiousSpaceMessage) {
							bean.setHelpText(messageResource.getString("controllerCachePowerFailureWarning")
									+ "<br />" +
									MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
						} else {
							bean.setHelpText(messageResource.getString("controllerCachePowerFailureWarning"));
						}

					} else {
						if (showContigiousSpaceMessage) {
							bean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
									+ "<br />" +
									MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
						} else {
							bean.setHelpText(
									MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
						}
					}

				} else if (selectedAdapter != null && (selectedAdapter.getGreenBackupPowerStatus()
						.equalsIgnoreCase("Disconnected")
						|| selectedAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")
						|| selectedAdapter.getGreenBackupPowerStatus().equalsIgnoreCase
								("Battery Not Connected")
						|| selectedAdapter.getGreenBackupPowerStatus().equalsIgnoreCase("Charging"))) {
					if (showContigiousSpaceMessage) {
						bean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
								+ "<br />" +
								MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning")
								+ "<br />" +
								MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
					} else {
						bean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
								+ "<br />" +
								MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning"));
					}

				}
			}

		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * invoked when "Max" check box is checked or unchecked
	 *
	 */
	public void onChangeMaxSizeCheck() {
		synchronized (LOCK) {

			if ((this.getSize() != null) && !this.getSize().equals(this.getOrigSize())) {
				this.isSizeChanged.set(true);
			} else {
				this.isSizeChanged.set(false);
			}

			if (!this.isMaxSize()) {

				this.setDisableSize(false);

			} else {
				this.setSizeVal("GB");
				this.sizeValStatus = "GB";
				SelectCreationTypeBean selectCreationTypeBean =
						(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
				SelectArraysBean selectArraysBean =
						(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");

				WizardBean wizardBean =
						(WizardBean) BackingBean.getBackingBean("wizardBean");

				CcodeAdapter adapter = null;
				boolean showContigiousSpaceMessage = false;
				if (wizardBean.getNode().getType().equalsIgnoreCase("Array")) {
					TreeNode node = wizardBean.getNode();
					CcodeArray arr = (CcodeArray) ((MaxViewNode) node.getData()).getRaidObject();
					if (arr != null) {
						adapter = (CcodeAdapter) arr.getAdapter();
						if (adapter != null && adapter.supports(325) && "True".equalsIgnoreCase(arr
								.getArrayHasGaps())) {
							showContigiousSpaceMessage = true;
						}
					}

				} else {
					TreeNode node = wizardBean.getNode();
					adapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
					if (adapter != null && adapter.supports(325)) {
						CreationModeList selectedItem =
								selectCreationTypeBean.getSelectedType();
						if (selectedItem != null && MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray")
								.equalsIgnoreCase(selectedItem.getType())) {
							CcodeArray selectedArrayObject =
									selectArraysBean.getSelectedLDrives().get(0);
							if (selectedArrayObject != null && "True".equalsIgnoreCase(selectedArrayObject
									.getArrayHasGaps())) {
								showContigiousSpaceMessage = true;
							}
						}
					}

				}
				/*
				 * If Max is checked, size is equal to Max Capacity
				 */
				if (adapter != null && adapter.supports(203) &&
						selectCreationTypeBean.getCreationType().
								equals(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
					try {
						this.sizeInMB.set(this.recalculateSize());
					} catch (NumberFormatException e) {
						SetRaidAttributesBean.LOGGER.info("NumberFormatException Occured", e);
					}
				}
				RaidObjectSize raidObjectSize =
						new RaidObjectSize(this.sizeInMB.get());
				this.size = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES);
				this.origSize = this.size;
				this.setDisableSize(true);
				wizardBean.setDisableNext(false);
				if (wizardBean.isSmartArrayController()) {
					if (showContigiousSpaceMessage) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
								+ "<br />"
								+ MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
					} else {
						wizardBean.setHelpText(
								MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
					}

					if (adapter != null && adapter.supports(208)) {
						if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")
								|| adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")
								|| adapter.getGreenBackupPowerStatus().equalsIgnoreCase
										("Battery Not Connected")
								|| adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Charging")) {
							if (showContigiousSpaceMessage) {
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
										+ "<br />" +
										MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning")
										+ "<br />" +
										MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
							} else {
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
										+ "<br />" +
										MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning"));
							}
						}
					}
					if (this.isMaxSize()) {
						wizardBean.setDisableBack(false);
					}
				} else {
					wizardBean.setWarningIcon(false);
					wizardBean.setHelpImageURL(" ");
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));
				}
			}

			this.setChanged(true);
		}
	}

	/**
	 * is Invoked on change of InitMethod.
	 */
	public void onInitMethodChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * is Invoked on change of Initial Priority.
	 */
	public void onInitPriorityChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * is Invoked on change of Max Cache.
	 */
	public void onMaxCacheChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Handles the name change event.
	 */
	public void onNameChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * is invoked on change of Power management.
	 */
	public void onPowerChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {

			LOGGER.error(e);
		}
	}

	/**
	 * Handles the read cache change event.
	 */
	public void onReadCacheChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Handles the size change event.
	 */
	public void onSizeChange() {
		try {
			WizardBean wizardBean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			CcodeAdapter adapter = null;
			boolean showContigiousSpaceMessage = false;
			TreeNode node = wizardBean.getNode();
			if (node != null) {
				MaxViewNode maxNode = (MaxViewNode) node.getData();
				if (maxNode != null) {
					RaidObject ro = (RaidObject) maxNode.getRaidObject();
					if (ro instanceof CcodeAdapter) {
						adapter = (CcodeAdapter) ro;
						SelectCreationTypeBean selectCreationTypeBean =
								(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
						SelectArraysBean selectArraysBean =
								(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
						if (adapter != null && adapter.supports(325)) {
							CreationModeList selectedItem =
									selectCreationTypeBean.getSelectedType();
							if (selectedItem != null && MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray")
									.equalsIgnoreCase(selectedItem.getType())) {
								CcodeArray selectedArrayObject =
										selectArraysBean.getSelectedLDrives().get(0);
								if (selectedArrayObject != null && "True".equalsIgnoreCase
										(selectedArrayObject
												.getArrayHasGaps())) {
									showContigiousSpaceMessage = true;
								}
							}
						}
					} else if (ro instanceof CcodeArray) {
						adapter = (CcodeAdapter) ro.getAdapter();
						CcodeArray arr = (CcodeArray) ro;
						if (arr != null && "True".equalsIgnoreCase(arr
								.getArrayHasGaps())) {
							showContigiousSpaceMessage = true;
						}
					}
				}
			}
			int selectedEntryIndex = wizardBean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			this.setChanged(true);

			DecimalFormat decim =
					(DecimalFormat) this.getFormatter();

			DecimalFormatSymbols symbols =
					decim.getDecimalFormatSymbols();
			decim.setDecimalFormatSymbols(symbols);

			if (!this.getSize().equals(this.getOrigSize())) {
				this.isSizeChanged.set(true);
			} else {

				this.isSizeChanged.set(false);
			}

			PrimeFaces
					.current()
					.executeScript("getSize('" + escapeJavaScript(this.getSize()) + "')");

			if (this.validSize(this.getSize())) {
				if (wizardBean.isSmartArrayController()) {
					wizardBean.setWarningIcon(true);
					wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
					if (showContigiousSpaceMessage) {
						wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
								+ "<br />"
								+ MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
					} else {
						wizardBean.setHelpText(
								MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning"));
					}
					if (adapter != null && adapter.supports(208)) {
						if (adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Disconnected")
								|| adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Hot Removed")
								|| adapter.getGreenBackupPowerStatus().equalsIgnoreCase
										("Battery Not Connected")
								|| adapter.getGreenBackupPowerStatus().equalsIgnoreCase("Charging")) {

							if (showContigiousSpaceMessage) {
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
										+ "<br />" +
										MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning")
										+ "<br />" +
										MaxviewUtil.getMsgNls().getString("arrayContainsGapInformationMessage"));
							} else {
								wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("createLogicalDeviceSizeOptimizationWarning")
										+ "<br />" +
										MaxviewUtil.getMsgNls().getString("controllerCachePowerFailureWarning"));
							}
						}
					}
					wizardBean.setDisableNext(false);
					wizardBean.setDisableBack(false);

				} else {
					wizardBean.setWarningIcon(false);
					wizardBean.setHelpImageURL(" ");
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("setRaidAttributesHelp"));

					wizardBean.setDisableNext(false);

				}

			} else {

				wizardBean.setWarningIcon(true);
				wizardBean.setHelpImageURL("../resource/images/warning-icon.png");
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("invalidSize")
						+ ". " + this.getLogicalDeviceSizeToolTip());
				wizardBean.setDisableNext(true);

				if (wizardBean.isSmartArrayController()) {

					wizardBean.setDisableBack(true);
				}
			}

		} catch (MissingResourceException | IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * is invoked on change of Skip Init.
	 */
	public void onSkipInitSelect() {
		try {
			if (this.skipInit.get()) {
				this.setDisableInit(true);
				this.initMethodStr = "None";
			} else {
				this.setDisableInit(false);
				if (!initMethods.isEmpty()) {
					this.initMethodStr = initMethods.get(0);
				} else {
					this.initMethodStr = "None";
				}
			}
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * is invoked on change of Stripe Size.
	 */
	public void onStripeSizeChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Sub Array on Change.
	 */
	public void onSubArrayCountChange() {
		SelectCreationTypeBean selectCreationTypeBean =
				(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
		SelectArraysBean selectArraysBean =
				(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
		SelectRaidLevelBean selectRaidLevelBean =
				(SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
		SelectRaidMembersBean selectRaidMembersBean =
				(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");
		CcodeAdapter adapter;
		int noOfDrives;

		if (selectCreationTypeBean.getCreationType().
				equals(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
			CcodeArray arr = selectArraysBean.getSelectedLDrives().get(0);
			adapter = (CcodeAdapter) arr.getAdapter();
			double unusedSpace = Double.parseDouble(arr.getUnUsedSpace());
			noOfDrives = arr.getPhysicalDeviceCollection(null).size();

			if (!Double.isInfinite(unusedSpace) && !Double.isNaN(unusedSpace)) {

				switch (selectRaidLevelBean.getSelectedLevel().getRaidLevel()) {

					case 150:
						unusedSpace =
								(unusedSpace / noOfDrives) * (noOfDrives -
										this.getSelectedSubArrayCount());
						break;
					case 160:
						unusedSpace =
								(unusedSpace / noOfDrives) * (noOfDrives - (this
										.getSelectedSubArrayCount() * 2));
						break;
					case 19:
						unusedSpace =
								(unusedSpace / noOfDrives) * (noOfDrives - (this
										.getSelectedSubArrayCount() * 2));
						break;

				}
				int blockSize =
						Integer.parseInt(arr.getBlockSize());
				// Size in MB
				this.sizeInMB.set((long) (((unusedSpace / 1024.0) / 1024) *
						blockSize));

				RaidObjectSize raidObjectSize =
						new RaidObjectSize(this.sizeInMB.get());

				if (this.getSize() != null && this.getSize().equalsIgnoreCase(this
						.getOrigSize())) {
					if (this.getSizeVal().equalsIgnoreCase("MB")) {

						this.size = raidObjectSize.getDisplayString(RaidObjectSize.MEGABYTES);

					} else if (this.getSizeVal().equalsIgnoreCase("GB")) {

						this.size = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES);
					} else {

						this.size = raidObjectSize.getDisplayString(RaidObjectSize.TERABYTES);

					}
					this.origSize = this.size;
				}

			}
		} else {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			TreeNode node = bean.getNode();
			adapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
			ArrayList<CcodeHardDrive> selectedDrives =
					selectRaidMembersBean.getSelectedDrives();
			noOfDrives = selectedDrives.size();
			long blockSize = selectedDrives.get(0).getBlockSize();
			try {
				this.sizeInMB.set((this.recalculateSize() * blockSize) / (1024 * 1024));
			} catch (NumberFormatException e) {
				LOGGER.info("NumberFormatException Occured", e);
			}

			RaidObjectSize raidObjectSize =
					new RaidObjectSize(this.sizeInMB.get());
			if (this.getSize().equalsIgnoreCase(this.getOrigSize())) {
				if (this.getSizeVal().equalsIgnoreCase("MB")) {

					this.size = raidObjectSize.getDisplayString(RaidObjectSize.MEGABYTES);

				} else if (this.getSizeVal().equalsIgnoreCase("GB")) {

					this.size = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES);
				} else {

					this.size = raidObjectSize.getDisplayString(RaidObjectSize.TERABYTES);

				}
				this.origSize = this.size;
			}

		}

		if (adapter != null && adapter.supports(203)) {
			// iterate over a copy since oversized entries are removed from the list
			List<String> arr = new ArrayList<>(this.getStripeSizeList());
			if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 150
					|| selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 160
					|| selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 19) {
				for (String s : arr) {

					if (selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 150 &&
							(noOfDrives - this.getSelectedSubArrayCount()) *
							Integer.parseInt(s) > adapter.getMaximumSafeFullStripeSizeInKB()) {

						boolean ret = this.removeStripeSizeList(s);
						if (!ret) {
							SetRaidAttributesBean.LOGGER.trace("Unable to remove element");
						}
					} else if ((selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 160 ||
							selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 19) &&
							((noOfDrives - (2 * this.getSelectedSubArrayCount())) *
									Integer.parseInt(s) >
									adapter.getMaximumSafeFullStripeSizeInKB())) {
						boolean ret = this.removeStripeSizeList(s);
						if (!ret) {
							SetRaidAttributesBean.LOGGER.trace("Unable to remove element");
						}
					}
				}
			}

		}
		this.setChanged(true);

	}

	/**
	 * is invoked on change of Write Cache.
	 */
	public void onWriteCacheChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Handles the write cache policy change event.
	 */
	public void onWriteCachePolicyChange() {
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);
			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Recalculates the maximum data size for the selected configuration.
	 *
	 * @return the long
	 */
	public long recalculateSize() {
		WizardBean bean =
				(WizardBean) BackingBean.getBackingBean("wizardBean");
		TreeNode node = bean.getNode();
		CcodeAdapter adapter = null;
		if (bean.getNode().getType().equalsIgnoreCase("Array")) {
			TreeNode arrayNode = bean.getNode();
			CcodeArray selectedArray =
					(CcodeArray) ((MaxViewNode) arrayNode.getData()).getRaidObject();
			adapter = (CcodeAdapter) selectedArray.getAdapter();
		} else {
			adapter = (CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject();
		}
		long localLength = 0;

		SelectRaidLevelBean selectRaidLevelBean =
				(SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
		SelectRaidMembersBean selectRaidMembersBean =
				(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");

		SelectCreationTypeBean selectCreationTypeBean =
				(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
		long returnValue = 0;
		if (adapter != null && adapter.supports(203) && selectCreationTypeBean.getCreationType().
				equals(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
			returnValue = (long) this.getSizeInMBForExisingArray();
		} else {

			// Getting selected disks and adding chunks of those
			// disks in a vector
			ArrayList<CcodeHardDrive> selectedDrives =
					selectRaidMembersBean.getSelectedDrives();

			Vector chunks = new Vector();

			for (CcodeHardDrive chard : selectedDrives) {
				Chunk ch = chard.getLargestHole();
				if (chunks.add(ch)) {
					SetRaidAttributesBean.LOGGER.trace("Added the element");

				}

			}
			Vector newChunks;
			/*
			 * Coercing the chunk sizes as all
			 * the chunks needs to be of
			 * equal size for RAID formation.
			 */
			newChunks = this.coerceChunkSizes(chunks);

			if (newChunks.isEmpty()) {
				return 0;
			}
			if (adapter != null && adapter.supports(203) &&
					(selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 0
							|| selectRaidLevelBean.getSelectedLevel().getRaidLevel() == 16)) {
				if (newChunks.size() < 1) {
					return 0;
				}
			} else {
				if (newChunks.size() < RaidLevel.getMinimumDriveCount(
						selectRaidLevelBean.getSelectedLevel().getRaidLevel())) {
					return 0;
				}
			}

			Enumeration e = newChunks.elements();
			/*
			 * collect all the chunk sizes
			 */
			while (e.hasMoreElements()) {
				Chunk chunk = (Chunk) e.nextElement();
				localLength = Math.addExact(localLength, chunk.getLongSectorCount());
			}
			/*
			 * add the total capacities to create a default RaidObject size
			 */

			int driveCount = newChunks.size();
			returnValue = RaidLevel.calculateMaxDataSize(localLength, driveCount,
					selectRaidLevelBean.getSelectedLevel().getRaidLevel(),
					this.getSelectedSubArrayCount(), adapter);

		}
		return returnValue;

	}

	/**
	 * Removes the stripe size list.
	 *
	 * @param arg
	 *            the arg
	 * @return true, if successful
	 */
	public boolean removeStripeSizeList(String arg) {
		if (arg == null) {
			SetRaidAttributesBean.LOGGER.trace("stripeSize is null");
		}
		return stripeSizeList.remove(arg);
	}

	/**
	 * Sets the acceleration method.
	 *
	 * @param accelerationMethod
	 *            the new acceleration method
	 */
	public void setAccelerationMethod(String accelerationMethod) {
		this.accelerationMethod = null;
		if (accelerationMethod != null) {
			this.accelerationMethod = accelerationMethod;
		}
	}

	/**
	 * Sets the allow plain text volumes.
	 *
	 * @param allowPlainTextVolumes
	 *            the new allow plain text volumes
	 */
	public void setAllowPlainTextVolumes(boolean allowPlainTextVolumes) {

		if (this.allowPlainTextVolumes != allowPlainTextVolumes) {
			this.allowPlainTextVolumes = allowPlainTextVolumes;
		}
	}

	/**
	 * Sets the cache enable disabled.
	 *
	 * @param flag
	 *            the new cache enable disabled
	 */
	public void setCacheEnableDisabled(boolean flag) {
		if (flag) {
			SetRaidAttributesBean.LOGGER.trace("flag is false");
		}
		SelectRaidMembersBean selectRaidMembersBean =
				(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");

		selectRaidMembersBean.setCheckForSsdDrive(flag);
		setCacheTrueFalse(selectRaidMembersBean);
	}

	/**
	 * Sets the cache string.
	 *
	 * @param ac
	 *            the new cache string
	 */
	public void setCacheString(String ac) {
		this.cacheString = null;
		if (ac != null) {
			this.cacheString = ac;
		}
	}

	/**
	 * Sets the cache over SSD true or false.
	 *
	 * @param selectRaidMembersBean
	 *            the new cache true false
	 */
	public void setCacheTrueFalse(SelectRaidMembersBean selectRaidMembersBean) {
		if (selectRaidMembersBean == null) {
			SetRaidAttributesBean.LOGGER.trace("selectRaidMembersBean is null");
		}

		if (selectRaidMembersBean.isCheckForSsdDrive()) {
			this.writeCacheStr = "Disabled";
			this.readCacheStr = "Disabled";
			this.maxCacheStr = "Disabled";
			this.disabledWriteCache = true;
			this.disabledReadCache = true;

		} else {
			this.writeCacheStr = this.getWriteCacheStr();
			this.readCacheStr = "Enabled";
			this.maxCacheStr = "Enabled";
			this.disabledWriteCache = false;
			this.disabledReadCache = false;

		}

	}

	/**
	 * Sets the controller caching tool tip.
	 *
	 * @param controllerCachingToolTip
	 *            the new controller caching tool tip
	 */
	public void setControllerCachingToolTip(String controllerCachingToolTip) {
		this.controllerCachingToolTip = null;
		if (controllerCachingToolTip != null) {
			this.controllerCachingToolTip = controllerCachingToolTip;
		}
	}

	/**
	 * Sets the disable acceleration method none.
	 *
	 * @param disableAccelerationMethodNone
	 *            the new disable acceleration method none
	 */
	public void setDisableAccelerationMethodNone(boolean disableAccelerationMethodNone) {
		if (this.disableAccelerationMethodNone != disableAccelerationMethodNone) {
			this.disableAccelerationMethodNone = disableAccelerationMethodNone;
		}
	}

	/**
	 * Sets the disable acceleration method SSDIO by pass.
	 *
	 * @param disableAccelerationMethodSSDIOByPass
	 *            the new disable acceleration method SSDIO by pass
	 */
	public void setDisableAccelerationMethodSSDIOByPass(boolean disableAccelerationMethodSSDIOByPass) {
		if (this.disableAccelerationMethodSSDIOByPass != disableAccelerationMethodSSDIOByPass) {
			this.disableAccelerationMethodSSDIOByPass = disableAccelerationMethodSSDIOByPass;
		}
	}

	/**
	 * Sets the disable caching.
	 *
	 * @param disableCaching
	 *            the new disable caching
	 */
	public void setDisableCaching(boolean disableCaching) {
		if (this.disableCaching != disableCaching) {
			this.disableCaching = disableCaching;
		}
	}

	/**
	 * Sets the disable controller caching.
	 *
	 * @param disableControllerCaching
	 *            the disableControllerCaching to set
	 */
	public void setDisableControllerCaching(boolean disableControllerCaching) {
		if (this.disableControllerCaching != disableControllerCaching) {
			this.disableControllerCaching = disableControllerCaching;
		}
	}

	/**
	 * Sets the disabled max cache.
	 *
	 * @param value
	 *            the new disabled max cache
	 */
	public void setDisabledMaxCache(boolean value) {
		if (this.disabledMaxCache != value) {
			this.disabledMaxCache = value;
		}
	}

	/**
	 * Sets the disabled read cache.
	 *
	 * @param disableReadCache
	 *            the new disabled read cache
	 */
	public void setDisabledReadCache(boolean disableReadCache) {
		if (this.disabledReadCache != disableReadCache) {
			this.disabledReadCache = disableReadCache;
		}
	}

	/**
	 * Sets the disabled stripe.
	 *
	 * @param value
	 *            the new disabled stripe
	 */
	public void setDisabledStripe(boolean value) {
		if (this.disabledStripe != value) {
			this.disabledStripe = value;
		}
	}

	/**
	 * Sets the disabled write cache.
	 *
	 * @param value
	 *            the new disabled write cache
	 */
	public void setDisabledWriteCache(boolean value) {
		if (this.disabledWriteCache != value) {
			this.disabledWriteCache = value;
		}
	}

	/**
	 * Sets the disable encryption volume check.
	 *
	 * @param disableEncryptionVolumeCheck
	 *            the new disable encryption volume check
	 */
	public void setDisableEncryptionVolumeCheck(boolean disableEncryptionVolumeCheck) {
		if (this.disableEncryptionVolumeCheck != disableEncryptionVolumeCheck) {
			this.disableEncryptionVolumeCheck = disableEncryptionVolumeCheck;
		}
	}

	/**
	 * Sets the disable init.
	 *
	 * @param value
	 *            the new disable init
	 */
	public void setDisableInit(boolean value) {
		if (this.disableInit != value) {
			this.disableInit = value;
		}
	}

	/**
	 * Sets the disable init method.
	 *
	 * @param disableInitMethod
	 *            the new disable init method
	 */
	public void setDisableInitMethod(boolean disableInitMethod) {
		if (this.disableInitMethod != disableInitMethod) {
			this.disableInitMethod = disableInitMethod;
		}
	}

	/**
	 * Sets the disable init priority.
	 *
	 * @param disableInitPriority
	 *            the new disable init priority
	 */
	public void setDisableInitPriority(boolean disableInitPriority) {
		if (this.disableInitPriority != disableInitPriority) {
			this.disableInitPriority = disableInitPriority;
		}
	}

	/**
	 * Sets the disable max size.
	 *
	 * @param value
	 *            the new disable max size
	 */
	public void setDisableMaxSize(boolean value) {
		if (this.disableMaxSize != value) {
			this.disableMaxSize = value;
		}
	}

	/**
	 * Sets the disable number of parity groups.
	 *
	 * @param disableNumberOfParityGroups
	 *            the new disable number of parity groups
	 */
	public void setDisableNumberOfParityGroups(boolean disableNumberOfParityGroups) {
		if (this.disableNumberOfParityGroups != disableNumberOfParityGroups) {
			this.disableNumberOfParityGroups = disableNumberOfParityGroups;
		}
	}

	/**
	 * Sets the disable read cache.
	 *
	 * @param disableReadCache
	 *            the new disable read cache
	 */
	public void setDisableReadCache(boolean disableReadCache) {
		if (this.disableReadCache != disableReadCache) {
			this.disableReadCache = disableReadCache;
		}
	}

	/**
	 * Sets the disable size.
	 *
	 * @param value
	 *            the new disable size
	 */
	public void setDisableSize(boolean value) {
		if (this.disableSize != value) {
			this.disableSize = value;
		}
	}

	/**
	 * Sets the disable skip init.
	 *
	 * @param disableSkipInit
	 *            the new disable skip init
	 */
	public void setDisableSkipInit(boolean disableSkipInit) {
		if (this.disableSkipInit != disableSkipInit) {
			this.disableSkipInit = disableSkipInit;
		}
	}

	/**
	 * Sets the disable SSDOPO.
	 *
	 * @param disableSSDOPO
	 *            the new disable SSDOPO
	 */
	public void setDisableSSDOPO(boolean disableSSDOPO) {
		if (this.disableSSDOPO != disableSSDOPO) {
			this.disableSSDOPO = disableSSDOPO;
		}
	}

	/**
	 * Sets the disable SSD smart path.
	 *
	 * @param disableSSDSmartPath
	 *            the new disable SSD smart path
	 */
	public void setDisableSSDSmartPath(boolean disableSSDSmartPath) {
		if (this.disableSSDSmartPath != disableSSDSmartPath) {
			this.disableSSDSmartPath = disableSSDSmartPath;
		}
	}

	/**
	 * Sets the disable sub array count.
	 *
	 * @param disableSubArrayCount
	 *            the new disable sub array count
	 */
	public void setDisableSubArrayCount(boolean disableSubArrayCount) {
		if (this.disableSubArrayCount != disableSubArrayCount) {
			this.disableSubArrayCount = disableSubArrayCount;
		}
	}

	/**
	 * Sets the disable verify with OS.
	 *
	 * @param disableVerifyWithOS
	 *            the new disable verify with OS
	 */
	public void setDisableVerifyWithOS(boolean disableVerifyWithOS) {
		if (this.disableVerifyWithOS != disableVerifyWithOS) {
			this.disableVerifyWithOS = disableVerifyWithOS;
		}
	}

	/**
	 * Sets the disable write cache.
	 *
	 * @param disableWriteCache
	 *            the new disable write cache
	 */
	public void setDisableWriteCache(boolean disableWriteCache) {
		if (this.disableWriteCache != disableWriteCache) {
			this.disableWriteCache = disableWriteCache;
		}
	}

	/**
	 * Sets the disable write cache policy.
	 *
	 * @param disableWriteCachePolicy
	 *            the new disable write cache policy
	 */
	public void setDisableWriteCachePolicy(boolean disableWriteCachePolicy) {
		if (this.disableWriteCachePolicy != disableWriteCachePolicy) {
			this.disableWriteCachePolicy = disableWriteCachePolicy;
		}
	}

	/**
	 * Sets the enable allow plain text volumes.
	 *
	 * @param enableAllowPlainTextVolumes
	 *            the new enable allow plain text volumes
	 */
	public void setEnableAllowPlainTextVolumes(boolean enableAllowPlainTextVolumes) {
		if (this.enableAllowPlainTextVolumes != enableAllowPlainTextVolumes) {
			this.enableAllowPlainTextVolumes = enableAllowPlainTextVolumes;
		}
	}

	/**
	 * Sets the enable power management.
	 *
	 * @param enablePowerManagement
	 *            the enablePowerManagement to set
	 */
	public void setEnablePowerManagement(boolean enablePowerManagement) {
		if (this.enablePowerManagement != enablePowerManagement) {
			this.enablePowerManagement = enablePowerManagement;
		}
	}

	/**
	 * Sets the encrypt data label tooltip.
	 *
	 * @param encryptDataLabelTooltip
	 *            the new encrypt data label tooltip
	 */
	public void setEncryptDataLabelTooltip(String encryptDataLabelTooltip) {
		this.encryptDataLabelTooltip = null;
		if (encryptDataLabelTooltip != null) {
			this.encryptDataLabelTooltip = encryptDataLabelTooltip;
		}
	}

	/**
	 * Sets the encryption logged in.
	 *
	 * @param isEncryptionLoggedIn
	 *            the new encryption logged in
	 */
	public void setEncryptionLoggedIn(boolean isEncryptionLoggedIn) {
		if (this.isEncryptionLoggedIn != isEncryptionLoggedIn) {
			this.isEncryptionLoggedIn = isEncryptionLoggedIn;
		}
	}

	/**
	 * Sets the final chunks.
	 *
	 * @param fChunks
	 *            the new final chunks
	 */
	public void setFinalChunks(Vector fChunks) {
		this.finalChunks = null;
		if (fChunks != null) {
			this.finalChunks = fChunks;
		}
	}

	/**
	 * Sets the inits the methods.
	 *
	 * @param menthods
	 *            the new inits the methods
	 */
	public void setInitMethods(List<String> menthods) {
		this.initMethods = null;
		if (menthods != null) {
			this.initMethods = menthods;
		}
	}

	/**
	 * Sets the inits the method str.
	 *
	 * @param initMethodStr
	 *            the new inits the method str
	 */
	public void setInitMethodStr(String initMethodStr) {
		this.initMethodStr = null;
		if (initMethodStr != null) {
			this.initMethodStr = initMethodStr;
		}
	}

	/**
	 * Sets the inits the priority str.
	 *
	 * @param initPriorityStr
	 *            the new inits the priority str
	 */
	public void setInitPriorityStr(String initPriorityStr) {
		this.initPriorityStr = null;
		if (initPriorityStr != null) {
			this.initPriorityStr = initPriorityStr;
		}
	}

	/**
	 * Sets the logical device size tool tip.
	 *
	 * @param logicalDeviceSizeToolTip
	 *            the new logical device size tool tip
	 */
	public void setLogicalDeviceSizeToolTip(String logicalDeviceSizeToolTip) {
		this.logicalDeviceSizeToolTip = null;
		if (logicalDeviceSizeToolTip != null) {
			this.logicalDeviceSizeToolTip = logicalDeviceSizeToolTip;
		}
	}

	/**
	 * Sets the max cache str.
	 *
	 * @param maxCacheStr
	 *            the new max cache str
	 */
	public void setMaxCacheStr(String maxCacheStr) {
		this.maxCacheStr = null;
		if (maxCacheStr != null) {
			this.maxCacheStr = maxCacheStr;
		}
	}

	/**
	 * Sets the max size.
	 *
	 * @param maxSize
	 *            the new max size
	 */
	public void setMaxSize(boolean maxSize) {
		if (this.maxSize != maxSize) {
			this.maxSize = maxSize;
		}
	}

	/**
	 * Sets the name.
	 *
	 * @param name
	 *            the new name
	 */
	public void setName(String name) {
		this.name = null;
		if (name != null) {
			this.name = name;
		}
	}

	/**
	 * Sets the NVMe Stripe size for NVMe drives.
	 * 
	 * @param adapter
	 *            the adapter
	 * @param noOfSelectedDrives
	 *            the number of array members
	 */
	private void setNVMeStripeSize(CcodeAdapter adapter, int noOfSelectedDrives) {
		String stripeSizeT = null;
		Map<String, Object> list =
				MaxviewUtil.getNVMeStripeSizeList(noOfSelectedDrives, adapter);
		this.stripeSizeList = (ArrayList<String>) list.get("nvmeStripeSizeList");
		this.stripeMap = (HashMap<String, String>) list.get("nvmeStripeMap");
		stripeSizeT = String.valueOf(adapter.getMaxNVMeStripeSizeKB());
		if (adapter.getMaxNVMeStripeSizeKB() > 128) {
			stripeSizeT = String.valueOf(128);
		}
		/*
		 * Default NVMe stripe size information icon and tooltip
		 */
		setRenderNVMeDefaultStripeSizeInfoIcon(false);
		if (adapter.supports(326)) {
			setRenderNVMeDefaultStripeSizeInfoIcon(true);
			SelectCreationTypeBean selectCreationTypeBean =
					(SelectCreationTypeBean) BackingBean
							.getBackingBean("selectCreationTypeBean");
			SelectRaidLevelBean selectRaidLevelBean =
					(SelectRaidLevelBean) BackingBean.getBackingBean("selectRaidLevelBean");
			SelectRaidMembersBean selectRaidMembersBean =
					(SelectRaidMembersBean) BackingBean
							.getBackingBean("selectRaidMembersBean");
			SelectArraysBean selectArraysBean =
					(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");
			int raidLevel = selectRaidLevelBean.getSelectedLevel().getRaidLevel();
			if (raidLevel >= 0) {
				if (selectCreationTypeBean.getCreationType().equalsIgnoreCase(
						MaxviewUtil.getMsgNls().getString("onNewArray"))) {
					stripeSizeT =
							MaxviewUtil.calculateNVMeDefaultStripeSize(adapter,
									selectRaidMembersBean.getSelectedDrives(),
									raidLevel, this.stripeSize);
					String[] param = { stripeSizeT };
					nvmeDefaultStripeSizeTooltip =
							MaxviewUtil.getMsgNls("defaultNVMeStripeSizeNewArrayInfomationIconTooltip", param);
				} else {
					if (selectArraysBean != null) {
						CcodeArray selectArray = selectArraysBean.getSelectedLDrives().get(0);
						if (selectArray != null) {
							ArrayList<CcodeHardDrive> list1 = new ArrayList<>
									(selectArray.getPhysicalDeviceCollection(null));
							if (selectArray.getAssignedSpareCount() > 0) {
								Iterator<?> iterator = selectArray.getAssignedSpares();
								if (iterator != null) {
									while (iterator.hasNext()) {
										CcodeHardDrive ccodeHard = (CcodeHardDrive) iterator.next();
										if (raidLevel == 0 && adapter.
												isSpareActivationMode()) {
											if (list1.add(ccodeHard)) {
												SetRaidAttributesBean.LOGGER.trace("Element added to the list");
											}
										} else {
											if (raidLevel != 0 && list1.add(ccodeHard)) {
												SetRaidAttributesBean.LOGGER.trace("Element added to the list");
											}
										}
									}

								}
							}
							stripeSizeT = MaxviewUtil.calculateNVMeDefaultStripeSize(adapter,
									list1,
									raidLevel, this.stripeSize);
						}
					}
					String[] param = { stripeSizeT };
					nvmeDefaultStripeSizeTooltip =
							MaxviewUtil.getMsgNls("defaultNVMeStripeSizeExistingInfomationIconTooltip", param);
				}
			}

		}
		this.stripeSize = stripeSizeT;

	}

	/**
	 * Sets the orig size.
	 *
	 * @param origSize
	 *            the new orig size
	 */
	public void setOrigSize(String origSize) {
		this.origSize = null;
		if (origSize != null) {
			this.origSize = origSize;
		}
	}

	/**
	 * Sets the power management.
	 *
	 * @param powerManagement
	 *            the power management to set
	 */
	public void setPowerManagement(boolean powerManagement) {
		if (this.powerManagement != powerManagement) {
			this.powerManagement = powerManagement;
		}
	}

	/**
	 * Sets the read cache str.
	 *
	 * @param ac
	 *            the new read cache str
	 */
	public void setReadCacheStr(String ac) {
		this.readCacheStr = null;
		if (ac != null) {
			this.readCacheStr = ac;
		}
	}

	/**
	 * Sets the render acceleration method option.
	 *
	 * @param renderAccelerationMethodOption
	 *            the new render acceleration method option
	 */
	public void setRenderAccelerationMethodOption(boolean renderAccelerationMethodOption) {
		if (this.renderAccelerationMethodOption != renderAccelerationMethodOption) {
			this.renderAccelerationMethodOption = renderAccelerationMethodOption;
		}
	}

	/**
	 * Sets the render controller caching info icon.
	 *
	 * @param renderControllerCachingInfoIcon
	 *            the new render controller caching info icon
	 */
	public void setRenderControllerCachingInfoIcon(boolean renderControllerCachingInfoIcon) {
		if (this.renderControllerCachingInfoIcon != renderControllerCachingInfoIcon) {
			this.renderControllerCachingInfoIcon = renderControllerCachingInfoIcon;
		}
	}

	/**
	 * Sets the render encrypt SED based encryption tooltip.
	 *
	 * @param renderEncryptSEDBasedEncryptionTooltip
	 *            the new render encrypt SED based encryption tooltip
	 */
	public void setRenderEncryptSEDBasedEncryptionTooltip(boolean renderEncryptSEDBasedEncryptionTooltip) {
		if (this.renderEncryptSEDBasedEncryptionTooltip != renderEncryptSEDBasedEncryptionTooltip) {
			this.renderEncryptSEDBasedEncryptionTooltip = renderEncryptSEDBasedEncryptionTooltip;
		}
	}

	/**
	 * Sets the render SSD IO bypass option.
	 *
	 * @param renderSSDIOBypassOption
	 *            the new render SSD IO bypass option
	 */
	public void setRenderSSDIOBypassOption(boolean renderSSDIOBypassOption) {
		if (this.renderSSDIOBypassOption != renderSSDIOBypassOption) {
			this.renderSSDIOBypassOption = renderSSDIOBypassOption;
		}

	}

	/**
	 * Sets the sed based encryption configured.
	 *
	 * @param sedBasedEncryptionConfigured
	 *            the new sed based encryption configured
	 */
	public void setSedBasedEncryptionConfigured(boolean sedBasedEncryptionConfigured) {
		if (this.sedBasedEncryptionConfigured != sedBasedEncryptionConfigured) {
			this.sedBasedEncryptionConfigured = sedBasedEncryptionConfigured;
		}
	}

	/**
	 * Sets the SED Encrypt Data Option Disabled Reason Tooltip
	 *
	 * @param sedEncryptDataOptionDisabledReasonTooltip
	 *            the new SED Encrypt Data Option Disabled Reason Tooltip
	 */
	public void setSedEncryptDataOptionDisabledReasonTooltip(String sedEncryptDataOptionDisabledReasonTooltip) {

		this.sedEncryptDataOptionDisabledReasonTooltip = null;

		if (sedEncryptDataOptionDisabledReasonTooltip != null) {
			this.sedEncryptDataOptionDisabledReasonTooltip = sedEncryptDataOptionDisabledReasonTooltip;
		}
	}

	/**
	 * Sets the selected sub array count.
	 *
	 * @param selectedSubArrayCount
	 *            the new selected sub array count
	 */
	public void setSelectedSubArrayCount(int selectedSubArrayCount) {
		if (this.selectedSubArrayCount != selectedSubArrayCount) {
			this.selectedSubArrayCount = selectedSubArrayCount;
		}
	}

	/**
	 * Sets the selected sub array count list.
	 *
	 * @param list
	 *            the new selected sub array count list
	 */
	public void setSelectedSubArrayCountList(List<Integer> list) {
		this.selectedSubArrayCountList = null;
		if (list != null) {
			this.selectedSubArrayCountList = list;
		}
	}

	/**
	 * Sets the size.
	 *
	 * @param size
	 *            the new size
	 */
	public void setSize(String size) {
		this.size = null;
		if (size != null) {
			this.size = size;
		}
	}

	/**
	 * Sets the size in MB for exising array.
	 *
	 * @param sizeInMBForExistingArray
	 *            the new size in MB for exising array
	 */
	public void setSizeInMBForExisingArray(double sizeInMBForExistingArray) {
		if (this.sizeInMBForExistingArray != sizeInMBForExistingArray) {
			this.sizeInMBForExistingArray = sizeInMBForExistingArray;
		}
	}

	/**
	 * Sets the size val.
	 *
	 * @param sizeVal
	 *            the new size val
	 */
	public void setSizeVal(String sizeVal) {
		this.sizeVal = null;
		if (sizeVal != null) {
			this.sizeVal = sizeVal;
		}
	}

	/**
	 * Sets the skip init.
	 *
	 * @param skipInit
	 *            the new skip init
	 */
	public void setSkipInit(boolean skipInit) {
		if (skipInit) {
			SetRaidAttributesBean.LOGGER.trace("skipInit is false");
		}
		this.skipInit.set(skipInit);
	}

	/**
	 * Sets the smart array controller.
	 *
	 * @param smartArrayController
	 *            the smartArrayController to set
	 */
	public void setSmartArrayController(boolean smartArrayController) {
		if (this.smartArrayController != smartArrayController) {
			this.smartArrayController = smartArrayController;
		}
	}

	/**
	 * Sets the smart HBA supported.
	 *
	 * @param smartHBASupported
	 *            the new smart HBA supported
	 */
	public void setSmartHBASupported(boolean smartHBASupported) {
		if (this.smartHBASupported != smartHBASupported) {
			this.smartHBASupported = smartHBASupported;
		}
	}

	/**
	 * Sets the stripe map.
	 *
	 * @param map
	 *            the map
	 */
	public void setStripeMap(Map<String, String> map) {
		this.stripeMap = null;
		if (map != null) {
			this.stripeMap = map;
		}
	}

	/**
	 * Sets the stripe size.
	 *
	 * @param arg
	 *            the new stripe size
	 */
	public void setStripeSize(String arg) {
		this.stripeSize = null;
		if (arg != null) {
			this.stripeSize = arg;
		}
	}

	/**
	 * Sets the stripe size list.
	 *
	 * @param list
	 *            the new stripe size list
	 */
	public void setStripeSizeList(List<String> list) {
		this.stripeSizeList = null;
		if (list != null) {
			this.stripeSizeList = list;
		}
	}

	/**
	 * Ensures appropriate transition of values from one metric(GB,MB) to
	 * another while changing units (ie converting GB to MB).
	 */

	public void setValChange() {
		SetRaidAttributesBean raidAttributesBean =
				(SetRaidAttributesBean) BackingBean.getBackingBean("setRaidAttributesBean");
		double newSize = 0;
		String comma = ",";

		// status var shows whether there is a
		// "," separator or not
		boolean status = false;
		if (raidAttributesBean.getSize() != null) {
			status = raidAttributesBean.getSize().contains(comma);
		}
		/*
		 * Conversion will wont work if user put a wrong value for size
		 * so adding check for this
		 * : if(size is not null & size is not empty)
		 */
		if ((this.getSize() != null) && !this.getSize().isEmpty()) {
			// Where the locale uses a decimal comma, its grouping separators are stripped and the
			// comma turned into '.', as Double.parseDouble accepts only '.'.
			DecimalFormatSymbols symbols = ((DecimalFormat) getFormatter()).getDecimalFormatSymbols();
			if (status && symbols.getDecimalSeparator() == ',') {
				newSize = Double.parseDouble(raidAttributesBean.getSize()
						.replace(String.valueOf(symbols.getGroupingSeparator()), "").replace(',', '.'));
			} else if (status) {
				newSize = Double.parseDouble(raidAttributesBean.getSize().replaceAll(",", ""));
			} else {
				newSize = Double.parseDouble(raidAttributesBean.getSize());
			}

			if (this.sizeVal.equalsIgnoreCase("GB")) {
				if (!Double.isInfinite(newSize) && !Double.isNaN(newSize)) {
					if (this.sizeValStatus.equalsIgnoreCase("MB")) {
						newSize = newSize / 1024;
						raidAttributesBean.setSize(Double.toString(newSize));
						if (!this.isSizeChanged.get()) {
							this.origSize = this.getSize();
						}
						this.sizeValStatus = "GB";
					}
					if (this.sizeValStatus.equalsIgnoreCase("TB")) {
						newSize = newSize * 1024;
						raidAttributesBean.setSize(Double.toString(newSize));
						if (!this.isSizeChanged.get()) {
							this.origSize = this.getSize();
						}
						this.sizeValStatus = "GB";
					}
				}
			} else if (this.sizeVal.equalsIgnoreCase("MB")) {
				if (!Double.isInfinite(newSize) && !Double.isNaN(newSize)) {
					if (this.sizeValStatus.equalsIgnoreCase("GB")) {
						newSize = newSize * 1024;
						raidAttributesBean.setSize(Double.toString(newSize));
						if (!this.isSizeChanged.get()) {
							this.origSize = this.getSize();
						}
						this.sizeValStatus = "MB";
					} else if (this.sizeValStatus.equalsIgnoreCase("TB")) {
						newSize = MaxViewConstants.BYTES_PER_MEGABYTE.longValue() * newSize;
						raidAttributesBean.setSize(Double.toString(newSize));
						if (!this.isSizeChanged.get()) {
							this.origSize = this.getSize();
						}
						this.sizeValStatus = "MB";
					}
				}

			} else {
				if (!Double.isInfinite(newSize) && !Double.isNaN(newSize)) {
					if (this.sizeValStatus.equalsIgnoreCase("GB")) {
						newSize = newSize / 1024;
						raidAttributesBean.setSize(Double.toString(newSize));
						if (!this.isSizeChanged.get()) {
							this.origSize = this.getSize();
						}
						this.sizeValStatus = "TB";
					}
					if (this.sizeValStatus.equalsIgnoreCase("MB")) {
						newSize = newSize / MaxViewConstants.BYTES_PER_MEGABYTE;
						raidAttributesBean.setSize(Double.toString(newSize));
						if (!this.isSizeChanged.get()) {
							this.origSize = this.getSize();
						}
						this.sizeValStatus = "TB";
					}

				}
			}
		} else {
			if (status) {
				newSize = Double.parseDouble(this.getOrigSize().replaceAll(",", ""));
			} else {
				newSize = Double.parseDouble(this.getOrigSize());
			}

			if (this.sizeVal.equalsIgnoreCase("GB")) {
				if (!Double.isInfinite(newSize) && !Double.isNaN(newSize)) {
					if (this.sizeValStatus.equalsIgnoreCase("MB")) {
						newSize = newSize / 1024;
						this.origSize = Double.toString(newSize);
						this.sizeValStatus = "GB";
					}
					if (this.sizeValStatus.equalsIgnoreCase("TB")) {
						newSize = newSize * 1024;
						this.origSize = Double.toString(newSize);
						this.sizeValStatus = "GB";
					}
				}
			} else if (this.sizeVal.equalsIgnoreCase("MB")) {
				if (!Double.isInfinite(newSize) && !Double.isNaN(newSize)) {
					if (this.sizeValStatus.equalsIgnoreCase("GB")) {
						newSize = newSize * 1024;
						this.origSize = Double.toString(newSize);
						this.sizeValStatus = "MB";
					} else if (this.sizeValStatus.equalsIgnoreCase("TB")) {
						newSize = MaxViewConstants.BYTES_PER_MEGABYTE.longValue() * newSize;
						this.origSize = Double.toString(newSize);
						this.sizeValStatus = "MB";
					}
				}

			} else {
				if (!Double.isInfinite(newSize) && !Double.isNaN(newSize)) {
					if (this.sizeValStatus.equalsIgnoreCase("GB")) {
						newSize = newSize / 1024;
						this.origSize = Double.toString(newSize);
						this.sizeValStatus = "TB";
					}
					if (this.sizeValStatus.equalsIgnoreCase("MB")) {
						newSize = newSize / MaxViewConstants.BYTES_PER_MEGABYTE;
						this.origSize = Double.toString(newSize);
						this.sizeValStatus = "TB";
					}

				}
			}
		}
		try {
			WizardBean bean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");
			int selectedEntryIndex = bean.getCurrentPageIndex();
			for (int i = selectedEntryIndex + 1; i < bean.getCurrentBackingBeans().size(); i++) {
				if (bean.getCurrentBackingBeans().get(i).isVisited()) {
					bean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) bean.getNavList().get(i))
						.setShowImage(false);

			}
			this.setChanged(true);
		} catch (IndexOutOfBoundsException e) {
			LOGGER.error(e);
		}
	}

	/**
	 * Sets the verify with OS.
	 *
	 * @param verifyWithOS
	 *            the verify with OS to set
	 */
	public void setVerifyWithOS(boolean verifyWithOS) {
		if (this.verifyWithOS != verifyWithOS) {
			this.verifyWithOS = verifyWithOS;
		}
	}

	/**
	 * Sets the windows OS.
	 *
	 * @param windowsOS
	 *            the new windows OS
	 */
	public void setWindowsOS(boolean windowsOS) {
		if (this.windowsOS != windowsOS) {
			this.windowsOS = windowsOS;
		}
	}

	/**
	 * Sets the write cache enabled disabled.
	 *
	 * @param flag
	 *            the new write cache enabled disabled
	 */
	public void setWriteCacheEnabledDisabled(boolean flag) {
		if (flag) {
			SetRaidAttributesBean.LOGGER.trace("flag is false");
		}
		if (!flag) {
			this.setWriteCacheStr("Disabled");
		}

	}

	/**
	 * Sets the write cache str.
	 *
	 * @param ac
	 *            the new write cache str
	 */
	public void setWriteCacheStr(String ac) {
		this.writeCacheStr = null;
		if (ac != null) {
			this.writeCacheStr = ac;
		}
	}

	/**
	 * Make sure that the amount of stripes that need to be written does not
	 * exceed the given limit specified by majorCycle.
	 *
	 * @param stripeSizeList
	 *            the stripe size list
	 * @param majorCycle
	 *            the major cycle
	 * @param noOfSelectedDrives
	 *            the no of selected drives
	 */
	private void validateStripesLimit(final ArrayList<String> stripeSizeList,
			final long majorCycle, final int noOfSelectedDrives) {

		long desiredStripes = majorCycle / (1024 * noOfSelectedDrives);

		if (desiredStripes <= Long.MIN_VALUE || desiredStripes >= Long.MAX_VALUE) {
			SetRaidAttributesBean.LOGGER.trace("long value overflow");
		}

		for (final Iterator<String> it =
				stripeSizeList.iterator(); it.hasNext(); /* remove below */) {
			String s = it.next();
			Long l = Long.parseLong(s);
			if (l > desiredStripes) {
				it.remove();
			}
		}
	}

	/**
	 * Valid Size.
	 *
	 * @param number
	 *            the number
	 * @return true, if successful
	 */
	public boolean validSize(String number) {
		synchronized (LOCK) {
			String bigDecimalString;
			if (number == null) {
				return false;
			}

			try {
				bigDecimalString = new BigDecimal(number).toString();
			} catch (NumberFormatException e) {
				bigDecimalString = number;
			}
			// Only digits and separators are allowed
			if (!Pattern.matches("^[0-9,.]*$", bigDecimalString)) {
				return false;
			}

			boolean validSizeFormat = true;
			WizardBean wizardBean =
					(WizardBean) BackingBean.getBackingBean("wizardBean");

			SelectCreationTypeBean selectCreationTypeBean =
					(SelectCreationTypeBean) BackingBean.getBackingBean("selectCreationTypeBean");
			String sizeUnit = this.getSizeVal();

			SelectRaidMembersBean selectRaidMembersBean =
					(SelectRaidMembersBean) BackingBean.getBackingBean("selectRaidMembersBean");

			SelectArraysBean selectArraysBean =
					(SelectArraysBean) BackingBean.getBackingBean("selectArraysBean");

			// Alphabetic characters are not allowed
			try {

				DecimalFormat decim =
						(DecimalFormat) this.getFormatter();

				DecimalFormatSymbols symbols =
						decim.getDecimalFormatSymbols();
				decim.setDecimalFormatSymbols(symbols);
				char decimalSeparatorAsChar = symbols
						.getDecimalSeparator();
				String decimalSeparatorAsString = Character.toString(decimalSeparatorAsChar);
				char groupingseperator = symbols.getGroupingSeparator();
				String groupingSep = Character.toString(groupingseperator);
				int decimalSeparatorCount = 0;
				String[] strSplit = new String[2];
				if (decimalSeparatorAsString.equals(".") && (number.contains("."))) {

					decimalSeparatorCount =
							number.split("\\" + decimalSeparatorAsString, -1).length - 1;
					strSplit = number.split("\\" + decimalSeparatorAsString);

				} else if (number.contains(decimalSeparatorAsString)) {

					decimalSeparatorCount =
							number.split(",", -1).length - 1;
					strSplit = number.split(decimalSeparatorAsString);

				}

				if (strSplit.length > 1
						&& (strSplit[1] != null && strSplit[1].matches("^[0]+$"))) {
					number = strSplit[0];
				}

				// Only one decimal separator is allowed
				if ((decimalSeparatorCount > 1) || (number != null) && number.contains(groupingSep)) {
					validSizeFormat = false;
				}
			} catch (PatternSyntaxException ex) {

				validSizeFormat = false;
			}

			if ((number == null) || number.equals("") ||
					number.equals("0") ||
					!validSizeFormat) {
				return false;
			}

			String tempSize =
					this.getSize();

			try {
				double newSize1 = 0;

				double maxSize = 0;
				RaidObjectSize raidObjectSize =
						new RaidObjectSize(this.sizeInMB.get());

				String maxLogicalSize = raidObjectSize.getDisplayString(RaidObjectSize.GIGABYTES);
				double newMaxSize = 0;

				DecimalFormat decim =
						(DecimalFormat) this.getFormatter();

				DecimalFormatSymbols symbols =
						decim.getDecimalFormatSymbols();
				decim.setDecimalFormatSymbols(symbols);

				newMaxSize = decim.parse(maxLogicalSize).doubleValue();
				if (sizeUnit.equalsIgnoreCase("GB")) {
					maxLogicalSize =
							Double.toString(newMaxSize);
					newSize1 = RaidObjectSize.parse(tempSize, RaidObjectSize.GIGABYTES, RaidObjectSize.MEGABYTES).doubleValue();
					maxSize = RaidObjectSize.parse(maxLogicalSize, RaidObjectSize.GIGABYTES, RaidObjectSize.MEGABYTES).doubleValue();
				} else if (sizeUnit.equalsIgnoreCase("MB")) {
					newMaxSize = newMaxSize * 1024;
					maxLogicalSize =
							Double.toString(newMaxSize);
					newSize1 = RaidObjectSize.parse(tempSize, RaidObjectSize.MEGABYTES, RaidObjectSize.MEGABYTES).doubleValue();
					maxSize = RaidObjectSize.parse(maxLogicalSize, RaidObjectSize.MEGABYTES, RaidObjectSize.MEGABYTES).doubleValue();
				} else {

					newMaxSize = newMaxSize / 1024;
					maxLogicalSize =
							Double.toString(newMaxSize);
					newSize1 = RaidObjectSize.parse(tempSize, RaidObjectSize.TERABYTES, RaidObjectSize.MEGABYTES).doubleValue();
					maxSize = RaidObjectSize.parse(maxLogicalSize, RaidObjectSize.TERABYTES, RaidObjectSize.MEGABYTES).doubleValue();
				}

				boolean val = this.isSizeChangedFromDefault();
				if (val) {
					if (wizardBean.isSmartArrayController()) {
						if (selectCreationTypeBean.getCreationType().equalsIgnoreCase
								(MaxviewUtil.getMsgNls().getString("createLogicalOnNewArray"))) {
							if (selectRaidMembersBean.getSelectedDrives().get(0)
									.getBlockSizeAsString().equalsIgnoreCase("4K")) {
								if (newSize1 < 128) {
									return false;
								}
							}
						}

						if (wizardBean.isSmartArrayController()) {
							if (selectCreationTypeBean.getCreationType().equalsIgnoreCase
									(MaxviewUtil.getMsgNls().getString("createLogicalOnNewArray"))) {
								if (selectRaidMembersBean.getSelectedDrives().get(0)
										.getBlockSizeAsString().equalsIgnoreCase("512")) {
									if (newSize1 < 16) {
										return false;
									}
								}
							}
						}

						if (wizardBean.isSmartArrayController()) {
							if (selectCreationTypeBean.getCreationType().equalsIgnoreCase
									(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
								if (selectArraysBean.getSelectedLDrives().get(0)
										.getBlockSizeAsString().equalsIgnoreCase("4K")) {
									if (newSize1 < 128) {
										return false;
									}
								}
							}
						}

						if (wizardBean.isSmartArrayController()) {
							if (selectCreationTypeBean.getCreationType().equalsIgnoreCase
									(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"))) {
								if (selectArraysBean.getSelectedLDrives().get(0)
										.getBlockSizeAsString().equalsIgnoreCase("512")) {
									if (newSize1 < 16) {
										return false;
									}
								}
							}
						}
					}

					if (!wizardBean.isSmartArrayController()) {
						if (newSize1 < 20) {
							return false;
						}
					}

					if (newSize1 > maxSize) {
						return false;
					}
				}
				return true;
			} catch (ParseException e) {
				return false;
			}
		}
	}

	/**
	 * Gets the ssd opo str.
	 *
	 * @return the ssdOPOStr
	 */
	public String getSsdOPOStr() {
		return ssdOPOStr;
	}

	/**
	 * Sets the ssd opo str.
	 *
	 * @param ssdOPOStr
	 *            the ssdOPOStr to set
	 */
	public void setSsdOPOStr(String ssdOPOStr) {
		this.ssdOPOStr = null;
		if (ssdOPOStr != null) {
			this.ssdOPOStr = ssdOPOStr;
		}
	}

	public String getNvmeDefaultStripeSizeTooltip() {
		return nvmeDefaultStripeSizeTooltip;
	}

	public void setNvmeDefaultStripeSizeTooltip(String nvmeDefaultStripeSizeTooltip) {
		this.nvmeDefaultStripeSizeTooltip = null;
		if (nvmeDefaultStripeSizeTooltip != null) {
			this.nvmeDefaultStripeSizeTooltip = nvmeDefaultStripeSizeTooltip;
		}
	}

	/**
	 * To retrieve the value to render or not
	 * 
	 * @return the renderNVMeDefaultStripeSizeInfoIcon
	 */
	public boolean isRenderNVMeDefaultStripeSizeInfoIcon() {
		return renderNVMeDefaultStripeSizeInfoIcon;
	}

	/**
	 * To set the flag to render the info icon
	 * 
	 * @param renderNVMeDefaultStripeSizeInfoIcon
	 *            the renderNVMeDefaultStripeSizeInfoIcon to set
	 */
	public void setRenderNVMeDefaultStripeSizeInfoIcon(
			boolean renderNVMeDefaultStripeSizeInfoIcon) {
		if (this.renderNVMeDefaultStripeSizeInfoIcon != renderNVMeDefaultStripeSizeInfoIcon) {
			this.renderNVMeDefaultStripeSizeInfoIcon = renderNVMeDefaultStripeSizeInfoIcon;
		}
	}

}
