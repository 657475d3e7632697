package com.ibm.sysmgt.raidmgr.util;

/**
 * This is the OEMParametersIntf the JCRM server uses to set product-specific
 * features and functionality in the server.
 */

public final class JCRMOEMParameters implements OEMParametersIntf 
{
    /**
     * What SSL level is enabled for the agent
     */
    public int getAgentSSLLevel()
    {
	// Returns 128 on Windows and Linux and 0 on every other OS.
	if ( JCRMOS.getOS() == JCRMOS.WINDOWS || 
	     JCRMOS.getOS() == JCRMOS.LINUX )
	{
	    return 128;
	} 
	else 
	{
	    return 0;
	}
    }

        /**
         * What type of look and feel scheme should the client used.
         */
    public int getLookAndFeel()
    {
	if (JCRMOS.getOS() != JCRMOS.WINDOWS)
	    return 1;
		// XP (5.1), Vista (6.0) and up use the new LAF.
		
	else if( JCRMOS.getOsVersion().compareTo("5.1") < 0)
	    return 1;
	else
	    return 2;
    }
    
    public boolean getHTTPServicesEnabled()
    {
    return true;
    }
    
    public int getOEMType()
    {
    return 2;
    }
    
    public boolean usesWebHelp()
    {
    return true;
    }
                
    public boolean hasBatteries()
    {
	return true;
    }    
    
    public boolean hasRedundantPower()
    {
	return true;
    }    
        
    public boolean hasRemoteAccess()
    {
        return true;
    }

        public boolean hasExternalStorageSupport()
        {
                return true;
        }

        public int getAuthType()
        {
		String cdVersion = System.getProperty("jcrm.cdversion");
                // The property must equal "true" exactly, and it overrides the OS check.
                if ( cdVersion != null && cdVersion.equals("true"))
                {
                        return 2;
                }
                
                switch (JCRMOS.getOS())
                {
                        case JCRMOS.WINDOWS:
                        case JCRMOS.UNIX:
                        case JCRMOS.NETWARE:
                        case JCRMOS.OPENSERVER:
                        case JCRMOS.LINUX:
                        case JCRMOS.SOLARIS:
                        case JCRMOS.FREEBSD:
                        case JCRMOS.MACOSX:
                                return 1;
                        // OS2 and ESXI land here and get 2.
                        default:
                                return 2;
                }
        }
}
