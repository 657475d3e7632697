package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.List;

/**
 * This class represents the PhysicalLinkRate associated to a Connector
 * 
 */
public class PhysicalLinkRate {

	/**
	 * Constant for MaxViewLogger
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * volatile String representation of the name of the PhysicalLinkRate (Physical
	 * Negotiated Link Rate, Raw Phy Link Rate, Programmed Hardware Link Rate)
	 */
	private volatile String name;

	/**
	 * volatile String representation of the value of the PhysicalLinkRate (Physical
	 * Negotiated Link Rate, Raw Phy Link Rate, Programmed Hardware Link Rate)
	 */
	private volatile String value;

	/**
	 * volatile int representation of the the connectorID of the PhysicalLinkRate
	 * (Physical Negotiated Link Rate, Raw Phy Link Rate, Programmed Hardware Link
	 * Rate)
	 */
	private volatile int connectorID;

	/**
	 * -- List<String> object of the topologyNode representing the PhysicalLinkRate
	 * (programmed h/w link rate)
	 */
	private List<String> maximumPhyLinkRateList;

	/**
	 * volatile String representation of the the connectorName of the
	 * PhysicalLinkRate (Physical Negotiated Link Rate, Raw Phy Link Rate,
	 * Programmed Hardware Link Rate)
	 */
	private volatile String connectorName;

	/**
	 * Creates a <tt>PhysicalLinkRate</tt> object and sets the name, value,
	 * maximumPhyLinkRateList respectively.
	 * 
	 * @param name                     - name of the topologyNode representing the
	 *                                 PhysicalLinkRate (Physical Negotiated Link
	 *                                 Rate, Raw Phy Link Rate, Programmed Hardware
	 *                                 Link Rate)
	 * 
	 * @param value                    - value of the topologyNode representing the
	 *                                 PhysicalLinkRate (Physical Negotiated Link
	 *                                 Rate, Raw Phy Link Rate, Programmed Hardware
	 *                                 Link Rate)
	 * 
	 * @param maximumPhyLinkRateList   - list of the topologyNode representing the
	 *                                 PhysicalLinkRate (programmed h/w link rate)
	 * 
	 * @param connectorID              - connector ID associated with this topology
	 *                                 node
	 */
	public PhysicalLinkRate(String name, String value, List<String> maximumPhyLinkRateList, int connectorID) {
		// These checks only write trace entries. Every argument is stored as given, including null
		// and negative values.
		if (name == null) {
			LOGGER.trace("name is null");
		}
		if (value == null) {
			LOGGER.trace("value is null");
		}
		if (maximumPhyLinkRateList == null) {
			LOGGER.trace("maximumPhyLinkRateList is null");
		}
		if (connectorID < 0) {
			LOGGER.trace("connectorID is negative");
		}
		// The caller's list reference is stored, so the list is shared, not
		// copied. Later changes made by the caller show through the getter.
		this.name = name;
		this.value = value;
		this.maximumPhyLinkRateList = maximumPhyLinkRateList;
		this.connectorID = connectorID;
	}
	
	/**
	 * This method gets the connectorName of the topology node
	 */
	public String getConnectorName() {
		// The constructor never sets this field, so it stays null until setConnectorName is
		// called.
		return connectorName;
	}

	/**
	 * This method is used to set the connectorName of this topology node
	 * 
	 * @param connectorName of this topology node
	 */
	public void setConnectorName(String connectorName) {
		// Null in gives null stored. Any non-null string replaces the old connector name.
		this.connectorName = null;
		if (connectorName != null) {
			this.connectorName = connectorName;
		}
	}

	/**
	 * This method gets the name of the topology node
	 */
	public String getName() {
		return name;
	}

	/**
	 * This method is used to set the name of the topology node
	 * 
	 * @param name - name of the topology node
	 */
	public void setName(String name) {
		// Null in gives null stored. Any non-null string replaces the old name.
		this.name = null;
		if (name != null) {
			this.name = name;
		}
	}

	/**
	 * This method gets the value of the topologyNode
	 */
	public String getValue() {
		return value;
	}

	/**
	 * This method is used to set the value of the node
	 * 
	 * @param value - value of the node
	 */
	public void setValue(String value) {
		// Null in gives null stored. Any non-null string replaces the old value.
		this.value = null;
		if (value != null) {
			this.value = value;
		}
	}

	/**
	 * This method gets the connectorID of the topology node
	 */
	public int getConnectorID() {
		return connectorID;
	}

	/**
	 * This method is used to set the connectorID of this topology node
	 * 
	 * @param connectorID of this topology node
	 */
	public void setConnectorID(int connectorID) {
		// Writes only on change, which gives the same end state as a plain assignment. Negative
		// IDs are accepted.
		if (this.connectorID != connectorID) {
			this.connectorID = connectorID;
		}
	}

	/**
	 * This method gets the maximumPhyLinkRateList of the topology node
	 */
	public List<String> getMaximumPhyLinkRateList() {
		// Returns the stored list reference itself, so changes made through it alter this object's
		// state.
		return maximumPhyLinkRateList;
	}

	/**
	 * This method is used to set the maximumPhyLinkRateList of this topology node
	 * 
	 * @param maximumPhyLinkRateList of this topology node
	 */
	public void setMaximumPhyLinkRateList(List<String> maximumPhyLinkRateList) {
		// Null clears the list. A non-null list is stored by reference, not copied.
		this.maximumPhyLinkRateList = null;
		if (maximumPhyLinkRateList != null) {
			this.maximumPhyLinkRateList = maximumPhyLinkRateList;
		}
	}

}
