/*
 * Builds the values shown on the summary page of a wizard that creates a cache array. customNext
 * finds the adapter from the wizard's selected tree node and reads the choices made on earlier
 * pages from other backing beans, which it fetches by name. It stores display strings for the
 * array name, size, RAID level, cached logical drive, cache line size and write policy in fields
 * that the page reads through the getters. If the adapter already holds a cache array, the member
 * drive list is rebuilt from that array's drives; otherwise it is taken from the member-selection
 * page's bean. The earlier pages' beans must already hold their selections when customNext runs.
 */
package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.SmartArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.RaidLevel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.helper.NewLDiskList;
import com.bratavik.maxview.helper.RaidLevelList;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.ldisk.LDiskHelper;
import com.bratavik.maxview.pdisk.PDiskHelper;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
* This Bean is used to save the SecondPageOfWizard inputs by the MaxCache Wizard.
*/
@SuppressWarnings("serial")
public class MaxCacheSummaryBean extends WizBackingBean  
{
	
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Replaced by a new empty list on each customNext; setLdisks stores the caller's list itself
	 * rather than a copy.
	 */
	private List<NewLDiskList> ldisks;
	/**
	 * customNext only ever sets this to true, when the adapter supports 203; in every other case
	 * it keeps its earlier value.
	 */
	private volatile boolean smartArraySupported;
	/**
	 * Holds a localized policy label, or the raw value from the attributes page when that value
	 * matches neither known label.
	 */
	private volatile String writeCachePolicy;
	private CcodeLogicalDrive logicalDriveToCache;	
	/**
	 * Starts empty; customNext either refills it in place or replaces it with the selection page's
	 * own list object.
	 */
	private List<RaidMemberList> selectedPDiskList = new ArrayList<RaidMemberList>(); //default
	private List<Property> maxCachePropertiesLeft;
	private List<Property> maxCachePropertiesRight;
    //properties below
    private volatile String cacheArrayName;
    /**
     * Each of these summary strings is reset to a single space at the start of customNext, once a
     * RAID level has been chosen.
     */
    private volatile String maxcacheSize;
    private volatile String maxCacheRaidLevel;
    private volatile String logicalToBeCached;
    private volatile String cacheLineSize;
    private volatile boolean cacheLineSizeSupported;
    /**
     * Called when the "Nexted" button is pressed.
     * No errors will stop the progress.
     */	
    @Override
    public void customNext() {
		// Only the three exception types caught at the end are logged and swallowed; any other
		// runtime exception thrown here propagates to the caller.
		try
		{
			// Set before any check, so the page counts as visited and changed even when the method
			// returns early.
			setVisited(true);
			setChanged(true);
			ldisks = new ArrayList<NewLDiskList>();
            
            SelectMaxCacheRaidMembersBean selectMaxCacheRaidMembersBean=(SelectMaxCacheRaidMembersBean)BackingBean.getBackingBean("selectMaxCacheRaidMembersBean");
			//get the current adapter.		
			WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
			CcodeLogicalDrive logicalDevice= null;

            // The node's raid object decides where the adapter comes from: a logical drive or
            // array gives its parent adapter, and an adapter is used directly. Any other type
            // leaves ccodeAdapter null, which skips all adapter-dependent work below.
            Object raidObject = ((MaxViewNode) (wizardBean.getNode().getData())).getRaidObject();
			CcodeAdapter ccodeAdapter = null;
            CcodeArray ccodeArray =null;
			if (raidObject instanceof CcodeLogicalDrive)
			{
				logicalDevice = (CcodeLogicalDrive)raidObject;
				ccodeAdapter = (CcodeAdapter) (logicalDevice.getAdapter());
			}
            else if (raidObject instanceof CcodeAdapter)
            {
                ccodeAdapter = (CcodeAdapter)raidObject; 
            }		
            else if(raidObject instanceof CcodeArray)
            {
           	 		ccodeArray = (CcodeArray)(raidObject);
           	 		ccodeAdapter = (CcodeAdapter) (ccodeArray.getAdapter());               
            }
			SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean=(SetMaxCacheRaidAttributesBean)BackingBean.getBackingBean("setMaxCacheRaidAttributesBean");
            SelectMaxCachedLogicalBean selectMaxCachedLogicalBean=(SelectMaxCachedLogicalBean)BackingBean.getBackingBean("selectMaxCachedLogicalBean");
            SelectMaxCacheRaidLevelBean  selectMaxCacheRaidLevelBean=(SelectMaxCacheRaidLevelBean)BackingBean.getBackingBean("selectMaxCacheRaidLevelBean");
			RaidLevelList raidLevelList=selectMaxCacheRaidLevelBean.getSelectedLevel();
			// Returning here happens before the fields are reset, so the summary values from an
			// earlier call stay in place.
			if(raidLevelList==null) 
			{
				LOGGER.debug("raidLevelList is null");
				return;
			}
			String levelType = raidLevelList.getType();
			// A trailing space is appended to the chosen line size before it is stored.
			String cacheLineSizeSelected = setMaxCacheRaidAttributesBean.getCacheLineSize() + " ";
			setMaxCacheRaidAttributesBean.getFormatter(); 
 			maxCachePropertiesLeft = new ArrayList<Property>();		
			maxCachePropertiesRight = new ArrayList<Property>();		
			// Single-space placeholders remain when there is no adapter, or when the adapter lacks
			// support for 203.
			setCacheArrayName(" ");
			setMaxcacheSize(" ");
			setMaxCacheRaidLevel( " ");
			setLogicalToBeCached(" ");
			setCacheLineSize(" ");
			setCacheLineSizeSupported(false);
			if(ccodeAdapter!=null)
			{
				if (ccodeAdapter.supports(203))
				{					
					// The default name is the letter form of the adapter's array count, for
					// example 2 gives "C". It is replaced by the name of the first child array
					// whose type is "Cache", ignoring case.
					String arrayName = getArrayName(ccodeAdapter.getArrayCount());
					Enumeration e = ccodeAdapter.getArraysContainer().enumerateChildren();
					while (e.hasMoreElements())
					{
						CcodeArray ccodearray = null;
						SmartArray array = (SmartArray) e.nextElement();
						// Children that are not CcodeArray instances are skipped; each child must
						// still be castable to SmartArray.
						if(array instanceof CcodeArray)
						{
							ccodearray = (CcodeArray)(array);
							if(ccodearray.getArrayType().equalsIgnoreCase("Cache"))
							{
								arrayName = ccodearray.getArrayName();
								break;
							}	
						}
						
					}
					setCacheArrayName(arrayName);					
					// Joins the numeric size and its unit from the attributes page with a space,
					// for example "100" and "GB" give "100 GB".
					setMaxcacheSize(setMaxCacheRaidAttributesBean.getSize() + " " +setMaxCacheRaidAttributesBean.getSizeVal());					
					setMaxCacheRaidLevel(levelType);					
					// The cache line size is shown only when the adapter supports 237; otherwise
					// it stays a space and the flag stays false.
					if(ccodeAdapter.supports(237)) 
					{
						setCacheLineSizeSupported(true);
						setCacheLineSize(cacheLineSizeSelected);
					}
				}
              if(ccodeAdapter.supports(203))
              {
            	  this.smartArraySupported=true;
                  // When the wizard was started from a logical drive, that drive is the one
                  // cached; otherwise the drive chosen on the selection page is used.
                  if(raidObject instanceof CcodeLogicalDrive)
                      this.logicalDriveToCache =logicalDevice;
                  else
                      this.logicalDriveToCache =selectMaxCachedLogicalBean.getSelectedLogicalDevice();
                    
                  // The chosen policy is compared, ignoring case, with the localized "writeBack"
                  // and "writeThrough" labels and mapped to the "writeback" or "writethrough"
                  // strings. A missing bundle key throws MissingResourceException, which is caught
                  // at the end.
                  if(setMaxCacheRaidAttributesBean.getCachingWritePolicy().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("writeBack")))
                   this.writeCachePolicy =MaxviewUtil.getMsgNls().getString("writeback");
                 else if(setMaxCacheRaidAttributesBean.getCachingWritePolicy().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("writeThrough")))
                   this.writeCachePolicy =MaxviewUtil.getMsgNls().getString("writethrough");
                 else
                  this.writeCachePolicy =setMaxCacheRaidAttributesBean.getCachingWritePolicy();
                    
                  	if(logicalDriveToCache!=null)
                  		setLogicalToBeCached(logicalDriveToCache.getLogicalDriveName());                  					
                  	else
                      LOGGER.debug("logicalDriveToCache is null unable to set logicalToBeCached"); 
              	}
				// With an existing cache, the member list comes from that array's drives; without
				// one, it comes from the selection page.
				if(ccodeAdapter.hasSmartCache())
                {
					// Only the first array whose type is "Cache" is used.
					Vector<CcodeArray> ccodeArrays=ccodeAdapter.getArrayCollection(null);
					CcodeArray maxCacheArray = null;
					for(CcodeArray array:ccodeArrays){
						if(array.getArrayType().equalsIgnoreCase("Cache"))
						{
							maxCacheArray = array;
							break;//no need to iterate
						}
					}
				// If no cache-type array exists, selectedPDiskList is left exactly as it was.
				if(maxCacheArray != null){					
					// get the list of members				
					Vector members = null;
					CcodeHardDrive drive;
					RaidMemberList pdiskListObject;
					// Clears in place. If an earlier call assigned the selection page's list to
					// this field, that bean's list is emptied as well.
					selectedPDiskList.clear();
					members = maxCacheArray.getPhysicalDeviceCollection(null);
					Iterator iter = members.iterator();
				
					while(iter.hasNext())
					{						
						// Every member must be a CcodeHardDrive; a ClassCastException here is not
						// among the caught exceptions.
						drive = (CcodeHardDrive)iter.next();
						int smrDriveZonedType = drive.getSMRDriveType();
						PDiskHelper pdiskhelper = new PDiskHelper(drive);
						boolean isPhysicalDriveEncrypted = false;
						// The icon flag starts as the negation of isEncryptedDrive; the check
						// below may replace it.
						isPhysicalDriveEncrypted = !(drive.isEncryptedDrive());
						String totalSize = pdiskhelper.getTotalSize_With_String();
						String freeSize = pdiskhelper.getUnusedSize_With_String();
						double uiTotalSize = pdiskhelper.getTotalSize();
						String blockSize = drive.getBlockSizeAsString();
						// Block size mapping: "512" becomes "512 Bytes", "4K" loses its last
						// character to become "4 KB", and any other text becomes "Unknown".
						if (blockSize.equals("512")) {
							blockSize+=" Bytes";
						} else if (blockSize.equals("4K")) {
							blockSize = blockSize.substring(0, blockSize.length() - 1);
							blockSize+=" KB";
						}
						else {
							blockSize = "Unknown";
						}
						String pdiskEnclosureID = null;		
						// Integer.MAX_VALUE marks a missing ID. The enclosure ID is preferred,
						// then a localized backplane label with its ID, then the direct-attached
						// label.
						if (drive.getEnclosureID() != Integer.MAX_VALUE)
						    pdiskEnclosureID = String.valueOf(drive.getEnclosureID()); 
						else if(drive.getBackplaneID() != Integer.MAX_VALUE)
						    pdiskEnclosureID =  MaxviewUtil.getMsgNls().getString("backplane")+": "+ String.valueOf(drive.getBackplaneID()); 
						else //if drive has no enclosure or backplane, tagged as direct attached
						    pdiskEnclosureID = MaxviewUtil.getMsgNls().getString("directAttached");
						
						// When the adapter supports 267 and controller SED encryption is on, the
						// flag is based on isSelfEncryptingDrive instead.
						if(ccodeAdapter.supports(267)&& ccodeAdapter.isControllerSEDEncryption())
							isPhysicalDriveEncrypted = !(drive.isSelfEncryptingDrive());
						
						// Sizes are in the PDisk Helper because both text and numbers are needed
						// Decide image to use: 1 = HDD, 2 = SSD, 3 = SMR HDD
						int icontype = 1;
						// Non-spinning wins over SMR. For example, a spinning drive of SMR type 2
						// gets icon 3, while type 0 or 4 gets icon 1.
						if(drive.isNonSpinning()) icontype = 2;
						else if (smrDriveZonedType > 0 && smrDriveZonedType < 4) icontype = 3;
						String pdiskName = MaxviewUtil.getTreeNodeName(drive.getDisplayNameForSmartArrayController());
					   	pdiskListObject = new RaidMemberList(drive, selectMaxCacheRaidMembersBean.getDeviceStatusIcon(icontype, drive.getOverallStatus(), isPhysicalDriveEncrypted), pdiskName, drive.getDisplayState(), totalSize, freeSize, false, true, blockSize);
					   	// Put the data into the Maxview PDisklist object
					   	pdiskListObject.setConnectorName(drive.getConnectorName());
						pdiskListObject.setEnclosureID(pdiskEnclosureID);
					   	pdiskListObject.setUiTotalSize(uiTotalSize);
					   	// Every rebuilt member is left selectable.
					   	pdiskListObject.setDisableSelection(false);
					   	// For an ArrayList, add always returns true, so the trace line is written
					   	// for each drive.
					   	boolean result =selectedPDiskList.add(pdiskListObject);
					    if(result)
					    	LOGGER.trace("Element added to the list");
					}
				}				
				}
				else
					selectedPDiskList = selectMaxCacheRaidMembersBean.getSelectedPDiskList();
			}
		}
		catch (MissingResourceException mre) {LOGGER.error(mre);}
		catch (UnsupportedOperationException uoe) {LOGGER.error(uoe);}
		catch (NoSuchElementException nse) {LOGGER.error(nse);}
    }
    
    /**
     * Converts a zero-based index to letters in bijective base 26: 0 gives "A", 25 "Z", 26 "AA"
     * and 701 "ZZ". For 27, the recursive call with 27/26-1=0 returns "A", and 27%26=1 appends
     * "B", giving "AB". Any negative index ends the recursion with "".
     */
    private String getArrayName(int arrayCount)
    {
		if(arrayCount < 0)
			return "";
		return getArrayName(arrayCount / 26 - 1)+ (char)('A' + arrayCount % 26);
	}

	
	/**
	 * @return cacheArrayName- array where cache is created.
	 */
	public String getCacheArrayName() {
		return cacheArrayName;
	}
	
	/**
	 * @return cacheLineSize- user chosen cache line size.
	 */
	public String getCacheLineSize()
    {
		return cacheLineSize;
	} 

	/**
	 * Reads the helper of the enterprise tree's selected node, not the wizard node. Any
	 * non-LDiskHelper helper is replaced by a new LDiskHelper built with a null drive.
	 */
	private LDiskHelper getHelper()
	{
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean ("treeBean");
        MaxViewNode maxViewNode = (MaxViewNode) treeBean.getSelectedNode().getData();
		Object helperObj = maxViewNode.getHelper();
		if (helperObj instanceof LDiskHelper)
		{
			return (LDiskHelper)helperObj;
		}
		
        CcodeLogicalDrive   logicalDrive = null;
        return new LDiskHelper(logicalDrive);
	}
	
	/**
	 * Finds the adapter the same way customNext does. It returns global spares whose interface
	 * type matches the current operation and whose largest spare chunk is at least as large as the
	 * smallest final data chunk.
	 */
	private Vector getHotSpares()
	{
		Vector hotSpares = new Vector();

        SelectMaxCacheRaidLevelBean  selectMaxCacheRaidLevelBean=(SelectMaxCacheRaidLevelBean)BackingBean.getBackingBean("selectMaxCacheRaidLevelBean");
        WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
        CcodeLogicalDrive logicalDevice= null;
        Object raidObject = ((MaxViewNode) (wizardBean.getNode().getData())).getRaidObject();
        CcodeAdapter adapter = null;
        CcodeArray arrayObject=null;
        if (raidObject instanceof CcodeLogicalDrive)
        {
        	logicalDevice = (CcodeLogicalDrive)raidObject;
        	adapter = (CcodeAdapter) (logicalDevice.getAdapter());
        }
        else if (raidObject instanceof CcodeAdapter)
        {
            adapter = (CcodeAdapter)raidObject; 
        }		
        else if(raidObject instanceof CcodeArray)
        {
	 		arrayObject = (CcodeArray)(raidObject);
	 		adapter = (CcodeAdapter) (arrayObject.getAdapter());	              			
        }
		// verify parameters
        if(selectMaxCacheRaidLevelBean.getSelectedLevel()==null) return new Vector();
		int level = selectMaxCacheRaidLevelBean.getSelectedLevel().getRaidLevel();
		if (!RaidLevel.hasFaultTolerance(level))
			return hotSpares;
		// get the list of available drives and add them to the hotspare selection list
		Vector spares = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));

		HardDrive hardDrive;
		Chunk smallestDataChunk;
		Chunk largestSpareHole;
		for(Enumeration e = spares.elements(); e.hasMoreElements();)
		{
			hardDrive = (HardDrive)e.nextElement();
			if (hardDrive.isGlobalSpare())
			{
				//verify interface type to be the same to be a hotspare.
				if (hardDrive.validHSPInterfaceType((((MaxCacheOperation)wizardBean.getCurrentOperation()).getInterfaceType())))
				{
					// Recomputed for each spare. It is null when there are no final chunks, and
					// then no drive is added.
					smallestDataChunk = getSmallestChunk();
					largestSpareHole = hardDrive.getLargestSpare();
					if((smallestDataChunk!= null) && (largestSpareHole!= null) && (largestSpareHole.compareTo(smallestDataChunk) >= 0))
					{
						hotSpares.addElement(hardDrive);
					}
				}
			}
		}
		return hotSpares;
	}
	
	/**
	 * getLdisks returns the List of NewLDiskList Object Containing the List of LDrives Within the Array.
	 */
	public List<NewLDiskList> getLdisks() {
		// This hands back the field itself, not a copy, so callers share this
		// list.
		return ldisks;
	}
	
	/**
	 * getLogicalDriveToCache gets the CcodeLogicalDrive object of the LogicalDrive before which the user wants to cache data.
	 */
	public CcodeLogicalDrive getLogicalDriveToCache() {
		return logicalDriveToCache;
	}

	public String getLogicalToBeCached() {
		return logicalToBeCached;
	}

	/**
	 * Returns the maxCachePropertiesLeft.
	 * @return List
	 */
	public List<Property> getMaxCachePropertiesLeft() {
		return maxCachePropertiesLeft;
	}
	
	/**
	 * Returns the maxCachePropertiesRight.
	 * @return List
	 */
	public List<Property> getMaxCachePropertiesRight() {
		return maxCachePropertiesRight;
	}

	public String getMaxCacheRaidLevel() {
		return maxCacheRaidLevel;
	}
	
	/**
	 * @return- maxcacheSize in string format.
	 */
	public String getMaxcacheSize() {
		return maxcacheSize;
	}	
	
	public List<RaidMemberList> getSelectedPDiskList()
	{
		return selectedPDiskList;
	}
	
	/**
	 * getSmallestChunk returns the Chunk object having the min. size of all the chunks.
	 */
	private Chunk getSmallestChunk()
	{
		// Starting at Long.MAX_VALUE and using strict less-than keeps the first of several equally
		// small chunks. The result is null for an empty collection.
		long size = Long.MAX_VALUE;
		Chunk smallestChunk = null;
		SetMaxCacheRaidAttributesBean setMaxCacheRaidAttributesBean=(SetMaxCacheRaidAttributesBean)BackingBean.getBackingBean("setMaxCacheRaidAttributesBean");
		Enumeration e = setMaxCacheRaidAttributesBean.getFinalChunks().elements();
		Chunk chunk;
		while (e.hasMoreElements())
		{
			chunk = (Chunk)e.nextElement();
			if (chunk.getLongSectorCount() < size)
			{
				size = chunk.getLongSectorCount();
				smallestChunk = chunk;
			}
		}
		return smallestChunk;
	}
	
	public String getWriteCachePolicy() {
		return writeCachePolicy;
	}

	/**
	 * @return cache line size supported flag.
	 */
	public boolean isCacheLineSizeSupported() {
		return cacheLineSizeSupported;
	}
	
	public boolean isRenderAdvancedStats()
	{
		// Inverts the helper's flag, so the page renders advanced stats only when the helper's
		// flag is false.
		return !(getHelper().isIsmaxCacheRenderAdvancedStats());
	}
	
	public boolean isSmartArraySupported() {
		return smartArraySupported;
	}

	public void setCacheArrayName(String string) {		
			// Clearing first and then assigning when non-null leaves the field equal to the
			// argument, null included; the other setters here follow the same pattern.
			cacheArrayName = null;
			if (string != null)
				cacheArrayName = string;
	}

	/**
	 * @param string
	 * cacheLineSize- user chosen cache line size
	 */
	public void setCacheLineSize(String string) {	
		cacheLineSize = null;
		if (string != null)
			cacheLineSize = string;
	}
	
	/**
	 * 
	 * @param flag- cache line size supported flag.
	 */
	public void setCacheLineSizeSupported(boolean flag) {
		// Writes the volatile field only when the value actually changes.
		if(cacheLineSizeSupported != flag)
		{
			cacheLineSizeSupported = flag;
		}
	}
	
	/**
	 * setLdisks updates the List of NewLDiskList objects.
	 * @param list
	 */
	public void setLdisks(List<NewLDiskList> list) {	
			ldisks = null;
			if (list != null)
				ldisks = list;
	}
	
	/**
	 * setLogicalDriveToCache set the object of CcodeLogicalDrive to which the user wants
	 * to assign cache.
	 * @param drive
	 */
	public void setLogicalDriveToCache(CcodeLogicalDrive drive) {
		logicalDriveToCache = null;
		if (drive != null)
			logicalDriveToCache = drive;
		
	}
	
	public void setLogicalToBeCached(String string) {		
		logicalToBeCached = null;
		if (string != null)		
			logicalToBeCached = string;
	}

	/**
	 * Sets the maxCachePropertiesLeft value.
	 * @param propertiesList 
	 */
	public void setMaxCachePropertiesLeft(List<Property> propertiesList) {		
		maxCachePropertiesLeft = null;
		if (propertiesList != null)
			maxCachePropertiesLeft=propertiesList;		
	}

	/**
	 * Sets the maxCachePropertiesRight value.
	 * @param propertiesList 
	 */
	public void setMaxCachePropertiesRight(List<Property> propertiesList) {	
		maxCachePropertiesRight = null;
		if (propertiesList != null)
			maxCachePropertiesRight=propertiesList; 			
	}

	public void setMaxCacheRaidLevel(String string) {	
		 maxCacheRaidLevel = null;
		 if (string != null)
			 maxCacheRaidLevel = string;
		
	}		
	
	public void setMaxcacheSize(String string) {
			maxcacheSize = null;
			if (string != null)
				maxcacheSize = string;
	}	
	
	/**
	 * No-op; isRenderAdvancedStats derives the value from the selected node's helper.
	 * @param flag- advanced stats flag.
	 */
	public void setRenderAdvancedStats(boolean flag) {
	}
	
	public void setSelectedPDiskList(List<RaidMemberList> list)
	{
		// Keeps the caller's list by reference; customNext may later clear and refill it in place.
		selectedPDiskList = null;
		if(list!=null)
		{
			selectedPDiskList = list;
		}
	}
	
	/***
	 * 
	 * @param flag
	 */
	public void setSmartArraySupported(boolean flag) {
		// As with setCacheLineSizeSupported, the volatile field is written only on a change.
		if(smartArraySupported != flag)
		{
			smartArraySupported = flag;
		}
	}
	
	

	public void setWriteCachePolicy(String string) {
		writeCachePolicy = null;
		if (string != null)
			writeCachePolicy = string;
	}
	
}
//ends the MaxCacheSummaryBean class.
