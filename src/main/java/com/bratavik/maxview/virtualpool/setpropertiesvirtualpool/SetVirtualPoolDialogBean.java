/*
 * Backs a dialog for editing a virtual pool's tier level and description. currentOpt is the entry
 * point: it records the id of the clicked link and calls init. init points the shared dialogBean
 * at the page, reads the pool from the tree's selected node and seeds the editable fields from
 * that pool. While the user edits, setDisablePropertiesVPoolDlgOKBtn keeps OK disabled until a
 * field differs from the stored pool. setVirtualPool validates the name, sends the pool through
 * ServerCommunicator and reports the outcome through the shared statusDialogBean. init must run
 * before the other actions, because they read node and virtualPool, which only init sets.
 */
package com.bratavik.maxview.virtualpool.setpropertiesvirtualpool;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;

import jakarta.faces.event.ActionEvent;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class SetVirtualPoolDialogBean {

	/**
	 * Image path shown in the status dialog: the pool icon for tree nodes of type Virtualpool,
	 * otherwise a warning icon.
	 */
	private String deviceIcon;

	private String deviceType;

	/**
	 * Id of the command link that opened the dialog; assignDeviceLogo does nothing while it is
	 * null.
	 */
	private String optId;

	/**
	 * Edited tier level kept as text, so it can be compared with String.valueOf of the pool's
	 * numeric tier level.
	 */
	private String tierLevel;

	/**
	 * Tree node selected when the dialog opened; its data is a Node whose raid object is the pool
	 * being edited.
	 */
	private TreeNode node;

	private String virtualPoolName;

	private String virtualPoolDescription;

	private String helpText;

	/**
	 * True when any virtual volume on the same adapter lists this pool's ID, as computed by
	 * isVPUsedByVirtualVolume.
	 */
	private boolean virtualPoolInUsed;

	/**
	 * True after validation fails, with helpText then holding the failure message; init resets it.
	 */
	private boolean errorMessage;

	/**
	 * Its stored tier level and description are the baseline that decides whether OK is enabled.
	 */
	private McpVirtualPool virtualPool; // Base Virtual Pool

	private boolean disableOKButton;

	public void currentOpt(ActionEvent evt) {
		try {
			// The event source is cast to CommandLink, so any other source throws, the catch
			// prints it and init is skipped.
			String id = ((CommandLink) evt.getSource()).getId();
			this.optId = id;
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If no node is selected, or its data does not hold a pool, a call or cast below throws and
	 * currentOpt's catch swallows it, leaving the dialog partly set up.
	 */
	private void init() {
		final DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/virtualpool/setpropertiesvirtualpool/SetPropertiesVirtualPoolDialog.xhtml");
		dialogBean.setHeight("450");
		dialogBean.setWidth("650");
		dialogBean.setContextHelp("SetPropertiesVirtualPoolDlg");
		dialogBean.setClosable(true);
		// OK starts disabled because the seeded values equal the pool's own values until the user
		// edits one.
		setDisableOKButton(true);
		final EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		node = treeBean.getSelectedNode();
		virtualPool = (McpVirtualPool) ((Node) node.getData()).getRaidObject();
		setVirtualPoolName(((Node) node.getData()).getDisplayName());
		// A stored tier level of 2 becomes "2", the same form setDisablePropertiesVPoolDlgOKBtn
		// compares against.
		setTierLevel(String.valueOf(virtualPool.getTierLevel()));
		setVirtualPoolDescription(virtualPool.getDescription());
		assignDeviceLogo(optId);
		setVpInUsed(isVPUsedByVirtualVolume(virtualPool));
		setHelpText(MaxviewUtil.getMsgNls().getString("propertyDialogGeneralTabHelperTxt"));
		// Clears any error flag that an earlier validation set.
		setErrorMessage(false);
	}

	/**
	 * Enables OK only when the edited tier level or description differs from the pool's values;
	 * tier "2" against a stored 2 with an unchanged description keeps it disabled. equals is
	 * called on the edited values, so both must be non-null.
	 */
	public void setDisablePropertiesVPoolDlgOKBtn() {
		if (this.getTierLevel().equals(String.valueOf(virtualPool.getTierLevel()))
				&& this.getVirtualPoolDescription().equals(virtualPool.getDescription())) {
			setDisableOKButton(true);
		} else {
			setDisableOKButton(false);
		}
	}

	/**
	 * deviceType takes the node's display name, not a type label; the icon choice depends on the
	 * tree node's type string.
	 */
	private void assignDeviceLogo(String optId) {
		if (node != null && optId != null) {
			this.deviceType = ((Node) node.getData()).getDisplayName();
			if (node.getType().equals("Virtualpool")) {
				this.deviceIcon = "../resource/images/vp.png";
			} else {
				this.deviceIcon = "../resource/images/warning-icon.png";
			}
		}
	}

	public void handleClose() {
		closeDialog();
	}

	public void onClose(ActionEvent evt) {
		closeDialog();
	}

	public void closeDialog() {

	}

	/**
	 * Does nothing when validateInputs fails; validation has already put the message in helpText.
	 * Otherwise the pool object held by the selected node is sent, and a null result counts as a
	 * failure.
	 */
	public void setVirtualPool(ActionEvent evt) {
		try {
			if (validateInputs()) {
				final ServerCommunicator communicator = ServerCommunicator.getInstance();
				this.node.getParent().getParent();
				// Localized operation label, used both as the status dialog title and as the
				// prefix of its message.
				final String setVirtualPool = MaxviewUtil.getMsgNls().getString("setVirtualPoolProperties");
				StorRet result = communicator.setVirtualPool(((McpVirtualPool) ((Node) node.getData()).getRaidObject()));
				final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
				if (result != null && result.isSuccessful()) {
					statusDialogBean.setStatusDialog("../resource/images/vp_set_properties.png", setVirtualPool, this.deviceIcon, this.deviceType,
							setVirtualPool + " " + "Operation Successful");
				} else {
					statusDialogBean.setStatusDialog("../resource/images/vp_set_properties.png", setVirtualPool, this.deviceIcon, this.deviceType,
							setVirtualPool + " " + "Operation Failed");
				}
			}
		} catch (Exception e) {
			// Any exception in validation or in the server call is reported the same way as a
			// failed result.
			e.printStackTrace();
			final String setVirtualPool = MaxviewUtil.getMsgNls().getString("setVirtualPoolProperties");
			final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			statusDialogBean.setStatusDialog("../resource/images/vp_set_properties.png", setVirtualPool, this.deviceIcon, this.deviceType,
					setVirtualPool + " " + "Operation Failed");
		}
	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public void setDeviceIcon(final String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(final String deviceType) {
		this.deviceType = deviceType;
	}

	public String getOptId() {
		return optId;
	}

	public void setOptId(final String optId) {
		this.optId = optId;
	}

	public String getVirtualPoolName() {
		return virtualPoolName;
	}

	public void setVirtualPoolName(final String name) {
		this.virtualPoolName = name;
	}

	public String getVirtualPoolDescription() {
		return virtualPoolDescription;
	}

	public void setVirtualPoolDescription(final String desc) {
		this.virtualPoolDescription = desc;
	}

	public String getTierLevel() {
		return tierLevel;
	}

	public void setTierLevel(final String level) {
		this.tierLevel = level;
	}

	public boolean isVpInUsed() {
		return virtualPoolInUsed;
	}

	public void setVpInUsed(final boolean inUsed) {
		this.virtualPoolInUsed = inUsed;
	}

	public String getHelpText() {
		return helpText;
	}

	public void setHelpText(String helpText) {
		this.helpText = helpText;
	}

	public boolean isErrorMessage() {
		return this.errorMessage;
	}

	public void setErrorMessage(boolean errorMessage) {
		this.errorMessage = errorMessage;
	}

	public boolean isDisableOKButton() {
		return disableOKButton;
	}

	public void setDisableOKButton(boolean disableOKButton) {
		this.disableOKButton = disableOKButton;
	}

	/**
	 * Scans every virtual volume on the pool's parent adapter and returns true at the first
	 * associated pool ID equal to this pool's ID. A null or empty volume list gives false. The
	 * parent must be an McpAdapter, or the cast throws.
	 */
	private boolean isVPUsedByVirtualVolume(McpVirtualPool virtualPool) {
		McpAdapter mcpAdapter = (McpAdapter) virtualPool.getParent();
		ArrayList<McpVirtualVolume> virtualVolumeList = mcpAdapter.getVirtualVolumes();
		if (virtualVolumeList == null || virtualVolumeList.isEmpty()) {
			return false;
		}
		for (McpVirtualVolume virtualVolume : virtualVolumeList) {
			long[] associatedVPIDs = virtualVolume.getAssociatedVPIDs();
			for (long virtualPoolID : associatedVPIDs) {
				if (virtualPoolID == virtualPool.getID()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * The callback parameter is set to true first, and a later call with false replaces it on
	 * failure, so the client always receives a value. Validation fails on a null or empty name, or
	 * when isNameExist finds another pool on the adapter with that name. Each failure puts a
	 * message in helpText and sets errorMessage.
	 */
	private boolean validateInputs() {
		PrimeFaces.current().ajax().addCallbackParam("validSetVirtualPoolProp", true);
		if (this.getVirtualPoolName() == null || this.getVirtualPoolName().length() == 0) {
			setHelpText(MaxviewUtil.getMsgNls().getString("virtualPoolNameRequired"));
			PrimeFaces.current().ajax().addCallbackParam("validSetVirtualPoolProp", false);
			setErrorMessage(true);
			return false;
		} else {
			if (isNameExist(virtualPool)) {
				setHelpText(MaxviewUtil.getMsgNls().getString("virtualVolumeAlreadyExists"));
				PrimeFaces.current().ajax().addCallbackParam("validSetVirtualPoolProp", false);
				setErrorMessage(true);
				return false;
			}
		}

		return true;
	}

	/**
	 * A pool clashes only if its name differs from the target's own name and equals the entered
	 * name, so keeping the current name never clashes. With pools A and B, editing A and entering
	 * B returns true, and entering A returns false. The adapter comes from the field virtualPool;
	 * inside the loop that name means the loop variable, which shadows the field.
	 */
	private boolean isNameExist(McpVirtualPool targetVirtualPool) {
		McpAdapter mcpAdapter = (McpAdapter) virtualPool.getParent();
		ArrayList<McpVirtualPool> virtualPools = mcpAdapter.getVirtualPools();
		if (virtualPools != null) {
			for (McpVirtualPool virtualPool : virtualPools) {
				if (!virtualPool.getName().equals(targetVirtualPool.getName()) && virtualPool.getName().equals(this.getVirtualPoolName())) {
					return true;
				}
			}
		}
		return false;
	}
}
