package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.sensor.TemperatureSensor;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.event.EventPanBean;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.primefaces.component.commandlink.CommandLink;
import org.primefaces.model.TreeNode;

/**
 * Backing helper for the controller view: builds the controller property rows and opens the
 * event-log and temperature-sensor dialogs.
 */
public class ControllerHelper extends BasicHelper implements IHelper   {

	/**
	 * Stays null until assigned, and setSanitizeLockValueInProperties reads it without a check, so
	 * it must be set before that call.
	 */
	private CcodeAdapter adapter = null;

	private List<Property> ctlrstatusProps = new ArrayList<Property>();
	private List<Property> stayAwake = new ArrayList<Property>();

	private List<Property> sedEncryptionProps = new ArrayList<Property>();

	private String totalArrays = "0";
	private String totalSMRDevices = "0";

	private Property prop;

	private String taskPriority;
	private String statsStr;
	private String verifyWriteStr;

	private String stayAwakePeriodStart;
	private String stayAwakePeriodStop;

	private List<String> weekDaysSelected = new ArrayList<String>();

	private boolean smartHBASupported;

	private String waitForCacheRoomStr;
	private String spareActivationModeStr;
	private String survivalMode;
	private int writeCachePercentage;
	private int writeCacheBypassThreshold;
	private String userPasswordConfigured;
	private int userPasswordUnlockAttemptsRemaining;
	private String writeCachePolicyForConfiguredDrives;
	private String writeCachePolicyForUnconfiguredDrives;
	private String writeCachePolicyForHBADrives;

	private String smBusDeviceType;
	private String smBusChannel;
	private String vdmDiscovery;
	private String staticEID;

