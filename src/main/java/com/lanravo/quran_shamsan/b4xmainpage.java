/*
 * Runs the main page of a sura audio player. It shows a list of 114 items whose values are
 * zero-padded mp3 file names. It offers play and pause, seeking, next and previous, repeat and
 * continuous-play toggles, downloading of missing files and sharing of downloaded ones. Longer
 * flows are ResumableSub state machines that suspend at Sleep, WaitFor or dialog calls and resume
 * later on the same object. A tap stores _indexclv1 and _valueclv1, and _bplay_click then reads
 * the sora row with Id index+1: a Lenth of "0" leads to the quality dialogs and _dload, and any
 * other value plays the file. The visibility of _download_label is the shared "download running"
 * flag.
 */
package com.lanravo.quran_shamsan;

import android.content.Intent;
import android.graphics.Typeface;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Instances are set up through _initialize, which runs _class_globals to create every wrapper
 * field. The page's Created event then loads layouts into those fields.
 */
public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Polls a download tracker every 100 ms and writes progress in megabytes into _download_label
	 * until the tracker reports Completed. It hands nothing back to its caller.
	 */
	public static class ResumableSub_Track extends BA.ResumableSub {
		public ResumableSub_Track(b4xmainpage parent,rangedownloader._rangedownloadtracker tracker) {
			this.parent = parent;
			this.tracker = tracker;
		}
		b4xmainpage parent;
		rangedownloader._rangedownloadtracker tracker;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
					return;

					case 0:
						this.state = 1;
						break;

					case 1:
						// keep refreshing the progress label until the download is completed
						this.state = 4;
						if (!tracker.Completed) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 1;
						// The assignment after Sleep wins, so each wake-up lands in case 5, which
						// updates the label and then goes back to the Completed check in case 1.
						parent.__c.Sleep(ba,this,100);
						this.state = 5;
						return;

					case 4:
						this.state = -1;
						break;

					case 5:
						this.state = 1;
						// Bytes are divided by 1024 twice. For example, CurrentLength 3670016 and
						// TotalLength 10485760 give about 3.5MB / 10MB.
						parent._download_label.setText(BA.ObjectToCharSequence(parent.__c.SmartStringFormatter("1.2",(Object)(tracker.CurrentLength/(double)1024/(double)1024))+"MB"+" / "+parent.__c.SmartStringFormatter("1.2",(Object)(tracker.TotalLength/(double)1024/(double)1024))+"MB"));
						break;
				}
			}
		}
	}

	/**
	 * Shows guidance overlays one after another over the repeat, continuous-play, next and
	 * previous buttons and the first list item. It then asks whether to show them again next time,
	 * and completes with true whether the hints ran or were skipped.
	 */
	public static class ResumableSub_ShowHint extends BA.ResumableSub {
		public ResumableSub_ShowHint(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		String _markerfile = "";
		boolean _b = false;
		B4XViewWrapper _pnl = null;
		B4XViewWrapper _lbl = null;
		String _message = "";
		String _title = "";
		String _good = "";
		String _bad = "";
		int _result = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this,null);
						return;

					case 0:
						this.state = 1;
						// marker file: once copied, the hints are not shown again
						_markerfile = "00.txt";
						break;

					case 1:
						this.state = 12;
						// The marker exists in the default folder only after a positive answer has
						// copied it there from the assets, so its presence skips every hint.
						if (!parent.__c.File.Exists(parent._xui.getDefaultFolder(),_markerfile)) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						// The colours are set once before the first show and apply to every later
						// hint on the same overlay object.
						parent._hints._outlinecolor = 0x667C00D5;
						parent._hints._captioncolor = parent.__c.Colors.White;
						parent._hints._textcolor = 0xFF7C00D5;
						// Each show is awaited through its complete event. The Boolean it returns
						// is stored in _b when the chain resumes in cases 13 to 17.
						parent.__c.WaitFor("complete", ba, this, parent._hints._show(parent._bdublicat,"\u062a\u0643\u0631\u0627\u0631 \u0627\u0644\u0633\u0648\u0631\u0629"));
						this.state = 13;
						return;

					case 4:
						this.state = 7;
						// _pnl was loaded in case 16 with the first list panel. The long-press
						// hint is shown only when that panel's first child is a TextView.
						if (_pnl.GetView(0).getObjectOrNull() instanceof TextView) {
							this.state = 6;
						}
						break;

					case 6:
						this.state = 7;
						_lbl = new B4XViewWrapper();
						_lbl = _pnl.GetView(0);
						parent.__c.WaitFor("complete", ba, this, parent._hints._show(_lbl,"\u0644\u0645\u0634\u0627\u0631\u0643\u0629 \u0627\u0644\u0633\u0648\u0631\u0629 \u0643\u0645\u0642\u0637\u0639 \u0635\u0648\u062a\u064a \u0627\u0636\u063a\u0637 \u0636\u063a\u0637\u0629 \u0637\u0648\u064a\u0644\u0629 \u0639\u0644\u0649 \u0627\u0644\u0633\u0648\u0631\u0629"));
						this.state = 17;
						return;

					case 7:
						this.state = 8;
						_message = "\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0638\u0647\u0627\u0631 \u0647\u0630\u0647 \u0627\u0644\u062a\u0644\u0645\u064a\u062d\u0627\u062a \u0639\u0646\u062f \u062a\u0634\u063a\u064a\u0644 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u0641\u064a \u0627\u0644\u0645\u0631\u0629 \u0627\u0644\u0642\u0627\u062f\u0645\u0629 \u061f";
						_title = "\u0627\u0638\u0647\u0627\u0631 \u0627\u0644\u062a\u0644\u0645\u064a\u062d\u0627\u062a";
						_good = "\u0639\u062f\u0645 \u0627\u0638\u0647\u0627\u0631";
						_bad = "\u0627\u0638\u0647\u0627\u0631";
						_result = 0;
						// The empty cancel text leaves the dialog with two buttons, and false
						// makes it non-cancelable, so one of the buttons decides _result.
						parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),_good,"",_bad,parent.__c.Application.getIcon(),ba,false);
						parent.__c.WaitFor("msgbox_result", ba, this, null);
						this.state = 18;
						return;

					case 8:
						this.state = 11;
						// Only a positive answer writes the marker. Any other answer leaves the
						// hints on for the next start.
						if (_result==DialogResponse.POSITIVE) {
							this.state = 10;
						}
						break;

					case 10:
						this.state = 11;
						parent.__c.File.Copy(parent.__c.File.getDirAssets(),_markerfile,parent._xui.getDefaultFolder(),_markerfile);
						break;

					case 11:
						this.state = 12;
						break;

					case 12:
						this.state = -1;
						parent.__c.ReturnFromResumableSub(this,true);
						return;

					// The chain runs through cases 13, 14, 15 and 16 in order: continuous-play,
					// next and previous buttons, then it loads the first list panel for the
					// TextView check in case 4.
					case 13:
						this.state = 4;
						_b = (Boolean) result[0];
						parent.__c.WaitFor("complete", ba, this, parent._hints._show(parent._bplaycontenu,"\u062a\u0634\u063a\u064a\u0644 \u0645\u062a\u0648\u0627\u0635\u0644 \u0644\u0644\u0645\u0635\u062d\u0641"));
						this.state = 14;
						return;

					case 14:
						this.state = 4;
						_b = (Boolean) result[0];
						parent.__c.WaitFor("complete", ba, this, parent._hints._show(parent._bnext,"\u0627\u0644\u0633\u0648\u0631\u0629 \u0627\u0644\u062a\u0627\u0644\u064a\u0629"));
						this.state = 15;
						return;

					case 15:
						this.state = 4;
						_b = (Boolean) result[0];
						parent.__c.WaitFor("complete", ba, this, parent._hints._show(parent._bpre,"\u0627\u0644\u0633\u0648\u0631\u0629 \u0627\u0644\u0633\u0627\u0628\u0642\u0629"));
						this.state = 16;
						return;

					case 16:
						this.state = 4;
						_b = (Boolean) result[0];
						_pnl = new B4XViewWrapper();
						_pnl = parent._clv1._getpanel(0);
						break;

					case 17:
						this.state = 7;
						_b = (Boolean) result[0];
						break;

					case 18:
						this.state = 8;
						_result = (Integer) result[0];
						break;
				}
			}
		}
	}

	/**
	 * Downloads the file named by _valueclv1load into the default folder, under the _quality path
	 * segment. On success it marks the row as downloaded and starts playback; on failure it
	 * reports the error.
	 */
	public static class ResumableSub_DLoad extends BA.ResumableSub {
		public ResumableSub_DLoad(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		boolean _success;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
					return;

					case 0:
						this.state = 1;
						// Each download gets a new tracker, which is also kept in _tracker so the
						// close request can set its Cancel flag.
						parent._downloader._initialize(ba);
						parent._tracker = parent._downloader._createtracker();
						parent._track(parent._tracker);
						// Showing the label marks a download as running. While it is visible, the
						// play flow refuses to start another download and the close request offers
						// to cancel this one.
						parent._download_label.setVisible(parent.__c.True);
						// The URL is a fixed base, then the quality, then the file name. For
						// example, quality Low and file 002.mp3 end it with Low/002.mp3.
						parent._server = "https://files.example/MyApp/Quran/Reciter/"+parent._quality+"/"+parent._valueclv1load;
						// The download writes to the same default-folder file name that the media
						// player later loads.
						parent.__c.WaitFor("complete", ba, this, (Object)(parent._downloader._download(parent._xui.getDefaultFolder(),parent._valueclv1load,parent._server,parent._tracker)));
						this.state = 7;
						return;

					case 7:
						this.state = 1;
						_success = (Boolean) result[0];
						parent.__c.LogImpl("11507337","Complete, success = "+BA.ObjectToString(_success),0);
						break;

					case 1:
						this.state = 6;
						// Case 0 always passes through case 7, which sets _success before this
						// check runs.
						if (_success) {
							this.state = 3;
						}
						else {
							this.state = 5;
						}
						break;

					case 3:
						this.state = 6;
						parent._download_label.setVisible(parent.__c.False);
						// mark the sura as downloaded, then play it
						parent._sql1.ExecNonQuery("UPDATE sora set Lenth='1' where Id ="+BA.NumberToString((parent._indexclv1load+1)));
						// _bplay_click reads _valueclv1 and _indexclv1, which a tap during the
						// download may have changed, so they take back the downloaded sura.
						parent._indexclv1 = parent._indexclv1load;
						parent._valueclv1 = parent._valueclv1load;
						// Entering the play flow again now finds Lenth '1' for this row and
						// reaches the playback branch.
						parent._bplay_click();
						break;

					case 5:
						this.state = 6;
						// This hides the progress dialog that the close request shows while it
						// cancels a download.
						parent.__c.ProgressDialogHide();
						parent._download_label.setVisible(parent.__c.False);
						// The row keeps Lenth 0 and its stored Quality, so the next tap on it
						// offers to continue the download.
						parent.__c.ToastMessageShow(BA.ObjectToCharSequence("\u0644\u0645 \u062a\u062a\u0645 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u0646\u0632\u064a\u0644 \u062d\u0627\u0648\u0644 \u0645\u0631\u0629 \u0627\u062e\u0631\u0649"),parent.__c.True);
						break;

					case 6:
						this.state = -1;
						break;
				}
			}
		}
	}

	/**
	 * Handles a play press for the selected item. It highlights the item and plays, pauses or
	 * resumes the file. If the file has not been downloaded, it asks for a quality and starts
	 * _dload.
	 */
	public static class ResumableSub_BPlay_Click extends BA.ResumableSub {
		public ResumableSub_BPlay_Click(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		int limit55;
		int step55;
		B4XViewWrapper _pnl;
		String _lengh;
		String _qualitysql;
		String _qualitysqltext;
		String _message;
		String _title;
		String _good;
		String _bad;
		String _cancel;
		int _result;
		int _i;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
					return;

					case 0:
						this.state = 1;
						break;

					case 1:
						this.state = 4;
						// An empty value means nothing has been selected yet, so there is nothing
						// to play.
						if (parent._valueclv1.equals("")) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						return;

					case 4:
						this.state = 5;
						parent.__c.LogImpl("11441797",parent._valueclv1,0);
						_pnl = new B4XViewWrapper();
						// The selected panel supplies the item text for the download dialog title
						// and the name label.
						_pnl = parent._clv1._getpanel(parent._indexclv1);
						break;

					case 5:
						this.state = 8;
						// Only one download runs at a time. A press during a download shows a
						// toast and ends here.
						if (parent._download_label.getVisible()) {
							this.state = 7;
						}
						break;

					case 7:
						this.state = 8;
						parent.__c.ToastMessageShow(BA.ObjectToCharSequence("\u0647\u0646\u0627\u0643 \u0639\u0645\u0644\u064a\u0629 \u062a\u0646\u0632\u064a\u0644 \u062a\u062c\u0631\u064a \u0627\u0644\u0627\u0646"),parent.__c.True);
						return;

					case 8:
						this.state = 9;
						// List indices start at 0 and table Ids at 1, so item 0 reads row 1. The
						// Id is concatenated into the SQL text.
						parent._rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), parent._sql1.ExecQuery("SELECT * FROM sora where id ="+BA.NumberToString((parent._indexclv1+1))));
						_lengh = "";
						_qualitysql = "";
						break;

					case 9:
						this.state = 12;
						// If no row matches, both strings stay empty. An empty Lenth is not "0",
						// so the flow goes straight to playback.
						if (parent._rs.NextRow()) {
							this.state = 11;
						}
						break;

					case 11:
						this.state = 9;
						_lengh = parent._rs.GetString("Lenth");
						_qualitysql = parent._rs.GetString("Quality");
						break;

					case 12:
						this.state = 13;
						parent._rs.Close();
						parent.__c.LogImpl("11441820","Lengh  "+_lengh,0);
						parent.__c.LogImpl("11441821","QualitySql   "+_qualitysql,0);
						_qualitysqltext = "";
						break;

					case 13:
						this.state = 18;
						// Only "High" and "Low" get display text. A Quality of "0" leaves it
						// empty, and the continue prompt that uses it is skipped in that case.
						if (_qualitysql.equals("High")) {
							this.state = 15;
						}else if(_qualitysql.equals("Low")) {
							this.state = 17;
						}
						break;

					case 15:
						this.state = 18;
						_qualitysqltext = "\u0639\u0627\u0644\u064a\u0629";
						break;

					case 17:
						this.state = 18;
						_qualitysqltext = "\u0645\u0646\u062e\u0641\u0636\u0629";
						break;

					case 18:
						// "0" means the sura has not been downloaded completely yet
						this.state = 46;
						if (_lengh.equals("0")) {
							this.state = 20;
						}
						break;

					case 20:
						this.state = 21;
						break;

					case 21:
						// a quality is already recorded: a previous download was started
						this.state = 38;
						if (!_qualitysql.equals("0")) {
							this.state = 23;
						}
						break;

					case 23:
						this.state = 24;
						_message = "\u062a\u0645 \u0627\u0644\u0628\u062f\u0621 \u0628\u062a\u0646\u0632\u064a\u0644 \u0647\u0630\u0647 \u0627\u0644\u0633\u0648\u0631\u0629 \u0645\u0646 \u0642\u0628\u0644 \u0628\u062c\u0648\u062f\u0629 "+_qualitysqltext+" \u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0644\u0627\u0633\u062a\u0645\u0631\u0627\u0631 \u0628\u0627\u0644\u062a\u0646\u0632\u064a\u0644 \u061f";
						_title = "\u062e\u064a\u0627\u0631\u0627\u062a \u0627\u0644\u062a\u0646\u0632\u064a\u0644";
						_good = "\u0627\u0644\u0627\u0633\u062a\u0645\u0631\u0627\u0631 \u0641\u064a \u0627\u0644\u062a\u0646\u0632\u064a\u0644";
						_bad = "\u062a\u0646\u0632\u064a\u0644 \u0628\u062c\u0648\u062f\u0629 \u0627\u062e\u0631\u0649";
						_cancel = "\u0627\u0644\u063a\u0627\u0621";
						_result = 0;
						// The positive button continues with the stored quality. The negative
						// button discards the partial file and goes on to the quality prompt.
						// Cancel ends the flow.
						parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),_good,_cancel,_bad,parent.__c.Application.getIcon(),ba,false);
						parent.__c.WaitFor("msgbox_result", ba, this, null);
						this.state = 59;
						return;

					case 59:
						this.state = 24;
						_result = (Integer) result[0];
						break;

					case 24:
						this.state = 27;
						if (_result==DialogResponse.POSITIVE) {
							this.state = 26;
						}
						break;

					case 26:
						this.state = 27;
						parent._quality = _qualitysql;
						parent._indexclv1load = parent._indexclv1;
						parent._valueclv1load = parent._valueclv1;
						// The stored Quality already matches, so no UPDATE is issued before
						// downloading again.
						parent._dload();
						return;

					case 27:
						this.state = 34;
						if (_result==DialogResponse.NEGATIVE) {
							this.state = 29;
						}
						break;

					case 29:
						this.state = 30;
						parent._indexclv1load = parent._indexclv1;
						parent._valueclv1load = parent._valueclv1;
						break;

					case 30:
						this.state = 33;
						// Deleting the partial file means no bytes of the earlier quality remain
						// in the default folder before the new choice.
						if (parent.__c.File.Exists(parent._xui.getDefaultFolder(),parent._valueclv1load)) {
							this.state = 32;
						}
						break;

					case 32:
						this.state = 33;
						parent.__c.File.Delete(parent._xui.getDefaultFolder(),parent._valueclv1load);
						break;

					case 33:
						this.state = 34;
						break;

					case 34:
						this.state = 37;
						if (_result==DialogResponse.CANCEL) {
							this.state = 36;
						}
						break;

					case 36:
						this.state = 37;
						// Cancel ends the flow without asking for a quality.
						return;

					case 37:
						this.state = 38;
						break;

					case 38:
						this.state = 39;
						_message = "\u0647\u0644 \u062a\u0631\u064a\u062f \u062a\u0646\u0632\u064a\u0644 \u0627\u0644\u0633\u0648\u0631\u0629 \u061f";
						// The title embeds the item's label text taken from the panel read in case
						// 4.
						_title = "\u0644\u0645 \u064a\u062a\u0645 \u062a\u0646\u0632\u064a\u0644 "+_pnl.GetView(0).getText()+" \u0628\u0639\u062f";
						_good = "\u062a\u0646\u0632\u064a\u0644 \u0628\u062c\u0648\u062f\u0629 \u0639\u0627\u0644\u064a\u0629";
						_bad = "\u062a\u0646\u0632\u064a\u0644 \u0628\u062c\u0648\u062f\u0629 \u0645\u0646\u062e\u0641\u0636\u0629";
						_cancel = "\u0627\u0644\u063a\u0627\u0621";
						_result = 0;
						parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),_good,_cancel,_bad,parent.__c.Application.getIcon(),ba,false);
						parent.__c.WaitFor("msgbox_result", ba, this, null);
						this.state = 60;
						return;

					case 60:
						this.state = 39;
						_result = (Integer) result[0];
						break;

					case 39:
						this.state = 42;
						if (_result==DialogResponse.POSITIVE) {
							this.state = 41;
						}
						break;

					case 41:
						this.state = 42;
						parent._quality = "High";
						parent._indexclv1load = parent._indexclv1;
						parent._valueclv1load = parent._valueclv1;
						// The quality is stored before the download starts. A failed download
						// therefore leaves Quality set and Lenth "0", which triggers the continue
						// prompt on the next tap.
						parent._sql1.ExecNonQuery("UPDATE sora set Quality='"+parent._quality+"' where Id ="+BA.NumberToString((parent._indexclv1load+1)));
						parent._dload();
						break;

					case 42:
						this.state = 45;
						if (_result==DialogResponse.NEGATIVE) {
							this.state = 44;
						}
						break;

					case 44:
						this.state = 45;
						parent._quality = "Low";
						parent._indexclv1load = parent._indexclv1;
						parent._valueclv1load = parent._valueclv1;
						parent._sql1.ExecNonQuery("UPDATE sora set Quality='"+parent._quality+"' where Id ="+BA.NumberToString((parent._indexclv1load+1)));
						parent._dload();
						break;

					case 45:
						this.state = 46;
						// Every answer to the quality prompt ends the flow here. Playback happens
						// later from _dload's success path.
						return;

					case 46:
						this.state = 47;
						_pnl = new B4XViewWrapper();
						break;

					case 47:
						// reset the look of every item
						this.state = 50;
						this.step55 = 1;
						// With an empty list the limit is -1 and the loop body never runs. The
						// step is fixed at 1.
						this.limit55 = (int) (parent._clv1._getsize()-1);
						_i = (int) (0) ;
						this.state = 61;
						break;

					case 49:
						this.state = 62;
						_pnl = parent._clv1._getpanel(_i);
						// The purple fill with a 30 dip corner radius is the unselected style.
						// Case 50 then gives the selected item a white fill, a 1 dip purple border
						// and purple text.
						_pnl.GetView((int) (0)).SetColorAndBorder(0xFF7C00D5,0,0xFF7C00D5,parent.__c.DipToCurrent((int) (30)));
						_pnl.GetView((int) (0)).setTextColor(parent.__c.Colors.White);
						break;

					case 50:
						// highlight the selected item
						this.state = 51;
						_pnl = parent._clv1._getpanel(parent._indexclv1);
						parent._lnamesora.setText(BA.ObjectToCharSequence(_pnl.GetView((int) (0)).getText()));
						_pnl.GetView((int) (0)).SetColorAndBorder(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (1)),0xFF7C00D5,parent.__c.DipToCurrent((int) (30)));
						_pnl.GetView((int) (0)).setTextColor(0xFF7C00D5);
						break;

					case 51:
						// 0: start playing, 1: pause, 2: resume
						this.state = 58;
						if (parent._soundpausecounter==0) {
							this.state = 53;
						}
						else if(parent._soundpausecounter==1) {
							this.state = 55;
						}
						else if(parent._soundpausecounter==2) {
							this.state = 57;
						}
						break;

					case 53:
						this.state = 58;
						// The button shows one glyph while playing (0xf28c) and the other (0xf01d)
						// while paused or stopped.
						parent._bplay.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf28c))));
						parent._timerm.setEnabled(parent.__c.True);
						// Load uses the default folder and _valueclv1, the same name the
						// downloader wrote. The timer moves the seek bar once per second while
						// playing.
						parent._mediaplayerm.Load(parent._xui.getDefaultFolder(),parent._valueclv1);
						parent._mediaplayerm.Play();
						parent._soundpausecounter = (int) (1);
						// The duration is read after Play starts and is formatted by
						// _converttotimeformat for the end label.
						parent._lend.setText(BA.ObjectToCharSequence(parent._converttotimeformat(parent._mediaplayerm.getDuration())));
						break;

					case 55:
						this.state = 58;
						parent._bplay.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf01d))));
						parent._mediaplayerm.Pause();
						// Disabling the timer freezes the seek bar and time label at the pause
						// position.
						parent._timerm.setEnabled(parent.__c.False);
						parent._soundpausecounter = (int) (2);
						break;

					case 57:
						this.state = 58;
						parent._bplay.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf28c))));
						parent._soundpausecounter = (int) (1);
						parent._mediaplayerm.Play();
						parent._timerm.setEnabled(parent.__c.True);
						break;

					case 58:
						this.state = -1;
						break;

					case 61:
						this.state = 50;
						// This is the loop test: it runs the body while _i is at or below the
						// limit and otherwise goes on to highlight the selected item.
						if ((this.step55 > 0 && _i <= this.limit55) || (this.step55 < 0 && _i >= this.limit55)) {
							this.state = 49;
						}
						break;

					case 62:
						this.state = 61;
						_i = ((int)(0 + _i + step55));
						break;
				}
			}
		}
	}

	/**
	 * Shows a splash screen and then builds the main page. It loads the layout, registers the
	 * other pages, fills the list with 114 items, runs the hints, and finally triggers an update
	 * check on the about page.
	 */
	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		public ResumableSub_B4XPage_Created(b4xmainpage parent,B4XViewWrapper _root1) {
			this.parent = parent;
			this._root1 = _root1;
		}
		b4xmainpage parent;
		B4XViewWrapper _root1;
		int limit24;
		int step24;
		String _namesora;
		int _i;
		B4XViewWrapper _pnl;
		B4XViewWrapper _lbl;
		boolean _ok;
		m_about _aboutpage;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
					return;

					case 0:
						// splash screen
						this.state = 1;
						parent._root = _root1;
						// The database is opened before any layout loads, so later list taps can
						// query it.
						parent._opendatabase();
						parent._root.LoadLayout("lu_screen",ba);
						// The image fades in over 8000 ms while the sub sleeps the same 8000 ms.
						// The splash views are then removed.
						parent._imageview2.SetVisibleAnimated((int) (8000),parent.__c.True);
						parent.__c.Sleep(ba,this,8000);
						this.state = 19;
						return;

					case 19:
						this.state = 1;
						parent._root.RemoveAllViews();
						parent._root.LoadLayout("MainPage",ba);
						// The hint overlay is bound to the new root, so the MainPage layout must
						// already be loaded.
						parent._hints._initialize(ba,parent._root);
						parent._download_label.setVisible(parent.__c.False);
						parent._m_aboutpage._initialize(ba);
						// These page IDs are the ones _bottomenu1_selected and case 22 use to find
						// the pages.
						b4xpages._addpage(ba,"m_AboutPage",(Object)(parent._m_aboutpage));
						parent._m_downloadpage._initialize(ba);
						b4xpages._addpage(ba,"m_downloadPage",(Object)(parent._m_downloadpage));
						// The timer ticks every 1000 ms into _timerm_tick and is enabled only
						// while a file plays.
						parent._timerm.Initialize(ba,"TimerM",(long) (1000));
						parent._bottomenu1._addmenu(BA.ObjectToString(parent.__c.Chr((int) (0xe8a5))),parent._xui.CreateMaterialIcons((float) (18)));
						parent._bottomenu1._addmenu(BA.ObjectToString(parent.__c.Chr((int) (0xf015))),parent._xui.CreateFontAwesome((float) (18)));
						parent._bottomenu1._addmenu(BA.ObjectToString(parent.__c.Chr((int) (0xf0ed))),parent._xui.CreateFontAwesome((float) (18)));
						parent._namesoralist.Initialize();
						// ReadList replaces the list just initialized. The file must hold at least
						// 114 lines because item i reads entry i-1.
						parent._namesoralist = parent.__c.File.ReadList(parent.__c.File.getDirAssets(),"NameSoraList.txt");
						parent._mediaplayerm.Initialize2(ba,"MediaPlayerM");
						// Position 1 is the middle menu entry, the same one _b4xpage_appear
						// restores.
						parent._bottomenu1._setposition((int) (1));
						parent._lnamesora.setFont(parent._createb4xfont(parent._fontname_droidsansarabic,(float) (16),(float) (30)));
						_namesora = "";
						break;

					case 1:
						// one list item per sura, file names are zero padded to three digits
						this.state = 18;
						this.step24 = 1;
						this.limit24 = (int) (114);
						_i = (int) (1) ;
						this.state = 20;
						break;

					case 3:
						this.state = 4;
						break;

					case 4:
						this.state = 7;
						// The padding gives 007.mp3 for i=7, 042.mp3 for i=42 and 114.mp3 for
						// i=114. Exactly one of the three checks matches each i from 1 to 114.
						if (_i<10) {
							this.state = 6;
						}
						break;

					case 6:
						this.state = 7;
						_namesora = ("00"+BA.NumberToString(_i)+".mp3");
						break;

					case 7:
						this.state = 10;
						if (_i>9 && _i<100) {
							this.state = 9;
						}
						break;

					case 9:
						this.state = 10;
						_namesora = ("0"+BA.NumberToString(_i)+".mp3");
						break;

					case 10:
						this.state = 13;
						if (_i>99) {
							this.state = 12;
						}
						break;

					case 12:
						this.state = 13;
						_namesora = (BA.NumberToString(_i)+".mp3");
						break;

					case 13:
						this.state = 14;
						// The item text is a fixed prefix plus the name. The value is the file
						// name, which _clv1_itemclick stores as _valueclv1.
						parent._clv1._addtextitem((" \u0633\u0648\u0631\u0629 "+BA.ObjectToString(parent._namesoralist.Get((int) (_i-1)))),_namesora);
						_pnl = new B4XViewWrapper();
						_pnl = parent._clv1._getpanel((int) (_i-1));
						break;

					case 14:
						this.state = 17;
						// Only a TextView child gets the alignment, colours, border and Quran
						// font.
						if (_pnl.GetView(0).getObjectOrNull() instanceof TextView) {
							this.state = 16;
						}
						break;

					case 16:
						this.state = 17;
						_lbl = new B4XViewWrapper();
						_lbl = _pnl.GetView(0);
						_lbl.SetTextAlignment("TOP","CENTER");
						_lbl.setTextColor(parent.__c.Colors.White);
						_lbl.SetColorAndBorder(0xFF7C00D5,0,0xFF7C00D5,parent.__c.DipToCurrent((int) (30)));
						_lbl.setFont(parent._createb4xfont(parent._fontname_uthman,(float) (25),(float) (20)));
						break;

					case 17:
						this.state = 21;
						break;

					case 18:
						this.state = -1;
						// The hints run after the list is filled because the last hint targets the
						// first list item.
						parent.__c.WaitFor("complete", ba, this, parent._showhint());
						this.state = 22;
						return;

					case 22:
						this.state = -1;
						_ok = (Boolean) result[0];
						_aboutpage = new m_about();
						_aboutpage = (m_about)(b4xpages._getpage(ba,"m_AboutPage"));
						// _checkupdate is set to 1 on the page fetched by its ID before
						// Button_Update_Click is invoked on _m_aboutpage.
						_aboutpage._checkupdate = (int) (1);
						parent.__c.CallSubNew(ba,(Object)(parent._m_aboutpage),"Button_Update_Click");
						break;

					case 20:
						this.state = 18;
						if ((this.step24 > 0 && _i <= this.limit24) || (this.step24 < 0 && _i >= this.limit24)) {
							this.state = 3;
						}
						break;

					case 21:
						this.state = 20;
						_i = ((int)(0 + _i + step24));
						break;
				}
			}
		}
	}

	/**
	 * Handles a request to close the page. Every path returns false, so the page is never closed
	 * this way; the app closes only through ExitApplication.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
			this.parent = parent;
		}
		b4xmainpage parent;
		String _message;
		String _title;
		String _good;
		String _bad;
		int _result;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{
			while (true) {
				switch (state) {
					case -1:
						parent.__c.ReturnFromResumableSub(this,null);
						return;

					case 0:
						this.state = 1;
						_message = "\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u063a\u0644\u0627\u0642 \u0645\u0646 \u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u061f";
						_title = "\u0627\u063a\u0644\u0627\u0642 \u0627\u0644\u062a\u0637\u0628\u064a\u0642";
						_good = "\u062e\u0631\u0648\u062c";
						_bad = "\u0644\u064a\u0633 \u0628\u0639\u062f";
						_result = 0;
						break;

					case 1:
						// a running download is cancelled instead of closing the app
						this.state = 8;
						if (parent._download_label.getVisible()) {
							this.state = 3;
						}
						break;

					case 3:
						this.state = 4;
						_message = "\u0647\u0644 \u062a\u0631\u064a\u062f \u0627\u0644\u063a\u0627\u0621 \u0639\u0645\u0644\u064a\u0629 \u0627\u0644\u062a\u0646\u0632\u064a\u0644 \u061f";
						_title = "\u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u0646\u0632\u064a\u0644";
						_good = "\u0627\u0644\u063a\u0627\u0621 \u0627\u0644\u062a\u0646\u0632\u064a\u0644";
						_bad = "\u0627\u0633\u062a\u0645\u0631\u0627\u0631 \u0627\u0644\u062a\u0646\u0632\u064a\u0644";
						_result = 0;
						// A positive answer cancels the download and a negative one lets it
						// continue. The exit prompt is not shown on this path.
						parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),_good,"",_bad,parent.__c.Application.getIcon(),ba,false);
						parent.__c.WaitFor("msgbox_result", ba, this, null);
						this.state = 13;
						return;

					case 13:
						this.state = 4;
						_result = (Integer) result[0];
						break;

					case 4:
						this.state = 7;
						// The download may have ended while the prompt was open; then nothing is
						// cancelled.
						if (_result==DialogResponse.POSITIVE && parent._download_label.getVisible()) {
							this.state = 6;
						}
						break;

					case 6:
						this.state = 7;
						parent.__c.ProgressDialogShow2(ba,BA.ObjectToCharSequence("\u062c\u0627\u0631\u064a \u0627\u0644\u0627\u0644\u063a\u0627\u0621"),parent.__c.False);
						// Cancel is set on the same tracker that _dload created. _dload's failure
						// branch is where the progress dialog shown here is hidden.
						parent._tracker.Cancel = parent.__c.True;
						break;

					case 7:
						this.state = 8;
						parent.__c.ReturnFromResumableSub(this,false);
						return;

					case 8:
						this.state = 9;
						// A positive answer exits the application; the other button only dismisses
						// the dialog.
						parent.__c.Msgbox2Async(BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),_good,"",_bad,parent.__c.Application.getIcon(),ba,false);
						parent.__c.WaitFor("msgbox_result", ba, this, null);
						this.state = 14;
						return;

					case 14:
						this.state = 9;
						_result = (Integer) result[0];
						break;

					case 9:
						this.state = 12;
						if (_result==DialogResponse.POSITIVE) {
							this.state = 11;
						}
						break;

					case 11:
						this.state = 12;
						parent.__c.ExitApplication();
						break;

					case 12:
						this.state = -1;
						parent.__c.ReturnFromResumableSub(this,false);
						return;
				}
			}
		}
	}

/**
 * Shared by all instances. The sub table is loaded by reflection once and then reused.
 */
