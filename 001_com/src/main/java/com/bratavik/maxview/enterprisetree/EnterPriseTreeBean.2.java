/*
 * Backs a PrimeFaces tree view of enterprise devices: it keeps the tree root and the selected
 * node, handles expand, collapse, select and double-click events, and sets the flags that decide
 * which tabs and alert icons the page renders. A selection updates the shared timestamp, adds to
 * the previous navigation list, clears the fixed tab index and calls setRendering. On a tab
 * change, the tab title picks what to load: device events, advanced statistics, or an ADU report
 * or UART log read from the simulator input zip archive. After a tree rebuild, the restore methods
 * match old and new nodes by key to carry selection and expansion across. The selected node must
 * be set before the tab handlers and icon checks run, because they read it.
 */
package com.bratavik.maxview.enterprisetree;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.advancedstats.AdvancedStatsBean;
import com.bratavik.maxview.array.ArraySummaryBean;
import com.bratavik.maxview.event.EventPanBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.NavigationNode;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SerializablePermission;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.primefaces.PrimeFaces;
import org.primefaces.event.NodeCollapseEvent;
import org.primefaces.event.NodeExpandEvent;
import org.primefaces.event.NodeSelectEvent;
import org.primefaces.event.TabChangeEvent;
import org.primefaces.model.TreeNode;

/**
 * Each instance holds its own view state: the tree root, the selection, the tab flags, the
 * navigation history and the archive contents. NODE_SELECTION_TIME is static, so every instance
 * shares and overwrites the same timestamp.
 */
public class EnterPriseTreeBean {

    /** Time of the last enterprise tree node selection. */
    private static Date NODE_SELECTION_TIME = new Date();

    /** This variable is used in the log. */
    private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    /** The root node of the enterprise tree. */
    private TreeNode root;

    /** The property tab is rendered, if the flag is set to true. Used in Enterprise page and this variable holds boolean
     * value to set the property tab rendered or not */
    private boolean propertyTab;

    /** to render smart tab. If this variable is true, then tab becomes active. */
    private boolean smartTab;

    /** If this variable is true, then tab becomes active. */
    private boolean eventTab;

    /** If this variable is true, then tab becomes active. */
    private boolean summaryTab;

    /** If this variable is true, then tab becomes active. */
    private boolean resourceTab;

    /** If this variable is true, then tab becomes active. */
    private boolean errorCounterTab;

    /** If this variable is true, then we need to make the tab index unchangeable. */
    private boolean tabIndexFixed;

    /** The currently selected node of the enterprise tree. */
    private TreeNode selectedNode;

    /** This list is used to hold the previous navigation list. */
    private List<NavigationNode> prevNavigationNodeList = new ArrayList<NavigationNode>();

    /** This list is used to hold the next navigation list. */
    private List<NavigationNode> nextNavigationNodeList = new ArrayList<NavigationNode>();

    /** This variable holds the boolean value to set encryption instance tab active or not. */
    private boolean encryptionTab;

    /** to render slots tab. If this variable is true, then tab becomes active. */
    private boolean slotsTab;

    /** to render arrays tab. If this variable is true, then tab becomes active. */
    private boolean arraysTab;

    /** If this variable is true, then tab becomes active. */
    private boolean logicalDevicesTab;

    /** If this variable is true, then tab becomes active. */
    private boolean advanceStaticsTab;

    /** Interactive tooltip variable to enable/disable interactive tooltip*/
    private boolean interactiveToolTipsEnabled;

    /**If this variable is true, then the informational alert message is rendered.*/
    private boolean renderInformationalAlertMessage;

    /**If this variable is true, then the warning alert message is rendered.*/
    private boolean renderWarningAlertMessage;

    /**If this variable is true, then the critical alert message is rendered.*/
    private boolean renderCriticalAlertMessage;

    /**If this variable is true, then alert icon becomes active.*/
    private boolean renderDeviceAlert;

    /**If this variable is true, then advanced property tab is rendered.*/
    private boolean advancedPropertyTab;

    /**If this variable is true, then failed icon is rendered */
    private boolean failedIconNode;

    /**If this variable is true, then warning icon is rendered */
    private boolean warningIconNode;

    /**If this variable is true, then renderUARTTab tab is rendered */
    private boolean renderUARTTab;

    /**If this variable is true, then renderADUReportTab tab is rendered */
    private boolean renderADUReportTab;

    /**The aduReport variable holds the ADU Report contents*/
    private String aduReport;

    /**The readUartLogFromSupportArchive method reads the contents from
     * the support archive and it holds list of uart log contents*/
    private List<String> uartLogList = new ArrayList<String>();

    /**If this variable is true, then renderUARTConsoleTab tab is rendered */
    private boolean renderUARTConsoleTab;

    /**If this variable is true, then renderDisabledReason is rendered */
    private boolean renderDisabledReason;

