package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.jni.TAddr;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.NLSString;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

/**
 * Base of every object of the configuration tree (systems, controllers, channels, devices, arrays,
 * logical drives and their containers). A RaidObject keeps its parent and an ordered list of
 * children, its overall status and the selection and highlight state the views use.
 * <p>
 * Overall status values: 1 OK, 2 warning, 3 degraded (critical), 4 failed (fatal), 5 and 6 are kept
 * as reported (6 unknown). RaidObject implements Comparable; each subclass orders itself against
 * its siblings in compareTo, which sortChildren uses.
 */
public abstract class RaidObject implements Comparable, Serializable {

    static final long serialVersionUID = -2476404305618355218L;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private RaidObject parent;

    private Vector children = new Vector();

    private volatile int overallStatus = 1;

    /** Selected type: 2 this object is selected, 1 the selection lies below it, 0 none. */
    private transient int selectedType;

    private transient int highlightedType;

    private volatile boolean simulated;

    /** Reported anew with each configuration, so not serialized. */
    private transient Vector deviceAlerts;

    private volatile boolean identify;

    protected RaidObject() {
    }

    /**
     * Adds a child at the end of the children. A null object is ignored, and an object already among
     * the children is not added twice. The child's parent link is left alone: a child sets it itself
     * (setParent), so an object can be listed in two containers (a hot spare is also on its channel)
     * and keep its one parent.
     */
    protected void add(RaidObject object) {
        if (object == null) {
            LOGGER.trace("object is null");
            return;
        }
        synchronized (children) {
            if (!children.contains(object)) {
                children.addElement(object);
            }
        }
    }

    /**
     * Removes a child.
     *
     * @return true if the object was a child of this object
     */
    public boolean remove(RaidObject object) {
        if (object == null) {
            return false;
        }
        synchronized (children) {
            return children.removeElement(object);
        }
    }

    /** Enumerates a snapshot of the children, in their current order. */
    public Enumeration enumerateChildren() {
        synchronized (children) {
            return new Vector(children).elements();
        }
    }

    public int getChildCount() {
        return children.size();
    }

    /**
     * @throws ArrayIndexOutOfBoundsException when index is not between 0 and getChildCount()-1
     */
    public RaidObject getChildAt(int index) {
        return (RaidObject) children.elementAt(index);
    }

    /** Sorts the children in the order childOrder gives. */
    public void sortChildren() {
        synchronized (children) {
            children.sort(childOrder());
        }
    }

    /** The order of the children: null, their compareTo order. */
    protected Comparator childOrder() {
        return null;
    }