private static HashMap<String, Method> htSubs;
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public bottomenu _bottomenu1 = null;
public customlistview _clv1 = null;
public List _namesoralist = null;
public SQL _sql1 = null;
public SQL.ResultSetWrapper _rs = null;
public String _fontname_droidsansarabic = "";
public String _fontname_uthman = "";
public B4XViewWrapper _labelr = null;
public m_about _m_aboutpage = null;
public m_download _m_downloadpage = null;
public MediaPlayerWrapper _mediaplayerm = null;
/**
 * _valueclv1 and _indexclv1 hold the current selection as a file name and a 0-based list index.
 * The "load" pair holds the sura being downloaded, so later taps cannot change what _dload marks
 * and plays.
 */
public String _valueclv1 = "";
public String _valueclv1load = "";
public int _indexclv1 = 0;
public int _indexclv1load = 0;
/**
 * 0 means stopped, so the next play press loads and starts the file; 1 means playing; 2 means
 * paused.
 */
public int _soundpausecounter = 0;
public B4XViewWrapper _lnamesora = null;
public B4XViewWrapper _bplay = null;
public B4XViewWrapper _lbegin = null;
public B4XViewWrapper _lend = null;
public b4xseekbar _b4xseekbar1 = null;
public Timer _timerm = null;
public B4XViewWrapper _bplaycontenu = null;
public B4XViewWrapper _bdublicat = null;
public int _dublicat = 0;
public int _playcontenu = 0;
public hintoverlay _hints = null;
public B4XViewWrapper _bpre = null;
public B4XViewWrapper _bnext = null;
public B4XViewWrapper _imageview2 = null;
/**
 * Its visibility is the shared "download running" flag, not only a progress display.
 */
