/*
 * Robolectric tests of the About page, which is opened through the first menu entry and fetched
 * from b4xpages by its id. They check the version shown and the intent each button starts, and
 * that the installed apk is shared with a read grant and its exact bytes. They also check that the
 * update check offers a newer version, says when there is none, and reports a missing file.
 */
package com.lanravo.quran_shamsan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AboutTest extends AppTestBase {
	/**
	 * The content served at this path is the latest version number; the installed version 1.0 is
	 * compared with it.
	 */
	static final String VERSION_FILE = "MyApp/AllAppUpdate/com.lanravo.quran_shamsan_Android.txt";
	m_about about;

	void openAbout() throws Exception {
		menu(0);
		// b4xpages lower-cases ids, so the case used here need not match the one used when the
		// page was added.
		about = (m_about) b4xpages._getpage(null, "m_AboutPage");
	}

	@Test
	public void aboutPageShowsTheVersionAndItsButtonsOpenTheirTargets() throws Exception {
		launch(false);
		openAbout();
		assertEquals("1.0", about._lvar.getText());
		// Null: this button shows a dialog and starts no intent.
		assertNull(click("button_aboutapp"));
		assertTrue(message().contains("الإصدار : ( 1.0 )"));
		assertTrue(message().contains("نبذة عن القارئ"));
		Intent chooser = click("button_shear");
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("المصحف المرتل  1.0") && text.endsWith("details?id=com.lanravo.quran_shamsan"));
		assertEquals(Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID"), click("button_mypro").getData());
		assertEquals(Uri.parse("https://developer.example"), click("button_website").getData());
		assertEquals(Uri.parse("https://telegram.me/developer_example"), click("btelegram").getData());
		assertEquals(Intent.ACTION_VIEW, click("bwatsapp").getAction());
		assertArrayEquals(new String[] {"contact@developer.example"}, click("bgmaile").getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void theInstalledApkIsSharedThroughTheProvider() throws Exception {
		launch(false);
		openAbout();
		byte[] apk = Files.readAllBytes(new File(activity.getApplicationInfo().sourceDir).toPath());
		Intent sent = click("button__shearapk");
		// getFlags is compared as a whole, so the read grant must be the only flag.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags());
		Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(uri.toString().endsWith(Uri.encode("المصحف المرتل.apk")));
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			// Reading through the content resolver checks that the uri leads to a full copy of the
			// apk.
			assertArrayEquals(apk, in.readAllBytes());
		}
	}

	static java.util.List<android.app.Dialog> progressDialogs() {
		return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof android.app.ProgressDialog).collect(java.util.stream.Collectors.toList());
	}

	/** Button_Update: its progress dialog shows, then is hidden once the answer is in. */
	void checkUpdate() throws Exception {
		int shown = progressDialogs().size();
		click("button_update");
		// The count taken before the click points to the new dialog; once that dialog is hidden,
		// the answer has been handled.
		waitUntil(() -> progressDialogs().size() > shown && !progressDialogs().get(shown).isShowing());
		assertFalse(progressDialogs().get(shown).isShowing());
	}

	@Test
	public void updateCheckOffersANewerVersionAndSaysWhenThereIsNone() throws Exception {
		serve(VERSION_FILE, "2".getBytes());
		launch(false);
		waitUntil(() -> dialog() != null);
		assertEquals("يوجد تحديث للتطبيق على المتجر  هل تريد تثبيته ؟", message());
		answer(" الغاء ");
		openAbout();
		checkUpdate();
		answer(" تحديث ");
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.lanravo.quran_shamsan"), Shadows.shadowOf(activity).getNextStartedActivity().getData());
		serve(VERSION_FILE, "1".getBytes());
		checkUpdate();
		assertEquals("الاصدار المثبت لديك هو أحدث اصدار للتطبيق", ShadowToast.getTextOfLatestToast());
		// Without the file, the check fails like a lost connection and shows the connection toast.
		new File(served, VERSION_FILE).delete();
		checkUpdate();
		assertEquals("تأكد من اتصالك بالانترنت", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void noNewerVersionAtStartShowsNothing() throws Exception {
		serve(VERSION_FILE, "1".getBytes());
		launch(false);
		// Waits for the startup check to save its download, so the asserts below see its final
		// result.
		waitUntil(() -> new File(files(), "com.lanravo.quran_shamsan_Android.txt.txt").exists());
		idle();
		assertNull(dialog());
		assertNull(ShadowToast.getLatestToast());
		assertFalse(activity.isFinishing());
	}
}