    /**If this variable is true, then the persona tab is rendered */
    private boolean renderPersonaTab;

    /**The nodeChanged variable is used to determine that the selected
     * nodes is same or new nodes at node select listener*/
    private boolean nodeChanged;

    /**
     * Returns the encryptionTab.
     *
     * @return boolean
     */
    public boolean isEncryptionTab() {
        return encryptionTab;
    }

    /**
     * Returns the errorCounterTab.
     *
     * @return boolean
     */
    public boolean isErrorCounterTab() {
        return errorCounterTab;
    }

    /**
     * Returns the eventTab.
     *
     * @return boolean
     */
    public boolean isEventTab() {
        return eventTab;
    }

    /**
     * This method is used to return the failed icon node.
     * @return failedIconNode The failedIconNode variable holds the boolean value
     */
    public boolean isFailedIconNode() {
        // Recomputed on every call instead of cached, so the value follows whichever node is
        // selected when the page reads it. With no selected node the result is false.
        this.failedIconNode = isIconNameContains("error");
        return failedIconNode;
    }

    /**
     * The isIconNameContains method is used to verify whether the given
     * string value is present in the icon name.
     *
     * @param iconName The iconName variable contains string name
     * @return result It holds the boolean value
     */
    private boolean isIconNameContains(String iconName) {
        boolean result = false;
        // With no selection the result stays false. Otherwise the node data must be a Node, and
        // the test is a case-sensitive substring match on its image URL: a URL containing "error"
        // makes the failed check true.
        if (selectedNode != null) {
            Node node = (Node) selectedNode.getData();
            result = node.getImgURL().contains(iconName);
        }
        return result;
    }

    /**
     * Return the interactiveToolTipsEnabled.
     *
     * @return interactiveToolTipsEnabled true or false.
     */
    public boolean isInteractiveToolTipsEnabled() {
        return interactiveToolTipsEnabled;
    }

    /**
     * Returns the logicalDevicesTab.
     *
     * @return boolean
     */
    public boolean isLogicalDevicesTab() {
        return logicalDevicesTab;
    }

    /**
     * This method is used to return the boolean value of the nodeChanged variable.
     * @return nodeChanged The nodeChanged variable holds the boolean value
     */
    public boolean isNodeChanged() {
        // Reflects only the most recent nodeSelected call; the restore methods and navigation
        // renders change selectedNode without touching this flag.
        return nodeChanged;
    }

    /**
     * Returns the propertyTab.
     *
     * @return boolean
     */
    public boolean isPropertyTab() {
        return propertyTab;
    }

    /**
     * This method is used to return the renderADUReportTab.
     * @return renderADUReportTab The renderADUReportTab variable holds the boolean value
     */
    public boolean isRenderADUReportTab() {
        return renderADUReportTab;
    }

    /**
     * Returns the renderCriticalAlertMessage.
     *
     * @return boolean
     */
    public boolean isRenderCriticalAlertMessage() {
        return renderCriticalAlertMessage;
    }

    /**
     * Returns the renderDeviceAlert.
     *
     * @return boolean
     */
    public boolean isRenderDeviceAlert() {
        //This block executes when the server is simulator
        if (JCRMAgentParameters.isSimulator()) {
            // In simulator mode the alert icon is always reported as shown, whatever the stored
            // flag or the agent setting says.
            return true;
            //This block executes when the server is not simulator
        } else {
            // The return value of this call is discarded; the static isEnableDeviceAlert setting
            // is read right after it.
            JCRMUtil.getAgentParameters();
            // When device alerts are disabled, the stored renderDeviceAlert value is ignored and
            // the result is false. Only with alerts enabled does the field decide.
            if (!JCRMAgentParameters.isEnableDeviceAlert()) {
                return false;
            } else {
                return renderDeviceAlert;
            }

        }
    }

    /**
     * This method is used to return the renderDisabledReason.
     * @return renderDisabledReason The renderDisabledReason variable holds the boolean value
     */
    public boolean isRenderDisabledReason() {
        return renderDisabledReason;
    }

    /**
     * Returns the renderInformationalAlertMessage.
     *
     * @return boolean
     */
    public boolean isRenderInformationalAlertMessage() {
        return renderInformationalAlertMessage;
    }

    /**
     * This method is used to return the renderPersonaTab.
     * @return renderPersonaTab The renderPersonaTab variable holds the boolean value
     */
    public boolean isRenderPersonaTab() {
        return renderPersonaTab;
    }

    /**
    * This method is used to return the renderUARTConsoleTab
    * @return renderUARTConsoleTab The renderUARTConsoleTab variable holds the boolean value
    */
    public boolean isRenderUARTConsoleTab() {
        return renderUARTConsoleTab;
    }

