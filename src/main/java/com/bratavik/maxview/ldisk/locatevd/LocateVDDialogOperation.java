/*
 * Prepares the shared dialog template for locating a logical drive, then triggers the locate
 * action. init reads the logical drive from the selected tree node and fetches the
 * LocateVDDialogBean. It fills the DialogTemplateBean with page, icon and component ids, then
 * picks locate or stop labels and help text from the current identify and blink state of the
 * drive, its array, drives and spares. operation hands off to the dialog bean's locateVD and
 * depends on init having run first on the same instance.
 */
package com.bratavik.maxview.ldisk.locatevd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.Iterator;
import java.util.Vector;

import org.primefaces.model.TreeNode;

public class LocateVDDialogOperation implements DialogIntf {

  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
  private LocateVDDialogBean locateVDDialogBean;

  /** Initialize locatevd dialog property with current logicalDrive information. */
  public void init(ActionEvent evt) {
    
    // A null event is only logged; the method carries on and still passes the null event to
    // currentOpt below.
    if (evt == null) {
      LOGGER.trace("evt is null");
    }

    EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    TreeNode node = treeBean.getSelectedNode();

    // The selected tree node must hold a MaxViewNode wrapping a CcodeLogicalDrive; selecting any
    // other kind of node fails here with a ClassCastException.
    CcodeLogicalDrive ccodeLogicalDrive =
        (CcodeLogicalDrive) ((MaxViewNode) node.getData()).getRaidObject();
    locateVDDialogBean = (LocateVDDialogBean) BackingBean.getBackingBean("locateVDDialogBean");
    // currentOpt runs before the template reads the bean's message, device icon and device type
    // below.
    locateVDDialogBean.currentOpt(evt);

    DialogTemplateBean dlgTemplateBean =
        (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");

    dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("locateLD"));

    dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
    dlgTemplateBean.setDisplayPage("../ldisk/locatevd/LocateVDDialog.xhtml");
    dlgTemplateBean.setBigDialog(true);
    dlgTemplateBean.setClosable(true);
    // This help text is only a default: every later path replaces it, except the early return when
    // the logical drive has no array.
    dlgTemplateBean.setHelpText(locateVDDialogBean.getMessage());
    dlgTemplateBean.setOperationIconName("../resource/images/vd_locate.png");
    dlgTemplateBean.setDeviceIconFilePath(locateVDDialogBean.getDeviceIcon());
    dlgTemplateBean.setDeviceType(locateVDDialogBean.getDeviceType());
    dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
    dlgTemplateBean.setFormID("locateVDForm");
    dlgTemplateBean.setToggleBtnID("locatevdBut");
    dlgTemplateBean.setCancelBtnID("locateVDCancelBtn");
    dlgTemplateBean.setHeaderPanelID("locateVDHelpTextPanel");
    /** On a smart array controller the locate or stop state is taken from the logical drive, its
     * array, the array's drives and its spares; failed drives or spares add a warning. Otherwise
     * only the logical drive's own state is used. */
    if (locateVDDialogBean.isSmartArrayController()) {
      dlgTemplateBean.setContextHelp(
          MaxviewUtil.getMsgNls().getString("contextHelpKeyLocateSmartArray"));
      // The drive's array is read once here; the identify check further down calls getArray()
      // again on the logical drive.
      CcodeArray ccodeArray = (CcodeArray) ccodeLogicalDrive.getArray();

      if (ccodeArray == null) {
        LOGGER.trace("ccodeArray is  null");
        // Returning here leaves the toggle label, operation label, error flag and close label
        // unset on the template for this call.
        return;
      }
      /**get member hard drives from smart array*/
      Vector<HardDrive> memberHardDrives = ccodeArray.getPhysicalDeviceCollection(null);

      // Member drives whose status matches "Failed" case-insensitively are counted; Math.addExact
      // throws ArithmeticException rather than wrapping. For example, four members with one failed
      // give 1.
      long failedDriveCount = 0;
      /**get failed drive count from the smart array*/
      for (HardDrive eachHardDrive : memberHardDrives) {

        if (eachHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
          failedDriveCount = Math.addExact(failedDriveCount, 1);
        }
      }
      /**get failed spare count from the smart array*/
      long[] spareFailedDriveCount =  {0};
      // getAssignedSpares is a raw Iterator, so each element is cast to CcodeHardDrive, and a
      // non-drive element would throw ClassCastException.
      Iterator assignedSpares = ccodeArray.getAssignedSpares();
      while (assignedSpares.hasNext()) {
        CcodeHardDrive eachHardDrive = (CcodeHardDrive) assignedSpares.next();

        if (eachHardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) {
          spareFailedDriveCount[0] = Math.addExact(spareFailedDriveCount[0], 1);
        }
      }

      String stopMsgKey = "stopLocateMessageForDevices";
      // When only part of the array is blinking, the stop message switches to the key for
      // controller-attached devices.
      if (ccodeArray.isPartialArrayBlinking()) {
        stopMsgKey = "stopLocateMessageForControllerAttachedDevices";
      }
      /**if any spare is associate to the smart array*/
      if (ccodeArray.getAssignedSpareCount() > 0) {

        // Any of these shows Stop: identify on the drive or its array, identify or blinking on the
        // first member drive only, or blinking on the first spare. get(0) needs at least one
        // member drive, and next() relies on the spare count above being positive.
        if (ccodeLogicalDrive.getIdentify()
            || ccodeLogicalDrive.getArray().getIdentify()
            || ((RaidObject) ccodeArray.getPhysicalDeviceCollection(null).get(0)).getIdentify()
            || ((CcodeHardDrive) ccodeArray.getPhysicalDeviceCollection(null).get(0)).isBlinking()
            || ((CcodeHardDrive) ccodeArray.getAssignedSpares().next()).isBlinking()) {
          dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
          dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
          dlgTemplateBean.setErrorMessage(true);
        } else if (ccodeArray.isDriveForArrayBlinking() || ccodeArray.isSpareForArrayBlinking()) {
          dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
          dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
          dlgTemplateBean.setErrorMessage(true);
        } else {
          /** if any drive or spare failed in smart array then show a warning with the locate help */
          dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
          dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
          // A failed member or spare prefixes the warning text to the locate help and raises the
          // error flag; for example, zero failed drives and one failed spare still give the
          // warning.
          if (failedDriveCount > 0 || spareFailedDriveCount[0] > 0) {

            String helpTextMessage =
                MaxviewUtil.getMsgNls().getString("locateLogicalDeviceFailedWarningTooltip")
                    + MaxviewUtil.getMsgNls().getString("locateDeviceHelp");
            dlgTemplateBean.setHelpText(helpTextMessage);
            dlgTemplateBean.setErrorMessage(true);
          } else {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
            dlgTemplateBean.setErrorMessage(false);
          }
        }
      } /**if any spare doesn't associate to the smart array.*/
      else {
        // Same tests as the spare branch minus the first-spare blink test. The failed spare count
        // still takes part in the warning check below.
        if (ccodeLogicalDrive.getIdentify()
            || ccodeLogicalDrive.getArray().getIdentify()
            || ((RaidObject) ccodeArray.getPhysicalDeviceCollection(null).get(0)).getIdentify()
            || ((CcodeHardDrive) ccodeArray.getPhysicalDeviceCollection(null).get(0)).isBlinking()) {
          dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
          dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
          dlgTemplateBean.setErrorMessage(true);
        } else if (ccodeArray.isDriveForArrayBlinking() || ccodeArray.isSpareForArrayBlinking()) {
          dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
          dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
          dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString(stopMsgKey));
          dlgTemplateBean.setErrorMessage(true);
        } else {
          /** show a warning with the locate help if any drive of the smart array failed */
          dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
          dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
          if (failedDriveCount > 0 || spareFailedDriveCount[0] > 0) {

            String helpTextMessage =
                MaxviewUtil.getMsgNls().getString("locateLogicalDeviceFailedWarningTooltip")
                    + MaxviewUtil.getMsgNls().getString("locateDeviceHelp");
            dlgTemplateBean.setHelpText(helpTextMessage);
            dlgTemplateBean.setErrorMessage(true);
          } else {
            dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateDeviceHelp"));
            dlgTemplateBean.setErrorMessage(false);
          }
        }
      }
    } else {
      // Outside smart array controllers, only the logical drive's own identify or blink flag picks
      // Stop, and the error flag is always cleared.
      dlgTemplateBean.setContextHelp("LocateVDDialog");
      if (ccodeLogicalDrive.getIdentify() || ccodeLogicalDrive.isBlinking()) {
        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("stopLocateMessageForDevices"));
        dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("stop"));
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("stop"));
      } else {
        dlgTemplateBean.setHelpText(MaxviewUtil.getMsgNls().getString("locateMessage"));
        dlgTemplateBean.setToggleBtnLabel(MaxviewUtil.getMsgNls().getString("locate"));
        dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("locate"));
      }
      dlgTemplateBean.setErrorMessage(false);
    }

    // Every path that reaches the end sets the close label, including the non-smart-array path.
    dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));
  }

  /**
   * locateVDDialogBean is assigned only in init, so calling this before init on the same instance
   * throws NullPointerException.
   */
  public void operation() {

    /** invoke locateVD method */
    locateVDDialogBean.locateVD();
  }
}
