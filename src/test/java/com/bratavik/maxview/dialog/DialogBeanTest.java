/*
 * Checks that a null source set on a new DialogBean reads back as null.
 */
package com.bratavik.maxview.dialog;

import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class DialogBeanTest {

    @Test
    void aDialogWhosePageIsClearedIncludesNoPage() {
        DialogBean dialogBean = new DialogBean();

        dialogBean.setSource(null);

        assertNull(dialogBean.getSource());
    }
}
