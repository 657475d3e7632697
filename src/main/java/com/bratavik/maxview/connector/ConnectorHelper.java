/*
 * Builds the display data for one SAS connector on a controller. init stores the adapter and
 * connector. initProperties works out the discovery-protocol and PCIe data rate warning flags and tooltips.
 * initProps fills the ordered property list that getConnectorProp exposes read-only. Both builders
 * read the same adapter and connector fields, so init or the two-argument constructor must run
 * before either builder. Every row is taken from the shared factory with the CONNECTOR type, and
 * which rows appear depends on numbered feature checks on the adapter.
 */
package com.bratavik.maxview.connector;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.MissingResourceException;

public class ConnectorHelper extends BasicHelper implements IHelper {

	private SASConnector connector;
	/**
	 * Rows for the current connector in display order. initProps clears the list before adding, so
	 * calling it again rebuilds the rows instead of appending duplicates.
	 */
	private List<Property> connectorProp = new ArrayList<>();
	/**
	 * Scratch reference reused for each row. Once a row is added to the list, reassigning this
	 * field to the next factory object leaves the stored row as it was.
	 */
	private Property prop = null;
	private CcodeAdapter adapter;
	/**
	 * Reset to false at the start of initProperties and set to true only when both protocol
	 * strings are known and differ.
	 */
	private boolean renderDiscoveryProtocolWarningIcon;
	private String discoveryProtocolWarningTooltip;
	/**
	 * Set only by initProps, to a reboot message naming the pending target count. It is cleared to
	 * empty by initProperties and by the equal-count branch of initProps.
	 */
	private String pendingNumberOfTargetsWarningTooltip;
	/** Set by initProperties when the connector's maximum PCIe data rate changes at the next reboot. */
	private boolean renderPCIeDataRateWarningIcon;
	private String pcieDataRateWarningTooltip;

	public ConnectorHelper() {
		super();
	}

	public ConnectorHelper(CcodeAdapter adapter, SASConnector connector) {
		super();
		// If either argument is null, init ignores both, so both fields stay null.
		init(adapter, connector);
	}

	/**
	 * @return the adapter
	 */
	public CcodeAdapter getAdapter() {
		// Returns the stored adapter reference itself, because the one-element array holds that
		// same reference.
		return adapter;
	}

	/**
	 * @return a copy of the connector
	 */
	public SASConnector getConnector() {
		return new SASConnector(connector);
	}

	/**
	 * @return the connectorProp
	 */
	public List<Property> getConnectorProp() {
		// The view is backed by connectorProp, so a later initProps call shows up in lists already
		// handed out.
		return Collections.unmodifiableList(connectorProp);
	}

	/**
	 * @return the discoveryProtocolWarningTooltip
	 */
	public String getDiscoveryProtocolWarningTooltip() {
		return discoveryProtocolWarningTooltip;
	}

	/**
	 * @return the pcieDataRateWarningTooltip
	 */
	public String getPcieDataRateWarningTooltip() {
		return pcieDataRateWarningTooltip;
	}

	/**
	 * @return the renderPCIeDataRateWarningIcon
	 */
	public boolean isRenderPCIeDataRateWarningIcon() {
		return renderPCIeDataRateWarningIcon;
	}

	/**
	 * @return the pendingNumberOfTargetsWarningTooltip
	 */
	public String getPendingNumberOfTargetsWarningTooltip() {
		return pendingNumberOfTargetsWarningTooltip;
	}

	public void init(CcodeAdapter adapter, SASConnector connector) {

		// A call with either argument null changes nothing, so init never stores just one of the
		// pair.
		if (null == connector || null == adapter) {
			return;
		}

		this.connector = connector;
		this.adapter = adapter;
	}

