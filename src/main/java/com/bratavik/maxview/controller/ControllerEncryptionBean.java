package com.bratavik.maxview.controller;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.config.ccode.CcodeAdapter;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.enterprisetree.EnterPriseTreeBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.helper.MaxViewNode;
import com.bratavik.maxview.system.Property;

import jakarta.faces.event.ActionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the backing bean for controller encryption pages.
 */
public class ControllerEncryptionBean {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
    
    private List<Property> encryptionInfoProperties;
    
    private List<Property> encryptionProperties;
    
    private List<Property> encryptionAccountProperties;
    
    private volatile String encryptionLegendName;
    private volatile boolean controllerSEDEncryptionSupported;
    private volatile boolean maxCryptoSupported;
    private List<Property> sedEncryptionInfoProperties;
    private volatile boolean spdmSupported;
    private List<Property> spdmInfoProperties;
    private List<Property> spdmSettingProperties;
    private volatile boolean renderCapabilitiesInfoIcon;
    private volatile String spdmCapabilitiesInfoIconTooltip;
    
    private List<Property> spdmCapabilitiesResponseList;
    private volatile boolean renderSPDMCapabilitiesInfoIcon;
    
    private final Object LOCK = new Object();

    /**
     * @return Returns the encryption account information.
     */
    public List<Property> getEncryptionAccountProperties() {
        // Every getter below queries the helper on each call and overwrites the field, so the
        // field only holds the last value fetched.
        encryptionAccountProperties = getHelper().getEncryptionAccountProps();
        // A null result becomes a new empty list so the page can iterate without a null check.
        // Changes made to that empty list are not kept.
        return (encryptionAccountProperties == null) ? new ArrayList<Property>() : encryptionAccountProperties;
    }

    /**
     * @return Returns the encryption information.
     */
    public List<Property> getEncryptionInfoProperties() {
    	encryptionInfoProperties = getHelper().getEncryptionInformationProps();
        return (encryptionInfoProperties == null) ? new ArrayList<Property>() : encryptionInfoProperties;
    }

    /**
     * @return Returns the encryption information panel title.
     */
    public String getEncryptionLegendName() {
        if (getHelper() != null) {
            // The stored name is replaced only when a helper is found. Otherwise the previous
            // value is returned.
            encryptionLegendName = getHelper().getEncryptionLegendName();
        }
        return encryptionLegendName;
    }

    /**
     * @return Returns the encryption properties.
     */
    public List<Property> getEncryptionProperties() {
        encryptionProperties = getHelper().getEncryptionProps();
        return (encryptionProperties == null) ? new ArrayList<Property>() : encryptionProperties;
    }
    
    /**
     * @return Retrieves the helper class for the adapter.
     */
    private ControllerHelper getHelper() {
        // Looks the helper up again on every call from the node currently selected in "treeBean",
        // so each getter follows the current selection. A node must be selected: calling getData()
        // on a null selection throws a NullPointerException.
        MaxViewNode node = (MaxViewNode)((EnterPriseTreeBean) BackingBean
            .getBackingBean("treeBean")).getSelectedNode().getData();
        Object helper = node.getHelper();
            CcodeAdapter adapter = null;
        // Never returns null. A node whose helper is not a ControllerHelper gets a fresh
        // ControllerHelper built with a null adapter.
        return helper instanceof ControllerHelper 
            ? (ControllerHelper) helper 
            : new ControllerHelper(adapter);    
    }
    
    /**
     * Retrieves the SED encryption information properties of the controller.
     *
     * @return the SED encryption information properties.
     */
    public List<Property> getSedEncryptionInfoProperties() {
        // Same null-safe pattern as the other property getters, with an extra guard on the helper.
        sedEncryptionInfoProperties = getHelper() != null
            ? getHelper().getSedEncryptionProps()
            : new ArrayList<Property>();
        return (sedEncryptionInfoProperties == null) ?
            new ArrayList<Property>() :
            sedEncryptionInfoProperties;
    }
    
    /**
     * Replaces commas with line breaks in the info icon tool tip.
     *
     * @return the SPDM capabilities info icon tool tip.
     */
    public String getSpdmCapabilitiesInfoIconTooltip() {
        
        // Holds the lock across the fetch, the render-flag update and the rewrite, so two callers
        // cannot interleave and leave the field or the flag half-updated.
        synchronized (this.LOCK) {
            this.spdmCapabilitiesInfoIconTooltip = getHelper().getSpdmCapabilities();
            // isRenderCapabilitiesInfoIcon only reads this flag, so it is true only after
            // this getter has run with non-null capabilities.
            setRenderCapabilitiesInfoIcon(this.spdmCapabilitiesInfoIconTooltip != null);
            if (this.spdmCapabilitiesInfoIconTooltip != null) {
                // Splits each capability onto its own line in the tooltip, e.g. "A,B,C" becomes
                // "A<br />B<br />C". The comma has no special meaning in the regular expression.
                this.spdmCapabilitiesInfoIconTooltip = this.spdmCapabilitiesInfoIconTooltip.replaceAll(",", "<br />");
            }
            return this.spdmCapabilitiesInfoIconTooltip;
        }
    }

