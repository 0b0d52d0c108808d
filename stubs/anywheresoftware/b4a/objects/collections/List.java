// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class List extends AbsObjectWrapper<ArrayList<Object>> {
	public void Initialize() {
		setObject(new ArrayList<Object>());
	}
	public void Add(Object item) {
		getObject().add(item);
	}
	public Object Get(int index) {
		return getObject().get(index);
	}
	public int getSize() {
		return getObject().size();
	}
	public void Clear() {
		getObject().clear();
	}
	/** Sorts user-type objects by their public field of that name. */
	public void SortType(final String fieldName, final boolean ascending) {
		Collections.sort(getObject(), new Comparator<Object>() {
			@SuppressWarnings({"unchecked", "rawtypes"})
			public int compare(Object a, Object b) {
				try {
					Field f = a.getClass().getField(fieldName);
					int c = ((Comparable) f.get(a)).compareTo(f.get(b));
					return ascending ? c : -c;
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
