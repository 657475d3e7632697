/*
 * Holds the display values of one RAID array row: an opaque raidObject, strings for name, image,
 * RAID level, size, state, stripe size, boot type and interface type, and the selected and
 * rendered flags. The constructors store their arguments, the setters replace one field each, and
 * the getters hand the stored values back unchanged. Before any null argument is stored, the code
 * asks the static getLogger for a logger and writes a trace line only if one is returned. The
 * class defines no equals or hashCode, so two rows with identical values are still distinct
 * objects in collections.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

/**
 * Row holder for one RAID array entry. Nulls passed to the constructors or setters are only
 * traced, never rejected, so any string getter may return null. raidObject is serialized along
 * with the rest, so it must be Serializable at runtime or writing this object throws
 * NotSerializableException.
 */
public class HPArrayList implements Serializable {

    /**
     * Instances written with this value can be read back only by a class that declares the same
     * serialVersionUID; otherwise deserialization fails with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Each caller here tests the result for null before tracing, so no trace call is made when no
     * logger is returned.
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * Only bootType has an initializer, so it starts as "" while the other strings start as null.
     * Neither constructor sets bootType or interfaceType.
     */
    private volatile String displayName, imgURL, raidLevel, size, state, stripeSize, bootType = "",
            interfaceType;

    /**
     * Both constructors always assign these, so the false defaults never show in a constructed
     * object.
     */
    private volatile boolean rendered, selected;

    /**
     * Unlike every other field, this one is not volatile, and it is held only as Object, so this
     * class never inspects it.
     */
    private Object raidObject;

    /**
     * Takes stripeSize before size. The nine-argument constructor takes them the other way round,
     * so check argument order when switching between the two. raidLevel stays null here.
     */
    public HPArrayList(Object raidObject, String imgURL, String displayName, String state,
                       String stripeSize, String size, boolean selected, boolean rendered) {
        // The && short-circuits, so getLogger is consulted only when the argument is null, and it
        // is then called twice, once for the test and once for the trace.
        if (raidObject == null && getLogger() != null) {
            getLogger().trace("raidObject is null");
        }
        if (imgURL == null && getLogger() != null) {
            getLogger().trace("imgURL is null");
        }
        if (displayName == null && getLogger() != null) {
            getLogger().trace("displayName is null");
        }
        if (state == null && getLogger() != null) {
            getLogger().trace("state is null");
        }
        if (stripeSize == null && getLogger() != null) {
            getLogger().trace("stripeSize is null");
        }
        if (size == null && getLogger() != null) {
            getLogger().trace("size is null");
        }
        if (Boolean.valueOf(selected) == null && getLogger() != null) {
            getLogger().trace("selected is null");
        }
        if (Boolean.valueOf(rendered) == null && getLogger() != null) {
            getLogger().trace("rendered is null");
        }
        // Assignments come after all checks, so every argument is stored whatever the checks
        // found, while bootType keeps "" and interfaceType stays null.
        this.raidObject = raidObject;
        this.imgURL = imgURL;
        this.displayName = displayName;
        this.state = state;
        this.stripeSize = stripeSize;
        this.size = size;
        this.selected = selected;
        this.rendered = rendered;
    }

    /**
     * Order here is size then stripeSize, the opposite of the eight-argument constructor.
     */
    public HPArrayList(Object raidObject, String imgURL, String displayName, String state,
                       String size, String stripeSize, boolean selected, boolean rendered, String raidLevel) {
        if (raidObject == null && getLogger() != null) {
            getLogger().trace("raidObject is null");
        }
        if (imgURL == null && getLogger() != null) {
            getLogger().trace("imgURL is null");
        }
        if (displayName == null && getLogger() != null) {
            getLogger().trace("displayName is null");
        }
        if (state == null && getLogger() != null) {
            getLogger().trace("state is null");
        }
        if (stripeSize == null && getLogger() != null) {
            getLogger().trace("stripeSize is null");
        }
        if (size == null && getLogger() != null) {
            getLogger().trace("size is null");
        }
        if (Boolean.valueOf(selected) == null && getLogger() != null) {
            getLogger().trace("selected is null");
        }
        if (Boolean.valueOf(rendered) == null && getLogger() != null) {
            getLogger().trace("rendered is null");
        }
        if (raidLevel == null && getLogger() != null) {
            getLogger().trace("raidLevel is null");
        }
        // As in the other constructor, bootType and interfaceType are left untouched.
        this.raidObject = raidObject;
        this.imgURL = imgURL;
        this.displayName = displayName;
        this.state = state;
        this.size = size;
        this.stripeSize = stripeSize;
        this.selected = selected;
        this.rendered = rendered;
        this.raidLevel = raidLevel;
    }

