/*
 * Holds one adapter's channel count, per-channel initiator IDs, slot number, adapter type code and
 * stripe size code, and renders them as text. The no-arg constructor fills in placeholder values,
 * while the copy constructor and clone copy another instance. The two string methods read the
 * fields under a private lock. toDebugString turns the type and stripe codes into readable labels,
 * and toString prints the raw codes.
 */
package com.ibm.sysmgt.storage.api;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

/**
 * This bean defines the structure corresponding to the initiator IDs,
 * adapter type and default stripe size of an adapter.
 * <p/>
 */
public class InitiatorIDs implements Cloneable,Debuggable,MaxViewConstants 
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
    /* The number of channels. */
    private byte bNumChannels;
    /* The initiator IDs for the various channels. */
    private byte[] baInitiators;
    /* The logical ID number for the adapter. */
    private volatile byte bFriendlySlotNumber;
    /* The adapter type. */
    private byte bAdapterType;
    /* The default stripe size. */
    private byte bStripeSize;

    /**
     * toDebugString and toString hold this monitor so their renderings don't interleave; the
     * setter doesn't take it. clone copies fields shallowly, so a clone shares this monitor, while
     * the copy constructor gets a fresh one from this initializer.
     */
    private final Object LOCK = new Object();
    
    // --------------------------------------------------
    public InitiatorIDs() {
        // Four slots, each preset to initiator ID 6. The string methods read the first
        // bNumChannels entries, so the count must stay within the array's length.
        baInitiators = new byte[4];
        // -1 marks an unknown channel count. With it, the string methods' loops run zero times and
        // print no initiators.
        bNumChannels = -1;

        for (int i = 0; i < 4; i++) {
            baInitiators[i] = 6;
        }

        // -1 leaves the slot number unset. Stripe code 4 below is what toDebugString shows as "8
        // KB".
        bFriendlySlotNumber = -1;
        bAdapterType = 0;
        bStripeSize = 4;
    }

    // --------------------------------------------------
	public InitiatorIDs(InitiatorIDs initiatorIDs) {
        // With a null argument nothing is assigned, so the fields keep Java defaults (count 0,
        // null array, slot 0, type 0, stripe 0) rather than the no-arg constructor's placeholders.
        if (initiatorIDs != null) {
            this.bNumChannels = initiatorIDs.bNumChannels;
            // The array reference is shared, not copied, so writing an element through one
            // instance shows in the other.
            this.baInitiators = initiatorIDs.baInitiators;
            this.bFriendlySlotNumber = initiatorIDs.bFriendlySlotNumber;
            this.bAdapterType = initiatorIDs.bAdapterType;
            this.bStripeSize = initiatorIDs.bStripeSize;
        }
    }

	// --------------------------------------------------
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a field-by-field copy, so the initiator array and the lock object are
		// shared with the original.
		return super.clone();
	}

	// --------------------------------------------------
    /**
     * Get friendly slot number. This method will return the friendly slot
     * number of the adapter described by the InitiatorIDs bean.
     * <p>
     * @return friendly slot number
     */
	public byte getbFriendlySlotNumber() {
		return bFriendlySlotNumber;
	}

	public void setbFriendlySlotNumber(byte bFriendlySlotNumberIn) {
        // The comparison only skips a redundant write, so the end state matches a plain
        // assignment. The volatile field makes the new value visible to other threads.
        if (this.bFriendlySlotNumber != bFriendlySlotNumberIn) {
        	this.bFriendlySlotNumber = bFriendlySlotNumberIn;
        }
	}

	public String toDebugString() {
    	synchronized(LOCK) {
		StringBuffer ret = new StringBuffer();

		String sep = System.getProperty("line.separator");

		String adapterType = null;
		// Maps the numeric type code to a message key, which JCRMUtil.nls resolves further down;
		// for example, code 3 gives "infoControllerRAID330".
		switch (bAdapterType) {
		case 1:
			adapterType = "infoControllerRAID1";
			break;
		case 2:
			adapterType = "infoControllerRAID2";
			break;
		case 3:
			adapterType = "infoControllerRAID330";
			break;
		case 4:
			adapterType = "infoControllerRAID5500";
			break;
		case 5:
			adapterType = "infoControllerRAID3H";
			break;
		case 6:
			adapterType = "infoControllerRAID3L";
			break;
		case 7:
			adapterType = "infoControllerRAID4H";
			break;
		case 8:
			adapterType = "infoControllerRAID4M";
			break;
		case 9:
			adapterType = "infoControllerRAID4L";
			break;
		case 10:
			adapterType = "infoControllerRAID4MX";
			break;
		case 11:
			adapterType = "infoControllerRAID4LX";
			break;
		// Unknown codes, including the constructor default 0, fall back to the same key as code 1.
		default:
			adapterType = "infoControllerRAID1";
			break;
		}

		String stripeSize = "unknown";
		// Codes 4 to 7 map to 8, 16, 32 and 64 KB, doubling at each step. Any other code prints
		// "unknown".
		switch (bStripeSize) {
		case 4:
			stripeSize = "8 KB";
			break;
		case 5:
			stripeSize = "16 KB";
			break;
		case 6:
			stripeSize = "32 KB";
			break;
		case 7:
			stripeSize = "64 KB";
			break;
		default:
			break;
		}

		StringBuffer initiators = new StringBuffer();
		// With count 2 and initiators {6, 7, ...} this builds "6 7 ", which is trimmed to "6 7"
		// when appended.
		for (int i = 0; i < bNumChannels; i++) {
			if (baInitiators != null) {
				initiators.append(baInitiators[i]).append(" ");
			}
		}

		ret.append("InitiatorIDs").append(sep);
		ret.append("Channel count:   ").append(bNumChannels).append(sep);
		ret.append("Initiators:      ").append(initiators.toString().trim())
				.append(sep);
		ret.append("Friendly slot #: ").append(bFriendlySlotNumber).append(sep);
		ret.append("Adapter type:    ").append(
				JCRMUtil.nls(adapterType)).append(sep);
		ret.append("Stripe size:     ").append(stripeSize).append(sep);

		// trim drops the trailing line separator after the stripe size line.
		return ret.toString().trim();
    	}
	}

	/**
     * Compose a string representation of the object.
     */
	public String toString()
	{
    	// For count 2 with slot -1 and type 0 this yields "InitIDs:2 channels:Friendly slot
    	// number=-1:Adapter type=0:Initiators:6 7 ", keeping the trailing space that toDebugString
    	// trims.
    	synchronized(LOCK) {
		String ret = new String("InitIDs:" + bNumChannels
				+ " channels:Friendly slot number=" + bFriendlySlotNumber
				+ ":Adapter type=" + bAdapterType);
		StringBuffer initiators = new StringBuffer(":Initiators:");
		for (int i = 0; i < bNumChannels; i++) {
			if (baInitiators != null) {
				initiators.append(baInitiators[i]).append(" ");
			}
		}
		ret += initiators.toString();
		return ret;
    	}
	}
}
