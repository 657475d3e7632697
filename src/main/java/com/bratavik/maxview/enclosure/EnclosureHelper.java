/*
 * Builds the display data for one storage enclosure's detail view: asset and path rows,
 * per-element status rows for fans, temperature sensors, power supplies, speakers and drive slots,
 * and per-category state counts with totals. The expected order is init with a device (the
 * one-argument constructor does this), then initProps, then initEnclosureElements. initProps
 * empties every list and refills the raw rows and summaries from the device's property groups,
 * element arrays and drive map. initEnclosureElements then splits each raw value into name, state
 * and reading columns held in EnclosureElementsList rows. The getters hand out the helper's own
 * lists and the setters replace them, so callers and helper share that state;
 * showRedundantPathDialog only configures a dialog bean.
 */
package com.bratavik.maxview.enclosure;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.PhysicalDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESEnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESFan;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESPowerSupply;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESSpeaker;
import com.ibm.sysmgt.raidmgr.dataproc.config.enclosure.ses.SESTemperatureSensor;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.EnclosureElementsList;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each instance holds the state of one enclosure at a time; calling init again swaps the device
 * but leaves every list as it was until initProps refills it.
 */
public class EnclosureHelper extends BasicHelper implements IHelper {

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    /**
     * Read-only list passed to MaxviewUtil.getDeviceAlertDetails when the status row is built;
     * because it is wrapped as unmodifiable, any attempt to change it through this public field
     * throws UnsupportedOperationException.
     */
    public static final List<Integer> statusAlertCode = Collections.unmodifiableList(
            Arrays.asList(new Integer[] { 102, 103, 104, 105, 4000, 4001, 4003, 4002 }));
	
	/**
	 * Set by init or setEnclosure. initProps casts it to SESEnclosureDevice for the path strings
	 * and element arrays, so the device must be of that type by the time initProps runs.
	 */
	private EnclosureDevice enclosure;
	/**
	 * Raw rows built by initProps: assetProps holds device and path rows; fan, power, speaker and
	 * temperature rows come from the status group, and slot rows come from the drive map.
	 * initEnclosureElements parses the five element lists.
	 */
	private List<Property> assetProps = new ArrayList<Property>();
	private List<Property> fanProps = new ArrayList<Property>();
	private List<Property> powerProps = new ArrayList<Property>();
	private List<Property> speakerProps = new ArrayList<Property>();
	private List<Property> tempProps = new ArrayList<Property>();
	private List<Property> slotProps = new ArrayList<Property>();
	/**
	 * Parsed rows built by initEnclosureElements from the matching raw list; initProps empties
	 * them so that the next parse starts from nothing.
	 */
	private List<EnclosureElementsList> enFansInfo = new ArrayList<EnclosureElementsList>();
	private List<EnclosureElementsList> enTempSensorsInfo = new ArrayList<EnclosureElementsList>();
	private List<EnclosureElementsList> enPowerSupplyInfo = new ArrayList<EnclosureElementsList>();
	private List<EnclosureElementsList> enSpeakerInfo = new ArrayList<EnclosureElementsList>();
	/**
	 * Speaker rows are guarded by this flag instead of the size check the other categories use;
	 * initProps resets it to false and initEnclosureElements sets it true after one pass.
	 */
	private volatile boolean speakersInitialized = false;
	private List<EnclosureElementsList> enSlotInfo = new ArrayList<EnclosureElementsList>();
	/**
	 * Scratch rows reused by initEnclosureElements; each keeps the last row started for its
	 * category, even one whose parsing then failed, and getEnTempSensorsData hands out the
	 * temperature one.
	 */
	private EnclosureElementsList enFansData;
	private EnclosureElementsList enTempSensorsData;
	private EnclosureElementsList enPowerSupplyData;
	private EnclosureElementsList enSpeakerData;
	private EnclosureElementsList enSlotsData;

	/**
	 * Working row of initProps up to the point where a local variable of the same name shadows it;
	 * after a run it keeps the last asset or path row built before that point.
	 */
	private Property prop = null;
	/**
	 * Fetched in init; initProps reads its device and status groups from it, so init must have run
	 * with a non-null device before initProps.
	 */
	private RaidObjectPropertySet propset = null;
	/**
	 * Looked up by localized group name in initProps: the device group feeds the asset rows, and
	 * the status group feeds the status, fan, power, temperature and speaker rows.
	 */
	private RaidObjectPropertyGroup assetGrp = null;
	private RaidObjectPropertyGroup statusGrp = null;
	/**
	 * Counts held as text, written near the end of each summary section of initProps and read by
	 * the getters; volatile, so a read from another thread sees the latest write.
	 */
	private volatile String totalFans;
	private volatile String totalPowerSupplies;
	private volatile String totalTempSensors;
	private volatile String totalSpeakers;
	private volatile String totalSlots;
	/**
	 * Each summary list starts with a total row followed by per-state count rows, in the fixed
	 * order in which initProps adds them.
	 */
	private List<Property> fanStateSummary = new ArrayList<Property>();
	private List<Property> tempSensorsStateSummary = new ArrayList<Property>();
	private List<Property> powerSupplyStateSummary = new ArrayList<Property>();
	private List<Property> speakerStateSummary = new ArrayList<Property>();
	private List<Property> slotStateSummary = new ArrayList<Property>();
	/**
	 * One row per "name,status" entry of the redundant or active path string, with the entry's
	 * name as the row name and its status as the row value.
	 */
	private List<Property> multipleRedundantPathEnclosureInformationList = new ArrayList<Property>();
	private List<Property> multipleActivePathEnclosureInformationList = new ArrayList<Property>();
	
	/**
	 * Leaves enclosure and propset null; init has to be called before initProps.
	 */
	public EnclosureHelper() {
		super();
	}

	/**
	 * A null device is only logged, so the helper is left just as the no-argument constructor
	 * would leave it.
	 */
	public EnclosureHelper(SESEnclosureDevice eclosure) {
		if (eclosure == null)
			LOGGER.trace("eclosure is null");
		else {
			init(eclosure);
		}
	}

	/**
	 * The one-element array only holds the reference, so the caller gets this helper's own list
	 * and sees every later clear and refill that initProps makes; the list getters below follow
	 * the same pattern.
	 */
	public List<Property> getAssetProps() {
		List<Property> assetPropsArray[] = new List[1];
			assetPropsArray[0] = assetProps;
		return assetPropsArray[0];
	}

	/**
	 * Returns whatever JCRMUtil.getNewEnclosureDevice yields for the stored device, not the field
	 * itself.
	 */
	public EnclosureDevice getEnclosure() {
		return JCRMUtil.getNewEnclosureDevice(enclosure);
	}

	public List<EnclosureElementsList> getEnFansInfo() {
		List<EnclosureElementsList> enFansInfoArray[] = new List[1];
			enFansInfoArray[0] = enFansInfo;
		return enFansInfoArray[0];
	}

	public List<EnclosureElementsList> getEnPowerSupplyInfo() {
		List<EnclosureElementsList> enPowerSupplyInfoArray[] = new List[1];
			enPowerSupplyInfoArray[0] = enPowerSupplyInfo;
		return enPowerSupplyInfoArray[0];
	}

	public List<EnclosureElementsList> getEnSlotInfo() {
		List<EnclosureElementsList> enSlotInfoArray[] = new List[1];
			enSlotInfoArray[0] = enSlotInfo;
		return enSlotInfoArray[0];
	}

	public List<EnclosureElementsList> getEnSpeakerInfo() {
		List<EnclosureElementsList> enSpeakerInfoArray[] = new List[1];
			enSpeakerInfoArray[0] = enSpeakerInfo;
		return enSpeakerInfoArray[0];
	}

	/**
	 * Returns the last temperature row that initEnclosureElements started, or null if none has
	 * been built yet.
	 */
	public EnclosureElementsList getEnTempSensorsData() {
		EnclosureElementsList enclosureElementsLists[] = new	EnclosureElementsList[1];
			enclosureElementsLists[0] = enTempSensorsData;
		return enclosureElementsLists[0];
	}

