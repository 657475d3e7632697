/*
 * Servlet filter that checks each HTTP request, under one class-wide lock, for a session "user"
 * attribute and enforces single-browser-session blocking. It remembers the last non-null query
 * string and stores mode "dvd" in the session. isSessionInValid, which creates a session if none
 * exists, decides whether to send the client to the timeout login page: JSF AJAX requests get a
 * partial-response XML redirect, others get an HTTP redirect. With blocking enabled, a valid
 * request records its session ID when Launch's list is empty, and is redirected with
 * reason=alreadyLoggedIn when the first listed ID differs. ProtectedViewException failures from
 * the chain redirect to login; other failures release a tracked entry and are rethrown.
 */
package com.bratavik.maxview.filter;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;
import com.ibm.sysmgt.raidmgr.util.JCRMAgentParameters;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMUtil;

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

public class SessionFilter implements Filter {
	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	/**
	 * Page name that follows the context path and "/manager/" in timeout redirects. It is only
	 * read, through getTimeOutPage.
	 */
	private volatile String timeOutPage = "login.xhtml";
	/**
	 * Held per filter instance, not per user, so one client's query string can decide how another
	 * client's ProtectedViewException is handled. It is only overwritten by non-null values.
	 */
	private volatile String queryString;

	private static final Object LOCK = new Object();
	/**
	 * Set by init and cleared by the first ProtectedViewException redirect that uses the plain
	 * login URL.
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
				LOGGER.trace("request is null");
			}
			if (response == null) {
				LOGGER.trace("response is null");
			}
			if (filterChain == null) {
				LOGGER.trace("filterChain is null");
			}
			final ServletRequest[] requestArray = new ServletRequest[] { request };
			final ServletResponse[] responseArray = new ServletResponse[] { response };
			final FilterChain[] filterChainArray = new FilterChain[] { filterChain };
			HttpServletRequest httpRequest = null;
			HttpServletResponse httpResponse = null;
			try {
				if (requestArray[0] instanceof HttpServletRequest && responseArray[0] instanceof HttpServletResponse) {
					httpRequest = (HttpServletRequest) requestArray[0];
					httpResponse = (HttpServletResponse) responseArray[0];
					final String newQueryString = ((HttpServletRequest) requestArray[0]).getQueryString();

					if (newQueryString != null) {
						queryString = newQueryString;
					}
					String mode = null;

					mode = httpRequest.getParameter("mode");
					if (mode != null && mode.equals("dvd")) {
						// getSession(true) creates a session when needed, so the "dvd" mode
						// survives into later requests.
						final HttpSession session = httpRequest.getSession(true);
						if (session != null) {
							session.setAttribute("mode", "dvd");
						}
					}
					// isSessionInValid returns true exactly when the session has no "user"
					// attribute. Because it creates a session, getSession(false) below is
					// non-null.
					if (isSessionInValid(httpRequest)) {
						httpResponse.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP
																										// 1.1.
						httpResponse.setHeader("Pragma", "no-cache");// HTTP 1.0.
						httpResponse.setDateHeader("Expires", 0); // Proxies.
						httpResponse.addHeader("Referrer-Policy", "no-referrer");
						httpResponse.addHeader("X-Content-Type-Options", "nosniff");
						httpResponse.addHeader("Strict-Transport-Security", "max-age=31536000; includeSubDomains");

						// Example: with context path "/maxview" this gives
						// "/maxview/manager/login.xhtml". The mode here comes from the servlet
						// context set by LoginFilter, not from the session.
						String timeUrl = httpRequest.getContextPath() + "/manager/" + getTimeOutPage();
						mode = (String) requestArray[0].getServletContext().getAttribute("mode");
						if (mode != null && mode.equals("dvd")) {
							timeUrl = timeUrl + "?mode=" + mode;
						}
						// The header "Faces-Request: partial/ajax" marks a JSF AJAX request. Its
						// client expects a partial-response document, so the redirect goes out as
						// a redirect element instead of an HTTP redirect.
						if ("partial/ajax".equals(httpRequest.getHeader("Faces-Request"))) {
							// AJAX Redirect
							httpResponse.setContentType("text/xml");
							// The "user" test always holds here, because the session was judged
							// invalid. So the choice rests on isNew: a session created by this
							// request gets the plain URL, an older one gets "?reason=expired".
							if (httpRequest.getSession(false).getAttribute("user") == null
									&& !httpRequest.getSession(false).isNew()) {
								httpResponse.getWriter().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
										.printf("<partial-response><redirect url=\"%s\"></redirect></partial-response>",
												timeUrl + "?reason=expired");
							} else {
								httpResponse.getWriter().append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>")
										.printf("<partial-response><redirect url=\"%s\"></redirect></partial-response>",
												timeUrl);
							}
							return;
						} else {
							// LOCK is already held since the start of doFilter, and Java monitors
							// are reentrant, so this block does not wait.
							synchronized (LOCK) {
								// Session time out handling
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
							httpResponse.sendRedirect(timeUrl);
							return;
						}
					}
					LOGGER.debug(
							"Current active session is from remote address: " + requestArray[0].getRemoteAddr());
					LOGGER.debug("Current active session is from remote host: " + requestArray[0].getRemoteHost());
					JCRMUtil.getAgentParameters();
					if (JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking()) {
						// An empty list means no browser owns the console, so this session's ID
						// becomes the tracked one.
						if (Launch.getLaunch().getMaxViewSessionList().isEmpty()) {
							LOGGER.debug(
									"Current active session is from remote address: " + requestArray[0].getRemoteAddr());
							LOGGER.debug(
									"Current active session is from remote host: " + requestArray[0].getRemoteHost());
							if (httpRequest.getSession(false) != null) {
								Launch.getLaunch().addMaxViewSessionToList(httpRequest.getSession(false).getId());
							}
						} else {
							// Only the entry at index 0 is compared, case-insensitively. A
							// different session is sent to login with reason=alreadyLoggedIn
							// before it reaches the chain.
							if (httpRequest.getSession(false) != null && !((String) Launch.getLaunch().getMaxViewSessionList()
									.get(0)).equalsIgnoreCase(httpRequest.getSession(false).getId())) {
								httpResponse.setHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP
																												// 1.1.
								httpResponse.setHeader("Pragma", "no-cache");// HTTP 1.0.
								httpResponse.setDateHeader("Expires", 0); // Proxies.
								httpResponse.addHeader("Referrer-Policy", "no-referrer");
								httpResponse.addHeader("X-Content-Type-Options", "nosniff");
								httpResponse.addHeader("Strict-Transport-Security",
										"max-age=31536000; includeSubDomains");

								httpResponse.sendRedirect(httpRequest.getContextPath() + "/manager/login.xhtml?reason=alreadyLoggedIn");
								return;
							}

						}
					}
					httpResponse.addHeader("Referrer-Policy", "no-referrer");
					httpResponse.addHeader("X-Content-Type-Options", "nosniff");
					filterChainArray[0].doFilter(httpRequest, httpResponse);
				}
			} catch (IOException | ServletException t) {
				boolean isProtectedViewException = false;
				// Only a failure caused by ProtectedViewException, with some query string
				// remembered, is turned into a redirect.
				if (queryString != null && t.getCause() instanceof ProtectedViewException) {
					isProtectedViewException = true;
				}
				if (isProtectedViewException && queryString != null) {
					// Without a "user" attribute, the first such failure after init goes to the
					// plain URL and later ones carry reason=expired. With a user, the plain URL is
					// always used and the flag is cleared.
					if (httpRequest.getSession(false).getAttribute("user") == null) {
						if (isWebServerStarted) {
							httpResponse.sendRedirect("/maxview/manager/login.xhtml");
							isWebServerStarted = false;
							return;
						}
						httpResponse.sendRedirect("/maxview/manager/login.xhtml?reason=expired&faces-redirect=true");
						return;
					}
					httpResponse.sendRedirect("/maxview/manager/login.xhtml");
					isWebServerStarted = false;
					return;
				}
				// Other failures are logged, the tracked entry is released and the failure is
				// rethrown.
				LOGGER.error("Exception occured, redirecting to login.xhtml due to : ", t);
				JCRMUtil.getAgentParameters();
				if (JCRMAgentParameters.isEnableMultipleBrowserSessionBlocking()) {
					if (!Launch.getLaunch().getMaxViewSessionList().isEmpty()) {
						LOGGER.info("Removing session ID from the list");
						Launch.getLaunch().removeMaxViewSessionFromList();
						LOGGER.info("Removed session ID from the list and size is "
								+ Launch.getLaunch().getMaxViewSessionList().size());
					}
				}
				throw t;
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
		synchronized (LOCK) {
			isWebServerStarted = true;
		}
	}

	private boolean isSessionInValid(final HttpServletRequest httpRequest) {
		if (httpRequest == null) {
			LOGGER.trace("httpRequest is null");
		}
		final HttpServletRequest[] httpRequestArray = new HttpServletRequest[] { httpRequest };
		// getSession(true) creates a session when the request has none, so a first visit is judged
		// invalid because the new session lacks "user".
		final HttpSession session = httpRequestArray[0].getSession(true);
		if (session != null) {
			return session.getAttribute("user") == null;
		}
		return false;
	}

	public void setQueryString(final String queryString) {
		// A null argument keeps the previous value.
		if (queryString == null) {
			LOGGER.trace("queryString is null");
		} else {
			this.queryString = queryString;
		}
	}
}
