/*
 * Backs the summary page for one managed RAID system. It builds the property rows, the controller
 * rows and status counts, a free/used-space pie chart, and the agent and SMTP settings. init binds
 * a ManagedSystem and its RaidSystem and, when both exist, loads agent and SMTP data.
 * initSystemProperties then clears and refills the versions, controllersList and ctlrList lists,
 * collects controllers under the selected tree node, and loads agent and SMTP data again unless
 * the host is disconnected. The pie, the four space values and the two chart flags are recomputed
 * by createPieModel from GUIDataModel's size map whenever one of their getters runs with a system
 * bound, while the donut counts, the controller map and showEventDialog follow the tree bean's
 * current selection.
 */
package com.bratavik.maxview.system;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.common.AgentGUIManagerIntf;
import com.ibm.sysmgt.raidmgr.common.EmailRecipientIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPManagerIntf;
import com.ibm.sysmgt.raidmgr.common.SMTPServerInfoIntf;
import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIDataProc;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgent;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentLocal;
import com.ibm.sysmgt.raidmgr.mgtGUI.GUIManagementAgentRemote;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.SimulatedDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.event.EventPanBean;
import com.bratavik.maxview.helper.AlertData;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.ControllerSummaryList;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.primefaces.model.TreeNode;
import org.primefaces.model.chart.PieChartModel;

/**
 * Class Description: This is a helper class for JCRM.
 * 
 * Functions:
 * 1. It'll get the information from the TreeNode and store in the List type.
 * 2. Create a donut model of the controller statuses & return the result list.
 */