public B4XViewWrapper _download_label = null;
public rangedownloader _downloader = null;
/**
 * Replaced on each _dload. The close request reads it to cancel the running download.
 */
public rangedownloader._rangedownloadtracker _tracker = null;
/**
 * Holds "High" or "Low"; the same value is used as the folder segment of the download URL.
 */
public String _quality = "";
public String _server = "";
public dateutils _dateutils = null;
public main _main = null;
public callsuball _callsuball = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Creates the BA only once per instance. In shell mode the globals run by reflection, otherwise
 * through the class_globals event.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.lanravo.quran_shamsan.b4xmainpage");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", b4xmainpage.class).invoke(this, new Object[] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
/**
 * Stores the sender, then reports SubNotFound for every sub name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Each time the page appears, the bottom menu is set back to its middle entry, once the menu
 * exists.
 */
public String  _b4xpage_appear() throws Exception{
if (_bottomenu1.IsInitialized()) {
_bottomenu1._setposition((int) (1));
 };
return "";
}
/**
 * Returns a wrapper around the running sub so the caller can wait for its Boolean result.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}
public String  _b4xseekbar1_valuechanged(int _value) throws Exception{
if (_mediaplayerm.IsInitialized()) {
// The seek bar value is a percentage. For example, 50 with a duration of 200000 ms seeks to 100000
// ms.
_mediaplayerm.setPosition((int) (_value/(double)100*_mediaplayerm.getDuration()));
 };
// Moving the seek bar also starts playback whenever the player is not playing, including after a
// pause.
if (_mediaplayerm.IsPlaying()==__c.False) {
_mediaplayerm.Play();};
return "";
}
public String  _bdublicat_click() throws Exception{
// repeat the current sura: 1 on, 0 off
if (_bdublicat.getColor()==(int) (0x667C00D5)) {
_bdublicat.SetColorAndBorder(__c.Colors.White,__c.DipToCurrent((int) (1)),0xFF7C00D5,__c.DipToCurrent((int) (100)));
_dublicat = (int) (0);
__c.LogImpl("11703940","no",0);
 }else {
_bdublicat.SetColorAndBorder((int) (0x667C00D5),__c.DipToCurrent((int) (1)),0xFF7C00D5,__c.DipToCurrent((int) (100)));
_dublicat = (int) (1);
__c.LogImpl("11703944","ok",0);
 };
return "";
}
public String  _bnext_click() throws Exception{
int _indx = 0;
_indx = (int) (_indexclv1+1);
// Only indices 1 to size-1 are accepted, so nothing happens on the last item. For example, with
// 114 items, index 113 gives 114, which is rejected.
if (_indx>0 && _indx<=_clv1._getsize()-1) {
_clv1_itemclick(_indx,_clv1._getvalue(_indx));
 };
return "";
}
public String  _bottomenu1_selected(int _index) throws Exception{
// Entry 0 opens the about page and entry 2 the download page. Entry 1 is this page, so nothing
// happens for it.
if (_index==0) {
b4xpages._showpage(ba,"m_AboutPage");};
if (_index==2) {
b4xpages._showpage(ba,"m_downloadPage");};
return "";
}
/**
 * Runs the play state machine. Callers regain control at its first dialog, toast or completed
 * step.
 */
public void  _bplay_click() throws Exception{
new ResumableSub_BPlay_Click(this).resume(ba, null);
}
public String  _bplaycontenu_click() throws Exception{
// play the suras one after another: 1 on, 0 off
if (_bplaycontenu.getColor()==(int) (0x667C00D5)) {
_bplaycontenu.SetColorAndBorder(__c.Colors.White,__c.DipToCurrent((int) (1)),0xFF7C00D5,__c.DipToCurrent((int) (100)));
_playcontenu = (int) (0);
__c.LogImpl("11376260","no",0);
 }else {
_bplaycontenu.SetColorAndBorder((int) (0x667C00D5),__c.DipToCurrent((int) (1)),0xFF7C00D5,__c.DipToCurrent((int) (100)));
_playcontenu = (int) (1);
__c.LogImpl("11376264","ok",0);
 };
return "";
}
public String  _bpre_click() throws Exception{
int _indx = 0;
_indx = (int) (_indexclv1-1);
// On the first item (index 0) nothing happens.
if (_indexclv1>0) {
_clv1_itemclick(_indx,_clv1._getvalue(_indx));
 };
return "";
}
/**
 * Creates empty wrappers that the layouts and Created event later fill. The font names are asset
 * file names read by _createb4xfont.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_bottomenu1 = new bottomenu();
_clv1 = new customlistview();
_namesoralist = new List();
_sql1 = new SQL();
_rs = new SQL.ResultSetWrapper();
_fontname_droidsansarabic = "droid-sans.ttf";
_fontname_uthman = "pdms-saleem-quranfont.otf";
_labelr = new B4XViewWrapper();
_m_aboutpage = new m_about();
_m_downloadpage = new m_download();
_mediaplayerm = new MediaPlayerWrapper();
_valueclv1 = "";
_valueclv1load = "";
_indexclv1 = 0;
_indexclv1load = 0;
_soundpausecounter = (int) (0);
_lnamesora = new B4XViewWrapper();
_bplay = new B4XViewWrapper();
_lbegin = new B4XViewWrapper();
_lend = new B4XViewWrapper();
_b4xseekbar1 = new b4xseekbar();
_timerm = new Timer();
_bplaycontenu = new B4XViewWrapper();
_bdublicat = new B4XViewWrapper();
// 1 on, 0 off
_dublicat = 0;
// 1 on, 0 off
_playcontenu = 0;
_hints = new hintoverlay();
_bpre = new B4XViewWrapper();
_bnext = new B4XViewWrapper();
_imageview2 = new B4XViewWrapper();
_download_label = new B4XViewWrapper();
_downloader = new rangedownloader();
_tracker = new rangedownloader._rangedownloadtracker();
_server = "";
_quality = "";
return "";
}
public String  _clv1_itemclick(int _index,Object _value) throws Exception{
try {
// Resetting the counter to 0 makes the play flow load and start the tapped file rather than pause
// the current one. Errors are logged instead of thrown.
_soundpausecounter = (int) (0);
_valueclv1 = BA.ObjectToString(_value);
_indexclv1 = _index;
_bplay_click();
 }
       catch (Exception e3) {
			ba.setLastException(e3);
__c.LogImpl("11048592",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
public String  _clv1_itemlongclick(int _index,Object _value) throws Exception{
String _message = "";
String _lengh = "";
B4XViewWrapper _pnl = null;
fileprovider _fp = null;
IntentWrapper _sh = null;
String _anotherfilename = "";
_pnl = new B4XViewWrapper();
_pnl = _clv1._getpanel(_index);
_message = "\u0644\u0645 \u064a\u062a\u0645 \u062a\u0646\u0632\u064a\u0644 "+_pnl.GetView((int) (0)).getText()+" \u0628\u0639\u062f \u0644\u0645\u0634\u0627\u0631\u0643\u062a\u0647\u0627";
// Reads the downloaded flag of row Id index+1, the same mapping the play flow uses.
_rs = (SQL.ResultSetWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.ResultSetWrapper(), _sql1.ExecQuery("SELECT * FROM sora where id ="+BA.NumberToString((_index+1))));
while (_rs.NextRow()) {
_lengh = _rs.GetString("Lenth");
 }
;
_rs.Close();
// If no row matched, _lengh stays empty, which is not "0", so the share path runs.
if (_lengh.equals("0")) {
_xui.MsgboxAsync(ba,BA.ObjectToCharSequence("\u062a\u0646\u0628\u064a\u0647"),BA.ObjectToCharSequence(_message));
return "";};
// share the sura file through the file provider
_fp = new fileprovider();
_fp._initialize(ba);
_lnamesora.setText(BA.ObjectToCharSequence(_pnl.GetView((int) (0)).getText()));
// The shared file name is a fixed prefix, the item text and the original file name, for example
// ending in 001.mp3.
_anotherfilename = "\u0627\u0644\u0642\u0627\u0631\u0626 "+_lnamesora.getText()+BA.ObjectToString(_value);
// The content URI below points at this copy in the provider's shared folder.
__c.File.Copy(_xui.getDefaultFolder(),BA.ObjectToString(_value),_fp._sharedfolder,_anotherfilename);
_sh = new IntentWrapper();
_sh.Initialize(IntentWrapper.ACTION_SEND,"\u0634\u0627\u0631\u0643 \u0627\u0644\u0633\u0648\u0631\u0629 \u0643\u0645\u0642\u0637\u0639 \u0635\u0648\u062a\u064a");
_sh.SetType("text/plain");
_sh.PutExtra("android.intent.extra.STREAM",(Object)(_fp._getfileuri(_anotherfilename)));
// The read-permission flag lets the receiving app open the URI.
_sh.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
__c.StartActivity(ba,(Object)(_sh.getObject()));
return "";
}
public String  _converttotimeformat(int _milliseconds) throws Exception{
int _h = 0;
int _m = 0;
int _s = 0;
// For example, 3725000 ms gives minutes floor(62.08 % 60) = 2, seconds 3725 % 60 = 5 and hours 1,
// which formats as "01:02:05". Hours wrap at 24.
_m = (int) (__c.Floor((_milliseconds/(double)DateTime.TicksPerMinute)%60));
_s = (int) (__c.Floor((_milliseconds/(double)DateTime.TicksPerSecond)%60));
_h = (int) (__c.Floor((_milliseconds/(double)DateTime.TicksPerHour)%24));
return __c.NumberFormat(_h,(int) (2),(int) (0))+":"+__c.NumberFormat(_m,(int) (2),(int) (0))+":"+__c.NumberFormat(_s,(int) (2),(int) (0));
}
/**
 * Loads the typeface from the assets and creates an XUI font at the given size.
 */
public B4XViewWrapper.B4XFont  _createb4xfont(String _fontname,float _size,float _height) throws Exception{
Typeface _tf = null;
_tf = TypefaceWrapper.LoadFromAssets(_fontname);
return _xui.CreateFont(_tf,_size);
}
public void  _dload() throws Exception{
new ResumableSub_DLoad(this).resume(ba, null);
}
public String  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
public String  _mediaplayerm_complete() throws Exception{
// Playback is stopped, the seek bar set to full, the timer stopped and the counter reset to 0, so
// the next play press loads the file again.
if (_mediaplayerm.IsInitialized()) {
_mediaplayerm.Stop();};
_bplay.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf01d))));
_b4xseekbar1._setvalue((int) (100));
_timerm.setEnabled(__c.False);
_soundpausecounter = (int) (0);
// Repeat takes priority over continuous play. With both on, the same sura restarts and
// _bnext_click is not reached.
if (_dublicat==1) {
_bplay_click();
return "";}
;
if (_playcontenu==1) {
// Continuous play moves to the next item. On the last item _bnext_click does nothing, so playback
// stops there.
_bnext_click();};
return "";
}
public Common.ResumableSubWrapper  _showhint() throws Exception{
ResumableSub_ShowHint rsub = new ResumableSub_ShowHint(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public String  _sub_namesoralist() throws Exception{
_namesoralist.Add((Object)("["));
_namesoralist.Add((Object)("^"));
_namesoralist.Add((Object)("_"));
_namesoralist.Add((Object)("`"));
_namesoralist.Add((Object)("["));
_namesoralist.Add((Object)("["));
_namesoralist.Add((Object)("["));
_namesoralist.Add((Object)("["));
_namesoralist.Add((Object)("["));
_namesoralist.Add((Object)("["));
return "";
}
public String  _timerm_tick() throws Exception{
// The division is done in double before scaling. For example, position 30000 of duration 120000
// gives 25.
_b4xseekbar1._setvalue((int) (_mediaplayerm.getPosition()/(double)_mediaplayerm.getDuration()*100));
_lbegin.setText(BA.ObjectToCharSequence(_converttotimeformat(_mediaplayerm.getPosition())));
return "";
}
public void  _track(final rangedownloader._rangedownloadtracker _tracker) throws Exception{
// Starts the polling sub and returns at its first Sleep, so the caller goes on to start the
// download.
new ResumableSub_Track(this,_tracker).resume(ba, null);
}
public String  _opendatabase() throws Exception{
// copy the bundled database on first run
if (__c.File.Exists(_xui.getDefaultFolder(),"db.db")==__c.False) {
__c.File.Copy(__c.File.getDirAssets(),"db.db",_xui.getDefaultFolder(),"db.db");
 };
// The SQL object is initialized only once, and later calls reuse it.
if (_sql1.IsInitialized()==__c.False) {
_sql1.Initialize(_xui.getDefaultFolder(),"db.db",__c.False);
 };
return "";
}
public void  _complete(boolean _b) throws Exception{
}
public void  _msgbox_result(int _result) throws Exception{
}
}