	/**
	 * Each call appends two rows to ctlrstatusProps and does not clear the list, so calling it
	 * twice shows every row twice.
	 */
	public void setSanitizeLockValueInProperties() {
		PropertyObjectFactory objectFactoryIn = 	PropertyObjectFactory.INSTANCE;

		// Sanitize Lock Setting
		prop = objectFactoryIn.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("sanitizeLockSetting"));
		//Set the Sanitize Lock Value
		  final int sanitizeLock = adapter.getSanitizeLockSetting();
		  // Codes 0, 1 and 2 map to None, Freeze and Anti-Freeze. Any other code only changes the
		  // displayed row, so the stored lock value keeps whatever it held before.
		  switch (sanitizeLock) {
		  case 0:
			  prop.setValue("None");
			  setSanitizeLockValue("None");
			break;
		  case 1:
			  prop.setValue("Freeze");
			  setSanitizeLockValue("Freeze");
			break;
		  case 2:
			  prop.setValue("Anti-Freeze");
			  setSanitizeLockValue("Anti-Freeze");
			break;
		default:
			prop.setValue("Unknown");
			break;
		  }
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("sanitizeLockTooltip"));
		this.ctlrstatusProps.add(prop);

		 //Pending Sanitize Lock Setting
		prop = objectFactoryIn.getPropertyObject(PropertyObjectType.CONTROLLER);
		prop.setName(MaxviewUtil.getMsgNls().getString("pendingSanitizeLockSetting"));
		// A pending setting equal to the current one means nothing is waiting to apply, so the row
		// reads "Not Applicable" rather than repeating the value.
		if(adapter.getSanitizeLockSetting() == adapter.getPendingSanitizeLockSetting())
		{
			prop.setValue("Not Applicable");
			setSanitizeLockPendingValue("Not Applicable");
		}
		else
	   {
		final int pendingSanitizeLock = adapter.getPendingSanitizeLockSetting();
		  switch (pendingSanitizeLock) {
		  case 0:
			  prop.setValue("None");
			  setSanitizeLockPendingValue("None");
			break;
		  case 1:
			  prop.setValue("Freeze");
			  setSanitizeLockPendingValue("Freeze");
			break;
		  case 2:
			  prop.setValue("Anti-Freeze");
			  setSanitizeLockPendingValue("Anti-Freeze");
			break;
		default:
			prop.setValue("Unknown");
			break;
		  }
		}
		prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingSanitizeLockToolTip"));
		this.ctlrstatusProps.add(prop);

	}

	public void setSedEncryptionProps(List<Property> sedEncryptionProps) {
		this.sedEncryptionProps = sedEncryptionProps;
	}

	public void setSmartHBASupported(boolean smartHBASupported) {
		this.smartHBASupported = smartHBASupported;
	}

	public void setSMBusChannel(String smBusChannel) {
		this.smBusChannel = smBusChannel;
	}

	public void setSMBusDeviceType(String smBusDeviceType) {
		this.smBusDeviceType = smBusDeviceType;
	}

	public void setSpareActivationModeStr(String spareActivationModeStr) {
		this.spareActivationModeStr = spareActivationModeStr;
	}

	public void setStaticEID(String staticEID) {
		this.staticEID = staticEID;
	}

	public void setStatsStr(String statsStrValue) {
		this.statsStr = statsStrValue;
	}

	public void setStayAwake(List<Property> stayAwake) {
		this.stayAwake = stayAwake;
	}

	/**
	 * Only the exact string "0" is widened to "0000", so the value keeps the four-digit form of
	 * the other times. A null argument throws here.
	 */
	public void setStayAwakePeriodStart(String stayAwakePeriodStart) {
		if(stayAwakePeriodStart.equals("0"))
		{
		    stayAwakePeriodStart	="0000";
		}
		this.stayAwakePeriodStart = stayAwakePeriodStart;
	}

	/**
	 * Same rule as the start time: "0" becomes "0000".
	 */
	public void setStayAwakePeriodStop(String stayAwakePeriodStop) {
		if(stayAwakePeriodStop.equals("0"))
		{
			stayAwakePeriodStop	="0000";
		}

		this.stayAwakePeriodStop = stayAwakePeriodStop;
	}

	public void setSurvivalMode(String survivalMode) {
		this.survivalMode = survivalMode;
	}

	public void setTaskPriority(String taskPriority) {
		this.taskPriority = taskPriority;
	}

	public void setTotalArrays(String totalArrays) {
		this.totalArrays = totalArrays;
	}

	public void setTotalSMRDevices(String totalSMRDevices) {
		this.totalSMRDevices = totalSMRDevices;
	}


	public void setUserPasswordConfigured(String userPasswordConfigured) {
		this.userPasswordConfigured = userPasswordConfigured;
	}

	public void setUserPasswordUnlockAttemptsRemaining(
			int userPasswordUnlockAttemptsRemaining) {
		this.userPasswordUnlockAttemptsRemaining = userPasswordUnlockAttemptsRemaining;
	}

	public void setVDMDiscovery(String vdmDiscovery) {
		this.vdmDiscovery = vdmDiscovery;
	}

	public void setVerifyWriteStr(String verifyWriteStr) {
		this.verifyWriteStr = verifyWriteStr;
	}

	public void setWaitForCacheRoomStr(String waitForCacheRoomStr) {
		this.waitForCacheRoomStr = waitForCacheRoomStr;
	}

	public void setWeekDaysSelected(List<String> weekDaysSelected) {
		this.weekDaysSelected = weekDaysSelected;
	}

	public void setWriteCacheBypassThreshold(int writeCacheBypassThreshold) {
		this.writeCacheBypassThreshold = writeCacheBypassThreshold;
	}

	public void setWriteCachePercentage(int writeCachePercentage) {
		this.writeCachePercentage = writeCachePercentage;
	}

	public void setWriteCachePolicyForConfiguredDrives(
			String writeCachePolicyForConfiguredDrives) {
		this.writeCachePolicyForConfiguredDrives = writeCachePolicyForConfiguredDrives;
	}

	public void setWriteCachePolicyForHBADrives(
			String writeCachePolicyForHBADrives) {
		this.writeCachePolicyForHBADrives = writeCachePolicyForHBADrives;
	}

	public void setWriteCachePolicyForUnconfiguredDrives(
			String writeCachePolicyForUnconfiguredDrives) {
		this.writeCachePolicyForUnconfiguredDrives = writeCachePolicyForUnconfiguredDrives;
	}


	/**
	 * Opens Event Log Dialog
	 *
	 * @param event
	 *            Faces Event
	 */
	public void showDetailDialog(ActionEvent event) {
		DialogBean dialogBean = (DialogBean) BackingBean
				.getBackingBean("dialogBean");
		EventPanBean eventPanBean = (EventPanBean) BackingBean
				.getBackingBean("eventPanBean");
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean
				.getBackingBean("treeBean");
		dialogBean.setSource("com/bratavik/maxview/event/EventLogDialog.xhtml");
		dialogBean.setHeight("448");
		dialogBean.setWidth("650");
		dialogBean.setClosable(true);
		// Prev and Next stay off unless an event is found and shown below.
		eventPanBean.setEnablePrev(false);
		eventPanBean.setEnableNext(false);
		dialogBean.setContextHelp("eventDialog");
		TreeNode selectedNode = treeBean.getSelectedNode();
		// The selected tree node must wrap an Adapter, or this cast throws. Only a CcodeAdapter
		// goes on to the event lookup; any other adapter gets the not-defined alert.
		Object data = ((Node) selectedNode.getData()).getRaidObject();
		Adapter adapter = (Adapter) data;
		RaidEvent selectedEvent = null;
		List<RaidEvent> eventList = new ArrayList<RaidEvent>();
		if (adapter instanceof CcodeAdapter) {
			// The clicked element must be a CommandLink, and its id selects which event codes
			// apply.
			List<Integer> eventCode = getCodeForEvent(((CommandLink) event.getSource())
					.getId());
			// With no warning or error map, every code is looked up, codes with no event are
			// dropped, and the latest remaining event is used. If none is found, selectedEvent
			// stays null.
			if(getManagedSystem().getWarningAndErrorEventMap() ==null || getManagedSystem().getWarningAndErrorEventMap().isEmpty())
			{
				for(int eventCount=0;eventCount<eventCode.size();eventCount++)
				{
					if(getManagedSystem()
							.getEventByCode(adapter.getID(),eventCode.get(eventCount).intValue()) !=null)
					{
				   eventList.add(getManagedSystem()
							.getEventByCode(Integer.valueOf(adapter.getID()),eventCode.get(eventCount).intValue()));
					}
				}

				if (!eventList.isEmpty())
				{
					selectedEvent = getLatestEvent(eventList);
				}
			}
			else if (eventCode.size() == 1) {
				selectedEvent = getManagedSystem()
						.getEventByCode(adapter.getID(), eventCode.get(0).intValue());
			} else if (eventCode.size() > 1) {
				for(int eventCount=0;eventCount<eventCode.size();eventCount++)
				{
					if(getManagedSystem()
							.getEventByCode(adapter.getID(),eventCode.get(eventCount).intValue()) !=null)
					{
				   eventList.add(getManagedSystem()
							.getEventByCode(Integer.valueOf(adapter.getID()),eventCode.get(eventCount).intValue()));
					}
				}
			   selectedEvent = getLatestEvent(eventList);
			}
		}
		if (selectedEvent != null) {
		    int eventType =selectedEvent.getEventType();
			AlertData alertEvent =null;
			// Event types of 1 or more get a severity label from the data model. Lower types are
			// shown as "Not Available".
			if (eventType >=1)
			  {
				alertEvent= new AlertData(
						selectedEvent.getServerName(),

                         GUIDataModel.getInstance().getSeverityStr(eventType),
						selectedEvent.getEventString(),
						selectedEvent.getEventDate(),
						selectedEvent.getSource(),
						selectedEvent.getComponent());
			}
			else
			{
				 alertEvent= new AlertData(
							selectedEvent.getServerName(),
	                         "Not Available",
							selectedEvent.getEventString(),
							selectedEvent.getEventDate(),
							selectedEvent.getSource(),
							selectedEvent.getComponent());
			}
		    eventPanBean.setSelectedEvent(alertEvent);
		    eventPanBean.updateEventPropertiesTables();
			eventPanBean.setEnableNext(true);
			eventPanBean.setEnablePrev(true);
		} else {
			EventPanBean eventBean = (EventPanBean) BackingBean
					.getBackingBean("eventPanBean");
			eventBean.setSelectedEvent(createNotDefinedAlert());
			eventBean.updateEventPropertiesTables();
		}
	}

	public void showTemperatureSensorDialog(CcodeAdapter adapter) {
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/controller/sensor/TemperatureSensorDialog.xhtml");
		dialogBean.setClosable(true);
		dialogBean.setHeight("250");
		dialogBean.setWidth("400");
		TemperatureSensorDialogBean temperatureSensorBean = (TemperatureSensorDialogBean)  BackingBean.getBackingBean("temperatureSensorDialogBean");
		List<TemperatureSensor> sensorList = adapter.getTemperatureSensorList();
		temperatureSensorBean.setSensorList(sensorList);

		String heatThresholdToolTipString = MaxviewUtil.getMsgNls().getString("temperatureSensorThresholdToolTip");

		String degree = "\u2103";  //degree symbol
		// Values arrive as text like "45℃". The symbol is stripped so parseInt can read 45, then
		// added back at the end of the loop. Stripping first also stops repeated openings from
		// stacking symbols. A value that is still not an integer throws NumberFormatException.
		for(TemperatureSensor sensor:sensorList){
			if(sensor.getCurrentValue().contains(degree))
				sensor.setCurrentValue(sensor.getCurrentValue().replaceAll(degree,""));

			if(sensor.getMaxValueSincePowerOn().contains(degree)){
				sensor.setMaxValueSincePowerOn(sensor.getMaxValueSincePowerOn().replaceAll(degree, ""));
			}

			int currentValue = Integer.parseInt(sensor.getCurrentValue().trim());

			// Tiers are checked from the highest down, so only the highest tier reached sets the
			// tooltip. For example, with warning 60, high 70 and dead 80, a reading of 75 gets the
			// high tooltip. A reading below warning leaves the sensor's tooltip unchanged.
			if( currentValue >= adapter.getHeatSensorThresholdDead()){	//critical
				String thresholdName = MaxviewUtil.getMsgNls().getString("temperatureDead");
				String tooltip = String.format(heatThresholdToolTipString, thresholdName, adapter.getHeatSensorThresholdDead());
				sensor.setToolTipMessage(tooltip);
			}else if(currentValue >= adapter.getHeatSensorThresholdHi()){	//high
				String thresholdName = MaxviewUtil.getMsgNls().getString("high");
				String tooltip = String.format(heatThresholdToolTipString, thresholdName, adapter.getHeatSensorThresholdHi());
				sensor.setToolTipMessage(tooltip);
			}else if(currentValue >= adapter.getHeatSensorThresholdWarning()){ 		//warning
				String thresholdName = MaxviewUtil.getMsgNls().getString("warning");
				String tooltip = String.format(heatThresholdToolTipString, thresholdName, adapter.getHeatSensorThresholdWarning());
				sensor.setToolTipMessage(tooltip);
			}

			// Put the symbol back on both values for display.
			sensor.setCurrentValue(sensor.getCurrentValue() + degree);
			sensor.setMaxValueSincePowerOn(sensor.getMaxValueSincePowerOn() + degree);
		}
	}
}
