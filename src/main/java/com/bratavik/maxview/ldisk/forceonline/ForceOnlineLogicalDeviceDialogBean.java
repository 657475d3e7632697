/*
 * Backs the force-online dialog for the logical drive selected in the enterprise tree. currentOpt
 * stores the clicked link's ID and calls init, which configures the shared dialogBean, casts the
 * node's object to both LogicalDrive and CcodeLogicalDriveIntf, and picks a ForceOnlineCommands
 * value plus up to three warning lines from adapter capabilities and the drive's force-online
 * flags. forceOnline, called later from the dialog, reads that stored command and drive, sends one
 * or two forceOnlineLogicalDevice requests with differing command numbers, and writes the result
 * to statusDialogBean.
 */
package com.bratavik.maxview.ldisk.forceonline;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDriveIntf;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.util.MissingResourceException;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

public class ForceOnlineLogicalDeviceDialogBean {


	/**
	 * Icon path and display name set by assignDeviceLogo and passed to every status dialog in
	 * forceOnline.
	 */
	private String deviceIcon;
	private String deviceType;
	private String optId;
	private TreeNode node;
	
	private LogicalDrive logicalDrive;
	/**
	 * Same object as logicalDrive under a second type; init casts without checking, so the
	 * selected node must hold an object implementing both.
	 */
	private CcodeLogicalDriveIntf ccodeLogicalDeviceInterface;
	private Adapter adapter;
	
	
	/**
	 * The advanced path blanks the third line and sets at most the first two.
	 */
	private String forceOnlineMessageFirstLine;
	private String forceOnlineMessageSecondLine;
	private String forceOnlineMessageThirdLine;
	
	/**
	 * Variant chosen in init and consumed by forceOnline; REMOVE_DRIVES and SPLIT_BRAIN send the
	 * same request.
	 */
	private enum ForceOnlineCommands {
		LEGACY, SIMPLE, MISSING_NON_REDUNDANT, REMOVE_DRIVES, SPLIT_BRAIN
	}
	
	/**
	 * Assigned only in init or doForceOnlineAdvanced; the advanced path clears it before choosing.
	 */
	ForceOnlineCommands forceOnlineCommand;

	/**
	 * Runs only when a node and an operation ID exist; node types match case-insensitively, and a
	 * type outside the five listed leaves deviceIcon at its previous value.
	 */
	private void assignDeviceLogo(String optId) {
		if (null != node && optId != null) {
			deviceType = ((Node) node.getData()).getDisplayName();
			if (node.getType().equalsIgnoreCase("pdisks")) {
				deviceIcon = "../resource/images/sas_pd.png";
			}
			if (node.getType().equalsIgnoreCase("vdisks")) {
				deviceIcon = "../resource/images/vd_create.png";
			}
			if (node.getType().equalsIgnoreCase("Controller")) {
				deviceIcon = "../resource/images/ctlr_ok.png";
			}
			if (node.getType().equalsIgnoreCase("host")) {
				deviceIcon = "../resource/images/host.png";
			}
			if (node.getType().equalsIgnoreCase("enter")) {
				deviceIcon = "../resource/images/enterprise.png";
			}
		}
	}

	/**
	 * The clicked CommandLink's component ID becomes optId before init, so assignDeviceLogo sees
	 * it.
	 */
	public void currentOpt(ActionEvent evt) {
		CommandLink commandLink = (CommandLink) evt.getSource();
		String id = commandLink.getId();
		optId = id;
		init();
	}
	
