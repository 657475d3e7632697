/*
 * Serializable value describing one wizard navigation entry: a numeric id, the display text and a
 * flag for showing an image, set together by the constructor and changeable through setters.
 */
package com.bratavik.maxview.helper;

import java.io.Serializable;

public class WizNavigation  implements Serializable {
	/**
	 * The arguments fill showImage, navigText and id, which are declared further down.
	 */
	public WizNavigation(boolean showImage, String navigText, int id) {
		this.showImage = showImage;
		this.navigText = navigText;
		this.id = id;
	}
	private static final long serialVersionUID = 1L;

	private boolean showImage;

	public boolean isShowImage() {
		return showImage;
	}

	public void setShowImage(boolean showImage) {
		this.showImage = showImage;
	}

	public String getNavigText() {
		return navigText;
	}

	public void setNavigText(String navigText) {
		this.navigText = navigText;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	private String navigText;

	private int id;
}
