package com.bratavik.maxview.shedule;

import com.ibm.sysmgt.raidmgr.agent.scheduler.Job;
import com.ibm.sysmgt.raidmgr.agent.scheduler.SynchronizationJob;
import com.ibm.sysmgt.raidmgr.agent.scheduler.VerifyJob;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeLogicalDrive;
import com.ibm.sysmgt.raidmgr.dataproc.parms.LogicalDriveParms;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Node;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import org.primefaces.PrimeFaces;
import org.primefaces.event.SelectEvent;

/**
 * Backing bean for the schedule dialog. It holds the chosen start date and recurrence, validates
 * the date, and submits a verify or synchronization job for the selected logical drive.
 */
public class SheduleDialogBean {

	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

	private Date date;

	private String deviceType;

	private String errorIconPath;

	private String errorMessage;

	private String infoMessage;

	private String maxDate;

	private String minDate;

	private String operationName;

	private int recurringOption;

	private boolean error;

	/**
	 * @return the date
	 */
	public Date getDate() {
		return date;
	}

	/**
	 * @return the deviceType
	 */
	public String getDeviceType() {
		return deviceType;
	}

	/**
	 * @return the errorIconPath
	 */
	public String getErrorIconPath() {
		return errorIconPath;
	}

	/**
	 * @return the errorMessage
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @return the infoMessage
	 */
	public String getInfoMessage() {
		return infoMessage;
	}

	/**
	 * @return the maxDate
	 */
	public String getMaxDate() {
		return maxDate;
	}

	/**
	 * @return the minDate
	 */
	public String getMinDate() {
		return minDate;
	}

	/**
	 * @return the operationName
	 */
	public String getOperationName() {
		return operationName;
	}

	/**
	 * @return the recurringOption
	 */
	public int getRecurringOption() {
		return recurringOption;
	}

	public void handleClose() {
	}

	/**
	 * Re-validates on every date pick so the error message and icon follow the selection. Any
	 * exception is only logged.
	 */
	public void handleDateSelect(SelectEvent evt) {

		try {
			validInputs();
		} catch (Exception e) {
			LOGGER.error(e);
		}

	}

	/**
	 * Resets the dialog. The date defaults to now, and the picker range runs from today to roughly
	 * five years ahead, both formatted as MM/dd/yy.
	 */
	public void init() {
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");

		Calendar currentCalendar = Calendar.getInstance();
		setDate(currentCalendar.getTime());
		setMinDate(dateFormat.format(currentCalendar.getTime()));

		int currentYear = currentCalendar.get(Calendar.YEAR);
		int currentMonth = currentCalendar.get(Calendar.MONTH);
		int currentDate = currentCalendar.get(Calendar.DATE);

		// Calendar months are zero-based and the calendar is lenient. On 15 March 2024 this gives
		// 14 March 2029. On day 1 the day 0 rolls back to the prior month's last day.
		currentCalendar.set((currentYear + 5), currentMonth, (currentDate - 1));

		setMaxDate(dateFormat.format(currentCalendar.getTime()));
		setErrorMessage("");
		setErrorIconPath("");

	}

	/**
	 * @return the error
	 */
	public boolean isError() {
		return error;
	}

	public void onClose() {

	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(Date date) {
		this.date = date;
	}

	/**
	 * @param deviceType
	 *            the deviceType to set
	 */
	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	/**
	 * @param error
	 *            the error to set
	 */
	public void setError(boolean error) {
		this.error = error;
	}

	/**
	 * @param errorIconPath
	 *            the errorIconPath to set
	 */
	public void setErrorIconPath(String errorIconPath) {
		this.errorIconPath = errorIconPath;
	}

	/**
	 * @param errorMessage
	 *            the errorMessage to set
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	/**
	 * @param infoMessage
	 *            the infoMessage to set
	 */
	public void setInfoMessage(String infoMessage) {
		this.infoMessage = infoMessage;
	}

	/**
	 * @param maxDate
	 *            the maxDate to set
	 */
	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}

	/**
	 * @param minDate
	 *            the minDate to set
	 */
	public void setMinDate(String minDate) {
		this.minDate = minDate;
	}

	/**
	 * @param operationName
	 *            the operationName to set
	 */
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	/**
	 * @param recurringOption
	 *            the recurringOption to set
	 */
	public void setRecurringOption(int recurringOption) {
		this.recurringOption = recurringOption;
	}

	/**
	 * Submits a job only when the date is valid and the selected tree node is a logical drive,
	 * then reports success or failure through the shared status dialog.
	 */
	public void shedule() {

		final StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
		String statusDialogTitle = MaxviewUtil.getMsgNls().getString("addTask");

		try {
			if (validInputs()) {
				CcodeLogicalDrive ld = null;

				EnterPriseTreeBean treeBean = (EnterPriseTreeBean) BackingBean.getBackingBean("treeBean");

				Object raidObject = ((Node) treeBean.getSelectedNode().getData()).getRaidObject();
				if (!(raidObject instanceof CcodeLogicalDrive)) {
					// Returns without touching the status dialog when the selection is not a
					// logical drive.
					return;
				}
				ld = (CcodeLogicalDrive) raidObject;

				Job job = null;
				LogicalDriveParms parms = new LogicalDriveParms(ld.getAdapterID(), ld.getArrayID(), ld.getID());
				// Compared against the 'scheduleVerifyLD' message that ScheduleDialogOperation sets
				// for a plain verify. Any operation name that does not match produces a
				// synchronization job.
				if (getOperationName().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("scheduleVerifyLD"))) {
					job = new VerifyJob(0, getDate(), this.recurringOption, ld.getAdapter(), parms);
				} else {
					job = new SynchronizationJob(0, getDate(), this.recurringOption, ld.getAdapter(), parms);
				}

				ServerCommunicator.getInstance().addScheduledJob(ld, job);
				statusDialogBean.setStatusDialog("../resource/images/task.png", statusDialogTitle, "", "",
						getOperationName() + " operation successful");
			} else {
				// The dialog stays open with the error text of validInputs.
				PrimeFaces.current().ajax().addCallbackParam("validShedule", false);
				statusDialogBean.setStatusDialog("../resource/images/task.png", statusDialogTitle, "", "",
						getOperationName() + " operation failed");
			}
		} catch (Exception e) {
			LOGGER.error(e);
			statusDialogBean.setStatusDialog("../resource/images/task.png", statusDialogTitle, "", "",
					getOperationName() + " operation failed");
		}
	}

	/**
	 * A date strictly after the current instant passes and clears the error state. Otherwise the
	 * message depends only on hour of day versus minutes, the fail icon and flag are set, and
	 * false is returned. A null date throws.
	 */
	private boolean validInputs() {
		Calendar currentCalendar = Calendar.getInstance();
		if (currentCalendar.getTime().before(getDate())) {
			setErrorMessage("");
			setErrorIconPath("");
			setError(false);
			return true;
		}

		Calendar selectedCalender = Calendar.getInstance();
		selectedCalender.setTime(this.getDate());
		if (selectedCalender.get(Calendar.HOUR_OF_DAY) < currentCalendar.get(Calendar.HOUR_OF_DAY)) {
			setErrorMessage(MaxviewUtil.getMsgNls().getString("hoursvalidation"));
		} else {
			setErrorMessage(MaxviewUtil.getMsgNls().getString("minutesvalidation"));
		}
		setErrorIconPath("../resource/images/fail_icon.png");
		setError(true);
		return false;

	}
}
