package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PCIeDataRate;
import jakarta.faces.component.UIInput;
import jakarta.faces.component.html.HtmlSelectOneMenu;
import jakarta.faces.event.ValueChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import org.primefaces.PrimeFaces;
import org.primefaces.model.TreeNode;

public class SetPropertiesControllerDialogBean {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private TreeNode node;
	private CcodeAdapter adapter;
	private List<PCIeDataRate> pcieDataRateList = new ArrayList<PCIeDataRate>();

	/**
	 * Maps connector ID to the requested data rate; this listener keeps only rates that differ
	 * from the current ones.
	 */
	Map<String, String> pcieDataRateArguments = new HashMap<String, String>();

	public void pcieDataRateChangeListener(ValueChangeEvent event) {
		if (event == null) {
			LOGGER.trace("event is null");
		}
		ValueChangeEvent[] events = { event };
		// Re-renders the OK button so the enable state set below reaches the page.
		PrimeFaces.current().ajax().update("@([id$=setPropertiesCtlrForm_setPropertiesControllerDlgOkBtn])");
		SortedSet<SASConnector> connectors = adapter.getSASConnectors();
		String id = null;
		String actualID= null;
		Object connectorName = null;
		Object source = events[0].getSource();
		if (source == null) {
			LOGGER.debug("source value is null.");
			return;
		}
		id = ((HtmlSelectOneMenu) source).getClientId();
		actualID= ((HtmlSelectOneMenu) source).getId();
		connectorName = (Object) ((UIInput) source).getAttributes().get("connectorName");
		int connectorIndex = 0;
		// the connector index is taken from the client id, at the fifth or else the fourth segment
		try{
			connectorIndex = Integer.parseInt(id.split("_")[4]);
		}catch(NumberFormatException e){
			connectorIndex = Integer.parseInt(id.split("_")[3]);
			LOGGER.error("Exception occured while retriving the index from the id",e);
		}
		populatePCIeDataRate(connectors, connectorName.toString());
		// populatePCIeDataRate rebuilds the list just before this lookup, so the index parsed from
		// the client id must follow the list order of the adapter's connectors.
		String currentPCIeDataRate = pcieDataRateList.get(connectorIndex).getValue();
		if (!currentPCIeDataRate.equalsIgnoreCase((String) events[0].getNewValue())) {
			setPcieDataRateChanged(true);
			setDisableOKButton(false);
			if(actualID!=null && actualID.equalsIgnoreCase("conID")){
			 // Only the menu whose component id is "conID" records a pending rate, keyed by
			 // connector ID; a later change to the same connector overwrites it.
			 pcieDataRateArguments.put(String.valueOf(pcieDataRateList.get(connectorIndex).getConnectorID()),(String)events[0].getNewValue());
			}
			// The reboot notice stays while any connector has a pending rate, not only this one.
			if(pcieDataRateArguments.size() > 0){
				setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"));
				setAlertInHelpText(true);
				setErrorMessage(true);
			}else{
				setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
				setAlertInHelpText(false);
				setErrorMessage(false);
			}
			
		}else{
			// Choosing the current rate again drops this connector's pending entry.
			if(pcieDataRateArguments.containsKey(String.valueOf(pcieDataRateList.get(connectorIndex).getConnectorID()))){
				pcieDataRateArguments.remove(String.valueOf(pcieDataRateList.get(connectorIndex).getConnectorID()));
			}
			if(pcieDataRateArguments.size() == 0){
				setErrorMessage(false);
				setAlertInHelpText(false);
				 if(node.getType().equalsIgnoreCase("Connectors")){
				   setHelpText(MaxviewUtil.getMsgNls().getString("connectorPropertyDialogGeneralTabHelperTxt"));
			   }else{
				   setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
			   }
			}
		}
		if(pcieDataRateArguments.size() == 0){
			setPcieDataRateChanged(false);
		}
		updateConnectorPendingChanges();
	}

}
