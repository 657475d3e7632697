package com.bratavik.maxview.helper;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import jakarta.faces.context.FacesContext;

/**
 * Resolves managed beans by EL name through the current FacesContext. getBackingBean throws
 * NullPointerException when called outside a Faces request, where no current context exists.
 */
public class BackingBean {
    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Get backing bean of requested name. Can be used to obtain managed bean references in code.
     *
     * @param name Name of the backing bean that needs to be returned.
     *
     * @return backing bean
     */
    public static Object getBackingBean(final String name) throws NullPointerException {
        // A null name is only traced and is formatted into the expression as "#{null}".
        if ( name == null ) {
            LOGGER.trace("name is null");
        }
        // Get faces context.
        final FacesContext context = FacesContext.getCurrentInstance();
        // Check current faces context.
        if ( context != null ) {
            // Return managed bean.
            return context.getApplication().createValueBinding(String.format("#{%s}", name)).getValue(context); // NOSONAR
        } else {
            // Throw an exception.
            throw new NullPointerException("Context is null");
        }
    }
}
