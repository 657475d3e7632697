/*
 * Servlet filter that puts every request through the login path under one class-wide lock and adds
 * response headers. When a session exists but has no "loginBean" attribute and
 * multiple-browser-session blocking is enabled, it removes an entry from Launch's tracked session
 * list. It copies a "dvd" mode parameter into the request and the servlet context, then passes the
 * request down the chain. If the chain throws, it releases a tracked entry, invalidates the
 * session and redirects to the login page. init sets isWebServerStarted and waits for Launch to
 * initialize, so requests wait until init returns.
 */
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

public class LoginFilter implements Filter {

    private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

    /**
     * Static, so one monitor is shared by every instance and by both doFilter and init. Requests
     * are handled one at a time, including the rest of the filter chain. While init is polling
     * Launch, requests block.
     */
    private static final Object LOCK = new Object();

    /**
     * Set by init and cleared after the first error redirect. It picks between the plain login URL
     * and the one carrying reason=expired. This flag is separate from the one in SessionFilter.
     */
    private static boolean isWebServerStarted = false;

    @Override
    public void destroy() {
        // Do Nothing
    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain filterChain)
            throws IOException, ServletException {
        synchronized (LOCK) {
            if (request == null) {
                LOGGER.trace("requestArray[0] is null");
            }
            if (response == null) {
                LOGGER.trace("responseArray[0] is null");
            }
            if (filterChain == null) {
                LOGGER.trace("filterChainArray[0] is null");
            }
            final ServletRequest[] requestArray = new ServletRequest[] { request };
            final ServletResponse[] responseArray = new ServletResponse[] { response };
            final FilterChain[] filterChainArray = new FilterChain[] { filterChain };
            final HttpServletRequest httpRequest = (HttpServletRequest) requestArray[0];
            final HttpServletResponse httpResponse = (HttpServletResponse) responseArray[0];
            String mode = null;

            try {
                // getSession(false) never creates a session, so a request without one skips the
                // loginBean check entirely.
                if (httpRequest.getSession(false) != null) {
                    final Enumeration<?> e = httpRequest.getSession(false).getAttributeNames();
                    boolean isloginBeanFound = false;
                    // Attribute names are compared case-insensitively, so an attribute named
                    // "LoginBean" also counts as found.
                    while (e.hasMoreElements()) {
                        final Object obj = e.nextElement();
                        if (obj.toString().equalsIgnoreCase("loginBean")) {
                            isloginBeanFound = true;
                            break;
                        }
                    }
                    if (!isloginBeanFound) {
                        JCRMUtil.getAgentParameters();
                        if (JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking()) {
                            if (!Launch.getLaunch().getMaxViewSessionList().isEmpty()) {
                                LOGGER.info("Removing session ID from the list");
                                Launch.getLaunch().removeMaxViewSessionFromList();
                                LOGGER.info("Removed session ID from the list and size is "
                                        + Launch.getLaunch().getMaxViewSessionList().size());
                            }
                        }
                    }
                }
            } catch (final NoSuchElementException e) {
                LOGGER.error("Exception occured while invalidating previous improper session due to ", e);
            }

            mode = httpRequest.getParameter("mode");
            // Only the exact, case-sensitive value "dvd" is stored. The context attribute is
            // application-wide and is not cleared here. SessionFilter reads it when it builds its
            // timeout redirect URL.
            if (mode != null && mode.equals("dvd")) {
                httpRequest.setAttribute("mode", mode);
                httpRequest.getServletContext().setAttribute("mode", mode);
            }
            try {
                httpResponse.addHeader("Referrer-Policy", "no-referrer");
                httpResponse.addHeader("X-Content-Type-Options", "nosniff");
                // The rest of the chain runs inside the synchronized block, so a slow page holds
                // up every other request.
                filterChainArray[0].doFilter(httpRequest, httpResponse);
            } catch (IOException | ServletException e) {
                // On failure, release the session and redirect to the login page
                LOGGER.error("Exception occured while invalidating previous improper session due to ", e);
                JCRMUtil.getAgentParameters();
                if (JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking()) {
                    if (!Launch.getLaunch().getMaxViewSessionList().isEmpty()) {
                        LOGGER.info("Removing session ID from the list");
                        Launch.getLaunch().removeMaxViewSessionFromList();
                        LOGGER.info("Removed session ID from the list and size is "
                                + Launch.getLaunch().getMaxViewSessionList().size());
                    }
                }
                // The session is invalidated before the redirect so the login page starts without
                // stale attributes. A committed response cannot take sendRedirect without an
                // IllegalStateException, so the method just returns.
                if (httpRequest.getSession(false) != null) {
                    httpRequest.getSession(false).invalidate();
                    if (httpResponse.isCommitted()) {
                        return;
                    } else if (isWebServerStarted) {
                        httpResponse.sendRedirect("/maxview/manager/login.xhtml");
                        isWebServerStarted = false;
                    } else {
                        httpResponse.sendRedirect("/maxview/manager/login.xhtml?reason=expired&faces-redirect=true");
                    }
                } else if (httpResponse.isCommitted()) {
                    return;
                } else if (isWebServerStarted) {
                    httpResponse.sendRedirect("/maxview/manager/login.xhtml");
                    isWebServerStarted = false;
                } else {
                    httpResponse.sendRedirect("/maxview/manager/login.xhtml?reason=expired&faces-redirect=true");
                }
            }
        }
    }

    @Override
    public void init(final FilterConfig filterConfig) throws ServletException {
        synchronized (LOCK) {
            isWebServerStarted = true;

            try {
                // Polls every 2 seconds and holds LOCK the whole time. An interrupt ends the wait;
                // it is logged and init returns normally.
                while (!Launch.getLaunch().isInitialized()) {
                    LOGGER.info("Waiting for launch to get initialized");
                    TimeUnit.SECONDS.sleep(2);
                }
                LOGGER.info("Launch is initialized, login page will be displayed");
            } catch (final InterruptedException ex) {
                LOGGER.error(ex);
            }
        }
    }

}
