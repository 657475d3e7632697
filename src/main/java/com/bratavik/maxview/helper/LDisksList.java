/*
 * Holds one logical disk entry: a serial-number string, a name and a RaidObject reference. Entries
 * are built from values or copied from another entry, and the setters trace nulls before storing
 * them. Serialization writes only the two strings. readObject first asks any installed
 * SecurityManager for permission and refuses the stream when permission is denied.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.io.SerializablePermission;

public class LDisksList implements Serializable {

    private static final long serialVersionUID = 1L;

    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    private volatile String sno, name;

    /**
     * Being transient, this field is neither written nor restored by default serialization; after
     * deserialization it is null until setRaidObject is called.
     */
    private transient RaidObject raidObject;

    /**
     * The copy is shallow, so both entries share one RaidObject; a null argument yields an entry
     * whose fields are all null.
     */
    public LDisksList(LDisksList ldiskSelected) {
        if (ldiskSelected != null) {
            sno = ldiskSelected.sno;
            name  = ldiskSelected.name;
            raidObject = ldiskSelected.raidObject;
        }
    }

    public LDisksList(String sno, String name, RaidObject raidObject) {
        if (sno == null && getLogger() != null) {
            getLogger().trace("sno is null");
        }
        if (name == null && getLogger() != null) {
            getLogger().trace("name is null");
        }
        if (raidObject == null && getLogger() != null) {
            getLogger().trace("raidObject is null");
        }
        this.sno = sno;
        this.name = name;
        this.raidObject = raidObject;
    }

    public String getName() {
        return name;
    }

    public RaidObject getRaidObject() {
        return raidObject;
    }

    public String getSno() {
        return sno;
    }

    public void setName(String name) {
        if (name == null && getLogger() != null) {
            getLogger().trace("name is null");
        }
        this.name = name;
    }

    public void setRaidObject(RaidObject raidObject) {
        if (raidObject == null && getLogger() != null) {
            getLogger().trace("raidObject is null");
        }
        this.raidObject = raidObject;
    }

    public void setSno(String sno) {
        if (sno == null && getLogger() != null) {
            getLogger().trace("sno is null");
        }
        this.sno = sno;
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        if (in != null) {
            // The check runs before defaultReadObject, so a denial throws SecurityException before
            // any field is read.
            if (!isAllowedToDeserialize()) {
                throw new SecurityException("Unauthorized deserialization");
            }
            in.defaultReadObject();
            if (this.raidObject != null) {
                RaidObject[] raidObjects = {this.raidObject};
                this.raidObject = raidObjects[0];
            }
        }
    }

    private boolean isAllowedToDeserialize() {
        // With no SecurityManager the result is true; otherwise checkPermission decides, and a
        // denial becomes false.
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            try {
                securityManager.checkPermission(new SerializablePermission("allowDeserialization"));
                return true;
            } catch (SecurityException se) {
                return false;
            }
        }
        return true;
    }

}
