package com.ibm.sysmgt.raidmgr.cimadapter.model;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Per-client model holding a map from job keys to values, the keys of running jobs, and the host
 * name, address and operating system last set for the client.
 */
public final class DataModel
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private String clientID;

    private volatile boolean progressRunning;

    private HashMap<String, String> jobKeyMap;

    private volatile String hostName = "localhost";

    private volatile String hostAddress = JCRMUtil.getLocalIpAddress();

    private volatile String operatingSystem;

    private volatile List<String> runningJobKeys = new ArrayList<>();

    private DataModel(String clientID)
    {
        this.progressRunning = false;
        // A null clientID is stored as null; create() only traces it and does not reject it.
        this.clientID = null;

        if(clientID != null)
        {
            this.clientID = clientID;
        }
        this.jobKeyMap = new HashMap<String, String>();
    }

    /**
     * This method creates a new storage manager provider data model.
     *
     * @param clientID the ID for this client
     */
    public static DataModel create(String clientID)
    {
        if (clientID == null)
        {
            LOGGER.trace("clientID is null");
        }

        // Perform the creation of a DataModel...
        return new DataModel(clientID);
    }

    /**
     * This method adds a key, value pair to the JobKeyMap if the key is not present yet.
     */
    public void addJobKeyPair(String key, String val)
    {
        if (key == null)
        {
            LOGGER.trace("key is null");
        }

        if (val == null)
        {
            LOGGER.trace("val is null");
        }

        // The first value stored for a key wins; adding the same key again leaves the earlier
        // value in place.
        if(this.jobKeyMap.containsKey(key)==false)
        {
            this.jobKeyMap.put(key, val);
        }
    }

    /**
     * This method clears all entries out of the JobMap
     */
    public void clear()
    {
        // Empties both the job key map and the running job keys list.
        this.jobKeyMap.clear();
        this.runningJobKeys.clear();
    }

    public void clearRunningJobKeys()
    {
    	this.runningJobKeys.clear();
    }

    /**
     * This method returns the clientID.
     *
     * @return the ID for this client
     */
    public String getClientID()
    {
        return this.clientID;
    }

    public String getHostAddress()
    {
        return this.hostAddress;
    }

    public String getHostName()
    {
        // A dotted name that is not an IPv4 literal is cut to its first label, so "host.domain"
        // becomes "host". The short form is written back to the field, so later calls return it
        // too.
        if (JCRMNet.isValidIPV4Address(this.hostName) == false && this.hostName.contains(".") == true)
        {
            String[] hostNameWithDomain = this.hostName.split("\\.");

            this.hostName = hostNameWithDomain[0];
        }

        return this.hostName;
    }

    /**
     * This method returns a value associated with the key.
     *
     * @param key the key for the value
     */
    public String getJobKeyPair(String key)
    {
        if (key == null)
        {
            LOGGER.trace("key is null");
        }

        return this.jobKeyMap.get(key);
    }

    /**
     * Reverse lookup that returns the first key whose value equals devKey, or null if there is
     * none.
     */
    public String getJobObjectPath(String devKey)
    {
        if (devKey == null)
        {
            LOGGER.trace("devKey is null");
        }

        //go through the job key pairs
        Iterator it = this.jobKeyMap.values().iterator();
        // This relies on values() and keySet() of the same unmodified map iterating in step, so
        // the n-th value pairs with the n-th key.
        Iterator keyIterator = this.jobKeyMap.keySet().iterator();

        while (keyIterator.hasNext() && it.hasNext())
        {
            //if the value is the devKey we're looking for
            //get the key which is the instance id
            if (Objects.equals(it.next(), devKey))
            {
                return keyIterator.next().toString();
            }
            else
            {
                // Advance the key iterator as well so the two iterators stay aligned.
                keyIterator.next();
            }
        }
        return null;
    }

    public String getOperatingSystem()
    {
        return this.operatingSystem;
    }

    public List<String> getRunningJobKeys()
    {
    	// Returns the live list rather than a snapshot, so changes made by the caller show up in
    	// this model.
    	final List<String> runningJobKeysArray[] = new List[1];

        runningJobKeysArray[0] = this.runningJobKeys;
        return runningJobKeysArray[0];
    }

    public boolean isProgressRunning()
    {
        return this.progressRunning;
    }

    /**
     * This method removes key, value pair from the JobKeyMap
     *
     * @param key the key to entry being removed
     */

    public void removeJobKeyPair(String key)
    {
        if (this.jobKeyMap.containsKey(key) == true)
        {
            this.jobKeyMap.remove(key);
        }
    }

    /**
     * This method removes every key, value pair with the given value from the JobKeyMap
     *
     * @param keyValue the value of the entries being removed
     */

    public void removeJobKeyPairUsingValue(String keyValue)
    {
        // Removes every entry holding keyValue, not just the first, and does nothing when no entry
        // has it.
        if (this.jobKeyMap.containsValue(keyValue) == true)
        {
            String value = null;

            Iterator<Map.Entry<String, String>> iter = this.jobKeyMap.entrySet().iterator();

            while (iter.hasNext())
            {
                Map.Entry<String, String> entry = iter.next();

                value = entry.getValue();

                if(Objects.equals(value, keyValue))
                {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the entry set.
                    iter.remove();
                }
            }
        }
    }

    public void setHostAddress(String hostAddress)
    {
        this.hostAddress = null;

        if(hostAddress != null)
        {
            this.hostAddress = hostAddress;
        }
    }

    public void setHostName(String hostName)
    {
        // A null argument leaves the field null.
        this.hostName = null;

        if(hostName != null)
        {
            this.hostName = hostName;
        }
    }

    public void setOperatingSystem(String operatingSystem)
    {
        this.operatingSystem = null;

        if(operatingSystem != null)
        {
            this.operatingSystem = operatingSystem;
        }
    }

    public void setProgressRunning(boolean progressRunning)
    {
        if(this.progressRunning != progressRunning)
        {
            this.progressRunning = progressRunning;
        }
    }
}
