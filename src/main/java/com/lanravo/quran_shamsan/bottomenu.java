/*
 * Builds a bar of text entries side by side in the base panel, with one entry highlighted in
 * _selectedcolor. Each _addmenu call adds a label tagged with its index, splits the width again
 * among all entries and reapplies the highlight. A tap reads the tag of the tapped label,
 * highlights that entry and raises Selected on the callback with its index.
 */
package com.lanravo.quran_shamsan;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Custom view: a row of menu entries across its base panel. The entry at _position is
 * highlighted; a tap on an entry moves the highlight there and raises <event>_Selected(index).
 */
public class bottomenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _mbase = null;
public Object _mcallback = null;
public String _meventname = "";
public int _position = 0;
public int _selectedcolor = 0;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.bottomenu");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", bottomenu.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
_mbase = new B4XViewWrapper();
_meventname = "";
// -1 matches no entry, so nothing is highlighted until _setposition picks one.
_position = (int) (-1);
_selectedcolor = (int) (0xFF7C00D5);
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
_mcallback = _callback;
_meventname = _eventname;
return "";
}
public String  _designercreateview(Object _base,Object _lbl,Object _props) throws Exception{
_mbase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
_mbase.setColor(__c.Colors.White);
return "";
}
public String  _addmenu(String _text,B4XViewWrapper.B4XFont _font) throws Exception{
LabelWrapper _l = null;
B4XViewWrapper _xl = null;
int _width = 0;
int _i = 0;
_l = new LabelWrapper();
_l.Initialize(ba,"lbl");
_xl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _l.getObject());
_xl.setText(BA.ObjectToCharSequence(_text));
_xl.setFont(_font);
_xl.SetTextAlignment("CENTER","CENTER");
// The tag is the entry's index, read before the add: the first entry gets 0 and the second gets 1.
_xl.setTag((Object)(_mbase.getNumberOfViews()));
// Added with zero width; the loop below gives it its place.
_mbase.AddView(_xl,0,0,0,_mbase.getHeight());
// the entries share the width equally
_width = (int) (_mbase.getWidth()/(double)_mbase.getNumberOfViews());
for (_i = 0; _i < _mbase.getNumberOfViews(); _i++) {
_mbase.GetView(_i).setLeft(_i*_width);
_mbase.GetView(_i).setWidth(_width);
}
// Reapplied so that the new label gets the selected or the unselected colors.
_setposition(_position);
return "";
}
public String  _setposition(int _index) throws Exception{
int _i = 0;
_position = _index;
for (_i = 0; _i < _mbase.getNumberOfViews(); _i++) {
// The colors swap: the selected entry has a _selectedcolor fill and white text, and the others
// have a white fill and _selectedcolor text. An index outside 0..count-1 leaves every entry
// unselected.
if (_i==_position) {
_mbase.GetView(_i).setColor(_selectedcolor);
_mbase.GetView(_i).setTextColor(__c.Colors.White);
}else {
_mbase.GetView(_i).setColor(__c.Colors.White);
_mbase.GetView(_i).setTextColor(_selectedcolor);
};
}
return "";
}
public String  _lbl_click() throws Exception{
B4XViewWrapper _l = null;
_l = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), __c.Sender(ba));
// Sender is the tapped label, because every entry shares the "lbl" event prefix.
_setposition((Integer) _l.getTag());
__c.CallSubNew2(ba,_mcallback,_meventname+"_Selected",_position);
return "";
}
}
