/*
 * Decides, for the node selected in the enterprise tree, which logical-device ribbon links
 * (create, set properties, expand or migrate, move, locate, delete, force online, erase) are
 * disabled and which localized reason goes with each. It keeps eight volatile flags and nine
 * reason strings, and the getters expose them. assignDisabledReason dispatches on the node type
 * and checks the access level. It then calls a blanket helper that disables links with a common or
 * state-specific reason, and only after that runs the per-link evaluators. Each evaluator clears
 * its own reason and walks a priority chain in which a matching condition disables its link and
 * writes the message; a finally block re-enables the link when it is still disabled but no reason
 * was written. Order matters: a blanket call made after the evaluators would overwrite their
 * result, and in some evaluators later blocks overwrite earlier ones. Force-online evaluation is
 * serialized on a static lock that every instance shares.
 */
package com.bratavik.maxview.ldisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArrays;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.connector.ConnectorHelper;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.TreeMap;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.primefaces.model.TreeNode;

public class LDRibbonBean {

  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
  /**
   * Every link flag starts true, so each link reads as disabled until an evaluation or a setter
   * clears it. Volatile makes a flag written on one request thread visible to a later read on
   * another thread.
   */
  private volatile boolean disableDeleteVDLink = true;
  private volatile boolean disableSetPropVDLink = true;
  private volatile boolean disableEraseVDLink = true;
  private volatile boolean disableExpandVDLink = true;
  private volatile boolean disableLocateVDLink = true;
  private volatile boolean disableCreateVDLink = true;
  private volatile boolean disableForceOnlineLogicalDeviceLink = true;
  private volatile boolean disableMoveLogicalLink = true;
  /**
   * Only setLogicalEncrypted writes this flag; none of the evaluations in this class read it or
   * change it.
   */
  private volatile boolean logicalEncrypted;
  /**
   * Reasons start as empty strings. Each per-link evaluator treats an empty reason as "no rule
   * matched", and its finally block turns that into an enabled link.
   */
  private volatile String createLogicalDeviceDisabledReason = "";
  private volatile String setPropertiesLogicalDeviceDisabledReason = "";
  private volatile String expandLogicalDeviceDisabledReason = "";
  private volatile String moveLogicalDeviceDisabledReason = "";
  private volatile String verifyLogicalDeviceDisabledReason = "";
  private volatile String locateLogicalDeviceDisabledReason = "";
  private volatile String deleteLogicalDeviceDisabledReason = "";
  private volatile String forceOnlineLogicalDeviceDisabledReason = "";
  private volatile String eraseLogicalDeviceDisabledReason = "";
  /**
   * Cached result of isAllLinkDisabled, which rewrites it on every call.
   */
  private volatile boolean allLinkDisabled;
  /**
   * Static, so the force-online evaluation of every instance of this class synchronizes on this
   * one monitor, not on a per-instance object.
   */
  private static final Object LOCK = new Object();

  /**
   * Compares the unused space, parsed as a long, with a fixed threshold chosen by block size, and
   * the test is strictly greater than. With "512", "16777217" passes and "16777216" fails; with
   * "4K" (any case) the bar is 134217728. Any other block-size string returns false without
   * parsing. A non-numeric uSpace makes Long.parseLong throw NumberFormatException out of this
   * method.
   */
  private boolean arrayHasMinimumFreeSpace(String blcksize, String uSpace) {

    if (blcksize.equalsIgnoreCase("512")) {
      if (Long.parseLong(uSpace) > 16777216L) {
        return true;
      }
    } else if (blcksize.equalsIgnoreCase("4K")) {
      if (Long.parseLong(uSpace) > 134217728L) {
        return true;
      }
    }
    return false;

  }

  /**
   * This method assigning the disabled reason for all ribbon icons in logical disk page.
   *
   * @param treeNode
   */
  public void assignDisabledReason(TreeNode treeNode) {
    // Dispatches on the node type, compared case-insensitively; a type that matches no branch
    // changes nothing, so the previous flags and reasons stay. For device nodes the sequence is
    // fixed: access level first, then a blanket helper that disables links with a common reason,
    // then the per-link evaluators that may re-enable their own link. Calling the blanket helper
    // last would wipe out what the evaluators decided.
    if (treeNode == null) {
      LOGGER.trace("treeNode is null");
    }
    // The "enter" node carries no RAID object, so the RAID system comes from the local managed
    // system found through Launch. When there is no such system, or it has no RAID system, nothing
    // changes apart from a debug log.
    if (treeNode.getType().equalsIgnoreCase("enter")) {
      ManagedSystem ms = Launch.getLaunch().getManagedSystems().findLocalManagedSystem();
      if (ms != null) {
        RaidSystem raidSystem = ms.getRaidSystemForTree();
        if (raidSystem == null) {
          LOGGER.debug("raid system value is null");
        } else {
          // check for access level
          int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);

          // Only access level 1 gets per-node checks; any other level disables all eight links
          // with the single non-admin reason.
          if (accessLevel != 1) {
            nonAdminDisabledReason();
          } else {
            // Passing false disables the force-online link as well. No per-link evaluator runs for
            // this node, so every link stays disabled with the common reasons.
            invalidSelectedNodeDisabledReason(false);
          }
        }
      }
    } else if (treeNode.getType().equalsIgnoreCase("host")) {
      // A host node's data holds the ManagedSystem itself, which is cast directly. Its RAID system
      // decides the access level exactly as for the enterprise node, and again no link is
      // re-enabled.
      ManagedSystem ms = (ManagedSystem) ((MaxViewNode) treeNode.getData())
          .getRaidObject();
      RaidSystem raidSystem = ms.getRaidSystemForTree();
      if (raidSystem == null) {
        LOGGER.debug("raid system value is null");
      } else {
        // check for access level
        int accessLevel = ServerCommunicator.getInstance().getAccessLevel(raidSystem);

        if (accessLevel != 1) {
          this.nonAdminDisabledReason();
        } else {
          this.invalidSelectedNodeDisabledReason(false);
        }
      }
    } else if (treeNode.getType().equalsIgnoreCase("Controller")) {
      // For a controller node the RAID object is the adapter itself, so the same object serves as
      // both raidObject and ca below.
      RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData())
          .getRaidObject();
      CcodeAdapter ca = (CcodeAdapter) raidObject;

