/*
 * Runs one GET request and reports back by raising JobDone on the target module. _download builds
 * a fresh request and queues _submit after the current event; _submit then starts a thread for
 * _transfer. That delay lets headers set through _getrequest in the same event reach the
 * connection. _transfer fills _statuscode, _contentrange and either _tempfile or _errormessage.
 * The caller reads the body with _getinputstream and deletes the file with _release.
 */
package com.lanravo.quran_shamsan;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP GET. _download prepares the request, which can still be changed through _getrequest
 * until the transfer starts after the current event. The body is saved to a temporary file and
 * JobDone(job) is raised on the target, with the job as sender. _success is true for a 2xx answer.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator {
private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public _httprequest _request = null;
public int _statuscode = 0;
public String _contentrange = "";
public String _tempfile = "";

public static class _httprequest {
public String _url = "";
/**
 * In milliseconds; used for both the connect timeout and the read timeout.
 */
public int _timeout = 30000;
/**
 * Keeps insertion order, so the headers are set in the order they were added; setting a name again
 * replaces its value.
 */
public LinkedHashMap<String, String> _headers = new LinkedHashMap<String, String>();
public void setTimeout(int _ms) {
_timeout = _ms;
}
public void SetHeader(String _name,String _value) {
_headers.put(_name,_value);
}
}

private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.httpjob");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", httpjob.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_request = new _httprequest();
_statuscode = 0;
_contentrange = "";
_tempfile = "";
return "";
}
public String  _initialize(BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_request = new _httprequest();
_request._url = _link;
// Queued so that the caller can still change _request before the transfer reads it;
// rangedownloader adds its Range header this way.
__c.CallSubDelayed(ba,this,"Submit");
return "";
}
public _httprequest  _getrequest() throws Exception{
return _request;
}
public void  _submit() throws Exception{
new Thread(new Runnable() {
public void run() {
_transfer();
}
}).start();
}
/**
 * Runs on its own thread; the answer reaches the target on the main thread.
 */
private void  _transfer() {
try {
HttpURLConnection _c = (HttpURLConnection) new URL(_request._url).openConnection();
_c.setConnectTimeout(_request._timeout);
_c.setReadTimeout(_request._timeout);
for (Map.Entry<String, String> _h : _request._headers.entrySet()) {
_c.setRequestProperty(_h.getKey(),_h.getValue());
}
// Sends the request; a 4xx or 5xx answer returns its code instead of throwing.
_statuscode = _c.getResponseCode();
// Null when the server sends no Content-Range header.
_contentrange = _c.getHeaderField("Content-Range");
// Any 2xx counts, for example 200 or 206; a 404 takes the else branch and leaves _success false.
if (_statuscode/100==2) {
// createTempFile gives each job its own new file in the cache folder.
java.io.File _f = java.io.File.createTempFile("httpjob",".tmp",BA.applicationContext.getCacheDir());
_tempfile = _f.getAbsolutePath();
File.OutputStreamWrapper _out = File.OpenOutput(_f.getParent(),_f.getName(),false);
File.Copy2(_c.getInputStream(),_out.getObject());
_out.Close();
_success = true;
}else {
_errormessage = _c.getResponseMessage();
};
_c.disconnect();
} catch (Exception e) {
// Any failure, whether a timeout, a bad url or a failed write, ends here with the exception text
// as the message.
_success = false;
_errormessage = e.toString();
}
// Reached after both the success and the failure path, so each _download leads to one JobDone.
__c.CallSubDelayed2(ba,_target,"JobDone",this);
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
java.io.File _f = new java.io.File(_tempfile);
return File.OpenInput(_f.getParent(),_f.getName());
}
public String  _release() throws Exception{
if (_tempfile.length()>0) {
new java.io.File(_tempfile).delete();
};
return "";
}
}
