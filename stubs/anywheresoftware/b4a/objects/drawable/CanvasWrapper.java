// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.OutputStream;

/** Only its nested BitmapWrapper is used. */
public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}
}
