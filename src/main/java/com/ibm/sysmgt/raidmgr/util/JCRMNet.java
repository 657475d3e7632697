package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.cimadapter.facade.ServerFacade;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * This is network utility Class which hold all the network related functionality
 * 
 */
public final class JCRMNet
{
  private static final String IPV4ADDRESS_PATTERN =
                              "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." +
                              "([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\." + "([01]?\\d\\d?|2[0-4]\\d|25[0-5])$";
  /**
   * This is read once when the class loads, so the methods that test it never see a later change.
   * getHostName asks ServerFacade again instead.
   */
  private static boolean                 LOCAL_IP_MODE    = false;
  /**
   * This lock guards the interface scan and the callers built on it. getHostAddress holds it while
   * getHost reaches getAllHostAddresses, which takes it again. That works because Java monitors
   * are reentrant.
   */
  private final static Object            LOCK             = new Object();
  
  static
  {
    LOCAL_IP_MODE = ServerFacade.getInstance().isLocalIPMode();
  }

  /**
   *  
   * Gets all the InetAddresses of the current host having link local address or not 
   * @return InetAddress[] Array of InetAddresses
   */
  static public InetAddress[] getAll()
  {
    // This list is never filled. It is only returned when the scan throws one of the listed
    // unchecked exceptions, so callers get an empty array rather than null.
    List<InetAddress> list = new ArrayList<InetAddress>();
    try
    {
      return getAllHostAddresses();
    }
    catch (NoSuchElementException | UnsupportedOperationException | IllegalArgumentException t)
    {
      if (JCRMLogger.getRaidLogger() != null)
      {
        JCRMLogger.getRaidLogger().error("Exception while fetching all the network IP addresses", t);
      }
    }
    return list.toArray(new InetAddress[list.size()]);
  }

  /**
   * 
   * Gets all the IPv4 InetAddresses of the active interfaces of the current host.
   * If it is in local ip mode then only loopback addresses are returned  
   * @return InetAddress[] Array of InetAddresses
   */
  static public InetAddress[] getAllHostAddresses()
  {
    // Only IPv4 addresses of interfaces that are up are collected. In normal mode loopback and
    // link-local IPv4 addresses are kept; in local IP mode only IPv4 loopback addresses are kept.
    // The array may be empty but is never null.
    synchronized (LOCK)
    {
      List<InetAddress> list = new ArrayList<InetAddress>();
      try
      {
        Enumeration<NetworkInterface> networks = NetworkInterface.getNetworkInterfaces();
        // getNetworkInterfaces can return null when no interface is found, and that ends the scan
        // with an empty list.
        while (networks != null && networks.hasMoreElements())
        {
          NetworkInterface network = networks.nextElement();
          if(network.isUp()==false)
          {
            continue;
          }
          Enumeration<InetAddress> iNetAddresses = network.getInetAddresses();
          while (iNetAddresses.hasMoreElements())
          {
            InetAddress inetAddress = iNetAddresses.nextElement();
            if (LOCAL_IP_MODE)
            {
              if (inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address)
              {
                if (!list.add(inetAddress))
                {
                  if (JCRMLogger.getRaidLogger() != null)
                  {
                    JCRMLogger.getRaidLogger().trace("Unable to add the element");
                  }
                }
              }
            }
            else
            {
      	      if(inetAddress instanceof Inet4Address)
    	      {
                if(!list.add(inetAddress))
                {
                 if (JCRMLogger.getRaidLogger() != null)
                 {
                   JCRMLogger.getRaidLogger().trace("Unable to add the element");
                 }
                }
              }
            }
          }
        }
      }
      catch (SocketException ex) 
      {
        if(JCRMLogger.getRaidLogger() != null)
        {
          JCRMLogger.getRaidLogger().error("Exception while scanning thru network interfaces", ex);
        }
        // Addresses gathered before the failure are kept, and the local host address is appended.
        // That address falls back to loopback, so the list holds at least one entry. It is
        // appended even in local IP mode, where it need not be loopback.
        if(!list.add(getLocalHostAddress()))
        {
         if (JCRMLogger.getRaidLogger() != null)
         {
           JCRMLogger.getRaidLogger().trace("Unable to add the element");
         }
        }
      }
      InetAddress[] addresses = list.toArray(new InetAddress[list.size()]);
    return addresses;
    } 
  }  

