/*
 * Runs scaleAll at rate 0.3 over the search template's designer views, and gives no view an
 * explicit size or position afterwards.
 */
package com.lanravo.quran_shamsan.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_searchtemplate {

 public static void LS_general(BA _ba, View _rootpane, LayoutValues _lv, Map _layouttag, 
 Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews,
 int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
}
}
