/*
 * Describes one chunk of storage: its logical drive, its device, start sector, sector count, chunk
 * type, group and array. Each constructor fills a different subset of fields and marks the rest
 * with -1 or Integer.MAX_VALUE; setField can also fill fields one by one. The chunk renders itself
 * as debug text, as a flat XML element and as a typed XML fragment. Equality and hashing cover
 * drive, device, sectors, type and group, but not arrayID.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLTargetIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

import java.util.concurrent.atomic.AtomicInteger;

public class ChunkSpec implements MaxViewConstants, Debuggable, XMLTargetIntf, XMLSourceIntf 
{
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	/**
	 * A static lock shared by every instance, so setAdapterID, isFullyInitialized and toString
	 * wait on each other across all ChunkSpec objects.
	 */
	private static final Object lock = new Object();
	/**
	 * The AtomicInteger starts at 0, but every constructor overwrites it with -1,
	 * Integer.MAX_VALUE or the drive ID it is given.
	 */
	private AtomicInteger logicalDriveID = new AtomicInteger();
	private DeviceID deviceID;
	private volatile long startSector = -1;
	private volatile long numSector = -1;
	private volatile int type = -1;
	/**
	 * group has no initializer, so it stays 0 unless a constructor or setter changes it.
	 */
	private volatile int group;
	private volatile int arrayID = Integer.MAX_VALUE;

	/**
	 * Empty chunk: drive, sectors, type and group are -1, deviceID stays null and arrayID keeps
	 * Integer.MAX_VALUE.
	 */
	public ChunkSpec() 
	{
		logicalDriveID.set(-1);
		startSector = -1;
		numSector = -1;
		type = -1;
		group = -1;
	}

	/**
	 * Chunk on a known device. The logical drive is set to Integer.MAX_VALUE and arrayID keeps its
	 * default; null or negative inputs are logged at trace level and stored anyway.
	 */
	public ChunkSpec(DeviceID deviceIDIn, long startSectorIn, long numSectorIn,	int typeIn, int groupIn) 
	{
		if( deviceIDIn==null ) LOGGER.trace("deviceIDIN is null");
		if( startSectorIn < 0 ) LOGGER.trace("startSectorIN is negative");
		if( numSectorIn <0 ) LOGGER.trace("numSectorIN is negative");
		if( typeIn<0  ) LOGGER.trace("typeIN is negative");
		if( groupIn<0  ) LOGGER.trace("groupIN is negative");
		
		deviceID = deviceIDIn;
		logicalDriveID.set(Integer.MAX_VALUE);
		startSector = startSectorIn;
		numSector = numSectorIn;
		type = typeIn;
		group = groupIn;
	}
	
	/**
	 * Sector, count and type keep their -1 initializers, while group stays 0 because no
	 * initializer or statement here sets it.
	 */
	public ChunkSpec(int adapterIDIN, DeviceID deviceIDIN,	int arrayIDIN) 
	{
		if ( deviceIDIN==null) LOGGER.trace("deviceIDIN is null");
		if ( adapterIDIN<0) LOGGER.trace("adapterIDIN is negative");
		if ( arrayIDIN<0) LOGGER.trace("arrayIDIN is negative");
		
		logicalDriveID.set(Integer.MAX_VALUE);
		arrayID = arrayIDIN;
		deviceID = deviceIDIN;
	}

	/**
	 * The device gets the adapter ID, with Integer.MAX_VALUE standing in for channel and device.
	 * Callers reading those IDs from this chunk get MAX_VALUE.
	 */
	public ChunkSpec(int adapterIDIn, int logicalDriveIDIn) 
	{
		if ( adapterIDIn<0) LOGGER.trace("adapterIDIN is negative");
		if ( logicalDriveIDIn<0) LOGGER.trace("logicalDriveIDIN is negative");
		logicalDriveID.set(logicalDriveIDIn);
		deviceID = new DeviceID(adapterIDIn, Integer.MAX_VALUE, Integer.MAX_VALUE);
		startSector = -1;
		numSector = -1;
		type = -1;
		group = -1;
	}

	/**
	 * Array-relative chunk: all three parts of the device are Integer.MAX_VALUE, and the drive ID
	 * is MAX_VALUE too.
	 */
	public ChunkSpec(long startSectorIn, long numSectorIn, int typeIn, int groupIn, int arrayIDIn) 
	{
		if( startSectorIn < 0 ) LOGGER.trace("startSectorIN is negative");
		if( numSectorIn <0 ) LOGGER.trace("numSectorIN is negative");
		if( typeIn<0  ) LOGGER.trace("typeIN is negative");
		if( groupIn<0  ) LOGGER.trace("groupIN is negative");
		if( arrayIDIn<0 ) LOGGER.trace("arrayIDIN is negative");

		
		logicalDriveID.set(Integer.MAX_VALUE);
		deviceID = new DeviceID(Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
		startSector = startSectorIn;
		numSector = numSectorIn;
		type = typeIn;
		group = groupIn;
		arrayID = arrayIDIn;
	}

	/**
	 * Fields are compared in a fixed order and false is returned at the first difference. arrayID
	 * is not compared, so two chunks that differ only in their array are equal. The exact class
	 * check keeps a subclass instance from equaling a plain ChunkSpec.
	 */
	@Override
	public boolean equals(final Object objectIn) {
	
		if ( objectIn==null ) LOGGER.trace("object is null");
		
		if ( objectIn== this)
			return true;
		
		if( (objectIn == null)|| (objectIn.getClass() != this.getClass()) )
			return false;
		
		final ChunkSpec other = (ChunkSpec)objectIn;
		if (getLogicalDriveID() != other.getLogicalDriveID()) 
			return false;
		
		if (getDeviceID() == null || !getDeviceID().equals(other.getDeviceID()))
			return false;
		
		if (getLongStartSector() != other.getLongStartSector()) 
			return false;
		
		if (getLongSectorCount() != other.getLongSectorCount()) 
			return false;
		
		if (getType() != other.getType()) 
			return false;
		
		if (getGroup() !=other.getGroup()) 
			return false;
		
		return true;
	}

	public int getArrayID() {
		return arrayID;
	}

	/**
	 * Each call constructs a new DeviceID from the stored one rather than returning the field
	 * itself.
	 */
	public final DeviceID getDeviceID() {
		return new DeviceID(deviceID);
	}

	public int getGroup() {
		return group;
	}

	public final long getLogicalDriveID() {
		return logicalDriveID.get();
	}

	public long getLongSectorCount() {
		return numSector;
	}

	public final long getLongStartSector() {
		return startSector;
	}

	public int getType() {
		return type;
	}

	/**
	 * Joins the same fields that equals compares into one string and hashes that string, so equal
	 * chunks get equal hashes. For example, drive 2, device hash 7, start 0, count 100, type 1 and
	 * group 0 build "27010010".
	 */
	@Override
	public final int hashCode() {
		final StringBuilder result = new StringBuilder();
		result.append(getLogicalDriveID());
		result.append(getDeviceID() == null? 0 : getDeviceID().hashCode());
		result.append(getLongStartSector());
		result.append(getLongSectorCount());
		result.append(getType());
		result.append(getGroup());
		return result.toString().hashCode();
	}

	/**
	 * True when the drive ID is non-zero or a device is set. A default-constructed chunk therefore
	 * passes, because its drive ID is -1.
	 */
	@Override
	public boolean isFullyInitialized() {
		synchronized (lock) 
		{
			return (logicalDriveID.get() != 0) || (deviceID != null);
		}
	}

	/**
	 * Keeps the channel and device IDs and replaces only the adapter. deviceID must already be
	 * set, or the dereference throws NullPointerException, which matters after the no-argument
	 * constructor.
	 */
	public final void setAdapterID(final int adapterID) {
		synchronized (lock) 
		{
			if( adapterID < 0) LOGGER.trace("adapterID is negative");			
			deviceID = new DeviceID(adapterID, deviceID.getChannelID(),	deviceID.getDeviceID());
		}
	}

	public void setArrayID(int arrayID) {
		if (this.arrayID != arrayID) {
			this.arrayID = arrayID;
		}
	}

	/**
	 * Sets one field by a case-insensitive name, and only logs when the name or value is null. The
	 * value must be the field's boxed type (Integer, Long or DeviceID), or the cast throws
	 * ClassCastException. Any other name, including "arrayID", throws IllegalArgumentException
	 * carrying the name and the value.
	 */
	@Override
	public void setField(final String fieldName, final Object value) {
		
		if( fieldName==null ) {
			LOGGER.info("fieldName is null, returning");
			return;
		}
		if( value==null) {
			LOGGER.info("value is null, returning");
			return;
		}
		
		if (fieldName.equalsIgnoreCase("logicalDriveID")) {
			logicalDriveID.set((Integer) value);
		}
		else if (fieldName.equalsIgnoreCase("deviceID")) {
			deviceID = (DeviceID)value;
		}
		else if (fieldName.equalsIgnoreCase("startSector")) {
			startSector = (Long) value;
		}
		else if (fieldName.equalsIgnoreCase("numSector")) {
			numSector = (Long) value;
		}
		else if (fieldName.equalsIgnoreCase("type")) {
			type = (Integer) value;
		}
		else if (fieldName.equalsIgnoreCase("group")) {
			group = (Integer) value;
		}
		else {
			throw new IllegalArgumentException(fieldName + ":" + value);
		}
	}

	public void setGroup(int group) {
		if (this.group != group){
			this.group = group;
		}
	}

	/**
	 * Dereferences deviceID, so it needs a device. A line separator follows the header and the
	 * device line.
	 */
	@Override
	public String toDebugString() {
		final StringBuffer buffer = new StringBuffer();
		final String sep = System.getProperty("line.separator");
		buffer.append("ChunkSpec").append(sep);
		buffer.append("logicalDriveID : " + logicalDriveID);
		buffer.append("deviceID       : " + deviceID.toDebugString() + sep);
		buffer.append("startSector    : " + startSector);
		buffer.append("numSector      : " + numSector);
		buffer.append("type           : " + type);
		buffer.append("group          : " + group);
		return buffer.toString();
	}

	/**
	 * One self-closing element with attributes; channel and device come from getDeviceID(), and
	 * the adapter and arrayID are not written. Names differ from toXML, for example startSector
	 * appears as startBlock and type as chunkType.
	 */
	public String toSimpleXML() {
		final StringBuffer buffer = new StringBuffer(500);
		buffer.append("<ChunkSpec");
		buffer.append(" logicalDriveID=" + "\"" + logicalDriveID + "\"");
		buffer.append(" channelID="	+ "\"" + getDeviceID().getChannelID() + "\"");
		buffer.append(" deviceID=" + "\"" + getDeviceID().getDeviceID() + "\"");
		buffer.append(" startBlock=" + "\"" + startSector + "\"");
		buffer.append(" numBlocks=" + "\"" + numSector + "\"");
		buffer.append(" groupNum=" + "\"" + group + "\"");
		buffer.append(" chunkType=" + "\"" + type + "\"");
		buffer.append("/>");

		return buffer.toString();
	}

	@Override
	public String toString() {
		
		String s;
		// Held on the shared lock so that setAdapterID cannot replace deviceID while the string is
		// being built.
		synchronized (lock) 
		{
			s = new String("ChunkSpec" + ":" + "device " + deviceID + ":"
					+ "startSector " + startSector + ":" + "numSector "
					+ numSector + ":" + "group " + group);
		}

		return s;
	}

	/*
	if you change this, also change toSimpleXML() to match
	*/
	@Override
	public String toXML(boolean includeHeader, boolean recurse) {
		
		if( includeHeader == true) LOGGER.trace("includeHeader is true");
		if( recurse == true) LOGGER.trace("recurse is true");
		
		final StringBuffer buffer = new StringBuffer(256);

		// includeHeader prepends the XML declaration; recurse does not change the output.
		if (includeHeader) {
			buffer.append("<?xml version=" + '"' + "1.0" + '"' + " ?>");
		}

		// The element carries xsi:type ChunkSpec, and each field becomes an argument built by
		// XMLUtilities. The device argument is left out when deviceID is null.
		buffer.append("<ac:chunkSpec xsi:type=" + '"' + "o:" + "ChunkSpec" + '"'	+ ">");
		buffer.append(XMLUtilities.makeIntArg("logicalDriveID", logicalDriveID.get()));		
		if (deviceID != null){
			buffer.append(XMLUtilities.makeObjectArg(deviceID));
		}
		buffer.append(XMLUtilities.makeLongArg("startSector", startSector));
		buffer.append(XMLUtilities.makeLongArg("numSector", numSector));
		buffer.append(XMLUtilities.makeIntArg("type", type));
		buffer.append(XMLUtilities.makeIntArg("group", group));

		buffer.append("</ac:chunkSpec>");
		
		return buffer.toString();
	}
}
