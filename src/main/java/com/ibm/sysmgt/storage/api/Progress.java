/*
 * Holds one storage task's progress record: a byte-coded opcode, check option, status and
 * percentage, adapter, channel, target, array and logical-drive identifiers, and descriptive task
 * strings, all filled in through setters. Private predicates each test bOpcode, some together with
 * bCheckOption, bSubOpcodeQualifier or the identifiers. The public reporting methods run those
 * predicates in fixed if/else chains to pick a message key or a localized string, so when several
 * predicates share an opcode the first matching branch wins. Status codes gate that reporting:
 * getActivityKey and getActivityKeyString return an empty string unless isActiveOrQueued accepts
 * bStatus. Equality and hashing use the same ten getters, and the record can also render itself as
 * debug text or an XML fragment.
 */
package com.ibm.sysmgt.storage.api;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.SOAPXMLConstants;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLUtilities;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.DataProcConstants;
import com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.time.ZonedDateTime;

/**
 * Integer.MAX_VALUE marks each int identifier as unset, and -1 marks bVirtDrive as unset. The
 * predicates and getLogicalDriveID compare against those sentinels, so code that creates or resets
 * an instance must keep them.
 */
public final class Progress implements Debuggable, MaxViewConstants, SOAPXMLConstants, XMLSourceIntf
{
    static final long serialVersionUID = -3005685229428096514L;

    public static final String NO_PROGRESS = " ";

    volatile byte bOpcode;
    
    // Support LDs up to MAX_INT
    private volatile int virtDrive = Integer.MAX_VALUE;
    
    /**
     * Byte-sized copy of the logical drive. setLogicalDriveID updates it only when the id fits in
     * a byte, and getLogicalDriveID reads it only while virtDrive still holds Integer.MAX_VALUE.
     */
    private volatile byte bVirtDrive = -1;
    volatile byte bCheckOption;
    volatile byte bStatus;
    volatile byte bPercentComplete;
    volatile byte bSLDVirtDrive;
    /**
     * In the rebuild predicates and getRebuildMode, qualifier 1 selects compaction, 2 expansion
     * and 3 copyback; any other value leaves opcode 22 a normal rebuild.
     */
    byte bSubOpcodeQualifier;
    /**
     * Packs two channel numbers into nibbles: getSourceChannel reads bits 0-3 and getTargetChannel
     * reads bits 4-7.
     */
    short bChannels;
    /**
     * Same nibble layout as bChannels, read by getSourceScsiID and getTargetScsiID.
     */
    short bScsiIDs;
    private volatile int channelID = Integer.MAX_VALUE;
    private volatile int targetID = Integer.MAX_VALUE;
    private volatile int adapterID = Integer.MAX_VALUE;
    private volatile int arrayID = Integer.MAX_VALUE;
    volatile int taskPriority;
    private volatile int taskID = Integer.MAX_VALUE;

    private ZonedDateTime startTime;
    private volatile String taskURI;
    private volatile String targetResourceURI;
    private volatile String priority;
    private volatile String taskState;
    private volatile byte taskType;
    private volatile String taskDescription;
    private volatile String sourceAddress;
    private volatile String taskName;
    
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    /**
     * Static, so one monitor is shared by every instance; activityIsInitializeLogicalDevice holds
     * it while it reads its four identifier fields.
     */
    private static final Object LOCK = new Object();

    /**
     * Opcode 18 is also matched by activityIsReplicaInitializingPaused. Which meaning applies
     * depends on the chain: getActivityKeyString tests this predicate, while getActivityKey tests
     * the replica one.
     */
    private boolean activityIsATASecureEraseHardDrive()
    {     
        return (bOpcode == 18);
    }

    /**
     * Opcode 15 counts as background for every check option except 0 and 1. This is wider than the
     * public isBackgroundSync, which accepts only -128 and -127.
     */
    private boolean activityIsBackgroundSync()
    {
        return ((bOpcode == 15) && !activityIsForegroundSync());
    }

    private boolean activityIsBackgroundSyncNoFix()
    {
        return (bOpcode == 5);
    }

    /**
     * Opcode 1 is shared with activityIsInitializeLogicalDevice; this reading needs a target id
     * moved off its Integer.MAX_VALUE default. When both are true, getActivityKey and
     * getActivityKeyString report the logical-device case, because it is tested first.
     */
    private boolean activityIsClearHardDrive()
    {
        return ((bOpcode == 1) && (targetID != Integer.MAX_VALUE));
    }

    private boolean activityIsCoherencyDetected()
    {
        return (bOpcode == -52);
    }
    