    /**
     * This method is used to return the renderUARTTab
     * @return renderUARTTab The renderUARTTab variable holds the boolean value
     */
    public boolean isRenderUARTTab() {
        return renderUARTTab;
    }

    /**
     * Returns the renderWarningAlertMessage.
     *
     * @return boolean
     */
    public boolean isRenderWarningAlertMessage() {
        return renderWarningAlertMessage;
    }

    /**
     * Returns the resourceTab.
     *
     * @return boolean
     */
    public boolean isResourceTab() {
        return resourceTab;
    }

    /**
     * Returns the slotsTab.
     *
     * @return boolean
     */
    public boolean isSlotsTab() {
        return slotsTab;
    }

    /**
     * Returns the smartTab.
     *
     * @return boolean
     */
    public boolean isSmartTab() {
        return smartTab;
    }

    /**
     * Returns the summaryTab.
     *
     * @return boolean
     */
    public boolean isSummaryTab() {
        return summaryTab;
    }

    /**
     * Returns the tabIndexFixed.
     *
     * @return boolean
     */
    public boolean isTabIndexFixed() {
        // Set true by renderFromNavigationButton and false by nodeSelected and
        // renderFromTabToTree, each through setTabIndexFixed.
        return tabIndexFixed;
    }

    /**
     * This method is used to return the warning icon node.
     * @return warningIconNode The warningIconNode variable holds the boolean value
     */
    public boolean isWarningIconNode() {
        // Follows the same pattern as isFailedIconNode but matches "warning". Both checks can be
        // true at once if an image URL contains both words.
        this.warningIconNode = isIconNameContains("warning");
        return warningIconNode;
    }

    /**
     * This will handle node collapse event.
     * */
    public void nodeCollapse(NodeCollapseEvent evt) {
        // The collapse is stored on the tree node and also in its Node data.
        // restoreTreeViewOnUpdate reads only the data flag, so this keeps a collapsed node from
        // being re-expanded after a rebuild.
        TreeNode expandTreeNode = evt.getTreeNode();
        // A null tree node from the event makes this a no-op.
        if (expandTreeNode != null) {
            expandTreeNode.setExpanded(false);
            Node node = (Node) (expandTreeNode.getData());
            node.setNodeExpanded(false);
        }

    }

    /**
     * This will handle node expand event.
     * */
    public void nodeExpand(NodeExpandEvent evt) {
        // The component state and the Node data flag are both set. After a tree rebuild,
        // restoreTreeViewOnUpdate re-expands nodes from the data flag alone.
        evt.getTreeNode().setExpanded(true);
        Node node = (Node) evt.getTreeNode().getData();
        node.setNodeExpanded(true);
    }

    /**
     * This will handle node select event.
     * */
    public void nodeSelected(NodeSelectEvent evt) {
        // Reset first so that clicking the already-selected node reports false. The flag is true
        // only when the event node is not equal to the previous selection.
        nodeChanged = false;
        if (!evt.getTreeNode().equals(selectedNode)) {
            nodeChanged = true;
        }
        // The change test above uses the raw event node, but the stored selection is whatever
        // getOpenedDialogOrWizardSelectedNode returns for that node.
        selectedNode = getOpenedDialogOrWizardSelectedNode(evt.getTreeNode());
        LOGGER.debug("Enterprise tree node is selected");
        // Overwrites the static timestamp that all instances of this bean share.
        NODE_SELECTION_TIME = new Date();
        // Setting the same selected node in the previous navigation.
        addToPrevNavigationNodeList(new NavigationNode(selectedNode, 0));
        // A tree click clears the fixed tab index, while renderFromNavigationButton sets it.
        // setRendering runs last so that it sees both the new selection and the new flag.
        setTabIndexFixed(false);
        setRendering();
        LOGGER.debug("Finished all the task whcih has to performed after Enterprise tree node is clicked");
    }

    /**
     * This method toggles the expanded state of the selected node on double click in Enterprise view.
     */
    public synchronized void nodeSelectedOnDoubleClick() {
        // selectedNode must be set, since it is dereferenced without a check. Expansion is flipped
        // on both the tree node and its Node data to keep the two in step for the restore methods.
        // The method is synchronized, so concurrent double clicks on one instance run one after
        // another.
        if (!selectedNode.isExpanded()) {
            selectedNode.setExpanded(true);
            ((Node) selectedNode.getData()).setNodeExpanded(true);
        } else {
            selectedNode.setExpanded(false);
            ((Node) selectedNode.getData()).setNodeExpanded(false);
        }
    }