  /**
   * This method will return a list of all the ipv4 interfaces presented in the current host system.
   * @return List<String> List of all the ipv4 interfacestring
   */
  static public List<String> getAllIPv4IPAddressFromAllInterfaces()
  {
    List<String> ipAddressList = new ArrayList<String>();

    try
    {
      // The web server default address goes first, followed by every IPv4 address of non-virtual
      // interfaces that are up. The list is not deduplicated, so that address may appear twice.
      if (!ipAddressList.add(InetAddress.getByName(JCRMUtil.getWebServerDefaltIpAddress()).getHostAddress()))
      {
        if (JCRMLogger.getRaidLogger() != null)
        {
          JCRMLogger.getRaidLogger().trace("Unable to add the element");
        }
       }
    }
    catch (UnknownHostException | SecurityException ex)
    {
      if(JCRMLogger.getRaidLogger() != null)
       {
         JCRMLogger.getRaidLogger().error("UnknownHostException while Convert from integer to an IPv4 address " , ex.getMessage());
       }
    }
    try
    {
      Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
      if (networkInterfaces != null)
      {
        for (NetworkInterface networkInterface : Collections.list(networkInterfaces))
        {
          // Virtual sub-interfaces are skipped here, unlike in getAllHostAddresses.
          if (networkInterface.isVirtual() == false)
          {
            if (networkInterface.isUp())
            {
              for (InetAddress inetAddress : Collections.list(networkInterface.getInetAddresses()))
              {
                if (inetAddress instanceof Inet4Address)
                {
                  if(!ipAddressList.add(inetAddress.getHostAddress()))
                   {
                    if (JCRMLogger.getRaidLogger() != null)
                     {
                      JCRMLogger.getRaidLogger().trace("Unable to add the element");
                     }
                   }
                }
              }
            }
          }
        }
      }
    }
    catch (SocketException e)
    {
      if (JCRMLogger.getRaidLogger() != null)
      {
        JCRMLogger.getRaidLogger().error("Exception occured while fetching all the network interfaces in the system due to ",e);
      }
    }
    return ipAddressList;
  }

  /**
   * Gets the IP address of the current host. 
   * 
   * @return String The host's IP address, in textual form.
   */
  static public String getDynamicHostAddress()
  {
    return getHostAddress();
  }

  /**
   * Gets the user-friendly name of the current host.
   * 
   * @return String The current host's user-friendly name.
   */
  static public String getDynamicHostName()
  {
    return getHostName();
  }

  /**
   * Provide the inetAddress reference of the machine depending on primary network connection
   * @return InetAddress Ip Address for this server
   */
  public static InetAddress getHost()
  {
    // In local IP mode the loopback address is returned without scanning interfaces.
    if (LOCAL_IP_MODE)
    {
      return InetAddress.getLoopbackAddress();
    }
    else
    {
      return getPrimaryHostAddress();
    }
  }

  /**
   * Provide the Ip address of the machine depending on primary network connection
   * @return String Ip Address for this server
   */
  static public String getHostAddress()
  {
    synchronized (LOCK)
    {
      InetAddress address = getHost();
      return address.getHostAddress();
    }
  }

  /**
   * Gets the name of the current host from InetAddress
   * 
   * @return String The current host name.
   */
  static public String getHostname()
  {
    return getHostName();
  }

  /**
   * Gets the name of the current host from InetAddress
   * 
   * @return String The current host name.
   */
  static public String getHostName()
  {
    InetAddress address = getPrimaryHostAddress();
    // This reverse lookup runs even in local IP mode, where its result is then replaced.
    String hostName = getPrivilegedHostName(address);

    // This asks ServerFacade on each call instead of using the LOCAL_IP_MODE value cached at class
    // load.
    if (ServerFacade.getInstance().isLocalIPMode())
    {
      hostName = getPrivilegedHostName(InetAddress.getLoopbackAddress());
    }
    else if (hostName != null && address.getHostAddress().equals(hostName))
    {
      if (JCRMLogger.getRaidLogger() != null)
      {
        JCRMLogger.getRaidLogger().warn("Bad network configuration found. trying to find the hostname");
      }
      Scanner scanner = null;
      Process proc = null;
      try
      {
        proc = Runtime.getRuntime().exec("hostname");
        scanner = new Scanner(proc.getInputStream(), "UTF-8");
        if (scanner.hasNext())
        {
          hostName = scanner.next();
        }
      }
      catch (IOException ex)
      {
         if(JCRMLogger.getRaidLogger() != null)
          {
            JCRMLogger.getRaidLogger().debug("IOException Occurred", ex.getMessage());
        }
      }
      finally
      {
        if (scanner != null)
        {
          scanner.close();
        }
        if (proc != null)
        {
          proc.destroy();
        }
      }
    }
    return hostName;
  }

