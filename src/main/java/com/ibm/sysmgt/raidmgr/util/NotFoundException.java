/*
 * Defines a checked exception that callers must catch or declare, built with or without a detail
 * message.
 */
package com.ibm.sysmgt.raidmgr.util;

public class NotFoundException extends Exception
{
    private static final long serialVersionUID = 5620695712656622589L;

    public NotFoundException()
    {
        super();
    }

    public NotFoundException(String message)
    {
        super(message);
    }
}
