/*
 * Drives an About page: once the page is created it loads a layout, styles its views with one font
 * and two colors, shows the app version, and then answers button taps by launching intents for
 * email, chat links, store pages, text sharing and sharing the installed APK through a file
 * provider. The update check is a resumable state machine that downloads a remote text file
 * holding a version code, compares it with the installed version code, and either offers the store
 * page or reports the outcome. _checkupdate is reset to 0 whenever the page appears and decides
 * whether that check shows its progress dialog and toasts.
 */
package com.lanravo.quran_shamsan;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class m_about extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so the table of sub methods is loaded by the first instance and reused by every
	 * later one.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public String _colorprimary = "";
	public String _colorsecondry = "";
	public String _fontname_droidsansarabic = "";
	public fileprovider _provider = null;
	public String _url = "";
	/**
	 * Read by the update check: while it is 0 the check shows its progress dialog and its "up to
	 * date" and connection toasts, otherwise they are skipped.
	 */
	public int _checkupdate = 0;
	public B4XViewWrapper _lcontinue_us = null;
	public B4XViewWrapper _lvar = null;
	public B4XViewWrapper _lname_var = null;
	public B4XViewWrapper _bwatsapp = null;
	public B4XViewWrapper _bgmaile = null;
	public B4XViewWrapper _btelegram = null;
	public B4XViewWrapper _button_aboutapp = null;
	public B4XViewWrapper _button_mypro = null;
	public B4XViewWrapper _button_shear = null;
	public B4XViewWrapper _labelname = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public callsuball _callsuball = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

/**
 * Creates the BA only on the first call, so a repeated _initialize keeps the same event context;
 * class globals are then rebuilt by reflection in shell mode or raised as an event otherwise.
 */