    /**
     * True for opcode 10 outright, or for opcode 22 with qualifier 1. activityIsExpansion and
     * activityIsCopyback follow the same pattern: opcode 11 or qualifier 2, and opcode 9 or
     * qualifier 3.
     */
    private boolean activityIsCompaction() 
    {
    	switch ((int)bOpcode)
    	{
    		case 10:
    			return true;
    		case 22:
    			return bSubOpcodeQualifier == 1;
    	}
    	return false;
    }
    
    /**
     * Opcode -69 is split by bCheckOption: 0 is migration, 1 compression and 2 decompression. Any
     * other check option matches none of the three.
     */
    private boolean activityIsCompression()
    {
        return ((bOpcode == -69) && 
        		(bCheckOption == 1));
    }
    
    private boolean activityIsCopyback()
    {
        switch ((int)bOpcode) 
    	{
    		case 9:
    		{
    			return true;
    		}
    		case 22:
    		{
    			return bSubOpcodeQualifier == 3;
    		}
    	}
    	return false;
    }

    private boolean activityIsDecompression() 
    {
    	return (bOpcode == -69) &&
    			(bCheckOption == 2);
    }
    
    private boolean activityIsExpansion() 
    {
    	switch ((int)bOpcode)
    	{
    		case 11:
    			return true;
    		case 22:
    			return bSubOpcodeQualifier == 2;
    	}
    	return false;
    }

    private boolean activityIsFlushDetected()
    {
        return (bOpcode == -53);
    }

    /**
     * Each opcode-15 record satisfies exactly one of this predicate and activityIsBackgroundSync,
     * because that one is defined as the negation of this check option test.
     */
    private boolean activityIsForegroundSync()
    {
        return ((bOpcode == 15) &&
                ((bCheckOption == 0) ||
                 (bCheckOption == 1)));
    }

    private boolean activityIsFormat()
    {
        return (bOpcode == 2);
    }

    /**
     * Opcode 1 counts as a logical device initialization when any of bVirtDrive, virtDrive,
     * bSLDVirtDrive or arrayID differs from the value compared here.
     */
    private boolean activityIsInitializeLogicalDevice()
    {
        synchronized(LOCK)
        {
            return ((bOpcode == 1) &&
                    ((bVirtDrive != -1) || (virtDrive != Integer.MAX_VALUE) || (bSLDVirtDrive != -1) || (arrayID != Integer.MAX_VALUE)));
        }
    }

    /**
     * Opcode 22 alone. In getActivityKeyString it is the last test, after the rebuild, expansion
     * and copyback branches that also accept opcode 22.
     */
    private boolean activityIsLogicalCryptoErase()
    {
        return (bOpcode == 22);
    }

    private boolean activityIsLogicalEncryptionMigration()
    {
        return (bOpcode == 21);
    }

    private boolean activityIsLogicalRekey()
    {
        return (bOpcode == 20);
    }
    
    private boolean activityIsMigration()
    {
        return ((bOpcode == -69) &&
                (bCheckOption == 0));
    }

    private boolean activityIsMirrorSync()
    {
        return (bOpcode == 13);
    }

    /**
     * Opcode 22 with getRebuildMode() 0, which means bSubOpcodeQualifier is not 1, 2 or 3.
     * Example: qualifier 0 gives mode 0 and a normal rebuild, while qualifier 2 gives mode 2, so
     * the record is an expansion instead.
     */
    private boolean activityIsNormalRebuild()
    {
        return (bOpcode == 22) && (getRebuildMode() == 0); 
    }

    /**
     * The replica predicates use opcodes 14 through 20. Opcodes 18 and 20 coincide with ATA secure
     * erase and logical rekey; getActivityKey tests only the replica readings, and
     * getActivityKeyString tests only the other two.
     */
    private boolean activityIsReplicaInitializing()
    {
        return (bOpcode == 14);
    }

    private boolean activityIsReplicaInitializingPaused()
    {
        return (bOpcode == 18);
    }

    private boolean activityIsReplicaInitializingStalled()
    {
        return (bOpcode == 17);
    }

    private boolean activityIsReplicaReplicating()
    {
        return (bOpcode == 16);
    }

    private boolean activityIsReplicaReplicatingPaused()
    {
        return (bOpcode == 20);
    }

    private boolean activityIsReplicaReplicatingStalled()
    {
        return (bOpcode == 19);
    }

    private boolean activityIsRPIDetected()
    {
        return (bOpcode == -51);
    }
    
    private boolean activityIsSecureEraseHardDrive()
    {
        return (bOpcode == 12);
    }

    private boolean activityIsSnapshot()
    {
        return bOpcode == -54;  
    }

    private boolean activityIsSnapshotRollback()
    {
        return bOpcode == 8;  
    }

    private boolean activityIsVerifyHardDrive()
    {
        return (bOpcode == 3);
    }

