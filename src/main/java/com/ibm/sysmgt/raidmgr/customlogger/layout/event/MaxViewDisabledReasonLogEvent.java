/*
 * Holds the context of a disabled UI action (selected node, ribbon group and name, tab, optional
 * dialog name, and reason) and renders it as one pipe-separated log row followed by a dashed rule.
 * Callers fill the fields through the setters, then call toSerializableString with a string that
 * is written verbatim as the row's first column. The dialog flag decides whether the dialog and
 * tab names are included. Fields are volatile, so a row rendered on one thread sees the latest
 * values set on another.
 */
package com.ibm.sysmgt.raidmgr.customlogger.layout.event;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.Serializable;

public class MaxViewDisabledReasonLogEvent implements LogEvent, Serializable {

	private static final long serialVersionUID = 1L;

	private volatile String selectedNode;

	private volatile String ribbonGroup;

	private volatile String ribbonName;

	private volatile String tabName;

	private volatile String reason;

	private volatile boolean dialog;

	private volatile String dialogName;

	/**
	 * Static logger shared by all instances; here it only receives a trace message when the row
	 * prefix is null.
	 */
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

	public MaxViewDisabledReasonLogEvent() {

	}

	public String getDialogName() {
		return dialogName;
	}

	public String getReason() {
		return reason;
	}

	public String getRibbonGroup() {
		return ribbonGroup;
	}

	public String getRibbonName() {
		return ribbonName;
	}

	public String getSelectedNode() {
		return selectedNode;
	}

	public String getTabName() {
		return tabName;
	}

	public boolean isDialog() {
		return dialog;
	}

	/**
	 * @param dialog
	 *            the dialog to set
	 */
	public void setDialog(final boolean dialog) {
		// Writes only on a change; the result is the same as plain assignment.
		if (this.dialog != dialog) {
			this.dialog = dialog;
		}
	}

	public void setDialogName(final String dialogName) {
		// Each setter clears the field, then stores the argument if it is non-null, so passing
		// null leaves the field null and the row later shows the text "null".
		this.dialogName = null;
		if (dialogName != null) {
			this.dialogName = dialogName;
		}
	}

	/**
	 * @param reason
	 *            the reason to set
	 */
	public void setReason(final String reason) {
		this.reason = null;
		if (reason != null) {
			this.reason = reason;
		}
	}

	/**
	 * @param ribbonGroup
	 *            the ribbonGroup to set
	 */
	public void setRibbonGroup(final String ribbonGroup) {
		this.ribbonGroup = null;
		if (ribbonGroup != null) {
			this.ribbonGroup = ribbonGroup;
		}
	}

	/**
	 * @param ribbonName
	 *            the ribbonName to set
	 */
	public void setRibbonName(final String ribbonName) {
		this.ribbonName = null;
		if (ribbonName != null) {
			this.ribbonName = ribbonName;
		}
	}

	/**
	 * @param selectedNode
	 *            the selectedNode to set
	 */
	public void setSelectedNode(final String selectedNode) {
		this.selectedNode = null;
		if (selectedNode != null) {
			this.selectedNode = selectedNode;
		}
	}

	/**
	 * @param tabName
	 *            the tabName to set
	 */
	public void setTabName(final String tabName) {
		this.tabName = null;
		if (tabName != null) {
			this.tabName = tabName;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.sysmgt.raidmgr.customlogger.layout.event.LogEvent#
	 * toSerializableString()
	 */
	@Override
	public String toSerializableString() {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.sysmgt.raidmgr.customlogger.layout.event.LogEvent#
	 * toSerializableString(java.lang.String)
	 */
	@Override
	public String toSerializableString(final String dateFormat) {
		// A null prefix is only traced, not rejected; StringBuilder.append then writes "null" as
		// the first column.
		if (dateFormat == null) {
			LOGGER.trace("dateFormat is null");
		}
		final StringBuilder builder = new StringBuilder();
		// Dialog rows carry six separators (node, group, ribbon name, dialog name, tab, reason);
		// non-dialog rows skip the dialog and tab columns and carry four.
		if (this.isDialog()) {
			builder.append(dateFormat);
			// String.format("%4s", "| ") left-pads the two-character separator to width 4, giving
			// "  | ". For example, prefix "T" and node "n1" produce "T  | n1  | ...".
			builder.append(String.format("%4s", "| "));
			builder.append(this.getSelectedNode());
			builder.append(String.format("%4s", "| "));
			builder.append(this.getRibbonGroup());
			builder.append(String.format("%4s", "| "));
			builder.append(this.getRibbonName());
			builder.append(String.format("%4s", "| "));
			builder.append(this.getDialogName());
			builder.append(String.format("%4s", "| "));
			builder.append(this.getTabName());
			builder.append(String.format("%4s", "| "));
			builder.append(this.getReason());
			builder.append("\n");
			// The row ends with a newline and a fixed dashed rule, so every entry spans two lines
			// in the log.
			builder.append(
					"-----------------------------------------------------------------------------------------------------------------------------------------------------------------");
		} else {
			// Non-dialog example: prefix "T", node "n", group "g", ribbon "r", reason "why"
			// produce "T  | n  | g  | r  | why" followed by the rule.
			builder.append(dateFormat);
			builder.append(String.format("%4s", "| "));
			builder.append(this.getSelectedNode());
			builder.append(String.format("%4s", "| "));
			builder.append(this.getRibbonGroup());
			builder.append(String.format("%4s", "| "));
			builder.append(this.getRibbonName());
			builder.append(String.format("%4s", "| "));
			builder.append(this.getReason());
			builder.append("\n");
			builder.append(
					"-----------------------------------------------------------------------------------------------------------------------------------------------------------------");
		}
		return builder.toString();
	}

}
