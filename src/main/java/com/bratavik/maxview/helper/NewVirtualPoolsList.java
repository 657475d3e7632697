/*
 * Holds one row that describes a new virtual pool: a sequence number, plus name, level, size and
 * capacity kept as plain strings. All fields are set by the constructor and can be read and
 * replaced later through getters and setters. Instances can be written with Java object
 * serialization.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

public class NewVirtualPoolsList implements Serializable {

	/**
	 * Java serialization compares this id when reading an instance back, and a mismatch makes
	 * reading fail.
	 */
	private static final long serialVersionUID = 1L;

	private int sno;
	private String newVPName;
	private String level;
	private String size;
	private String capacity;

	public NewVirtualPoolsList(int snoIn, String newVPNameIn, String levelIn, String sizeIn, String capacityIn) {

		this.sno = snoIn;
		this.newVPName = newVPNameIn;
		this.level = levelIn;
		this.size = sizeIn;
		this.capacity = capacityIn;

	}

	public String getCapacity() {
		return capacity;
	}

	public String getLevel() {
		return level;
	}

	public String getNewVPName() {
		return newVPName;
	}

	public String getSize() {
		return size;
	}

	public int getSno() {
		return sno;
	}

	public void setCapacity(String capacityIn) {
		this.capacity = capacityIn;
	}

	public void setLevel(String levelIn) {
		this.level = levelIn;
	}

	/**
	 * Replaces newVPName, since the class has no setter named after that field.
	 */
	public void setNewLDName(String newVPNameIn) {
		this.newVPName = newVPNameIn;
	}

	public void setSize(String sizeIn) {
		this.size = sizeIn;
	}

	public void setSno(int snoIn) {
		this.sno = snoIn;
	}

}
