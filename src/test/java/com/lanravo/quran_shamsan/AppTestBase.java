/*
 * Base class for the Robolectric tests of the app. Once per test class it fills a temporary folder
 * that StaticFileServer serves on ports 443 and 80. Each test then calls launch, which builds
 * main, runs the clock past the splash and picks up the main page. The helpers below read activity
 * and page, so launch must come first. They move the main looper's fake clock with idle and
 * idleFor; waitUntil also sleeps in real time so that network threads can make progress.
 */
package com.lanravo.quran_shamsan;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import localserver.StaticFileServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts main as a phone would, with the local server stand-in for the servers the code names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Files written here are what the server answers with, at their path relative to this folder.
	 * It is static and created once in startServer, so every test of a class shares its contents.
	 */
	static File served;
	static StaticFileServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		served = Files.createTempDirectory("served").toFile();
		// The JDK's TLS sets itself up once, with the security providers of that moment; Robolectric's
		// Conscrypt, first among them here, can't describe all the JDK's curves. So it sets up without it.
		java.security.Provider conscrypt = java.security.Security.getProvider("Conscrypt");
		java.security.Security.removeProvider("Conscrypt");
		javax.net.ssl.SSLContext tls = javax.net.ssl.SSLContext.getInstance("TLS", "SunJSSE");
		tls.init(null, null, null);
		// init and createSSLEngine make that one-time setup happen now, while Conscrypt is out of
		// the provider list.
		tls.createSSLEngine();
		// Conscrypt goes back in first place only if it was there to begin with.
		if (conscrypt != null)
			java.security.Security.insertProviderAt(conscrypt, 1);
		server = StaticFileServer.start(served, 443, 80, System.getProperty("localserver.keystore"), "changeit".toCharArray());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/**
	 * Both fields are null until launch sets them, and a new launch replaces them.
	 */
	main activity;
	b4xmainpage page;

	@Before
	public void mediaInfo() {
		// the device's part: every file plays for 200 s
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200000, 0));
	}

	static File files() {
		return RuntimeEnvironment.getApplication().getFilesDir();
	}

	/**
	 * Creates any missing parent folders and overwrites an earlier file at that path. For example,
	 * serve("MyApp/Quran/Reciter/High/001.mp3", ...) makes that path downloadable.
	 */
	static File serve(String path, byte[] data) throws Exception {
		File f = new File(served, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), data);
		return f;
	}

	/**
	 * Runs only what is already due; the fake clock does not move.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Advances the fake clock, firing every timer and delayed post that falls inside that span.
	 */
	static void idleFor(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Lets the network and the main looper run until the condition holds. */
	static void waitUntil(java.util.function.BooleanSupplier done) throws Exception {
		// It gives up after 200 rounds (5 s of real sleep, 2 s of looper time) and returns without
		// an error, so a condition that never holds shows up as a failure of the caller's next
		// assertion.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			idleFor(10);
		}
	}

	/** Launches the app past its splash; hints off unless asked for. */
	void launch(boolean hints) throws Exception {
		// An existing 00.txt holding "1" keeps the hints away; HintsTest shows that turning hints
		// off leaves this file and keeping them on removes it.
		if (!hints)
			Files.write(new File(files(), "00.txt").toPath(), "1".getBytes());
		activity = Robolectric.buildActivity(main.class).setup().get();
		idle();
		// 8000 ms carries the clock through the splash before the page is read.
		idleFor(8000);
		page = (b4xmainpage) b4xpages._getpage(null, "MainPage");
	}

	static void markDownloaded(b4xmainpage page, int id) throws Exception {
		// Lenth '1' plus a file named with the three-digit id (2 gives 002.mp3) is what the tests
		// treat as downloaded. The three bytes are not audio; the play time comes from the media
		// info set in mediaInfo.
		page._sql1.ExecNonQuery("UPDATE sora SET Lenth='1', Quality='High' WHERE Id=" + id);
		Files.write(new File(files(), String.format("%03d.mp3", id)).toPath(), new byte[] {1, 2, 3});
	}

	/** Lenth and Quality of that sura's row. */
	String row(int id) {
		// The answer has the form "Lenth,Quality": "0,0" for an untouched sura, "0,High" while a
		// download runs, "1,High" once it is done. The id must have a row.
		android.database.Cursor c = page._sql1.getObject().rawQuery("SELECT Lenth, Quality FROM sora WHERE Id=?", new String[] {"" + id});
		c.moveToNext();
		String r = c.getString(0) + "," + c.getString(1);
		c.close();
		return r;
	}

	/** Taps that entry of the bottom menu. */
	void menu(int entry) {
		((ViewGroup) page._bottomenu1._mbase.getObject()).getChildAt(entry).performClick();
		idle();
	}

	/** Taps the view of that name; answers the activity that this started, if any. */
	android.content.Intent click(String view) {
		// The view is found by its resource name in the app's package. getNextStartedActivity also
		// consumes the intent, so a second call without a new start gives null.
		activity.findViewById(activity.getResources().getIdentifier(view, "id", activity.getPackageName())).performClick();
		idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	View item(int index) {
		return (View) page._clv1._getpanel(index).getObject();
	}

	static TextView label(View panel) {
		// Takes the label as the first child of a list item's panel.
		return (TextView) ((ViewGroup) panel).getChildAt(0);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Answers the latest dialog with the button that shows that text. */
	static void answer(String text) {
		AlertDialog d = dialog();
		// Buttons are tried in the order positive, neutral, negative; the first visible one whose
		// text matches is clicked. If none matches, an AssertionError is thrown.
		for (int b : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
			if (d.getButton(b) != null && d.getButton(b).getVisibility() == View.VISIBLE && text.equals(d.getButton(b).getText().toString())) {
				d.getButton(b).performClick();
				idle();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Whether the latest dialog is a progress dialog that still shows. */
	static boolean progressShowing() {
		// Looks only at the most recent dialog, so a later dialog of another kind makes this false
		// even if a progress dialog still shows.
		return ShadowDialog.getLatestDialog() instanceof ProgressDialog && ShadowDialog.getLatestDialog().isShowing();
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}
}