    /**
     * A fresh object returns "" here, and after setBootType(null) it returns null.
     */
    public String getBootType() {
        return bootType;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getImgURL() {
        return imgURL;
    }

    /**
     * No constructor sets this, so it is null until setInterfaceType is called.
     */
    public String getInterfaceType() {
        return interfaceType;
    }

    /**
     * After the eight-argument constructor this is null until setRaidLevel is called.
     */
    public String getRaidLevel() {
        return raidLevel;
    }

    /**
     * Returns the stored reference, which is the last non-null value given to a constructor or
     * setRaidObject.
     */
    public Object getRaidObject() {
        return raidObject;
    }

    public String getSize() {
        return size;
    }

    public String getState() {
        return state;
    }

    public String getStripeSize() {
        return stripeSize;
    }

    public boolean isRendered() {
        return rendered;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Passing null replaces the "" default, so getBootType can return null after this call.
     */
    public void setBootType(String bootType) {
        if (bootType == null && getLogger() != null) {
            getLogger().trace("bootType is null");
        }
        this.bootType = bootType;
    }

    public void setDisplayName(String displayName) {
        if (displayName == null && getLogger() != null) {
            getLogger().trace("displayName is null");
        }
        this.displayName = displayName;
    }

    public void setImgURL(String imgURL) {
        if (imgURL == null && getLogger() != null) {
            getLogger().trace("imgURL is null");
        }
        this.imgURL = imgURL;
    }

    public void setInterfaceType(String interfaceType) {
        if (interfaceType == null && getLogger() != null) {
            getLogger().trace("raidLevel is null");
        }
        this.interfaceType = interfaceType;
    }

    public void setRaidLevel(String raidLevel) {
        if (raidLevel == null && getLogger() != null) {
            getLogger().trace("raidLevel is null");
        }
        this.raidLevel = raidLevel;
    }

    /**
     * A null argument is traced and ignored, so the previous raidObject is kept. Unlike the other
     * setters, this one cannot clear its field.
     */
    public void setRaidObject(Object raidObject) {
        // Example: setRaidObject(a) followed by setRaidObject(null) leaves getRaidObject returning
        // a.
        if (raidObject == null) {
            if (getLogger() != null) {
                getLogger().trace("raidObject is null");
            }
        } else {
          this.raidObject = raidObject;
        }
    }

    public void setRendered(boolean rendered) {
        if (Boolean.valueOf(rendered) == null && getLogger() != null) {
            getLogger().trace("rendered is null");
        }
        this.rendered = rendered;
    }

    public void setSelected(boolean selected) {
        if (Boolean.valueOf(selected) == null && getLogger() != null) {
            getLogger().trace("selected is null");
        }
        this.selected = selected;
    }

    public void setSize(String size) {
        if (size == null && getLogger() != null) {
            getLogger().trace("size is null");
        }
        this.size = size;
    }

    public void setState(String state) {
        if (state == null && getLogger() != null) {
            getLogger().trace("state is null");
        }
        this.state = state;
    }

    public void setStripeSize(String stripeSize) {
        if (stripeSize == null && getLogger() != null) {
            getLogger().trace("stripeSize is null");
        }
        this.stripeSize = stripeSize;
    }
}
