/*
 * Base for selectors that turn a UI action into a list of alerts and show them in the event log
 * dialog. Subclasses implement select, and callers then invoke pickAndShow. That method runs
 * select, configures the dialogBean and eventPanBean beans, and for more than one alert installs a
 * TwoWayIterator on the panel. The event and parameter map given at construction are the only
 * per-instance state, and subclasses read them during select.
 */
package com.bratavik.maxview.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.TwoWayIterator;

import jakarta.faces.event.ActionEvent;

import java.util.List;
import java.util.Map;

import org.primefaces.model.TreeNode;

abstract class ComponentEventSelector {
	private static final MaxViewLogger LOGGER = JCRMLogger
			.getMaxViewLogger();
	
	protected ActionEvent event;
	protected Map<String, String> paramsMap;

	/**
	 * Null arguments are only logged, and the matching field stays null, so subclasses that read
	 * paramsMap need a non-null map.
	 */
	public ComponentEventSelector(ActionEvent event, Map<String, String> paramsMap) {
		if (event == null) {
			LOGGER.trace("event is null");
		} else {
			this.event = event;
		}
		
		if (paramsMap == null) {
			LOGGER.trace("paramsMap is null");
		} else {
			this.paramsMap = paramsMap;
		}
	}
	
	protected AlertData buildAlert(RaidEvent raidEvent) {
		if (raidEvent == null)
			LOGGER.trace("raidevent is null");
		
		int eventType = raidEvent.getEventType();
		int severity;

		// An event type of 1 or more is used directly as the severity, while 0 or a negative type
		// becomes Integer.MAX_VALUE before the GUIDataModel lookup. For example, type 3 gives
		// severity 3 and type 0 gives MAX_VALUE.
		if (eventType >= 1) {
				severity = eventType;
		} else {
				severity = Integer.MAX_VALUE;
		}
		
		AlertData alertEvent = new AlertData();
		alertEvent.setSystem(raidEvent.getServerName());
		alertEvent.setDateTime(raidEvent.getEventDate().toString());
		alertEvent.setComponent(raidEvent.getComponent());
		alertEvent.setSource(raidEvent.getSource());
		alertEvent.setSeverity(GUIDataModel.getInstance().getSeverityStr(
					severity));
		alertEvent.setDesc(raidEvent.getEventString());
		return alertEvent;
	}
	
	/**
	 * Configures the dialog to load the event log page at 650 by 448 and stores the alert and both
	 * navigation flags on the event panel. The property tables are refreshed last, after those
	 * values are set.
	 */
	private void display(AlertData alert, boolean next, boolean after) {
		EventPanBean eventPanBean = (EventPanBean)BackingBean.getBackingBean("eventPanBean");
		DialogBean dialogBean = (DialogBean)BackingBean.getBackingBean("dialogBean");
		dialogBean.setSource("com/bratavik/maxview/event/EventLogDialog.xhtml");
		dialogBean.setHeight("448");
		dialogBean.setWidth("650");
		dialogBean.setClosable(true);
		dialogBean.setContextHelp("eventDialog");
		eventPanBean.setSelectedEvent(alert);
		eventPanBean.setEnableNext(next);
		eventPanBean.setEnablePrev(after);
		eventPanBean.updateEventPropertiesTables();
	}	

	protected ManagedSystem getManagedSystem() {		
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean)BackingBean.getBackingBean("treeBean");
		TreeNode systemNode = treeBean.getRoot();
		// Precondition: the root has at least one child, and that child's first child holds the
		// ManagedSystem; otherwise get(0) throws IndexOutOfBoundsException.
		return (ManagedSystem)((MaxViewNode)((TreeNode)((TreeNode)systemNode.getChildren().get(0)).getChildren().get(0)).getData()).getRaidObject();
	}	

	public void pickAndShow() {
		List<AlertData> alertList = select();
		// A null or empty result falls through to the placeholder alert in the else branch.
		if (alertList != null && alertList.size() > 0) {
			if (alertList.size() == 1) {
				display(alertList.get(0), true, true);
			} else {
				// With several alerts the first one is displayed, then an iterator over the whole
				// list is handed to the panel.
				display(alertList.get(0), false, false);
				EventPanBean eventPanBean = (EventPanBean)BackingBean.getBackingBean("eventPanBean");
				TwoWayIterator<AlertData> iterator = new TwoWayIterator<AlertData>(alertList, true);
				eventPanBean.setIterator(iterator);				
			}
		} else {
			String eventNotFound = JCRMUtil.nls("agentEventNotFound");
			String eventDescription = MaxviewUtil.getMsgNls().getString("unableToFindTheEvent");
			// Every constructor argument except the third gets the "event not found" text; the
			// third gets the longer "unable to find" description.
			AlertData alert = new AlertData(
					eventNotFound, eventNotFound, 
					eventDescription, 
					eventNotFound, eventNotFound, eventNotFound);
			display(alert, true, true);
		}
	}
	
	/**
	 * The base version returns null; LastRecentlyFoundSelector overrides it to return its full
	 * sorted list.
	 */
	protected List<AlertData> selectAll() {
		return null;
	}
	
	protected abstract List<AlertData> select();
}
