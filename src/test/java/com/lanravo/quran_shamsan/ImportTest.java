/*
 * Tests the download page, bottom menu entry 2. Its link buttons start browser intents. Its import
 * buttons need WRITE_EXTERNAL_STORAGE and read ShamsanAlriymi_<Low|High>.zip from the Download
 * folder of external storage. Entries are unzipped into the files folder and the sura rows are
 * marked, so a sura plays without a download.
 */
package com.lanravo.quran_shamsan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

public class ImportTest extends AppTestBase {
	File downloads;

	void openDownloadPage() throws Exception {
		// The folder is created before the page opens so that the archive written by zip sits
		// where the import looks.
		downloads = new File(Environment.getExternalStorageDirectory(), "Download");
		downloads.mkdirs();
		menu(2);
	}

	/** Imports with the permission granted, then lets the unzip and the looper run. */
	void importLow() throws Exception {
		// Granting first means the click goes straight to the import, with no permission request.
		Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		click("emportlow_button");
		// Without these 100 ms the progress dialog may not exist yet, and waitUntil would return
		// at once.
		idleFor(100);
		waitUntil(() -> !progressShowing());
	}

	void zip(String name, String entry) throws Exception {
		// Every archive holds one entry with the two bytes 4 and 5.
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(downloads, name)))) {
			z.putNextEntry(new ZipEntry(entry));
			z.write(new byte[] {4, 5});
		}
	}

	@Test
	public void archiveLinksOpenTheBrowser() throws Exception {
		launch(false);
		openDownloadPage();
		assertEquals(Uri.parse("https://files.example/MyApp/Quran/ShamsanAlriymi/ShamsanAlriymi_Low.zip"), click("low_button").getData());
		assertEquals(Uri.parse("https://files.example/MyApp/Quran/ShamsanAlriymi/ShamsanAlriymi_High.zip"), click("high_button").getData());
	}

	@Test
	public void refusedPermissionAsksForAccess() throws Exception {
		launch(false);
		openDownloadPage();
		click("emporthigh_button");
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		// Feeds the denial back to the activity the way the system would after the request.
		activity.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
		idle();
		assertEquals("عليك السماح للتطيبق بالوصول الى مجلد التنزيلات لاستيراد المصحف", message());
	}

	@Test
	public void aMissingArchiveIsReported() throws Exception {
		launch(false);
		openDownloadPage();
		importLow();
		assertEquals("لم يتم تنزيل المصحف بالجودة المنخفضة بعد قم بالتنزيل أولا", message());
	}

	@Test
	public void anArchiveWithAnEntryOutsideTheFolderUnzipsNothing() throws Exception {
		launch(false);
		openDownloadPage();
		// The entry's ".." would land beside the files folder. The test checks that nothing is
		// written there, the progress dialog is closed and the row is untouched.
		zip("ShamsanAlriymi_Low.zip", "../evil.mp3");
		importLow();
		assertFalse(new File(files().getParentFile(), "evil.mp3").exists());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("0,0", row(1));
	}

	@Test
	public void theArchiveIsImportedThenTheSuraPlaysWithoutDownload() throws Exception {
		launch(false);
		openDownloadPage();
		zip("ShamsanAlriymi_Low.zip", "001.mp3");
		importLow();
		assertEquals("تمت استيراد المصحف  بنجاح", message());
		assertArrayEquals(new byte[] {4, 5}, Files.readAllBytes(new File(files(), "001.mp3").toPath()));
		assertEquals("1,Low", row(1));
		// Rows 1 and 114 are both marked, although the archive held only 001.mp3; the import marks
		// every sura with the chosen quality.
		assertEquals("1,Low", row(114));
		answer("OK");
		assertSame(page, b4xpages._toppage());
		// The dialog shown just before the success message is the progress dialog, and it must be
		// closed.
		assertFalse(ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 2).isShowing());
		item(0).performClick();
		idle();
		assertEquals(true, page._mediaplayerm.IsPlaying());
		assertFalse(page._download_label.getVisible());
	}

	@Test
	public void button1CopiesTheMatchingFile() throws Exception {
		launch(false);
		openDownloadPage();
		// A file named x11.txt in Download is copied to ok.txt in the files folder.
		Files.write(new File(downloads, "x11.txt").toPath(), "abc".getBytes());
		click("button1");
		assertEquals("abc", new String(Files.readAllBytes(new File(files(), "ok.txt").toPath())));
	}
}
