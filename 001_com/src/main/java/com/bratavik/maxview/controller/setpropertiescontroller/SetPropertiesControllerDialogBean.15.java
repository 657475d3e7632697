package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.DiscoveryProtocol;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PCIeDataRate;
import com.bratavik.maxview.util.PhysicalLinkRate;
import jakarta.faces.event.AjaxBehaviorEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import org.primefaces.model.TreeNode;

/**
 * Holds the state of the set-properties dialog for one controller: the per-connector PCIe data
 * rate, phy link rate and discovery protocol rows, the flags that enable or disable dialog parts,
 * and the argument maps built from the user's selections.
 */
public class SetPropertiesControllerDialogBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
	
    private TreeNode node;
    private volatile boolean disableConsistency;
    private volatile boolean disableSlider;
    private volatile boolean disableConnectorTab;
    private volatile boolean disableConnectorMode;
    private volatile boolean disableConsistencyCheckDelay;
    private volatile boolean disableConsistencyCheckMode;
    private CcodeAdapter adapter;
    private volatile boolean disableConnectorTabOnChange;
    private volatile boolean dataProtectionPendingChanges;    
	private List<DiscoveryProtocol> protocolList = new  ArrayList<DiscoveryProtocol>();
	private List<PhysicalLinkRate> physicalLinkRateList =  new  ArrayList<PhysicalLinkRate>();
	private List<PCIeDataRate> pcieDataRateList = new  ArrayList<PCIeDataRate>();
	/**
	 * Each argument map is keyed by connector ID as a string, or holds the single key "All" with
	 * the selected value. It is cleared on every selection change and stays empty when
	 * "Independent" is chosen or no connector matched.
	 */
	Map<String, String> pcieDataRateArguments = new HashMap<>();
	Map<String, String> discoveryProtocolArguments = new HashMap<>();
	Map<String, String> physicalLinkRateArguments = new HashMap<>();
    
    /**
     * Disable OK button if None of the connector properties are changed in PCIe Data Rate Tab of Connector Dialog Window.
     * @param evt
     */
    public void setDisableConnectorDlgOkBtnPCIeDataRateTab(AjaxBehaviorEvent evt) {
        boolean canChangePCIeDataRate = true;
		// This is computed before the loop overwrites row values. The value is false only when all
		// connectors already share a rate equal to the selection (case-insensitive), meaning
		// nothing would change.
		if (isAllConnectorsSetToSamePCIeDataRate()
				&& getAllConnectorPCIeDataRateValue().equalsIgnoreCase(getSelectedPCIeDataRate())) {
			canChangePCIeDataRate = false;
		}
		
		if (!getSelectedPCIeDataRate().equalsIgnoreCase("Independent")) {
			pcieDataRateArguments.clear();
			int connectorCount = 0;

			// Only rows whose maximum-rate list contains the selected rate get their value
			// overwritten and an argument entry. Other rows keep their current value and are left
			// out of the map.
			for (int pcieDataRateCount = 0; pcieDataRateCount < pcieDataRateList.size(); pcieDataRateCount++) {
				/** Pre-selecting the drop down value across the connectors */
				if (pcieDataRateList.get(pcieDataRateCount).getMaximumPCIeDataRateList()
							.contains(MaxviewUtil.getPCIeDataRateInString(3, adapter))
						&& (getSelectedPCIeDataRate().equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(3, adapter)))) {

					pcieDataRateList.get(pcieDataRateCount).setValue(MaxviewUtil.getPCIeDataRateInString(3, adapter));
					// Math.addExact throws ArithmeticException on int overflow instead of
					// wrapping.
					connectorCount = Math.addExact(connectorCount, 1);
					pcieDataRateArguments.put(String.valueOf(pcieDataRateList.get(pcieDataRateCount).getConnectorID()),
							getSelectedPCIeDataRate());

				} else if (pcieDataRateList.get(pcieDataRateCount).getMaximumPCIeDataRateList()
							.contains(MaxviewUtil.getPCIeDataRateInString(4, adapter))
						&& (getSelectedPCIeDataRate().equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(4, adapter)))) {

					pcieDataRateList.get(pcieDataRateCount).setValue(MaxviewUtil.getPCIeDataRateInString(4, adapter));
					connectorCount = Math.addExact(connectorCount, 1);
					pcieDataRateArguments.put(String.valueOf(pcieDataRateList.get(pcieDataRateCount).getConnectorID()),
							getSelectedPCIeDataRate());

				} else if (pcieDataRateList.get(pcieDataRateCount).getMaximumPCIeDataRateList()
							.contains(MaxviewUtil.getPCIeDataRateInString(5, adapter))
						&& (getSelectedPCIeDataRate().equalsIgnoreCase(MaxviewUtil.getPCIeDataRateInString(5, adapter)))) {

					pcieDataRateList.get(pcieDataRateCount).setValue(MaxviewUtil.getPCIeDataRateInString(5, adapter));
					connectorCount = Math.addExact(connectorCount, 1);
					pcieDataRateArguments.put(String.valueOf(pcieDataRateList.get(pcieDataRateCount).getConnectorID()),
							getSelectedPCIeDataRate());

				}

			}

			// The map collapses to "All" only when every matched connector produced its own key
			// and that count equals the adapter's connector count. For example, with 4 connectors
			// all listing the selected rate, 4 entries become one "All" entry. If one connector
			// lacks the rate, the other 3 stay as separate entries. Two rows with the same
			// connector ID share one key, so the sizes differ and no collapse happens.
			if (connectorCount == pcieDataRateArguments.size() && connectorCount == adapter.getSASConnectors().size()) {
				pcieDataRateArguments.clear();
				// Instead of adding every connector one by one directly mark all.
				pcieDataRateArguments.put("All", getSelectedPCIeDataRate());

			}

			// A real change enables OK and shows the reboot message as an alert. Otherwise the
			// normal tab help text returns, and the OK button is left as it is.
			if (canChangePCIeDataRate) {
				setPcieDataRateChanged(true);
				setDisableOKButton(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"));
				setAlertInHelpText(true);
				setErrorMessage(true);
				
			} else {
				setPcieDataRateChanged(false);
				setErrorMessage(false);
				setAlertInHelpText(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
				
			}

			updateConnectorPendingChanges();
		} else {
			pcieDataRateArguments.clear();
			SortedSet<SASConnector> connectors = adapter.getSASConnectors();
			populatePCIeDataRate(connectors, "");
			setPcieDataRateChanged(false);
			setErrorMessage(false);
			setAlertInHelpText(false);
			setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
			 
			updateConnectorPendingChanges();
		}

    }

    /**
     * Disable OK button if None of the connector properties are changed in Phy Link Rate Tab of Connector Dialog Window.
     * @param evt
     */
    public void setDisableConnectorDlgOkBtnPhyLinkRateTab(AjaxBehaviorEvent evt) {
        boolean canChangeProtocol = true;
		if (isAllConnectorsSetToSamePhyLinkRate()
				&& getAllConnectorPhyLinkRateValue().equalsIgnoreCase(getSelectedPhyLinkRate())) {
			canChangeProtocol = false;
		}
		if (!getSelectedPhyLinkRate().equalsIgnoreCase("Independent")) {
			physicalLinkRateArguments.clear();
			int connectorCount = 0;

			for (int phyLinkRateCount = 0; phyLinkRateCount < physicalLinkRateList.size(); phyLinkRateCount++) {
				/** Pre-selecting the drop down value across the connectors */
				if (physicalLinkRateList.get(phyLinkRateCount).getMaximumPhyLinkRateList().contains("6 Gb/s")
						&& (getSelectedPhyLinkRate().equalsIgnoreCase("6 Gb/s"))) {

					physicalLinkRateList.get(phyLinkRateCount).setValue("6 Gb/s");
					connectorCount = Math.addExact(connectorCount, 1);
					physicalLinkRateArguments.put(
							String.valueOf(physicalLinkRateList.get(phyLinkRateCount).getConnectorID()),
							getSelectedPhyLinkRate());

				} else if (physicalLinkRateList.get(phyLinkRateCount).getMaximumPhyLinkRateList().contains("12 Gb/s")
						&& (getSelectedPhyLinkRate().equalsIgnoreCase("12 Gb/s"))) {

					physicalLinkRateList.get(phyLinkRateCount).setValue("12 Gb/s");

					connectorCount = Math.addExact(connectorCount, 1);
					physicalLinkRateArguments.put(
							String.valueOf(physicalLinkRateList.get(phyLinkRateCount).getConnectorID()),
							getSelectedPhyLinkRate());

				} else if (physicalLinkRateList.get(phyLinkRateCount).getMaximumPhyLinkRateList().contains("24 Gb/s")
						&& (getSelectedPhyLinkRate().equalsIgnoreCase("24 Gb/s"))) {

					physicalLinkRateList.get(phyLinkRateCount).setValue("24 Gb/s");

					connectorCount = Math.addExact(connectorCount, 1);
					physicalLinkRateArguments.put(
							String.valueOf(physicalLinkRateList.get(phyLinkRateCount).getConnectorID()),
							getSelectedPhyLinkRate());

				}

			}

			if (connectorCount == physicalLinkRateList.size() && connectorCount == adapter.getSASConnectors().size()) {
				physicalLinkRateArguments.clear();
				// Instead of adding every connector one by one directly mark all.
				physicalLinkRateArguments.put("All", getSelectedPhyLinkRate());

			}

			// Unlike the PCIe and protocol tabs, a change here only sets the changed flag. The OK
			// button, help text and alert flags stay as they were.
			if (canChangeProtocol) {
				setPhysicalLinkRateChanged(true);
				
			} else {
				setPhysicalLinkRateChanged(false);
				setErrorMessage(false);
				setAlertInHelpText(false);
				setHelpText(MaxviewUtil.getMsgNls().getString("phyLinkRateTabHelpText"));
				
			}

			updateConnectorPendingChanges();
		} else {
			physicalLinkRateArguments.clear();
			SortedSet<SASConnector> connectors = adapter.getSASConnectors();
			populatePhysicalLinkRate(connectors, "");
			setPhysicalLinkRateChanged(false);
			setErrorMessage(false);
			setAlertInHelpText(false);
			setHelpText(MaxviewUtil.getMsgNls().getString("phyLinkRateTabHelpText"));
			
			updateConnectorPendingChanges();
		}

    }

    /**
     * Disable OK button if None of the connector properties are changed in Protocol Tab of Connector Dialog Window.
     * @param evt
     */
    public void setDisableConnectorDlgOkBtnProtocolTab(AjaxBehaviorEvent evt) {
    	 boolean canChangeProtocol = true;
         if (isAllConnectorsSetToSameProtocol()
                 && getAllConnectorProtocolValue().equalsIgnoreCase(getSelectedProtocol())) {
             canChangeProtocol = false;
         }
         if (!getSelectedProtocol().equalsIgnoreCase("Independent")) {
             discoveryProtocolArguments.clear();
             int connectorCount = 0;
             List<Boolean> supportedTargetCountList = new ArrayList<>();
             for (int protocolCount = 0; protocolCount < protocolList.size(); protocolCount++) {
                 DiscoveryProtocol protocol = protocolList.get(protocolCount);
                 if (protocol != null) {
                     SASConnector connector = null;
                     // This is a linear search for the connector with the row's ID. Rows with no
                     // matching connector are skipped entirely: they get no value, no argument and
                     // no target count.
                     for (SASConnector eachConnector : adapter.getSASConnectors()) {
                         if (eachConnector.getConnectorID() == protocol.getConnectorID()) {
                             connector = eachConnector;
                             break;
                         }
                     }
                     if (connector != null) {
                         List<Integer> validTargetCountList = getValidDirectAttachedTargets(connector);
                         /**
                          * Pre-selecting the drop down value across the connectors
                          */
                         if (protocol.getDiscoveryProtocolList().contains("Auto Detect")
                                 && (getSelectedProtocol().equalsIgnoreCase("Auto Detect"))) {

                             protocol.setValue("Auto Detect");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("UBM")
                                 && (getSelectedProtocol().equalsIgnoreCase("UBM"))) {

                             protocol.setValue("UBM");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("SGPIO")
                                 && (getSelectedProtocol().equalsIgnoreCase("SGPIO"))) {

                             protocol.setValue("SGPIO");
                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("UBM PCIe")
                                 && (getSelectedProtocol().equalsIgnoreCase("UBM PCIe"))) {

                             protocol.setValue("UBM PCIe");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("Direct-Attached Cable")
                                 && (getSelectedProtocol().equalsIgnoreCase("Direct-Attached Cable"))) {

                             protocol.setValue("Direct-Attached Cable");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         } else if (protocol.getDiscoveryProtocolList().contains("VPP")
                                 && (getSelectedProtocol().equalsIgnoreCase("VPP"))) {

                             protocol.setValue("VPP");

                             connectorCount = Math.addExact(connectorCount, 1);
                             discoveryProtocolArguments.put(String.valueOf(protocol.getConnectorID()), getSelectedProtocol());

                         }
                         // For any protocol other than Direct-Attached Cable, the row shows the
                         // connector's pending target count. When both pending and current counts
                         // are 255, the first valid direct-attached target is shown instead, if
                         // one exists.
                         if (!getSelectedProtocol().equalsIgnoreCase("Direct-Attached Cable")) {
                             protocol.setTargetCount(String.valueOf(connector.getPendingTargetCount()));
                             if (connector.getPendingTargetCount() == 255 && connector.getCurrentTargetCount() == 255) {
                                 if (!validTargetCountList.isEmpty()) {
                                     protocol.setTargetCount(String.valueOf(validTargetCountList.get(0)));
                                 }
                             }
                         }
                         // A false is added for every matched connector, plus a true when that row
                         // has direct-attached target counts. The list therefore has one distinct
                         // value only when no row offers direct-attached counts.
                         if (supportedTargetCountList.add(false)) {
                        	 LOGGER.trace("Added the element");
                         }
                         if (!protocol.getDirectAttachedTargetCountList().isEmpty()) {
                             if (supportedTargetCountList.add(true)) {
                            	 LOGGER.trace("Added the element");
                             }
                         }

                     }
                 }

             }

             // Rows skipped for a null protocol or a missing connector are not counted, so any
             // such row keeps the map per-connector. Every branch below stores the same single
             // "All" entry.
             if (connectorCount == protocolList.size() && connectorCount == adapter.getSASConnectors().size()) {
                 discoveryProtocolArguments.clear();
                 // Instead of adding every connector one by one directly mark all.
                 if (getSelectedProtocol().equalsIgnoreCase("Direct-Attached Cable")) {
                     if (supportedTargetCountList.stream().distinct().count() == 1) {
                         discoveryProtocolArguments.put("All", getSelectedProtocol());
                     } else {
                         discoveryProtocolArguments.put("All", getSelectedProtocol());
                     }
                 } else {
                     discoveryProtocolArguments.put("All", getSelectedProtocol());
                 }
             }
             // The OK button is not set here. Only the changed flag, help text and alert flags
             // differ between the two branches.
             if (canChangeProtocol) {
                 setDiscoveryProtocolChanged(true);
                 setHelpText(MaxviewUtil.getMsgNls().getString("backplaneRebootWarningMessage"));
                 setAlertInHelpText(true);
                 setErrorMessage(true);
                 
                 updateConnectorPendingChanges();
             } else {
                 setDiscoveryProtocolChanged(false);
                 setErrorMessage(false);
                 setAlertInHelpText(false);
                 setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
                 
                 updateConnectorPendingChanges();
             }
          } else {
        	  // Each flag becomes true if at least one connector meets its condition. Both are
        	  // false when the adapter has no connectors.
        	  boolean[] hasValidTargetCount = {false};
        	  boolean[] atleastOneConnectorSupportsDirectAttachedProtocol = {false};
          	
              discoveryProtocolArguments.clear();
              SortedSet<SASConnector> connectors = adapter.getSASConnectors();
              
              for(SASConnector eachConnector : connectors) {
                	if(getValidDirectAttachedTargets(eachConnector).size() > 0) {
                		hasValidTargetCount[0] = true;
                	}
                	if(eachConnector.isDiscoveryProtocolDirectAttachSupported()) {
                		atleastOneConnectorSupportsDirectAttachedProtocol[0] = true;
                	}
            }
              
              populateProtocolList(connectors, "");
              setDiscoveryProtocolChanged(false);
              setErrorMessage(false);
              setAlertInHelpText(false);
              setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
              
              updateConnectorPendingChanges();
              
              // Show the backplane target count only when valid targets exist and a connector supports direct attach
              if(hasValidTargetCount[0] && adapter.supports(266)) {
                  // This is reset first, so it ends true only when all three conditions hold.
                  setHasBackplaneTargetCount(false);
            	  if(atleastOneConnectorSupportsDirectAttachedProtocol[0]) {
            		  setHasBackplaneTargetCount(true);
            	  }
              } else {
            	  setHasBackplaneTargetCount(false);
              }
          
          }
        
        
    }

    /**
     * Description:Set Connector Mode
     * @param disableConnectorMode
     */
    public void setDisableConnectorMode(boolean disableConnectorMode) {
        // The field is written only when the value differs. The field is volatile, so a change is
        // visible to other threads.
        if (this.disableConnectorMode != disableConnectorMode) {
            this.disableConnectorMode = disableConnectorMode;
        }
    }

    /**
     * Description:Set Connector Tab
     * @param disableConnectorTab
     */
    public void setDisableConnectorTab(boolean disableConnectorTab) {
        if (this.disableConnectorTab != disableConnectorTab) {
            this.disableConnectorTab = disableConnectorTab;
        }
    }

    /**
     * Description:On Change Disabling Connector Tab 
     * @param disableConnectorTabOnChange
     */
    public void setDisableConnectorTabOnChange(boolean disableConnectorTabOnChange) {
        if (this.disableConnectorTabOnChange != disableConnectorTabOnChange) {
            this.disableConnectorTabOnChange = disableConnectorTabOnChange;
        }

    }

    /**
     * Description:Set Consistency
     * @param disableConsistency
     */
    public void setDisableConsistency(boolean disableConsistency) {
        if (this.disableConsistency != disableConsistency) {
            this.disableConsistency = disableConsistency;
        }
    }

    /**
     * Description:Set  Consistency Check Delay
     * @param disableConsistencyCheckDelay
     */
    public void setDisableConsistencyCheckDelay(boolean disableConsistencyCheckDelay) {
        if (this.disableConsistencyCheckDelay != disableConsistencyCheckDelay) {
            this.disableConsistencyCheckDelay = disableConsistencyCheckDelay;
        }

    }

    /**
     * Description:Set Consistency CheckMode
     * @param disableConsistencyCheckMode
     */
    public void setDisableConsistencyCheckMode(boolean disableConsistencyCheckMode) {
        if (this.disableConsistencyCheckMode != disableConsistencyCheckMode) {
            this.disableConsistencyCheckMode = disableConsistencyCheckMode;
        }
    }


    /**
     *
     * This method will disable the OK button in Controller Dialog Window when
     * there is no change in property values in the Data Protection tab.
     */
    public void setDisableControllerDlgOkBtnDataProtectionTab() {
        // The selected tree node must carry a MaxViewNode whose helper is a ControllerHelper.
        // Otherwise the cast throws, and a null node throws as well.
        ControllerHelper ctlrHelper = (ControllerHelper) ((MaxViewNode) node.getData()).getHelper();

        // The slider follows the consistency check setting. Values other than "Enabled" or
        // "Disabled" leave it unchanged.
        if (getConsistencyCheckStr().equalsIgnoreCase("Disabled") && !disableSlider) {
            setDisableSlider(true);
        }
        if (getConsistencyCheckStr().equalsIgnoreCase("Enabled") && disableSlider) {
            setDisableSlider(false);
        }

        // When the adapter supports 205, the verify-write setting is also compared against the
        // helper's stored values.
        if (adapter.supports(205)) {
            if (getAutomaticFailoverStr().equals(ctlrHelper.getAutomaticFailoverStr())
                    && getCopyBackStr().equals(ctlrHelper.getCopyBackStr())
                    && getConsistencyCheckStr().equals(ctlrHelper.getConsistencyCheckStr())
                    && getPreserveCacheStr().equals(ctlrHelper.getPreserveCacheStr())
                    && getVerifyWriteStr().equals(ctlrHelper.getVerifyWriteStr())) {

                // When every compared string matches the stored value, the only remaining change
                // that enables OK is a different check period while consistency check is enabled.
                if (getConsistencyCheckStr().equals(ctlrHelper.getConsistencyCheckStr())
                        && getConsistencyCheckStr().equalsIgnoreCase("Enabled")
                        && getConsistencyCheckPeriod() != ctlrHelper.getConsistencyCheckPeriod()) {
                    setDisableOKButton(false);
                } else {
                    setDisableOKButton(true);
                }
            } else {
                setDisableOKButton(false);
            }
        } else {
            if (getAutomaticFailoverStr().equals(ctlrHelper.getAutomaticFailoverStr())
                    && getCopyBackStr().equals(ctlrHelper.getCopyBackStr())
                    && getConsistencyCheckStr().equals(ctlrHelper.getConsistencyCheckStr())
                    && getPreserveCacheStr().equals(ctlrHelper.getPreserveCacheStr())) {

                if (getConsistencyCheckStr().equals(ctlrHelper.getConsistencyCheckStr())
                        && getConsistencyCheckStr().equalsIgnoreCase("Enabled")
                        && getConsistencyCheckPeriod() != ctlrHelper.getConsistencyCheckPeriod()) {
                    setDisableOKButton(false);
                } else {
                    setDisableOKButton(true);
                }
            } else {
                setDisableOKButton(false);
            }
        }

        // This records this tab's result from the OK state just set, before recomputeOkButtonState
        // runs.
        dataProtectionPendingChanges = !isDisableOKButton();

        recomputeOkButtonState();
    }


}
