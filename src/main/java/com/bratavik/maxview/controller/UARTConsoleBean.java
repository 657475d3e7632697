package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.util.MaxviewUtil;

/**
 * This class is responsible for UART data of selected smartArray controller.
 */
public class UARTConsoleBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    private String uartLogValue;

    /**
     * This method retrieves the UART data through raid information server
     * communicator.
     * 
     */
    public String getUartLogValue() {
        EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");
        final Object raidObject = ((MaxViewNode) treeBean.getSelectedNode()
                .getData()).getRaidObject();
        // UART data is fetched only while the current tab's title matches the localized
        // "uartTabTitle", ignoring case. On any other tab, the empty-console message is stored
        // instead.
        if (treeBean.getCurrentTabName().equalsIgnoreCase(
                MaxviewUtil.getMsgNls().getString("uartTabTitle")) == true) {

            setUartLogValue(ServerCommunicator.getInstance().getUARTData(raidObject));
        } else {
            setUartLogValue(MaxviewUtil.getMsgNls().getString("uartConsoleEmptyMessage"));
        }
        return (uartLogValue);
    }

    /**
     * Sets the Uart log value to display in UI component.
     * 
     * @param uartLogValue
     *            the uartLogValue to set
     */
    public void setUartLogValue(String uartLogValue) {
        // A null value is only traced, and the field keeps its previous value. A null reply from
        // the server therefore leaves the last log on screen, or returns null if nothing was ever
        // set.
        if (uartLogValue == null) {
            LOGGER.trace("uartLogValue is null");
        } else {
            this.uartLogValue = uartLogValue;
        }
    }

}
