// Stand-in for the B4A runtime's SeekBar (not served by any registry): an Android SeekBar that
// raises <event>_valuechanged(value, userChanged).
package anywheresoftware.b4a.objects;

import android.widget.SeekBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class SeekBarWrapper extends AbsObjectWrapper<SeekBar> {
	public void Initialize(final BA ba, final String eventName) {
		setObject(new SeekBar(ba.context));
		getObject().setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar sb, int progress, boolean fromUser) {
				ba.raiseEvent2(sb, false, eventName + "_valuechanged", false, progress, fromUser);
			}

			public void onStartTrackingTouch(SeekBar sb) {
			}

			public void onStopTrackingTouch(SeekBar sb) {
			}
		});
	}

	public void setMax(int max) {
		getObject().setMax(max);
	}

	public void setValue(int value) {
		getObject().setProgress(value);
	}

	public int getValue() {
		return getObject().getProgress();
	}
}
