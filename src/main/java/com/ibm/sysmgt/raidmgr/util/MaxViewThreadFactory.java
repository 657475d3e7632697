/*
 * Supplies threads to executors; daemon status lets the JVM exit while pool threads still exist.
 */
package com.ibm.sysmgt.raidmgr.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes named daemon threads ("name-1", "name-2", ...) for the program's executors.
 */
public class MaxViewThreadFactory implements ThreadFactory {

	private final String name;

	private final AtomicInteger count = new AtomicInteger();

	public MaxViewThreadFactory(String name) {
		this.name = name;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		// The atomic counter starts at zero, so numbering begins at 1 and stays unique across
		// concurrent calls.
		final Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
		thread.setDaemon(true);
		return thread;
	}
}
