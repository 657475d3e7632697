package com.ibm.sysmgt.raidmgr.common;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMBase64Encryption;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMNet;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SmtpMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.SerializablePermission;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.ProviderException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Objects;

final public class SMTPServerInfo implements SMTPServerInfoIntf {
	
	/*
	 ********************************************************************************************
	 * Member Variables
	 ********************************************************************************************
	 */
	/**
	 * Indicates the serialization information 
	 */
	private static final long serialVersionUID = 1182392047984756094L;
	
	/**
	 * Variable for System Logging  
	 */  
	private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();
	
	/**
	 * Variable that holds the SMTP server address
	 */
	private volatile String smtpServerAddress;
	
	/**
	 * Variable that holds the REPLY-TO email address
	 */
	private volatile String replyToAddress;
	
	/**
	 * Variable that holds the timestamp when a SMTP server configuration
	 * was created  
	 */
	private transient ZonedDateTime dateCreated;

	/**
	 * Variable that holds the SMTP server user name
	 */
	private volatile String userName;

	/**
	 * Variable that holds the SMTP server password 
	 */
	private volatile String password;

	/**
	 * Variable that represents if the SMTP server to be secured SMTP server authentication or not?
	 */
	private boolean isSecureServer;

	/**
	 * Variable that represents whether to use the default port or not?
	 */
	private boolean defaultPort;
	
	/**
	 * Variable that represents if the SMTP server supports STARTTLS server.
	 */
	private boolean isStarttls;
	
	/*
	 ********************************************************************************************
	 * Constructor(s)
	 ********************************************************************************************
	 */	
	
	/**
	 * This method represents the default constructor
	 */
	private SMTPServerInfo() {
		this("", "", "", "", "", false);
	}
	
	/**
	 * This method represents a constructor that takes smtpServerAddress, replyToAddress, userName, password,
	 * isSecureServer and set them to the instance variables
	 * @param smtpServerAddress - Indicates smtpServer Address(IpAddress)
	 * @param fromAddress - Indicates from address
	 * @param replyToAddress - Indicates reply to address
	 * @param userName - Indicates smtp server user name
	 * @param password - Indicates password name
	 * @param isSecureServer - Indicates whether to use secured connection or not? 
	 */
	private SMTPServerInfo(String smtpServerAddress, String fromAddress, String replyToAddress, String userName, String password, boolean isSecureServer) {
		this("", "", "", "", "", false, true);
		if (null == smtpServerAddress) {
			LOGGER.trace("smtpServerAddress is null");
		}
		if (null == fromAddress) {
			LOGGER.trace("fromAddress is null");
		}
		if (null == replyToAddress) {
			LOGGER.trace("replyToAddress is null");
		}
		if (null == userName) {
			LOGGER.trace("userName is null");
		}
		if (null == password) {
			LOGGER.trace("password is null");
		}
		if(isSecureServer){
			LOGGER.trace("isSecureServer is true");
		}
		this.smtpServerAddress = smtpServerAddress;
		this.replyToAddress = replyToAddress;
		this.userName = userName;
		this.password = password;
		this.isSecureServer = isSecureServer;
		this.dateCreated = ZonedDateTime.now();
	}
	
