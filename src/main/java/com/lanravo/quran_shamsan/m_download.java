/*
 * Drives a page that lets the user fetch a high or low quality archive through the browser and
 * then import it from the device's Download folder. The page's fields are created in
 * _class_globals. Then _b4xpage_created loads the layout, opens db.db and sets the fonts. Each
 * import button starts a resumable sub that asks for storage permission, shows a progress dialog,
 * scans Download for an exact file name, checks the zip's entry paths and unzips it into the
 * default folder. On success it marks every sora row with the chosen quality and closes the page.
 * The two resumable subs differ only in file name, quality value and messages.
 */
package com.lanravo.quran_shamsan;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

import flm.b4a.archiver.ArchiverForB4A;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class m_download extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Shared by all instances: it is filled from the first instance's BA and passed to later ones,
	 * so the sub table is loaded once.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _top_label = null;
	public B4XViewWrapper _low_button = null;
	public B4XViewWrapper _high_button = null;
	public B4XViewWrapper _center_label = null;
	public B4XViewWrapper _emporthigh_button = null;
	public B4XViewWrapper _emportlow_button = null;
	public ArchiverForB4A _archiver1 = null;
	/**
	 * Opened on db.db in the default folder when the page is created; the import subs write the
	 * quality flags through it.
	 */
	public SQL _sql1 = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public callsuball _callsuball = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	private void innerInitialize(BA _ba) throws Exception {
		// The BA is built only on the first call, so repeated initialization keeps the same one.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.m_download");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = this.ba.htSubs;
			}
		}
		// In shell mode the globals sub is invoked by reflection, otherwise it is raised as an
		// event; either way the view wrappers are created before the page is.
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", m_download.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null,true, "class_globals", false);
		}
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Stores the sender so code run from the sub can read it; only B4XPAGE_CREATED is
		// dispatched here, and any other name returns SubNotFound.
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}
	public String _b4xpage_created (B4XViewWrapper _root) throws Exception{
this._root = _root;
// Loading the layout fills the view fields declared above, and the font calls below need them.
_root.LoadLayout("lu_download",ba);
// Opened once; false means the file is not created, so db.db must already exist in the default
// folder.
if (!_sql1.IsInitialized()) {
_sql1.Initialize(_xui.getDefaultFolder(),"db.db",false);}
// The top label and each button get size 18, and the center label gets 15.
_top_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,(float) (18),(float) (18)));
_center_label.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,(float) (15),(float) (15)));
_low_button.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,(float) (18),(float) (18)));
_high_button.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,(float) (18),(float) (18)));
_emporthigh_button.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,(float) (18),(float) (18)));
_emportlow_button.setFont(callsuball._createb4xfont(ba,callsuball._fontname_droidsansarabic,(float) (18),(float) (18)));
return "";
}
/**
 * Copies every file in Download whose name contains 11.txt to ok.txt in the internal folder,
 * logging each name; any error, such as an unreadable folder, is logged and does not stop the
 * final check.
 */
public String  _button1_click() throws Exception{
try {
String _dir = File.Combine(File.getDirRootExternal(),"Download");
{
final BA.IterableList group4 = File.ListFiles(_dir);
final int groupLen4 =group4.getSize();
for (int index4 = 0;index4 < groupLen4;index4++){
String _n = BA.ObjectToString(group4.Get(index4));
if (_n.contains("11.txt")) { 
Common.LogImpl("13276810",_n,0);
File.Copy(_dir,_n,File.getDirInternal(),"ok.txt");
 };
 }
};
 } 
catch (Exception e18) {
			ba.setLastException(e18);
Common.LogImpl("13276820",BA.ObjectToString(Common.LastException(ba)),0);
 };
// The check also passes when ok.txt was left by an earlier call, since nothing here removes it.
if (File.Exists(File.getDirInternal(),"ok.txt")) { 
Common.LogImpl("13276823","okkkkkkk",0);
 };
return "";
}
/**
 * Must run before _b4xpage_created, because that sub calls IsInitialized on _sql1 and sets fonts
 * on these wrappers.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_top_label = new B4XViewWrapper();
_low_button = new B4XViewWrapper();
_high_button = new B4XViewWrapper();
_center_label = new B4XViewWrapper();
_emporthigh_button = new B4XViewWrapper();
_emportlow_button = new B4XViewWrapper();
_archiver1 = new ArchiverForB4A();
_sql1 = new SQL();
return "";
}
/**
 * Throws before anything is extracted if any entry would land outside target; both paths are
 * canonical, so ../ parts and symbolic links are resolved before comparing.
 */
