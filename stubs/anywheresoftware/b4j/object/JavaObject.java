// Stand-in for the JavaObject library (outside code that no registry serves): calls methods by name through
// reflection, on an object or, when it wraps a Class, on that class's static methods.
package anywheresoftware.b4j.object;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class JavaObject extends AbsObjectWrapper<Object> {
	/** The module's context: the running service itself, else the module's own context. */
	public void InitializeContext(BA ba) {
		setObject(ba.service != null ? ba.service : ba.context);
	}

	public void InitializeStatic(String className) throws ClassNotFoundException {
		setObject(Class.forName(className));
	}

	public Object RunMethod(String name, Object[] args) throws Exception {
		Object target = getObject();
		boolean isStatic = target instanceof Class;
		Class<?> cls = isStatic ? (Class<?>) target : target.getClass();
		if (args == null)
			args = new Object[0];
		Method m = find(cls, name, args, false);
		if (m == null)
			m = find(cls, name, args, true);
		if (m == null)
			throw new NoSuchMethodException(cls.getName() + "." + name);
		try {
			return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : target, args);
		} catch (InvocationTargetException e) {
			throw (Exception) (e.getCause() instanceof Exception ? e.getCause() : e);
		}
	}

	public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
		JavaObject jo = new JavaObject();
		jo.setObject(RunMethod(name, args));
		return jo;
	}

	/** A public method named name that takes args; loose also lets a number stand for any numeric primitive. */
	private static Method find(Class<?> cls, String name, Object[] args, boolean loose) {
		for (Method m : cls.getMethods()) {
			if (!m.getName().equals(name) || m.getParameterTypes().length != args.length)
				continue;
			boolean ok = true;
			for (int i = 0; i < args.length && ok; i++)
				ok = fits(m.getParameterTypes()[i], args[i], loose);
			if (ok)
				return m;
		}
		return null;
	}

	private static boolean fits(Class<?> type, Object arg, boolean loose) {
		if (arg == null)
			return !type.isPrimitive();
		if (!type.isPrimitive())
			return type.isInstance(arg);
		Class<?> boxed = java.lang.invoke.MethodType.methodType(type).wrap().returnType();
		if (boxed.isInstance(arg))
			return true;
		return loose && arg instanceof Number && type != boolean.class && type != char.class;
	}
}
