/*
 * Pairs a firmware file name with its version and builds a localized delete label for that file.
 * Unlike the other helper classes here, it does not implement Serializable.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.util.MaxviewUtil;

public class FirmwareImageData {

	
	public static MaxViewLogger getLogger(){
    	
		return JCRMLogger.getMaxViewLogger();
    	
    }
	
	private volatile String fileName, fileVersion;

	public FirmwareImageData(String fileName, String fileVersion){
		
		
		if(fileName== null)
			if(getLogger() != null)getLogger().trace("fileName is null");
		if(fileVersion == null)
			if(getLogger() != null)getLogger().trace("fileVersion is null");
		
		this.fileName = fileName;
		this.fileVersion = fileVersion;
		 
		
	}
	
	/**
	 * Looks up the "delete" message and appends a space and the file name. A null fileName appears
	 * as the text null because of string concatenation.
	 */
	public String getActionName(){
		
		return MaxviewUtil.getMsgNls().getString("delete")+" "+getFileName();
		
	}
	
	public String getFileName() {
		return fileName;
	}
	
	
	public String getFileVersion() {
		return fileVersion;
	}

	
}
