/*
 * Turns one RAID volume's controller data into display data. init reads the volume once into
 * summary strings for boot, cache, maxCache, power and timers. initProperties builds four property
 * lists (device, status, power, segments) from the same volume, then parses the segment properties
 * into SegmentData rows. All builders share the prop scratch field and the volume set by the
 * constructor, init or setDrive, so a volume must be set before initProperties runs. Lists are
 * cleared and refilled in place, and the getters hand out those same list objects.
 */
package com.bratavik.maxview.ldisk;

import com.ibm.sysmgt.raidmgr.dataproc.config.Channel;
import com.ibm.sysmgt.raidmgr.dataproc.config.Chunk;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.LogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeRaidVolume;
import com.ibm.sysmgt.raidmgr.dataproc.util.StatusString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.helper.SegmentData;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;

public class RaidVolumeHelper extends BasicHelper implements IHelper {
	/**
	 * Volume that every builder reads; it stays null until init gets a non-null argument or
	 * setDrive is called, and getDrive exposes it as a LogicalDrive.
	 */
	private CcodeRaidVolume drive = null;
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
	/**
	 * Property lists filled by initProperties; the getters return these very objects, so callers
	 * holding them see later refills.
	 */
	private List<Property> deviceProps = new ArrayList<Property>();
	private List<Property> statusProp = new ArrayList<Property>();
	private List<Property> powerProp = new ArrayList<Property>();
	private List<Property> segments = new ArrayList<Property>();

	/**
	 * Scratch reference that each builder reuses for the property it is filling; afterwards it
	 * only holds the last property made.
	 */
	private Property prop;

	/**
	 * @param ldiskName
	 *            the ldiskName to set
	 */
	public void setLdiskName(String ldiskName) {
		this.ldiskName = ldiskName;
	}

	/**
	 * @return the ldiskName
	 */
	public String getLdiskName() {
		return ldiskName;
	}

	private String ldiskName;
	private String bootableStr;
	private String readCacheStr;
	private String writeCacheStr;
	private String maxCacheReadCacheStr;
	private String maxCacheWriteCacheStr;
	private String maxCachePolicyStr;
	private String powerSettingsStr;
	private String slowTimer;
	private String powerOffTimer;
	private String verifyTimer;
	/**
	 * Rows parsed from segments by initLDSegment; setSegmentList swaps in another list, which the
	 * next initLDSegment then clears and refills.
	 */
	private List<SegmentData> segmentList = new ArrayList<SegmentData>();
	private SegmentData segmentData;


	/**
	 * Leaves the volume unset; call init or setDrive before initProperties.
	 */
	public RaidVolumeHelper() {

	}

	/**
	 * Passing null is allowed: init returns at once and every string field stays null.
	 */
	public RaidVolumeHelper(CcodeRaidVolume drive) {
		init(drive);
	}

	public String getBootableStr() {
		return bootableStr;
	}

	public List<Property> getDeviceProps() {
		return deviceProps;
	}



	public LogicalDrive getDrive() {
		return drive;
	}

	public String getMaxCachePolicyStr() {
		return maxCachePolicyStr;
	}



	public String getMaxCacheReadCacheStr() {
		return maxCacheReadCacheStr;
	}



	public String getMaxCacheWriteCacheStr() {
		return maxCacheWriteCacheStr;
	}



	public String getPowerOffTimer() {
		return powerOffTimer;
	}



	public List<Property> getPowerProp() {
		return powerProp;
	}

	public String getPowerSettingsStr() {
		return powerSettingsStr;
	}

	public String getReadCacheStr()
    {
        return readCacheStr;
    }

    public List<SegmentData> getSegmentList() {
		return segmentList;
	}

	public List<Property> getSegments() {
		return segments;
	}

	public String getSlowTimer() {
		return slowTimer;
	}

	public List<Property> getStatusProp() {
		return statusProp;
	}

	public String getVerifyTimer() {
		return verifyTimer;
	}

	public String getWriteCacheStr()
	{
		return writeCacheStr;
	}

