package com.ibm.sysmgt.raidmgr.dataproc.config;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceFilterIntf;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.dataproc.util.ToolTipString;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewConstants;

import java.util.Enumeration;
import java.util.Vector;

/**
 * HotSpareDrives is intended to be used for containing all of the hot spare drives of a particular adapter.
 * Currently, these drives should also be separately contained in the physical drives list.
 */
public class HotSpareDrives extends RaidObject implements PhysicalDeviceCollectionIntf, MaxViewConstants {

    static final long serialVersionUID = 1452420005985624322L;

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Stays null when the constructor gets null. equals and hashCode both accept a null adapter.
     */
    private Adapter adapter = null;

    /**
     * HotSpareDrives class constructor.
     */
    public HotSpareDrives(Adapter adapterIN) {
        // A null adapter is accepted and leaves the field null.
        if (adapterIN != null) {
            adapter = adapterIN;
        }
    }

    /**
     * Adds an HardDrive to this object's collection of children.
     * 
     * @param object
     *            the hard drive to be added
     */

    public void add(HardDrive object) {
        if (object == null) {
            LOGGER.trace("object is null");
        }
        // A null drive is logged and still passed on to RaidObject.add.
        super.add(object);
    }

    /**
     * Compares this raid object to another raid object. See the comment on the implementation of
     * Comparable in RaidObject class declaration.
     * 
     * @param object
     *            the object that this object is to be compared to
     * @return a integer value conforming to the Comparable interface documentation
     * @throw ClassCastException
     */
    public int compareTo(Object object) throws ClassCastException {
        // null sorts before this object instead of throwing.
        if (object == null) {
            LOGGER.info("object is null,returning");
            return -1;
        }
        // Among the sibling collections, SmartArrays and LogicalDrives sort before hot spares and
        // PhysicalDrives sort after. Any HotSpareDrives compares as 0 regardless of its adapter.
        if (object instanceof SmartArrays) {
            return 1;
        }
        if (object instanceof LogicalDrives) {
            return 1;
        }
        if (object instanceof HotSpareDrives) {
            return 0;
        }
        if (object instanceof PhysicalDrives) {
            return -1;
        }

        String className = null;
        if (object != null) {
            className = object.getClass().getName();
        }
        // Every other type ends here. className is always set, since null has already returned.
        throw new ClassCastException("Object of type " + className + " may not be compared to " + getClass().getName()); //$NON-NLS-1$//$NON-NLS-2$
    }

    /**
     * Compares this Object to the specified object. The result is true if the argument passes the
     * RaidObject equality check and belongs to the same adapter as this object.
     * 
     * @param object
     *            The object to compare this HotSpareDrives against.
     * @return true if the objects are equal; false otherwise.
     */
    public boolean equals(Object object) {

        if (object == null) {
            LOGGER.trace("object is null");
        }
        boolean result = true;

        if (this == object)
            return true;

        // The cast below relies on super.equals returning false for anything that is not a
        // HotSpareDrives; otherwise it throws ClassCastException.
        if (!super.equals(object)) {
            return false;
        }

        HotSpareDrives rhs = (HotSpareDrives) object;
        // Two null adapters count as equal, and one null with one non-null do not. Otherwise
        // Adapter.equals decides.
        result = (getAdapter() == null) == (rhs.getAdapter() == null)
                && (getAdapter() == null ? true : getAdapter().equals(rhs.getAdapter()));

        return result;
    }

    /**
     * Returns the adapter associated with this hot spare collection
     * 
     * @return the adapter associated with this hot spare collection
     */
    public final Adapter getAdapter() {
        Adapter[] adapterRef = new Adapter[] { adapter };
        return adapterRef[0];
    }

    /**
     * Returns array of string representing the names of values retrieved from the getRaidObjectInfo() method.
     * 
     * @return array of string representing the names of values retrieved from the getRaidObjectInfo() method
     */
    public String[] getDisplayDataSetNames() {
        String[] names = { JCRMUtil.nls("infoHotSparesName"), JCRMUtil.nls("infoHotSparesValue") }; //$NON-NLS-1$ //$NON-NLS-2$
        return names;
    }

    /**
     * Returns array of string representing the collection of tool tips for each of the method
     * getDisplayDataSetNames().
     * 
     * @return the collection of tool tips for each of the method getDisplayDataSetNames()
     */
    public String[] getDisplayDataSetToolTips() {
        String[] names = { JCRMUtil.nls("TTinfoHotSparesName"), JCRMUtil.nls("TTinfoHotSparesValue") }; //$NON-NLS-1$ //$NON-NLS-2$
        return names;
    }

    /**
     * Returns string specifies the graphics file to use for displaying this object. This can be used by
     * the UI to retrieve graphics for the tree element for this object. This method returns only the name
     * of the image file.
     * 
     * @return the string that specifies the graphics file to use for displaying this object
     */
    public String getDisplayIconFilename() {
        return "config/s_pd_rdy.gif"; //$NON-NLS-1$
    }

    /**
     * Returns the name that can be displayed to the user.
     * 
     * @return the name that can be displayed to the user
     */
    public String getDisplayName() {
        return JCRMUtil.nls("treeHotSpares"); //$NON-NLS-1$
    }

    /**
     * Returns the specific Help context for this object. This can be used by the UI to request help for this
     * particular object.
     * 
     * @return The specific Help context for this object
     */
    public String getHelpContext() {
        return "helpHotSpareDrives"; //$NON-NLS-1$
    }

