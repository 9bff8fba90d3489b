/*
 * Dims the root with a panel, outlines one view on that panel and puts a caption box next to it,
 * then waits for a tap before removing the panel. _initialize takes the root. _show runs as a
 * resumable sub, so callers can wait for it and show several hints one after another.
 */
package com.lanravo.quran_shamsan;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shows a hint over the root panel: the target view is outlined in _outlinecolor and the text
 * stands in the hintoverlaypanel layout beside it. A tap anywhere removes the hint, and _show
 * completes with True.
 */
public class hintoverlay extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper _overlay = null;
public B4XViewWrapper _pnlhintcontainer = null;
public B4XViewWrapper _lblhint = null;
public int _outlinecolor = 0;
public int _captioncolor = 0;
public int _textcolor = 0;

public static class ResumableSub_Show extends BA.ResumableSub {
public ResumableSub_Show(hintoverlay parent,B4XViewWrapper _view,String _text) {
this.parent = parent;
this._view = _view;
this._text = _text;
}
hintoverlay parent;
B4XViewWrapper _view;
String _text;
B4XViewWrapper _outline = null;
int[] _pos = null;
int _top = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
// State 0 waits for the layout, 1 builds the overlay and waits for a tap, 2 removes the overlay
// and returns True, and -1 ends the sub.
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// the view's place is known once it is laid out
if (!((View) _view.getObject()).isLaidOut()) {
// Polls every 10 ms and comes back to state 0 until the view is laid out; a view that never gets
// laid out keeps the sub waiting.
Common.Sleep(ba,this,10);
this.state = 0;
return;
}
break;

case 1:
this.state = 2;
// The prefix "overlay" makes a tap on the dimmed panel raise overlay_click, which the sub waits
// for below.
parent._overlay = parent._xui.CreatePanel(ba,"overlay");
parent._overlay.setColor((int) (0x88000000));
parent._root.AddView(parent._overlay,0,0,parent._root.getWidth(),parent._root.getHeight());
parent._overlay.LoadLayout("hintoverlaypanel",ba);
// Both positions are relative to the root, and the overlay fills the root from (0,0), so the
// outline lands exactly on the view.
_pos = parent._viewposition(_view);
_outline = parent._xui.CreatePanel(ba,"");
// Transparent fill, a 3-dip border in _outlinecolor and 5-dip corners, so the view shows through
// its frame.
_outline.SetColorAndBorder(Common.Colors.Transparent,Common.DipToCurrent((int) (3)),parent._outlinecolor,Common.DipToCurrent((int) (5)));
parent._overlay.AddView(_outline,_pos[0],_pos[1],((View) _view.getObject()).getWidth(),((View) _view.getObject()).getHeight());
parent._pnlhintcontainer.SetColorAndBorder(parent._captioncolor,Common.DipToCurrent((int) (2)),parent._textcolor,Common.DipToCurrent((int) (10)));
parent._lblhint.setTextColor(parent._textcolor);
parent._lblhint.setText(BA.ObjectToCharSequence(_text));
// below the view where it fits, else above it
_top = (int) (_pos[1]+((View) _view.getObject()).getHeight()+Common.DipToCurrent((int) (10)));
// Example with dip equal to px: a view at top 600 that is 100 high gives 710; a 200-px box would
// end at 910, past a 900 root, so the box moves to 600-200-10=390.
if (_top+parent._pnlhintcontainer.getHeight()>parent._root.getHeight()) {
_top = (int) (_pos[1]-parent._pnlhintcontainer.getHeight()-Common.DipToCurrent((int) (10)));
}
parent._pnlhintcontainer.setTop(_top);
// The sub returns here and resumes in state 2 when overlay_click is raised.
Common.WaitFor("overlay_click", ba, this, null);
return;

case 2:
this.state = -1;
parent._overlay.RemoveViewFromParent();
Common.ReturnFromResumableSub(this,true);
return;
}
}
}
}

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.hintoverlay");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", hintoverlay.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_root = new B4XViewWrapper();
_overlay = new B4XViewWrapper();
_pnlhintcontainer = new B4XViewWrapper();
_lblhint = new B4XViewWrapper();
_outlinecolor = (int) (0xFF7C00D5);
_captioncolor = __c.Colors.White;
_textcolor = (int) (0xFF7C00D5);
return "";
}
public String  _initialize(BA _ba,B4XViewWrapper _root1) throws Exception{
innerInitialize(_ba);
_root = _root1;
return "";
}
public Common.ResumableSubWrapper  _show(B4XViewWrapper _view,String _text) throws Exception{
ResumableSub_Show rsub = new ResumableSub_Show(this,_view,_text);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * The view's left and top in the root panel.
 */
public int[]  _viewposition(B4XViewWrapper _view) throws Exception{
int[] _v = new int[2];
int[] _r = new int[2];
((View) _view.getObject()).getLocationInWindow(_v);
((View) _root.getObject()).getLocationInWindow(_r);
// getLocationInWindow gives window coordinates; subtracting the root's makes them relative to the
// root, so a view at (40,300) with the root at (0,80) gives (40,220).
return new int[] {_v[0]-_r[0],_v[1]-_r[1]};
}
/**
 * Empty: the tap is handled by the wait in state 1 of _show.
 */
public void  _overlay_click() throws Exception{
}
}