    @Override
    public boolean equals(Object o)
    {
    	// This only logs; a null argument still returns false at the class test below.
    	if (o == null)
    	{
    		LOGGER.trace("object is null");
    	}
    	
        if (this == o) return true;
        if (!(o != null && o.getClass() == getClass())) return false;
        // Compares exact classes and ten fields. Percent complete, task strings, channel, target
        // and task ids are ignored, so two snapshots of the same task at different progress
        // compare equal.
        Progress other = (Progress) o;
        if (getAdapterID() != other.getAdapterID()) return false;
        if (getbOpcode() != other.getbOpcode()) return false;
        if (getBVirtDrive() != other.getBVirtDrive()) return false;
        if (getLogicalDriveID() != other.getLogicalDriveID()) return false;
        if (getbCheckOption() != other.getbCheckOption()) return false;
        if (getbStatus() != other.getbStatus()) return false;
        if (getbSLDVirtDrive() != other.getbSLDVirtDrive()) return false;
        if (getBSubOpcodeQualifier() != other.getBSubOpcodeQualifier()) return false;
        if (getBChannels() != other.getBChannels()) return false;
        if (getBScsiIDs() != other.getBScsiIDs()) return false;
        return true;
    }

    /**
     * Only statuses 48, 51 and 52 count as running. The queued statuses 1 to 3, which
     * isActiveOrQueued accepts, return false here.
     */
    public boolean getActive()
    {
        switch(bStatus)
        {
            case 48 :
            case 51 :
            case 52 : return true;
            default : return false;
        }
    }
    
    /**
     * Returns a message key, not display text. The empty string means the status is neither active
     * nor queued, or no predicate matched. For opcode 22, normal rebuild is tested before
     * compaction, expansion and copyback, so each qualifier reaches its own branch.
     */
    public String getActivityKey()
    {
        String activityKey = "";

        if (isActiveOrQueued())
        {
            if (activityIsNormalRebuild())
            {
                activityKey = "agentEventInfRebuildDetected";
            }
            else if (activityIsForegroundSync())
            {
                activityKey = "agentEventInfSyncDetected";
            }
            else if (activityIsBackgroundSync())
            {
                activityKey = "agentEventInfSyncDetected";
            }
            else if (activityIsMigration())
            {
                activityKey = "agentEventInfMigrationDetected";
            }
            else if (activityIsCompression()){
            	activityKey = "agentEventInfCompressionDetected";
            }
            else if (activityIsDecompression()){
            	activityKey = "agentEventInfDecompressionDetected";
            }
            else if (activityIsCompaction()){
            	activityKey = "agentEventInfCompactionDetected";
            }
            else if (activityIsExpansion())
            {
            	activityKey = "agentEventInfExpansionDetected";
            }
            else if (activityIsCopyback())
            {
                activityKey = "agentEventInfCopyBackDetectedShort";
            }
            else if (activityIsSnapshot())
            {
                activityKey = "agentEventInfSnapshotDetected";
            }
            else if (activityIsSnapshotRollback())
            {
                activityKey = "agentEventInfLogicalSnapshotRollbackInProgress";
            }
            else if (activityIsInitializeLogicalDevice())
            {
                activityKey = "agentEventInfInitDetected";
            }
            else if (activityIsFormat())
            {
                activityKey = "agentEventInfFormatDetected";
            }
            else if (activityIsBackgroundSyncNoFix())
            {
                activityKey = "agentEventInfSyncNoFixDetected";
            }
            else if (activityIsClearHardDrive())
            {
                activityKey = "agentEventInfHDClearDetected";
            }
            else if (activityIsVerifyHardDrive())
            {
                activityKey = "agentEventInfHDSyncDetected";
            }
            else if (activityIsSecureEraseHardDrive())
            {
                activityKey = "agentEventInfHDSecureEraseDetected";
            }
            else if (activityIsMirrorSync())
            {
                activityKey = "agentEventInfMirrorSync";
            }
            else if (activityIsReplicaInitializing())
            {
                activityKey = "agentEventInfReplicaInitializing";
            }
            else if (activityIsReplicaInitializingStalled())
            {
                activityKey = "agentEventInfReplicaInitializingStalled";
            }
            else if (activityIsReplicaInitializingPaused())
            {
                activityKey = "agentEventInfReplicaInitializingPaused";
            }
            else if (activityIsReplicaReplicating())
            {
                activityKey = "agentEventInfReplicaReplicating";
            }
            else if (activityIsReplicaReplicatingStalled())
            {
                activityKey = "agentEventInfReplicaReplicatingStalled";
            }
            else if (activityIsReplicaReplicatingPaused())
            {
                activityKey = "agentEventInfReplicaReplicatingPaused";
            }
            else if (activityIsFlushDetected())
            {
                activityKey = "agentEventInfFlushDetected";
            }
            else if (activityIsCoherencyDetected())
            {
                activityKey = "agentEventInfCoherencyDetected";
            }
            else if (activityIsRPIDetected())
            {
                activityKey = "agentEventInfRPIDetected";
            }
        }

        return activityKey;
     }

