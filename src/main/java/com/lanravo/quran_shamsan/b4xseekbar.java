/*
 * Puts a native seek bar with a range of 0 to 100 over the base panel and passes only the moves
 * the user makes to the callback module. _initialize stores the callback and event name.
 * _designercreateview must run next, because before it _sb is created but not initialized.
 */
package com.lanravo.quran_shamsan;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Custom view: a seek bar from 0 to 100 over its base panel. _setvalue moves it silently; a move
 * by the user raises <event>_ValueChanged(value).
 */
public class b4xseekbar extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _mbase = null;
public Object _mcallback = null;
public String _meventname = "";
public SeekBarWrapper _sb = null;

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
// The BA and the sub table are built once per class: htSubs is static, so later instances reuse
// it.
ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.b4xseekbar");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", b4xseekbar.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_meventname = "";
_sb = new SeekBarWrapper();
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
// The event prefix "sb" routes the bar's changes to _sb_valuechanged.
_sb.Initialize(ba,"sb");
_sb.setMax((int) (100));
_mbase.AddView((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _sb.getObject()),0,0,_mbase.getWidth(),_mbase.getHeight());
return "";
}
public String  _setvalue(int _value) throws Exception{
_sb.setValue(_value);
return "";
}
public String  _sb_valuechanged(int _value,boolean _userchanged) throws Exception{
// Changes made through _setvalue arrive with _userchanged false and are dropped, so a value set
// from code is never sent back as an event.
if (_userchanged) {
__c.CallSubNew2(ba,_mcallback,_meventname+"_ValueChanged",_value);
};
return "";
}
}
