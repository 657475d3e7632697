/*
 * Drives the create logical device wizard on the sample controller and on variants of its
 * configuration. Each test loads a configuration into the shared device state, selects the
 * adapter, builds the session wizard and initialises CreateVDOperation. It then steps the pages by
 * calling each page bean's customNext in wizard order, setting choices between the calls. It
 * checks the levels and drives offered, the page the wizard opens on, validation and size limits.
 * tearDown clears the shared state between tests.
 */
package com.bratavik.maxview.controller.createvd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.array.DeviceTestSupport;
import com.bratavik.maxview.helper.RaidMemberList;
import com.bratavik.maxview.helper.RaidLevelList;
import com.bratavik.maxview.util.MaxviewUtil;
import com.bratavik.maxview.wizard.WizardBean;
import com.ibm.sysmgt.raidmgr.util.RaidObjectSize;
import com.ibm.sysmgt.raidmgr.wizard.raidcfg.container.NewChunk;

import java.util.List;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.wink.json4j.JSONArray;
import org.apache.wink.json4j.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The choices and limits of the create logical device wizard on the sample controller. */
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
        // Pages are advanced in wizard order; each customNext prepares the page the test reads
        // next.
        levels.customNext();
        SelectRaidMembersBean members = devices.bean("selectRaidMembersBean");
        members.customNext();

        assertEquals("On new array", ((SelectCreationTypeBean) devices.bean("selectCreationTypeBean")).getCreationType());
        // With one ready drive only RAID 0 and a RAID 0 per drive (16) are offered.
        assertEquals(List.of(0, 16), levels.getRaidLevels().stream().map(RaidLevelList::getRaidLevel).collect(Collectors.toList()));
        // Drives 0 to 5 belong to arrays A and B, which leaves drive 6 as the one member offered.
        assertEquals(List.of(devices.adapter.getPhysicalDeviceByDeviceID(0, 6)),
                members.getPdiskList().stream().map(RaidMemberList::getRaidObject).collect(Collectors.toList()));
    }

    @Test
    void aSecondCreateOpensOnTheCreationModePage() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter);
        WizardBean wizard = devices.wizard();
        // the session's wizard after a finished create stands on its summary page
        wizard.setCurrentPageIndex(5);

        new CreateVDOperation().init();

        // init starts again on the first page instead of reopening on the summary.
        assertEquals("controller/createvd/SelectCreationType.xhtml", wizard.getDisplayPage());
    }

    @Test
    void aCreateAfterACancelOnTheExistingArrayModeOpensOnTheCreationModePage() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter);
        WizardBean wizard = devices.wizard();
        // Cancel drops the wizard but keeps the creation mode the cancelled run stood on:
        // "Create logical on existing array", with no array chosen
        SelectCreationTypeBean types = devices.bean("selectCreationTypeBean");
        // These two calls leave the creation type bean in the state a cancelled run would.
        types.customNext();
        types.autoSelect(null);

        new CreateVDOperation().init();

        assertEquals("controller/createvd/SelectCreationType.xhtml", wizard.getDisplayPage());
        // After reinitialising, the navigation list counts six pages again.
        assertEquals(6, wizard.getNavList().size());
    }

    /** The sample without array B and its logical device: drives 2 to 6 are ready. */
    private static DeviceTestSupport fiveReadyDrives() throws Exception {
        // Array B and its logical device sit at index 1 of their lists; together with drive 6,
        // drives 2 to 5 then give five free drives.
        JSONObject config = new JSONObject(DeviceTestSupport.sample());
        JSONObject controller = config.getJSONArray("Controllers").getJSONObject(0);
        controller.getJSONArray("Arrays").remove(1);
        controller.getJSONArray("LogicalDevices").remove(1);
        JSONArray drives = controller.getJSONArray("PhysicalDevices");
        for (int i = 2; i <= 5; i++) {
            JSONObject drive = drives.getJSONObject(i);
            // Each of drives 2 to 5 gets the state value 129 and loses its spare fields, since
            // drive 5 is array B's spare.
            drive.put("State", 129);
            drive.remove("SpareType");
            drive.remove("SpareFor");
        }
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        devices.selectInTree(devices.adapter);
        devices.wizard();
        return devices;
    }

    @Test
    void fiveReadyDrivesOfferTheLevelsOfUpToFiveDrives() throws Exception {
        DeviceTestSupport devices = fiveReadyDrives();
        new CreateVDOperation().init();
        SelectRaidLevelBean levels = devices.bean("selectRaidLevelBean");
        levels.customNext();

        List<Integer> offered = levels.getRaidLevels().stream().map(RaidLevelList::getRaidLevel).collect(Collectors.toList());
        // RAID 1, 5, 6 (18) and 10 join RAID 0 and a RAID 0 per drive (16); RAID 50 needs six drives
        assertEquals(List.of(0, 16, 1, 5, 18, 110), offered);
    }

    @Test
    void raid5AcceptsThreeMembersButNotTwo() throws Exception {
        DeviceTestSupport devices = fiveReadyDrives();
        CreateVDOperation operation = new CreateVDOperation();
        operation.init();
        SelectRaidLevelBean levels = devices.bean("selectRaidLevelBean");
        levels.customNext();
        // Picks RAID 5 from the offered levels; get() throws if it is not offered.
        levels.setSelectedLevel(levels.getRaidLevels().stream().filter(l -> l.getRaidLevel() == 5).findFirst().get());
        SelectRaidMembersBean members = devices.bean("selectRaidMembersBean");
        members.customNext();
        // Selects the first two listed drives, one short of RAID 5's three; onRowSelect(null)
        // makes the bean take up the changed flags.
        members.getPdiskList().subList(0, 2).forEach(drive -> drive.setSelected(true));
        members.onRowSelect(null);

        // With two drives validation fails, and after the third drive is added it passes.
        assertFalse(operation.validate(3));

        members.getPdiskList().get(2).setSelected(true);
        members.onRowSelect(null);
        assertTrue(operation.validate(3));
    }

    @Test
    void theSizeMayNotExceedTheSpaceOfTheMembers() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter);
        WizardBean wizard = devices.wizard();
        new CreateVDOperation().init();
        ((SelectRaidLevelBean) devices.bean("selectRaidLevelBean")).customNext();
        SelectRaidMembersBean members = devices.bean("selectRaidMembersBean");
        members.customNext();
        // Selects every listed drive; with the unchanged sample that is drive 6 alone.
        members.getPdiskList().forEach(drive -> drive.setSelected(true));
        members.onRowSelect(null);
        SetRaidAttributesBean attributes = devices.bean("setRaidAttributesBean");
        attributes.customNext();
        attributes.setSizeVal("GB");

        // 1000 GB is more than the one member holds, so Next is disabled and the help text gives
        // the allowed range starting at 16 MB; 900 GB fits.
        attributes.setSize("1000");
        attributes.onSizeChange();
        assertTrue(wizard.isDisableNext());
        assertTrue(wizard.getHelpText().startsWith("Invalid size. Create logical size tool tip16 MB to "), wizard.getHelpText());
        attributes.setSize("900");
        attributes.onSizeChange();
        assertFalse(wizard.isDisableNext());
        CreateVDSummaryBean summary = devices.bean("createVDSummaryBean");
        summary.customNext();
        // the array: the usable blocks of its one member
        assertEquals("931.513 GB", summary.getPropertiesRight().get(0).getValue());
    }

    @Test
    void anArrayWithFreeSpaceTakesAnotherLogicalDevice() throws Exception {
        JSONObject config = new JSONObject(DeviceTestSupport.sample());
        // as the agent gives a new array: its free space (MB) and the levels it may take
        config.getJSONArray("Controllers").getJSONObject(0).getJSONArray("Arrays").getJSONObject(1).put("FreeSpace", 500000)
                .put("Raid0", 1).put("Raid5", 1);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        devices.selectInTree(devices.adapter);
        devices.wizard();

        new CreateVDOperation().init();

        // 500000 MB of free space plus allowed levels enables the existing-array choice.
        assertFalse(((SelectCreationTypeBean) devices.bean("selectCreationTypeBean")).isDisableOnExistingArrayButton());
    }

    @Test
    void anArrayWithLessThanHalfAGigabyteFreeShowsItsFreeSpace() throws Exception {
        JSONObject config = new JSONObject(DeviceTestSupport.sample());
        config.getJSONArray("Controllers").getJSONObject(0).getJSONArray("Arrays").getJSONObject(1).put("FreeSpace", 300)
                .put("Raid0", 1).put("Raid5", 1);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        devices.selectInTree(devices.adapter);
        devices.wizard();
        new CreateVDOperation().init();
        SelectArraysBean arrays = devices.bean("selectArraysBean");

        arrays.customNext();

        // Though under half a gigabyte, array B's space still lists it, and it is the only array
        // listed.
        assertEquals(1, arrays.getExistingArrayList().size());
        // 614400 free blocks of 512 bytes
        assertEquals("300 MB", arrays.getExistingArrayList().get(0).getSize());
    }

    @Test
    void anArrayOfBlockSizeZeroIsPassedOverForAnotherWithSpace() throws Exception {
        JSONObject config = new JSONObject(DeviceTestSupport.sample());
        JSONArray arrays = config.getJSONArray("Controllers").getJSONObject(0).getJSONArray("Arrays");
        // Array A gets block size zero, while array B gets space and allowed levels.
        arrays.getJSONObject(0).put("BlockSize", "0");
        arrays.getJSONObject(1).put("FreeSpace", 500000).put("Raid0", 1).put("Raid5", 1);
        DeviceTestSupport devices = new DeviceTestSupport(config.toString());
        devices.selectInTree(devices.adapter);
        devices.wizard();
        CreateVDOperation operation = new CreateVDOperation();
        operation.init();
        ((SelectCreationTypeBean) devices.bean("selectCreationTypeBean"))
                .setCreationType(MaxviewUtil.getMsgNls().getString("createLogicalOnExistingArray"));

        // Validation runs after the creation type is set to existing-array mode and passes because
        // of array B.
        assertTrue(operation.validate(0));
    }

    @Test
    void aSizeBeyondTheMembersIsCutToTheirSpace() throws Exception {
        DeviceTestSupport devices = new DeviceTestSupport();
        devices.selectInTree(devices.adapter);
        devices.wizard();
        CreateVDOperation operation = new CreateVDOperation();
        operation.init();
        ((SelectRaidLevelBean) devices.bean("selectRaidLevelBean")).customNext();
        SelectRaidMembersBean members = devices.bean("selectRaidMembersBean");
        members.customNext();
        members.getPdiskList().forEach(drive -> drive.setSelected(true));
        members.onRowSelect(null);
        SetRaidAttributesBean attributes = devices.bean("setRaidAttributesBean");
        attributes.customNext();
        // Max size is turned off, so the typed size is used instead of the members' full space.
        attributes.setMaxSize(false);
        attributes.setSizeVal("GB");
        attributes.setSize("1000");
        attributes.onSizeChange();
        ((SelectCreationModeBean) devices.bean("selectCreationModeBean"))
                .setCreationMode(MaxviewUtil.getMsgNls().getString("customConfiguration"));
        // The limit is read before the space is built, to compare the chunk with it.
        long maxSectors = operation.getMaxPossibleSize();

        // 1000 GB is more than the one member (931.5 GB) holds
        Vector chunks = operation.setTemporaryDataSpace("1000", RaidObjectSize.GIGABYTES);

        // One member gives one chunk, and its sector count is cut to the maximum.
        assertEquals(1, chunks.size());
        assertTrue(((NewChunk) chunks.get(0)).getLongSectorCount() <= maxSectors);
    }
}
