package com.bratavik.maxview.filter;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.FilterConfig;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.time.ZonedDateTime;

/**
 * Adds caching headers to every response, then always hands the request on down the chain.
 */
public class CacheControlFilter implements Filter {

  private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

  @Override
  public void destroy() {
    // Nothing to do
  }

  @Override
  public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain) throws IOException, ServletException {
	  if(request == null){
		  LOGGER.trace("request is null");
	  }
	  if(response == null){
		  LOGGER.trace("response is null");
	  }
	  if( chain == null ){
		  LOGGER.trace("chain is null");
	  }
	  try{
		  HttpServletResponse resp = (HttpServletResponse) response;

		  // Inform the browser of caching strategy
		  resp.addHeader("max-age", "0");
		  // The value is the server's current time in HTTP date format, so it
		  // changes on every response.
		  resp.addDateHeader("Last-Modified", ZonedDateTime.now().toInstant().toEpochMilli());
		  resp.addHeader("Cache-Control", "private");
		  resp.addHeader("Pragma", "private");
  	  }finally{
  		  // This runs in finally, so the chain is still invoked if the cast or a header call
  		  // throws. A null chain is skipped.
  		  if( chain != null ){
  			  try {
		        chain.doFilter(request, response);
  			  } catch (IOException | ServletException ioORServletException) {
		        // Failures further down the chain are logged here and then rethrown to the
		        // container.
		        LOGGER.error("Exception occured while filtering the request", ioORServletException);
		        throw ioORServletException;
  			  }
  		  }
  	}
  }

  @Override
  public void init(final FilterConfig config) throws ServletException {
	  //Nothing to do
  }
}