    /**
     * This method will handle tab change event.
     * */
    public void onTabChange(TabChangeEvent event) {
        // Titles are compared case-insensitively against localised message strings, so the
        // branches that match depend on the active bundle. Only "ADU Report" and "UART Log" are
        // fixed literals.
        String currentTab = event.getTab().getTitle();
        setCurrentTabName(currentTab);
        //This block executes when the user enters the smart tab
        if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smart"))) {
            fetchSmartData(event.getTab().getTitle());
            //This block executes when the user enters the events tab
        } else if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("events"))) {
            // The bean is looked up by name on each tab change. A null lookup is logged and the
            // tab change continues.
            EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
            //This block executes when the event pan bean is not null
            if (eventPanBean != null) {
                // The return value is discarded here.
                eventPanBean.getDeviceFilteredEvents();
                //This block executes when the event pan bean is null
            } else {
                LOGGER.error("EventPanBean is null");
            }
        }

        /*This if block executes when user clicks on advance statics table
        AdvancedStatsBean class will handle all events related to advance statics tab*/
        if (currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("advancedStats"))
            || currentTab.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("cacheStatistics"))) {
            // The advanced statistics and cache statistics tabs both re-initialise the same
            // advancedStatsBean, so every visit to either tab runs init again.
            AdvancedStatsBean advanceStaticsBean = (AdvancedStatsBean) BackingBean.getBackingBean("advancedStatsBean");
            //This block executes when the AdvanceStaticsBean class is not null
            if (advanceStaticsBean != null) {
                advanceStaticsBean.init();
                //This block executes when the advance statics bean is null
            } else {
                LOGGER.error("advanceStaticsBean is null");
            }

        }

        //This block executes when the ADU Report tab is triggered
        if (currentTab.equalsIgnoreCase("ADU Report")) {
            // The report is read again on every entry to this tab. aduReport is replaced only when
            // the whole read succeeds.
            readADUReportFromSupportArchive();
        }
        //This block executes when the UART Log tab is triggered
        if (currentTab.equalsIgnoreCase("UART Log")) {
            // The log list is cleared and rebuilt on every entry to this tab.
            readUartLogFromSupportArchive();
        }

    }

    /**
     * The readADUReportFromSupportArchive method is used to read
     * the contents from the ADUReport.htm file present in the support archive
     */
    private void readADUReportFromSupportArchive() {
        // selectedNode must be set, and its display name must have at least two space-separated
        // words. The first two are joined with an underscore: "Controller 1" gives "Controller_1",
        // so the nested archive searched for is "Controller_1_ADUReport.zip".
        String[] nameSplit = (((Node) selectedNode.getData()).getDisplayName()).split(" ");
        String name = nameSplit[0] + "_" + nameSplit[1];
        // The archive is the simulator input file. Try-with-resources closes this file stream when
        // the block exits, including on exception.
        try (FileInputStream fin = new FileInputStream(JCRMAgentParameters.getSimulatorInputFilePath())) {
            ZipInputStream supportZipInputStream = new ZipInputStream(fin);
            // Two levels of nesting are walked as streams: first the per-device ADU zip inside the
            // support archive, then ADUReport.htm inside that zip.
            ZipInputStream aduReportZipInputStream = new ZipInputStream(
                findNestedZipEntry(supportZipInputStream, name + "_ADUReport.zip"));
            ZipInputStream aduReportHTMZipInputStream = findNestedZipEntry(aduReportZipInputStream, "ADUReport.htm");
            InputStreamReader inputStreamReader = new InputStreamReader(aduReportHTMZipInputStream,
                StandardCharsets.UTF_8);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;

            // The begin and end flags mark the single line to rewrite. The Done flags make sure
            // only the first opening script tag and the first closing tag are rewritten; later
            // script blocks pass through unchanged.
            boolean beginJavaScriptTag = false;
            boolean endJavaScriptTag = false;

            boolean beginJavaScriptTagDone = false;
            boolean endJavaScriptTagDone = false;

            String lineSeparator = System.getProperty("line.separator");
            // When a security manager is installed and the permission is missing, the
            // SecurityException is caught below and logged, and aduReport keeps its previous
            // value.
            SecurityManager securityPermission = System.getSecurityManager();
            if (securityPermission != null) {
                securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation"));
            }
            // readLine strips line terminators, so every kept line is re-terminated with the
            // platform line separator.
            while ((line = reader.readLine()) != null) {
                /*The body of the first script block is wrapped in
                $(document).ready(function(){ ... });*/
                if (String.valueOf(line).contains("<script language=\"javascript\">") && !beginJavaScriptTagDone) {
                    beginJavaScriptTag = true;
                    beginJavaScriptTagDone = true;
                } else if (String.valueOf(line).contains("</script>") && !endJavaScriptTagDone) {
                    endJavaScriptTag = true;
                    endJavaScriptTagDone = true;
                }
                // The opening tag line is kept and followed by a jQuery ready wrapper. The first
                // closing-tag line is replaced by the wrapper's close and a bare closing tag. For
                // example, the lines `<script language="javascript">`, `init();`, `</script>`
                // become the opening tag, `$(document).ready(function(){`, `init();`, `});` and
                // `</script>`.
                if (beginJavaScriptTag) {
                    stringBuilder.append(line);
                    stringBuilder.append(lineSeparator);
                    stringBuilder.append("$(document).ready(function(){");
                    stringBuilder.append(lineSeparator);
                    beginJavaScriptTag = false;
                } else if (endJavaScriptTag) {
                    stringBuilder.append("});");
                    stringBuilder.append(lineSeparator);
                    stringBuilder.append("</script>");
                    stringBuilder.append(lineSeparator);
                    endJavaScriptTag = false;
                } else {
                    stringBuilder.append(line);
                    stringBuilder.append(lineSeparator);
                }
            }
            // Drops one trailing character, the last character of the final separator; with a
            // newline separator the report ends without a trailing newline.
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            reader.close();
            // Assigned only after the whole file has been read, so a failure part way through
            // leaves the previous report in place.
            aduReport = stringBuilder.toString();
        } catch (IOException | SecurityException exception) {
            LOGGER.error("Unable to read ADU Report from Support archive");
        }

    }

    /**
     * The readUartLogFromSupportArchive method reads
     * the contents from the matching _LOG.TXT file present in
     * the support archive
     */
    private void readUartLogFromSupportArchive() {
        // Cleared before any check, so every early exit below leaves an empty list instead of the
        // previous node's log.
        uartLogList.clear();
        //This block executes when selectedNode is not null
        if (selectedNode != null) {
            Object data = selectedNode.getData();
            //This block executes when data is instance of Node
            if (data instanceof Node) {
                String displayName = ((Node) selectedNode.getData()).getDisplayName();
                //This block executes when display name is not null
                if (displayName != null) {
                    // Only a display name of exactly two space-separated words is accepted:
                    // "Controller 1" gives the prefix "Controller_1". Names with more or fewer
                    // words log a message and load nothing.
                    String[] displayNameSplit = displayName.split(" ");
                    //This block executes when the length of the display name split is equal to 2
                    if (displayNameSplit.length == 2) {
                        String name = displayNameSplit[0] + "_" + displayNameSplit[1];
                        //This block executes when the support file is not null
                        if (JCRMAgentParameters.getSimulatorInputFilePath() != null) {
                            // The archive is opened as a ZipFile for random access to its entries.
                            // Try-with-resources closes it even if reading an entry fails.
                            try (ZipFile supportZipFile = new ZipFile(JCRMAgentParameters.getSimulatorInputFilePath())) {
                                Enumeration<? extends ZipEntry> supportZipEntries = supportZipFile.entries();
                                //This block executes when the support zip entries is not null
                                if (supportZipEntries != null) {
                                    // Collections.list copies the entries into a list, which the
                                    // loop then walks in archive order.
                                    List<? extends ZipEntry> supportZipEntriesList = Collections.list(supportZipEntries);
                                    //This block executes when the support zip entry list is not null
                                    if (supportZipEntriesList != null) {
                                        for (ZipEntry zipEntry : supportZipEntriesList) {
                                            //This block executes when the zip entry is not null
                                            if (zipEntry != null) {
                                                String zipEntryName = zipEntry.getName();
                                                //This block executes when the zip entry name is not null
                                                if (zipEntryName != null) {
                                                    /*this block executes when zip entry name
                                                    contains the name and _LOG.TXT in the support archive */
                                                    if (zipEntryName.contains(name)
                                                            && zipEntryName.toUpperCase().contains("_LOG.TXT")) {
                                                        // Every entry whose path contains the prefix
                                                        // (case-sensitive) and whose upper-cased name
                                                        // contains "_LOG.TXT" is read. Several matching logs
                                                        // are therefore appended one after another into the
                                                        // same list.
                                                        try (InputStream inputStream = supportZipFile
                                                            .getInputStream(zipEntry);) {
                                                            //This block executes when the input stream is not null
                                                            if (inputStream != null) {
                                                                BufferedReader reader = new BufferedReader(
                                                                    new InputStreamReader(inputStream,
                                                                        StandardCharsets.UTF_8));
                                                                String line = null;
                                                                // This is the same permission check as in
                                                                // readADUReportFromSupportArchive. A
                                                                // SecurityException ends the scan through the outer
                                                                // catch, and lines already added stay in the list.
                                                                SecurityManager securityPermission = System
                                                                    .getSecurityManager();
                                                                if (securityPermission != null) {
                                                                    securityPermission.checkPermission(
                                                                        new SerializablePermission(
                                                                            "enableSubclassImplementation"));
                                                                }
                                                                /*This block reads the log file line by line
                                                                from the support archive */
                                                                while ((line = reader.readLine()) != null) {
                                                                    // Each line becomes one list element, without its
                                                                    // line terminator.
                                                                    uartLogList.add(line);
                                                                }
                                                                reader.close();
                                                                //This block executes when the input stream is null
                                                            } else {
                                                                LOGGER.info("InputStream variable is null");
                                                            }
                                                        }
                                                    }
                                                    //This block executes when zip entry name is null
                                                } else {
                                                    LOGGER.info("zipEntryName variable is null");
                                                }
                                                //This block executes when zip entry is null
                                            } else {
                                                LOGGER.info("zipEntry variable is null");
                                            }
                                        }
                                        //This block executes when support zip entry list is null
                                    } else {
                                        LOGGER.info("supportZipEntriesList variable is null");
                                    }
                                    //This block executes when support zip entries is null
                                } else {
                                    LOGGER.info("supportZipEntries variable is null");
                                }
                            } catch (IOException | SecurityException exception) {
                                // Failures are printed to standard error instead of the logger,
                                // and the list keeps whatever was added before the failure.
                                exception.printStackTrace();
                            }
                            //This block executes when support file is null
                        } else {
                            LOGGER.info("JCRMAgentParameters.getSimulatorInputFilePath() is null");
                        }
                        //This block executes when display name split length is not equal to 2
                    } else {
                        LOGGER.info("displayNameSplit variable length is not equal to 2");
                    }
                    //This block executes when display name is null
                } else {
                    LOGGER.info("displayName variable is null");
                }
                //This block executes when data is not instance of Node
            } else {
                LOGGER.info("data is not instance of Node");
            }
            //This block executes when selectedNode is null
        } else {
            LOGGER.info("selectedNode is null");
        }
    }

    /* Marks only the selected node as selected in the subtree below the given tree node. */
    private void removeDuplicationSelection(TreeNode treeNode) {
        // Recursive depth-first walk: each descendant equal to selectedNode is marked selected and
        // every other selected descendant is cleared, so only matches of the selection stay
        // selected. selectedNode must be non-null. If a very deep tree causes a
        // StackOverflowError, it is logged and the walk stops.
        try {
            for (TreeNode eachTreeNode : treeNode.getChildren()) {
                if (selectedNode.equals(eachTreeNode)) {
                    eachTreeNode.setSelected(true);
                } else {
                    if (eachTreeNode.isSelected()) {
                        eachTreeNode.setSelected(false);
                    }
                }
                removeDuplicationSelection(eachTreeNode);
            }
        } catch (StackOverflowError stackOverflowError) {
            LOGGER.error("StackOverflowError occured while removing the duplicate selection in the enterprise tree node: "
                + stackOverflowError.getMessage());
        }
    }

    /**
     * This method is used to remove the next navigation.
     * */
    public void removeNextNavigation(int index) {
        // Removes by position; an index outside the list throws IndexOutOfBoundsException to the
        // caller.
        nextNavigationNodeList.remove(index);
    }

    /**
     * This method is used to remove the previous navigation.
     * */
    public void removePrevNavigationNodeList(int index) {
        // Removes by position with the same bounds rule as removeNextNavigation.
        prevNavigationNodeList.remove(index);
    }

    /**
     * This method will render the tab when navigation button is clicked.
     * */
    public void renderFromNavigationButton() {
        // Unlike a tree click, rendering from a navigation button fixes the tab index and adds
        // nothing to the previous navigation list.
        setTabIndexFixed(true);
        setRendering();
    }

    /**
     * This method will render the primefaces tabs from enterprise tree node
     * */
    public void renderFromTabToTree() {
        // Records the current selection with 0 as the second NavigationNode argument, the same
        // value nodeSelected passes, then clears the fixed tab index before setRendering.
        addToPrevNavigationNodeList(new NavigationNode(selectedNode, 0));
        setTabIndexFixed(false);
        setRendering();
    }

    /**
     * This method will retain expanded nodes when there is changes in node.
     * */
    private boolean restoreExpandedView(HashMap<String, TreeNode> prev, HashMap<String, TreeNode> curr) {
        // This is the last fallback of restoreView. A key present in both maps carries expansion
        // and selection from the old tree node to the new one; keys found only in one map are
        // ignored.
        boolean isAnyOneSelected = false;
        //This loop runs over every entry of the current tree node map
        for (Map.Entry<String, TreeNode> currentTreeNodeMapEntry : curr.entrySet()) {
            /*This block executes when the previous tree node map
             * contains the current tree node map entry key */
            if (prev.containsKey(currentTreeNodeMapEntry.getKey())) {
                TreeNode oldobj = prev.get(currentTreeNodeMapEntry.getKey());
                //This block executes when the tree node object is null
                if (oldobj == null) {
                    prev.remove(currentTreeNodeMapEntry.getKey());
                    continue;
                }
                /*This block executes when the tree node object is expanded
                 * or its node is marked as expanded */
                if (oldobj.isExpanded() || (((Node) oldobj.getData()).isNodeExpanded())) {
                    // Either expansion signal on the old node expands the new node and its parent,
                    // and the parent's Node data is marked expanded too. The parent is
                    // dereferenced without a check, so every node in curr needs one.
                    currentTreeNodeMapEntry.getValue().setExpanded(true);
                    TreeNode parentNode = currentTreeNodeMapEntry.getValue().getParent();
                    parentNode.setExpanded(true);
                    ((Node) parentNode.getData()).setNodeExpanded(true);

                }
                //This block executes when the tree node object is selected
                if (oldobj.isSelected()) {
                    // If several old nodes were selected, the last one met in curr's iteration
                    // order becomes selectedNode. HashMap iteration order is unspecified.
                    currentTreeNodeMapEntry.getValue().setSelected(true);
                    selectedNode = currentTreeNodeMapEntry.getValue();
                    isAnyOneSelected = true;
                }
            }
        }
        //This block executes when there is no tree node object selected
        if (!isAnyOneSelected) {
            // When nothing matched, the first child of root becomes the selection, which requires
            // root to have at least one child.
            root.getChildren().get(0).setSelected(true);
            this.selectedNode = root.getChildren().get(0);
        }

        return true;

    }

    /* This method expands every tree node whose node is marked as expanded */
    private void restoreTreeViewOnUpdate(TreeNode tree) {
        //This for loop executes for every tree node in the tree
        for (TreeNode treeNode : tree.getChildren()) {
            // Only expansion is restored here, never collapse: a node already expanded stays
            // expanded even if its data flag is false. The recursion covers the whole subtree, and
            // every node's data must be a Node.
            Node node = (Node) treeNode.getData();
            //This block executes when the node is expanded
            if (node.isNodeExpanded()) {
                treeNode.setExpanded(true);
            }
            //Restore the children recursively
            restoreTreeViewOnUpdate(treeNode);

        }
    }

    /**
     * This method will restore the previous view when there is update in the tree.
     * @param prev the tree nodes before the update, by key
     * @param curr the tree nodes after the update, by key
     * @return always true
     */
    private boolean restoreView(HashMap<String, TreeNode> prev, HashMap<String, TreeNode> curr) {
        // Tries several steps in order. First it restores the selection by key. Failing that, it
        // selects root's first child. On IndexOutOfBoundsException it retries the first child, and
        // as a last step it calls restoreExpandedView.
        try {
            boolean isAnyOneSelected = false;
            //This loop runs over every entry of the current tree node map
            for (Map.Entry<String, TreeNode> currentTreeNodeMapEntry : curr.entrySet()) {
                /*This block executes when the previous tree node map contains
                 * the current tree node map entry key*/
                if (prev.containsKey(currentTreeNodeMapEntry.getKey())) {
                    TreeNode oldobj = prev.get(currentTreeNodeMapEntry.getKey());
                    //This block executes when the tree node object is null
                    if (oldobj == null) {
                        prev.remove(currentTreeNodeMapEntry.getKey());
                        continue;
                    }
                    //This block executes when the tree node object is selected
                    if (oldobj.isSelected()) {
                        // restoreTreeViewOnUpdate(root) runs once per selected match, walking the
                        // whole tree each time. Expansion comes only from the Node data flags, not
                        // from the old tree nodes.
                        currentTreeNodeMapEntry.getValue().setSelected(true);
                        this.selectedNode = currentTreeNodeMapEntry.getValue();
                        restoreTreeViewOnUpdate(root);
                        isAnyOneSelected = true;
                    }
                }
            }
            //This block executes when there is no tree node object selected
            if (!isAnyOneSelected) {
                // For example, if no key of curr is in prev, or none of the matched old nodes was
                // selected, root's first child is selected and the tree is re-expanded from the
                // data flags.
                root.getChildren().get(0).setSelected(true);
                this.selectedNode = root.getChildren().get(0);
                restoreTreeViewOnUpdate(root);
            }
        } catch (IndexOutOfBoundsException e) {
            LOGGER.error(
                "Exception occured while restoring the treeview on update, "
                    + "setting the selected node as enterprise view: " + e.getMessage());
            try {
                root.getChildren().get(0).setSelected(true);
                this.selectedNode = root.getChildren().get(0);
                restoreTreeViewOnUpdate(root);
            } catch (IndexOutOfBoundsException ex) {
                LOGGER.error(
                    "Exception occured while setting the selected node as enterprise view: trying old method"
                        + e.getMessage());
                // The last step restores expansion from the old tree nodes' own state as well as
                // from the data flags, and restores the selection from them.
                restoreExpandedView(prev, curr);
            }
        }
        return true;
    }

    /**
     * The setAduReport method is used to set the
     * ADU Report contents
     *
     * @param aduReport The aduReport variable holds the ADU Report contents
     */
    public void setAduReport(String aduReport) {
        // readADUReportFromSupportArchive also fills this field when the ADU Report tab is
        // entered, so a value set here is replaced on the next successful read.
        this.aduReport = aduReport;
    }

    /**
     * It sets the advanced property tab is active
     *
     * @param advancedPropertyTab This variable is used to sets the advanced property tab is Active, else inactive.
     */
    public void setAdvancedPropertyTab(boolean advancedPropertyTab) {
        this.advancedPropertyTab = advancedPropertyTab;
    }

    /**
     * Sets the advanceStaticsTab.
     *
     * @param advanceStaticsTab The advanceStaticsTab to set.
     */
    public void setAdvanceStaticsTab(boolean advanceStaticsTab) {
        this.advanceStaticsTab = advanceStaticsTab;
    }

    /**
     * Sets the arraysTab.
     *
     * @param arraysTab The arraysTab to set.
     */
    public void setArraysTab(boolean arraysTab) {
        this.arraysTab = arraysTab;
    }

    /**
     * This method sets the summary tab warning value whenever it encounters a transformation status, failed logical device, etc.
     */
    public void setArraySummaryTabWarningIcon() {
        // Reset the warning flag before evaluating the current array
        if (PrimeFaces.current() != null) {
            // Sends false first, so the page sees false unless a check below sends true. The
            // parameter is only added when a PrimeFaces request context exists.
            PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", false);
        }
        // The checks read arraySummaryBean's property lists as they stand at call time.
        ArraySummaryBean arraySummaryBean = (ArraySummaryBean) BackingBean.getBackingBean("arraySummaryBean");
        //Invoking this block when the Array Summary bean is not null
        if (arraySummaryBean != null) {
            //Loop iterates to find status is failed
            for (int arraySettingAndStatusPropertiesCount = 0; arraySettingAndStatusPropertiesCount < arraySummaryBean
                .getDeviceSettingsAndStatusProps().size(); arraySettingAndStatusPropertiesCount++) {
                //Getting the transformationStatus if available
                if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                    .getName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("transformationStatus"))
                    && arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                        .getValue().toString().equalsIgnoreCase("True")
                    && PrimeFaces.current() != null) {
                    // A transformation status property with the value "True" raises the warning
                    // and stops the scan. The property name comes from the localised bundle; the
                    // value is a fixed English literal.
                    PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                    break;
                }
                //Checking the status of the array whether the has initializing logical drive or has failed physical drive
                else if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                    .getName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("status"))) {
                    // Under the status property, any of three values raises the warning, compared
                    // case-insensitively: "Has Initializing Logical Drive", "Has Failed Physical
                    // Drive" or "Failed". Any other status value lets the loop continue.
                    if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                        .getValue().toString().equalsIgnoreCase("Has Initializing Logical Drive")) {
                        if (PrimeFaces.current() != null) {
                            PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                            // The break sits inside the context check, so without a PrimeFaces
                            // context the loop keeps scanning.
                            break;
                        }
                    } else if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                        .getValue().toString().equalsIgnoreCase("Has Failed Physical Drive")) {
                        if (PrimeFaces.current() != null) {
                            PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                            break;
                        }
                    } else if (arraySummaryBean.getDeviceSettingsAndStatusProps().get(arraySettingAndStatusPropertiesCount)
                        .getValue().toString().equalsIgnoreCase("Failed") && PrimeFaces.current() != null) {
                        // If status is failed, then we need to show the warning icon.
                        PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                        break;
                    }
                }
            }
            //To check if snapshot is orphan or not
            for (int arrayDevicePropertiesCount = 0; arrayDevicePropertiesCount < arraySummaryBean.getDeviceProps()
                .size(); arrayDevicePropertiesCount++) {
                // This second check runs even if the first loop already sent true; sending true
                // again has the same effect. The deviceType name is localised, while "Split Mirror
                // Set Backup Orphan" is a fixed literal.
                if (arraySummaryBean.getDeviceProps().get(arrayDevicePropertiesCount).getName()
                    .equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("deviceType"))) {
                    if (arraySummaryBean.getDeviceProps().get(arrayDevicePropertiesCount).getValue().toString()
                        .equalsIgnoreCase("Split Mirror Set Backup Orphan") && PrimeFaces.current() != null) {
                        // An orphaned split mirror backup shows the warning icon.
                        PrimeFaces.current().ajax().addCallbackParam("showSummaryTabWarning", true);
                        break;
                    }
                    // Stops after the first deviceType property even when it is not an orphan
                    // backup, so later deviceType entries are never examined.
                    break;
                }
            }

            //Invoking this block when the Array Summary bean is null
        } else {
            // The callback parameter stays at the false sent at the start of the method.
            LOGGER.error("Array Summary Bean is null");
        }
    }
}
