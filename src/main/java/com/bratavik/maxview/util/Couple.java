/*
 * Pair of two values with value-based equals and hashCode; the first is final, and the second has
 * no setter. equals and hashCode try a shared static lock without waiting and run whether or not
 * they got it, unlocking only when they did. toString reads the fields directly, while the
 * comparisons go through the getters.
 */
package com.bratavik.maxview.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;
import com.ibm.sysmgt.raidmgr.util.JCRMLogger;

import java.util.Vector;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class Couple<PAIRFIRST, PAIRSECOND> {
	private static final MaxViewLogger logger = JCRMLogger.getMaxViewLogger();
	private static final Lock lock = new ReentrantLock();
	private final PAIRFIRST pairFirst;
	private PAIRSECOND pairSecond;

	/**
	 * Null-aware comparison: two nulls are equal, and a null never equals a non-null.
	 */
	private static boolean equal(final Object a, final Object b) {
		if (a == null) {
			logger.trace("a is null");
		}
		if (b == null) {
			logger.trace("b is null");
		}
		return a == b || a != null && a.equals(b);
	}

	public Couple(final PAIRFIRST pairFirst, final PAIRSECOND pairSecond) {
		if (pairFirst == null) {
			logger.trace("pairFirst is null");
		}
		if (pairSecond == null) {
			logger.trace("pairSecond is null");
		}
		this.pairFirst = pairFirst;
		this.pairSecond = pairSecond;
	}

	@Override
	public boolean equals(final Object obj) {
		final boolean locked = lock.tryLock();
		if (locked) {
			logger.trace("LOCK acquired");
		}
		try {
			if (obj == this) {
				return true;
			}
			// Exact class check; since generics are erased, pairs declared with different type
			// arguments still compare equal when their contents match.
			if (obj == null || getClass() != obj.getClass()) {
				logger.trace("o is null");
				return false;
			}
			final Couple<?, ?> couple = (Couple<?, ?>) obj;
			return equal(this.getPairFirst(), couple.getPairFirst()) && equal(this.getPairSecond(), couple.getPairSecond());
		} finally {
			if (locked) {
				lock.unlock();
			}
		}
	}

	public PAIRFIRST getPairFirst() {
		// Wraps the field in a one-element Vector and reads it back, which returns the field
		// itself, null included.
		final Vector<PAIRFIRST> firstlist = new Vector<PAIRFIRST>();
		if (firstlist.add(pairFirst)) {
			logger.trace("Added the element");
		}
		return firstlist.get(0);
	}

	public PAIRSECOND getPairSecond() {
		final Vector<PAIRSECOND> secondlist = new Vector<PAIRSECOND>();
		if (secondlist.add(pairSecond)) {
			logger.trace("Added the element");
		}
		return secondlist.get(0);
	}

	@Override
	public int hashCode() {
		final boolean locked = lock.tryLock();
		if (locked) {
			logger.trace("LOCK acquired");
		}
		try {
			// Both halves use the multiplier 17, so swapping the values gives the same hash.
			// Example: hashes 2 and 3 give 17*2 + 17*3 = 85 in either order. A null half counts as
			// 0.
			return 17 * (getPairFirst() != null ? getPairFirst().hashCode() : 0) + 17
					* (getPairSecond() != null ? getPairSecond().hashCode() : 0);
		} finally {
			if (locked) {
				lock.unlock();
			}
		}
	}

	@Override
	public String toString() {
		return String.format("{%s,%s}", pairFirst, pairSecond);
	}
}
