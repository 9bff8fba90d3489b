/*
 * Fetches a file in pieces of _rangesize bytes, each piece through its own httpjob with a Range
 * header. Each piece is appended until the file reaches the total size the server reports.
 * _download starts a resumable sub that completes with True only when the file is whole. The
 * caller keeps the tracker from _createtracker to read the progress and to set Cancel.
 */
package com.lanravo.quran_shamsan;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Downloads a file by byte ranges, appending each range to the file. A partial file that is
 * already there is continued from its length. The tracker shows the progress and stops the
 * download when Cancel is set; Completed is set when it ends either way.
 */
public class rangedownloader extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public int _rangesize = 0;

public static class _rangedownloadtracker {
public boolean IsInitialized;
public boolean Completed;
public long CurrentLength;
public long TotalLength;
public boolean Cancel;
public void Initialize() {
IsInitialized = true;
Completed = false;
CurrentLength = 0;
TotalLength = 0;
Cancel = false;
}
}

/**
 * One range per round; the whole file arrives at once where the server ignores ranges (200).
 */
public static class ResumableSub_Download extends BA.ResumableSub {
public ResumableSub_Download(rangedownloader parent,String _dir,String _filename,String _url,_rangedownloadtracker _tracker) {
this.parent = parent;
this._dir = _dir;
this._filename = _filename;
this._url = _url;
this._tracker = _tracker;
}
rangedownloader parent;
String _dir;
String _filename;
String _url;
_rangedownloadtracker _tracker;
boolean _success = false;
httpjob _job = null;
File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
// Resuming: the length of an existing file is the first byte asked for, so a 1,000,000-byte
// partial file starts at bytes=1000000-1262143.
_tracker.CurrentLength = 0;
if (File.Exists(_dir,_filename)) {
_tracker.CurrentLength = File.Size(_dir,_filename);
}
break;

case 1:
this.state = 9;
// Checked once per range, so a range already in flight is still written; a cancelled download
// completes with False.
if (!_tracker.Cancel) {
this.state = 2;
}
break;

case 2:
_job = new httpjob();
// The downloader is the target, so JobDone is raised on it and caught by the wait below; _jobdone
// itself stays empty.
_job._initialize(ba,"",parent);
_job._download(_url);
// Must come after _download, which replaces the request. Ranges are inclusive, hence the -1: with
// CurrentLength 0 this asks for bytes=0-262143.
_job._getrequest().SetHeader("Range","bytes="+BA.NumberToString(_tracker.CurrentLength)+"-"+BA.NumberToString(_tracker.CurrentLength+parent._rangesize-1));
Common.WaitFor("jobdone", ba, this, _job);
this.state = 3;
return;

case 3:
this.state = 9;
_job = (httpjob) result[0];
if (_job._success) {
this.state = 4;
}else {
// A failed job goes to state 9, the sub completes with False, and the partial file is kept for a
// later resume.
Common.LogImpl("1","Download failed: "+_job._errormessage,0);
}
break;

case 4:
this.state = 1;
// 206 appends the range; 200 is the whole file
_out = File.OpenOutput(_dir,_filename,_job._statuscode==206);
File.Copy2(_job._getinputstream().getObject(),_out.getObject());
_out.Close();
_job._release();
// Measured from the file, so a 200 answer that rewrote the file still gives its true size.
_tracker.CurrentLength = File.Size(_dir,_filename);
_tracker.TotalLength = _tracker.CurrentLength;
if (_job._statuscode==206) {
// Content-Range reads like bytes 0-262143/5000000; the part after the last slash is the whole
// size.
_tracker.TotalLength = Long.parseLong(_job._contentrange.substring(_job._contentrange.lastIndexOf("/")+1));
}
// For a 200 answer TotalLength equals CurrentLength, so the loop ends after one round.
if (_tracker.CurrentLength>=_tracker.TotalLength) {
_success = true;
this.state = 9;
}
break;

case 9:
this.state = -1;
// Set on every exit, whether success, failure or cancel, before the result is returned.
_tracker.Completed = true;
Common.ReturnFromResumableSub(this,_success);
return;
}
}
}
}

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.rangedownloader");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", rangedownloader.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_rangesize = (int) (256*1024);
return "";
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public _rangedownloadtracker  _createtracker() throws Exception{
_rangedownloadtracker _t = new _rangedownloadtracker();
_t.Initialize();
return _t;
}
public Common.ResumableSubWrapper  _download(String _dir,String _filename,String _url,_rangedownloadtracker _tracker) throws Exception{
ResumableSub_Download rsub = new ResumableSub_Download(this,_dir,_filename,_url,_tracker);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _jobdone(httpjob _j) throws Exception{
}
}
