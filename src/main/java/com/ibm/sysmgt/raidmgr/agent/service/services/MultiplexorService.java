/*
 * Reads one HTTP request from a client stream and passes it to one of two handlers that are built
 * lazily. A GET or POST whose URI starts with /soapservice (any case) goes to the SOAP handler,
 * and any other GET or HEAD goes to the file handler. runService parses the request line and
 * headers itself. It then gives the chosen handler the request line, the header table, the same
 * reader (now at the start of the body) and the raw output stream. Each handler is kept in a field
 * after first use and reused by later requests on the same instance. Parse and dispatch errors are
 * raised as HTTPException and answered with a bare status response.
 */
package com.ibm.sysmgt.raidmgr.agent.service.services;

import com.ibm.sysmgt.raidmgr.agent.monitor.MasterRaidMonitor;
import com.ibm.sysmgt.raidmgr.agent.service.ServiceIntf;
import com.ibm.sysmgt.raidmgr.agent.service.services.soap.SOAPService;
import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.dataproc.AbstractDataProc;
import com.ibm.sysmgt.raidmgr.redfishclient.RedfishEventProcessor;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.SerializablePermission;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import javax.xml.parsers.FactoryConfigurationError;

public class MultiplexorService implements ServiceIntf
{
    private static final MaxViewLogger LOGGER = JCRMLogger.getRaidLogger();

    /**
     * Passed to the SOAP handler when that handler is first built; stays null if the constructor
     * received null.
     */
    private AbstractDataProc dataproc = null;
    /**
     * Built by reflection on the first GET or HEAD that is not a SOAP request; stays null if that
     * construction fails.
     */
    private MultiplexedServiceIntf fileService;
    /**
     * Built on the first SOAP request from the current dataproc and reused for all later SOAP
     * requests.
     */
    private MultiplexedServiceIntf soapService;

 // *****************************************************************************************************
 // public methods                                                                                       *
 // *****************************************************************************************************

    public MultiplexorService(AbstractDataProc dataprocIN)
    {
        if (dataprocIN != null)
        {
            dataproc = dataprocIN;
        }
        // The raidmonitor requests are answered from the event processor's monitor, so the
        // service registers one when it starts.
        if (RedfishEventProcessor.getInstance().getMasterRaidMonitor() == null)
        {
            RedfishEventProcessor.getInstance().setMasterRaidMonitor(new MasterRaidMonitor());
        }
    }

    /**
     * Loads FileService by name through its no-argument constructor; any reflection failure is
     * logged and leaves fileService null instead of propagating.
     */
    private void createFileService()
    {
        //Only if required
        try
        {
            Class serviceClass = Class.forName("com.ibm.sysmgt.raidmgr.agent.service.services.FileService");
            Constructor constructor = serviceClass.getDeclaredConstructor();
            fileService = (MultiplexedServiceIntf) constructor.newInstance();
        }
        catch (ClassNotFoundException | InstantiationException | IllegalAccessException |
               NoSuchMethodException | SecurityException | IllegalArgumentException | InvocationTargetException ex)
        {
            LOGGER.error("Failed to create FileService.", ex);
        }
    }

    /**
     * A factory configuration error is logged and rethrown; it is an Error, and runService catches
     * no Error, so it leaves runService.
     */
    private void createSOAPService()
    {
        //Only if required
        try
        {
            soapService = new SOAPService(dataproc);
        }
        catch (FactoryConfigurationError ex)
        {
            LOGGER.error("Failed to create SOAPService.", ex);
            throw ex;
        }
    }
 
