// Stand-in for the B4A runtime's B4XView and XUI (not served by any registry): the members the
// project calls, on real Android views. Layouts are Android layout resources named as the code
// loads them (lower case); a view's id is its name, which binds the field of that name and is
// the prefix of its events.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private View view() {
		return (View) getObject();
	}

	private static B4XViewWrapper wrap(View v) {
		B4XViewWrapper w = new B4XViewWrapper();
		w.setObject(v);
		return w;
	}

	/**
	 * Moves the views of the layout into this panel, runs its designer script (LS_<name>) at the
	 * panel's size, then binds each named view to the field of ba's class and sets its events.
	 */
	public LayoutValues LoadLayout(String layout, BA ba) throws Exception {
		ViewGroup panel = (ViewGroup) getObject();
		Context ctx = ba.context;
		String name = layout.toLowerCase();
		ViewGroup inflated = (ViewGroup) LayoutInflater.from(ctx).inflate(ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName()), null);
		LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
		while (inflated.getChildCount() > 0) {
			View v = inflated.getChildAt(0);
			inflated.removeViewAt(0);
			panel.addView(v);
			collect(v, views);
		}
		LayoutValues lv = new LayoutValues();
		lv.Scale = ctx.getResources().getDisplayMetrics().density;
		// a panel not laid out yet takes the size of the nearest laid out parent, else the screen's
		View sized = panel;
		while (sized.getWidth() == 0 && sized.getParent() instanceof View)
			sized = (View) sized.getParent();
		lv.Width = sized.getWidth() > 0 ? sized.getWidth() : ctx.getResources().getDisplayMetrics().widthPixels;
		lv.Height = sized.getHeight() > 0 ? sized.getHeight() : ctx.getResources().getDisplayMetrics().heightPixels;
		String pkg = ba.className.substring(0, ba.className.lastIndexOf('.'));
		Class.forName(pkg + ".designerscripts.LS_" + name).getMethod("LS_general", BA.class, View.class, LayoutValues.class, java.util.Map.class,
				java.util.Map.class, int.class, int.class, float.class).invoke(null, ba, panel, lv, new HashMap<Object, Object>(), views, lv.Width, lv.Height, lv.Scale);
		for (String n : views.keySet())
			bind(n, (View) views.get(n).vw.getObject(), ba);
		return lv;
	}

	private static void collect(View v, LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views) {
		if (v.getId() != View.NO_ID)
			views.put(v.getResources().getResourceEntryName(v.getId()), new LayoutBuilder.ViewWrapperAndAnchor(wrap(v)));
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), views);
		}
	}

	private static void bind(final String name, View v, final BA ba) throws Exception {
		Field f;
		try {
			f = ba.target.getClass().getField("_" + name);
		} catch (NoSuchFieldException e) {
			f = null;
		}
		if (f != null && B4AClass.class.isAssignableFrom(f.getType())) {
			// a custom view: its class builds itself on this base panel
			Object cv = f.getType().getConstructor().newInstance();
			f.getType().getMethod("_initialize", BA.class, Object.class, String.class).invoke(cv, ba, ba.target, name);
			f.getType().getMethod("_designercreateview", Object.class, Object.class, Object.class).invoke(cv, v, null, null);
			f.set(ba.target, cv);
			return;
		}
		final B4XViewWrapper w = wrap(v);
		if (f != null)
			f.set(ba.target, w);
		// Only the <name>_click event is wired here; B4A binds every event sub that starts with
		// the view's event name, such as <name>_longclick.
		if (ba.subExists(name + "_click")) {
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEvent2(w, false, name + "_click", false);
				}
			});
		}
	}

	public void AddView(B4XViewWrapper child, int left, int top, int width, int height) {
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
		lp.leftMargin = left;
		lp.topMargin = top;
		((ViewGroup) getObject()).addView(child.view(), lp);
	}

	public void RemoveViewFromParent() {
		if (view().getParent() != null)
			((ViewGroup) view().getParent()).removeView(view());
	}

	public void RemoveAllViews() {
		((ViewGroup) getObject()).removeAllViews();
	}

	public B4XViewWrapper GetView(int index) {
		return wrap(((ViewGroup) getObject()).getChildAt(index));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public String getText() {
		return ((TextView) getObject()).getText().toString();
	}

	public void setText(CharSequence text) {
		((TextView) getObject()).setText(text);
	}

	public void setTextColor(int color) {
		((TextView) getObject()).setTextColor(color);
	}

	public void SetTextAlignment(String vertical, String horizontal) {
		int v = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
		int h = horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
		((TextView) getObject()).setGravity(v | h);
	}

	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable gd = new GradientDrawable();
		gd.setColor(color);
		gd.setStroke(borderWidth, borderColor);
		gd.setCornerRadius(cornerRadius);
		view().setBackground(gd);
	}

	/** The background colour (of a colour or of SetColorAndBorder); 0 for any other background. */
	public int getColor() {
		Drawable d = view().getBackground();
		if (d instanceof ColorDrawable)
			return ((ColorDrawable) d).getColor();
		if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null)
			return ((GradientDrawable) d).getColor().getDefaultColor();
		return 0;
	}

	public void setColor(int color) {
		view().setBackgroundColor(color);
	}

	public void setFont(B4XFont font) {
		((TextView) getObject()).setTypeface(font.typeface);
		((TextView) getObject()).setTextSize(font.size);
	}

	public Object getTag() {
		return view().getTag();
	}

	public void setTag(Object tag) {
		view().setTag(tag);
	}

	public boolean getVisible() {
		return view().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		view().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** Fades the view in or out over that many ms. */
	public void SetVisibleAnimated(int duration, final boolean visible) {
		final View v = view();
		if (visible) {
			v.setAlpha(0);
			v.setVisibility(View.VISIBLE);
		}
		v.animate().alpha(visible ? 1 : 0).setDuration(duration).withEndAction(new Runnable() {
			public void run() {
				v.setVisibility(visible ? View.VISIBLE : View.GONE);
			}
		});
	}

	private FrameLayout.LayoutParams lp() {
		return (FrameLayout.LayoutParams) view().getLayoutParams();
	}

	private void setLp(FrameLayout.LayoutParams lp) {
		view().setLayoutParams(lp);
	}

	public int getLeft() {
		return lp().leftMargin;
	}

	public void setLeft(int left) {
		FrameLayout.LayoutParams lp = lp();
		lp.leftMargin = left;
		setLp(lp);
	}

	public int getTop() {
		return lp().topMargin;
	}

	public void setTop(int top) {
		FrameLayout.LayoutParams lp = lp();
		lp.topMargin = top;
		setLp(lp);
	}

	public int getWidth() {
		return lp().width >= 0 ? lp().width : view().getWidth();
	}

	public void setWidth(int width) {
		FrameLayout.LayoutParams lp = lp();
		lp.width = width;
		setLp(lp);
	}

	public int getHeight() {
		return lp().height >= 0 ? lp().height : view().getHeight();
	}

	public void setHeight(int height) {
		FrameLayout.LayoutParams lp = lp();
		lp.height = height;
		setLp(lp);
	}

	public static class B4XFont {
		public final Typeface typeface;
		public final float size;

		public B4XFont(Typeface typeface, float size) {
			this.typeface = typeface;
			this.size = size;
		}
	}

	public static class XUI {
		/** The app's own folder, the same as File.DirInternal. */
		public String getDefaultFolder() {
			return BA.applicationContext.getFilesDir().getAbsolutePath();
		}

		public B4XFont CreateFont(Typeface typeface, float size) {
			return new B4XFont(typeface, size);
		}

		/** FontAwesome 4.7, the app's font resource fontawesome_webfont. */
		public B4XFont CreateFontAwesome(float size) {
			return new B4XFont(font("fontawesome_webfont"), size);
		}

		/** Material Icons, the app's font resource materialicons_regular. */
		public B4XFont CreateMaterialIcons(float size) {
			return new B4XFont(font("materialicons_regular"), size);
		}

		private static Typeface font(String name) {
			Context ctx = BA.applicationContext;
			return ctx.getResources().getFont(ctx.getResources().getIdentifier(name, "font", ctx.getPackageName()));
		}

		/** A panel (FrameLayout) that raises <event>_click on ba when tapped, if it has an event. */
		public B4XViewWrapper CreatePanel(final BA ba, final String event) {
			final B4XViewWrapper w = wrap(new FrameLayout(ba.context));
			if (event.length() > 0) {
				w.view().setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						ba.raiseEvent2(w, false, event + "_click", false);
					}
				});
			}
			return w;
		}

		public void MsgboxAsync(BA ba, CharSequence message, CharSequence title) {
			Common.MsgboxAsync(message, title, ba);
		}
	}
}