    /**
     * Uses the same status gate as getActivityKey but resolves text through JCRMUtil.nls, and it
     * covers a different set of activities. Compression, decompression, compaction, snapshot,
     * snapshot rollback, format, mirror sync and the replica states have no branch here. ATA
     * secure erase, rekey, encryption migration and crypto erase are added.
     */
    public String getActivityKeyString()
    {
    	String activityKeyString = "";
    	
    	if (isActiveOrQueued())
    	{
    		if (activityIsNormalRebuild())
    		{
    			activityKeyString = JCRMUtil.nls("agentInfoRebuildTaskString");
    		}
    		else if (activityIsForegroundSync())
    		{
    			activityKeyString = JCRMUtil.nls("agentInfoVerifyTaskString");
    		}
    		else if (activityIsBackgroundSync())
    		{
    			activityKeyString = JCRMUtil.nls("agentInfoBuildVerifyTaskString");
    		}
    		else if (activityIsMigration())
    		{
    			activityKeyString = JCRMUtil.nls("agentInfoMigrationTaskString");
    		}
    		else if (activityIsExpansion())
    		{
    			activityKeyString = JCRMUtil.nls("agentInfoExpansionTaskString");
    		}
    		else if (activityIsCopyback())
    		{
    			activityKeyString = JCRMUtil.nls("agentInfoCopyBackTaskString");
    		}
    		else if (activityIsInitializeLogicalDevice())
    		{
    			activityKeyString = JCRMUtil.nls("agentInfoClearTaskString");
    		}
    		else if (activityIsBackgroundSyncNoFix())
    		{
				// Sync without fix shares the verify text with foreground sync, while background
				// sync gets its own build-verify text.
				activityKeyString = JCRMUtil.nls("agentInfoVerifyTaskString");
			}
			else if (activityIsClearHardDrive())
			{
				activityKeyString = JCRMUtil.nls("agentInfoClearTaskString");
			}
			else if (activityIsVerifyHardDrive())
			{
				activityKeyString = JCRMUtil.nls("agentInfoVerifyWithFixTaskString");
			}
			else if (activityIsSecureEraseHardDrive())
			{
				activityKeyString = JCRMUtil.nls("agentInfoSecureEraseTaskString");
			}
			else if (activityIsATASecureEraseHardDrive())
			{
				activityKeyString = JCRMUtil.nls("agentInfoATASecureEraseTaskString");
			}
			else if (activityIsFlushDetected())
			{
				activityKeyString = JCRMUtil.nls("agentInfoFlushTaskString");
			}
			else if (activityIsCoherencyDetected())
			{
				activityKeyString = JCRMUtil.nls("agentInfoCoherencyTaskString");
			}
			else if (activityIsRPIDetected())
			{
				activityKeyString = JCRMUtil.nls("agentInfRPITaskString");
			}
			else if (activityIsLogicalRekey())
			{
				activityKeyString = JCRMUtil.nls("agentInfReKeyTaskString");
			}
			else if (activityIsLogicalEncryptionMigration())
			{
				activityKeyString = JCRMUtil.nls("agentInfEncryptionMigrationTaskString");
			}
			else if (activityIsLogicalCryptoErase())
			{
				activityKeyString = JCRMUtil.nls("agentInfCryptoEraseLogicalDriveTaskString");
			}
    	}
    
        return activityKeyString;
     }

    public int getAdapterID()
    {
        return adapterID;
    }

    public int getArrayID()
    {
        return arrayID;
    }

    public byte getbCheckOption()
    {
        return bCheckOption;
    }

    public byte getbOpcode()
    {
        return bOpcode;
    }

    public byte getbPercentComplete()
    {
        return bPercentComplete;
    }

    public byte getbSLDVirtDrive()
    {
        return bSLDVirtDrive;
    }

    public byte getbStatus()
    {
        return bStatus;
    }

    public int getChannelID()
    {
        return channelID;
    }

    public boolean getComplete()
    {
        // Status 0 or exactly 100 percent counts as complete. A record still in status 48 at 100
        // percent is therefore complete here while getActive also returns true.
        return ((bStatus == 0) || (getPercentComplete() == 100));
    }

    public int getFlashCopySource()
    {
        // Treats bOpcode and bVirtDrive as a source/target pair; when the two are equal, both
        // methods return 255 instead of either value.
        return (bOpcode != bVirtDrive) ? bOpcode : 255;
    }

