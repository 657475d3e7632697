/*
 * Declares the operations that a processor managing its controllers directly must offer: task
 * aborts, drive states, self-encrypting drives, controller encryption, saved configurations and
 * support archives. Calls name a controller by adapter ID and a single drive by DeviceID, and most
 * return a StorRet. The array and logical-drive encryption calls carry a role and account password
 * in every call.
 */
package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.parms.DeviceParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.EncryptionParams;
import com.ibm.sysmgt.raidmgr.dataproc.parms.JBODParms;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.storage.api.StorRet;

import java.util.ArrayList;
import java.util.Vector;

/**
 * A data processor that manages its controllers directly, without a Redfish agent: besides the
 * operations of every data processor it offers the encryption, archive and configuration
 * operations below. The communicators check for this type before using them; the Redfish and
 * simulated processors are not of it.
 */
public interface GUIDataProc {

    ManagedSystem getManagedSystem();

    int getAccessLevel();

    boolean isDataprocValid();

    /** Whether the processor offers the named method for these arguments. */
    boolean supportsMethod(String methodName, Object[] args);

    /**
     * Two overloads stop a task by ID, one on a logical drive and one on a device; the parms type
     * picks which.
     */
    StorRet abortTask(LogicalDriveParms params, int taskID);

    StorRet abortTask(DeviceParms params, int taskID);

    /**
     * Returns a list of StorRet values instead of a single result.
     */
    ArrayList<StorRet> setLogicalDeviceProperties(int adapterID, int logicalDriveID, Object[] properties);

    /**
     * The state is passed as a short, unlike the int codes the other calls take.
     */
    StorRet setPhysDevState(DeviceID deviceID, short state, boolean config);

    StorRet encryptionEncodeArray(int adapterID, int arrayID, boolean preserveData, int role, String accountPassword);

    StorRet encryptionEncodeLogicalDrive(int adapterID, int operationType, int arrayID, int logicalDriveID, int option,
            boolean preserveData, int role, String accountPassword);

    StorRet encryptionRekeyArray(int adapterID, int arrayID, int role, String accountPassword);

    StorRet encryptionRekeyLogicalDrive(int adapterID, int arrayID, int logicalDriveID, int role, String accountPassword);

    /**
     * The "All" variants take a Vector of device IDs on one adapter, while the single-drive
     * variants take a DeviceID.
     */
    StorRet importAllForeignSEDDrives(int adapterID, Vector<Integer> deviceIDs, String encryptionKey, String resetKey);

    StorRet importForeignSEDArray(int adapterID, int arrayID, String encryptionKey, String resetKey);

    StorRet importForeignSEDDrive(DeviceID deviceID, String encryptionKey, String resetKey);

    StorRet revertAllSEDDrivesToOriginalFactoryState(int adapterID, Vector<Integer> deviceIDs);

    StorRet revertSEDDrivesToOriginalFactoryState(DeviceID deviceID, String physicalSecurityID);

    StorRet takeOwnershipOnAllPhysicalDevices(int adapterID, Vector<Integer> deviceIDs);

    StorRet takeOwnershipOnPhysicalDevice(DeviceID deviceID);

    /** Restores a saved configuration on the controller; the result is a StorRet. */
    Object restoreConfig(int adapterID, String configuration, int force, boolean slotIDFlag);

    /** The saved configuration of the controller, or null. */
    String savedConfiguration(int adapterID, String ipAddress);

    StorRet saveSupportArchive(ArrayList<String> logNames);

    StorRet saveDVDSupportArchive(ArrayList<String> logNames);

    /**
     * Returns the archive as raw bytes instead of a StorRet.
     */
    byte[] saveArchiveForFirmwareReport(Adapter adapter);

    StorRet setMaxCacheFlushAndFetchRate(int adapterID, int rate);

    StorRet jbodAction(JBODParms params);

    StorRet encryptionLogin(int adapterID, int role, String password);

    StorRet encryptionOperations(int adapterID);

    StorRet encryptionSetRecoverQuestion(int adapterID, int recoveryOption, String question, String answer,
            String password, int role, String accountPassword);

    StorRet masterKeyOperations(int adapterID, int operationType, String masterKey, int role, String accountPassword);

    /**
     * Receives the adapter ID twice, once inside EncryptionParams through DataProcParms and once
     * as an argument.
     */
    StorRet setPropertiesControllerEncryption(EncryptionParams params, int adapterID);

    /**
     * Together with the four calls below, covers the controller-based SED setup: master key
     * change, controller password, unlock and disable; each takes the adapter ID first.
     */
    StorRet controllerBasedSEDInitialConfigurationSetup(int adapterID, boolean enable, int keyManagementMode,
            String masterKey, String masterKeyIdentifier, String controllerPassword);

    StorRet changeMasterKeyForSEDBasedEncryption(int adapterID, String newMasterKey, String masterKey,
            String newMasterKeyIdentifier);

    StorRet setOrChangeControllerPasswordForSEDBasedEncryption(int adapterID, int operationType, String masterKey,
            String controllerPassword);

    StorRet unlockWithControllerPasswordForSEDBasedEncryption(int adapterID, String controllerPassword);

    StorRet disableControllerBasedSEDConfiguration(int adapterID, boolean force, int option);
}
