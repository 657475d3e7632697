/*
 * Mutable serializable holder that pairs an untyped object with a label, an image location and a
 * show-image flag, each set by the constructor and replaceable through its setter.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

/**
 * Bean holding a RAID object with its display name and image.
 *
 */
public class SSDList implements Serializable{

	/**
	 * Kept fixed so stored serialized instances still deserialize while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Typed as Object, so callers must cast what getRaidObject returns.
	 */
	private Object raidObject;
	private String displayName;
	private String imgURL;
	/**
	 * Stored independently, and nothing here checks it against imgURL.
	 */
	private boolean showImage;

	/**
	 * Stores each argument as given, nulls included, without validation.
	 */
	public SSDList(Object raidObject, String displayName,
			String imgURL,boolean showImage) {
		this.raidObject = raidObject;
		this.displayName = displayName;
		this.imgURL = imgURL;
		this.showImage = showImage;

	}
	public String getDisplayName() {
		return displayName;
	}
	public String getImgURL() {
		return imgURL;
	}
	public Object getRaidObject() {
		return raidObject;
	}
	public boolean isShowImage() {
		return showImage;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}
	public void setRaidObject(Object raidObject) {
		this.raidObject = raidObject;
	}
	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
	}

}