  /**
   * Provide the Ip address of the machine depending on input hostname string
   * @param hostname hostname as string
   * @return String Ip Address for this server (or) hostname if original host string is not proper.
   */
  static public String getHostnameOrIPAddress(String hostname)
  {
    if (hostname == null)
    {
      if (JCRMLogger.getRaidLogger() != null)
      {
        JCRMLogger.getRaidLogger().trace("hostname value is null");
      }
    }
    else
    {
      String[] domainNameList = null;

      // Replacing dots and splitting on '#' splits on each literal dot. split drops trailing empty
      // parts.
      String hostnameString = hostname.replace(".", "#");
      domainNameList = hostnameString.split("#"); 
       
      if (domainNameList != null && domainNameList.length > 0)
      {
        if (domainNameList.length == 4)
        {
          try
          {
            boolean validIPAddress = false;
            for (int splitHostCount = 0; splitHostCount < domainNameList.length; splitHostCount++)
            {
              // Integer.valueOf accepts signs and leading zeros, so "-1" fails the range test and
              // "007" passes as 7.
              int splitedHost = Integer.valueOf(domainNameList[splitHostCount]);
              if (splitedHost < 0 || splitedHost > 255)
              {
                validIPAddress = false;
                break;
              }
              else
              {
                validIPAddress = true;
              }
            }
            if (validIPAddress)
            {
              return hostname;
            }
            else
            {
              try
              {
                InetAddress inetAddress = InetAddress.getByName(hostname);
                return inetAddress.getHostAddress();
              }
              catch (UnknownHostException | SecurityException e)
              {
                return domainNameList[0];
              }
            }
          }
          // If an number format exception occurred, then the string is not IP address, so it value
          // should be trimmed to hostname.
          catch (NumberFormatException e)
          {
            try
            {
              InetAddress inetAddress = InetAddress.getByName(hostname);
              return inetAddress.getHostAddress();
            }
            catch (UnknownHostException | SecurityException ex)
            {
              return domainNameList[0];
            }
          }
        }
        else
        {
          try
          {
            InetAddress inetAddress = InetAddress.getByName(hostname);
            return inetAddress.getHostAddress();
          }
          catch (UnknownHostException | SecurityException e)
          {
            // When resolution fails, the first label is returned, e.g. "srv" for "srv.lab.local".
            return domainNameList[0];
          }
        }
      }
    }
    // A null hostname is returned as null.
    return hostname;
  }

  static public String getIPFromSameSubnet(String serverIP, String managementProtocol)
  {
    synchronized (LOCK)
    {
      String localIP = "";
      String eventListenerIpFromConfig = ServerFacade.getInstance().getEventListenerIP();
      if (eventListenerIpFromConfig != null && isValidIPV4Address(eventListenerIpFromConfig) == true)
      {
        return eventListenerIpFromConfig;
      }
      // Redfish uses the primary host address. Any other protocol, or null, uses the localip
      // property, which itself falls back to the primary address.
      if (managementProtocol != null && managementProtocol.equalsIgnoreCase("Redfish"))
      {
        localIP = getDynamicHostAddress();
      }
      else
      {
        localIP = getLocalIPFromConfig();
      }
      try
      {
        InetAddress[] iNetAddressList = JCRMNet.getAllHostAddresses();
        // The subnet match is only tried when the host has more than one IPv4 address; with one,
        // the fallback is returned directly.
        if (iNetAddressList.length > 1)
        {
          if (serverIP != null && serverIP.contains("."))
          {
            String[] clientIPMembers = serverIP.split("\\.");
            for (InetAddress iNetAddr : iNetAddressList)
            {
              if (iNetAddr.getHostAddress().contains("."))
              {
                String[] serverIPMembers = iNetAddr.getHostAddress().split("\\.");
                if (serverIPMembers[0].equals(clientIPMembers[0]) && serverIPMembers[1].equals(clientIPMembers[1]) &&
                    serverIPMembers[2].equals(clientIPMembers[2]))
                {
                  return iNetAddr.getHostAddress();
                }
              }
            }
          }
        }
      }
      catch (PatternSyntaxException t)
      {
        if (JCRMLogger.getRaidLogger() != null)
        {
          JCRMLogger.getRaidLogger().error("Exception while fetching IP Address from required Subnet", t);
        }
      }
      return localIP;
    }
  }

