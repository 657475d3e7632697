package com.bratavik.maxview.controller.setpropertiescontroller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.PhysicalLinkRate;

import jakarta.faces.application.FacesMessage;
import jakarta.faces.component.UIInput;
import jakarta.faces.component.html.HtmlSelectOneMenu;
import jakarta.faces.context.FacesContext;
import jakarta.faces.event.AjaxBehaviorEvent;
import jakarta.faces.event.ValueChangeEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import org.primefaces.PrimeFaces;
import org.primefaces.event.SlideEndEvent;
import org.primefaces.event.TabChangeEvent;

public class SetPropertiesControllerDialogBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private CcodeAdapter adapter;

    /**
     * List of the physical link rates of the connectors.
     */
    private List<PhysicalLinkRate> physicalLinkRateList = new ArrayList<PhysicalLinkRate>();

    /**
     * Sub-tabs are tracked by localized title, starting on the connector mode tab.
     */
    private volatile String currentSubTab = MaxviewUtil.getMsgNls().getString("connectorModeTab");

    /**
     * The map which contains connector discovery protocol arguments
     */
    Map<String, String> discoveryProtocolArguments = new HashMap<String, String>();

    /**
     * The map which contains connector physical link rate arguments
     */
    Map<String, String> physicalLinkRateArguments = new HashMap<String, String>();
    /**
     * The map which contains PCIe data rate arguments
     */
    Map<String, String> pcieDataRateArguments = new HashMap<String, String>();

    /**
     * Link rate change listener.
     *
     * @param event
     *            the event
     */
    public void linkRateChangeListener(final ValueChangeEvent event) {

        if (event == null) {
            LOGGER.trace("event is null");
        }
        final ValueChangeEvent[] events = { event };
        // The OK button is re-rendered because this listener can change its disabled state. The
        // selector matches any id ending with the button's id.
        PrimeFaces.current().ajax().update(new String[] { "@([id$=setPropertiesCtlrForm_setPropertiesControllerDlgOkBtn])" });
        SortedSet<SASConnector> connectors = null;
        String id, actualID;
        Object connectorName;
        int connectorIndex = 0;
        SASConnector[] connector = { null };

        connectors = adapter.getSASConnectors();

        // Gather the information from the property
        Object source = events[0].getSource();
        if (source == null) {
            LOGGER.debug("source value is null.");
            return;
        }

        id = ((HtmlSelectOneMenu) source).getClientId();
        actualID = ((HtmlSelectOneMenu) source).getId();
        UIInput cc = (UIInput) source;
        Object obj1 = cc.getAttributes().get("connectorName");
        connectorName = obj1;
        try {
            // The connector index is the fifth underscore-separated part of the client id (for
            // "a_b_c_d_2" that is 2); if that part is not numeric, the fourth part is used. If
            // neither is numeric, the NumberFormatException from the fallback propagates.
            connectorIndex = Integer.parseInt(id.split("_")[4]);
        } catch (NumberFormatException e) {
            connectorIndex = Integer.parseInt(id.split("_")[3]);
            LOGGER.error("Exception occured while retriving the index from the id", e);
        }

        for (SASConnector eachConnector : adapter.getSASConnectors()) {

            // Matching uses contains(), so the last connector whose name is in the component's
            // connectorName attribute wins. If none matches, connector[0] stays null.
            if (connectorName.toString().contains(eachConnector.getConnectorName()))
                connector[0] = eachConnector;

        }

        // The list must be repopulated before it is indexed by connectorIndex below, so the index
        // has to be within its range.
        populatePhysicalLinkRate(connectors, connectorName.toString());

        String currentPhysicalLinkRate = MaxviewUtil.getPhyLinkRateInString(connector[0].getMaximumPhyLinkRate());

        // The selected value is compared, ignoring case, with the connector's current maximum rate
        // as a string. Picking a different value enables OK and marks the rate as changed.
        if (!currentPhysicalLinkRate.equalsIgnoreCase((String) events[0].getNewValue())) {
            setPhysicalLinkRateChanged(true);
            setDisableOKButton(false);

            if (actualID != null) {
                // Only menus with the id "conID" record a pending change. The key is the connector
                // ID as a string, so selecting again for the same connector overwrites the earlier
                // value.
                if (actualID.equalsIgnoreCase("conID")) {
                    // put id and new link rate
                    physicalLinkRateArguments.put(String.valueOf(physicalLinkRateList.get(connectorIndex).getConnectorID()), (String) events[0]
                            .getNewValue());
                }
            }

        }
        else {
            // Reselecting the current rate drops that connector's pending entry.
            if (physicalLinkRateArguments.containsKey(String.valueOf(physicalLinkRateList.get(connectorIndex).getConnectorID()))) {
                physicalLinkRateArguments.remove(String.valueOf(physicalLinkRateList.get(connectorIndex).getConnectorID()));
            }
        }

        // If all link rates are reverted to the old ones, mark the link rate as unchanged
        if (physicalLinkRateArguments.size() == 0) {
            // The rate is unchanged only once every pending entry has been reverted.
            setPhysicalLinkRateChanged(false);
        }

        // Pending-change state is refreshed only after the argument map is final for this event.
        updateConnectorPendingChanges();

    }

    /**
     * On close.
     */
    public void onClose() {
        final FacesContext currentInstance = FacesContext.getCurrentInstance();
        if (currentInstance == null) {
            LOGGER.debug("current instance value is null.");
            return;
        }
        // Setting the bean expression to null discards the clearConfDialogBean instance when the
        // dialog closes.
        currentInstance.getApplication().createValueBinding("#{clearConfDialogBean}").setValue(currentInstance, null);
    }

    /**
     * On connector tab change.
     *
     * @param event
     *            the event
     */
    public void onConnectorTabChange(final TabChangeEvent event) {
        if (event == null) {
            LOGGER.trace("TabChangeEvent value is null.");
        }
        final TabChangeEvent[] events = { event };
        final String currentTab = events[0].getTab().getTitle();
        currentSubTab = currentTab;

        // Invoke the script that loads the connector style sheet
        PrimeFaces.current().executeScript("invokeConnectorStyleSheet()");

        // Tabs are told apart by their localized titles, so these keys must match the titles used
        // in the tab view.
        if (currentTab.equals(MaxviewUtil.getMsgNls().getString("connectorModeTab"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab"));

            // Without this adapter capability, the help text adds a reboot notice and is shown as
            // an alert.
            if (adapter.supports(235)) {
                setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt"));
                setAlertInHelpText(false);
                setErrorMessage(false);
            }
            else {
                setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogConnectorTabHelperTxt") + ". "
                        + MaxviewUtil.getMsgNls().getString("rebootAfterModeChange"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            }
        }
        else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("maximumPhyLinkRate"));
            setHelpText(MaxviewUtil.getMsgNls().getString("phyLinkRateTabHelpText"));
            setAlertInHelpText(false);
            setErrorMessage(false);
        }
        else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("maximumPCIeDataRate"));
            // The reboot warning appears only with pending PCIe changes and an enabled OK button.
            if (pcieDataRateArguments.size() > 0 && !isDisableOKButton()) {
                setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            }
            else {
                setHelpText(MaxviewUtil.getMsgNls().getString("pcieDataRateTabHelpText"));
                setAlertInHelpText(false);
                setErrorMessage(false);
            }

        }
        else if (currentTab.equals(MaxviewUtil.getMsgNls().getString("connectorBackplaneTab"))) {
            setContextHelpURLName(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogBackplaneTab"));
            // The combined protocol-and-target-count message is checked first. Only then is the
            // protocol-only message chosen.
            if (discoveryProtocolArguments.size() > 0 && isConnectorTargetCountChanged()) {
                setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolAndTragetCountRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);
            }
            else if (discoveryProtocolArguments.size() > 0 && !isConnectorTargetCountChanged() && !isDisableOKButton()) {
                setHelpText(MaxviewUtil.getMsgNls().getString("discoveryProtocolRebootMessage"));
                setAlertInHelpText(true);
                setErrorMessage(true);

            }
            else {
                setHelpText(MaxviewUtil.getMsgNls().getString("backplaneTabHelpText"));
                setAlertInHelpText(false);
                setErrorMessage(false);
            }
        }
    }

    /**
     * On key up data protection tab.
     */
    public void onKeyUpDataProtectionTab() {
        setDisableControllerDlgOkBtnDataProtectionTab();
    }

    /**
     * On key up power tab.
     *
     * @param evt
     *            the evt
     */
    public void onKeyUpPowerTab(final AjaxBehaviorEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt value is null.");
        }
        final AjaxBehaviorEvent[] evts = { evt };

        final Object source = evts[0].getSource();
        if (source == null) {
            LOGGER.debug("Source value is null.");
            return;
        }
        // The source is cast to a PrimeFaces Calendar, so any other component causes a
        // ClassCastException.
        final String id = ((org.primefaces.component.calendar.Calendar) source).getId();
        if (id == null) {
            LOGGER.debug("Id value is null.");
            return;
        }

        // Only the stay-awake start and stop fields are checked. An empty value shows the warning
        // text as an alert.
        if ((id.equalsIgnoreCase("stayStart")) || (id.equalsIgnoreCase("stayStop"))) {
            if (((org.primefaces.component.calendar.Calendar) source).getValue() == null) {
                setAlertInHelpText(true);
                setHelpText(MaxviewUtil.getMsgNls().getString("stayAwakePeriodWarningText"));
                setErrorMessage(true);
            }
            else {
                setAlertInHelpText(false);
                setHelpText(MaxviewUtil.getMsgNls().getString("ctlrPropertyDialogPowerMgmtTabHelperTxt"));
                setErrorMessage(false);
            }
        }
        // OK-button state is recomputed for every power tab calendar, not only the stay-awake
        // fields.
        setDisableControllerDlgOkBtnPowerMgtTab();
    }

    /**
     * On slide end.
     *
     * @param event
     *            the event
     */
    public void onSlideEnd(final SlideEndEvent event) {
        if (event == null) {
            LOGGER.trace("SlideEndEvent value is null.");
        }
        final SlideEndEvent[] slideEventArray = { event };
        final FacesMessage message = new FacesMessage("Slide Ended", "Value: " + slideEventArray[0].getValue());
        final FacesContext currentInstance = FacesContext.getCurrentInstance();
        if (currentInstance == null) {
            LOGGER.debug("current instance value is null.");
            return;
        }
        // A null client id adds the message as a global message rather than one tied to a
        // component.
        currentInstance.addMessage(null, message);
    }

}