private static void checkZipEntries(String dir, String fname, String target) throws Exception {
java.io.File base = new java.io.File(target).getCanonicalFile();
ZipFile zf = new ZipFile(new java.io.File(dir, fname));
try {
Enumeration<? extends ZipEntry> entries = zf.entries();
while (entries.hasMoreElements()) {
ZipEntry entry = entries.nextElement();
java.io.File out = new java.io.File(base, entry.getName()).getCanonicalFile();
// With base /data/files, entry ../x resolves to /data/x and is rejected; the added separator also
// rejects /data/files2/a, which a bare prefix test on /data/files would accept.
if (!out.getPath().equals(base.getPath()) && !out.getPath().startsWith(base.getPath() + java.io.File.separator)) {
throw new java.io.IOException("Invalid zip entry: " + entry.getName());
}
}
} finally {
// Closed in finally so the zip handle is released whether the check passes or throws.
zf.close();
}
}
public void  _emporthigh_button_click() throws Exception{
// Starts the sub at state 0; it runs until its first wait and then returns here, so this handler
// ends before the import finishes.
ResumableSub_EmportHigh_Button_Click rsub = new ResumableSub_EmportHigh_Button_Click(this);
rsub.resume(ba, null);
}
// Imports the high quality archive from the Download folder; each case is one step of the resumable sub.
public static class ResumableSub_EmportHigh_Button_Click extends BA.ResumableSub {
public ResumableSub_EmportHigh_Button_Click(m_download parent) {
this.parent = parent;
}
m_download parent;
String _fname = "";
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;
String _dir = "";
/**
 * The loop list and position are fields, not locals, so the scan survives the waits for the unzip
 * and the message box.
 */
BA.IterableList group13;
int index13;
int groupLen13;
String _n = "";
boolean _completedwithouterror = false;
int _nboffiles = 0;
int _resultmsgbox = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_fname = "ShamsanAlriymi_High.zip";
_rp = new RuntimePermissions();
_rp.CheckAndRequest(ba,"android.permission.WRITE_EXTERNAL_STORAGE");
// The permission answer arrives as b4xpage_permissionresult; result[0] is the permission and
// result[1] whether it was granted.
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
this.state = 4;
// When permission is denied, state 3 shows the notice and returns without a further wait, so
// nothing resumes the sub and no import or progress dialog follows.
if (!_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("عليك السماح للتطيبق بالوصول الى مجلد التنزيلات لاستيراد المصحف"),BA.ObjectToCharSequence("تنيبه"));
return;

case 4:
this.state = 5;
Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("جاري استيراد المصحف"),false);
// Sleep gives control back to the message loop for 100 ms, so the dialog can appear before the
// file work starts.
Common.Sleep(ba,this,100);
this.state = 27;
return;
case 27:
this.state = 5;
if (true) break;

case 5:
this.state = 25;
// From here every exception jumps to state 24, which logs it; state 25 then hides the dialog, so
// the dialog closes on both the normal and the failing path.
this.catchState = 24;
this.state = 7;
if (true) break;

case 7:
this.state = 8;
this.catchState = 24;
_dir = File.Combine(File.getDirRootExternal(),"Download");
if (true) break;

case 8:
this.state = 19;
// ListFiles returns bare names, which is why the zip check and the unzip are given _dir and the
// name separately.
group13 = File.ListFiles(_dir);
index13 = 0;
groupLen13 = group13.getSize();
this.state = 28;
if (true) break;