private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.m_about");
if (htSubs == null) {
ba.loadHtSubs(getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
getClass().getMethod("_class_globals", m_about.class).invoke(this, new Object[]{null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
	public String  _b4xpage_appear() throws Exception{
_checkupdate = (int) (0);
return "";
}
/**
 * The layout must be loaded before _tools runs, because _tools styles views that the layout fills
 * in; the provider is initialized here so its shared folder is ready before the APK share button
 * is used.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
b4xpages._settitle(ba,this,"عن التطبيق");
_root = _root1;
_root.LoadLayout("lu_about",ba);
_tools();
_lvar.setText(BA.ObjectToCharSequence(__c.Application.getVersionName()));
_provider._initialize(ba);
return "";
}
/**
 * Opens the mail app with one fixed recipient and an empty subject and body.
 */
public String  _bgmaile_click() throws Exception{
Phone.Email _em = null;
_em = new Phone.Email();
_em.To.Add("contact@developer.example");
_em.Subject = "";
_em.Body = "";
__c.StartActivity(ba,(Object)(_em.GetIntent()));
return "";
}
public String  _btelegram_click() throws Exception{
IntentWrapper _i = null;
_url = "https://telegram.me/developer_example";
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_url);
__c.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
/**
 * Copies the installed APK into the provider's shared folder under the app label plus ".apk" and
 * sends a content URI for that copy instead of a raw file path.
 */
public String  _button__shearapk_click() throws Exception{
JavaObject _packagemanager = null;
JavaObject _appinfo = null;
IntentWrapper _i = null;
String _apkpath = "";
String[] _ps = null;
String _file = "";
String _apkname = "";
_packagemanager = new JavaObject();
_packagemanager.InitializeContext(ba);
// The context object is replaced by its PackageManager
_packagemanager = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _packagemanager.RunMethod("getPackageManager",(Object[])(__c.Null)));
_appinfo = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _packagemanager.RunMethod("getApplicationInfo",new Object[]{(Object)(__c.Application.getPackageName()),(Object)(0)}));
_apkpath = BA.ObjectToString(_appinfo.GetField("sourceDir"));
// Splits sourceDir on "/", e.g. "/data/app/x/base.apk" gives segments ending in "base.apk".
_ps = __c.Regex.Split("/",_apkpath);
// Keep the last path segment: the installed APK file name
for (String _p : _ps) {
_file = _p;
}
_apkname = __c.Application.getLabelName()+".apk";
// Splitting the full path on the file name leaves the directory as element 0, e.g.
// "/data/app/x/base.apk" split on "base.apk" gives "/data/app/x/", the source folder for the copy.
_ps = __c.Regex.Split(_file,_apkpath);
__c.File.Copy(_ps[(int) (0)],_file,_provider._sharedfolder,_apkname);
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_SEND,"شارك حزمة التطبيق");
_i.SetType("text/plain");
_i.PutExtra("android.intent.extra.STREAM",_provider._getfileuri(_apkname));
// lets the receiving app read the content URI from the provider
_i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
__c.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
public String  _button_aboutapp_click() throws Exception{
String _aboutapp = "";
String _str = "";
// Reads the reciter's description from an assets file and appends it after the version line; the
// dialog is async, so the handler returns at once.
_aboutapp = __c.File.ReadString(__c.File.getDirAssets(),"vlc.txt");
_str = "  المصحف المرتل للشيخ فلان الفلاني حفظه الله تعالى\n\t    الإصدار : ( "+__c.SmartStringFormatter("",__c.Application.getVersionName()+" )\n\n التعريف بالقارئ الشيخ :-  \n"+_aboutapp)+"  ";
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence(_str),BA.ObjectToCharSequence("عن التطبيق"));
return "";
}
public String  _button_mypro_click() throws Exception{
Phone.PhoneIntents _intent = null;
_intent = new Phone.PhoneIntents();
_url = "https://play.google.com/store/apps/dev?id=DEVELOPER_ID";
__c.StartActivity(ba,(Object)(_intent.OpenBrowser(_url)));
return "";
}
/**
 * Shares a text with the app label, version and a store link built from the package name, shown
 * through a chooser.
 */
public String  _button_shear_click() throws Exception{
IntentWrapper _i = null;
String _str = "";
_i = new IntentWrapper();
_url = "https://play.google.com/store/apps/details?id="+__c.Application.getPackageName();
_i.Initialize(_i.ACTION_SEND,"");
_str = " تطبيق  "+__c.Application.getLabelName()+"  "+__c.Application.getVersionName()+"\nاخترته لك يمكنك تحميله من متجر قوقل بالضغط على الرابط في الأسفل\n"+_url;
_i.PutExtra("android.intent.extra.TEXT",(Object)(_str));
_i.SetType("text/plain");
_i.WrapAsIntentChooser("مشاركة التطبيق مع");
__c.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
/**
 * Starts the update state machine at state 0; this handler returns as soon as the first Wait For
 * suspends it.
 */
public void  _button_update_click() throws Exception{
ResumableSub_Button_Update_Click rsub = new ResumableSub_Button_Update_Click(this);
rsub.resume(ba, null);
}
/**
 * Each case sets the next state before breaking, so the while loop runs straight through; a Wait
 * For sets state to 29 or 30 and returns, and resume is called again later with the event
 * arguments in result.
 */
public static class ResumableSub_Button_Update_Click extends BA.ResumableSub {
public ResumableSub_Button_Update_Click(m_about parent) {
this.parent = parent;
}
m_about parent;
String _message = "";
String _title = "";
String _good = "";
httpjob _jupdateapp = null;
String _nameapp = "";
String _bad = "";
httpjob _job1 = null;
File.OutputStreamWrapper _out = null;
String _myreadtext = "";
String _cancel = "";
int _result = 0;
Phone.PhoneIntents _intent = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_message = "يوجد تحديث للتطبيق على المتجر  هل تريد تثبيته ؟";
_title = "تحديث التطبيق";
_good = " تحديث ";
_jupdateapp = new httpjob();
// The remote file name is the package name plus "_Android.txt", e.g. "com.a.b_Android.txt"; the
// 10000 ms timeout is set on the request after the download is queued.
_nameapp = Common.Application.getPackageName()+"_Android.txt";
_jupdateapp._initialize(ba,"JUpdateApp",parent);
_jupdateapp._download("http://www.developer.example/MyApp/AllAppUpdate/"+_nameapp);
_jupdateapp._getrequest().setTimeout((int) (10000));
_bad = "ذكرني لاحقا";
if (true) break;

case 1:
this.state = 4;
// Goes to state 3 to show the non-cancelable progress dialog only when _checkupdate is 0;
// otherwise it goes straight to the wait.
if (parent._checkupdate==0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
Common.ProgressDialogShow2(ba,BA.ObjectToCharSequence("جاري البحث عن تحديث للتطبيق"),Common.False);
 if (true) break;

case 4:
this.state = 5;
Common.WaitFor("jobdone", ba, this, (Object)(_jupdateapp));
this.state = 29;
return;
case 29:
this.state = 5;
// result[0] is the httpjob passed to _jobdone, the same job as _jupdateapp.
_job1 = (httpjob) result[0];
if (true) break;

case 5:
this.state = 28;
if (_jupdateapp._success) { 
this.state = 7;
}else {
this.state = 23;
}if (true) break;

case 7:
this.state = 8;
Common.ProgressDialogHide();
_out = new File.OutputStreamWrapper();
// The body is saved under the remote name plus another ".txt", e.g. "com.a.b_Android.txt.txt", and
// then read back as a string.
_out = Common.File.OpenOutput(Common.File.getDirInternal(),_nameapp+".txt",Common.False);
Common.File.Copy2(_job1._getinputstream().getObject(),_out.getObject());
_out.Close();
_myreadtext = "";
_cancel = " الغاء ";
_myreadtext = Common.File.ReadString(Common.File.getDirInternal(),_nameapp+".txt");
if (true) break;

case 8:
this.state = 21;
// The text must parse as a number: if the file holds "12" and the installed version code is 10,
// then 12 > 10 leads to the three-button prompt, while a value of 10 or less leads to the
// up-to-date branch.
if (Double.parseDouble(_myreadtext)>Common.Application.getVersionCode()) { 
this.state = 10;
}else {
this.state = 16;
}if (true) break;

case 10:
this.state = 11;
Common.Msgbox2Async(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),_good,_cancel,_bad,Common.Application.getIcon(),ba,Common.False);
Common.WaitFor("msgbox_result", ba, this, null);
this.state = 30;
return;
case 30:
this.state = 11;
// result[0] is the button code from _msgbox_result; only POSITIVE opens the store page, and cancel
// or "remind later" just fall through.
_result = (Integer) result[0];
if (true) break;

case 11:
this.state = 14;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_intent = new Phone.PhoneIntents();
Common.StartActivity(ba,(Object)(_intent.OpenBrowser("https://play.google.com/store/apps/details?id="+Common.Application.getPackageName())));
 if (true) break;

case 14:
this.state = 21;
 if (true) break;

case 16:
this.state = 17;
 if (true) break;

case 17:
this.state = 20;
if (parent._checkupdate==0) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
Common.ToastMessageShow(BA.ObjectToCharSequence("الاصدار المثبت لديك هو أحدث اصدار للتطبيق"),Common.True);
 if (true) break;

case 20:
this.state = 21;
 if (true) break;

case 21:
this.state = 28;
 if (true) break;

// The download failed; the connection toast is shown only when _checkupdate is 0.
case 23:
this.state = 24;
 if (true) break;

case 24:
this.state = 27;
if (parent._checkupdate==0) { 
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
Common.ToastMessageShow(BA.ObjectToCharSequence("تأكد من اتصالك بالانترنت"),Common.True);
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
// Success, up-to-date and failure paths all end here, releasing the job and hiding the dialog even
// if it was never shown.
this.state = -1;
_jupdateapp._release();
Common.ProgressDialogHide();
if (true) break;
            }
        }
    }
}
public String  _button_website_click() throws Exception{
Phone.PhoneIntents _intent = null;
_url = "https://developer.example";
_intent = new Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_intent.OpenBrowser(_url)));
return "";
}
public String  _bwatsapp_click() throws Exception{
IntentWrapper _i = null;
// Builds a chat link with a fixed phone number and empty message text.
_url = "https://api.whatsapp.com/send?phone="+__c.SmartStringFormatter("","+10000000000")+"&text="+__c.SmartStringFormatter("","");
_i = new IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,_url);
__c.StartActivity(ba,(Object)(_i.getObject()));
return "";
}
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
// Colors are kept as numeric strings and turned back into ints with Double.parseDouble in _tools.
_colorprimary = BA.NumberToString(-8650539);
_colorsecondry = BA.NumberToString(-8650539);
_fontname_droidsansarabic = "droid-sans.ttf";
_provider = new fileprovider();
_url = "";
_checkupdate = 0;
_lcontinue_us = new B4XViewWrapper();
_lvar = new B4XViewWrapper();
_lname_var = new B4XViewWrapper();
_bwatsapp = new B4XViewWrapper();
_bgmaile = new B4XViewWrapper();
_btelegram = new B4XViewWrapper();
_button_aboutapp = new B4XViewWrapper();
_button_mypro = new B4XViewWrapper();
_button_shear = new B4XViewWrapper();
_labelname = new B4XViewWrapper();
return "";
}
/**
 * Loads the typeface from assets on every call and sizes the font by _sizefont.
 */