  /**
   * Provide the inetAddress reference of the machine depending on primary network connection
   * It is already present SDK and thus adding the same here for reference.
   * @return Localhost InetAddress reference
   */
  static public InetAddress getLocalHost()
  {
    return getHost();
  }

  /**
   * InetAddress.getLocalHost() fails where the hostname is not mapped in /etc/hosts.
   * This function acts as a safety net for that case.
   * Return a InetAddress object that represents the loopback address, if the local
   * host name could not be resolved
   * @return the local host address, or the loopback address if it could not be resolved
   */
  private static InetAddress getLocalHostAddress()
  {
    // This never returns null: an unresolved local host name yields the loopback address after a
    // warning.
    try
    {
      return InetAddress.getLocalHost();
    }
    catch (UnknownHostException ex)
    {
      if (JCRMLogger.getRaidLogger() != null)
      {
        try
        {
          JCRMLogger.getRaidLogger().warn("Encountered an issue while fetching local host inet address. " +
            "If linux/solaris platfrom, check whether /etc/hosts contains entry '" + 
            InetAddress.getByName(JCRMUtil.getWebServerDefaltIpAddress()).getHostAddress() + " <hostname>'. If not, add it." );
        }
        catch (UnknownHostException | SecurityException e)
        {
           JCRMLogger.getRaidLogger().error("UnknownHostException while Convert from integer to an IPv4 address " , e.getMessage());
        }
      }
      return InetAddress.getLoopbackAddress();
    }
  }

  public static String getLocalIPFromConfig()
  {
    String ip = null;
    InputStream inputStream = null;

    try
    {
      File configFile = JCRMUtil.getServerPropertiesFile();
      inputStream = new FileInputStream(configFile);

      Properties propFile = new Properties();
      propFile.load(inputStream);

      // A missing file, a missing key or an unresolvable value all lead to the primary host
      // address at the end.
      String configIP = propFile.getProperty("localip");

      // isValidIpAddress resolves names too, so a resolvable host name in "localip" is accepted
      // and returned as written.
      if (isValidIpAddress(configIP))
      {
        if (JCRMLogger.getRaidLogger() != null)
        {
          JCRMLogger.getRaidLogger().debug("Found ipaddress as " + configIP + " in server.properties file, picking it ");
        }
        ip = configIP;
        return ip;
      }
    }
    catch (IOException ex)
    {
      if (JCRMLogger.getRaidLogger() != null)
      {
        JCRMLogger.getRaidLogger().error("Encountered an issue while scanning server.properties file for local ip property " + ex);
      }
    }
    finally
    {
      try
      {
        if (inputStream != null)
        {
          inputStream.close();
        }
      }
      catch (IOException e)
      {
        if (JCRMLogger.getRaidLogger() != null)
        {
          JCRMLogger.getRaidLogger().error("inputStream Exception", e.getMessage());
        }
      }
    }
    String ipAddress = getHost().getHostAddress();
    return ipAddress;
  }

