/*
 * Serves static files from the servlet context: a fixed index page, or a file under the jquery
 * folder named by a path segment, returning null when the name is null or contains a ".."
 * component.
 */
package com.bratavik.maxview.org.atmosphere.event.pubsub;

import java.io.InputStream;

import jakarta.servlet.ServletContext;
import jakarta.ws.rs.core.Context;
import jakarta.ws.rs.core.PathSegment;

public class FileResource {
	
	@Context
	private ServletContext servletContext;

	public InputStream getIndex() {
		return servletContext.getResourceAsStream("/index.html");
	}
	
	public InputStream getJQuery(final PathSegment pathSegment) {
		String name = pathSegment.getPath();
		if (name == null || leavesBase(name)) {
			return null;
		}
		return servletContext.getResourceAsStream("/jquery/"+name);
	}

	private static boolean leavesBase(String name) {
		// The split is on both slash kinds, so "a/../b" and "a\..\b" both yield a ".." part and
		// return true, while "..a" passes because only whole parts are compared.
		for (String part : name.split("[/\\\\]")) {
			if (part.equals("..")) {
				return true;
			}
		}
		return false;
	}
}
