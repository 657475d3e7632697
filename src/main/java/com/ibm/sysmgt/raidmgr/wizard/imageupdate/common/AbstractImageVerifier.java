package com.ibm.sysmgt.raidmgr.wizard.imageupdate.common;

import java.util.List;

/**
 * Checks the image files selected in the firmware update wizard before they are flashed.
 */
public abstract class AbstractImageVerifier {

    /**
     * @param imageFiles paths of the selected image files
     * @return 0 when the images can be used, else a code of the failure (1: no image selected)
     */
    public abstract int verify(List imageFiles);
}
