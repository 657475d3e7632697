/*
 * Holds the values shown for one connector lane: its PHY, lane, link rate, functional modes,
 * attached device details and discovery-protocol warning state, all as plain fields behind
 * bean-style getters and setters. Instances come from the no-argument constructor followed by
 * setters, from the eight-argument constructor plus setters for the remaining fields, or from the
 * copy constructor. No method checks or converts a value, so counts and addresses stay whatever
 * text the caller supplied. The only mutable object held is the CcodeAdapter, and copies share it.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;

import java.io.Serializable;

/**
 * Serializable row describing one connector lane and the device attached to it, with a reference
 * to its CcodeAdapter.
 */
public class ConnectorResourceNode implements Serializable {

    /**
     * Fixed at 1; changing it makes streams written with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String displayName;
    private String connectorPhy;
    private String connectorLane;
    private String linkRate;
    private String laneFunctionalMode;
    private String attachedSASPhyAddress;
    private String connectorID;
    private boolean navigationLink;
    /**
     * The explicit null matches the default, and only setAdapter and the copy constructor ever
     * assign it. If the adapter's runtime class is not Serializable, serializing a node with a
     * non-null adapter throws NotSerializableException.
     */
    private CcodeAdapter adapter = null;
    private String connectorLocation;
    /**
     * Kept apart from laneFunctionalMode, so a node can hold a current mode and a different
     * pending mode at once; no method moves one into the other.
     */
    private String pendingFunctionalMode;
    private String action;
    /**
     * Held as text; nothing parses it, so a non-numeric value is stored as given.
     */
    private String attachedDriveCount;
    private String attachedPhyID;
    private String discoveryProtocol;
    /**
     * Defaults to false and is set independently of discoveryProtocolWarningTooltip; nothing keeps
     * the two consistent.
     */
    private boolean renderDiscoveryProtocolWarningIcon;
    private String discoveryProtocolWarningTooltip;

    /**
     * Leaves every String and the adapter null and both booleans false until setters run.
     */
    public ConnectorResourceNode() {

    }

    /**
     * copy constructor
     *
     * @param selectedConnector
     */
    public ConnectorResourceNode(ConnectorResourceNode selectedConnector) {
        // Shallow copy: the adapter reference is shared with the source node.
        this.displayName = selectedConnector.displayName;
        this.connectorPhy = selectedConnector.connectorPhy;
        this.connectorLane = selectedConnector.connectorLane;
        this.linkRate = selectedConnector.linkRate;
        this.laneFunctionalMode = selectedConnector.laneFunctionalMode;
        this.attachedSASPhyAddress = selectedConnector.attachedSASPhyAddress;
        this.connectorID = selectedConnector.connectorID;
        this.navigationLink = selectedConnector.navigationLink;
        this.adapter = selectedConnector.adapter;
        this.connectorLocation = selectedConnector.connectorLocation;
        this.pendingFunctionalMode = selectedConnector.pendingFunctionalMode;
        this.action = selectedConnector.action;
        this.attachedDriveCount = selectedConnector.attachedDriveCount;
        this.attachedPhyID = selectedConnector.attachedPhyID;
        this.discoveryProtocol = selectedConnector.discoveryProtocol;
        this.renderDiscoveryProtocolWarningIcon = selectedConnector.renderDiscoveryProtocolWarningIcon;
        this.discoveryProtocolWarningTooltip = selectedConnector.discoveryProtocolWarningTooltip;
    }

    /**
     * The navigationLink argument is ignored and the field is always set to false here; call
     * setNavigationLink to change it. adapterPhyAddress is stored as attachedSASPhyAddress.
     * Location, pending mode, action, drive count, attached PHY ID and the discovery protocol
     * fields stay unset until their setters run.
     */
    public ConnectorResourceNode(String name, String connectorPhy, String connectorLane,
            String linkRate, String LaneFuncMode, String adapterPhyAddress,
            String connectorID, boolean navigationLink) {
        this.displayName = name;
        this.connectorPhy = connectorPhy;
        this.connectorLane = connectorLane;
        this.linkRate = linkRate;
        this.laneFunctionalMode = LaneFuncMode;
        this.attachedSASPhyAddress = adapterPhyAddress;
        this.connectorID = connectorID;
        this.navigationLink = false;
    }

