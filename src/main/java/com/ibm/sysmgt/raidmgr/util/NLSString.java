package com.ibm.sysmgt.raidmgr.util;

import java.io.Serializable;

/**
 * A message of the model's bundle with its arguments, made into text (JCRMUtil.nls) only when
 * shown, so it follows the language in force then. Arguments that are NLSStrings are made into
 * text first.
 */
public class NLSString implements Serializable {

	private static final long serialVersionUID = -3190357744208211717L;

	private final String key;

	private final Object[] args;

	/** An empty text. */
	public NLSString() {
		this(null, null);
	}

	public NLSString(String key, Object[] args) {
		this.key = key;
		this.args = args == null ? null : args.clone();
	}

	@Override
	public String toString() {
		if (key == null) {
			return "";
		}
		if (args == null) {
			return JCRMUtil.nls(key);
		}
		final Object[] shown = new Object[args.length];
		for (int i = 0; i < args.length; i++) {
			shown[i] = args[i] instanceof NLSString ? args[i].toString() : args[i];
		}
		return JCRMUtil.nls(key, shown);
	}
}
