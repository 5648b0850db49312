package com.mitavik.bakapp.simhelper.ref;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Reaches a class that the SDK cannot link against: init returns an implementation of the
 * subclass's Imp interface whose every call goes to the method of the same name and parameter
 * types on the target class, invoked on mIns (read at call time, so it may be set after init), or
 * statically when mIns is null.
 */
public abstract class RefProxy {
	protected Object mIns = null;

	protected Object init(Class<?> imp, final Class<?> target, Object ins) {
		mIns = ins;
		return Proxy.newProxyInstance(imp.getClassLoader(), new Class<?>[] { imp }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
				if (method.getDeclaringClass() == Object.class) {
					return method.invoke(RefProxy.this, args);
				}
				if (target == null) {
					throw new ClassNotFoundException("no class for " + method.getName());
				}
				Method m = find(target, method);
				m.setAccessible(true);
				try {
					return m.invoke(mIns, args);
				} catch (InvocationTargetException e) {
					throw e.getTargetException();
				}
			}
		});
	}

	private static Method find(Class<?> target, Method method) throws NoSuchMethodException {
		for (Class<?> c = target; c != null; c = c.getSuperclass()) {
			try {
				return c.getDeclaredMethod(method.getName(), method.getParameterTypes());
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		return target.getMethod(method.getName(), method.getParameterTypes());
	}
}