    /**
     * @return Returns the spdm information.
     */
    public List<Property> getSpdmInfoProperties() {
    	spdmInfoProperties = getHelper().getSpdmInfoProp();
        return (spdmInfoProperties == null) ? new ArrayList<Property>() : spdmInfoProperties;
    }
    
    /**
     * @return Returns the spdm settings.
     */
    public List<Property> getSpdmSettingProperties() {
        spdmSettingProperties = getHelper().getSpdmSettingProp();
        return (spdmSettingProperties == null) ? new ArrayList<Property>() : spdmSettingProperties;
    }
    
    /**
     * Retrieves whether the controller supports self-encrypting disk.
     *
     * @return whether the controller supports self-encrypting disk.
     */
    public boolean isControllerSEDEncryptionSupported() {
        if (getHelper() != null) {
            // Keeps the last known value when there is no helper, so the page still gets an
            // answer.
            controllerSEDEncryptionSupported = getHelper().isControllerSEDEncryptionSupported();
        }
        return controllerSEDEncryptionSupported;
    }
    
    public boolean isMaxCryptoSupported() {
        if (getHelper() != null) {
            maxCryptoSupported = getHelper().isMaxCryptoSupported();
        }
        
        return maxCryptoSupported;
    }

    /**
     * @return the renderCapabilitiesInfoIcon
     */
    public boolean isRenderCapabilitiesInfoIcon() {
        return this.renderCapabilitiesInfoIcon;
    }
    
    /**
     * @return whether the controller supports SPDM.
     */
    public boolean isSpdmSupported() {
        if (getHelper() != null) {
            spdmSupported = getHelper().isSpdmSupported();
        }
        
        return spdmSupported;
    }

    /**
     * @param controllerSEDEncryptionSupported
     *            The controllerSEDEncryptionSupported to set.
     */
    public void setControllerSEDEncryptionSupported(boolean controllerSEDEncryptionSupported) {
        // Writes the volatile field only when the value changes. The same pattern is used by the
        // other boolean setters.
        if (this.controllerSEDEncryptionSupported != controllerSEDEncryptionSupported) {
            this.controllerSEDEncryptionSupported = controllerSEDEncryptionSupported;
        }
    }

    /**
     * @param encryptionAccountProperties
     *            The encryptionAccountProperties to set.
     */
    public void setEncryptionAccountProperties(List<Property> encryptionAccountProperties) {
        // Cleared first so that passing null leaves the field null rather than keeping the old
        // list. The same pattern is used by the other object setters.
        this.encryptionAccountProperties = null;
        if (encryptionAccountProperties != null) {
            this.encryptionAccountProperties = encryptionAccountProperties;
        }
    }
    
    /**
     * @param encryptionInfoProperties
     *            The encryptionInfoProperties to set.
     */
    public void setEncryptionInfoProperties(List<Property> encryptionInfoProperties) {
        this.encryptionInfoProperties = null;
        if (encryptionInfoProperties != null) {
            this.encryptionInfoProperties = encryptionInfoProperties;
        }
    }

    /**
     * @param encryptionLegendName
     *            The encryptionLegendName to set.
     */
    public void setEncryptionLegendName(String encryptionLegendName) {
        this.encryptionLegendName = null;
        if (encryptionLegendName != null) {
            this.encryptionLegendName = encryptionLegendName;
        }
    }
    
    /**
     * @param encryptionProperties
     *            The encryptionProperties to set.
     */
    public void setEncryptionProperties(List<Property> encryptionProperties) {
        this.encryptionProperties = null;
        if (encryptionProperties != null) {
            this.encryptionProperties = encryptionProperties;
        }
    }    

    /**
     * @param maxCryptoSupported the maxCryptoSupported to set
     */
    public void setMaxCryptoSupported(boolean maxCryptoSupported) {
        if (this.maxCryptoSupported != maxCryptoSupported) {
            this.maxCryptoSupported = maxCryptoSupported;
        }
    }

