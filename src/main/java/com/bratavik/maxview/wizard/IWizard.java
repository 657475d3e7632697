/*
 * Declares the navigation, validation, selection and setup calls a wizard must provide, all but
 * init returning a boolean.
 */
package com.bratavik.maxview.wizard;

public interface IWizard {
	public boolean back();

	public boolean cancel();
	
	public boolean finish();

	public boolean validate(int endOfPageRow);
	
	public boolean handleListSelection();
	
	public boolean next();
	
	public void init();
}