	/**
	 * Requires exactly two set force-online flags, one of them flag 1. For flags {1, 27} the
	 * cardinality is 2 and MISSING_NON_REDUNDANT is chosen; for {1, 28, 31} it is 3 and no command
	 * is chosen, leaving the earlier first two lines in place. Flags 27, 28 and 31 are tested in
	 * that order.
	 */
	private void doForceOnlineAdvanced(){
		
			forceOnlineCommand = null;
			setForceOnlineMessageThirdLine("");
			// Flag 1 marks a force-online candidate; the other set flag picks the variant
			if (2 == ccodeLogicalDeviceInterface.getForceOnlineFlags().cardinality()
					&& ccodeLogicalDeviceInterface.isForceOnlineFlagSet(1)) {
				if (ccodeLogicalDeviceInterface
						.isForceOnlineFlagSet(27)) {
					setForceOnlineMessageFirstLine(JCRMUtil.nls("forceOnlineMissingNonRedundantDrives"));
					setForceOnlineMessageSecondLine(JCRMUtil.nls("forceOnlineWarningMessage"));
					forceOnlineCommand = ForceOnlineCommands.MISSING_NON_REDUNDANT;
				} else if (ccodeLogicalDeviceInterface
						.isForceOnlineFlagSet(28)) {
					setForceOnlineMessageFirstLine(JCRMUtil.nls("forceOnlineRemoveDrive"));
					setForceOnlineMessageSecondLine(JCRMUtil.nls("forceOnlineWarningMessage"));
					forceOnlineCommand = ForceOnlineCommands.REMOVE_DRIVES;
				} else 	if (ccodeLogicalDeviceInterface
						.isForceOnlineFlagSet(31)) {
					setForceOnlineMessageFirstLine(JCRMUtil.nls("forceOnlineSplitBrainLogical"));
					setForceOnlineMessageSecondLine(JCRMUtil.nls("forceOnlineWarningMessage"));
					forceOnlineCommand = ForceOnlineCommands.SPLIT_BRAIN;
				} else {
					// When the second set flag is none of 27, 28 or 31, the plain variant is used
					// and the second line is blanked.
					setForceOnlineMessageFirstLine(JCRMUtil.nls("forceOnlineWarningMessage"));
					setForceOnlineMessageSecondLine("");
					forceOnlineCommand = ForceOnlineCommands.SIMPLE;
				}

			}
	
	}