    /**
     * @see com.ibm.sysmgt.raidmgr.dataproc.util.PhysicalDeviceCollectionIntf#getPhysicalDeviceCollection(PhysicalDeviceFilterIntf)
     */
    public Vector getPhysicalDeviceCollection(PhysicalDeviceFilterIntf filter) {

        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        Vector devices = new Vector();
        Object object;
        PhysicalDevice device;

        // Children that are not PhysicalDevice instances are skipped. A null filter accepts every
        // device, and order follows enumerateChildren().
        for (Enumeration e = this.enumerateChildren(); e.hasMoreElements();) {
            object = e.nextElement();
            if (object instanceof PhysicalDevice) {
                device = (PhysicalDevice) object;
                if (filter == null || filter.accept(device)) {

                    devices.addElement(device);
                }
            }
        }

        return devices;
    }

    /**
     * Returns the collection of the physical devices (a collection of device id objects) owned by this Object.
     * The result is a collection consisting of the device ids (DeviceID objects) of the physical device
     * children that pass the filter.
     * 
     * @param filter
     *            An object implementing the PhysicalDeviceFilterIntf for filtering out acceptable physical
     *            devices
     * @return the collection of physical devices owned by this object
     */
    public Vector getPhysicalDeviceIDCollection(PhysicalDeviceFilterIntf filter) {

        if (filter == null) {
            LOGGER.trace("filter is null");
        }
        Vector devices = new Vector();
        Object object;
        PhysicalDevice device;
        DeviceID deviceID;
        for (Enumeration e = this.enumerateChildren(); e.hasMoreElements();) {
            object = e.nextElement();
            if (object instanceof PhysicalDevice) {
                device = (PhysicalDevice) object;
                if (filter == null || filter.accept(device)) {
                    // A new DeviceID is built for each accepted child from its adapter, channel
                    // and device IDs, so the result holds no references to the drives themselves.
                    deviceID = new DeviceID(device.getAdapterID(), device.getChannelID(), device.getDeviceID());
                    devices.addElement(deviceID);
                }
            }
        }

        return devices;
    }

    /**
     * Returns the set of display properties for this RaidObject. The properties returned ultimately dictate
     * what will be displayed by the user interface for this RaidObject.
     * 
     * @return this RaidObject's property set object
     */
    public RaidObjectPropertySet getRaidObjectPropertySet() {
        RaidObjectPropertySet props = new RaidObjectPropertySet(getDisplayName(), "l_hsps.gif"); //$NON-NLS-1$
        RaidObjectPropertyGroup group = new RaidObjectPropertyGroup(getDisplayName());
        props.addGroup(group);
        props.setDisplayDataSetNames(getDisplayDataSetNames());

        // HeaderInfo
        Object[] rowItems = new Object[] { new ToolTipString("infoHotSparesNumber"), String.valueOf(getChildCount()) }; //$NON-NLS-1$
        // The only row is the child count; for example, three hot spares show "3".
        group.addElement(rowItems);

        return props;
    }

    /**
     * Returns the XML &gt;QName&lt; value used to describe this object for XML schema definition purposes.
     * 
     * @return the XML &gt;QName&lt; value for this object
     */
    protected String getXMLQName() {
        return "ac:hotSpareDrives";
    }

    /**
     * Returns the XML schema definition type attribute of the tag used for defining this class. This is known
     * as the type="namespace:typename" portion of an XML schema definition.
     * 
     * @return the schema definition type attribute for this class type
     */
    protected String getXMLQType() {
        return "o:HotSpareDrives";
    }

    /**
     * Returns the hash code for this Object, combining the RaidObject hash code with the adapter's hash code.
     * 
     * @return this Object's hash code
     */
    public int hashCode() {
        int result = 0;
        result ^= super.hashCode();
        // Example: a super hash of 7 with a null adapter gives 707. The multiply by 101 wraps
        // silently on overflow, as Java int arithmetic does.
        result = 101 * result + (getAdapter() == null ? 0 : getAdapter().hashCode());

        // An int cannot leave its range, so this only logs when the result equals
        // Integer.MIN_VALUE or Integer.MAX_VALUE exactly.
        if (result <= Integer.MIN_VALUE || result >= Integer.MAX_VALUE) {
            LOGGER.trace("int value overflow");
        }

        return result;
    }

    /**
     * Removes a RaidObject from the children objects.
     * 
     * @param object
     *            the RaidObject to delete
     * @return true if the object was successfully removed or false if it wasn't found
     */
    public boolean remove(RaidObject object) {
        if (object == null) {
            LOGGER.trace("object is null");
        }
        // Returns the inherited result, which is false when the object is not a child.
        return super.remove(object);

    }

    /**
     * Sets the parent adapter and optionally adds this HotSpareDrives object to the child list of the
     * parent.
     * 
     * @param parent
     *            the new parent for this object
     * @param addToParentLink
     *            if true, this object will also be added to the child collection of the parent.
     */
    public void setParent(Adapter parent, boolean addToParentLink) {
        if (parent == null) {
            LOGGER.trace("parent is null");
        }
        if (addToParentLink) {
            LOGGER.trace("addToParent is True");
        }
        // When addToParentLink is true the parent must be non-null. A null is only logged above,
        // and the parent field is set before the add call dereferences it.
        setParent(parent);
        if (addToParentLink) {
            parent.add(this);
        }
    }

}
