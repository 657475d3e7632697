package com.bratavik.maxview.pdisk.secerasepd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeHardDrive;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SecureErasePhysicalDeviceOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void erasesTheDriveWithTheChosenPattern() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        CcodeHardDrive drive = (CcodeHardDrive) devices.adapter.getPhysicalDeviceByDeviceID(0, 6);
        // The erase methods the agent reports for the drive: the legacy patterns only.
        drive.setSanitizEraseMethods("");
        devices.selectInTree(drive);
        SecureErasePhysicalDeviceOperation operation = new SecureErasePhysicalDeviceOperation();
        operation.init(devices.link("secureErasePD"));
        SecureErasePDDialogBean bean = devices.bean("secureErasePDDialogBean");
        bean.setErasePattern(String.valueOf(bean.getSanitizeMethodList().get(1).getId()));

        operation.operation();

        assertEquals(List.of("SecureErase Controllers/0/PhysicalDevices/0_6 {completionMode=true, erasePattern=2, password=}"),
                devices.requests);
    }
}