public B4XViewWrapper.B4XFont  _createb4xfont(String _fontname,float _sizefont,float _sizefont2) throws Exception{
return _xui.CreateFont(__c.Typeface.LoadFromAssets(_fontname),_sizefont);
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
// Wait For targets; the results are handled in ResumableSub_Button_Update_Click
public void  _jobdone(httpjob _j) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the called sub; only B4XPAGE_CREATED is dispatched directly, and any other
// name returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Applies the shared font file at sizes 20 to 30 and the two stored colors to labels and buttons;
 * it must run after LoadLayout so the wrappers refer to real views.
 */
public String  _tools() throws Exception{
_lcontinue_us.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (20),(float) (20)));
_lcontinue_us.SetColorAndBorder((int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (1)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_lcontinue_us.setTextColor(__c.Colors.White);
_labelname.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (30),(float) (30)));
_labelname.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int) (3)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_labelname.setTextColor((int) (Double.parseDouble(_colorprimary)));
_lvar.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (30),(float) (30)));
_lvar.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int) (1)),__c.Colors.Transparent,__c.DipToCurrent((int) (20)));
_lvar.setTextColor((int) (Double.parseDouble(_colorprimary)));
_bwatsapp.setTextColor((int) (Double.parseDouble(_colorprimary)));
_bgmaile.setTextColor((int) (Double.parseDouble(_colorprimary)));
_btelegram.setTextColor((int) (Double.parseDouble(_colorprimary)));
_lname_var.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (22),(float) (22)));
_lname_var.SetColorAndBorder((int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (1)),(int) (Double.parseDouble(_colorsecondry)),__c.DipToCurrent((int) (0)));
_lname_var.setTextColor(__c.Colors.White);
_button_aboutapp.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (20),(float) (20)));
_button_aboutapp.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int) (1)),(int) (Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (10)));
_button_aboutapp.setTextColor((int) (Double.parseDouble(_colorsecondry)));
_button_shear.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (20),(float) (20)));
_button_shear.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int) (1)),(int) (Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (10)));
_button_shear.setTextColor((int) (Double.parseDouble(_colorsecondry)));
_button_mypro.setFont(_createb4xfont(_fontname_droidsansarabic,(float) (20),(float) (20)));
_button_mypro.SetColorAndBorder(__c.Colors.Transparent,__c.DipToCurrent((int) (1)),(int) (Double.parseDouble(_colorprimary)),__c.DipToCurrent((int) (10)));
_button_mypro.setTextColor((int) (Double.parseDouble(_colorsecondry)));
return "";
}
}
