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

/**
 * Adds the no-referrer Referrer-Policy header and hands the request on.
 */
public class ReferrerPolicyFilter implements Filter {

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
	  if(chain == null ){
		  LOGGER.trace("chain is null");
	  }
	  try{
		HttpServletResponse resp = (HttpServletResponse) response;
		// addHeader appends, so if another filter also adds this header, the response carries it
		// twice.
		resp.addHeader("Referrer-Policy", "no-referrer");
  	 } finally{
  		// This runs in finally, so the chain still runs if the cast throws. A null chain is
  		// skipped, and chain exceptions are logged, then rethrown.
  		if( chain != null ){
  		  try {
    		chain.doFilter(request, response);
  		  } catch (IOException | ServletException ioORServletException) {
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
