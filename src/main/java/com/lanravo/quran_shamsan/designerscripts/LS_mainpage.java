/*
 * Lays out the main page for a given layout width, height and scale. After the library's scaling
 * pass, each named designer view gets a height and width as a fraction of the layout, then a left
 * and top that either center it or place it against views already placed. Positions are chained:
 * clv1 feeds bplay, bdublicat and bplaycontenu; bplaycontenu feeds bnext and bpre; bplay feeds the
 * seek bar, which feeds the three labels under it. The bottom menu's height is computed from the
 * views above it, so each view must be sized before anything reads its size.
 */
package com.lanravo.quran_shamsan.designerscripts;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

import java.util.Map;

public class LS_mainpage {

 /**
  * A name missing from designerViews makes get return null, so the following .vw access throws a
  * NullPointerException; every key used here must exist in the layout.
  */
 public static void LS_general(BA _ba, View _rootpane, LayoutValues _lv, Map _layouttag, 
 Map<String, LayoutBuilder.ViewWrapperAndAnchor> designerViews,
 int width, int height, float scale) throws Exception{
// The rate is set before scaleAll runs, and all explicit sizes and positions below are applied
// after that pass.
LayoutBuilder.setScaleRate(0.3d);
anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(designerViews);
designerViews.get("imageview1").vw.setHeight((int) (height*1.0));
designerViews.get("imageview1").vw.setWidth((int) (width*1.0));
// Centered vertically: at the full height, top becomes height/2 - height/2 = 0.
designerViews.get("imageview1").vw.setTop((int) ((height*0.5)-(designerViews.get("imageview1").vw.getHeight()/2)));
designerViews.get("imageview1").vw.setLeft((int) ((width*0.5)-(designerViews.get("imageview1").vw.getWidth()/2)));
designerViews.get("clv1").vw.setHeight((int) (height*0.6));
designerViews.get("clv1").vw.setWidth((int) (width*0.6));
// Centered horizontally: with width=1000 the view is 600 wide, so left is 500-300=200.
designerViews.get("clv1").vw.setLeft((int) ((width*0.5)-(designerViews.get("clv1").vw.getWidth()/2)));
designerViews.get("clv1").vw.setTop((int) (2.0*scale));
designerViews.get("download_label").vw.setHeight((int) (height*0.3));
designerViews.get("download_label").vw.setWidth((int) (width*0.6));
designerViews.get("download_label").vw.setLeft((int) ((width*0.5)-(designerViews.get("download_label").vw.getWidth()/2)));
// Centered on both axes: with height=1000 it is 300 tall, so top is 500-150=350.
designerViews.get("download_label").vw.setTop((int) (height*0.5-(designerViews.get("download_label").vw.getHeight()/2)));
// labelr takes clv1's top and height but spans the full width, so the two overlap.
designerViews.get("labelr").vw.setHeight((int) (height*0.6));
designerViews.get("labelr").vw.setWidth((int) (width*1.0));
designerViews.get("labelr").vw.setLeft((int) (width*0.5-(designerViews.get("labelr").vw.getWidth()/2)));
designerViews.get("labelr").vw.setTop((int) (2.0*scale));
designerViews.get("bplay").vw.setHeight((int) (height*0.2));
designerViews.get("bplay").vw.setWidth((int) (width*0.35));
designerViews.get("bplay").vw.setLeft((int) ((width*0.5)-(designerViews.get("bplay").vw.getWidth()/2)));
// bplay sits 5*scale below clv1's bottom. With height=1000 and scale=2: clv1 top 4, height 600, so
// bplay top is 614.
designerViews.get("bplay").vw.setTop((int) (designerViews.get("clv1").vw.getTop()+designerViews.get("clv1").vw.getHeight()+5.0*scale));
designerViews.get("bdublicat").vw.setHeight((int) (height*0.1));
designerViews.get("bdublicat").vw.setWidth((int) (width*0.18));
// bdublicat and bplaycontenu mirror each other, 1% in from the left and right edges, on the same
// row as bplay.
designerViews.get("bdublicat").vw.setLeft((int) (width*0.01));
designerViews.get("bdublicat").vw.setTop((int) (designerViews.get("clv1").vw.getTop()+designerViews.get("clv1").vw.getHeight()+5.0*scale));
designerViews.get("bplaycontenu").vw.setHeight((int) (height*0.1));
designerViews.get("bplaycontenu").vw.setWidth((int) (width*0.18));
// The right edge lands at 99% of the layout's width whatever the view's width.
designerViews.get("bplaycontenu").vw.setLeft((int) (width*0.99-designerViews.get("bplaycontenu").vw.getWidth()));
designerViews.get("bplaycontenu").vw.setTop((int) (designerViews.get("clv1").vw.getTop()+designerViews.get("clv1").vw.getHeight()+5.0*scale));
designerViews.get("bnext").vw.setHeight((int) (height*0.08));
designerViews.get("bnext").vw.setWidth((int) (width*0.18));
// Kept 25*scale in from bplaycontenu's right edge: with width=1000 and scale=2, 990-50-180 gives a
// left of 760; bpre mirrors this from the left at 10+50=60.
designerViews.get("bnext").vw.setLeft((int) (width*0.99-25.0*scale-designerViews.get("bnext").vw.getWidth()));
// Both arrow buttons sit under bplaycontenu: top 614 plus height 100 plus 10 gives 724.
designerViews.get("bnext").vw.setTop((int) (designerViews.get("bplaycontenu").vw.getTop()+designerViews.get("bplaycontenu").vw.getHeight()+5.0*scale));
designerViews.get("bpre").vw.setHeight((int) (height*0.08));
designerViews.get("bpre").vw.setWidth((int) (width*0.18));
designerViews.get("bpre").vw.setLeft((int) (width*0.01+25.0*scale));
designerViews.get("bpre").vw.setTop((int) (designerViews.get("bplaycontenu").vw.getTop()+designerViews.get("bplaycontenu").vw.getHeight()+5.0*scale));
designerViews.get("b4xseekbar1").vw.setHeight((int) (height*0.02));
// Full width less 10*scale: with width=1000 and scale=2 it is 980 wide, so left is 10.
designerViews.get("b4xseekbar1").vw.setWidth((int) (width*1.0-10.0*scale));
designerViews.get("b4xseekbar1").vw.setLeft((int) ((width*0.5)-(designerViews.get("b4xseekbar1").vw.getWidth()/2)));
// Placed 3*scale under bplay: 614+200+6=820.
designerViews.get("b4xseekbar1").vw.setTop((int) (designerViews.get("bplay").vw.getTop()+designerViews.get("bplay").vw.getHeight()+3.0*scale));
designerViews.get("lend").vw.setHeight((int) (height*0.06));
designerViews.get("lend").vw.setWidth((int) (width*0.25));
// Right-aligned with the seek bar's right edge: 10+980-250=740. lbegin takes the seek bar's left,
// and both sit directly under the bar at 820+20=840, as does the centered lnamesora.
designerViews.get("lend").vw.setLeft((int) (designerViews.get("b4xseekbar1").vw.getLeft()+designerViews.get("b4xseekbar1").vw.getWidth()-designerViews.get("lend").vw.getWidth()));
designerViews.get("lend").vw.setTop((int) (designerViews.get("b4xseekbar1").vw.getTop()+designerViews.get("b4xseekbar1").vw.getHeight()));
designerViews.get("lbegin").vw.setHeight((int) (height*0.06));
designerViews.get("lbegin").vw.setWidth((int) (width*0.25));
designerViews.get("lbegin").vw.setLeft((int) (designerViews.get("b4xseekbar1").vw.getLeft()));
designerViews.get("lbegin").vw.setTop((int) (designerViews.get("b4xseekbar1").vw.getTop()+designerViews.get("b4xseekbar1").vw.getHeight()));
designerViews.get("lnamesora").vw.setHeight((int) (height*0.06));
designerViews.get("lnamesora").vw.setWidth((int) (width*0.40));
designerViews.get("lnamesora").vw.setLeft((int) ((width*0.5)-(designerViews.get("lnamesora").vw.getWidth()/2)));
designerViews.get("lnamesora").vw.setTop((int) (designerViews.get("b4xseekbar1").vw.getTop()+designerViews.get("b4xseekbar1").vw.getHeight()));
// the bottom menu takes whatever height the other controls leave free
designerViews.get("bottomenu1").vw.setHeight((int) (height*1.0-((designerViews.get("clv1").vw.getHeight()+designerViews.get("bplay").vw.getHeight()+designerViews.get("b4xseekbar1").vw.getHeight()+designerViews.get("lend").vw.getHeight())+10.0*scale)));
// At full width, the left computed next is 0.
designerViews.get("bottomenu1").vw.setWidth((int) (width*1.0));
designerViews.get("bottomenu1").vw.setLeft((int) ((width*0.5)-(designerViews.get("bottomenu1").vw.getWidth()/2)));
// Top is the layout's height minus the menu's, which keeps the menu flush with the bottom. With
// height=1000 and scale=2: 1000-(600+200+20+60+20)=100 tall, top 900.
designerViews.get("bottomenu1").vw.setTop((int) (height*1.0-designerViews.get("bottomenu1").vw.getHeight()));
}
}
