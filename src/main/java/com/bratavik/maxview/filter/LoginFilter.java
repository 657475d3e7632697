package com.bratavik.maxview.filter;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.concurrent.TimeUnit;

/**
 * Drops the tracked MaxView session when the caller's session has no login bean, and records dvd
 * mode. It adds security headers and, if the chain fails, invalidates the session and redirects to
 * the login page.
 */
public class LoginFilter implements Filter {

  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();
  /**
   * Shared by init and doFilter, so isWebServerStarted is only read or changed by one thread at a
   * time.
   */
  private static final Object LOCK = new Object();
  /**
   * Set by init and cleared by the first failure redirect. Only that redirect goes to the plain
   * login page; later ones carry reason=expired.
   */
  private static boolean isWebServerStarted = false;

  @Override
  public void destroy() {
    // Nothing to destroy
  }

  @Override
  public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain filterChain) throws IOException, ServletException {

	 // Only the tracked session list and isWebServerStarted are handled under LOCK; the chain
	 // call runs outside it.
	    if( request == null ){
	      LOGGER.trace("requestArray[0] is null");
	    }
	    if(response == null ){
		  LOGGER.trace("responseArray[0] is null");
	    }
	    if(filterChain == null ){
	      LOGGER.trace("filterChainArray[0] is null");
	    }

	    final HttpServletRequest httpRequest = (HttpServletRequest) request;
	    final HttpServletResponse httpResponse = (HttpServletResponse) response;
	    String mode=null;

	    try{
        // getSession(false) never creates a session. A request without one leaves the tracked list
        // unchanged.
        if((httpRequest.getSession(false)) != null){
	      final Enumeration<?> attributeNames=httpRequest.getSession(false).getAttributeNames();
	      boolean containsLoginBean=false;

	      /**
	       * A session without login related info is stale, so the tracked session ID is removed from the list.
	       */
	      while(attributeNames.hasMoreElements()){
	        final Object object=attributeNames.nextElement();
	        //Check whether the session contains login related info. If not session is invalid
	        if(object.toString().equalsIgnoreCase("loginBean")){
	          containsLoginBean=true;
	          break;
	        }
	      }

	      if(!containsLoginBean){
	      synchronized(LOCK){
    	      // Only the tracked list is changed here, and only when blocking is enabled; the
    	      // session itself is not invalidated.
    	      JCRMUtil.getAgentParameters();
    	      if(JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking() && !Launch.getLaunch().getMaxViewSessionList().isEmpty()){
    	          LOGGER.info("Removing session ID from the list");
    	          Launch.getLaunch().removeMaxViewSessionFromList();
    	          LOGGER.info("Removed session ID from the list and size is "+Launch.getLaunch().getMaxViewSessionList().size());
    	      }
	      }
	      }
	    }
        }catch(NoSuchElementException e){
          LOGGER.error("Exception occured while invalidating previous improper session due to ", e);
        }
	    // Only the value "dvd" is stored. It goes on the servlet context as well as the request,
	    // so it also applies to later requests.
	    if((mode=httpRequest.getParameter("mode")) != null){
          if(mode.equals("dvd")){
            httpRequest.setAttribute("mode", mode);
            httpRequest.getServletContext().setAttribute("mode", mode);
          }
	    }

	    try{
		// Inform the browser not add the referrer tag for request initiated on this site
		httpResponse.addHeader("Referrer-Policy", "no-referrer");

		//Tell the browser not to sniff the MIME type and to follow the advertised Content-Type
		httpResponse.addHeader("X-Content-Type-Options", "nosniff");

		//Invoke next filter in the chain
		filterChain.doFilter(httpRequest, httpResponse);
	    } catch (IOException | ServletException e){
		  LOGGER.error("Exception occured while invalidating previous improper session due to ", e);
          synchronized(LOCK){

          // On a chain failure, the tracked session is dropped (when blocking is enabled) before
          // redirecting.
          JCRMUtil.getAgentParameters();
          if(JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking() && !Launch.getLaunch().getMaxViewSessionList().isEmpty()){
            LOGGER.info("Removing session ID from the list");
            Launch.getLaunch().removeMaxViewSessionFromList();
            LOGGER.info("Removed session ID from the list and size is "+Launch.getLaunch().getMaxViewSessionList().size());
          }


          // Both branches redirect the same way. They differ only in whether a session existed to
          // invalidate first.
          if(httpRequest.getSession(false) != null){
            httpRequest.getSession(false).invalidate();
            if(httpResponse.isCommitted()){
              return;
            }else if(isWebServerStarted){
              //Just redirect to login page
              httpResponse.sendRedirect("/maxview/manager/login.xhtml");
              isWebServerStarted = false;
            }else{
              // Redirect to login page marked as expired
              httpResponse.sendRedirect("/maxview/manager/login.xhtml?reason=expired&faces-redirect=true");
            }
          }else{
            if(httpResponse.isCommitted()){
              return;
            }else if(isWebServerStarted){
              //Just redirect to login page
              httpResponse.sendRedirect("/maxview/manager/login.xhtml");
              isWebServerStarted = false;
            }else{
              // Redirect to login page marked as expired
              httpResponse.sendRedirect("/maxview/manager/login.xhtml?reason=expired&faces-redirect=true");
            }
          }
          }
        }
  }

  @Override
  public void init(final FilterConfig config) throws ServletException {
	// Blocks filter setup until Launch reports it is initialized, polling every 2 seconds. An
	// interrupt ends the wait early and is only logged.
	synchronized(LOCK){
	  // Marks the first request after start, which is redirected to the plain login page.
	  isWebServerStarted = true;
	  try {
		while (!Launch.getLaunch().isInitialized()) {
		  LOGGER.info("Waiting for launch to get initialized");
          TimeUnit.SECONDS.sleep(2);
        }
        LOGGER.info("Launch is initialized, login page will be displayed");
      } catch (InterruptedException ex) {
        LOGGER.error(ex);
      }
	}
  }
}
