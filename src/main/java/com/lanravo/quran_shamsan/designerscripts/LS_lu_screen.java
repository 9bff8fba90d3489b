/*
 * Places two images in the centre of the screen after autoscale has run: one fills the whole
 * screen and the other has a fixed size scaled by the device factor. Each is centred horizontally
 * and vertically from its own newly set size.
 */
package com.lanravo.quran_shamsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lu_screen {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _layouttag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
	int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("imageview2").vw.setHeight((int)((height)*(1d)));
views.get("imageview2").vw.setWidth((int)((width)*(1d)));
// The full-size image centres to top 0 and left 0.
views.get("imageview2").vw.setTop((int)((height)*(0.5d)-(views.get("imageview2").vw.getHeight()/2)));
views.get("imageview2").vw.setLeft((int)((width)*(0.5d)-(views.get("imageview2").vw.getWidth()/2)));
views.get("imageview1").vw.setHeight((int)((400d)*scale));
views.get("imageview1").vw.setWidth((int)((300d)*scale));
// With scale 2 this image is 600 by 800; on a 1000 by 2000 screen it lands at left 200 and top
// 600.
views.get("imageview1").vw.setTop((int)((height)*(0.5d)-(views.get("imageview1").vw.getHeight()/2)));
views.get("imageview1").vw.setLeft((int)((width)*(0.5d)-(views.get("imageview1").vw.getWidth()/2)));
}
}
