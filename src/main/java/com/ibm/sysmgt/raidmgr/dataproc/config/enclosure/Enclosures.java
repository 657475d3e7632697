package com.ibm.sysmgt.raidmgr.dataproc.config.enclosure;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.EnclosureDevice;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Enclosures class represents a set of Enclosure objects associated with an adapter.
 */
public class Enclosures
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    Adapter adapter;
    Vector enclosures = new Vector();

    /**
     * A null adapter is only logged. The object then holds no enclosures and its adapter stays
     * null.
     */
    public Enclosures( Adapter adapterIN )
    {
        if (adapterIN == null)
        {
            LOGGER.info("adapterIN is null");
            return;
        }

        adapter = adapterIN;

        for (Enumeration e = adapter.enumerateEnclosurePeerGroups(); e.hasMoreElements();)
        {
            // Each peer group is a Vector of enclosure devices that together form one Enclosure.
            Vector enclosureDevices = (Vector) e.nextElement();

            if ( (enclosureDevices != null) && (enclosureDevices.size() != 0) )
            {
                EnclosureDevice firstEnclosureDevice = (EnclosureDevice) enclosureDevices.firstElement();

                // Groups that are null, empty, or whose first device lacks valid slot info are
                // skipped, since Enclosure sizes its slots from that device. An
                // IllegalArgumentException from the Enclosure constructor propagates out of here.
                if ( firstEnclosureDevice.hasValidSlotInfo() )
                {
                    if ( enclosures.add(new Enclosure(enclosureDevices)) )
                    {
                        LOGGER.trace("Added the element");
                    }
                }
            }
        }
    }

    /**
     * Gets all the enclosures on an adapter.
     * @return an enumeration of all enclosures on an adapter
     */
    public Enumeration enumerateEnclosures()
    {
        return enclosures.elements();
    }

    /**
     * Gets the number of enclosures on an adapter.
     * @return the number of enclosures on an adapter
     */
    public int getEnclosureCount()
    {
        return enclosures.size();
    }
}
