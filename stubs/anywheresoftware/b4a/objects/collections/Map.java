// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Only declared by the project (never initialized). */
public class Map extends AbsObjectWrapper<java.util.LinkedHashMap<Object, Object>> {
}
