/*
 * Checks the image list chosen for a drive update: an empty list yields 1, while a null or
 * non-empty list yields 0 without inspecting any file.
 */
package com.ibm.sysmgt.raidmgr.wizard.imageupdate.drive;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.wizard.imageupdate.common.AbstractImageVerifier;

import java.util.List;

public class DriveImageVerifier extends AbstractImageVerifier {

    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    @Override
    public int verify(final List imageFiles) {
        if (imageFiles == null) {
            // A null list is only logged and then falls through to the success value 0.
            LOGGER.trace("imageFiles is null");
        } else {

            // 1 means no image was selected, 0 means success
            if (imageFiles.isEmpty()) {
                return 1;
            }
        }
        return 0;
    }

}
