package com.ibm.sysmgt.raidmgr.agent.service.services;

/**
 * An HTTP failure status thrown by the multiplexed services. MultiplexorService answers it with
 * the status line and, when there is one, the message as body.
 */
public class HTTPException extends RuntimeException {

    private static final long serialVersionUID = -4715016296420166733L;

    private final int statusCode;

    public HTTPException(int statusCodeIN) {
        this(statusCodeIN, null);
    }

    public HTTPException(int statusCodeIN, String messageIN) {
        super(messageIN);
        statusCode = statusCodeIN;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * For example 505 gives "HTTP/1.1 505 HTTP Version Not Supported".
     */
    public String getHTTPResponseStatusLine() {
        String reason;
        switch (statusCode) {
            case 400:
                reason = "Bad Request";
                break;
            case 404:
                reason = "Not Found";
                break;
            case 500:
                reason = "Internal Server Error";
                break;
            case 501:
                reason = "Not Implemented";
                break;
            case 503:
                reason = "Service Unavailable";
                break;
            case 505:
                reason = "HTTP Version Not Supported";
                break;
            default:
                reason = "Error";
        }
        return "HTTP/1.1 " + statusCode + " " + reason;
    }

    @Override
    public String toString() {
        return getHTTPResponseStatusLine();
    }
}