  /**
   * Provides with the primary IP address of the host.
   * @return InetAddress primary Ip address of the host
   */
  public static InetAddress getPrimaryHostAddress()
  {
    InetAddress primaryIpAddress = getLocalHostAddress();
    InetAddress localIpAddress = getLocalHostAddress();

    InetAddress[] iNetAddressList = getAllHostAddresses();

    //step#1 - Find primary IP address of the host.
    for (InetAddress iNetAddr : iNetAddressList)
    {
      // Only non-loopback, non-link-local candidates count. A site-local address equal to the
      // local host address returns at once; otherwise the last candidate in scan order wins. If
      // none qualifies, the local host address set above is returned.
      if (!iNetAddr.isLoopbackAddress() && !iNetAddr.isLinkLocalAddress())
      {
        // Find out the proper IP having to the local IP address & primary address
        if (iNetAddr.isSiteLocalAddress() && getLocalHostAddress().equals(iNetAddr))
        {
          primaryIpAddress = iNetAddr;
          return primaryIpAddress;
        }
        else
        {
          primaryIpAddress = iNetAddr;
        }
      }

      if (iNetAddr.isLoopbackAddress())
      {
        localIpAddress = iNetAddr;
      }
    }

    //step#2 - If IP address is found, return that address.
    if (primaryIpAddress != null)
    {
      return primaryIpAddress;
    }

    //step#3 - Otherwise fall back to the loopback address.
    if (JCRMLogger.getRaidLogger() != null)
    {
      JCRMLogger.getRaidLogger().warn("Found network configuration is bad. Trying with loopback address. " +
          "Unable to find the proper ip address of this host. Returning the ip as " + localIpAddress);
    }
    return localIpAddress;
  }

  /**
   * Gets the name of an InetAddress host in a privileged block.
   * When passed-in security context have privileges
   * in excess of those of the calling context accessing
   * system resources, and only for the duration of the request with such resources.
   * 
   * @param address Internet address
   * @return The host's user-friendly name.
   */
  private static String getPrivilegedHostName(final InetAddress address)
  {
    // A one-element array lets the anonymous class write a result, since captured locals must be
    // effectively final.
    final String[] hostName = { null };
    AccessController.doPrivileged(new PrivilegedAction<Void>()
    {
      @Override
      public Void run()
      {
        hostName[0] = address.getHostName();
        return null;
      }
    });
    return hostName[0];
  }

  /**
   * Returns the first address on which a TCP connection to port succeeds within the timeout.
   * assignedAddress is tried first, then the interface addresses from last to first. A negative
   * port or null intfAddresses returns loopback without probing.
   */
  public static String getValidRMIAddress(String assignedAddress, int port, String serverHostname, String serverAddress,
      InetAddress intfAddresses[]) throws IOException
  {
    // getByName(null) yields the loopback address, which is the answer when nothing else is
    // reachable.
    String loopback = InetAddress.getByName(null).getHostAddress();
    if (port < 0 || intfAddresses == null)
    {
      if (JCRMLogger.getRaidLogger() != null)
      {
        JCRMLogger.getRaidLogger().trace("port value is in negative or intfAddresses is null");
      }
      return loopback;
    }

    int socketTimeout;
    // The timeout is in milliseconds per connection attempt, so each probe may block this long.
    socketTimeout = 2000;

    if (LOCAL_IP_MODE)
    {
      // In local IP mode, assignedAddress is probed only if it is loopback.
      if (isLoopbackIpAddress(assignedAddress))
      {
        try
        {
          testConnection(assignedAddress, port, socketTimeout);
          return assignedAddress;
        }
        catch (IOException t)
        {
          if (JCRMLogger.getRaidLogger() != null)
          {
            JCRMLogger.getRaidLogger().debug("Exception occured while validating rmi address on host " + assignedAddress, t);
          }
        }
      }
    }
    else
    // NIC IP
    if (!isLoopbackIpAddress(assignedAddress) || (isLoopbackIpAddress(assignedAddress) && intfAddresses.length < 2))
    {
      // A non-loopback assignedAddress is always probed; a loopback one only when fewer than two
      // interface addresses exist.
      try
      {
        testConnection(assignedAddress, port, socketTimeout);
        return assignedAddress;
      }
      catch (IOException t)
      {
        if (JCRMLogger.getRaidLogger() != null)
        {
          JCRMLogger.getRaidLogger().debug("Exception occured while validating rmi address on host " + assignedAddress, t);
        }
      }
    }

    // Try each RMI interface
    if (!hostHasExternalNetworkConnection())
    {
      // No external network connection, make life easy
      // for user by using loopback
      String myHostName = getHost().getHostName();
      // Appending "." makes this a whole first-label match, ignoring case: "Srv.lab" matches host
      // "srv", but "srv2.lab" does not. Loopback is returned on either outcome.
      if ((serverHostname + ".").toLowerCase().startsWith((myHostName + ".").toLowerCase()))
      {
        return loopback;
      }
    }
    else
    {
      // Interface addresses are probed last to first. Loopback entries are not probed but become
      // the fallback answer.
      int count = intfAddresses.length;
      while (count > 0)
      {
        count--;
        if (!isLoopbackIpAddress(intfAddresses[count].getHostAddress()))
        // NIC IP
        {
          try
          {
            testConnection(intfAddresses[count].getHostAddress(), port, socketTimeout);
            return intfAddresses[count].getHostAddress();
          }
          catch (IOException ee)
          {
            if (JCRMLogger.getRaidLogger() != null)
            {
              JCRMLogger.getRaidLogger().debug("IOException Occurred", ee.getMessage());
            }
          }
        }
        else
        {
          loopback = intfAddresses[count].getHostAddress();
        }
      }
    }
    return loopback;
  }

