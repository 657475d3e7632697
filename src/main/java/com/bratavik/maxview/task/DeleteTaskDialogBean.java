package com.bratavik.maxview.task;

import com.ibm.sysmgt.raidmgr.customlogger.Logger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.storage.api.StorRet;
import com.bratavik.maxview.communicator.ServerCommunicator;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.Job;
import com.bratavik.maxview.operationstatus.StatusDialogBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import org.primefaces.event.CloseEvent;

/**
 * The <code>DeleteTaskDialogBean</code> backs the Delete Task dialog.
 *
 */
public class DeleteTaskDialogBean {
	/**
	 * Same logger that getLogger returns.
	 */
	private static final Logger LOGGER = JCRMLogger.getMaxViewLogger();

    public static Logger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    /**
     * The <code>deleteTask</code> method will invoke the deleteTask
     * operation
     * @param evt ActionEvent.
     */
	public void deleteTask(ActionEvent evt){
		   //1.  delete task
		   TaskPanBean taskPanBean= (TaskPanBean)BackingBean.getBackingBean("taskPanBean");
		   TaskLogDialogBean taskLogDialogBean= (TaskLogDialogBean)BackingBean.getBackingBean("taskLogDialogBean");
		   // Cleared before the null check, so it is reset even when no task is selected.
		   taskLogDialogBean.setTaskPanelRowClicked(false);
		   Job selectedTask=taskPanBean.getSelectedTask();
		   // With no selection, no status dialog is set and polling is not stopped.
		   if(selectedTask==null)return;
	       
	      //get the status dialog bean
	   	   StatusDialogBean statusDialogBean = (StatusDialogBean) BackingBean.getBackingBean("statusDialogBean");
	   	   
	       ServerCommunicator communicator = getCommunicator();
	  	   String scheduleActionDelJob = JCRMUtil.nls("scheduleActionDelJob");
		   // The same localized action name is used as the dialog title and, in sentence case, as
		   // the start of the result text.
		   String scheduleActionDelJobStatusDlgTxt=MaxviewUtil.convertStringToSentenceCase(scheduleActionDelJob);
	   	   StorRet status=communicator.deleteTask(selectedTask);
	   	   
	   	   if(status.isSuccessful()){
	   		statusDialogBean.setStatusDialog("../resource/images/task.png", scheduleActionDelJob, "", "", scheduleActionDelJobStatusDlgTxt+" operation successful");
	   		  // Only a successful delete flags a configuration change.
	   		  statusDialogBean.setConfigChange(true);
	   	   }else{
	   		statusDialogBean.setStatusDialog("../resource/images/task.png", scheduleActionDelJob, "", "", scheduleActionDelJobStatusDlgTxt+" operation failed");
		   		// On failure, the return code string is shown as the optional part of the status
		   		// message.
		   		statusDialogBean.setStatusMessageOptionalPart(status.getCcodeReturnCodeString());
	       }
	   	   // Polling stops whether the delete succeeded or failed.
	   	   taskPanBean.setStopPolling(true);
		   
	}

	/**
	 * Returns the command communicator object
	 */
	private ServerCommunicator getCommunicator() {
        return ServerCommunicator.getInstance();
	}
	
	/**
	 * The <code>getInfoMessage</code> method will return info message
	 * @return infoMessage The name of the Task
	 */		
	public String getInfoMessage() {
		// Null until init finds a selected task. Because init never clears it, a previous task's
		// name stays when nothing is selected.
		return infoMessage;
	}
	
	/**
	 * The <code>handleClose</code> method will clear the selected Task once the dialog is closed.
	 * @param evt listener to respond to the dialog close event.
	 */
	public void handleClose(CloseEvent evt) {
		// Both closing via the dialog and via the 'No' button clear the selected task.
		TaskPanBean taskPanBean= (TaskPanBean)BackingBean.getBackingBean("taskPanBean");
		taskPanBean.resetSelectedTask();

	}
	
	/**
	 * The <code>init</code> sets up the info message of current dialog
	 * @param evt ActionEvent.  The associated action event
	 */
	public void init(ActionEvent evt){
		//get info message from selected task
		TaskPanBean taskPanBean= (TaskPanBean)BackingBean.getBackingBean("taskPanBean");
		Job selectedTask=taskPanBean.getSelectedTask();
		if(selectedTask!=null){
			setInfoMessage(selectedTask.getTaskName());
		}

	}
	
	/**
	 * The <code>onClose</code> method will clear the selected Task once the user hits the 'No' button.
	 * 
	 * @param evt ActionEvent.
	 */
	public void onClose(ActionEvent evt) {
		TaskPanBean taskPanBean= (TaskPanBean)BackingBean.getBackingBean("taskPanBean");
		taskPanBean.resetSelectedTask();

	}

	
	/**
	 *  Set the info message to be displayed in dialogs
	 *  @param infoMessage String
	 */
	public void setInfoMessage(String infoMessage) {
		this.infoMessage = infoMessage;
	}	
	
	private String infoMessage;
}
