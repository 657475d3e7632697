/*
 * Models one array on an adapter: it stores the array's identity (ID, index, name, preferred
 * owner), its sizes in megabytes, its stripe size, its progress and two lists of chunks, while
 * subclasses supply the physical-device, logical-drive and array collections through abstract
 * getters. Most query methods call those getters and reduce the result to a count, a flag or a
 * derived value such as the interface type, the smallest drive or the spares found on the adapter.
 * Static helpers convert between numeric array IDs and letter labels, with Integer.MAX_VALUE
 * standing for no ID. One static lock shared by every instance is taken, without waiting, around
 * equals, hashCode and getInterfaceType. Deserialization fills in empty names and maps a stored ID
 * of 255 to Integer.MAX_VALUE.
 */
package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.jni.TAddr;
import com.ibm.sysmgt.raidmgr.dataproc.util.ArrayCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.ArrayFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.LogicalDriveFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceStateFilter;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceTypeFilter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.storage.api.Progress;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Subclasses must implement emptyClone, getType, getAvailableFreeSpace and the four collection
 * getters; every walk over a whole collection in this class passes null as the filter.
 */
public abstract class SmartArray extends Array implements PhysicalDeviceCollectionIntf, ArrayCollectionIntf, LogicalDriveCollectionIntf, MaxViewConstants
 {
	private static final long serialVersionUID = -7151202470814615055L;

	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
	/**
	 * Shared by all instances and acquired with tryLock, so a thread that finds it held runs the
	 * guarded body without it; each finally block unlocks only when isHeldByCurrentThread is true.
	 */
	private static final ReentrantLock LOCK = new ReentrantLock();

    public static final int BASIC = 1;
    
    public static final int SPANNED = 2;

    /**
     * Integer.MAX_VALUE, the no-ID value, gives an empty string and anything outside 0..31 gives
     * "ZZ"; IDs in range are looked up by position in ARRAY_ID_TO_LETTER_LIST.
     */
    public static String IDToLetter(int ID)
    {
    	if(ID == Integer.MAX_VALUE)
    		return new String("");
    	
        if ((ID < 0) || (ID > 31))
            return new String("ZZ");
        return ARRAY_ID_TO_LETTER_LIST.get(ID) ;
        
    }

    /**
     * Exact, case-sensitive match: "A" to "Z" give 0 to 25 and "AA" to "AF" give 26 to 31, so "AC"
     * yields 28; null, lowercase or any other string yields Integer.MAX_VALUE.
     */
    public static int LetterToID(String letters) {
        int ID = Integer.MAX_VALUE;

        if (letters == null) {
            return Integer.MAX_VALUE;
        }
        if (letters.equals("A")) {
            ID = 0;
        } else if (letters.equals("B")) {
            ID = 1;
        } else if (letters.equals("C")) {
            ID = 2;
        } else if (letters.equals("D")) {
            ID = 3;
        } else if (letters.equals("E")) {
            ID = 4;
        } else if (letters.equals("F")) {
            ID = 5;
        } else if (letters.equals("G")) {
            ID = 6;
        } else if (letters.equals("H")) {
            ID = 7;
        } else if (letters.equals("I")) {
            ID = 8;
        } else if (letters.equals("J")) {
            ID = 9;
        } else if (letters.equals("K")) {
            ID = 10;
        } else if (letters.equals("L")) {
            ID = 11;
        } else if (letters.equals("M")) {
            ID = 12;
        } else if (letters.equals("N")) {
            ID = 13;
        } else if (letters.equals("O")) {
            ID = 14;
        } else if (letters.equals("P")) {
            ID = 15;
        } else if (letters.equals("Q")) {
            ID = 16;
        } else if (letters.equals("R")) {
            ID = 17;
        } else if (letters.equals("S")) {
            ID = 18;
        } else if (letters.equals("T")) {
            ID = 19;
        } else if (letters.equals("U")) {
            ID = 20;
        } else if (letters.equals("V")) {
            ID = 21;
        } else if (letters.equals("W")) {
            ID = 22;
        } else if (letters.equals("X")) {
            ID = 23;
        } else if (letters.equals("Y")) {
            ID = 24;
        } else if (letters.equals("Z")) {
            ID = 25;
        } else if (letters.equals("AA")) {
            ID = 26;
        } else if (letters.equals("AB")) {
            ID = 27;
        } else if (letters.equals("AC")) {
            ID = 28;
        } else if (letters.equals("AD")) {
            ID = 29;
        } else if (letters.equals("AE")) {
            ID = 30;
        } else if (letters.equals("AF")) {
            ID = 31;
        }
        return ID;
    }

    private final String[] headers;
    private Adapter adapter;
    /**
     * Integer.MAX_VALUE means no ID; readObject converts a stored 255 to it.
     */
    private volatile int arrayID;
    /**
     * Megabytes, since getSizeObject hands it to setMegaBytes; freeSpace is handled the same way
     * by getFreeSpaceSizeObject.
     */
    private volatile int size;

    private volatile int freeSpace;

    private volatile boolean newArray = false;
    private Progress progress;
    private volatile int stripeSize;
    /**
     * Starts equal to the array ID in both constructors but changes only through setArrayIndex, so
     * it can differ from arrayID after setID or setSimulatedArrayID.
     */
    private volatile int arrayIndex;

    /**
     * Starts at 1; shouldBlockAllActions lets an array with no logical drives through only when
     * this is 3.
     */
    private volatile int emptyArrayState = 1;

    private volatile String arrayName;
    private volatile String preferredOwner;
    private transient volatile boolean dynamicSizing = true;

    /**
     * Holders rebuilt lazily by the matching get...Object methods; being transient, they are null
     * after deserialization and are recreated on next use.
     */
    private transient RaidObjectSize sizeObj;
    private transient RaidObjectSize freeSpaceObj;
    private transient RaidObjectSize availableSizeObj;

    /**
     * Cache for getInterfaceType; null or Integer.MAX_VALUE forces a rescan, and
     * resetInterfaceType sets it back to null.
     */
    private transient volatile Integer interfaceType = null;
    
    /**
     * Each chunk added here has its parent set to this array; readers get clones of these vectors.
     */
    private Vector physicalDriveChunks;
    private Vector logicalDeviceChunks;

    /**
     * The argument checks only log at trace level; negative or null values are still stored. Name
     * and owner start as empty strings and stripe size at zero.
     */
    public SmartArray(Adapter adapterIN, int arrayIDIN, int sizeIN, int freeSpaceIN)
     {
    	if (adapterIN == null) {
            LOGGER.trace("adapterIN is null");
        }
        if (arrayIDIN < 0) {
            LOGGER.trace("arrayIDIN is negative");
        }
        if (sizeIN < 0) {
            LOGGER.trace("sizeIN is negative");
        }
        if (freeSpaceIN < 0) {
            LOGGER.trace("freeSpaceIN is negative");
        }
        this.headers = new String[]  {
                com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoArrayName"), com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoArrayValue") };
       
        this.adapter = adapterIN;
        arrayID = arrayIDIN;
        size = sizeIN;
        freeSpace = freeSpaceIN;
        arrayName = "";
        preferredOwner = "";
        stripeSize = 0;
        arrayIndex = arrayIDIN;

        physicalDriveChunks = new Vector();
        logicalDeviceChunks = new Vector();
    }

    /**
     * Same as the four-argument constructor but stores the given name and owner as they are, so a
     * null name stays null until setArrayName or deserialization replaces it.
     */
    public SmartArray(Adapter adapterIN, int arrayIDIN, int sizeIN, int freeSpaceIN, String arrayNameIN, String preferredOwnerIN)
     {
    	 if (adapterIN == null) {
             LOGGER.trace("adapterIN is null");
         }
         if (arrayIDIN < 0) {
             LOGGER.trace("arrayIDIN is negative");
         }
         if (sizeIN < 0) {
             LOGGER.trace("sizeIN is negative");
         }
         if (freeSpaceIN < 0) {
             LOGGER.trace("freeSpaceIN is negative");
         }
         if (arrayNameIN == null) {
             LOGGER.trace("arrayNameIN is null");
         }
         if (preferredOwnerIN == null) {
             LOGGER.trace("preferredOwnerIN is null");
         }
        this.headers = new String[]  {
                com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoArrayName"), com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoArrayValue") };
       
        this.adapter = adapterIN;
        arrayID = arrayIDIN;
        size = sizeIN;
        freeSpace = freeSpaceIN;
        arrayName = arrayNameIN;
        preferredOwner = preferredOwnerIN;
        stripeSize = 0;
        arrayIndex = arrayIDIN;

        physicalDriveChunks = new Vector();
        logicalDeviceChunks = new Vector();
    }

    /**
     * Returns false and changes nothing for null; otherwise appends without checking for
     * duplicates and points the chunk's parent at this array, so a chunk added twice is listed
     * twice.
     */
    public boolean addLogicalDeviceChunk(Chunk chunk)
     {
        if (chunk == null)
            return false;
        logicalDeviceChunks.addElement(chunk);
        chunk.setParent(this);
        return true;
    }

    /**
     * Same contract as addLogicalDeviceChunk, applied to the physical-drive chunk list.
     */
    public boolean addPhysicalDeviceChunk(Chunk chunk)
     {
        if (chunk == null) {
            return false;
        }
        physicalDriveChunks.addElement(chunk);
        chunk.setParent(this);
        return true;
    }

    public abstract RaidObject emptyClone();


    /**
     * Enumerates the clone returned by getLogicalDeviceChunks, so adding or removing chunks later
     * does not disturb an enumeration in progress; the null branch covers an override that returns
     * null.
     */
    public Enumeration enumerateLogicalDeviceChunks()
     {
    	Vector v = getLogicalDeviceChunks();
    	if (v == null)
    		return new Vector().elements();
        else 
        	return v.elements();
    }

    public Enumeration enumerateLogicalDrives()
     {
    	return getLogicalDriveCollection(null).elements();
    }

    public Enumeration enumeratePhysicalDriveChunks()
     {
    	 Vector v = getPhysicalDriveChunks();
    	 if (v == null)
    		return new Vector().elements();
         else 
        	 return v.elements();
    }
    
    /**
     * Identity returns true at once; otherwise super.equals must pass before the cast, and then
     * both arrays must either both lack an adapter or have equal adapters, and must share the same
     * array ID. Name, size and chunks are not compared.
     */
    public boolean equals(Object object)
     {
    	if (object == null) {
            LOGGER.trace("object is null");
        }
        if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            if (object == null) {
                LOGGER.trace("object is null");
            }
            if (this == object) {
                return true;
            }

            if (!super.equals(object)) {
                return false;
            }

            SmartArray array = (SmartArray) object;

            // Rejects the pair when only one side has an adapter, so the adapter equals call below
            // is reached only when both sides have one.
            if (((getAdapter() == null) ? true : false) != ((array.getAdapter() == null) ? true : false)) {
                return false;
            }
            if ((getAdapter() != null) && (!getAdapter().equals(array.getAdapter()))) {
                return false;
            }
            if (getID() != array.getID()) {
                return false;
            }
            return true;
        } finally {
            if (LOCK.isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    public final Adapter getAdapter() {
        return adapter;
    }

    /**
     * Gives Integer.MAX_VALUE when no adapter is attached, the same no-ID value used for array
     * IDs.
     */
    public final int getAdapterID() {
        return (adapter == null) ? Integer.MAX_VALUE : adapter.getID();
    }

    /**
     * Builds an address from the adapter ID and the array ID, filling the other three positions
     * with Integer.MAX_VALUE.
     */
    public TAddr getAddr() {
        return new TAddr(getAdapterID(), getID(), Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public abstract Vector getArrayCollection(ArrayFilterIntf filter);
    
    public int getArrayIndex()
    {
    	return arrayIndex;
    }

    public String getArrayName() {
        return arrayName;
    }

    /**
     * Scans the adapter's whole device collection filtered by PhysicalDeviceTypeFilter(0), not
     * just this array's drives, because a spare is recognised by asking each drive
     * isSpareForObject(this); needs a non-null adapter.
     */
    public int getAssignedSpareCount() {
        Vector hardDrives = new Vector();
        Enumeration e = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements();
        while (e.hasMoreElements()) {
            HardDrive hardDrive = (HardDrive) e.nextElement();
            if (hardDrive.isSpareForObject(this)) {
                hardDrives.addElement(hardDrive);
            }
        }
        return hardDrives.size();
    }
    
    /**
     * Same scan as getAssignedSpareCount, counting only spares whose state is 8 or whose status
     * text equals "Failed" ignoring case; when the state is not 8, getSmartArrayPDStatus must not
     * return null.
     */
    public int getFailedAssignedSpareCount() 
    {
        Vector hardDrives = new Vector();
        Enumeration e = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements();
        while (e.hasMoreElements()) 
        {
            HardDrive hardDrive = (HardDrive) e.nextElement();
            if (hardDrive.getState() == 8 || hardDrive.getSmartArrayPDStatus().equalsIgnoreCase("Failed")) 
            {
            	if (hardDrive.isSpareForObject(this)) 
                {
                    hardDrives.addElement(hardDrive);
                }
            }
        }
        return hardDrives.size();
    }

    /**
     * Returns an iterator over a Vector built locally, so removing through it leaves the adapter's
     * collection untouched.
     */
    public Iterator getAssignedSpares() {
        Vector hardDrives = new Vector();
        Enumeration e = adapter.getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements();
        while (e.hasMoreElements()) {
            HardDrive hardDrive = (HardDrive) e.nextElement();
            if (hardDrive.isSpareForObject(this)) {
                hardDrives.addElement(hardDrive);
            }
        }
        return hardDrives.iterator();
    }

    public abstract int getAvailableFreeSpace();

    /**
     * Reports the whole size as available; subclasses may override this.
     */
    public int getAvailableSize()
     {
        return getSize();
    }

    /**
     * Refreshes the cached holder from getAvailableSize on every call, then returns a new
     * RaidObjectSize built from it instead of handing out the cached instance.
     */
    public RaidObjectSize getAvailableSizeObject() {
        if (availableSizeObj == null) {
            availableSizeObj = new RaidObjectSize(getAvailableSize());
        } else {
            availableSizeObj.setMegaBytes(getAvailableSize());
        }
        return new RaidObjectSize(availableSizeObj);
    }

    public int getBackoffSize()
     {
        return 0;
    }

    public String[] getDisplayDataSetNames() {
        return new String[]  {
                com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoArrayName"), com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("infoArrayValue") };
    }

    public String[] getDisplayDataSetToolTips() {
        return new String[]  {
                com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("TTinfoArrayName"), com.ibm.sysmgt.raidmgr.util.JCRMUtil.nls("TTinfoArrayValue") };
    }

    public int getEmptyArrayState() {
        return emptyArrayState;
    }
    
    /**
     * Every element of the unfiltered collection must be a HardDrive or the loop throws
     * ClassCastException; drives in state 8 are counted, and Math.addExact throws
     * ArithmeticException instead of wrapping.
     */
    public int getFailedHardDriveCount() 
    {
        Vector<HardDrive> arrayDrives = getPhysicalDeviceCollection(null);
        int failedDriveCount = 0;
        for (HardDrive physicalDevice : arrayDrives) 
        {
            if (physicalDevice.getState() == 8) 
            {
                failedDriveCount = Math.addExact(failedDriveCount, 1);;
            }
        }
        return failedDriveCount;
    }

    /**
     * Null when the array has no logical drives; otherwise the first element of the unfiltered
     * collection.
     */
    public LogicalDrive getFirstLogicalDrive()
     {
        Vector drives = getLogicalDriveCollection(null);
        if (drives.isEmpty()) {
            return null;
        }
        return (LogicalDrive) drives.firstElement();
    }

    /**
     * Reports at most one free slot: 0 MB of free space gives 0, while 4096 MB, or any other
     * nonzero value including a negative one, gives 1.
     */
    public int getFreeSlotCount() {
        return (getFreeSpace() == 0) ? 0 : 1;
    }

    public int getFreeSpace() {
        return freeSpace;
    }

    public RaidObjectSize getFreeSpaceSizeObject() {
        if (freeSpaceObj == null) {
            freeSpaceObj = new RaidObjectSize(getFreeSpace());
        } else {
            freeSpaceObj.setMegaBytes(getFreeSpace());
        }
        return new RaidObjectSize(freeSpaceObj);
    }

    public int getHardDriveCount()
     {
        return getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).size();
    }

    public String getHelpContext() {
    	return "helpBasicArray";
    }

    public final int getID() {
        return arrayID;
    }

    /**
     * Recomputes when the cache is empty, holds Integer.MAX_VALUE, or the array has no logical
     * drives; otherwise returns the cached value. The scan keeps one type while every drive
     * matches, turns a mix of only 2 and 5 into 6, and gives Integer.MAX_VALUE for any other mix.
     */
    public int getInterfaceType()
     {
    	 if (LOCK.tryLock()) {
             LOGGER.trace("Acquired lock");
         }
        try {
            if ((interfaceType == null) || (interfaceType.intValue() == Integer.MAX_VALUE) || (getLogicalDriveCount() == 0)) 
            {
                int type = Integer.MAX_VALUE;
                // Example: drive types 2, 2, 5 move the result from Integer.MAX_VALUE to 2, keep
                // 2, then reach 6; types 5, 3 give 5 and then Integer.MAX_VALUE, which ends the
                // loop.
                Enumeration e = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0)).elements();
                while (e.hasMoreElements()) {
                    HardDrive hd = (HardDrive) e.nextElement();
                    int hdType = hd.getInterfaceType();
                    // Types 2 and 5 together make the mixed type 6
                    switch (type) {
                    case 2: 
                        if (hdType == 5) {
                            type = 6;
                        } else if (hdType != 2) {
                            type = Integer.MAX_VALUE;
                        }
                        break;
                    case 5: 
                        if (hdType == 2) {
                            type = 6;
                        } else if (hdType != 5) {
                            type = Integer.MAX_VALUE;
                        }
                        break;
                    // 2147483647 is Integer.MAX_VALUE, the starting state, so the first drive's
                    // type is taken as it is.
                    case 2147483647: 
                        type = hdType;
                        break;
                    case 6: 
                        if ((hdType != 2) && (hdType != 5)) {
                            type = Integer.MAX_VALUE;
                        }
                        break;
                    default: 
                        // Any other single type survives only while each later drive has exactly
                        // that type; a 2 or 5 following type 3 lands here and clears the result.
                        if (type != hdType) {
                            type = Integer.MAX_VALUE;
                        } else {
                            type = hdType;
                        }
                    }
                    // Stopping here keeps a mixed result final, since on the next drive the
                    // Integer.MAX_VALUE case would otherwise restart from that drive's type.
                    if (type == Integer.MAX_VALUE) {
                        break;
                    }
                }
                // An array with no hard drives caches Integer.MAX_VALUE, so the next call scans
                // again.
                interfaceType = new Integer(type);
            }
            return interfaceType.intValue();
        } finally {
            if (LOCK.isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    /**
     * Sizes a fresh clone of the chunk list; 0 only if an override of getLogicalDeviceChunks
     * returns null.
     */
    public int getLogicalDeviceChunkCount()
     {
    	return (getLogicalDeviceChunks() != null) ? getLogicalDeviceChunks().size() : 0; 
    }

    /**
     * Shallow clone: the Vector is new but holds the same Chunk objects, so changes to a chunk are
     * visible through both.
     */
    protected Vector getLogicalDeviceChunks()
     {
        Vector temp = (Vector) logicalDeviceChunks.clone();
        return temp;
    }

    /**
     * elementAt throws ArrayIndexOutOfBoundsException for a negative index or one at or past the
     * count; the negative check above only logs.
     */
    public LogicalDrive getLogicalDriveAt(int index) throws ArrayIndexOutOfBoundsException {
        if (index < 0) {
            LOGGER.trace("index is negative");
        }
        return (LogicalDrive) getLogicalDriveCollection(null).elementAt(index);
    }

    public abstract Vector getLogicalDriveCollection(LogicalDriveFilterIntf filter);

    public int getLogicalDriveCount()
     {
        return getLogicalDriveCollection(null).size();
    }

    /**
     * Starts from the superclass overlays, adds the SATA overlay when the adapter's interface type
     * is 5 and this array's is 2 or 6, and adds a check mark when the highlighted type is 4. Needs
     * a non-null adapter, and the getInterfaceType calls may rescan the drives.
     */
    public Map getOverlayDisplayIconFilenames() {
        Hashtable overlays = new Hashtable();
        overlays.putAll(super.getOverlayDisplayIconFilenames());
        
        if ((adapter.getInterfaceType() == 5) && 
        		((getInterfaceType() == 2) || (getInterfaceType() == 6))) {
            overlays.put("top left", "overlay/sata.gif");
        }
        if (getHighlightedType() == 4) {
            overlays.put("center right", "wizard/icon-check.gif");
        }
        return overlays;
    }

    public abstract Vector getPhysicalDeviceCollection(PhysicalDeviceFilterIntf filter);

    public abstract Vector getPhysicalDeviceIDCollection(PhysicalDeviceFilterIntf filter);

    /**
     * Reads the field directly instead of cloning as the logical-chunk count does.
     */
    public int getPhysicalDriveChunkCount()
     {
        return (physicalDriveChunks != null) ? physicalDriveChunks.size() : 0;
    }

    protected Vector getPhysicalDriveChunks()
     {
        Vector temp = (Vector) physicalDriveChunks.clone();
        return temp;
    }

    public String getPreferredOwner() {
        return preferredOwner;
    }

    public Progress getProgress() {
        return progress;
    }

    /**
     * 0 means no progress; otherwise the progress opcode narrowed to int, which hasProgress
     * compares with 0.
     */
    public int getProgressType()
     {
        return (progress == null) ? 0 : (int) progress.getbOpcode();
    }

    public final int getSize() {
        return size;
    }

    public RaidObjectSize getSizeObject() {
        if (sizeObj == null) {
            sizeObj = new RaidObjectSize(getSize());
        } else {
            sizeObj.setMegaBytes(getSize());
        }
        return new RaidObjectSize(sizeObj);
    }

    /**
     * Returns the smallest drive with a positive size. Example with sizes 0, 500, 300: the first
     * pick has size 0 and is replaced by 500, then 300 < 500 replaces it, so the 300 drive is
     * returned.
     */
    public HardDrive getSmallestDrive()
     {
        Vector drives = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
        if (drives.isEmpty()) {
            return null;
        }
        HardDrive smallestDrive = (HardDrive) drives.firstElement();
        for (int i = 1; i < drives.size(); i++) {
            HardDrive drive = (HardDrive) drives.elementAt(i);
            // A current pick whose size is not positive is replaced by the next drive
            // unconditionally, so leading zero-size drives are passed over.
            if (smallestDrive.getSize() > 0) {
                if ((drive.getSize() > 0) && (drive.getSize() < smallestDrive.getSize())) {
                    smallestDrive = drive;
                }
            }
            else {
                smallestDrive = drive;
            }
        }
        // Null only when every drive has a non-positive size, because once a positive pick is made
        // it is replaced only by a smaller positive one.
        return (smallestDrive.getSize() > 0) ? smallestDrive : null;
    }

    public int getStripeSize() {
        return stripeSize;
    }

    public abstract int getType();

    /**
     * Returns before super.getXMLElements when map is null, so nothing is written; otherwise the
     * superclass entries go in first and these keys replace any entries of the same name.
     */
    protected void getXMLElements(HashMap map) {
        if (map == null) {
            LOGGER.info("mao is null, returning");
            return;
        }
        super.getXMLElements(map);
        map.put("type", XMLUtilities.makeIntArg("type", getType()));

        map.put("arrayID", XMLUtilities.makeIntArg("arrayID", arrayID));
        map.put("size", XMLUtilities.makeIntArg("size", size));
        map.put("freeSpace", XMLUtilities.makeIntArg("freeSpace", freeSpace));
        map.put("stripeSize", XMLUtilities.makeIntArg("stripeSize", stripeSize));
        map.put("name", XMLUtilities.makeStringArg("name", arrayName));
        map.put("preferredOwner", XMLUtilities.makeStringArg("preferredOwner", preferredOwner));

        map.put("progress", XMLUtilities.makeObjectArg(progress));
    }

    protected String getXMLQName() {
        return "ac:array";
    }

    protected String getXMLQType() {
        return "o:Array";
    }

    /**
     * True as soon as one logical drive reports nonzero parity space; false when there are none.
     */
    public boolean hasFaultTolerance()
     {
        Vector drives = getLogicalDriveCollection(null);
        if (drives.isEmpty()) {
            return false;
        }
        for (int i = 0; i < drives.size(); i++) {
            LogicalDrive drive = (LogicalDrive) drives.elementAt(i);
            if (drive.getParitySpace() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Combines super.hashCode, the adapter's hash (0 when absent) and the ID with multiplier 101,
     * the same fields equals compares; for example super 3, adapter 7, ID 2 gives 101*3+7 = 310,
     * then 101*310+2 = 31312. Int arithmetic wraps silently on overflow.
     */
    public int hashCode() {
    	if (LOCK.tryLock()) {
            LOGGER.trace("Acquired lock");
        }
        try {
            int result = 0;
            result ^= super.hashCode();
            result = 101 * result + ((getAdapter() == null) ? 0 : getAdapter().hashCode());
            result = 101 * result + getID();

            if ((result <= Integer.MIN_VALUE) || (result >= Integer.MAX_VALUE)) {
                LOGGER.trace("int value overflow");
            }
            return result;
        } finally {
            if (LOCK.isHeldByCurrentThread()) {
                LOCK.unlock();
            }
        }
    }

    /**
     * True when no physical device passes PhysicalDeviceStateFilter(8), the same state 8 counted
     * by getFailedHardDriveCount.
     */
    public boolean hasNoDeadDrives() {
        return getPhysicalDeviceCollection(new PhysicalDeviceStateFilter(8)).isEmpty();
    }

    public final boolean hasProgress()
     {
        return getProgressType() != 0;
    }

    /**
     * True when any logical drive has RAID level 0; false for an array without logical drives.
     */
    public boolean hasRaid0LogicalDevice()
     {
        Vector logicalDrives = getLogicalDriveCollection(null);
        if (logicalDrives.isEmpty()) {
            return false;
        }
        for (int logicalDeviceCount = 0; logicalDeviceCount < logicalDrives.size(); logicalDeviceCount++) {
            LogicalDrive logicalDrive = (LogicalDrive) logicalDrives.elementAt(logicalDeviceCount);
            if (logicalDrive.getRaidLevel() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every logical drive has RAID level 1, 110, 14 or 15; one other level makes it
     * false, and so does an empty array. Levels 1 and 14 give true; levels 1 and 5 give false.
     */
    public boolean hasRaid1Or10() {
        Vector logicalDrives = getLogicalDriveCollection(null);
        if (logicalDrives.isEmpty()) {
            return false;
        }
        boolean hasNonRaid1Or10 = false;
        for (int i = 0; i < logicalDrives.size(); i++) {
            LogicalDrive logicalDrive = (LogicalDrive) logicalDrives.elementAt(i);

            if ((logicalDrive.getRaidLevel() != 1) && (logicalDrive.getRaidLevel() != 110) && (logicalDrive.getRaidLevel() != 14) && (logicalDrive.getRaidLevel() != 15)) {
                hasNonRaid1Or10 = true;
            }
        }
        return !hasNonRaid1Or10;
    }

    /**
     * True when any logical drive has a level other than 0, so a mix of levels 0 and 1 makes both
     * this and hasRaid0LogicalDevice true.
     */
    public boolean hasRedundantLogical()
     {
        Vector logicalDrives = getLogicalDriveCollection(null);
        if (logicalDrives.isEmpty()) {
            return false;
        }
        for (int i = 0; i < logicalDrives.size(); i++) {
            LogicalDrive logicalDrive = (LogicalDrive) logicalDrives.elementAt(i);
            if (logicalDrive.getRaidLevel() != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares each drive with the first one's level; an empty array gives false and a single
     * drive gives true.
     */
    public boolean hasUniformRaidLevels() {
        Vector drives = getLogicalDriveCollection(null);
        if (drives.isEmpty()) {
            return false;
        }
        int firstRaidLevel = ((LogicalDrive) drives.firstElement()).getRaidLevel();
        for (int i = 1; i < drives.size(); i++) {
            LogicalDrive drive = (LogicalDrive) drives.elementAt(i);
            if (drive.getRaidLevel() != firstRaidLevel) {
                return false;
            }
        }
        return true;
    }

    /**
     * False for a null name, which setArrayName(null) leaves, and for the empty string the
     * constructors and readObject use.
     */
    public boolean isArrayNameValid()
     {
        return (getArrayName() != null) && (!getArrayName().equals(""));
    }

    protected final boolean isDynamicSizingEnabled() {
        return dynamicSizing;
    }

    public boolean isNewArray()
     {
        return newArray;
     }

    /**
     * stripeSize is zeroed first and then overwritten by any serialized value from
     * defaultReadObject; afterwards null name and owner become empty strings and an ID of 255
     * becomes Integer.MAX_VALUE, which IDToLetter turns into an empty string. Transient caches
     * come back null and are rebuilt on first use.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        stripeSize = 0;

        in.defaultReadObject();
        if (arrayName == null) {
            arrayName = "";
        }
        if (preferredOwner == null) {
            preferredOwner = "";
        }
        if (arrayID == 255) {
            arrayID = Integer.MAX_VALUE;
        }
    }

    /**
     * Vector.remove shifts later chunks down one place and throws ArrayIndexOutOfBoundsException
     * for an index out of range; the removed chunk keeps its parent link.
     */
    protected void removeLogicalDeviceChunks(int chunkIndex)
     {
        if (chunkIndex < 0) {
            LOGGER.trace("chunkIndex is negative");
        }
        logicalDeviceChunks.remove(chunkIndex);
    }

    /**
     * Clears the cache so the next getInterfaceType call rescans the drives.
     */
    protected void resetInterfaceType()
     {
        interfaceType = null;
    }
    
    protected void setArrayIndex(int index)
    {
    	if(arrayIndex != index)
    	{
    		arrayIndex = index;
    	}
    }


    /**
     * A null argument leaves the name null, which isArrayNameValid then reports as invalid.
     */
    public void setArrayName(String name) {
        arrayName = null;
        if (name != null) {
            arrayName = name;
        }
    }

    /**
     * Highlights this array with setHighlightedType(false, 2) when the given logical drive belongs
     * to it, or when the given chunk's target hard drive belongs to it; membership uses equals, so
     * adapter and ID must match. Other types and null do nothing, and a chunk must have a non-null
     * target.
     */
    public void setAssociation(RaidObject object)
     {
        if (object == null) {
            LOGGER.trace("object is null");
        }
        if ((object instanceof LogicalDrive)) {
            if (equals(((LogicalDrive) object).getArray())) {
                setHighlightedType(false, 2);
            }
        }
        else if ((object instanceof Chunk)) {
            Chunk chunk = (Chunk) object;
            HardDrive hardDrive = chunk.getTarget();
            if (equals(hardDrive.getArray())) {
                setHighlightedType(false, 2);
            }
        }
    }

    protected final void setDynamicSizingEnabled(boolean b)
     {
    	if (dynamicSizing != b) 
    	{
            dynamicSizing = b;
        }
    }

    protected void setEmptyArrayState(int state)
    {
        if (emptyArrayState != state) {
            emptyArrayState = state;
        }
    }

    public void setFreeSpace(int freeSpaceIN) {
        if (freeSpace != freeSpaceIN) {
            freeSpace = freeSpaceIN;
        }
    }

    protected void setID(int id) {
        if (arrayID != id) {
            arrayID = id;
        }
    }

    protected void setNewArray(boolean value) {
        if (newArray != value) {
            newArray = value;
        }
    }

    /**
     * setParent(parent) always runs; parent.add(this) runs only when addToParent is true, and then
     * requires a non-null parent.
     */
    public void setParent(SmartArrays parent, boolean addToParent)
     {
        if (parent == null) {
            LOGGER.trace("parent is null");
        }
        if (addToParent) {
            LOGGER.trace("addToParent is true");
        }
        setParent(parent);
        if (addToParent) {
            parent.add(this);
        }
    }

    /**
     * A null argument clears the progress, after which getProgressType returns 0 and hasProgress
     * false.
     */
    public void setProgress(Progress progressIN) {
        progress = null;
        if (progressIN != null) {
            progress = progressIN;
        }
    }
    
    /**
     * Writes the same arrayID field as setID but is public; arrayIndex is left unchanged.
     */
    public void setSimulatedArrayID(int arrayID) {
        if (this.arrayID != arrayID) {
            this.arrayID = arrayID;
        }
    }

    public void setSize(int sizeIN) {
        if (size != sizeIN) {
            size = sizeIN;
        }
    }

    protected void setStripeSize(int size)
    {
        if (stripeSize != size) {
            stripeSize = size;
        }
    }

    /**
     * Blocks when there are no logical drives and the empty-array state is not 3, or when any
     * logical drive asks to block; with the initial state of 1, an array with no logical drives
     * blocks.
     */
    public boolean shouldBlockAllActions()
     {
        if ((getLogicalDriveCount() == 0) && (getEmptyArrayState() != 3)) 
        {
            return true;
        }
        Enumeration e = enumerateLogicalDrives();
        while (e.hasMoreElements()) 
        {
            if (((LogicalDrive) e.nextElement()).shouldBlockAllActions())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares every drive's channel with the first drive's; an empty array or a single drive
     * gives false.
     */
    public boolean spansMultipleChannels() {
        Vector hardDrives = getPhysicalDeviceCollection(new PhysicalDeviceTypeFilter(0));
        if (hardDrives.isEmpty()) {
            return false;
        }
        int channelID = ((HardDrive) hardDrives.elementAt(0)).getChannelID();
        for (int i = 1; i < hardDrives.size(); i++) {
            if (((HardDrive) hardDrives.elementAt(i)).getChannelID() != channelID) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses getDisplayID, not the raw array ID, followed by the size field.
     */
    public String toString() {
        return "Array " + getDisplayID() + " : size=" + size;
    }

    /**
     * Same walk as getFailedHardDriveCount, counting drives in state 255 instead of 8; every
     * element must be a HardDrive.
     */
    public int getPredictiveFailureDriveCount() 
    {
        Vector<HardDrive> arrayDrives = getPhysicalDeviceCollection(null);
        int predictiveFailureDriveCount = 0;
        for (HardDrive physicalDevice : arrayDrives) 
        {
            if (physicalDevice.getState() == 255) 
            {
            	predictiveFailureDriveCount = Math.addExact(predictiveFailureDriveCount, 1);;
            }
        }
        return predictiveFailureDriveCount;
    }

}
