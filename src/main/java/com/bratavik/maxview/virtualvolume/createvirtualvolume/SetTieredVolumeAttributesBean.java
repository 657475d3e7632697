/*
 * Drives a wizard page that sets up a tiered virtual volume: it resolves the adapter from the
 * wizard's selected tree node, splits the adapter's virtual pools into an up tier (tier level 0)
 * and a down tier (tier level 1), and proposes a default total size with a 30/70 split. Each size
 * is held twice, as a sector count (the *Capacity fields) and as a display value with a unit (the
 * *Size and *SizeUnit fields), and the change handlers recompute one from the other. The handlers
 * for total size, tier sizes, tier percentages and pool choice keep the two tier capacities
 * summing to the total and check them against each pool's free space; most handlers then mark
 * later wizard pages unvisited. customNext must run first, because the handlers and pool getters
 * read the pool lists and selections it sets.
 */
package com.bratavik.maxview.virtualvolume.createvirtualvolume;

import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.mcp.McpVirtualPool;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Hashtable;

import org.primefaces.model.TreeNode;

public class SetTieredVolumeAttributesBean extends WizBackingBean{

	/**
	 * Resolved in customNext from the wizard's selected tree node; it stays null until then.
	 */
	private McpAdapter mcpAdapter = null; 
	
	private String name;	
	private String description;
	private String selectedDownTierVPName;
	private String selectedUpTierVPName;
	/**
	 * Set in customNext from MaxviewUtil.getStringValueForFetchFlushMode(2); after that it changes
	 * only through its setter.
	 */
	private String fetchFlushMode;
	
	//Added to show size added by User
	private String totalSizeUnit;
	/**
	 * Each current*Unit field holds the unit its size was last expressed in. The unit-change
	 * handlers compare it with the newly chosen unit and re-express the stored sector count in
	 * that unit.
	 */
	private String currentTotalSizeUnit;
	private String upTierSizeUnit;
	private String currentUpTierSizeUnit;
	private String downTierSizeUnit;
	private String currentDownTierSizeUnit;
	
	/**
	 * Whole-number percentages of totalCapacity. The handlers keep upTierPercent + downTierPercent
	 * at 100 by setting one to 100 minus the other.
	 */
	private int upTierPercent;
	private int downTierPercent;
	
	/**
	 * Default split used by calculatePoolsDefaultSize; the literals 30 and 70 in its capped branch
	 * test the same split.
	 */
	final private int defaultUptierPercent = 30;
	final private int defaultDowntierPercent = 70;
	
	/**
	 * Sector counts. The percentage and clamping arithmetic works on these, not on the display
	 * sizes.
	 */
	private long downTierCapacity;
	private long upTierCapacity;
	private long totalCapacity;
	/**
	 * Largest volume the adapter allows for the selected up-tier pool's chunk size, read from
	 * maxVolumeCapacityTable.
	 */
	private long maxVolumeCapacityInSectors;
	
	/**
	 * Display values in the unit held by the matching *SizeUnit field, produced by
	 * MaxviewUtil.getUserFaceSize from a sector count.
	 */
	private double totalSize;
	private double upTierSize;
	private double downTierSize;
	/**
	 * Upper bounds that the tier-size handlers clamp against. Each is the smaller of its pool's
	 * free sectors and totalCapacity, in the tier's current unit.
	 */
	private double maxUpTierSize;
	private double maxDownTierSize;
	
	/**
	 * Only read and written through its accessors in this class.
	 */
	private long usedSizeInSectors[];
	/**
	 * Rebuilt from the pool lists on every call to the matching name getter.
	 */
	private ArrayList<String> upTierVPNames;
	private ArrayList<String> downTierVPNames;
	
	/**
	 * Filled by processVirtualPools, which keeps only pools with free space and splits them by
	 * tier level.
	 */
	private ArrayList<McpVirtualPool> upTierVirtualPools;
	private ArrayList<McpVirtualPool> downTierVirtualPools;	
	
	/**
	 * Resolved from the selected names; the getselected* getters re-resolve them on each call.
	 */
	private McpVirtualPool selectedDownTierVirtualPool;
	private McpVirtualPool selectedUpTierVirtualPool;

	//Hash Table to store max volume size available for each chunk size. 
	private Hashtable<String, Long> maxVolumeCapacityTable;
	