    /**
     * Blocks until the request line and headers are read, then dispatches; the handler writes its
     * own response, and this method writes only the error responses for HTTPException.
     */
    public final void runService(InputStream struct_in, OutputStream struct_out)
    {   // Normalized parameters
         BufferedReader fromClient;
         
         // HTTP request line
         String httpRequestLine;
         String httpRequestURI;
         
         // HTTP methods
         String httpMethod;        
         
         // The HTTP headers we receive
         Hashtable httpHeaders;

         // *********************************************************
         // Validate parameters                                     *
         // *********************************************************
         if (struct_in == null)
         {    LOGGER.trace("in is null");
         }
         if (struct_out == null)
         {    LOGGER.trace("out is null");
         }

         // *********************************************************
         // Set defaults                                            *
         // *********************************************************
         fromClient = new BufferedReader(new InputStreamReader(struct_in, StandardCharsets.UTF_8 ));

         httpMethod       = null;
         httpRequestLine  = null;
         httpRequestURI   = null;
         httpHeaders      = new Hashtable();

         String line = null;
         try
         {    // Read from the stream
              if (fromClient != null)
              {    // *********************************************************
                   // The web browser sends an HTTP request to the server.    *
                   // The request consists of three main parts                *
                   // 1. The request method, the URI, and the protocol        *
                   //    version, followed by the CRLF sequence.              *
                   // 2. The headers, each line ending with the CRLF          *
                   //    sequence.                                            *
                   // 3. An optional message body.                            *
                   // *********************************************************

                   // *********************************************************
                   // 1. REQUEST_METHOD, REQUEST_URI, SERVER_PROTOCOL         *
                   // *********************************************************
                   try
                   {    // *********************************************************
                        // Validate Access Permissions                             *
                        // *********************************************************
                        SecurityManager securityPermission = System.getSecurityManager ();
                        // If a security manager denies this permission, the SecurityException is
                        // caught below and the request is answered with 400 Bad Request.
                        if (securityPermission != null)
                        {    securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation") );
                        }

                        // Skip leading empty lines
                        while ((line = fromClient.readLine()) != null)
                        {    if (!line.isEmpty())
                             {    httpRequestLine = line;
                                  break;
                             }
                        }

                        // If the stream ends before any non-empty line, the method stays null and
                        // step 3 answers 501 Not Implemented.
                        if (httpRequestLine != null)
                        {    StringTokenizer st           = new StringTokenizer (httpRequestLine);
                             // Fewer than three whitespace-separated tokens make nextToken throw
                             // NoSuchElementException, answered with 400; any tokens after the
                             // third are ignored.
                             httpMethod                   = st.nextToken();
                             httpRequestURI               = st.nextToken();
                             String httpVersion           = st.nextToken();
                             // Only HTTP/1.x versions other than 1.0 pass, e.g. HTTP/1.1; HTTP/1.0
                             // or HTTP/2 gets 505 HTTP Version Not Supported.
                             if (httpVersion.equals("HTTP/1.0") || !  httpVersion.startsWith("HTTP/1."))
                             {    throw new HTTPException( HttpURLConnection.HTTP_VERSION);
                             }

               }
                   }
                   catch (NoSuchElementException | IOException | SecurityException ex)
                   {    LOGGER.error(ex.toString(), ex);
                        throw new HTTPException( HttpURLConnection.HTTP_BAD_REQUEST );
                   }

                   // *********************************************************
                   // 2. REQUEST_HEADERS                                      *
                   // *********************************************************
                   try
                   {    
                        // Reads headers until a blank line or end of stream, which leaves the
                        // reader at the first body line for the handler.
                        while ((line = fromClient.readLine()) != null && line.length() != 0)
                        {    int colonIndex = line.indexOf(":");
                             // A line without a colon, or with the colon first, makes the request
                             // 400; e.g. "Host: a" gives key "Host" and value "a".
                             if (colonIndex > 0)
                             {	String key = line.substring(0, colonIndex).trim(), value = "";
                                if (colonIndex < (line.length() -1))
                                {    value  = line.substring(colonIndex + 1).trim();                                	
                                }
                                // A colon as the last character leaves the value empty;
                                // Hashtable.put keeps only the last value of a repeated header
                                // name.
                                httpHeaders.put(key, value);
                             }
                             else
                             {    throw new HTTPException( HttpURLConnection.HTTP_BAD_REQUEST );
                             }
                        }
                   }
                   catch (IndexOutOfBoundsException ex)
                   {    LOGGER.error(ex.toString(), ex);
                        throw new HTTPException( HttpURLConnection.HTTP_BAD_REQUEST );
                   }
                   catch (IOException ex)
                   {    LOGGER.error(ex.toString(), ex);
                        // A read failure while reading headers is answered as a server error
                        // (500), not as a bad request.
                        throw new HTTPException( HttpURLConnection.HTTP_INTERNAL_ERROR );
                   }

                   // *********************************************************
                   // 3. REQUEST_METHOD                                       *
                   // *********************************************************
                   try
                   {    if (httpMethod != null && (httpMethod.equalsIgnoreCase("GET") ||
                                                   httpMethod.equalsIgnoreCase("POST"))          &&
                            httpRequestURI != null && httpRequestURI.toLowerCase().startsWith("/soapservice"))
                        {    if (soapService == null)
                             {    createSOAPService();
                             }
                             // The SOAP test comes first, so a GET to /soapservice never reaches
                             // the file handler; a POST to any other URI falls through to 501.
                             soapService.runService(httpRequestLine, httpHeaders, fromClient, struct_out);
                        }
                        else if (httpMethod != null && (httpMethod.equalsIgnoreCase("GET") ||
                                                        httpMethod.equalsIgnoreCase("HEAD")) )
                        {    if (fileService == null)
                             {    createFileService();
                             }
                             // Forward GET or HEAD requests to FileService
                             fileService.runService(httpRequestLine, httpHeaders, fromClient, struct_out);
                        }
                        else
                        {    throw new HTTPException(HttpURLConnection.HTTP_NOT_IMPLEMENTED);
                        }
                   }
                   catch (HTTPException ex)
                   {    LOGGER.error(ex.toString(), ex);
                        // Rethrown so the outer catch writes the status response to the client.
                        throw ex;
                   }
              }
              

         }catch (HTTPException ex)
         {     PrintWriter toClient = new PrintWriter(new OutputStreamWriter(struct_out, StandardCharsets.UTF_8));
               if (toClient != null)
               {     toClient.print(ex.getHTTPResponseStatusLine() + "\r\n");
                     toClient.print("\r\n");

                     if ( ex.getMessage() != null )
                     {    toClient.println(ex.getMessage());
                     }

                     // Flushes but does not close the writer, so the output stream stays open for
                     // the caller.
                     toClient.flush  ();
               }
         }
	}

}
