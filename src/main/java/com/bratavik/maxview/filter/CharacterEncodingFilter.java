/*
 * Sets UTF-8 as the character encoding on both the request and the response, then hands them to
 * the next filter. Setting the encoding sits in a try whose finally block runs the chain, so
 * downstream processing happens even when that step fails.
 */
package com.bratavik.maxview.filter;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class CharacterEncodingFilter implements Filter {

  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  @Override
  public void destroy() {
    // Nothing to do
  }

  @Override
  public void doFilter(final ServletRequest req, final ServletResponse resp, final FilterChain chain) throws IOException, ServletException {

	if( req == null ){
	  LOGGER.trace("req is null");
	}
	if( resp == null ){
	  LOGGER.trace("resp is null");
	}
    if( chain == null ){
      LOGGER.trace("chain is null");
    }
    try	{
  	  try {
  		  // The request encoding has to be set before any parameter or body is read, since the
  		  // servlet container ignores it after that, so this filter must run ahead of code that
  		  // reads input.
  		  req.setCharacterEncoding("UTF-8");
  		  resp.setCharacterEncoding("UTF-8");
  	  } catch (final UnsupportedEncodingException ex) {
  		  // An unsupported encoding is only logged, and the chain still runs with the container's
  		  // default encoding.
  		  LOGGER.error(ex);
  	  }
    }finally{
	  // With a null chain, nothing further handles the request after this filter.
	  if( chain != null ){
  	     try {
	        chain.doFilter(req, resp);
  	     } catch (IOException | ServletException ioORServletException) {
	        // Downstream IO and servlet exceptions are logged and then passed on to the
	        // container.
	        LOGGER.error("Exception occured while filtering the request", ioORServletException);
	        throw ioORServletException;
  	     }
    }
  }
 }

  @Override
  public void init(final FilterConfig filterConfig) throws ServletException {
	  //Nothing to do
  }
}