public class SystemHelper extends BasicHelper implements IHelper {
	/**
	 * Shared by all instances; supplies localized row labels in initSystemProperties, which also
	 * reads other keys through MaxviewUtil.getMsgNls() directly.
	 */
	private static ResourceBundle messageResource = MaxviewUtil.getMsgNls();
    //the raid data object model
    private RaidSystem raidSystem;
    /**
     * Bound by init or setManagedSystem. agentAndSMTPProperties, getSystemStatus,
     * initSystemProperties and isServerReachable read it, while createDonutModel uses its own
     * local taken from the selected tree node.
     */
    private ManagedSystem managedSystem;
    /**
     * Resolved on each call; every logging site in this class still checks it for null before use.
     */
    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }
    //The list for the different properties,  and need to be initialized 
    private List<Property> versions = new ArrayList<Property>();
    /**
     * One summary per CcodeAdapter found under the selected tree node. initSystemProperties clears
     * and refills it, and init clears it when no system is bound.
     */
    private List<ControllerSummaryList> ctlrList = new ArrayList<ControllerSummaryList>();
    /**
     * One name/status row per CcodeAdapter, filled alongside ctlrList; setControllersList can
     * replace the list object, and later clears act on the replacement.
     */
    private List<Property> controllersList = new ArrayList<Property>();

    /**
     * These SMTP fields and agentProperties are filled only by agentAndSMTPProperties or their
     * setters; on paths that skip loading they keep their earlier values.
     */
    private SMTPServerInfoIntf smtpServerInfoIntf;
    private SMTPManagerIntf smtpManagerIntf;
    private Properties agentProperties;
    private Vector<EmailRecipientIntf> emailList = new Vector<EmailRecipientIntf>();
    /**
     * Read from the agent property agent.enable.smtpServerPort, so it is null when that key is
     * absent.
     */
    private String smtpPort;

     //Data Model for this helper class
    private PieChartModel pieModel;
    /**
     * Scratch reference reused for each row built in initSystemProperties; afterwards it holds
     * whichever row was built last.
     */
    private Property prop;
    /**
     * Part of every key looked up in GUIDataModel's size map; empty when no RaidSystem is bound,
     * so keys then read like used__ followed by the adapter ID.
     */
    private String serverName = "";

	/*
	 * These Variables are the Boolean type Booleans for the enabling the disabling
	 * the outputText view in the system summary page
	 */

	private boolean displaySystemNetworkStatusEvent;
    /**
     * Inside this class only initSystemProperties sets this, and only to true, when the host IP
     * matches the local address outside local-IP mode; this class never sets it back to false.
     */
    public void setDisplaySystemNetworkStatusEvent(boolean displaySystemNetworkStatusEvent) {
        this.displaySystemNetworkStatusEvent = displaySystemNetworkStatusEvent;
    }

    /**
     * Both flags are written by createPieModel: false when the system has no adapters, true
     * otherwise; its catch path leaves them as they were.
     */
    private boolean displayPieChartDataLabel;
    private boolean fillPieChartColor;
    /** Free and used space of the system's controllers, as createPieModel counts them. */
    private Double freeSpaceInDouble;
    private Double usedSpaceInDouble;
    private String freeSpace;
    private String usedSpace;
    /*
    * Constructor of the class.
    */
    public SystemHelper(){

    }
    /**
     * Constructor of the class with the Parameter system
     * @param system the managed system
     */
    public SystemHelper(ManagedSystem system) {
    	// Same as calling init on a fresh instance, so agent and SMTP data are loaded during
    	// construction when the system has a RaidSystem.
    	init(system);
    }
    /**
     * @return the fillPieChartColor
     */
    public boolean isFillPieChartColor() {
        return fillPieChartColor;
    }

    /**
     * @param fillPieChartColor the fillPieChartColor to set
     */
    public void setFillPieChartColor(boolean fillPieChartColor) {
        this.fillPieChartColor = fillPieChartColor;
    }

    /**
     * @return the displayPieChartDataLabel
     */
    public boolean isDisplayPieChartDataLabel() {
        return displayPieChartDataLabel;
    }

    /**
     * @param displayPieChartDataLabel the displayPieChartDataLabel to set
     */
    public void setDisplayPieChartDataLabel(boolean displayPieChartDataLabel) {
        this.displayPieChartDataLabel = displayPieChartDataLabel;
    }

    /**
     * The space getters count the sizes anew (createPieModel); without a system they stay null.
     */
    public Double getFreeSpaceInDouble() {
        if (raidSystem != null) {
            createPieModel();
        }
        return freeSpaceInDouble;
    }

    /**
     * Comes from its own createPieModel pass, so reading free and then used space runs two
     * separate passes over the size map.
     */
    public Double getUsedSpaceInDouble() {
        if (raidSystem != null) {
            createPieModel();
        }
        return usedSpaceInDouble;
    }

    /**
     * Display string from RaidObjectSize.getDisplayStringWithUnit, the same text used in the pie
     * labels; the Double getters give the same amounts via getGigaBytes.
     */
    public String getFreeSpace() {
        if (raidSystem != null) {
            createPieModel();
        }
        return freeSpace;
    }

    public String getUsedSpace() {
        if (raidSystem != null) {
            createPieModel();
        }
        return usedSpace;
    }

    public boolean isDisplaySystemNetworkStatusEvent() {
        return displaySystemNetworkStatusEvent;
    }
    
    /**
     * Loads agent properties, SMTP manager, server info, port and e-mail recipients for the bound
     * managedSystem, picking the route by the type of its data proc. Expects managedSystem to be
     * non-null; init calls it only when both systems are bound. A RemoteException from any remote
     * call is logged and ends loading, so fields set before the failure keep their new values and
     * the rest keep their old ones.
     */
    private void agentAndSMTPProperties() {
        //get AgentProperties
    	AgentGUIManagerIntf agentGUIManagerIntf;
        try {
            // Fetched before the data proc check but used only on the GUIDataProc branch.
            GUIManagementAgent agent = managedSystem.getGUIManagementAgent();

			// Only GUIDataProc, RedfishAdapterDataProc and SimulatedDataProc systems are handled. Any other data proc
			// leaves the SMTP fields as they were.
			if (managedSystem.getDataProc() instanceof GUIDataProc) {
				// An invalid data proc stored under the GUI field "dp" stops loading at once; a
				// missing tree system or missing field is only logged and loading goes on.
				RaidSystem raidSystemForTree = managedSystem.getRaidSystemForTree();
				if (raidSystemForTree != null) {
					Object guiField = raidSystemForTree.getGUIfield("dp");
					if (guiField != null) {
						if (!((GUIDataProc) guiField).isDataprocValid()) {
							// If the dataproc is invalid, return without doing
							// anything more.
							return;
						}
					} else {
						if (getLogger() != null) {
							getLogger().error(new Object[]{"getGUIfield() is returning null"});
						}
					}
				} else {
					if (getLogger() != null) {
						getLogger().error(new Object[]{"managedSystem.getRaidSystemForTree() is returning null"});
					}
				}
            	
            	// Only a remote agent is handled here; with any other agent on a GUIDataProc
            	// system nothing further is loaded.
            	if(agent instanceof GUIManagementAgentRemote){
	                agentGUIManagerIntf = ((GUIManagementAgentRemote) agent).getAgentGUIManager(); 
	                
	                if (agentGUIManagerIntf != null) {
	                    // The agent properties arrive through a named remote method call and are
	                    // cast to Properties; the SMTP port below is read from them.
	                    agentProperties = (Properties) agentGUIManagerIntf.invokeMethod("getAgentProperties", null);
	                    //get smtpServer info
	                    SMTPManagerIntf smtpMgr;
	                     
	                    if (agent instanceof GUIManagementAgentRemote) {
	                    	smtpMgr = ((GUIManagementAgentRemote) agent).getSMTPManager();
		                   
		                    if(smtpMgr != null){
		                        // Manager, server info, port and recipients are set together only
		                        // when the manager is non-null, so a missing manager leaves all
		                        // four unchanged.
		                        setSmtpManagerIntf(smtpMgr);
		                        setSmtpServerInfoIntf(smtpMgr.getSMTPServerInfo());
		                        setSmtpPort(agentProperties.getProperty("agent.enable.smtpServerPort"));
		                        setEmailList(smtpMgr.getEmailRecipientList());
		                    }	                    	
	                    }
	                }
		    	}
            }
            else if(managedSystem.getDataProc() instanceof RedfishAdapterDataProc || managedSystem.getDataProc() instanceof SimulatedDataProc){
                // On the Redfish and simulator paths the agent is expected to be the local implementation, and
                // the agent properties come straight from its GUI manager.
                GUIManagementAgentLocal localagent = (GUIManagementAgentLocal)managedSystem.getGUIManagementAgent();
                // On this path the local GUI manager returns the Properties object directly, with
                // no remote call.
                if (localagent != null) {
                    agentProperties = localagent.getAgentGUIManager().getAgentProperties();
                    SMTPManagerIntf smtpMgr;
                    smtpMgr = localagent.getSMTPManager();
                    
                    if(smtpMgr != null){
                        setSmtpManagerIntf(smtpMgr);
                        setSmtpServerInfoIntf(smtpMgr.getSMTPServerInfo());
                        setSmtpPort(agentProperties.getProperty("agent.enable.smtpServerPort"));
                        setEmailList(smtpMgr.getEmailRecipientList());
                    }
                    
                }
            }
            
        } catch (RemoteException e) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"Got the exception in the agentAndSMTPProperties()"});
            }
        }
    }

    /**
     * Re-renders an alert date string: the text is parsed with pattern "EEE MMM d k:m:s z yyyy" in
     * JCRMUtil's locale and formatted back with the same pattern, where k is hour of day 1-24 and
     * single-letter fields print without padding. Text that does not match, or a pattern or locale
     * error, is logged and returned unchanged.
     */
    public String convertDateTime(String dateTime){
        DateFormat formatter = null;
        // Sets the JVM-wide default locale; the output formatter is built without an explicit
        // locale, so its day, month and zone names follow JCRMUtil's locale through this default.
        Locale.setDefault(JCRMUtil.getLocale());
        formatter = new SimpleDateFormat ("EEE MMM d k:m:s z yyyy", JCRMUtil.getLocale());
        Date convertedDate = null; 
        try {
            // parse reads from the start of the string and may stop before its end, so trailing
            // text does not cause a ParseException.
            convertedDate = formatter.parse(dateTime);
            String dateString = new SimpleDateFormat("EEE MMM d k:m:s z yyyy").format(convertedDate);    
            dateTime = dateString;
        }catch (ParseException|IllegalArgumentException pe) {
            if (getLogger() != null) {
                getLogger().error(new Object[]{"Unable to get the proper date format from the locale"});
            }
            return dateTime;
        } 
        return dateTime;
        
    }
    
    /**
     * Counts the controllers of the system behind the tree's selected node by highest severity and
     * returns them as [optimal, warning, critical, controllers]. For example severities 1, 3, 4
     * and 5 give [1, 1, 1, 4]: severity 5 falls in no bucket but still counts as a controller.
     * With no tree system the list is empty; after a listed exception it holds the counts reached
     * so far.
     */
    public List<Integer> createDonutModel(){
        int optimalCount = 0;
        int errorCount = 0;
        int warningCount = 0;
        int controllerCount = 0;
        List<Integer> donutModel = new ArrayList<Integer>();
        try {
            EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
            // Reads the selected tree node instead of the bound managedSystem; a selection that
            // holds something other than a ManagedSystem raises ClassCastException, handled by the
            // catch below.
            ManagedSystem managedSystem = (ManagedSystem)((Node) treeBean.getSelectedNode().getData()).getRaidObject();
            RaidSystem currentRaidSystem = managedSystem.getRaidSystemForTree();
            if(currentRaidSystem != null){
                // The loop variable doubles as the controller count; a null adapter breaks out
                // early, so the fourth entry is then the index of that null rather than
                // getAdapterCount().
                for (controllerCount = 0; controllerCount < currentRaidSystem.getAdapterCount(); controllerCount++) {
                    // An adapter that is not a CcodeAdapter raises ClassCastException, which ends
                    // the loop and lands in the catch with the partial counts.
                    CcodeAdapter adapter = (CcodeAdapter) currentRaidSystem.getAdapter(controllerCount);
                    if (adapter == null) {
                        break;
                    }
                    int severity = adapter.getHighestSeverity();
                    // 1 = optimal, 2/3 = warning, 4 = critical
                    if (severity == 1) {
                        optimalCount++;
                    }else if (severity == 3 || severity == 2) {
                        warningCount++;
                    }else if (severity == 4) {
                        errorCount++;
                    }       
                }
                donutModel.add(optimalCount);
                donutModel.add(warningCount);
                donutModel.add(errorCount);
                donutModel.add(controllerCount);    
            }
            else{
                if (getLogger() != null) {
                    getLogger().error(new Object[]{"managedSystem.getRaidSystemForTree() is returning null"});
                }
            }
        }
        catch (UnsupportedOperationException|ClassCastException|IllegalArgumentException e){
            if (getLogger() != null) {
                getLogger().error(new Object[]{"Error while displaying Controller(s) status ", e});
            }
            // The list is still empty here because the adds in the try block come only after the
            // loop, so the same four-entry layout is built without duplicates.
            donutModel.add(optimalCount);
            donutModel.add(warningCount);
            donutModel.add(errorCount);
            donutModel.add(controllerCount);
        }
        return donutModel;
    }

    /**
     * Rebuilds the used/free pie from GUIDataModel.getSizeData(), keyed per adapter as used_,
     * unused_ or total_ plus serverName, "_" and the adjusted ID, and stores the same totals in
     * the four space fields. Expects raidSystem to be non-null; the public getters call it only
     * then. Each size is cut, not rounded, to three decimals before it is summed.
     */
    public void createPieModel(){
        try{
            pieModel = new PieChartModel();
            // These style settings are repeated in the catch block so the fallback pie has the
            // same look; "ext" is the name passed as the chart's extender.
            pieModel.setSeriesColors("a6acaf, 3498db");
            pieModel.setShowDataLabels(true);
            pieModel.setShowDatatip(false);
            pieModel.setShadow(false);
            pieModel.setLegendPosition("s");
            pieModel.setExtender("ext");
            // used and unused are totals over all adapters; unusedOfOneController holds the
            // current adapter's free size and is reset to 0.0 whenever its key is absent.
            Double used = new Double(0.0);
            Double unused = new Double(0.0);
            Double total;
            Double unusedOfOneController = 0.0;
            String usedKey = "";
            String unusedKey = "";
            String totalKey = "";
            String unusedStr;
            
            for(int i=0; i<raidSystem.getAdapterCount(); i++)
            {
                Adapter adapter = raidSystem.getAdapter(i);
            
                // A null adapter stops the walk, so adapters after it are not counted.
                if(adapter == null)
                {
                    break;
                }
                
                usedKey= "used_" + serverName + "_" + adapter.getAdjustedID();
                unusedKey= "unused_" + serverName + "_" + adapter.getAdjustedID();
         
                // Where supports(203) is true, used space is total minus free: total 100.12345 is
                // cut to 100.123, free 40.5 stays 40.5, and 59.623 is added to used. Other
                // adapters add their used_ entry directly, or nothing when it is absent.
                if(adapter.supports(203))
                {
                    totalKey = "total_" + serverName + "_" + adapter.getAdjustedID();
                    // A missing total key counts as 0.0.
                    total = GUIDataModel.getSizeData().get(totalKey);
                    if(total == null)
                    {
                        total = 0.0;
                    }
                    //Limit the precision to 3 decimal places
                    String tempStr = Double.toString(total);
                    // Cuts the string to three decimals: Double.toString(12.34567) is "12.34567",
                    // the dot is at index 2, 8 - 2 = 6 > 4, so substring(0, 6) gives "12.345".
                    // Values with three or fewer decimals pass unchanged; a cut string that does
                    // not parse back raises NumberFormatException, handled by the catch that
                    // builds an empty pie.
                    if(tempStr.contains(".") && (tempStr.length() - tempStr.indexOf(".")) > 4)
                    {
                        tempStr = tempStr.substring(0, tempStr.indexOf(".") + 4);
                    }
                    total = Double.valueOf(tempStr);                    
                    if(GUIDataModel.getSizeData().containsKey(unusedKey))
                    {
                        unusedStr = Double.toString(GUIDataModel.getSizeData().get(unusedKey));
                        tempStr = unusedStr;
                        if(unusedStr.contains(".") && (unusedStr.length() - unusedStr.indexOf(".")) > 4)
                        {
                            tempStr = unusedStr.substring(0, unusedStr.indexOf(".") + 4);
                        }
                        unusedOfOneController = Double.valueOf(tempStr);
                    } else
                    {
                        unusedOfOneController = 0.0;
                    }
                    // Only total minus free goes into used here; the free part is added to unused
                    // by the block below.
                    used += total - unusedOfOneController;
                }else if(GUIDataModel.getSizeData().containsKey(usedKey))
                {
                    double usedTemp = GUIDataModel.getSizeData().get(usedKey);
                    String tempStr = Double.toString(usedTemp);
                    if(tempStr.contains(".") && (tempStr.length() - tempStr.indexOf(".")) > 4)
                    {
                        tempStr = tempStr.substring(0, tempStr.indexOf(".") + 4);
                    }
                    usedTemp = Double.valueOf(tempStr);
                    used +=  usedTemp;
                }
                
                // This block runs for both kinds of adapter, so each adapter's free space is
                // counted once whichever way its used space was derived.
                if(GUIDataModel.getSizeData().containsKey(unusedKey))
                {
                    double unusedTemp = GUIDataModel.getSizeData().get(unusedKey);
                    String tempStr = Double.toString(unusedTemp);
                    if(tempStr.contains(".") && (tempStr.length() - tempStr.indexOf(".")) > 4)
                    {
                        tempStr = tempStr.substring(0, tempStr.indexOf(".") + 4);
                    }
                    unusedTemp = Double.valueOf(tempStr);
                    unused +=  unusedTemp;
                }
            }
            // With no adapters the pie shows a fixed 100/0 split with plain labels and both flags
            // off; the space fields below then come out from zero because used and unused stayed
            // 0.0.
            if(raidSystem.getAdapterCount() == 0)
            {
                pieModel.set("Free Space", 100.0);
                pieModel.set("Used Space", 0.0);
                displayPieChartDataLabel = false;
                fillPieChartColor = false;
            }else
            {
                // Labels carry the formatted size in parentheses while the slice value stays the
                // raw sum; both sums are multiplied by 1024 before RaidObjectSize formats them.
                pieModel.set("Free Space (" + (new RaidObjectSize(unused*1024)).getDisplayStringWithUnit() +  ")", unused);
                pieModel.set("Used Space (" + (new RaidObjectSize(used*1024)).getDisplayStringWithUnit() +  ")", used);
                displayPieChartDataLabel = true;
                fillPieChartColor = true;
            }
            // The Double fields come from getGigaBytes and the String fields from
            // getDisplayStringWithUnit, on the same scaled sums as the labels.
            freeSpaceInDouble = new RaidObjectSize(unused * 1024).getGigaBytes();
            usedSpaceInDouble = new RaidObjectSize(used * 1024).getGigaBytes();
            freeSpace = new RaidObjectSize(unused * 1024).getDisplayStringWithUnit();
            usedSpace = new RaidObjectSize(used * 1024).getDisplayStringWithUnit();
        } catch(IndexOutOfBoundsException | NumberFormatException e) {
            // Reached from an IndexOutOfBoundsException in getAdapter or a NumberFormatException
            // from a cut string; the pie becomes a 0/0 chart, while the space fields and display
            // flags keep their previous values.
            if (getLogger() != null) {
                getLogger().error(new Object[]{"Unable to create the system pie chart: " + e});
            }
            //create an empty pie
            pieModel = new PieChartModel();
            pieModel.setSeriesColors("a6acaf, 3498db");
            pieModel.setShowDataLabels(true);
            pieModel.setShowDatatip(false);
            pieModel.setShadow(false);
            pieModel.setLegendPosition("s");
            pieModel.setExtender("ext");
            pieModel.set("Free Space", 0);
            pieModel.set("Used Space", 0);
        }
    }
    
    /**
     * Traverses the tree to find all the Controllers.
     * 
     * @param node The root node of this particular source subtree 
     * @param list The list, which eventually gets filled up with
     * 			the controller nodes 
     */
    private void findControllers (TreeNode node, LinkedList<Node> list) {
        
        if ((node == null) || (node.getChildCount() == 0)) {
            return;
        }        

        // Only nodes typed "Controller" whose data holds an Adapter are collected; the recursion
        // below still searches their children, parent first and then children in order, so the
        // list follows tree order.
        if (node.getType().equals("Controller")) {
            Node treeNode = (Node) node.getData();
            if (treeNode.getRaidObject() instanceof Adapter) {
            	// If this is a controller node then add it to the list
                list.addLast(treeNode);
            }            
        }        
        List<TreeNode> children = node.getChildren();

        // For each of the children call findControllers recursively 
        for (TreeNode child : children) {            
            findControllers(child, list);
        }
    }
    
    /**
     * Returns a new, empty Properties whose defaults are agentProperties: getProperty falls back
     * to the agent values, but keySet and size see only entries put into the returned object, and
     * such puts do not change agentProperties.
     */
    public Properties getAgentProperties() {
        return new Properties(agentProperties);
    }
    
    
    /**
     * Gets controller map. This retrieves all the controller nodes
     * under the selected tree node. They are kept in a LinkedList.
     * 
     * @return The list of controller nodes
     */    
    public LinkedList<Node> getControllerMap() {
        
        // Find the selectedNode first
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        // The search starts from the selected tree node, so the result depends on the current
        // selection rather than on the bound managedSystem.
        TreeNode selectedNode = treeBean.getSelectedNode();
        
        LinkedList<Node> list = new LinkedList<Node>();        
        findControllers(selectedNode, list);        
        return list;
    }

    public List<Property> getControllersList() {
        // Read-only view, so the page sees rows added later by initSystemProperties.
        return Collections.unmodifiableList(controllersList);
    }

    public List<ControllerSummaryList> getCtlrList() {
        // Returns the list itself, unlike the read-only views of the other two lists.
        return ctlrList;
    }

    public List<Integer> getDonutModel() {
        // Recomputes the counts from the tree selection on every call.
        return createDonutModel();
    }

    @SuppressWarnings("unchecked")
    public Vector<EmailRecipientIntf> getEmailList() {
    	// Shallow copy: the recipient objects are shared, but adding or removing through the
    	// result leaves the stored vector unchanged.
    	return (Vector<EmailRecipientIntf>) emailList.clone();
    }

     public ManagedSystem getManagedSystem() {
        return managedSystem;
    }
    
    public PieChartModel getPieModel() {
        // With a system set, the pie is rebuilt on every call, which also updates the two display
        // flags read by the page.
        if (raidSystem != null) {
            createPieModel();
        } else if (pieModel == null) {
            pieModel = new PieChartModel();
        }
        return pieModel;
    }

    public SMTPManagerIntf getSmtpManagerIntf() {
        return smtpManagerIntf;
    }

    public String getSmtpPort() {
        return smtpPort;
    }

    public SMTPServerInfoIntf getSmtpServerInfoIntf() {
        return smtpServerInfoIntf;
    }
    
    /**
     * Maps a severity code to its label. An unreachable system shows "Not reachable" whatever the
     * code, 2 and 3 both read "Warning", and codes outside 1-6 give an empty string; a null
     * managedSystem skips the reachability test.
     */
    private String getSystemStatus(int status) {
        String statusStr = "";
        if(managedSystem != null && !managedSystem.isReachable())
        {
            statusStr = "Not reachable";
        }else if(status == 1) {
              statusStr = "Optimal";
          }else if (status == 2) {
              statusStr = "Warning";
          }else if (status == 3) {
              statusStr = "Warning";
          }else if (status == 4) {
              statusStr = "Critical";
          }else if (status == 5) {
              statusStr = "System";
          }else if (status == 6) {
              statusStr = "Unknown";      
          }

          return statusStr;

    }
    
    
    public List<Property> getVersions() {
    	// Callers get a read-only view of the list itself, so rows added by initSystemProperties
    	// show up in it.
    	return versions == null ? new ArrayList<Property>() : Collections.unmodifiableList(versions);
    }

    /**
     * Binds the system and resets the pie to an empty model; raidSystem is refreshed from
     * getRaidSystemForTree only when managedSystem is non-null. When either system is missing the
     * three row lists are cleared; otherwise agent and SMTP data are loaded, and the rows wait for
     * initSystemProperties.
     */
    public void init(ManagedSystem managedSystem) {
        this.managedSystem = managedSystem;
        if (managedSystem != null) {
            raidSystem = managedSystem.getRaidSystemForTree();
        }
        if (raidSystem == null) {
            serverName = "";
        } else {
            serverName = raidSystem.getServerName();
        }

        pieModel = new PieChartModel();
        if(managedSystem == null || raidSystem == null) {
            versions.clear();
            ctlrList.clear();
            controllersList.clear();
        } else {
            agentAndSMTPProperties();
        }       
    }
    
    /**
     * Rebuilds the summary rows for the bound system in page order, then the controller lists,
     * then agent and SMTP data; expects init to have bound both managedSystem and raidSystem. A
     * missing message key, a bad cast or another listed exception is logged and ends the build,
     * leaving the rows made so far, and the factory swap for SYSTEM runs on every exit.
     */
    public void initSystemProperties() {
        PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

        try {
            // All three lists are emptied first, so calling this again does not duplicate rows.
            versions.clear();
            ctlrList.clear();
            controllersList.clear();
            prop =  propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
            prop.setName(messageResource.getString("status") + " ");
            // Status comes from the system's highest severity through getSystemStatus, so an
            // unreachable system shows "Not reachable".
            prop.setValue(getSystemStatus(managedSystem.getHighestSeverity()));
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("systemSummaryStatusToolTip").toString());
            versions.add(prop);

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
            prop.setName(messageResource.getString("systemName") + " ");
            prop.setValue(raidSystem.getServerName());
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("systemSummaryNameToolTip").toString());
            versions.add(prop);

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
            prop.setName(messageResource.getString("ipAdd") + " ");
            // The IP row prefers the host IP; a null or empty IP shows "Not Available" for an
            // unreachable system and the localized local-IP label otherwise.
            if(raidSystem.getHostIP() != null && !raidSystem.getHostIP().equals("") && raidSystem.getHostIP().length()>0){
                prop.setValue(raidSystem.getHostIP());
            } else if  (!managedSystem.isReachable() ) {
                prop.setValue("Not Available");
            } else {
                prop.setValue(messageResource.getString("localIP"));
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("systemSummaryIPToolTip").toString());
            versions.add(prop);

            // The network status notice is turned on when, outside local-IP mode, the host IP
            // equals this machine's address, compared ignoring case.
            if (!ServerFacade.getInstance().isLocalIPMode() && raidSystem.getHostIP() != null
                    && raidSystem.getHostIP().equalsIgnoreCase(JCRMUtil.getLocalIpAddress())) {
                setDisplaySystemNetworkStatusEvent(true);

            }


            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
            prop.setName(messageResource.getString("osType") + " ");
            String operationSystem =  raidSystem.getOperatingSystem();
        
            // A null or empty OS name is shown as "Unknown".
            if (operationSystem == null || operationSystem.length() == 0) {
            operationSystem = "Unknown";
            }

            prop.setValue(operationSystem);
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("systemSummaryOsTypeToolTip").toString());
            versions.add(prop);

            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
            prop.setName(messageResource.getString("noOfControllers") + " ");
            // An unreachable system shows "Not Available"; otherwise the row shows
            // getAdapterCount().
            if (!managedSystem.isReachable()) {
                prop.setValue("Not Available");
            } else {
                prop.setValue(String.valueOf(raidSystem.getAdapterCount()));
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("systemSummaryNumberOfControllersToolTip").toString());
            versions.add(prop);

            //Communication protocol used to reach the system (2 = Redfish)
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
            prop.setName(MaxviewUtil.getMsgNls().getString("communciationProtocol"));
            // Any communication path other than REMOTE is labelled "SMI-S".
            if(managedSystem.getCommunicationPath() == ManagedSystem.REMOTE){
                prop.setValue("Redfish");
            }
            else{
                prop.setValue("SMI-S");
            }
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("communicationProtocolToolTip"));
            versions.add(prop);
            
            // The port row is added only for non-ESXi logins, so the number of rows depends on the
            // login type.
            if(managedSystem.getLoginInfo().isRedfishESXI() == false)
            {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
                prop.setName(MaxviewUtil.getMsgNls().getString("port"));
                prop.setValue(String.valueOf(managedSystem.getLoginInfo().getPort()));
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("redfishServerPortToolTip").toString());
                versions.add(prop);
            }


            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
            // The version label is the Redfish one for REMOTE paths and for ESXi logins on other
            // paths; only non-ESXi logins on other paths get the CIM server label.
            if(managedSystem.getCommunicationPath() == ManagedSystem.REMOTE)
            {
                prop.setName(messageResource.getString("redfishServerVersion"));
            } else{
                if(managedSystem.getLoginInfo().isRedfishESXI() == false)
                {
                    prop.setName(messageResource.getString("cimServerVersion"));   
                }
                else
                {
                    prop.setName(messageResource.getString("redfishServerVersion"));
                }
            }
            
            RaidSystem raidSystemForTree = getManagedSystem().getRaidSystemForTree();
            if(raidSystemForTree != null) {
                // A null or empty build version falls back to JCRM_USER_VERSION; when the tree
                // system is null the row is still added with only its name and tooltip set.
                if(raidSystemForTree.getBuildVersion() != null && !raidSystemForTree.getBuildVersion().isEmpty()) {
                    prop.setValue(raidSystemForTree.getBuildVersion());
                }
                else {
                    prop.setValue(JCRM_USER_VERSION);
                }
            }
            else {
                if (getLogger() != null) {
                    getLogger().error(new Object[]{"getRaidSystemForTree() is returning null"});
                }
            }
            
             prop.setToolTip(MaxviewUtil.getMsgNls().getString("systemSummaryMaxViewVersionToolTip").toString());
             versions.add(prop);

             prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
             prop.setName(MaxviewUtil.getMsgNls().getString("standAloneMode"));
             // The standalone mode row mirrors ServerFacade's local-IP mode as localized enabled
             // or disabled text.
             if(ServerFacade.getInstance().isLocalIPMode()){
                 prop.setValue(MaxviewUtil.getMsgNls().getString("enabled"));
             }else{
                 prop.setValue(MaxviewUtil.getMsgNls().getString("disabled"));
             }
             prop.setToolTip(MaxviewUtil.getMsgNls().getString("standAloneModeToolTip"));
             versions.add(prop);

             // The OS-log and sound-alarm rows appear only for ESXi logins or REMOTE paths that
             // report a logging level; the null check also keeps the string switch below from
             // receiving null.
             if( (managedSystem.getLoginInfo().isRedfishESXI() || managedSystem.getCommunicationPath() == ManagedSystem.REMOTE)
                     && managedSystem.getSystemOSEventLoggingLevel() != null) {
                // These two rows are built with new Property() instead of through the factory.
                prop = new Property();
                prop.setName(MaxviewUtil.getMsgNls().getString("saveEventstoOSLog"));
                String osEventLoggingLevel = "Error, Warning, Information";
                // Codes "0" to "3" widen from None to all three severities; any other code is
                // shown as "Error".
                switch(managedSystem.getSystemOSEventLoggingLevel()) {
                    case "0":
                        osEventLoggingLevel = "None";
                        break;
                    case "1":
                        osEventLoggingLevel = "Error";
                        break;
                    case "2":
                        osEventLoggingLevel = "Error, Warning";
                        break;
                    case "3":
                        osEventLoggingLevel = "Error, Warning, Information";
                        break;
                    default:
                        osEventLoggingLevel = "Error";
                        break;
                }
                prop.setValue(getManagedSystem().isReachable() ? osEventLoggingLevel : "Not Available");
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemSaveEventsToOSLogToolTip").toString());
                versions.add(prop);

                prop = new Property();
                prop.setName(MaxviewUtil.getMsgNls().getString("soundAlarm"));
                    String systemSoundAlarm;
                    // Boolean.valueOf gives true only for the text "true" in any letter case; null
                    // or any other text shows "Disabled".
                    if (Boolean.valueOf(managedSystem.getSystemSoundAlarm())) {
                        systemSoundAlarm = "Enabled";
                    } else {
                        systemSoundAlarm = "Disabled";
                    }

                prop.setValue(getManagedSystem().isReachable() ? systemSoundAlarm : "Not Available");
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("agentSystemSoundAlarmToolTip").toString());
                versions.add(prop);
             }
            // Controller rows come from the selected tree node, not from raidSystem's adapter
            // list, so they follow the tree selection.
            LinkedList<Node> list = getControllerMap();
            for (Node node: list) {
                Object object = node.getRaidObject();
                if( !(object instanceof Adapter)){
                    continue;
                }else {
                    Adapter adapter = (Adapter)object;
                    if(adapter instanceof CcodeAdapter){
                        CcodeAdapter ccodeAdapter = (CcodeAdapter)adapter;
                        String controllerStatus;
                        // Status codes 1 and 8 to 14 get named labels; every other code, 0
                        // included, is shown as "Optimal".
                        if(adapter.getStatus()== 1){
                            controllerStatus= "Not responding";
                        }else if(adapter.getStatus()== 8) {
                            controllerStatus = "Driver update required";
                        }else if(adapter.getStatus()== 9) {
                            controllerStatus = "Lockup Error";
                        }else if(adapter.getStatus() == 10) {
                            controllerStatus = "PQI Driver Conflict";
                        }else if (adapter.getStatus() == 11){
                            controllerStatus = "Missing Node";
                        }else if(adapter.getStatus() == 12) {
                            controllerStatus = "Powered Off";
                        }else if(adapter.getStatus() == 13) {
                            controllerStatus = "Communication Failed";
                        } else if(adapter.getStatus() == 14) {
                            controllerStatus = "Not Ok";
                        } else{
                            controllerStatus= "Optimal";
                        }

                        
                        // Each CcodeAdapter adds one row to controllersList and one summary to
                        // ctlrList; other adapters are skipped.
                        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.SYSTEM);
                        
                        prop.setName(ccodeAdapter.getDisplayName());
                        
                        prop.setValue(controllerStatus);
                        controllersList.add(prop);
                        
                        ControllerSummaryList controllerSummaryList = null;

                        if (ccodeAdapter != null) {
                            // Where supports(203) is true the BIOS version reads "Not Available";
                            // all other fields match the other branch.
                            if (!ccodeAdapter.supports(203)) {                                                                                             
                                controllerSummaryList = new ControllerSummaryList(adapter, node.getImgURL(), adapter.getDisplayName(),
                                        adapter.getAdapterTypeName(),
                                        controllerStatus, ccodeAdapter.getDisplayFirmwareVersion(), ccodeAdapter.getDisplayBIOSVersion(),
                                        ccodeAdapter.getDisplayDriverVersion(), false, true);
                                
                                controllerSummaryList.setWwn(((CcodeAdapter) adapter).getControllerWWN());
                                ctlrList.add(controllerSummaryList);
                            } else {                         
                                controllerSummaryList = new ControllerSummaryList(adapter, node.getImgURL(), adapter.getDisplayName(),
                                        adapter.getAdapterTypeName(),controllerStatus, ccodeAdapter.getDisplayFirmwareVersion(), "Not Available",
                                        ccodeAdapter.getDisplayDriverVersion(), false, true);
                                controllerSummaryList.setWwn(((CcodeAdapter) adapter).getControllerWWN());
                                ctlrList.add(controllerSummaryList);
                            }
                        }                              
                    }
                }
            }    
            /*
             * Agent and SMTP properties are not fetched for a disconnected server.
             */
            if (GUIDataModel.getDisconnectedHosts().contains(serverName)) {
                // The finally block still runs on this return.
                return;
            }
            agentAndSMTPProperties();
        } catch(UnsupportedOperationException| MissingResourceException |ClassCastException|IllegalArgumentException ex){
           if (getLogger() != null) {
               getLogger().error(new Object[]{"Got the exception in the initSystemProperties()"});
           }
        } finally {
            // Runs on every exit, including the disconnected-host return and logged exceptions.
            propertyObjectFactory.swap(PropertyObjectType.SYSTEM);
        }

    }

    //To check if the managed system server is reachable or not
    public boolean isServerReachable() {
        // With no system bound this reports true.
        if (managedSystem == null) {
            return true;
        } else {
            return managedSystem.isReachable();
        }
    }

    public void setAgentProperties(Properties agentProperties) {
        this.agentProperties = agentProperties;
    }

    public void setControllersList(List<Property> controllersList) {
        // Replaces the list object itself; getControllersList and later initSystemProperties calls
        // work on the new one.
        this.controllersList = controllersList;
    }
    public void setEmailList(Vector<EmailRecipientIntf> emailList) {
        // Stores the given vector itself; getEmailList hands out clones of it.
        this.emailList = emailList;
        
    }
    
    public void setManagedSystem(ManagedSystem managedSystem) {
        // Unlike init, this does not refresh raidSystem, serverName or the agent and SMTP data.
        this.managedSystem = managedSystem;
    }

    public void setRaidSystem(RaidSystem raidSystem) {
        // createPieModel reads adapters from this system but builds size keys from serverName,
        // which only init updates.
        this.raidSystem = raidSystem;
    }

    public void setSmtpManagerIntf(SMTPManagerIntf smtpManagerIntf) {
        this.smtpManagerIntf = smtpManagerIntf;
    }

    public void setSmtpPort(String smtpPort) {
        this.smtpPort = smtpPort;
    }

    public void setSmtpServerInfoIntf(SMTPServerInfoIntf smtpServerInfoIntf) {
        this.smtpServerInfoIntf = smtpServerInfoIntf;
    }

    /**
     * Opens the event log dialog with the system network configuration
     * warning selected.
     */

    public void showEventDialog(ActionEvent event) {
        // All three beans are looked up by name; the dialog is set to the event log page at 650 by
        // 448 with paging buttons turned off.
        DialogBean dialogBean = (DialogBean)BackingBean.getBackingBean("dialogBean");
        EventPanBean eventPanBean = (EventPanBean) BackingBean.getBackingBean("eventPanBean");
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        dialogBean.setSource("com/bratavik/maxview/event/EventLogDialog.xhtml");
        dialogBean.setHeight("448");
        dialogBean.setWidth("650");
        dialogBean.setClosable(true);
        eventPanBean.setEnablePrev(false);
        eventPanBean.setEnableNext(false);
        dialogBean.setContextHelp("eventDialog");

        // Only a ManagedSystem selection picks an alert; for other selections the selected event
        // is left as it was.
        TreeNode selectedNode = treeBean.getSelectedNode();
        Object raidObject = ((Node) selectedNode.getData()).getRaidObject();
        if(raidObject instanceof ManagedSystem) {
            List<AlertData> alerts = eventPanBean.getAlerts();
            for(AlertData data : alerts) {
                // Alerts are matched on the localized network configuration warning text; each
                // match replaces the selected event, so the last match in the list is the one
                // shown.
                if(data.getDesc().equals(JCRMUtil.nls("systemNetworkConfigurationWarningMessage"))) {
                    AlertData alert = new AlertData();
                    alert.setSystem(data.getSystem()); 
                    alert.setSeverity(data.getSeverity()); 
                    alert.setDesc(data.getDesc()); 
                    // The date is re-rendered by convertDateTime and stored as both the display
                    // date and the new date, and the icon is always the warning image whatever the
                    // alert's severity.
                    String dateTime = convertDateTime(data.getDateString());                        
                    alert.setDateTime(dateTime);
                    alert.setSource(data.getSource());
                    alert.setComponent(data.getComponent());
                    alert.setRecommendedAction(data.getRecommendedAction());
                    alert.setNewDate(dateTime);
                    alert.setIntSeverity(data.getIntSeverity());
                    alert.setFilterId(data.getFilterId());
                    alert.setImageName("../resource/images/warning-icon.png");
                    eventPanBean.setSelectedEvent(alert);
                    eventPanBean.updateEventPropertiesTables();
                    eventPanBean.setEnableNext(false);
                    eventPanBean.setEnablePrev(false);
                }
            }
        }
        
    }
    
}
