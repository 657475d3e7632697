/*
 * Holds one row of a drive table shown in the user interface: a backing drive object plus display
 * strings, selection flags and location details. Three constructors fill overlapping subsets of
 * fields, and the rest are filled through setters; a fourth constructor only wraps another
 * instance. Two getters do more than return a field: getProtocol derives a bus label from a
 * hard-drive object, and getUniqueRowKey builds a key from either a logical drive's IDs or the
 * connector, enclosure and slot, where the slot is parsed from the display name. Both overwrite
 * their cached fields on every call, so values given to setProtocol, setSlotId or setUniqueRowKey
 * last only until the matching getter runs.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.Serializable;

public class RaidMemberList implements Serializable 
{
    /**
     * Looked up once when the class loads; getLogger instead asks JCRMLogger again on every call.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    
    public static MaxViewLogger getLogger()
    {
    	return JCRMLogger.getMaxViewLogger();
    }
    
    private static final long serialVersionUID = 1L;

	/**
	 * Drive object the row describes; getProtocol and getUniqueRowKey test its runtime type to
	 * choose how they derive their results.
	 */
	private Object raidObject;

	private volatile String imgURL;

	private volatile String displayName;
	
	private volatile String state;

	private volatile String totalSpace;

	private volatile String freeSpace;

	private volatile String protocol;

	private volatile String raidLevel;

	private volatile boolean selected;

	private volatile boolean rendered;

	private volatile String physicalDeviceBlockSize;
	
	private volatile boolean disableSelection;
	
	private volatile String connectorName;
	
	private volatile String enclosureID;
	
	/**
	 * Numeric size kept apart from the string totalSpace; only setUiTotalSize changes it, and it
	 * defaults to 0.
	 */
	private volatile double uiTotalSize;
	
	private volatile int slotId;
	
	/**
	 * Another row held by reference, set by the wrapping constructor or setRaidMemberList; may be
	 * null.
	 */
	private RaidMemberList raidMemberList;
	
	private volatile String uniqueRowKey;
	
	private volatile String controllerName;
	
	private volatile String systemName;
	
	private volatile String displayNameForPD;
	
	private volatile String pciSlotLabel;
	
    private volatile String numaNode;	
		
	/**
	 * Fills the fields for a row that shows a RAID level, while freeSpace, block size and the
	 * names stay null. Null inputs are only logged at trace level and are stored as given, and
	 * disableSelection starts false.
	 */
	public RaidMemberList(Object raidObject, String imgURL, String displayName, String status, String raidLevel,
			String totalSpace, boolean selected, boolean rendered) 
	{
    	if(raidObject == null)
    	{
    		LOGGER.trace("raidObject is null");
    	}
    	if(imgURL == null)
    	{
    		LOGGER.trace("imgURL is null");
    	}
    	if(displayName == null)
    	{
    		LOGGER.trace("displayName is null");
    	}
    	if(status == null)
    	{
    		LOGGER.trace("state is null");
    	}
    	if(raidLevel == null)
    	{
    		LOGGER.trace("raidLevel is null");
    	}
    	if(totalSpace == null)
    	{
    		LOGGER.trace("totalSpace is null");
    	}
    	if(selected == true)
    	{
    		LOGGER.trace("selected is true");
    	}
    	if(rendered == true)
    	{
    		LOGGER.trace("rendered is true");
    	}
    	
		this.raidObject = raidObject;
		this.imgURL = imgURL;
		this.displayName = displayName;
		this.state = status;
		this.totalSpace = totalSpace;
		this.raidLevel = raidLevel;
		this.selected = selected;
		this.rendered = rendered;
		disableSelection = false;
	}	
	
	/**
	 * Stores spareInfo into freeSpace and keeps a block size, but leaves raidLevel null. Its trace
	 * messages name the field each value goes into, so a null status is logged as state.
	 */
	public RaidMemberList(Object raidObject, String imgURL, String displayName, String status, String totalSpace, String spareInfo, boolean selected, 
    		boolean rendered, String deviceBlockSizeIN) 
    {  
    	if(raidObject == null)
    	{
    		LOGGER.trace("raidObject is null");
    	}
    	if(imgURL == null)
    	{
    		LOGGER.trace("imgURL is null");
    	}
    	if(displayName == null)
    	{
    		LOGGER.trace("displayName is null");
    	}
    	if(status == null)
    	{
    		LOGGER.trace("state is null");
    	}
    	if(totalSpace == null)
    	{
    		LOGGER.trace("totalSpace is null");
    	}
    	if(spareInfo == null)
    	{
    		LOGGER.trace("freeSpace is null");
    	}
    	if(selected == true)
    	{
    		LOGGER.trace("selected is true");
    	}
    	if(rendered == true)
    	{
    		LOGGER.trace("rendered is true");
    	}
    	if(deviceBlockSizeIN == null)
    	{
    		LOGGER.trace("deviceBlockSizeIN is null");
    	}
    	
    	this.raidObject = raidObject;
		this.imgURL = imgURL;
		this.displayName = displayName;
		this.state = status;
		this.totalSpace = totalSpace;
		this.freeSpace = spareInfo;
		this.selected = selected;
		this.rendered = rendered;
		this.physicalDeviceBlockSize = deviceBlockSizeIN;
		disableSelection = false;
    } 
	
	/**
	 * Same as the nine-argument form, plus controller and system names, which are stored even when
	 * null.
	 */
	public RaidMemberList(Object raidObject, String imgURL, String displayName, String status, String totalSpace, String spareInfo, boolean selected, 
    		boolean rendered, String deviceBlockSizeIN, String controllerNameIN, String systemNameIN) 
    {  
    	if(raidObject == null)
    	{
    		LOGGER.trace("raidObject is null");
    	}
    	if(imgURL == null)
    	{
    		LOGGER.trace("imgURL is null");
    	}
    	if(displayName == null)
    	{
    		LOGGER.trace("displayName is null");
    	}
    	if(status == null)
    	{
    		LOGGER.trace("state is null");
    	}
    	if(totalSpace == null)
    	{
    		LOGGER.trace("totalSpace is null");
    	}
    	if(spareInfo == null)
    	{
    		LOGGER.trace("freeSpace is null");
    	}
    	if(selected == true)
    	{
    		LOGGER.trace("selected is true");
    	}
    	if(rendered == true)
    	{
    		LOGGER.trace("rendered is true");
    	}
    	if(deviceBlockSizeIN == null)
    	{
    		LOGGER.trace("deviceBlockSizeIN is null");
    	}
    	if(controllerNameIN == null)
    	{
    		LOGGER.trace("controllerName is null");
    	}
    	if(systemNameIN == null)
    	{
    		LOGGER.trace("systemName is null");
    	}
    	
    	this.raidObject = raidObject;
		this.imgURL = imgURL;
		this.displayName = displayName;
		this.state = status;
		this.totalSpace = totalSpace;
		this.freeSpace = spareInfo;
		this.selected = selected;
		this.rendered = rendered;
		this.physicalDeviceBlockSize = deviceBlockSizeIN;
		disableSelection = false;
		controllerName = controllerNameIN;
		systemName = systemNameIN;
    }
	
	/**
	 * Only keeps the argument as the nested raidMemberList, so none of the argument's values are
	 * copied. Every other field stays at its default (null, false or 0), and a null argument
	 * leaves the nested reference null.
	 */
	public RaidMemberList(RaidMemberList raidMemberListIN)
	{
		raidMemberList = null; 
		if(raidMemberListIN != null)
		{
			raidMemberList = raidMemberListIN;
		}
	}
	
	public String getConnectorName() 
	{
		return connectorName;
	}	
	
	public String getControllerName() 
	{
		return controllerName;
	}	

	public String getDisplayName()
	{
			return displayName;
	}	

	public String getDisplayNameForPD()
	{
			return displayNameForPD;
	}

	public String getEnclosureID() 
	{
		return enclosureID;
	}	
	
	public String getFreeSpace() 
	{
			return freeSpace;
	}
	
	public String getImgURL() 
	{
			return imgURL;
	}

	public String getPciSlotLabel() 
	{
		return pciSlotLabel;
	}

	public String getPhysicalDeviceBlockSize()
	{
		return physicalDeviceBlockSize;
	}
	
	/**
	 * Recomputes the label on each call and overwrites the protocol field, replacing anything set
	 * through setProtocol. Only hard-drive objects yield a label; every other object gives an
	 * empty string.
	 */
	public String getProtocol() 
	{
		if(raidObject instanceof CcodeHardDrive)
		{
			int intefaceType = ((CcodeHardDrive)raidObject).getInterfaceType();
			// Interface types below 1 are treated as invalid and logged as errors.
			if(intefaceType >= 1)
			{
				protocol = ChannelBase.getDisplayType(intefaceType);
                
                // The SCSI test runs first, so a display type containing both SCSI and ATA maps to
                // the localized sas text. A type matching neither is returned unchanged.
                if(protocol.contains("SCSI"))
                {
                	protocol = MaxviewUtil.getMsgNls().getString("sas");
                }
                else if(protocol.contains("ATA"))
                {
                	protocol = MaxviewUtil.getMsgNls().getString("sata");
                }                 
			}
			else
			{
				LOGGER.error("Invalid Interface type. Interface type is " + intefaceType);
				protocol = "";
			}
		}
		else
		{
			protocol = "";
		}
		
		return protocol;
	}

	public String getRaidLevel() 
	{
			return raidLevel;
	}

	public RaidMemberList getRaidMemberList()
	{
		return raidMemberList;
	}
	
	public Object getRaidObject()
	{
			return raidObject;
	}
	
	/**
	 * Takes the slot from the second space-separated token of the display name, e.g. "Slot 4"
	 * gives 4, and caches it in slotId, overwriting any value from setSlotId. A null display name
	 * or one with no second token throws, and a non-numeric token throws NumberFormatException.
	 */
	public int getSlotId()
	{
		String slotName = getDisplayName();
		String[] slot = slotName.split(" ");  
		slotId = Integer.parseInt(slot[1]);
		return slotId;
	}
	
	public String getState() 
	{
			return state;
	}	
	
	public String getSystemName()
	{
		return systemName;
	}
	
	public String getTotalSpace() 
	{
			return totalSpace;
	}

	public double getUiTotalSize() 
	{
		return uiTotalSize;
	}
	
	public String getUniqueRowKey() 
	{
		if(this.raidObject instanceof CcodeLogicalDrive)
		{
			CcodeLogicalDrive ccodelogicalDrive = (CcodeLogicalDrive) this.raidObject;
			// e.g. display name " LD 2 " with ID 2 and consumer array ID 0 gives "LD 2_2_0". trim
			// removes only the outer spaces, and displayName must be non-null here.
			uniqueRowKey = this.displayName.trim() + "_" + ccodelogicalDrive.getID() +"_"+ccodelogicalDrive.getConsumerArrayID();
		}
		else
		{
			// e.g. connector "CN0", enclosure "1" and display name "Slot 4" give "CN0_1_4". A null
			// connector or enclosure becomes the text null in the key, and the slot parsing in
			// getSlotId must succeed.
			uniqueRowKey = this.getConnectorName() + "_" + this.getEnclosureID() + "_" + this.getSlotId();
		}
		return uniqueRowKey;
	}
	
	/**
	 * @return the disableSelection
	 */
	public boolean isDisableSelection() 
	{
		return disableSelection;
	}

	/**
	 * @return the rendered
	 */
	public boolean isRendered() 
	{
			return rendered;
	}

	/**
	 * @return the selected
	 */
	public boolean isSelected() 
	{
			return selected;
	}
	
	public void setConnectorName(String connectorNameIN) 
	{
		// Like the other string setters, this clears the field and then copies a non-null
		// argument, so passing null leaves the field null.
		this.connectorName = null;
		if(connectorNameIN != null)
		{
			this.connectorName = connectorNameIN;	
		}
	}
	
	public void setControllerName(String setControllerNameIN) 
	{
		this.controllerName = null;
		if(setControllerNameIN != null)
		{
			this.controllerName = setControllerNameIN;
		}
	}
	
	/**
	 * @param disableSelection the disableSelection to set
	 */
	public void setDisableSelection(boolean disableSelection) 
	{
		// Writes only when the value changes; the resulting field value is the same as a plain
		// assignment.
		if (this.disableSelection != disableSelection) 
		{
			this.disableSelection = disableSelection;
		}
	}
	

	public void setDisplayName(String displayNameIN)
	{
		this.displayName = null;
		if(displayNameIN != null)
		{
			this.displayName = displayNameIN;
		}
	}
	
	public void setDisplayNameForPD(String displayNameIN)
	{
		this.displayNameForPD = null;
		if(displayNameIN != null)
		{
			this.displayNameForPD = displayNameIN;
		}
	}	
	
	public void setEnclosureID(String enclosureIDIN) 
	{
		this.enclosureID = null;
		if(enclosureIDIN != null)
		{
			this.enclosureID = enclosureIDIN;
		}	
	}
	
	public void setFreeSpace(String freeSpaceIN) 
	{
		this.freeSpace= null;
		if(freeSpaceIN != null)
		{
			this.freeSpace = freeSpaceIN;
		}		
	}
	
	public void setImgURL(String imgURLIN) 
	{
		this.imgURL = null;
		if(imgURLIN != null)
		{
			this.imgURL = imgURLIN;
		}
	}
	
	public void setPciSlotLabel(String pciSlotLabelIN) 
	{
		this.pciSlotLabel = null;
		if(pciSlotLabelIN != null)
		{
			this.pciSlotLabel = pciSlotLabelIN;
		}
	}
	
	public void setPhysicalDeviceBlockSize(String deviceBlockSize)
	{
		this.physicalDeviceBlockSize = null;
		if(deviceBlockSize != null)
		{
			this.physicalDeviceBlockSize = deviceBlockSize;
		}
	}
	
	public void setProtocol(String protocolIN) {
		this.protocol = null;
		if(protocolIN != null)
		{
			this.protocol = protocolIN;
		}
	}

	public void setRaidLevel(String raidLevelIN) 
	{
		this.raidLevel = null;
		if(raidLevelIN != null)
		{
			this.raidLevel = raidLevelIN;
		}
	}

	public void setRaidMemberList(RaidMemberList raidMemberListIN)
	{
		// Unlike the string setters, this method and setRaidObject log a null argument at trace
		// level before storing it.
		if(raidMemberListIN == null)
    	{
    		LOGGER.trace("raidMemberList is null");
    	}
		
		this.raidMemberList = raidMemberListIN;
	}
	
	public void setRaidObject(Object raidObjectIN)
	{
		if(raidObjectIN == null)
    	{
    		LOGGER.trace("raidObject is null");
    	}
		
		this.raidObject = raidObjectIN;
	}
	
	/**
	 * @param rendered the rendered to set
	 */
	public void setRendered(boolean rendered) 
	{
		if (this.rendered != rendered) 
		{
			this.rendered = rendered;
		}
	}
	
	/**
	 * @param isSelected the selected to set
	 */
	public void setSelected(boolean isSelected) 
	{
		if (this.selected != isSelected) 
		{
			this.selected = isSelected;
		}
	}
	
	public void setSlotId(int slotIdIN)
	{
		if(this.slotId != slotIdIN)
		{
			this.slotId = slotIdIN;
		}
	}	
	
	public void setState(String stateIN) 
	{
		this.state = null;
		if(stateIN != null)
		{
			this.state = stateIN;
		}		
	}	
	
	public void setSystemName(String systemNameIN)
	{
		this.systemName = null;
		if(systemNameIN != null)
		{
			this.systemName = systemNameIN;
		}		
	}
	
	public void setTotalSpace(String totalSpaceIN) 
	{
		this.totalSpace= null;
		if(totalSpaceIN != null)
		{
			this.totalSpace = totalSpaceIN;
		}		
	}

	public void setUiTotalSize(double size) 
	{
		if(this.uiTotalSize != size)
		{			
			this.uiTotalSize = size;
		}	
	}
		
	
	/**
	 * The stored key lasts only until getUniqueRowKey recomputes it.
	 */
	public void setUniqueRowKey(String uniqueRowKeyIN) 
	{
		this.uniqueRowKey = null;
		if(uniqueRowKeyIN != null)
		{
			this.uniqueRowKey = uniqueRowKeyIN;
		}
	}	
	
	public String getNumaNode() {
		return numaNode;
	}

	public void setNumaNode(String numaNode) {
		this.numaNode = null;
		if(numaNode!= null)
		{
			this.numaNode= numaNode;
		}
	}	
}
