package com.bratavik.maxview.controller.manageconfig;

import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.WizNavigation;
import com.bratavik.maxview.wizard.WizBackingBean;
import com.bratavik.maxview.wizard.WizardBean;

/**
 * The Class SetEncryptionAttributes Bean for Set Encryption Attributes.
 *
 *
 */
public final class SetEncryptionAttributesBean extends WizBackingBean {
    /**
     * The password.
     */
    private volatile String password;
    /**
     * The user role.
     */
    private volatile String userRole;

    /*
     * (non-Javadoc)
     *
     * @see com.bratavik.maxview.helper.BackingBean#customNext()
     */
    @Override
    public void customNext() {
        // nothing to do on next
    }

    /**
     * Gets the password.
     *
     * @return password -A String value used to set password value.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Gets the user role.
     *
     * @return userRole -A String value used to set the user role.
     */
    public String getUserRole() {
        return userRole;
    }

    /**
     * Handles a selection change on this page.
     */
    public void onSelect() {
        try {
            // As on the manage-config page, every page after the current one is reset to unvisited
            // with its navigation image hidden, so a changed choice forces those pages to be
            // passed through again.
            final WizardBean wizardBean = (WizardBean) BackingBean.getBackingBean("wizardBean");
            // iterate and set the "visited and "image"
            for (int beanCount = wizardBean.getCurrentPageIndex() + 1; beanCount < wizardBean.getCurrentBackingBeans()
                    .size(); beanCount++) {
                // set as not visited
                if (wizardBean.getCurrentBackingBeans().get(beanCount).isVisited()) {
                    wizardBean.getCurrentBackingBeans().get(beanCount).setVisited(false);
                }
                // if hide previous than set hide navigation as true
                ((WizNavigation) wizardBean.getNavList().get(beanCount)).setShowImage(false);
            }
            // set page as change
            setChanged(true);
        } catch (final IndexOutOfBoundsException ioe) {
            // Thrown when navList has fewer entries than the backing-bean list; the page is then
            // not marked changed.
            if (getLogger() != null) {
                getLogger().error(ioe);
            }
        }
    }

    /**
     * Sets the password.
     *
     * @param password
     *            - A String value used to set password value
     */
    public void setPassword(final String password) {
        // A null password is stored as given. Only its absence is traced, never its value.
        if (password == null) {
            if (getLogger() != null) {
                getLogger().trace("password value is null");
            }
        }
        this.password = password;
    }

    /**
     * Sets the user role.
     *
     * @param userRole
     *            -A String value used to set the user role.
     */
    public void setUserRole(final String userRole) {
        // A null role is stored as given; it is only traced.
        if (userRole == null) {
            if (getLogger() != null) {
                getLogger().trace("userRole value is null");
            }
        }
        this.userRole = userRole;
    }
}
