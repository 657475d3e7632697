/*
 * Holds one row that describes a new virtual volume: a sequence number, plus name, type, size and
 * fetch/flush mode as strings. All fields are set at construction and stay writable through
 * setters, and instances can be serialized.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

public class NewVirtualVolumesList implements Serializable {

	private static final long serialVersionUID = 1L;

	private int sno;
	private String name;
	private String type;
	private String size;
	private String fetchFlushMode;

	/**
	 * Size comes before type here, unlike the field order, so (1, "vol1", "10GB", "thin", m)
	 * stores "10GB" as size and "thin" as type.
	 */
	public NewVirtualVolumesList(int snoIn, String nameIn, String sizeIn, String typeIn, String fetchFlushModeIn) {

		this.sno = snoIn;
		this.name = nameIn;
		this.type = typeIn;
		this.size = sizeIn;
		this.fetchFlushMode = fetchFlushModeIn;
	}

	public String getFetchFlushMode() {
		return fetchFlushMode;
	}

	public String getName() {
		return name;
	}

	public String getSize() {
		return size;
	}

	public int getSno() {
		return sno;
	}

	public String getType() {
		return type;
	}

	public void setFetchFlushMode(String fetChFlushModeIn) {
		this.fetchFlushMode = fetChFlushModeIn;
	}

	public void setName(String nameIn) {
		this.name = nameIn;
	}

	public void setSize(String sizeIn) {
		this.size = sizeIn;
	}

	public void setSno(int snoIn) {
		this.sno = snoIn;
	}

	public void setType(String typeIn) {
		this.type = typeIn;
	}
}