      int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ca.getRaidSystem());

      if (accessLevel != 1) {
        this.nonAdminDisabledReason();
      } else {
        // When the adapter supports 259 and its additional status is 0, all links stay disabled
        // from the blanket call. Only the create reason is replaced with the accelerator-offline
        // message, and none of the other controller checks run.
        if (ca.supports(259) && ca.getControllerAdditionalStatus() == 0) {
          this.invalidSelectedNodeDisabledReason(false);
          this.setDisableCreateVDLink(true);
          this.createLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
              .getString("ribbonIconAcceleratorOfflineDisabledReason");
        } else {
          // A SED status containing "Waiting On Controller Password" (any case) takes priority
          // over the NVMe and lock checks. Because the object is an adapter,
          // waitingOnControllerPasswordReason rewrites only the create reason;
          // featureNotSupportedDisabledReason may then swap the erase or move reason for the
          // feature message.
          if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
              ca.getControllerSEDEncryptionStatus())) {
            invalidSelectedNodeDisabledReason(false);
            this.waitingOnControllerPasswordReason(raidObject,
                ca.getControllerSEDEncryptionStatus());
            this.featureNotSupportedDisabledReason(ca);
          } else {
            // Any of the three NVMe reboot flags puts the reboot message on create. Every link
            // stays disabled because nothing in this branch re-enables one.
            if (ca.isUnconfiguredPCIeNVMeDriveRebootRequired()
                || ca.isConfiguredPCIeNVMeDriveRebootRequired()
                || ca.isNvmeDriveCongigurationChangedRebootReason()) {
              invalidSelectedNodeDisabledReason(false);
              this.managedNVMeDrivesRebootReason(raidObject);
              this.featureNotSupportedDisabledReason(ca);
            } else if (ca.isEncryptionControllerLocked()) {
              // check for controller locked
              invalidSelectedNodeDisabledReason(false);
              // A locked encryption controller still gets the feature checks, but create is then
              // pinned as disabled with the controller-locked message instead of being evaluated.
              this.featureNotSupportedDisabledReason(ca);
              this.setDisableCreateVDLink(true);
              this.createLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("logicalRibbonIconCreateVDControllerLockedDisabledReason");
            } else {
              // Normal controller path. After the blanket disable and the feature checks, only
              // createLDRibbonIconDisabledReason can re-enable a link. The other seven stay
              // disabled with their common reasons.
              invalidSelectedNodeDisabledReason(false);
              this.featureNotSupportedDisabledReason(ca);
              this.createLDRibbonIconDisabledReason(ca, null, raidObject);
            }

          }

        }
      }
      // Runs after the access branch for admins and non-admins alike. A display name containing
      // "Lockup Error" or "Failed" therefore replaces every reason set above with the common ones,
      // plus a lockup or failure message on create. When both words appear, the lockup message is
      // used.
      if (MaxviewUtil.containsIgnoreCase("Lockup Error", ca.getDisplayName())
          || MaxviewUtil.containsIgnoreCase("Failed", ca.getDisplayName())) {
        //check for controller lockup error and failed
        String disabledReason = null;
        if (MaxviewUtil.containsIgnoreCase("Lockup Error", ca.getDisplayName())) {
          disabledReason = MaxviewUtil.getMsgNls()
              .getString("controllerLockupErrorDisabledReason");
        } else {
          disabledReason = MaxviewUtil.getMsgNls().getString("controllerFailedDisabledReason");
        }
        this.controllerLockupErrorOrFailedDisabledReason(disabledReason);
      }
    } else if (treeNode.getType().equalsIgnoreCase("Array")) {
      // For an array node the RAID object is a CcodeArray. Its adapter supplies the access level,
      // the accelerator test and the feature checks.
      RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData())
          .getRaidObject();
      CcodeAdapter ca = (CcodeAdapter) ((CcodeArray) raidObject).getAdapter();
      CcodeArray ccodeArray = (CcodeArray) raidObject;
      int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ca.getRaidSystem());
      if (accessLevel != 1) {
        this.nonAdminDisabledReason();
      } else {
        // Same accelerator-offline rule as for a controller: everything stays disabled and only
        // the create reason changes.
        if (ca.supports(259) && ca.getControllerAdditionalStatus() == 0) {
          this.invalidSelectedNodeDisabledReason(false);
          this.setDisableCreateVDLink(true);
          this.createLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
              .getString("ribbonIconAcceleratorOfflineDisabledReason");
        } else {
          // For an array object waitingOnControllerPasswordReason takes its non-adapter path.
          // Every link except locate gets the SED waiting reason there, and locate keeps the
          // common reason from the blanket call.
          if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
              ca.getControllerSEDEncryptionStatus())) {
            this.invalidSelectedNodeDisabledReason(false);
            waitingOnControllerPasswordReason(raidObject,
                ca.getControllerSEDEncryptionStatus());
            this.featureNotSupportedDisabledReason(ca);
          } else if (ca.isUnconfiguredPCIeNVMeDriveRebootRequired()
              || ca.isConfiguredPCIeNVMeDriveRebootRequired()
              || ca.isNvmeDriveCongigurationChangedRebootReason()) {
            // The NVMe reboot path disables all eight links, locate included, with the reboot
            // message on every reason.
            this.invalidSelectedNodeDisabledReason(false);
            managedNVMeDrivesRebootReason(raidObject);
            this.featureNotSupportedDisabledReason(ca);
          } else {
            // Create is evaluated against this array. Erase is evaluated with a null logical
            // drive, so eraseLDRibbonIconDisabledReason takes its array-only branch; all other
            // links stay disabled.
            this.invalidSelectedNodeDisabledReason(false);
            this.featureNotSupportedDisabledReason(ca);
            this.createLDRibbonIconDisabledReason(ca, ccodeArray, raidObject);
            this.eraseLDRibbonIconDisabledReason(null, raidObject);
          }
        }
      }
    } else if (treeNode.getType().equalsIgnoreCase("vdisks")) {
      // A logical-device node is the only type that reaches the evaluators for set properties,
      // expand, move, force online, locate, erase and delete.
      RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData())
          .getRaidObject();
      CcodeAdapter ca = (CcodeAdapter) ((CcodeLogicalDrive) raidObject).getAdapter();
      CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObject;
      int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ca.getRaidSystem());
      if (accessLevel != 1) {
        this.nonAdminDisabledReason();
      } else {
        // Accelerator offline: every link except locate gets the accelerator message. Locate is
        // then evaluated on its own and may still be enabled.
        if (ca.supports(259) && ca.getControllerAdditionalStatus() == 0) {
          this.acceleratorOfflineDisabledReason(
              MaxviewUtil.getMsgNls().getString("ribbonIconAcceleratorOfflineDisabledReason"));
          this.locateLDRibbonIconDisabledReason(ccodeLogicalDrive);
        } else {
          if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
              ca.getControllerSEDEncryptionStatus())) {
            // No blanket call runs first here. The waiting helper sets seven links and eight
            // reasons itself, again leaving locate to locateLDRibbonIconDisabledReason.
            this.waitingOnControllerPasswordReason(raidObject,
                ca.getControllerSEDEncryptionStatus());
            locateLDRibbonIconDisabledReason(ccodeLogicalDrive);
          } else if (ca.isUnconfiguredPCIeNVMeDriveRebootRequired()
              || ca.isConfiguredPCIeNVMeDriveRebootRequired()
              || ca.isNvmeDriveCongigurationChangedRebootReason()) {
            // Reboot required for NVMe drives: the blanket call, then all eight links disabled
            // with the reboot message.
            this.invalidSelectedNodeDisabledReason(false);
            this.managedNVMeDrivesRebootReason(raidObject);
          } else {
            // Passing true leaves the force-online flag and reason untouched, so
            // forceOnlineLDRibbonIconDisabledReason decides them alone. Create is not evaluated
            // for a logical device and stays disabled with common reason 1.
            this.invalidSelectedNodeDisabledReason(true);
            // Each evaluator resets only its own reason and sets only its own flag. Swapping their
            // order therefore does not change the outcome.
            this.setPropertiesRibbonIconDisabledReason(ccodeLogicalDrive, raidObject);
            this.migrateLDRibbonIconDisabledReason(ccodeLogicalDrive, raidObject);
            this.moveLDRibbonIconDisabledReason(ccodeLogicalDrive, raidObject);
            this.forceOnlineLDRibbonIconDisabledReason(ccodeLogicalDrive, raidObject);
            this.locateLDRibbonIconDisabledReason(ccodeLogicalDrive);
            this.eraseLDRibbonIconDisabledReason(ccodeLogicalDrive, raidObject);
            deleteLDRibbonIconDisabledReason(raidObject);
          }
        }
      }
    } else if (treeNode.getType().equalsIgnoreCase("pdisks")) {
      // Physical-device, enclosure, connector and other-device nodes get only the blanket disable
      // plus the feature checks, so every link stays disabled for them.
      RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData())
          .getRaidObject();
      CcodeAdapter ca = (CcodeAdapter) ((CcodeHardDrive) raidObject).getAdapter();
      int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ca.getRaidSystem());
      if (accessLevel != 1) {
        this.nonAdminDisabledReason();
      } else {
        this.invalidSelectedNodeDisabledReason(false);
        this.featureNotSupportedDisabledReason(ca);
      }
    } else if (treeNode.getType().equalsIgnoreCase("Enclosure")) {
      RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData())
          .getRaidObject();
      CcodeAdapter ca = (CcodeAdapter) ((SESEnclosureDevice) raidObject).getAdapter();
      int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ca.getRaidSystem());
      if (accessLevel != 1) {
        this.nonAdminDisabledReason();
      } else {
        this.invalidSelectedNodeDisabledReason(false);
        this.featureNotSupportedDisabledReason(ca);
      }
    } else if (treeNode.getType().equalsIgnoreCase("Connectors")) {
      // A connector node carries a ConnectorHelper rather than a RAID object, and the adapter
      // comes from that helper.
      ConnectorHelper connectorHelper = (ConnectorHelper) ((MaxViewNode) treeNode.getData())
          .getHelper();
      CcodeAdapter ca = connectorHelper.getAdapter();
      int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ca.getRaidSystem());
      if (accessLevel != 1) {
        this.nonAdminDisabledReason();
      } else {
        this.invalidSelectedNodeDisabledReason(false);
        this.featureNotSupportedDisabledReason(ca);
      }
    } else if (treeNode.getType().equalsIgnoreCase("otherdevice")) {
      RaidObject raidObject = (RaidObject) ((MaxViewNode) treeNode.getData())
          .getRaidObject();
      // An "otherdevice" node's RAID object is cast straight to CcodeAdapter.
      CcodeAdapter ca = (CcodeAdapter) raidObject;
      int accessLevel = ServerCommunicator.getInstance().getAccessLevel(ca.getRaidSystem());
      if (accessLevel != 1) {
        this.nonAdminDisabledReason();
      } else {
        this.invalidSelectedNodeDisabledReason(false);
        this.featureNotSupportedDisabledReason(ca);
      }
    } else {
      // If any other node is selected from the tree, call this method.
      if (treeNode.getType().equalsIgnoreCase("MaxCachePool")) {
        // Container nodes (maxCache pool, arrays, logical and physical device lists) are resolved
        // through their parent. Any other node type leaves the state as it was.
        this.disabledReasonForIndividualNode(treeNode);
      } else if (treeNode.getType().equalsIgnoreCase("Arrays")) {
        this.disabledReasonForIndividualNode(treeNode);
      } else if (treeNode.getType().equalsIgnoreCase("LogicalDevices")) {
        this.disabledReasonForIndividualNode(treeNode);
      } else if (treeNode.getType().equalsIgnoreCase("PhysicalDevices")) {
        this.disabledReasonForIndividualNode(treeNode);
      }
    }
  }

  /**
   * Disables seven links and writes the given text into eight reasons, verify included. The locate
   * flag and reason are left untouched for the caller to evaluate. A null reason is only traced
   * and is still stored.
   */
  private void acceleratorOfflineDisabledReason(String reason) {
    if (reason == null) {
      LOGGER.trace("message is null");
    }
    this.setDisableDeleteVDLink(true);
    this.setDisableEraseVDLink(true);
    this.setDisableExpandVDLink(true);
    this.setDisableMoveLogicalLink(true);
    this.setDisableSetPropVDLink(true);
    this.setDisableCreateVDLink(true);
    this.setDisableForceOnlineLogicalDeviceLink(true);
    this.createLogicalDeviceDisabledReason = reason;
    this.setPropertiesLogicalDeviceDisabledReason = reason;
    this.expandLogicalDeviceDisabledReason = reason;
    this.moveLogicalDeviceDisabledReason = reason;
    this.verifyLogicalDeviceDisabledReason = reason;
    this.eraseLogicalDeviceDisabledReason = reason;
    this.deleteLogicalDeviceDisabledReason = reason;
    this.forceOnlineLogicalDeviceDisabledReason = reason;
  }

  /**
   * Only a Controller parent supplies an adapter and an access level. For any other parent,
   * accessLevel stays 1 and ca stays null, so the links are disabled with the common reasons and
   * no feature check runs.
   */
  private void disabledReasonForIndividualNode(TreeNode treeNode) {
    CcodeAdapter ca = null;
    int accessLevel = 1;
    TreeNode parent = treeNode.getParent();
    if (parent.getType().equalsIgnoreCase("Controller")) {
      RaidObject raidObject = (RaidObject) ((MaxViewNode) parent.getData())
          .getRaidObject();
      ca = (CcodeAdapter) raidObject;
      accessLevel = ServerCommunicator.getInstance().getAccessLevel(ca.getRaidSystem());
    }
    if (accessLevel != 1) {
      this.nonAdminDisabledReason();
    } else {
      this.invalidSelectedNodeDisabledReason(false);
      if (ca != null) {
        this.featureNotSupportedDisabledReason(ca);
      }
    }
  }

  /**
   * The blanket call with false disables all eight links with the common reasons; then only the
   * create reason is replaced with the lockup or failure text.
   */
  private void controllerLockupErrorOrFailedDisabledReason(String reason) {
    if (reason == null) {
      LOGGER.trace("Messsage is null");
    }
    this.invalidSelectedNodeDisabledReason(false);
    this.setDisableCreateVDLink(true);
    this.createLogicalDeviceDisabledReason = reason;
  }

  /**
   * This method assigning the disabled reason for create logical device ribbon icon in logical disk
   * page.
   *
   * @param ca
   * @param array
   * @param raidObject
   */
  private void createLDRibbonIconDisabledReason(CcodeAdapter ca,
      CcodeArray array, Object raidObject) {
    // Clears the create reason, then walks a priority chain in which a matching condition disables
    // create and writes its message. If no condition matched, the finally block re-enables create
    // because the reason is still empty. The runtime type of raidObject picks the adapter chain or
    // the array chain, and the array argument is read only in the array chain.
    if (ca == null) {
      LOGGER.trace("ccodeAdapter is null");
    }
    if (array == null) {
      LOGGER.trace("ccodeArray is null");
    }
    if (raidObject == null) {
      LOGGER.trace("raidObject is null");
    }
    // Clearing the reason here is what lets the finally block tell "no rule matched" apart from a
    // link that a rule blocked.
    this.createLogicalDeviceDisabledReason = "";
    try {
      // Without support for 203, create is disabled as feature-not-supported and no other
      // condition is examined.
      if (ca.supports(203)) {
        // check for logical devices in abnormal state
        if (ca.isContainsLogicalDeviceInAbnormalState()) {
          this.setDisableCreateVDLink(true);
          // An abnormal logical device on the adapter blocks create before any other rule. A
          // dirty-cache flush failure picks the combined message; otherwise reason 8 is used.
          if (ca.isDirtyCacheFlushFailures()) {
            this.createLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
          } else {
            this.createLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("logicalRibbonIconCreateVDDisabledReason8");
          }
        } else {
          // check createLogicalDevice option various cases
          if (raidObject instanceof CcodeAdapter) {
            // On adapters without 259, create needs at least one connector in RAID or mixed mode.
            // An empty list disables create with that reason, and the slot and capacity tests
            // inside are skipped.
            if (!ca.supports(259)) {
              List<SASConnector> raidModeConnectorsList = ca
                  .getConnectorsInRaidOrMixedMode();
              if (raidModeConnectorsList.size() > 0) {
                // check for free logicalDevice slot present in adapter
                if (!ca.hasLogicalDriveSlotAvailable()) {
                  // A full logical-drive slot table blocks create whatever capacity exists.
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("logicalRibbonIconCreateVDDisabledReason1");
                } else {
                  // check for adapter has no ready drives and no arrays with free space
                  if ((ca.getCompleteReadyDriveMap()
                      .isEmpty()) && !hasArraysWithFreeSpace(ca)) {
                    // With a free slot, create is blocked only when the adapter has no ready
                    // drives and hasArraysWithFreeSpace also finds nothing. For example, one ready
                    // drive, or one data array with enough unused space, keeps create enabled.
                    this.setDisableCreateVDLink(true);
                    this.createLogicalDeviceDisabledReason =
                        MaxviewUtil.getMsgNls()
                            .getString("logicalRibbonIconCreateVDDisabledReason2");
                  }
                }
              } else {
                this.setDisableCreateVDLink(true);
                this.createLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls()
                        .getString("physicalRibbonIconInitializePDDisabledReason6");
              }
            }
            // On 259 adapters the connector-mode test is skipped and only the slot and capacity
            // tests apply; the two 259 branches never both run.
            if (ca.supports(259)) {
              // check for free logicalDevice slot present in adapter
              if (!ca.hasLogicalDriveSlotAvailable()) {
                this.setDisableCreateVDLink(true);
                this.createLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls()
                        .getString("logicalRibbonIconCreateVDDisabledReason1");
              } else {
                // check for adapter has no ready drives and no arrays with free space
                if ((ca.getCompleteReadyDriveMap()
                    .isEmpty()) && !hasArraysWithFreeSpace(ca)) {
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("logicalRibbonIconCreateVDDisabledReason2");
                }
              }
            }
          } else if (raidObject instanceof CcodeArray) {
            // check for free logicalDevice slot present in adapter
            if (!ca.hasLogicalDriveSlotAvailable()) {
              // For an array node the adapter's slot table is checked first, then the array's own
              // rules. The first rule that matches supplies the only reason.
              this.setDisableCreateVDLink(true);
              this.createLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCreateVDDisabledReason1");
            } else {
              if (!array.canCreateLogicalDrive()) {
                // The array itself must report that a logical drive can be created in it.
                this.setDisableCreateVDLink(true);
                this.createLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls().getString("logicalRibbonIconCreateVDDisabledReason9");
              } else if (array.hasLogicalDeviceInNotYetAvailableState()) {
                // check array has logicalnotyetavailable state
                this.setDisableCreateVDLink(true);
                // A logical device in the not-yet-available state blocks creating another one in
                // the same array.
                this.createLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls()
                        .getString("logicalRibbonIconCreateVDLogicalNotAvailableDisabledReason");
              } else {
                // check for controller mode with raid configuration
                if (!array.supportsRAIDConfiguration()) {
                  // The array must support RAID configuration in the controller's current mode.
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("logicalRibbonIconCreateVDDisabledReason10");
                } else if (!array.getArrayType().equalsIgnoreCase("Data")) {
                  // Only arrays of type "Data" (any case) accept new logical devices.
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("logicalRibbonIconCreateVDDisabledReason11");
                } else if (array.getStatus()
                    .equalsIgnoreCase("Logical Drives Not Contiguous")) {
                  this.setDisableCreateVDLink(true);
                  // The array status text, lowercased, fills the placeholder of the shared
                  // array-status message, e.g. "logical drives not contiguous".
                  String[] args = {array.getStatus().toLowerCase()};
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls("arrayRibbonIconCommonStatusDisabledReason", args);
                } else if (array.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
                  // An array holding an encrypted logical device without its key blocks create.
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("logicalRibbonIconCommonDisabledReason13");
                } else if (array.getStatus()
                    .equalsIgnoreCase("One or more logical drives undergoing or failed SED Qualification")) {
                  // The last four checks cover SED qualification and lock states: first the
                  // array-level status text, then the per-logical-device SED locked, qualification
                  // failed and qualification in progress flags, in that order.
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("ribbonIconCommonArrayHasSEDQualStatusDisabledReason");
                } else if (array.hasLogicalDeviceStatusWithSEDLocked()) {
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("ribbonIconArrayHasSEDLockedLogicalStatusDisabledReason");
                } else if (array.hasLogicalDeviceStatusWithSEDQualificationFailed()) {
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("ribbonIconArrayHasSEDQualFailedLogicalStatusDisabledReason");
                } else if (array.hasLogicalDeviceStatusWithSEDQualificationInProgress()) {
                  this.setDisableCreateVDLink(true);
                  this.createLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("ribbonIconArrayHasSEDQualInProgressLogicalStatusDisabledReason");
                }
              }
            }
          }
        }
      } else {
        // Without 203 support, create is disabled as feature-not-supported.
        this.setDisableCreateVDLink(true);
        this.createLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
      }
    } catch (MissingResourceException | ClassCastException exception) {
      // Only missing message keys and bad casts are caught; any other runtime exception leaves the
      // method after the finally block runs.
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for logical device's create LD ribbon icon: ",
          exception);
    } finally {
      // A disabled flag with an empty reason means no rule wrote one, including when an exception
      // cut the chain off before any assignment. The link is turned back on and a developer debug
      // line is logged.
      if (this.disableCreateVDLink && this.createLogicalDeviceDisabledReason.isEmpty()) {
        this.setDisableCreateVDLink(false);
        LOGGER.debug("Message for developers: Add create logical device ribbon icon disabled reason");
      }
    }
  }

  /**
   * This method assigning the disabled reason for delete logical device ribbon icon in logical disk
   * page.
   *
   * @param raidObject
   */
  private void deleteLDRibbonIconDisabledReason(Object raidObject) {
    // Evaluates delete only for logical drives. An adapter gets feature-not-supported, and any
    // other object leaves the reason empty, so finally enables delete. The first if/else chain
    // picks one reason; the middle-deletion block below can overwrite it either way, and the SED
    // waiting checks at the end overwrite both.
    if (raidObject == null) {
      LOGGER.trace("raidObject is null");
    }
    this.deleteLogicalDeviceDisabledReason = "";
    try {
      if (raidObject instanceof CcodeAdapter) {
        this.setDisableDeleteVDLink(true);
        this.deleteLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
            .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
      } else if (raidObject instanceof CcodeLogicalDrive) {
        // The adapter is read from the logical drive itself rather than passed in.
        CcodeLogicalDrive ccodeLogicalDevice = (CcodeLogicalDrive) raidObject;
        CcodeAdapter ccodeAdapter =
            (CcodeAdapter) ccodeLogicalDevice.getAdapter();
        if (ccodeAdapter.supports(203)) {
          // The array may be null; each check below that reads it tests for null first.
          CcodeArray array = (CcodeArray) ccodeLogicalDevice.getArray();
          // An abnormal logical device on the adapter blocks delete first, using the dirty-cache
          // message when flush failures are reported.
          if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
            this.setDisableDeleteVDLink(true);
            if (ccodeAdapter.isDirtyCacheFlushFailures()) {
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
            } else {
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil
                      .getMsgNls()
                      .getString("ribbonIconAbnormalLogicalDisabledReason");
            }
          } else if (ccodeLogicalDevice.getType() == 2) {
            // Logical devices of type 2 may be deleted only when their maxCache write-cache
            // preferred setting equals 1; any other value blocks them with reason 3.
            if (ccodeLogicalDevice.getMaxCacheWriteCachePreferredSetting() != 1) {
              this.setDisableDeleteVDLink(true);
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason3");
            }
          } else if (ccodeLogicalDevice.isMaxCache()
              || ccodeLogicalDevice.getDriveType().equalsIgnoreCase("Cache")) {
            // maxCache devices, or drive type "Cache" (any case), cannot be deleted from this
            // ribbon.
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason15");
          } else if ((ccodeLogicalDevice.getLogicalDeviceAccelerationMethod()
              .equalsIgnoreCase("maxCache"))
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            // A maxCache-accelerated logical device that is not the last one in its array is
            // blocked with reason 5.
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason5");
          } else if (!ccodeAdapter.supports(298)
              && !ccodeAdapter.supports(314)
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            // Without 298 or 314 support, only the last logical device in its array can be
            // deleted. For example, deleting the second of three is blocked here, while the third
            // passes on to later rules.
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("deletionOfMiddleLogicalRibbonIconDeleteVDDisabledReason");
          } else if ((array != null)
              && array.hasReconfiguringLogical()
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            // From here the array-state, smart-cache and cache-status rules block only a non-last
            // logical device; the last one in its array skips each of them.
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason6");
          } else if ((array != null)
              && array.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            this.setDisableDeleteVDLink(true);
            // The literal "initializing" fills the message placeholder for an array whose status
            // is "Has Initializing Logical Drive".
            String[] args = {"initializing"};
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls("logicalRibbonIconDeleteVDDisabledReason7", args);
          } else if ((array != null)
              && array.getTransformationStatus().equalsIgnoreCase("True")
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason10");
          } else if ((array != null)
              && array.getStatus().equalsIgnoreCase("Has Failed Physical Drive")
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            this.setDisableDeleteVDLink(true);
            // The literal "failed" fills the placeholder when the array reports a failed physical
            // drive.
            String[] args = {"failed"};
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls("logicalRibbonIconDeleteVDDisabledReason11", args);
          } else if ((array != null) && array.getStatus().equalsIgnoreCase(
              MaxviewUtil.getMsgNls()
                  .getString("hasFailedLogicalDrive"))
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            // This status is compared with a localized message rather than with a literal string
            // like the checks above.
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason15");
          } else if (((CcodeAdapter) ccodeLogicalDevice.getAdapter()).hasSmartCache()
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            // The adapter is cast again from the logical drive; hasSmartCache on it blocks
            // deleting a non-last logical device.
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason13");
          } else if ((ccodeLogicalDevice.getLogicalDeviceAccelerationMethod()
              .equalsIgnoreCase("maxCache"))) {
            // A maxCache-accelerated device (here, the last one in its array) may be deleted only
            // when isMaxcacheAssociatedWithSelectedLogicalTheLastmaxCacheInMaxcacheArray returns
            // true. That method reads the tree's selected node, not this argument.
            if (!this.isMaxcacheAssociatedWithSelectedLogicalTheLastmaxCacheInMaxcacheArray()) {
              this.setDisableDeleteVDLink(true);
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason14");
            }
          } else if (ccodeAdapter.isOverallBatteryBackupOk()) {
            // Checks for Normal Cache
            if ((ccodeAdapter.getCacheStatus() == 3)
                && !ccodeLogicalDevice.isLastLogicalInArray()) {
              // With battery backup OK, cache status 3 or 2 blocks deleting a non-last logical
              // device, each with its own message; any other status allows it.
              this.setDisableDeleteVDLink(true);
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason4");
            } else if ((ccodeAdapter.getCacheStatus() == 2)
                && !ccodeLogicalDevice.isLastLogicalInArray()) {
              this.setDisableDeleteVDLink(true);
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason12");
            }
          } else if (!ccodeAdapter.supports(270)
              && !ccodeLogicalDevice.isLastLogicalInArray()) {
            // Checks for Transformation Cache when battery problem exists
            if (ccodeAdapter.getTransformationCacheSize() == 0) {
              // Battery not OK and no 270 support, non-last device only. With zero transformation
              // cache, status 3 or 2 blocks delete; with a non-zero cache, status 0 blocks it.
              if (ccodeAdapter.getCacheStatus() == 3) {
                this.setDisableDeleteVDLink(true);
                this.deleteLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls()
                        .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
              } else if (ccodeAdapter.getCacheStatus() == 2) {
                this.setDisableDeleteVDLink(true);
                this.deleteLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls().getString(
                        "ribbonIconCommonTransformationCacheSizeCacheDisabledReason");
              }
            } else if (ccodeAdapter.getCacheStatus() == 0) {
              this.setDisableDeleteVDLink(true);
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
            }
          }

          // check for middle logical deletion support
          if (ccodeAdapter.supports(325)
              && (ccodeAdapter.supports(298) || ccodeAdapter.supports(314))) {
            // Applies when 325 is supported together with 298 or 314. This block re-decides delete
            // from a shorter rule list, and its final else re-enables the link with an empty
            // reason. That overrides any reason the chain above set, such as an array-state or
            // cache-status block.
            if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
              this.setDisableDeleteVDLink(true);
              if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                this.deleteLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls()
                        .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
              } else {
                this.deleteLogicalDeviceDisabledReason =
                    MaxviewUtil
                        .getMsgNls()
                        .getString("ribbonIconAbnormalLogicalDisabledReason");
              }
            } else if ((ccodeLogicalDevice.getType() == 2)
                && ((ccodeLogicalDevice.getMaxCacheWriteCachePreferredSetting() != 1))) {
              this.setDisableDeleteVDLink(true);
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason3");
            } else if ((ccodeLogicalDevice.getLogicalDeviceAccelerationMethod()
                .equalsIgnoreCase("maxCache"))
                && !this.isMaxcacheAssociatedWithSelectedLogicalTheLastmaxCacheInMaxcacheArray()) {
              this.setDisableDeleteVDLink(true);
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconDeleteVDDisabledReason14");
            } else if (ccodeLogicalDevice.isMaxCache()
                || ccodeLogicalDevice.getDriveType().equalsIgnoreCase("Cache")) {
              this.setDisableDeleteVDLink(true);
              this.deleteLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason15");
            } else {
              // Explicit re-enable; the finally block would not do this on its own, because the
              // flag may already be true with a reason from the chain above.
              this.setDisableDeleteVDLink(false);
              this.deleteLogicalDeviceDisabledReason = "";
            }
          }
          // check for SED waiting states of the controller
          if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
              ccodeAdapter.getControllerSEDEncryptionStatus())) {
            // SED waiting states are checked last, so they win over every rule above. Waiting On
            // Controller Password applies to any logical device; Waiting On Master Key applies
            // only to SED-encrypted ones.
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("ribbonIconHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
          } else if (ccodeLogicalDevice.isSedBasedEncryptedLogicalDevice()
              && MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
                  ccodeAdapter.getControllerSEDEncryptionStatus())) {
            this.setDisableDeleteVDLink(true);
            this.deleteLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("ribbonIconLogicalSEDEncryptedAndWaitingOnMasterKeyDisabledReason");
          }
        }

      }
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for logical device's delete LD ribbon icon: ",
          exception);
    } finally {
      // Re-enables delete when it is disabled with an empty reason, as in every evaluator.
      if (this.disableDeleteVDLink && this.deleteLogicalDeviceDisabledReason.isEmpty()) {
        this.setDisableDeleteVDLink(false);
        LOGGER.debug("Message for developers: Add delete logical device ribbon icon disabled reason");
      }
    }
  }

  /**
   * Disables all eight links. Create gets common reason 1 and the other seven get reason 2. The
   * verify reason is left as it was.
   */
  public void disableAllLinks() {
    this.setDisableDeleteVDLink(true);
    this.setDisableEraseVDLink(true);
    this.setDisableExpandVDLink(true);
    this.setDisableMoveLogicalLink(true);
    this.setDisableLocateVDLink(true);
    this.setDisableSetPropVDLink(true);
    this.setDisableCreateVDLink(true);
    this.setDisableForceOnlineLogicalDeviceLink(true);
    this.deleteLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.createLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason1");
    this.setPropertiesLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.moveLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.expandLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.eraseLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.locateLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.forceOnlineLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
  }

  /**
   * Sets the links for the selected node of the tree when the controller gets no per-node disabled
   * reasons (assignDisabledReason): disableLink true disables every link, false works out each
   * link and its reason for the selected node.
   *
   * @param disableLink whether all the links are to be disabled
   * @param raidObject the selected RAID object
   */
  public void setDisableLinks(final boolean disableLink, final Object raidObject) {
    // raidObject is only traced when null. With disableLink false, the node evaluated is the one
    // the "treeBean" backing bean reports as selected, not raidObject.
    if (null == raidObject) {
      LOGGER.trace("raidObject is null");
    }
    if (disableLink) {
      disableAllLinks();
    } else {
      assignDisabledReason(((EnterPriseTreeBean) BackingBean.getBackingBean("treeBean")).getSelectedNode());
    }
  }

  /**
   * Logs the reason of each disabled link of this ribbon.
   */
  public void logDisabledReasons() {
    // Each reason is logged only when its own flag is true. Verify has no flag, so its reason is
    // logged only when isAllLinkDisabled reports all eight links disabled, a call that also
    // rewrites allLinkDisabled.
    if (disableCreateVDLink) {
      LOGGER.info("Logical device ribbon: create disabled: " + createLogicalDeviceDisabledReason);
    }
    if (disableSetPropVDLink) {
      LOGGER.info("Logical device ribbon: set properties disabled: " + setPropertiesLogicalDeviceDisabledReason);
    }
    if (disableExpandVDLink) {
      LOGGER.info("Logical device ribbon: expand/migrate disabled: " + expandLogicalDeviceDisabledReason);
    }
    if (disableMoveLogicalLink) {
      LOGGER.info("Logical device ribbon: move disabled: " + moveLogicalDeviceDisabledReason);
    }
    if (isAllLinkDisabled()) {
      LOGGER.info("Logical device ribbon: verify disabled: " + verifyLogicalDeviceDisabledReason);
    }
    if (disableLocateVDLink) {
      LOGGER.info("Logical device ribbon: locate disabled: " + locateLogicalDeviceDisabledReason);
    }
    if (disableDeleteVDLink) {
      LOGGER.info("Logical device ribbon: delete disabled: " + deleteLogicalDeviceDisabledReason);
    }
    if (disableForceOnlineLogicalDeviceLink) {
      LOGGER.info("Logical device ribbon: force online disabled: " + forceOnlineLogicalDeviceDisabledReason);
    }
    if (disableEraseVDLink) {
      LOGGER.info("Logical device ribbon: erase disabled: " + eraseLogicalDeviceDisabledReason);
    }
  }

  /**
   * This method assigning the disabled reason for erase logical device ribbon icon in logical disk
   * page.
   *
   * @param ccodeLogicalDevice
   * @param raidObject
   */
  private void eraseLDRibbonIconDisabledReason(CcodeLogicalDrive ccodeLogicalDevice,
      Object raidObject) {

    // Handles two argument shapes. With a logical drive, raidObject picks the logical-drive rules
    // or the array rules under that drive's adapter, and both need 203 and then 222. With a null
    // drive and an array raidObject, the array's own adapter is used and only 222 is required. Any
    // other combination writes no reason, so finally enables erase.
    if (ccodeLogicalDevice == null) {
      LOGGER.trace("ccodeLogicalDrive is null");
    }
    if (raidObject == null) {
      LOGGER.trace("raidObject is null");
    }
    this.eraseLogicalDeviceDisabledReason = "";
    try {
      if (ccodeLogicalDevice != null) {
        // The adapter comes from the logical drive even when raidObject is an array.
        CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeLogicalDevice.getAdapter();
        if (ccodeAdapter.supports(203)) {
          // The drive's array is used by the "OK" status rule and by the array branch below.
          CcodeArray array = (CcodeArray) ccodeLogicalDevice.getArray();
          if (raidObject instanceof CcodeLogicalDrive) {
            if (ccodeAdapter.supports(222)) {
              // Abnormal logical devices on the adapter block erase first, with the dirty-cache
              // variant of the message when flush failures are reported.
              if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                this.setDisableEraseVDLink(true);
                if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("ribbonIconAbnormalLogicalDisabledReason");
                }
              } else {
                if (ccodeLogicalDevice.isMaxCache()
                    || ccodeLogicalDevice.getDriveType().equalsIgnoreCase("Cache")) {
                  // Rules in priority order: cache device, encryption toggle 0, login status other
                  // than Crypto or User, state other than 3, plain-text volume, drive type other
                  // than Data, array status not OK, signature type other than 0xFFFF. The first
                  // one that matches gives the only reason.
                  this.setDisableEraseVDLink(true);
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason15");
                } else if (ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
                  this.setDisableEraseVDLink(true);
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason14");
                } else if (!ccodeAdapter.getEncryptionLoginStatus()
                    .equalsIgnoreCase("Crypto")
                    && !ccodeAdapter.getEncryptionLoginStatus()
                        .equalsIgnoreCase("User")) {
                  this.setDisableEraseVDLink(true);
                  // The lowercased login status fills the placeholder; for example, a status "Not
                  // Logged In" appears as "not logged in".
                  String[] args = {ccodeAdapter.getEncryptionLoginStatus().toLowerCase()};
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls("logicalRibbonIconEraseVDDisabledReason3", args);
                } else if (ccodeLogicalDevice.getState() != 3) {
                  // Erase needs the logical device in state 3; any other state blocks it with
                  // common reason 10.
                  this.setDisableEraseVDLink(true);
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason10");
                } else if (ccodeLogicalDevice.isPlainTextVolume()) {
                  // A plain-text volume has nothing encrypted, so this rule blocks erase with
                  // reason 2.
                  this.setDisableEraseVDLink(true);
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason2");
                } else if (!ccodeLogicalDevice.getDriveType().equalsIgnoreCase("Data")) {
                  this.setDisableEraseVDLink(true);
                  this.eraseLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                      .getString("logicalRibbonIconCommonDisabledReason14");
                } else if (!array.getStatus().equalsIgnoreCase("OK")) {
                  // The drive's array must report status "OK" (any case).
                  this.setDisableEraseVDLink(true);
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason8");
                } else if (ccodeLogicalDevice.getSignatureTypeOther() != 0xFFFF) {
                  // Only a device whose other-signature type equals 0xFFFF passes this last rule.
                  this.setDisableEraseVDLink(true);
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason9");
                }
              }
            } else {
              // The adapter supports 203 but not 222, so erase is reported as
              // feature-not-supported.
              this.setDisableEraseVDLink(true);
              this.eraseLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                  .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            }
          } else if (raidObject instanceof CcodeArray) {
            if (ccodeAdapter.supports(222)) {
              // Counts the array's logical devices that are not plain text. Math.addExact throws
              // on overflow rather than wrapping.
              long encryptedLDCount = 0;
              Vector<CcodeLogicalDrive> logicalDriveCollection =
                  array.getLogicalDeviceCollection(null);
              for (CcodeLogicalDrive eachLDInArray : logicalDriveCollection) {
                if (!eachLDInArray.isPlainTextVolume()) {
                  encryptedLDCount = Math.addExact(encryptedLDCount, 1L);
                }
              }
              // Array rules under a drive's adapter, in order: abnormal state, toggle 0, login
              // status, array status, transformation status, array type, activated split mirror,
              // encrypted without key. After those, an encrypted count of 0 gives reason 5.
              if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
                this.setDisableEraseVDLink(true);
                if (ccodeAdapter.isDirtyCacheFlushFailures()) {
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                } else {
                  this.eraseLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("ribbonIconAbnormalLogicalDisabledReason");
                }
              } else if (ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
                // Array-level reason 12 is used here, not the per-device reason 14 used for a
                // logical device above.
                this.setDisableEraseVDLink(true);
                this.eraseLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason12");
              } else if (!ccodeAdapter.getEncryptionLoginStatus()
                  .equalsIgnoreCase("Crypto")
                  && !ccodeAdapter.getEncryptionLoginStatus()
                      .equalsIgnoreCase("User")) {
                this.setDisableEraseVDLink(true);
                String[] args = {ccodeAdapter.getEncryptionLoginStatus().toLowerCase()};
                this.eraseLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls("logicalRibbonIconEraseVDDisabledReason3", args);
              } else if (!array.getStatus().equalsIgnoreCase("OK")) {
                this.setDisableEraseVDLink(true);
                this.eraseLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("logicalRibbonIconEraseVDDisabledReason10");
              } else if (!array.getTransformationStatus().equalsIgnoreCase("Not Applicable")) {
                // Any transformation status other than "Not Applicable" (any case) blocks erase.
                this.setDisableEraseVDLink(true);
                this.eraseLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonTransformationDisabledReason");
              } else if (!array.getArrayType().equalsIgnoreCase("Data")) {
                this.setDisableEraseVDLink(true);
                this.eraseLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls().getString("logicalRibbonIconCreateVDDisabledReason11");
              } else if (array.isArrayContainsActivatedSplitMirroredLogical()) {
                this.setDisableEraseVDLink(true);
                this.eraseLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason6");
              } else if (array.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
                this.setDisableEraseVDLink(true);
                this.eraseLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason13");
              } else if (encryptedLDCount == 0) {
                // Reached only if every rule above passed; zero encrypted logical devices in the
                // array blocks erase.
                this.setDisableEraseVDLink(true);
                this.eraseLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason5");
              }
            } else {
              this.setDisableEraseVDLink(true);
              this.eraseLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                  .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
            }
          }
        } else {
          this.setDisableEraseVDLink(true);
          this.eraseLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
              .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
        }
      } else if (raidObject instanceof CcodeArray) {
        // Array-only path, taken when an array node is selected. It reads the array's own adapter,
        // and that adapter must support 222.
        CcodeArray array = (CcodeArray) raidObject;
        CcodeAdapter ccodeAdapter = (CcodeAdapter) array.getAdapter();
        if (array.getAdapter().supports(222)) {
          if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
            this.setDisableEraseVDLink(true);
            if (ccodeAdapter.isDirtyCacheFlushFailures()) {
              this.eraseLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
            } else {
              this.eraseLogicalDeviceDisabledReason =
                  MaxviewUtil
                      .getMsgNls()
                      .getString("ribbonIconAbnormalLogicalDisabledReason");
            }
          } else if (ccodeAdapter.getEnryptionToggleSettingValue() == 0) {
            this.setDisableEraseVDLink(true);
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason12");
          } else if (ccodeAdapter.getEncryptionLoginStatus()
              .equalsIgnoreCase("Not Configured")) {
            // "Not Configured" is tested before the Crypto/User rule, so it gets reason 16 instead
            // of the generic login-status message.
            this.setDisableEraseVDLink(true);
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason16");
          } else if (!ccodeAdapter.getEncryptionLoginStatus()
              .equalsIgnoreCase("Crypto")
              && !ccodeAdapter.getEncryptionLoginStatus()
                  .equalsIgnoreCase("User")) {
            this.setDisableEraseVDLink(true);
            String[] args = {ccodeAdapter.getEncryptionLoginStatus().toLowerCase()};
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls("logicalRibbonIconEraseVDDisabledReason3", args);
          } else if (array.getLogicalDriveCount() == array.getPlainTextLogicalCountInArray()) {
            // Equal counts mean every logical device in the array is plain text. For example, 3
            // plain of 3 disables erase, while 2 plain of 3 passes on to the status rules.
            this.setDisableEraseVDLink(true);
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason13");
          } else if (!array.getStatus().equalsIgnoreCase("OK")) {
            this.setDisableEraseVDLink(true);
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason10");
          } else if (!array.getTransformationStatus().equalsIgnoreCase("Not Applicable")) {
            this.setDisableEraseVDLink(true);
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("arrayRibbonIconCommonTransformationDisabledReason");
          } else if (!array.getArrayType().equalsIgnoreCase("Data")) {
            this.setDisableEraseVDLink(true);
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconCreateVDDisabledReason11");
          } else if (array.isArrayContainsActivatedSplitMirroredLogical()) {
            this.setDisableEraseVDLink(true);
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconEraseVDDisabledReason6");
          } else if (array.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
            this.setDisableEraseVDLink(true);
            this.eraseLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason13");
          }
        } else {
          this.setDisableEraseVDLink(true);
          this.eraseLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
              .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
        }
      }
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for logical device's erase LD ribbon icon: ",
          exception);
    } finally {
      // Re-enables erase when it is disabled with an empty reason.
      if (this.disableEraseVDLink && this.eraseLogicalDeviceDisabledReason.isEmpty()) {
        this.setDisableEraseVDLink(false);
        LOGGER.debug("Message for developers: Add erase logical device ribbon icon disabled reason");
      }
    }
  }

  /**
   * This method assigns the disabled reason for ribbon icons whose feature is not supported by the
   * adapter.
   *
   * @param adapter
   */
  private void featureNotSupportedDisabledReason(CcodeAdapter adapter) {
    // Adds at most one reason. With 203 but not 222, erase is disabled; without 203, move is
    // disabled; otherwise nothing changes. Callers run it after the blanket disable, so it only
    // swaps a common message for the feature message.
    if (adapter == null) {
      LOGGER.trace("ccodeAdapter is null");
    }
    if (adapter.supports(203)) {
      if (!adapter.supports(222)) {
        this.setDisableEraseVDLink(true);
        this.eraseLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
            .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
      }
    } else {
      this.setDisableMoveLogicalLink(true);
      this.moveLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
          .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
    }
  }

  /**
   * This method assigning the disabled reason for force online logical device ribbon icon in
   * logical disk page.
   *
   * @param ccodeLogicalDevice
   * @param raidObject
   */
  private void forceOnlineLDRibbonIconDisabledReason(CcodeLogicalDrive ccodeLogicalDevice,
      Object raidObject) {
    // Holds the static LOCK for the whole evaluation. It clears the force-online reason, finds the
    // consumer array on the adapter, and for a device in state 2 checks failures against fault
    // tolerance, then split-mirror role, then encryption wait. Any other state keeps the link
    // disabled, with a reason chosen by the array status. Two final rules apply only while no
    // reason is set.
    synchronized (LOCK) {
      if (ccodeLogicalDevice == null) {
        LOGGER.trace("ccodeLogicalDrive is null");
      }
      this.forceOnlineLogicalDeviceDisabledReason = "";
      try {
        CcodeAdapter adapter = (CcodeAdapter) ccodeLogicalDevice.getAdapter();
        if (adapter.supports(203)) {
          // The array is looked up by the device's consumer array ID. When none is found, no rule
          // runs, only "Array is null" is logged, and finally enables the link.
          CcodeArray array = (CcodeArray) adapter.getArray(ccodeLogicalDevice.getConsumerArrayID());
          if (array != null) {
            // The abnormal-state check reads the array's adapter, while the dirty-cache choice
            // reads the drive's adapter.
            if (((CcodeAdapter) array.getAdapter())
                .isContainsLogicalDeviceInAbnormalState()) {
              this.setDisableForceOnlineLogicalDeviceLink(true);
              if (adapter.isDirtyCacheFlushFailures()) {
                this.forceOnlineLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls()
                        .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
              } else {
                this.forceOnlineLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls()
                        .getString("ribbonIconAbnormalLogicalDisabledReason");
              }
            } else if (ccodeLogicalDevice.isMaxCache()
                || ccodeLogicalDevice.getDriveType().equalsIgnoreCase("Cache")) {
              // maxCache devices, or drive type "Cache", cannot be forced online.
              this.setDisableForceOnlineLogicalDeviceLink(true);
              this.forceOnlineLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason15");
            } else {
              // Only a device in state 2 is examined further; other states fall to the two
              // array-status branches at the end.
              if (ccodeLogicalDevice.getState() == 2) {
                // condition for filtering failed secured logical devices waiting on master key
                // while KMS is not active.
                if (adapter.supports(267)
                    && ccodeLogicalDevice.isSedBasedEncryptedLogicalDevice()
                    && MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
                        adapter.getControllerSEDEncryptionStatus())
                    && MaxviewUtil.containsIgnoreCase("KMS Not Active",
                        adapter.getControllerSEDEncryptionStatus())) {
                  // Needs 267 support, an SED-encrypted device, and a SED status containing both
                  // "Waiting On Master Key" and "KMS Not Active"; all four must hold.
                  this.setDisableForceOnlineLogicalDeviceLink(true);
                  this.forceOnlineLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls()
                          .getString("logicalRibbonIconForceOnlineVDDisabledReason15");
                } else if ((ccodeLogicalDevice.getRaidLevel() != 0)
                    && (ccodeLogicalDevice.getRaidLevel() != 1)
                    && (ccodeLogicalDevice.getRaidLevel() != 14)
                    && (ccodeLogicalDevice.getRaidLevel() != 5)
                    && (ccodeLogicalDevice.getRaidLevel() != 6)) {
                  // compound RAID levels: check the failed drive count of each group
                  int numberOfFailedDrivesAllowed = 0;

                  // RAID levels other than 0, 1, 14, 5 and 6 reach this branch. A LinkedHashMap
                  // keeps the groups in the order their first failure was seen.
                  HashMap<Integer, Integer> failedDriveCountMap = new LinkedHashMap<>();

                  // Group size comes from the device and serves as the divisor of the chunk count
                  // below.
                  int groupSize = ccodeLogicalDevice.getGroupSize();

                  try {
                    // Allowance = fault-tolerance count / (chunk count / group size), with integer
                    // division. For example, tolerance 2, 8 chunks and group size 4 give 2 / 2 =
                    // 1. A zero group size, or fewer chunks than the group size, divides by zero,
                    // and the catch below sets the allowance to 0.
                    numberOfFailedDrivesAllowed =
                        Integer
                            .parseInt(
                                String
                                    .valueOf(ccodeLogicalDevice.getDrivesFaultToleranceCount()
                                        / (ccodeLogicalDevice.getChunkCount() / groupSize)));
                  } catch (ArithmeticException arithmeticException) {
                    LOGGER.error("ArithmeticException occurred, assigning to zero");
                    numberOfFailedDrivesAllowed = 0;
                  }

                  boolean isNumberOfFailedDrivesOverLimit = false;
                  // Chunks come grouped in stripe order. A null map leaves failedDriveCountMap
                  // empty, which skips the limit test.
                  TreeMap<?, ?> chunkTreeMap = ccodeLogicalDevice.getChunksInStripeOrder();

                  if (chunkTreeMap != null) {
                    Iterator<?> logicalDriveIterator =
                        chunkTreeMap.entrySet().iterator();
                    while (logicalDriveIterator.hasNext()) {
                      // A fresh counter for each stripe entry. Each chunk in the entry whose
                      // target is in state 8 increments it, and the running value is stored under
                      // that chunk's group, replacing any value from earlier entries.
                      AtomicInteger fdCount = new AtomicInteger();
                      Map.Entry<?, ?> mapEntry = (Map.Entry<?, ?>) logicalDriveIterator.next();
                      Chunk[] chunkOb = (Chunk[]) mapEntry.getValue();
                      for (int i = 0; i < chunkOb.length; i++) {
                        if ((chunkOb[i]).getTarget().getState() == 8) {
                          failedDriveCountMap.put((chunkOb[i]).getGroup(), fdCount.incrementAndGet());
                        }
                      }
                    }
                  }
                  // With no failed chunk at all, the limit test is skipped and only the
                  // split-mirror and encryption checks below run.
                  if (!failedDriveCountMap.isEmpty()) {
                    Iterator<Map.Entry<Integer, Integer>> failedDriveCountMapIterator =
                        failedDriveCountMap.entrySet().iterator();
                    while (failedDriveCountMapIterator.hasNext()) {
                      Map.Entry<Integer, Integer> errMapEntry =
                          failedDriveCountMapIterator.next();
                      // Any group value above the allowance blocks force online. For example,
                      // allowance 1 and a stored value of 2 stops the scan at that group.
                      if (Integer.parseInt(errMapEntry.getValue().toString()) > numberOfFailedDrivesAllowed) {
                        isNumberOfFailedDrivesOverLimit = true;
                        break;
                      }
                    }

                    if (isNumberOfFailedDrivesOverLimit) {
                      // disable the link if the number of failed drives is more than what is
                      // allowed.
                      this.setDisableForceOnlineLogicalDeviceLink(true);
                      this.forceOnlineLogicalDeviceDisabledReason =
                          MaxviewUtil.getMsgNls()
                              .getString("logicalRibbonIconForceOnlineCompoundRAIDVDDisabledReason");
                    } else {
                      // checks for split mirror condition whether it is primary or backup
                      CcodeArray consumerArray = (CcodeArray) ccodeLogicalDevice.getArray();
                      // A null consumer array only logs, writes no reason, and leaves the flag as
                      // it was; finally then enables it.
                      if (consumerArray != null) {
                        CcodeArray supplierArray = (CcodeArray) adapter
                            .getArrayByName(consumerArray.getAssociatedSplitMirrorArray());
                        // The partner array is found by the name the consumer array associates
                        // with it. The block applies only to a backup device whose partner is a
                        // Primary array with status "OK"; the remaining checks below repeat in the
                        // two other branches.
                        if (supplierArray != null && (ccodeLogicalDevice.getDriveType()
                            .equalsIgnoreCase("Split Mirror Set Backup")
                            && supplierArray.getArrayType()
                                .equalsIgnoreCase("Split Mirror Set Primary")
                            && supplierArray.getStatus().equalsIgnoreCase("OK"))) {
                          // disable force online link if the logical drive is a split mirror
                          // backup and the associated array is a healthy split mirror primary.
                          this.setDisableForceOnlineLogicalDeviceLink(true);
                          this.forceOnlineLogicalDeviceDisabledReason =
                              MaxviewUtil.getMsgNls()
                                  .getString("logicalRibbonIconForceOnlineVDDisabledReason2");
                        } else {
                          // With 222 support, a device waiting for an encryption key is blocked
                          // while the login status is "Not Logged In" or "Timeout", and the raw
                          // status fills the placeholder. Every other outcome explicitly enables
                          // the link.
                          if (adapter.supports(222)) {
                            String loginStatus = adapter.getEncryptionLoginStatus();
                            // check isEncryptionKeyWait flag
                            if (ccodeLogicalDevice.isEncryptionKeyWait()) {
                              if (loginStatus.equalsIgnoreCase("Not Logged In")
                                  || loginStatus.equalsIgnoreCase("Timeout")) {
                                this.setDisableForceOnlineLogicalDeviceLink(true);
                                String[] args = {loginStatus};
                                this.forceOnlineLogicalDeviceDisabledReason =
                                    MaxviewUtil.getMsgNls("logicalRibbonIconForceOnlineVDDisabledReason3", args);
                              } else {
                                this.setDisableForceOnlineLogicalDeviceLink(false);
                              }
                            } else {
                              this.setDisableForceOnlineLogicalDeviceLink(false);
                            }
                          } else {
                            // enable the link if all the above is false.
                            this.setDisableForceOnlineLogicalDeviceLink(false);
                          }
                        }
                      } else {
                        LOGGER.debug("(CcodeArray)ccodeLogicalDrives[0].getArray() returns null");
                      }
                    }
                  } else {
                    // checks for split mirror condition whether it is primary or backup
                    CcodeArray consumerArray = (CcodeArray) ccodeLogicalDevice.getArray();
                    // Same split-mirror and encryption checks as above, for a grouped RAID level
                    // with no failed chunk recorded.
                    if (consumerArray != null) {
                      CcodeArray supplierArray =
                          (CcodeArray) adapter.getArrayByName(consumerArray.getAssociatedSplitMirrorArray());
                      if (supplierArray != null && (ccodeLogicalDevice.getDriveType()
                          .equalsIgnoreCase("Split Mirror Set Backup")
                          && supplierArray.getArrayType()
                              .equalsIgnoreCase("Split Mirror Set Primary")
                          && supplierArray.getStatus().equalsIgnoreCase("OK"))) {
                        // disable force online link if the logical drive is a split mirror
                        // backup and the associated array is a healthy split mirror primary.
                        this.setDisableForceOnlineLogicalDeviceLink(true);
                        this.forceOnlineLogicalDeviceDisabledReason =
                            MaxviewUtil.getMsgNls()
                                .getString("logicalRibbonIconForceOnlineVDDisabledReason2");
                      } else {
                        if (adapter.supports(222)) {
                          String loginStatus = adapter.getEncryptionLoginStatus();
                          // check isEncryptionKeyWait flag
                          if (ccodeLogicalDevice.isEncryptionKeyWait()) {
                            if (loginStatus.equalsIgnoreCase("Not Logged In")
                                || loginStatus.equalsIgnoreCase("Timeout")) {
                              this.setDisableForceOnlineLogicalDeviceLink(true);
                              String[] args = {loginStatus};
                              this.forceOnlineLogicalDeviceDisabledReason =
                                  MaxviewUtil.getMsgNls("logicalRibbonIconForceOnlineVDDisabledReason3", args);
                            } else {
                              this.setDisableForceOnlineLogicalDeviceLink(false);
                            }
                          } else {
                            this.setDisableForceOnlineLogicalDeviceLink(false);
                          }
                        } else {
                          // enable the link if all the above is false.
                          this.setDisableForceOnlineLogicalDeviceLink(false);
                        }
                      }
                    } else {
                      LOGGER.debug("ccodeLogicalDrives[0].getArray() returns null");
                    }
                  }
                } else {
                  // simple RAID levels: count the failed member drives of the array
                  int numberOfFailedDrivesAllowed =
                      ccodeLogicalDevice.getDrivesFaultToleranceCount();
                  // Simple RAID levels 0, 1, 14, 5 and 6: the allowance is the fault-tolerance
                  // count itself.
                  Vector drives = null;
                  drives = array.getPhysicalDeviceCollection(null);
                  int countOfFailedDrive = 0;
                  if (drives != null) {
                    for (int driveCount = 0; driveCount < drives.size(); driveCount++) {
                      // Only CcodeHardDrive members in state 8 count as failed; a null collection
                      // leaves the count at 0.
                      if ((drives.get(driveCount)) instanceof CcodeHardDrive) {
                        CcodeHardDrive driveob = (CcodeHardDrive) drives.get(driveCount);
                        if (driveob.getState() == 8) {
                          countOfFailedDrive = Math.addExact(countOfFailedDrive, 1);
                        }
                      }
                    }
                  }
                  // A failure count up to the allowance passes. For example, RAID 5 with allowance
                  // 1 passes with one failed drive and blocks with two.
                  if (countOfFailedDrive <= numberOfFailedDrivesAllowed) {
                    // checks for split mirror condition whether it is primary or backup
                    CcodeArray consumerArray = (CcodeArray) ccodeLogicalDevice.getArray();
                    if (consumerArray != null) {
                      CcodeArray supplierArray = (CcodeArray) adapter
                          .getArrayByName(consumerArray.getAssociatedSplitMirrorArray());
                      if (supplierArray != null && (ccodeLogicalDevice.getDriveType()
                          .equalsIgnoreCase("Split Mirror Set Backup")
                          && supplierArray.getArrayType()
                              .equalsIgnoreCase("Split Mirror Set Primary")
                          && supplierArray.getStatus().equalsIgnoreCase("OK"))) {
                        // disable force online link if the logical drive is a split mirror
                        // backup and the associated array is a healthy split mirror primary.
                        this.setDisableForceOnlineLogicalDeviceLink(true);
                        this.forceOnlineLogicalDeviceDisabledReason =
                            MaxviewUtil.getMsgNls()
                                .getString("logicalRibbonIconForceOnlineVDDisabledReason2");
                      } else {
                        if (adapter.supports(222)) {
                          String loginStatus = adapter.getEncryptionLoginStatus();
                          // check isEncryptionKeyWait flag
                          if (ccodeLogicalDevice.isEncryptionKeyWait()) {
                            // This copy compares with the localized "Timeout" message, while the
                            // grouped-level branches compare with the literal text.
                            if (loginStatus.equalsIgnoreCase("Not Logged In")
                                || loginStatus
                                    .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("Timeout"))) {
                              this.setDisableForceOnlineLogicalDeviceLink(true);
                              String[] args = {loginStatus};
                              this.forceOnlineLogicalDeviceDisabledReason =
                                  MaxviewUtil.getMsgNls("logicalRibbonIconForceOnlineVDDisabledReason3", args);
                            } else {
                              this.setDisableForceOnlineLogicalDeviceLink(false);
                            }
                          } else {
                            this.setDisableForceOnlineLogicalDeviceLink(false);
                          }
                        } else {
                          // enable the link if all the above is false.
                          this.setDisableForceOnlineLogicalDeviceLink(false);
                        }
                      }
                    } else {
                      LOGGER.debug("(CcodeArray)ccodeLogicalDrives[0].getArray() returns null");
                    }
                  } else {
                    // if failed drives are more than what is supported, disable the link.
                    this.setDisableForceOnlineLogicalDeviceLink(true);
                    this.forceOnlineLogicalDeviceDisabledReason =
                        MaxviewUtil.getMsgNls()
                            .getString("logicalRibbonIconForceOnlineSimpleRAIDVDDisabledReason");
                    // RAID 0 replaces the simple-RAID message with its own.
                    if (ccodeLogicalDevice.getRaidLevel() == 0) {
                      this.forceOnlineLogicalDeviceDisabledReason =
                          MaxviewUtil.getMsgNls().getString("logicalRibbonIconForceOnlineRAID0VDDisabledReason");
                    }
                  }
                }
              } else if ((array != null)
                  && (array.getStatus().equalsIgnoreCase("Has Failed Physical Drive"))) {
                // For a state other than 2, an array with a failed physical drive gets reason 1
                // and any other case gets reason 8. Force online stays disabled in both.
                this.setDisableForceOnlineLogicalDeviceLink(true);
                this.forceOnlineLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("logicalRibbonIconForceOnlineVDDisabledReason1");
              } else {
                this.setDisableForceOnlineLogicalDeviceLink(true);
                this.forceOnlineLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("logicalRibbonIconForceOnlineVDDisabledReason8");
              }
            }

            // Runs only if nothing above wrote a reason: a device not ready to be re-enabled
            // blocks the link. The controller-locked rule below uses the same guard, so whichever
            // of the two matches first wins.
            if (this.forceOnlineLogicalDeviceDisabledReason.isEmpty()
                && !ccodeLogicalDevice.isLogicaldriveReadyToReenabled()) {
              this.setDisableForceOnlineLogicalDeviceLink(true);
              this.forceOnlineLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                  .getString("logicalRibbonIconForceOnlineVDDisabledReason14");
            }
            // check for encryption controller locked
            if (this.forceOnlineLogicalDeviceDisabledReason.isEmpty()
                && adapter.isEncryptionControllerLocked()) {
              this.setDisableForceOnlineLogicalDeviceLink(true);
              this.forceOnlineLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("logicalRibbonIconForceOnlineVDControllerLockedDisabledReason");
            }
          } else {
            LOGGER.info("Array is null");
          }
        } else {
          this.setDisableForceOnlineLogicalDeviceLink(true);
          this.forceOnlineLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
              .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
          // The return still runs the finally block, which leaves the link disabled because a
          // reason is set.
          return;
        }
      } catch (MissingResourceException | ClassCastException exception) {
        LOGGER.error(
            "Exception occurred while assigning the disabled reason for logical device's force online LD ribbon icon: ",
            exception);
      } finally {
        // Re-enables force online when it is disabled with an empty reason, including after the
        // missing-array path.
        if (this.disableForceOnlineLogicalDeviceLink && this.forceOnlineLogicalDeviceDisabledReason
            .isEmpty()) {
          this.setDisableForceOnlineLogicalDeviceLink(false);
          LOGGER.debug("Message for developers: Add force online ribbon icon disabled reason");
        }
      }
    }

  }

  /**
   * The reason getters return the last value written; after a reason setter receives null, the
   * value is null rather than an empty string.
   */
  public String getCreateLogicalDeviceDisabledReason() {
    return createLogicalDeviceDisabledReason;
  }

  public String getDeleteLogicalDeviceDisabledReason() {
    return deleteLogicalDeviceDisabledReason;
  }

  public String getEraseLogicalDeviceDisabledReason() {
    return eraseLogicalDeviceDisabledReason;
  }

  public String getExpandLogicalDeviceDisabledReason() {
    return expandLogicalDeviceDisabledReason;
  }

  public String getForceOnlineLogicalDeviceDisabledReason() {
    return forceOnlineLogicalDeviceDisabledReason;
  }

  public String getLocateLogicalDeviceDisabledReason() {
    return locateLogicalDeviceDisabledReason;
  }

  public String getMoveLogicalDeviceDisabledReason() {
    return moveLogicalDeviceDisabledReason;
  }

  public String getSetPropertiesLogicalDeviceDisabledReason() {
    return setPropertiesLogicalDeviceDisabledReason;
  }

  public String getVerifyLogicalDeviceDisabledReason() {
    return verifyLogicalDeviceDisabledReason;
  }

  /**
   * This method checks whether the adapter has a data array with free space and is used for
   * disabling or enabling the Create LD menu item.
   *
   * @param adapter
   * @return boolean
   */
  private boolean hasArraysWithFreeSpace(Adapter adapter) {
    // Returns true at the first array of type "Data" that meets all of these: its status is not
    // "Has Failed Physical Drive", it passes arrayHasMinimumFreeSpace for its first physical
    // device's block size, and, when its adapter supports 222, it holds no encrypted logical
    // device without a key. An adapter with no arrays, or no matching array, returns false.
    if (adapter == null) {
      LOGGER.trace("adapter is null");
    }
    if (adapter.getArrayCount() > 0) {
      Vector<?> collection = adapter.getArrayCollection(null);
      Iterator<?> iter = collection.iterator();
      while (iter.hasNext()) {
        CcodeArray array = (CcodeArray) iter.next();
        // The block size is read from the first physical device before any type test, so every
        // array visited needs at least one physical device.
        CcodeHardDrive ccodeHardDrive = (CcodeHardDrive) array.getPhysicalDeviceCollection(null).get(0);
        String blockSize = ccodeHardDrive.getBlockSizeAsString();
        if (array.getArrayType().equalsIgnoreCase("Data")
            && !array.getStatus().equalsIgnoreCase("Has Failed Physical Drive")
            && arrayHasMinimumFreeSpace(blockSize, array.getUnUsedSpace())) {
          // Arrays on adapters without 222 support skip the encrypted-without-key test.
          if (((CcodeAdapter) array.getAdapter()).supports(222)) {
            if (!array.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
              return true;
            }
          } else {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * This method assigns the disabled reason for all ribbon icons in logical disk page when invalid
   * node is selected.
   *
   * @param isLogicalDevice
   */
  private void invalidSelectedNodeDisabledReason(boolean isLogicalDevice) {
    // Disables seven links and writes the common reasons: reason 1 for create and reason 2 for the
    // rest, verify and delete included. With isLogicalDevice false, the force-online link and
    // reason are set as well; with true, they keep their previous values.
    this.setDisableDeleteVDLink(true);
    this.setDisableEraseVDLink(true);
    this.setDisableExpandVDLink(true);
    this.setDisableMoveLogicalLink(true);
    this.setDisableLocateVDLink(true);
    this.setDisableSetPropVDLink(true);
    this.setDisableCreateVDLink(true);

    this.createLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason1");
    this.setPropertiesLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.moveLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.expandLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.eraseLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.locateLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    this.verifyLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    if (!isLogicalDevice) {
      this.setDisableForceOnlineLogicalDeviceLink(true);
      this.forceOnlineLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
    }
    this.deleteLogicalDeviceDisabledReason =
        MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason2");
  }

  /**
   * True only when all eight flags are true. Each call rewrites allLinkDisabled, so a value stored
   * through setAllLinkDisabled lasts only until the next call.
   */
  public boolean isAllLinkDisabled() {
    this.allLinkDisabled = false;
    if (isDisableDeleteVDLink() && isDisableEraseVDLink() && isDisableExpandVDLink()
        && isDisableMoveLogicalLink() && isDisableLocateVDLink() && isDisableSetPropVDLink()
        && isDisableCreateVDLink() && isDisableForceOnlineLogicalDeviceLink()) {
      this.allLinkDisabled = true;
    }
    return this.allLinkDisabled;
  }

  public boolean isDisableCreateVDLink() {
    return disableCreateVDLink;
  }

  public boolean isDisableDeleteVDLink() {
    return disableDeleteVDLink;
  }

  public boolean isDisableEraseVDLink() {
    return disableEraseVDLink;
  }

  public boolean isDisableExpandVDLink() {
    return disableExpandVDLink;
  }

  public boolean isDisableForceOnlineLogicalDeviceLink() {
    return disableForceOnlineLogicalDeviceLink;
  }

  public boolean isDisableLocateVDLink() {
    return disableLocateVDLink;
  }

  public boolean isDisableMoveLogicalLink() {
    return disableMoveLogicalLink;
  }

  public boolean isDisableSetPropVDLink() {
    return disableSetPropVDLink;
  }

  public boolean isLogicalEncrypted() {
    return this.logicalEncrypted;
  }

  /**
   * Checks the maxCache device associated with the logical device selected in the tree against the
   * last maxCache logical device of the adapter.
   *
   * @return boolean
   */
  public boolean isMaxcacheAssociatedWithSelectedLogicalTheLastmaxCacheInMaxcacheArray() {
    // Reads the tree's selected node rather than an argument and returns false unless it holds a
    // logical drive. It takes the last adapter logical drive of type "Cache" and parses its
    // associated logical device as an int. If that ID equals the selected drive's ID, the result
    // is false only when the selected drive's associated maxCache device exists and is not last in
    // its array. Otherwise the result is true only when that device exists and is last.
    int indexOfLastMaxcache = 0;
    EnterPriseTreeBean etb =
        (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    MaxViewNode mvn = (MaxViewNode) etb.getSelectedNode().getData();
    Object cacheSource = mvn.getRaidObject();
    if (cacheSource instanceof CcodeLogicalDrive) {
      CcodeLogicalDrive ldrivecache = (CcodeLogicalDrive) cacheSource;
      CcodeLogicalDrive associatedMaxCache =
          ldrivecache.getAssociatedMaxCacheDevice(ldrivecache);
      Vector<CcodeLogicalDrive> logicalDriveCollection =
          ((CcodeAdapter) ldrivecache.getAdapter()).getLogicalDriveCollection(null);
      // The index stays 0 when no "Cache" drive exists, so the first logical drive is used. The
      // collection must be non-empty for get(0).
      for (int i = 0; i < logicalDriveCollection.size(); i++) {
        if (logicalDriveCollection.get(i).getDriveType().equalsIgnoreCase("Cache")) {
          indexOfLastMaxcache = i;
        }
      }
      // The associated logical device must be a numeric string, or Integer.parseInt throws
      // NumberFormatException.
      int maxcacheLogicalID = Integer.parseInt(logicalDriveCollection.get(indexOfLastMaxcache)
          .getAssociatedLogicalDevice());
      if (maxcacheLogicalID == ldrivecache.getID()) {
        if (associatedMaxCache != null && !(associatedMaxCache.isLastLogicalInArray())) {
          return false;
        }
        return true;
      }
      if (associatedMaxCache == null || !associatedMaxCache.isLastLogicalInArray()) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * This method assigns the disabled reason for locate logical device ribbon icon in logical disk
   * page.
   *
   * @param ccodeLogicalDrive
   */
  private void locateLDRibbonIconDisabledReason(CcodeLogicalDrive ccodeLogicalDrive) {
    // State 2 enables locate at once, and cache devices are blocked. State 255 is blocked, with
    // the lowercased status as the message argument, unless the status is one of the listed
    // in-progress, encryption or SED states or one of the other listed conditions holds. For any
    // other state, locate is blocked only when every counted drive sits behind a connector with
    // discovery protocol 5.
    this.locateLogicalDeviceDisabledReason = "";
    try {
      CcodeAdapter adapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
      // Without 203 support, locate is disabled as feature-not-supported.
      if (adapter.supports(203)) {
        if (ccodeLogicalDrive.getState() == 2) {
          // Enabled with an empty reason; no other rule is checked for state 2.
          this.setDisableLocateVDLink(false);
        } else if (ccodeLogicalDrive.isMaxCache()
            || ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache")) {
          this.setDisableLocateVDLink(true);
          this.locateLogicalDeviceDisabledReason =
              MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason15");
        } else if (ccodeLogicalDrive.getState() == 255) {
          // The status texts come from JCRMUtil.nls, so they follow the loaded messages. Some
          // comparisons are case-sensitive and others ignore case. An abnormal logical device on
          // the adapter, a controller waiting on a password, or a status containing "Data Locked"
          // or "Encryption off on encrypted logical device" also leave locate open.
          if (!ccodeLogicalDrive.getSmartArrayLDStatus().equals(JCRMUtil.nls("infoLogicalDriveRpiInProgress"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveQueuedForExpansion"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus().equals(JCRMUtil.nls("infoLogicalDriveRekey"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equals(JCRMUtil.nls("infoLogicalDriveEncryptionMigration"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equals(JCRMUtil.nls("infoLogicalDriveReKeyRequested"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equals(JCRMUtil.nls("infoLogicalDriveEncryptionMigrationRequested"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equalsIgnoreCase(JCRMUtil.nls("encryptedLogicalDeviceWithMaxCryptoOff"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equalsIgnoreCase(JCRMUtil.nls("encryptedLogicalDeviceWithoutReKey"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveInterimRecovery"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRebuilding"))
              && !ccodeLogicalDrive.getSmartArrayLDStatus()
                  .equalsIgnoreCase(JCRMUtil.nls("infoLogicalDriveRpiQueued"))
              && !((CcodeAdapter) ccodeLogicalDrive.getAdapter())
                  .isContainsLogicalDeviceInAbnormalState()
              && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Locked")
              && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual Failed")
              && !ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("SED Qual In Progress")
              && !MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                  adapter.getControllerSEDEncryptionStatus())
              && !MaxviewUtil.containsIgnoreCase("Data Locked",
                  ccodeLogicalDrive.getSmartArrayLDStatus())
              && !MaxviewUtil.containsIgnoreCase("Encryption off on encrypted logical device",
                  ccodeLogicalDrive.getSmartArrayLDStatus())) {
            this.setDisableLocateVDLink(true);
            // The status text, lowercased, fills the common state message placeholder.
            String[] args = {ccodeLogicalDrive.getSmartArrayLDStatus().toLowerCase()};
            this.locateLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls("logicalRibbonIconCommonDisabledReason7", args);
          }
        } else if (ccodeLogicalDrive.getAssignedSpareCount() > 0) {
          // logical drive with spare drives assigned to it
          SmartArray ccodeArray = ccodeLogicalDrive.getArray();
          // A device with assigned spares. A null array only logs, so finally re-enables locate.
          if (ccodeArray != null) {
            long count = 0;
            int totalDrive = 0;
            // The total is the array's members plus the device's assigned spare count. For
            // example, 4 members and 1 spare give 5, and locate is blocked only if all 5 drives
            // match protocol 5.
            totalDrive = ccodeArray.getPhysicalDeviceCollection(null).size()
                + ccodeLogicalDrive.getAssignedSpareCount();
            Vector<CcodeHardDrive> physicalDeviceCollection = ccodeArray.getPhysicalDeviceCollection(null);
            Iterator<CcodeHardDrive> itr = physicalDeviceCollection.iterator();
            // Null member drives are skipped and not counted, so any null keeps the count below
            // the total.
            while (itr != null && itr.hasNext()) {
              CcodeHardDrive ccodeHardDrive = itr.next();
              if (ccodeHardDrive != null) {
                SASConnector mySASConnector =
                    ccodeHardDrive.getConnectorByConnectorName();
                if (mySASConnector != null && mySASConnector.getCurrentDiscoveryProtocol() == 5) {
                  count = Math.incrementExact(count);
                }
              }
            }
            // Spares come from the array's assigned-spare iterator and use the same connector test
            // as the members.
            Iterator<?> spareIterator = ccodeArray.getAssignedSpares();
            while (spareIterator.hasNext()) {
              CcodeHardDrive drive = (CcodeHardDrive) spareIterator.next();
              SASConnector mySASConnector = drive.getConnectorByConnectorName();
              if (mySASConnector != null && mySASConnector.getCurrentDiscoveryProtocol() == 5) {
                count = Math.incrementExact(count);
              }
            }
            if (count == totalDrive) {
              this.locateLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalLocateRibbonIconDirectAttachedDisabledReason");
              this.setDisableLocateVDLink(true);
            }
          } else {
            LOGGER.debug("ccodeLogicalDrive.getArray() returns null");
          }
        } else {
          // logical drive without any spare drive assigned to it
          SmartArray ccodeArray = ccodeLogicalDrive.getArray();
          if (ccodeArray != null) {
            long count = 0;
            Vector<CcodeHardDrive> physicalDeviceCollection = ccodeArray.getPhysicalDeviceCollection(null);
            Iterator<CcodeHardDrive> itr = physicalDeviceCollection.iterator();
            while (itr != null && itr.hasNext()) {
              CcodeHardDrive ccodeHardDrive = itr.next();
              if (ccodeHardDrive != null) {
                SASConnector mySASConnector =
                    ccodeHardDrive.getConnectorByConnectorName();
                if (mySASConnector != null && mySASConnector.getCurrentDiscoveryProtocol() == 5) {
                  count = Math.incrementExact(count);
                }
              }
            }
            // Without spares the count is compared with the member count alone. For example, 3 of
            // 3 members on protocol 5 blocks locate, and 2 of 3 leaves it enabled.
            if (count == ccodeArray.getPhysicalDeviceCollection(null).size()) {
              this.locateLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalLocateRibbonIconDirectAttachedDisabledReason");
              this.setDisableLocateVDLink(true);
            }
          } else {
            LOGGER.debug("ccodeLogicalDrive.getArray() returns null value");
          }
        }
      } else {
        this.setDisableLocateVDLink(true);
        this.locateLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
            .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
      }
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for logical device's locate LD ribbon icon: ",
          exception);
    } finally {
      // Re-enables locate when it is disabled with an empty reason.
      if (this.disableLocateVDLink && this.locateLogicalDeviceDisabledReason.isEmpty()) {
        this.setDisableLocateVDLink(false);
        LOGGER.debug("Message for developers: Add locate logical device ribbon icon disabled reason");
      }
    }
  }

  /**
   * This method assigning the disabled reason for expand logical device ribbon icon in logical disk
   * page.
   *
   * @param ccodeLogicalDevice
   * @param raidObject
   */
  private void migrateLDRibbonIconDisabledReason(
      CcodeLogicalDrive ccodeLogicalDevice, Object raidObject) {

    // Expand/migrate needs 203 and at least one of 320, 318 or 319. It then checks abnormal state
    // and cache device, followed by a long priority chain. After the chain, the transformation
    // cache rule for 270 adapters may overwrite the reason, and controller-locked applies only if
    // no reason is set yet.
    if (ccodeLogicalDevice == null) {
      LOGGER.trace("ccodeLogicalDrive is null");
    }
    this.expandLogicalDeviceDisabledReason = "";
    try {
      CcodeAdapter adapter = (CcodeAdapter) ccodeLogicalDevice.getAdapter();
      // The consumer array may be null; most rules below test for that before reading it.
      CcodeArray consumerArray = (CcodeArray) ccodeLogicalDevice.getArray();
      if (adapter.supports(203)) {
        // check for migrate logical device support
        if (!adapter.supports(320)
            && !adapter.supports(318)
            && !adapter.supports(319)) {
          // None of 320, 318 or 319 is supported, so the device cannot be expanded or migrated at
          // all and reason 19 is used.
          this.setDisableExpandVDLink(true);
          this.expandLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
              .getString("logicalRibbonIconExpandVDDisabledReason19");
        } else {
          // An abnormal logical device on the adapter blocks the link, and the chain after it is
          // skipped.
          if (adapter.isContainsLogicalDeviceInAbnormalState()) {
            this.setDisableExpandVDLink(true);
            if (adapter.isDirtyCacheFlushFailures()) {
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
            } else {
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("ribbonIconAbnormalLogicalDisabledReason");
            }
          } else {
            if (ccodeLogicalDevice.isMaxCache()
                || ccodeLogicalDevice.getDriveType().equalsIgnoreCase("Cache")) {
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason15");
            } else if (ccodeLogicalDevice
                .getMaxExtendLogicalSize() == 0 && !ccodeLogicalDevice.isValidForMigration()) {
              // Blocked only when there is no extendable size and the device is also not valid for
              // migration. Either one alone keeps the link open.
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconExpandVDDisabledReason8");
            } else if (ccodeLogicalDevice.hasProgress() && ccodeLogicalDevice
                .getParityInitializationType() != 2) {
              // check for parity initialization is in progress
              this.setDisableExpandVDLink(true);
              // A running operation blocks expansion unless the device's parity initialization
              // type is 2.
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconExpandVDDisabledReason3");
            } else if (ccodeLogicalDevice.getState() != 3) {
              // Apart from the cases above, the device must be in state 3.
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason10");
            } else if ((consumerArray != null)
                && !consumerArray.getArrayType().equalsIgnoreCase("Data")) {
              // Only a consumer array of type "Data" allows expansion.
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                  .getString("logicalRibbonIconCommonDisabledReason14");
            } else if (adapter.hasSmartCache()) {
              // An adapter with smart cache blocks expansion of any logical device.
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconExpandVDDisabledReason4");
            } else if ((consumerArray != null) && consumerArray.getStatus()
                .equalsIgnoreCase("Has Initializing Logical Drive")) {
              // "initializing" and "failed" fill the placeholders for the three array-status rules
              // that follow; two of them share reason 5.
              this.setDisableExpandVDLink(true);
              String[] args = {"initializing"};
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls("logicalRibbonIconExpandVDDisabledReason5", args);
            } else if ((consumerArray != null)
                && consumerArray.getStatus().equalsIgnoreCase("Has Failed Logical Drive")) {
              this.setDisableExpandVDLink(true);
              String[] args = {"failed"};
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls("logicalRibbonIconExpandVDDisabledReason5", args);
            } else if ((consumerArray != null) && consumerArray.getStatus()
                .equalsIgnoreCase("Has Failed Physical Drive")) {
              this.setDisableExpandVDLink(true);
              String[] args = {"failed"};
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls("logicalRibbonIconExpandVDDisabledReason6", args);
            } else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                adapter.getControllerSEDEncryptionStatus())) {
              // The controller SED status is checked next: a password wait for any device, then
              // master-key and create-key waits for SED-encrypted devices. Last comes a rekey wait
              // outside encryption mode 2.
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("ribbonIconArrayHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
            } else if (ccodeLogicalDevice.isSedBasedEncryptedLogicalDevice()
                && MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
                    adapter.getControllerSEDEncryptionStatus())) {
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
            } else if (ccodeLogicalDevice.isSedBasedEncryptedLogicalDevice()
                && MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
                    adapter.getControllerSEDEncryptionStatus())) {
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("ribbonIconCommonSEDStatusCreateKey");
            } else if (adapter.getControllerSEDEncryptionMode() != 2
                && ccodeLogicalDevice.isSedBasedEncryptedLogicalDevice()
                && MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
                    adapter.getControllerSEDEncryptionStatus())) {
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("ribbonIconCommonSEDStatusReKey");
            } else if ((consumerArray != null)
                && consumerArray.getTransformationStatus().equalsIgnoreCase("True")) {
              // An array in transformation, or one holding an encrypted device without its key,
              // blocks expansion.
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconExpandVDDisabledReason7");
            } else if ((consumerArray != null)
                && consumerArray.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason13");
            } else if (!adapter.supports(208) && !adapter.supports(50)) {
              // Neither 208 nor 50 is supported. Unless the extended controller name contains
              // "thor" (any case), the link is blocked only when the device supports neither the
              // expand nor the migrate operation.
              if (!adapter.getExtendedControllerName().toLowerCase().contains("thor")) {
                if (!ccodeLogicalDevice.isExpandLogicalDeviceOperationSupport()) {
                  if (!ccodeLogicalDevice.isMigrateLogicalDeviceOperationSupport()) {
                    this.setDisableExpandVDLink(true);
                    this.expandLogicalDeviceDisabledReason =
                        MaxviewUtil.getMsgNls().getString("logicalRibbonIconExpandVDDisabledReason1");
                  }
                }
              }
            } else if (adapter.supports(208) && adapter.isOverallBatteryBackupOk()) {
              // Checks for Normal Cache
              if (adapter.getCacheStatus() != 0 && adapter.getCacheStatus() != 1) {
                // With 208 support and battery backup OK, any cache status other than 0 or 1
                // blocks expansion, and its text comes from getControllerCacheStatusInString. A
                // negative status logs an error and writes no reason, so finally re-enables the
                // link.
                this.setDisableExpandVDLink(true);
                int adapterCacheStatus = adapter.getCacheStatus();
                if (adapterCacheStatus >= 0) {
                  String[] args = {MaxviewUtil.getControllerCacheStatusInString(adapterCacheStatus)
                      .toLowerCase()};
                  this.expandLogicalDeviceDisabledReason =
                      MaxviewUtil.getMsgNls("logicalRibbonIconCommonDisabledReason12", args);
                } else {
                  LOGGER.error(
                      "Invalid Cache Status. Cache Status value is "
                          + adapterCacheStatus);
                }
              }
            } else if (adapter.supports(208) && !adapter.isOverallBatteryBackupOk()) {
              // Checks for Transformation Cache when battery problem exists
              if (!adapter.supports(270) && adapter.getTransformationCacheSize() == 0) {
                // With 208 support and a battery problem, the link is blocked only without 270
                // support and with zero transformation cache.
                this.setDisableExpandVDLink(true);
                this.expandLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
              }
            } else if (!adapter.supports(270)) {
              // Reached with 50 support but not 208: zero transformation cache blocks expansion
              // unless 270 is supported.
              if (adapter.getTransformationCacheSize() == 0) {
                this.setDisableExpandVDLink(true);
                this.expandLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
              }
            } else if (adapter.getControllerSEDEncryptionMode() == 2
                && consumerArray.isSedBasedEncryptedArray()
                && (MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
                    adapter.getControllerSEDEncryptionStatus())
                    || MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                        adapter.getControllerSEDEncryptionStatus())
                    || MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
                        adapter.getControllerSEDEncryptionStatus()))) {
              // Encryption mode 2 with an SED-encrypted array while waiting on create key,
              // controller password or master key. Create key gets its own message; the other two
              // share the KMS-not-active message.
              this.setDisableExpandVDLink(true);
              if (MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
                  adapter.getControllerSEDEncryptionStatus())) {
                this.expandLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("controllerSEDStatuswaitingOnCreateKey");
              } else {
                this.expandLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("controllerSEDStatusKMSNotActive");
              }
            }
          }
        }
        // check the cache status while an array is in transformation
        if (adapter.supports(270)) {
          // Runs after the chain. For 270 adapters with an array in transformation, a cache status
          // other than 4, 0 or 1 overwrites any earlier reason.
          if (adapter.isControllerHasAnArrayInTransformation()) {
            int adapterCacheStatus = adapter.getCacheStatus();
            if (adapterCacheStatus != 4
                && adapterCacheStatus != 0
                && adapterCacheStatus != 1) {
              String[] args = {MaxviewUtil.getControllerCacheStatusInString(adapterCacheStatus)
                  .toLowerCase()};
              this.setDisableExpandVDLink(true);
              this.expandLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls("logicalRibbonIconCommonDisabledReason12", args);
            }
          }
        }
        // check for encryption controller locked
        if (this.expandLogicalDeviceDisabledReason.isEmpty()
            && adapter.isEncryptionControllerLocked()) {
          // Applies only while no reason is set, so it never replaces a more specific one.
          this.setDisableExpandVDLink(true);
          this.expandLogicalDeviceDisabledReason =
              MaxviewUtil.getMsgNls()
                  .getString("logicalRibbonIconExpandVDControllerLockedDisabledReason");
        }
      } else {
        this.setDisableExpandVDLink(true);
        this.expandLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
            .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
      }
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for logical device's migrate LD ribbon icon: ",
          exception);
    } finally {
      // Re-enables expand when it is disabled with an empty reason.
      if (this.disableExpandVDLink && this.expandLogicalDeviceDisabledReason.isEmpty()) {
        this.setDisableExpandVDLink(false);
        LOGGER.debug("Message for developers: Add expand/migrate logical device ribbon icon disabled reason");
      }
    }
  }

  /**
   * This method assigning the disabled reason for move logical device ribbon icon in logical disk
   * page.
   *
   * @param ccodeLogicalDevice
   * @param raidObject
   */
  private void moveLDRibbonIconDisabledReason(CcodeLogicalDrive ccodeLogicalDevice,
      Object raidObject) {
    // Move needs 203 and 298. It first counts the other arrays that could take the device (iCount)
    // and checks whether ready drives could host it (hasValidDrive). A priority chain then picks a
    // reason, followed by the cache rules, the 270 transformation rule and controller-locked, as
    // in expand.
    this.moveLogicalDeviceDisabledReason = "";
    try {
      int iCount = 0;
      String interfaceTypeofAdapter = "";
      CcodeAdapter ca = (CcodeAdapter) ccodeLogicalDevice.getAdapter();
      if (ca.supports(203)) {
        if (ca.supports(298)) {
          CcodeArray array = (CcodeArray) ccodeLogicalDevice.getArray();
          // count the arrays the logical device can be moved to
          SmartArrays saContainer = ca.getArraysContainer();
          // Walks every child of the adapter's array container; non-CcodeArray children are
          // ignored.
          Enumeration ccodeArrays = saContainer.enumerateChildren();
          while (ccodeArrays.hasMoreElements()) {
            SmartArray ccodeArray = (SmartArray) ccodeArrays.nextElement();
            if ((ccodeArray instanceof CcodeArray)) {
              CcodeArray ccodeArrayForIteration = (CcodeArray) ccodeArray;
              // A candidate has no failed physical drive and enough space, is not in
              // transformation, and is not in a split-mirror role. Space means dataSpace ≤ (unused
              // / 1048576) × block size with integer division: unused "3145728" and block size
              // "512" give 3 × 512 = 1536, so dataSpace 1500 qualifies and 1600 does not. Both
              // strings must parse as long; NumberFormatException is not among the exceptions
              // caught below.
              if (!ccodeArrayForIteration.getStatus().equals("Has Failed Physical Drive")
                  && ccodeLogicalDevice.getDataSpace() <= ((Long
                      .parseLong(ccodeArrayForIteration.getUnUsedSpace()) / 1048576L)
                      * Long.parseLong(ccodeArrayForIteration.getBlockSize()))
                  && !ccodeArrayForIteration.getTransformationStatus()
                      .equalsIgnoreCase("True")
                  // split mirror
                  && !ccodeArrayForIteration.getArrayType()
                      .equalsIgnoreCase("Split Mirror Set Backup")
                  && !ccodeArrayForIteration.getArrayType()
                      .equalsIgnoreCase("Split Mirror Set Primary")
                  && !ccodeArrayForIteration.getArrayType()
                      .equalsIgnoreCase("Split Mirror Set Backup Orphan")
                  && !(ca.getControllerSEDEncryptionMode() == 2
                      && ccodeArrayForIteration.isSedBasedEncryptedArray()
                      && (MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
                          ca.getControllerSEDEncryptionStatus())
                          || MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
                              ca.getControllerSEDEncryptionStatus())
                          || MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
                              ca.getControllerSEDEncryptionStatus())))
                  && (array != null
                      && ccodeLogicalDevice.getArrayID() != ccodeArrayForIteration.getArrayIndex()
                      && array.getPhysicalDeviceCollection(null)
                          .size() == ccodeArrayForIteration
                              .getPhysicalDeviceCollection(null).size()
                      && ccodeArrayForIteration.getBlockSizeAsString()
                          .equals(array.getBlockSizeAsString()))) {
                // A candidate also needs the same member count and block size string as the
                // current array and a different array index. With a null current array, no array
                // counts.
                iCount = Math.incrementExact(iCount);
                if (!(iCount > Integer.MIN_VALUE && iCount < Integer.MAX_VALUE)) {
                  LOGGER.trace("int value overflow");
                }
              }
            }
          }
          boolean hasValidDrive = false;
          ConcurrentHashMap<String, List<CcodeHardDrive>> readyDrivesMap =
              ca.getCompleteReadyDriveMap();
          Iterator<Map.Entry<String, List<CcodeHardDrive>>> readyDrivesMapIterator =
              readyDrivesMap.entrySet().iterator();
          while (readyDrivesMapIterator.hasNext()) {
            Map.Entry<String, List<CcodeHardDrive>> readyDrivesMapEntry =
                readyDrivesMapIterator.next();
            List<CcodeHardDrive> readyDrives = readyDrivesMapEntry.getValue();
            int freeDriveCount = 0;
            // The space each drive must hold, computed from the device; ready drives are compared
            // with it through getSizeInMB.
            int minDatasize = ccodeLogicalDevice.getDataSpacePerDrive(ccodeLogicalDevice);
            interfaceTypeofAdapter = readyDrivesMapEntry.getKey();
            // Each ready-drive map key is tested together with the device's member block size
            // using containsIgnoreCase. Keys that fail the test are skipped.
            if (!(MaxviewUtil.containsIgnoreCase(ccodeLogicalDevice.getMemberBlockSize(),
                interfaceTypeofAdapter))) {
              continue;
            }
            for (int c = 0; c < readyDrives.size(); c++) {
              CcodeHardDrive readyDrive = readyDrives.get(c);
              if (readyDrive.getSizeInMB() >= minDatasize) {
                freeDriveCount = freeDriveCount + 1;
              }
            }
            // Ready drives under one key must cover the current array's drive count. For example,
            // a 3-drive array needing 500 per drive, with ready drives of 600, 400, 700 and 800,
            // has 3 fitting drives and qualifies.
            if ((array != null) && freeDriveCount >= array.getHardDriveCount()) {
              hasValidDrive = true;
              break;
            }
          }

          // An abnormal logical device on the adapter blocks move before every other rule.
          if (ca.isContainsLogicalDeviceInAbnormalState()) {
            this.setDisableMoveLogicalLink(true);
            if (ca.isDirtyCacheFlushFailures()) {
              this.moveLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
            } else {
              this.moveLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls()
                      .getString("ribbonIconAbnormalLogicalDisabledReason");
            }
          } else if (ccodeLogicalDevice.isMaxCache()
              || ccodeLogicalDevice.getDriveType().equalsIgnoreCase("Cache")) {
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason15");
          } else if (array != null && iCount < 1 && !ca.hasLogicalDriveSlotAvailable()) {
            // Move needs a candidate array or, failing that, a free slot plus enough fitting ready
            // drives. A null array skips both tests.
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconMoveVDDisabledReason7");
          } else if (array != null && iCount < 1 && !hasValidDrive) {
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconMoveVDDisabledReason1");
          } else if (ccodeLogicalDevice.getAdapter()
              .getLogicalDriveCollection(null).size() == 0) {
            // An adapter reporting no logical drives blocks move.
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconMoveVDDisabledReason2");
          } else if (ccodeLogicalDevice.hasProgress() && ccodeLogicalDevice
              .getParityInitializationType() != 2) {
            // A running operation blocks move unless the parity initialization type is 2, and the
            // expand message is reused.
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconExpandVDDisabledReason3");
          } else if ((array != null)
              && array.getStatus().equalsIgnoreCase("Has Initializing Logical Drive")) {
            // The array-status rules reuse the expand messages, with "failed" filling their
            // placeholders.
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconMoveVDDisabledReason3");
          } else if ((array != null)
              && array.getStatus().equalsIgnoreCase("Has Failed Logical Drive")) {
            this.setDisableMoveLogicalLink(true);
            String[] args = {"failed"};
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls("logicalRibbonIconExpandVDDisabledReason5", args);
          } else if ((array != null) && array.getStatus()
              .equalsIgnoreCase("Has Failed Physical Drive")) {
            this.setDisableMoveLogicalLink(true);
            String[] args = {"failed"};
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls("logicalRibbonIconExpandVDDisabledReason6", args);
          } else if (ccodeLogicalDevice.getState() == 5) {
            // State 5 gets its own message before the general rule that requires state 3.
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconExpandVDDisabledReason14");
          } else if (ccodeLogicalDevice.getState() != 3) {
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason10");
          } else if (MaxviewUtil.containsIgnoreCase("Waiting On Controller Password",
              ca.getControllerSEDEncryptionStatus())) {
            // The SED waiting rules match those in expand: a password wait for any device, then
            // master-key, create-key and rekey waits for SED-encrypted devices.
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArrayHasDataLockedLogicalDeviceAndWaitingOnControllerPasswordDisabledReason");
          } else if (ccodeLogicalDevice.isSedBasedEncryptedLogicalDevice()
              && MaxviewUtil.containsIgnoreCase("Waiting On Master Key",
                  ca.getControllerSEDEncryptionStatus())) {
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("ribbonIconArraySEDEncryptedAndWaitingOnMasterKeyDisabledReason");
          } else if (ccodeLogicalDevice.isSedBasedEncryptedLogicalDevice()
              && MaxviewUtil.containsIgnoreCase("Waiting On Create Key",
                  ca.getControllerSEDEncryptionStatus())) {
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("ribbonIconCommonSEDStatusCreateKey");
          } else if (ca.getControllerSEDEncryptionMode() != 2
              && ccodeLogicalDevice.isSedBasedEncryptedLogicalDevice()
              && MaxviewUtil.containsIgnoreCase("Waiting On ReKey",
                  ca.getControllerSEDEncryptionStatus())) {
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("ribbonIconCommonSEDStatusReKey");
          } else if (ca.hasSmartCache()) {
            // An adapter with smart cache blocks move.
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconMoveVDDisabledReason4");
          } else if (array != null && !array.getArrayType().equalsIgnoreCase("Data")) {
            this.setDisableMoveLogicalLink(true);
            // The array type fills the placeholder as it is, without lowercasing.
            String[] args = {((CcodeArray) ccodeLogicalDevice.getArray()).getArrayType()};
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls("logicalRibbonIconMoveVDDisabledReason5", args);
          } else if ((array != null)
              && array.getTransformationStatus().equalsIgnoreCase("True")) {
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconExpandVDDisabledReason7");
          } else if ((array != null && (array.isArrayContainsEncryptedLogicalDeviceWithoutKey()))) {
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason13");
          } else if (ca.supports(208)) {
            // Checks for Normal Cache when battery is normal
            if (ca.isOverallBatteryBackupOk()) {
              // With 208 support and battery backup OK, any cache status other than 0 or 1 blocks
              // move; a negative status logs an error and writes no reason, so finally re-enables
              // the link. With a battery problem, the link is blocked whenever 270 is not
              // supported.
              if (ca.getCacheStatus() != 1) {
                if (ca.getCacheStatus() != 0) {
                  this.setDisableMoveLogicalLink(true);
                  int adapterCacheStatus = ca.getCacheStatus();
                  if (adapterCacheStatus >= 0) {
                    String[] args = {MaxviewUtil.getControllerCacheStatusInString(adapterCacheStatus)
                        .toLowerCase()};
                    this.moveLogicalDeviceDisabledReason =
                        MaxviewUtil.getMsgNls("logicalRibbonIconCommonDisabledReason12", args);
                  } else {
                    LOGGER.error(
                        "Invalid Cache Status. Cache Status value is "
                            + adapterCacheStatus);
                  }
                }
              }
            } else {
              // Checks for Transformation Cache when battery problem exists
              if (!ca.supports(270)) {
                this.setDisableMoveLogicalLink(true);
                this.moveLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
              }
            }
          } else
            if (!ca.supports(270)) {
              // Without 208 or 270 support, zero transformation cache blocks move.
              if ((ca.getTransformationCacheSize() == 0)) {
                this.setDisableMoveLogicalLink(true);
                this.moveLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                    .getString("ribbonIconTransformationCacheSizeCacheDisabledReason");
              }
            }

          // check the cache status while an array is in transformation
          if (ca.supports(270)) {
            // Runs after the chain, as in expand. For 270 adapters with an array in
            // transformation, a cache status other than 4, 0 or 1 overwrites any earlier reason.
            if (ca.isControllerHasAnArrayInTransformation()) {
              int adapterCacheStatus = ca.getCacheStatus();
              if (adapterCacheStatus != 4
                  && adapterCacheStatus != 0
                  && adapterCacheStatus != 1) {
                String[] args = {MaxviewUtil.getControllerCacheStatusInString(adapterCacheStatus)
                    .toLowerCase()};
                this.setDisableMoveLogicalLink(true);
                this.moveLogicalDeviceDisabledReason =
                    MaxviewUtil.getMsgNls("logicalRibbonIconCommonDisabledReason12", args);
              }
            }
          }
          // check for encryption controller locked
          if (this.moveLogicalDeviceDisabledReason.isEmpty()
              && ca.isEncryptionControllerLocked()) {
            // Applies only when no reason was set above.
            this.setDisableMoveLogicalLink(true);
            this.moveLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls()
                    .getString("logicalRibbonIconMoveVDControllerLockedDisabledReason");
          }
        } else {
          // Move needs both 203 and 298; either one missing gives feature-not-supported.
          this.setDisableMoveLogicalLink(true);
          this.moveLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
              .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
        }
      } else {
        this.setDisableMoveLogicalLink(true);
        this.moveLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
            .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
      }
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for logical device's move LD ribbon icon: ",
          exception);
    } finally {
      // Re-enables move when it is disabled with an empty reason.
      if (this.disableMoveLogicalLink && this.moveLogicalDeviceDisabledReason.isEmpty()) {
        this.setDisableMoveLogicalLink(false);
        LOGGER.debug("Message for developers: Add move logical device ribbon icon disabled reason");
      }
    }
  }

  /**
   * This method assigns the disabled reason for all ribbon icons in logical disk page for non-admin
   * user.
   */
  private void nonAdminDisabledReason() {
    // All eight links and all nine reasons, verify included, get the same common non-admin
    // message.
    try {
      this.setDisableDeleteVDLink(true);
      this.setDisableEraseVDLink(true);
      this.setDisableExpandVDLink(true);
      this.setDisableMoveLogicalLink(true);
      this.setDisableLocateVDLink(true);
      this.setDisableSetPropVDLink(true);
      this.setDisableCreateVDLink(true);
      this.setDisableForceOnlineLogicalDeviceLink(true);

      this.createLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
      this.setPropertiesLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
      this.expandLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
      this.moveLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
      this.verifyLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
      this.locateLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
      this.eraseLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
      this.deleteLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
      this.forceOnlineLogicalDeviceDisabledReason =
          MaxviewUtil.getMsgNls().getString("ribbonIconCommonDisabledReason");
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for controller ribbon icon when user is non admin: ",
          exception);
    }
  }

  /**
   * Clears the nine reasons but leaves every flag, so a disabled link shows an empty reason until
   * the next evaluation.
   */
  public void setAllDisabledReasonAsEmpty() {
    this.createLogicalDeviceDisabledReason = "";
    this.setPropertiesLogicalDeviceDisabledReason = "";
    this.expandLogicalDeviceDisabledReason = "";
    this.moveLogicalDeviceDisabledReason = "";
    this.verifyLogicalDeviceDisabledReason = "";
    this.locateLogicalDeviceDisabledReason = "";
    this.eraseLogicalDeviceDisabledReason = "";
    this.deleteLogicalDeviceDisabledReason = "";
    this.forceOnlineLogicalDeviceDisabledReason = "";
  }

  /**
   * @param allLinkDisabled
   */
  public void setAllLinkDisabled(boolean allLinkDisabled) {
    // The value lasts only until the next isAllLinkDisabled call, which recomputes it from the
    // eight flags.
    if (this.allLinkDisabled != allLinkDisabled) {
      this.allLinkDisabled = allLinkDisabled;
    }
  }

  public void setCreateLogicalDeviceDisabledReason(String createLogicalDeviceDisabledReason) {
    // A null argument stores null, and every reason setter below follows the same pattern. The
    // evaluators reset the reason to an empty string before they test it with isEmpty.
    this.createLogicalDeviceDisabledReason = null;
    if (createLogicalDeviceDisabledReason != null) {
      this.createLogicalDeviceDisabledReason = createLogicalDeviceDisabledReason;
    }
  }

  public void setDeleteLogicalDeviceDisabledReason(String deleteLogicalDeviceDisabledReason) {
    this.deleteLogicalDeviceDisabledReason = null;
    if (deleteLogicalDeviceDisabledReason != null) {
      this.deleteLogicalDeviceDisabledReason = deleteLogicalDeviceDisabledReason;
    }
  }

  /**
   * @param disableCreateVDLink the disableCreateVDLink to set
   */
  public void setDisableCreateVDLink(boolean disableCreateVDLink) {
    // Each flag setter writes only when the value changes, which has the same effect as a plain
    // assignment.
    if (this.disableCreateVDLink != disableCreateVDLink) {
      this.disableCreateVDLink = disableCreateVDLink;
    }
  }

  /**
   * @param disableDeleteVDLink the disableDeleteVDLink to set
   */
  public void setDisableDeleteVDLink(boolean disableDeleteVDLink) {
    if (this.disableDeleteVDLink != disableDeleteVDLink) {
      this.disableDeleteVDLink = disableDeleteVDLink;
    }
  }

  /**
   * @param disableEraseVDLink the disableEraseVDLink to set
   */
  public void setDisableEraseVDLink(boolean disableEraseVDLink) {
    if (this.disableEraseVDLink != disableEraseVDLink) {
      this.disableEraseVDLink = disableEraseVDLink;
    }
  }

  /**
   * @param disableExpandVDLink the disableExpandVDLink to set
   */
  public void setDisableExpandVDLink(boolean disableExpandVDLink) {
    if (this.disableExpandVDLink != disableExpandVDLink) {
      this.disableExpandVDLink = disableExpandVDLink;
    }
  }

  /**
   * @param disableForceOnlineLogicalDeviceLink
   */
  public void setDisableForceOnlineLogicalDeviceLink(
      boolean disableForceOnlineLogicalDeviceLink) {
    if (this.disableForceOnlineLogicalDeviceLink != disableForceOnlineLogicalDeviceLink) {
      this.disableForceOnlineLogicalDeviceLink = disableForceOnlineLogicalDeviceLink;
    }
  }

  /**
   * @param disableLocateVDLink the disableLocateVDLink to set
   */
  public void setDisableLocateVDLink(boolean disableLocateVDLink) {
    if (this.disableLocateVDLink != disableLocateVDLink) {
      this.disableLocateVDLink = disableLocateVDLink;
    }
  }

  /**
   * @param disableMoveLogicalLink
   */
  public void setDisableMoveLogicalLink(boolean disableMoveLogicalLink) {
    if (this.disableMoveLogicalLink != disableMoveLogicalLink) {
      this.disableMoveLogicalLink = disableMoveLogicalLink;
    }
  }

  /**
   * @param disableSetPropVDLink the disableSetPropVDLink to set
   */
  public void setDisableSetPropVDLink(boolean disableSetPropVDLink) {
    if (this.disableSetPropVDLink != disableSetPropVDLink) {
      this.disableSetPropVDLink = disableSetPropVDLink;
    }
  }

  public void setEraseLogicalDeviceDisabledReason(String eraseLogicalDeviceDisabledReason) {
    this.eraseLogicalDeviceDisabledReason = null;
    if (eraseLogicalDeviceDisabledReason != null) {
      this.eraseLogicalDeviceDisabledReason = eraseLogicalDeviceDisabledReason;
    }
  }

  public void setExpandLogicalDeviceDisabledReason(String expandLogicalDeviceDisabledReason) {
    this.expandLogicalDeviceDisabledReason = null;
    if (expandLogicalDeviceDisabledReason != null) {
      this.expandLogicalDeviceDisabledReason = expandLogicalDeviceDisabledReason;
    }
  }

  /**
   * @param forceOnlineLogicalDeviceDisabledReason
   */
  public void setForceOnlineLogicalDeviceDisabledReason(
      String forceOnlineLogicalDeviceDisabledReason) {
    this.forceOnlineLogicalDeviceDisabledReason = null;
    if (forceOnlineLogicalDeviceDisabledReason != null) {
      this.forceOnlineLogicalDeviceDisabledReason = forceOnlineLogicalDeviceDisabledReason;
    }
  }

  public void setLocateLogicalDeviceDisabledReason(String locateLogicalDeviceDisabledReason) {
    this.locateLogicalDeviceDisabledReason = null;
    if (locateLogicalDeviceDisabledReason != null) {
      this.locateLogicalDeviceDisabledReason = locateLogicalDeviceDisabledReason;
    }
  }

  public void setLogicalEncrypted(boolean isLogicalEncrypted) {
    if (this.logicalEncrypted != isLogicalEncrypted) {
      this.logicalEncrypted = isLogicalEncrypted;
    }
  }

  public void setMoveLogicalDeviceDisabledReason(String moveLogicalDeviceDisabledReason) {
    this.moveLogicalDeviceDisabledReason = null;
    if (moveLogicalDeviceDisabledReason != null) {
      this.moveLogicalDeviceDisabledReason = moveLogicalDeviceDisabledReason;
    }
  }

  /**
   * This method assigning the disabled reason for set Properties logical device ribbon icon in
   * logical disk page.
   *
   * @param ccodeLogicalDevice
   * @param raidObject
   */
  private void setPropertiesRibbonIconDisabledReason(
      CcodeLogicalDrive ccodeLogicalDevice, Object raidObject) {
    // Needs 203. The abnormal state comes first, then a cache device. After those come the
    // split-mirror backup and backup-orphan roles, a split-mirror primary on 259 adapters, and a
    // state-255 device whose status is "SED Locked". Anything else leaves the reason empty, so
    // finally enables the link.
    this.setPropertiesLogicalDeviceDisabledReason = "";
    try {
      CcodeAdapter ccodeAdapter =
          (CcodeAdapter) ccodeLogicalDevice.getAdapter();
      if (ccodeAdapter.supports(203)) {
        // check for logical devices in abnormal state
        if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState()) {
          this.setDisableSetPropVDLink(true);
          // The abnormal-state case uses the array ribbon's message key, unlike the other
          // evaluators, which use ribbonIconAbnormalLogicalDisabledReason.
          if (ccodeAdapter.isDirtyCacheFlushFailures()) {
            this.setPropertiesLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
                .getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
          } else {
            this.setPropertiesLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("arrayRibbonIconAbnormalLogicalDisabledReason");
          }
        } else {
          // checks whether the selected logical disk is MaxCache
          if (ccodeLogicalDevice.isMaxCache()
              || ccodeLogicalDevice.getDriveType()
                  .equalsIgnoreCase("Cache")) {
            this.setDisableSetPropVDLink(true);
            this.setPropertiesLogicalDeviceDisabledReason =
                MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason15");
          } else {
            // checks for whether the selected logical drive role is split mirror backup/backup
            // orphan/primary
            if (ccodeLogicalDevice.getDriveType()
                .equalsIgnoreCase("Split Mirror Set Backup")) {
              this.setDisableSetPropVDLink(true);
              this.setPropertiesLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason4");
            } else if (ccodeLogicalDevice.getDriveType()
                .equalsIgnoreCase("Split Mirror Set Backup Orphan")) {
              this.setDisableSetPropVDLink(true);
              this.setPropertiesLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason5");
            } else if (ccodeAdapter.supports(259)
                && ccodeLogicalDevice.getDriveType()
                    .equalsIgnoreCase("Split Mirror Set Primary")) {
              this.setDisableSetPropVDLink(true);
              this.setPropertiesLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls().getString("logicalRibbonIconCommonDisabledReason16");
            } else if (ccodeLogicalDevice.getState() == 255
                && ccodeLogicalDevice.getSmartArrayLDStatus()
                    .equalsIgnoreCase("SED Locked")) {
              this.setDisableSetPropVDLink(true);
              String[] args = {ccodeLogicalDevice.getSmartArrayLDStatus().toLowerCase()};
              // The lowercased status fills the common state message placeholder, as in locate.
              this.setPropertiesLogicalDeviceDisabledReason =
                  MaxviewUtil.getMsgNls("logicalRibbonIconCommonDisabledReason7", args);
            }
          }
        }
      } else {
        this.setDisableSetPropVDLink(true);
        this.setPropertiesLogicalDeviceDisabledReason = MaxviewUtil.getMsgNls()
            .getString("ribbonIconCommonDisabledReasonFeatureNotSupported");
      }
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for logical device's set properties ribbon icon: ",
          exception);
    } finally {
      if (this.disableSetPropVDLink && this.setPropertiesLogicalDeviceDisabledReason.isEmpty()) {
        this.setDisableSetPropVDLink(false);
        LOGGER.debug("Message for developers: Add set properties logical device ribbon icon disabled reason");
      }
    }
  }

  public void setSetPropertiesLogicalDeviceDisabledReason(
      String setPropertiesLogicalDeviceDisabledReason) {
    this.setPropertiesLogicalDeviceDisabledReason = null;
    if (setPropertiesLogicalDeviceDisabledReason != null) {
      this.setPropertiesLogicalDeviceDisabledReason = setPropertiesLogicalDeviceDisabledReason;
    }
  }

  public void setVerifyLogicalDeviceDisabledReason(String verifyLogicalDeviceDisabledReason) {
    this.verifyLogicalDeviceDisabledReason = null;
    if (verifyLogicalDeviceDisabledReason != null) {
      this.verifyLogicalDeviceDisabledReason = verifyLogicalDeviceDisabledReason;
    }
  }

  /**
   * This method assigns the disabled reason for ribbon icons in logical disk page when the
   * controller is waiting on a SED password.
   */
  private void waitingOnControllerPasswordReason(RaidObject rOb, String argSEDStatus) {
    // The text comes from MaxviewUtil.getSEDWaitingOnPasswordDisabledReason for the given status.
    // For an adapter, only create is disabled with it. For any other object, seven links (all but
    // locate) and eight reasons (all but locate) get it.
    if (rOb == null) {
      LOGGER.trace("raidObject is null");
    }
    try {
      String disabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(argSEDStatus);
      if (rOb instanceof CcodeAdapter) {
        this.setDisableCreateVDLink(true);
        this.createLogicalDeviceDisabledReason = disabledReason;
      } else {
        this.setDisableDeleteVDLink(true);
        this.setDisableEraseVDLink(true);
        this.setDisableExpandVDLink(true);
        this.setDisableMoveLogicalLink(true);
        this.setDisableSetPropVDLink(true);
        this.setDisableCreateVDLink(true);
        this.setDisableForceOnlineLogicalDeviceLink(true);

        this.createLogicalDeviceDisabledReason = disabledReason;
        this.setPropertiesLogicalDeviceDisabledReason = disabledReason;
        this.expandLogicalDeviceDisabledReason = disabledReason;
        this.moveLogicalDeviceDisabledReason = disabledReason;
        this.verifyLogicalDeviceDisabledReason = disabledReason;
        this.eraseLogicalDeviceDisabledReason = disabledReason;
        this.deleteLogicalDeviceDisabledReason = disabledReason;
        this.forceOnlineLogicalDeviceDisabledReason = disabledReason;
      }
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for controller ribbon icon when user is non admin: ",
          exception);
    }
  }

  /**
   * This method assigns the disabled reason for ribbon icons when a reboot is required for managed
   * NVMe drives.
   */
  private void managedNVMeDrivesRebootReason(RaidObject rOb) {
    // For an adapter, only create gets the reboot message. For any other object, all eight links
    // are disabled and all nine reasons get it.
    if (rOb == null) {
      LOGGER.trace("raidObject is null");
    }
    try {
      if (rOb instanceof CcodeAdapter) {
        this.setDisableCreateVDLink(true);
        this.createLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
      } else {
        this.setDisableDeleteVDLink(true);
        this.setDisableEraseVDLink(true);
        this.setDisableExpandVDLink(true);
        this.setDisableMoveLogicalLink(true);
        this.setDisableLocateVDLink(true);
        this.setDisableSetPropVDLink(true);
        this.setDisableCreateVDLink(true);
        this.setDisableForceOnlineLogicalDeviceLink(true);

        this.createLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
        this.setPropertiesLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
        this.expandLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
        this.moveLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
        this.verifyLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
        this.locateLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
        this.eraseLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
        this.deleteLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
        this.forceOnlineLogicalDeviceDisabledReason =
            MaxviewUtil.getMsgNls().getString("xlrManagedControllerRebootReason");
      }
    } catch (MissingResourceException | ClassCastException exception) {
      LOGGER.error(
          "Exception occurred while assigning the disabled reason for array ribbon icon when user is non admin: ",
          exception);
    }
  }
}
