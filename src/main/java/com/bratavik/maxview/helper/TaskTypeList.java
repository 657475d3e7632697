/*
 * Holds one task type's index, type string, explanation and disabled flag as a mutable,
 * serializable value; the copy constructor delegates to the four-argument constructor, so a copy
 * starts with identical field values.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

/**
 * One selectable task type. index identifies the entry, and disabled marks it as not selectable.
 */
public class TaskTypeList  implements Serializable {

	/**
	 * An explicit version id keeps serialized entries compatible as long as the fields stay the
	 * same.
	 */
	private static final long serialVersionUID = 1L;
	private int index;
	private String type;
	private String explanation;
	private boolean disabled;


	/**
	 * This form leaves disabled false.
	 */
	public TaskTypeList(int index, String type, String exp) {
		this.index = index;
		this.type = type;
		this.explanation = exp;
	}

	public TaskTypeList(int index, String type, String exp, boolean disabled) {
		this.index = index;
		this.type = type;
		this.explanation = exp;
		this.disabled = disabled;
	}

	/**
	 * copy constructor
	 */
	public TaskTypeList(TaskTypeList taskTypeList) {
		// The strings are shared by reference, but they are immutable, so the copy holds no
		// mutable state in common with its source.
		this(taskTypeList.index, taskTypeList.type, taskTypeList.explanation, taskTypeList.disabled);
	}

	public String getExplanation() {
		return explanation;
	}

	public int getIndex() {
		return index;
	}

	public String getType() {
		return type;
	}

	public boolean isDisabled() {
		return disabled;
	}

	/**
	 * Setters change this entry in place; copies made earlier are not affected.
	 */
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setType(String type) {
		this.type = type;
	}
}