	/**
	 * This method represents a constructor that takes smtpServerAddress, replyToAddress, userName, password,
	 * isSecureServer and set them to the instance variables
	 * @param smtpServerAddress - Indicates smtpServer Address(IpAddress)
	 * @param fromAddress - Indicates from address
	 * @param replyToAddress - Indicates reply to address
	 * @param userName - Indicates smtp server user name
	 * @param password - Indicates password name
	 * @param isSecureServer - Indicates whether to use secured connection or not? 
	 * @param defaultPort - Indicates whether to use default port or not?
	 */
	private SMTPServerInfo(String smtpServerAddress, String fromAddress, String replyToAddress, String userName, String password, boolean isSecureServer,
			boolean defaultPort) {
		if (null == smtpServerAddress) {
			LOGGER.trace("smtpServerAddress is null");
		}
		if (null == fromAddress) {
			LOGGER.trace("fromAddress is null");
		}
		if (null == replyToAddress) {
			LOGGER.trace("replyToAddress is null");
		}
		if (null == userName) {
			LOGGER.trace("userName is null");
		}
		if (null == password) {
			LOGGER.trace("password is null");
		}
		if(isSecureServer){
			LOGGER.trace("isSecureServer is true");
		}
		if(defaultPort){
			LOGGER.trace("defaultPort is true");
		}
		this.smtpServerAddress = smtpServerAddress;
		this.replyToAddress = replyToAddress;
		this.userName = userName;
		this.password = password;
		this.isSecureServer = isSecureServer;
		this.dateCreated = ZonedDateTime.now();
		this.defaultPort=defaultPort;
	}

	/*
	 *****************************************************************************************
	 * Static method(s) that creates SMTP server object 
	 *****************************************************************************************
	 */
	public static SMTPServerInfo create(String smtpServerAddress, String fromAddress, String replyToAddress, String userName, String password,
			boolean isSecureServer,boolean defaultPort) {
		if (null == smtpServerAddress) {
			LOGGER.trace("smtpServerAddress is null");
		}
		if (null == fromAddress) {
			LOGGER.trace("fromAddress is null");
		}
		if (null == replyToAddress) {
			LOGGER.trace("replyToAddress is null");
		}
		if (null == userName) {
			LOGGER.trace("userName is null");
		}
		if (null == password) {
			LOGGER.trace("password is null");
		}
		if(isSecureServer){
			LOGGER.trace("isSecureServer is true");
		}
		if(defaultPort){
			LOGGER.trace("defaultPort is true");
		}
		return new SMTPServerInfo(smtpServerAddress, fromAddress, replyToAddress, userName, password, isSecureServer,defaultPort);
	} 
	
	public static SMTPServerInfo create() {
		return new SMTPServerInfo();
	}

	/*
	 *****************************************************************************************
	 * Overridden method(s) from the Object class 
	 *****************************************************************************************
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((null == obj) || !(obj instanceof SMTPServerInfoIntf)) {
			LOGGER.info("obj is null, returning");
			return false;
		}
		SMTPServerInfoIntf server = (SMTPServerInfoIntf)obj;	
		return this.getSmtpServerAddress().equals(server.getSmtpServerAddress()) && this.getReplyToAddress().equals(server.getReplyToAddress());
	}

	/*
	 *****************************************************************************************
	 * Method(s) for getting and setting member variables' state(data) 
	 *****************************************************************************************
	 */
	public ZonedDateTime getDateCreated() {
		return this.dateCreated;
	}
	
	public boolean getDefaultPort() {
		return this.defaultPort;
	}
	public String getPassword() {
		return this.password;
	}
	public String getReplyToAddress() {
		return this.replyToAddress;
	}
    public String getSmtpServerAddress() {
        return this.smtpServerAddress;
    }
    public String getUserName() {
       return this.userName;
    }
	@Override
	public int hashCode() {
		return Objects.hash(getSmtpServerAddress(),getReplyToAddress());
	}
    public boolean isSecureServer() {
        return this.isSecureServer;
    }
      
    /**
     * This method uses the default deserialization algorithm to read the object.
     * @param in - Indicates ObjectInputStream
     * @throws IOException - thrown when read exceptions occur in the underlying InputStream
     * @throws ClassNotFoundException - Class of a serialized object cannot be found
     */
     private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    	 if (null == in) {
    		 return;
    	 }
    	 if (!isAllowedToDeserialize()) {
    		     		 throw new SecurityException("Unauthorized deserialization");
 		}
    	 in.defaultReadObject();
    	 if(null != this.dateCreated) {
    		 this.dateCreated = ZonedDateTime.from(this.dateCreated);
    	 }
    	
