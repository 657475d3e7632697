/*
 * Carries a SOAP fault code, reason and detail from the SOAP handler and renders them as a fault
 * envelope. Code 0 stands for a version mismatch and is rendered as a SOAP 1.1 VersionMismatch
 * envelope with an Upgrade header. Codes 1 to 4 map to the SOAP 1.2 values VersionMismatch,
 * MustUnderstand, DataEncodingUnknown and Sender, and any other code maps to Receiver. The
 * constructors require a reason for every nonzero code and a detail for code 5.
 */
package com.ibm.sysmgt.raidmgr.agent.service.services.soap;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.SerializablePermission;

/**
 * An exception to be thrown by the SOAP handler to return to the SOAP client.
 */
public final class SOAPException extends RuntimeException
{
    private final static long   serialVersionUID = 1;

    /**
     * The fields are transient, so a deserialized instance has faultCode 0 and null strings, and
     * getSOAPFaultResponse then returns the SOAP 1.1 version mismatch envelope.
     */
    private transient int faultCode = -1;
    private transient String reason    = "";
    private transient String detail    = "";

    public SOAPException(int faultCodeIN, String reasonIN)
    {
        // Uses the reason as the detail too, so a code-5 fault built this way passes the detail
        // check whenever it has a reason.
        this(faultCodeIN, reasonIN, reasonIN);
    }

    public SOAPException(int faultCodeIN, String reasonIN, String detailIN)
    {
        super(reasonIN);
        // Code 0 is the only code allowed a null or empty reason; e.g. (4, "") throws
        // IllegalArgumentException, but (0, null) does not.
        if (faultCodeIN != 0 && (reasonIN == null || reasonIN.length() == 0))
        {
            throw new IllegalArgumentException("SOAP fault with no reason");
        }
        // 5 is the "Receiver" fault code
        if (faultCodeIN == 5 && (detailIN == null || detailIN.length() == 0))
        {
            throw new IllegalArgumentException("SOAP \"Receiver\" fault with no detail");
        }
        faultCode = faultCodeIN;
        reason = reasonIN;
        detail = detailIN;
    }

    /**
    * Returns a string which represents an XML packet containing the
    * SOAP Version Mismatch fault for SOAP 1.1 Clients.
    */
    public static String getSOAP11VersionMismatchResponse()
    {
        // Static and independent of any fault fields; it uses the SOAP 1.1 envelope namespace and
        // names the 2002/12 namespace as the supported envelope.
        StringBuffer buffer = new StringBuffer(0);
        buffer.append("<?xml version=\"1.0\" ?>");
        buffer.append("<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\">");
        buffer.append("<env:Header>");
            buffer.append("<env:Upgrade>");
                buffer.append("<env:SupportedEnvelope qname=\"ns1:Envelope\" xmlns:ns1=\"http://www.w3.org/2002/12/soap-envelope\"/>");
            buffer.append("</env:Upgrade>");
        buffer.append("</env:Header>");
        buffer.append("<env:Body>");
            buffer.append("<env:Fault>");
                buffer.append("<faultcode>env:VersionMismatch</faultcode>");
                buffer.append("<faultstring>Version Mismatch</faultstring>");
            buffer.append("</env:Fault>");
        buffer.append("</env:Body>");
        buffer.append("</env:Envelope>");
        return buffer.toString();
    }

    /**
    * Returns a string which represents an XML packet containing the
    * SOAP Fault for SOAP 1.2 Clients.
    */
    public String getSOAPFaultResponse()
    {
        // Locks on the instance while the three fault fields are read into the response.
        synchronized(this)
        {
            // Fault code 0 answers with the SOAP 1.1 version mismatch fault
            if (faultCode == 0)
            {
                return getSOAP11VersionMismatchResponse();
            }

            StringBuffer buffer = new StringBuffer(0);

            buffer.append("<?xml version=\"1.0\" ?>");
            // Uses the same 2002/12 envelope namespace that the version mismatch response names as
            // supported.
            buffer.append("<env:Envelope xmlns:env=\"http://www.w3.org/2002/12/soap-envelope\" xmlns:xs=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema-datatypes\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">");

        buffer.append("<env:Body>");
            buffer.append("<env:Fault>");
                buffer.append("<env:Code>");
                    buffer.append("<env:Value>");
                    // E.g. faultCode 4 gives env:Sender, while 5, -1 or 9 all give env:Receiver.
                    switch (faultCode)
                    {
                        case 1:
                            buffer.append("env:VersionMismatch");
                            break;
                        case 2:
                            buffer.append("env:MustUnderstand");
                            break;
                        case 3:
                            buffer.append("env:DataEncodingUnknown");
                            break;
                        case 4:
                            buffer.append("env:Sender");
                            break;
                        default:
                            buffer.append("env:Receiver");
                            break;
                    }
                    buffer.append("</env:Value>");
                buffer.append("</env:Code>");
                buffer.append("<env:Reason xml:lang=\"en-US\">");
                    // Reason and detail are appended unchanged, so callers must pass text that is
                    // valid as XML element content.
                    buffer.append(reason);
                buffer.append("</env:Reason>");
                // The Detail element is left out when detail is null or empty.
                if (detail != null && detail.length() > 0)
                {
                    buffer.append("<env:Detail>");
                        buffer.append(detail);
                    buffer.append("</env:Detail>");
                }
            buffer.append("</env:Fault>");
        buffer.append("</env:Body>");
        buffer.append("</env:Envelope>");

            return buffer.toString();
        }
    }

 // *****************************************************************************************************
 // Serialize/Deserialize methods                                                                        *
 // *****************************************************************************************************

    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException
    {
        // Runs the permission check before anything is read, so a denied check throws
        // SecurityException and restores no state.
        checkPermission ();

        synchronized(this)
        {
            if (s != null)
            {
                // Restores only non-transient state; the three fault fields keep their Java
                // defaults of 0 and null.
                s.defaultReadObject();

                if (faultCode >= 0)
                {
                     int[] faultCodeCopy = { faultCode };
                     faultCode = faultCodeCopy[0];
                }

                if (detail != null)
                {
                    String[] detailCopy = { detail };
                    detail = detailCopy[0];
                }

                if (reason == null)
                {
                    String[] reasonCopy = { reason };
                    reason = reasonCopy[0];
                }
            }
        }
    }

 // *****************************************************************************************************
 // private methods                                                                                      *
 // *****************************************************************************************************

    private void checkPermission()
    {
        // With no security manager installed, the check is skipped and deserialization goes ahead.
        SecurityManager securityPermission = System.getSecurityManager ();
        if (securityPermission != null)
        {
            securityPermission.checkPermission(new SerializablePermission("enableSubclassImplementation") );
        }
    }

}