	public List<EnclosureElementsList> getEnTempSensorsInfo() {
		List<EnclosureElementsList> enTempSensorsInfoArray[] = new List[1];
			enTempSensorsInfoArray[0] = enTempSensorsInfo;
		return enTempSensorsInfoArray[0];
	}

	public List<Property> getFanProps() {
		List<Property> fanPropsArray[] = new List[1];
			fanPropsArray[0] = fanProps;
		return fanPropsArray[0];
	}

	public List<Property> getFanStateSummary() {
		List<Property> fanStateSummaryArray[] = new List[1];
			fanStateSummaryArray[0] = fanStateSummary;
		return fanStateSummaryArray[0];
	}

	/**
	 * Filled only when the adapter passes supports(234) and the active path string has more than
	 * one entry and its first entry's name is not "Not Available"; otherwise it stays empty after
	 * initProps.
	 */
	public List<Property> getMultipleActivePathEnclosureInformationList() {
		List<Property> multipleActivePathEnclosureInformationListArray[] = new List[1];
			multipleActivePathEnclosureInformationListArray[0] = multipleActivePathEnclosureInformationList;
		return multipleActivePathEnclosureInformationListArray[0];
	}

	/**
	 * Filled only under the supports(234) check when the first redundant entry's name is not "Not
	 * Available"; a single redundant entry is enough, unlike the active path list.
	 */
	public List<Property> getMultipleRedundantPathEnclosureInformationList() {
		List<Property> multipleRedundantPathEnclosureInformationListArray[] = new List[1];
			multipleRedundantPathEnclosureInformationListArray[0] = multipleRedundantPathEnclosureInformationList;
		return multipleRedundantPathEnclosureInformationListArray[0];
	}

	public List<Property> getPowerProps() {
		List<Property> powerPropsArray[] = new	List[1];
			powerPropsArray[0] = powerProps;
		return powerPropsArray[0];
	}

	public List<Property> getPowerSupplyStateSummary() {List<Property> powerSupplyStateSummaryArray[] = new	List[1];
				powerSupplyStateSummaryArray[0] = powerSupplyStateSummary;
			return powerSupplyStateSummaryArray[0];
		}

	public List<Property> getSlotProps() {
		List<Property> slotPropsArray[] = new List[1];
			slotPropsArray[0] = slotProps;
		return slotPropsArray[0];
	}

	public List<Property> getSlotStateSummary() {
		List<Property> slotStateSummaryArray[] = new List[1];
		slotStateSummaryArray[0] = slotStateSummary;
		return slotStateSummaryArray[0];
	}

	public List<Property> getSpeakerProps() {
		List<Property> speakerPropsArray[] = new List[1];
			speakerPropsArray[0] = speakerProps;
		return speakerPropsArray[0];
	}

	public List<Property> getSpeakerStateSummary() {
		List<Property> speakerStateSummaryArray[] = new List[1];
			speakerStateSummaryArray[0] = speakerStateSummary;
		return speakerStateSummaryArray[0];
	}

	public List<Property> getTempProps() {
		List<Property> tempPropsArray[] = new List[1];
			tempPropsArray[0] = tempProps;
		return tempPropsArray[0];
	}

	public List<Property> getTempSensorsStateSummary() {
		List<Property> tempSensorsStateSummaryArray[] = new List[1];	
			tempSensorsStateSummaryArray[0] = tempSensorsStateSummary;
		return tempSensorsStateSummaryArray[0];
	}

	/**
	 * Null until a first initProps run reaches the fan section; when the catch in initProps cuts a
	 * run short, these totals keep the values of the run before.
	 */
	public String getTotalFans() {
		return totalFans;
	}

	public String getTotalPowerSupplies() {
		return totalPowerSupplies;
	}

	public String getTotalSlots() {
		return totalSlots;
	}

	public String getTotalSpeakers() {
		return totalSpeakers;
	}

	public String getTotalTempSensors() {

		return totalTempSensors;
	}

	/**
	 * Declared final, so a subclass cannot change the method the constructor calls. A null device
	 * is ignored and keeps any device already stored; the one-element array is only a holder, and
	 * the field and the array slot refer to the same device.
	 */
	public final void init(SESEnclosureDevice enclosure) {
		if (enclosure == null)
			return;
		SESEnclosureDevice enclosureArray[] = new SESEnclosureDevice[1];
		this.enclosure = enclosureArray[0] = enclosure;
		// Only the property set is refreshed here; the lists keep their old contents until
		// initProps runs.
		propset = enclosureArray[0].getEnclosureDevicePropertySet(true);
	}

