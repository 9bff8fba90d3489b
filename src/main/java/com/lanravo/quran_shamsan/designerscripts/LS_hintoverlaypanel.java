/*
 * Sizes and centres a hint panel and the label inside it once B4A's designer autoscale has run, so
 * the fixed placements below replace the scaled ones.
 */
package com.lanravo.quran_shamsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_hintoverlaypanel {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _layouttag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
	int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("pnlhintcontainer").vw.setWidth((int)((width)*(0.7d)));
		// Centres the panel from its own new width, so the width must be set first; width 1000
		// gives a 700 wide panel at left 500-350=150.
		views.get("pnlhintcontainer").vw.setLeft((int)((width)*(0.5d)-(views.get("pnlhintcontainer").vw.getWidth()/2)));
views.get("lblhint").vw.setLeft((int)((8d)*scale));
// The label is inset 8*scale on each side; with scale 2 and a 700 panel it sits at left 16 and is
// 668 wide.
views.get("lblhint").vw.setWidth((int)((views.get("pnlhintcontainer").vw.getWidth())-(8d)*scale-(8d)*scale));
}
}
