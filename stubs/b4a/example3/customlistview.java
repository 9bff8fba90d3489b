// Stand-in for the xCustomListView library (not served by any registry): a scrolling list of
// item panels, each holding its label as view 0. It raises <event>_itemclick(index, value) and
// <event>_itemlongclick(index, value) on the class that owns it.
package b4a.example3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
	private Object callback;
	private String eventName;
	private LinearLayout items;
	private final ArrayList<Object> values = new ArrayList<Object>();

	public void _initialize(BA parent, Object callback, String eventName) {
		ba = new BA(parent, this, null, "b4a.example3.customlistview");
		this.callback = callback;
		this.eventName = eventName;
	}

	/**
	 * Ignores lbl and props, where xCustomListView reads designer properties such as the divider
	 * and pressed colors.
	 */
	public void _designercreateview(Object base, Object lbl, Object props) {
		ScrollView sv = new ScrollView(ba.context);
		items = new LinearLayout(ba.context);
		items.setOrientation(LinearLayout.VERTICAL);
		sv.addView(items);
		((ViewGroup) base).addView(sv, new FrameLayout.LayoutParams(-1, -1));
	}

	public void _addtextitem(Object text, final Object value) {
		final int index = values.size();
		FrameLayout panel = new FrameLayout(ba.context);
		TextView label = new TextView(ba.context);
		label.setText(BA.ObjectToCharSequence(text));
		panel.addView(label, new FrameLayout.LayoutParams(-1, -1));
		// Every item is a fixed 60dip tall, whereas xCustomListView's AddTextItem sizes the item
		// to fit its text.
		items.addView(panel, new LinearLayout.LayoutParams(-1, Common.DipToCurrent(60)));
		values.add(value);
		panel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				raise("_itemclick", index, value);
			}
		});
		panel.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				raise("_itemlongclick", index, value);
				return true;
			}
		});
	}

	private void raise(String event, int index, Object value) {
		((B4AClass) callback).getBA().raiseEvent2(this, false, eventName + event, false, index, value);
	}

	public B4XViewWrapper _getpanel(int index) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), items.getChildAt(index));
	}

	public int _getsize() {
		return values.size();
	}

	public Object _getvalue(int index) {
		return values.get(index);
	}
}
