package com.ibm.sysmgt.raidmgr.dataproc.config.ccode;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASLaneInfo;
import com.ibm.sysmgt.raidmgr.dataproc.util.FlashableAdapterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

public final class CcodeAdapter extends 
	Adapter implements FlashableAdapterIntf {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	/**
	 * Appends a connector header, then per-connector rows and per-lane rows, to poGroup, and
	 * finally adds that group to the set. If either argument is null it logs and returns with
	 * nothing added to either.
	 */
	private void connectorInfoRaidObjectPropertySet(RaidObjectPropertySet raidObjectPropertySet, RaidObjectPropertyGroup poGroup) {
		RaidObjectPropertySet[] ros = new RaidObjectPropertySet[1];
		RaidObjectPropertyGroup[] po = new RaidObjectPropertyGroup[1];
		if (raidObjectPropertySet == null) {
			LOGGER.info("set is null");
			return;
		}

		if (poGroup == null) {
			LOGGER.info("connectorGroup is null");
			return;
		}
		ros[0] = raidObjectPropertySet;
		po[0] = poGroup;

		SortedSet<SASConnector> connectors = getSASConnectors();
		Iterator it = connectors.iterator();
		String functionalMode = "";

		po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});
		po[0].addElement(new Object[] {new ToolTipString("Connector Information"), "##1"});
		po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});
		while (it != null) {
			if (!it.hasNext()) {
				break;
			}
			SASConnector connector = (SASConnector) it.next();
			Object[] connectorIDargs = new Object[1];
			connectorIDargs[0] = "#" + connector.getConnectorID();

			po[0].addElement(new Object[] {JCRMUtil.nls("connectorID", connectorIDargs), "##2"});
			po[0].addElement(new Object[] {"", "##3"});
			
			switch (connector.getFunctionalMode()) {
				case 0 : // RAID
					functionalMode = "RAID";
					break;
				case 1 : // HBA
					functionalMode = "HBA";
					break;
				case 2 : // RAID (Hide RAW)
					functionalMode = "RAID (Hide RAW)";
					break;
				case 3 : // Mixed
					functionalMode = "Mixed";
					break;
			}
			po[0].addElement(new Object[] {JCRMUtil.nls("connectorName"), connector.getConnectorName()});
			po[0].addElement(new Object[] {"Connection Number", connector.getConnectorConnectionNumber()});
			po[0].addElement(new Object[] {JCRMUtil.nls("connectorFunctionalMode"), functionalMode});
			po[0].addElement(new Object[] {JCRMUtil.nls("connectorLocation"), connector.getConnectorLocation()});
			po[0].addElement(new Object[] {JCRMUtil.nls("connectorSASAddress"), connector.getSASAddress()});

			if(supports(260)){
				// The current protocol row appears only when its text is not the localized
				// "unknown" string (compared ignoring case) and the adapter reports this
				// capability.
				if(!(JCRMUtil.getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol()).equalsIgnoreCase(JCRMUtil.nls("unknown")))
						&& isSupportsGetCurrentDiscoveryProtocol()){
					po[0].addElement(new Object[] {JCRMUtil.nls("currentDiscoveryProtocol"), JCRMUtil.getDiscoveryProtocolInString(connector.getCurrentDiscoveryProtocol())});
				}
				if(!(JCRMUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol()).equalsIgnoreCase(JCRMUtil.nls("unknown")))
						&& isSupportsGetnextRebootForDiscoveryProtocol()){
					// When pending equals current, "not applicable" is shown instead of repeating
					// the same protocol.
					if(connector.getCurrentDiscoveryProtocol() == connector.getPendingDiscoveryProtocol()){
						po[0].addElement(new Object[] {JCRMUtil.nls("pendingDiscoveryProtocol"), JCRMUtil.nls("notApplicable")});
					}
					else{
						po[0].addElement(new Object[] {JCRMUtil.nls("pendingDiscoveryProtocol"), JCRMUtil.getDiscoveryProtocolInString(connector.getPendingDiscoveryProtocol())});
					}
				}
				if(supports(266)){
					// 255 means the current target count is not reported
					if(connector.getCurrentTargetCount() != 255){
						po[0].addElement(new Object[]{"Current Number of Targets", connector.getCurrentTargetCount()});
			            // The pending count row is added only when it differs from the current
			            // count, and only when the current count is reported at all.
			            if ((connector.getCurrentTargetCount() != connector.getPendingTargetCount())) {
			            	po[0].addElement(new Object[]{"Pending Number of Targets", connector.getPendingTargetCount()});
			            }
					}
				}
			}
			
			if (supports(303)){
	            po[0].addElement(new Object[] {"Maximum Phy Link Rate", MaxviewUtil.getPhyLinkRateInString(connector.getMaximumPhyLinkRate())});
			}
			
			if (supports(307)){
	            po[0].addElement(new Object[] {"Maximum PCIe Date Rate", MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPCIeDataRate(),(CcodeAdapter)getAdapter())});
				String pendingPCIeRate;
				// This compares the rendered strings, not the raw rates, so two raw values that
				// render to the same text count as equal and show "Not Applicable".
				if((MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPendingPCIeDataRate(),(CcodeAdapter)getAdapter())).equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPCIeDataRate(),(CcodeAdapter)getAdapter()))){
					pendingPCIeRate = "Not Applicable";
				}else{
					pendingPCIeRate = MaxviewUtil.getPCIeDataRateInString(connector.getMaximumPendingPCIeDataRate(),(CcodeAdapter)getAdapter());
				}
				po[0].addElement(new Object[] {"Pending Maximum PCIe Date Rate", pendingPCIeRate});
			}
			
			po[0].addElement(new Object[] {new ToolTipString("      "), ""});

			List<SASLaneInfo> sasLaneSet = connector.getSASLanesSortedByLaneID();
			boolean phyInfo;
			// A null or empty lane list skips the whole lane section.
			if (sasLaneSet != null && sasLaneSet.size() > 0) {
				po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), ""});
				po[0].addElement(new Object[] {new ToolTipString("laneInformation"), ""});
				po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), ""});
				for (SASLaneInfo lane : sasLaneSet) {
					po[0].addElement(new Object[] {JCRMUtil.nls("laneID", new Object[] {"#"+lane.getLaneID()}), ""});

					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("channelID"), lane.getChannelID()});
					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("deviceID"), lane.getDeviceID()});
					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("connectorSASAddress"), lane.getSASAddress()});
					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("physicalIdentifier"), lane.getPhyID()});

					po[0].addElement(new Object[] {new ToolTipString("   ------------------------------------------------------------"), ""});
					po[0].addElement(new Object[] {"   " + JCRMUtil.nls("lanePhysicalInformation"), ""});
					po[0].addElement(new Object[] {new ToolTipString("   ------------------------------------------------------------"), ""});

					// The lane's address row is added only when the connector has a non-empty SAS
					// address. Otherwise the "no physical info" line is added instead.
					phyInfo = false;
					if (connector.getSASAddress() != null && !connector.getSASAddress().equals("")) {
						po[0].addElement(new Object[] {"      " + JCRMUtil.nls("connectorSASAddress"), lane.getSASAddress()});
						phyInfo = true;
					}

					if (!phyInfo) {
						po[0].addElement(new Object[] {"      " + JCRMUtil.nls("infoNoPhysicalInfoAvailable"), ""});
					}
				}
				po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), ""});
			} else {
				// With no lanes, the closing separator is drawn only when capability 203 is not
				// supported.
				if (!supports(203)){
					po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), ""});
				}
			}

		} 
		// The group is added after the loop, so with no connectors it still carries the three
		// header rows.
		ros[0].addGroup(po[0]);
	}

	/**
	 * Appends SPDM settings, slot statuses and supported capabilities to poGroup, then adds the
	 * group to the set. If either argument is null it logs and returns with nothing added.
	 */
	private void spdmRaidObjectPropertySet(RaidObjectPropertySet raidObjectPropertySet, RaidObjectPropertyGroup poGroup) {
		RaidObjectPropertySet[] ros = new RaidObjectPropertySet[1];
		RaidObjectPropertyGroup[] po = new RaidObjectPropertyGroup[1];
		if (raidObjectPropertySet == null) {
			LOGGER.info("set is null");
			return;
		}

		if (poGroup == null) {
			LOGGER.info("spdmPropertyGroup is null");
			return;
		}

		ros[0] = raidObjectPropertySet;
		po[0] = poGroup;
		
        po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});
		po[0].addElement(new Object[] {new ToolTipString("Controller SPDM Setting Information"), "##1"});
		po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});

		po[0].addElement(new Object[] {new ToolTipString("Version"), getSpdmVersion()});
		po[0].addElement(new Object[] {new ToolTipString("Endpoint ID"), getSpdmEndpointID()});
		// A negative value or Integer.MAX_VALUE is shown as "not available" rather than as a
		// number.
		if(getSpdmCryptoTimeoutExponent() < 0 || getSpdmCryptoTimeoutExponent() == Integer.MAX_VALUE){
			po[0].addElement(new Object[] {new ToolTipString("Crypto Timeout Exponent"), MaxviewUtil.getMsgNls().getString("notAvailable")});
		}else{
			po[0].addElement(new Object[] {new ToolTipString("Crypto Timeout Exponent"), getSpdmCryptoTimeoutExponent()});
		}
		po[0].addElement(new Object[] {new ToolTipString("Authority Key ID"), getSpdmAuthorityKeyIdentifier()});

		if(supports(283)){
			if(!getSpdmSlotStatusMap().isEmpty()){
				// Each map entry becomes one row, keyed by its string key, in the map's iteration
				// order.
				for (Map.Entry<String, String> val : getSpdmSlotStatusMap().entrySet()){
					String key  = val.getKey();
					String status = val.getValue();
					po[0].addElement(new Object[] {new ToolTipString(key), status});
				}
			}
		}
		
		// Supported Capabilities
		if (!supports(259)
		    || getControllerAdditionalStatus() != 0) {
			// This section appears when capability 259 is unsupported or the additional status is
			// nonzero. It is skipped only when both 259 is supported and the status is 0.
			po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});
			po[0].addElement(new Object[] {new ToolTipString("Capabilities"), "##1"});
			po[0].addElement(new Object[] {new ToolTipString("-------------------------------------------------------------------"), "##1"});

			po[0].addElement(new Object[] {"", "##2"});
			// Only supported capabilities get a row, and unsupported ones are left out rather than
			// listed as unsupported. If none are supported, only the header and the "##2" row
			// remain.
			if(isSpdmCapabilitiesCacheNegotiatedState()){
				po[0].addElement(new Object[] {new ToolTipString("Cache Negotiated State"), "Supported"});
			}
			if(isSpdmCapabilitiesDigestsAndCertificate()){
				po[0].addElement(new Object[] {new ToolTipString("Digests And Certificate"), "Supported"});
			}
			if(isSpdmCapabilitieSupportChallenges()){
				po[0].addElement(new Object[] {new ToolTipString("Challenge"), "Supported"});
			}
			if(isSpdmMeasuresSupportFresh()){
				po[0].addElement(new Object[] {new ToolTipString("Measurements Fresh"), "Supported"});
			}
			if(isSpdmMeasuresSupportWithSignature()){
				po[0].addElement(new Object[] {new ToolTipString("Measurements With Signature"), "Supported"});
			}
			if(isSpdmMeasuresSupportWithoutSignature()){
				po[0].addElement(new Object[] {new ToolTipString("Measurements Without Signature"), "Supported"});
			}
			if(isSpdmSupportpreSharedKeyDerivedKey()){
				po[0].addElement(new Object[] {new ToolTipString("Pre-Shared Key and Derived Key"), "Supported"});
			}
			if(isSpdmSupportPreSharedKeySingleKey()){
				po[0].addElement(new Object[] {new ToolTipString("Pre-Shared Key and Single Key"), "Supported"});
			}
		}
		ros[0].addGroup(po[0]);
	}
}
