package com.bratavik.maxview.dialog;

import jakarta.faces.event.ActionEvent;

/**
 * Same contract as DialogIntf: init runs before the dialog shows, and operation runs on confirm.
 */
public interface IDialog {
    /**
     * Dialog page initialization in the data object and ActionEvent.
     * 
     * @param event the event.
     */
    void init(ActionEvent event);

    /**
     * Button related to Confirm operation.
     */
    void operation();
}
