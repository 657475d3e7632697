package com.bratavik.maxview.dialog;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

import jakarta.faces.event.ActionEvent;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

import org.primefaces.component.commandbutton.CommandButton;

/**
 * Backs a dialog whose confirm action goes to a DialogIntf picked by the id of the button that
 * opened it. That id must be a key of the operations map.
 */
public class SecondOperationDialogTemplateBean {

    /**
     * the LOGGER.
     */
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * @return the LOGGER
     */
    public static MaxViewLogger getLogger() {
        return JCRMLogger.getMaxViewLogger();
    }

    private volatile String width = "0";
    
    private volatile String height = "0";
    
    private volatile String deviceIconFilePath;
    
    private volatile String deviceType;
    
    /** The operation id. */
    private volatile String operationId = "Default_operationId";
    
    private volatile String operationName;
    
    private volatile String  operationIconName;
    
    private volatile String operationOne;
    
    private volatile String currentOperationName;
    
    private volatile String operationLabel; 
    
    private volatile String closeLabel; 
    
    private volatile String  formID; 
    
    /** The operation button id. */
    private volatile String operationBtnID = "Default_optOptionID";
    
    /** The cancel button id. */
    private volatile String cancelBtnID = "default_cancelBtnID";
    
    /** The scheduleVerify page's content,which will displayed as one of parts of scheduleVerifyDialog page. */
    private volatile String displayPage;

    /** The closable. */
    private volatile boolean closable;

    /** The source. */
    private String source;
    
    private volatile String focusButton;
    
    /** The current operation interface instance. */
    private DialogIntf currentOperation;
    
    /** The operations of dialog page,which contains class and operation id mapping to invoke operation in current page. */
    private HashMap<String, String> operations;

    /** The indicator whether the confirm button is disabled. */
    private volatile boolean disableOkButton;
      
    /**
     * Instantiates a new secondOperationDialog template bean.
     */
    public SecondOperationDialogTemplateBean() {
        // set all operations in the dialog page.
        setOperations();
    }
           

    /**
     * Current opt.
     * 
     * @param evt the evt
     */
    public void currentOpt(ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }

