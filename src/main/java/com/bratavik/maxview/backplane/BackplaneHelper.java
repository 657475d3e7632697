/*
 * Turns a backplane object into two lists of name/value/tooltip Property rows: general backplane
 * details and per-UBM-controller details. init stores the backplane, then initProps clears and
 * refills both lists in place, so the getters return the same list objects across rebuilds. Labels
 * and tooltips come from the message bundle through MaxviewUtil. Optional fields are added only
 * when present, and some also only when not equal to the bundle's "notAvailable" text. A null
 * backplane leaves both lists empty and the backplane field null.
 */
package com.bratavik.maxview.backplane;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.backplane.BackPlane;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.bratavik.maxview.helper.BasicHelper;
import com.bratavik.maxview.helper.IHelper;
import com.bratavik.maxview.propertyutil.PropertyObjectFactory;
import com.bratavik.maxview.propertyutil.PropertyObjectType;
import com.bratavik.maxview.system.Property;
import com.bratavik.maxview.util.MaxviewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BackplaneHelper extends BasicHelper implements IHelper {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    private List<Property> backplaneProp = new ArrayList<Property>();
    private List<Property> backplaneUbmControllerProp = new ArrayList<Property>();
    private BackPlane backplane;
    /**
     * Scratch reference reused for each row as it is built. It holds the last row created and
     * carries nothing between rows.
     */
    private Property prop = null;

    public BackplaneHelper() {
        //Default constructor
    }
    
    /**
     * A null backplane is only logged, so the helper keeps its empty lists.
     */
    public BackplaneHelper(BackPlane backPlane) {
        if (backPlane == null) {
            LOGGER.trace("backPlane is null");
        } else {
            init(backPlane);
        }
    }

    public BackPlane getBackplane() {
        return backplane;
    }

    public List<Property> getBackplaneProp() {
        return backplaneProp;
    }

    public List<Property> getBackplaneUbmControllerProp() {
        return backplaneUbmControllerProp;
    }
    
    /**
     * Returns early on null so that initProps, which dereferences backplane without checks, runs
     * only after one is stored.
     */
    public final void init(BackPlane backPlane) {
        if (backPlane == null) {
            return;
        }
        this.backplane = backPlane;
        initProps();
    }
    
    /**
     * Requires backplane to be set, so on a default-constructed helper this throws
     * NullPointerException. Rows are added in a fixed order: ID, then type, then the optional
     * details, then the controller rows in the second list.
     */
    public void initProps() {
            PropertyObjectFactory propertyObjectFactory = PropertyObjectFactory.INSTANCE;

            // Clears the lists instead of replacing them, so callers already holding the lists see
            // the new rows and no stale ones.
            backplaneProp.clear();
            backplaneUbmControllerProp.clear();

            // The ID row is always added. Type follows only when non-null.
            prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.BACKPLANE);
            prop.setName(MaxviewUtil.getMsgNls().getString("id"));
            prop.setValue(String.valueOf(backplane.getBackplaneID()));
            prop.setToolTip(MaxviewUtil.getMsgNls().getString("backplaneIDToolTip"));
            if (backplaneProp.add(prop)) {
                LOGGER.trace("Added the element");
            }

            if (backplane.getBackplaneType() != null) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.BACKPLANE);
                prop.setName(MaxviewUtil.getMsgNls().getString("type"));
                prop.setValue(String.valueOf(backplane.getBackplaneType()));
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("backplaneTypeToolTip"));
                if (backplaneProp.add(prop)) {
                    LOGGER.trace("Added the element");
                }
            }

            // The part number, model, device code and PCI vendor ID rows are added only when this
            // flag is false. Otherwise the general list holds just the ID and type rows.
            if (!backplane.isLenovoBackkplane()) {
                // Text equal to the localized "notAvailable" string, ignoring case, is treated as
                // absent and adds no row. The same rule applies to model and PCI vendor ID.
                if (backplane.getPartNumber() != null && !backplane.getPartNumber().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notAvailable"))) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.BACKPLANE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("drivePartNumber"));
                    prop.setValue(String.valueOf(backplane.getPartNumber()));
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("backplanePartNumberToolTip"));
                    if (backplaneProp.add(prop)) {
                        LOGGER.trace("Added the element");
                    }
                }

                if (backplane.getUbmBackplaneModel() != null && !backplane.getUbmBackplaneModel().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notAvailable"))) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.BACKPLANE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("modelColon"));
                    prop.setValue(String.valueOf(backplane.getUbmBackplaneModel()));
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("backplaneModelToolTip"));
                    if (backplaneProp.add(prop)) {
                        LOGGER.trace("Added the element");
                    }
                }

                // Device code is checked only for null, with no "notAvailable" comparison.
                if (backplane.getDeviceCode() != null) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.BACKPLANE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("deviceCode"));
                    prop.setValue(String.valueOf(backplane.getDeviceCode()));
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("backplaneDeviceCodeToolTip"));
                    if (backplaneProp.add(prop)) {
                        LOGGER.trace("Added the element");
                    }
                }

                if (backplane.getPCIvendorID() != null && !backplane.getPCIvendorID().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("notAvailable"))) {
                    prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.BACKPLANE);
                    prop.setName(MaxviewUtil.getMsgNls().getString("pciVendorId"));
                    prop.setValue(String.valueOf(backplane.getPCIvendorID()));
                    prop.setToolTip(MaxviewUtil.getMsgNls().getString("backplaneVendorToolTip"));
                    if (backplaneProp.add(prop)) {
                        LOGGER.trace("Added the element");
                    }
                }
            }

            // Each controller map yields two rows: a header whose name is the label plus the
            // controller id and whose value is empty, then a firmware version row. For example,
            // two controllers give four rows in the order header, version, header, version. A
            // missing map entry shows as the text "null".
            for (Map<String, Object> ubmController : backplane.getUbmControllerList()) {
                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.BACKPLANE);
                prop.setName(MaxviewUtil.getMsgNls().getString("ubmControllerID") + " " + ubmController.get(JCRMUtil.nls("infoUbmControllerID")));
                prop.setValue("");
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("backplaneUbmControllerIDToolTip"));
                if (backplaneUbmControllerProp.add(prop)) {
                    LOGGER.trace("Added the element");
                }

                prop = propertyObjectFactory.getPropertyObject(PropertyObjectType.BACKPLANE);
                prop.setName(MaxviewUtil.getMsgNls().getString("firmwareVersion"));
                // A missing version entry renders as the text "null" through String.valueOf.
                prop.setValue(String.valueOf(ubmController.get(JCRMUtil.nls("ubmControllerVersionKey"))));
                prop.setToolTip(MaxviewUtil.getMsgNls().getString("backplaneUbmControllerVersionToolTip"));
                if (backplaneUbmControllerProp.add(prop)) {
                    LOGGER.trace("Added the element");
                }
            }
        }
    }
