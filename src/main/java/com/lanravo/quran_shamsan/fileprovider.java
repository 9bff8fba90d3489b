/*
 * Prepares a "shared" folder in internal storage and turns a file name in that folder into a
 * content uri through the androidx FileProvider. _initialize must run first: it sets _sharedfolder
 * and creates the folder. _getfileuri then builds a File from that folder and the name, and asks
 * FileProvider for its uri under the package's ".provider" authority.
 */
package com.lanravo.quran_shamsan;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shares files with other apps: a file copied into _sharedfolder gets a content uri from the
 * provider that the manifest declares (authority <package>.provider, folder "shared" of the
 * internal folder).
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _sharedfolder = "";

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.fileprovider");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", fileprovider.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_sharedfolder = "";
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_sharedfolder = __c.File.Combine(__c.File.getDirInternal(),"shared");
__c.File.MakeDir(__c.File.getDirInternal(),"shared");
return "";
}
public Object  _getfileuri(String _filename) throws Exception{
JavaObject _f = null;
JavaObject _fp = null;
JavaObject _context = null;
_f = new JavaObject();
// The name is resolved against _sharedfolder only, so a file that lies elsewhere must be copied
// there before it can get a uri.
_f.InitializeNewInstance("java.io.File",new Object[]{(Object)(_sharedfolder),(Object)(_filename)});
_fp = new JavaObject();
_fp.InitializeStatic("androidx.core.content.FileProvider");
_context = new JavaObject();
_context.InitializeContext(ba);
// getUriForFile throws IllegalArgumentException when the file lies outside the roots configured
// for that authority.
return _fp.RunMethod("getUriForFile",new Object[]{_context.getObject(),(Object)(__c.Application.getPackageName()+".provider"),_f.getObject()});
}
}
