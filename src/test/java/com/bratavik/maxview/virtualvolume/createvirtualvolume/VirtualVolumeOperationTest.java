/*
 * Runs the create-virtual-volume wizard on the maxCache Pro adapter for both volume types and
 * checks the createVirtualVolume call the context records. Every test registers all five page
 * beans before init, because the operation and pages find each other through the context's map.
 * The calls must come in order: init, then any type choice, then the attribute page's customNext,
 * then finish. The tiered tests check that each tier takes its pool's free space, even after a
 * too-large size is typed. The cached test checks that the SSD part stays within the SSD pool.
 */
package com.bratavik.maxview.virtualvolume.createvirtualvolume;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bratavik.maxview.virtualpool.McpTestContext;
import com.bratavik.maxview.wizard.WizardBean;

import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class VirtualVolumeOperationTest {

    private final McpTestContext context = new McpTestContext();

    @AfterEach
    void tearDown() {
        context.close();
    }

    @Test
    void tieredVolumeTakesTheFreeSpaceOfBothTierPools() {
        WizardBean wizardBean = new WizardBean();
        wizardBean.setNode(context.select("maxCachePro", context.adapter, "maxCache Pro"));
        context.beans.put("wizardBean", wizardBean);
        SetTieredVolumeAttributesBean tiered = new SetTieredVolumeAttributesBean();
        context.beans.put("selectVirtualVolumeTypeBean", new SelectVirtualVolumeTypeBean());
        context.beans.put("selectLDMemberBean", new SelectLDMemberBean());
        context.beans.put("setTieredVolumeAttributesBean", tiered);
        context.beans.put("setCachedVolumeAttributesBean", new SetCachedVolumeAttributesBean());
        context.beans.put("createVirtualVolumeSummaryBean", new CreateVirtualVolumeSummaryBean());
        VirtualVolumeOperation operation = new VirtualVolumeOperation();
        // the type page preselects a tiered volume
        operation.init();
        // customNext fills the tiered page with each pool's maximum, and validate(0) then accepts
        // the first page with those defaults.
        tiered.customNext();
        assertTrue(operation.validate(0));

        // In the call, the ids [7, 8] and the sizes 2097152 and 31457280 are listed up tier first.
        // The second field is 1 for this tiered volume, against 2 in the cached test.
        assertTrue(operation.finish());

        // the SSD pool (tier 0) is the up tier, the HDD pool (tier 1) the down tier; each gives
        // its whole free space, in whole chunks
        assertEquals(List.of("createVirtualVolume [VirtualVolume2, 1, 2, [7, 8], [2097152, 31457280], 2, "
                + "Description VirtualVolume2]"), context.calls);
    }

    @Test
    void downTierSizeAboveTheMaximumIsClampedToTheFreeSpace() {
        WizardBean wizardBean = new WizardBean();
        wizardBean.setNode(context.select("maxCachePro", context.adapter, "maxCache Pro"));
        context.beans.put("wizardBean", wizardBean);
        SetTieredVolumeAttributesBean tiered = new SetTieredVolumeAttributesBean();
        context.beans.put("selectVirtualVolumeTypeBean", new SelectVirtualVolumeTypeBean());
        context.beans.put("selectLDMemberBean", new SelectLDMemberBean());
        context.beans.put("setTieredVolumeAttributesBean", tiered);
        context.beans.put("setCachedVolumeAttributesBean", new SetCachedVolumeAttributesBean());
        context.beans.put("createVirtualVolumeSummaryBean", new CreateVirtualVolumeSummaryBean());
        VirtualVolumeOperation operation = new VirtualVolumeOperation();
        operation.init();
        tiered.customNext();
        // the user types twice the shown maximum of the down tier
        tiered.setDownTierSize(tiered.getMaxDownTierSize() * 2);
        // onDownTierSizeChange clamps the typed value, twice the maximum, back to
        // getMaxDownTierSize, so the recorded call equals the one in the first test.
        tiered.onDownTierSizeChange();

        assertTrue(operation.finish());

        // the down tier takes its pool's whole free space, and no more
        assertEquals(List.of("createVirtualVolume [VirtualVolume2, 1, 2, [7, 8], [2097152, 31457280], 2, "
                + "Description VirtualVolume2]"), context.calls);
        // The bean's own field is clamped as well, not just the size sent in the call.
        assertEquals(tiered.getMaxDownTierSize(), tiered.getDownTierSize());
    }

    @Test
    void cachedVolumeAsksForNoMoreSsdSpaceThanThePoolHas() {
        WizardBean wizardBean = new WizardBean();
        wizardBean.setNode(context.select("maxCachePro", context.adapter, "maxCache Pro"));
        context.beans.put("wizardBean", wizardBean);
        SelectVirtualVolumeTypeBean type = new SelectVirtualVolumeTypeBean();
        SetCachedVolumeAttributesBean cached = new SetCachedVolumeAttributesBean();
        context.beans.put("selectVirtualVolumeTypeBean", type);
        context.beans.put("selectLDMemberBean", new SelectLDMemberBean());
        context.beans.put("setTieredVolumeAttributesBean", new SetTieredVolumeAttributesBean());
        context.beans.put("setCachedVolumeAttributesBean", cached);
        context.beans.put("createVirtualVolumeSummaryBean", new CreateVirtualVolumeSummaryBean());
        VirtualVolumeOperation operation = new VirtualVolumeOperation();
        operation.init();
        // Choosing index 1 of the volume types replaces the tiered type that init preselects with
        // the cached one.
        type.setSelectedVolumeType(type.getVolumeTypes().get(1));
        cached.customNext();
        // HDD part 2 GB, SSD part 50 percent of it (the SSD pool's whole 1 GB), then HDD part 10 GB
        cached.setHddPoolSize(2.0);
        cached.onHddPoolSizeChange();
        cached.setSsdSizePercent(50);
        cached.onSsdPercentChange();
        // At 10 GB, 50 percent would come to 5 GB, but the SSD part stays at the 1 GB the pool
        // has: 2097152 in the call, against 20971520 for the 10 GB HDD part.
        cached.setHddPoolSize(10.0);
        cached.onHddPoolSizeChange();

        // Here the HDD pool's id 8 and its size come first and the SSD pool's 7 second, the
        // reverse of the tiered order.
        assertTrue(operation.finish());

        // the SSD part stays at the SSD pool's free space
        assertEquals(List.of("createVirtualVolume [VirtualVolume2, 2, 2, [8, 7], [20971520, 2097152], 2, "
                + "Description VirtualVolume2]"), context.calls);
    }
}