  		// decode the password
    	
  		if (isSecureServer() && null != this.password)  {
  			try {
  				String password = String.valueOf(this.password);
  				this.password = new String(decodePasword(password),StandardCharsets.UTF_8);
  			} catch (ProviderException e) {
  				// set isSecureServer to false and reset the password
  				this.isSecureServer = false;
  				this.password = null;
  				this.defaultPort = true;
  				
  			}
  		} 
    	
    	
     }
     private byte[] decodePasword(String password) {
    	 return (password != null) ?  JCRMBase64Encryption.decodeData(password.getBytes(StandardCharsets.UTF_8)) : new byte[0];
     }
     private boolean isAllowedToDeserialize() {
			SecurityManager security = System.getSecurityManager();
			if (security != null) {
				try {
					security.checkPermission(new SerializablePermission("allowDeserialization"));
					return true;
				} catch (SecurityException se) {
					return false;
				}
			}
			return true;
		}
     /**
      * This method uses the default serialization algorithm to write the object.
      * @param out - Indicates ObjectOutputStream
      * @throws IOException - thrown when errors occur writing to the underlying OutputStream
      */
     private void writeObject(ObjectOutputStream out) throws IOException {
    	 if (null == out) {
    		 LOGGER.info("out is null, returning");
    		 return;
    	 }
    	 String currentPassword = this.password;		
    	// encode the password
 		if (isSecureServer() && null != this.password)  {
 			String password = new String(JCRMBase64Encryption.encodeData(this.password.getBytes(Charset.forName("UTF-8"))),StandardCharsets.UTF_8);
 			this.password = password;
 		} 
 		try {
 			out.defaultWriteObject();
 		} finally {
 			this.password = currentPassword;
 		}
    	
     }
     
	public boolean isStarttls() {
		return isStarttls;
	}

	public void setStarttls(boolean isStarttls) {
		if(isStarttls){
			LOGGER.trace("isStarttls is true");
		}
		this.isStarttls = isStarttls;
	}
	@Override
	public void checkForStarttlsSupport(int smtpPort) {
		//smtpPort can be 0 (or) Greater
		if (smtpPort<0) {
			LOGGER.trace("smtp port is negative");
			return;
		}
		Process process = null;
		File hostSettingsFile = null;
		try {
			String smtpServerAddress = getSmtpServerAddress();
			String smtpServerUesrName = getUserName();
			String smtpServerPassword = getPassword(); 
			if (smtpServerUesrName == null){
				LOGGER.error("smtpServerUesrName is null");
				return;
			}
			String trimmedSmtpServerUesrName = smtpServerUesrName.trim();
			String smtpEmailAddress=(trimmedSmtpServerUesrName.contains("@") && trimmedSmtpServerUesrName.indexOf("@") < trimmedSmtpServerUesrName.length()-1) ? trimmedSmtpServerUesrName : trimmedSmtpServerUesrName+"@"+smtpServerAddress+":"+smtpPort;
			JCRMUtil.changeJpMsgBundle();
			DateTimeFormatter df =  DateTimeFormatter.ofPattern(JCRMUtil.getDateFormatString());
			DateTimeFormatter tf =  DateTimeFormatter.ofPattern(JCRMUtil.getTimeFormatString());
			String messageBodyString = JCRMUtil.nls("notEventTestEvent");
			ZonedDateTime currentDateTime = ZonedDateTime.now();
			String messageDate = new String(df.format(currentDateTime));
			String messageTime = new String(tf.format(currentDateTime));
			SmtpMessage smtpMessage = new SmtpMessage(messageBodyString, messageDate, messageTime, 1, JCRMNet.getHostName()); 
			SmtpMessage.setMsgFormatType(JCRMUtil.nls("smtpMsgFormatEmail"));
			JCRMUtil.restoreJpMsgBundle();
			String maxViewLibDirectoryPath = JCRMUtil.getMaxViewApacheLogsDirectoryPath()+File.separator+".."+File.separator+"webapps"+File.separator+"maxview"+File.separator+"WEB-INF"+
					File.separator+"lib"+File.separator+"CMail"+File.separator+"cmail.exe";
			// The host setting with the SMTP credentials goes to the mail tool in a settings file that only
			// this user can read (one setting a line, without the '-'), not on its command line
			hostSettingsFile = Files.createTempFile("cmail", ".conf").toFile();
			Files.write(hostSettingsFile.toPath(), ("host:" + smtpServerUesrName+":"+smtpServerPassword+"@"+smtpServerAddress+":"+smtpPort).getBytes(StandardCharsets.UTF_8));
			String[] commandAndParams = {
					maxViewLibDirectoryPath,
					"-config:" + hostSettingsFile.getPath(),
					"-to:"+smtpEmailAddress,
					"-from:"+smtpEmailAddress,
					"-subject:"+smtpMessage.getSubject(),
					"-body-html:"+generateTestMessageFile(smtpMessage),
					// command line options to check STARTTLS support
					"-starttls"
				};
			ProcessBuilder pb = new ProcessBuilder(commandAndParams);
			pb.redirectErrorStream(true);
			process = pb.start();
			boolean tlsSupported=true;
		    try(InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream(),StandardCharsets.UTF_8);
		    	BufferedReader reader = new BufferedReader(inputStreamReader);)
			{
		    	 // SecurityManager check
		    	SecurityManager securityPermission = System.getSecurityManager();
				if (null != securityPermission) {
					securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation"));
				}
				String line;
				LOGGER.debug("Email sent with warning message:");
				// any output from the mail tool means STARTTLS is not supported
				while ((line = reader.readLine()) != null) {
				  LOGGER.debug(line);
				  tlsSupported=false;
				}
			}
			// Waiting for the process to complete
			int exitCode = process.waitFor();
			LOGGER.trace("Process exited with code: " + exitCode);
			this.isStarttls=tlsSupported;
			
			} catch (IOException | InterruptedException e) {
					LOGGER.error("Exception occured while sending th request with -starttls option while configuring the smtp server: " + e.getMessage());
					this.isStarttls = false;
					if (process != null) {
						process.destroy();
					}
					if (e instanceof InterruptedException) {
						Thread.currentThread().interrupt();
					}
			} finally {
				if (hostSettingsFile != null && !hostSettingsFile.delete()) {
					LOGGER.trace("Unable to delete the SMTP settings file");
				}
			}
						
	}
	
	private String generateTestMessageFile(SmtpMessage smtpMessage) {
		String[] messageArray;
		StringBuilder messageBody = new StringBuilder();
		if(null != smtpMessage.getMessage().toString() && !smtpMessage.getMessageBody().isEmpty()){
			messageArray = smtpMessage.getMessage().toString().split("\n");
			for (String eachLine : messageArray)
				 messageBody.append(eachLine.trim());
		}
		
		String messageBodyFile = JCRMUtil.getMaxViewLogDirectoryPath() + File.separator + "Message-Body.html";
		File messageBodyFileObject = new File(messageBodyFile);
		if (!messageBodyFileObject.setReadable(true, false)) {
			LOGGER.trace("Unable to set the permission");
		}
		if (!messageBodyFileObject.setWritable(true, false)) {
			LOGGER.trace("Unable to set the permission");
		}
		if (!messageBodyFileObject.setExecutable(true, false)) {
			LOGGER.trace("Unable to set the permission");
		}
		try (FileWriter htmlMessageBody = new FileWriter(messageBodyFileObject);) {
			 htmlMessageBody.write(messageBody.toString());
		} catch (IOException e) {
			LOGGER.error("IOException occurred while creating the message body file due to " + e.getMessage());
		}	
		return messageBodyFile;
	}
}
