package com.ibm.sysmgt.raidmgr.mgtGUI.actions.raid;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.Adapter;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidObject;
import com.ibm.sysmgt.raidmgr.dataproc.config.RaidSystem;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertyGroup;
import com.ibm.sysmgt.raidmgr.dataproc.util.RaidObjectPropertySet;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.PrintWriter;
import java.util.Enumeration;

/**
 * Prints the configuration of a controller as text (the "_Config.txt" entry of the support
 * archive): the controller and every object below it, each with the groups of its property set,
 * one "name: value" line per property, indented by the depth in the tree.
 */
public class FileSaveConfigAction
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    private final RaidSystem system;

    public FileSaveConfigAction(final RaidSystem systemIN)
    {
        system = systemIN;
    }

    /**
     * @return false when there is no adapter or the writer failed
     */
    public boolean printAllData(final PrintWriter pw, final Adapter adapter)
    {
        if (adapter == null) {
            return false;
        }
        if (system != null) {
            pw.println(system.getServerName() + " (" + system.getOperatingSystem() + " "
                + system.getOperatingSystemVersion() + ")");
        }
        print(pw, adapter, "");
        return !pw.checkError();
    }

    private void print(final PrintWriter pw, final RaidObject object, final String indent)
    {
        pw.println(indent + object.getDisplayName());
        RaidObjectPropertySet set = null;
        try {
            set = object.getRaidObjectPropertySet();
        }
        catch (RuntimeException e) {
            LOGGER.debug("No properties for " + object.getDisplayName() + ": " + e);
        }
        if (set != null) {
            for (final Enumeration groups = set.elements(); groups.hasMoreElements();) {
                final Object group = groups.nextElement();
                if (group instanceof RaidObjectPropertyGroup && !((RaidObjectPropertyGroup) group).isEmpty()) {
                    pw.println(indent + "  [" + ((RaidObjectPropertyGroup) group).getDisplayName() + "]");
                    for (final Enumeration rows = ((RaidObjectPropertyGroup) group).elements(); rows.hasMoreElements();) {
                        final Object[] row = (Object[]) rows.nextElement();
                        if (row != null && row.length > 1) {
                            pw.println(indent + "    " + row[0] + ": " + row[1]);
                        }
                    }
                }
            }
        }
        for (final Enumeration children = object.enumerateChildren(); children.hasMoreElements();) {
            print(pw, (RaidObject) children.nextElement(), indent + "  ");
        }
    }
}
