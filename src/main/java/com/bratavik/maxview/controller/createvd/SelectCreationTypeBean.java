/*
 * Backs the wizard page where the user chooses whether a new logical device goes on a new array or
 * on an existing one. customNext rebuilds the two-entry choice list from the adapter held by the
 * wizard bean. It asks isDisableOnNewArrayButton and isDisableOnExistingArrayButton whether each
 * entry is disabled, and both of these re-read the adapter selected in the tree bean. The choice
 * is kept both as selectedType and as the localized label in creationType; setSelectedType keeps
 * the two in step by list position, and SelectRaidLevelBean branches on that label. onSelect marks
 * every later page unvisited so a changed choice makes them rebuild.
 */
package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.CreationModeList;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.primefaces.model.TreeNode;

public class SelectCreationTypeBean extends WizBackingBean {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    /**
     * Localized label of the chosen mode; customNext resets it to the new-array label, and
     * SelectRaidLevelBean compares it case-insensitively against that same label.
     */
    private volatile String creationType;
	private WizardBean wizardBean;
	private CreationModeList selectedType;
	private List<CreationModeList> creationTypeList;

	/**
	 * Results of the last availability checks; the is-methods recompute them on each call and only
	 * fall back to the stored value when the selected raid object is not an adapter.
	 */
	private volatile boolean disableOnExistingArrayButton, disableOnNewArrayButton;
	private volatile String disableOnExistingArrayButtonToolTipMessage;

	/**
	 * Always selects the entry at index 1, the existing-array option as built by customNext,
	 * whatever label is passed; creationTypeList must already hold two entries or get(1) throws.
	 */
	public void autoSelect(String creationType) {
		this.creationType = null;
		if(creationType != null)
			this.creationType = creationType;
		this.selectedType = this.creationTypeList.get(1);
		setChanged(true);
		setVisited(true);
	}