	public void initProperties(Node node) {
		this.adapter = this.getAdapter();

		// All three outputs are reset first, so a warning from an earlier call disappears once the
		// protocols match. The target-count tooltip cleared here is refilled only by initProps, so
		// running this after initProps empties it.
		this.setRenderDiscoveryProtocolWarningIcon(false);
		this.setDiscoveryProtocolWarningTooltip("");
		this.setPendingNumberOfTargetsWarningTooltip("");
		this.renderPCIeDataRateWarningIcon = false;
		this.pcieDataRateWarningTooltip = "";

		// Warn when the maximum PCIe data rate changes after the next reboot
		if (adapter.supports(307) && !MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPendingPCIeDataRate(), adapter)
				.equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPCIeDataRate(), adapter))) {
			this.renderPCIeDataRateWarningIcon = true;
			this.pcieDataRateWarningTooltip = MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage");
		}

		// Each value stays null when the adapter lacks the matching getter, and a null value
		// suppresses the warning below.
		String currentDiscoveryProtocol = null;
		String pendingDiscoveryProtocol = null;

		// Without feature 260 the method ends here and leaves the reset defaults in place.
		if (adapter.supports(260)) {
			
			if (this.adapter.isSupportsGetCurrentDiscoveryProtocol()) {
				currentDiscoveryProtocol = MaxviewUtil
						.getDiscoveryProtocolInString(this.connector.getCurrentDiscoveryProtocol());
			}
			
			if (this.adapter.isSupportsGetnextRebootForDiscoveryProtocol()) {
				pendingDiscoveryProtocol = MaxviewUtil
				.getDiscoveryProtocolInString(this.connector.getPendingDiscoveryProtocol());
			}
			
			// Warn when the protocol changes after the next reboot
			if (pendingDiscoveryProtocol != null && currentDiscoveryProtocol != null && 
					!pendingDiscoveryProtocol.equalsIgnoreCase(currentDiscoveryProtocol) 
					&& this.adapter.isSupportsGetnextRebootForDiscoveryProtocol()) {
					// The comparison ignores case, so strings that differ only in case raise no
					// warning. Otherwise the pending protocol string becomes the single argument
					// of the localized warning text.
					this.setRenderDiscoveryProtocolWarningIcon(true);
					
					final Object[] args = { MaxviewUtil
							.getDiscoveryProtocolInString(this.connector.getPendingDiscoveryProtocol()) };
					this.setDiscoveryProtocolWarningTooltip(MaxviewUtil
							.getMsgNls("pendingPortDiscoveryProtocolWarningTooltip", args));
			}
		}
	}

	/**
	 * Row order is id, name, connection number, SAS address, functional mode, then pending mode,
	 * location and boot flag (or capability alone), then device count, protocols, target counts
	 * and phy count. Each optional row depends on its feature check.
	 */
	public void initProps() {

		final PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		try {

			// Without this clear, every call would append a second copy of every row.
			connectorProp.clear();
			// connector id
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
			prop.setName(MaxviewUtil.getMsgNls().getString("id"));
			prop.setValue(Integer.toString(connector.getConnectorID()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("connectorIDTooltip"));
			connectorProp.add(prop);
			

			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
			prop.setName(MaxviewUtil.getMsgNls().getString("name"));
			prop.setValue(connector.getConnectorName());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("connectorNameTooltip"));
			connectorProp.add(prop);

			// number of connection
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
			prop.setName(MaxviewUtil.getMsgNls().getString("connectionNumber"));
			// Concatenating with the empty string turns the number into its decimal text.
			prop.setValue("" + connector.getConnectorConnectionNumber());
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("connectionNumberTooltip"));
			connectorProp.add(prop);
			
			

			// Feature 203 gates the address row and also decides below how the mode and location
			// rows are filled.
			if (adapter.supports(203)) {
				//connector address
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
				prop.setName(MaxviewUtil.getMsgNls().getString("sasAddress"));
				prop.setValue(connector.getSASAddress());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("connectorSASAddressTooltip"));
				connectorProp.add(prop);

			}

			// Capability and Functional Mode information
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
			prop.setName(MaxviewUtil.getMsgNls().getString("connectorFunctionMode"));
			if (adapter.supports(203)) {
				prop.setValue(MaxviewUtil.getConnectorFunctionalModeInString(connector.getFunctionalMode()));
			} else {
				// Without feature 203 the mode is taken from the adapter as a whole. The value is
				// "HBA" only when feature 190 is present and getFuncMode returns 2; any other case
				// gives "RAID".
				if (adapter.supports(190) && adapter.getFuncMode() == 2) {
					prop.setValue("HBA");
				} else {
					prop.setValue("RAID");
				}
			}
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("connectorFunctionalModeTooltip"));
			connectorProp.add(prop);
			
			// This object is fetched before the branch and becomes either the location row or the
			// capability row. The pending-mode and boot rows use their own objects so they can sit
			// before and after it.
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
			// connector location
			if (adapter.supports(203)) {

				// Pending Functional Mode
				if (connector.isInTransitMode() && connector.getFunctionalMode() != connector.getPendingFunctionalMode()) {

					// Added only while the connector is in transit and its pending mode differs
					// from the current one. It lands in the list just before the location row.
					Property property = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
					property.setName(MaxviewUtil.getMsgNls().getString("connectorPendingFunctionalMode"));
					property.setValue(
							MaxviewUtil.getConnectorFunctionalModeInString(connector.getPendingFunctionalMode()));
					property.setToolTip(MaxviewUtil.getMsgNls().getString("connectorPendingFunctionalModeTooltip"));
					connectorProp.add(property);
				}

				prop.setName(MaxviewUtil.getMsgNls().getString("connectorLocation"));
				prop.setValue(connector.getConnectorLocation());
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("connectorLocationTooltip"));
				connectorProp.add(prop);
				
				// Boot connector Info
				if(adapter.supports(251)){
					Property property = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
					property.setName(MaxviewUtil.getMsgNls().getString("bootConnector"));
					// The boolean becomes the text "true" or "false" and is used as a message key.
					// The bundle must hold both keys, or MissingResourceException stops the build
					// at this row.
					property.setValue(MaxviewUtil.getMsgNls().getString("" + connector.isBootConnector()));
					property.setToolTip(MaxviewUtil.getMsgNls().getString("connectorBootConnectorTooltip"));
					connectorProp.add(property);
				}	

				
			} else {

				prop.setName(MaxviewUtil.getMsgNls().getString("connectorCapability"));
				// Same HBA/RAID rule as the mode row above, so without feature 203 the two rows
				// always show the same value.
				if (adapter.supports(190) && adapter.getFuncMode() == 2) {
					prop.setValue("HBA");
				} else {
					prop.setValue("RAID");
				}
				connectorProp.add(prop);

			}

			// number of device
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
			prop.setName(MaxviewUtil.getMsgNls().getString("numOfDevices"));
			// The count comes from the adapter's view of this connector, not from a field of the
			// connector.
			prop.setValue(Integer.toString(adapter.getAttachedDriveCount(connector)));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("connectorNumberOfDeviceTooltip"));
			connectorProp.add(prop);

			// Discovery Protocol Information
			if (adapter.supports(260)) {
				// Current Discovery Protocol
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
				prop.setName(MaxviewUtil.getMsgNls().getString("currentDiscoveryProtocol"));
				prop.setValue(MaxviewUtil.getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol()));
				// The eight texts are joined with no separator, so any spacing or line breaks must
				// be inside the bundle strings.
				final String msg=MaxviewUtil.getMsgNls().getString("discoveryProtocolTooltip")+
						MaxviewUtil.getMsgNls().getString("discoveryProtocolAutoDetectTooltip")+
						MaxviewUtil.getMsgNls().getString("discoveryProtocolUBMTooltip")+
						MaxviewUtil.getMsgNls().getString("discoveryProtocolSGPIOTooltip")+
						MaxviewUtil.getMsgNls().getString("discoveryProtocolVPPTooltip")+
						MaxviewUtil.getMsgNls().getString("discoveryProtocolDirectAttachedTooltip")+
						MaxviewUtil.getMsgNls().getString("discoveryProtocolNote1Tooltip")+
						MaxviewUtil.getMsgNls().getString("discoveryProtocolNote2Tooltip");
						prop.setToolTip(msg);
				connectorProp.add(prop);

				// Pending Discovery Protocol
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
				prop.setName(MaxviewUtil.getMsgNls().getString("pendingDiscoveryProtocol"));
				// When the two protocol strings match, ignoring case, the pending row shows "Not
				// Applicable" instead of repeating the current value.
				if(MaxviewUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()).equalsIgnoreCase(MaxviewUtil.getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol()))) {
					prop.setValue("Not Applicable");
				} else {
					prop.setValue(MaxviewUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()));
				}
				prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingDiscoveryProtocol"));
				
				connectorProp.add(prop);

				// Number of Targets (Current and Pending)
				if (adapter.supports(266)) {
					// 255 means the current target count is unknown
					if(this.connector.getCurrentTargetCount() == 255){
						// With the current count unknown, the pending count is shown only when the
						// pending protocol string equals "Direct-Attached Cable", ignoring case.
						// In that case the reboot tooltip is set too.
						prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
						prop.setName(MaxviewUtil.getMsgNls().getString("currentNumberOfTargets"));
						prop.setValue("Not Available");
						prop.setToolTip(MaxviewUtil.getMsgNls().getString("numberOfTargetTooltip"));
						connectorProp.add(prop);
						
						if(MaxviewUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()).equalsIgnoreCase("Direct-Attached Cable")){
							prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
							prop.setName(MaxviewUtil.getMsgNls().getString("pendingNumberOfTargets"));
							prop.setValue(String.valueOf(this.connector.getPendingTargetCount()));
							prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingNumberOfTargetTooltip"));
							connectorProp.add(prop);
							
							// The pending count is the one format argument of the reboot message;
							// for example, a pending count of 4 passes "4".
							final String[] args = { this.connector.getPendingTargetCount()+""};
							final String toolTipMessage = MaxviewUtil
									.getMsgNls("discoveryProtocolTragetCountRebootMessageTooltip", args);
							this.setPendingNumberOfTargetsWarningTooltip(toolTipMessage);
							
						}else{
							// The tooltip is not touched on this path, so it keeps whatever value
							// it held before this call.
							prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
							prop.setName(MaxviewUtil.getMsgNls().getString("pendingNumberOfTargets"));
							prop.setValue("Not Available");
							prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingNumberOfTargetTooltip"));
							connectorProp.add(prop);
						}
						
						// In this branch a phy row is always added, and a phy count of 0 is shown
						// as "Not Available".
						if(this.connector.getPhyCount() == 0){
							prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
							prop.setName(MaxviewUtil.getMsgNls().getString("phyCount"));
							prop.setValue("Not Available");
							prop.setToolTip(MaxviewUtil.getMsgNls().getString("phyCountTooltip"));
							connectorProp.add(prop);
						}else{
							prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
							prop.setName(MaxviewUtil.getMsgNls().getString("phyCount"));
							prop.setValue(String.valueOf(this.connector.getPhyCount()));
							prop.setToolTip(MaxviewUtil.getMsgNls().getString("phyCountTooltip"));
							connectorProp.add(prop);
						}
						
					}else{
						
						// Example: current 8 and pending 8 give a row of 8, a "Not Applicable"
						// pending row and an empty tooltip. Current 8 and pending 4 give rows of 8
						// and 4 and a reboot tooltip built with "4".
						final boolean isCurrentAndPendingTargetCountEqual = (this.connector.getPendingTargetCount() == this.connector.getCurrentTargetCount());
						final int currentTargetCount = this.connector.getCurrentTargetCount();
						
						if (isCurrentAndPendingTargetCountEqual) {
							// A shared count of -1 suppresses both rows, but the tooltip is still
							// cleared below.
							if (currentTargetCount != -1) {
		
								prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
								prop.setName(MaxviewUtil.getMsgNls().getString("currentNumberOfTargets"));
								prop.setValue(String.valueOf(currentTargetCount));
								prop.setToolTip(MaxviewUtil.getMsgNls().getString("numberOfTargetTooltip"));
								connectorProp.add(prop);
		
								prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
								prop.setName(MaxviewUtil.getMsgNls().getString("pendingNumberOfTargets"));
								prop.setValue("Not Applicable");
								prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingNumberOfTargetTooltip"));
								connectorProp.add(prop);
							}
							this.setPendingNumberOfTargetsWarningTooltip("");
						} else {
							// Each count is checked against -1 on its own. A known pending count
							// still gets its row and tooltip when the current count is -1.
							if (this.connector.getCurrentTargetCount() != -1) {
		
								prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
								prop.setName(MaxviewUtil.getMsgNls().getString("currentNumberOfTargets"));
								prop.setValue(String.valueOf(currentTargetCount));
								prop.setToolTip(MaxviewUtil.getMsgNls().getString("numberOfTargetTooltip"));
								connectorProp.add(prop);
							}
		
							if (this.connector.getPendingTargetCount() != -1) {
								prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
								prop.setName(MaxviewUtil.getMsgNls().getString("pendingNumberOfTargets"));
								prop.setValue(String.valueOf(this.connector.getPendingTargetCount()));
								prop.setToolTip(MaxviewUtil.getMsgNls().getString("pendingNumberOfTargetTooltip"));
								connectorProp.add(prop);
		
								final String[] args = { this.connector.getPendingTargetCount() + "" };
								final String toolTipMessage = MaxviewUtil
										.getMsgNls("discoveryProtocolTragetCountRebootMessageTooltip", args);
								this.setPendingNumberOfTargetsWarningTooltip(toolTipMessage);
							}
		
						}
						
						// A phy count of -1 leaves out the phy row entirely; 0 adds it as "Not
						// Available".
						if (this.connector.getPhyCount() != -1) {
							if(this.connector.getPhyCount() == 0){
								prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
								prop.setName(MaxviewUtil.getMsgNls().getString("phyCount"));
								prop.setValue("Not Available");
								prop.setToolTip(MaxviewUtil.getMsgNls().getString("phyCountTooltip"));
								connectorProp.add(prop);
							}else{
								prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.CONNECTOR);
								prop.setName(MaxviewUtil.getMsgNls().getString("phyCount"));
								prop.setValue(String.valueOf(this.connector.getPhyCount()));
								prop.setToolTip(MaxviewUtil.getMsgNls().getString("phyCountTooltip"));
								connectorProp.add(prop);
							}
						}
					}					
				}
			}
		} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException 
				| MissingResourceException exception) {

			// Only these four exception types are caught. The trace is printed, and rows added
			// before the failure stay in the list.
			exception.printStackTrace();

		} finally {
			// Runs on every exit, including exceptions passed on to the caller, so each build is
			// paired with exactly one swap of the CONNECTOR type.
			propertyObjectFactory.swap(PropertyObjectType.CONNECTOR);
		}
	}
	
	/**
	 * @return the renderDiscoveryProtocolWarningIcon
	 */
	public boolean isRenderDiscoveryProtocolWarningIcon() {
		return renderDiscoveryProtocolWarningIcon;
	}

	/**
	 * @param connector
	 *            the connector to set
	 */
	public void setConnector(SASConnector connector) {
		// Replaces only the connector and, unlike init, accepts null. The adapter and the built
		// rows stay as they are until the next build.
		this.connector = connector;
	}

	/**
	 * @param discoveryProtocolWarningTooltip
	 *            the discoveryProtocolWarningTooltip to set
	 */
	public void setDiscoveryProtocolWarningTooltip(String discoveryProtocolWarningTooltip) {
		this.discoveryProtocolWarningTooltip = discoveryProtocolWarningTooltip;
	}

	/**
	 * @param pendingNumberOfTargetsWarningTooltip
	 *            the pendingNumberOfTargetsWarningTooltip to set
	 */
	public void setPendingNumberOfTargetsWarningTooltip(String pendingNumberOfTargetsWarningTooltip) {
		this.pendingNumberOfTargetsWarningTooltip = pendingNumberOfTargetsWarningTooltip;
	}

	/**
	 * @param renderDiscoveryProtocolWarningIcon
	 *            the renderDiscoveryProtocolWarningIcon to set
	 */
	public void setRenderDiscoveryProtocolWarningIcon(boolean renderDiscoveryProtocolWarningIcon) {
		this.renderDiscoveryProtocolWarningIcon = renderDiscoveryProtocolWarningIcon;
	}

}