    public String getAction() {
        return action;
    }

    public CcodeAdapter getAdapter() {
        // The caller gets the same adapter object that is stored.
        return this.adapter;
    }

    public String getAttachedDriveCount() {
        return this.attachedDriveCount;
    }

    public String getAttachedPhyID() {
        return this.attachedPhyID;
    }

    public String getAttachedSASPhyAddress() {
        return this.attachedSASPhyAddress;
    }

    public String getConnectorID() {
        return this.connectorID;
    }

    public String getConnectorLane() {
        return this.connectorLane;
    }

    public String getConnectorLocation() {
        return this.connectorLocation;
    }

    public String getConnectorPhy() {
        return this.connectorPhy;
    }

    public String getDiscoveryProtocol() {
        return this.discoveryProtocol;
    }

    public String getDiscoveryProtocolWarningTooltip() {
        return this.discoveryProtocolWarningTooltip;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getLaneFunctionalMode() {
        return this.laneFunctionalMode;
    }

    public String getLinkRate() {
        return this.linkRate;
    }

    /**
     * A get-style accessor for a boolean; bean introspection still exposes it as the
     * navigationLink property.
     */
    public boolean getNavigationLink() {
        return this.navigationLink;
    }

    public String getPendingFunctionalMode() {
        return pendingFunctionalMode;
    }

    /**
     * The is- prefix makes this the getter of the renderDiscoveryProtocolWarningIcon bean
     * property.
     */
    public boolean isRenderDiscoveryProtocolWarningIcon() {
        return this.renderDiscoveryProtocolWarningIcon;
    }

    public void setAction(String action) {
        this.action = action;
    }

    /**
     * Replaces the reference on this node only; a node copied earlier keeps pointing at the
     * previous adapter.
     */
    public void setAdapter(CcodeAdapter adapter) {
        this.adapter = adapter;
    }

    public void setAttachedDriveCount(String attachedDriveCount) {
        this.attachedDriveCount = attachedDriveCount;
    }

    public void setAttachedPhyID(String attachedPhyID) {
        this.attachedPhyID = attachedPhyID;
    }

    public void setAttachedSASPhyAddress(String attachedSASPhyAddress) {
        this.attachedSASPhyAddress = attachedSASPhyAddress;
    }

    public void setConnectorID(String connectorID) {
        this.connectorID = connectorID;
    }

    public void setConnectorLane(String connectorLane) {
        this.connectorLane = connectorLane;
    }

    public void setConnectorLocation(String connectorLocation) {
        this.connectorLocation = connectorLocation;
    }

    public void setConnectorPhy(String connectorPhy) {
        this.connectorPhy = connectorPhy;
    }

    public void setDiscoveryProtocol(String discoveryProtocol) {
        this.discoveryProtocol = discoveryProtocol;
    }

    public void setDiscoveryProtocolWarningTooltip(String discoveryProtocolWarningTooltip) {
        this.discoveryProtocolWarningTooltip = discoveryProtocolWarningTooltip;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    /**
     * Overwrites the current mode without touching pendingFunctionalMode.
     */
    public void setLaneFunctionalMode(String laneFunctionalMode) {
        this.laneFunctionalMode = laneFunctionalMode;
    }

    /**
     * The parameter name differs, but the value goes to linkRate.
     */
    public void setLinkRate(String lineRate) {
        this.linkRate = lineRate;
    }

    /**
     * Apart from the copy constructor, this is the only way the flag becomes true.
     */
    public void setNavigationLink(boolean navigationLink) {
        this.navigationLink = navigationLink;
    }

    /**
     * Setting the pending mode leaves laneFunctionalMode unchanged.
     */
    public void setPendingFunctionalMode(String pendingFunctionalMode) {
        this.pendingFunctionalMode = pendingFunctionalMode;
    }

    public void setRenderDiscoveryProtocolWarningIcon(boolean renderDiscoveryProtocolWarningIcon) {
        this.renderDiscoveryProtocolWarningIcon = renderDiscoveryProtocolWarningIcon;
    }

}
