package com.bratavik.maxview.filter;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;
import com.ibm.sysmgt.raidmgr.util.SessionListener;

import jakarta.faces.application.ProtectedViewException;
import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.IOException;

/**
 * Requires a logged-in user and, when multiple-browser-session blocking is enabled, that its
 * session is the single tracked MaxView session. Otherwise it redirects to the login page, using a
 * JSF partial-response body for AJAX requests.
 */
public class SessionFilter implements Filter {

  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  /**
   * Always login.xhtml; nothing in this class assigns it.
   */
  private volatile String timeOutPage = "login.xhtml";
  /**
   * Holds the last non-null query string, shared by every request this instance handles.
   */
  private volatile String queryString;
  private static final Object LOCK = new Object();
  /**
   * Set by init and cleared by the first ProtectedViewException redirect, so only that redirect
   * goes to the plain login page.
   */
  private static boolean isWebServerStarted = false;

  @Override
  public void destroy() {
    //Nothing to destroy
  }

  @Override
  public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain filterChain) throws IOException, ServletException {

	 // The whole request, chain call included, runs under this class's LOCK. That lock is distinct
	 // from the one in LoginFilter.
	 synchronized(LOCK){

	    if(request == null){
		  LOGGER.trace("request is null");
	    }
	    if(response == null){
	      LOGGER.trace("response is null");
	    }
	    if(filterChain == null ){
	      LOGGER.trace("filterChain is null");
	    }


	    HttpServletRequest httpRequest = null;
	    HttpServletResponse httpResponse = null;
	  	try {
	  	 if ((request instanceof HttpServletRequest) && (response instanceof HttpServletResponse)) {
  	      /**
  	       * Remember the last non-null query string; it is checked in the exception handling.
  	       */
  	      httpRequest = (HttpServletRequest) request;
  	      httpResponse = (HttpServletResponse) response;
  	      final String currentQueryString = ((HttpServletRequest) request).getQueryString();
  	      if (currentQueryString != null) {
  	    	  queryString = currentQueryString;
  	      }

  	      String mode=null;

  	      // For DVD Mode
  	      mode = httpRequest.getParameter("mode");
  	      if ((mode != null) && (mode.equals("dvd"))) {
  	        // getSession(true) creates a session if none exists, so dvd mode is recorded even on a
  	        // first request.
  	        final HttpSession session = httpRequest.getSession(true);
  	        if (session != null) {
  	          session.setAttribute("mode", "dvd");
  	        }
  	      }

  	      // True when the session has no "user" attribute. Because getSession(true) is used, a
  	      // session always exists after this call.
  	      final boolean isSessionInValid = isSessionInValid(httpRequest);
  	      if (isSessionInValid) {
  	        /*
  	         * user has not logged in, redirect to login page.
  	         */
  	        httpResponse.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
  	        httpResponse.setHeader("Pragma", "no-cache");
  	        // An Expires date of 0 is the epoch, so the response is already stale.
  	        httpResponse.setDateHeader("Expires", 0);

		  // Inform the browser not add the referrer tag for request initiated on this site
		  httpResponse.addHeader("Referrer-Policy", "no-referrer");

	      //Tell the browser not to sniff the MIME type and to follow the advertised Content-Type
  		  httpResponse.addHeader("X-Content-Type-Options", "nosniff");

  		  // 31536000 seconds is 365 days.
  		  httpResponse.addHeader("Strict-Transport-Security", "max-age=31536000; includeSubDomains");

  	      String timeUrl = httpRequest.getContextPath()+"/manager/"+getTimeOutPage();

  	      /*
  	       *  A requested session other than the tracked one is treated as forcibly invalidated.
  	       */
  	      String requestedSessionId=httpRequest.getRequestedSessionId();
  	      // Forced when SessionListener flagged the requested ID, or when a session is tracked and
  	      // the requested ID is missing or differs from the first tracked ID. Forced cases get the
  	      // plain login URL; the rest get reason=expired.
  	      boolean forcedInvalidation = SessionListener.isForcedInvalidatedSessionId(requestedSessionId);
  	      if(!forcedInvalidation){
  	        if (!Launch.getLaunch().getMaxViewSessionList().isEmpty()) {
  	          if((requestedSessionId == null) || (!Launch.getLaunch().getMaxViewSessionList().get(0).equalsIgnoreCase(requestedSessionId))){
  	              forcedInvalidation = true;
  	            }
  	        }
  	      }

  	       // The mode is read from the servlet context attribute that LoginFilter sets, not from
  	       // this request.
  	       if((mode = (String)request.getServletContext().getAttribute("mode")) != null){
  	          if(mode.equals("dvd")){
  	            timeUrl = timeUrl + "?mode=" + mode;
  	          }
  	        }

  	      /**
  	       * Non-AJAX requests get a plain redirect.
  	       */
  	      if (!("partial/ajax".equals(httpRequest.getHeader("Faces-Request")))) {
  	        // Drop the tracked session before redirecting to the login page.
  	        synchronized(LOCK){
      	        // LOCK is already held here. Java monitors are reentrant, so this nested block
      	        // never waits.
      	        JCRMUtil.getAgentParameters();
      	        if(JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking() && !Launch.getLaunch().getMaxViewSessionList().isEmpty()){
      	          LOGGER.info("Removing session ID from the list");
      	          Launch.getLaunch().removeMaxViewSessionFromList();
      	          LOGGER.info("Removed session ID from the list and size is "+Launch.getLaunch().getMaxViewSessionList().size());
      	        }
  	        }

  	        if(forcedInvalidation){
  	          httpResponse.sendRedirect(timeUrl);
  	        }else{
  	          httpResponse.sendRedirect(timeUrl + (timeUrl.indexOf('?') < 0 ? "?" : "&") + "reason=expired");
  	        }
  	        return;
  	      } else {
  	        // Note that AJAX response redirects are done differently.
  	        httpResponse.setContentType("text/xml");
  	        // An AJAX request cannot follow a 302, so the redirect is sent as a partial-response
  	        // body for the JSF client to act on.
  	        if(forcedInvalidation){
  	          httpResponse.getWriter().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
  	            .printf("<partial-response><redirect url=\"%s\"></redirect></partial-response>", timeUrl);
  	        }else{
  	          // The session exists here because isSessionInValid created it. reason=expired is
  	          // added only when that session is not new.
  	          if(((httpRequest.getSession(false)).getAttribute("user") == null) && (!(((httpRequest.getSession(false)).isNew())))){
  	            httpResponse.getWriter().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
  	              .printf("<partial-response><redirect url=\"%s\"></redirect></partial-response>", timeUrl + (timeUrl.indexOf('?') < 0 ? "?" : "&amp;") + "reason=expired");
  	          }else{
  	            httpResponse.getWriter().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
  	              .printf("<partial-response><redirect url=\"%s\"></redirect></partial-response>", timeUrl);
  	          }
  	        }
  	        return;
  	      }
  	    }

  	    /*
  	    * Only one MaxView session is tracked at a time; requests from any other session are sent to the login page.
  	   */
  	   LOGGER.debug("Current active session is from remote address: " + request.getRemoteAddr());
  	   LOGGER.debug("Current active session is from remote host: " + request.getRemoteHost());

  	   // When blocking is enabled: with no tracked session, the current session's ID becomes the
  	   // tracked one. A logged-in session with a different ID is sent to the login page
  	   // instead, with reason=alreadyLoggedIn.
  	   JCRMUtil.getAgentParameters();
  	   final boolean blocking = JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking();
  	   if(!blocking){
  	     LOGGER.trace("multiple browser session blocking is disabled");
  	   }else if(Launch.getLaunch().getMaxViewSessionList().isEmpty()){
  	     LOGGER.debug("Current active session is from remote address: " + request.getRemoteAddr());
  	     LOGGER.debug("Current active session is from remote host: " + request.getRemoteHost());
  	     if((httpRequest.getSession(false)) != null){
  	       Launch.getLaunch().addMaxViewSessionToList((httpRequest.getSession(false)).getId());
  	     }
  	   }else if((httpRequest.getSession(false) != null) && (!(Launch.getLaunch().getMaxViewSessionList().get(0).equalsIgnoreCase((httpRequest.getSession(false)).getId())))){
  		 // This is a previous session
  		httpResponse.setHeader("Cache-Control", "no-cache, no-store, must-revalidate");
  	    httpResponse.setHeader("Pragma", "no-cache");
   	    httpResponse.setDateHeader("Expires", 0);

        httpResponse.addHeader("Referrer-Policy", "no-referrer");
        httpResponse.addHeader("X-Content-Type-Options", "nosniff");
  	    httpResponse.addHeader("Strict-Transport-Security", "max-age=31536000; includeSubDomains");
  	    // Unlike timeUrl, this path ignores dvd mode.
  	    final String redirectUrl = httpRequest.getContextPath() + "/manager/login.xhtml?reason=alreadyLoggedIn";
  		if (!("partial/ajax".equals(httpRequest.getHeader("Faces-Request")))) {
  		// Just redirect the page to login.xhtml
          httpResponse.sendRedirect(redirectUrl);
        } else {
          httpResponse.setContentType("text/xml");
          httpResponse.getWriter().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>").printf("<partial-response><redirect url=\"%s\"></redirect></partial-response>", redirectUrl);
        }
  		return;
	  }

  	 // For partial/ajax requests or xhtml Request
  	 httpResponse.addHeader("Referrer-Policy", "no-referrer");

     httpResponse.addHeader("X-Content-Type-Options", "nosniff");
     //Invoke next filter in the chain
     filterChain.doFilter(httpRequest, httpResponse);
	  }
	}catch(IOException | ServletException t){
		  // Only a ProtectedViewException cause, once some request has carried a query string,
		  // leads to a redirect. Any other failure is logged, drops the tracked session and is
		  // rethrown.
		  boolean isProtectedViewException = false;
    	  /**
    	   * The query string may not have been set yet, so it is checked before use.
    	   */
      if(queryString != null){
        if((t.getCause() instanceof ProtectedViewException)){
          isProtectedViewException = true;
        }
      }

      if(isProtectedViewException && (queryString != null)){

        // A logged-in user always goes to the plain login page and clears the start flag.
        if((httpRequest.getSession(false)).getAttribute("user") == null){
          if(isWebServerStarted){
            //Just redirect to login page
            httpResponse.sendRedirect("/maxview/manager/login.xhtml");
            isWebServerStarted = false;
          }else{
            // Redirect to login page marked as expired
            httpResponse.sendRedirect("/maxview/manager/login.xhtml?reason=expired&faces-redirect=true");
          }
        }else{
          httpResponse.sendRedirect("/maxview/manager/login.xhtml");
          isWebServerStarted = false;
        }
      }else{
        LOGGER.error("Exception occured, redirecting to login.xhtml due to : ", t);
        JCRMUtil.getAgentParameters();
        if(JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking() && !Launch.getLaunch().getMaxViewSessionList().isEmpty()){
          LOGGER.info("Removing session ID from the list");
          Launch.getLaunch().removeMaxViewSessionFromList();
          LOGGER.info("Removed session ID from the list and size is "+Launch.getLaunch().getMaxViewSessionList().size());
  		}
        throw t;
      }
	}
 }
  }

  public String getQueryString() {
    return queryString;
  }

  private String getTimeOutPage() {
    return timeOutPage;
  }

  @Override
  public void init(final FilterConfig filterConfig) throws ServletException {
	synchronized(LOCK){
		isWebServerStarted = true;
	}
  }

  /**
   * Returns true when the session lacks a "user" attribute. A caller with no session gets a new
   * one and so is always invalid.
   */
  private boolean isSessionInValid(final HttpServletRequest httpRequest) {
	if(httpRequest == null){
      LOGGER.trace("httpRequest is null");
	}

	boolean isInvalid = false;
	final HttpSession session = httpRequest.getSession(true);
	if (session != null) {
	  // check if user is logged in
	  if (session.getAttribute("user") == null) {
		isInvalid = true;
	  }
	}
	return isInvalid;
  }

  /**
   * A null argument is ignored, so the stored query string is never cleared through this setter.
   */
  public void setQueryString(final String queryString) {
    if(queryString == null){
      LOGGER.trace("queryString is null");
    }else{
      this.queryString = queryString;
    }
  }
}
