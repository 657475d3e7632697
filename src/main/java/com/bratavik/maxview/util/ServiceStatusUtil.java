package com.bratavik.maxview.util;

import java.io.IOException;

/**
 * This class is public so that any class can call this method for
 * checking the maxview storage manager Agent
 * service and maxview storage manager CIM Server service running or not.
 */
public class ServiceStatusUtil {

  /**
   * This method will check for maxview storage manager Agent
   * service running or not and returns true if the service is running
   * otherwise false
   * @return boolean- return true if the service is running otherwise false
   * @throws IOException - if any error occurs during the execution of the commands
   * within the java application
   */

  public static boolean maxViewAgentServiceStatus () throws IOException {

    // True only on a recognised OS where the agent is found running. An IOException from launching
    // the command propagates.
    return OSValidator.getmaxViewAgentServiceStatus();
  }

  /**
   * This method will check for maxview storage manager CIM Server
   * service running or not and returns true if the service is running
   * otherwise false
   * @return boolean - return true if the service is running otherwise false.
   * @throws IOException - if any error occurs during the execution of the
   * commands within the java application
   */
  public static boolean maxViewCIMServerServiceStatus () throws IOException {
    // True only on a recognised OS where the CIM server is found running. An IOException from
    // launching the command propagates.
    return OSValidator.maxViewCIMServerServiceStatus();
  }
}
