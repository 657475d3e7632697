package com.bratavik.maxview.maxcache;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeArray;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the enabled state and the disabled-reason text for the maxCache ribbon actions. The fields
 * are volatile so that a value written by one thread is seen by threads that read it.
 */
public class MaxCacheRibbonBean
{

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Links start disabled and reasons start empty. A disabled link with an empty reason is
     * re-enabled in setPropertiesRibbonIconDisabledReason.
     */
    private volatile boolean disableSetMaxCacheLink = true;

    private volatile boolean disableLocateMaxCacheLink = true;

    private volatile String setPropertiesMaxCacheDisabledReason = "";

    private volatile String createMaxCacheDisabledReason = "";

    private volatile String disableMaxCacheDisabledReason = "";

    private volatile String locateMaxCacheDisabledReason = "";

    private volatile String deleteMaxCacheDisabledReason = "";

    private volatile String forceOnlineMaxCacheDisabledReason = "";

    /**
     * Gives the largest ready SSD drive count among the controller's interface types. When the
     * maxCache has to be secure, only SED drives are counted.
     *
     * @param raidObject the controller or logical drive
     * @return the largest ready drive count, or 0 when there is no controller
     */
    private int getMaximumReadyDriveCount(final RaidObject raidObject)
    {
        // A null object is only traced. Both instanceof checks then fail, so the method returns 0.
        if (raidObject == null)
        {
            LOGGER.trace("RaidObject is null");
        }

        final RaidObject[] raidObjects = { raidObject };

        int maximunReadyDriveCount = 0;
        CcodeAdapter adapter = null;
        CcodeLogicalDrive logicalDrive = null;

        // The adapter comes either from the object itself or from the logical drive's adapter. Any
        // other type leaves adapter null and gives 0.
        if (raidObjects[0] instanceof CcodeAdapter)
        {
            adapter = (CcodeAdapter) raidObjects[0];
        }
        else if (raidObjects[0] instanceof CcodeLogicalDrive)
        {
            logicalDrive = (CcodeLogicalDrive) raidObjects[0];
            adapter = (CcodeAdapter) logicalDrive.getAdapter();
        }

        if (adapter != null)
        {
            boolean isSecureMaxCache = false;
            // The cache must be secure when the controller uses SED encryption and either every
            // array is SED encrypted or this logical drive is. With 3 arrays and 3 SED-encrypted
            // arrays it is secure. With no arrays, 0 == 0 also makes it secure.
            if (adapter.isControllerSEDEncryption() && (adapter.getSEDEncryptedArrayCount() == adapter.getArrayCount() || (logicalDrive != null && logicalDrive.isSedBasedEncryptedLogicalDevice())))
            {
                isSecureMaxCache = true;
            }

            final ConcurrentHashMap<String, List<CcodeHardDrive>> completeReadyDriveList = adapter.getCompleteReadyDriveMap();
            for (final Map.Entry<String, List<CcodeHardDrive>> entry : completeReadyDriveList.entrySet())
            {
                final String interfaceType = entry.getKey();
                // Only SSD interface types count. When secure, the type must also match SED.
                if ((MaxviewUtil.containsIgnoreCase("SSD", interfaceType) && (!isSecureMaxCache || MaxviewUtil.containsIgnoreCase("SED", interfaceType))))
                {
                    final List<CcodeHardDrive> readyDriveList = entry.getValue();

                    final int readyDriveCount = readyDriveList.size();

                    // Counts are not added up across types; the single largest list wins. Ready
                    // lists of 4 and 2 give 4, not 6.
                    if (readyDriveCount > maximunReadyDriveCount)
                    {
                        maximunReadyDriveCount = readyDriveCount;
                    }
                }
            }
        }

        return maximunReadyDriveCount;
    }

    public void setDisableLocateMaxCacheLink(final boolean disableLocateMC)
    {
        if (disableLocateMaxCacheLink != disableLocateMC)
        {
            disableLocateMaxCacheLink = disableLocateMC;
        }
    }

    /**
     * A null argument stores null. Any other value replaces the previous reason.
     */
    public void setDisableMaxCacheDisabledReason(final String disableMaxCacheDisabledReason)
    {
        this.disableMaxCacheDisabledReason = null;
        if (disableMaxCacheDisabledReason != null)
        {
            this.disableMaxCacheDisabledReason = disableMaxCacheDisabledReason;
        }
    }

    public void setDisableSetMaxCacheLink(final boolean disableMaxCacheLink)
    {
        if (disableSetMaxCacheLink != disableMaxCacheLink)
        {
            disableSetMaxCacheLink = disableMaxCacheLink;
        }
    }

    public void setForceOnlineMaxCacheDisabledReason(final String forceOnlineMaxCacheDisabledReason)
    {
        this.forceOnlineMaxCacheDisabledReason = null;
        if (forceOnlineMaxCacheDisabledReason != null)
        {
            this.forceOnlineMaxCacheDisabledReason = forceOnlineMaxCacheDisabledReason;
        }
    }

    public void setLocateMaxCacheDisabledReason(final String locateMaxCacheDisabledReason)
    {
        this.locateMaxCacheDisabledReason = null;
        if (locateMaxCacheDisabledReason != null)
        {
            this.locateMaxCacheDisabledReason = locateMaxCacheDisabledReason;
        }
    }

