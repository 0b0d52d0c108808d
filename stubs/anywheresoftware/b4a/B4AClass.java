// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a;

public interface B4AClass {
	BA getActivityBA();
	boolean IsInitialized();

	/** Base of the class modules: their _initialize sets ba. */
	public abstract static class ImplB4AClass implements B4AClass {
		protected BA ba;

		/** The BA of the current activity when one is shown, else the object's own BA. */
		public BA getActivityBA() {
			java.lang.ref.WeakReference<BA> w = ba.sharedProcessBA.activityBA;
			BA a = w == null ? null : w.get();
			return a == null ? ba : a;
		}
		public boolean IsInitialized() {
			return ba != null;
		}
	}
}