  /**
   * Check if host has external network connection (or if it is loopback only)
   */
  public static boolean hostHasExternalNetworkConnection()
  {
    // In local IP mode getAll yields only loopback addresses, so this returns false. An empty list
    // also gives false.
    InetAddress[] list = getAll();
    for (InetAddress iNetAddr : list)
    {
      if (!iNetAddr.isLoopbackAddress())
      {
        return true;
      }
    }
    return false;
  }

  public static boolean isLoopbackIpAddress(String ip)
  {
    if (ip == null || ip.equals(""))
    {
      return false;
    }
    try
    {
      // Names are resolved too, so "localhost" counts as loopback. Unresolvable input gives false.
      return InetAddress.getByName(ip).isLoopbackAddress();
    }
    catch (UnknownHostException | SecurityException t)
    {
      return false;
    }
  }

  /**
   * @param ipAddress String representation of a IP address
   * @return true if the string resolves to an IPv4 or IPv6 address
   */
  public static boolean isValidIpAddress(String ipAddress)
  {
    if (ipAddress == null || ipAddress.equals(""))
    {
      return false;
    }
    try
    {
      // Any resolvable host name passes as well, since resolution always yields an Inet4Address or
      // Inet6Address.
      InetAddress ia = InetAddress.getByName(ipAddress);
      return ia instanceof Inet4Address || ia instanceof Inet6Address;
    }
    catch (UnknownHostException |SecurityException ex)
    {
      return false;
    }
  }

  /**
   * To test whether the input string IP is valid or not
   * @param IP String
   * @return boolean
   */
  public static boolean isValidIPV4Address(String IP)
  {
    try
    {
      Matcher matcher = null;
      if (IP == null)
      {
        if (JCRMLogger.getRaidLogger() != null)
        {
          JCRMLogger.getRaidLogger().trace("IP value is null");
        }
      }
      else
      {
        // The pattern is compiled on each call. Null input returns false.
        Pattern pattern = Pattern.compile(IPV4ADDRESS_PATTERN);
        matcher = pattern.matcher(IP);
      }
      if (matcher != null)
      {
        return matcher.matches();
      }
      else
      {
        if (JCRMLogger.getRaidLogger() != null)
        {
          JCRMLogger.getRaidLogger().trace("matcher value is null, hence returning false");
        }
        return false;
      }
    }
    catch (PatternSyntaxException e)
    {
      return false;
    }
  }

  /**
   * Test connection.
   * @param host
   * @param port
   * @param socketTimeout
   * @throws IOException
   */
  private static void testConnection(String host, int port, int socketTimeout) throws IOException
  {
    Socket socket = null;
    try
    {
      socket = new Socket();
      // This is only a reachability probe: the socket is closed right after connecting. Failure,
      // including a timeout or an unresolved host, reaches the caller as IOException.
      socket.connect(new InetSocketAddress(host, port), socketTimeout);
    }
    finally
    {
      try
      {
        if (socket != null)
        {
          socket.close();
        }
      }
      catch (IOException e)
      {
        // Ignore
      }
    }
  }
}
