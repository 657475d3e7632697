package com.bratavik.maxview.main;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.ClientRaidEvent;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.RaidEvent;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.util.EventNonSSEListener;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.util.WebServerProperties;

import jakarta.faces.component.UIComponent;
import jakarta.faces.context.ExternalContext;
import jakarta.faces.context.FacesContext;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONException;
import org.primefaces.PrimeFaces;
import org.primefaces.extensions.event.ResizeEvent;

/**
 * This class contains Main JSF bean.
 */
public class MainBean {
    /** Logger for maxview */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private volatile int footerTableHeight;
    private volatile int footerTableScrollHeight;
    private volatile long idleMonitor;
    private volatile boolean disableIdleMonitor;
    private volatile String webServerTimeout;
    private volatile boolean bootUSBMode;
    private ZonedDateTime lastOperationPerformedTime;
    private volatile boolean ajaxDialogVisible;
    private volatile boolean classicRibbonView;
    private volatile String buildVersionForHtml = "version=" + MaxViewConstants.JCRM_USER_VERSION;
    private volatile int taskCount;
    private volatile boolean renderTaskCount;
    private volatile boolean desktopApplicationMode;

    /**
     * Constructor.
     */
    public MainBean() {
        if (JCRMUtil.getAgentParameters().isEnableLocalization()) {
            FacesContext currentInstance = FacesContext.getCurrentInstance();
            // Without a FacesContext the constructor returns here. Desktop mode, boot USB mode,
            // footer heights and ribbon view then keep their defaults (false and 0) instead of the
            // values assigned below.
            if (currentInstance == null) {
                LOGGER.debug("current instance object is null.");
                return;
            }
            // The JVM default locale is applied first and is replaced only when a manual locale is
            // configured.
            currentInstance.getApplication().setDefaultLocale(Locale.getDefault());
            if (JCRMUtil.getAgentParameters().getManualSettingLocale() != null) {
                currentInstance.getApplication()
                        .setDefaultLocale(MaxviewUtil.getManualLocale(
                                JCRMUtil.getAgentParameters().getManualSettingLocale()));
            }
        }
        this.desktopApplicationMode = ServerFacade.getInstance().isDesktopApplication();
        setBootUSBMode(ServerFacade.getInstance().isBootUSBMode());
        // These are the starting sizes before any resize. handleResize later derives both from the
        // south layout unit height, with a 50-pixel gap instead of this 30.
        this.footerTableHeight = 160;
        this.footerTableScrollHeight = 130;
        this.classicRibbonView = JCRMAgentParameters.isEnableClassicRibbonView();
    }

    /**
     * Gets the build version parameter used in HTML resources.
     * 
     * @return The build version parameter.
     */
    public String getBuildVersionForHtml() {
        return this.buildVersionForHtml;
    }

    /**
     * Gets the URL of NonSSE Event listener
     * 
     * @return - value Non sse listener URL
     */
    public String getNonSseListenerUrl() {

        FacesContext facesContext = FacesContext.getCurrentInstance();
        if (facesContext == null) {
            // This is the fallback when no request context is available. A request whose context
            // path is "/maxview" produces the same path below, before URL encoding.
            return "/maxview/EventNonSSEListener";
        }

        ExternalContext externalContext = facesContext.getExternalContext();
        if (externalContext == null) {
            return "/maxview/EventNonSSEListener";
        }
        String url = externalContext.getRequestContextPath();
        url = url + '/' + "EventNonSSEListener";
        return externalContext.encodeResourceURL(url);
    }

    /**
     * Gets the height of the footer table.
     * 
     * @return The height of the footer table.
     */
    public int getFooterTableHeight() {
        return this.footerTableHeight;
    }

    /**
     * Gets the scroll height of the footer table.
     * 
     * @return The scroll height of the footer table.
     */
    public int getFooterTableScrollHeight() {
        return this.footerTableScrollHeight;
    }

    /**
     * Gets the idle monitor.
     * 
     * @return The idle monitor.
     */
    public long getIdleMonitor() {
        // A non-"0" value is read as minutes: "30" gives 1,800,000 ms. "0" is stored as the web
        // server timeout and yields 5 minutes, 300,000 ms. Text that does not parse yields 15
        // minutes, 900,000 ms, and leaves the disable flag unchanged. A value like "-5" parses and
        // gives a negative interval.
        String webServerSessionTimeOut = WebServerProperties.getWebServerSessionTimeOut();
        try {

            if (!webServerSessionTimeOut.equals("0")) {
                this.idleMonitor = TimeUnit.MINUTES.toMillis(Long.parseLong(webServerSessionTimeOut));
                setDisableIdleMonitor(true);
            } else {
                setWebServerTimeout(webServerSessionTimeOut);
                setDisableIdleMonitor(true);
                this.idleMonitor = TimeUnit.MINUTES.toMillis(Long.parseLong("5"));
            }
        } catch (NumberFormatException nfe) {
            this.idleMonitor = 15 * 60 * 1000;
        } // time in millis..15minutes by default
        // This getter has a side effect. Every call queues an ajax update of the idle monitor
        // component and needs a current PrimeFaces request. isDisableIdleMonitor also calls it.
        PrimeFaces.current().ajax().update("_form_idleMonitorId");
        return this.idleMonitor;
    }

