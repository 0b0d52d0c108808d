// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

/** Base of the wrappers: holds the wrapped object. */
public abstract class AbsObjectWrapper<T> {
	private T object;

	public void setObject(T object) {
		this.object = object;
	}
	public T getObject() {
		return object;
	}
	public boolean IsInitialized() {
		return object != null;
	}
	@SuppressWarnings("unchecked")
	public static <W extends AbsObjectWrapper<?>> W ConvertToWrapper(W wrapper, Object raw) {
		((AbsObjectWrapper<Object>) wrapper).setObject(raw);
		return wrapper;
	}
}
