package com.ibm.sysmgt.raidmgr.util;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

/**
 * Finds the public method of a class by name and arguments, for parsers that call one method per
 * element name.
 */
public class MethodLocator {

	private final Class<?> type;

	public MethodLocator(Class<?> type) {
		this.type = type;
	}

	/**
	 * @param args
	 *            the arguments the method is to be called with; null for none
	 * @return the public method of that name whose parameters take the arguments
	 */
	public Method findMethod(String name, Object[] args) throws NoSuchMethodException {
		final int count = args == null ? 0 : args.length;
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterCount() == count && accepts(method, args)) {
				return method;
			}
		}
		throw new NoSuchMethodException(type.getName() + "." + name);
	}

	private static boolean accepts(Method method, Object[] args) {
		final Class<?>[] types = method.getParameterTypes();
		for (int i = 0; i < types.length; i++) {
			if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i])) {
				return false;
			}
		}
		return true;
	}
}
