package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;

import jakarta.faces.event.ActionEvent;

import java.util.List;

/**
 * Main Bean for Additional Controller Properties tab
 */
public class ControllerAdditionalPropertiesBean {

	/** Logger */
	private static final MaxViewLogger LOGGER = JCRMLogger
			.getMaxViewLogger();

	private boolean greenBackupSupported;
	private boolean softwareRaidSupported;

	private boolean displaySuperCapStatusEvent;
	
	private boolean displaySuperCapTemperatureEvent;
	
	// Green mode
	private List<Property> greenBackupUnitProperties;

	// Additional Properties
	private List<Property> additionalControllerProperties;

	/**
	 * Getter of Green backup unit properties
	 */
	public List<Property> getGreenBackupUnitProperties() {
		this.greenBackupUnitProperties = this.getHelper().getSuperCapa();
		// The field's list itself is returned. The field is refreshed from
		// the helper on every call.
		return this.greenBackupUnitProperties;
	}

	/**
	 * Getter of Additional Controller Properties
	 */
	public List<Property> getAdditionalControllerProperties() {
		this.additionalControllerProperties = this.getHelper().getAdditionalCtlrstatusProps();
		return this.additionalControllerProperties;
	}

	/**
	 * Non-controller nodes get a new ControllerHelper with a null adapter on each call, so the
	 * result is never null. Callers must handle a missing adapter.
	 */
	private ControllerHelper getHelper() {
		Object helper = ((MaxViewNode)((EnterPriseTreeBean)BackingBean
				.getBackingBean("treeBean")).getSelectedNode().getData())
				.getHelper();
		if(!(helper instanceof ControllerHelper)) {
			{
				CcodeAdapter adapter = null;
				return new ControllerHelper(adapter);
			}
		}
		return (ControllerHelper)helper;
	}

	/**
	 * To determine whether to include SuperCap Status event
	 */
	public boolean isDisplaySuperCapStatusEvent() {
		// Not derived from the helper. Only the setter changes this flag, which starts false.
		return this.displaySuperCapStatusEvent;
	}

	public boolean isDisplaySuperCapTemperatureEvent() {
		return this.displaySuperCapTemperatureEvent;
	}

	/**
	 * To determine whether GreenBackup feature is supported
	 */
	public boolean isGreenBackupSupported() {
		this.greenBackupSupported = this.getHelper()
				.isGreenBackupSupported();
		return this.greenBackupSupported;
	}

	/**
	 * @return the softwareRaidSupported
	 */
	public boolean isSoftwareRaidSupported() {
		// Recomputed on every call. The result is false when there is no adapter, as with the
		// fallback helper, or when the adapter does not report support for 259. A value set
		// through setSoftwareRaidSupported lasts only until the next call.
		CcodeAdapter adapter = this.getHelper().getAdapter();
		if (adapter != null) {
			if (!adapter.supports(259)) {
				this.softwareRaidSupported = false;
			} else {
				this.softwareRaidSupported = true;
			}
		} else {
			this.softwareRaidSupported = false;
		}
		return this.softwareRaidSupported;
	}

	/**
	 * To set flag for SuperCap Status event
	 */
	public void setDisplaySuperCapStatusEvent(boolean flag) {
		// Assigns only when flag differs from the current value.
		if(!this.displaySuperCapStatusEvent == flag) {
		this.displaySuperCapStatusEvent = flag;
		}
	}

	public void setDisplaySuperCapTemperatureEvent(boolean flag) {
		if(!this.displaySuperCapTemperatureEvent == flag) {
		this.displaySuperCapTemperatureEvent = flag;
		}
	}

	/**
	 * To set flag for Green Backup feature
	 */
	public void setGreenBackupSupported(boolean flag) {
		if(!this.greenBackupSupported == flag) {
		this.greenBackupSupported = flag;
		}
	}

	/**
	 * @param greenBackupUnitProperties the greenBackupUnitProperties to set
	 */
	public void setGreenBackupUnitProperties(List<Property> greenBackupUnitProperties) {
		this.greenBackupUnitProperties = null;
		if(greenBackupUnitProperties != null) {
		this.greenBackupUnitProperties = greenBackupUnitProperties;
		}
	}

	/**
	 * To set additional controller properties
	 */
	public void setControllerSetProperties(List<Property> additionalControllerProperties) {
		// The next getAdditionalControllerProperties call replaces this value with the helper's
		// list.
		this.additionalControllerProperties = null;
		if(additionalControllerProperties != null) {
		this.additionalControllerProperties = additionalControllerProperties;
		}
	}

	/**
	 * To set flag for Software Raid feature
	 */
	public void setSoftwareRaidSupported(boolean softwareRaidSupported) {
		if(!this.softwareRaidSupported == softwareRaidSupported) {
		this.softwareRaidSupported = softwareRaidSupported;
		}
	}

	/**
	 * To show detail dialog
	 */
	public void showDetailDialog(ActionEvent evt) {
		// A null event is only logged and still passed to the helper.
		if (evt == null) {
			LOGGER.trace("event is null");
		}
		getHelper().showDetailDialog(evt);
	}
}
