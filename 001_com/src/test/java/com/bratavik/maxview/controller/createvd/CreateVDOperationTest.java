package com.bratavik.maxview.controller.createvd;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.RaidLevelList;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The choices the create logical device wizard offers on the sample controller (one ready drive). */
class CreateVDOperationTest {

    @AfterEach
    void tearDown() {
        DeviceTestSupport.clear();
    }

    @Test
    void aNewArrayOfTheOneReadyDriveOffersRaid0AndThatDrive() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter);
        devices.wizard();
        new CreateVDOperation().init();
        SelectRaidLevelBean levels = devices.bean("selectRaidLevelBean");
        levels.customNext();
        SelectRaidMembersBean members = devices.bean("selectRaidMembersBean");
        members.customNext();

        assertEquals("On new array", ((SelectCreationTypeBean) devices.bean("selectCreationTypeBean")).getCreationType());
        assertEquals(List.of(0, 16), levels.getRaidLevels().stream().map(RaidLevelList::getRaidLevel).collect(Collectors.toList()));
        assertEquals(List.of(devices.adapter.getPhysicalDeviceByDeviceID(0, 6)),
                members.getPdiskList().stream().map(RaidMemberList::getRaidObject).collect(Collectors.toList()));
    }
}