    /** Sorts the children of this object and of every object below it. */
    public void sortAllChildren() {
        sortChildren();
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            ((RaidObject) e.nextElement()).sortAllChildren();
        }
    }

    /**
     * Adds to matches every object of this subtree (children and their descendants) that equals the
     * given object.
     */
    public void getChild(RaidObject object, Vector matches) {
        if (matches == null) {
            return;
        }
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            RaidObject child = (RaidObject) e.nextElement();
            if (child.equals(object)) {
                matches.addElement(child);
            }
            child.getChild(object, matches);
        }
    }

    /** Returns the direct children whose overall status is the given status. */
    public Vector getChildrenByStatus(int status) {
        Vector matches = new Vector();
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            RaidObject child = (RaidObject) e.nextElement();
            if (child.getOverallStatus() == status) {
                matches.addElement(child);
            }
        }
        return matches;
    }

    /** Adds to matches every object below this one (at any depth) whose overall status is the given status. */
    public void getAllChildrenByStatus(int status, Vector matches) {
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            RaidObject child = (RaidObject) e.nextElement();
            if (child.getOverallStatus() == status) {
                matches.addElement(child);
            }
            child.getAllChildrenByStatus(status, matches);
        }
    }

    public RaidObject getParent() {
        return parent;
    }

    public void setParent(RaidObject parentIN) {
        parent = parentIN;
    }

    public int getOverallStatus() {
        return overallStatus;
    }

    public void setOverallStatus(int status) {
        overallStatus = status;
    }

    /**
     * Sets the overall status to the worst status among the children: 4 if any child is failed, else
     * 3 if any is degraded, else 2 if any has a warning, else 1. With recurse the children update
     * their own status first.
     */
    public void updateOverallStatus(boolean recurse) {
        if (recurse) {
            for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
                ((RaidObject) e.nextElement()).updateOverallStatus(recurse);
            }
        }
        if (!getChildrenByStatus(4).isEmpty()) {
            setOverallStatus(4);
        } else if (!getChildrenByStatus(3).isEmpty()) {
            setOverallStatus(3);
        } else if (!getChildrenByStatus(2).isEmpty()) {
            setOverallStatus(2);
        } else {
            setOverallStatus(1);
        }
    }

    /** Returns the nearest Adapter at or above this object in the tree, or null. */
    public Adapter getAdapter() {
        for (RaidObject object = this; object != null; object = object.getParent()) {
            if (object instanceof Adapter) {
                return (Adapter) object;
            }
        }
        return null;
    }

    /**
     * Returns the nearest RaidSystem at or above this object in the tree, else the system of this
     * object's adapter, or null.
     */
    public RaidSystem getSystem() {
        for (RaidObject object = this; object != null; object = object.getParent()) {
            if (object instanceof RaidSystem) {
                return (RaidSystem) object;
            }
        }
        Adapter adapter = getAdapter();
        return (adapter == null || adapter == this) ? null : adapter.getSystem();
    }

    /** The system this object belongs to; the same as getSystem. */
    public RaidSystem getRaidSystem() {
        return getSystem();
    }

    /** The address of this object: its adapter's ID, or null without an adapter. */
    public TAddr getAddr() {
        Adapter adapter = getAdapter();
        return adapter == null ? null : new TAddr(adapter.getID());
    }

    // Device alerts and identify (locate) state ///////////////////////////

    /** Enumerates the device alerts reported for this object. */
    public Enumeration getDeviceAlerts() {
        return deviceAlerts == null ? new Vector().elements() : new Vector(deviceAlerts).elements();
    }

    /** Adds a device alert reported for this object; an alert already held is not added again. */
    public void addDeviceAlert(DeviceAlerts alert) {
        if (deviceAlerts == null) {
            deviceAlerts = new Vector();
        }
        if (alert != null && !deviceAlerts.contains(alert)) {
            deviceAlerts.addElement(alert);
        }
    }

    /**
     * Folds this object's device alerts into a status: an alert of level 2 or 3 (error) gives 4, one
     * of level 1 (warning) gives 3. Returns the worse of that and the given status.
     */
    public int getSmartControllerOverAllStatus(int status) {
        int result = status;
        for (Enumeration e = getDeviceAlerts(); e.hasMoreElements();) {
            int level = ((DeviceAlerts) e.nextElement()).getDeviceAlertLevel();
            if ((level == 2 || level == 3) && result < 4) {
                result = 4;
            } else if (level == 1 && result < 3) {
                result = 3;
            }
        }
        return result;
    }

    /** True while the identify (locate) LEDs of this object are blinking. */
    public boolean getIdentify() {
        return identify;
    }

    public void setIdentify(boolean identifyIN) {
        identify = identifyIN;
    }

    public boolean isSimulated() {
        return simulated;
    }

    public void setSimulated(boolean simulatedIN) {
        simulated = simulatedIN;
    }

    // Selection and highlight ///////////////////////////////////////////////

    public int getSelectedType() {
        return selectedType;
    }

    public void setSelectedType(boolean recurse, int type) {
        if (recurse) {
            for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
                ((RaidObject) e.nextElement()).setSelectedType(recurse, type);
            }
        }
        selectedType = type;
    }

    public int getHighlightedType() {
        return highlightedType;
    }

    public void setHighlightedType(boolean recurse, int type) {
        if (recurse) {
            for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
                ((RaidObject) e.nextElement()).setHighlightedType(recurse, type);
            }
        }
        highlightedType = type;
    }

    public void clearHighlightAndSelection(boolean recurse) {
        selectedType = 0;
        highlightedType = 0;
        if (recurse) {
            for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
                ((RaidObject) e.nextElement()).clearHighlightAndSelection(recurse);
            }
        }
    }

    /**
     * Marks this object selected (type 2) when it equals the selection and passes the selection on to
     * the children; an object with a selected descendant gets type 1.
     */
    public void handleObjectSelection(RaidObject selection) {
        if (equals(selection)) {
            setSelectedType(false, 2);
        }
        for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
            RaidObject child = (RaidObject) e.nextElement();
            child.handleObjectSelection(selection);
            if (child.getSelectedType() != 0 && getSelectedType() == 0) {
                setSelectedType(false, 1);
            }
        }
    }

    /** Returns the selected object of this subtree: this object when it is selected itself, else the first selected descendant. */
    public RaidObject getFirstSelection() {
        if (selectedType == 2) {
            return this;
        }
        if (selectedType == 1) {
            for (Enumeration e = enumerateChildren(); e.hasMoreElements();) {
                RaidObject selection = ((RaidObject) e.nextElement()).getFirstSelection();
                if (selection != null) {
                    return selection;
                }
            }
        }
        return null;
    }

    /** Lets an object highlight itself as related to the given object; the base object has no relations. */
    public void setAssociation(RaidObject object) {
    }

    // Display ///////////////////////////////////////////////////////////////

    public abstract String getDisplayName();

    public String getShortDisplayName() {
        return getDisplayName();
    }

    public String getDisplayID() {
        return "";
    }

    /** The display names from the adapter (or the tree root) down to this object, joined by "/". */
    public String getDisplayTreePath() {
        RaidObject parentObject = getParent();
        if (this instanceof Adapter || parentObject == null) {
            return getDisplayName();
        }
        return parentObject.getDisplayTreePath() + "/" + getDisplayName();
    }

    public String getDisplayIconFilename() {
        return null;
    }

    public String getLargeDisplayIconFilename() {
        return getDisplayIconFilename();
    }

    /** Overlay icons keyed by their position ("top left", "center", ...); the base object has none. */
    public Map getOverlayDisplayIconFilenames() {
        return new Hashtable();
    }

    public String[] getDisplayDataSetNames() {
        return new String[0];
    }

    public String[] getDisplayDataSetToolTips() {
        return new String[0];
    }

    public String getHelpContext() {
        return null;
    }

    public RaidObjectPropertySet getRaidObjectPropertySet() {
        return new RaidObjectPropertySet(getDisplayName(), getLargeDisplayIconFilename());
    }

    /** Returns the text that names this object in events; null when the object has none. */
    public NLSString getEventID() {
        return null;
    }

    /** True when some displayed value differs from the given object, which equals this one. */
    public boolean hasChangesRelativeTo(RaidObject object) {
        return false;
    }

    /** True when the object holds data that changes without a configuration change (statistics). */
    public boolean hasDynamicData() {
        return false;
    }

    public boolean shouldBlockAllActions() {
        return false;
    }

    // XML ///////////////////////////////////////////////////////////////////

    /** Adds the XML elements of this object, keyed by name; the base object has none. */
    protected void getXMLElements(HashMap map) {
    }

    protected String getXMLQName() {
        return "ac:" + getClass().getSimpleName();
    }

    protected String getXMLQType() {
        return "o:RaidObject";
    }

    // Object ////////////////////////////////////////////////////////////////

    /**
     * Two RaidObjects are equal at this level when they are of the same class; subclasses compare
     * their own identifying fields after this check.
     */
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }
        return this == object || getClass() == object.getClass();
    }

    public int hashCode() {
        return getClass().getName().hashCode();
    }
}
