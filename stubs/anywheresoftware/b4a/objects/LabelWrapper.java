// Stand-in for the B4A runtime's Label (not served by any registry): a TextView that raises
// <event>_click when tapped.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends AbsObjectWrapper<TextView> {
	public void Initialize(final BA ba, final String eventName) {
		setObject(new TextView(ba.context));
		getObject().setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent2(v, false, eventName + "_click", false);
			}
		});
	}
}
