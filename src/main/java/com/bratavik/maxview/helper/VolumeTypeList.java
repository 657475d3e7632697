/*
 * Serializable value holding one volume type entry: a numeric index, a type name and its
 * explanatory text, all set by the constructor and changeable through setters.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

public class VolumeTypeList  implements Serializable {

	private static final long serialVersionUID = 1L;
	private int index;
	private String type;
	private String explaination;

	/**
	 * The exp argument fills the explaination field.
	 */
	public VolumeTypeList(int index, String type, String exp) {
		this.index = index;
		this.type  = type;
		this.explaination = exp;
	}
	
	public String getExplaination() {
		return explaination;
	}
	
	public int getIndex() {
		return index;
	}
	
	public String getType() {
		return type;
	}
	
	public void setExplaination(String explaination) {
		this.explaination = explaination;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setType(String type) {
		this.type = type;
	}
}
