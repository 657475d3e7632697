/*
 * Holds a message key, optional format arguments and a tooltip key, resolving them to text through
 * JCRMUtil each time they are read. Unless one is given, the tooltip key is the message key with
 * "TT" in front. Null keys are stored as empty strings. getString formats with the arguments when
 * present and falls back to the raw key. getToolTip wraps the looked-up text in HTML font markup
 * or returns null. The icon file name is only stored for callers.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

public class ToolTipString {
    public ToolTipString(final String stringKeyIN)
    {
        if(stringKeyIN == null) LOGGER.trace("stringKeyIN is null");

        // A null key becomes "", so the tooltip key is then just "TT"; key "diskState" gives
        // "TTdiskState".
        this.stringKey = (stringKeyIN != null) ? stringKeyIN : "";
        this.toolTipKey = TOOLTIP_PREFIX + this.stringKey;
    }
    public ToolTipString(final String stringKeyIN, final Object[] argsIN)
    {
        if(stringKeyIN == null) LOGGER.trace("stringKeyIN is null");
        if(argsIN == null) LOGGER.trace("argsIN is null");

        this.stringKey = (stringKeyIN != null) ? stringKeyIN : "";
        // With null arguments, getString takes the plain lookup path instead of formatting.
        this.args = argsIN;
        this.toolTipKey = TOOLTIP_PREFIX + this.stringKey;
    }
    public ToolTipString(final String stringKeyIN, final Object[] argsIN, final String toolTipKeyIN)
    {
        if(stringKeyIN == null) LOGGER.trace("stringKeyIN is null");
        if(argsIN == null) LOGGER.trace("argsIN is null");
        if(toolTipKeyIN == null) LOGGER.trace("toolTipKeyIN is null");

        this.stringKey = (stringKeyIN != null) ? stringKeyIN : "";
        this.args = argsIN;
        // An explicit tooltip key is used as given, without the prefix.
        this.toolTipKey = (toolTipKeyIN != null) ? toolTipKeyIN : "";
    }
    public ToolTipString(final String stringKeyIN, final String toolTipKeyIN)
    {
        if(stringKeyIN == null) LOGGER.trace("stringKeyIN is null");
        if(toolTipKeyIN == null) LOGGER.trace("toolTipKeyIN is null");

        this.stringKey = (stringKeyIN != null) ? stringKeyIN : "";
        this.toolTipKey = (toolTipKeyIN != null) ? toolTipKeyIN : "";
    }

    public String getDisplayIconFilename()
    {
        return(this.displayIconFilename);
    }

    public String getString()
    {
        // Serialized on this instance's own lock only, so calls on different objects can run
        // together.
        synchronized(LOCK) {
            final String stringValue = (this.args == null) ? JCRMUtil.checkNLSString(this.stringKey) : JCRMUtil.nls(this.stringKey, this.args);
            // When the lookup yields null, the key itself is shown, so the result is never null.
            return( (stringValue != null)? stringValue : this.stringKey );
        }
    }

    public String getStringKey()
    {
        return(this.stringKey);
    }

    public String getToolTip()
    {
        final String toolTipValue = JCRMUtil.checkNLSString(this.toolTipKey);
        if(toolTipValue == null)
        {
            return (null);
        }
        // E.g. a looked-up value of "  Shows state " becomes "<html><font face=sans-serif
        // size=-1>Shows state</html>".
        StringBuffer toolTipBuffer = new StringBuffer("<html><font face=sans-serif size=-1>");
        toolTipBuffer.append(toolTipValue.trim());
        toolTipBuffer.append("</html>");

        return (toolTipBuffer.toString());
    }

    public String getTooltipKey()
    {
        return(this.toolTipKey);
    }

    public void setDisplayIconFilename(final String filename)
    {
        // A null filename clears any earlier icon.
        this.displayIconFilename = null;
        if(filename != null)
        {
            this.displayIconFilename = filename;
        }
    }


    @Override
    public String toString() {
        // Resolves the text again on every call, so the output follows the current lookup.
        return (this.getString());
    }

    private final static MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
    private static final String TOOLTIP_PREFIX = "TT";
    private final String LEARN_MORE = JCRMUtil.nls("learnMore");

    //Private members
    private volatile String stringKey;
    private volatile String toolTipKey;
    private Object[] args;
    private volatile String displayIconFilename;
    /**
     * Created per instance, so getString only serializes calls on the same object.
     */
    private final Object LOCK = new Object();
}
