/*
 * Turns the choices in a controller set-properties dialog into Redfish requests for one adapter.
 * The public method reads the dialog bean and the selected tree node's helper, then compares each
 * dialog value with the adapter's current or pending value. Each differing setting goes into one
 * ordered map, and a GUI event code is queued for it. Adapter features and functional mode choose
 * a shorter or a longer set of settings, and each set is sent with one setProperties call.
 * Separate doOperation calls cover cache recovery, statistics reset and connector modes, and a
 * last request may change the controller mode. Results come back in request order, and the names
 * of failed requests go to the communicator.
 */
package com.bratavik.maxview.communicator;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.sas.SASConnector;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.redfishadapter.model.RedfishAdapterDataProc;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.controller.ControllerHelper;
import com.bratavik.maxview.controller.ControllerSummaryBean;
import com.bratavik.maxview.controller.setpropertiescontroller.SetPropertiesControllerDialogBean;
import com.bratavik.maxview.data.GUIDataModel;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

/**
 * This class collects controller property changes from the set-properties dialog bean and applies
 * them through RedfishAdapterDataProc. It then hands the outcome to the ServerCommunicator given
 * at construction.
 */
public class SetRedfishPropertiesController {

	/**
	 * Shared by every instance and obtained once, when the class loads. Every LOGGER call in this
	 * class is at error level, and each one sits in a catch block that handles a failure to queue
	 * a GUI event code. Request and response logging for the Redfish calls goes through
	 * MaxviewUtil instead, so those entries do not appear under this logger.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * This is the request log map. It is a field reused across calls and across sections of this
	 * method, and it is never cleared here. Each log call therefore sees every key put so far,
	 * including keys from earlier sections and earlier calls on the same instance. Keys keep their
	 * first insertion order.
	 */
	private Map<String, Object> loggerPropertyMap = new LinkedHashMap<String, Object>();

	/**
	 * Stores the communicator without a null check and does no other setup. Each call to the main
	 * method reads all its input from the backing beans at the moment it runs, so one instance can
	 * serve many dialog applies. A null communicator fails only when a path reaches its
	 * immediateUpdateControllerProperties call, which happens after that path's property request
	 * has already been sent.
	 */
	public SetRedfishPropertiesController(ServerCommunicator selectedCommunicator) {
		this.communicator = selectedCommunicator;
	}

	/**
	 * This is the target of the immediateUpdateControllerProperties call made at the end of each
	 * property path. In the code shown, only the constructor assigns it, so one instance reports
	 * every apply to the same communicator. The field is declared after the constructor, but Java
	 * initialises fields before the constructor body runs, so the order in the source has no
	 * effect.
	 */
	private ServerCommunicator communicator;

