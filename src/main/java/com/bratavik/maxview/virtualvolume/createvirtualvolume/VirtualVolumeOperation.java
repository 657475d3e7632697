/*
 * Runs a five-page wizard that creates a virtual volume on an adapter, in one of three kinds
 * picked on the first page: tiered, cached, or cached over a logical device. init loads the shared
 * WizardBean with page paths, per-page backing beans and navigation entries, all in the same index
 * order. next and back then jump between those indices by the chosen kind, so each kind visits
 * only some pages. validate checks a page against the adapter of the selected tree node and writes
 * any message into the wizard help text. finish packs the attribute beans' values into an argument
 * array, sends it through ServerCommunicator and reports the outcome in the status dialog.
 */
package com.bratavik.maxview.virtualvolume.createvirtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpLogicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualVolume;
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

import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class VirtualVolumeOperation implements IWizard {
	
	/**
	 * Set only by init; next, back, finish, handleListSelection and the later pages of validate
	 * read this field, so init must run before any of them or they throw a NullPointerException.
	 */
	private WizardBean wizardBean;
	
	@Override
	public void init() {
		wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		
		wizardBean.setHeaderText(MaxviewUtil.getMsgNls().getString("createvirtualvolume"));
		wizardBean.setHeaderImg("../resource/images/vv_create.png");
		
		// initialize a list which will hold the xhtml names for pages
		java.util.ArrayList<String> currentOptPages = new java.util.ArrayList<String>();
		
		// The order of this list fixes the page indices 0 to 4 that next, back and validate
		// hard-code (2 is LD selection, 3 is cache attributes, 4 is the summary), so reordering
		// pages means changing those numbers too.
		currentOptPages.add("virtualvolume/SelectVirtualVolumeType.xhtml");
		currentOptPages.add("virtualvolume/SetTieredVolumeAttributes.xhtml");
		currentOptPages.add("virtualvolume/SelectLDMember.xhtml");
		currentOptPages.add("virtualvolume/SetCachedVolumeAttributes.xhtml");
		currentOptPages.add("virtualvolume/CreateVirtualVolumeSummary.xhtml");
		wizardBean.setCurrentOptPages(currentOptPages);
		// No page has a help text of its own; validate() sets the messages.
		wizardBean.setCurrentPageHelpText(new java.util.ArrayList<String>(java.util.Collections.nCopies(currentOptPages.size(), "")));
		
		// initialize a list which will hold the backing bean for each page
		java.util.ArrayList<WizBackingBean> currentBackingBeans = new java.util.ArrayList<WizBackingBean>();
		
		SelectVirtualVolumeTypeBean selectVirtualVolumeTypeBean = (SelectVirtualVolumeTypeBean)BackingBean.getBackingBean("selectVirtualVolumeTypeBean");
		SelectLDMemberBean selectLDMemberBean = (SelectLDMemberBean)BackingBean.getBackingBean("selectLDMemberBean");
		SetTieredVolumeAttributesBean setTieredVolumeAttributesBean = (SetTieredVolumeAttributesBean)BackingBean.getBackingBean("setTieredVolumeAttributesBean");
		SetCachedVolumeAttributesBean setCachedVolumeAttributesBean = (SetCachedVolumeAttributesBean)BackingBean.getBackingBean("setCachedVolumeAttributesBean");
		CreateVirtualVolumeSummaryBean createVirtualVolumeSummaryBean = (CreateVirtualVolumeSummaryBean)BackingBean.getBackingBean("createVirtualVolumeSummaryBean");
		// Beans are added in the same order as the pages so that index i in both lists refers to
		// the same page; the lookup order above differs, and only this add order counts.
		currentBackingBeans.add(selectVirtualVolumeTypeBean);
		currentBackingBeans.add(setTieredVolumeAttributesBean);
		currentBackingBeans.add(selectLDMemberBean);
		currentBackingBeans.add(setCachedVolumeAttributesBean);
		currentBackingBeans.add(createVirtualVolumeSummaryBean);
		wizardBean.setCurrentBackingBeans(currentBackingBeans);
		
		java.util.ArrayList<WizNavigation> navList = new java.util.ArrayList<WizNavigation>();
		// The third argument is the id that handleListSelection reads back and uses directly as
		// the page index, so it must equal the position of the matching page.
		navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("volumeTypes"), 0));
		navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("tierAttributes"), 1));
		navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("selectLD"), 2));
		navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("cacheAttributes"), 3));
		navList.add(new WizNavigation(false, MaxviewUtil.getMsgNls().getString("summary"), 4));
		wizardBean.setNavList(navList);
		
		// The wizard opens on page 0 with only Next enabled, the same button state
		// handleListSelection sets when page 0 is picked.
		wizardBean.setCurrentPageIndex(0);
		wizardBean.setDisplayPage(currentOptPages.get(wizardBean.getCurrentPageIndex()));
		
		wizardBean.setDisableBack(true);
		wizardBean.setDisableFinish(true);
		wizardBean.setDisableNext(false);
		
		// Hard-coded and must match the five pages; next and back derive the summary page as 5 - 1
		// = 4 and the cache page as 5 - 2 = 3 from it.
		wizardBean.setTotalPages(5);
		
		// Gives page 0 the same customNext entry call that next makes on each page's bean just
		// before switching to it.
		wizardBean.getCurrentBackingBeans().get(0).customNext();
	}
	
	/**
	 * Routes forward by volume type, only when the current page's bean reports isChanged. Tiered
	 * goes 0 to 1 to 4, cached goes 0 to 3 to 4, and cached over LD goes 0 to 2 to 3 to 4. Each
	 * move first calls customNext on the target bean, then sets the index; the display page is not
	 * set here. Returns true only when it moved.
	 */
	@Override
	public boolean next() {
		SelectVirtualVolumeTypeBean selectVirtualVolumeTypeBean = (SelectVirtualVolumeTypeBean)BackingBean.getBackingBean("selectVirtualVolumeTypeBean");
		// The type is a display label, so every branch compares it against strings from the
		// message bundle rather than a code.
		String volumeType = selectVirtualVolumeTypeBean.getSelectedVolumeType().getType();
		int currentPageIndex = wizardBean.getCurrentPageIndex();
		if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered"))) {
			if(currentPageIndex == 0) {
				if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
					wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
					wizardBean.setCurrentPageIndex(currentPageIndex + 1);
					return true;
				}
			}else if(currentPageIndex == 1) {
				if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
					// With five pages the target is index 4, the summary; this is the only forward
					// step that also enables Back, Next and Finish together.
					wizardBean.getCurrentBackingBeans().get(wizardBean.getTotalPages() - 1).customNext();
					wizardBean.setCurrentPageIndex(wizardBean.getTotalPages() - 1);
					wizardBean.setDisableNext(false);
					wizardBean.setDisableBack(false);
					wizardBean.setDisableFinish(false);
					return true;
				}else {
					// When the tiered attributes page reports no change, the index is set to 5 - 2
					// = 3 but false is returned and customNext is not called.
					wizardBean.setCurrentPageIndex(wizardBean.getTotalPages() - 2);
				}
			}else if(currentPageIndex == 3) {
				if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
					wizardBean.getCurrentBackingBeans().get(wizardBean.getTotalPages() - 1).customNext();
					wizardBean.setCurrentPageIndex(wizardBean.getTotalPages() - 1);
					return true;
				}
			}
		}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached"))) {
			if(currentPageIndex == 0) {
				if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
					// A cached volume skips the tier attributes and LD selection pages and goes
					// straight from the type page to the cache attributes page at index 3.
					wizardBean.getCurrentBackingBeans().get(3).customNext();
					wizardBean.setCurrentPageIndex(3);
					return true;
				}
			}else if(currentPageIndex == 3) {
				if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
					wizardBean.getCurrentBackingBeans().get(wizardBean.getTotalPages() - 1).customNext();
					wizardBean.setCurrentPageIndex(wizardBean.getTotalPages() - 1);
					return true;
				}
			}
		}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))) {
			if(currentPageIndex == 0) {
				if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
					// A volume cached over an LD first visits LD selection at index 2, then
					// continues to the cache attributes page at 3.
					wizardBean.getCurrentBackingBeans().get(2).customNext();
					wizardBean.setCurrentPageIndex(2);
					return true;
				}
			}else if(currentPageIndex == 2) {
				if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
					wizardBean.getCurrentBackingBeans().get(currentPageIndex + 1).customNext();
					wizardBean.setCurrentPageIndex(currentPageIndex + 1);
					return true;
				}
			}else if(currentPageIndex == 3) {
				if(wizardBean.getCurrentBackingBeans().get(currentPageIndex).isChanged()) {
					wizardBean.getCurrentBackingBeans().get(wizardBean.getTotalPages() - 1).customNext();
					wizardBean.setCurrentPageIndex(wizardBean.getTotalPages() - 1);
					return true;
				}
			}
		}
		// Reached when the type matches no known label, the page has no forward step for that
		// type, or its bean reports no change.
		return false;
	}

	/**
	 * Reverses next for each type: tiered goes 4 to 1 and 2 to 0, cached goes 4 to 3 and 3 to 0,
	 * cached over LD goes 4 to 3 and 2 to 0. Each step enables Back and Next and disables Finish;
	 * no customNext is called. Any other index returns false without changing anything.
	 */
	@Override
	public boolean back() {
		SelectVirtualVolumeTypeBean selectVirtualVolumeTypeBean = (SelectVirtualVolumeTypeBean)BackingBean.getBackingBean("selectVirtualVolumeTypeBean");
		String volumeType = selectVirtualVolumeTypeBean.getSelectedVolumeType().getType();
		int currentPageIndex = wizardBean.getCurrentPageIndex();
		if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered"))) {
			if(currentPageIndex == wizardBean.getTotalPages() - 1) {
				wizardBean.setCurrentPageIndex(1);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
				return true;
			}else if(currentPageIndex == 2) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
				return true;
			}
		}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached"))) {
			if(currentPageIndex == wizardBean.getTotalPages() - 1) {
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
				return true;
			}else if(currentPageIndex == 3) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
				return true;
			}
		}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))) {
			if(currentPageIndex == wizardBean.getTotalPages() - 1) {
				wizardBean.setCurrentPageIndex(3);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
				return true;
			}else if(currentPageIndex == 2) {
				wizardBean.setCurrentPageIndex(0);
				wizardBean.setDisableBack(false);
				wizardBean.setDisableNext(false);
				wizardBean.setDisableFinish(true);
				return true;
			}
		}
		return false;
	}

	/**
	 * Does nothing and reports false.
	 */
	@Override
	public boolean cancel() {
		return false;
	}

	/**
	 * Builds the create request for the chosen type, resolves the adapter, calls the server and
	 * shows the result. Returns true whenever no exception escapes, even if the server reported
	 * failure; only an exception gives false.
	 */
	@Override
	public boolean finish() {
		StorRet result = null;
		try {
			// Added before any work so the client receives the flag whether creation succeeds,
			// fails or throws.
			PrimeFaces.current().ajax().addCallbackParam("showStatusDialog", true);
			SelectVirtualVolumeTypeBean selectVirtualVolumeTypeBean = (SelectVirtualVolumeTypeBean)BackingBean.getBackingBean("selectVirtualVolumeTypeBean");
			String volumeType = selectVirtualVolumeTypeBean.getSelectedVolumeType().getType();
			// args carries seven values for createVirtualVolume (tiered and cached);
			// cachedLogicalDeviceArgs carries nine for createDataCacheVolume (cached over LD);
			// only the array matching the type is filled and sent.
			Object[] args = new Object[7];
			Object[] cachedLogicalDeviceArgs = new Object[9];
			if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered"))) {
				SetTieredVolumeAttributesBean setTieredVolumeAttributesBean = (SetTieredVolumeAttributesBean)BackingBean.getBackingBean("setTieredVolumeAttributesBean");
				// Name
				args[0] = setTieredVolumeAttributesBean.getName();
				// Type
				args[1] = 1;
				// Topology
				args[2] = 2;
				// VPsIDs
				long[] virtualPoolIDs = new long[2];
				McpVirtualPool upTierVirtualPool = setTieredVolumeAttributesBean.getselectedUpTierVirtualPool();
				McpVirtualPool downTierVP = setTieredVolumeAttributesBean.getselectedDownTierVirtualPool();
				// The up-tier pool comes first and the down-tier pool second; the sizes array
				// below keeps the same order.
				virtualPoolIDs[0] = upTierVirtualPool.getID();
				virtualPoolIDs[1] = downTierVP.getID();
				args[3] = virtualPoolIDs;
				// PoolSizes 
				Long[] size = new Long[2];
				double upTierSize = setTieredVolumeAttributesBean.getUpTierSize();
				// An exact double match with the pool's free size sends the pool's own free sector
				// count instead of the entered value; either way the count passes through
				// getValidCapacityInSectors with that pool's chunk size.
				if(upTierSize == upTierVirtualPool.getFreeSize()) {
					size[0] = MaxviewUtil.getValidCapacityInSectors(upTierVirtualPool.getFreeCapacityInSectors(), upTierVirtualPool.getChunkSize());
				}else {
					size[0] = MaxviewUtil.getValidCapacityInSectors(setTieredVolumeAttributesBean.getUpTierCapacityInSectors(), upTierVirtualPool.getChunkSize());
				}
				double downTierSize = setTieredVolumeAttributesBean.getDownTierSize();
				if(downTierSize == downTierVP.getFreeSize()) {
					size[1] = MaxviewUtil.getValidCapacityInSectors(downTierVP.getFreeCapacityInSectors(), downTierVP.getChunkSize());
				}else {
					size[1] = MaxviewUtil.getValidCapacityInSectors(setTieredVolumeAttributesBean.getDownTierCapacityInSectors(), downTierVP.getChunkSize());
				}
				args[4] = size;
				// Fetch Flush Mode
				args[5] = getFetchFlushMode(setTieredVolumeAttributesBean.getFetchFlushMode());
				
				// Description
				args[6] = setTieredVolumeAttributesBean.getDescription();
			}else {
				// This branch serves both cached kinds and any other label that is not tiered.
				SetCachedVolumeAttributesBean setCachedVolumeAttributesBean = (SetCachedVolumeAttributesBean)BackingBean.getBackingBean("setCachedVolumeAttributesBean");
				// Name
				args[0] = setCachedVolumeAttributesBean.getName();
				
				//Cache Mode
				String cacheMode = setCachedVolumeAttributesBean.getCacheMode();
				// The cache mode string must parse as an integer: "1" maps to 2, any other number
				// maps to 3, and a non-numeric value throws NumberFormatException, which the catch
				// below turns into the failure dialog and false.
				if(Integer.parseInt(cacheMode) == 1) {
					args[1] = 2;
				}else {
					args[1] = 3;
				}
				// Topology
				args[2] =2;
				// VPsIDs and size
				long[] vpIDs = new long[2];
				Long[] size = new Long[2];
				if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached"))) {
					McpVirtualPool hddVP = setCachedVolumeAttributesBean.getSelectedHddVirtualPool();
					// For a cached volume the HDD pool takes slot 0 and the SSD pool slot 1, the
					// reverse of the SSD-first order validate uses for tier0 and tier1.
					vpIDs[0] = hddVP.getID();
					double hddVPSize = setCachedVolumeAttributesBean.getHddPoolSize();
					if(hddVPSize == hddVP.getFreeSize()) {
						size[0] = MaxviewUtil.getValidCapacityInSectors(hddVP.getFreeCapacityInSectors(), hddVP.getChunkSize());
					} else {
						// A size below the free size is converted from the entered number and its
						// chosen unit into sectors with the pool's chunk size.
						size[0] = MaxviewUtil.converToCapacityInSectors(hddVPSize, hddVP.getChunkSize(), setCachedVolumeAttributesBean.getHddVirtualPoolSizeUnit());
					}
					
					McpVirtualPool ssdVP = setCachedVolumeAttributesBean.getSelectedSsdVirtualPool();
					vpIDs[1] = ssdVP.getID();
					double ssdVPSize = setCachedVolumeAttributesBean.getSsdPoolSize();
					if(ssdVPSize == ssdVP.getFreeSize()) {
						size[1] = MaxviewUtil.getValidCapacityInSectors(ssdVP.getFreeCapacityInSectors(), ssdVP.getChunkSize());
					}else {
						size[1] = MaxviewUtil.converToCapacityInSectors(ssdVPSize, ssdVP.getChunkSize(), setCachedVolumeAttributesBean.getSsdVirtualPoolSizeUnit());
					}
					args[3] = vpIDs;
					args[4] = size;
					
					// Fetch Flush Mode
					args[5] = getFetchFlushMode(setCachedVolumeAttributesBean.getFetchFlushMode());
					
					// Description
					args[6] = setCachedVolumeAttributesBean.getDescription();
				}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))){
					// The LD form sends one SSD pool plus the chosen logical device, packed into
					// the nine-slot array rather than args.
					McpLogicalDevice ld = setCachedVolumeAttributesBean.getSelectedLogicalDevice();
					
					cachedLogicalDeviceArgs[0] = setCachedVolumeAttributesBean.getName();
					
					if(Integer.parseInt(cacheMode) == 1) {
						cachedLogicalDeviceArgs[1] = 2;
					}else {
						cachedLogicalDeviceArgs[1] = 3;
					}
					args[2] =2;
					
					McpVirtualPool ssdPool = setCachedVolumeAttributesBean.getSelectedSsdVirtualPool();
					cachedLogicalDeviceArgs[2] = ssdPool.getID(); //VPID
					
					double ssdVPSize = setCachedVolumeAttributesBean.getSsdPoolSize(); // input size
					// Unlike the cached case, the SSD size is always converted from the entered
					// value, with no shortcut for the pool's full free size.
					cachedLogicalDeviceArgs[3] = MaxviewUtil.converToCapacityInSectors(ssdVPSize, ssdPool.getChunkSize(), setCachedVolumeAttributesBean.getSsdVirtualPoolSizeUnit());
					
					// The device number, its capacity in sectors and the SSD pool's chunk size
					// fill slots 4 to 6.
					cachedLogicalDeviceArgs[4] = ld.getDeviceNumber();
					cachedLogicalDeviceArgs[5] = ld.getCapacityInSectors();
					cachedLogicalDeviceArgs[6] = ssdPool.getChunkSize();
					
					// Fetch Flush Mode
					cachedLogicalDeviceArgs[7] = getFetchFlushMode(setCachedVolumeAttributesBean.getFetchFlushMode());
	
					// Description
					cachedLogicalDeviceArgs[8] = setCachedVolumeAttributesBean.getDescription();
				}
	
			}
			
			// finish takes the node from the tree bean, while validate and hasUniqueName take it
			// from wizardBean.getNode().
			EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
	    	TreeNode node = treeBean.getSelectedNode();
	    	
	    	McpAdapter adapter = null;
	    	// A maxCachePro node holds the adapter itself, while a Virtualvolumesgroup node holds
	    	// it on its parent; any other node type leaves adapter null, and that null is passed
	    	// on to the communicator.
	    	if(node.getType().equals("maxCachePro")) {
	    		adapter = (McpAdapter)((Node)node.getData()).getRaidObject();
	    	}else if(node.getType().equals("Virtualvolumesgroup")) {
	    		adapter = (McpAdapter)((Node)node.getParent().getData()).getRaidObject();
	    	}
	    	
			ServerCommunicator communicator = ServerCommunicator.getInstance();
			
			// Tiered and cached both use createVirtualVolume; every other type goes to
			// createDataCacheVolume.
			if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered")) || volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached"))){
				result = communicator.createVirtualVolume(adapter, args);
			}else {
				result = communicator.createDataCacheVolume(adapter, cachedLogicalDeviceArgs);
			}
			 
			String deviceIcon = wizardBean.getDeviceIcon();
			String deviceType = wizardBean.getDeviceType();
			StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean.getBackingBean("statusDialogBean");
			String opType = MaxviewUtil.getMsgNls().getString("createvirtualvolume");
			// A null result counts as failure; the message is the localized operation name
			// followed by an English literal.
			if(result != null && result.isSuccessful()) {
				statusDialogBean.setStatusDialog("../resource/images/vv_create.png", opType, deviceIcon, deviceType, opType + " " + "Operation Successful");
			}else {
				statusDialogBean.setStatusDialog("../resource/images/vv_create.png", opType, deviceIcon, deviceType, opType + " " + "Operation Failed");
			}
			
			return true;
		}catch(Exception ex) {
			// The failure dialog here reads the device icon and type straight from wizardBean,
			// matching the normal path.
			ex.printStackTrace();
			StatusDialogBean statusDialogBean = (StatusDialogBean)BackingBean.getBackingBean("statusDialogBean");
			String opType = MaxviewUtil.getMsgNls().getString("createvirtualvolume");
			statusDialogBean.setStatusDialog("../resource/images/vv_create.png", opType, wizardBean.getDeviceIcon(), wizardBean.getDeviceType(), opType + " " + "Operation Failed");
			return false;
		}	
	}
	
	/**
	 * Compares the name case-insensitively against every virtual volume of the adapter behind the
	 * wizard's node, so "Vol1" clashes with an existing "vol1" and gives false. An adapter with no
	 * volumes gives true. If the node is neither maxCachePro nor Virtualvolumesgroup, mcpAdapter
	 * stays null and the loop throws a NullPointerException.
	 */
	public boolean hasUniqueName(String name) {
		WizardBean wizardBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
		TreeNode selectedNode = wizardBean.getNode();
		McpAdapter mcpAdapter = null;
		if(selectedNode.getType().equals("maxCachePro")) {
			mcpAdapter = (McpAdapter)((Node)selectedNode.getData()).getRaidObject();
		}else if(selectedNode.getType().equals("Virtualvolumesgroup")) {
			mcpAdapter = (McpAdapter)((Node)selectedNode.getParent().getData()).getRaidObject();
		}
		
		ArrayList<McpVirtualVolume> virtualVolumeList = mcpAdapter.getVirtualVolumes();
		for(McpVirtualVolume virtualVolume : virtualVolumeList) {
			if(name.equalsIgnoreCase(virtualVolume.getName())) {
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * Page 0 checks that the adapter has the pools and devices the chosen type needs, pages 1 and
	 * 3 check the volume attributes, and page 2 checks the LD selection. Any other index leaves
	 * the help text alone and returns true.
	 */
	@Override
	public boolean validate(int pageIndex) {
		boolean valid = true;
		SelectVirtualVolumeTypeBean selectVirtualVolumeTypeBean = (SelectVirtualVolumeTypeBean)BackingBean.getBackingBean("selectVirtualVolumeTypeBean");
		String volumeType = selectVirtualVolumeTypeBean.getSelectedVolumeType().getType();
		if(pageIndex == 0) {
			WizardBean wizardBean = (WizardBean)BackingBean.getBackingBean("wizardBean");
			TreeNode selectedNode = wizardBean.getNode();
			McpAdapter mcpAdapter = null;
			if(selectedNode.getType().equals("maxCachePro")) {
				mcpAdapter = (McpAdapter)((Node)selectedNode.getData()).getRaidObject();
			}else if(selectedNode.getType().equals("Virtualvolumesgroup")) {
				mcpAdapter = (McpAdapter)((Node)selectedNode.getParent().getData()).getRaidObject();
			}
			
			int poolsCounts = mcpAdapter.getVirtualPoolsCount();
			String erroMsg = "";
			// One else-if chain, so only the first failing test is reported. With 3 pools, 2 of
			// them up-tier and none down-tier, a cached volume passes the first three tests and
			// fails here on the down-tier check with noUpHDDVPForCachedVolume. With a single
			// up-tier pool, cached over LD passes the fewer-than-two test, because that kind needs
			// only one up-tier pool.
			if(poolsCounts == mcpAdapter.getMaxTiers() && volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))){
				valid = false;
				erroMsg= MaxviewUtil.getMsgNls().getString("noCachedLDVolumeAllowed");
			}else if(poolsCounts < 2) {
				if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered"))) {
					valid = false;
					erroMsg = MaxviewUtil.getMsgNls().getString("noEnoughVPsForTieredVolume");
				}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached"))) {
					valid = false;
					erroMsg = MaxviewUtil.getMsgNls().getString("noEnoughVPsForCachedVolume");
				}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))) {
					if(MaxviewUtil.getUpTierPools(mcpAdapter).size() < 1) {
						valid = false;
						erroMsg = MaxviewUtil.getMsgNls().getString("noSSDVPForCachedLDVolume");
					}else {
						valid = true;
						erroMsg = "";
					}
				}
			} else if(MaxviewUtil.getUpTierPools(mcpAdapter).size() < 1) {
				if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered"))) {
					valid = false;
					erroMsg = MaxviewUtil.getMsgNls().getString("noUpTierVPForTieredVolume");
				}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached"))) {
					valid = false;
					erroMsg = MaxviewUtil.getMsgNls().getString("noSSDVPForCachedVolume");
				}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))) {
					valid = false;
					erroMsg = MaxviewUtil.getMsgNls().getString("noSSDVPForCachedVolume");
				}
			} else if(MaxviewUtil.getDownTierPools(mcpAdapter).size() < 1 ) {
				if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered"))) {
					valid = false;
					erroMsg = MaxviewUtil.getMsgNls().getString("noDownTierVPForTieredVolume");
				}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached"))) {
					valid = false;
					erroMsg = MaxviewUtil.getMsgNls().getString("noUpHDDVPForCachedVolume");
				}
			} else if(MaxviewUtil.getAvailableLogicalDevicesForPoolCreation(mcpAdapter).size() < 1 && volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))) {
					valid = false;
					erroMsg = MaxviewUtil.getMsgNls().getString("noLDForCachedLDVolume");
			}
			
			// always set an error message, so we can clear old error message
			wizardBean.setHelpText(erroMsg);
		}else if(pageIndex == 1 || pageIndex == 3) {
			// Pages 1 and 3 share these checks; tier0 is the up-tier or SSD pool and tier1 the
			// down-tier or HDD pool.
			String virtualVolumeName = "";
			McpVirtualPool tier0Pool = null;
			McpVirtualPool tier1Pool = null;
			long maxVolumeCapacityInSectors = 0;
			long virtualVolumeCapacityInSectors = 0;
			if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeTiered"))) {
				SetTieredVolumeAttributesBean setTieredVolumeAttributesBean = (SetTieredVolumeAttributesBean)BackingBean.getBackingBean("setTieredVolumeAttributesBean");
				virtualVolumeName = setTieredVolumeAttributesBean.getName();
				tier0Pool = setTieredVolumeAttributesBean.getselectedUpTierVirtualPool();
				tier1Pool = setTieredVolumeAttributesBean.getselectedDownTierVirtualPool();
				maxVolumeCapacityInSectors = setTieredVolumeAttributesBean.getMaxVolumeCapacityInSectors();
				virtualVolumeCapacityInSectors = setTieredVolumeAttributesBean.getTotalCapacity();
			}else if(volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCached")) || volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD"))) {
				SetCachedVolumeAttributesBean setCachedVolumeAttributesBean = (SetCachedVolumeAttributesBean)BackingBean.getBackingBean("setCachedVolumeAttributesBean");
				virtualVolumeName = setCachedVolumeAttributesBean.getName();
				tier0Pool = setCachedVolumeAttributesBean.getSelectedSsdVirtualPool();
				tier1Pool = setCachedVolumeAttributesBean.getSelectedHddVirtualPool();
				maxVolumeCapacityInSectors = setCachedVolumeAttributesBean.getMaxVolumeCapacityInSectors();
				virtualVolumeCapacityInSectors = setCachedVolumeAttributesBean.getVirtualVolumeCapacity();
			}
			// check if the volume being created exceeds the max volume capacity support by the controller
			if(virtualVolumeCapacityInSectors > maxVolumeCapacityInSectors) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("volumeSizeExceedMax") + " " + MaxviewUtil.getUserFaceSize(maxVolumeCapacityInSectors) + " " + MaxviewUtil.getUnitOfSize(maxVolumeCapacityInSectors));
				valid = false;
			}
			//check name has been entered or not
			if(virtualVolumeName == null || virtualVolumeName.equals("")) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("virtualVolumeNameRequired"));
				valid = false;
			}else if(!hasUniqueName(virtualVolumeName)) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("virtualVolumeAlreadyExists"));
				valid = false;
			}
			
			// if it is not LD-Caching Pool, the tier0 and tier1 pool should have same chunk size.
			if(!volumeType.equals(MaxviewUtil.getMsgNls().getString("typeCachedLD")) && (tier0Pool.getChunkSize() != tier1Pool.getChunkSize())) {
				wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("virtualPoolsChunkSizeNotMatch"));
				valid = false;
			}
			// The help text is cleared only when every check passed, so a message from an earlier
			// attempt does not linger.
			if(valid) {
				wizardBean.setHelpText("");
			}
			
		}else if(pageIndex == 2) {
				// Exactly one logical device must be selected: none gives noLDSelected, two or
				// more give oneLDOnly.
				SelectLDMemberBean selectLDMemberBean = (SelectLDMemberBean)BackingBean.getBackingBean("selectLDMemberBean");
				if(selectLDMemberBean.getSelectedLogicaDevices().isEmpty()) {
					valid = false;
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("noLDSelected"));
				}else if(selectLDMemberBean.getSelectedLogicaDevices().size() > 1) {
					wizardBean.setHelpText(MaxviewUtil.getMsgNls().getString("oneLDOnly"));
					valid = false;
				}else {
					wizardBean.setHelpText("");
				}
			}
		// valid starts as true, so a page with no failing check reports true.
		return valid;
	}
	
	/**
	 * Navigate to the selected xhtml
	 */
	@Override
	public boolean handleListSelection() {
		try {
			// get the id of the clicked navigation component
			int selectedListId = wizardBean.getSelectedListIndex().getId();

			// Jumps straight to the clicked entry's page with no isChanged check, no customNext
			// call and no volume type check, so any index listed in navList is accepted. Page 0
			// enables only Next, the last page enables Back and Finish, and any other page enables
			// Back and Next.
			if(selectedListId == 0) {
				wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
				wizardBean.setCurrentPageIndex(selectedListId);
				wizardBean.setDisableBack(true);
				wizardBean.setDisableFinish(true);
				wizardBean.setDisableNext(false);
			}else if(selectedListId == (wizardBean.getTotalPages()-1)) {
				
					// last page: only back and finish are available
					wizardBean.setDisplayPage(wizardBean.getCurrentOptPages().get(selectedListId));
					wizardBean.setCurrentPageIndex(selectedListId);
	
					wizardBean.setDisableBack(false);				
					wizardBean.setDisableFinish(false);
					wizardBean.setDisableNext(true);
			}else{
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
	 /*
     *  maps the fetch flush mode label to its numeric value
     */
    private int getFetchFlushMode(String fetchFlushMode) {
    	// Labels are compared against bundle strings: aggressive gives 1, normal 2, passive 3, and
    	// any other label keeps 0. A null label throws a NullPointerException, which finish
    	// catches and reports as failure.
    	int fetchFlushModeIntValue = 0;
    	if(fetchFlushMode.equals(MaxviewUtil.getMsgNls().getString("aggressive"))) {
    		fetchFlushModeIntValue = 1;
    	}else if(fetchFlushMode.equals(MaxviewUtil.getMsgNls().getString("normal"))){
    		fetchFlushModeIntValue = 2;
    	}else if(fetchFlushMode.equals(MaxviewUtil.getMsgNls().getString("passive"))){
    		fetchFlushModeIntValue = 3;
    	}
    	
    	return fetchFlushModeIntValue;
    }
}
