package com.ibm.sysmgt.storage.api;

import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import java.io.Serializable;

/**
 * Result of one storage operation: the return code (0 success, negative a failure kind), the
 * controller API return code, the operation's name, the failure codes of the single devices
 * ("12,7") and a lookup string (a failure text, or the data an operation returns).
 */
public class StorRet implements Serializable {

	private static final long serialVersionUID = 6151935741365521317L;

	public int iReturnCode;

	public String failureReturnCodes;

	private int iAPIReturnCode;

	private String lookupString;

	private String operationName;

	public StorRet() {
		this(0);
	}

	public StorRet(int returnCode) {
		this.iReturnCode = returnCode;
		this.iAPIReturnCode = returnCode;
	}

	/** Copy of the given result; null gives a successful one. */
	public StorRet(StorRet other) {
		this(0);
		if (other != null) {
			this.iReturnCode = other.iReturnCode;
			this.iAPIReturnCode = other.iAPIReturnCode;
			this.failureReturnCodes = other.failureReturnCodes;
			this.lookupString = other.lookupString;
			this.operationName = other.operationName;
		}
	}

	public boolean isSuccessful() {
		return iReturnCode == 0;
	}

	/** Sets the return code and the API return code and drops the lookup string. */
	public void SetValues(int returnCode) {
		this.iReturnCode = returnCode;
		this.iAPIReturnCode = returnCode;
		this.lookupString = null;
	}

	public int getiReturnCode() {
		return iReturnCode;
	}

	public void setiReturnCode(int returnCode) {
		this.iReturnCode = returnCode;
	}

	public int getiAPIReturnCode() {
		return iAPIReturnCode;
	}

	public void setiAPIReturnCode(int apiReturnCode) {
		this.iAPIReturnCode = apiReturnCode;
	}

	public String getFailureReturnCodes() {
		return failureReturnCodes;
	}

	public void setFailureReturnCodes(String failureReturnCodes) {
		this.failureReturnCodes = failureReturnCodes;
	}

	public boolean hasLookupString() {
		return lookupString != null && !lookupString.isEmpty();
	}

	public String getLookupString() {
		return lookupString;
	}

	public void setLookupString(String lookupString) {
		this.lookupString = lookupString;
	}

	public String getOperationName() {
		return operationName;
	}

	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	/**
	 * @return the failure text that came with a failed result, else the message of the API return
	 *         code (bundle key ccodeApi&lt;code&gt;)
	 */
	public String getCcodeReturnCodeString() {
		if (!isSuccessful() && hasLookupString()) {
			return lookupString;
		}
		return JCRMUtil.nls("ccodeApi" + (isSuccessful() ? 0 : iAPIReturnCode));
	}

	/** @return the return codes and text for a log line */
	public String getCcodeReturnCodeStringForLog() {
		return "return code " + iReturnCode + " (API " + iAPIReturnCode + "): " + getCcodeReturnCodeString();
	}

	public String toDebugString() {
		return "StorRet" + System.getProperty("line.separator") + toString();
	}

	public String toXML(boolean header, boolean printNil) {
		final StringBuilder out = new StringBuilder(128);
		if (header) {
			out.append("<?xml version=\"1.0\" ?>");
		}
		out.append("<ac:storRet xsi:type=\"o:StorRet\">");
		out.append("<iReturnCode>").append(iReturnCode).append("</iReturnCode>");
		out.append("<iAPIReturnCode>").append(iAPIReturnCode).append("</iAPIReturnCode>");
		if (operationName != null) {
			out.append("<operationName>").append(escape(operationName)).append("</operationName>");
		}
		if (lookupString != null) {
			out.append("<lookupString>").append(escape(lookupString)).append("</lookupString>");
		}
		out.append("</ac:storRet>");
		return out.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	@Override
	public String toString() {
		return "iReturnCode=" + iReturnCode + ", iAPIReturnCode=" + iAPIReturnCode + ", operationName="
				+ operationName + ", failureReturnCodes=" + failureReturnCodes + ", lookupString=" + lookupString;
	}
}
