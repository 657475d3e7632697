package com.ibm.sysmgt.raidmgr.dataproc.jni;

import com.ibm.sysmgt.storage.api.StorRet;

/**
 * The result of a controller (C-code) call: a StorRet whose return code 0 means success.
 */
public class CcodeRet extends StorRet {

    private static final long serialVersionUID = -3018746510734291865L;

    public CcodeRet(int returnCode) {
        super(returnCode);
    }

    /** Copy of the given result; null gives a successful one. */
    public CcodeRet(StorRet ret) {
        super(ret);
    }
}