    public int getFlashCopyTarget()
    {
        return (bOpcode != bVirtDrive) ? bVirtDrive : 255;
    }

    /**
     * virtDrive wins whenever it holds anything but Integer.MAX_VALUE; otherwise the byte copy is
     * widened, so an unset record yields -1. Example: after setLogicalDriveID(300), this returns
     * 300 even though bVirtDrive was not touched.
     */
    public int getLogicalDriveID()
    {      
        // Support LDs up to MAX_INT
        return (virtDrive != Integer.MAX_VALUE) ? virtDrive : (int)bVirtDrive;
    }

    public byte getOpcode()
    {
        return bOpcode;
    }

    public int getPercentComplete()
    {
        // The signed byte is widened as stored, so callers see whatever value in -128 to 127 the
        // setter received.
        return bPercentComplete;
    }

    public String getPriority()
    {
        return priority;
    }
    
    public String getProgressString()
    {
        // Unlike getActivityKeyString, this ignores bStatus and every qualifier and looks only at
        // the opcode. Each opcode outside the five listed returns an empty string.
        String progressString = "";

        switch(getOpcode())
        {
            case 1 : // clear operation
            {
                progressString = JCRMUtil.nls("agentInfoClearTaskString");
                break;
            }
            case 3 : // hard drive verify
            {
                progressString = JCRMUtil.nls("agentInfoVerifyWithFixTaskString");
                break;
            }
            case 5 : // synchronization, no fix
            {
                progressString = JCRMUtil.nls("agentInfoVerifyTaskString");
                break;
            }
            case 12 :
            {
                progressString = JCRMUtil.nls("agentInfoSecureEraseTaskString");
                break;
            }
            case 18 :
            {
                progressString = JCRMUtil.nls("agentInfoATASecureEraseTaskString");
                break;
            }
            default : // all other activities
            {
                break;
            }
        }

         return progressString;
     }
    
    public int getRebuildMode()
    {
    	// Returns 3 for copyback, 1 for compaction, 2 for expansion and 0 otherwise, testing
    	// copyback first. For opcodes other than 9, 10, 11 and 22, the final switch still maps
    	// qualifiers 1 to 3 to the same numbers. Example: opcode 15 with qualifier 2 reports mode
    	// 2, and toDebugString then labels it R5EE expansion.
    	if (activityIsCopyback())
    		return 3;
    	
		if (activityIsCompaction())
			return 1;

		if (activityIsExpansion())
			return 2;
		
		switch (bSubOpcodeQualifier)
		{
		case 1:
			return 1;

		case 2:
			return 2;

		case 3:
			return 3;
			
		default:
			return 0;
		}
    }
    
    public String getSourceAddress()
    {
        return sourceAddress;
    }

    public int getSourceChannel()
    {          
        // Low nibble plus one, so channels are reported from 1. Example: bChannels 0x0023 gives
        // source 3+1 = 4, and getTargetChannel gives 2+1 = 3 from the high nibble.
        return ((bChannels & 0x000F) + 1);
    }

    public int getSourceScsiID()
    {          
        // No +1 for SCSI ids. Example: bScsiIDs 0x0023 gives source 3 and target 2.
        return (bScsiIDs & 0x000F);
    }

    public ZonedDateTime getStartTime()
    {
    	ZonedDateTime[] startTimeArray = { startTime };
        return startTimeArray[0];
    }

    public int getTargetChannel()
    {          
        // Masking to a byte before the shift drops bits above 7, so the value is at most 15 here.
        // addExact therefore cannot throw, and the result ranges from 1 to 16.
        int result = (((bChannels & 0x00FF) >>> 4) & 0x000F);
        result = Math.addExact(result, 1);
        return result;
    }
 
    public int getTargetID()
    {
        return targetID;
    }

    public String getTargetResourceURI()
    {
        return targetResourceURI;
    }
 
    public int getTargetScsiID()
    {          
        return (((bScsiIDs & 0x00FF) >>> 4) & 0x000F);
    }

    public String getTaskDescription()
    {
        return taskDescription;
    }

    public int getTaskID()
    {
        return taskID;
    }

    public String getTaskName()
    {
        return taskName;
    }

    public int getTaskPriority()
    {
        return taskPriority;
    }

    public String getTaskState()
    {
        return taskState;
    }

    public byte getTaskType()
    {
        return taskType;
    }

    public String getTaskURI()
    {
        return taskURI;
    }