	@Override
	public void customNext(){
		try{
			setVisited(true);
			setChanged(true);
			
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			TreeNode selectedNode =wizardBean.getNode();
			if(selectedNode.getType().equals("maxCachePro")){
				mcpAdapter = (McpAdapter) ((Node) selectedNode.getData()).getRaidObject();
			}else if(selectedNode.getType().equals("Virtualvolumesgroup")){
				mcpAdapter = (McpAdapter) ((Node)selectedNode.getParent().getData()).getRaidObject();
			}
			
			// Read later by calculatePoolsDefaultSize, using the up pool's chunk size as the key.
			maxVolumeCapacityTable = mcpAdapter.getSupportedMaxVolumeSizeInSectors();
			name = mcpAdapter.getValidDefaultVirtualVolumeName();
			fetchFlushMode = MaxviewUtil.getStringValueForFetchFlushMode(2);
			// The default description is the default name prefixed with "Description "; for
			// example, a name vv1 gives "Description vv1".
			description = "Description "+name;
			
			//Processing Virtual Pools for UpTier and DownTier
			processVirtualPools(mcpAdapter);
			
			// With no up-tier pool, the selection, unit and maximum are blanked and the percentage
			// is zeroed. Otherwise the first pool in the list is selected, the same as on the down
			// side.
			if(upTierVirtualPools.isEmpty()){				
				selectedUpTierVPName="";
				upTierSizeUnit="";
				currentUpTierSizeUnit = upTierSizeUnit;
				maxUpTierSize = 0d;
				upTierPercent=0;
			}else{
				selectedUpTierVPName=upTierVirtualPools.get(0).getName();						
				selectedUpTierVirtualPool = MaxviewUtil.getVirtualPoolFromVirtualPoolName(upTierVirtualPools, selectedUpTierVPName);
			}
			upTierSize=upTierVirtualPools.get(0).getFreeSize();
			if(downTierVirtualPools.isEmpty()){				
				selectedDownTierVPName="";
				downTierSizeUnit="";
				currentDownTierSizeUnit = downTierSizeUnit;
				maxDownTierSize = 0d;
				downTierPercent=0;
			}else{
				selectedDownTierVPName=downTierVirtualPools.get(0).getName();
				selectedDownTierVirtualPool = MaxviewUtil.getVirtualPoolFromVirtualPoolName(downTierVirtualPools, selectedDownTierVPName);
			}			
			
			// Overwrites the sizes, units, percentages and maxima with defaults derived from the
			// two selected pools.
			calculatePoolsDefaultSize();			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * The name takes no part in the size arithmetic, so this handler only invalidates later pages
	 * and flags the page as changed.
	 */
	public void onNameChange() {
		try {
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			// Marks each page after the current one unvisited and hides its navigation image; the
			// navigation list is indexed in step with the backing beans. The same loop recurs in
			// the other handlers.
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Called when the total volume size changes  
	 */
	public void onSizeChange(){
		try{
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			
			// Converts the entered total to sectors using the up-tier pool's chunk size. If that
			// exceeds the combined free space of both selected pools, the total is clamped to the
			// sum, and each tier takes all of its pool's free space and its maximum size. The
			// method then returns before the range check and the split below. For example, with
			// 400 and 600 free sectors and 1500 requested, the total becomes 1000, up 400 and down
			// 600, and the percentages are left as they were.
			totalCapacity = MaxviewUtil.converToCapacityInSectors(getTotalSize(), selectedUpTierVirtualPool.getChunkSize(), totalSizeUnit);
			if(totalCapacity > (selectedUpTierVirtualPool.getFreeCapacityInSectors()+selectedDownTierVirtualPool.getFreeCapacityInSectors())){
				totalCapacity = selectedUpTierVirtualPool.getFreeCapacityInSectors()+selectedDownTierVirtualPool.getFreeCapacityInSectors();
				setTotalSize(MaxviewUtil.getUserFaceSize(totalCapacity));
				totalSizeUnit=MaxviewUtil.getUnitOfSize(totalCapacity);
				upTierSize=maxUpTierSize;
				upTierCapacity = selectedUpTierVirtualPool.getFreeCapacityInSectors();
				downTierSize=maxDownTierSize;
				downTierCapacity = selectedDownTierVirtualPool.getFreeCapacityInSectors();
				return;
			}			
			
			totalSize = getTotalSize();
			
			// Values under 1 are raised. In TB, only a value below 1/1024 TB is replaced, by 1 GB,
			// so 0.5 TB stays and 0.0005 TB becomes 1 GB. In any other unit, the value becomes 1
			// of that unit. Each replacement recomputes totalCapacity from the new value.
			if ( totalSize < 1) {
				if (totalSizeUnit.equals(MaxviewUtil.getMsgNls().getString("tb"))) //the smallest unit can be GB
				{
					if (totalSize * 1024 < 1) //if the user type in out of boundary
					{
						totalSize = 1;
						totalSizeUnit = MaxviewUtil.getMsgNls().getString("gb");
						totalCapacity = MaxviewUtil.converToCapacityInSectors(totalSize, selectedUpTierVirtualPool.getChunkSize(), totalSizeUnit);
					}
				} else  //below 1 in any other unit, the size is raised to 1
				{
					totalSize = 1;
					totalCapacity =  MaxviewUtil.converToCapacityInSectors(totalSize, selectedUpTierVirtualPool.getChunkSize(), totalSizeUnit);
				}
			}
			
			// Splits the total by the current up-tier percentage using truncating long division,
			// and sizes the down tier by its own percentage of the total. For example, a total of
			// 1000 sectors at 30 percent gives up 300 and down 700.
			upTierCapacity = totalCapacity * (long)upTierPercent /100l;
			// Repeats the product used for upTierCapacity to get the display size.
			upTierSize = MaxviewUtil.getUserFaceSize(((totalCapacity*(long)upTierPercent)/100l));			
			upTierSizeUnit = MaxviewUtil.getUnitOfSize(upTierCapacity);		
			
			downTierPercent = 100 - upTierPercent;
			downTierCapacity = totalCapacity * (long)downTierPercent /100l;
			downTierSize = MaxviewUtil.getUserFaceSize(((totalCapacity*(long)downTierPercent)/100l));
			downTierSizeUnit = MaxviewUtil.getUnitOfSize(downTierCapacity);			
			
			setChanged(true);
		}catch(Exception e){
			e.printStackTrace();
		}		
	}
	/**
	 * Volume Size Unit Changes happen
	 * 
	 */
	public void onVolumeSizeUnitChange(){
		// Runs outside a try block, so unlike most handlers, an exception here reaches the caller.
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		int currentPageIndex = wizardBean.getCurrentPageIndex();
		
		for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
			if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
				wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
			}
			((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
		}
		// currentTotalSizeUnit is the unit before the change, and totalSize is still expressed in
		// it. A GB value under 1024 keeps GB and clears the changed flag. Otherwise the new unit
		// is adopted and the size is recomputed from totalCapacity, not from the displayed number.
		if(currentTotalSizeUnit.equals(MaxviewUtil.getMsgNls().getString("gb")) && totalSize<1024) 
		{
			setTotalSizeUnit(MaxviewUtil.getMsgNls().getString("gb")); //tb < 1024 gb,keep the unit as gb
			setChanged(false);
		} else
		{
			currentTotalSizeUnit = totalSizeUnit;
			totalSize = MaxviewUtil.convertSizeByUnit(totalCapacity, currentTotalSizeUnit);
			setChanged(true);
		}
	}
	
	/**
	 * Re-resolves the up pool from the chosen name. An unknown name returns early, leaving the
	 * field null and the sizes unchanged. Otherwise every size is reset to the defaults for the
	 * new pool before later pages are invalidated.
	 */
	public void onUpTierNameChange(){
		this.selectedUpTierVirtualPool = MaxviewUtil.getVirtualPoolFromVirtualPoolName(upTierVirtualPools, getSelectedUpTierVirtualPoolName());
		if(selectedUpTierVirtualPool==null){
			return;
		}
		calculatePoolsDefaultSize();
		try {
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Down-tier counterpart of onUpTierNameChange: a new pool resets every size to the defaults
	 * that calculatePoolsDefaultSize derives.
	 */
	public void onDownTierNameChange(){
		this.selectedDownTierVirtualPool = MaxviewUtil.getVirtualPoolFromVirtualPoolName(downTierVirtualPools, getSelectedDownTierVirtualPoolName());
		if(selectedDownTierVirtualPool == null){
			return;
		}
		calculatePoolsDefaultSize();
		try {
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Validates the requested percentage p before using it: (100 - p) percent of the total must
	 * fit the down pool, and p percent must fit the up pool. For example, with total 1000, up free
	 * 400 and down free 800, p = 10 gives a down share of 900 and is rejected, while p = 30
	 * passes.
	 */
	public void onUpTierPercentChange(){
		if( ((100l - getUpTierPercent())*totalCapacity/100l) > getselectedDownTierVirtualPool().getFreeCapacityInSectors() || 
				(getUpTierPercent()*totalCapacity/100l) > getselectedUpTierVirtualPool().getFreeCapacityInSectors()){
			// the requested split does not fit the pools, restore the previous percentage
			setUpTierPercent(Math.round((float)((double)upTierCapacity/(double)totalCapacity * 100d)));
			
			// On rejection, the percentage is rebuilt from the unchanged upTierCapacity (300 of
			// 1000 sectors gives 30), and no page is invalidated.
			return;
		}
		// The down tier takes the remainder rather than its own percentage, so the capacities sum
		// exactly to totalCapacity: a total of 1001 at 30 percent gives up 300 and down 701.
		downTierPercent = 100 - getUpTierPercent();
		upTierCapacity = totalCapacity * (long)upTierPercent /100l;
		upTierSize = MaxviewUtil.getUserFaceSize(upTierCapacity);
		upTierSizeUnit = MaxviewUtil.getUnitOfSize(upTierCapacity);
		// The current units follow the new units, because the maxima computed below are expressed
		// in them.
		currentUpTierSizeUnit = upTierSizeUnit;
		
		downTierCapacity = totalCapacity - upTierCapacity;
		downTierSize = MaxviewUtil.getUserFaceSize(downTierCapacity);
		downTierSizeUnit = MaxviewUtil.getUnitOfSize(downTierCapacity);
		currentDownTierSizeUnit = downTierSizeUnit;
		
		maxUpTierSize = calculateMaxUpTierPoolSize();
		maxDownTierSize = calculateMaxDownTierPoolSize();		
		
		try {
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Same checks as onUpTierPercentChange, seen from the down tier: q percent of the total must
	 * fit the down pool, and the rest must fit the up pool.
	 */
	public void onDownTierPercentChange(){		
		if( (getDownTierPercent()*totalCapacity/100l) > getselectedDownTierVirtualPool().getFreeCapacityInSectors() || 
				((100l - getDownTierPercent())*totalCapacity/100l) > getselectedUpTierVirtualPool().getFreeCapacityInSectors()){
			// the requested split does not fit the pools, restore the previous percentage
			setDownTierPercent(Math.round((float)((double)downTierCapacity/(double)totalCapacity * 100d)));			
			
			// A rejected value falls back to the percentage implied by the current
			// downTierCapacity.
			return;
		}
		downTierCapacity = totalCapacity * (long)downTierPercent /100l;
		downTierSize = MaxviewUtil.getUserFaceSize(downTierCapacity);
		downTierSizeUnit = MaxviewUtil.getUnitOfSize(downTierCapacity);
		currentDownTierSizeUnit = downTierSizeUnit;
		
		// Here the up tier is the remainder, so the two capacities again add up to the total.
		upTierPercent = 100 - getDownTierPercent();
		upTierCapacity = totalCapacity - downTierCapacity;
		upTierSize = MaxviewUtil.getUserFaceSize(upTierCapacity);
		upTierSizeUnit = MaxviewUtil.getUnitOfSize(upTierCapacity);
		currentUpTierSizeUnit = upTierSizeUnit;		
		
		maxUpTierSize = calculateMaxUpTierPoolSize();
		maxDownTierSize = calculateMaxDownTierPoolSize();		
		
		try {
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}			
			setChanged(true);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String desc) {
		this.description = desc;
	}
	
	
	/**
	 * @return the upTierSize
	 */
	public double getUpTierSize() {
		return upTierSize;
	}

	/**
	 * @param size the upTierSize to set
	 */
	public void setUpTierSize(double size) {
		this.upTierSize = size;
	}

	/**
	 * @return the downTierSize
	 */
	public double getDownTierSize() {
		return downTierSize;
	}

	/**
	 * @param size the downTierSize to set
	 */
	public void setDownTierSize(double size) {
		this.downTierSize = size;
	}
	
	/**
	 * @return the fetchFlushMode
	 */
	public String getFetchFlushMode() {
		return fetchFlushMode;
	}

	/**
	 * @param fetchFlushMode the fetchFlushMode to set
	 */
	public void setFetchFlushMode(String fetchFlushMode) {
		this.fetchFlushMode = fetchFlushMode;
	}
	

	/**
	 * @return the usedSizeInSectors
	 */
	public long[] getUsedSizeInSectors() {
		return usedSizeInSectors;
	}

	/**
	 * @param usedSizeInSectors the usedSizeInSectors to set
	 */
	public void setUsedSizeInSectors(long[] usedSizeInSectors) {
		this.usedSizeInSectors = usedSizeInSectors;
	}

	/**
	 * @return the downTierVirtualPools
	 */
	public ArrayList<McpVirtualPool> getDownTierVirtualPools() {
		return downTierVirtualPools;
	}

	/**
	 * @param virtualPools the downTierVirtualPools to set
	 */
	public void setDownTierVirtualPools(ArrayList<McpVirtualPool> virtualPools) {
		this.downTierVirtualPools = virtualPools;
	}

	/**
	 * @return the upTierVirtualPools
	 */
	public ArrayList<McpVirtualPool> getUpTierVirtualPools() {
		return upTierVirtualPools;
	}

	/**
	 * @param virtualPools the upTierVirtualPools to set
	 */
	public void setUpTierVirtualPools(ArrayList<McpVirtualPool> virtualPools) {
		this.upTierVirtualPools = virtualPools;
	}
	
	/**
	 * @return the selectedDownTierVirtualPool
	 */
	public McpVirtualPool getselectedDownTierVirtualPool() {
		// Searches the down-tier list for the selected name. When nothing matches, the previously
		// resolved pool, which may be null, is returned unchanged.
		this.selectedDownTierVPName = getSelectedDownTierVirtualPoolName();
		
		if(!downTierVirtualPools.isEmpty()){
			for(McpVirtualPool tierVirtualPool : downTierVirtualPools){
				if (tierVirtualPool.getName().equals(selectedDownTierVPName)){
					this.selectedDownTierVirtualPool = tierVirtualPool;
					break;
				}
			}
		}
		return selectedDownTierVirtualPool;
	}

	/**
	 * @param selectedDownTierVirtualPool the selectedDownTierVirtualPool to set
	 */
	public void setSelectedDownTierVirtualPool(
			McpVirtualPool selectedDownTierVirtualPool) {
		this.selectedDownTierVirtualPool = selectedDownTierVirtualPool;
	}

	/**
	 * @return the selectedUpTierVirtualPool
	 */
	public McpVirtualPool getselectedUpTierVirtualPool() {
		// Same lookup for the up tier, with the same fallback to the previously resolved pool.
		this.selectedUpTierVPName = getSelectedUpTierVirtualPoolName();
		
		if(!upTierVirtualPools.isEmpty()){
			for(McpVirtualPool tierVirtualPool : upTierVirtualPools){
				if (tierVirtualPool.getName().equals(selectedUpTierVPName)){
					this.selectedUpTierVirtualPool = tierVirtualPool;
					break;
				}
			}
		}
		return selectedUpTierVirtualPool;
	}

	/**
	 * @param selectedUpTierVirtualPool the selectedUpTierVirtualPool to set
	 */
	public void setSelectedUpTierVirtualPool(
			McpVirtualPool selectedUpTierVirtualPool) {
		this.selectedUpTierVirtualPool = selectedUpTierVirtualPool;
	}

	/**
	 * @return the selectedDownTierVPName
	 */
	public String getSelectedDownTierVirtualPoolName() {
		return selectedDownTierVPName;
	}

	/**
	 * @param selectedDownTierVPName the selectedDownTierVPName to set
	 */
	public void setSelectedDownTierVirtualPoolName(String selectedDownTierVPName) {
		this.selectedDownTierVPName = selectedDownTierVPName;
	}

	/**
	 * @return the selectedUpTierVPName
	 */
	public String getSelectedUpTierVirtualPoolName() {
		return selectedUpTierVPName;
	}

	/**
	 * @param selectedUpTierVPName the selectedUpTierVPName to set
	 */
	public void setSelectedUpTierVirtualPoolName(String selectedUpTierVPName) {
		this.selectedUpTierVPName = selectedUpTierVPName;
	}

	/**
	 * @return the maxDownTierSize
	 */
	public double getMaxDownTierSize() {
		return maxDownTierSize;
	}

	/**
	 * @param downTierMaxSize the maxDownTierSize to set
	 */
	public void setMaxDownTierSize(double downTierMaxSize) {
		this.maxDownTierSize = downTierMaxSize;
	}

	/**
	 * @return the maxUpTierSize
	 */
	public double getMaxUpTierSize() {
		return maxUpTierSize;
	}

	/**
	 * @param upTierMaxSize the maxUpTierSize to set
	 */
	public void setMaxUpTierSize(double upTierMaxSize) {
		this.maxUpTierSize = upTierMaxSize;
	}

	/**
	 * @return the downTierSizeUnit
	 */
	public String getDownTierSizeUnit() {
		return downTierSizeUnit;
	}

	/**
	 * @param downTierSizeUnit the downTierSizeUnit to set
	 */
	public void setDownTierSizeUnit(String downTierSizeUnit) {
		this.downTierSizeUnit = downTierSizeUnit;
	}

	public String getTotalSizeUnit() {
		return totalSizeUnit;
	}

	public void setTotalSizeUnit(String totalSizeUnit) {
		this.totalSizeUnit = totalSizeUnit;
	}

	/**
	 * @return the upTierSizeUnit
	 */
	public String getUpTierSizeUnit() {
		return upTierSizeUnit;
	}

	/**
	 * @param upTierSizeUnit the upTierSizeUnit to set
	 */
	public void setUpTierSizeUnit(String upTierSizeUnit) {
		this.upTierSizeUnit = upTierSizeUnit;
	}

	/**
	 * @return the upTierPercent
	 */
	public int getUpTierPercent() {
		return upTierPercent;
	}

	/**
	 * @param upTierPercent the upTierPercent to set
	 */
	public void setUpTierPercent(int upTierPercent) {
		this.upTierPercent = upTierPercent;
	}

	/**
	 * @return the downTierPercent
	 */
	public int getDownTierPercent() {
		return downTierPercent;
	}

	/**
	 * @param downTierPercent the downTierPercent to set
	 */
	public void setDownTierPercent(int downTierPercent) {
		this.downTierPercent = downTierPercent;
	}

	/**
	 * @return the totalSize
	 */
	public double getTotalSize() {
		return totalSize;
	}

	/**
	 * @param totalSize the totalSize to set
	 */
	public void setTotalSize(double totalSize) {
		this.totalSize = totalSize;
	}

	/**
	 * @return the upVirtualPoolNames
	 */
	public ArrayList<String> getUpTierVirtualPoolNames() {
		// Builds a new list on each call, in pool-list order, and stores it in upTierVPNames; with
		// no pools, the list is empty.
		upTierVPNames = new ArrayList<String>();
		if(!upTierVirtualPools.isEmpty()){
			for(McpVirtualPool tierVirtualPool : upTierVirtualPools){
				upTierVPNames.add(tierVirtualPool.getName());
			}
		}
		return upTierVPNames;
	}

	/**
	 * @return the downVirtualPoolNames
	 */
	public ArrayList<String> getDownTierVirtualPoolNames() {
		// Same as the up-tier name list, built from the down-tier pools.
		downTierVPNames = new ArrayList<String>();
		if(!downTierVirtualPools.isEmpty()){
			for(McpVirtualPool dtVirtualPool : downTierVirtualPools){
				downTierVPNames.add(dtVirtualPool.getName());
			}
		}
		return downTierVPNames;
	}	
	
	/**
	 * Called when each Tier volume Size Changes happen  
	 */
	public void onDownTierSizeChange(){
		try{
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}

			// A value at or above the current maximum is clamped to it and nothing else is recomputed.
			if (this.getDownTierSize() >= this.maxDownTierSize)  
			{
				this.setDownTierSize(this.maxDownTierSize);
				return;
			}
			
			// Converts the entered down size with the down pool's chunk size, and gives the up
			// tier the rest of the total. If that rest exceeds the up pool's free sectors, the up
			// tier is capped there and the down tier grows to fill the total. For example, with
			// total 1000, up free 400 and an entered down of 500, up would be 500, so up becomes
			// 400 and down 600.
			downTierCapacity = MaxviewUtil.converToCapacityInSectors(downTierSize,selectedDownTierVirtualPool.getChunkSize(), downTierSizeUnit);		
			upTierCapacity = totalCapacity - downTierCapacity;
			if( upTierCapacity > selectedUpTierVirtualPool.getFreeCapacityInSectors()){
				upTierCapacity = selectedUpTierVirtualPool.getFreeCapacityInSectors();
				downTierCapacity = totalCapacity - upTierCapacity;
				downTierSize = MaxviewUtil.getUserFaceSize(downTierCapacity);
			}
			upTierSize = MaxviewUtil.getUserFaceSize(upTierCapacity);
			upTierSizeUnit = MaxviewUtil.getUnitOfSize(upTierCapacity);
			currentUpTierSizeUnit = upTierSizeUnit;
			
			// Percentages follow from the capacities: up 333 of 1000 gives 33.3, which rounds to
			// 33, and down is 67.
			upTierPercent = Math.round((float)((double)upTierCapacity/(double)totalCapacity * 100));
			downTierPercent = 100 - upTierPercent;
			
			// The maxima depend on totalCapacity and the current units, so they are refreshed
			// after both tiers change.
			maxUpTierSize = calculateMaxUpTierPoolSize();
			maxDownTierSize = calculateMaxDownTierPoolSize();			
			
			setChanged(true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * down Tier Volume Size Unit Changes happen
	 * 
	 */
	public void onDownTierSizeUnitChange(){
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		int currentPageIndex = wizardBean.getCurrentPageIndex();
		
		for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
			if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
				wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
			}
			((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
		}
		// Same rule as onVolumeSizeUnitChange, but for the down tier. The conversion starts from
		// downTierCapacity, and maxDownTierSize is re-expressed in the new unit because the size
		// handler compares against it.
		if(currentDownTierSizeUnit.equals(MaxviewUtil.getMsgNls().getString("gb")) && downTierSize<1024) 
		{
			setDownTierSizeUnit(MaxviewUtil.getMsgNls().getString("gb")); //tb < 1024 gb,keep the unit as gb
			setChanged(false);
		} else
		{
			currentDownTierSizeUnit = getDownTierSizeUnit();
			downTierSize = MaxviewUtil.convertSizeByUnit(downTierCapacity, currentDownTierSizeUnit);
			maxDownTierSize = calculateMaxDownTierPoolSize();
			setChanged(true);
		}
	}
	
	/**
	 * Called when each Tier volume Size Changes happen  
	 */
	public void onUpTierSizeChange(){
		try{
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}			
			
			// Unlike the down-tier handler, only a value strictly above the maximum is clamped; a
			// value equal to it goes through the full recomputation.
			if (upTierSize > this.maxUpTierSize) 
			{
				this.setUpTierSize(maxUpTierSize);
				return;
			}
			// Up-tier counterpart of the down-size case: up is converted with the up pool's chunk
			// size, and down takes the remainder. If down exceeds its pool's free sectors, down is
			// capped there and up is refilled. For example, with total 1000, down free 600 and an
			// entered up of 300, down would be 700, so down becomes 600 and up 400.
			upTierCapacity = MaxviewUtil.converToCapacityInSectors(upTierSize, selectedUpTierVirtualPool.getChunkSize(), upTierSizeUnit);
			downTierCapacity = totalCapacity - upTierCapacity;
			if( downTierCapacity > selectedDownTierVirtualPool.getFreeCapacityInSectors()){
				downTierCapacity = selectedDownTierVirtualPool.getFreeCapacityInSectors();
				upTierCapacity = totalCapacity - downTierCapacity;
				upTierSize = MaxviewUtil.getUserFaceSize(upTierCapacity);
			}	
			
			downTierSize = MaxviewUtil.getUserFaceSize(downTierCapacity);
			downTierSizeUnit = MaxviewUtil.getUnitOfSize(downTierCapacity);
			currentDownTierSizeUnit = downTierSizeUnit;
			
			// Here the down percentage is rounded first, and the up percentage is derived from it.
			downTierPercent = Math.round((float) ((double) downTierCapacity/(double) totalCapacity * 100));
			upTierPercent = 100 - downTierPercent;
			
			maxUpTierSize = calculateMaxUpTierPoolSize();
			maxDownTierSize = calculateMaxDownTierPoolSize();
			setChanged(true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
		
	/**
	 * Up Tier Volume Size Unit Changes happen
	 * 
	 */
	public void onUpTierSizeUnitChange(){
		WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
		int currentPageIndex = wizardBean.getCurrentPageIndex();
		
		for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
			if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
				wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
			}
			((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
		}
		// Same unit rule as for the total: a GB value under 1024 keeps GB. Otherwise the size and
		// its maximum are re-expressed from upTierCapacity.
		if(currentUpTierSizeUnit.equals(MaxviewUtil.getMsgNls().getString("gb")) && upTierSize<1024) 
		{
			setUpTierSizeUnit(MaxviewUtil.getMsgNls().getString("gb")); //tb < 1024 gb,keep the unit as gb
			setChanged(false);
		} else
		{
			currentUpTierSizeUnit = upTierSizeUnit;
			upTierSize = MaxviewUtil.convertSizeByUnit(upTierCapacity, currentUpTierSizeUnit);
			maxUpTierSize = calculateMaxUpTierPoolSize();
			setChanged(true);
		}
	}
	/**
	 * Fetch Flush Mode Change 
	 */
	public void onFetchFlushModeChange(){
		// The mode value is bound through its setter; this handler only invalidates later pages
		// and flags the change.
		try{
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			int currentPageIndex = wizardBean.getCurrentPageIndex();
			
			for (int i = currentPageIndex + 1; i < wizardBean.getCurrentBackingBeans().size(); i++) {
				if (wizardBean.getCurrentBackingBeans().get(i).isVisited()) {
					wizardBean.getCurrentBackingBeans().get(i).setVisited(false);
				}
				((WizNavigation) wizardBean.getNavList().get(i)).setShowImage(false);
			}
			setChanged(true);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds both lists from scratch, so repeated calls do not accumulate pools. A null or empty
	 * pool list from the adapter leaves both tiers empty. Pools with no free sectors, or with a
	 * tier level other than 0 or 1, are skipped.
	 */
	private void processVirtualPools(McpAdapter mcpAdapter) {
		
		upTierVirtualPools = new ArrayList<McpVirtualPool>();
		downTierVirtualPools = new ArrayList<McpVirtualPool>();
		
		ArrayList<McpVirtualPool> virtualPools = mcpAdapter.getVirtualPools();
		if ( virtualPools == null || virtualPools.isEmpty()) return;
		for (McpVirtualPool vPool : virtualPools) {			
			// tier level 0 pools feed the up tier, tier level 1 pools the down tier
			if(vPool.getTierLevel()==0 && vPool.getFreeCapacityInSectors()>0){
				upTierVirtualPools.add(vPool);
			}else if (vPool.getTierLevel()==1 && vPool.getFreeCapacityInSectors()>0){
				downTierVirtualPools.add(vPool);					
			}
		}			
	}
	
	/**
	 * Proposes a total and a split from the two selected pools' free space and the adapter's
	 * maximum volume size for the up pool's chunk size. It then derives every display value, unit,
	 * percentage and maximum from the resulting sector counts. Both selected pools must be
	 * resolvable, because their free capacities are read directly.
	 */
	private void calculatePoolsDefaultSize(){
		
		upTierCapacity = getselectedUpTierVirtualPool().getFreeCapacityInSectors();
		downTierCapacity = getselectedDownTierVirtualPool().getFreeCapacityInSectors();
		maxVolumeCapacityInSectors = maxVolumeCapacityTable.get(String.valueOf(selectedUpTierVirtualPool.getChunkSize()));
		totalCapacity = upTierCapacity+downTierCapacity ;
		
		// When the two pools together exceed the volume limit, the total is capped at the limit
		// and split 30/70 if each pool can hold its share. For example, with limit 1000, up free
		// 400 and down free 800, the shares 300 and 700 fit. With up free 250, the up tier keeps
		// 250 and the down tier takes 750. With down free 650 and up free 400, the down tier keeps
		// 650 and the up tier takes 350.
		if(totalCapacity > maxVolumeCapacityInSectors){
			totalCapacity = maxVolumeCapacityInSectors;
			if( ((totalCapacity*30l/100l) < getselectedUpTierVirtualPool().getFreeCapacityInSectors()) && 
					((totalCapacity*70l/100l) < getselectedDownTierVirtualPool().getFreeCapacityInSectors())){
				
				upTierCapacity = totalCapacity * (long)defaultUptierPercent /100l;
				upTierPercent = defaultUptierPercent;
				
				downTierCapacity = totalCapacity - upTierCapacity;
				downTierPercent = defaultDowntierPercent;
				
			}else if( (totalCapacity*30l/100l) > getselectedUpTierVirtualPool().getFreeCapacityInSectors()){
				
				downTierCapacity = totalCapacity - upTierCapacity;
			}else if( (totalCapacity*70l/100l) > getselectedDownTierVirtualPool().getFreeCapacityInSectors()){
					
				upTierCapacity = totalCapacity - downTierCapacity;
			}
		} else{
			// Below the limit, the total is sized so that the down pool's whole free space is 70
			// percent of it. Each tier is then capped at its pool's free space, and the total
			// shrinks to match. For example, down free 700 and up free 500 give total 1000, up 300
			// and down 700. With up free 200, the up tier becomes 200 and the total 900.
			totalCapacity = new Double(downTierCapacity / 0.7).longValue();
			upTierCapacity = totalCapacity * (long)defaultUptierPercent /100l;
			downTierCapacity = totalCapacity * (long)defaultDowntierPercent /100l;
			
		
			if( upTierCapacity > getselectedUpTierVirtualPool().getFreeCapacityInSectors()){
				
				upTierCapacity = getselectedUpTierVirtualPool().getFreeCapacityInSectors();
				totalCapacity = downTierCapacity + upTierCapacity;
			}
			if( downTierCapacity > getselectedDownTierVirtualPool().getFreeCapacityInSectors()){
					
				downTierCapacity = getselectedDownTierVirtualPool().getFreeCapacityInSectors();
				totalCapacity = downTierCapacity + upTierCapacity;
			}
		}		
		totalSize = MaxviewUtil.getUserFaceSize(totalCapacity);
		totalSizeUnit = MaxviewUtil.getUnitOfSize(totalCapacity);
		
		upTierSize = MaxviewUtil.getUserFaceSize(upTierCapacity);
		upTierSizeUnit = MaxviewUtil.getUnitOfSize(upTierCapacity);
		currentUpTierSizeUnit = upTierSizeUnit;
		
		downTierSize = MaxviewUtil.getUserFaceSize(downTierCapacity);
		downTierSizeUnit = MaxviewUtil.getUnitOfSize(downTierCapacity);
		currentDownTierSizeUnit = downTierSizeUnit;
		
		currentTotalSizeUnit = totalSizeUnit;
		
		// Percentages come from the final capacities, not the defaults: up 200 of 900 gives 22.2,
		// which rounds to 22, and down is 78.
		upTierPercent = Math.round((float) ((double) upTierCapacity/(double) totalCapacity * 100));
		downTierPercent = 100 - upTierPercent;		
		
		maxUpTierSize = calculateMaxUpTierPoolSize();	
		maxDownTierSize = calculateMaxDownTierPoolSize();
	}
	

	/**
	 * Returns the smaller of the up pool's free sectors and totalCapacity, in
	 * currentUpTierSizeUnit; for example, free 500 and total 400 give 400 sectors in that unit.
	 * Callers set currentUpTierSizeUnit before calling it.
	 */
	private double calculateMaxUpTierPoolSize() {
		double maxSize;
		if (selectedUpTierVirtualPool.getFreeCapacityInSectors() <= totalCapacity) {
			maxSize = MaxviewUtil.convertSizeByUnit(
					selectedUpTierVirtualPool.getFreeCapacityInSectors(),
					currentUpTierSizeUnit);
		} else {
			maxSize = MaxviewUtil.convertSizeByUnit(totalCapacity,
					currentUpTierSizeUnit);
		}
		return maxSize;
	}
	
	/**
	 * Same bound for the down tier, using its pool and currentDownTierSizeUnit.
	 */
	private double calculateMaxDownTierPoolSize() {
		double maxSize;
		if (selectedDownTierVirtualPool.getFreeCapacityInSectors() <= totalCapacity) {
			maxSize = MaxviewUtil.convertSizeByUnit(
					selectedDownTierVirtualPool.getFreeCapacityInSectors(),
					currentDownTierSizeUnit);
		} else {
			maxSize = MaxviewUtil.convertSizeByUnit(totalCapacity,
					currentDownTierSizeUnit);
		}
		return maxSize;
	}
	
	/**
	 * @return the maxVolumeCapacityInSectors
	 */
	public long getMaxVolumeCapacityInSectors() {
		return maxVolumeCapacityInSectors;
	}
	
	/**
	 * Sector counts for the volume and for each tier, as opposed to the display sizes returned by
	 * the other getters.
	 */
	public long getTotalCapacity(){
		return totalCapacity;
	}
	
	public long getUpTierCapacityInSectors(){
		return upTierCapacity;
	}
	
	public long getDownTierCapacityInSectors(){
		return downTierCapacity;
	}	
}