	@Override
	public void customNext() {
		try{
			setVisited(true);
			setChanged(true);
	
			// The list is rebuilt on each call and gets entries only when the wizard node's raid
			// object is an adapter; otherwise it stays empty and selectedType keeps its earlier
			// value.
			this.creationTypeList = new ArrayList<CreationModeList>();
			this.wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
	
	
			// New-array mode is the default label even when that entry turns out disabled below.
			this.creationType = MaxviewUtil.getMsgNls().getString("onNewArray");
			TreeNode adapterNode = this.wizardBean.getNode();
			Object object = ((MaxViewNode)adapterNode.getData()).getRaidObject();
	
			if(object instanceof CcodeAdapter)
			{
				// Index 0 is the new-array entry and index 1 the existing-array entry, the
				// positions that setSelectedType and autoSelect rely on; each is built with its
				// current disabled state.
				if(this.creationTypeList.add(new CreationModeList(0, MaxviewUtil.getMsgNls().getString("onNewArray"), "Creates a logical device on a new array", isDisableOnNewArrayButton())))
					LOGGER.trace("Added the element");
				if(this.creationTypeList.add(new CreationModeList(1, MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"), "Creates a logical device on the existing array", isDisableOnExistingArrayButton())))
					LOGGER.trace("Added the element");
	
				// Preselects the first enabled entry; if both are disabled, selectedType keeps its
				// previous value.
				if(!isDisableOnNewArrayButton()){					
					this.selectedType = this.creationTypeList.get(0);
				} else if (!isDisableOnExistingArrayButton()) {
					this.selectedType = this.creationTypeList.get(1);
				}
			}	
			setChanged(true);
			setVisited(true);
		}catch (IndexOutOfBoundsException e) {
				if (getLogger() != null) {
					getLogger().error(e);
				}
			}
	}

	public String getCreationType() {
		return this.creationType;
	}

	public List<CreationModeList> getCreationTypeList() {
		return this.creationTypeList;
	}
	
	public CreationModeList getSelectedType() {
		return this.selectedType;
	}
	
	public boolean isDisableOnExistingArrayButton() {
		
		// Availability is judged from the node selected in the tree bean, not the wizard's node,
		// and every call rescans all arrays of the adapter.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode node = treeBean.getSelectedNode();
		Object object = ((MaxViewNode)node.getData()).getRaidObject();
		if(object instanceof CcodeAdapter)
		{
			CcodeAdapter ccodeAdapter = (CcodeAdapter)object;
			// With no arrays at all, the option is disabled with a reason message specific to that
			// case.
			if (ccodeAdapter.getArrayCount() != 0) {
				
				//If atleast one data array satisfies the requirement , we continue with that.
				Vector arrays = ccodeAdapter.getArrayCollection(null);
				Iterator iter = arrays.iterator();
				while (iter.hasNext()) {
					CcodeArray array = (CcodeArray) iter.next();
					// A block size of "0" stays 0L, and the zero check below then skips the
					// division.
					Long arrayBlockSize = 0L;
					if(!("0".equalsIgnoreCase(array.getBlockSize())))
						arrayBlockSize = Long.parseLong(array.getBlockSize());
					try{
					// An array qualifies when its unused space exceeds 16777216 divided by its
					// block size, e.g. block size 512 needs more than 32768. It must also be a
					// Data array that supports RAID configuration, and when its adapter supports
					// 222, isArrayContainsEncryptedLogicalDeviceWithoutKey must be false.
					if ((arrayBlockSize != 0) && (Long.parseLong(array.getUnUsedSpace()) > (16777216 / arrayBlockSize))) {
						if(array.getArrayType().equalsIgnoreCase("Data")) {
							if(array.supportsRAIDConfiguration()) {
								if (((CcodeAdapter)array.getAdapter()).supports(222)) {
									if (!array.isArrayContainsEncryptedLogicalDeviceWithoutKey()) {
										// The first qualifying array enables the option and ends
										// the scan.
										disableOnExistingArrayButton = false;
										break;
									}
								}
								else {
									disableOnExistingArrayButton = false;
									break;
								}
							}
						}
					}
					// Reached for each array that does not qualify, so the flag ends true unless a
					// later array hits one of the breaks above.
					disableOnExistingArrayButton = true;
					this.setDisableOnExistingArrayButtonToolTipMessage(MaxviewUtil.getMsgNls().getString("onExistingArrayDisabledReason"));
					}catch (ArithmeticException e) {
						disableOnExistingArrayButton = true;
						LOGGER.error("Error occurred due to " + e.getMessage());
					}
				}
			} else {
				this.disableOnExistingArrayButton = true;
				this.setDisableOnExistingArrayButtonToolTipMessage(MaxviewUtil.getMsgNls().getString("createVDOnExistingArrayDisabledReason"));
			}
		}
		
		return this.disableOnExistingArrayButton;
	}
	
	public boolean isDisableOnNewArrayButton() {
		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		TreeNode node = treeBean.getSelectedNode();
		Object object = ((MaxViewNode)node.getData()).getRaidObject();
		if(object instanceof CcodeAdapter)
		{
			CcodeAdapter ccodeAdapter = (CcodeAdapter)object;
			// The new-array option is enabled only when the adapter's ready-drive map has at least
			// one entry.
			if(ccodeAdapter.getCompleteReadyDriveMap().isEmpty()) {
				setDisableOnNewArrayButton(true);
			} else {
				setDisableOnNewArrayButton(false);
			}
		}
		
		return this.disableOnNewArrayButton;
	}

	/**
	 * Starting at the page after the current one, clears each later page's visited flag and
	 * navigation image, so a changed choice forces those pages to rebuild; if the nav list is
	 * shorter than the bean list, the exception is logged and changed is not set.
	 */
	public void onSelect() {
		try{
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			for(int i =wizardBean.getCurrentPageIndex()+1; i<wizardBean.getCurrentBackingBeans().size(); i++)
	        {
	        	if(wizardBean.getCurrentBackingBeans().get(i).isVisited())
	        		wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
	           	((WizNavigation)wizardBean.getNavList().get(i)).setShowImage(false);
	        }
			setChanged(true);
		}
		catch (IndexOutOfBoundsException e) {
			if (getLogger() != null) {
				getLogger().error(e);
			}
		}
	}
	
	public void setCreationType(String creationType){
		this.creationType = null;
		if(creationType != null)
			this.creationType = creationType;
	}

	public void setCreationTypeList(List<CreationModeList> creationTypeList){
		this.creationTypeList = null;
		if(creationTypeList != null)
			this.creationTypeList = creationTypeList;
	}

	public void setDisableOnExistingArrayButton(boolean disableOnExistingArrayButton) {
		if(this.disableOnExistingArrayButton != disableOnExistingArrayButton)
			this.disableOnExistingArrayButton = disableOnExistingArrayButton;
	}
	
	public void setDisableOnNewArrayButton(boolean disableOnNewArrayButton) {
		if(this.disableOnNewArrayButton != disableOnNewArrayButton)
			this.disableOnNewArrayButton = disableOnNewArrayButton;
	}
	
	/** this updates the creation type string also*/
	public void setSelectedType(CreationModeList selectedType) {
		// A null is only logged; it still goes through indexOf and is stored.
		if(selectedType == null)
			LOGGER.trace("selectedType is null");
		CreationModeList tempArray[] = {selectedType};
		// Maps list position to the label: index 0 gives the new-array label and index 1 the
		// existing-array label, while an object not in the list (index -1) leaves creationType
		// unchanged.
		if(this.creationTypeList.indexOf(tempArray[0]) == 0)
			this.creationType = MaxviewUtil.getMsgNls().getString("onNewArray");
		else if(this.creationTypeList.indexOf(tempArray[0]) == 1)
			this.creationType = MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray");
		this.selectedType = tempArray[0];
	}
	
	public String getDisableOnExistingArrayButtonToolTipMessage() {
		return disableOnExistingArrayButtonToolTipMessage;
	}

	public void setDisableOnExistingArrayButtonToolTipMessage(String disableOnExistingArrayButtonToolTipMessage) {
		this.disableOnExistingArrayButtonToolTipMessage = null;
		if(disableOnExistingArrayButtonToolTipMessage != null)
			this.disableOnExistingArrayButtonToolTipMessage = disableOnExistingArrayButtonToolTipMessage;
	}
}