    /**
     * Gets the last operation performed time.
     * 
     * @return The last operation performed time.
     */
    public ZonedDateTime getLastOperationPerformedTime() {
        // The time is set lazily to now on the first read. Setting null clears it, so the next
        // read takes a fresh now.
        if (this.lastOperationPerformedTime == null) {
            this.lastOperationPerformedTime = ZonedDateTime.now();
        }

        return this.lastOperationPerformedTime;
    }

    /**
     * Gets the task count.
     * 
     * @return The task count.
     */
    public int getTaskCount() {
        // The count is recomputed from the job list on each read and cached in the field that
        // isRenderTaskCount checks.
        this.taskCount = GUIDataModel.getInstance().getJobs().size();
        return this.taskCount;
    }

    /**
     * Gets the time zone.
     * 
     * @return The time zone.
     */
    public TimeZone getTimeZone() {
        return TimeZone.getDefault();
    }

    /**
     * Gets the web server timeout.
     * 
     * @return The web server timeout.
     */

    public String getWebServerTimeout() {
        return this.webServerTimeout;
    }

    /**
     * Handles the resize event.
     * 
     * @param evt
     *            The resize event.
     */
    public void handleResize(final ResizeEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }
        // The fractional part of the reported height is dropped by the int cast.
        int height = (int) evt.getHeight();
        UIComponent evtComponent = evt.getComponent();
        String id = null;
        if (evtComponent != null) {
            id = evtComponent.getId();
        }