case 28:
this.state = 19;
// Cases 28, 10, 11, 18 and 29 form the for loop: 28 tests the index and 29 increments it.
if (index13 < groupLen13) {
this.state = 10;
}if (true) break;

case 29:
this.state = 28;
index13++;
if (true) break;

case 10:
this.state = 11;
_n = BA.ObjectToString(group13.Get(index13));
if (true) break;

case 11:
this.state = 18;
// An exact, case sensitive match on the whole name.
if (_n.equals(_fname)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
Common.LogImpl("13538963",_n,0);
// A rejected entry throws here, which skips the unzip and goes to state 24.
checkZipEntries(_dir,_fname,parent._xui.getDefaultFolder());
parent._archiver1.AsyncUnZip(ba,_dir,_fname,parent._xui.getDefaultFolder(),"ArchiverEv");
// result[0] tells whether the unzip finished without error, and result[1] gives the file count.
Common.WaitFor("archiverev_unzipdone", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 14;
_completedwithouterror = (Boolean) result[0];
_nboffiles = (Integer) result[1];
Common.LogImpl("13538967",BA.ObjectToString(_completedwithouterror),0);
if (true) break;

case 14:
this.state = 17;
if (_completedwithouterror) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
// Every row with a positive Id is marked as present at this quality; after a failed unzip the rows
// stay as they were.
parent._sql1.ExecNonQuery("update sora set Lenth='1',Quality='High' where Id > 0 ");
Common.MsgboxAsync(BA.ObjectToCharSequence("تمت استيراد المصحف  بنجاح"),BA.ObjectToCharSequence("تنيبه"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 17;
_resultmsgbox = (Integer) result[0];
// The page closes only after the user dismisses the success box.
b4xpages._closepage(ba,parent);
if (true) break;

case 17:
// a matching archive ends the search
this.state = 19;
if (true) break;

case 18:
this.state = 29;
if (true) break;

case 19:
this.state = 22;
// After the loop, _n holds the matching name or the last name listed; with an empty folder it
// keeps its initial empty string, so the not-found notice shows in both non-matching cases.
if (_n.equals(_fname) == false) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("لم يتم تنزيل المصحف بالجودة العالية بعد قم بالتنزيل أولا"),BA.ObjectToCharSequence("تنيبه"));
if (true) break;

case 22:
this.state = 25;
if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
// Logs the exception that the outer catch stored with setLastException.
Common.LogImpl("13538986",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 25:
this.state = -1;
this.catchState = 0;
Common.ProgressDialogHide();
if (true) break;
}
} 
       catch (Exception e) {
			// A catchState of 0 means the code is outside the guarded region, so the error
			// propagates to the caller of resume.
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e);}
        }
    }
}
public void  _emportlow_button_click() throws Exception{
ResumableSub_EmportLow_Button_Click rsub = new ResumableSub_EmportLow_Button_Click(this);
rsub.resume(ba, null);
}
// Imports the low quality archive from the Download folder; each case is one step of the resumable sub.
public static class ResumableSub_EmportLow_Button_Click extends BA.ResumableSub {
public ResumableSub_EmportLow_Button_Click(m_download parent) {
this.parent = parent;
}
m_download parent;
String _fname = "";
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;
String _dir = "";
BA.IterableList group13;
int index13;
int groupLen13;
String _n = "";
boolean _completedwithouterror = false;
int _nboffiles = 0;
int _resultmsgbox = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Only this file name, the quality value written at state 16 and the not-found message differ from
// the high quality sub.
_fname = "ShamsanAlriymi_Low.zip";
_rp = new RuntimePermissions();
_rp.CheckAndRequest(ba,"android.permission.WRITE_EXTERNAL_STORAGE");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 26;
return;
case 26:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 1:
this.state = 4;
if (!_result) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("عليك السماح للتطيبق بالوصول الى مجلد التنزيلات لاستيراد المصحف"),BA.ObjectToCharSequence("تنيبه"));
return;

case 4:
this.state = 5;
Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("جاري استيراد المصحف"),false);
Common.Sleep(ba,this,100);
this.state = 27;
return;
case 27:
this.state = 5;
if (true) break;

