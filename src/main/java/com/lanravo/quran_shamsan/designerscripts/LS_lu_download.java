/*
 * Stacks six views down the screen, each starting 3% of the height below the bottom of the view
 * set just before it. Every size is a share of the screen, so the stack fills 0.95 of the height:
 * five gaps of 0.03 plus heights of 0.1, 0.1, 0.1, 0.3, 0.1 and 0.1. With height 1000 the tops
 * come out at 0, 130, 260, 390, 720 and 850, and the last view ends at 950. A view can only be
 * placed after the one above it, so the statements must keep this order.
 */
package com.lanravo.quran_shamsan.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.Map;

public class LS_lu_download {
public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View _rootpane, anywheresoftware.b4a.keywords.LayoutValues _lv, Map _layouttag, Map<String, LayoutBuilder.ViewWrapperAndAnchor> views,
	int width, int height, float scale) throws Exception {
		anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
		anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
views.get("top_label").vw.setHeight((int)((height)*(0.1d)));
views.get("top_label").vw.setWidth((int)(width*(1d)));
views.get("top_label").vw.setTop((int)((0d)*scale));
views.get("top_label").vw.setLeft((int)((width)*(0.5d)-(views.get("top_label").vw.getWidth()/2)));
views.get("low_button").vw.setHeight((int)((height)*(0.1d)));
views.get("low_button").vw.setWidth((int)((width)*(0.9d)));
// The gap is 0.03*height rather than a scale-based margin, so spacing grows with taller screens.
views.get("low_button").vw.setTop((int)((views.get("top_label").vw.getTop())+(views.get("top_label").vw.getHeight())+(height)*(0.03d)));
views.get("low_button").vw.setLeft((int)((width)*(0.5d)-(views.get("low_button").vw.getWidth()/2)));
views.get("high_button").vw.setHeight((int)((height)*(0.1d)));
views.get("high_button").vw.setWidth((int)((width)*(0.9d)));
views.get("high_button").vw.setTop((int)((views.get("low_button").vw.getTop())+(views.get("low_button").vw.getHeight())+(height)*(0.03d)));
views.get("high_button").vw.setLeft((int)((width)*(0.5d)-(views.get("high_button").vw.getWidth()/2)));
// The label between the two button pairs takes 0.3 of the height, three times a button's height.
views.get("center_label").vw.setHeight((int)((height)*(0.3d)));
views.get("center_label").vw.setWidth((int)(width*(1d)));
views.get("center_label").vw.setTop((int)((views.get("high_button").vw.getTop())+(views.get("high_button").vw.getHeight())+(height)*(0.03d)));
views.get("center_label").vw.setLeft((int)((width)*(0.5d)-(views.get("center_label").vw.getWidth()/2)));
views.get("emportlow_button").vw.setHeight((int)((height)*(0.1d)));
views.get("emportlow_button").vw.setWidth((int)((width)*(0.9d)));
// Relies on center_label's height having been set, which makes its bottom 0.3*height below its
// top.
views.get("emportlow_button").vw.setTop((int)((views.get("center_label").vw.getTop())+(views.get("center_label").vw.getHeight())+(height)*(0.03d)));
views.get("emportlow_button").vw.setLeft((int)((width)*(0.5d)-(views.get("emportlow_button").vw.getWidth()/2)));
views.get("emporthigh_button").vw.setHeight((int)((height)*(0.1d)));
views.get("emporthigh_button").vw.setWidth((int)((width)*(0.9d)));
views.get("emporthigh_button").vw.setTop((int)((views.get("emportlow_button").vw.getTop())+(views.get("emportlow_button").vw.getHeight())+(height)*(0.03d)));
views.get("emporthigh_button").vw.setLeft((int)((width)*(0.5d)-(views.get("emporthigh_button").vw.getWidth()/2)));
}
}