        final ActionEvent[] evts = new ActionEvent[] {evt };
        // evt must be non-null and come from a PrimeFaces CommandButton, or this throws
        // NullPointerException or ClassCastException.
        this.operationId = ((CommandButton) evts[0].getSource()).getId();
        String operationIDModified=this.operationId;
        // When the id mentions simplified, every "simplified-" in any case is stripped so both
        // buttons map to one key, e.g. "simplified-modifyButton" becomes "modifyButton".
        if(MaxviewUtil.containsIgnoreCase("simplified", this.operationId)) {
            operationIDModified=operationIDModified.replaceAll("(?i)simplified-", "");
            this.operationId=operationIDModified;
        }
        // init reads operationId, so the id has to be set first.
        init(evts[0]);
    }

    /**
     * @return the cancelBtnID
     */
    public String getCancelBtnID() {
        return this.cancelBtnID;
    }

    /**
     * Gets the close label.
     * 
     * @return the close label
     */
    public String getCloseLabel() {
        return this.closeLabel;
    }

    /**
     * Gets the current operation name.
     *
     * @return the currentOperationName
     */
    public String getCurrentOperationName() {
        return this.currentOperationName;
    }
    
    public String getDeviceIconFilePath() {
        return deviceIconFilePath;
    }
    
    /**
     * @return the deviceType
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Gets the display page.
     * 
     * @return the display page
     */
    public String getDisplayPage() {
        return this.displayPage;
    }
    
    public String getFocusButton() {
        // Builds a PrimeFaces search expression for the element whose id ends with focusButton,
        // e.g. "okBtn" gives "@([id$=okBtn])". A null field yields "@([id$=null])".
        return "@([id$="+focusButton+"])";
    }
    /**
     * @return the formID
     */
    public String getFormID() {
        return formID;
    }

    /**
     * Gets the value of the <code>height</code> property.
     * 
     * @return the height
     */
    public String getHeight() {
        return this.height;
    }

    /**
     * @return the operationBtnID
     */
    public String getOperationBtnID() {
        return this.operationBtnID;
    }

    /**
     * @return the operationIconName
     */
    public String getOperationIconName() {
        return operationIconName;
    }

    /**
     * @return the operationId
     */
    public String getOperationId() {
        return this.operationId;
    }
     
    /**
     * @return the operationLabel
     */
    public String getOperationLabel() {
        return operationLabel;
    }

    /**
     * @return the operationName
     */
    public String getOperationName() {
        return operationName;
    }
    
    /**
     * @return the operationOne
     */
    public String getOperationOne() {
        return operationOne;
    }

    /**
     * Gets the source.
     * @return the source
     */
    public String getSource() {
        return this.source;
    }

    /**
     * Gets the value of the <code>width</code> property.
     * 
     * @return the width
     */
    public String getWidth() {
        return this.width;
    }
    
    /**
     * Dialog page initialization in the data object and ActionEvent.
     *
     * @param evt the evt
     */
    public void init(ActionEvent evt) {
        if (evt == null) {
            LOGGER.trace("evt is null");
        }

        final ActionEvent[] evts = new ActionEvent[] { evt };
        // An id missing from the map passes null to Class.forName, which throws
        // NullPointerException. That exception is not among those caught below.
        try {
            // Get operation from operations map, and instance this operation
            // implement class by class name in operations map.
            @SuppressWarnings("unchecked")
            Class< ? extends DialogIntf> dialogInterface = 
                    (Class< ? extends DialogIntf>) Class.forName(this.operations.get(this.operationId));
            // A new instance is built on every init, so no operation state carries over between
            // openings. The class needs a no-argument constructor.
            Constructor< ? extends DialogIntf> constructor = dialogInterface.getDeclaredConstructor();
            this.currentOperation = constructor.newInstance();

            this.currentOperation.init(evts[0]);
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException 
                | NoSuchMethodException | SecurityException | IllegalArgumentException 
                | InvocationTargetException e) {
            // When lookup or construction fails, the error is only logged and currentOperation
            // keeps its earlier value.
            if (SecondOperationDialogTemplateBean.getLogger() != null) {
                SecondOperationDialogTemplateBean.getLogger().error(e);
            }
        }
    }
    
    /**
     * Checks if is closable.
     * 
     * @return true, if is closable
     */
    public boolean isClosable() {
        return this.closable;
    }
    
    /**
     * Checks if is disable ok button.
     * 
     * @return true, if is disable ok button
     */
    public boolean isDisableOkButton() {
        return this.disableOkButton;
    }
    
    /**
     * Operation when the dialog window is closed.
     */
    public void onClose() {
    }
    
    /**
     * Confirmation button, the operation related to the operation
     */
    public void onOperation() {
        // Needs a successful init first, because currentOperation is null until then.
        this.currentOperation.operation();
    }

    /**
     * set the cancelBtnID.
     * 
     * @param cancelBtnID the new cancelBtnID
     */
    public void setCancelBtnID(String cancelBtnID) {
        this.cancelBtnID = null;
        if (cancelBtnID != null) {
        this.cancelBtnID = cancelBtnID;
        }
    }

    /**
     * Sets the closable.
     * 
     * @param closable the new closable
     */
    public void setClosable(boolean closable) {
        if (this.closable != closable) {
            this.closable = closable;
        }
    }
    
    /**
     * Sets the close label.
     * 
     * @param closeLabel the new close label
     */
    public void setCloseLabel(String closeLabel) {
        this.closeLabel = null;
        if (closeLabel != null) {
            this.closeLabel = closeLabel;
        }
    }
    
    /**
     * set the context help of Page logic.
     * @param helpKey inpuit string
     */
    public void setContextHelp(String helpKey) {
        if (helpKey == null) {
            LOGGER.trace("helpKey is null");
        }
        // Set correspond id by setContextHelpURL field
        HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
        helpBean.setContextHelpURL(helpBean.getHelpId(helpKey));
    }
    
    /**
     * Setting the context help ID displayed by source.
     */
    private void setContextHelpId() {
        // The help key is the file name between the last '/' and the last '.'. A source without
        // '.' throws here.
        String optName = this.source.substring(this.source.lastIndexOf("/") + 1, this.source.lastIndexOf("."));
        // The BigDialog container returns before touching the help bean, so the help URL already
        // set stays in place.
        if (optName.equals("BigDialog")) {
            return;
        }
        if (optName.equals(MaxviewUtil.getMsgNls().getString("verify"))) {
            if (this.source.contains(MaxviewUtil.getMsgNls().getString("ldisk"))) {
                optName = MaxviewUtil.getMsgNls().getString("verifyLD");
            } else {
                optName = MaxviewUtil.getMsgNls().getString("verifyPD");
            }
        }
        // Set correspond id by setContextHelpURL field
        HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
        helpBean.setContextHelpURL(helpBean.getHelpId(optName));
    }
           
    /**
     * @param currentOperationName the currentOperationName to set
     */
    public void setCurrentOperationName(String currentOperationName) {
        this.currentOperationName = null;
        if (currentOperationName != null) {
        this.currentOperationName = currentOperationName;
        }
    }
    
    /**
     * @param deviceIconFilePath the deviceIconFilePath to set
     */
    public void setDeviceIconFilePath(String deviceIconFilePath) {
        this.deviceIconFilePath = null;
        if (deviceIconFilePath != null) {
        this.deviceIconFilePath = deviceIconFilePath;
        }
    }

    /**
     * set the device type of hard drives.
     * @param deviceType the deviceType to set
     */
    public void setDeviceType(String deviceType) {
    this.deviceType = null;
        if (deviceType != null) {
        this.deviceType = deviceType;
        }
    }

    /**
     * Sets the disable ok button.
     * 
     * @param disableOkButton the new disable ok button
     */
    public void setDisableOkButton(boolean disableOkButton) {
        if (this.disableOkButton != disableOkButton) {
            this.disableOkButton = disableOkButton;
        }
    }
    
    /**
     * Sets the displayPage.
     *
     * @param displayPage the new display page
     */
    public void setDisplayPage(String displayPage) {
        this.displayPage = null;
        if (displayPage != null) {
            this.displayPage = displayPage;
        }
    }
    
    public void setFocusButton(String focusButton) {
        this.focusButton = null;
        if (focusButton != null) {
        this.focusButton = focusButton;
        }
    }

    /**
     * @param formID the formID to set
     */
    public void setFormID(String formID) {
        this.formID = null;
        if (formID != null) {
        this.formID = formID;
        }
    }

    /**
     * Sets the value of the height property.
     * 
     * @param height the height
     */
    public void setHeight(String height) {
    this.height = null;
        if (height != null) {
        this.height = height;
    	}
    }

    /**
     * set the operationBtnID.
     * 
     * @param operationBtnID the new operationBtnID
     */
    public void setOperationBtnID(String operationBtnID) {
        this.operationBtnID = null;
        if (operationBtnID != null) {
        this.operationBtnID = operationBtnID;
        }
    }

    /**
     * @param operationIconName the operationIconName to set
     */
    public void setOperationIconName(String operationIconName) {
        this.operationIconName = null;
        if (operationIconName != null) {
        this.operationIconName = operationIconName;
        }
       
    }

    /**
     * Sets operation id.
     *
     * @param operationId the operation id
     */
    public void setOperationId(String operationId) {
        // A null id is stored as null, and the next init then finds no operation class.
        this.operationId = null;
        if (operationId != null) {
        this.operationId = operationId;
        }
    }

    /**
     * @param operationLabel the operationLabel to set
     */
    public void setOperationLabel(String operationLabel) {
        this.operationLabel = null;
        if (operationLabel != null) {
        this.operationLabel = operationLabel;
        }
    }
    
    /**
     * @param operationName the operationName to set
     */
    public void setOperationName(String operationName) {
        this.operationName = null;
        if (operationName != null) {
            this.operationName = operationName;
        }
    }
     
   
    /**
     * @param operationOne the operationOne to set
     */
    public void setOperationOne(String operationOne) {
        this.operationOne = null;
        if (operationOne != null) {
        this.operationOne = operationOne;
        }
    }

    /**
     * Sets all operations.
     */
    public final void setOperations() {
        // Keys must equal the button ids exactly as currentOpt leaves them. Values are fully
        // qualified DialogIntf classes that init loads by name.
        this.operations= new HashMap<String, String>();
        // scheduleVerifyDialog operation mapping data object.
        this.operations.put("sheduleVerify", "com.bratavik.maxview.shedule.ScheduleDialogOperation");
        // modifyVerifyDialog operation mapping data object.
        this.operations.put("modifyButton", "com.bratavik.maxview.task.ModifyTaskDialogOperation");
    }

    /**
     * Sets the source.
     *
     * @param source the new source
     */
    public void setSource(String source) {
        // A null source is traced and stored (the dialog then includes no page); the context
        // help is left as it was.
        if(source==null) {
            LOGGER.trace("source is null");
        }
        final String[] sourceSecondOpDialogTemp = new String[] { source };
        this.source = sourceSecondOpDialogTemp[0];
        // Set correspond context help id.
        if (source != null) {
            setContextHelpId();
        }
    }
   

    /**
     * Sets the value of the width property.
     * 
     * @param width the width
     */
    public void setWidth(String width) {
    this.width = null;
        if (width != null) {
        this.width = width;
        }
    }
  
   
}
