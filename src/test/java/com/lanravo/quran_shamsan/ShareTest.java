/*
 * Tests sharing. A long click on a downloaded sura starts ACTION_SEND carrying a content URI from
 * the app's provider, and reading that URI gives back the file's bytes. A long click on a sura not
 * yet downloaded starts nothing and opens a dialog instead.
 */
package com.lanravo.quran_shamsan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;

import org.junit.Test;
import org.robolectric.Shadows;

public class ShareTest extends AppTestBase {
	@Test
	public void longClickSharesTheSuraFileThroughTheProvider() throws Exception {
		launch(false);
		markDownloaded(page, 1);
		item(0).performLongClick();
		idle();
		Intent sent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		// The mask checks only that read permission is granted; other flags may be set too.
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
		// The URI is the "shared" root followed by an encoded display name, built from the label,
		// the sura name and the file name.
		assertEquals("content://com.lanravo.quran_shamsan.provider/shared/" + Uri.encode("القارئ  سورة الفاتحة001.mp3"), uri.toString());
		try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
			// Reading through the resolver gives the three bytes markDownloaded wrote, which shows
			// that the name maps back to 001.mp3.
			assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
		}
	}

	@Test
	public void longClickOnASuraNotDownloadedShowsTheMessage() throws Exception {
		launch(false);
		item(1).performLongClick();
		idle();
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		assertEquals("لم يتم تنزيل  سورة البقرة بعد لمشاركتها", Shadows.shadowOf(dialog()).getTitle().toString());
	}
}
