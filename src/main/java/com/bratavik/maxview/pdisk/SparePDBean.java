/*
 * Describes a three-step wizard for spare physical disks as two parallel lists: page paths and
 * navigation entries. The constructor fills both in the same order, so entry i of navList belongs
 * to page i of optPages for i from 0 to 2.
 */
package com.bratavik.maxview.pdisk;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.WizNavigation;

import java.util.ArrayList;
import java.util.List;

public class SparePDBean {

    private List<String> optPages = new ArrayList<String>();
    private List navList;
    private final static MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    public SparePDBean() {
        // List.add always returns true for an ArrayList, so each trace runs once per added page.
        if (optPages.add("pdisk/ChooseType.xhtml")) {
            LOGGER.trace("Added the element");
        }
        if (optPages.add("pdisk/ChooseDisks.xhtml")) {
            LOGGER.trace("Added the element");
        }
        if (optPages.add("pdisk/Summary.xhtml")) {
            LOGGER.trace("Added the element");
        }

        navList = new ArrayList();
        // The integer passed to each WizNavigation matches its position in the list and in
        // optPages.
        if (navList.add(new WizNavigation(false, "Choose Type", 0))) {
            LOGGER.trace("Added the element");
        }
        if (navList.add(new WizNavigation(false, "Choose Disks", 1))) {
            LOGGER.trace("Added the element");
        }
        if (navList.add(new WizNavigation(false, "Summary", 2))) {
            LOGGER.trace("Added the element");
        }
    }

    public List getNavList() {
        return navList;
    }

    public List getOptPages() {
        return optPages;
    }

    /**
     * @param navList The navList to set.
     */
    public void setNavList(List navList) {
        // A null argument leaves the list null, not the previous one.
        this.navList = null;
        if (navList != null) {
            this.navList = navList;
        }
    }

    /**
     * @param optPages The optPages to set.
     */
    public void setOptPages(List optPages) {
        // As with setNavList, a null argument leaves the field null.
        this.optPages = null;
        if (optPages != null) {
            this.optPages = optPages;
        }
    }
}
