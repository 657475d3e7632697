/*
 * Finds Redfish services on the network with SSDP M-SEARCH requests and keeps the set of service
 * URLs they report. discoverRedfishServers starts one thread per configured SSDP port. Each thread
 * multicasts a search and reads replies until its timeouts run out, and passes every reply to
 * readSSDPBufferAndAddToDiscoveredList, which adds URL-to-port maps to a shared set. After all
 * threads join, that set is flattened into discoveredServers. startDiscovery repeats this sweep on
 * a single-thread executor until stopDiscovery clears the run flag. lockObject guards both shared
 * sets, and the static LOCK serialises start, stop and reads.
 */
package com.ibm.sysmgt.raidmgr.redfishclient;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.MaxViewThreadFactory;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RedfishServersDiscoveryThread {

	private static final MaxViewLogger LOGGER             = JCRMLogger.getRedfishClientLogger();
	private static final String REDFISH_SERVERS_URN       = "urn:dmtf-org:service:redfish-rest:1";
	private static final String SSDP_IPADDRESS            = JCRMUtil.getMaxviewSsdpIPAddress();
	/**
	 * Sent to the multicast group on each port. Its lines end in "\n", while the per-host search
	 * in discoverSpecificRedfishServer uses "\r\n" and a closing blank line. MX: 10 lets
	 * responders delay their reply by up to 10 seconds.
	 */
	private static final String MSEARCH = "M-SEARCH * HTTP/1.1\n"
			+ "Host: " + SSDP_IPADDRESS + "\n"
			+ "Man: \"ssdp:discover\"\n"
			+ "ST:urn:dmtf-org:service:redfish-rest:1\n"
			+ "MX: 10\n";
	/**
	 * Static, so it is shared by every instance: start, stop and reads on one instance wait for
	 * the same calls on any other.
	 */
	private static final Lock   LOCK                      = new ReentrantLock();
	/**
	 * Holds milliseconds, not seconds: the heartbeat interval times 1000. multiplyExact throws
	 * ArithmeticException on overflow instead of wrapping, and here that would fail class
	 * initialisation.
	 */
	private static final long   HEART_BEAT_INTERVAL_SECONDS = Math.multiplyExact(JCRMUtil.getAgentParameters().getHeartbeatInterval(), 1000);  //milli seconds

	/**
	 * Volatile so the executor loop sees stopDiscovery's write without taking LOCK.
	 */
	private volatile boolean runThread = false;

	private        byte[] 						msearchbuffer 				   = MSEARCH.getBytes(Charset.forName("UTF-8"));
	/**
	 * URLs from the last completed sweep; it is replaced as a whole under lockObject.
	 */
	private        Set<String>					 				discoveredServers 			   = new HashSet<>();
	/**
	 * Each element is a one-entry map from URL to port string. HashMap equality is by content, so
	 * the same URL on the same port is added once, but the same URL seen on two ports gives two
	 * elements.
	 */
	private        Set<Map<String, String>>						discoveredURLAndOnPortMapSet   = new HashSet<>();
	private        String 												SSDPPortListInString 		   = "1900,34571,34572";
	private 	   final Object 										lockObject                     = new Object();
	private		   ExecutorService 										executorService;

	public RedfishServersDiscoveryThread() {
		String customSSDPPorts = JCRMAgentParameters.getRedfishSSDPDiscoveryPorts();
		// Each comma-separated entry must parse as an integer. A non-numeric entry makes
		// Integer.valueOf throw in discoverRedfishServers, and then no thread starts for that port
		// or any later one.
		SSDPPortListInString = SSDPPortListInString + "," + customSSDPPorts;
	}




	/**
	 * Blocks until every per-port thread ends. The timeout counter rises only on a timeout and is
	 * never reset by a received reply, so each port stops after its third timeout. A silent port
	 * takes 3 + 6 + 9 = 18 seconds; a port that keeps answering takes longer.
	 */
	public void discoverRedfishServers() {

		long startTime = System.nanoTime();
		String[] ports = SSDPPortListInString.split(",");
		List<Thread> redfishDiscoveryThreads = new ArrayList<>();
		// Cleared first so the set holds only this sweep's replies. discoveredServers keeps the
		// previous result until it is rebuilt after the joins.
		discoveredURLAndOnPortMapSet.clear();
		final int timeoutIncrement = 3000; // milliseconds
		final int maxRetries = 3;
		for (String portInString : ports) {
			final int port = Integer.valueOf(portInString.trim());

			Thread thread = new Thread(new Runnable() {

				@Override
				public void run() {


					// Created unbound so it can be bound to the SSDP port explicitly. If another
					// socket already holds that port, the failure is only logged and the thread
					// still sends its search.
					try (MulticastSocket socket = new MulticastSocket(null)) {
						try {
							socket.bind(new InetSocketAddress(port));
						}catch(SocketException ex) {
							//ignore
							LOGGER.debug("Multicast address is already binded");
						}
						// A separate socket on the primary host address with an ephemeral port
						// sends the search. SSDP responders answer the sender's address and port,
						// so replies arrive on this socket.
						try(DatagramSocket datagramSocket = new DatagramSocket(null)) {
							socket.setReuseAddress(true);
							InetAddress group = InetAddress.getByName(SSDP_IPADDRESS);
							NetworkInterface nwInterface = NetworkInterface.getByInetAddress(JCRMNet.getPrimaryHostAddress());
							socket.joinGroup(new InetSocketAddress(group, port), nwInterface);
							datagramSocket.setReuseAddress(true);
							datagramSocket.bind(new InetSocketAddress(JCRMNet.getPrimaryHostAddress(),0));
							DatagramPacket	request		   = new DatagramPacket(msearchbuffer, msearchbuffer.length, new InetSocketAddress(group, port));

							datagramSocket.send(request);

							int retries = 1;
							while (true) {
								byte[] buf = new byte[1024];
								DatagramPacket response = new DatagramPacket(buf, buf.length);
									if(response != null) {
										try {
											// The wait grows with each timeout: 3000 ms on the
											// first try, 6000 on the second, 9000 on the third.
											datagramSocket.setSoTimeout(retries * timeoutIncrement);  //increase the timeout by factor of retries.
											datagramSocket.receive(response);
										} catch(SocketTimeoutException e) {
											// Allow the socket to timeout and retry the maximum number of times before giving up.
											LOGGER.debug(Thread.currentThread().getName() + " - Timeout on port " + port + ". Retrying "
													+ retries + "/" + maxRetries + " socket timeout: " + datagramSocket.getSoTimeout());
											// After the third timeout (retries == 3) the loop ends
											// and the thread exits.
											if( retries >= maxRetries ) {
												break;
											}
											retries++;
											continue;
										} catch(IOException e) {
											// Any other receive error ends the search on this port
											// at once, without retrying.
											break;
										}
										// Only getLength bytes are decoded. A reply longer than
										// the 1024-byte buffer is cut off by receive, so headers
										// past that point are lost.
										String dataInString = new String(response.getData(), 0, response.getLength(), StandardCharsets.UTF_8);
										// Log the received data and record its url.
										if(response.getAddress() != null) {
											if(response.getAddress().getHostAddress() != null) {
												LOGGER.debug("*************** The response of discovery on IP " + response.getAddress().getHostAddress() + " and port " + port + " ***************");
												LOGGER.debug(dataInString);
												LOGGER.debug("*************** End of the response of discovery on IP " + response.getAddress().getHostAddress() + " port " + port + " ***************");

											}else {
												LOGGER.debug("*************** The response of discovery on IP " + response.getAddress().toString() + " and port " + port + " ***************");
												LOGGER.debug(dataInString);
												LOGGER.debug("*************** End of the response of discovery on IP " + response.getAddress().toString() + " and port "+ port +" ***************");

											}
										}else {
											LOGGER.debug("*************** The response of discovery on IP null and port " + port + " ***************");
											LOGGER.debug(dataInString);
											LOGGER.debug("*************** End of the response of discovery on IP null and port "+ port +" ***************");
										}
									LOGGER.debug("**************************************************************************************");
										// Every port thread, and discoverSpecificRedfishServer,
										// writes the same set, so parsing is done under
										// lockObject.
										synchronized (lockObject) {
											readSSDPBufferAndAddToDiscoveredList(port, response, dataInString);
										}
								}

							}

						} catch (IOException e ) {
							LOGGER.debug("IOException occurred due to " + e.getMessage());
						}finally {
							LOGGER.debug("Received discovery response does not have AL or LOCATION, providing the default scheme https and port 8081");
						}
					} catch(IOException e) {
						LOGGER.debug("IOException occurred due to " + e.getMessage());
					}
				}
			}, "RedfishDiscoveryThread-"+port);
			if(redfishDiscoveryThreads.add(thread)) {
				LOGGER.trace("Added the element");
			}
			thread.start();
		}

		// wait for all discovery threads to finish
		for(Thread eachRedfishDiscoveryThread: redfishDiscoveryThreads) {
			try {
				// If the waiting thread is interrupted, it skips waiting for this thread, so the
				// rebuild below may miss replies that are still arriving.
				eachRedfishDiscoveryThread.join();
			} catch (InterruptedException e) {
				LOGGER.debug("InterruptedException occurred due to " + e.getMessage());
			}
		}

		// the same url may be reported on several ports, so collect them in a set
		synchronized (lockObject) {
		// Rebuilt under lockObject so getDiscoveredServers never copies a half-built set.
		discoveredServers.clear();
		for(Map<String, String> discoveredURLAndOnPortMap: discoveredURLAndOnPortMapSet) {

			for(Map.Entry<String, String> entry : discoveredURLAndOnPortMap.entrySet()) {
				String key = entry.getKey();
				String value = entry.getValue();
				LOGGER.debug("The url " + key + " is discovered on redfish discovery port "+ value);
				if(discoveredServers.add(key)) {
					LOGGER.trace("Added the element");
				}

			}

		}
		}
		long endTime = System.nanoTime();
		long durationInNano = Math.subtractExact(endTime, startTime);
		long durationInMillis = TimeUnit.NANOSECONDS.toMillis(durationInNano);
		// Integer division truncates: 17999 ms is logged as 17 seconds.
		LOGGER.debug("Time taked to discover the redfish server is " + durationInMillis/1000 + " seconds");

	}



	/**
	 * Sends a unicast search to one host on each port and waits up to 2 s for a single reply per
	 * port. It returns URLs from the shared map set that contain ipAddress, which can include
	 * entries recorded by an earlier sweep. discoveredServers is not changed.
	 */
	public Set<String> discoverSpecificRedfishServer(String ipAddress) {
		if(ipAddress == null) {
			LOGGER.trace("ipAddress is null");
		}
		// This local set shadows the field of the same name.
		Set<String>	discoveredServers = new HashSet<String>();
		try(DatagramSocket datagramSocket = new DatagramSocket()){

			String[] ports = SSDPPortListInString.split(",");

			for(String portInString: ports	) {
				int port = Integer.parseInt(portInString.trim());
				// Construct the M-SEARCH message
				String mSearchPayload =
						"M-SEARCH * HTTP/1.1\r\n" +
								"Host: " + ipAddress + ":" + port + "\r\n" +
								"Man: \"ssdp:discover\"\r\n" +
								"ST: urn:dmtf-org:service:redfish-rest:1\r\n" +
								"MX: 3\r\n" + // Maximum wait time in seconds
								"\r\n";
				// Convert the payload to a byte array
				byte[] payloadBytes = mSearchPayload.getBytes(StandardCharsets.UTF_8);
				InetAddress targetAddress = InetAddress.getByName(ipAddress);
				// Create a DatagramPacket
				DatagramPacket requestPacket = new DatagramPacket(payloadBytes, payloadBytes.length, targetAddress, port);
				// Send the request
				datagramSocket.send(requestPacket);
				// Prepare buffer to receive the response
				byte[] responseBytes = new byte[2048];
				DatagramPacket responsePacket = new DatagramPacket(responseBytes, responseBytes.length);
				// Set timeout
				datagramSocket.setSoTimeout(2000); // Timeout in milliseconds
				// Receive the response
				try {
					// Only the first datagram per port is read. A timeout moves on to the next
					// port, while any other IOException ends the whole scan and returns what was
					// gathered so far.
					datagramSocket.receive(responsePacket);
				} catch (SocketTimeoutException e) {
					LOGGER.debug("No discovery response from " + ipAddress + " on port " + port);
					continue;
				}
				// Parse the response
				String response = new String(responsePacket.getData(), 0, responsePacket.getLength(), StandardCharsets.UTF_8);
				synchronized (lockObject) {
					readSSDPBufferAndAddToDiscoveredList(port, responsePacket, response);
					//Now filter and add
					for(Map<String, String> discoveredURLAndOnPortMap: discoveredURLAndOnPortMapSet) {
						for(Map.Entry<String, String> entry : discoveredURLAndOnPortMap.entrySet()) {
							String key = entry.getKey();
							String value = entry.getValue();
							LOGGER.debug("The url " + key + " is discovered on redfish discovery port "+ value);
							if((ipAddress == null || key.contains(ipAddress)) && discoveredServers.add(key)) {
								LOGGER.trace("Added the element");
							}
						}
					}
				}

			}

		} catch (IOException e) {
			LOGGER.debug("IOException occurred " + e.getMessage());
		}
		return discoveredServers;
	}






	/**
	 * Returns a copy, so callers can iterate it while a sweep rebuilds the field.
	 */
	public Set<String> getDiscoveredServers(){


		LOCK.lock();
		LOGGER.trace("LOCK acquired");
		try {
			Set[] discoveredServersArray = {copyOfDiscoveredServers()};
			LOGGER.debug("The total discovered the redfish server is " + discoveredServersArray[0].size());
			return discoveredServersArray[0];
		}finally {
			LOCK.unlock();
		}
	}

	/**
	 * Copies under lockObject so the copy matches one complete sweep.
	 */
	private Set<String> copyOfDiscoveredServers() {
		synchronized (lockObject) {
			return new HashSet<>(discoveredServers);
		}
	}

	/**
	 * Returns the first URL containing hostFilter. HashSet order is unspecified, so when several
	 * URLs match, any of them may be returned. Returns "" when hostFilter is null or nothing
	 * matches.
	 */
	public String getDiscoveredServers(String hostFilter) {
		Set<String> set = getDiscoveredServers();
		if(hostFilter == null ) {
			LOGGER.trace("hostFilter is null");
		}else {
			for(String e : set) {
				if(e.contains(hostFilter)) {
					return e;
				}
			}
		}
		return "";
	}

	/**
	 * Runs one blocking sweep on the caller's thread and does not start the periodic loop.
	 */
	public void init() {
		discoverRedfishServers();
	}





	/**
	 * Reads a reply only if it contains the expected SERVER header text, compared
	 * case-insensitively. The reply is split on CRLF. Lines starting with "AL" add a URL and the
	 * scan goes on; the first line starting with "LOC" adds a URL and ends the scan. If neither
	 * marker appears anywhere in the reply, a default URL for the sender is recorded instead.
	 */
	private void readSSDPBufferAndAddToDiscoveredList(int port, DatagramPacket response, String dataInString) {
		if(port < 0) {
			LOGGER.trace("port is negative");
		}
		if(dataInString != null) {
			String[] dataInStringArray = dataInString.split("\r\n");
			if(dataInString != null && dataInString.toLowerCase().contains("SERVER: Microsemi Redfish Server".toLowerCase())) {
				for(String eachData: dataInStringArray) {
					if(eachData.startsWith("AL") || eachData.startsWith("LOC")) {
						if(eachData.startsWith("LOC")) {
							 String patternInString = "(?i)location\\s*:\\s*(\\S+)";
							 Pattern pattern = Pattern.compile(patternInString);
							 Matcher matcher = pattern.matcher(eachData);
							 if(matcher.find()) {
								 String url = matcher.group(1);
								 // Skips URLs that JCRMUtil.containsIgnoreCase matches against the
								 // literal "null" or the web server's default address.
								 if(!JCRMUtil.containsIgnoreCase("null", url) && !(JCRMUtil.containsIgnoreCase(JCRMUtil.getWebServerDefaltIpAddress(),url))) {
									 Map<String, String> discoveredURLAndOnPortMap = new HashMap<>();
									 discoveredURLAndOnPortMap.put(url, String.valueOf(port));
									if(discoveredURLAndOnPortMapSet.add(discoveredURLAndOnPortMap)) {
										LOGGER.trace("Added the element");
									}
								 }
							 }
							 // Ends the scan after the first LOC line. AL lines before it are
							 // already recorded; AL lines after it are ignored.
							 break;
						 }
						else if(eachData.startsWith("AL")) {
							 String patternInString = "(?i)al\\s*:\\s*(\\S+)";
							 Pattern pattern = Pattern.compile(patternInString);
							 Matcher matcher = pattern.matcher(eachData);
							 if(matcher.find()) {
								 String url = matcher.group(1);
								 if(!JCRMUtil.containsIgnoreCase("null", url) && !(JCRMUtil.containsIgnoreCase(JCRMUtil.getWebServerDefaltIpAddress(),url))) {
									 Map<String, String> discoveredURLAndOnPortMap = new HashMap<>();
									 discoveredURLAndOnPortMap.put(url, String.valueOf(port));
									if(discoveredURLAndOnPortMapSet.add(discoveredURLAndOnPortMap)) {
										LOGGER.trace("Added the element");
									}
								 }
							 }
						 }

					}
				}


				// Tests the whole upper-cased reply, not header names. Any "AL" substring, as in
				// "LOCAL", also suppresses this fallback.
				if (!dataInString.toUpperCase().contains("AL") && !dataInString.toUpperCase().contains("LOCATION")) {
					// Fall back to the default https url on port 8081 of the responding host.
					LOGGER.debug("Received discovery response does not have AL or LOCATION, providing the default scheme https and port 8081");

					if(response != null && response.getAddress() != null && response.getAddress().getHostAddress() != null) {
						String url = "https://" + response.getAddress().getHostAddress() + ":8081/redfish/v1";
						Map<String, String> map = new HashMap<>();
						map.put(url, ""+port);
						if(discoveredURLAndOnPortMapSet.add(map)) {
							LOGGER.trace("Added the element");
						}
					}

				}
		    }
		}

	}


	/**
	 * Does nothing if already running. Otherwise it starts one worker that sweeps, sleeps, and
	 * repeats while runThread is true.
	 */
	public void startDiscovery() {

		LOCK.lock();
		LOGGER.trace("Lock acquired");
		try {
			if (runThread) {
			    LOGGER.info("Redfish task monitor is already running. Ignoring start request.");
			    return;
			}
	
			runThread = true;
			executorService =  Executors.newSingleThreadExecutor(new MaxViewThreadFactory("Redfish-Servers-Discovery"));
			executorService.submit(new Runnable() {
	
			    @Override
			    public void run () {
					LOGGER.info("Starting the auto discovery thread to discover redfish server");
	
					while(runThread) {
						discoverRedfishServers();
						try {
							// sleep 5 minutes if the heart beat interval is under 2 minutes, else sleep the heart beat interval.
							if(HEART_BEAT_INTERVAL_SECONDS < 1000*120) {
								Thread.sleep(1000*60*5); // 5minutes
							}else {
								// A heartbeat of 600 s gives 600000 ms here, which is not under
								// 120000, so the worker sleeps for the heartbeat interval.
								Thread.sleep(HEART_BEAT_INTERVAL_SECONDS);
							}
						} catch (InterruptedException e) {
							// shutdownNow in stopDiscovery interrupts the sleep. The loop then
							// rechecks runThread, which is already false, and exits.
							LOGGER.debug("InterruptedException occurred due to " + e.getMessage());
						}
	
					}
	
			    }
	
			});
		}finally {
			LOCK.unlock();
		}

	}


	/**
	 * Clears the flag, interrupts the worker through shutdownNow and empties the result set. The
	 * port threads of a sweep in progress are separate threads and are not interrupted by this
	 * call.
	 */
	public void stopDiscovery() {

		LOCK.lock();
		LOGGER.trace("LOCK acquired");

		try {
			if (!runThread) {
			    LOGGER.info("Redfish task monitor is already stopped. Ignoring stop request.");
			    return;
			}

			runThread = false;
			if (executorService != null) {
			    executorService.shutdownNow();
			    if (!executorService.isShutdown()) {
			    	executorService.shutdownNow();
			    }
			}

			synchronized (lockObject) {
				// Cleared so reads after a stop return an empty set.
				discoveredServers.clear();
			}
		}finally {
			LOCK.unlock();
		}
	}

	/**
	 * Reads the volatile flag without LOCK. It is true from a start until the next stop, whether
	 * the worker is sweeping or sleeping.
	 */
	public boolean isDiscoveryThreadRunning(){
		  return runThread;
	}

}