    @Override
    public int hashCode()
    {
        final int PRIME = 101;
        // Mixes the same ten getters that equals compares, so equal records hash equally. The seed
        // is 0 ^ 101 = 101, and multiplying by 101 wraps silently on int overflow.
        int result = 0;

        result ^= PRIME;
        result = PRIME*result + getAdapterID();
        result = PRIME*result + getbOpcode();
        result = PRIME*result + getBVirtDrive();
        result = PRIME*result + getLogicalDriveID();
        result = PRIME*result + getbCheckOption();
        result = PRIME*result + getbStatus();
        result = PRIME*result + getbSLDVirtDrive();
        result = PRIME*result + getBSubOpcodeQualifier();
        result = PRIME*result + getBChannels();
        result = PRIME*result + getBScsiIDs();
             
        if ((result <= Integer.MIN_VALUE) || (result >= Integer.MAX_VALUE))
        {
        	LOGGER.trace("int value overflow");
        }        
        
        return result;
    }

    public final byte getBVirtDrive()
    {
        return bVirtDrive;
    }
    
    public final byte getBSubOpcodeQualifier()
    {
        return bSubOpcodeQualifier;
    }
    
    public final short getBChannels()
    {
        return bChannels;
    }
    
    public final short getBScsiIDs()
    {
        return bScsiIDs;
    }
    
    public boolean isActiveAndForeground()
    {
        // Queued records return false because getActive excludes statuses 1 to 3.
        if (!getActive()) return false;
        switch(bOpcode)
        {
            case -69 : // logical drive migration
            case 1 : // clear operation
            case 2 : // format
            case 9 : // copyback
            case 10 : // rebuild drive
            case 11 : // rebuild drive
            case 22 : // rebuild drive
            {
                return true;
            }
            // Foreground only for check option 0 or 1, the same split as activityIsForegroundSync;
            // all other options leave the record out.
            case 15 : // start synchronization
            {
                return ((bCheckOption == 0) ||
                       (bCheckOption == 1));
            }
        }
        return false;
    }

    public boolean isActiveOrQueued()
    {
        // Statuses 1 to 3 are the set isQueued uses, and 48, 51 and 52 are the set getActive uses,
        // so this method accepts their union.
        switch(bStatus)
        {
            case 1 : 
            case 2 : 
            case 3 : 
            case 48 : // in progress
            case 51 : // has bad stripe
            case 52 : // LDM has restarted the operation
            {
                return true;
            }
        }
        return false;
    }
    
    public boolean isBackgroundSync()
    {
        // Narrower than activityIsBackgroundSync: the record must be active rather than queued,
        // and only check options -128 and -127 count, which are 0x80 and 0x81 read as signed
        // bytes.
        if (!getActive()) return false;
        switch(bOpcode)
        {
            case 15 : // start synchronization
            {         
            	int option = getbCheckOption();
                return ((option == -128) || (option == -127));
            }
        }
        return false;
    }

    public boolean isBackgroundSyncNoFix()
    {
        if (!getActive()) return false;
        switch(bOpcode)
        {
            case 5 : // start synchronization no fix
            {         
                return true; 
            }
        }
        return false;
    }

    public boolean isClear()
    {
        if (!getActive()) return false;
        switch(bOpcode)
        {
            case 1 : // clear
            {         
                return true;
            }
        }
        return false;
    }

    public boolean isQueued()
    {
        switch(bStatus)
        {
            case 1 : 
            case 2 : 
            case 3 : 
            {
                return true;
            }
        }
        return false;
    }

    // RAID 5EE compaction or expansion
    public boolean isRAID5EEAction()
    {
        // Looks only at the qualifier, never the opcode, so any record with qualifier 1 or 2
        // returns true.
        return ((bSubOpcodeQualifier == 1) ||
                (bSubOpcodeQualifier == 2));
    }
    
    /**
     * Field initializers are not rerun when an object is deserialized. Without the assignments
     * below, a stream lacking virtDrive would leave it at 0, and getLogicalDriveID would return 0
     * instead of falling back to bVirtDrive.
     */
    private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
    {
    	if (in == null)
    	{
    		LOGGER.trace("ObjectInputStream is null");
    	}
    	
        // defaults for fields that are missing from the serialized stream
        virtDrive = Integer.MAX_VALUE;
        bVirtDrive = -1;
        bSubOpcodeQualifier = 0;
        // Must come after the assignments above, so that values present in the stream overwrite
        // the defaults. Swapping the order would reset every deserialized drive id to its
        // sentinel.
        in.defaultReadObject();
    }
    
    /**
     * Like the other primitive setters, this writes only when the value changes, and the final
     * value always equals the argument. Passing Integer.MAX_VALUE marks the id unset again.
     */
    public void setAdapterID(int adapterID)
    {
        if (this.adapterID != adapterID) this.adapterID = adapterID;
    }
    
    public void setArrayID(int arrayID)
    {
        if (this.arrayID != arrayID) this.arrayID = arrayID;
    }
    