    /**
     * Works out why Set Properties is disabled for a logical drive or an array. The reason is
     * reset to empty first so a stale reason never carries over. Checks run in priority order:
     * abnormal volume state, locked controller, then the cache drive's own state.
     */
    private void setPropertiesRibbonIconDisabledReason(final Object raidObject)
    {
        if (raidObject == null)
        {
            LOGGER.trace("raidObject is null");
        }

        final Object[] raidObjects = { raidObject };
        setPropertiesMaxCacheDisabledReason = "";

        try
        {

            if (raidObjects[0] instanceof CcodeLogicalDrive)
            {
                final CcodeLogicalDrive ccodeLogicalDrive = (CcodeLogicalDrive) raidObjects[0];
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeLogicalDrive.getAdapter();
                // When the adapter does not support 203, no reason is set for a logical drive.
                if (ccodeAdapter.supports(203))
                {
                    if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState())
                    {
                        setDisableSetMaxCacheLink(true);
                        if (ccodeAdapter.isDirtyCacheFlushFailures())
                        {
                            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                        }
                        else
                        {
                            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                        }
                    }
                    else if (ccodeAdapter.isEncryptionControllerLocked())
                    {
                        setDisableSetMaxCacheLink(true);
                        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconSetPropertiesControllerLockedDisabledReason");
                    }
                    else if (ccodeLogicalDrive.getDriveType().equalsIgnoreCase("Cache"))
                    {
                        if (!ccodeLogicalDrive.getMaxCacheState().equalsIgnoreCase("Good"))
                        {
                            setDisableSetMaxCacheLink(true);
                            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason5");
                        }
                        else if (ccodeLogicalDrive.getSmartArrayLDStatus().equalsIgnoreCase("Data Locked"))
                        {
                            setDisableSetMaxCacheLink(true);
                            setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason18");
                        }
                    }
                    else
                    {
                        setDisableSetMaxCacheLink(true);
                        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheRibbonIconCommonDisabledReason0");
                    }
                }
            }
            else if (raidObjects[0] instanceof CcodeArray)
            {
                final CcodeArray ccodeArray = (CcodeArray) raidObjects[0];
                final CcodeAdapter ccodeAdapter = (CcodeAdapter) ccodeArray.getAdapter();
                if (ccodeAdapter.isContainsLogicalDeviceInAbnormalState())
                {
                    setDisableSetMaxCacheLink(true);
                    if (ccodeAdapter.isDirtyCacheFlushFailures())
                    {
                        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("commonAbnormalVolumeStateAndFailedToFlushDirtyCacheDisabledReason");
                    }
                    else
                    {
                        setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("ribbonIconAbnormalLogicalDisabledReason");
                    }
                }
                else if (ccodeAdapter.isControllerSEDEncryption() && !ccodeArray.getStatus().equalsIgnoreCase("Has Logical Drive with Foreign SED"))
                {
                    setDisableSetMaxCacheLink(true);
                    setPropertiesMaxCacheDisabledReason = MaxviewUtil.getMsgNls().getString("maxCacheArraySEDMaxCacheSetPropertiesNotForeignDisabledReason");
                }
            }
        }
        catch (final MissingResourceException | ClassCastException e)
        {
            LOGGER.error("Exception occurred while assigning the disabled reason for maxCache's set properties ribbon icon: ", e);
        }
        finally
        {
            // This runs after every path, including an exception. Since the reason was emptied on
            // entry, any path that sets no reason ends with the link enabled, even if an earlier
            // call had disabled it.
            if (disableSetMaxCacheLink && setPropertiesMaxCacheDisabledReason.isEmpty())
            {
                // A disabled link without a reason is enabled again.
                setDisableSetMaxCacheLink(false);
                LOGGER.debug("Message for developers: Add " + "set properties maxCache ribbon icon disabled reason");
            }
        }
    }

    public void setSetPropertiesMaxCacheDisabledReason(final String setPropertiesMaxCacheDisabledReason)
    {
        this.setPropertiesMaxCacheDisabledReason = null;
        if (setPropertiesMaxCacheDisabledReason != null)
        {
            this.setPropertiesMaxCacheDisabledReason = setPropertiesMaxCacheDisabledReason;
        }
    }

    /**
     * For a controller only Create is disabled. For any other object, Create, Set Properties,
     * Delete and Force Online are disabled with the same reason, and the Disable reason is also
     * set. Locate is not touched.
     */
    private void waitingOnControllerPasswordReason(final RaidObject raidObject, final String controllerSEDEncryptionStatus)
    {
        if (raidObject == null)
        {
            LOGGER.trace("raidObject is null");
        }

        final RaidObject[] raidObjects = { raidObject };
        try
        {
            // The reason is looked up before any flag changes, so a failed lookup leaves every
            // link and reason as it was.
            final String disabledReason = MaxviewUtil.getSEDWaitingOnPasswordDisabledReason(controllerSEDEncryptionStatus);
            if (raidObjects[0] instanceof CcodeAdapter)
            {
                setDisableCreateMaxCacheLink(true);
                createMaxCacheDisabledReason = disabledReason;
            }
            else
            {
                setDisableCreateMaxCacheLink(true);
                setDisableSetMaxCacheLink(true);
                setDisableDeleteMaxCacheLink(true);
                setDisableForceOnLineMaxCacheLink(true);
                setPropertiesMaxCacheDisabledReason = disabledReason;
                createMaxCacheDisabledReason = disabledReason;
                disableMaxCacheDisabledReason = disabledReason;
                deleteMaxCacheDisabledReason = disabledReason;
                forceOnlineMaxCacheDisabledReason = disabledReason;
            }
        }
        catch (final MissingResourceException | ClassCastException e)
        {
            LOGGER.error("Exception occurred while assigning the disabled reason for maxCache ribbon icon when user is non admin: ", e);
        }
    }

}
