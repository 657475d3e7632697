/*
 * Holds one operation choice as a serializable bean: an index, a type name, an explanation and a
 * disabled flag. The main constructor and the setters trace negative indexes, null strings and a
 * true disabled flag through the shared logger, and store each value regardless. A copy
 * constructor duplicates another instance field by field.
 */
package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class OperationTypeList implements Serializable {

    public static MaxViewLogger getLogger()
    {
        return (JCRMLogger.getMaxViewLogger());
    }

	private static final long serialVersionUID = 1L;
	private volatile int index;
	private volatile String type;
	private volatile String explanation;
	private volatile boolean disabled;	

	public OperationTypeList(int index, String type, String explanation,
							 boolean disabled) {
	    
	    // Zero passes silently. For example, index -2 traces "index is negative", and getIndex
	    // then returns -2.
	    if (index < 0)
        {
	        if (null != getLogger())
                getLogger().trace("index is negative");
        }
	    if (null == type)
        {
	        if (null != getLogger())
                getLogger().trace("type is null");
        }
	    if (null == explanation)
        {
	        if (null != getLogger())
                getLogger().trace("explanation is null");
        }
	    if (disabled)
	    {
	        if (null != getLogger())
                getLogger().trace("disabled is true");
	    }
	    
		this.index = index;
		this.type = type;
		this.explanation = explanation;
		this.disabled = disabled;
	}
	
	/**
	 * Copies the four fields directly with no checks or trace messages, so a negative index or
	 * null strings in the source carry over silently. A null argument leaves the new object at its
	 * defaults: index 0, null type and explanation, and disabled false. The String references are
	 * shared with the source rather than duplicated.
	 */
	public OperationTypeList(OperationTypeList operationTypeList) {
	    if (null != operationTypeList)
	    {
	        this.index = operationTypeList.index;
	        this.type = operationTypeList.type;
	        this.explanation = operationTypeList.explanation;
	        this.disabled = operationTypeList.disabled;       
	    }

	}
	

	/**
	 * @return the explanation
	 */
	public String getExplanation() {
		return explanation;
	}



	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}



	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}



	/**
	 * @return the disabled
	 */
	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * @param disabled the disabled to set
	 */
	public void setDisabled(boolean disabled) {
	    // Only true is traced; setting false stores the value without a message.
	    if (disabled)
        {
            if (null != getLogger())
                getLogger().trace("disabled is true");
        }
		this.disabled = disabled;
	}



	/**
	 * @param explanation the explanation to set
	 */
	public void setExplanation(String explanation) {
	    if (null == explanation)
        {
            if (null != getLogger())
                getLogger().trace("explanation is null");
        }
		
		this.explanation = explanation;
	}



	/**
	 * @param index the index to set
	 */
	public void setIndex(int index) {
	    if (index < 0)
        {
            if (null != getLogger())
                getLogger().trace("index is negative");
        }
		this.index = index;
	}



	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
	    if (null == type)
        {
            if (null != getLogger())
                getLogger().trace("type is null");
        }
		this.type = type;
	}

}