	//Display Name, State, Speed/Temperature/Value
	public void initEnclosureElements() {
		// Both delimiters are regex character classes, because String.split takes a regex and a
		// bare "(" would be an unclosed group; they cut a value such as "Optimal (3200 RPM)" into
		// the state before the bracket and the reading inside it.
		String delimiter1 = "[(]";
		String delimiter2 = "[)]";
		// Shared by all five categories and overwritten by each split, so no category may rely on
		// tokens from an earlier one.
		String[] valueTokens1 = null;
		String[] valueTokens2 = null;

		// When the row count differs from the property count, the fan rows are rebuilt from an
		// empty list, so rows left from an earlier call are never repeated. This size check skips
		// the rebuild once every fan property has produced a row. initProps empties enFansInfo,
		// so calling it first forces a rebuild.
		if(fanProps.size() != enFansInfo.size()) {
			enFansInfo.clear();
			// Fan rows follow the order of fanProps, which is the order in which initProps met fan
			// keys in the status group.
			for (Property fanProp : fanProps) {
				try {
					// A skipped property leaves the row count below fanProps.size(), so every
					// later call rebuilds the fan rows again.
					if (fanProp == null || fanProp.getName() == null)
						continue;
					enFansData = new EnclosureElementsList("", "", "", "", "", "");
					enFansData.setDisplayName(fanProp.getName());
					// A null value becomes "Not Available"; that text has no bracket, so unless it
					// matches one of the texts tested below it ends with state and speed both "Not
					// Available".
					Object proparray = fanProp.getValue();
					String strprop = (proparray != null) ? proparray.toString()
							: "Not Available";
					// The not-installed test compares with the localized text, while the next two
					// compare with fixed English words, all ignoring case; the state written in
					// each of these branches is a fixed English word.
					if (strprop
							.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notInstalled"))) {
						enFansData.setState("Not Installed");
						enFansData.setSpeed("Not Applicable");
					} else if (strprop.equalsIgnoreCase("Malfunctioning")) {
						enFansData.setState("Malfunctioning");
						enFansData.setSpeed("Not Available");
					} else if (strprop.equalsIgnoreCase("Unknown")) {
						enFansData.setState("Unknown");
						enFansData.setSpeed("Not Applicable");
					} else {
						// For "Optimal (3200 RPM)" the first split gives "Optimal " and "3200
						// RPM)", so the state keeps its trailing space and the second split leaves
						// "3200 RPM" as the speed. A value with no bracket, or one ending in "(",
						// gives a single token because split drops trailing empty strings, so the
						// speed becomes "Not Available".
						valueTokens1 = strprop.split(delimiter1);
						enFansData.setState(valueTokens1[0]);
						if (valueTokens1.length > 1) {
							// When only ")" follows the bracket, as in "Ok ()", this split returns
							// an empty array, and reading its first slot throws an
							// ArrayIndexOutOfBoundsException that the catch below logs, dropping
							// only that row.
							valueTokens2 = valueTokens1[1].split(delimiter2);
							enFansData.setSpeed(valueTokens2[0]);
						} else {
							enFansData.setSpeed("Not Available");
						}

					}
					// ArrayList.add returns true on each call, so this trace line, and the same
					// one after every add in this class, runs for each row added to an ArrayList.
					if(enFansInfo.add(enFansData))
						LOGGER.trace("Added the element");
				} catch (IndexOutOfBoundsException ex) {
					LOGGER.error("Exception occurred initializing fan elements", ex);
				}
			}
		}
		
		// Same size-checked rebuild as for the fans, but with no "Malfunctioning" branch, so a
		// malfunction text here is split at its brackets like any other reading.
		if(tempProps.size() != enTempSensorsInfo.size()) {
			enTempSensorsInfo.clear();
			for (Property tempProp : tempProps) {
				try {
					if (tempProp == null || tempProp.getName() == null)
						continue;
					enTempSensorsData = new EnclosureElementsList("", "", "", "", "", "");
					enTempSensorsData.setDisplayName(tempProp.getName());
					Object proparray = tempProp.getValue();
					String strprop = (proparray != null) ? proparray.toString()
							: "Not Available";
					if (strprop
							.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notInstalled"))) {
						enTempSensorsData.setState("Not Installed");
						enTempSensorsData.setTemperature("Not Applicable");
					} else if (strprop.equalsIgnoreCase("Unknown")) {
						enTempSensorsData.setState("Unknown");
						enTempSensorsData.setTemperature("Not Applicable");
					} else {
						valueTokens1 = strprop.split(delimiter1);
						enTempSensorsData.setState(valueTokens1[0]);
						if (valueTokens1.length > 1) {
							valueTokens2 = valueTokens1[1].split(delimiter2);
							// For "Normal (35 C)" the state is "Normal " and the temperature "35
							// C"; with no bracket the temperature is "Not Available".
							enTempSensorsData.setTemperature(valueTokens2[0]);
						} else {
							enTempSensorsData.setTemperature("Not Available");
						}

					}

					if(enTempSensorsInfo.add(enTempSensorsData))
						LOGGER.trace("Added the element");
				} catch (IndexOutOfBoundsException ex) {
					LOGGER.error("Exception occurred initializing temperature sensor elements", ex);
				}
			}
		}
		
		// Same shape as the fan branch, with the bracketed part stored through setValue instead of
		// setSpeed.
		if(powerProps.size() != enPowerSupplyInfo.size()) {
			enPowerSupplyInfo.clear();
			for (Property powerProp : powerProps) {
				try {
					if (powerProp == null || powerProp.getName() == null)
						continue;
					enPowerSupplyData = new EnclosureElementsList("", "", "", "", "", "");
					enPowerSupplyData.setDisplayName(powerProp.getName());
					Object proparray = powerProp.getValue();
					String strprop = (proparray != null) ? proparray.toString()
							: "Not Available";
					if (strprop
							.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notInstalled"))) {
						enPowerSupplyData.setState("Not Installed");
						enPowerSupplyData.setValue("Not Applicable");
					} else if (strprop.equalsIgnoreCase("Malfunctioning")) {
						enPowerSupplyData.setState("Malfunctioning");
						enPowerSupplyData.setValue("Not Available");
					} else if (strprop.equalsIgnoreCase("Unknown")) {
						enPowerSupplyData.setState("Unknown");
						enPowerSupplyData.setValue("Not Applicable");
					} else {
						valueTokens1 = strprop.split(delimiter1);
						enPowerSupplyData.setState(valueTokens1[0]);
						if (valueTokens1.length > 1) {
							valueTokens2 = valueTokens1[1].split(delimiter2);
							enPowerSupplyData.setValue(valueTokens2[0]);
						} else {
							enPowerSupplyData.setValue("Not Available");
						}
					}
					if(enPowerSupplyInfo.add(enPowerSupplyData))
						LOGGER.trace("Added the element");
				} catch (IndexOutOfBoundsException ex) {
					LOGGER.error("Exception occurred initializing power supply elements", ex);
				}
			}
		}
		
		// There is no clear and no size check here: rows are appended once per initProps cycle,
		// and because initProps both empties enSpeakerInfo and resets the flag, calling this
		// method twice without initProps adds no duplicate speaker rows.
		if (!speakersInitialized) {
			for (Property speakerProp : speakerProps) {
				try {
					if (speakerProp == null || speakerProp.getName() == null)
						continue;
					Object proparray = speakerProp.getValue();
					String strprop = (proparray != null) ? proparray.toString(): "Not Available";
					// A speaker whose value is null or reads "Not Available" gets no row, so
					// enSpeakerInfo can be shorter than speakerProps.
					if (strprop.equalsIgnoreCase("Not Available")) {
						continue;
					}
					enSpeakerData = new EnclosureElementsList("", "", "", "", "", "");
					enSpeakerData.setDisplayName(speakerProp.getName());
					// The whole value becomes the state; speaker values are not split at brackets.
					enSpeakerData.setState(strprop);
					if (strprop.equalsIgnoreCase("Not Installed")) {
						enSpeakerData.setValue("Not Applicable");
					} else if (strprop.equalsIgnoreCase("Off")) {
						enSpeakerData.setValue("Not Available");
					} else {
						LOGGER.trace("Speaker state has no mapped value: " + strprop);
					}
					if(enSpeakerInfo.add(enSpeakerData))
						LOGGER.trace("Added the element");
				} catch (IndexOutOfBoundsException ex) {
					LOGGER.error("Exception occurred initializing speaker elements", ex);
				}
			}
			// Set even when every speaker was skipped or failed, so the speaker table is not built
			// again until initProps resets the flag.
			speakersInitialized = true;
		}
		
		// Slot values from initProps read "<state> (<size>,<progress> ),<channel>_<device>". For
		// "S (10 GB,P ),1_2" the state is "S " and the size "10 GB,P ", so the progress text stays
		// inside the size column and the channel part is dropped.
		if(slotProps.size() != enSlotInfo.size()) {
			enSlotInfo.clear();
			for (Property slotProp : slotProps) {
				try {
					if (slotProp == null || slotProp.getName() == null)
						continue;
					enSlotsData = new EnclosureElementsList("", "", "", "", "", "");
					enSlotsData.setDisplayName(slotProp.getName());
					// initProps sets no value on the row of an empty slot; if getValue then
					// returns null, both state and size become "Not Available".
					Object proparray = slotProp.getValue();
					String strprop = (proparray != null) ? proparray.toString()
							: "Not Available";
					valueTokens1 = strprop.split(delimiter1);
					enSlotsData.setState(valueTokens1[0]);
					if (valueTokens1.length > 1) {
						valueTokens2 = valueTokens1[1].split(delimiter2);
						enSlotsData.setSize(valueTokens2[0]);
					} else {
						enSlotsData.setSize("Not Available");
					}
					if(enSlotInfo.add(enSlotsData))
						LOGGER.trace("Added the element");
				} catch (IndexOutOfBoundsException ex) {
					LOGGER.error("Exception occurred initializing slot elements", ex);
				}
			}
		}
	}
	/**
	 * Rebuilds every list and total in one pass: asset rows, path rows, the fan, temperature,
	 * power and speaker summaries, the status-group rows, then slot rows and the slot summary. A
	 * null property set, or a device that is not an SESEnclosureDevice, throws outside the catch.
	 * A second call discards the earlier results, parsed rows included, so initEnclosureElements
	 * must follow to rebuild them.
	 */
	public void initProps() {
		// Shared by the active and the redundant path blocks; the redundant block resets it before
		// use.
		String pathAndStatus = "";
		// Every row below comes from this factory for the ENCLOSURE type, and the finally block
		// calls swap on it for that same type however the body ends.
		PropertyObjectFactory pof = PropertyObjectFactory.INSTANCE;
		try {
			assetProps.clear();
			fanProps.clear();
			powerProps.clear();
			speakerProps.clear();
			tempProps.clear();
			slotProps.clear();
			fanStateSummary.clear();
			tempSensorsStateSummary.clear();
			powerSupplyStateSummary.clear();
			speakerStateSummary.clear();
			slotStateSummary.clear();
			multipleRedundantPathEnclosureInformationList.clear();
			multipleActivePathEnclosureInformationList.clear();
			
			// Parsed rows and the speaker flag are reset as well, so initEnclosureElements
			// rebuilds from the fresh raw lists instead of keeping old rows whose count happens to
			// match.
			enFansInfo.clear();
			enTempSensorsInfo.clear();
			enPowerSupplyInfo.clear();
			enSpeakerInfo.clear();
			speakersInitialized = false;
			enSlotInfo.clear();
			// Groups are looked up by localized name; if a lookup returns null, the elements call
			// that follows throws a NullPointerException, which the catch below does not handle.
			assetGrp = propset.getGroup(JCRMUtil.nls("device"));
			statusGrp = propset.getGroup(JCRMUtil.nls("status"));

			// Each element is an Object array holding a ToolTipString key at index 0 and the value
			// at index 1; the key's string key picks which asset row to build, and elements with
			// any other key are ignored.
			Enumeration tmpEnum = assetGrp.elements();
			while (tmpEnum.hasMoreElements()) {
				Object[] tmpObjArr = (Object[]) tmpEnum.nextElement();
				// The first three tests stand alone and the rest form one if-else chain; each key
				// can match at most one of these strings, so each matching element yields one row,
				// in group order.
				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoPhysDriveChannel")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("reportedChannel"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureReportedChannelToolTip"));
					prop.setValue(tmpObjArr[1].toString());
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				}
				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoPhysDriveScsiId")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("reportedSCSIDeviceID"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureReportedSCSIDeviceIDToolTip"));
					prop.setValue(tmpObjArr[1].toString());
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				}
				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoEnclId")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("id"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureIDToolTip"));
					prop.setValue(tmpObjArr[1].toString());
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				}

				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoDeviceType")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("typeColon"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureTypeToolTip"));
					prop.setValue(tmpObjArr[1].toString());
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoPhysDriveSerial")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("serialnumber"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureSerialNumberToolTip"));
					// Only the exact text "0" is replaced; values such as "00" pass through
					// unchanged.
					if (tmpObjArr[1].toString().equalsIgnoreCase("0"))
						prop.setValue("Not Available");
					else
						prop.setValue(tmpObjArr[1].toString());
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoPhysDriveVendor")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("vendorColon"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureVendorToolTip"));
					prop.setValue(tmpObjArr[1].toString());
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoPhysDriveModel")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("modelColon"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureModelToolTip"));
					prop.setValue(tmpObjArr[1].toString());
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoPhysDriveFirmware")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("firmwareVersion"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureFirmwareVersionToolTip"));
					prop.setValue(tmpObjArr[1].toString());
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				}
			}
			// Path rows are built only when the adapter passes supports(234); otherwise assetProps
			// gets no path rows and both path lists stay empty.
			if (enclosure.getAdapter().supports(234)) {
				Property prop1 = null;

				StringBuilder stringBuilder = new StringBuilder();
				// Both strings are lists of "name,status" entries joined by ";"; an empty active
				// path string splits into one empty entry and so takes the single-path branch
				// below.
				String[] numberOfActivePathSplitString = ((SESEnclosureDevice)enclosure).getActivePath().split(";");
				String[] numberOfRedundantPathSplitString = ((SESEnclosureDevice)enclosure).getRedundantPath().split(";");
				// Example: "A,OK;B,Failed" gives two entries, so this branch builds rows A=OK and
				// B=Failed and shows "A (OK), B (Failed)" as the active path.
				if (numberOfActivePathSplitString.length > 1) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("activePath"));
					String[] activePathSplitString = numberOfActivePathSplitString[0].split(",");
					// When the first entry's name is "Not Available", no per-path rows are made
					// and the value is the connector name followed directly by the localized OK
					// status in brackets.
					if (activePathSplitString[0].equalsIgnoreCase("Not Available")) {
						pathAndStatus=((SESEnclosureDevice)enclosure).getConnectorName() + "(" + MaxviewUtil.getMsgNls().getString("statusOk") + ")";
					} else {
						String[] multipleActivePathSplitString;
						multipleActivePathEnclosureInformationList.clear();
						for (int activePathCount = 0; activePathCount < numberOfActivePathSplitString.length; activePathCount++) {
							multipleActivePathSplitString = numberOfActivePathSplitString[activePathCount].split(",");
							// An entry with no comma has no status and is skipped, so it cannot
							// cut short the later sections (the fan, sensor, power supply, speaker
							// and slot summaries, the status-group rows and the totals).
							if (multipleActivePathSplitString.length < 2)
								continue;
							prop1 = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
							prop1.setName(multipleActivePathSplitString[0]);
							prop1.setValue(multipleActivePathSplitString[1]);
							prop1.setToolTip("");
							if(multipleActivePathEnclosureInformationList.add(prop1))
								LOGGER.trace("Added the element");
							if ((numberOfActivePathSplitString.length - 1) == activePathCount) {
								stringBuilder.append(multipleActivePathSplitString[0] + " (" + multipleActivePathSplitString[1] + ")");
							} else {
								stringBuilder.append(multipleActivePathSplitString[0] + " (" + multipleActivePathSplitString[1] + "), ");
							}
						}
						pathAndStatus = stringBuilder.toString();
					}
					prop.setValue(pathAndStatus);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclousreActivePathToolTip"));
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				} else {
					// A single entry, or an empty string, shows the connector name with the
					// localized OK status in brackets, without reading the entry itself.
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("activePath"));
					prop.setValue(((SESEnclosureDevice)enclosure).getConnectorName() + " ("
							+ MaxviewUtil.getMsgNls().getString("statusOk") + ")");
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclousreActivePathToolTip"));
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				}
				// String.split drops trailing empty strings, so this length is 0 only when the
				// redundant string consists of ";" characters alone; any other text, even an empty
				// string, enters this branch.
				if (numberOfRedundantPathSplitString.length > 0) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("redundantPath"));
					pathAndStatus="";
					stringBuilder = new StringBuilder();
					String[] redundantPathSplitString = numberOfRedundantPathSplitString[0].split(",");
					// A first name of "Not Available" shows "Not Applicable" and makes no per-path
					// rows; otherwise even a single entry gets its own row, since no length above
					// one is required here.
					if (redundantPathSplitString[0].equalsIgnoreCase("Not Available")) {
						pathAndStatus = "Not Applicable";
					} else {
						String[] multipleRedundantPathSplitString;
						multipleRedundantPathEnclosureInformationList.clear();
						for (int redundantPathCount = 0; redundantPathCount < numberOfRedundantPathSplitString.length; redundantPathCount++) {
							multipleRedundantPathSplitString = numberOfRedundantPathSplitString[redundantPathCount].split(",");
							// As for the active path, an entry with no comma is skipped.
							if (multipleRedundantPathSplitString.length < 2)
								continue;
							prop1 = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
							prop1.setName(multipleRedundantPathSplitString[0]);
							prop1.setValue(multipleRedundantPathSplitString[1]);
							prop1.setToolTip("");
							if(multipleRedundantPathEnclosureInformationList.add(prop1))
								LOGGER.trace("Added the element");
							if ((numberOfRedundantPathSplitString.length
									- 1) == redundantPathCount) {
								stringBuilder.append(multipleRedundantPathSplitString[0] + " (" + multipleRedundantPathSplitString[1] + ")");
							} else {
								stringBuilder.append(multipleRedundantPathSplitString[0] + " (" + multipleRedundantPathSplitString[1] + "), ");
							}
						}
						pathAndStatus = stringBuilder.toString();
					}

					prop.setValue(pathAndStatus);
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureRedundantPathToolTip"));
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				} else {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("redundantPath"));
					prop.setValue("Not Applicable");
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureRedundantPathToolTip"));
					if(assetProps.add(prop))
						LOGGER.trace("Added the element");
				}

			}
			// Element numbers used to name the status-group rows start at 1, so the first fan,
			// power supply and sensor rows are named with argument 1.
			int fanCount = 1;
			int powerSupplyCount = 1;
			int temperatureSensorCount = 1;
			// A local variable named prop is declared next; from there to the end of the method it
			// shadows the field, so the field keeps the last asset or path row built above.
			int optimalFanCount = 0, malfunctioningFanCount = 0, notInstalledFanCount = 0, unknownFanStatusCount = 0;
			// To append Fans total Count
			Property prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			prop.setName(MaxviewUtil.getMsgNls().getString("fanOrs"));
			// The total row uses getFanCount while the state counts come from the getFans array,
			// so the two need not add up if the device reports them differently.
			prop.setValue(String.valueOf(enclosure.getFanCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropFansTotalToolTip").toString());
			if(fanStateSummary.add(prop))
				LOGGER.trace("Added the element");
			Property propOpt = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propOpt.setName(MaxviewUtil.getMsgNls().getString("optimal"));
			propOpt.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropFansOptimalToolTip").toString());

			Property propMalFun = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propMalFun.setName(MaxviewUtil.getMsgNls().getString("infoEnclMalfunction"));
			propMalFun.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropFansMalfunctioningToolTip").toString());

			Property propNotInstalled = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propNotInstalled.setName(MaxviewUtil.getMsgNls().getString("notInstalled"));
			propNotInstalled.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropFansNotInstalledToolTip").toString());
			
			Property propFanStatusUnknown = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propFanStatusUnknown.setName(MaxviewUtil.getMsgNls().getString("unknown"));
			propFanStatusUnknown.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureFanUnknownStatusTooltip"));
			
			// This cast runs on every call, so a device that is not an SESEnclosureDevice throws
			// ClassCastException here, which the catch does not handle.
			SESFan[] sesFans = ((SESEnclosureDevice)enclosure).getFans();
			for (SESFan sesFan : sesFans) {
				Object fanStatus = sesFan.getDisplayStatus();
				// The optimal text is matched anywhere in the status, while the other states must
				// match whole, ignoring case, and a status matching none counts as unknown;
				// statuses reading the optimal text, the malfunction text and an empty string give
				// 1, 1, 0 and 1. addExact throws ArithmeticException on int overflow instead of
				// wrapping, and that exception escapes the catch.
				if( fanStatus.toString().contains(MaxviewUtil.getMsgNls().getString("optimal")))
					optimalFanCount = Math.addExact(optimalFanCount, 1);
				else if(fanStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("infoEnclMalfunction"))){
					malfunctioningFanCount = Math.addExact(malfunctioningFanCount, 1);
				}else if(fanStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notInstalled"))){
					notInstalledFanCount = Math.addExact(notInstalledFanCount, 1);
				}else {
					unknownFanStatusCount = Math.addExact(unknownFanStatusCount, 1);
				}
			}
			// Values are filled in only after counting, and the add order fixes the display order:
			// total, optimal, malfunction, not installed, unknown.
			propOpt.setValue(Integer.toString(optimalFanCount));
			propMalFun.setValue(Integer.toString(malfunctioningFanCount));
			propNotInstalled.setValue(Integer.toString(notInstalledFanCount));
			propFanStatusUnknown.setValue(Integer.toString(unknownFanStatusCount));
			
			if(fanStateSummary.add(propOpt))
				LOGGER.trace("Added the element");
			if(fanStateSummary.add(propMalFun))
				LOGGER.trace("Added the element");
			if(fanStateSummary.add(propNotInstalled))
				LOGGER.trace("Added the element");
			if(fanStateSummary.add(propFanStatusUnknown))
				LOGGER.trace("Added the element");
			// The same getFanCount value as the total row, kept as text for getTotalFans.
			totalFans = String.valueOf(enclosure.getFanCount());
			int normalTemperatureCount = 0, abnormalTemperatureCount = 0, temperatureSensorNotInstalledCount = 0, unknownTemperatureCount = 0;
			// To append Temperature Sensors total Count
			prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			prop.setName(MaxviewUtil.getMsgNls().getString("temperatureSensorOrs"));
			// As for the fans, the total comes from the device count while the state counts come
			// from the sensor array.
			prop.setValue(String.valueOf(enclosure.getTemperatureSensorCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropTempSensorsTotalToolTip").toString());
			if(tempSensorsStateSummary.add(prop))
				LOGGER.trace("Added the element");
			Property propNormal = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propNormal.setName(MaxviewUtil.getMsgNls().getString("normal"));
			propNormal.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropTempSensorNormalToolTip").toString());

			Property propAbnormal = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propAbnormal.setName(MaxviewUtil.getMsgNls().getString("temperatureAbnormal"));
			propAbnormal.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropTempSensorAbnormalToolTip").toString());

			Property propTempNotInstalled = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propTempNotInstalled.setName(MaxviewUtil.getMsgNls().getString("notInstalled"));
			propTempNotInstalled.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropTempSensorNotInstalledToolTip").toString());
			
			Property propTemperatureUnknown = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propTemperatureUnknown.setName(MaxviewUtil.getMsgNls().getString("unknown"));
			propTemperatureUnknown.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureTemperatureSensorUnknownStatusTooltip"));
			
			SESTemperatureSensor[] sesTemperatureSensor = ((SESEnclosureDevice)enclosure).getTemperatureSensors();
			for (SESTemperatureSensor element : sesTemperatureSensor) {
				Object temperatureSensorStatus = element.getDisplayStatus();
				// Abnormal is tested before normal because both use contains, which matches
				// substrings; a status holding both texts therefore counts as abnormal.
				if(temperatureSensorStatus.toString().contains(MaxviewUtil.getMsgNls().getString("temperatureAbnormal"))) {
					abnormalTemperatureCount = Math.addExact(abnormalTemperatureCount, 1);
				}else if(temperatureSensorStatus.toString().contains(MaxviewUtil.getMsgNls().getString("normal"))) {
					normalTemperatureCount = Math.addExact(normalTemperatureCount, 1);
				}else if(temperatureSensorStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notInstalled"))) {
					temperatureSensorNotInstalledCount = Math.addExact(temperatureSensorNotInstalledCount, 1);
				}else {
					unknownTemperatureCount = Math.addExact(unknownTemperatureCount, 1);
				}
			}
			propNormal.setValue(Integer.toString(normalTemperatureCount));
			propAbnormal.setValue(Integer.toString(abnormalTemperatureCount));
			propTempNotInstalled.setValue(Integer.toString(temperatureSensorNotInstalledCount));
			propTemperatureUnknown.setValue(Integer.toString(unknownTemperatureCount));
			if(tempSensorsStateSummary.add(propNormal))
				LOGGER.trace("Added the element");
			if(tempSensorsStateSummary.add(propAbnormal))
				LOGGER.trace("Added the element");
			if(tempSensorsStateSummary.add(propTempNotInstalled))
				LOGGER.trace("Added the element");
			if(tempSensorsStateSummary.add(propTemperatureUnknown))
				LOGGER.trace("Added the element");
			// Written only after the temperature summary is complete, so a caught index error
			// above leaves the total of the run before.
			totalTempSensors = String.valueOf(enclosure.getTemperatureSensorCount());
			int optimalPowerSupplyCount = 0, malfunctioningPowerSupplyCount = 0, notInstalledPowerSupplyCount = 0, unknownPowerSupplyCount = 0;
			// To append Power Supplies total Count
			prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			prop.setName(MaxviewUtil.getMsgNls().getString("powerSuppliesOrS"));
			prop.setValue(String.valueOf(enclosure.getPowerSupplyCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropPowerSuppliesTotalToolTip").toString());
			if(powerSupplyStateSummary.add(prop))
				LOGGER.trace("Added the element");
			Property propOptimalPowerSupply = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propOptimalPowerSupply.setName(MaxviewUtil.getMsgNls().getString("optimal"));
			propOptimalPowerSupply.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropPowerSupplyOptimalToolTip").toString());

			Property propMalfunctioningPowerSupply = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propMalfunctioningPowerSupply.setName(MaxviewUtil.getMsgNls().getString("infoEnclMalfunction"));
			propMalfunctioningPowerSupply.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropPowerSupplyMalfunctioningToolTip").toString());

			Property propNotInstalledPowerSupply = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propNotInstalledPowerSupply.setName(MaxviewUtil.getMsgNls().getString("notInstalled"));
			propNotInstalledPowerSupply.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropPowerSupplyNotInstalledToolTip").toString());
			
			Property propUnknownPowerSupply = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propUnknownPowerSupply.setName(MaxviewUtil.getMsgNls().getString("unknown"));
			propUnknownPowerSupply.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePowerSupplyUnknownStatusTooltip"));
			
			SESPowerSupply[] powerSupplies = ((SESEnclosureDevice)enclosure).getPowerSupplies();
			for (SESPowerSupply powerSupplie : powerSupplies) {
				Object powerSupplyStatus = powerSupplie.getDisplayStatus();
				// Power supplies are counted exactly like fans: the optimal text anywhere in the
				// status, whole-text matches for malfunction and not installed, anything else
				// unknown.
				if( powerSupplyStatus.toString().contains(MaxviewUtil.getMsgNls().getString("optimal"))) {
					optimalPowerSupplyCount = Math.addExact(optimalPowerSupplyCount, 1);
				}else if (powerSupplyStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("infoEnclMalfunction"))) {
					malfunctioningPowerSupplyCount = Math.addExact(malfunctioningPowerSupplyCount, 1);
				}else if(powerSupplyStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notInstalled"))) {
					notInstalledPowerSupplyCount = Math.addExact(notInstalledPowerSupplyCount, 1);
				}else{
					unknownPowerSupplyCount = Math.addExact(unknownPowerSupplyCount, 1);
				}
			}
			propOptimalPowerSupply.setValue(Integer.toString(optimalPowerSupplyCount));
			propMalfunctioningPowerSupply.setValue(Integer.toString(malfunctioningPowerSupplyCount));
			propNotInstalledPowerSupply.setValue(Integer.toString(notInstalledPowerSupplyCount));
			propUnknownPowerSupply.setValue(Integer.toString(unknownPowerSupplyCount));
			
			if(powerSupplyStateSummary.add(propOptimalPowerSupply))
				LOGGER.trace("Added the element");
			if(powerSupplyStateSummary.add(propMalfunctioningPowerSupply))
				LOGGER.trace("Added the element");
			if(powerSupplyStateSummary.add(propNotInstalledPowerSupply))
				LOGGER.trace("Added the element");
			if(powerSupplyStateSummary.add(propUnknownPowerSupply))
				LOGGER.trace("Added the element");
			// Kept as text for getTotalPowerSupplies, from the same count as the power supply
			// total row.
			totalPowerSupplies = String.valueOf(enclosure.getPowerSupplyCount());
			int onSpeakerCount = 0, offSpeakerCount = 0, speakerNotInstalledCnt = 0, unknownSpeakerCount = 0;
			// To append Speakers total Count
			prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			prop.setName(MaxviewUtil.getMsgNls().getString("speakerOrs"));
			prop.setValue(String.valueOf(enclosure.getSpeakerCount()));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSpeakersTotalToolTip").toString());
			if(speakerStateSummary.add(prop))
				LOGGER.trace("Added the element");
			Property propSpeakerOn = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propSpeakerOn.setName(MaxviewUtil.getMsgNls().getString("on"));
			propSpeakerOn.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSpeakersOnToolTip").toString());

			Property propSpeakerOff = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propSpeakerOff.setName(MaxviewUtil.getMsgNls().getString("off"));
			propSpeakerOff.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSpeakersOffToolTip").toString());

			Property propSpeakerNotInstalled = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propSpeakerNotInstalled.setName(MaxviewUtil.getMsgNls().getString("notInstalled"));
			propSpeakerNotInstalled.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSpeakersNotInstalledToolTip").toString());
			
			Property propSpeakerUnknown = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propSpeakerUnknown.setName(MaxviewUtil.getMsgNls().getString("unknown"));
			propSpeakerUnknown.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureSpeakerUnknownStatusTooltip"));
			
			SESSpeaker[] speakers = ((SESEnclosureDevice)enclosure).getSpeakers();			
			for (int speakerIndex = 0; speakerIndex < speakers.length; speakerIndex++) {
				Object speakerStatus = speakers[speakerIndex].getDisplayStatus();
				// The on text is matched with contains and tested first, so any status containing
				// it counts as on even if it also equals the off or not-installed text.
				if(speakerStatus.toString().contains(MaxviewUtil.getMsgNls().getString("on"))) {
					onSpeakerCount = Math.addExact(onSpeakerCount, 1);
				}else if (speakerStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("off"))) {
					offSpeakerCount = Math.addExact(offSpeakerCount, 1);
				}else if(speakerStatus.toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notInstalled"))) {
					speakerNotInstalledCnt = Math.addExact(speakerNotInstalledCnt, 1);
				}else {
					unknownSpeakerCount = Math.addExact(unknownSpeakerCount, 1);
				}
			}
			propSpeakerOn.setValue(Integer.toString(onSpeakerCount));
			propSpeakerOff.setValue(Integer.toString(offSpeakerCount));
			propSpeakerNotInstalled.setValue(Integer.toString(speakerNotInstalledCnt));
			propSpeakerUnknown.setValue(Integer.toString(unknownSpeakerCount));
			
			if(speakerStateSummary.add(propSpeakerOn))
				LOGGER.trace("Added the element");
			if(speakerStateSummary.add(propSpeakerOff))
				LOGGER.trace("Added the element");
			if(speakerStateSummary.add(propSpeakerNotInstalled))
				LOGGER.trace("Added the element");
			if(speakerStateSummary.add(propSpeakerUnknown))
				LOGGER.trace("Added the element");
			// Kept as text for getTotalSpeakers, from the same count as the speaker total row.
			totalSpeakers = String.valueOf(enclosure.getSpeakerCount());
			// A second pass over the status group, run only after the four summaries are built,
			// fills the raw element lists and places the status row.
			tmpEnum = statusGrp.elements();
			while (tmpEnum.hasMoreElements()) {
				Object[] tmpObjArr = (Object[]) tmpEnum.nextElement();
				// The status row is built whenever this key appears, but it reaches assetProps
				// only when supports(203) passes; it is then inserted at index 0 so it heads the
				// asset list, as returned by getDeviceAlertDetails with statusAlertCode.
				if (((ToolTipString) tmpObjArr[0]).getStringKey().equals(
						"infoEnclStatus")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					prop.setName(MaxviewUtil.getMsgNls().getString("status"));
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosureStatusToolTip"));
					prop.setValue(tmpObjArr[1].toString());
					if(enclosure.getAdapter().supports(203)) {
						assetProps.add(0, MaxviewUtil.getDeviceAlertDetails(enclosure, prop, statusAlertCode));
					}
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey()
						.startsWith("infoEnclFan")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					Object[] args = { new Integer(fanCount) };
					prop.setName(JCRMUtil.nls("infoEnclFan", args));
					fanCount = Math.addExact(fanCount, 1);
					prop.setValue(tmpObjArr[1].toString());
					prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropFansTotalToolTip").toString());
					if(fanProps.add(prop))
						LOGGER.trace("Added the element");
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey()
						.startsWith("infoEnclPower")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					// Power rows are numbered like the fans but are named from the
					// infoEnclPowerStatus key, and no tooltip is set on them.
					Object[] args = { new Integer(powerSupplyCount) };
					prop.setName(JCRMUtil.nls("infoEnclPowerStatus", args));
					powerSupplyCount = Math.addExact(powerSupplyCount, 1);
					prop.setValue(tmpObjArr[1].toString());
					if(powerProps.add(prop))
						LOGGER.trace("Added the element");
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey()
						.startsWith("infoEnclTemp")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					// Temperature rows are numbered from temperatureSensorCount and named from the
					// infoEnclSensor key; no tooltip is set on them.
					Object[] args = { new Integer(temperatureSensorCount) };
					prop.setName(JCRMUtil.nls("infoEnclSensor", args));
					temperatureSensorCount = Math.addExact(temperatureSensorCount, 1);
					prop.setValue(tmpObjArr[1].toString());
					if(tempProps.add(prop))
						LOGGER.trace("Added the element");
				} else if (((ToolTipString) tmpObjArr[0]).getStringKey()
						.startsWith("infoEnclSpeaker")) {
					prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
					// Speaker rows are not numbered; each gets the same name from
					// infoEnclSpeakerStatus and no tooltip.
					prop.setName(JCRMUtil.nls("infoEnclSpeakerStatus"));
					prop.setValue(tmpObjArr[1].toString());
					if(speakerProps.add(prop))
						LOGGER.trace("Added the element");
				}
			}
			// Stays an empty TreeMap unless the adapter passes supports(203) and the device is an
			// SESEnclosureDevice; with an empty map there are no slot rows and only the slot
			// summary is built.
			TreeMap<?, ?> map = new TreeMap<Object, Object>();
			
			if (enclosure.getAdapter().supports(203)) {
				if (enclosure instanceof SESEnclosureDevice) {
					map = ((SESEnclosureDevice) enclosure)
							.getSmartArrayAdapterDriveMap();
				}
			}
			int failedCnt = 0, optimalCnt = 0, readyCnt = 0, spareCnt = 0, rawCnt = 0, otherCount = 0, pdriveCount = 0, slotCount = 0;
			// Slot rows come out in the map's key order, one per entry, including entries whose
			// drive is null.
			for (Map.Entry<?, ?> mapEntry : map.entrySet()) {
				prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
				// Keys must be Integer slot numbers and non-null values must be CcodeHardDrive
				// instances; any other type throws ClassCastException here, outside the catch.
				Integer sno = (Integer) mapEntry.getKey();
				Object[] args = { sno };
				prop.setName(JCRMUtil.nls("infoEnclSlot", args));
				PhysicalDevice pdive = (PhysicalDevice) mapEntry.getValue();
				CcodeHardDrive drive = (CcodeHardDrive) pdive;
				// A null drive still yields a named slot row, but with no value, and it is not
				// counted as connected.
				if (pdive != null) {
					// The size is in whole mebibytes by integer division: 1,953,525,168 sectors of
					// 512 bytes are 1,000,204,886,016 bytes, giving 953,869.
					long size = drive.getLongSectorCount()
							* drive.getBlockSize() / (1024 * 1024);
					String totalSize = new RaidObjectSize(size)
							.getDisplayStringWithUnit();
					String progressString = drive.getProgress()
							.getProgressString();
					// This format is what initEnclosureElements later splits at "(" and ")" into
					// the state and size columns.
					prop.setValue(drive.getDisplayState() + " (" + totalSize
							+ "," + progressString + " )," + drive.getChannelID() + "_" + drive.getDeviceID());
					pdriveCount = Math.addExact(pdriveCount, 1);
				}
				if(slotProps.add(prop)) 
					LOGGER.trace("Added the element");
				// Empty slots have no drive state to count
				if (drive == null)
					continue;
				// Each exact state code listed goes to its counter; codes 4 and 133 both count as
				// spare, and every unlisted code counts as other.
				int driveState = drive.getState();
				if (driveState == 137)
					optimalCnt = Math.addExact(optimalCnt, 1);
				else if (driveState == 129)
					readyCnt = Math.addExact(readyCnt, 1);
				else if (driveState == 4
						|| driveState == 133)
					spareCnt = Math.addExact(spareCnt, 1);
				else if (driveState == 8)
					failedCnt = Math.addExact(failedCnt, 1);
				else if (driveState == 130)
					rawCnt = Math.addExact(rawCnt, 1);
				else
					otherCount = Math.addExact(otherCount, 1);
			}
			if (enclosure instanceof SESEnclosureDevice) {
				slotCount = ((SESEnclosureDevice) enclosure).getSlotCount();
			}
			// The slot summary order is total, connected, optimal, ready, spare, failed, raw,
			// other and empty, matching the add order below.
			prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			prop.setName(MaxviewUtil.getMsgNls().getString("totalSlotOrs"));
			prop.setValue(String.valueOf(slotCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotsTotalToolTip"));
			if(slotStateSummary.add(prop))
				LOGGER.trace("Added the element");
			prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			prop.setName(MaxviewUtil.getMsgNls().getString("connectedDriveCount"));
			prop.setValue(String.valueOf(pdriveCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotConnectedDrivesTotalToolTip"));
			if(slotStateSummary.add(prop))
				LOGGER.trace("Added the element");
			Property propSlotOpt = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propSlotOpt.setName(MaxviewUtil.getMsgNls().getString("optimal"));
			propSlotOpt.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotsOptimalToolTip").toString());
			propSlotOpt.setValue(Integer.toString(optimalCnt));
			
			if(slotStateSummary.add(propSlotOpt))
				LOGGER.trace("Added the element");
			
			Property propSlotRdy = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			// The Ready, Spare, Raw and Other row names are fixed English words, unlike the
			// localized names of the other rows.
			propSlotRdy.setName("Ready");
			propSlotRdy.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotsReadyToolTip").toString());
			propSlotRdy.setValue(Integer.toString(readyCnt));
			if(slotStateSummary.add(propSlotRdy))
				LOGGER.trace("Added the element");
			
			Property propSpare = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propSpare.setName("Spare");
			propSpare.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotsSpareToolTip").toString());
			propSpare.setValue(Integer.toString(spareCnt));
			if(slotStateSummary.add(propSpare))
				LOGGER.trace("Added the element");
			
			Property propSlotDead = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propSlotDead.setName(MaxviewUtil.getMsgNls().getString("failed"));
			propSlotDead.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotsFailedToolTip").toString());
			propSlotDead.setValue(Integer.toString(failedCnt));
			if(slotStateSummary.add(propSlotDead))
				LOGGER.trace("Added the element");
			
			Property propSlotRaw = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propSlotRaw.setName("Raw");
			propSlotRaw.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotsRawToolTip").toString());
			propSlotRaw.setValue(Integer.toString(rawCnt));
			if(slotStateSummary.add(propSlotRaw))
				LOGGER.trace("Added the element");
		
			Property propOther = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			propOther.setName("Other");
			propOther.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotsOtherToolTip").toString());
			propOther.setValue(Integer.toString(otherCount));
			if(slotStateSummary.add(propOther))
				LOGGER.trace("Added the element");
			
			prop = pof.getPropertyObject(PropertyObjectType.ENCLOSURE);
			prop.setName(MaxviewUtil.getMsgNls().getString("emptySlotCount"));
			// Example: 12 slots and 9 connected drives show 3 empty; if the map holds more drives
			// than slotCount, the difference is negative and "Unknown" is shown.
			if((slotCount - pdriveCount) < 0 )
				prop.setValue("Unknown");
			else
				prop.setValue(String.valueOf(slotCount - pdriveCount));
			prop.setToolTip(MaxviewUtil.getMsgNls().getString("enclosurePropSlotEmptyToolTip"));
			if(slotStateSummary.add(prop))
				LOGGER.trace("Added the element");
			// The same slotCount as the total row, kept as text for getTotalSlots.
			totalSlots = String.valueOf(slotCount);
		} catch (IndexOutOfBoundsException ex) {
			// Only index errors are caught; the rest of the body is skipped, leaving lists partly
			// built and later totals from the run before, and only the exception's message is
			// passed to the logger.
			LOGGER.error("Exception Occurred",ex.getMessage());
		} finally {
			// Runs whether the body completes, ends in the catch, or throws an exception that is
			// not caught.
			pof.swap(com.bratavik.maxview.propertyutil.PropertyObjectType.ENCLOSURE);
		}
	}

	/**
	 * The field is nulled first, so a null argument leaves it null and the clear in initProps then
	 * throws NullPointerException; a non-null list is stored itself, so caller and helper share
	 * it. Every setter below follows this pattern.
	 */
	public void setAssetProps(List<Property> assetProps) {
		this.assetProps = null;
			if(assetProps != null)
				this.assetProps=assetProps;
		}

	/**
	 * Only the device is replaced: propset still comes from the device given to init, so initProps
	 * reads its groups from that earlier device while taking counts, arrays and paths from this
	 * one.
	 */
	public void setEnclosure(EnclosureDevice enclosure) {
		this.enclosure = null;
			if(enclosure != null)
				this.enclosure = enclosure;
		}

	/**
	 * Replaces a scratch row; initEnclosureElements overwrites it with the next fan row it builds.
	 */
	public void setEnFansData(EnclosureElementsList enFansData) {
		this.enFansData = null;
			if(enFansData != null)
				this.enFansData = enFansData;
		}

	public void setEnPowerSupplyData(EnclosureElementsList enPowerSupplyData) {
		this.enPowerSupplyData = null;
			if(enPowerSupplyData != null)
				this.enPowerSupplyData = enPowerSupplyData;
		}

	public void setEnPowerSupplyInfo(
			List<EnclosureElementsList> enPowerSupplyInfo) {
		// The size checks in initEnclosureElements compare against whatever list is set here, so a
		// list already matching the raw list's size is not rebuilt.
		this.enPowerSupplyInfo = null;
			if(enPowerSupplyInfo != null)
				this.enPowerSupplyInfo = enPowerSupplyInfo;
		}

	public void setEnSlotInfo(List<EnclosureElementsList> enSlotInfo) {
		this.enSlotInfo = null;
			if(enSlotInfo != null)
				this.enSlotInfo = enSlotInfo;
		}

	public void setEnSlotsData(EnclosureElementsList enSlotsData) {
		this.enSlotsData = null;
			if(enSlotsData != null)
				this.enSlotsData = enSlotsData;
		}

	public void setEnSpeakerData(EnclosureElementsList enSpeakerData) {
		this.enSpeakerData = null;
			if(enSpeakerData != null)
				this.enSpeakerData = enSpeakerData;
		}

	/**
	 * A replacement speaker list is appended to only while the speaker flag is false; initProps
	 * empties it and resets the flag.
	 */
	public void setEnSpeakerInfo(List<EnclosureElementsList> enSpeakerInfo) {
		this.enSpeakerInfo = null;
			if(enSpeakerInfo != null)
				this.enSpeakerInfo = enSpeakerInfo;
		}

	public void setEnTempSensorsData(EnclosureElementsList enTempSensorsData) {
		this.enTempSensorsData = null;
			if(enTempSensorsData != null)
				this.enTempSensorsData = enTempSensorsData;
		}

	public void setEnTempSensorsInfo(
			List<EnclosureElementsList> enTempSensorsInfo) {
		this.enTempSensorsInfo = null;
			if(enTempSensorsInfo != null)
				this.enTempSensorsInfo = enTempSensorsInfo;
		}

	/**
	 * A replacement raw list is what initEnclosureElements parses, but the next initProps clears
	 * it and refills it in place.
	 */
	public void setFanProps(List<Property> fanProps) {
		this.fanProps = null;
			if(fanProps != null)
				this.fanProps = fanProps;
		}

	public void setFanStateSummary(List<Property> fanStateSummary) {
		this.fanStateSummary = null;
			if(fanStateSummary != null)
				this.fanStateSummary = fanStateSummary;
		}

	public void setMultipleActivePathEnclosureInformationList(
			List<Property> multipleActivePathEnclosureInformationList) {
		this.multipleActivePathEnclosureInformationList = null;
			if(multipleActivePathEnclosureInformationList != null)
				this.multipleActivePathEnclosureInformationList = multipleActivePathEnclosureInformationList;
		}

	public void setMultipleRedundantPathEnclosureInformationList(
			List<Property> multipleRedundantPathEnclosureInformationList) {
		this.multipleRedundantPathEnclosureInformationList = null;
			if(multipleRedundantPathEnclosureInformationList != null)
				this.multipleRedundantPathEnclosureInformationList = multipleRedundantPathEnclosureInformationList;
		}

	public void setPowerProps(List<Property> powerProps) {
		this.powerProps = null;
			if(powerProps != null)
				this.powerProps = powerProps;
		}

	public void setPowerSupplyStateSummary(
			List<Property> powerSupplyStateSummary) {
		this.powerSupplyStateSummary = null;
			if(powerSupplyStateSummary != null)
				this.powerSupplyStateSummary = powerSupplyStateSummary;
		}

	public void setSlotProps(List<Property> slotProps) {
		this.slotProps = null;
			if (slotProps != null)
				this.slotProps = slotProps;
		}

	public void setSlotStateSummary(List<Property> slotStateSummary) {
		this.slotStateSummary = null;
			if (slotStateSummary != null)
				this.slotStateSummary = slotStateSummary;
		}

	public void setSpeakerProps(List<Property> speakerProps) {
		this.speakerProps = null;
			if (speakerProps != null)
				this.speakerProps = speakerProps;
		}

	public void setSpeakerStateSummary(List<Property> speakerStateSummary) {
		this.speakerStateSummary = null;
			if (speakerStateSummary != null)
				this.speakerStateSummary = speakerStateSummary;
		}

	public void setTempProps(List<Property> tempProps) {
		this.tempProps = null;
			if (tempProps != null)
				this.tempProps = tempProps;
		}

	public void setTempSensorsStateSummary(
			List<Property> tempSensorsStateSummary) {
		this.tempSensorsStateSummary = null;
			if (tempSensorsStateSummary != null)
				this.tempSensorsStateSummary = tempSensorsStateSummary;
		}

	/**
	 * Any later initProps run that reaches the fan section overwrites this value.
	 */
	public void setTotalFans(String totalFans) {
		this.totalFans = null;
			if (totalFans != null)
				this.totalFans = totalFans;
		}

	public void setTotalPowerSupplies(String totalPowerSupplies) {
		this.totalPowerSupplies = null;
			if (totalPowerSupplies != null)
				this.totalPowerSupplies = totalPowerSupplies;
		}

	public void setTotalSlots(String totalSlots) {
		this.totalSlots = null;
			if (totalSlots != null)
				this.totalSlots = totalSlots;
		}

	public void setTotalSpeakers(String totalSpeakers) {
		this.totalSpeakers = null;
			if (totalSpeakers != null)
				this.totalSpeakers = totalSpeakers;
		}

	public void setTotalTempSensors(String totalTempSensors) {
		this.totalTempSensors = null;
			if (totalTempSensors != null)
				this.totalTempSensors = totalTempSensors;
		}

	/**
	 * The name is compared with the localized active path text, ignoring case; a null or any other
	 * name opens the redundant path view, and the dialog is then made closable with fixed size
	 * strings.
	 */
	public void showRedundantPathDialog(String pathName) {
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
		if (pathName != null && pathName.equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("activePath"))) {
			dialogBean.setSource("com/bratavik/maxview/enclosure/dualpath/ActivePathInformation.xhtml");
		} else {
			dialogBean.setSource("com/bratavik/maxview/enclosure/dualpath/RedundantDualPathInformation.xhtml");
		}
		// Height and width are passed as strings, so the dialog bean receives them as text.
		dialogBean.setClosable(true);
		dialogBean.setHeight("250");
		dialogBean.setWidth("400");
	}
}
