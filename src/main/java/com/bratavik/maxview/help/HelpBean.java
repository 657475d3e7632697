/*
 * Builds the web addresses of help pages for dialogs, tabs and wizard steps. A table shared by all
 * instances maps a context key to a topic id, and each address is a base ending in index.html?
 * followed by an id. The key is either a literal name or a string fetched from the message bundle.
 * Most setters first run getHelpURLBasedOnControllerFamily, which reads the node selected in the
 * treeBean backing bean and sets helpURLBase by controller family; with no selection the base
 * keeps its previous value. Callers get an id from a key through getHelpId, or cache
 * key-to-address pairs with addContextHelpURLMap. They pass an id to setContextHelpURL and then
 * read the addresses back through the getters.
 */
package com.bratavik.maxview.help;

import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * Instances hold address state for one view: base, default address, current context address and a
 * key cache. The static helpIdMap is written only inside the static initializer, so after class
 * loading every instance reads the same table.
 */
public class HelpBean {
    // Used for fall back scenario (no context help id given).
    private static final String DEFAULT_ID = "GUID-35C4E226-D137-4BAD-8886-606AF183D52E";
    // Mapping of Context help key with Help id
    private static HashMap<String, String> helpIdMap = new HashMap<>();
    // Base url
    private static final String HELP_BASE_URL = "https://onlinedocs.microchip.com/pr/";
    // Default URL
    private String helpURL = "about:blank";
    // Current viable contextHelpURL based on the context key.
    private String contextHelpURL = "about:blank";
    // Help base url common for each id.
    private String helpURLBase = "";
    // Help base url common for each id for smart array.
    private String helpURLBaseSmart = "";
    // Certificate specific help url
    private String certificateContextHelpURL = "about:blank";
    /**
     * Cache from context key to full help address, filled by addContextHelpURLMap with the base in
     * force at each call and emptied by clearContextHelpURLMap; it is read only through
     * getContextHelpURLMap, which hands out a copy.
     */
    private Map<String, String> contextHelpURLMap;
    static {
        // Runs once when the class is loaded. Many keys below are not literals but strings fetched
        // through MaxviewUtil.getMsgNls(), so a caller must look up the resolved string, not the
        // bundle key name. If two resolved keys turn out equal, the later put replaces the earlier
        // id. An exception from any lookup here fails class initialization, and then no HelpBean
        // can be created.
        helpIdMap.put("AddSystemDialog", "GUID-D0D6CEB7-1B5F-46DF-A1D9-7336E245F0A1");
        helpIdMap.put("AddNewSystemDialog", "GUID-82199966-F333-4078-A1BB-F3C07F3B3946");
        helpIdMap.put("DeleteSystemDialog", "GUID-41BB5819-4399-42D0-93AA-5F41C47B62D7");

        // Literal key with a -System suffix, kept apart from the bundle-resolved agent-tab key on
        // the next statement so the two can carry different topic ids.
        helpIdMap.put("contextHelpKeyNotificationDialogAgentTab-System", "GUID-B5972407-D0E6-4B63-96C4-87F439FB11F7"); // Agent
                                                                                                                      // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogAgentTab"), "GUID-C0AB93CF-2473-4811-9D54-173DBCA02939"); // Agent
                                                                                                                                                                 // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogSmtpTab"), "GUID-97C20308-F0BA-4FC6-BBF8-3C0283F8A274"); // Smtp
                                                                                                                                                               // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogEmailTab"), "GUID-5E6E26B4-61BC-4476-A8AC-49730FB48147"); // Email
                                                                                                                                                         // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyNotificationDialogWebTab"), "GUID-6644D1D1-63F2-4E09-84D1-57027E24AAF9"); // Web
                                                                                                                                                     // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("standAloneModeSystemSettingGeneralTabContextHelp"), "GUID-E739A3B8-0C45-41FB-979C-58EE5F1670A9"); // System
                                                                                                                                                               // Settings
                                                                                                                                                               // General
                                                                                                                                                               // Tab
        helpIdMap.put("AddEmailDialog", "GUID-5E6E26B4-61BC-4476-A8AC-49730FB48147"); // Add
        // Email
        // Dialog
        helpIdMap.put("ModifyEmailDialog", "GUID-97C20308-F0BA-4FC6-BBF8-3C0283F8A274"); // modify
        // Email
        // Dialog

        helpIdMap.put("SaveArchieveDialog", "GUID-EEDAE543-79DC-4EBE-A647-43832F2A05FF"); // Save
        // Dialog
        // for
        // controller
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogGeneralTab"), "GUID-F72F25BD-33BF-4E85-9B91-6A522CA8BD38"); // Controller
        // Properties
        // Dialog
        // General
        // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogDataProtectTab"), "GUID-D578050A-8AA0-4DA1-A31E-35678AF75186"); // Data
                                                                                                                                                                 // Protection
                                                                                                                                                                 // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogPowerMngtTab"), "GUID-4C5B7EA6-6BB2-4E23-9D84-63FF8F0E3E49"); // Power
                                                                                                                                                               // Management
                                                                                                                                                               // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogConnectorTab"), "GUID-BBC463B0-2624-4C73-B11E-AB010F093820"); // Connector
                                                                                                                                                               // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogBackplaneTab"), "GUID-30E4B751-FD87-4556-AFE2-5E1FDA7F4EEE"); // Backplane
                                                                                                                                                               // Tab

        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartGeneralTab"), "GUID-61B6C868-F529-4E41-B8CA-CF37FA758F2A"); // Smart
                                                                                                                                                                 // Controller
                                                                                                                                                                 // Propertites
                                                                                                                                                                 // Dialog
                                                                                                                                                                 // General
                                                                                                                                                                 // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartDataProtectTab"), "GUID-D578050A-8AA0-4DA1-A31E-35678AF75186"); // Data
                                                                                                                                                                       // Protection
                                                                                                                                                                       // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogPerformanceTab"), "GUID-AB5B78A8-1986-4879-A6B1-C1E0EC62B242"); // Performance
                                                                                                                                                                       // Tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogCacheTab"), "GUID-BCD391AD-23C9-4B2C-A129-A3472127B994"); // Cache
                                                                                                                                                           // Tab

        helpIdMap.put("SaveConfDialog", "GUID-67BC2CB1-9772-4098-806F-46FBEA01DE82"); // Save
                                                                                      // Configuration
                                                                                      // Dialog
        helpIdMap.put("RestoreConfDialog", "GUID-776BCF1B-246D-4799-AD4C-4706424A170A"); // Restore
                                                                                         // Configuration
                                                                                         // Dialog
        helpIdMap.put("RescanDialog", "GUID-B727B579-40FC-49E8-859C-398821735629"); // Rescan
                                                                                    // Dialog
        helpIdMap.put("RescanDialog-Smart", "GUID-B727B579-40FC-49E8-859C-398821735629"); // Rescan
                                                                                          // Dialog
                                                                                          // for
                                                                                          // Smart
                                                                                          // controller
        helpIdMap.put("ClearConfDialog", "GUID-5EECD79D-1AEB-45D8-8C03-163CDB4E4F33"); // Clear
                                                                                       // Configuration
                                                                                       // Dialog

        helpIdMap.put("DisableMaxCache", "10047"); // Disable MaxCache
                                                   // Dialog
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogGeneralTab"), "GUID-20E15BED-C37A-4DC5-B0E3-C564690B5B17"); // Logical
                                                                                                                                                               // Device
                                                                                                                                                               // Properties
                                                                                                                                                               // Dialog
                                                                                                                                                               // General
                                                                                                                                                               // tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogSmartGeneralTab"), "GUID-099F907A-5B5C-4B71-B51D-1E22B21C2F45"); // Logical
                                                                                                                                                                     // Drive
                                                                                                                                                                     // Propertites
                                                                                                                                                                     // Dialog
                                                                                                                                                                     // for
                                                                                                                                                                     // Smart
                                                                                                                                                                     // [General
                                                                                                                                                                     // Tab]
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogPowerTab"), "10018"); // Logical
        // Device
        // Properties
        // Dialog
        // power
        // tab
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogMaxCacheTab"), "10019"); // Logical Device Properties Dialog MaxCache tab
        // The smart-controller power tab reuses the id of the non-smart power management tab
        // entered above. Many keys in this table share ids this way, and each put holds its own
        // copy of the string, so editing one entry does not change the others.
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrSetPropertiesDialogSmartPowerMngtTab"), "GUID-4C5B7EA6-6BB2-4E23-9D84-63FF8F0E3E49"); // Smart
        // Controller
        // Properties
        // Dialog
        // Power
        // Mngt
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("verifyLD"), "10024"); // VerifyLD
                                                                               // Dialog
        helpIdMap.put("LocateVDDialog", "GUID-6FD8E48F-274D-4C32-9096-7B4372E2D9D8"); // Locate
                                                                                      // VD
                                                                                      // Dialog
        helpIdMap.put("DeleteVDDialog", "GUID-F3FB31EE-9219-4FD9-8B9B-2B76AE01967C"); // Delete
                                                                                      // VD
                                                                                      // Dialog
        helpIdMap.put("EraseVDDialog", "GUID-0BC0E180-AC52-4553-AEC5-B20C13269738"); // Erase
                                                                                     // VD
                                                                                     // Dialog
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesDialogGeneralTab"), "10033"); // Physical
        // Drive
        // Properties
        // Dialog
        helpIdMap.put("ForceOfflineDialog", "GUID-BF9B077A-156E-49F1-B642-FAB4BFF6FA85"); // Force
                                                                                          // Offline
                                                                                          // Dialog
        helpIdMap.put("UnAssignSpareDialog", "10039"); // Unassign Spare
        // Dialog