	public void forceOnline(ActionEvent evt) {
		
	    
		// Only MissingResourceException is caught, which getString throws for an absent key; it
		// skips the remaining steps and just prints the stack trace.
		try {
			String forceOnline = MaxviewUtil.getMsgNls().getString("forceOnline");
			String forceOnlineSentenceCase = MaxviewUtil.convertStringToSentenceCase(forceOnline);
			StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
			ServerCommunicator communicator = ServerCommunicator.getInstance();
			if (null == forceOnlineCommand) {
				statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
						forceOnlineSentenceCase + " operation failed");
				return;
			}
			switch (forceOnlineCommand) {
			case LEGACY:
				// The legacy request addresses the drive by its real adapter, array and drive IDs
				// with command 0; only this case flags a configuration change on success.
				LogicalDriveParms logicalDriveParms = new LogicalDriveParms(logicalDrive.getAdapterID(),
						logicalDrive.getArrayID(), logicalDrive.getID());
				logicalDriveParms.setCommand(0);
				StorRet status = communicator.forceOnlineLogicalDevice(logicalDrive, logicalDriveParms);
				if (status.isSuccessful()) {
					statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
							forceOnlineSentenceCase + " operation successful");
					statusDialogBean.setConfigChange(true);
				} else {
					statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
							forceOnlineSentenceCase + " operation failed");
				}
				break;
			case SIMPLE:
				 // The other variants pass Integer.MAX_VALUE in place of the array ID; command 1
				 // is tried first here.
				 logicalDriveParms = new LogicalDriveParms(logicalDrive.getAdapterID(),
						Integer.MAX_VALUE, logicalDrive.getID());
				logicalDriveParms.setCommand(1);
				status = communicator.forceOnlineLogicalDevice(logicalDrive, logicalDriveParms);
				if (status.isSuccessful()) {
					statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
							JCRMUtil.nls("forceOnlineSuccessMessage"));
				}
					 else {
						// Retry with command 2 when the plain force online fails
						logicalDriveParms = new LogicalDriveParms(logicalDrive.getAdapterID(),
								Integer.MAX_VALUE, logicalDrive.getID());
						logicalDriveParms.setCommand(2);
						status = communicator.forceOnlineLogicalDevice(logicalDrive, logicalDriveParms);
						if (status.isSuccessful()) {
							// Success on this second attempt adds the integrity message, as
							// REMOVE_DRIVES and SPLIT_BRAIN do.
							statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline,
									deviceIcon, deviceType, JCRMUtil.nls("forceOnlineSuccessMessage"));
							statusDialogBean.setStatusMessageOptionalPart(
									JCRMUtil.nls("forceOnlineIntegrityMessage"));
						} else {
							statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline,
									deviceIcon, deviceType, forceOnlineSentenceCase + " operation failed");
						}
			        }
				break;
			case MISSING_NON_REDUNDANT:
				// Sends command 2 directly and, unlike the next cases, adds no integrity message
				// on success.
				logicalDriveParms = new LogicalDriveParms(logicalDrive.getAdapterID(),
						Integer.MAX_VALUE, logicalDrive.getID());
				logicalDriveParms.setCommand(2);
				status = communicator.forceOnlineLogicalDevice(logicalDrive, logicalDriveParms);
				if (status.isSuccessful()) {
					statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
							JCRMUtil.nls("forceOnlineSuccessMessage"));
				} else {
					statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
							forceOnlineSentenceCase + " operation failed");
				}
				  break;
			case REMOVE_DRIVES:
			case SPLIT_BRAIN:
				logicalDriveParms = new LogicalDriveParms(logicalDrive.getAdapterID(),
						Integer.MAX_VALUE, logicalDrive.getID());
				logicalDriveParms.setCommand(2);
				status = communicator.forceOnlineLogicalDevice(logicalDrive, logicalDriveParms);
				if (status.isSuccessful()) {
					statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
							JCRMUtil.nls("forceOnlineSuccessMessage"));
					statusDialogBean.setStatusMessageOptionalPart(
							JCRMUtil.nls("forceOnlineIntegrityMessage"));
				} else {
					statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
							forceOnlineSentenceCase + " operation failed");
				}
				break;
			default:
				// Every current constant has its own case above, so no present value reaches this
				// branch.
				statusDialogBean.setStatusDialog(JCRMUtil.nls("forceOnlineIcon"), forceOnline, deviceIcon, deviceType,
						forceOnlineSentenceCase + " operation failed");

			}
		}
		catch (MissingResourceException e) {
			e.printStackTrace();
		}

	}

	public String getDeviceIcon() {
		return deviceIcon;
	}

	public String getDeviceType() {
		return deviceType;
	}
	
	public String getForceOnlineMessageFirstLine() {
		return forceOnlineMessageFirstLine;
	}

	public String getForceOnlineMessageSecondLine() {
		return forceOnlineMessageSecondLine;
	}

	public String getForceOnlineMessageThirdLine() {
		return forceOnlineMessageThirdLine;
	}

	public String getOptId() {
		return optId;
	}

	private void init() {
		// Dialog settings go to the shared dialogBean first; then the selected node is read and
		// cast without type checks.
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/ldisk/forceonline/ForceOnlineLogicalDeviceDialog.xhtml");
		dialogBean.setHeight("200");
		dialogBean.setWidth("400");
		dialogBean.setClosable(true);
		dialogBean.setContextHelp("forceOnlineLogicalDevice");
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		this.node = treeBean.getSelectedNode();
		
		logicalDrive = (LogicalDrive) ((Node) node.getData()).getRaidObject();
		ccodeLogicalDeviceInterface = (CcodeLogicalDriveIntf) logicalDrive;
		adapter = logicalDrive.getAdapter();
		
		
		// Capability 203 present, or both 203 and 60 absent, gives the legacy three-line warning;
		// only an adapter lacking 203 but supporting 60 takes the flag-based path.
		if (!adapter.supports(203)) {

			if (!adapter.supports(60)) {
				setForceOnlineMessageFirstLine(JCRMUtil.nls("forceOnlineWarningMessageLineOne"));
				setForceOnlineMessageSecondLine(JCRMUtil.nls("forceOnlineWarningMessageLineTwo"));
				setForceOnlineMessageThirdLine(JCRMUtil.nls("forceOnlineWarningMessageLineThree"));
				forceOnlineCommand = ForceOnlineCommands.LEGACY;
			} 
			else {
				
				doForceOnlineAdvanced();
			}
		} else {
			setForceOnlineMessageFirstLine(JCRMUtil.nls("forceOnlineWarningMessageLineOne"));
			setForceOnlineMessageSecondLine(JCRMUtil.nls("forceOnlineWarningMessageLineTwo"));
			setForceOnlineMessageThirdLine(JCRMUtil.nls("forceOnlineWarningMessageLineThree"));
			forceOnlineCommand = ForceOnlineCommands.LEGACY;
		}
		// Icon and device type are set last, from the node stored above and the optId that
		// currentOpt set.
		assignDeviceLogo(optId);
	}

	public void setDeviceIcon(String deviceIcon) {
		this.deviceIcon = deviceIcon;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setForceOnlineMessageFirstLine(String forceOnlineMessageFirstLine) {
		this.forceOnlineMessageFirstLine = forceOnlineMessageFirstLine;
	}

	public void setForceOnlineMessageSecondLine(String forceOnlineMessageSecondLine) {
		this.forceOnlineMessageSecondLine = forceOnlineMessageSecondLine;
	}

	public void setForceOnlineMessageThirdLine(String forceOnlineMessageThirdLine) {
		this.forceOnlineMessageThirdLine = forceOnlineMessageThirdLine;
	}

	/**
	 * currentOpt also overwrites optId on every click.
	 */
	public void setOptId(String optId) {
		this.optId = optId;
	}

}