case 5:
this.state = 25;
this.catchState = 24;
this.state = 7;
if (true) break;

case 7:
this.state = 8;
this.catchState = 24;
_dir = File.Combine(File.getDirRootExternal(),"Download");
if (true) break;

case 8:
this.state = 19;
group13 = File.ListFiles(_dir);
index13 = 0;
groupLen13 = group13.getSize();
this.state = 28;
if (true) break;

case 28:
this.state = 19;
if (index13 < groupLen13) {
this.state = 10;
}if (true) break;

case 29:
this.state = 28;
index13++;
if (true) break;

case 10:
this.state = 11;
_n = BA.ObjectToString(group13.Get(index13));
if (true) break;

case 11:
this.state = 18;
if (_n.equals(_fname)) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
Common.LogImpl("13473438",_n,0);
checkZipEntries(_dir,_fname,parent._xui.getDefaultFolder());
parent._archiver1.AsyncUnZip(ba,_dir,_fname,parent._xui.getDefaultFolder(),"ArchiverEv");
Common.WaitFor("archiverev_unzipdone", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 14;
_completedwithouterror = (Boolean) result[0];
_nboffiles = (Integer) result[1];
Common.LogImpl("13473443",BA.ObjectToString(_completedwithouterror),0);
if (true) break;

case 14:
this.state = 17;
if (_completedwithouterror) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
// Same update as the high quality path, but with Quality set to Low.
parent._sql1.ExecNonQuery("update sora set Lenth='1',Quality='Low' where Id > 0 ");
Common.MsgboxAsync(BA.ObjectToCharSequence("تمت استيراد المصحف  بنجاح"),BA.ObjectToCharSequence("تنيبه"),ba);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 31;
return;
case 31:
this.state = 17;
_resultmsgbox = (Integer) result[0];
b4xpages._closepage(ba,parent);
if (true) break;

case 17:
// a matching archive ends the search
this.state = 19;
if (true) break;

case 18:
this.state = 29;
if (true) break;

case 19:
this.state = 22;
if (_n.equals(_fname) == false) { 
this.state = 21;
}if (true) break;

case 21:
this.state = 22;
parent._xui.MsgboxAsync(ba,BA.ObjectToCharSequence("لم يتم تنزيل المصحف بالجودة المنخفضة بعد قم بالتنزيل أولا"),BA.ObjectToCharSequence("تنيبه"));
if (true) break;

case 22:
this.state = 25;
if (true) break;

case 24:
this.state = 25;
this.catchState = 0;
Common.LogImpl("13473463",BA.ObjectToString(Common.LastException(ba)),0);
if (true) break;

case 25:
this.state = -1;
this.catchState = 0;
Common.ProgressDialogHide();
if (true) break;
}
} 
       catch (Exception e) {
			if (this.catchState == 0) {
				throw e;
			}
			this.state = this.catchState;
			ba.setLastException(e);}
        }
    }
}
/**
 * Event target for the ArchiverEv prefix given to AsyncUnZip; the body is empty because the
 * waiting sub reads the values.
 */
public void  _archiverev_unzipdone(boolean _completedwithouterror,int _nboffiles) throws Exception{
}
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
public String  _high_button_click() throws Exception{
// Opens the browser on the remote high quality archive; once it is saved in Download, the high
// import button can find it by its exact name.
Common.StartActivity(ba,(Object)(new Phone.PhoneIntents().OpenBrowser("https://files.example/MyApp/Quran/ShamsanAlriymi/ShamsanAlriymi_High.zip")));
return "";
}
/**
 * Must be called before the page is used; it returns the instance itself.
 */
public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
}
public String  _low_button_click() throws Exception{
Common.StartActivity(ba,(Object)(new Phone.PhoneIntents().OpenBrowser("https://files.example/MyApp/Quran/ShamsanAlriymi/ShamsanAlriymi_Low.zip")));
return "";
}
/**
 * Empty target of msgbox_result; the waiting sub reads the button code from result[0].
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