    /**
     * @param renderCapabilitiesInfoIcon the renderCapabilitiesInfoIcon to set
     */
    public void setRenderCapabilitiesInfoIcon(boolean renderCapabilitiesInfoIcon) {
        if (this.renderCapabilitiesInfoIcon != renderCapabilitiesInfoIcon) {
            this.renderCapabilitiesInfoIcon = renderCapabilitiesInfoIcon;
        }
    }

    /**
     * @param sedEncryptionInfoProperties
     *            The sedEncryptionInfoProperties to set.
     */
    public void setSedEncryptionInfoProperties(List<Property> sedEncryptionInfoProperties) {
        this.sedEncryptionInfoProperties = null;
        if (sedEncryptionInfoProperties != null) {
            this.sedEncryptionInfoProperties = sedEncryptionInfoProperties;
        }
    }
    
    /**
     * @param spdmCapabilitiesInfoIconTooltip
     *            the spdmCapabilitiesInfoIconTooltip to set.
     */
    public void setSpdmCapabilitiesInfoIconTooltip(String spdmCapabilitiesInfoIconTooltip) {
        this.spdmCapabilitiesInfoIconTooltip = null;
        if (spdmCapabilitiesInfoIconTooltip != null) {
            this.spdmCapabilitiesInfoIconTooltip = spdmCapabilitiesInfoIconTooltip;
        }
    }
    
    /**
     * @param spdmInfoProperties The spdmInfoProperties to set.
     */
    public void setSpdmInfoProperties(List<Property> spdmInfoProperties) {
        this.spdmInfoProperties = null;
        if (spdmInfoProperties != null) {
            this.spdmInfoProperties = spdmInfoProperties;
        }
    }

    /**
     * @param spdmSettingProperties The spdmSettingProperties to set.
     */
    public void setSpdmSettingProperties(List<Property> spdmSettingProperties) {
        this.spdmSettingProperties = null;
        if (spdmSettingProperties != null) {            
            this.spdmSettingProperties = spdmSettingProperties;
        }
    }
    
    /**
     * @param spdmSupported
     *            The spdmSupported to set.
     */
    public void setSpdmSupported(boolean spdmSupported) {
        if (this.spdmSupported != spdmSupported) {
            this.spdmSupported = spdmSupported;
        }
    }

    /**
     * Show SPDM Capabilities Response Dialog.
     * 
     * @param event
     *            The event object
     */
    public void showSPDMCapabilitiesResponseDialog(ActionEvent event) {
        // A helper created by the fallback in getHelper carries a null adapter, so this check
        // decides whether the dialog can be shown.
        CcodeAdapter adapter = getHelper().getAdapter();
        if (adapter != null) {
            getHelper().showSPDMCapabilitiesDialog(adapter);
        } else {
            // When there is no adapter, the dialog is not opened and only a debug message is
            // logged.
            if (JCRMLogger.getMaxViewLogger() != null) {
                JCRMLogger.getMaxViewLogger().debug("adapter is empty");
            }
        }
    }

    /**
     * @return the spdmCapabilitiesResponseList
     */
    public List<Property> getSpdmCapabilitiesResponseList() {

        spdmCapabilitiesResponseList = getHelper().getSpdmCapabilitiesResponseList();
        return (spdmCapabilitiesResponseList == null) ? new ArrayList<Property>() : spdmCapabilitiesResponseList;
    }

    /**
     * @param spdmCapabilitiesResponseList
     *            the spdmCapabilitiesResponseList to set
     */
    public void setSpdmCapabilitiesResponseList(List<Property> spdmCapabilitiesResponseList) {
        this.spdmCapabilitiesResponseList = null;
        if (spdmCapabilitiesResponseList != null) {
            this.spdmCapabilitiesResponseList = spdmCapabilitiesResponseList;
        }
    }

    /**
     * @return the renderSPDMCapabilitiesInfoIcon
     */
    public boolean isRenderSPDMCapabilitiesInfoIcon() {
        // Queried on every call, unlike isRenderCapabilitiesInfoIcon, which depends on the tooltip
        // getter having run first.
        renderSPDMCapabilitiesInfoIcon = getHelper().isSpdmCapabilitiesSupported();
        return renderSPDMCapabilitiesInfoIcon;
    }

    /**
     * @param renderSPDMCapabilitiesInfoIcon
     *            the renderSPDMCapabilitiesInfoIcon to set
     */
    public void setRenderSPDMCapabilitiesInfoIcon(boolean renderSPDMCapabilitiesInfoIcon) {
        if (this.renderSPDMCapabilitiesInfoIcon != renderSPDMCapabilitiesInfoIcon) {
            this.renderSPDMCapabilitiesInfoIcon = renderSPDMCapabilitiesInfoIcon;
        }
    }
}
