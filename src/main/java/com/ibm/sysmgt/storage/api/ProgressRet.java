package com.ibm.sysmgt.storage.api;

import com.ibm.sysmgt.raidmgr.agent.service.services.soap.XMLSourceIntf;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.util.Debuggable;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

/**
 * This bean is used to return progress and provide success and status information for a
 * specific operation.  The <code>StorRet</code> object associated with this class provides
 * the returned status.
 * <p/>
 */

public class ProgressRet implements Debuggable,XMLSourceIntf {
	 private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	 
    static final long serialVersionUID = 1877312029346153034L;
    /* The ret object that contains information about the action. */
    private StorRet sRet;
    /* The Progress object that contains the progess information. */
    private Progress progress;

    /**
     * Class constructor.
     */
	public ProgressRet() {
        sRet = null;
        progress = null;
    }

	/**
	 * Return progress information.
	 * @return progress
	 */
	public Progress getProgress() {
        Progress[] progressArray = {progress};
        // Returns the stored Progress reference itself, so changes made through it reach this
        // object.
        return progressArray[0];
    }

	/**
     * Method that should be used to return the StorRet object.
     * @return a copy of the StorRet object
     */
	public StorRet getRet() {
        // Returns a new StorRet built from sRet rather than sRet itself. A null sRet is passed to
        // that constructor as is.
        return new StorRet(sRet);
    }

	/**
	 * Set progress information.
	 * @param progressIN
	 */
	public void setProgress(Progress progressIN) {
        // A null argument clears the stored Progress, so the net effect is a plain assignment.
        progress = null;
        if (progressIN != null)
            progress = progressIN;
        return;
    }

	/**
	 * Set the StorRet object after an operation has completed.
	 * @param sRetIN
	 */
	public void setRet(StorRet sRetIN) {
        // As with setProgress, a null argument clears the stored StorRet.
        sRet = null;
        if (sRetIN != null) {
            sRet = sRetIN;         
        }
        return;
    }

	/**
     * Compose a string representation of the object.
     */
    @Override
    public String toDebugString() {
        StringBuffer buffer = new StringBuffer();
        String sep = System.getProperty("line.separator");
        buffer.append("ProgressRet").append(sep);
        // Null parts print as placeholder text instead of throwing.
        buffer.append(((sRet == null) ? "null StorRet"
                : sRet.toDebugString())).append(sep);
        buffer.append((progress == null) ? "null Progress"
                : progress.toDebugString());
        return buffer.toString().trim();
    }

    /**
	 * Get this structure's serialized data in String form.
	 * 
	 * @param header
	 *			whether the XML header should be added to the output or not.
	 * @param printNil
	 *			not used here.
	 * @return The bean's data in String form.
	 */
    public String toXML(boolean header, boolean printNil) {
    	StringBuffer out = new StringBuffer(128);
    	if (header) {
    		out.append("<?xml version=\"1.0\" ?>");
    	}
    	
    	out.append("<ac:progressRet xsi:type=\"o:ProgressRet\">");
    	
    	// Both sRet and progress must be set before this is called, since neither is checked for
    	// null here. Nested beans are written without a header and with printNil set to true.
    	out.append(sRet.toXML(false, true));
    	out.append(progress.toXML(false, true));
    	
    	out.append("</ac:progressRet>");
    	
    	return(out.toString());
    }
}
