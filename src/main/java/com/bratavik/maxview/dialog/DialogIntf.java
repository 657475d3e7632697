package com.bratavik.maxview.dialog;

import jakarta.faces.event.ActionEvent;

/**
 * Open/named as the interface of corresponding actions the dialog frame.
 * By implementing this interface, before resource displayed in a dialog
 * window get the resources to be displayed init, execute the operation
 * method of confirming a button to confirm that the action is executed. This 
 * interface is implemented by the appearing dialog window resources.
 *
 */
public interface DialogIntf {
    
    /**
     * Dialog page initialization in the data object and ActionEvent
     * @param event the event.
     */
    void init(ActionEvent event);
    
    /**
     * Button related to Confirm operation
     */
    void operation();
        
}
