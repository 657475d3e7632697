/*
 * Runs SessionFilter once against JDK dynamic proxies that stand in for the servlet request,
 * response, session, context and filter chain, after the user record is removed. The request names
 * session id S1, which the stub session also reports, and the context's getAttribute returns dvd
 * for any name. The response records any sendRedirect URL and hands out a writer over a
 * StringWriter. A plain request must be redirected, and a JSF partial Ajax request must get an XML
 * body whose redirect element holds the same URL.
 */
package com.bratavik.maxview.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bratavik.maxview.web.SimulatorSession;
import com.ibm.sysmgt.raidmgr.mgtGUI.Launch;

import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.ByteArrayInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A request for main.xhtml whose session has no user, after the login page was opened with
 * mode=dvd: the filter sends it back to the login page with both the mode and the reason.
 */
class SessionFilterTest {

    private SimulatorSession session;
    private final Map<String, String> headers = new HashMap<>();
    private final StringWriter body = new StringWriter();
    private String redirect;

    @BeforeEach
    void start() throws Exception {
        session = new SimulatorSession();
        // The record is dropped so the filter sees a session that has no logged-in user.
        Launch.getLaunch().removeMaxViewSessionFromList();
    }

    @AfterEach
    void end() throws Exception {
        session.close();
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, Map<String, Object> answers) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> answers.containsKey(method.getName()) ? answers.get(method.getName())
                        : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
    }

    private void filterMain() throws Exception {
        // getAttribute answers dvd whatever attribute name the filter asks for.
        ServletContext context = stub(ServletContext.class, Map.of("getAttribute", "dvd"));
        // isNew is false and the id matches the requested one, so the session appears to be an
        // existing one.
        HttpSession httpSession = stub(HttpSession.class, Map.of("isNew", false, "getId", "S1"));
        Map<String, Object> request = new HashMap<>();
        request.put("getSession", httpSession);
        request.put("getServletContext", context);
        request.put("getContextPath", "/maxview");
        request.put("getRequestedSessionId", "S1");
        request.put("getRemoteAddr", "127.0.0.1");
        // getHeader is looked up in the headers field so a test can add Faces-Request before
        // filtering; any other method returns the map's value for its name, or null.
        HttpServletRequest httpRequest = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpServletRequest.class}, (proxy, method, args) -> "getHeader".equals(method.getName())
                        ? headers.get(args[0]) : request.get(method.getName()));
        PrintWriter writer = new PrintWriter(body);
        // The response proxy keeps the last sendRedirect URL and returns the shared writer for
        // getWriter, null for anything else.
        HttpServletResponse httpResponse = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HttpServletResponse.class}, (proxy, method, args) -> {
                    if ("sendRedirect".equals(method.getName())) {
                        redirect = (String) args[0];
                    }
                    return "getWriter".equals(method.getName()) ? writer : null;
                });
        // The chain stub has no answers, so a call to its doFilter does nothing.
        new SessionFilter().doFilter(httpRequest, httpResponse, stub(FilterChain.class, Map.of()));
        // Flushing moves everything the filter printed into body before a test parses it.
        writer.flush();
    }

    @Test
    void anExpiredPageRequestKeepsDvdModeAndTheReason() throws Exception {
        filterMain();

        assertEquals("/maxview/manager/login.xhtml?mode=dvd&reason=expired", redirect);
    }

    @Test
    void anExpiredAjaxRequestGetsAWellFormedRedirectWithDvdModeAndTheReason() throws Exception {
        // This header marks a JSF partial Ajax request, and this test reads the URL from the
        // response body rather than from the recorded redirect.
        headers.put("Faces-Request", "partial/ajax");

        filterMain();

        // A DOM parse fails on malformed XML; a raw & before reason= would be rejected as an
        // unterminated entity reference, so parsing and then getting the plain URL back from the
        // attribute shows the ampersand was escaped.
        String url = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(body.toString().getBytes(StandardCharsets.UTF_8)))
                .getElementsByTagName("redirect").item(0).getAttributes().getNamedItem("url").getNodeValue();
        assertEquals("/maxview/manager/login.xhtml?mode=dvd&reason=expired", url);
    }
}