        // Only the south layout unit drives the footer sizes. For example, a height of 400 gives a
        // table height of 350 and a scroll height of 300. subtractExact throws ArithmeticException
        // instead of wrapping past Integer.MIN_VALUE.
        if (id != null && id.equals("layoutUnitSouth")) {

            height = Math.subtractExact(height, 50);
            this.setFooterTableHeight(height);
            // The scroll height is derived from the stored table height, so it must follow the
            // setter above.
            height = Math.subtractExact(this.footerTableHeight, 50);
            this.setFooterTableScrollHeight(height);
        }
    }

    /**
     * It will initiate the boot usb screen when boot usb mode is detected.
     */
    public void initBootUsbScreen() {

        // This asks the server each time rather than using the bootUSBMode field cached in the
        // constructor.
        if (ServerFacade.getInstance().isBootUSBMode()) {
            PrimeFaces.current().executeScript("$('html').addClass('bootUsbScreenSize')");
        } else {
            PrimeFaces.current().executeScript("$('html').removeClass('bootUsbScreenSize')");
        }
    }

    /**
     * Checks if the ajax dialog is visible.
     * 
     * @return True if the ajax dialog is visible, false otherwise.
     */
    public boolean isAjaxDialogVisible() {
        return this.ajaxDialogVisible;
    }

    /**
     * Checks if the boot USB mode is enabled.
     * 
     * @return True if the boot USB mode is enabled, false otherwise.
     */
    public boolean isBootUSBMode() {
        return this.bootUSBMode;
    }

    /**
     * Checks if the classic ribbon view is enabled.
     * 
     * @return True if the classic ribbon view is enabled, false otherwise.
     */
    public boolean isClassicRibbonView() {
        return this.classicRibbonView;
    }

    /**
     * Checks if the idle monitor is disabled.
     * 
     * @return True if the idle monitor is disabled, false otherwise.
     */
    public boolean isDisableIdleMonitor() {
        // The call refreshes the disable flag before it is returned. Both parsed branches set it
        // to true, while a parse failure keeps its earlier value.
        if (getIdleMonitor() < 0) {
            LOGGER.trace("Idle monitor value is negative");
        }
        return this.disableIdleMonitor;
    }

    /**
     * Checks if the MaxCache Pro Ribbon Groups are enabled.
     * 
     * @return True if the MaxCache or Pro Ribbon Groups are enabled, false
     *         otherwise.
     */
    public boolean isEnableMaxCacheProRibbonGroups() {
        GUIDataModel guiDataModel = GUIDataModel.getInstance();
        return guiDataModel != null && guiDataModel.isMCPAdapterPresent();
    }

    /**
     * This uses the cached taskCount, so it reflects the last getTaskCount or setTaskCount call,
     * not the current job list.
     */
    public boolean isRenderTaskCount() {
        this.renderTaskCount = false;
        if (this.taskCount > 0) {
            this.renderTaskCount = true;
        }
        return this.renderTaskCount;
    }

    /**
     * Opens or closes the ajax dialog.
     */
    public void openCloseAjaxDialog() {

        try {
            FacesContext facesContext = FacesContext.getCurrentInstance();
            // Visibility is cleared first, so any request that lacks a "status" parameter equal to
            // "opened", ignoring case, ends with the dialog marked closed.
            setAjaxDialogVisible(false);
            if (facesContext != null) {
                ExternalContext externalContext = facesContext.getExternalContext();
                if (externalContext != null && externalContext.getRequestParameterMap() != null
                        && externalContext.getRequestParameterMap()
                        .isEmpty() == false && externalContext.getRequestParameterMap().containsKey("status")) {

                    String status = externalContext.getRequestParameterMap().get("status");

                    if (status != null && status.equalsIgnoreCase("opened")) {
                        setAjaxDialogVisible(true);
                    }
                }
            }
        } catch (ClassCastException e) {
            // A non-String status value also leaves the dialog marked closed.
            setAjaxDialogVisible(false);
            LOGGER.error("Exception occurred: ", e);
        }
    }

    /**
     * This method is responsible to call the dm get info call "reload"
     * configuration.
     */
    public void refreshConfiguration() {

        ServerCommunicator.getInstance().setRefresh(false);
        ServerCommunicator.getInstance().refreshConfiguration();
    }

    /**
     * Sends the initial request to the server.
     */
    public void sendInitRequest() {

        ServerCommunicator communicator = ServerCommunicator.getInstance();

        communicator.init();

    }

    public void setAjaxDialogVisible(final boolean ajaxDialogVisible) {
        if (this.ajaxDialogVisible != ajaxDialogVisible) {
            this.ajaxDialogVisible = ajaxDialogVisible;
        }
    }

    /**
     * This is final because the constructor calls it, so a subclass override cannot run on a
     * partly built object.
     */
    public final void setBootUSBMode(final boolean bootUSBMode) {
        if (this.bootUSBMode != bootUSBMode) {
            this.bootUSBMode = bootUSBMode;
        }
    }

    /**
     * Sets the build version parameter used in HTML resources.
     * 
     * @param buildVersionForHtml
     *            The build version parameter.
     */
    public void setBuildVersionForHtml(final String buildVersionForHtml) {

        // A null argument leaves the field null, and any other value replaces it.
        this.buildVersionForHtml = null;
        if (buildVersionForHtml != null) {
            this.buildVersionForHtml = buildVersionForHtml;
        }
    }

    /**
     * this method is to set the simplified or classic ribbon view mode. toggle
     * before calling in ribbon.
     * 
     */
    public void setClassicOrSimplifiedRibbonView() {
        // This flips the current view mode, then stores the new mode as a property and saves the
        // parameters so the choice persists.
        boolean isClassicRibbon;
        if (!this.isClassicRibbonView()) {
            isClassicRibbon = true;
        } else {
            isClassicRibbon = false;
        }
        this.setClassicRibbonView(isClassicRibbon);
        // Setting into property file as saved default mode of view.
        JCRMUtil.getAgentParameters().setProperty("maxview.enable.classic.ribbon.view",
                String.valueOf(isClassicRibbon));
        JCRMUtil.getAgentParameters().saveParameters();
    }

    /**
     * Sets the classic ribbon view.
     * 
     * @param classicRibbonView
     *            The classic ribbon view.
     */
    public void setClassicRibbonView(final boolean classicRibbonView) {

        if (this.classicRibbonView != classicRibbonView) {
            this.classicRibbonView = classicRibbonView;
        }

    }

    /**
     * Sets the disable idle monitor.
     * 
     * @param disableIdleMonitor
     *            The disable idle monitor.
     */
    public void setDisableIdleMonitor(final boolean disableIdleMonitor) {
        if (this.disableIdleMonitor != disableIdleMonitor) {
            this.disableIdleMonitor = disableIdleMonitor;
        }
    }

    /**
     * Sets the height of the footer table.
     * 
     * @param footerTableHeight
     *            The height of the footer table.
     */
    public void setFooterTableHeight(final int footerTableHeight) {
        if (this.footerTableHeight != footerTableHeight) {
            this.footerTableHeight = footerTableHeight;
        }
    }

    /**
     * Sets the scroll height of the footer table.
     * 
     * @param footerTableScrollHeight
     *            The scroll height of the footer table.
     */
    public void setFooterTableScrollHeight(final int footerTableScrollHeight) {
        if (this.footerTableScrollHeight != footerTableScrollHeight) {
            this.footerTableScrollHeight = footerTableScrollHeight;
        }
    }

    /**
     * Sets the last operation performed time.
     * 
     * @param lastOperationPerformedTime
     *            The last operation performed time.
     */
    public void setLastOperationPerformedTime(final ZonedDateTime lastOperationPerformedTime) {
        this.lastOperationPerformedTime = null;
        if (lastOperationPerformedTime != null) {
            this.lastOperationPerformedTime = lastOperationPerformedTime;
        }
    }

    public void setRenderTaskCount(final boolean renderTaskCount) {
        if (this.renderTaskCount != renderTaskCount) {
            this.renderTaskCount = renderTaskCount;
        }
    }

    /**
     * Sets the task count.
     * 
     * @param taskCount
     *            The task count.
     */
    public void setTaskCount(final int taskCount) {
        if (this.taskCount != taskCount) {
            this.taskCount = taskCount;
        }
    }

    /**
     * Sets the time zone.
     * 
     * @param timeZone
     *            The time zone.
     */
    public void setTimeZone(final TimeZone timeZone) {

    }

    /**
     * Sets the web server timeout.
     * 
     * @param webServerTimeout
     *            The web server timeout.
     */
    public void setWebServerTimeout(final String webServerTimeout) {
        this.webServerTimeout = null;
        if (webServerTimeout != null) {
            this.webServerTimeout = webServerTimeout;
        }
    }

    public boolean isDesktopApplicationMode() {
        return this.desktopApplicationMode;
    }

    public void setDesktopApplicationMode(final boolean desktopApplicationMode) {
        if (this.desktopApplicationMode != desktopApplicationMode) {
            this.desktopApplicationMode = desktopApplicationMode;
        }
    }

    /**
     * The "maxViewGUIFocus" request parameter drives this method. "focus-out" marks the GUI as
     * unfocused. "focus-in" clears that mark, and if an event arrived while the GUI was unfocused,
     * it also queues a refresh. Other values and a missing parameter change nothing.
     */
    public void maxViewGUIFocusInOrFocusOut() {
        FacesContext facesContext = FacesContext.getCurrentInstance();

        if (facesContext != null) {

            ExternalContext externalContext = facesContext.getExternalContext();
            if (externalContext != null && externalContext.getRequestParameterMap() != null
                    && externalContext.getRequestParameterMap()
                    .isEmpty() == false) {

                String data = externalContext.getRequestParameterMap().get("maxViewGUIFocus");
                if (data != null && data.equalsIgnoreCase("focus-out")) {
                    LOGGER.debug("maxView GUI lost the focus lost, so setting the maxViewGUILostFocus to true");
                    GUIDataModel.getInstance().setMaxViewGUILostFocus(true);
                }

                if (data != null && data.equalsIgnoreCase("focus-in")) {
                    LOGGER.debug("maxView GUI gained the focus, so setting the maxViewGUILostFocus to false");
                    GUIDataModel.getInstance().setMaxViewGUILostFocus(false);

                    if (GUIDataModel.getInstance().isMaxViewGUILostFocusAndEventReceived()) {
                        LOGGER.debug(
                                "maxView GUI gained the focus and event was received during focus out, so refreshing the GUI");
                        Set<String> refreshKey = new HashSet<>();
                        if (refreshKey.add("GUI_FOCUS_EVENT")) {
                            LOGGER.trace("Added the element");
                        }
                        try {
                            // The set's toString text is parsed as a JSON array. A one-element
                            // HashSet renders as [GUI_FOCUS_EVENT].
                            JSONArray jsonArray = new JSONArray(refreshKey.toString());
                            LOGGER.debug(
                                    "Updating the GUI_FOCUS_EVENT refresh type to BlockingQueue in EventNonSSEListener");
                            RaidEvent raidEvent = new ClientRaidEvent("", 1, "ALERT_EVENT_NO_SHOW", null,
                                    "maxView GUI got the focus", -1, false, "", "",
                                    MaxviewUtil.getMsgNls().getString("na"));

                            List<RaidEvent> raidEventList = new ArrayList<>();
                            if (raidEventList.add(raidEvent)) {
                                LOGGER.trace("Added the element");
                            }
                            EventNonSSEListener.addData(jsonArray.toString());
                            // The pending-event flag is cleared only after the data is queued. If
                            // a JSONException is thrown, the flag stays true, so the next focus-in
                            // tries the refresh again.
                            GUIDataModel.getInstance().setMaxViewGUILostFocusAndEventReceived(false);
                        } catch (JSONException e) {
                            LOGGER.debug("JSONException coocured while updating the GUI when maxView is in focus");
                        }
                    }
                }
            }
        }
    }
}
