/*
 * Declares an empty bean class with no fields or methods.
 */
package com.bratavik.maxview.virtualsgpio;

public class VirtualSGPIOSummaryBean {
	
}
