package com.mitavik.bakapp.simhelper.ref;

import com.mitavik.bakapp.utils.MitavikLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reflection helpers for the hidden telephony and secure-element classes the channels reach.
 */
public class RefUtil {
	private static final String TAG = "RefUtil";

	public static void d(String msg) {
		MitavikLog.d(TAG, msg);
	}

	/** The class by name, or null when this system has none. */
	public static Class<?> tryClass(String name) {
		try {
			return Class.forName(name);
		} catch (Throwable e) {
			return null;
		}
	}

	/** Whether the class or one of its supertypes declares a public method of that name. */
	public static boolean classHassMethod(Class<?> cls, String name) {
		if (cls == null) {
			return false;
		}
		for (Method m : cls.getMethods()) {
			if (m.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/** The innermost cause of a failure, as "Class: message". */
	public static String getExceptionCause(Throwable e) {
		Throwable t = e;
		while (t.getCause() != null && t.getCause() != t) {
			t = t.getCause();
		}
		if (t instanceof InvocationTargetException && ((InvocationTargetException) t).getTargetException() != null) {
			t = ((InvocationTargetException) t).getTargetException();
		}
		return t.getClass().getSimpleName() + ": " + t.getMessage();
	}

	public static void printfException(Throwable e) {
		d(getExceptionCause(e));
	}

	/** Fails with the name of what is missing when obj is null. */
	public static void assetNull(String name, Object obj) {
		if (obj == null) {
			throw new IllegalStateException(name + " is null");
		}
	}
}
