package com.bratavik.maxview.controller.createvd;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.wizard.WizBackingBean;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for rendering wizard for create Virtual Device
 * operation.
 */
public class ConfigureGuidedModeBean extends WizBackingBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private volatile String raidLevelText;

    private volatile String noOfVDs;

    private volatile String capacityForVDs;

    private List<String> capacityOptions;

    private volatile boolean hotSpare;

    @Override
    public void customNext() {
        // initialize necessary fields
        setVisited(true);
        setChanged(true);

        // Initialize the capacity options
        capacityOptions = new ArrayList<String>();
        // The capacity list is rebuilt with these two fixed labels on every customNext call. This
        // replaces anything passed to setCapacityOptions earlier.
        if (capacityOptions.add("67.5 GB")) {
            LOGGER.trace("Added the element");
        }
        if (capacityOptions.add("134.1 GB")) {
            LOGGER.trace("Added the element");
        }

        // getting data from the previous bean
        SelectRaidLevelBean selectRaidLevelBean = (SelectRaidLevelBean) BackingBean
                .getBackingBean("selectRaidLevelBean");
        // Without the previous step's bean, the method returns early and raidLevelText keeps
        // whatever value it had before.
        if (selectRaidLevelBean == null) {
            LOGGER.debug("BackingBean.getBackingBean('selectRaidLevelBean') returns null value");
            return;
        }
        // This assumes getSelectedLevel() is non-null; otherwise a NullPointerException is thrown
        // here.
        setRaidLevelText("The Selected Raid Level for Creation is "
                + selectRaidLevelBean.getSelectedLevel().getType());
    }

    /**
     * @return the capacityForVDs
     */
    public String getCapacityForVDs() {
        return capacityForVDs;
    }

    /**
     * @return the capacityOptions
     */

    public List<String> getCapacityOptions() {
        // This returns the stored list itself, not a copy, so callers' changes affect this bean.
        // The result is null until customNext or setCapacityOptions has run.
        @SuppressWarnings("unchecked")
        final List<String> returnVal[] = new List[1];
        try {
            returnVal[0] = capacityOptions;
        } finally {
            return (returnVal[0]);
        }
    }

    /**
     * @return the noOfVDs
     */
    public String getNoOfVDs() {
        return noOfVDs;
    }

    /**
     * @return the raidLevelText
     */
    public String getRaidLevelText() {
        return raidLevelText;
    }

    /**
     * @return the hotSpare
     */
    public boolean isHotSpare() {
        return hotSpare;
    }

    /**
     * @param capacityForVDs
     *            the capacityForVDs to set
     */
    public void setCapacityForVDs(String capacityForVDs) {
        // The net effect is a plain assignment: passing null clears the field.
        this.capacityForVDs = null;
        if (capacityForVDs != null) {
            this.capacityForVDs = capacityForVDs;
        }
    }

    /**
     * @param capacityOptions
     *            the capacityOptions to set
     */
    public void setCapacityOptions(List<String> capacityOptions) {
        this.capacityOptions = null;
        if (capacityOptions != null) {
            this.capacityOptions = capacityOptions;
        }
    }

    /**
     * @param hotSpare
     *            the hotSpare to set
     */
    public void setHotSpare(boolean hotSpare) {

        // The field ends up equal to the argument either way; the comparison only skips the
        // volatile write when the value is unchanged.
        if (this.hotSpare != hotSpare) {
            this.hotSpare = hotSpare;
        }
    }

    /**
     * @param noOfVDs
     *            the noOfVDs to set
     */
    public void setNoOfVDs(String noOfVDs) {
        this.noOfVDs = null;
        if (noOfVDs != null) {
            this.noOfVDs = noOfVDs;
        }
    }

    /**
     * @param raidLevelText
     *            the raidLevelText to set
     */
    public void setRaidLevelText(String raidLevelText) {
        this.raidLevelText = null;
        if (raidLevelText != null) {
            this.raidLevelText = raidLevelText;
        }
    }

}
