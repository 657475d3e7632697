/*
 * Runs a three-page wizard that creates a virtual pool on an adapter: pool attributes,
 * logical-device members, then a summary. init() fills the shared WizardBean with the pages, their
 * backing beans and navigation entries, and takes the adapter from the node selected in the
 * enterprise tree; the later methods read that adapter. The framework calls validate() per page,
 * next() to refresh the following page after edits, handleListSelection() for jumps from the
 * navigation list, and finish() to turn both input beans into one createVirtualPool request.
 */
package com.bratavik.maxview.virtualpool.createvirtualpool;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.IWizard;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Collections;

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class VirtualPoolOperation implements IWizard {
    private WizardBean wizardBean;
    /**
     * Set only in init() and read by finish(), hasUniqueName() and validate(), so init() must run
     * first; it stays unset when the selected node is neither of the two types init() checks.
     */
    McpAdapter mcpAdapter;

    @Override
    public void init() {
        wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        wizardBean.setHeaderText(MaxviewUtil.getMsgNls().getString("createvirtualpool"));
        wizardBean.setHeaderImg("../resource/images/vp_create.png");
        // This order fixes each page's index everywhere else: 0 attributes, 1 members, 2 summary,
        // matching the backing-bean list, the navigation ids and validate()'s page indices.
        ArrayList<String> currentOptPages = new ArrayList<String>();
        currentOptPages.add("virtualpool/SetVirtualPoolAttributes.xhtml");
        currentOptPages.add("virtualpool/SelectVirtualPoolLogicalDeviceMembers.xhtml");
        currentOptPages.add("virtualpool/CreateVirtualPoolSummary.xhtml");
        wizardBean.setCurrentOptPages(currentOptPages);
        // No page has a help text of its own; validate() sets the messages.
        wizardBean.setCurrentPageHelpText(new ArrayList<String>(Collections.nCopies(currentOptPages.size(), "")));
        ArrayList<WizBackingBean> currentBackingBeans = new ArrayList<WizBackingBean>();
        SetVirtualPoolAttributesBean setVirtualPoolAttributesBean = (SetVirtualPoolAttributesBean) BackingBean
                .getBackingBean("setVirtualPoolAttributesBean");
        SelectVirtualPoolLogicalDeviceMembersBean selectVirtualPoolLogicalDeviceMembersBean = (SelectVirtualPoolLogicalDeviceMembersBean) BackingBean
                .getBackingBean("selectVirtualPoolLogicalDeviceMembersBean");
        CreateVirtualPoolSummaryBean virtualPoolSummaryBean = (CreateVirtualPoolSummaryBean) BackingBean
        .getBackingBean("createVirtualPoolSummaryBean");
        // Added in page order so that get(i) on this list is the bean for page i, which next()
        // relies on.
        currentBackingBeans.add(setVirtualPoolAttributesBean);
        currentBackingBeans.add(selectVirtualPoolLogicalDeviceMembersBean);
        currentBackingBeans.add(virtualPoolSummaryBean);
        wizardBean.setCurrentBackingBeans(currentBackingBeans);
        ArrayList<WizNavigation> navList = new ArrayList<WizNavigation>();
        // The third argument is the page index that handleListSelection() later reads back as the
        // entry's id.
        navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("start"), 0));
        navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("poolmembers"), 1));
        navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), 2));
        wizardBean.setNavList(navList);
        wizardBean.setCurrentPageIndex(0);
        wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
        wizardBean.setDisableBack(true);
        wizardBean.setDisableFinish(true);
        wizardBean.setDisableNext(false);
        // Must equal the page count, because handleListSelection() treats totalPages - 1 as the
        // summary page.
        wizardBean.setTotalPages(3);
        // Lets the first page's bean prepare its data before it is shown, the same hook next()
        // calls for later pages.
        wizardBean.getCurrentBackingBeans().get(0).customNext();
        
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        TreeNode node = treeBean.getSelectedNode();
        // A wizard started on the adapter node uses that node's object; one started on its
        // virtual-pools group node uses the object of the group's parent.
        if (node.getType().equals("maxCachePro")) {
            this.mcpAdapter = ((McpAdapter) ((Node) node.getData()).getRaidObject());
        }
        else if(node.getType().equals("Virtualpoolsgroup"))
        {
            mcpAdapter = (McpAdapter)((Node) node.getParent().getData()).getRaidObject();
        }
    }

    @Override
    public boolean next() {
        int currentPageIndex = wizardBean.getCurrentPageIndex();
        // The next page's bean rebuilds its content only when the current page changed; for
        // example, leaving page 0 after editing attributes calls customNext() on the members bean
        // at index 1.
        if (wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged())
            wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
        // Clearing the flag stops a later Next without new edits from rebuilding the following
        // page again.
        wizardBean.getCurrentBackingBeans().get(currentPageIndex).setChanged(false);
        return false;
    }

    @Override
    public boolean back() {
        return false;
    }

    @Override
    public boolean cancel() {
        return false;
    }

    @Override
    public boolean finish() {
        StorRet ret = null;
        try {
            PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);
            SelectVirtualPoolLogicalDeviceMembersBean selectVirtualPoolLogicalDeviceMembersBean = (SelectVirtualPoolLogicalDeviceMembersBean) BackingBean
                    .getBackingBean("selectVirtualPoolLogicalDeviceMembersBean");
            ArrayList<McpLogicalDevice> ldList = selectVirtualPoolLogicalDeviceMembersBean.getSelectedLogicalDevices();
            // Device numbers of the chosen logical devices, in the members bean's order; devices 3
            // and 7 give {3, 7} and a count of 2.
            int[] indices = new int[ldList.size()];
            for (int i = 0; i < ldList.size(); ++i)
                indices[i] = ldList.get(i).getDeviceNumber();
            SetVirtualPoolAttributesBean setVirtualPoolAttributesBean = (SetVirtualPoolAttributesBean) BackingBean
                    .getBackingBean("setVirtualPoolAttributesBean");
            long capacity = setVirtualPoolAttributesBean.getValidCapacityInSector();
            String poolName = setVirtualPoolAttributesBean.getName();
            // A non-numeric tier level or chunk size throws here. The catch then reports the
            // failure in the status dialog and returns false.
            int tierLevel = Integer.parseInt(setVirtualPoolAttributesBean.getTierLevel());
            long chunkSize = Long.parseLong(setVirtualPoolAttributesBean.getChunkSize());
            String desc = setVirtualPoolAttributesBean.getDescription();        
            // Values travel positionally in this array: name, description, member count, device
            // numbers, capacity, chunk size, tier level; reordering them changes what each
            // position carries.
            Object[] args = { poolName, desc, ldList.size(), indices, capacity,chunkSize,tierLevel};
            ServerCommunicator communicator = ServerCommunicator.getInstance();
            ret = communicator.createVirtualPool(mcpAdapter,args);
            String deviceIcon = wizardBean.getDeviceIcon();
            String deviceType = wizardBean.getDeviceType();
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            String opType = MaxviewUtil.getMsgNls().getString("createvirtualpool");
            // A null return is reported as a failure, just like an unsuccessful StorRet.
            if( ret != null && ret.isSuccessful())
            {
                statusDialogBean.setStatusDialog("../resource/images/vp_create.png", opType, deviceIcon, deviceType, opType + " " + "Operation Successful");
            }else{
                statusDialogBean.setStatusDialog("../resource/images/vp_create.png", opType, deviceIcon, deviceType, opType +" "+ "Operation Failed");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
            String opType = MaxviewUtil.getMsgNls().getString("createvirtualpool");
            statusDialogBean.setStatusDialog("../resource/images/vp_create.png", opType, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), opType + " " + "Operation Failed");
            return false;
        }
        return ret==null?false:ret.isSuccessful();
    }

	/**
	 * Compares case-insensitively with each pool already on the adapter, so "Pool1" is rejected
	 * when "POOL1" exists; with no pools any name passes.
	 */
	public boolean hasUniqueName(String name)
	{
		ArrayList <McpVirtualPool> virtualPoolList = mcpAdapter.getVirtualPools();
		for(McpVirtualPool virtualPool: virtualPoolList)
		{
			if(name.equalsIgnoreCase(virtualPool.getName()))
				return false;
		}
		return true;
	}
    @Override
    public boolean validate(int pageIndex) {
        // Only failing checks clear this; the OS-partition branch sets help text but leaves the
        // page valid.
        boolean valid = true;
        if (pageIndex == 0) {
            SetVirtualPoolAttributesBean setVirtualPoolAttributesBean = (SetVirtualPoolAttributesBean) BackingBean
                    .getBackingBean("setVirtualPoolAttributesBean");
            // Each page-0 failure sets the help text and returns at once, so only the first
            // failing check is reported.
            if(!hasUniqueName(setVirtualPoolAttributesBean.getName()))
            {
                String invalidName = MaxviewUtil.getMsgNls().getString("virtualPoolAlreadyExists");
                valid = false;
                wizardBean.setHelpText(invalidName);
                return valid;
            }
            if (setVirtualPoolAttributesBean.getName() == null || setVirtualPoolAttributesBean.getName().length() == 0) {
                valid = false;
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("virtualPoolNameRequired"));
                return valid;
            }    
        } else if (pageIndex == 1) {
            SelectVirtualPoolLogicalDeviceMembersBean selectVirtualPoolLogicalDeviceMembersBean = 
            (SelectVirtualPoolLogicalDeviceMembersBean) BackingBean.getBackingBean("selectVirtualPoolLogicalDeviceMembersBean");
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            treeBean.getSelectedNode();
            int selectedNoOfDrives = selectVirtualPoolLogicalDeviceMembersBean.getSelectedLogicalDevices().size();
            long totalCapacity = selectVirtualPoolLogicalDeviceMembersBean.getTotalCapacity(); 
            // The first matching branch wins: none selected, too many for the adapter, total
            // capacity below its minimum, then the OS-partition warning. With a limit of 8, nine
            // devices show tooManyLdsSelected followed by " 8" and the capacity check is not
            // reached.
            if (selectedNoOfDrives == 0) {
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noLDSelected"));
                valid = false;
            } else if (selectedNoOfDrives > mcpAdapter.getMaxLogicalDrivesPerVirtualPool()) {
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("tooManyLdsSelected")+ " " + mcpAdapter.getMaxLogicalDrivesPerVirtualPool());
                valid = false;
            } else if (totalCapacity < mcpAdapter.getMinimumTotalPoolSizeInSectors()) {
                // The minimum is shown as a display size plus its unit, both derived from the same
                // sector count.
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("minimumVirtualPoolCapacity")+ " " + MaxviewUtil.getUserFaceSize(mcpAdapter.getMinimumTotalPoolSizeInSectors())  +" "+MaxviewUtil.getUnitOfSize(mcpAdapter.getMinimumTotalPoolSizeInSectors()));
                valid = false;
            }
            else if(selectVirtualPoolLogicalDeviceMembersBean.hasOSPartitionLogicalDevice())
            {
                // only a warning; the page stays valid
                wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("osPartitionWarning"));
            }
            else{
                wizardBean.setHelpText("");
            }
        } else {
            // Any other page, such as the summary, has no checks and is always valid.
            wizardBean.setHelpText("");
        }
        return valid;
    }

    @Override
    public boolean handleListSelection() {

        try {
            int selectedListId = wizardBean.getSelectedListIndex().getId();
            // Button states depend only on the target's position: the first page disables Back and
            // Finish, the last (totalPages - 1, here 2) enables Finish and disables Next, and a
            // middle page enables Back and Next. This method calls neither validate() nor
            // customNext().
            if (selectedListId == 0) {
                wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
                wizardBean.setCurrentPageIndex(selectedListId);
                wizardBean.setDisableBack(true);
                wizardBean.setDisableFinish(true);
                wizardBean.setDisableNext(false);
            } else if (selectedListId == wizardBean.getTotalPages() - 1) {
                wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
                wizardBean.setCurrentPageIndex(selectedListId);
                wizardBean.setDisableBack(false);
                wizardBean.setDisableFinish(false);
                wizardBean.setDisableNext(true);
            } else {
                wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
                wizardBean.setCurrentPageIndex(selectedListId);
                wizardBean.setDisableBack(false);
                wizardBean.setDisableFinish(true);
                wizardBean.setDisableNext(false);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
};
