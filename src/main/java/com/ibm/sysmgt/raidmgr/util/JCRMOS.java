package com.ibm.sysmgt.raidmgr.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * This is the JCRMOS utility class which describes the Operating System being run on the server.  
 * Use this to specify differences in how your server should behave based on the
 * native operating system (OS).  
 * 
 */

public final class JCRMOS {

    private static String osName;
    private static char   os;
    private static String osVersion;
    
    
    /**
     * These are the codes returned by getOS. os is set only in the static block below, from
     * os.name.
     */
    public static final char WINDOWS      = 0x01;
    public static final char UNIX         = 0x02;
    public static final char OS2          = 0x03;
    public static final char NETWARE      = 0x04;
    public static final char OPENSERVER   = 0x05;
    public static final char LINUX        = 0x06;    
    public static final char SOLARIS      = 0x07; 
    public static final char FREEBSD      = 0x08; 
    public static final char MACOSX       = 0x09;
    public static final char ESXI         = 0x0a;
    
    static {
	osName    = System.getProperty("os.name"); 
	osVersion = System.getProperty("os.version");
	
	// The checks run in order and the first match wins. Any name starting with "Open" maps to
	// UNIX, not OPENSERVER. Any name containing "solaris" or "sun", ignoring case, maps to
	// SOLARIS. Unrecognised names, Windows ones included, fall through to WINDOWS.
	if( osName.startsWith("Unix") )
	    os = UNIX;

	else if(osName.startsWith("Open"))
	    	os = UNIX;
	
	else if( osName.startsWith("Linux") )
	    os = LINUX;
	
	else if( osName.startsWith("NetWare") )
	    os = NETWARE;

	else if( osName.startsWith("OS/2") )
	    os = OS2;

	else if( ((osName.toLowerCase().indexOf("solaris"))!=-1)
	     || ((osName.toLowerCase().indexOf("sun"))!=-1)     )
	    os = SOLARIS;
	
	else if( osName.startsWith("FreeBSD") )
	    os = FREEBSD;
	
	else if( osName.startsWith("Mac OS X") )
	    os = MACOSX;
	
	else 
	    os = WINDOWS;

	// This is the default version when the property is unset. "5.2" makes getLookAndFeel pick 2 on
	// Windows.
	if ( osVersion == null)
		osVersion = new String("5.2");
		
	// This runs after os is decided, so it only shortens the name getOsName reports to "Windows"
	// for any Windows version.
	if ( osName == null || osName.startsWith("Windows"))
		osName = new String("Windows");			
    }

    public static String getLookAndFeel() 
    {
        return UIManager.getLookAndFeel().getID();
    }

    /**
     * What OS is the server running on.  
     *
     * @return char : 0x01 for Windows machines, 0x02 for UNIX machines.
     */
    public static char getOS() 
    {
	return os;
    }

    /**
     * Gives the user-friendly OS name.  
     *
     * @return String: the OS name
     */
    public static String getOsName() 
    {
	// NetWare reports a localized string instead of os.name.
	if (getOS()==NETWARE)
		return JCRMUtil.nls("infoSystemNetware");
	else	
	    	return osName;
    }

    /**
     * Gives the user-friendly OS version.  
     *
     * @return String: the OS version
     */
    public static String getOsVersion() 
    {
	return osVersion;
    }

    /**
     * How should the GUI look and feel
     */
	public static void setLookAndFeel()
    {
        // installs the heron look and feel, then sets the metal look and feel
        try {
            // The class is loaded by name, so it is needed only at run time. Any failure is
            // logged, and the Metal step below still runs.
            Class lafClass = Class.forName("com.ibm.sysmgt.raidmgr.mgtGUI.plaf.heron.HeronLookAndFeel");
            Constructor constructor = lafClass.getDeclaredConstructor();
            LookAndFeel laf = (LookAndFeel) constructor.newInstance();
            UIManager.installLookAndFeel("Heron","com.ibm.sysmgt.raidmgr.mgtGUI.plaf.heron.HeronLookAndFeel");
            UIManager.setLookAndFeel(laf);
      
        } catch (ClassNotFoundException | IllegalAccessException | InstantiationException |UnsupportedLookAndFeelException |NoSuchMethodException |SecurityException |IllegalArgumentException | InvocationTargetException e)
        {
            if(JCRMLogger.getRaidLogger() != null)
            {
              JCRMLogger.getRaidLogger().error("Exception Occured" + e.getMessage());
            }
        }
        try {
        
            // Metal replaces Heron as the active look and feel, while Heron stays in the installed
            // list.
            UIManager.setLookAndFeel ("javax.swing.plaf.metal.MetalLookAndFeel");
        
        } catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException | java.lang.ClassCastException e)
        {
             if(JCRMLogger.getRaidLogger() != null)
            {
              JCRMLogger.getRaidLogger().error("Exception Occured"+ e.getMessage());
            }
        }
    }

    public static void setWindowsLookAndFeel() 
    {
    }
}
