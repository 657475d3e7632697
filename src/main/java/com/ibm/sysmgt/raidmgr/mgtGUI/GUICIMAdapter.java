package com.ibm.sysmgt.raidmgr.mgtGUI;

import com.ibm.sysmgt.raidmgr.common.MaxviewException;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.event.GUIEventListener;

/**
 * Login to a host over CIM (WBEM), the fallback for systems that do not answer over Redfish. This
 * build carries no CIM client, so such a login fails with a message naming the host.
 */
public final class GUICIMAdapter {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private GUICIMAdapter() {
    }

    public static StorRet doLogin(LoginInfo loginInfo, GUIEventListener listener, boolean auto) throws MaxviewException {
        String host = loginInfo == null ? null : loginInfo.getHostname();
        LOGGER.error("CIM login to " + host + " requested, but no CIM client is available");
        throw new MaxviewException("Unable to log in to " + host + ": CIM management is not available, use the Redfish protocol");
    }
}
