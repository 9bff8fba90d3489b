// Stand-in for the B4A runtime's Intent object (not served by any registry): the members the project calls, on the real Android API.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import anywheresoftware.b4a.AbsObjectWrapper;

import java.io.Serializable;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_SEND = Intent.ACTION_SEND, ACTION_VIEW = Intent.ACTION_VIEW;

	public void Initialize(String action, String uri) {
		Intent i = new Intent(action);
		if (uri != null && uri.length() > 0)
			i.setData(Uri.parse(uri));
		setObject(i);
	}

	public void SetType(String type) {
		getObject().setType(type);
	}

	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		if (value instanceof Parcelable)
			i.putExtra(name, (Parcelable) value);
		else if (value instanceof CharSequence)
			i.putExtra(name, value.toString());
		else if (value instanceof Integer)
			i.putExtra(name, (Integer) value);
		else if (value instanceof Boolean)
			i.putExtra(name, (Boolean) value);
		else if (value instanceof Long)
			i.putExtra(name, (Long) value);
		else if (value instanceof Double)
			i.putExtra(name, (Double) value);
		else if (value instanceof Float)
			i.putExtra(name, (Float) value);
		else if (value instanceof String[])
			i.putExtra(name, (String[]) value);
		else if (value instanceof Serializable)
			i.putExtra(name, (Serializable) value);
		else
			i.putExtra(name, String.valueOf(value));
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public void WrapAsIntentChooser(String title) {
		setObject(Intent.createChooser(getObject(), title));
	}
}
