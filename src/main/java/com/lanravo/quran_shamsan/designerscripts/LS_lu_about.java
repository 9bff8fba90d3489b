/*
 * Lays out an about screen by placing a full-screen image, a title label, a column of three
 * buttons, a heading, a row of three buttons and two closing labels. Each view's top is computed
 * from the top and height of the view set just above it, so the statements must keep this order. A
 * view is centred only after its width is set, because centring reads the new width back.
 * LayoutBuilder's autoscale runs first, and every size and position after it overrides the scaled
 * values.
 */
package com.lanravo.quran_shamsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lu_about {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _layouttag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
	int width, int height, float scale) throws Exception {
		// The scale rate must be set before scaleAll, which applies it to every view in the map;
		// the explicit placements below then overwrite those results.
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("imageview1").vw.setHeight((int)((height)*(1d)));
		views.get("imageview1").vw.setWidth((int)((width)*(1d)));
		views.get("imageview1").vw.setTop((int)((0)*scale));
		// The image covers the whole screen, so centring it yields left 0.
		views.get("imageview1").vw.setLeft((int)((width)*(0.5d)-(views.get("imageview1").vw.getWidth()/2)));
views.get("labelname").vw.setHeight((int)((height)*(0.2d)));
// At 1.02 of the width the label overhangs the screen; width 1000 gives 1020, centred at
// 500-510=-10.
views.get("labelname").vw.setWidth((int)((width)*(1.02d)));
views.get("labelname").vw.setTop((int)((5d)*scale));
views.get("labelname").vw.setLeft((int)((width)*(0.5d)-(views.get("labelname").vw.getWidth()/2)));
views.get("button_aboutapp").vw.setHeight((int)((height)*(0.1d)));
views.get("button_aboutapp").vw.setWidth((int)((width)*(0.8d)));
// Starts the chain of stacked views: this button begins 10*scale below the label's bottom. Moving
// or resizing any earlier view shifts everything beneath it.
views.get("button_aboutapp").vw.setTop((int)((views.get("labelname").vw.getTop())+(views.get("labelname").vw.getHeight())+(10d)*scale));
views.get("button_aboutapp").vw.setLeft((int)((width)*(0.5d)-(views.get("button_aboutapp").vw.getWidth()/2)));
views.get("button_shear").vw.setHeight((int)((height)*(0.1d)));
views.get("button_shear").vw.setWidth((int)((width)*(0.8d)));
views.get("button_shear").vw.setTop((int)((views.get("button_aboutapp").vw.getTop())+(views.get("button_aboutapp").vw.getHeight())+(5d)*scale));
views.get("button_shear").vw.setLeft((int)((width)*(0.5d)-(views.get("button_shear").vw.getWidth()/2)));
views.get("button_mypro").vw.setHeight((int)((height)*(0.1d)));
views.get("button_mypro").vw.setWidth((int)((width)*(0.8d)));
views.get("button_mypro").vw.setTop((int)((views.get("button_shear").vw.getTop())+(views.get("button_shear").vw.getHeight())+(5d)*scale));
views.get("button_mypro").vw.setLeft((int)((width)*(0.5d)-(views.get("button_mypro").vw.getWidth()/2)));
views.get("lcontinue_us").vw.setHeight((int)((height)*(0.08d)));
views.get("lcontinue_us").vw.setWidth((int)(width*(1d)));
views.get("lcontinue_us").vw.setTop((int)((views.get("button_mypro").vw.getTop())+(views.get("button_mypro").vw.getHeight())+(15d)*scale));
views.get("lcontinue_us").vw.setLeft((int)((width)*(0.5d)-(views.get("lcontinue_us").vw.getWidth()/2)));
views.get("btelegram").vw.setHeight((int)((height)*(0.09d)));
views.get("btelegram").vw.setWidth((int)((width)*(0.2d)));
views.get("btelegram").vw.setTop((int)((views.get("lcontinue_us").vw.getTop())+(views.get("lcontinue_us").vw.getHeight())+(3d)*scale));
// Right-aligns this button inside the heading's span, so its right edge sits 10*scale in from the
// heading's right edge; width 1000 and scale 2 give 1000-20-200=780.
views.get("btelegram").vw.setLeft((int)((views.get("lcontinue_us").vw.getLeft())+(views.get("lcontinue_us").vw.getWidth())-(10d)*scale-(views.get("btelegram").vw.getWidth())));
views.get("bgmaile").vw.setHeight((int)((height)*(0.09d)));
views.get("bgmaile").vw.setWidth((int)((width)*(0.2d)));
// All three buttons in this row share the same top, 3*scale below the heading.
views.get("bgmaile").vw.setTop((int)((views.get("lcontinue_us").vw.getTop())+(views.get("lcontinue_us").vw.getHeight())+(3d)*scale));
views.get("bgmaile").vw.setLeft((int)((width)*(0.5d)-(views.get("bgmaile").vw.getWidth()/2)));
views.get("bwatsapp").vw.setHeight((int)((height)*(0.09d)));
views.get("bwatsapp").vw.setWidth((int)((width)*(0.2d)));
views.get("bwatsapp").vw.setTop((int)((views.get("lcontinue_us").vw.getTop())+(views.get("lcontinue_us").vw.getHeight())+(3d)*scale));
// This button mirrors the first by sitting 10*scale in from the heading's left edge, while the
// middle button is centred.
views.get("bwatsapp").vw.setLeft((int)((views.get("lcontinue_us").vw.getLeft())+(10d)*scale));
views.get("lname_var").vw.setHeight((int)((height)*(0.08d)));
views.get("lname_var").vw.setWidth((int)(width*(1d)));
// Only this button's bottom is used to place the next label, which is safe because all three
// buttons in the row share the same top and height.
views.get("lname_var").vw.setTop((int)((views.get("bwatsapp").vw.getTop())+(views.get("bwatsapp").vw.getHeight())+(20d)*scale));
views.get("lname_var").vw.setLeft((int)((width)*(0.5d)-(views.get("lname_var").vw.getWidth()/2)));
views.get("lvar").vw.setHeight((int)((height)*(0.08d)));
views.get("lvar").vw.setWidth((int)((width)*(0.2d)));
views.get("lvar").vw.setTop((int)((views.get("lname_var").vw.getTop())+(views.get("lname_var").vw.getHeight())+(3d)*scale));
views.get("lvar").vw.setLeft((int)((width)*(0.5d)-(views.get("lvar").vw.getWidth()/2)));
}
}