    public void setbCheckOption(byte bCheckOption)
    {
        if (this.bCheckOption != bCheckOption) this.bCheckOption = bCheckOption;
    }
    
    public void setbOpcode(byte bOpcode)
    {
        if (this.bOpcode != bOpcode) this.bOpcode = bOpcode;
    }
    
    public void setbPercentComplete(byte bPercentComplete)
    {
        if (this.bPercentComplete != bPercentComplete) this.bPercentComplete = bPercentComplete;
    }
    
    public void setbSLDVirtDrive(byte bSLDVirtDrive)
    {
        if (this.bSLDVirtDrive != bSLDVirtDrive) this.bSLDVirtDrive = bSLDVirtDrive;
    }

    public void setbStatus(byte bStatus)
    {
        if (this.bStatus != bStatus) this.bStatus = bStatus;
    }
    
    public void setChannelID(int channelID)
    {
        if (this.channelID != channelID) this.channelID = channelID;
    }
    
    /**
     * virtDrive always takes the new id; bVirtDrive is updated only for ids from -128 to 127.
     * Example: 5 sets both fields to 5, while 300 sets virtDrive to 300 and keeps the old
     * bVirtDrive, which getLogicalDriveID then ignores. Passing Integer.MAX_VALUE makes
     * getLogicalDriveID fall back to bVirtDrive.
     */
    public void setLogicalDriveID(int ldID)
    {
        virtDrive = ldID;
        if ((ldID >= Byte.MIN_VALUE) && (ldID <= Byte.MAX_VALUE)) bVirtDrive = (byte)ldID;
    }

    /**
     * Writes the same field as setbOpcode, so the two setters are interchangeable.
     */
    public void setOpcode(byte bOpcode)
    {
        if (this.bOpcode != bOpcode) this.bOpcode = bOpcode;
    }
    
    /**
     * Writes the same field as setbPercentComplete.
     */
    public void setPercentComplete(byte percentComplete)
    {
    	if (bPercentComplete != percentComplete) bPercentComplete = percentComplete;
    }
    
    /**
     * The field ends up equal to the argument, null included; the null check only skips the second
     * write. The other String setters and setStartTime behave the same way.
     */
    public void setPriority(String priority)
    {
        this.priority = null; 
        if (priority != null) this.priority = priority;
    }
    
    public void setSourceAddress(String sourceAddress)
    {
        this.sourceAddress = null;
        if (sourceAddress != null) this.sourceAddress = sourceAddress;
    }
    
    public void setStartTime(ZonedDateTime startTime)
    {
        this.startTime = null;
        if (startTime != null) this.startTime = startTime;
    }
 
    public void setTargetID(int targetID)
    {
        if (this.targetID != targetID) this.targetID = targetID;
    }
    
    public void setTargetResourceURI(String targetResourceURI)
    {
        this.targetResourceURI = null;
        if (targetResourceURI != null) this.targetResourceURI = targetResourceURI;
    }

    public void setTaskDescription(String taskDescription)
    {
        this.taskDescription = null;
        if (taskDescription != null) this.taskDescription = taskDescription;
    }

    public void setTaskID(int taskID)
    {
        if (this.taskID != taskID) this.taskID = taskID;
    }

    public void setTaskName(String taskName)
    {
        this.taskName = null;
        if (taskName != null) this.taskName = taskName;
    }

    public void setTaskPriority(int taskPriority)
    {
        if (this.taskPriority != taskPriority) this.taskPriority = taskPriority;
    }

    public void setTaskState(String taskState)
    {
        this.taskState = null;
        if (taskState != null) this.taskState = taskState;
    }

    public void setTaskType(byte taskType)
    {
        if (this.taskType != taskType) this.taskType = taskType;
    }

    public void setTaskURI(String taskURI)
    {
        this.taskURI = null;
        if (taskURI != null) this.taskURI = taskURI;
    }

