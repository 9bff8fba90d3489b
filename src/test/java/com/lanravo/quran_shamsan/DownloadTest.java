/*
 * Tests the sura download flow. A file is served under MyApp/Quran/Reciter/<High|Low>/NNN.mp3, a
 * sura item is tapped and the quality dialog is answered. waitForTheDownload then polls until the
 * download label hides. Each test checks the bytes saved as NNN.mp3 in the files folder, the
 * sura's row and the toasts.
 */
package com.lanravo.quran_shamsan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class DownloadTest extends AppTestBase {
	/**
	 * The toast both the failed and the cancelled downloads end with.
	 */
	static final String FAILED = "لم تتم عملية التنزيل حاول مرة اخرى";

	static byte[] data(int length) {
		byte[] b = new byte[length];
		// The generator is seeded with the length, so equal lengths give equal bytes on every run.
		// Random content makes a wrong offset in a resumed download show up in the comparison.
		new Random(length).nextBytes(b);
		return b;
	}

	byte[] downloaded(int id) throws Exception {
		return Files.readAllBytes(new File(files(), String.format("%03d.mp3", id)).toPath());
	}

	void waitForTheDownload() throws Exception {
		// A hidden label marks the end of the download; the extra 100 ms lets the callbacks that
		// follow the end run, such as starting playback or showing the toast.
		waitUntil(() -> !page._download_label.getVisible());
		idleFor(100);
	}

	@Test
	public void chosenQualityIsDownloadedWithProgressThenPlayed() throws Exception {
		byte[] audio = data(700 * 1024);
		serve("MyApp/Quran/Reciter/High/001.mp3", audio);
		launch(false);
		item(0).performClick();
		idle();
		assertEquals("لم يتم تنزيل  سورة الفاتحة بعد", org.robolectric.Shadows.shadowOf(dialog()).getTitle().toString());
		answer("تنزيل بجودة عالية");
		assertTrue(page._download_label.getVisible());
		// The quality is stored as soon as the download starts, while Lenth stays 0 until it
		// finishes.
		assertEquals("0,High", row(1));
		// a tap on another sura while the download runs leaves the downloaded one to be played
		item(2).performClick();
		idle();
		waitForTheDownload();
		// 700 × 1024 = 716 800 bytes, and 716 800 / 1 048 576 ≈ 0.684, which is shown as 0.68MB
		// for both the progress and the total.
		assertEquals("0.68MB / 0.68MB", page._download_label.getText());
		assertArrayEquals(audio, downloaded(1));
		assertEquals("1,High", row(1));
		assertTrue(page._mediaplayerm.IsPlaying());
		assertEquals("001.mp3", page._valueclv1);
	}

	@Test
	public void cancelQualityChangesNothing() throws Exception {
		launch(false);
		item(0).performClick();
		idle();
		answer("الغاء");
		assertFalse(page._download_label.getVisible());
		assertEquals("0,0", row(1));
	}

	@Test
	public void backCancelsARunningDownload() throws Exception {
		// 4 MiB is large enough that the download is still running when back is pressed.
		serve("MyApp/Quran/Reciter/Low/002.mp3", data(4096 * 1024));
		launch(false);
		item(1).performClick();
		idle();
		answer("تنزيل بجودة منخفضة");
		item(2).performClick();
		idle();
		assertEquals("هناك عملية تنزيل تجري الان", ShadowToast.getTextOfLatestToast());
		activity.onBackPressed();
		idle();
		assertEquals("هل تريد الغاء عملية التنزيل ؟", message());
		answer("الغاء التنزيل");
		waitForTheDownload();
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		assertEquals("0,Low", row(2));
		// The cancelled file stays on disk, but shorter than the full size.
		assertTrue(downloaded(2).length < 4096 * 1024);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void aDownloadEndingWhileTheCancelPromptIsOpenLeavesNoProgressDialog() throws Exception {
		// Only 1 KiB, so the download ends while the cancel prompt is still open.
		serve("MyApp/Quran/Reciter/High/006.mp3", data(1024));
		launch(false);
		item(5).performClick();
		idle();
		answer("تنزيل بجودة عالية");
		activity.onBackPressed();
		idle();
		waitForTheDownload();
		answer("الغاء التنزيل");
		assertFalse(progressShowing());
		assertEquals("1,High", row(6));
	}

	@Test
	public void aStartedDownloadContinuesFromThePartialFile() throws Exception {
		byte[] audio = data(600 * 1024), partial = new byte[300 * 1024];
		serve("MyApp/Quran/Reciter/High/003.mp3", audio);
		launch(false);
		Files.write(new File(files(), "003.mp3").toPath(), partial);
		// Quality is set but Lenth is left at 0, which the app treats as a started download.
		page._sql1.ExecNonQuery("UPDATE sora SET Quality='High' WHERE Id=3");
		item(2).performClick();
		idle();
		assertTrue(message().contains("بجودة عالية هل تريد الاستمرار"));
		answer("الاستمرار في التنزيل");
		waitForTheDownload();
		// The expected file is the 307 200 zero bytes of the partial file followed by
		// audio[307200..614399]. This passes only if the app asks for the rest of the file and
		// appends it, instead of writing the whole file again.
		byte[] expected = Arrays.copyOf(partial, audio.length);
		System.arraycopy(audio, partial.length, expected, partial.length, audio.length - partial.length);
		assertArrayEquals(expected, downloaded(3));
		assertEquals("1,High", row(3));
	}

	@Test
	public void anotherQualityDeletesThePartialFileThenAsksForTheQuality() throws Exception {
		launch(false);
		File partial = new File(files(), "004.mp3");
		Files.write(partial.toPath(), new byte[10]);
		page._sql1.ExecNonQuery("UPDATE sora SET Quality='Low' WHERE Id=4");
		item(3).performClick();
		idle();
		answer("تنزيل بجودة اخرى");
		assertFalse(partial.exists());
		assertEquals("هل تريد تنزيل السورة ؟", message());
	}

	@Test
	public void aFileMissingOnTheServerFails() throws Exception {
		// Nothing is served for 005.mp3, so the request fails; the quality stays recorded while
		// Lenth stays 0.
		launch(false);
		item(4).performClick();
		idle();
		answer("تنزيل بجودة عالية");
		waitForTheDownload();
		assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
		assertEquals("0,High", row(5));
	}
}
