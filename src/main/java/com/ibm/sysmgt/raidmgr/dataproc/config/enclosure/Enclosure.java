package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ChannelBase;
import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.dataproc.config.HardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.util.DeviceID;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.Enumeration;
import java.util.Map;
import java.util.Vector;

/**
 * Enclosure class represents the enclosure on hardware.
 * An enclosure is a physical box that may contain disk drives and controllers.
 */
public class Enclosure extends RaidObject
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    /**
     * Static, so one lock is shared by every instance. It guards emptyIDSequence; the constructor
     * holds it and reenters it through getEmptyHardDrive.
     */
    private static final Object LOCK = new Object();

    public static final int TOP                    = 1;
    public static final int BOTTOM                 = 2;

    public static final int VERTICAL               = 1;
    public static final int HORIZONTAL             = 2;

    public static final int LEFT                   = 1;
    public static final int BOTTOM_LEFT            = 2;
    public static final int TOP_LEFT               = 3;

    public static final int RIGHT                  = 4;
    public static final int BOTTOM_RIGHT           = 5;
    public static final int TOP_RIGHT              = 6;

    /**
     * Device IDs for placeholder drives that fill empty slots. The sequence starts at 1000, is
     * shared by all enclosures and is never reset, so each placeholder gets a distinct ID.
     */
    private static int emptyIDSequence = 1000;

    private Vector controllers = new Vector();
    private Vector hardDrives = new Vector();
    private Vector enclosureDevices;
    private EnclosureDevice firstEnclosureDevice;

    /**
     * The vector must be non-null, non-empty and hold only EnclosureDevice objects, or
     * IllegalArgumentException is thrown. It is stored as given. Its first element supplies the
     * slot count and most reported attributes.
     */
    public Enclosure ( Vector enclosureDevicesIN )
    {
        synchronized(LOCK)
        {            
            enclosureDevices = null;

            if (enclosureDevicesIN != null)
            {
                enclosureDevices = enclosureDevicesIN;
            }

            // Must run before firstElement, so a null or empty vector fails with
            // IllegalArgumentException rather than a NullPointerException or
            // NoSuchElementException.
            validateInput();

            firstEnclosureDevice = (EnclosureDevice) enclosureDevices.firstElement();

            // add enclosure specific objects
            buildEnclosure();
        }
    }

    @Override
    @SuppressWarnings("FinalizeNoSuper")
    protected final void finalize()
    {
    }

    /**
     * Merges the drive maps of all devices into one list of slotCount positions, using the first
     * device's slot count for every device. Each device is read from its own first slot. For
     * example, slotCount 4 and firstSlot 8 read keys 8..11 into positions 0..3. A later device's
     * drive overwrites an earlier one at the same position.
     */
    private void buildEnclosure()
    {
        int slotCount = firstEnclosureDevice.getSlotCount();

        HardDrive [] hardDrivesArray = new HardDrive [slotCount];

        for (Enumeration e = enclosureDevices.elements(); e.hasMoreElements();)
        {
            EnclosureDevice enclosureDevice = (EnclosureDevice) e.nextElement();

            Map map = enclosureDevice.getDriveMap();

            int slot = enclosureDevice.getFirstSlot();

            for (int i = 0; i < slotCount; i++)
            {
                // Map keys are absolute slot numbers, while i is the position relative to this
                // device's first slot.
                HardDrive drive = (HardDrive) map.get ( new Integer(slot) );

                if (drive != null)
                {
                    hardDrivesArray [i] = drive;
                }

                slot++;
            }
        }

        // After this loop every position holds a drive, so getHardDriveCount equals the first
        // device's slot count.
        for (int i = 0; i < hardDrivesArray.length; i++)
        {
            if (hardDrivesArray [i] == null)
            {
                // empty array element represents empty slot
                hardDrivesArray [i] = getEmptyHardDrive();
            }

            if ( hardDrives.add(hardDrivesArray [i]) )
            {
                LOGGER.trace("Added the element");
            }
        }

        // Runs only after the list is complete, because it reorders hardDrives itself.
        firstEnclosureDevice.reorderHardDrivesForDisplay(hardDrives);
    }

    /**
     * Compares this object with the specified object for order.
     * Returns a negative integer, zero, or a positive integer as this object
     * is less than, equal to, or greater than the specified object.
     * @exception ClassCastException
     *          if the specified object's type prevents it
     *          from being compared to this Object.
     */
    @Override
    public int compareTo(Object object)
        throws ClassCastException
    {
        // A null argument throws NullPointerException and a non-Enclosure throws
        // ClassCastException. Otherwise the order is that of the two first enclosure devices.
        if (object == null)
        {
            LOGGER.info("object is null");
            throw new NullPointerException("object is null");
        }

        Enclosure enclosure;

        if (object instanceof Enclosure)
        {
            enclosure = (Enclosure) object;
        }
        else
        {
            throw new ClassCastException("Object of type " + object.getClass().getName() +
                " may not be compared to " + getClass().getName());
        }

        return getEnclosureDevice().compareTo( enclosure.getEnclosureDevice() );
    }

    /**
     * Gets all controllers in the enclosure.
     * @return an enumeration of all controllers in the enclosure
     */
    public Enumeration enumerateControllers()
    {
        return controllers.elements();
    }

    /**
     * Gets all of the hard drives in the enclosure.
     * @return an enumeration of all hard drives in the enclosure
     */
    public Enumeration enumerateHardDrives()
    {
        return hardDrives.elements();
    }

    /**
     * Gets the adapter ID of this enclosure.
     * @return the adapter ID of this enclosure
     */
    public int getAdapterID()
    {
        return firstEnclosureDevice.getAdapterID();
    }

    /**
     * Gets the channel of the device.
     * @return the channel of the device
     */
    public ChannelBase getChannel()
    {
        return firstEnclosureDevice.getChannel();
    }

    /**
     * Gets the channel ID of this enclosure.
     * @return the channel ID of this enclosure
     */
    public int getChannelID()
    {
        return firstEnclosureDevice.getChannelID();
    }

    /**
     * Gets the number of controllers in the enclosure.
     * @return the number of controllers in the enclosure
     */
    public int getControllerCount()
    {
        return controllers.size();
    }

    /**
     * Gets the location of the enclosure's controller.
     * @return the location of the enclosure's controller
     */
    public int getControllerLocation()
    {
        return firstEnclosureDevice.getControllerLocation();
    }

    /**
     * Gets the device ID of this enclosure.
     * @return the device ID of this enclosure
     */
    public int getDeviceID()
    {
        return firstEnclosureDevice.getDeviceID();
    }

    /**
     * Returns the display data set names for this enclosure.
     */
    @Override
    public String [] getDisplayDataSetNames()
    {
        return firstEnclosureDevice.getDisplayDataSetNames();
    }

    /**
     * Returns the tooltip display names for this enclosure.
     */
    @Override
    public String [] getDisplayDataSetToolTips()
    {
        return firstEnclosureDevice.getDisplayDataSetToolTips();
    }

    /**
     * Returns the name of the gif file to display.
     */
    @Override
    public String getDisplayIconFilename()
    {
        return "config/s_enclosure.gif";
    }

    /**
     * Returns the name of this raid object to display.
     */
    @Override
    public String getDisplayName()
    {
        // A negative enclosure ID leaves the enclosure ID out of the name, so only the model is
        // shown.
        if (firstEnclosureDevice.getEnclosureID() >= 0)
        {
            Object [] args = {new Integer( firstEnclosureDevice.getEnclosureID() )};
            return firstEnclosureDevice.getModel() + " - " + JCRMUtil.nls("enclosureID", args);
        }
        else
        {
            return firstEnclosureDevice.getModel();
        }
    }

    /**
     * Builds a placeholder drive for an empty slot: zero size, the first device's adapter and
     * channel, and the next sequence ID. The lock keeps IDs unique when enclosures are built on
     * different threads.
     */
    private HardDrive getEmptyHardDrive()
    {
        synchronized(LOCK)
        {
            HardDrive hardDrive = new HardDrive(firstEnclosureDevice.getAdapter(),
                    firstEnclosureDevice.getChannel(), emptyIDSequence, 0L, 0, null, null, null,
                    null, false, 0, false, false, null);
            // Throws ArithmeticException on int overflow, so the sequence cannot wrap to negative
            // or repeated IDs.
            emptyIDSequence = Math.addExact(emptyIDSequence, 1);
            return hardDrive;

        }
    }

    /**
     * Gets the base enclosure device object for this enclosure.
     * @return the base enclosure device object for this enclosure
     */
    public EnclosureDevice getEnclosureDevice()
    {
        EnclosureDevice [] firstEnclosureDevices = {firstEnclosureDevice};
        return firstEnclosureDevices [0];
    }

    /**
     * Gets an enclosure device object for the array at the passed in index.
     * These objects are stored in a Vector maintained by this object.
     * @param index the index into the vector to grab the EnclosureDevice object from
     * @return an enclosure device object for the enclosure
     */
    public EnclosureDevice getEnclosureDevice(int index)
    {
        // A negative index is only logged. elementAt then throws ArrayIndexOutOfBoundsException
        // for it and for any index at or past the device count.
        if (index < 0)
        {
            LOGGER.trace("index is negative");
        }

        return (EnclosureDevice) enclosureDevices.elementAt(index);
    }

    /**
     * Gets the size of the enclosureDevices Vector for this enclosure.
     * @return the number of enclosure devices in the enclosure
     */
    public int getEnclosureDeviceCount()
    {
        return enclosureDevices.size();
    }

    /**
     * Gets the number of hard drives in the enclosure.
     * @return the number of hard drives in the enclosure
     */
    public int getHardDriveCount()
    {
        return hardDrives.size();
    }

    /**
     * Gets the orientation of the hard drive stacks in the enclosure.
     * @return the orientation of the hard drive stacks in the enclosure
     */
    public int getHardDriveOrientation()
    {
        return firstEnclosureDevice.getHardDriveOrientation();
    }

    /**
     * Gets the number of hard drives allowed in a row (top or bottom) in the enclosure.
     * @return the number of hard drives allowed in a row (top or bottom) in the enclosure
     */
    public int getHardDriveStackSize()
    {
        return firstEnclosureDevice.getHardDriveStackSize();
    }

    /**
     * Gets the maximum number of controllers supported in this enclosure.
     * @return the maximum number of controllers supported in this enclosure
     */
    public int getMaximumControllersSupported()
    {
        return firstEnclosureDevice.getMaximumControllersSupported();
    }

    @Override
    public RaidObjectPropertySet getRaidObjectPropertySet()
    {
        return firstEnclosureDevice.getRaidObjectPropertySet();
    }

    /**
     * Checks the visible flag for this enclosure.
     * @return true if this enclosure is set for display
     */
    public boolean isEnclosureDeviceDisplayed()
    {
        return firstEnclosureDevice.isEnclosureDeviceDisplayed();
    }

    /**
     * Gets a deviceID for this enclosure.
     */
    public DeviceID toDeviceID()
    {
        return new DeviceID( getAdapterID(), getChannelID(), getDeviceID() );
    }

    /**
     * Describe the enclosure.
     */
    @Override
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(256);

        buffer.append("Enclosure");
        buffer.append(":controllers = " + controllers);
        buffer.append(":hardDrives = " + hardDrives);
        buffer.append(":controller location = " + getControllerLocation());
        buffer.append(":max controllers supported = " + getMaximumControllersSupported());
        buffer.append(":hard drive orientation = " + getHardDriveOrientation());
        buffer.append(":hard drive stack size = " + getHardDriveStackSize());

        return buffer.toString();
    }

    private void validateInput()
    {
        if ( (enclosureDevices == null) || (enclosureDevices.size() == 0) )
        {
            throw new IllegalArgumentException("Attempt to build an enclosure with no enclosure Devices.");
        }

        for (Enumeration enumeration = enclosureDevices.elements();
            enumeration.hasMoreElements();)
        {
            Object configurationObject = enumeration.nextElement();

            // Rejects the whole vector if any one element is not an EnclosureDevice.
            if ( (configurationObject instanceof EnclosureDevice) == false)
            {
                throw new IllegalArgumentException("Attempt to build an enclosure with no enclosure Devices.");
            }
        }
    }
}