        helpIdMap.put("UnAssignDedicatedSpareDialog", "10039"); // Unassign
        // Dedicated Spare
        // Dialog
        helpIdMap.put("InitPDDialog", "GUID-E85D7B3C-8645-4A3A-BB80-38F73F9F3EC7"); // Initialize
                                                                                    // PD
                                                                                    // Dialog
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("verifyPD"), "10041"); // Verify
                                                                               // PD
                                                                               // Dialog
        helpIdMap.put("SecureErasePDDialog", "GUID-5D3F2D5A-583A-4D42-9A44-388D664075BD"); // Secure
                                                                                           // Erase
                                                                                           // PD
                                                                                           // Dialog
        helpIdMap.put("SecureErasePDDialog-Smart", "GUID-5D3F2D5A-583A-4D42-9A44-388D664075BD"); // Secure
                                                                                                 // Erase
                                                                                                 // PD
                                                                                                 // Dialog
                                                                                                 // for
                                                                                                 // smart
                                                                                                 // controller
        helpIdMap.put("LocatePDDialog", "GUID-B46E7AC8-AE1E-4CE5-AA86-96A37EEC8AB4"); // Locate
                                                                                      // PD
                                                                                      // Dialog
        helpIdMap.put("LocatePDDialog-Smart", "GUID-B46E7AC8-AE1E-4CE5-AA86-96A37EEC8AB4"); // Locate
                                                                                            // PD
                                                                                            // Dialog
        helpIdMap.put("DeleteJBOD", ""); // Delete JBOD Dialog

        // Same value as the createmaxcache-0 wizard step further down, so this dialog and the
        // first page of that wizard open the same topic.
        helpIdMap.put("AddMaxCacheDialog", "10049"); // Create MaxCache
        // Dialog
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyMaxCacheSetPropertiesDialogGeneralTab"), "10044"); // MaxCache
        // Properties
        // Dialog
        // General
        // tab

        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyMaxCacheSetPropertiesDialogSmartGeneralTab"), "GUID-20E15BED-C37A-4DC5-B0E3-C564690B5B17"); // MaxCache
                                                                                                                                                                         // Properties
                                                                                                                                                                         // Dialog
                                                                                                                                                                         // for
                                                                                                                                                                         // Smart

        helpIdMap.put("LocateMaxCacheDialog", "GUID-9D8C66F5-8263-4A5C-86A1-56792D401D78"); // Locate
                                                                                            // MaxCache
                                                                                            // Dialog
        helpIdMap.put("VerifyMaxCache", "10048"); // Verify MaxCache Dialog
        // The ids of this entry and of LocateMaxCacheDialog are the two that setContextHelpURL
        // compares against and builds from HELP_BASE_URL plus a fixed path. Changing either id
        // here without changing that comparison drops the special handling for it.
        helpIdMap.put("DeleteMaxCacheDialog", "GUID-53BE4F40-A899-488D-AA34-2A61F8320EC9"); // Delete
        // MaxCache
        // Dialog
        helpIdMap.put("DisableWriteCacheDialog", "10047"); // Disable Write Cache
                                                           // Dialog
        helpIdMap.put("createVD-0", "GUID-9B966A92-4BFE-4A5B-A4CF-273A560FF472"); // Create
                                                                                  // Logical
                                                                                  // Drive
                                                                                  // Steps:
                                                                                  // 0
        helpIdMap.put("createVD-1", "10029"); // Create Logical Drive Steps: 1
        // Wizard keys follow the pattern name-step with the step index appended, starting at 0,
        // e.g. createVD-2 is the third page. These values are numeric strings rather than
        // GUID-style ids, but both kinds are appended to the base the same way.
        helpIdMap.put("createVD-2", "10030"); // Create Logical Drive Steps: 2
        helpIdMap.put("createVD-3", "10031"); // Create Logical Drive Steps: 3
        helpIdMap.put("createVD-4", "10032"); // Create Logical Drive Steps: 4

        // All three assign-spare steps point at one topic, so every page of that wizard shows the
        // same help; the assignSp-Smart keys further down reuse this id as well.
        helpIdMap.put("assignSp-0", "GUID-15C8FD7E-17B4-4F7F-83F8-EF66B61AD097"); // Assign
                                                                                  // Spare
                                                                                  // Steps:
                                                                                  // 0
        helpIdMap.put("assignSp-1", "GUID-15C8FD7E-17B4-4F7F-83F8-EF66B61AD097"); // Assign
                                                                                  // Spare
                                                                                  // Steps:
                                                                                  // 1
        helpIdMap.put("assignSp-2", "GUID-15C8FD7E-17B4-4F7F-83F8-EF66B61AD097"); // Assign
                                                                                  // Spare
                                                                                  // Steps:
                                                                                  // 2

        helpIdMap.put("fwUpdate-0", "GUID-52191570-C53B-46D0-8C1C-9972D378400C"); // Firmware
                                                                                  // Update
                                                                                  // Steps:
                                                                                  // 0
        helpIdMap.put("fwUpdate-1", "GUID-1D0813FA-DF1E-4483-8336-FE49EE0A8B63"); // Firmware
                                                                                  // Update
                                                                                  // Steps:
                                                                                  // 1
        helpIdMap.put("fwUpdate-2", "GUID-1D0813FA-DF1E-4483-8336-FE49EE0A8B63"); // Firmware
                                                                                  // Update
                                                                                  // Steps:
                                                                                  // 2
        helpIdMap.put("fwUpdate-3", "GUID-1D0813FA-DF1E-4483-8336-FE49EE0A8B63"); // Firmware
                                                                                  // Update
                                                                                  // Steps:
                                                                                  // 3
        helpIdMap.put("fwUpdate-4", "GUID-ACE1E743-3A10-43CB-BA17-39677321BEA8"); // Firmware
                                                                                  // Update
                                                                                  // Steps:
                                                                                  // 4
        helpIdMap.put("fwUpdate-5", "GUID-ACE1E743-3A10-43CB-BA17-39677321BEA8"); // Firmware
                                                                                  // Update
                                                                                  // Steps:
                                                                                  // 5
        helpIdMap.put("fwUpdate-6", "GUID-ACE1E743-3A10-43CB-BA17-39677321BEA8"); // Firmware
                                                                                  // Update
                                                                                  // Steps:
                                                                                  // 6

        helpIdMap.put("fwUpdate-Smart-0", "GUID-52191570-C53B-46D0-8C1C-9972D378400C"); // Firmware
                                                                                        // Update
                                                                                        // Wizard
                                                                                        // for
                                                                                        // smart
                                                                                        // controller
                                                                                        // Steps:
                                                                                        // 0
        helpIdMap.put("fwUpdate-Smart-1", "GUID-1D0813FA-DF1E-4483-8336-FE49EE0A8B63"); // Firmware
                                                                                        // Update
                                                                                        // Wizard
                                                                                        // for
                                                                                        // smart
                                                                                        // controller
                                                                                        // Steps:
                                                                                        // 1
        helpIdMap.put("fwUpdate-Smart-2", "GUID-1D0813FA-DF1E-4483-8336-FE49EE0A8B63"); // Firmware
                                                                                        // Update
                                                                                        // Wizard
                                                                                        // for
                                                                                        // smart
                                                                                        // controller
                                                                                        // Steps:
                                                                                        // 2
        helpIdMap.put("fwUpdate-Smart-3", "GUID-1D0813FA-DF1E-4483-8336-FE49EE0A8B63"); // Firmware
                                                                                        // Update
                                                                                        // Wizard
                                                                                        // for
                                                                                        // smart
                                                                                        // controller
                                                                                        // Steps:
                                                                                        // 3
        helpIdMap.put("fwUpdate-Smart-4", "GUID-ACE1E743-3A10-43CB-BA17-39677321BEA8"); // Firmware
                                                                                        // Update
                                                                                        // Wizard
                                                                                        // for
                                                                                        // smart
                                                                                        // controller
                                                                                        // Steps:
                                                                                        // 4
        helpIdMap.put("fwUpdate-Smart-5", "GUID-ACE1E743-3A10-43CB-BA17-39677321BEA8"); // Firmware
                                                                                        // Update
                                                                                        // Wizard
                                                                                        // for
                                                                                        // smart
                                                                                        // controller
                                                                                        // Steps:
                                                                                        // 5
        helpIdMap.put("fwUpdate-Smart-6", "GUID-ACE1E743-3A10-43CB-BA17-39677321BEA8"); // Firmware
                                                                                        // Update
                                                                                        // Wizard
                                                                                        // for
                                                                                        // smart
                                                                                        // controller
                                                                                        // Steps:
                                                                                        // 6

        helpIdMap.put("expandVD-0", "GUID-DC3D6AC2-A505-4495-BCCE-C0AD9324DC94");
        // Steps 1 to 3 of the expand wizard share the step-0 id, which is also the value of every
        // expandVD-Smart key below.
        helpIdMap.put("expandVD-1", "GUID-DC3D6AC2-A505-4495-BCCE-C0AD9324DC94");
        helpIdMap.put("expandVD-2", "GUID-DC3D6AC2-A505-4495-BCCE-C0AD9324DC94");
        helpIdMap.put("expandVD-3", "GUID-DC3D6AC2-A505-4495-BCCE-C0AD9324DC94");

        // Steps 0 to 3 of this wizard each have their own value; step 0 matches the
        // AddMaxCacheDialog entry.
        helpIdMap.put("createmaxcache-0", "10049");
        helpIdMap.put("createmaxcache-1", "10050");
        helpIdMap.put("createmaxcache-2", "10051");
        helpIdMap.put("createmaxcache-3", "10052");
        // There is no hyphen before the 2, so this is a separate key; a lookup of createmaxcache-2
        // finds the step entry above, not this one.
        helpIdMap.put("createmaxcache2", "10059"); // for Create MaxCache
                                                   // wizard

        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyVirtualPoolSetPropDlg"), "10060"); // Virtual
                                                                                                         // Pool
                                                                                                         // Properties
                                                                                                         // Dlg
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyVirtualPoolDeleteDlg"), "10061"); // Virtual
                                                                                                        // Pool
                                                                                                        // Delete
                                                                                                        // Dlg

        helpIdMap.put("createvirtualpool-0", "10062");
        // Pool wizard keys run from step 0 to step 2; asking for a step beyond that gets null from
        // the map.
        helpIdMap.put("createvirtualpool-1", "10063");
        helpIdMap.put("createvirtualpool-2", "10064");

        // Property and delete dialogs for virtual volumes resolve their keys from the bundle,
        // while the wizard step keys after them are literals numbered 0 to 4.
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyVirtualVolumeSetPropDlg"), "10065"); // Virtual
                                                                                                            // volume
                                                                                                            // Properties
                                                                                                            // dlg
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyVirtuaVolumeDeleteDlg"), "10067"); // Virtual
                                                                                                         // volume
                                                                                                         // Delete
                                                                                                         // dlg

        helpIdMap.put("createvirtualvolume-0", "10068"); // for Create Virtual
                                                         // Volume wizard
        helpIdMap.put("createvirtualvolume-1", "10069"); // for Create Virtual
                                                         // Volume wizard
        helpIdMap.put("createvirtualvolume-2", "10070"); // for Create Virtual
                                                         // Volume wizard
        helpIdMap.put("createvirtualvolume-3", "10071"); // for Create Virtual
                                                         // Volume wizard
        helpIdMap.put("createvirtualvolume-4", "10072"); // for Create Virtual
                                                         // Volume wizard

        helpIdMap.put("initPD-0", "GUID-78E8ACEF-2E74-4710-88B8-8C61AD79C9F7"); // Initialize
                                                                                // Physical
                                                                                // Device
                                                                                // Wizard
                                                                                // Steps:
                                                                                // 0
        helpIdMap.put("initPD-1", "GUID-78E8ACEF-2E74-4710-88B8-8C61AD79C9F7"); // Initialize
                                                                                // Physical
                                                                                // Device
                                                                                // Wizard
                                                                                // Steps:
                                                                                // 1
        helpIdMap.put("initPD-2", "GUID-78E8ACEF-2E74-4710-88B8-8C61AD79C9F7"); // Initialize
                                                                                // Physical
                                                                                // Device
                                                                                // Wizard
                                                                                // Steps:
                                                                                // 2

        helpIdMap.put("deleteAllLogicalDevices", "10076"); // Delete All
        // Logical
        // Devices dialog
        helpIdMap.put("forceOnlineLogicalDevice", "GUID-D54FA225-2A3D-4561-A62F-7F1C1D571B93"); // Force
        // Online
        // Dialog
        helpIdMap.put("silenceAlarm", "10078"); // Silence Alarm Dialog
        // Event, task-modify, schedule and task-log dialogs use literal keys, so their entries do
        // not depend on the message bundle.
        helpIdMap.put("eventDialog", "GUID-B4B1D6EE-8224-4595-B68D-DD528BD500E0"); // Event
                                                                                   // Dialog
        helpIdMap.put("modifyTaskDialog", "10080"); // Modify Task dialog
        helpIdMap.put("scheduleTask", "10081"); // Schedule Task dialog

        helpIdMap.put("taskLog", "GUID-2F4C6B02-1C0B-496F-9659-E64262396CC3"); // Task
                                                                               // Log
                                                                               // Dialog

        // Wizards for Smart Controller
        helpIdMap.put("createVD-Smart-0", "GUID-9B966A92-4BFE-4A5B-A4CF-273A560FF472"); // Smart
                                                                                        // Create
                                                                                        // Logical
                                                                                        // Drive
                                                                                        // Steps:
                                                                                        // 0
        helpIdMap.put("createVD-Smart-1", "GUID-0088C837-74A9-4855-B61E-BB5B68EF57F8"); // Smart
                                                                                        // Create
                                                                                        // Logical
                                                                                        // Drive
                                                                                        // Steps:
                                                                                        // 1
        helpIdMap.put("createVD-Smart-2", "GUID-1447CEFA-4296-4E65-B46C-C841045C5714"); // Smart
                                                                                        // Create
                                                                                        // Logical
                                                                                        // Drive
                                                                                        // Steps:
                                                                                        // 2
        helpIdMap.put("createVD-Smart-3", "GUID-1447CEFA-4296-4E65-B46C-C841045C5714"); // Smart
                                                                                        // Create
                                                                                        // Logical
                                                                                        // Drive
                                                                                        // Steps:
                                                                                        // 3
        helpIdMap.put("createVD-Smart-4", "GUID-1447CEFA-4296-4E65-B46C-C841045C5714"); // Smart
                                                                                        // Create
                                                                                        // Logical
                                                                                        // Drive
                                                                                        // Steps:
                                                                                        // 4
        helpIdMap.put("createVD-Smart-5", "GUID-1447CEFA-4296-4E65-B46C-C841045C5714"); // Smart
                                                                                        // Create
                                                                                        // Logical
                                                                                        // Drive
                                                                                        // Steps:
                                                                                        // 5

        helpIdMap.put("createmaxcache-Smart-1", "GUID-63496E19-F6A2-4993-BD08-6A405ADD6608");
        // The smart max cache wizard keys start at step 1. There is no createmaxcache-Smart-0, so
        // getHelpId returns null for that step and addContextHelpURLMap would store the base
        // followed by the text null.
        helpIdMap.put("createmaxcache-Smart-2", "GUID-63496E19-F6A2-4993-BD08-6A405ADD6608");
        helpIdMap.put("createmaxcache-Smart-3", "GUID-63496E19-F6A2-4993-BD08-6A405ADD6608");
        helpIdMap.put("createmaxcache-Smart-4", "GUID-63496E19-F6A2-4993-BD08-6A405ADD6608");
        helpIdMap.put("createmaxcache-Smart-5", "GUID-63496E19-F6A2-4993-BD08-6A405ADD6608");

        // Steps 0 to 3 share the id used by the non-smart assignSp keys, so both controller kinds
        // show the same spare-assignment topic.
        helpIdMap.put("assignSp-Smart-0", "GUID-15C8FD7E-17B4-4F7F-83F8-EF66B61AD097");
        helpIdMap.put("assignSp-Smart-1", "GUID-15C8FD7E-17B4-4F7F-83F8-EF66B61AD097");
        helpIdMap.put("assignSp-Smart-2", "GUID-15C8FD7E-17B4-4F7F-83F8-EF66B61AD097");
        helpIdMap.put("assignSp-Smart-3", "GUID-15C8FD7E-17B4-4F7F-83F8-EF66B61AD097");

        // The auto-replace spare wizard has its own topic id, repeated for each of its four steps.
        helpIdMap.put("autoReplaceAssignSp-Smart-0", "GUID-FBAE3544-95EF-4EB2-86F2-1B7FB1DCA1C1");
        helpIdMap.put("autoReplaceAssignSp-Smart-1", "GUID-FBAE3544-95EF-4EB2-86F2-1B7FB1DCA1C1");
        helpIdMap.put("autoReplaceAssignSp-Smart-2", "GUID-FBAE3544-95EF-4EB2-86F2-1B7FB1DCA1C1");
        helpIdMap.put("autoReplaceAssignSp-Smart-3", "GUID-FBAE3544-95EF-4EB2-86F2-1B7FB1DCA1C1");

        // Unassign-spare steps 0 to 3 share one GUID-style id, which differs from the numeric
        // value stored for UnAssignSpareDialog.
        helpIdMap.put("unassignSp-Smart-0", "GUID-99FBEDB6-5054-4013-980D-5F1F31E81C1E");
        helpIdMap.put("unassignSp-Smart-1", "GUID-99FBEDB6-5054-4013-980D-5F1F31E81C1E");
        helpIdMap.put("unassignSp-Smart-2", "GUID-99FBEDB6-5054-4013-980D-5F1F31E81C1E");
        helpIdMap.put("unassignSp-Smart-3", "GUID-99FBEDB6-5054-4013-980D-5F1F31E81C1E");

        // Add-drive here and modify-array below map only step 1, and both use the same id; other
        // step numbers of these wizards have no entry.
        helpIdMap.put("addDrive-Smart-1", "GUID-B7F61D35-BDFD-4E03-8BFF-0DE6CC61962C");

        helpIdMap.put("modifyArray-Smart-1", "GUID-B7F61D35-BDFD-4E03-8BFF-0DE6CC61962C");

        // Only step 1 of the drive-type change wizard is mapped.
        helpIdMap.put("changeDriveType-Smart-1", "GUID-FC3B5A22-2723-4CC0-B4A1-1DBE67680469");

        // Move wizard keys cover steps 0, 3, 4 and 5 only. Steps 1 and 2 have no entry, so a
        // lookup for them returns null and setContextHelpURL would then fall back to DEFAULT_ID.
        helpIdMap.put("moveVD-Smart-0", "GUID-193102FE-0634-4250-80B7-9A76A741E5AA");
        helpIdMap.put("moveVD-Smart-3", "GUID-193102FE-0634-4250-80B7-9A76A741E5AA");
        helpIdMap.put("moveVD-Smart-4", "GUID-193102FE-0634-4250-80B7-9A76A741E5AA");
        helpIdMap.put("moveVD-Smart-5", "GUID-193102FE-0634-4250-80B7-9A76A741E5AA");

        helpIdMap.put("expandVD-Smart-0", "GUID-DC3D6AC2-A505-4495-BCCE-C0AD9324DC94");
        helpIdMap.put("expandVD-Smart-1", "GUID-DC3D6AC2-A505-4495-BCCE-C0AD9324DC94");
        helpIdMap.put("expandVD-Smart-2", "GUID-DC3D6AC2-A505-4495-BCCE-C0AD9324DC94");
        helpIdMap.put("expandVD-Smart-3", "GUID-DC3D6AC2-A505-4495-BCCE-C0AD9324DC94");

        // Configuration wizard step 0 reuses the SaveConfDialog id and steps 1 to 3 reuse the
        // RestoreConfDialog id.
        helpIdMap.put("ctrlConfig-Smart-0", "GUID-67BC2CB1-9772-4098-806F-46FBEA01DE82");
        helpIdMap.put("ctrlConfig-Smart-1", "GUID-776BCF1B-246D-4799-AD4C-4706424A170A");
        helpIdMap.put("ctrlConfig-Smart-2", "GUID-776BCF1B-246D-4799-AD4C-4706424A170A");
        helpIdMap.put("ctrlConfig-Smart-3", "GUID-776BCF1B-246D-4799-AD4C-4706424A170A");

        // Array-level actions: the delete and locate keys here reuse the DeleteVDDialog and
        // LocateVDDialog ids.
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCreateSplitMirrorBackupSmartArray"), "GUID-C4AF286B-36D5-49EA-AD3F-85C844FBE3C9");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyRemirrorSplitBackupSmartArray"), "GUID-858A0C96-ABAF-4961-9DDE-1C666259BC10");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyDeleteSmartArray"), "GUID-F3FB31EE-9219-4FD9-8B9B-2B76AE01967C");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyLocateSmartArray"), "GUID-6FD8E48F-274D-4C32-9096-7B4372E2D9D8");

        // The initial and certificate tabs share an id. The certificate key is also the one
        // getCertificateContextHelpURL resolves again at run time, so it must stay in the table
        // under the same bundle lookup.
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartInitialTab"), "GUID-8D950A84-9582-454B-B26E-7E8C3D05510D");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartCertificateTab"), "GUID-8D950A84-9582-454B-B26E-7E8C3D05510D");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartAccountTab"), "GUID-2CF60598-2836-4FC5-A649-B75D0D7DD40C");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartLoginTab"), "GUID-44DD1D96-1BFD-42C9-89BE-1B0AC9843B4A");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartGeneralTab"), "GUID-78B3A90D-6A99-4C3C-A3BA-ECCC2DAA07C8");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyLogicalSetPropertiesDialogSmartMaxCryptoTab"), "GUID-D33CAB30-2E92-44E3-A44A-FBA9A835B706");

        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyMaxCryptoManageConfigDialogSmartMaxCrypto"), "GUID-858BEE1D-1B1C-4D9B-B849-854CBFDC84C4");
        // Crypto erase reuses the EraseVDDialog id.
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyMaxCryptoCryptoEraseDialogSmart"), "GUID-0BC0E180-AC52-4553-AEC5-B20C13269738");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartMaxCryptoTab"), "GUID-4C604EFE-F4B9-4DB1-93AC-88C266EBA99F");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesDialogSmartGeneralTab"), "GUID-220BC833-D306-4920-91CC-8C0D21A795E9");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceSetPropertiesDialogSmartGeneralTab"), "GUID-B3BFD104-636F-4488-9C4D-9041EA5104CC");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyPhysicalDeviceClearErrorCountersDialogSmartGeneralTab"), "GUID-EEEDFE20-14A6-4D47-901F-908365D89810");

        // Export and import of systems share one id, so both dialogs open the same topic.
        helpIdMap.put("ExportSystemDialog", "GUID-D8EE6B15-9587-448C-A637-A17BE838E0BC");
        helpIdMap.put("ImportSystemDialog", "GUID-D8EE6B15-9587-448C-A637-A17BE838E0BC");

        // Self-encrypting-drive keys, all resolved from the bundle; each has its own id.
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeySmartCtlrEncryptionMethodAndInitialSetUpSEDBasedEncryption"), "GUID-6FFA56CB-5CCA-4D9F-A8FB-E14836EBCDDF");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeySmartCtlrEncryptionSEDBasedEncryptionSetting"), "GUID-4DC80E62-540E-4C51-9AEA-FB487CDF651A");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeySmartCtlrSEDBasedEncryptionOperationOnPhysicalDevice"), "GUID-43FC5BB3-6831-4054-B7E7-FA4D89896FE7");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeySEDPhysicalDeviceSetPropertiesDialogSmartGeneralTab"), "GUID-A95C832C-0D15-4644-B2E3-C3445D37D2F1");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesImportForeignDialogSmartGeneralTab"), "GUID-1DF14292-B190-462B-8A17-9CA2D3C791AC");
        helpIdMap.put(MaxviewUtil.getMsgNls().getString("contextHelpKeyArraySetPropertiesConvertToEncryptDialogSmartGeneralTab"), "GUID-B574B8DD-874C-40F2-AC9A-0423A1C81BF1");

    }

    /**
     * Each instance starts with an empty key cache, the fixed base and helpURL pointing at the
     * default topic. contextHelpURL stays about:blank until setContextHelpURL or
     * setContextHelpURLForSmart runs.
     */
    public HelpBean() {
        contextHelpURLMap = new HashMap<>();
        // Must come before setHelpURL. The family lookup inside setHelpURL leaves the base
        // unchanged when no tree node is selected; in the reverse order helpURL would be built on
        // the empty initial base and hold only DEFAULT_ID.
        setHelpURLBase();
        // Builds helpURL as base plus DEFAULT_ID. This step reads the treeBean backing bean, so
        // that bean must be reachable whenever a HelpBean is constructed.
        setHelpURL();
    }

    /**
     * Uses whatever helpURLBase holds now; the base is not refreshed here, so a caller whose tree
     * selection may have changed should run a refreshing setter first. A key missing from
     * helpIdMap yields the base followed by the text null. Adding the same key twice replaces its
     * address.
     */
    public void addContextHelpURLMap(String key) {
        contextHelpURLMap.put(key, helpURLBase + helpIdMap.get(key));
    }

    /**
     * Empties only this instance's cache; the shared id table is untouched.
     */
    public void clearContextHelpURLMap() {
        contextHelpURLMap.clear();
    }

    /**
     * Refreshes the base from the current tree selection, then appends the id stored under the
     * localized certificate-tab key. The result is written to certificateContextHelpURL, so a
     * value given to setCertificateContextHelpURL lasts only until the next call to this getter.
     */
    public String getCertificateContextHelpURL() {
        getHelpURLBasedOnControllerFamily();
        certificateContextHelpURL = getHelpURLBase() + //
            helpIdMap.get(MaxviewUtil.getMsgNls().getString("contextHelpKeyCtlrEncryptionDialogSmartCertificateTab"));
        return certificateContextHelpURL;
    }

    /**
     * Falls back to helpURL only when contextHelpURL is null or empty, and writes the fallback
     * into the field so later calls return it directly. Since the field starts as about:blank, a
     * fresh instance returns about:blank here, not the default topic.
     */
    public String getContextHelpURL() {
        if ((contextHelpURL == null) || (contextHelpURL.length() < 1)) {
            contextHelpURL = helpURL;
        }
        return contextHelpURL;
    }

    /**
     * Returns a new HashMap filled from the cache, so callers may add or remove entries in the
     * result without affecting the instance.
     */
    public Map<String, String> getContextHelpURLMap() {
        if (contextHelpURLMap == null) {
            return new HashMap<>();
        } else {
            return new HashMap<>(contextHelpURLMap);
        }
    }

    /**
     * Returns the topic id for a context key, or null for an unknown key; the result is the kind
     * of value setContextHelpURL expects as its argument.
     */
    public String getHelpId(String optId) {
        return helpIdMap.get(optId);
    }

    /**
     * Hands out a shallow clone of the shared table, so callers cannot add or remove entries in
     * it. The cast is sound because cloning a HashMap returns a HashMap.
     */
    public HashMap<String, String> getHelpIdMap() {
        if (helpIdMap == null) {
            return new HashMap<>();
        }
        return (HashMap<String, String>) helpIdMap.clone();
    }

    /**
     * Returns the address computed by the last setHelpURL call, which the constructor always
     * makes; it is not recomputed when the tree selection changes.
     */
    public String getHelpURL() {
        return helpURL;
    }

    /**
     * Returns the base as last set; unlike getCertificateContextHelpURL, this does not refresh it
     * from the tree selection.
     */
    public String getHelpURLBase() {
        return helpURLBase;
    }

    /**
     * Sets helpURLBase from the controller family of the selected tree node, in two stages. First
     * it classifies the selection. A controller, or an object on one, is classified by one family
     * name. An enterprise node or system, which can hold several controllers, is classified by
     * three presence flags. Then it picks the base from the name if one was recorded, otherwise
     * from the flag combination. With no selected node it returns without touching helpURLBase.
     */
    private void getHelpURLBasedOnControllerFamily() {
        // ************ Code for getting help url based on controller family
        // starts here ************
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

        // object receives the RAID object of the selected node. The flags record which families
        // are present, and selectedNodeControllerFamily is set only in the branches for a single
        // controller or an object that belongs to one.
        Object object = null;
        boolean isARCController = false;
        boolean isSmartController = false;
        boolean isSmartSWRaidController = false;

        String selectedNodeControllerFamily = null;

        if (treeBean.getSelectedNode() != null) {
            // Assumes the node's data is a Node; any other type makes this cast throw
            // ClassCastException.
            object = ((Node) treeBean.getSelectedNode().getData()).getRaidObject();

            // An enterprise node, whose type is compared with enter ignoring case, carries no RAID
            // object; its family mix is counted across what it contains.
            if ((object == null) && treeBean.getSelectedNode().getType().equalsIgnoreCase("enter")) {
                // For enterprise node,determine the controller family based on
                // the type of controllers available within the systems
                Map<String, Integer> controllerFamilyCount = null;
                // Passes the null object on, as the enterprise node has no RAID object of its own.
                controllerFamilyCount = MaxviewUtil.getControllerFamilyCount(object);

                Set<Entry<String, Integer>> entries = controllerFamilyCount.entrySet();

                // Each entry pairs a family name with a count. A flag is raised when the name
                // matches the localized family name, ignoring case, and the count is above zero; a
                // count of 0 leaves the flag false. Several flags can be true at once, e.g. ARC 2
                // and smart 1 set both isARCController and isSmartController.
                for (Entry<String, Integer> entry : entries) {
                    if (entry.getKey().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("arcControllerFamily").toString()) && (entry.getValue() > 0)) {
                        isARCController = true;
                    }

                    if (entry.getKey().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smartControllerFamily").toString()) && (entry.getValue() > 0)) {
                        isSmartController = true;
                    }

                    if (entry.getKey().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("softwareRaidControllerFamily").toString()) && (entry.getValue() > 0)) {
                        isSmartSWRaidController = true;
                    }
                }
            } else if (object instanceof ManagedSystem) {
                // A managed system is classified the same way as the enterprise node, from its own
                // family counts.
                Map<String, Integer> controllerFamilyCount = null;
                controllerFamilyCount = MaxviewUtil.getControllerFamilyCount(object);
                Set<Entry<String, Integer>> entries = controllerFamilyCount.entrySet();
                for (Entry<String, Integer> entry : entries) {
                    if (entry.getKey().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("arcControllerFamily").toString()) && (entry.getValue() > 0)) {
                        isARCController = true;
                    }

                    if (entry.getKey().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smartControllerFamily").toString()) && (entry.getValue() > 0)) {
                        isSmartController = true;
                    }

                    if (entry.getKey().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("softwareRaidControllerFamily").toString()) && (entry.getValue() > 0)) {
                        isSmartSWRaidController = true;
                    }
                }
            } else if (object instanceof CcodeAdapter) {
                // An adapter that does not report support for 203 is classed as the ARC family.
                if (!((CcodeAdapter) object).supports(203)) {
                    selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("arcControllerFamily").toString();
                    isARCController = true;
                }

                // This test is the complement of the one above, so one of the two blocks runs.
                // Support for 203 marks a smart controller; support for 259 as well narrows the
                // family to software RAID, otherwise the family is the smart family.
                if (((CcodeAdapter) object).supports(203)) {
                    isSmartController = true;

                    // A single controller records one family name. The flags set alongside it are
                    // consulted only when no name was recorded, so here the name alone decides the
                    // base.
                    if (((CcodeAdapter) object).supports(259)) {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("softwareRaidControllerFamily").toString();
                        isSmartSWRaidController = true;
                    } else {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("smartControllerFamily").toString();
                    }
                }
            } else if (object instanceof CcodeArray) {
                // For an array only the 203 case is handled. An array whose adapter lacks 203
                // leaves the family name and every flag unset, so the final else branch applies
                // the default base.
                CcodeArray ccodeArray = (CcodeArray) object;
                if (ccodeArray.getAdapter().supports(203)) {
                    isSmartController = true;

                    if (ccodeArray.getAdapter().supports(259)) {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("softwareRaidControllerFamily").toString();
                        isSmartSWRaidController = true;
                    } else {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("smartControllerFamily").toString();
                    }
                }
            } else if (object instanceof CcodeLogicalDrive) {
                // Logical drives, hard drives and enclosures below are classified through their
                // owning adapter with the same 203 and 259 tests as an adapter node.
                if (!((CcodeLogicalDrive) object).getAdapter().supports(203)) {
                    selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("arcControllerFamily").toString();
                    isARCController = true;
                }

                if (((CcodeLogicalDrive) object).getAdapter().supports(203)) {
                    isSmartController = true;

                    if (((CcodeLogicalDrive) object).getAdapter().supports(259)) {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("softwareRaidControllerFamily").toString();
                        isSmartSWRaidController = true;
                    } else {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("smartControllerFamily").toString();
                    }
                }
            } else if (object instanceof CcodeHardDrive) {
                if (!((CcodeHardDrive) object).getAdapter().supports(203)) {
                    selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("arcControllerFamily").toString();
                    isARCController = true;
                }

                if (((CcodeHardDrive) object).getAdapter().supports(203)) {
                    isSmartController = true;

                    if (((CcodeHardDrive) object).getAdapter().supports(259)) {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("softwareRaidControllerFamily").toString();
                        isSmartSWRaidController = true;
                    } else {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("smartControllerFamily").toString();
                    }
                }
            } else if (object instanceof SESEnclosureDevice) {
                if (!((SESEnclosureDevice) object).getAdapter().supports(203)) {
                    selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("arcControllerFamily").toString();
                    isARCController = true;
                }

                if (((SESEnclosureDevice) object).getAdapter().supports(203)) {
                    isSmartController = true;

                    if (((SESEnclosureDevice) object).getAdapter().supports(259)) {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("softwareRaidControllerFamily").toString();
                        isSmartSWRaidController = true;
                    } else {
                        selectedNodeControllerFamily = MaxviewUtil.getMsgNls().getString("smartControllerFamily").toString();
                    }
                }
            }

            // A recorded family name takes precedence over the flags; the base is chosen by
            // comparing the name, ignoring case, against the three localized family names.
            if (selectedNodeControllerFamily != null) {
                if (selectedNodeControllerFamily.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("arcControllerFamily").toString())) {
                    helpURLBase = "https://onlinedocs.microchip.com/pr/GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";
                }

                if (selectedNodeControllerFamily.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("smartControllerFamily").toString())) {
                    helpURLBase = "https://onlinedocs.microchip.com/pr/GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";
                }

                if (selectedNodeControllerFamily.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("softwareRaidControllerFamily").toString())) {
                    helpURLBase = "https://onlinedocs.microchip.com/pr/GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";
                }
            } else {
                // With no single family, the default base is set first. Every flag combination
                // therefore leaves a base in place, including none set (an unrecognized object
                // type or all counts zero). The branches below then set it again for particular
                // mixes.
                helpURLBase = "https://onlinedocs.microchip.com/pr/GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";

                // Mixed ARC and smart controllers: the base is set again only when software RAID
                // is also present.
                if (isARCController && isSmartController) {
                    if (isSmartSWRaidController) {
                        helpURLBase = "https://onlinedocs.microchip.com/pr/GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";
                    }
                } else if (!isARCController && isSmartController) {
                    if (isSmartSWRaidController) {
                        helpURLBase = "https://onlinedocs.microchip.com/pr/GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";
                    }
                } else if (isARCController && !isSmartController) {
                    helpURLBase = "https://onlinedocs.microchip.com/pr/GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";
                }
            }
        }
        // ************ Code for getting help url based on controller family
        // ends here ************
    }

    /**
     * Sets helpURLBaseSmart to a fixed base and returns it without consulting the tree selection.
     * Apart from setHelpURLBaseSmart, this is the only method here that assigns the field, so
     * getHelpURLBaseSmart returns an empty string until one of them runs.
     */
    public String getHelpURLBaseForSmart() {
        helpURLBaseSmart = "https://onlinedocs.microchip.com/pr/GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";

        return helpURLBaseSmart;
    }

    public String getHelpURLBaseSmart() {
        return helpURLBaseSmart;
    }

    public boolean launchHelp() {
        return true;
    }

    public void setCertificateContextHelpURL(String certificateContextHelpURL) {
        this.certificateContextHelpURL = certificateContextHelpURL;
    }

    /**
     * Takes a topic id, not a context key: pass a value from the table, e.g.
     * setContextHelpURL(getHelpId("DeleteVDDialog")). The base is refreshed from the tree
     * selection first, then the id is appended.
     */
    public void setContextHelpURL(String contextHelpId) {
        getHelpURLBasedOnControllerFamily();

        // A null or empty id falls back to DEFAULT_ID. A lookup miss from getHelpId therefore
        // still gives the default topic rather than an address ending in null.
        if ((contextHelpId == null) || (contextHelpId.length() < 1)) {
            contextHelpId = DEFAULT_ID;
        }

        // With a base ending in index.html? and an id X, the result is that base with X as its
        // query string.
        contextHelpURL = getHelpURLBase() + contextHelpId;
        // The two ids stored for LocateMaxCacheDialog and DeleteMaxCacheDialog are compared
        // ignoring case. For them the address is rebuilt from HELP_BASE_URL and a fixed path,
        // replacing the family-dependent base computed just above.
        if (contextHelpId.equalsIgnoreCase("GUID-9D8C66F5-8263-4A5C-86A1-56792D401D78") || contextHelpId.equalsIgnoreCase("GUID-53BE4F40-A899-488D-AA34-2A61F8320EC9")) {
            contextHelpURL = HelpBean.HELP_BASE_URL + "GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?" + contextHelpId;
        }

    }

    /**
     * Same steps as setContextHelpURL, including the DEFAULT_ID fallback, but without the case for
     * the two max cache ids, so every id is appended to the refreshed base.
     */
    public void setContextHelpURLForSmart(String contextHelpId) {
        getHelpURLBasedOnControllerFamily();

        if ((contextHelpId == null) || (contextHelpId.length() < 1)) {
            contextHelpId = DEFAULT_ID;
        }

        contextHelpURL = getHelpURLBase() + contextHelpId;

    }

    /**
     * Initializes the help url to the default.
     */
    public void setHelpURL() {
        // Refreshes the base before use, so helpURL follows the family of the current tree
        // selection; with nothing selected the existing base is reused.
        getHelpURLBasedOnControllerFamily();
        helpURL = getHelpURLBase() + DEFAULT_ID;
    }

    /**
     * Resets the base to HELP_BASE_URL plus a fixed document path ending in index.html?, so an
     * appended id becomes the query string. The tree selection is not consulted; the next setter
     * that runs the family lookup may set the base again.
     */
    public void setHelpURLBase() {
        helpURLBase = HelpBean.HELP_BASE_URL + "GUID-A735A5E3-4456-4763-9EA6-B7AE0E5FE7E8-en-US-4/index.html?";

    }

    /**
     * The value lasts until the next getHelpURLBaseForSmart call, which overwrites the field with
     * its fixed base.
     */
    public void setHelpURLBaseSmart(String helpURLBaseSmart) {
        this.helpURLBaseSmart = helpURLBaseSmart;
    }

}
