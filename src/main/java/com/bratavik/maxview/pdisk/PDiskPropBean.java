/*
 * Supplies SMART data and a SMART polling warning flag for whichever node is selected in the
 * enterprise tree. It finds that node through the "treeBean" backing bean again on every call, so
 * nothing is cached between requests. Data reads and drive updates go through the node's
 * PDiskHelper, or through a fresh helper with no drive when the node holds none. The warning flag
 * is instead computed from the node's raw drive object and its adapter each time it is read. A
 * refresh reloads configuration through the shared ServerCommunicator, either for the helper's
 * managed system or globally.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;
import com.ibm.sysmgt.raidmgr.mgtGUI.ManagedSystem;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;

import java.util.ArrayList;
import java.util.List;

public class PDiskPropBean {

    private List smartData = new ArrayList();
    private boolean renderSmartPollWarningMessage;
    private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Returns the helper of the selected tree node, or a helper without a drive.
     */
    private PDiskHelper getHelper() {
        // The selected node's data is read without a null check, so a tree with no selection makes
        // this throw.
        EnterPriseTreeBean tb = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        MaxViewNode mNode = (MaxViewNode) tb.getSelectedNode().getData();
        Object tmp = mNode.getHelper();
        if (tmp instanceof PDiskHelper) {
            return (PDiskHelper) tmp;
        } else {
            // This fallback helper is new on each call, so a drive set on it, as setHardDrive
            // does, is gone once that call returns.
            CcodeHardDrive hd = null;
            return new PDiskHelper(hd);
        }
    }

    public List getSmartData() {
        // The field is overwritten with the helper's current list on every read, so a value passed
        // to setSmartData is not returned here.
        smartData = getHelper().getSmartData();
        return smartData;
    }

    /**
     * The isRenderSmartPollWarningMessage method
     *
     * @return Returns the renderSmartPollWarningMessage.
     */
    public boolean isRenderSmartPollWarningMessage() {
        // Starts from false, so a selected node whose object is not a CcodeHardDrive always yields
        // false.
        renderSmartPollWarningMessage = false;
        EnterPriseTreeBean tb = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        MaxViewNode mNode = (MaxViewNode) tb.getSelectedNode().getData();
        Object tmp = mNode.getRaidObject();
        if (tmp instanceof CcodeHardDrive) {
            CcodeHardDrive drive = (CcodeHardDrive) tmp;
            // capability 257, poll setting 3, or poll setting 2 with drive state 130
            if ((((CcodeAdapter) drive.getAdapter()).supports(257)) &&
                ((((CcodeAdapter) drive.getAdapter()).getSmartPollSetting() == 3) ||
                 ((((CcodeAdapter) drive.getAdapter()).getSmartPollSetting() == 2) &&
                  (drive.getState() == 130))))
                renderSmartPollWarningMessage = true;
        }
        return renderSmartPollWarningMessage;
    }

    public void setHardDrive(CcodeHardDrive hd) {
        // A null drive is only traced; it is still passed on to the helper.
        if (hd == null)
            LOGGER.trace("drive is null");
        getHelper().setDrive(hd);
    }


    /**
     * The setRenderSmartPollWarningMessage method
     *
     * @param renderSmartPollWarningMessage The renderSmartPollWarningMessage to set.
     */
    public void setRenderSmartPollWarningMessage(boolean renderSmartPollWarningMessage) {
        if (this.renderSmartPollWarningMessage != renderSmartPollWarningMessage) {
            this.renderSmartPollWarningMessage = renderSmartPollWarningMessage;
        }
    }

    public void setSmartData(List smartData) {
        // A null argument leaves the field null rather than keeping the old list.
        this.smartData = null;
        if (smartData != null) {
            this.smartData = smartData;
        }
    }

    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }

    public void refreshSmartStatsData() {
        if(getHelper() != null){
            // A helper with a managed system gets a refresh for that system only; a false result
            // is traced and not retried.
            ManagedSystem managedSystem = getHelper().getManagedSystem();
            if (managedSystem != null) {
                if (!getCommunicator().systemRefreshConfiguration(managedSystem))
                    LOGGER.trace("Unable to refreshconfiguration from the list");
            } else
                getCommunicator().refreshConfiguration();
        }
    }
}
