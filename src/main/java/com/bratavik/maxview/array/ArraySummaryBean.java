/*
 * Supplies an array summary view with tooltip texts, property lists, space figures and a
 * warning-icon flag for the selected array. Property lists and the icon flag come from getHelper,
 * which prefers the ArrayHelper attached to the node selected in the enterprise tree. It then
 * falls back to the helper stored through setArrayHelper, and finally to a helper built over a
 * null array. The four space getters read only the stored helper. Each getter recomputes its field
 * on every call, so a value passed to a setter lasts only until the matching getter runs.
 */
package com.bratavik.maxview.array;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;

import org.primefaces.model.TreeNode;

public class ArraySummaryBean
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
	private volatile String arrayStatusInformationToolTip;
	private volatile String arrayMemberPhysicalDeviceToolTip;
	private volatile boolean renderInformationIconForMemberPhysicalDevices;
	private List<Property> deviceProps = new ArrayList<Property>();
	private List<Property> deviceSettingsAndStatusProps = new ArrayList<Property>();
	/**
	 * Stored by setArrayHelper. It is the fallback source in getHelper and the only source for the
	 * space getters.
	 */
	private ArrayHelper arrayHelper;
	private volatile Double freeSpaceInMegaBytes;
	private volatile Double usedSpaceInMegaBytes;
	private volatile String freeSpace;
	private volatile String usedSpace;
	
	/**
	 * Returns the {@link com.bratavik.maxview.array.ArrayHelper} object. 
	 * 
	 * @return the <code>ArrayHelper</code> object.
	 */
	public ArrayHelper getArrayHelper()
	{
		// Returns the stored reference, possibly null. The one-element array holds that reference,
		// not a copy of the helper.
		ArrayHelper returnCopy[] =
			{
				this.arrayHelper
			};

			return returnCopy[0];
	}
	
	public String getArrayMemberPhysicalDeviceToolTip()
	{
		// The text is reloaded from the message bundle on every call, so any value given earlier
		// to the setter is replaced before it is returned.
		setArrayMemberPhysicalDeviceToolTip(MaxviewUtil.getMsgNls().getString("raid5MultipleDriveFailureWarning"));
		return arrayMemberPhysicalDeviceToolTip;
	}
	
	public String getArrayStatusInformationToolTip()
	{
		// Joins the not-contiguous status text and its recovery action with an HTML line break, so
		// the tooltip shows them on two lines.
		arrayStatusInformationToolTip = MaxviewUtil.getMsgNls().getString("arrayStatusNotContiguousToolTip") + "<br></br>" + MaxviewUtil.getMsgNls().getString("arrayStatusNotContiguousRecoveryActionToolTip");
		return arrayStatusInformationToolTip;
	}
	
	public List<Property> getDeviceProps()
	{
		// Replaces the cached list with the current helper's list on each read, so a change of
		// tree selection shows on the next read.
		deviceProps = getHelper().getDeviceProps();
		return this.deviceProps;
	}
	
	public List<Property> getDeviceSettingsAndStatusProps()
	{
		deviceSettingsAndStatusProps = getHelper().getDeviceSettingsAndStatusProps();
		return this.deviceSettingsAndStatusProps;
	}
	
	/**
     * Returns the {@link com.bratavik.maxview.array.ArrayHelper} object. 
     * 
     * @return the <code>ArrayHelper</code> object.
     */
    public ArrayHelper getHelper()
    {
    	// The tree bean is looked up on each call, so the helper follows the current selection
    	// rather than one captured earlier.
    	EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
    	if(null != treeBean)
    	{
	        TreeNode selectedNode = treeBean.getSelectedNode();
	        if (null != selectedNode)
	        {
	            IHelper helper = null;
	            ArrayHelper arrayHelper = null;
	            
	            // Requires every selected tree node to carry a MaxViewNode as its data; any other
	            // data type makes this cast throw ClassCastException.
	            helper = ((MaxViewNode) selectedNode.getData()).getHelper();
	            // A helper of any other type leaves the local arrayHelper null, so the stored
	            // helper or a fresh one is returned instead.
	            if (helper instanceof ArrayHelper)
	            {
	            	arrayHelper = (ArrayHelper)helper;
	            }
	            
	            if (null != arrayHelper)
	            {
	                return arrayHelper;
	            }
	            else if (this.arrayHelper != null)
	            {
	                ArrayHelper[] returnCopy =
					{
						this.arrayHelper
					};
	
	                return returnCopy[0];
				}
				else
				{
					// Every branch returns a non-null helper, so callers never receive null from
					// this method.
					return new ArrayHelper((CcodeArray) null);
				}
			}
			else
			{
				// With no selection, the stored helper, if any, stands in for the tree's helper.
				LOGGER.debug("SelectedNode is null");
				if (this.arrayHelper != null)
				{
					ArrayHelper[] returnCopy =
					{
						this.arrayHelper
					};
	
					return returnCopy[0];
				}
				else
				{
					return new ArrayHelper((CcodeArray) null);
				}
			}
		}
		else
		{
			LOGGER.debug("EnterpriseTreeBean is null");
			if (this.arrayHelper != null)
			{
				ArrayHelper[] returnCopy =
				{
					this.arrayHelper
				};

				return returnCopy[0];
			}
			else
			{
				return new ArrayHelper((CcodeArray) null);
			}
		}
	}
	
	public boolean isRenderInformationIconForMemberPhysicalDevices()
	{
		// The flag is recomputed on every read from the helper's array, so the setter's value does
		// not survive the next read.
		CcodeArray array = getHelper().getArray();
		
		if(array.hasRaid5Logical(array))
		{
			// True only for a RAID 5 array with more than 14 physical devices and no assigned
			// spare. For example, 15 devices with 0 spares gives true, while 14 devices, or 15
			// devices with 1 spare, gives false.
			if(array.getPhysicalDeviceCollection(null).size()>14 && array.getAssignedSpareCount()==0)
			{
				renderInformationIconForMemberPhysicalDevices = true;
			}
			else
			{
				renderInformationIconForMemberPhysicalDevices = false;
			}
		}
		else
		{
			renderInformationIconForMemberPhysicalDevices = false;
		}
		return renderInformationIconForMemberPhysicalDevices;
	}
	
	/**
	 * Sets the array helper object the backing bean uses to retrieve the
	 * data from.
	 * 
	 * @param arrayHelper The <code>ArrayHelper</code> object that contains the data.
	 */
	public void setArrayHelper(ArrayHelper arrayHelper)
	{
		// Clearing first and then assigning only a non-null argument has the net effect of a plain
		// assignment, with null clearing the stored helper.
		this.arrayHelper = null;
		
		if (arrayHelper != null)
		{
			this.arrayHelper = arrayHelper;
		}
	}
	
	public void setArrayMemberPhysicalDeviceToolTip(String arrayMemberPhysicalDeviceToolTip)
	{
		// Net effect is a plain assignment, but the getter overwrites this value on its next call.
		this.arrayMemberPhysicalDeviceToolTip = null;
		if(arrayMemberPhysicalDeviceToolTip != null)
		{
			this.arrayMemberPhysicalDeviceToolTip = arrayMemberPhysicalDeviceToolTip;
		}
	}
	
	public void setArrayStatusInformationToolTip(String arrayStatusInformationToolTip)
	{
		this.arrayStatusInformationToolTip = null;
		if(arrayStatusInformationToolTip != null)
		{
			this.arrayStatusInformationToolTip = arrayStatusInformationToolTip;
		}
	}
	
	public void setDeviceProps(List<Property> deviceProps)
	{
		this.deviceProps = null;
		if (deviceProps != null)
		{
			this.deviceProps = deviceProps;
		}
	}

	public void setDeviceSettingsAndStatusProps(List<Property> deviceSettingsAndStatusProps)
	{
		this.deviceSettingsAndStatusProps = null;
		if (deviceSettingsAndStatusProps != null)
		{
			this.deviceSettingsAndStatusProps = deviceSettingsAndStatusProps;
		}
	}
	public void setRenderInformationIconForMemberPhysicalDevices(boolean renderInformationIconForMemberPhysicalDevices)
	{
		// Assigns only when the value differs; the next read recomputes the flag anyway.
		if(this.renderInformationIconForMemberPhysicalDevices != renderInformationIconForMemberPhysicalDevices)
		{
			this.renderInformationIconForMemberPhysicalDevices = renderInformationIconForMemberPhysicalDevices;
		}
	}
	
	/**
	 * @return the freeSpaceInMegaBytes
	 */
	public Double getFreeSpaceInMegaBytes()
	{
		// Reads the stored helper, not the tree selection, so setArrayHelper must have received a
		// helper before this is called.
		freeSpaceInMegaBytes = getArrayHelper().getFreeSpaceInMegaBytes();
		return freeSpaceInMegaBytes;
	}


	/**
	 * @param freeSpaceInMegaBytes the freeSpaceInMegaBytes to set
	 */
	public void setFreeSpaceInMegaBytes(Double freeSpaceInMegaBytes)
	{
		this.freeSpaceInMegaBytes = null;
		
		if (freeSpaceInMegaBytes != null)
		{
			this.freeSpaceInMegaBytes = freeSpaceInMegaBytes;
		}
	}


	/**
	 * @return the usedSpaceInMegaBytes
	 */
	public Double getUsedSpaceInMegaBytes()
	{
		// Like the free-space getter, this depends on the helper set through setArrayHelper.
		usedSpaceInMegaBytes = getArrayHelper().getUsedSpaceInMegaBytes();
		return usedSpaceInMegaBytes;
	}


	/**
	 * @param usedSpaceInMegaBytes the usedSpaceInMegaBytes to set
	 */
	public void setUsedSpaceInMegaBytes(Double usedSpaceInMegaBytes)
	{
		this.usedSpaceInMegaBytes = null;
		
		if (usedSpaceInMegaBytes != null)
		{
			this.usedSpaceInMegaBytes = usedSpaceInMegaBytes;
		}
	}


	/**
	 * @return the freeSpace
	 */
	public String getFreeSpace()
	{
		// Depends on the helper set through setArrayHelper, and overwrites any value given to
		// setFreeSpace.
		freeSpace = getArrayHelper().getFreeSpace();
		return freeSpace;
	}


	/**
	 * @param freeSpace the freeSpace to set
	 */
	public void setFreeSpace(String freeSpace)
	{
		this.freeSpace = null;

		if (freeSpace != null)
		{
			this.freeSpace = freeSpace;
		}
	}


	/**
	 * @return the usedSpace
	 */
	public String getUsedSpace()
	{
		// Depends on the helper set through setArrayHelper, and overwrites any value given to
		// setUsedSpace.
		usedSpace = getArrayHelper().getUsedSpace();
		return usedSpace;
	}


	/**
	 * @param usedSpace the usedSpace to set
	 */
	public void setUsedSpace(String usedSpace)
	{
		this.usedSpace = null;

		if (usedSpace != null)
		{
			this.usedSpace = usedSpace;
		}
	}
}
