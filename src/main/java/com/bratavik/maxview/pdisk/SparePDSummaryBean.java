package com.bratavik.maxview.pdisk;

/**
 * Holds the contents used in the SparePD Summary page.
 */
public class SparePDSummaryBean {
}
