// Replacement for the B4A Reflection library on java.lang.reflect, written from this project's callers.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Reflection {
	/** The object the Run and Get methods work on. */
	public Object Target;

	public Context GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return invoke(Target, Target.getClass(), method, new Object[0], new Class<?>[0]);
	}

	/** arg is the text of a value of the named type ("java.lang.int" is int). */
	public Object RunMethod2(String method, String arg, String type) throws Exception {
		Class<?> t = type(type);
		return invoke(Target, Target.getClass(), method, new Object[] {parse(arg, t)}, new Class<?>[] {t});
	}

	public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
		Class<?> t1 = type(type1), t2 = type(type2);
		return invoke(Target, Target.getClass(), method, new Object[] {parse(arg1, t1), parse(arg2, t2)}, new Class<?>[] {t1, t2});
	}

	public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
		return invoke(Target, Target.getClass(), method, args, types(types));
	}

	/** A field of Target's class or of a superclass, whatever its visibility. */
	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				if (!f.canAccess(Target)) f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** args and types may be null or empty for a method without parameters. */
	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		return invoke(null, Class.forName(className), method, args == null ? new Object[0] : args, types(types));
	}

	private static Object invoke(Object target, Class<?> cls, String name, Object[] args, Class<?>[] types) throws Exception {
		Method m = publicMethod(cls, name, types);
		if (!Modifier.isPublic(m.getDeclaringClass().getModifiers())) m.setAccessible(true);
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
		}
	}

	/** The method as declared by a public class or interface when there is one (e.g. List.get for a private list class). */
	private static Method publicMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
		Method m = cls.getMethod(name, types);
		if (Modifier.isPublic(m.getDeclaringClass().getModifiers())) return m;
		for (Class<?> i : cls.getInterfaces()) {
			try {
				return publicMethod(i, name, types);
			} catch (NoSuchMethodException e) {
				// try the next one
			}
		}
		if (cls.getSuperclass() != null) {
			try {
				return publicMethod(cls.getSuperclass(), name, types);
			} catch (NoSuchMethodException e) {
				// fall back to m
			}
		}
		return m;
	}

	private static Class<?>[] types(String[] names) throws ClassNotFoundException {
		Class<?>[] r = new Class<?>[names == null ? 0 : names.length];
		for (int i = 0; i < r.length; i++) r[i] = type(names[i]);
		return r;
	}

	/**
	 * Only java.lang.int and java.lang.boolean map to primitives in this stub. Other primitive
	 * names, such as java.lang.long or java.lang.float, reach Class.forName and throw
	 * ClassNotFoundException, unlike the Reflection library, which accepts all of them.
	 */
	private static Class<?> type(String name) throws ClassNotFoundException {
		switch (name) {
			case "java.lang.int": return int.class;
			case "java.lang.boolean": return boolean.class;
			default: return Class.forName(name);
		}
	}

	private static Object parse(String s, Class<?> t) {
		if (t == int.class) return (int) Double.parseDouble(s);
		if (t == boolean.class) return Boolean.parseBoolean(s);
		return s;
	}
}
