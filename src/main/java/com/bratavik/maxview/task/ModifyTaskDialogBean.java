package com.bratavik.maxview.task;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.dialog.DialogBean;
import com.bratavik.maxview.dialog.SecondOperationDialogTemplateBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.primefaces.event.SelectEvent;

/**
 * The <code>ModifyTaskDialogBean</code> backs the Modify Task dialog.
 *
 */

public class ModifyTaskDialogBean {

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }
    
	/**
	 * @return the start date of the task
	 */	
	public Date getDate() {
		// A null date yields the current time on each call. Otherwise a copy is returned, so
		// callers cannot alter the stored date through it.
		if (date==null){
			return new Date();
		}else{
			return  (Date) date.clone();
		}
	}

	/**
	 * @return the ErrorIconPath for input invalid
	 */
	public String getErrorIconPath() {
		return errorIconPath;
	}

	/**
	 * @return the ErrorMessage for input invalid
	 */
	public String getErrorMessage() {
		return errorMessage;
	}
	
	/**
	 * @return the ModifyTaskText
	 */	
	public String getInfoMessage() {
		return infoMessage;
	}

	/**
	 * @return the maximum date for task scheduler
	 */
	public String getMaxDate() {
		return maxDate;
	}

	/**
	 * @return the minimum date for task scheduler
	 */
	public String getMinDate() {
		return minDate;
	}

	/**
	 * @return the operation name
	 */
	public String getOperationName() {
		return operationName;
	}

	
	/**
	 * @return the priority level of the task
	 */
	public int getPriorityLevel() {
		return priorityLevel;
	}

	/**
	 * @return the recurring option of the task
	 */
	public int getRecurringOption() {
		return recurringOption;
	}	

	/**
	 * @return the TaskId of the task
	 */
	
	public String getTaskID() {
		return taskID;
	}

	/**
	 * The <code>handleClose</code> method does nothing when the dialog is closed.
	 */
	public void handleClose() {
		
	}
	
	/**
	 * The <code>handleDateSelect</code> validates the selected date and disables
	 * the Ok button if it is invalid
	 * @param evt SelectEvent.
	 */
	public void handleDateSelect(SelectEvent evt) {
		SecondOperationDialogTemplateBean secondOptDlgTemplateBean= (SecondOperationDialogTemplateBean)BackingBean.getBackingBean("secondOperationDialogTemplateBean");
		// This only disables the button. When the date is valid, validInputs enables it.
		if (!validInputs()){
			secondOptDlgTemplateBean.setDisableOkButton(true);
		}
	}	
	
	/**
	 * The <code>init</code> creates all objects of current dialog
	 * @param evt ActionEvent.
	 */
	public void init(ActionEvent evt){
		//1. get the selected Task
		TaskPanBean taskPanBean= (TaskPanBean)BackingBean.getBackingBean("taskPanBean");
		Job selectedTask=taskPanBean.getSelectedTask();
		// Returns before any field is reset, so the values from the last opened task remain.
		if(selectedTask==null)return;
		taskID=selectedTask.getTaskId();
		TaskLogDialogBean taskLogDialogBean=(TaskLogDialogBean)BackingBean.getBackingBean("taskLogDialogBean");
 		// Clears any error left over from a previous opening of the dialog.
 		setErrorMessage("");
		setErrorIconPath("");
		//2. set the info message
		infoMessage=selectedTask.getTaskName();
	    
		//3.  render the disable/enable of modify button
		if(taskLogDialogBean.isSmartArrayController()){ 
		   // For this controller type the task is never treated as in progress, whatever its
		   // state.
		   setTaskInProgress(false);
		}else{
			 // State is compared with the literal "Running", not with a localized label.
			 if(selectedTask.getState().equals("Running")){
				 setTaskInProgress(true);
			 }else{
				 setTaskInProgress(false);
			 }
		 }
	    //4. setup the priority
		String priorityLevel=selectedTask.getPriority();
		// Priority text is matched against localized labels: 0 low, 1 medium, 2 high, and any
		// other text gives 1. The same mapping is repeated in setDisableModifyDialogOkButton and
		// must stay identical there.
		if(priorityLevel.equals(JCRMUtil.nls("actionChgTaskPriorityLow"))){
			this.priorityLevel=0;
		}else if(priorityLevel.equals(JCRMUtil.nls("actionChgTaskPriorityMedium"))){
			this.priorityLevel=1;
		}else if(priorityLevel.equals(JCRMUtil.nls("actionChgTaskPriorityHigh"))){
			this.priorityLevel=2;
		}else{
			this.priorityLevel=1;  //select the default medium
		}
		
		//4.  setup the recurring option
		String recurringInterval=selectedTask.getRecurring();
		// Recurring text maps to 0 never, 1 daily, 2 weekly, 3 monthly, and any other text gives
		// 0. This must match setDisableModifyDialogOkButton.
		if(recurringInterval.equals(JCRMUtil.nls("never"))){
			recurringOption=0;
		}else if(recurringInterval.equals(JCRMUtil.nls("daily"))){
			recurringOption=1;
		}else if(recurringInterval.equals(JCRMUtil.nls("weekly"))){
			recurringOption=2;
		}else if(recurringInterval.equals(JCRMUtil.nls("monthly"))){
			recurringOption=3;
		}else{
			recurringOption=0;  //select the default 'never'
		}
		
		//5.  set up help link for each case
		setHelpLink();
	
		//6. setup the start date
		date=selectedTask.getStartDate();
		// Stores the reference returned by getStartDate, not a copy.
		setDate(date);
		//Min date is today, max date is about five years ahead
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yy");
		Calendar currentCalendar = Calendar.getInstance();
		setMinDate(dateFormat.format(currentCalendar.getTime()));
		int currentYear 	= currentCalendar.get(Calendar.YEAR);
		int currentMonth 	= currentCalendar.get(Calendar.MONTH);
		int currentDate		= currentCalendar.get(Calendar.DATE);
		// MONTH is zero-based and the Calendar is lenient. On 15 March 2024 this sets (2029, 2,
		// 14), which is 14 March 2029. On day 1 the day 0 rolls back to the prior month's last day.
		currentCalendar.set(currentYear+5, currentMonth, currentDate-1);
		setMaxDate(dateFormat.format(currentCalendar.getTime()));
		//7.  set disable status of dialog ok button
		setDisableModifyDialogOkButton();
       
	}	


	/**
	 * @return true if there are errors, false otherwise
	 */
	public boolean isError() {
		return error;
	}

	/**
	 * @return the isTaskInProgress
	 */
	public boolean isTaskInProgress() {
		return isTaskInProgress;
	}

	/**
	 * The <code>modifyTask</code> method will invoke the modifyTask operation
	 */
	
	public void modifyTask(){
		   StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
		   String scheduleActionModJob= JCRMUtil.nls("scheduleActionModJob");
		   String scheduleActionModJobStatusDlgTxt=MaxviewUtil.convertStringToSentenceCase(scheduleActionModJob);
	     
		   //1. change task
	       TaskPanBean taskPanBean= (TaskPanBean)BackingBean.getBackingBean("taskPanBean");

		   Job selectedTask=taskPanBean.getSelectedTask();
	       ServerCommunicator communicator = getCommunicator();
		   if(selectedTask==null)return;

		   // Only the priority level is passed to the server here.
		   StorRet status=communicator.changeTaskPriority(selectedTask, getPriorityLevel());
		   if(status.isSuccessful()){
			   statusDialogBean.setStatusDialog("../resource/images/task.png", scheduleActionModJob, "", "", scheduleActionModJobStatusDlgTxt+" operation successful");
	
		  }else{
			   statusDialogBean.setStatusDialog("../resource/images/task.png", scheduleActionModJob, "", "", scheduleActionModJobStatusDlgTxt+" operation failed");
			   statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
		  }
	}

	
	/**
	 * The <code>onClose</code> method will clear the selected Task
	 * once the user hits the 'Cancel' button
	 * 
	 */
	public void onClose() {
		TaskPanBean taskPanBean= (TaskPanBean)BackingBean.getBackingBean("taskPanBean");
	    taskPanBean.resetSelectedTask();

	}


	/**
	 * @param date the start date of the task
	 */
	public void setDate(Date date) {
		this.date = date;
	}
	
	
	/**
	 * The <code>setDisableModifyDialogOkButton</code> method will set the disable status of Ok button in the modifyDialog.
	 * Notes: If there is no change,  the button is disabled
	 */
	public void setDisableModifyDialogOkButton(){
		TaskPanBean taskPanBean= (TaskPanBean)BackingBean.getBackingBean("taskPanBean");
		Job selectedTask=taskPanBean.getSelectedTask();
		SecondOperationDialogTemplateBean secondOptDlgTemplateBean= (SecondOperationDialogTemplateBean)BackingBean.getBackingBean("secondOperationDialogTemplateBean");
		int priority = 0;
		int recurring = 0;
		// The fallbacks are the same as in init: medium for priority, never for recurring.
		if(selectedTask!=null && selectedTask.getPriority().equals(JCRMUtil.nls("actionChgTaskPriorityLow")))
			priority = 0;
		else if(selectedTask!=null && selectedTask.getPriority().equals(JCRMUtil.nls("actionChgTaskPriorityMedium")))
			priority = 1;
		else if(selectedTask!=null && selectedTask.getPriority().equals(JCRMUtil.nls("actionChgTaskPriorityHigh")))
			priority = 2;
		else 
			priority=1;  //select the default medium
		
	    if(selectedTask!=null && selectedTask.getRecurring().equals(JCRMUtil.nls("never"))) 
			recurring = 0;
		else if(selectedTask!=null && selectedTask.getRecurring().equals(JCRMUtil.nls("daily")))
			recurring = 1;
		else if(selectedTask!=null && selectedTask.getRecurring().equals(JCRMUtil.nls("weekly"))) 
			recurring = 2;
		else if(selectedTask!=null && selectedTask.getRecurring().equals(JCRMUtil.nls("monthly")))
			recurring = 3;
		else
			recurring=0;  //select the default never
			
	    // ** For a scheduled task, the ok button is disabled only if priority, recurring option and start date are unchanged
	    // ** For any other task, the ok button is disabled only if the priority is unchanged
	    if(selectedTask!=null && selectedTask.getState().equals("Scheduled")){
	    	if((getPriorityLevel()==priority) && (getRecurringOption()==recurring) && (selectedTask.getStartDate()==date)){
				secondOptDlgTemplateBean.setDisableOkButton(true);
			} else {
			secondOptDlgTemplateBean.setDisableOkButton(false);
		 }
	    }else{
	      if(getPriorityLevel()==priority){
		     secondOptDlgTemplateBean.setDisableOkButton(true);
	       }else{
			  secondOptDlgTemplateBean.setDisableOkButton(false);
		 }
	    }
	}


	/**
	 * @param error true if there are errors, false otherwise
	 */
	public void setError(boolean error) {
		this.error = error;
	}

	/**
	 * @param errorIconPath the errorIconPath for input invalid
	 */
	public void setErrorIconPath(String errorIconPath) {
		this.errorIconPath = errorIconPath;
	}

	
	/**
	 * @param errorMessage the errorMessage for the input invalid
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
	
	/**
	 * This method sets up the help link for the Modify Task dialog
	 */
	public void setHelpLink(){
		DialogBean dialogBean = (DialogBean) BackingBean.getBackingBean("dialogBean");
			// Matches the literal "Verify" in the task name. For any other name the context help
			// is left as it was.
			if ((getInfoMessage().contains("Verify"))){ 
				dialogBean.setContextHelp("Verify Logical Device");
			}	
	}
	
	/**
	 *  Set the info message to be displayed in dialogs
	 *  @param infoMessage String
	 */
	public void setInfoMessage(String infoMessage) {
		this.infoMessage = infoMessage;
	}

	
	/**
	 * @param maxDate the maximum date for task scheduler
	 */
	public void setMaxDate(String maxDate) {
		this.maxDate = maxDate;
	}

	
	/**
	 * @param minDate the minimum date for task scheduler
	 */
	public void setMinDate(String minDate) {
		this.minDate = minDate;
	}

	
	/**
	 * @param operationName the operation name
	 */
	public void setOperationName(String operationName) {
		this.operationName = operationName;
	}

	/**
	 * @param priorityLevel the priority level of the task
	 */
	public void setPriorityLevel(int priorityLevel) {
		this.priorityLevel = priorityLevel;
	}

	/**
	 * @param recurringOption the recurring option of the task
	 */
	public void setRecurringOption(int recurringOption) {
		this.recurringOption = recurringOption;
	}

	
	/**
	 * @param taskID the Task ID of the task
	 */
	public void setTaskID(String taskID) {
		this.taskID = taskID;
	}
	
	/**
	 * @param isTaskInProgress the isTaskInProgress to set
	 */
	public void setTaskInProgress(boolean isTaskInProgress) {
		this.isTaskInProgress = isTaskInProgress;
	}
	
	/**
	 * The <code>validInputs</code> method will check that the selected date lies in the future
	 * 
	 */	
	private boolean validInputs() {
		Calendar currentCalendar = Calendar.getInstance();
		SecondOperationDialogTemplateBean secondOptDlgTemplateBean= (SecondOperationDialogTemplateBean)BackingBean.getBackingBean("secondOperationDialogTemplateBean");

		// Valid only when the date is strictly after now, so a time equal to now fails.
		if(currentCalendar.getTime().before(getDate())){
			setErrorMessage("");
			setErrorIconPath("");
			setError(false);
			secondOptDlgTemplateBean.setDisableOkButton(false);
			return true;
		}else{
			//set up error message related to current time
			Calendar selectedCalender =Calendar.getInstance();
			selectedCalender.setTime(getDate());
			// Only the hour fields are compared. At 14:30, a selected 13:50 gives the hours
			// message, while 14:10 gives the minutes message.
			if(selectedCalender.get(Calendar.HOUR_OF_DAY)<currentCalendar.get(Calendar.HOUR_OF_DAY)){
				setErrorMessage(MaxviewUtil.getMsgNls().getString("hoursvalidation"));
				}else{
				setErrorMessage(MaxviewUtil.getMsgNls().getString("minutesvalidation"));
				}
			setErrorIconPath("../resource/images/fail_icon.png");
			setError(true);
			secondOptDlgTemplateBean.setDisableOkButton(false);
		}
		// Reached only from the error branch.
		return false;
		
	}
		
	private String infoMessage;
	private String operationName;
	private String taskID;
	private Date date;
	private int  recurringOption;
	private int  priorityLevel;
	private String minDate;
	private String maxDate;
	private String errorMessage;
	private String errorIconPath;
	private boolean isTaskInProgress;	
	private boolean error;
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();
    private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
    }
	
}
