// Replacement for part of the B4A runtime, written from this project's callers.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	/** dataUri "" means no data. */
	public void Initialize(String action, String dataUri) {
		setObject(new Intent(action, dataUri.length() == 0 ? null : Uri.parse(dataUri)));
	}
	public void SetType(String type) {
		Intent i = getObject();
		if (i.getData() != null) i.setDataAndType(i.getData(), type);
		else i.setType(type);
	}
	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof String) i.putExtra(name, (String) value);
		else if (value instanceof Integer) i.putExtra(name, (Integer) value);
		else if (value instanceof Long) i.putExtra(name, (Long) value);
		else if (value instanceof Double) i.putExtra(name, (Double) value);
		else if (value instanceof Float) i.putExtra(name, (Float) value);
		else if (value instanceof Boolean) i.putExtra(name, (Boolean) value);
		else if (value instanceof android.os.Parcelable) i.putExtra(name, (android.os.Parcelable) value);
		else i.putExtra(name, String.valueOf(value));
	}
	@SuppressWarnings("deprecation")
	public Object GetExtra(String name) {
		return getObject().getExtras() == null ? null : getObject().getExtras().get(name);
	}
	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
	public void AddCategory(String category) {
		getObject().addCategory(category);
	}
	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}
}
