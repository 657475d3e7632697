/*
 * Holds four char arrays in a serializable bean with getters and setters for each. Every setter
 * writes a trace when given null but stores it anyway. Each accessor wraps the array in a
 * one-element array and takes element 0, which passes back the same array reference, so callers
 * share the stored array.
 */
package com.ibm.sysmgt.raidmgr.util;

import com.ibm.sysmgt.raidmgr.customlogger.MaxViewLogger;

import java.io.Serializable;

public class SerializeData implements Serializable {

	private static final MaxViewLogger LOGGER = JCRMLogger.getMaxViewLogger();

	private static final long serialVersionUID = 259686754993146488L;

	/**
	 * Volatile makes a reference set on one thread visible to readers on other threads; the array
	 * contents have no such guarantee.
	 */
	private volatile char[] code1;

	private volatile char[] code2;

	private volatile char[] id1;
	private volatile char[] id2;

	public char[] getCode1() {

		final char[][] code1Array = { code1 };
		return code1Array[0];
	}

	public char[] getCode2() {

		final char[][] code2Array = { code2 };
		return code2Array[0];
	}

	public char[] getId1() {

		final char[][] id1Array = { id1 };
		return id1Array[0];
	}

	public char[] getId2() {

		final char[][] id2Array = { id2 };
		return id2Array[0];
	}

	public void setCode1(char[] code1) {

		if (code1 == null) {
			LOGGER.trace("code1 is null");
		}

		final char[][] code1Array = { code1 };
		this.code1 = code1Array[0];
	}

	public void setCode2(char[] code2) {

		if (code2 == null) {
			LOGGER.trace("code2 is null");
		}

		final char[][] code2Array = { code2 };
		this.code2 = code2Array[0];
	}

	public void setId1(char[] id1) {

		if (id1 == null) {
			LOGGER.trace("id1 is null");
		}

		final char[][] id1Array = { id1 };
		this.id1 = id1Array[0];
	}

	public void setId2(char[] id2) {

		if (id2 == null) {
			LOGGER.trace("id2 is null");
		}

		final char[][] id2Array = { id2 };
		this.id2 = id2Array[0];
	}

}
