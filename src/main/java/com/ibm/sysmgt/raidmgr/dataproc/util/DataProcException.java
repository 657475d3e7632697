/*
 * RemoteException for data-processing failures that also keeps its message and an optional cause
 * in fields of its own. toString reports both. getMessage starts from toString and, when a cause
 * exists, logs the cause's message at error level before adding further text after a line
 * separator. As a RemoteException, it can be declared on remote interfaces.
 */
package com.ibm.sysmgt.raidmgr.dataproc.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.rmi.RemoteException;

public class DataProcException extends RemoteException {
	private static final long serialVersionUID = 1L;
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
  private String string;
  private Throwable nestedException;

  /**
   * Both string and nestedException stay null, so toString shows "(null)" and "null".
   */
  public DataProcException() {
    super();
  }

  public DataProcException(final String sIn) {
    super(sIn);
    string = null;
    if (null != sIn) {
      string = sIn;
    }
  }

  public DataProcException(final String sIn, final Throwable eIn) {
	  super( sIn,eIn);
	  
	  if( sIn==null ) LOGGER.trace("s is null");
	  if( eIn==null ) LOGGER.trace("e is null");
	  	  
	  string = sIn;
	  nestedException = eIn;	  
  }
  
  /**
   * The superclass gets an empty message while string stays null, so toString shows "(null)" and
   * the cause.
   */
  public DataProcException(final Throwable eIn) {
	  super("", eIn);
	  
	  if( eIn==null ) LOGGER.trace("e is null");
	  
	  nestedException = eIn;	  	  
  }
  
  /**
   * Each call made when there is a cause writes an error log entry, so repeated calls log
   * repeatedly. If closing the writers throws IOException, the cause's toString is appended
   * instead.
   */
  @Override
  public String getMessage() 
  {
    final String sep = System.getProperty("line.separator");
    final StringBuffer message = new StringBuffer(toString()).append(sep);

    if (null != nestedException) {
      try {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);

        LOGGER.error("An exception occured" + nestedException.getMessage());
        message.append(sw.toString()).append(sep);
        pw.close();
        sw.close();
      } catch (final IOException ex) {
        message.append(nestedException.toString());
      }
    }

    return message.toString();
  }

  /**
   * Example: new DataProcException("read failed") yields "DataProcException (read failed), nested
   * exception is null".
   */
  @Override
  public String toString() {
    return new String("DataProcException (" + string + ")"
        + ", nested exception is " + nestedException);
  }
}