	/**
	 * Reads the volume into the summary strings. Any exception is logged and ends the fill, so
	 * fields after the failing call keep their earlier values. A null argument returns before
	 * this.drive is touched.
	 */
	public void init (CcodeRaidVolume drive)
	{
		try
		{
			if (drive == null)
				return;
			this.drive = drive;
			setLdiskName(drive.getLogicalDriveName());
			// Bootable here follows isCurrentBootContainer, and every Enabled/Disabled text in
			// init is lowercased, e.g. "enabled".
			if (drive.isCurrentBootContainer())
				setBootableStr("Enabled".toLowerCase());
			else
				setBootableStr("Disabled".toLowerCase());
			// Read cache mode 0 counts as enabled and any other code as disabled; the status list
			// also maps code 0 to Enabled.
			if (drive.getReadCacheMode() == 0)
				setReadCacheStr("Enabled".toLowerCase());
			else
				setReadCacheStr("Disabled".toLowerCase());
			// Write cache modes 1 and 2 give fixed English texts; every other code, 0 included,
			// goes through the message bundle lookup.
			if (drive.getWriteCacheMode() == 1)
				setWriteCacheStr("Enabled (Write Back)");
			else if (drive.getWriteCacheMode() == 2)
				setWriteCacheStr("Enabled (Write Back when protected by battery/ZMM)");
			else
				setWriteCacheStr(MaxviewUtil.getMsgNls().getString("Disabled (Write Through)"));
			// MaxCache strings come from the volume only when the adapter reports capability 176;
			// otherwise all three are forced to disabled. The policy string is enabled on setting
			// 0, while read and write need preferred setting 2.
			if (drive.getAdapter().supports(176)){
				if (drive.getITPCachePreferredSetting() == 2)
					setMaxCacheReadCacheStr("Enabled".toLowerCase());
				else
					setMaxCacheReadCacheStr("Disabled".toLowerCase());
				if (drive.getMaxCacheWriteCachePreferredSetting() == 2)
					setMaxCacheWriteCacheStr("Enabled".toLowerCase());
				else
					setMaxCacheWriteCacheStr("Disabled".toLowerCase());
				if (drive.getMaxCacheWriteCachePolicySetting() == 0)
					setMaxCachePolicyStr("Enabled".toLowerCase());
				else
					setMaxCachePolicyStr("Disabled".toLowerCase());
			}else{
				setMaxCacheReadCacheStr("Disabled".toLowerCase());
				setMaxCachePolicyStr("Disabled".toLowerCase());
				setMaxCacheWriteCacheStr("Disabled".toLowerCase());
			}
			// Timers are filled only when capability 173 is present and power management is on; in
			// every other case they keep whatever they held, null for a fresh helper.
			if (drive.getAdapter().supports(173))
			{
				if (drive.getPowerMgtEnabled())
				{
					setPowerSettingsStr("Enabled".toLowerCase());
					// Timers are stored as their plain integer text, e.g. 300 becomes "300",
					// unlike initLDPowerProps, which formats them with pmConvertTimerToString.
					int slowTimer = drive.getPowerMgtStandbyTimer();
					setSlowTimer(Integer.toString(slowTimer));
					int powerOffTimer = drive.getPowerMgtOffTimer();
					setPowerOffTimer(Integer.toString(powerOffTimer));
					int verifyTimer = drive.getPowerMgtVerifyTimer();
					setVerifyTimer(Integer.toString(verifyTimer));
				}
				else
				{
					setPowerSettingsStr("Disabled".toLowerCase());
				}
			}
			else{
				setPowerSettingsStr("Disabled".toLowerCase());
			}
		}
		catch (Exception e)
		{
			LOGGER.error(e);
		}
	}
	/**
	 * Rebuilds deviceProps in display order: id, name, RAID level, data space, creation date,
	 * interface, member disks, parity space and, except for RAID level 1, stripe size.
	 */
	private void initLDDeviceProps()
	{
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		deviceProps.clear();
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("id"));
		// Each property is a fresh object from the factory for RAID_VOLUME, named by a bundle key
		// and valued from the volume.
		prop.setValue(String.valueOf(drive.getAdjustedID()));
		deviceProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("name"));
		prop.setValue(drive.getLogicalDriveName());
		deviceProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("raidLevel"));
		prop.setValue(drive.getDisplayRaidLevel());
		deviceProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("dataSpace"));
		prop.setValue(drive.getDataSpaceSizeObject().getDisplayStringWithUnit());
		deviceProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("dateCreated"));
		prop.setValue(drive.getDateCreated());
		deviceProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("interfaceType"));
		prop.setValue(Channel.getDisplayType(drive.getInterfaceType()));
		deviceProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("memberDisks"));
		String diskStr = "";
		StringBuilder stringBuilder = new StringBuilder();
		// Member disks are taken from the first entry of the stripe-ordered chunk map only; a null
		// map, or one with no usable chunks, leaves the value empty.
		TreeMap<?, ?> orderedChunks = drive.getChunksInStripeOrder();
		
		if(orderedChunks!=null)
		{
		    Iterator iterator = orderedChunks.entrySet().iterator();
	        if (iterator.hasNext()) {
	            Map.Entry<?, ?> orderedChunksMapEntry = (Map.Entry<?, ?>) iterator.next();
	            Chunk[] chunks = (Chunk[]) orderedChunksMapEntry.getValue();
	            for (Chunk memberChunk : chunks) {
	                HardDrive memberDrive = null;
	                if (memberChunk != null) {
	                    memberDrive = memberChunk.getTarget();
	                }
	                // Chunks that are null or have no target drive are skipped, so such a member
	                // does not appear in the list.
	                if (memberChunk != null && memberDrive != null) {
	                    Object[] driveArgs = { memberDrive.getEventID() };
	                    if (driveArgs.length > 2) {
	                        stringBuilder.append(driveArgs[2] + ",");
	                    } else
	                    {
	                        stringBuilder.append("device " + memberDrive.getDeviceID() + ",");
	                    }
	                }
	            }
	            // Each entry is written with a trailing comma; for device IDs 4 and 7 the builder
	            // holds "device 4,device 7," and dropping the last character gives "device
	            // 4,device 7".
	            diskStr = stringBuilder.toString();
	            if (!diskStr.isEmpty()) {
	                // drop the trailing comma
	                diskStr = diskStr.substring(0, diskStr.length() - 1);
	            }
	        }
		}
		
		// prop still holds the memberDisks property created above, since nothing in between
		// replaced it.
		prop.setValue(diskStr);
		deviceProps.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("paritySpace"));
		prop.setValue(drive.getParitySpaceSizeObject().getDisplayStringWithUnit());
		deviceProps.add(prop);

		if (drive.getRaidLevel() != 1)// RAID 1 doesn't have stripe size.
		{
			prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
			prop.setName(MaxviewUtil.getMsgNls().getString("stripeSize"));
			// The size is shown with a K suffix, e.g. 256 becomes "256K".
			prop.setValue(String.valueOf(drive.getStripeSize()) + "K");
			deviceProps.add(prop);
		}
	}

	/**
	 * Rebuilds powerProp from the volume's power management state; without capability 173 it
	 * returns before clearing, so the list keeps its previous contents, which are empty on a fresh
	 * helper.
	 */
	private void initLDPowerProps()
	{
		if (!drive.getAdapter().supports(173))
		{
			return;
		}

		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		powerProp.clear();
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
        prop.setName(MaxviewUtil.getMsgNls().getString("powerStatus"));
        prop.setValue(drive.getPowerMgtEnabledString());
        powerProp.add(prop);
        
        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
        prop.setName(MaxviewUtil.getMsgNls().getString("powerSettings"));
        prop.setValue(drive.getPowerMgtDriveStatesString());
        powerProp.add(prop);

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
        prop.setName(MaxviewUtil.getMsgNls().getString("slowDownDrivesAfter"));
        // Each timer goes through pmConvertTimerToString, so these values are formatted text
        // rather than the raw integers stored by init.
        prop.setValue(drive.pmConvertTimerToString(drive.getPowerMgtStandbyTimer()));
        powerProp.add(prop);

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
        prop.setName(MaxviewUtil.getMsgNls().getString("powerOffDrivesAfter"));
        prop.setValue(drive.pmConvertTimerToString(drive.getPowerMgtOffTimer()));
        powerProp.add(prop);

        prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
        prop.setName(MaxviewUtil.getMsgNls().getString("verifyDrivesAfter"));
        prop.setValue(drive.pmConvertTimerToString(drive.getPowerMgtVerifyTimer()));
        powerProp.add(prop);

	}

	/**
	 * Rebuilds segments, then parses each segment's value text into a SegmentData row, keeping the
	 * same order.
	 */
	private void initLDSegment()
	{
        // initLDSegmentProps clears and refills the segments list and returns that same list, so
        // this assignment keeps the field pointing at it.
        segments = initLDSegmentProps();
        segmentList.clear();

		String strValue = "";
		String delimiter1 = "[,]";
		String delimiter2 = "[:]";
		String valueTokens1[] = null;
		String valueTokens2[] = null;
		for (Property p : segments)
		{
			segmentData = new SegmentData();
			segmentData.setSystemName(p.getName());
			strValue = p.getValue().toString();
			// The value is split on commas and its first piece again on colons; e.g. "a:b,c,d,e"
			// gives status a, controller b, connector c, slot d, serial e.
			valueTokens1 = strValue.split(delimiter1);
			if (valueTokens1.length == 4)
			{
				// status:controller, connector, slot, device sn
				valueTokens2 = valueTokens1[0].split(delimiter2);
				segmentData.setStatus(valueTokens2[0]);
				segmentData.setController(valueTokens2[1]);
				segmentData.setConnector(valueTokens1[1]);
				segmentData.setSlot(valueTokens1[2]);
				segmentData.setDeviceSN(valueTokens1[3]);
			}
			else if (valueTokens1.length == 3)
			{
				// status:controller, (unused), device sn
				valueTokens2 = valueTokens1[0].split(delimiter2);
				segmentData.setStatus(valueTokens2[0]);
				segmentData.setController(valueTokens2[1]);
				// With three pieces the middle one is dropped, and connector and slot are shown as
				// "-".
				segmentData.setConnector("-");
				segmentData.setSlot("-");
				segmentData.setDeviceSN(valueTokens1[2]);
			}
			// A value with any token count other than 3 or 4 still adds a row, holding only the
			// system name.
			segmentList.add(segmentData);
		}

	}

	/**
	 * Builds one property per chunk of every stripe group, named by its position and valued with a
	 * localized text chosen from chunk and drive state; it returns the segments field itself.
	 */
	private List<Property> initLDSegmentProps()
	{
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		segments.clear();
		TreeMap<?, ?> orderedChunks = drive.getChunksInStripeOrder();
		// Only an empty, non-null map triggers the fallback; a null map produces no segments at
		// all.
		if (orderedChunks != null && orderedChunks.isEmpty()) // fall back to the XML configuration
		{
			orderedChunks = drive.getChunksInStripeOrderFromXMLConfig();
		}
		if(orderedChunks!=null){
		for (Map.Entry<?, ?> orderedChunkMapEnrty : orderedChunks.entrySet())
		{
			Chunk[] chunks = (Chunk[]) orderedChunkMapEnrty.getValue();
			for (int chunkItr = 0; chunkItr < chunks.length; chunkItr++)
			{
				prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
				String stripePosition = "";
				// A single stripe group names segments by index alone; with several groups the
				// group key is added, e.g. two groups of three chunks give six properties indexed
				// 0 to 2 within each group.
				if (orderedChunks.size() == 1)
				{
					stripePosition = (JCRMUtil.nls("ldSegment", new Object[] { new Integer(chunkItr) }));
				}
				else
				{
					stripePosition = (JCRMUtil.nls("ldGroupSegment", new Object[] { orderedChunkMapEnrty.getKey(), new Integer(chunkItr) }));
				}
				prop.setName(stripePosition);

				Chunk memberChunk = chunks[chunkItr];
				HardDrive memberDrive = null;
				Object[] driveArgs = null;

				if (memberChunk != null)
				{
					memberDrive = memberChunk.getTarget();
					if (memberDrive != null)
					{
						driveArgs = new Object[] { memberDrive.getEventID() };

						// Checks run in this order: chunk state 8 gives failed when the drive
						// state is also 8 and inconsistent otherwise; drive state 8 with chunk
						// state 137 gives failed; chunk state 139 gives rebuilding; anything else
						// gives present.
						if (memberChunk.getState() == 8)
						{
							if (memberDrive.getState() == 8)
								prop.setValue(JCRMUtil.nls("ldFailedSegment", driveArgs));
							else
								prop.setValue(JCRMUtil.nls("ldInconsistentSegment", driveArgs));
						}
						else if (memberDrive.getState() == 8 && memberChunk.getState() == 137)
						{
							prop.setValue(JCRMUtil.nls("ldFailedSegment", driveArgs));
						}
						else if (memberChunk.getState() == 139)
						{
							prop.setValue(JCRMUtil.nls("ldRebuildingSegment", driveArgs));
						}
						else
						{
							prop.setValue(JCRMUtil.nls("ldPresentSegment", driveArgs));
						}
					}
					else
					{
						// A missing target and a null chunk both yield the missing text, formatted
						// with null arguments since no drive is known.
						prop.setValue(JCRMUtil.nls("ldMissingSegment", driveArgs));
					}
				}
				else
				{
					prop.setValue(JCRMUtil.nls("ldMissingSegment", driveArgs));
				}

				segments.add(prop);
			}
		}
		}
		return segments;
	}

	/**
	 * Rebuilds statusProp in this order: overall status, read cache, write cache setting and
	 * status, four maxCache settings, hot spare protection and bootable flag.
	 */
	private void initLDStatusProps()
	{
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		statusProp.clear();
		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("status"));

		String statusStr = "";
		// State 3 shows the display state alone; any other state is combined with the overall
		// status through StatusString.
		if (drive.getState() == 3)
		{
			statusStr = drive.getDisplayState();
		}
		else
		{
			statusStr = new StatusString(drive.getDisplayState(), drive.getOverallStatus()).toString();
		}
		prop.setValue(statusStr);
		statusProp.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("readCacheStatus"));
		String readCacheMode = "";
		// Unlike init, code 2 maps to "Not Supported" and codes outside 0 to 2 to "Unknown".
		switch (drive.getReadCacheMode())
		{
			case 0:
				readCacheMode = "Enabled";
				break;
			case 1:
				readCacheMode = "Disabled";
				break;
			case 2:
				readCacheMode = "Not Supported";
				break;
			default:
				readCacheMode = "Unknown";
				break;
		}
		prop.setValue(readCacheMode);
		statusProp.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("writeCacheSetting"));
		String writeCacheSettingValue = "";
		switch (drive.getWriteCacheSetting())
		{
			case 0:
				writeCacheSettingValue = "Disabled (Write Through)";
				break;
			case 1:
				writeCacheSettingValue = "Enabled (Write Back)";
				break;
			case 2:
				writeCacheSettingValue = "Enabled (Write Back when protected by battery/ZMM)";
				break;
			case 4:
				writeCacheSettingValue = "Not Supported";
				break;
			default:
				writeCacheSettingValue = "Unknown";
				break;
		}
		prop.setValue(writeCacheSettingValue);
		statusProp.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("writeCacheStatus"));
		String writeCacheMode = "";
		// Temporary write-through overrides the configured mode, so the switch is consulted only
		// when it is off.
		if (drive.isTemporaryWriteThrough())
		{
			writeCacheMode = "Disabled (temporary write-through)";
		}
		else
		{
			switch (drive.getWriteCacheMode())
			{
				case 0:
					writeCacheMode = "Disabled (Write Through)";
					break;
				case 1:
					writeCacheMode = "Enabled (Write Back)";
					break;
				case 2:
					writeCacheMode = "Enabled (Write Back when protected by battery/ZMM)";
					break;
				case 4:
					writeCacheMode = "Not Supported";
					break;
				default:
					writeCacheMode = "Unknown";
					break;
			}
		}
		prop.setValue(writeCacheMode);
		statusProp.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("maxCachePrefReadCacheSetting"));
		// Read settings require capability 176 or 184; a setting other than 1 or 2 adds the
		// property with whatever value the factory gave it.
		if (!drive.getAdapter().supports(176) && !drive.getAdapter().supports(184))
			prop.setValue("Not Supported");
		else if (drive.getITPCachePreferredSetting() == 1)
			prop.setValue("Disabled");
		else if (drive.getITPCachePreferredSetting() == 2)
			prop.setValue("Enabled");
		statusProp.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("maxCacheReadCacheSetting"));
		if (!drive.getAdapter().supports(176) && !drive.getAdapter().supports(184))
			prop.setValue("Not Supported");
		else if (drive.getITPCacheSetting() == 1)
			prop.setValue("Disabled");
		else if (drive.getITPCacheSetting() == 2)
			prop.setValue("Enabled");
		statusProp.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("maxCachePrefWriteCacheSetting"));
		// Write settings use capability 183 or 184 instead of 176.
		if (!drive.getAdapter().supports(183) && !drive.getAdapter().supports(184))
			prop.setValue("Not Supported");
		else if (drive.getMaxCacheWriteCachePreferredSetting() == 1)
			prop.setValue("Disabled");
		else if (drive.getMaxCacheWriteCachePreferredSetting() == 2)
			prop.setValue("Enabled");
		statusProp.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("maxCacheWriteCacheSetting"));
		if (!drive.getAdapter().supports(183) && !drive.getAdapter().supports(184))
			prop.setValue("Not Supported");
		else if (drive.getMaxCacheWriteCacheSetting() == 1)
			prop.setValue("Disabled");
		else if (drive.getMaxCacheWriteCacheSetting() == 2)
			prop.setValue("Enabled");
		statusProp.add(prop);


		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("protectedHotSpare"));
		prop.setValue(drive.isHotSpareProtected() ? "Yes" : "No");
		statusProp.add(prop);

		prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.RAID_VOLUME);
		prop.setName(MaxviewUtil.getMsgNls().getString("bootable"));
		// Bootable here means being the same object as the adapter's first logical drive, not the
		// isCurrentBootContainer flag that init uses for bootableStr.
		prop.setValue((drive == drive.getAdapter().getFirstLogicalDrive()) ? "Yes" : "No");
		statusProp.add(prop);
	}

	/**
	 * Runs the four builders in order; all of them need drive set, and segment rows come from the
	 * segments list that initLDSegment rebuilds first. swap for RAID_VOLUME is called only after
	 * every property object has been requested.
	 */
	public void initProperties()
	{
		PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;
		// Load device information properties
		initLDDeviceProps();

		// Load Status information properties
		initLDStatusProps();

		// Load Power info
		initLDPowerProps();

		// Load Segment information properties
		initLDSegment();

		propertyObjectFactory.swap(PropertyObjectType.RAID_VOLUME);
	}

	public void setBootableStr(String bootableStr) {
		this.bootableStr = bootableStr;
	}

	/**
	 * Replaces the volume without refreshing the summary strings that init sets; call
	 * initProperties afterwards to rebuild the lists.
	 */
	public void setDrive(CcodeRaidVolume drive)
	{
		this.drive = drive;
	}

	public void setMaxCachePolicyStr(String maxCachePolicyStr) {
		this.maxCachePolicyStr = maxCachePolicyStr;
	}

	public void setMaxCacheReadCacheStr(String maxCacheReadCacheStr) {
		this.maxCacheReadCacheStr = maxCacheReadCacheStr;
	}

	public void setMaxCacheWriteCacheStr(String maxCacheWriteCacheStr) {
		this.maxCacheWriteCacheStr = maxCacheWriteCacheStr;
	}

	public void setPowerOffTimer(String powerOffTimer) {
		this.powerOffTimer = powerOffTimer;
	}

	public void setPowerSettingsStr(String powerSettingsStr) {
		this.powerSettingsStr = powerSettingsStr;
	}

	public void setReadCacheStr(String readCacheStr)
	{
		this.readCacheStr = readCacheStr;
	}

	public void setSegmentList(List<SegmentData> segmentList) {
		this.segmentList = segmentList;
	}

	public void setSlowTimer(String slowTimer) {
		this.slowTimer = slowTimer;
	}

	public void setVerifyTimer(String verifyTimer) {
		this.verifyTimer = verifyTimer;
	}

	public void setWriteCacheStr(String writeCacheStr) {
		this.writeCacheStr = writeCacheStr;
	}

}