	/**
	 * This builds the changes for one controller from the dialog and sends them through the
	 * Redfish data processor. Each setting is compared with the adapter's current or pending
	 * value, and only differing ones go into the map, so an unchanged dialog normally sends
	 * nothing. Each queued change also queues a GUI event code. The returned list holds every
	 * StorRet collected, and it is empty when nothing was sent.
	 */
	public ArrayList<StorRet> setRedfishPropertiesController(RaidObject ro) {
		// This is passed only as the method-name argument of the request and response call
		// loggers. Every request logged by this method therefore carries the same label, whether
		// it covers the property map, cache recovery, the statistics reset, a connector mode or
		// the controller functional mode. Tell those entries apart by the OperationName or
		// Properties key in the logged map.
		String methodName = "setRedfishPropertiesController";
		// Declared null here and assigned once, below, from the raid system's GUI field. The same
		// reference is used in two ways. It supplies the event arguments (request endpoint,
		// managed system and cached config), and after a cast it is the processor that receives
		// every Redfish request in this method.
		AbstractDataProc dp = null;
		// Accumulates every StorRet this call produces and is what the method returns. On the
		// longer path, doOperation results are added with add and setProperties results with
		// addAll. The mode-change results are appended at the end from a separate list. An apply
		// that sends nothing returns this list empty, not null.
		ArrayList<StorRet> returnValue = new ArrayList<StorRet>();
		BackingBean.getBackingBean("controllerPropBean");
		// This bean is read only in the functional-mode section at the end. There its high-level
		// property rows are scanned for the pending-mode row. A null bean would not fail here. It
		// would fail only when a functionalMode key passes the failure check in that section.
		ControllerSummaryBean controllerSummaryBean = (ControllerSummaryBean) BackingBean
				.getBackingBean("controllerSummaryBean");
		BackingBean.getBackingBean("controllerAdvancedPropertiesBean");
		// The tree's selected node must carry a ControllerHelper. Its labels are the reference
		// values for spare activation, repair policy and notification. It also receives the new
		// controller mode and pending mode labels.
		EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
		// getSelectedNode() must return a tree node whose data is a Node. With no selection, the
		// call chain throws NullPointerException at this line, before any dialog value is read or
		// any request is sent.
		Node selectedNode = ((Node) treeBean.getSelectedNode().getData());
		// The helper is read and written only in the longer path's feature-203 section and in the
		// functional-mode section. The shorter path never uses it. A node whose helper is not a
		// ControllerHelper fails this cast at once, even on the shorter path, because the cast
		// runs before the paths split.
		ControllerHelper helper = (ControllerHelper) selectedNode.getHelper();
		// The processor is reached through ro's adapter and its raid system, so ro must already be
		// attached to both. The value is looked up by the name "dp" and cast without a type check.
		// A missing entry leaves dp null, and dp is later dereferenced directly when event
		// arguments are built and when requests are sent.
		dp = (AbstractDataProc) ro.getAdapter().getRaidSystem().getGUIfield("dp");
		CcodeAdapter codeAdapter = null;
		// The dialog bean supplies every requested value. Most of its string getters are
		// dereferenced directly, so they must not return null except where a null check is shown.
		SetPropertiesControllerDialogBean setControllerPropDlg = (SetPropertiesControllerDialogBean) BackingBean
				.getBackingBean("setPropertiesControllerDialogBean");
		// The data processor stored under "dp" on the raid system must be a
		// RedfishAdapterDataProc. If it is not, this cast throws ClassCastException before any
		// dialog value is read. All requests in this method go through this one processor, both
		// setProperties and doOperation.
		RedfishAdapterDataProc redfishDataProc = (RedfishAdapterDataProc) dp;
		// Everything below dereferences codeAdapter without a check, so ro must be a CcodeAdapter.
		// Any other RaidObject leaves codeAdapter null, and the first feature test dereferences
		// it.
		if (ro instanceof CcodeAdapter) {
			// ro is both the request target and, through this cast, the source of every current
			// and pending value compared against the dialog. The cast does not copy anything, so
			// every comparison reads ro's own state at the time of each getter call.
			codeAdapter = (CcodeAdapter) ro;
		}
		// Collects name-to-value pairs for the one setProperties request of the chosen path. A
		// LinkedHashMap keeps each key where it was first put, so the logged request lists
		// settings in code order, and putting a key again only replaces its value. Values include
		// Integer, Long, Byte, Boolean and String, depending on the setting. Example: putting
		// consistencyCheckMode 1 and later 2 leaves one entry holding 2, in the first position.
		Map<String, Object> properties = new LinkedHashMap<String, Object>();
		// There are two property sets. When feature 190 is supported and the functional mode is 2,
		// only the shorter block below runs. Every other controller takes the longer else branch.
		// Each branch ends with its own setProperties call and its own
		// immediateUpdateControllerProperties call. A setting added to one branch is not picked up
		// by the other.
		if (codeAdapter.supports(190) && codeAdapter.getFuncMode() == 2) {
			// On the shorter path, nothing is collected unless feature 203 is supported and the
			// lower-cased extended name does not contain "thor". When either test fails, neither
			// setProperties nor immediateUpdateControllerProperties runs for this branch. Only the
			// functional-mode handling at the end can then send anything.
			if ((codeAdapter.supports(203))
					&& !(codeAdapter.getExtendedControllerName().toLowerCase().contains("thor"))) {
				// Set only where a power-mode value that differs from the operational mode is put.
				// Together with the survival flag it decides which pairing block, if either, adds
				// the other setting. It must therefore be set only alongside an actual powerMode
				// put.
				boolean powerModeRebootFlag = false;
				// Set only where a survival-mode value that differs from the adapter is put. The
				// pairing block that adds the adapter's current survival mode runs only while this
				// flag is false. An explicit survival choice made in the dialog is therefore never
				// replaced by the adapter's value.
				boolean survivalModeRebootFlag = false;
				// Feature 233 gates power mode. Labels are matched ignoring case in an else-if
				// chain, so at most one code is put. An unknown label, or one that matches the
				// operational mode, leaves the flag false. Example: dialog "balanced" with
				// operational mode 3 puts powerMode 2 and sets the flag. With operational mode 2,
				// nothing happens.
				if (((codeAdapter.supports(233)))) {
					// getPowerMode() on the dialog is dereferenced here without a null check, so
					// the dialog must always supply a label on this path. The choice is compared
					// with getPowerModeOperational, not getPowerMode. A dialog value equal to
					// getPowerMode but different from the operational mode is therefore still
					// sent.
					if (setControllerPropDlg.getPowerMode().equalsIgnoreCase("Minimum Power")) {
						if (codeAdapter.getPowerModeOperational() != 1) {
							properties.put("powerMode", 1);
							powerModeRebootFlag = true;
							// A failure to queue the event is only logged. The property already
							// put in the map stays there and is still sent. Only
							// UnsupportedOperationException, ClassCastException and
							// IllegalArgumentException are caught here. Anything else thrown by
							// the queueing leaves the method before setProperties runs.
							try {
								List<String> eventArgs = new ArrayList<>();
								// Event arguments are positional. The request endpoint always
								// comes first. The managed system's unique ID and the cached
								// config's host IP follow only when those objects exist. A missing
								// managed system shifts the host IP into the second slot, so the
								// list holds one to three strings.
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								// Event 856 is queued for every power-mode change on this path,
								// including the change added by the survival pairing block. The
								// queued entry carries only the endpoint, system ID and host
								// arguments, never the mode number. The chosen mode is visible
								// only in the logged request map.
								GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								// The exception is concatenated into one message string and passed
								// as a one-element Object array, the same form every error call in
								// this method uses. The method then carries on, so the property
								// put above the try block still goes out in the request.
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					} else if (setControllerPropDlg.getPowerMode().equalsIgnoreCase("Balanced")) {
						// Example: dialog "BALANCED" matches ignoring case. With operational mode
						// 1, this puts powerMode 2, sets the power flag and queues 856. Because
						// this is an else-if chain, the "Maximum Performance" test is not
						// evaluated once this branch has been entered, even when the operational
						// mode already equals 2 and nothing is put.
						if (codeAdapter.getPowerModeOperational() != 2) {
							properties.put("powerMode", 2);
							powerModeRebootFlag = true;
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp != null) {
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
								}
								GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					} else if (setControllerPropDlg.getPowerMode().equalsIgnoreCase("Maximum Performance")) {
						if (codeAdapter.getPowerModeOperational() != 3) {
							properties.put("powerMode", 3);
							powerModeRebootFlag = true;
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp != null) {
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
								}
								GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					}
				}
				// Feature 236 gates survival mode, and isSurvivalModeConfigurable must also return
				// true. If either test fails, no survival code is put and the survival flag stays
				// false. Only "Enabled" (1) and "Disabled" (0) are recognised, and each is
				// compared with getSurvivalMode. Any other label puts nothing.
				if (((codeAdapter.supports(236)))) {
					if (((codeAdapter.isSurvivalModeConfigurable()))) {
						if (setControllerPropDlg.getSurvivalMode().equalsIgnoreCase("Enabled")) {
							if (codeAdapter.getSurvivalMode() != 1) {
								// Example: survival is currently 0 and the dialog says "enabled".
								// survivalMode 1 is put, the survival flag is set and 857 is
								// queued. If power mode did not change, the second pairing block
								// below then adds the operational power mode, so the request
								// carries both keys.
								properties.put("survivalMode", 1);
								survivalModeRebootFlag = true;
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp != null) {
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
									}
									GUIDataModel.getInstance().addEventCodeListMap(857, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getSurvivalMode().equalsIgnoreCase("Disabled")) {
							if (codeAdapter.getSurvivalMode() != 0) {
								properties.put("survivalMode", 0);
								survivalModeRebootFlag = true;
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp != null) {
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
									}
									GUIDataModel.getInstance().addEventCodeListMap(857, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						}
					}
				}
				// A power-mode change is always sent together with a survival-mode value. If only
				// power mode changed, the current survival mode is added unchanged. For example,
				// power mode moving to 2 with survival mode at 1 sends powerMode=2 and
				// survivalMode=1, and queues event 857 besides 856.
				if (powerModeRebootFlag && survivalModeRebootFlag == false) {
					// The value comes from getSurvivalMode, the same getter the survival block
					// compares against, so the request repeats the adapter's current setting. This
					// block does not check feature 236 or isSurvivalModeConfigurable. A power-mode
					// change therefore adds survivalMode even on adapters where the survival block
					// itself was skipped.
					properties.put("survivalMode", codeAdapter.getSurvivalMode());
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(857, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// This is the reverse pairing: a survival-mode change also carries a power mode.
				// Both branches below send the operational power mode, because the first branch
				// runs only when getPowerMode() equals it. Event 856 is queued either way. When
				// both flags are set, or neither is, nothing is added here.
				if (powerModeRebootFlag == false && survivalModeRebootFlag) {
					// Example: survival moves to 1 while getPowerMode is 3 and the operational
					// mode is 2. The else branch puts powerMode 2, and event 856 is queued after
					// 857. This block does not check feature 233, so powerMode is added here even
					// when the power-mode block above was skipped for lack of that feature.
					if (codeAdapter.getPowerMode() == codeAdapter.getPowerModeOperational()) {
						properties.put("powerMode", codeAdapter.getPowerMode());
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					} else {
						properties.put("powerMode", codeAdapter.getPowerModeOperational());
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}

				if (((codeAdapter.supports(255)))) {
					// The out-of-band interface codes are 0 for "PBSI", 1 for "MCTP", 2 for
					// "Disable" and 3 for "Reset". PBSI and MCTP are resent even when already
					// pending if their own sub-settings were modified in the dialog. That way
					// those settings always travel with the interface choice.
					if (setControllerPropDlg.getOutOfBandInterfaceValue().equalsIgnoreCase("PBSI")
							&& ((codeAdapter.getPendingOutOfBandInterface() != 0)
									|| setControllerPropDlg.isPBSIPropertyModified())) {
						// The four interface tests are separate ifs, but the dialog holds one
						// selection, so at most one of them puts ooBInterface. The presence of
						// that key later forces the I2C address, and for PBSI or MCTP the matching
						// sub-settings, into the request. Example: selection PBSI, pending
						// interface 0, PBSI unmodified: nothing is put here.
						properties.put("ooBInterface", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							// Event 11145 is the interface event. It can be queued twice in one
							// apply. Example: selection PBSI with pending interface 1 and neither
							// modified flag set. ooBInterface 0 is put here, which forces the
							// address block. That block then rewrites ooBInterface from the
							// current-interface label and queues 11145 a second time.
							GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getOutOfBandInterfaceValue().equalsIgnoreCase("MCTP")
							&& ((codeAdapter.getPendingOutOfBandInterface() != 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("ooBInterface", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					// For "Disable", only the pending interface is compared. Neither modified flag
					// is consulted for this choice. A request to disable an interface that is
					// already pending as disabled therefore sends nothing, and it does not force
					// the address block either.
					if (setControllerPropDlg.getOutOfBandInterfaceValue().equalsIgnoreCase("Disable")
							&& codeAdapter.getPendingOutOfBandInterface() != 2) {
						properties.put("ooBInterface", 2);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					// "Reset" is sent every time it is selected, with no comparison against the
					// pending value. Its presence in the map then forces the I2C address below to
					// be sent too.
					if (setControllerPropDlg.getOutOfBandInterfaceValue().equalsIgnoreCase("Reset")) {
						properties.put("ooBInterface", 3);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					// The pending address is rendered as lower-case hex with no padding. It is
					// then compared, ignoring case, with "0x" plus the dialog text. A pending
					// value of 80 gives "0x50", which matches a dialog value of "50" or "50" typed
					// as upper case. A dialog value of "050" does not match, so it counts as a
					// change and is sent again as 80.
					String i2cAddressStr = "0x" + Integer.toHexString(codeAdapter.getPendingI2CAddress());
					// Any out-of-band interface entry already in the map forces the address to be
					// sent as well, even when it is unchanged. The dialog text must be plain hex
					// without a prefix. Integer.parseInt with radix 16 throws
					// NumberFormatException otherwise, and nothing in this method catches it.
					if ((!i2cAddressStr
							.equalsIgnoreCase("0x" + setControllerPropDlg.getI2cAddressValue()))
							|| properties.containsKey("ooBInterface")) {
						// Example: pending address 26 renders as "0x1a". Dialog text "1A" matches
						// it ignoring case, so the address is sent only if an interface key was
						// put above. Dialog text "1B" differs and puts i2cAddress 27 with event
						// 853. The value sent is the parsed dialog text, never the pending
						// address.
						properties.put("i2cAddress", Integer.parseInt(setControllerPropDlg.getI2cAddressValue(), 16));
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(853, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
						// This runs when the address is sent but neither interface's sub-settings
						// were modified in the dialog. In that case the current interface and its
						// current sub-settings are resent with the address, so the request carries
						// a complete interface configuration. The ooBInterface value written here
						// replaces any value put above. Later blocks then read it from the map.
						if (setControllerPropDlg.isPBSIPropertyModified() == false
								&& setControllerPropDlg.isMCTPPropertyModified() == false) {
							// This test reads getCurrentOutOfBandInterfaceValue, not the selected
							// interface. Only "PBSI" and "MCTP" cause a resend. With any other
							// current label, ooBInterface keeps whatever value the selection block
							// put, or stays absent. In that case only the address goes out with
							// its event.
							if (setControllerPropDlg.getCurrentOutOfBandInterfaceValue().equalsIgnoreCase("PBSI")) {
								properties.put("ooBInterface", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
								// The I2C clock speed codes are 1 for 10 kHz, 2 for 100 kHz, 3 for
								// 400 kHz and 4 for 800 kHz. Any other label sends no clock speed.
								if (setControllerPropDlg.getCurrentI2CClockSpeedValue().equalsIgnoreCase("10 kHz")) {
									// The clock speed and stretching keys are put here from the
									// dialog's current-value getters, with no comparison against
									// pending values. The selected-value blocks further down can
									// then overwrite them. Example: current "10 kHz" puts
									// i2cClockSpeed 1 here. If the selection is "100 kHz", the
									// PBSI block sees ooBInterface 0, replaces the value with 2
									// and queues 11115 a second time.
									properties.put("i2cClockSpeed", 1);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								} else if (setControllerPropDlg.getCurrentI2CClockSpeedValue()
										.equalsIgnoreCase("100 kHz")) {
									properties.put("i2cClockSpeed", 2);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								} else if (setControllerPropDlg.getCurrentI2CClockSpeedValue()
										.equalsIgnoreCase("400 kHz")) {
									properties.put("i2cClockSpeed", 3);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								} else if (setControllerPropDlg.getCurrentI2CClockSpeedValue()
										.equalsIgnoreCase("800 kHz")) {
									properties.put("i2cClockSpeed", 4);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}

								// Clock stretching is 1 for "Enabled" and 0 for "Disabled". Any
								// other label sends nothing.
								if (setControllerPropDlg.getCurrentI2CClockStretchingValue().equalsIgnoreCase("Enabled")) {
									// Enabled and Disabled are tested by two separate ifs. One
									// string cannot equal both, so at most one puts
									// i2cClockStretch, and event 11116 follows whichever matched.
									// A current label outside those two leaves the stretching key
									// absent, even though the interface and clock speed were
									// resent.
									properties.put("i2cClockStretch", 1);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11116, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								if (setControllerPropDlg.getCurrentI2CClockStretchingValue().equalsIgnoreCase("Disabled")) {
									properties.put("i2cClockStretch", 0);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11116, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
							}
							if (setControllerPropDlg.getCurrentOutOfBandInterfaceValue().equalsIgnoreCase("MCTP")) {
								// This test is independent of the PBSI test above it. Both cannot
								// match the same current label, so only one interface group is
								// resent. Both groups are skipped when the current interface is
								// neither PBSI nor MCTP.
								properties.put("ooBInterface", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
								// The SMBus device type codes do not follow label order: "Default"
								// is 0, "Fixed" is 1 and "ARP" is 2. The same codes are used in
								// the MCTP block further down.
								if (setControllerPropDlg.getCurrentSMBusDeviceTypeValue().equalsIgnoreCase("Default")) {
									properties.put("smBusDeviceType", 0);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								if (setControllerPropDlg.getCurrentSMBusDeviceTypeValue().equalsIgnoreCase("ARP")) {
									properties.put("smBusDeviceType", 2);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								if (setControllerPropDlg.getCurrentSMBusDeviceTypeValue().equalsIgnoreCase("Fixed")) {
									properties.put("smBusDeviceType", 1);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								// The SMBus channel is 1 for "Enabled" and 0 for "Disabled".
								if (setControllerPropDlg.getCurrentSMBusChannelValue().equalsIgnoreCase("Enabled")) {
									properties.put("smBusChannel", 1);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11147, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								if (setControllerPropDlg.getCurrentSMBusChannelValue().equalsIgnoreCase("Disabled")) {
									// Channel, VDM notification and static EID each have separate
									// Enabled and Disabled tests. A current label outside those
									// two sends nothing for that one setting, while the other MCTP
									// keys are still put. The events are 11147 for the channel,
									// 11149 for VDM and 11148 for static EID, and each is queued
									// once per key put.
									properties.put("smBusChannel", 0);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11147, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								// VDM notification is 1 for "Enabled" and 0 for "Disabled". Static
								// EID usage below uses the same codes.
								if (setControllerPropDlg.getCurrentVDMDiscoveryValue().equalsIgnoreCase("Enabled")) {
									properties.put("vdmNotification", 1);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11149, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								if (setControllerPropDlg.getCurrentVDMDiscoveryValue().equalsIgnoreCase("Disabled")) {
									properties.put("vdmNotification", 0);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11149, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								if (setControllerPropDlg.getCurrentStaticEIDValue().equalsIgnoreCase("Enabled")) {
									properties.put("staticEIDUsage", 1);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11148, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
								if (setControllerPropDlg.getCurrentStaticEIDValue().equalsIgnoreCase("Disabled")) {
									properties.put("staticEIDUsage", 0);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11148, eventArgs);
									} catch (UnsupportedOperationException | ClassCastException
											| IllegalArgumentException ex) {
										LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
									}
								}
							}
						}
					}
					// The PBSI sub-settings are clock speed and clock stretching. They are sent
					// when they differ from the pending values, when ooBInterface in the map is 0,
					// or when a PBSI setting was modified. This block must stay after the
					// interface and address blocks because it reads the interface already put in
					// the map. The cast holds because ooBInterface is only ever stored from an int
					// literal. Pending clock speed is compared as a label, not as a code.
					if (setControllerPropDlg.getI2cClockSpeedValue().equalsIgnoreCase("10 kHz")
							&& (!codeAdapter.getPendingI2CClockSpeed().equalsIgnoreCase("10 kHz")
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
									|| setControllerPropDlg.isPBSIPropertyModified())) {
						// Example: selection "400 kHz", pending "400 kHz", no ooBInterface in the
						// map and PBSI unmodified: none of the three conditions holds, so nothing
						// is put. If the map holds ooBInterface 1 (MCTP), the PBSI clock speed is
						// still sent when the selection differs from pending, because the first
						// condition alone is enough.
						properties.put("i2cClockSpeed", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getI2cClockSpeedValue().equalsIgnoreCase("100 kHz")
							&& (!codeAdapter.getPendingI2CClockSpeed().equalsIgnoreCase("100 kHz")
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
									|| setControllerPropDlg.isPBSIPropertyModified())) {
						properties.put("i2cClockSpeed", 2);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getI2cClockSpeedValue().equalsIgnoreCase("400 kHz")
							&& (!codeAdapter.getPendingI2CClockSpeed().equalsIgnoreCase("400 kHz")
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
									|| setControllerPropDlg.isPBSIPropertyModified())) {
						properties.put("i2cClockSpeed", 3);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getI2cClockSpeedValue().equalsIgnoreCase("800 kHz")
							&& (!codeAdapter.getPendingI2CClockSpeed().equalsIgnoreCase("800 kHz")
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
									|| setControllerPropDlg.isPBSIPropertyModified())) {
						properties.put("i2cClockSpeed", 4);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					// Stretching compares the pending status as a number, 1 for enabled and 0 for
					// disabled. Clock speed above compares a pending label string instead. A
					// stretching value already pending is resent only when PBSI is the interface
					// in the map or PBSI was modified.
					if (setControllerPropDlg.getI2cClockStretchingValue().equalsIgnoreCase("Enabled")
							&& (codeAdapter.getPendingI2CClockStretchingStatus() != 1
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
									|| setControllerPropDlg.isPBSIPropertyModified())) {
						properties.put("i2cClockStretch", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11116, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getI2cClockStretchingValue().equalsIgnoreCase("Disabled")
							&& (codeAdapter.getPendingI2CClockStretchingStatus() != 0
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
									|| setControllerPropDlg.isPBSIPropertyModified())) {
						properties.put("i2cClockStretch", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11116, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					// The MCTP sub-settings are SMBus device type, SMBus channel, VDM notification
					// and static EID. They follow the same rule as the PBSI ones, keyed on
					// ooBInterface 1 and on the MCTP modified flag. Because the condition also
					// holds when nothing differs but MCTP is chosen, these entries can overwrite
					// values put by the address block above with the same codes.
					if (setControllerPropDlg.getSmBusDeviceTypeValue().equalsIgnoreCase("Default")
							&& (codeAdapter.getPendingSMBusDeviceType() != 0
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						// Example: selection "ARP", pending type 2, ooBInterface absent and MCTP
						// unmodified: nothing is put. If the map holds ooBInterface 1, or MCTP was
						// modified, smBusDeviceType 2 is put with event 11146 even though it
						// matches the pending value. A value the address block put from the
						// current type is then replaced by the selection.
						properties.put("smBusDeviceType", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getSmBusDeviceTypeValue().equalsIgnoreCase("ARP")
							&& (codeAdapter.getPendingSMBusDeviceType() != 2
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("smBusDeviceType", 2);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}

					// The Fixed test comes after ARP even though its code is lower. Each label
					// matches only its own test, so the order affects only where the key sits in
					// the map, not its value. At most one of the three device-type blocks puts a
					// value in one apply.
					if (setControllerPropDlg.getSmBusDeviceTypeValue().equalsIgnoreCase("Fixed")
							&& (codeAdapter.getPendingSMBusDeviceType() != 1
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("smBusDeviceType", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getSmBusChannelValue().equalsIgnoreCase("Enabled")
							&& (codeAdapter.getPendingSMBusChannel() != 1
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("smBusChannel", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11147, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getSmBusChannelValue().equalsIgnoreCase("Disabled")
							&& (codeAdapter.getPendingSMBusChannel() != 0
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("smBusChannel", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11147, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getVdmDiscoveryValue().equalsIgnoreCase("Enabled")
							&& (codeAdapter.getPendingVDMNotification() != 1
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("vdmNotification", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11149, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getVdmDiscoveryValue().equalsIgnoreCase("Disabled")
							&& (codeAdapter.getPendingVDMNotification() != 0
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("vdmNotification", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11149, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getStaticEIDValue().equalsIgnoreCase("Enabled")
							&& (codeAdapter.getPendingStaticEID() != 1
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("staticEIDUsage", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11148, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getStaticEIDValue().equalsIgnoreCase("Disabled")
							&& (codeAdapter.getPendingStaticEID() != 0
									|| (properties.containsKey("ooBInterface")
											&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
									|| setControllerPropDlg.isMCTPPropertyModified())) {
						properties.put("staticEIDUsage", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11148, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}
				// The sanitize lock codes are 0 "None", 1 "Freeze" and 2 "Anti-Freeze", compared
				// with the pending setting. A null or empty dialog value sends nothing. On this
				// path both features 226 and 227 are required.
				if (codeAdapter.supports(226) && codeAdapter.supports(227)) {
					// The null and length checks run before any equalsIgnoreCase call, so an empty
					// selection counts as no choice. The label chain is an else-if chain and does
					// not trim, so a label with trailing spaces matches nothing. Example: "Freeze"
					// with pending setting 0 puts 1 and queues 11121.
					if (setControllerPropDlg.getSanitizeLockValue() != null
							&& setControllerPropDlg.getSanitizeLockValue().length() > 0) {
						if (setControllerPropDlg.getSanitizeLockValue().equalsIgnoreCase("None")) {
							if (codeAdapter.getPendingSanitizeLockSetting() != 0) {
								properties.put("sanitizeLockSetting", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11121, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getSanitizeLockValue().equalsIgnoreCase("Freeze")) {
							if (codeAdapter.getPendingSanitizeLockSetting() != 1) {
								properties.put("sanitizeLockSetting", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11121, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getSanitizeLockValue().equalsIgnoreCase("Anti-Freeze")) {
							if (codeAdapter.getPendingSanitizeLockSetting() != 2) {
								properties.put("sanitizeLockSetting", 2);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11121, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						}
					}
				}
				// The write-cache policy codes are 0 "Default", 1 "Enabled" and 2 "Disabled".
				// Configured drives also accept 3 "Unchanged". Each drive class needs its own
				// feature: 245, 246 or 247. A null dialog value skips that class. These catch
				// blocks do not include ClassCastException.
				if (codeAdapter.supports(244)) {
					// Feature 244 gates all three drive classes. Inside it, each class is checked
					// separately, so one class can be sent while another is skipped. Each class
					// compares the dialog label with the adapter's current policy getter. Example:
					// configured drives "Enabled" with current policy 0 puts 1 and queues 11131.
					if ((codeAdapter.supports(245))) {
						if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives() != null) {
							if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Default")) {
								if (codeAdapter.getWriteCachePolicyForConfiguredDrives() != 0) {
									properties.put("configuredDriveWCPolicy", 0);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11131, eventArgs);
									} catch (UnsupportedOperationException | IllegalArgumentException ex) {
										LOGGER.error(new Object[]{
												"Exception occured while adding the event code to the list: " + ex});
									}
								}
							} else if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Enabled")) {
								if (codeAdapter.getWriteCachePolicyForConfiguredDrives() != 1) {
									properties.put("configuredDriveWCPolicy", 1);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11131, eventArgs);
									} catch (UnsupportedOperationException | IllegalArgumentException ex) {
										LOGGER.error(new Object[]{
												"Exception occured while adding the event code to the list: " + ex});
									}
								}
							} else if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Disabled")) {
								if (codeAdapter.getWriteCachePolicyForConfiguredDrives() != 2) {
									properties.put("configuredDriveWCPolicy", 2);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11131, eventArgs);
									} catch (UnsupportedOperationException | IllegalArgumentException ex) {
										LOGGER.error(new Object[]{
												"Exception occured while adding the event code to the list: " + ex});
									}
								}
							} else if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Unchanged")) {
								// "Unchanged", code 3, exists only for configured drives. The
								// unconfigured and HBA chains stop at "Disabled", so an
								// "Unchanged" label there sends nothing for that class, while any
								// configured-drive change is still put.
								if (codeAdapter.getWriteCachePolicyForConfiguredDrives() != 3) {
									properties.put("configuredDriveWCPolicy", 3);
									try {
										List<String> eventArgs = new ArrayList<>();
										eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
										if (dp.getManagedSystem() != null) {
											eventArgs.add(dp.getManagedSystem().getUniqueID());
										}
										if (dp.getCachedConfig() != null) {
											eventArgs.add(dp.getCachedConfig().getHostIP());
										}
										GUIDataModel.getInstance().addEventCodeListMap(11131, eventArgs);
									} catch (UnsupportedOperationException | IllegalArgumentException ex) {
										LOGGER.error(new Object[]{
												"Exception occured while adding the event code to the list: " + ex});
									}
								}
							}
						}
					}
					// Here the feature test and the null test are combined in one condition,
					// rather than nested as for configured drives. The effect is the same.
					// Example: unconfigured drives "Disabled" with current policy 1 puts 2 and
					// queues 11132.
					if ((codeAdapter.supports(246))
							&& setControllerPropDlg.getWriteCachePolicyForUnconfiguredDrives() != null) {
						if (setControllerPropDlg.getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Default")) {
							if (codeAdapter.getWriteCachePolicyForUnconfiguredDrives() != 0) {
								properties.put("unconfiguredDriveWCPolicy", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11132, eventArgs);
								} catch (UnsupportedOperationException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Enabled")) {
							if (codeAdapter.getWriteCachePolicyForUnconfiguredDrives() != 1) {
								properties.put("unconfiguredDriveWCPolicy", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11132, eventArgs);
								} catch (UnsupportedOperationException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Disabled")) {
							if (codeAdapter.getWriteCachePolicyForUnconfiguredDrives() != 2) {
								properties.put("unconfiguredDriveWCPolicy", 2);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11132, eventArgs);
								} catch (UnsupportedOperationException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						}
					}
					if ((codeAdapter.supports(247))
							&& setControllerPropDlg.getWriteCachePolicyForHBADrives() != null) {
						if (setControllerPropDlg.getWriteCachePolicyForHBADrives().equalsIgnoreCase("Default")) {
							if (codeAdapter.getWriteCachePolicyForHBADrives() != 0) {
								properties.put("hbaDriveWCPolicy", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11133, eventArgs);
								} catch (UnsupportedOperationException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForHBADrives().equalsIgnoreCase("Enabled")) {
							if (codeAdapter.getWriteCachePolicyForHBADrives() != 1) {
								properties.put("hbaDriveWCPolicy", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11133, eventArgs);
								} catch (UnsupportedOperationException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForHBADrives().equalsIgnoreCase("Disabled")) {
							if (codeAdapter.getWriteCachePolicyForHBADrives() != 2) {
								properties.put("hbaDriveWCPolicy", 2);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11133, eventArgs);
								} catch (UnsupportedOperationException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						}
					}
				}
				// The dialog scan duration is boxed as a Long and compared with the adapter value.
				// The request therefore carries a Long, not an Integer.
				if ((codeAdapter.supports(261)) && Long.valueOf(
						setControllerPropDlg.getExpanderMinimumScanDuration()).longValue() != codeAdapter.getExpanderMinimumScanDuration()) {
					// Example: dialog duration 30 against an adapter value of 20 puts 30, boxed as
					// a Long, and queues 11150. Equal values put nothing. Feature 261 is checked
					// first, so the dialog value is not read on adapters without that feature.
					properties.put("expanderMinimumScanDuration", Long.valueOf(setControllerPropDlg.getExpanderMinimumScanDuration()));
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11150, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}

				// The discovery argument string is sent whenever the dialog holds one. It is never
				// compared with a current value. It queues two events, 16501 and 16502.
				if (setControllerPropDlg.getDiscoveryProtocolArgumentsString() != null) {
					// Any non-null text is put as is, including text the user did not edit. Only
					// null skips it. The adapter is never consulted, so an apply with no other
					// change still sends this key, and queues both 16501 and 16502, whenever the
					// dialog keeps a non-null string.
					properties.put("ConnectorWithBackplaneDiscoveryOperation",
							setControllerPropDlg.getDiscoveryProtocolArgumentsString());
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(16501, eventArgs);
						GUIDataModel.getInstance().addEventCodeListMap(16502, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}

				// All collected changes go out in one setProperties call, wrapped in request and
				// response logging. An empty map sends nothing, and the result list then stays as
				// it was.
				if (!properties.isEmpty()) {
                    // The log map gets the target, a request label and then each property. A key
                    // reused from an earlier call on this instance, such as powerMode, keeps its
                    // original position in the log map, and only its value is updated.
                    loggerPropertyMap.put("RaidObject", ro);
                    loggerPropertyMap.put("Properties", "SetControllerProperties");
                    for (Map.Entry<String, Object> entryMap : properties.entrySet()) {
                        loggerPropertyMap.put(entryMap.getKey(), entryMap.getValue());
                    }
                    // The same endpoint and thread name are passed to the response logger below,
                    // so the request entry and the response entry carry identical context. The
                    // endpoint is looked up again for each logger call rather than stored once.
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName());
					// The first argument is null. The processor receives the whole map in one call
					// and returns its own list of StorRet, which is appended unchanged. A null
					// list would make addAll throw NullPointerException after the request was
					// already sent.
					ArrayList<StorRet> storRetList = redfishDataProc.setProperties(null, ro, properties);
					// The last argument is null here, as in every response-logger call in this
					// method.
					MaxviewUtil.methodResponseCallLogger(storRetList, methodName, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
					returnValue.addAll(storRetList);
				}
				// This collects the operation names of unsuccessful results. Successful results
				// and an empty result list leave it empty.
				ArrayList<String> failedProps = new ArrayList<String>();
				// The shorter path issues no doOperation calls, so returnValue holds only the
				// setProperties results at this point. An empty map leaves both lists empty. Each
				// failed result contributes its operation name, so a request that fails in several
				// parts can add several names.
				for (int retunValueItr = 0; retunValueItr < returnValue.size(); retunValueItr++) {
					StorRet retValue = returnValue.get(retunValueItr);
					if (retValue.isSuccessful() == false) {
						failedProps.add(retValue.getOperationName());
					}
				}
				// This is called even when the map is empty and nothing was sent. It receives the
				// full map together with the failed names, so it can tell sent changes from failed
				// ones.
				communicator.immediateUpdateControllerProperties(setControllerPropDlg,
						codeAdapter, properties, failedProps);
			}
		} else {
			// alarmState is 1 to enable and 2 to disable. Any dialog value other than "Enabled"
			// counts as a request to disable. The enable path queues its event outside a try
			// block, so an exception there leaves the method.
			if (setControllerPropDlg.getAlarmStr().equalsIgnoreCase("Enabled")) {
				// Alarm state is compared with the boolean isAlarmEnabled and sent as a number.
				// Example: dialog "Disabled" with the alarm on puts alarmState 2. Dialog "Enabled"
				// with the alarm already on puts nothing. Both directions queue event 811.
				if (codeAdapter.isAlarmEnabled() == false) {
					properties.put("alarmState", 1);
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(811, eventArgs);
				}
			} else if (codeAdapter.isAlarmEnabled() == true) {
				// Any label other than "Enabled" reaches this test, so an unrecognised alarm label
				// disables an enabled alarm. Unlike the enable branch, this queueing sits inside
				// the usual catch block, so a queueing failure here is only logged.
				properties.put("alarmState", 2);
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(811, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}

			// The performance mode codes are 0 "Dynamic", 3 "OLTP / database", 11 "Big Block
			// Bypass" and 29 "User defined". Labels are matched ignoring case. Any other label
			// sends nothing.
			if (setControllerPropDlg.getPerformanceModeStr().equalsIgnoreCase("Dynamic")) {
				// The four labels are tested by independent ifs. The labels are distinct, so at
				// most one matches. Each compares against getPerformanceMode and queues event 800.
				// Example: "Big Block Bypass" with current mode 3 puts performanceMode 11. "oltp /
				// database" in lower case also matches, because equalsIgnoreCase ignores case.
				if (codeAdapter.getPerformanceMode() != 0) {
					properties.put("performanceMode", 0);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(800, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			if (setControllerPropDlg.getPerformanceModeStr().equalsIgnoreCase("OLTP / database")) {
				if (codeAdapter.getPerformanceMode() != 3) {
					properties.put("performanceMode", 3);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(800, eventArgs);

					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			if (setControllerPropDlg.getPerformanceModeStr().equalsIgnoreCase("Big Block Bypass")) {
				if (codeAdapter.getPerformanceMode() != 11) {
					properties.put("performanceMode", 11);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(800, eventArgs);

					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			if (setControllerPropDlg.getPerformanceModeStr().equalsIgnoreCase("User defined")) {
				if (codeAdapter.getPerformanceMode() != 29) {
					properties.put("performanceMode", 29);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(800, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			if (setControllerPropDlg.getCopyBackStr().equalsIgnoreCase("Enabled")) {
				// hasEnabled(59) gives the current copy-back state. Any dialog value other than
				// "Enabled" disables copy-back when it is on. Enabling queues event 753, disabling
				// queues 754.
				if (!codeAdapter.hasEnabled(59)) {
					// copyBackEnabled is sent as a Boolean, unlike the integer codes used for
					// alarm state and performance mode. Example: dialog "Enabled" with copy-back
					// off puts true and queues 753. With copy-back already on, nothing is put.
					properties.put("copyBackEnabled", true);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(753, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			} else if (codeAdapter.hasEnabled(59)) {
				// Example: dialog "Disabled" with hasEnabled(59) true puts copyBackEnabled false
				// and queues 754. With copy-back already off, nothing is put, so repeated applies
				// of the same dialog send nothing further for this setting.
				properties.put("copyBackEnabled", false);
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(754, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}
			// Cache preservation follows the copy-back pattern. Any label other than "Enabled"
			// turns it off, and both directions queue event 819.
			if (setControllerPropDlg.getPreserveCacheStr().equalsIgnoreCase("Enabled")) {
				if (!codeAdapter.hasEnabled(199)) {
					// hasEnabled(199) gives the current preservation state, and the request
					// carries the Boolean the dialog asks for. Example: dialog "Enabled" with
					// preservation off puts true and queues 819.
					properties.put("ddrCachePreservationEnabled", true);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(819, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			} else if (codeAdapter.hasEnabled(199)) {
				properties.put("ddrCachePreservationEnabled", false);
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(819, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}
			// Changing NCQ in either direction marks the dialog as needing a reboot. The flag is
			// set before the property is put.
			if (setControllerPropDlg.getNcqStr().equalsIgnoreCase("Enabled")) {
				if (!codeAdapter.hasEnabled(177)) {
					// The reboot flag is set while settings are being collected, before any
					// request is sent, and nothing in this method clears it. Example: NCQ on and
					// dialog "Disabled" sets the flag, puts sataNCQEnabled false and queues 812.
					setControllerPropDlg.setRebootReq(true);
					properties.put("sataNCQEnabled", true);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(812, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			} else if (codeAdapter.hasEnabled(177)) {
				setControllerPropDlg.setRebootReq(true);
				properties.put("sataNCQEnabled", false);
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(812, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}
			// Enabling consistency check sends mode 1. While "Enabled" is selected, a differing
			// period is sent as consistencyCheckDelay even if the mode itself is unchanged. Both
			// keys can be overwritten later by the feature-203 section. A LinkedHashMap keeps a
			// key's first insertion position when it is put again, so only the value changes.
			if (setControllerPropDlg.getConsistencyCheckStr().equalsIgnoreCase("Enabled")) {
				if (!codeAdapter.hasEnabled(2)) {
					// Example: dialog "Enabled", hasEnabled(2) false, scrub period 7 and dialog
					// period 14. consistencyCheckMode 1 and consistencyCheckDelay 14 are both put,
					// queuing 816 and then 817. With the check already on and the period equal,
					// nothing is put.
					properties.put("consistencyCheckMode", 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(816, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// The dialog period is compared with the adapter's scrub period, but sent under
				// the consistencyCheckDelay key. Selecting "Disabled" skips this comparison
				// entirely.
				if ((codeAdapter.getScrubPeriod() != setControllerPropDlg.getConsistencyCheckPeriod())) {
					properties.put("consistencyCheckDelay", setControllerPropDlg.getConsistencyCheckPeriod());
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(817, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			} else if (codeAdapter.hasEnabled(2)) {
				// Disabling sends mode 0 and no delay, whatever period the dialog holds. Event 816
				// is queued for both directions, so the event list alone does not show whether the
				// check was turned on or off.
				properties.put("consistencyCheckMode", 0);
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(816, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}
			// Stay-awake settings are only considered when power management is "Enabled" and the
			// adapter supports blackout days. A null day list skips the whole group. An empty list
			// still takes part, as "" with mask 0.
			if (setControllerPropDlg.getPowerManagementStr().equalsIgnoreCase("Enabled")) {
				if (codeAdapter.getPowerMgtBlackoutDaysSupported() == true) {
					// Start and stop minutes are taken from the dialog as given. No range or
					// ordering check is made here.
					int partionStartMinute = setControllerPropDlg.getStayAwakePeriodStartInMinutes();
					int partionStopMinute = setControllerPropDlg.getStayAwakePeriodStopInMinutes();
					List<String> weekDaysSelected = setControllerPropDlg.getWeekDaysSelected();
					// Starts empty and stays empty for an empty list. The adapter's day string is
					// then compared with that empty text, so the adapter must also report an empty
					// string for no days to count as unchanged.
					String weekDaysSelectedStr = "";
					StringBuilder weekDaysSelectedStrBuild = new StringBuilder();
					byte blackoutDays = 0;
					// The day list is joined with ", " in list order, then compared as text with
					// the adapter's day string. The same days in another order therefore count as
					// a change. For example, ["Mon", "Wed", "Fri"] gives "Mon, Wed, Fri" and a
					// mask of 0x02 | 0x08 | 0x20 = 0x2A. An empty list gives "" and a mask of 0.
					// Seven days fit in the byte's low bits, so the highest mask is 0x7F.
					if (weekDaysSelected != null) {
						if (!weekDaysSelected.isEmpty()) {
							// The loop stops one short of the end, appending each day followed by
							// ", ". The last day is added after the loop without a separator.
							// Example: ["Sat"] skips the loop and gives "Sat". ["Tue", "Thu"]
							// gives "Tue, Thu" and mask 0x14.
							for (int i = 0; i < weekDaysSelected.size() - 1; i++) {
								weekDaysSelectedStrBuild.append((weekDaysSelected.get(i) + ", "));
							}
							weekDaysSelectedStr = weekDaysSelectedStrBuild.toString();
							weekDaysSelectedStr += weekDaysSelected.get(weekDaysSelected.size() - 1);
							// Day bit mask: Sunday is bit 0, Monday bit 1, ... Saturday bit 6
							if (weekDaysSelected.contains("Mon")) {
								// List.contains uses equals, so days must be the exact
								// three-letter labels with this capitalisation. A label such as
								// "mon" still appears in the joined string but sets no bit. The
								// string comparison and the mask can then disagree about which
								// days were chosen.
								blackoutDays |= 0x02;
							}
							if (weekDaysSelected.contains("Tue")) {
								blackoutDays |= 0x04;
							}
							if (weekDaysSelected.contains("Wed")) {
								blackoutDays |= 0x08;
							}
							if (weekDaysSelected.contains("Thu")) {
								blackoutDays |= 0x10;
							}
							if (weekDaysSelected.contains("Fri")) {
								blackoutDays |= 0x20;
							}
							if (weekDaysSelected.contains("Sat")) {
								blackoutDays |= 0x40;
							}
							if (weekDaysSelected.contains("Sun")) {
								blackoutDays |= 0x01;
							}
						}
						// Start, stop and days are always sent as a group together with the
						// enabled flag. The flag is 1 here when stay-awake is "Enabled". The group
						// is sent when stay-awake is currently off or when any of start, stop or
						// days differs. Event 814 is queued once and 815 three times.
						if (setControllerPropDlg.getEnableStayAwakePeriodStr().equalsIgnoreCase("Enabled")) {
							// Example: stay-awake already on, start 60 and stop 120 equal to the
							// adapter, and days "Mon, Fri" equal to the day string: nothing is
							// put. Changing stop to 180 puts all four keys, with days mask 0x22.
							if ((!codeAdapter.getPowerMgtBlackoutEnabled())
									|| codeAdapter.getPowerMgtBlackoutStart() != partionStartMinute
									|| codeAdapter.getPowerMgtBlackoutStop() != partionStopMinute
									|| !(codeAdapter.getPowerMgtBlackoutDaysString().equals((weekDaysSelectedStr)))) {
								// All four keys are put together, so a change to any one of start,
								// stop or days resends the other three with it. Example: only the
								// start changes from 60 to 90, yet the unchanged stop and days are
								// sent again.
								properties.put("pmStayAwakeMainEnabled", 1);
								properties.put("pmStayAwakeStart", partionStartMinute);
								properties.put("pmStayAwakeStop", partionStopMinute);
								// The day mask goes in as a boxed Byte. The start and stop minutes
								// go in as Integers.
								properties.put("pmStayAwakeDays", blackoutDays);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(814, eventArgs);
									GUIDataModel.getInstance().addEventCodeListMap(815, eventArgs);
									GUIDataModel.getInstance().addEventCodeListMap(815, eventArgs);
									GUIDataModel.getInstance().addEventCodeListMap(815, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (codeAdapter.getPowerMgtBlackoutEnabled() == true
								|| codeAdapter.getPowerMgtBlackoutStart() != partionStartMinute
								|| codeAdapter.getPowerMgtBlackoutStop() != partionStopMinute
								|| !(codeAdapter.getPowerMgtBlackoutDaysString().equals((weekDaysSelectedStr)))) {
							// When stay-awake is not "Enabled", the group is sent with flag 0.
							// That happens if the adapter currently has stay-awake on, or if any
							// of start, stop or days differs from the dialog. So editing the days
							// while stay-awake is off still sends them.
							properties.put("pmStayAwakeMainEnabled", 0);
							// Example: dialog stay-awake "Disabled" while the adapter has it off,
							// with start, stop and days all matching: nothing is sent. Any label
							// other than "Enabled" takes this branch, so an unrecognised label
							// behaves like "Disabled".
							properties.put("pmStayAwakeStart", partionStartMinute);
							properties.put("pmStayAwakeStop", partionStopMinute);
							properties.put("pmStayAwakeDays", blackoutDays);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(814, eventArgs);
								GUIDataModel.getInstance().addEventCodeListMap(815, eventArgs);
								GUIDataModel.getInstance().addEventCodeListMap(815, eventArgs);
								GUIDataModel.getInstance().addEventCodeListMap(815, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					}
				}
			}
			// Priorities are compared in the dialog's numbering (0 High, 1 Medium, 2 Low) against
			// getDefaultLDTaskPriority. The value sent is converted by taskPriority_JCRMToRaidLib,
			// so the map never holds the dialog number itself. Rebuild and expand priority below
			// use the same pattern.
			if (setControllerPropDlg.getTaskPriority().equalsIgnoreCase("High")) {
				// Example: dialog "High" with current priority 2 puts the converted form of 0 and
				// queues 810. With current priority 0, nothing is put. The comparison uses the
				// unconverted number, so it relies on getDefaultLDTaskPriority using the dialog's
				// 0 to 2 numbering.
				if (codeAdapter.getDefaultLDTaskPriority() != 0) {
					properties.put("defaultLDTaskPriority", DataProcConstants.taskPriority_JCRMToRaidLib(0));
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(810, eventArgs);

					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			if (setControllerPropDlg.getTaskPriority().equalsIgnoreCase("Medium")) {
				if (codeAdapter.getDefaultLDTaskPriority() != 1) {
					// Example: dialog "Medium" with current priority 1 sends nothing. With current
					// priority 2, it puts taskPriority_JCRMToRaidLib(1) and queues 810. Only one
					// of the three priority tests can match a given label.
					properties.put("defaultLDTaskPriority", DataProcConstants.taskPriority_JCRMToRaidLib(1));
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(810, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			// Low priority is 2 in dialog numbering. As above, the converted value is what gets
			// sent.
			if (setControllerPropDlg.getTaskPriority().equalsIgnoreCase("Low")) {
				if (codeAdapter.getDefaultLDTaskPriority() != 2) {
					properties.put("defaultLDTaskPriority", DataProcConstants.taskPriority_JCRMToRaidLib(2));
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(810, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			// Any label other than "Enabled" disables statistics collection when it is on.
			// Enabling queues its event outside a try block, unlike disabling.
			if (setControllerPropDlg.getStatsStr().equalsIgnoreCase("Enabled")) {
				if (codeAdapter.isAdvancedIOMonitoringStatusEnabled() == false) {
					properties.put("StatisticDataCollectionEnabled", true);
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(813, eventArgs);
				}
			} else if (codeAdapter.isAdvancedIOMonitoringStatusEnabled() == true) {
				// Example: dialog "Disabled" while statistics collection is on puts
				// StatisticDataCollectionEnabled false and queues 813. The same label with
				// collection off puts nothing.
				properties.put("StatisticDataCollectionEnabled", false);
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(813, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}
			// The cache module recovery is its own doOperation call, issued before the collected
			// properties are sent. Only the first StorRet is kept. An empty result list makes
			// get(0) throw IndexOutOfBoundsException.
			if (setControllerPropDlg.isRecoveryModuleClicked()) {
				loggerPropertyMap.put("RaidObject", ro);
				loggerPropertyMap.put("OperationName", "RecoverCacheModule");
				MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dp),
						Thread.currentThread().getName());
				// null is passed as the parameter map, so the call carries only the target and the
				// operation name. The recovery runs as soon as the button flag is seen, before the
				// remaining settings are collected. A later exception in this method therefore
				// cannot undo it.
				ArrayList<StorRet> storRetList = redfishDataProc.doOperation(ro, "RecoverCacheModule", null);
				MaxviewUtil.methodResponseCallLogger(storRetList, methodName, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
				returnValue.add(storRetList.get(0));
			}

			// Only an explicit "Disabled" turns auto failover off. Any other label that is not
			// "Enabled" leaves it as it is.
			if (setControllerPropDlg.getAutomaticFailoverStr().equalsIgnoreCase("Enabled")) {
				// Example: dialog "Enabled" with failover off puts true and queues 809. With
				// failover already on, nothing is put. Unlike alarm and copy-back, an unrecognised
				// label here does not turn an active setting off.
				if (codeAdapter.isAutomaticFailover() == false) {
					properties.put("autoFailoverEnabled", true);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(809, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			} else if (setControllerPropDlg.getAutomaticFailoverStr().equalsIgnoreCase("Disabled")
					&& codeAdapter.isAutomaticFailover() == true) {
				// Example: "Disabled" with failover on puts false and queues 809. The same label
				// with failover already off puts nothing, so this setting adds nothing to the
				// request.
				properties.put("autoFailoverEnabled", false);
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(809, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}
			// The internal and external spin-up limits always go out together when either one
			// differs. Event 818 is queued twice.
			if (codeAdapter.getPowerMgtSpinupInternal() != setControllerPropDlg.getInternalDriveSpinUpLimit()
					|| codeAdapter.getPowerMgtSpinupExternal() != setControllerPropDlg.getExternalDriveSpinUpLimit()) {
				// Example: the adapter holds internal 2 and external 4, and the dialog asks for
				// internal 3 and external 4. Both keys are put, with values 3 and 4, and 818 is
				// queued twice. If both values match, neither key is put.
				properties.put("pmSpinupLimitInternal", setControllerPropDlg.getInternalDriveSpinUpLimit());
				properties.put("pmSpinupLimitExternal", setControllerPropDlg.getExternalDriveSpinUpLimit());
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(818, eventArgs);
					GUIDataModel.getInstance().addEventCodeListMap(818, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}
			if ((codeAdapter.supports(193))) {
				// The global write-cache policy codes are 0 "Disable All", 1 "Enable All" and 2
				// "Drive Specific". A label matching the current policy sends nothing.
				if (((codeAdapter.getGlobalPhysicalDevicesWriteCachePolicy() != 0)
						&& (setControllerPropDlg.getGlobalPhysicalDevicesWriteCachePolicyStr()
								.equalsIgnoreCase("Disable All")))) {
					// In this else-if chain, the first test whose code differs and whose label
					// matches wins. Example: current policy 1 and dialog "Drive Specific". The
					// first test fails on the label, the second fails because the policy is
					// already 1, and the third puts 2 with event 928.
					properties.put("globalPhysicalDevicesWriteCachePolicy", 0);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(928, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				} else if (((codeAdapter.getGlobalPhysicalDevicesWriteCachePolicy() != 1)
						&& (setControllerPropDlg.getGlobalPhysicalDevicesWriteCachePolicyStr()
								.equalsIgnoreCase("Enable All")))) {
					properties.put("globalPhysicalDevicesWriteCachePolicy", 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(928, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				} else if (((codeAdapter.getGlobalPhysicalDevicesWriteCachePolicy() != 2)
						&& (setControllerPropDlg.getGlobalPhysicalDevicesWriteCachePolicyStr()
								.equalsIgnoreCase("Drive Specific")))) {
					properties.put("globalPhysicalDevicesWriteCachePolicy", 2);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(928, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			if ((codeAdapter.supports(194))) {
				// Only 6 and 12 Gb/s are handled. A change to either marks the dialog for a phy
				// link rate reboot, separately from the general reboot flag.
				if (((codeAdapter.getGlobalMaxSASPhyLinkRate() != 6)
						&& (setControllerPropDlg.getGlobalMaxSASPhyLinkRateStr().equalsIgnoreCase("6 Gb/s")))) {
					// The phy reboot flag is set before the put and is not cleared in this method.
					// Any label other than "6 Gb/s" or "12 Gb/s" sends nothing and leaves the flag
					// unchanged. Both rates queue event 929.
					setControllerPropDlg.setPhyLinkRateRebootReq(true);
					properties.put("globalMaxSASPhyLinkRate", 6);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(929, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				} else if (((codeAdapter.getGlobalMaxSASPhyLinkRate() != 12)
						&& (setControllerPropDlg.getGlobalMaxSASPhyLinkRateStr().equalsIgnoreCase("12 Gb/s")))) {
					// Example: current rate 6 and dialog "12 Gb/s". The first test fails because
					// the rate is already 6, the second matches, so 12 is put with event 929 and
					// the phy reboot flag is set.
					setControllerPropDlg.setPhyLinkRateRebootReq(true);
					properties.put("globalMaxSASPhyLinkRate", 12);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(929, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
			// Verify write is handled when feature 205 is supported and the functional mode is
			// either 1, or 4 with feature 196 also supported. The value is boxed as Long, not
			// Integer. 1 means "Enabled" and 0 means "Disabled".
			if (((codeAdapter.supports(205)))
					&& (((codeAdapter.supports(196))
							&& (codeAdapter.getFuncMode() == 4))
							|| (codeAdapter.getFuncMode() == 1))) {
				// Example: functional mode 4 without feature 196, and mode not 1: the gate fails,
				// so verify write is skipped entirely. With the gate met, dialog "Enabled" and
				// setting 0 put 1L and queue 851. Other labels put nothing.
				if (((setControllerPropDlg.getVerifyWriteStr().equalsIgnoreCase("Enabled")))
						&& (codeAdapter.getVerifyWriteSetting() != 1)) {
					properties.put("verifyWriteSetting", (long) 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(851, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				} else if (((setControllerPropDlg.getVerifyWriteStr().equalsIgnoreCase("Disabled")))
						&& (codeAdapter.getVerifyWriteSetting() != 0)) {
					properties.put("verifyWriteSetting", (long) 0);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(851, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
			}
            //Controller advanced
			if (codeAdapter.supports(203)) {
				// isBootController is a dialog boolean, compared with the adapter's
				// getBootController, and both directions queue 844. Feature 203 also gates every
				// setting from here to the write-cache policies: priorities, queue depth, delays,
				// cache, latency and sanitize lock.
				if (setControllerPropDlg.isBootController()) {
					if (!codeAdapter.getBootController()) {
						properties.put("bootController", true);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(844, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (codeAdapter.getBootController()) {
					properties.put("bootController", false);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(844, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// The POST prompt timeout is compared directly with the adapter value. It is sent
				// as an Integer under postPromptTimeout.
				int newPostTime = setControllerPropDlg.getPostPromptTimeout();
				// Example: dialog timeout 5 against an adapter value of 10 puts 5 and queues 824.
				// No range check is made, so any int the dialog holds is sent.
				if (newPostTime != codeAdapter.getPostPromptTimeout()) {
					properties.put("postPromptTimeout", newPostTime);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(824, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// Rebuild priority adds "Medium High" as 3 to the High/Medium/Low numbering.
				// Labels are matched ignoring case. An unknown label sends nothing.
				if (setControllerPropDlg.getRebuildPriorityStr().equalsIgnoreCase("High")) {
					// Example: dialog "Medium High" with current rebuild priority 1 puts
					// taskPriority_JCRMToRaidLib(3) and queues 827. The comparison uses 3, not the
					// converted value, like the default task priority.
					if (codeAdapter.getRebuildPriority() != 0) {
						properties.put("rebuildPriority", DataProcConstants.taskPriority_JCRMToRaidLib(0));
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(827, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getRebuildPriorityStr().equalsIgnoreCase("Medium")) {
					if (codeAdapter.getRebuildPriority() != 1) {
						properties.put("rebuildPriority", DataProcConstants.taskPriority_JCRMToRaidLib(1));
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(827, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getRebuildPriorityStr().equalsIgnoreCase("Low")) {
					if (codeAdapter.getRebuildPriority() != 2) {
						properties.put("rebuildPriority", DataProcConstants.taskPriority_JCRMToRaidLib(2));
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(827, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getRebuildPriorityStr().equalsIgnoreCase("Medium High")
						&& codeAdapter.getRebuildPriority() != 3) {
					properties.put("rebuildPriority", DataProcConstants.taskPriority_JCRMToRaidLib(3));
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(827, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// Expand priority has no "Medium High" option. It queues event 826 in every case.
				if (setControllerPropDlg.getExpandPriorityStr().equalsIgnoreCase("High")) {
					// Example: dialog "Low" with expand priority 0 puts the converted form of 2
					// and queues 826. Expand and rebuild priorities use separate keys, so both can
					// be sent in the same request.
					if (codeAdapter.getExpandPriority() != 0) {
						properties.put("expandPriority", DataProcConstants.taskPriority_JCRMToRaidLib(0));
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(826, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getExpandPriorityStr().equalsIgnoreCase("Medium")) {
					if (codeAdapter.getExpandPriority() != 1) {
						properties.put("expandPriority", DataProcConstants.taskPriority_JCRMToRaidLib(1));
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(826, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getExpandPriorityStr().equalsIgnoreCase("Low")) {
					if (codeAdapter.getExpandPriority() != 2) {
						properties.put("expandPriority", DataProcConstants.taskPriority_JCRMToRaidLib(2));
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(826, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}
				// Queue depth labels are matched exactly, with case, unlike most settings here.
				// "Automatic" is sent as 0, and "2" through "32" are sent as their own numbers.
				// Any other text sends nothing.
				if (setControllerPropDlg.getQueueDepthStr().equals("Automatic")) {
					// Example: "16" with depth 8 puts 16 and queues 828. Lower-case "automatic"
					// matches none of these exact tests, so nothing is sent for it. Only one
					// branch of the chain runs for a given label.
					if (codeAdapter.getQueueDepth() != 0) {
						properties.put("queueDepth", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(828, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getQueueDepthStr().equals("2")) {
					if (codeAdapter.getQueueDepth() != 2) {
						properties.put("queueDepth", 2);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(828, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getQueueDepthStr().equals("4")) {
					if (codeAdapter.getQueueDepth() != 4) {
						properties.put("queueDepth", 4);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(828, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getQueueDepthStr().equals("8")) {
					if (codeAdapter.getQueueDepth() != 8) {
						properties.put("queueDepth", 8);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(828, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getQueueDepthStr().equals("16")) {
					if (codeAdapter.getQueueDepth() != 16) {
						properties.put("queueDepth", 16);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(828, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getQueueDepthStr().equals("32")
						&& codeAdapter.getQueueDepth() != 32) {
					properties.put("queueDepth", 32);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(828, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// A non-numeric delay makes Integer.parseInt throw NumberFormatException. Nothing
				// here catches it, so the method ends before any collected property is sent. The
				// recovery operation above may already have run by then.
				int newMonitorPerformanceDelay = Integer
						.parseInt(setControllerPropDlg.getMonitorAndPerformanceDelay());
				// Example: "45" against 30 puts 45 as an Integer and queues 830. parseInt does not
				// trim, so text with surrounding spaces throws before the comparison is made.
				if (newMonitorPerformanceDelay != codeAdapter.getMonitorAndPerformanceDelay()) {
					properties.put("monitorAndPerformanceDelay", newMonitorPerformanceDelay);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(830, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// Elevator sort is sent only for an exact "Enabled" or "Disabled" label, ignoring
				// case.
				if (setControllerPropDlg.getElevatorSortStr().equalsIgnoreCase("Enabled")) {
					// getElevatorSort is a boolean. Each direction puts a value only when the
					// adapter differs, and both directions queue 825. Example: "Disabled" with
					// elevator sort on puts false.
					if (codeAdapter.getElevatorSort() == false) {
						properties.put("elevatorSort", true);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(825, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getElevatorSortStr().equalsIgnoreCase("Disabled")) {
					if (codeAdapter.getElevatorSort() == true) {
						properties.put("elevatorSort", false);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(825, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}
				// Any label other than "Enabled" turns degraded performance optimisation off when
				// it is on.
				if (setControllerPropDlg.getDegradedPerformanceOptimizationStr().equalsIgnoreCase("Enabled")) {
					// Example: dialog "Enabled" with the optimisation off puts true and queues
					// 831. An unrecognised label with the optimisation already off puts nothing,
					// since the disable branch needs it on.
					if (codeAdapter.getDegradedPerformanceOptimization() == false) {
						properties.put("degradedPerformanceOptimization", true);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(831, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (codeAdapter.getDegradedPerformanceOptimization() == true) {
					properties.put("degradedPerformanceOptimization", false);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(831, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// The advanced consistency-check codes are 0 "Disabled", 1 "Idle" and 2 "High".
				// Putting the key again replaces any value from the earlier Enabled/Disabled
				// block, so when feature 203 is supported this value wins.
				if (setControllerPropDlg.getConsistencyCheckModeStr().equalsIgnoreCase("Disabled")) {
					// Example: the earlier Enabled block put consistencyCheckMode 1. If this label
					// is "High" and the adapter mode is 0, 2 replaces it. If this label matches
					// the adapter mode, nothing is put here, and the earlier value of 1 stays in
					// the map.
					if (codeAdapter.getConsistencyCheckMode() != 0) {
						properties.put("consistencyCheckMode", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(816, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
					if (codeAdapter.getConsistencyCheckMode() != 1) {
						properties.put("consistencyCheckMode", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(816, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getConsistencyCheckModeStr().equalsIgnoreCase("High")
						&& codeAdapter.getConsistencyCheckMode() != 2) {
					properties.put("consistencyCheckMode", 2);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(816, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// The delay is only sent while the consistency check mode is "Idle". It is
				// compared as text with the adapter's number. "30" against 30 counts as unchanged,
				// but "030" counts as a change and is sent as 30. A null string throws
				// NullPointerException here. Non-numeric text makes parseLong throw
				// NumberFormatException, which is not caught.
				String currentConsistencyCheckDelay = setControllerPropDlg.getConsistencyCheckDelayStr();
				// The mode test reads the dialog's advanced mode label. A delay change made while
				// "High" or "Disabled" is selected is therefore not sent. Example: "Idle" with
				// delay text "60" against adapter 30 puts 60L and queues 835.
				if (!currentConsistencyCheckDelay.equals(Integer.toString(codeAdapter.getConsistencyCheckDelay()))
						&& setControllerPropDlg.getConsistencyCheckModeStr().equalsIgnoreCase("Idle")) {
					// The value is sent as a Long under the same consistencyCheckDelay key that
					// the earlier block may have filled from the scrub period. When both blocks
					// run, this value replaces the earlier one.
					properties.put("consistencyCheckDelay", Long.parseLong(currentConsistencyCheckDelay));
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(835, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// The parallel count uses the same text comparison as the delay: leading zeros
				// count as a change. The value is sent as a Long, and non-numeric text throws
				// NumberFormatException.
				String ParallelConsistencyCheckCount = setControllerPropDlg.getParallelConsistencyCheckCountStr();
				// Example: "4" with count 4 sends nothing. "04" sends 4L and queues 837. The count
				// is compared and sent without regard to the consistency check mode.
				if (!ParallelConsistencyCheckCount.equals(Integer.toString(codeAdapter.getParallelConsistencyCheckCount()))) {
					properties.put("parallelConsistencyCheckCount", Long.parseLong(ParallelConsistencyCheckCount));
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(837, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// "Failure" maps to false and every other label to true. The flag is also resent
				// when the dialog label differs from the helper's label, even if the adapter
				// already holds the matching value.
				String SpareActivationModeStr = setControllerPropDlg.getSpareActivationModeStr();
				// SpareActivationModeStr and this getter read the same dialog value. Example:
				// adapter mode true, dialog "Failure" and helper label "Failure": the adapter test
				// alone puts false with event 850. Adapter true, dialog "Failure" and helper
				// holding another label: false is put as well.
				if (setControllerPropDlg.getSpareActivationModeStr().equalsIgnoreCase("Failure")) {
					if (codeAdapter.isSpareActivationMode() || !SpareActivationModeStr.equalsIgnoreCase(helper.getSpareActivationModeStr())) {
						properties.put("spareActivationMode", false);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(850, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else {
					if (!codeAdapter.isSpareActivationMode() || !SpareActivationModeStr.equalsIgnoreCase(helper.getSpareActivationModeStr())) {
						properties.put("spareActivationMode", true);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(850, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}
				// Feature 203 is already known to hold here, so feature 50 is the deciding check
				// for the cache settings below.
				if (codeAdapter.supports(203) && codeAdapter.supports(50)) {
					// Wait-for-cache-room and no-battery-write-cache follow the usual boolean
					// pattern: any label other than "Enabled" turns an active setting off. Their
					// events are 838 and 841. Example: "Enabled" with wait-for-cache-room off puts
					// true.
					if (setControllerPropDlg.getWaitForCacheRoomStr().equalsIgnoreCase("Enabled")) {
						if (codeAdapter.getWaitForCacheRoom() == false) {
							properties.put("waitForCacheRoom", true);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(838, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					} else if (codeAdapter.getWaitForCacheRoom() == true) {
						properties.put("waitForCacheRoom", false);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(838, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					if (setControllerPropDlg.getNoBatteryWriteCacheStr().equalsIgnoreCase("Enabled")) {
						if (codeAdapter.getNoBatteryWriteCache() == false) {
							properties.put("noBatteryWriteCache", true);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(841, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					} else if (codeAdapter.getNoBatteryWriteCache() == true) {
						properties.put("noBatteryWriteCache", false);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(841, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					// A change in the read cache ratio queues two events, 839 and 840. The ratio
					// is sent as given, with no conversion.
					if (setControllerPropDlg.getReadCacheRatio() != codeAdapter.getReadCachePercentage()) {
						// Example: dialog ratio 70 against 50 puts 70 and queues 839 and 840.
						// Equal values send nothing. No range check is made here.
						properties.put("readCachePercentage", setControllerPropDlg.getReadCacheRatio());
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(839, eventArgs);
							GUIDataModel.getInstance().addEventCodeListMap(840, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
					// The dialog threshold is divided by 16 with integer division before it is
					// compared and sent. For example, 1040 becomes 65, and 1000 becomes 62 because
					// the remainder is dropped. Dialog values within the same block of 16
					// therefore map to the same stored value and are not seen as a change.
					int newWriteCacheBypassThreshold = (setControllerPropDlg.getWriteCacheBypassThreshold()) / 16;
					if (newWriteCacheBypassThreshold != codeAdapter.getWriteCacheBypassThreshold()) {
						properties.put("writeCacheBypassThreshold", newWriteCacheBypassThreshold);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11100, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}
				// The latency codes are 0 "Disabled", 1 "Low", 2 "Medium", 3 "High", 4 "Aggressive
				// level-1 (30ms)" and 5 "Aggressive level-2 (10ms)".
				if (setControllerPropDlg.getLatencyStr().equalsIgnoreCase("Disabled")) {
					// Labels are matched ignoring case but must include the parenthesised text, so
					// "Aggressive level-1" alone matches nothing. Example: "High" with latency 1
					// puts 3 and queues 834.
					if (codeAdapter.getLatency() != 0) {
						properties.put("latency", 0);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(834, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getLatencyStr().equalsIgnoreCase("Low")) {
					if (codeAdapter.getLatency() != 1) {
						properties.put("latency", 1);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(834, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getLatencyStr().equalsIgnoreCase("Medium")) {
					if (codeAdapter.getLatency() != 2) {
						properties.put("latency", 2);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(834, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getLatencyStr().equalsIgnoreCase("High")) {
					if (codeAdapter.getLatency() != 3) {
						properties.put("latency", 3);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(834, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getLatencyStr().equalsIgnoreCase("Aggressive level-1 (30ms)")) {
					if (codeAdapter.getLatency() != 4) {
						properties.put("latency", 4);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(834, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				} else if (setControllerPropDlg.getLatencyStr().equalsIgnoreCase("Aggressive level-2 (10ms)")
						&& codeAdapter.getLatency() != 5) {
					properties.put("latency", 5);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(834, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// On this path the sanitize lock needs only feature 226. The dialog value is
				// dereferenced without the null and empty check used on the shorter path.
				if (codeAdapter.supports(226)) {
					// Example: "Freeze" with pending setting 0 puts 1 and queues 11121.
					// "Anti-Freeze" with pending 2 puts nothing. Every label is compared with the
					// pending setting, not with an active one.
					if (setControllerPropDlg.getSanitizeLockValue().equalsIgnoreCase("None")) {
						if (codeAdapter.getPendingSanitizeLockSetting() != 0) {
							properties.put("sanitizeLockSetting", 0);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(11121, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					} else if (setControllerPropDlg.getSanitizeLockValue().equalsIgnoreCase("Freeze")) {
						if (codeAdapter.getPendingSanitizeLockSetting() != 1) {
							properties.put("sanitizeLockSetting", 1);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(11121, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					} else if (setControllerPropDlg.getSanitizeLockValue().equalsIgnoreCase("Anti-Freeze")
							&& codeAdapter.getPendingSanitizeLockSetting() != 2) {
						properties.put("sanitizeLockSetting", 2);
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(11121, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}
				if (codeAdapter.supports(241)) {
					// The repair policy is compared as a label with the helper's current label,
					// not with the adapter. Only "Enabled" and "Disabled" are sent, as true and
					// false. A null or empty value sends nothing.
					if ((setControllerPropDlg.getInconsistencyRepairPolicy() != null)
							&& (setControllerPropDlg.getInconsistencyRepairPolicy().length() > 0)
							&& !(setControllerPropDlg.getInconsistencyRepairPolicy()
									.equalsIgnoreCase(helper.getInConsistencyRepairPolicy()))) {
						// The adapter is not read here. Example: dialog "Enabled" and helper label
						// "Disabled" puts true with event 833, even if the adapter already holds
						// that setting. A label other than Enabled or Disabled that differs from
						// the helper sends nothing.
						if (setControllerPropDlg.getInconsistencyRepairPolicy().equalsIgnoreCase("Disabled")) {
							properties.put("inconsistencyRepairPolicy", false);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(833, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						} else if (setControllerPropDlg.getInconsistencyRepairPolicy().equalsIgnoreCase("Enabled")) {
							properties.put("inconsistencyRepairPolicy", true);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(833, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					}
					// The inconsistency notification uses the same helper-label comparison. Both
					// directions queue event 832.
					if ((setControllerPropDlg.getConsistencyCheckInconsistencyNotification() != null)
							&& (setControllerPropDlg.getConsistencyCheckInconsistencyNotification().length() > 0)
							&& !(setControllerPropDlg.getConsistencyCheckInconsistencyNotification().equalsIgnoreCase(
									helper.getConsistencyCheckInconsistencyNotification()))) {
						if (setControllerPropDlg.getConsistencyCheckInconsistencyNotification().equalsIgnoreCase("Disabled")) {
							properties.put("consistencyCheckInconsistencyNotification", false);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(832, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						} else if (setControllerPropDlg.getConsistencyCheckInconsistencyNotification().equalsIgnoreCase("Enabled")) {
							properties.put("consistencyCheckInconsistencyNotification", true);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(832, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					}
				}
				// These write-cache policies use the same codes as on the shorter path. Here the
				// dialog values are dereferenced without a null check.
				if ((codeAdapter.supports(244))) {
					if ((codeAdapter.supports(245))) {
						// Example: configured drives "Unchanged" with current policy 0 puts 3 and
						// queues 11131. On this path the catch blocks also cover
						// ClassCastException, unlike the shorter path's write-cache blocks.
						if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Default")) {
							if (codeAdapter.getWriteCachePolicyForConfiguredDrives() != 0) {
								properties.put("configuredDriveWCPolicy", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11131, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Enabled")) {
							if (codeAdapter.getWriteCachePolicyForConfiguredDrives() != 1) {
								properties.put("configuredDriveWCPolicy", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11131, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Disabled")) {
							if (codeAdapter.getWriteCachePolicyForConfiguredDrives() != 2) {
								properties.put("configuredDriveWCPolicy", 2);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11131, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForConfiguredDrives().equalsIgnoreCase("Unchanged")) {
							if (codeAdapter.getWriteCachePolicyForConfiguredDrives() != 3) {
								properties.put("configuredDriveWCPolicy", 3);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11131, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						}
					}
					if ((codeAdapter.supports(246))) {
						if (setControllerPropDlg.getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Default")) {
							if (codeAdapter.getWriteCachePolicyForUnconfiguredDrives() != 0) {
								properties.put("unconfiguredDriveWCPolicy", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11132, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Enabled")) {
							if (codeAdapter.getWriteCachePolicyForUnconfiguredDrives() != 1) {
								properties.put("unconfiguredDriveWCPolicy", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11132, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForUnconfiguredDrives().equalsIgnoreCase("Disabled")
								&& codeAdapter.getWriteCachePolicyForUnconfiguredDrives() != 2) {
							properties.put("unconfiguredDriveWCPolicy", 2);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(11132, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					}
					if ((codeAdapter.supports(247))) {
						if (setControllerPropDlg.getWriteCachePolicyForHBADrives().equalsIgnoreCase("Default")) {
							if (codeAdapter.getWriteCachePolicyForHBADrives() != 0) {
								properties.put("hbaDriveWCPolicy", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11133, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForHBADrives().equalsIgnoreCase("Enabled")) {
							if (codeAdapter.getWriteCachePolicyForHBADrives() != 1) {
								properties.put("hbaDriveWCPolicy", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11133, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if (setControllerPropDlg.getWriteCachePolicyForHBADrives().equalsIgnoreCase("Disabled")
								&& codeAdapter.getWriteCachePolicyForHBADrives() != 2) {
							properties.put("hbaDriveWCPolicy", 2);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(11133, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					}
				}
			}

			// The power and survival mode pairing is repeated for this path with the same codes
			// and the same rules as the shorter path.
			if (codeAdapter.supports(203)
					&& !(codeAdapter.getExtendedControllerName().toLowerCase().contains("thor"))) {
				// This flag and the survival flag below are new locals for this path. The labels
				// are compared literal-first, so "Minimum Power".equalsIgnoreCase(null) gives
				// false. A null dialog power mode simply matches nothing here, unlike on the
				// shorter path.
				boolean powerModeRebootFlag = false;
				if (((codeAdapter.supports(233)))) {
					if ("Minimum Power".equalsIgnoreCase(setControllerPropDlg.getPowerMode())) {
						if (codeAdapter.getPowerModeOperational() != 1) {
							properties.put("powerMode", 1);
							powerModeRebootFlag = true;
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp != null) {
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
								}
								GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					} else if ("Balanced".equalsIgnoreCase(setControllerPropDlg.getPowerMode())) {
						if (codeAdapter.getPowerModeOperational() != 2) {
							properties.put("powerMode", 2);
							powerModeRebootFlag = true;
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp != null) {
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
								}
								GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					} else if ("Maximum Performance".equalsIgnoreCase(setControllerPropDlg.getPowerMode())
							&& codeAdapter.getPowerModeOperational() != 3) {
						properties.put("powerMode", 3);
						powerModeRebootFlag = true;
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp != null) {
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
							}
							GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}
				boolean survivalModeRebootFlag = false;
				if (((codeAdapter.supports(236)))) {
					if (((codeAdapter.isSurvivalModeConfigurable()))) {
						// Survival labels are also tested literal-first, so a null survival value
						// puts nothing. Example: "Disabled" with survival 1 puts 0, sets the flag
						// and queues 857.
						if ("Enabled".equalsIgnoreCase(setControllerPropDlg.getSurvivalMode())) {
							if (codeAdapter.getSurvivalMode() != 1) {
								properties.put("survivalMode", 1);
								survivalModeRebootFlag = true;
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(857, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						} else if ("Disabled".equalsIgnoreCase(setControllerPropDlg.getSurvivalMode())
								&& codeAdapter.getSurvivalMode() != 0) {
							properties.put("survivalMode", 0);
							survivalModeRebootFlag = true;
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp != null) {
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
								}
								GUIDataModel.getInstance().addEventCodeListMap(857, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
						}
					}
				}
				// This is the same pairing as before: a power-mode change carries the current
				// survival mode.
				if (powerModeRebootFlag && survivalModeRebootFlag == false) {
					// Example: power mode moves from 1 to 3 while survival stays at 0. powerMode 3
					// and survivalMode 0 are both put, queuing 856 and then 857.
					properties.put("survivalMode", codeAdapter.getSurvivalMode());
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(857, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// As on the shorter path, both branches send the operational power mode.
				if (powerModeRebootFlag == false && survivalModeRebootFlag) {
					if (codeAdapter.getPowerMode() == codeAdapter.getPowerModeOperational()) {
						properties.put("powerMode", codeAdapter.getPowerMode());
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					} else {
						properties.put("powerMode", codeAdapter.getPowerModeOperational());
						try {
							List<String> eventArgs = new ArrayList<>();
							eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
							if (dp.getManagedSystem() != null) {
								eventArgs.add(dp.getManagedSystem().getUniqueID());
							}
							if (dp.getCachedConfig() != null) {
								eventArgs.add(dp.getCachedConfig().getHostIP());
							}
							GUIDataModel.getInstance().addEventCodeListMap(856, eventArgs);
						} catch (UnsupportedOperationException | ClassCastException
								| IllegalArgumentException ex) {
							LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
						}
					}
				}
			}

			// On this path the out-of-band settings need only feature 255, not feature 203. The
			// same codes, ordering and forcing rules as the shorter path apply.
			if (((codeAdapter.supports(255)))) {
				if (setControllerPropDlg.getOutOfBandInterfaceValue().equalsIgnoreCase("PBSI")
						&& ((codeAdapter.getPendingOutOfBandInterface() != 0)
								|| setControllerPropDlg.isPBSIPropertyModified())) {
					// This runs after the feature-203 section and the power pairing. An interface
					// choice here therefore joins any advanced settings already in the same map,
					// and all of them go out in one setProperties call.
					properties.put("ooBInterface", 0);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getOutOfBandInterfaceValue().equalsIgnoreCase("MCTP")
						&& ((codeAdapter.getPendingOutOfBandInterface() != 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("ooBInterface", 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getOutOfBandInterfaceValue().equalsIgnoreCase("Disable")
						&& codeAdapter.getPendingOutOfBandInterface() != 2) {
					properties.put("ooBInterface", 2);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getOutOfBandInterfaceValue().equalsIgnoreCase("Reset")) {
					properties.put("ooBInterface", 3);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// This is the same address rule as the shorter path. Leading zeros in the dialog
				// text count as a change, and non-hex text throws.
				String i2cAddressStr = "0x" + Integer.toHexString(codeAdapter.getPendingI2CAddress());
				if ((!i2cAddressStr
						.equalsIgnoreCase("0x" + setControllerPropDlg.getI2cAddressValue()))
						|| properties.containsKey("ooBInterface")) {
					// Example: pending address 80 shows as "0x50". Dialog "A0" differs, so 160 is
					// put and 853 is queued. If neither modified flag is set, the current
					// interface group is then resent with it.
					properties.put("i2cAddress", Integer.parseInt(setControllerPropDlg.getI2cAddressValue(), 16));
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(853, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
					if (setControllerPropDlg.isPBSIPropertyModified() == false
							&& setControllerPropDlg.isMCTPPropertyModified() == false) {
						if (setControllerPropDlg.getCurrentOutOfBandInterfaceValue().equalsIgnoreCase("PBSI")) {
							properties.put("ooBInterface", 0);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
							if (setControllerPropDlg.getCurrentI2CClockSpeedValue().equalsIgnoreCase("10 kHz")) {
								properties.put("i2cClockSpeed", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							} else if (setControllerPropDlg.getCurrentI2CClockSpeedValue()
									.equalsIgnoreCase("100 kHz")) {
								properties.put("i2cClockSpeed", 2);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							} else if (setControllerPropDlg.getCurrentI2CClockSpeedValue()
									.equalsIgnoreCase("400 kHz")) {
								properties.put("i2cClockSpeed", 3);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							} else if (setControllerPropDlg.getCurrentI2CClockSpeedValue()
									.equalsIgnoreCase("800 kHz")) {
								properties.put("i2cClockSpeed", 4);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}

							if (setControllerPropDlg.getCurrentI2CClockStretchingValue()
									.equalsIgnoreCase("Enabled")) {
								properties.put("i2cClockStretch", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11116, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentI2CClockStretchingValue()
									.equalsIgnoreCase("Disabled")) {
								properties.put("i2cClockStretch", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11116, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						}
						if (setControllerPropDlg.getCurrentOutOfBandInterfaceValue().equalsIgnoreCase("MCTP")) {
							properties.put("ooBInterface", 1);
							try {
								List<String> eventArgs = new ArrayList<>();
								eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
								if (dp.getManagedSystem() != null) {
									eventArgs.add(dp.getManagedSystem().getUniqueID());
								}
								if (dp.getCachedConfig() != null) {
									eventArgs.add(dp.getCachedConfig().getHostIP());
								}
								GUIDataModel.getInstance().addEventCodeListMap(11145, eventArgs);
							} catch (UnsupportedOperationException | ClassCastException
									| IllegalArgumentException ex) {
								LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
							}
							if (setControllerPropDlg.getCurrentSMBusDeviceTypeValue().equalsIgnoreCase("Default")) {
								properties.put("smBusDeviceType", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentSMBusDeviceTypeValue().equalsIgnoreCase("ARP")) {
								properties.put("smBusDeviceType", 2);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentSMBusDeviceTypeValue().equalsIgnoreCase("Fixed")) {
								properties.put("smBusDeviceType", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentSMBusChannelValue().equalsIgnoreCase("Enabled")) {
								properties.put("smBusChannel", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11147, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentSMBusChannelValue().equalsIgnoreCase("Disabled")) {
								properties.put("smBusChannel", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11147, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentVDMDiscoveryValue().equalsIgnoreCase("Enabled")) {
								properties.put("vdmNotification", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11149, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentVDMDiscoveryValue().equalsIgnoreCase("Disabled")) {
								properties.put("vdmNotification", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11149, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentStaticEIDValue().equalsIgnoreCase("Enabled")) {
								properties.put("staticEIDUsage", 1);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11148, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
							if (setControllerPropDlg.getCurrentStaticEIDValue().equalsIgnoreCase("Disabled")) {
								properties.put("staticEIDUsage", 0);
								try {
									List<String> eventArgs = new ArrayList<>();
									eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
									if (dp.getManagedSystem() != null) {
										eventArgs.add(dp.getManagedSystem().getUniqueID());
									}
									if (dp.getCachedConfig() != null) {
										eventArgs.add(dp.getCachedConfig().getHostIP());
									}
									GUIDataModel.getInstance().addEventCodeListMap(11148, eventArgs);
								} catch (UnsupportedOperationException | ClassCastException
										| IllegalArgumentException ex) {
									LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
								}
							}
						}
					}
				}
				// As above, clock speed is resent whenever PBSI is the interface in the map or a
				// PBSI setting was modified.
				if (setControllerPropDlg.getI2cClockSpeedValue().equalsIgnoreCase("10 kHz")
						&& (!codeAdapter.getPendingI2CClockSpeed().equalsIgnoreCase("10 kHz")
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
								|| setControllerPropDlg.isPBSIPropertyModified())) {
					// Example: the address block resent ooBInterface 0 from a current PBSI
					// interface and put i2cClockSpeed from the current label. A selection of "800
					// kHz" here then replaces that value with 4, because ooBInterface 0 satisfies
					// the condition.
					properties.put("i2cClockSpeed", 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getI2cClockSpeedValue().equalsIgnoreCase("100 kHz")
						&& (!codeAdapter.getPendingI2CClockSpeed().equalsIgnoreCase("100 kHz")
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
								|| setControllerPropDlg.isPBSIPropertyModified())) {
					properties.put("i2cClockSpeed", 2);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getI2cClockSpeedValue().equalsIgnoreCase("400 kHz")
						&& (!codeAdapter.getPendingI2CClockSpeed().equalsIgnoreCase("400 kHz")
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
								|| setControllerPropDlg.isPBSIPropertyModified())) {
					properties.put("i2cClockSpeed", 3);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getI2cClockSpeedValue().equalsIgnoreCase("800 kHz")
						&& (!codeAdapter.getPendingI2CClockSpeed().equalsIgnoreCase("800 kHz")
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
								|| setControllerPropDlg.isPBSIPropertyModified())) {
					properties.put("i2cClockSpeed", 4);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11115, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getI2cClockStretchingValue().equalsIgnoreCase("Enabled")
						&& (codeAdapter.getPendingI2CClockStretchingStatus() != 1
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
								|| setControllerPropDlg.isPBSIPropertyModified())) {
					properties.put("i2cClockStretch", 1);
					// This queueing is outside a try block. An exception from it is not logged
					// here and leaves the method.
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(11116, eventArgs);
				}
				if (setControllerPropDlg.getI2cClockStretchingValue().equalsIgnoreCase("Disabled")
						&& (codeAdapter.getPendingI2CClockStretchingStatus() != 0
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 0)
								|| setControllerPropDlg.isPBSIPropertyModified())) {
					properties.put("i2cClockStretch", 0);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11116, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				// This queueing is outside a try block, like the static EID "Disabled" case below.
				if (setControllerPropDlg.getSmBusDeviceTypeValue().equalsIgnoreCase("Default")
						&& (codeAdapter.getPendingSMBusDeviceType() != 0
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("smBusDeviceType", 0);
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
				}
				if (setControllerPropDlg.getSmBusDeviceTypeValue().equalsIgnoreCase("ARP")
						&& (codeAdapter.getPendingSMBusDeviceType() != 2
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("smBusDeviceType", 2);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}

				if (setControllerPropDlg.getSmBusDeviceTypeValue().equalsIgnoreCase("Fixed")
						&& (codeAdapter.getPendingSMBusDeviceType() != 1
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("smBusDeviceType", 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11146, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getSmBusChannelValue().equalsIgnoreCase("Enabled")
						&& (codeAdapter.getPendingSMBusChannel() != 1
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("smBusChannel", 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11147, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getSmBusChannelValue().equalsIgnoreCase("Disabled")
						&& (codeAdapter.getPendingSMBusChannel() != 0
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("smBusChannel", 0);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11147, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getVdmDiscoveryValue().equalsIgnoreCase("Enabled")
						&& (codeAdapter.getPendingVDMNotification() != 1
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("vdmNotification", 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11149, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getVdmDiscoveryValue().equalsIgnoreCase("Disabled")
						&& (codeAdapter.getPendingVDMNotification() != 0
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("vdmNotification", 0);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11149, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getStaticEIDValue().equalsIgnoreCase("Enabled")
						&& (codeAdapter.getPendingStaticEID() != 1
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("staticEIDUsage", 1);
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(11148, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
				}
				if (setControllerPropDlg.getStaticEIDValue().equalsIgnoreCase("Disabled")
						&& (codeAdapter.getPendingStaticEID() != 0
								|| (properties.containsKey("ooBInterface")
										&& ((Integer) properties.get("ooBInterface")).intValue() == 1)
								|| setControllerPropDlg.isMCTPPropertyModified())) {
					properties.put("staticEIDUsage", 0);
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(11148, eventArgs);
				}
			}

			// Discovery arguments are put whenever the dialog holds a non-null string. On this
			// path they come before the scan duration, so in the map this key precedes
			// expanderMinimumScanDuration, the reverse of the shorter path.
			if (setControllerPropDlg.getDiscoveryProtocolArgumentsString() != null) {
				properties.put("ConnectorWithBackplaneDiscoveryOperation",
						setControllerPropDlg.getDiscoveryProtocolArgumentsString());
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(16501, eventArgs);
					GUIDataModel.getInstance().addEventCodeListMap(16502, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}
			if ((codeAdapter.supports(261)) && Long.valueOf(
					setControllerPropDlg.getExpanderMinimumScanDuration()).longValue() != codeAdapter.getExpanderMinimumScanDuration()) {
				properties.put("expanderMinimumScanDuration", Long.valueOf(setControllerPropDlg.getExpanderMinimumScanDuration()));
				try {
					List<String> eventArgs = new ArrayList<>();
					eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
					if (dp.getManagedSystem() != null) {
						eventArgs.add(dp.getManagedSystem().getUniqueID());
					}
					if (dp.getCachedConfig() != null) {
						eventArgs.add(dp.getCachedConfig().getHostIP());
					}
					GUIDataModel.getInstance().addEventCodeListMap(11150, eventArgs);
				} catch (UnsupportedOperationException | ClassCastException | IllegalArgumentException ex) {
					LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
				}
			}

			// The statistics reset is a separate doOperation, issued before the property map is
			// sent. Only its first result is kept, and an empty result list throws.
			if (setControllerPropDlg.isResetClicked()) {
                // The reset is logged under OperationName, the log key the recovery request also
                // uses. When both run in one apply, the reset label replaces the recovery label in
                // the log map.
                loggerPropertyMap.put("RaidObject", ro);
                loggerPropertyMap.put("OperationName", "ResetAdvancedIoStatistics");
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName());
                // null is passed as the parameter map. The reset runs after all settings are
                // collected but before they are sent, so when recovery also ran it is the second
                // doOperation in this call.
                ArrayList<StorRet> storRetList = redfishDataProc.doOperation(ro, "ResetAdvancedIoStatistics", null);
                MaxviewUtil.methodResponseCallLogger(storRetList, methodName, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
                returnValue.add(storRetList.get(0));
            }
            // The map is sent once, holding everything collected on this path. Example: when only
            // NCQ changed, the map holds sataNCQEnabled alone, one request is made, and its
            // results follow any recovery or reset results in returnValue.
            if (!properties.isEmpty()) {
				loggerPropertyMap.put("RaidObject", ro);
                loggerPropertyMap.put("Properties", "SetControllerProperties");
                for (Map.Entry<String, Object> entryMap : properties.entrySet()) {
                    loggerPropertyMap.put(entryMap.getKey(), entryMap.getValue());
                }
                MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dp),
						 Thread.currentThread().getName());
				ArrayList<StorRet> storRetList = redfishDataProc.setProperties(null, ro, properties);
                MaxviewUtil.methodResponseCallLogger(storRetList, methodName, MaxviewUtil.getRequestEndPoint(dp),
						 Thread.currentThread().getName(), null);
				returnValue.addAll(storRetList);
			}
			// This covers every result gathered so far on this path, including the reset and
			// recovery operations, not just setProperties.
			ArrayList<String> failedProps = new ArrayList<String>();
			for (int retunValueItr = 0; retunValueItr < returnValue.size(); retunValueItr++) {
				StorRet retValue = returnValue.get(retunValueItr);
				if (retValue.isSuccessful() == false) {
					failedProps.add(retValue.getOperationName());
				}
			}
			// As on the shorter path, this runs whether or not anything was sent. It does not see
			// results from the functional-mode section that follows.
			communicator.immediateUpdateControllerProperties(setControllerPropDlg,
					codeAdapter, properties, failedProps);
		}
		// Functional-mode changes are handled after either path has sent its properties. They also
		// run after immediateUpdateControllerProperties has already been called. Failures here are
		// appended to the returned list, but they never reach that call. The section uses its own
		// result list, returnValue1, and its own map, dropDownProps.
		if ((codeAdapter.supports(203))) {
			// Holds the numeric mode of the connector being examined in the Independent loop. It
			// is also the mode that connector's request sends.
			int dlgEnclSimpleFunctionalModeValue = 0;
			// Starts false. In the per-connector branch it marks one connector as changed and is
			// cleared after that connector's request. In the other two branches it records whether
			// a mode change needs a reboot, and that value is read when functionalMode is
			// processed below.
			boolean ispmwCtlModeChangeRebootRequired = false;
			int controllerFunctionalMode = 0;
			// The dialog's controller mode text is converted to a number. A result of -1 is never
			// sent as a mode.
			controllerFunctionalMode = JCRMUtil
					.getControllerFunctionalModeFromString(setControllerPropDlg.getControllerMode());
			// Kept apart from returnValue so the failures from this section can be judged on their
			// own before the two lists are merged.
			ArrayList<StorRet> returnValue1 = new ArrayList<StorRet>();
			// A HashMap, because this section puts at most one key, functionalMode. Its contents
			// are sent through setProperties, never through doOperation.
			Map<String, Object> dropDownProps = new HashMap<String, Object>();
			// This branch covers Independent mode with every connector set to the same mode, on a
			// controller whose functional mode is not 5. That case is applied as one
			// controller-level mode, taken from the first connector entry, so the connector mode
			// list must not be empty. The helper's mode label is updated before the request is
			// sent, whatever the request's outcome.
			if ((setControllerPropDlg.getSelectedMode().equalsIgnoreCase("Independent"))
					&& setControllerPropDlg.isAllConnectorsChangedToSameMode() && (codeAdapter.getFuncMode() != 5)) {
				// Example: every connector is set to the same mode on a controller in mode 2. The
				// first connector entry is converted with the controller conversion. If the result
				// differs from 2 and is not -1, it is sent as functionalMode.
				controllerFunctionalMode = JCRMUtil
						.getControllerFunctionalModeFromString(setControllerPropDlg.getConnectorModeChange().get(0));
				helper.setControllerModeStr(setControllerPropDlg.getConnectorModeChange().get(0));
				// A mode is sent only when it differs from the current functional mode and the
				// conversion did not give -1. Otherwise dropDownProps stays empty and no request
				// is made, although the helper label above has already changed.
				if ((codeAdapter.getFuncMode() != controllerFunctionalMode) && (controllerFunctionalMode != -1)) {
					dropDownProps.put("functionalMode", controllerFunctionalMode);
				}
				// The request is logged under the Properties label, like the property requests.
				// The call itself is an ordinary setProperties on ro, with only this section's
				// map.
				if (!dropDownProps.isEmpty()) {
					loggerPropertyMap.put("RaidObject", ro);
                    loggerPropertyMap.put("Properties", "SetControllerProperties");
                    for (Map.Entry<String, Object> entryMap : dropDownProps.entrySet()) {
                        loggerPropertyMap.put(entryMap.getKey(), entryMap.getValue());
                    }
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName());
					// The results go into returnValue1, not returnValue. They are merged into
					// returnValue after this section and never reach the communicator call made
					// earlier.
					ArrayList<StorRet> storRetList = redfishDataProc.setProperties(null, ro, dropDownProps);
                    MaxviewUtil.methodResponseCallLogger(storRetList, methodName, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
                    returnValue1.addAll(storRetList);
				}
				// The mode change needs a reboot on controllers whose name contains "thor" and on
				// controllers without feature 235. The same rule is repeated for the
				// non-Independent branch.
				if ((codeAdapter.getExtendedControllerName().toLowerCase().contains("thor"))
						|| (!codeAdapter.supports(235))) {
					ispmwCtlModeChangeRebootRequired = true;
				} else {
					ispmwCtlModeChangeRebootRequired = false;
				}
			} else if (setControllerPropDlg.getSelectedMode().equalsIgnoreCase("Independent")) {
				// Connectors are visited in the sorted set's order. connectorCount indexes the
				// dialog's connector mode list in that same order. The list must therefore hold
				// one entry per connector, aligned with that order. A shorter list throws
				// IndexOutOfBoundsException from get. connectorCount advances exactly once per
				// connector on every branch.
				SortedSet<SASConnector> reOrderingSASConnectorSet = codeAdapter.getSASConnectors();
				// A raw Iterator is used, so each element is cast to SASConnector.
				// getSASConnectors must return a non-null set, or the iterator() call throws.
				Iterator itr = reOrderingSASConnectorSet.iterator();
				int connectorCount = 0;
				// The loop ends through the hasNext check. The null test on the iterator never
				// ends it by itself.
				while (itr != null) {
					if (itr.hasNext() == false) {
						break;
					}
					SASConnector sasConnectorObj = (SASConnector) itr.next();
					// The controller name is read and lower-cased again for every connector,
					// although it cannot change within this loop.
					if (!(codeAdapter.getExtendedControllerName().toLowerCase().contains("thor"))) {
						// Example: connector 0 is in mode 2, and dialog entry 0 converts to 3. The
						// flag is set, connector 0 gets a SetConnectorFunctionalMode request with
						// mode 3, and the flag is cleared before connector 1 is examined.
						dlgEnclSimpleFunctionalModeValue = JCRMUtil.getConnectorFunctionalModeFromString(
								setControllerPropDlg.getConnectorModeChange().get(connectorCount));
						if (sasConnectorObj.getFunctionalMode() != dlgEnclSimpleFunctionalModeValue) {
							ispmwCtlModeChangeRebootRequired = true;
						}
						connectorCount++;
					} else {
						dlgEnclSimpleFunctionalModeValue = JCRMUtil.getConnectorFunctionalModeFromString(
								setControllerPropDlg.getConnectorModeChange().get(connectorCount));
						// On "thor" controllers, a connector that already has a pending mode is
						// compared against that pending mode. Re-selecting the pending mode
						// therefore sends nothing. A connector with no pending change is compared
						// against its current mode, as on other controllers.
						if (sasConnectorObj.getFunctionalMode() != sasConnectorObj.getPendingFunctionalMode()) {
							// Example: current mode 1, pending mode 2 and dialog 2: nothing is
							// sent. With dialog 1, the value differs from pending 2, so a request
							// back to mode 1 is sent.
							if (sasConnectorObj.getPendingFunctionalMode() != dlgEnclSimpleFunctionalModeValue) {
								ispmwCtlModeChangeRebootRequired = true;
							}
							connectorCount++;
						} else {
							if (sasConnectorObj.getFunctionalMode() != dlgEnclSimpleFunctionalModeValue) {
								ispmwCtlModeChangeRebootRequired = true;
							}
							connectorCount++;
						}
					}

					// For each connector, the reboot flag also means "this connector changed".
					// Each changed connector gets its own SetConnectorFunctionalMode call. The
					// flag is cleared afterwards so the next connector is judged on its own. The
					// dialog's connector reboot flag is set only when feature 235 is absent, and
					// is cleared when it is present.
					if (ispmwCtlModeChangeRebootRequired) {
						if (codeAdapter.supports(235)) {
							setControllerPropDlg.setConnectorRebootReq(false);
						} else {
							setControllerPropDlg.setConnectorRebootReq(true);
						}
						// This replaces the local map whose contents were already sent above. The
						// new map carries only this connector's ID and mode. Any later use of
						// properties in this method sees just that last connector's entry.
						properties = new HashMap<String, Object>();
						properties.put("connectorId", sasConnectorObj.getConnectorID());
						properties.put("connectorFunctionalMode", dlgEnclSimpleFunctionalModeValue);
						loggerPropertyMap.put("RaidObject", ro);
                        loggerPropertyMap.put("OperationName", "SetConnectorFunctionalMode");
                        for (Map.Entry<String, Object> entryMap : properties.entrySet()) {
                            loggerPropertyMap.put(entryMap.getKey(), entryMap.getValue());
                        }
                        MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName());
                        // Unlike the controller mode, each connector goes through doOperation,
                        // with this two-entry map as its parameters. Connectors are sent one at a
                        // time, in set order.
                        ArrayList<StorRet> storRetList = redfishDataProc.doOperation(ro, "SetConnectorFunctionalMode", properties);
                        MaxviewUtil.methodResponseCallLogger(storRetList, methodName, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
                        // Each connector's call contributes only its first result. An empty result
                        // list throws.
                        returnValue1.add(storRetList.get(0));
						ispmwCtlModeChangeRebootRequired = false;
					}
				}
			} else if (setControllerPropDlg.getSelectedMode().equalsIgnoreCase("Independent") == false) {
				// For a non-Independent selection, the numeric mode is turned back into a name.
				// functionalMode is sent only when three things hold: that name differs exactly
				// from the dialog text, the controller's current mode differs, and the number is
				// not -1.
				String operModeString = JCRMUtil.getConnectorFunctionalModeFromInt(controllerFunctionalMode);
				helper.setControllerModeStr(setControllerPropDlg.getControllerMode());
				if (!operModeString.equals(setControllerPropDlg.getControllerMode())
						&& ((codeAdapter.getFuncMode() != controllerFunctionalMode)
								|| (codeAdapter.getFuncMode() != JCRMUtil.getControllerFunctionalModeFromString(operModeString)))
						&& (controllerFunctionalMode != -1)) {
					dropDownProps.put("functionalMode", controllerFunctionalMode);
				}
				if (!dropDownProps.isEmpty()) {
					loggerPropertyMap.put("RaidObject", ro);
                    loggerPropertyMap.put("Properties", "SetControllerProperties");
                    for (Map.Entry<String, Object> entryMap : dropDownProps.entrySet()) {
                        loggerPropertyMap.put(entryMap.getKey(), entryMap.getValue());
                    }
                    MaxviewUtil.methodRequestCallLogger(methodName, loggerPropertyMap, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName());
                    ArrayList<StorRet> storRetList = redfishDataProc.setProperties(null, ro, dropDownProps);
					MaxviewUtil.methodResponseCallLogger(storRetList, methodName, MaxviewUtil.getRequestEndPoint(dp), Thread.currentThread().getName(), null);
                    returnValue1.addAll(storRetList);
                }
				// Unlike the connector loop, this flag depends only on the controller name and
				// feature 235, not on whether a mode was actually sent.
				if ((codeAdapter.getExtendedControllerName().toLowerCase().contains("thor"))
						|| (!codeAdapter.supports(235))) {
					ispmwCtlModeChangeRebootRequired = true;
				} else {
					ispmwCtlModeChangeRebootRequired = false;
				}
			}

			// The mode results are appended after the property results. failedProps here is built
			// from returnValue1 alone, so only mode failures suppress the events below.
			returnValue.addAll(returnValue1);
			ArrayList<String> failedProps = new ArrayList<String>();
			for (int retunValueItr = 0; retunValueItr < returnValue1.size(); retunValueItr++) {
				StorRet retValue = returnValue1.get(retunValueItr);
				if (retValue.isSuccessful() == false) {
					failedProps.add(retValue.getOperationName());
				}
			}

			// A key is skipped when a failed StorRet carries an operation name equal to it. Each
			// remaining key queues events 843 and 808. It then updates the reboot flag and the
			// pending-mode display. dropDownProps only ever holds functionalMode in this method.
			for (String propertyKey : dropDownProps.keySet()) {
				// The events are suppressed only when a failed StorRet's operation name equals
				// "functionalMode". A failure reported under another name does not stop the events
				// or the pending-mode update.
				if (!failedProps.contains(propertyKey)) {
					try {
						List<String> eventArgs = new ArrayList<>();
						eventArgs.add(MaxviewUtil.getRequestEndPoint(dp));
						if (dp.getManagedSystem() != null) {
							eventArgs.add(dp.getManagedSystem().getUniqueID());
						}
						if (dp.getCachedConfig() != null) {
							eventArgs.add(dp.getCachedConfig().getHostIP());
						}
						GUIDataModel.getInstance().addEventCodeListMap(843, eventArgs);
						GUIDataModel.getInstance().addEventCodeListMap(808, eventArgs);
					} catch (UnsupportedOperationException | ClassCastException
							| IllegalArgumentException ex) {
						LOGGER.error(new Object[]{"Exception occured while adding the event code to the list: " + ex});
					}
					if (propertyKey.equals("functionalMode") || propertyKey.equals("connectorFunctionalMode")) {
						// The controller reboot flag on the dialog is only ever set to true here,
						// never cleared. It depends on the value left by the branch above.
						if (ispmwCtlModeChangeRebootRequired) {
							setControllerPropDlg.setControllerRebootRequired(true);
						}
						for (int controllerPropertiesCount = 0; controllerPropertiesCount < controllerSummaryBean
								.getCtlrhighProp().size(); controllerPropertiesCount++) {
							// The pending-mode row is found by its localised display name. If the
							// adapter's current mode equals the requested mode, the row and the
							// helper show "Not Applicable". Otherwise they show the selected mode
							// text. Every row with that name is updated.
							if (controllerSummaryBean.getCtlrhighProp().get(controllerPropertiesCount).getName()
									.equals(MaxviewUtil.getMsgNls().getString("controllerPendingMode"))) {
								// Example: adapter mode 2 and requested mode 3: the row and the
								// helper show the dialog's selected-mode text, not the
								// controller-mode label.
								if (codeAdapter.getFuncMode() == controllerFunctionalMode) {
									controllerSummaryBean.getCtlrhighProp().get(controllerPropertiesCount)
											.setValue("Not Applicable");
									helper.setControllerPendingMode("Not Applicable");
								} else {
									controllerSummaryBean.getCtlrhighProp().get(controllerPropertiesCount)
											.setValue(setControllerPropDlg.getSelectedMode());
									helper.setControllerPendingMode(setControllerPropDlg.getSelectedMode());
								}
							}
						}
					}
				}
			}
		}

		// The list is in request order: recovery and reset results first, then property results,
		// then mode-change results.
		return returnValue;

	}
}
