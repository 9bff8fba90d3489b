// Stand-in for the B4A JavaObject library (not served by any registry): the members the project calls, on Java reflection.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class JavaObject extends AbsObjectWrapper<Object> {
	public void InitializeContext(BA ba) {
		setObject(ba.context);
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public void InitializeNewInstance(String className, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		for (Constructor<?> c : Class.forName(className).getConstructors()) {
			if (accepts(c.getParameterTypes(), a)) {
				c.setAccessible(true);
				try {
					setObject(c.newInstance(a));
				} catch (InvocationTargetException e) {
					throw unwrap(e);
				}
				return;
			}
		}
		throw new NoSuchMethodException("No matching constructor: " + className);
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object[] a = args == null ? new Object[0] : args;
		Object o = getObject();
		Method m = null;
		// When the object is a Class, only that class's static methods are tried first; if none
		// fits, the methods of the object's own class are searched, which for a Class object means
		// those of java.lang.Class itself.
		if (o instanceof Class)
			m = find(((Class<?>) o).getMethods(), name, a, true);
		if (m == null)
			m = find(o.getClass().getMethods(), name, a, false);
		if (m == null)
			throw new NoSuchMethodException("No matching method: " + name);
		m.setAccessible(true);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : o, a);
		} catch (InvocationTargetException e) {
			throw unwrap(e);
		}
	}

	public Object GetField(String name) throws Exception {
		Object o = getObject();
		boolean isStatic = o instanceof Class;
		for (Class<?> c = isStatic ? (Class<?>) o : o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(isStatic ? null : o);
			} catch (NoSuchFieldException e) {
				// keep searching the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	private static Method find(Method[] methods, String name, Object[] args, boolean staticOnly) {
		for (Method m : methods) {
			if (m.getName().equals(name) && (!staticOnly || Modifier.isStatic(m.getModifiers())) && accepts(m.getParameterTypes(), args))
				return m;
		}
		return null;
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length)
			return false;
		for (int i = 0; i < types.length; i++) {
			Class<?> t = types[i].isPrimitive() ? box(types[i]) : types[i];
			// A null argument fits any reference parameter but no primitive one, and a primitive
			// parameter takes only its own box type, so an Integer does not fit a long parameter.
			// The first fit in getMethods order is used, and Java leaves that order unspecified.
			if (args[i] == null ? types[i].isPrimitive() : !t.isInstance(args[i]))
				return false;
		}
		return true;
	}

	private static Class<?> box(Class<?> p) {
		if (p == int.class) return Integer.class;
		if (p == long.class) return Long.class;
		if (p == boolean.class) return Boolean.class;
		if (p == double.class) return Double.class;
		if (p == float.class) return Float.class;
		if (p == short.class) return Short.class;
		if (p == byte.class) return Byte.class;
		if (p == char.class) return Character.class;
		return Void.class;
	}

	private static Exception unwrap(InvocationTargetException e) {
		Throwable t = e.getCause();
		if (t instanceof Exception)
			return (Exception) t;
		if (t instanceof Error)
			throw (Error) t;
		return e;
	}
}
