package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.SerializablePermission;
import java.nio.charset.StandardCharsets;

/**
 * This class checks for the underlying OS and performs OS specific activities.
 * This class has appropriate methods for windows,linux and solaris.
 */
public class OSValidator {

  /**
   * Read and lowercased once at class load. Every is* check does a substring match on this value,
   * and callers test Windows first.
   */
  private static String OS = System.getProperty("os.name").toLowerCase();

  /**
   * Constant for MaxViewLogger
   */
  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  /**
   * Runtime.exec(String) splits cmd on whitespace and uses no shell, so pipes and quoting are not
   * interpreted. Output lines are joined without separators, and reading stops at end of stream.
   */
  private static StringBuffer exec(String cmd) throws IOException {
	Process process = Runtime.getRuntime().exec(cmd);
	String line;
     
	StringBuffer output = new StringBuffer();
	if (process != null)
	{
		// When a security manager is installed, this permission is checked before any output is
		// read. A denial throws SecurityException out of this method.
		SecurityManager securityManager = System.getSecurityManager();
		if (securityManager != null) {
			securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
		}
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(),"UTF-8"))) {

			line = reader.readLine();

			while (line != null) {
				output.append(line);
				line = reader.readLine();
			}
                        return output;
		}
        }
	return output;
  }

  /**
   * This method is used to check the status of the maxview storage manager Agent service.
   *
   * @return boolean - return true if the service is running otherwise false
   * @throws IOException - if any error occurs during the execution of the commands
   *        within the java application
   */
  public static boolean getmaxViewAgentServiceStatus () throws IOException {

    // An OS that matches none of the checks reports the agent as not running.
    boolean returnStatus = false;
    if (isWindows()) {

      returnStatus = getServiceStatusForWindows("maxviewStorageManagerAgent");

    } else if (isUnix()) {

      // This pipeline needs a shell; getServiceStatusForUnix runs it through /bin/sh -c. awk
      // prints the first matching PID, so any non-empty output means the agent is running.
      String agentServiceCmdUnix =
                    "ps axwww | grep java | grep StorMan | grep ManagementAgent | grep -v grep | head -1 | awk '{print $1}'";
      returnStatus = getServiceStatusForUnix(agentServiceCmdUnix);

    } else if (isSolaris()) {

      String agentServiceCmdSolaris = "svcs -l ADPTstor_agent";
      returnStatus = getServiceStatusForSolaris(agentServiceCmdSolaris);
    } else {

      returnStatus = false;
    }

    return returnStatus;
  }

  /**
   * This method is used to gracefully shutdown maxview web service when service is manually
   * disabled.
   *
   * This method is only for windows.
   *
   * @param command maxview web service status details
   */

  public static final void getServiceStatusAndKillForWindows(String command) {
    if(command == null){
      LOGGER.trace("command is null");
    }

    if (isWindows()) {
      // These defaults mean the kill below runs only when both a StartMode line and a nonzero
      // ProcessId line were read.
      String startMode = "";
      String processID = "0";

      Process process = null;

      try {
        process = Runtime.getRuntime().exec(command);
      } catch (IOException e) {
        LOGGER.info("Exception occurrred while checking the maxview web service dur to "
                        + e.getMessage());
      }

      if (process != null) {
        try (InputStream processInputStream =
                        process.getInputStream(); InputStreamReader processInputStreamReader =
                                        new InputStreamReader(processInputStream, StandardCharsets.UTF_8); BufferedReader bufferReader =
                                                        new BufferedReader(processInputStreamReader)) {
          SecurityManager sm = System.getSecurityManager();
          if (sm != null) {
            sm.checkPermission(new SerializablePermission("enableSubclassImplementation"));
          }
          String line;
          while ((line = bufferReader.readLine()) != null) {
            if (!line.trim().isEmpty()) {
              if (line.contains("StartMode")) {
                // Expects lines such as "StartMode : Auto" and keeps the text after " : ". For
                // example, "ProcessId : 1234" yields "1234". When a key appears more than once,
                // the last line wins.
                startMode = line.split(" : ")[1];
              }
              if (line.contains("ProcessId")) {
                processID = line.split(" : ")[1];
              }
            }
          }
        } catch (IOException | SecurityException | IllegalArgumentException e) {
          LOGGER.info("Exception occurrred while checking the maxview web service due to "
                          + e.getMessage());

        }
      }

      // The kill runs only for a service set to start automatically that reported a nonzero PID.
      // /F forces termination, and the output of taskkill is not read.
      if (startMode.equalsIgnoreCase("Auto") && !processID.equalsIgnoreCase("0")) {
        command = "taskkill /PID " + processID + " /F";
        try {
          LOGGER.info(
                          "Gracefully stopping of maxview web server with process ID as " + processID);
          Runtime.getRuntime().exec(command);
        } catch (IOException | SecurityException e) {
          LOGGER.info("Exception occurrred while checking the maxview web service due to "
                          + e.getMessage());
        }
      }
    }
  }

  /**
   * This method is used to check the status of a service for solaris OS
   *
   * @param serviceToCheck the service to be checked
   * @throws IOException - if any error occurs during the execution of the commands
   *        within the java application
   */

  private static boolean getServiceStatusForSolaris (String serviceToCheck) throws IOException {

    boolean serviceRunning = false;
    boolean stateOnline = false;
    String agentRunning = null;
    try {
      Process process = Runtime.getRuntime().exec(serviceToCheck);
      if (process != null) {
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
          securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
        }
        try (BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
          String line = input.readLine();
          while (line != null) {
            // Takes the text after the first space of the "enabled" line, e.g. "enabled      true"
            // gives "true". Boolean.valueOf returns true only for "true", ignoring case.
            if (line.trim().startsWith("enabled")) {
              agentRunning = line.trim().substring(line.trim().indexOf(" ") + 1).trim();
              serviceRunning = Boolean.valueOf(agentRunning);
            }
            String[] fields = line.trim().split("\\s+");
            if (fields.length > 1 && fields[0].equals("state")) {
              stateOnline = fields[1].equals("online");
            }
            line = input.readLine();
          }

          input.close();
        }
      }
    } catch (SecurityException err) {
      LOGGER.error("SecurityException Occured" + err.getMessage());
    }

    return serviceRunning && stateOnline;
  }

  /**
   * This method is used to check the status of a service for Unix OS
   *
   * @param serviceToCheck the service to be checked
   * @throws IOException - if any error occurs during the execution of the commands
   *        within the java application
   */

  private static boolean getServiceStatusForUnix (String serviceToCheck) throws IOException {

    boolean serviceRunning = false;
    try {
      Process process = Runtime.getRuntime().exec(new String[] {"/bin/sh", "-c", serviceToCheck});
      if (process != null) {
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
          securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
        }
        try (BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"))) {
          String line = input.readLine();
          // Any non-empty first line counts as running. Reading stops at the first empty line or
          // at end of stream.
          while (line != null && line.length() != 0) {
            serviceRunning = true;
            line = input.readLine();
          }

          input.close();
        }
      }
    } catch (SecurityException err) {
      LOGGER.error("SecurityException Occured" + err.getMessage());
    }
    return serviceRunning;
  }

  /**
   * This method is used to check the status of a service for Windows OS
   *
   * @param serviceToCheck the service to be checked
   * @throws IOException - if any error occurs during the execution of the commands
   *        within the java application
   */

  private static boolean getServiceStatusForWindows (String serviceToCheck) throws IOException {

    boolean returnStatus = false;
    // The service name is appended after a space and split by Runtime.exec(String), so it must not
    // contain spaces.
    Process process = Runtime.getRuntime().exec("sc query " + serviceToCheck);
    if (process != null) {
      SecurityManager securityManager = System.getSecurityManager();
      if (securityManager != null) {
        securityManager.checkPermission(new SerializablePermission("enableSubclassImplementation"));
      }
      try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(),"UTF-8"))) {
        String line = reader.readLine();

        while (line != null) {

          if (line.trim().startsWith("STATE")) {
            // Takes the three characters after the first colon and trims them. For example, "STATE
            // : 4  RUNNING" gives "4", the sc code for a running service.
            String state = line.trim().substring(line.trim().indexOf(":") + 1,
                            line.trim().indexOf(":") + 4).trim();
            if (state.equals("4")) {
              returnStatus = true;
            } else {
              returnStatus = false;
            }
          }

          line = reader.readLine();
        }
      }
    }

    return returnStatus;
  }


  /**
   * This method is used to check the status of the
   * maxview storage manager Redfish Server service.
   * 
   * @return boolean - return true if the service is running otherwise false
   * @throws IOException - if any error occurs during the execution of the commands
   *         within the java application
   */
  public static boolean isRedfishServiceRunning() throws IOException {
    // Starts as true. It stays true on an OS that matches none of the checks, and on Unix or
    // Solaris when the init script is absent.
    boolean status = true;
    if (isWindows() ) {
      status = getServiceStatusForWindows("maxviewredfishserver.exe");
      
    } 
    if (isUnix() || isSolaris()) {
      File file = new File("/etc/init.d/stor_redfishserver");
      if (file.exists()) {
        // The result depends only on whether the script's status output contains "is running".
        StringBuffer output = exec(file.getAbsolutePath() +" status");
        return output.toString().contains("is running");
      }

    }       
    return status;    
  }
         
  /**
   * This method is used to check os type as solaris or not
   *
   * @return boolean - return true if OS is solaris otherwise false
   */
  public static boolean isSolaris () {

    return (OS.indexOf("sunos") >= 0);
  }

  /**
   * This method is used to check os type as unix or linux
   *
   * @return boolean - return true if OS is Unix or Linux otherwise false
   */
  public static boolean isUnix () {

    // Matches "linux" through "nux". The "aix" test matches "aix" anywhere in the string.
    return (OS.indexOf("nix") >= 0 || OS.indexOf("nux") >= 0 || OS.indexOf("aix") >= 0);
  }

  /**
   * This method is used to check os type as windows
   *
   * @return boolean - return true if OS is windows otherwise false
   */
  public static boolean isWindows () {

    return (OS.indexOf("win") >= 0);
  }

  /**
   * This method is used to check whether the maxview
   * storage manager CIM Server service is running
   * or not.
   *
   * @return boolean - return true if the service is running otherwise false
   * @throws IOException - if any error occurs during the execution of the commands
   *        within the java application
   */
  public static boolean maxViewCIMServerServiceStatus () throws IOException {

    boolean returnStatus = false;
    if (isWindows()) {

      returnStatus = getServiceStatusForWindows("maxviewStorageManagerCIMServer");
    } else if (isUnix()) {

      // pidof prints PIDs only when a matching process exists, so empty output means the server is
      // not running.
      String cimServiceCmdUnix = "pidof cimserver ";
      returnStatus = getServiceStatusForUnix(cimServiceCmdUnix);

    } else if (isSolaris()) {

      String cimServiceCmdSolaris = "svcs -l stor_cimserver";
      returnStatus = getServiceStatusForSolaris(cimServiceCmdSolaris);

    } else {

      returnStatus = false;
    }
    return returnStatus;
  }

  /**
   * This method is used to start maxview
   * storage manager Redfish Server service.
   * 
   * @return boolean - return true if the service started successfully otherwise false
   */
  public static boolean startRedfishService() {
    try {
      // In Redfish local mode no service is started and false is returned.
      if (ServerFacade.getInstance().isRedfishLocalMode()) {
        return false;
      }
      if (isWindows()) {
        // sc start returns while the service still reports state 2 (start pending), so the state
        // is queried once a second until it reports state 4, for the 30 s the service control
        // manager gives a service to start.
        exec("sc start maxviewredfishserver.exe");
        boolean running = getServiceStatusForWindows("maxviewredfishserver.exe");
        for (int second = 0; !running && second < 30; second++) {
          Thread.sleep(1000);
          running = getServiceStatusForWindows("maxviewredfishserver.exe");
        }
        return running;
      } else if (isUnix() || isSolaris()) {
        StringBuffer output = exec("/etc/init.d/stor_redfishserver start");
        // Success is judged only by "[ OK ]" appearing in the init script output.
        return output.toString().contains("[ OK ]");
      }
    } catch (IOException e) {
      LOGGER.error("Error while starting redfish server", e);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    return false;        
  }
}