    @Override
    public String toDebugString()
    {
        StringBuffer buffer = new StringBuffer();
        String sep = System.getProperty("line.separator");
        String opcode,
               checkOption,
               status,
               R5EEType;
        
        // Unknown opcodes and check options become None, and an unknown status keeps its number in
        // the label.
        switch(this.bOpcode)
        {
            case -69 : opcode = "Logical drive migration"; break;
            case -54 : opcode = "Flashcopy"; break;
            case 1 : opcode = "Clear (zero init)"; break;
            case 2 : opcode = "Format"; break;
            case 3 : opcode = "Hard drive verify"; break;
            case 5 : opcode = "Start synchronization no fix"; break;
            case 9 : opcode = "Copyback"; break;
            case 10 : // fall through
            case 11 : // fall through
            case 22 : opcode = "Rebuild drive"; break;
            case 12 : opcode = "Secure erase"; break;
            case 15 : opcode = "Start synchronization"; break;
            default : opcode = "None";
        }

        switch(this.bCheckOption)
        {
            case -128 : checkOption = "Background, auto sync 0"; break;
            case -127 : checkOption = "Background, auto sync 1"; break;
            case 0 : checkOption = "Foreground, no auto restore"; break;
            case 1 : checkOption = "Foreground, auto restore"; break;
            default : checkOption = "None";
        }

        switch(this.bStatus)
        {
            case 0 : status = "Complete"; break;
            case 48 : status = "In progress"; break;
            case 49 : status = "Drive failed"; break;
            case 50 : status = "Other drive failed"; break;
            case 51 : status = "Has bad stripe"; break;
            case 52 : status = "LDM restarted"; break;
            case 53 : status = "Bad stripe table full"; break;
            case 55 : status = "Bad parity stripe"; break;
            case 56 : status = "Other error"; break;
            case 57 : status = "None in progress"; break;
            case 64 : status = "In progress, done"; break;
            case 65 : status = "Drive failed, done"; break;
            case 66 : status = "Other drive failed, done"; break;
            case 67 : status = "Has bad stripe, done"; break;
            case 69 : status = "Bad stripe table full, done"; break;
            case 71 : status = "Bad parity stripe, done"; break;
            case 72 : status = "Other error, done"; break;
            default : status = "Other (" + this.bStatus + ")";
        }

        // Rebuild mode 3, copyback, falls to the default label just like mode 0.
        switch(getRebuildMode())
        {
            case 1: R5EEType = "R5EE compaction"; break;
            case 2: R5EEType = "R5EE expansion"; break;
            default : R5EEType = "Not R5EE";
        }

        buffer.append("Progress").append(sep);
        buffer.append("AdapterID:    ").append(adapterID).append(sep);
        buffer.append("Opcode:       ").append(opcode).append(sep);
        buffer.append("bVirtDrive:   ").append(bVirtDrive).append(sep);
        buffer.append("VirtDrive:    ").append(virtDrive).append(sep);
        buffer.append("Channel:      ").append(channelID).append(sep);
        buffer.append("Device:       ").append(targetID).append(sep);
        buffer.append("CheckOption:  ").append(checkOption).append(sep);
        buffer.append("Status:       ").append(status).append(sep);
        buffer.append("% Complete:   ").append(bPercentComplete).append(sep);
        buffer.append("SLDVirtDrive: ").append(bSLDVirtDrive).append(sep);
        buffer.append("R5EEType:     ").append(R5EEType).append(sep);
        buffer.append("taskID:       ").append(taskID).append(sep);
        buffer.append("taskPriority: ").append(taskPriority).append(sep);
        buffer.append("arrayID:      ").append(arrayID).append(sep);
        buffer.append("StartTime: ").append(startTime).append(sep);

        // trim() drops the separator appended after the last line.
        return buffer.toString().trim();
    }

    @Override
    public String toXML(boolean includeHeader,boolean recurse)
    {
        StringBuffer buffer = new StringBuffer(128);

        if (includeHeader) buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<ac:progress xsi:type=\"o:Progress\">");
        // Opcode, status and priority pass through DataProcConstants translations, while subType,
        // percent, channel, device and taskID are written raw, so unset identifiers appear as
        // Integer.MAX_VALUE. logicalDrive comes from getLogicalDriveID, so the int form wins over
        // the byte form.
        buffer.append(XMLUtilities.makeIntArg("type", DataProcConstants.taskType_JCRMToRaidLib(bOpcode)));
        buffer.append(XMLUtilities.makeIntArg("subType", bSubOpcodeQualifier));
        buffer.append(XMLUtilities.makeIntArg("logicalDrive", getLogicalDriveID()));
        buffer.append(XMLUtilities.makeIntArg("status", DataProcConstants.taskState_JCRMToRaidLib(bStatus)));
        buffer.append(XMLUtilities.makeIntArg("percentComplete", bPercentComplete));
        buffer.append(XMLUtilities.makeIntArg("priority", DataProcConstants.taskPriority_JCRMToRaidLib(taskPriority)));
        buffer.append(XMLUtilities.makeIntArg("channel", channelID));
        buffer.append(XMLUtilities.makeIntArg("device", targetID));
        buffer.append(XMLUtilities.makeIntArg("taskID", taskID));
        buffer.append("</ac:progress>");
        
        return buffer.toString();
    }

    @Override
    public final Progress clone() throws CloneNotSupportedException
    {
        // Always throws, so a copy has to be built through the setters.
        throw new CloneNotSupportedException();
    }
}
