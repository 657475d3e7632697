package com.bratavik.maxview.dialog;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.help.HelpBean;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.MaxviewUtil;

/**
 * Holds the size, closable flag and source page of a dialog. Setting the source also points the
 * shared help bean at that page's help entry.
 */
public class DialogBean {

    /** The width. */
    private volatile String width = "0";
    
    /** The height. */
    private volatile String height = "0";

    /** The closable. */
    private volatile boolean closable;

    /** The source. */
    private volatile String source;
    
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    public String getHeight() {
        return this.height;
    }

    public String getSource() {
        return this.source;
    }

    public String getWidth() {
        return this.width;
    }

    public boolean isClosable() {
        return this.closable;
    }

    public void setClosable(boolean closable) {
        if (this.closable != closable) {
            this.closable = closable;
        }
    }
    
    /**
     * set the context help of Page logic.
     * @param helpKey inpuit string
     */
    public void setContextHelp(String helpKey) {
        // A null key is only traced and is still passed to the help lookup.
        if (helpKey == null) {
            LOGGER.trace("helpKey is null");
        }
        // Set correspond id by setContextHelpURL field
        HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
        helpBean.setContextHelpURL(helpBean.getHelpId(helpKey));
    }
    
    /**
     * Setting the context help ID displayed by source.
     */
    private void setContextHelpId() {
        // The help key is the file name between the last '/' and the last '.', e.g.
        // "pages/ldisk/verify.xhtml" gives "verify". A source with no '.' throws
        // StringIndexOutOfBoundsException.
        String optName = this.source.substring(this.source.lastIndexOf("/") + 1, this.source.lastIndexOf("."));
        // One verify page serves both disk kinds, so the key depends on whether the path contains
        // the bundle's ldisk text.
        if (optName.equals(MaxviewUtil.getMsgNls().getString("verify"))) {
            if (this.source.contains(MaxviewUtil.getMsgNls().getString("ldisk"))) {
                optName = MaxviewUtil.getMsgNls().getString("verifyLD");
            } else {
                optName = MaxviewUtil.getMsgNls().getString("verifyPD");
            }
        }
        // Set correspond id by setContextHelpURL field
        HelpBean helpBean = (HelpBean) BackingBean.getBackingBean("helpBean");
        helpBean.setContextHelpURL(helpBean.getHelpId(optName));
    }

    public void setHeight(String height) {
    	// A null argument clears the height instead of keeping "0".
    	this.height = null;
        if (height != null) {
        this.height = height;
    	}
    }
   
    public void setSource(String source) {
        // A null source is traced and stored (the dialog then includes no page); the context
        // help is left as it was.
        if(source==null) {
            LOGGER.trace("source is null");
        }

        String[] sourceDialog=new String[] {source };
        this.source = sourceDialog[0];
        // Set correspond context help id.
        if (source != null) {
            setContextHelpId();
        }
    }

    public void setWidth(String width) {
    this.width = null;
        if (width != null) {
        this.width = width;
        }
    }
}
