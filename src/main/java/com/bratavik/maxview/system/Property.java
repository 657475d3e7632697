/*
 * Represents a name and value pair shown in summary views, with an optional tooltip, an integer
 * value, and an icon path with its own tooltip. The constructors accept nulls and only log them at
 * trace level. getShowToolTip recomputes the tooltip flag on every call from the value's length
 * and the tooltip length held by the constantBean backing bean, so the stored flag reflects the
 * most recent call. clear resets every instance field to an empty, zero or false state so that an
 * instance can be reused.
 */
package com.bratavik.maxview.system;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.bratavik.maxview.helper.BackingBean;
import com.bratavik.maxview.util.ConstantBean;
import com.bratavik.maxview.util.MaxviewUtil;

import java.io.Serializable;
import java.util.MissingResourceException;

public class Property implements Serializable {

    private static final long serialVersionUID = 1L;
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * The icon fields start as empty strings, while name, toolTip and value start as null until
     * they are set.
     */
    private volatile String iconPath = "";
    private volatile String iconTooltip = "";
    private volatile int intValue;
    private volatile String name;
    private volatile boolean showToolTip;
    private volatile String toolTip;
    private volatile Object value;
    /**
     * Static, so one lock is shared by all instances; toString is the only method that
     * synchronizes on it.
     */
    private static final Object LOCK = new Object();

    public Property() {
    }

    public Property(String name, Object value) {
        if (value == null) {
            LOGGER.trace("value is null");
        }
        if (name == null) {
            LOGGER.trace("name is null");
        }
        this.value = value;
        this.name = name;
    }

    public Property(String name, Object value, String toolTip) {
        if (name == null) {
            LOGGER.trace("name is null");
        }
        if (value == null) {
            LOGGER.trace("value is null");
        }
        if (toolTip == null) {
            LOGGER.trace("toolTip is null");
        }

        this.name = name;
        this.value = value;
        this.toolTip = toolTip;
    }

    public void clear() {
        // clear uses empty strings rather than null, whereas each string setter stores null when
        // it is given null.
        name = "";
        value = null;
        intValue = 0;
        toolTip = "";
        showToolTip = false;
        iconPath = "";
        iconTooltip = "";
    }

    public String getIconPath() {
        return iconPath;
    }

    public String getIconTooltip() {
        return iconTooltip;
    }

    public int getIntValue() {
        return intValue;
    }

    public String getName() {
        return name;
    }

    /**
     * A model value of exactly 17 characters never shows the tooltip; otherwise
     * the tooltip flag is set when the value is shorter than the configured length.
     */
    public boolean getShowToolTip() {
        try {
            ConstantBean constantBean = (ConstantBean) BackingBean.getBackingBean("constantBean");
            // The model check compares against the localized "model" label, ignoring case. For
            // example, with a configured length of 20, the value "ABC" gives true and a
            // 25-character value gives false, unless the name is the model label and the value has
            // exactly 17 characters.
            if ((getName() != null) && (getName().toString().equalsIgnoreCase(MaxviewUtil.getMsgNls().getString("model")))
                    && (getValue() != null) && (getValue().toString().length() == 17)) {
                showToolTip = false;
            } else if ((getValue() != null) && (getValue().toString().length() < constantBean.getToolTipLength())) {
                showToolTip = true;
            } else {
                showToolTip = false;
            }
        } catch (MissingResourceException | ClassCastException missResource) {
            // A missing message key, or a constantBean of another type, returns false without
            // updating the stored flag.
            return false;
        }
        return showToolTip;
    }

    public String getToolTip() {
        return toolTip;
    }

    /**
     * Returns the stored value unchanged; its type depends on whether a constructor (any Object)
     * or setValue (String only) stored it.
     */
    public Object getValue() {
        Object[] val = new Object[1];
        val[0] = this.value;
        return val[0];
    }


    public void setIconPath(String iconPath) {
        this.iconPath = null;
        if (iconPath != null) {
            this.iconPath = iconPath;
        }
    }

   
    public void setIconTooltip(String iconTooltip) {
        this.iconTooltip = null;
        if (iconTooltip != null) {
            this.iconTooltip = iconTooltip;
        }
    }

    
    public void setIntValue(int intValue) {
        if (this.intValue != intValue) {
            this.intValue = intValue;
        }
    }

   
    public void setName(String name) {
        this.name = null;
        if (name != null) {
            this.name = name;
        }
    }

    public void setToolTip(String toolTip) {
        this.toolTip = null;
        if (toolTip != null) {
            this.toolTip = toolTip;
        }
    }

   
    /**
     * Only String values can be set here, although the constructors accept any Object.
     */
    public void setValue(String value) {
        this.value = null;
        if (value != null) {
            this.value = value;
        }
    }

    @Override
    public String toString() {
        synchronized (LOCK) {
            return "Property [name=" + name + ", value=" + value + "]";
        }
    }

}
