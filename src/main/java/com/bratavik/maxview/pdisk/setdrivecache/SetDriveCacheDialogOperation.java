/*
 * Fills the shared dialog template for the set-properties dialog from the selected tree node, then
 * passes the OK action to SetDriveCacheDialogBean. init reads the selected node and stores the
 * dialog bean. It copies the bean's help text, icon, device type and OK-button state into the
 * template and picks the context help. operation later calls setDriveCache on the stored bean, so
 * init must run first.
 */
package com.bratavik.maxview.pdisk.setdrivecache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.dialog.DialogIntf;
import com.bratavik.maxview.dialog.DialogTemplateBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.model.TreeNode;

public class SetDriveCacheDialogOperation implements DialogIntf {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	private SetDriveCacheDialogBean setDriveCacheDialogBean;
	private TreeNode node;
	/**
	 * Set only on the controller path of init, to one of two localized tab labels; the drive path
	 * leaves it unchanged.
	 */
	private volatile String tabName;

	
	@Override
	public void init(ActionEvent evt) {
		DialogTemplateBean dlgTemplateBean = (DialogTemplateBean) BackingBean.getBackingBean("dialogTemplateBean");
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// The selected node must be non-null; its type string, compared without case, picks the
		// controller path or the drive path.
		node = treeBean.getSelectedNode();
		if (node.getType().equalsIgnoreCase("controller")) {
			setDriveCacheDialogBean = (SetDriveCacheDialogBean) BackingBean.getBackingBean("setDriveCacheDialogBean");
			if(evt != null) {
				setDriveCacheDialogBean.currentOpt(evt);
			}
			// The node's data must be a MaxViewNode wrapping a CcodeAdapter here, or the cast
			// throws ClassCastException.
			CcodeAdapter ccodeAdapter = ((CcodeAdapter) ((MaxViewNode) node.getData()).getRaidObject());
			// Without support for 203 the template is not touched at all on this path, so it keeps
			// whatever an earlier dialog set.
			if (ccodeAdapter.supports(203)) {
				dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setProperties"));
				dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
				dlgTemplateBean.setDisplayPage("../pdisk/setdrivecache/SetDriveCacheDialog.xhtml");
				dlgTemplateBean.setBigDialog(true);
				dlgTemplateBean.setClosable(true);

				dlgTemplateBean.setHelpText(setDriveCacheDialogBean.getHelpText());
				dlgTemplateBean.setOperationIconName("../resource/images/pd_set.png");
				dlgTemplateBean.setDeviceIconFilePath(setDriveCacheDialogBean.getDeviceIcon());
				dlgTemplateBean.setDeviceType(setDriveCacheDialogBean.getDeviceType());
				dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
				dlgTemplateBean.setFormID("setDriveCacheForm");

				dlgTemplateBean.setOperationBtnID("setDriveCacheDlgOkBtn");
				dlgTemplateBean.setCancelBtnID("setDriveCacheDlgCancelBtn");
				dlgTemplateBean.setHeaderPanelID("setDriveCacheHelpTextPanel");
				dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
				dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

				dlgTemplateBean.setErrorMessage(false);
				// The disabled state is read from the bean once, here; this method does not follow
				// later changes to it.
				dlgTemplateBean.setDisableOperationBtn(setDriveCacheDialogBean.isDisableOKButton());
				dlgTemplateBean.setValidationSuccessful("validSetDriveCache");

				// Example: an adapter supporting 259 stores the manageNVMeDrives label, so the
				// check below picks the NVMe context-help key; otherwise the general label picks
				// the general-tab key.
				if(ccodeAdapter.supports(259)){
					setTabName(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"));
				}else {
					setTabName(MaxviewUtil.getMsgNls().getString("general"));
				}

				if(tabName.equalsIgnoreCase((MaxviewUtil.getMsgNls().getString("general")))) {
					dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceClearErrorCountersDialogSmartGeneralTab"));
				}
				else if(tabName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("manageNVMeDrives"))) {
					dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesManageNVMeDrivesFromController"));
				}
			}
		} else {
			setDriveCacheDialogBean = (SetDriveCacheDialogBean) BackingBean.getBackingBean("setDriveCacheDialogBean");
			if(evt != null) {
				setDriveCacheDialogBean.currentOpt(evt);
			}
			// On the drive path the data must wrap a CcodeHardDrive; capability checks go through
			// its adapter.
			CcodeHardDrive ccodeHardDrive = ((CcodeHardDrive) ((MaxViewNode) node.getData()).getRaidObject());

			dlgTemplateBean.setOperationName(MaxviewUtil.getMsgNls().getString("setProperties"));
			dlgTemplateBean.setSource("com/bratavik/maxview/dialog/BigDialog.xhtml");
			// Context help is set only under 203 support. With 259, only an "Unconfigured" drive
			// gets a key. Without 259, a self-encrypting drive gets the SED key and any other
			// drive the standard key. In every other case setContextHelp is not called.
			if (ccodeHardDrive.getAdapter().supports(203)) {
				if(ccodeHardDrive.getAdapter().supports(259))
				{
					if(ccodeHardDrive.getXlrConfigurationState().equalsIgnoreCase("Unconfigured")) {
						dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesDialogSmartGeneralTab"));
					}
				}
				else if(ccodeHardDrive.isSelfEncryptingDrive()) {
					dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeySEDPhysicalDeviceSetPropertiesDialogSmartGeneralTab"));
				}
				else	{
					dlgTemplateBean.setContextHelp(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesDialogSmartGeneralTab"));
				}
			}
			// Unlike the controller path, these settings are applied whether or not 203 is
			// supported.
			dlgTemplateBean.setDisplayPage("../pdisk/setdrivecache/SetDriveCacheDialog.xhtml");
			dlgTemplateBean.setBigDialog(true);
			dlgTemplateBean.setClosable(true);

			dlgTemplateBean.setHelpText(setDriveCacheDialogBean.getHelpText());
			dlgTemplateBean.setOperationIconName("../resource/images/pd_set.png");
			dlgTemplateBean.setDeviceIconFilePath(setDriveCacheDialogBean.getDeviceIcon());
			dlgTemplateBean.setDeviceType(setDriveCacheDialogBean.getDeviceType());
			dlgTemplateBean.setHelpMsgIconName("../resource/images/warning-icon.png");
			dlgTemplateBean.setFormID("setDriveCacheForm");

			dlgTemplateBean.setOperationBtnID("setDriveCacheDlgOkBtn");
			dlgTemplateBean.setCancelBtnID("setDriveCacheDlgCancelBtn");
			dlgTemplateBean.setHeaderPanelID("setDriveCacheHelpTextPanel");
			dlgTemplateBean.setOperationLabel(MaxviewUtil.getMsgNls().getString("ok"));
			dlgTemplateBean.setCloseLabel(MaxviewUtil.getMsgNls().getString("cancel"));

			dlgTemplateBean.setErrorMessage(false);
			dlgTemplateBean.setDisableOperationBtn(setDriveCacheDialogBean.isDisableOKButton());
			dlgTemplateBean.setValidationSuccessful("validSetDriveCache");
		}
	}


	@Override
	public void operation() {
		// Relies on the bean stored by init; before init this field is null.
		setDriveCacheDialogBean.setDriveCache();

	}

	public String getTabName() {
		return tabName;
	}

	public void setTabName(String tabName) {
		// A null argument leaves the field null; any other value is stored as given.
		this.tabName = null;
		if(tabName != null) {
		this.tabName = tabName;
		}
	}

}
