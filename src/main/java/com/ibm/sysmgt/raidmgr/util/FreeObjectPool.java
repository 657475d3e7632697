package com.ibm.sysmgt.raidmgr.util;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Objects handed back for reuse (for example alerts dropped from a full CircularList).
 */
public class FreeObjectPool<E> {

	private final Deque<E> free = new ArrayDeque<>();

	public FreeObjectPool() {
	}

	/** A pool holding the same free objects as the given one. */
	public FreeObjectPool(FreeObjectPool<E> other) {
		synchronized (other) {
			free.addAll(other.free);
		}
	}

	/** @return a free object, null when the pool is empty */
	public synchronized E get() {
		return free.pollFirst();
	}

	/** Hands an object back; null is ignored. */
	public synchronized void free(E object) {
		if (object != null) {
			free.addFirst(object);
		}
	}
}
