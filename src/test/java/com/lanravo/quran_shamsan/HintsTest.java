/*
 * Tests the hints overlay. launch(true) leaves 00.txt alone, so the five hints appear; each tap on
 * the overlay moves to the next one. After the last, a dialog asks whether to show the hints
 * again, and the answer decides whether 00.txt exists at the next launch.
 */
package com.lanravo.quran_shamsan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.File;

import org.junit.Test;

public class HintsTest extends AppTestBase {
	boolean hintShown() {
		View overlay = (View) page._hints._overlay.getObjectOrNull();
		// getObjectOrNull avoids the exception getObject throws when no overlay was ever made. The
		// overlay counts as shown only while it is attached to a parent.
		return overlay != null && overlay.getParent() != null;
	}

	/** Taps the hints away one by one, then answers whether to show them next time. */
	void tapThroughHints(String answer) {
		String[] texts = {"تكرار السورة", "تشغيل متواصل للمصحف", "السورة التالية", "السورة السابقة",
				"لمشاركة السورة كمقطع صوتي اضغط ضغطة طويلة على السورة"};
		for (String text : texts) {
			assertTrue(hintShown());
			assertEquals(text, page._hints._lblhint.getText());
			((View) page._hints._overlay.getObject()).performClick();
			idle();
		}
		assertFalse(hintShown());
		assertEquals("اظهار التلميحات", org.robolectric.Shadows.shadowOf(dialog()).getTitle().toString());
		answer(answer);
	}

	@Test
	public void hintsPointAtTheControlsUntilTheyAreTurnedOff() throws Exception {
		launch(true);
		tapThroughHints("عدم اظهار");
		assertTrue(new File(files(), "00.txt").exists());
		launch(true);
		// Once hints are turned off, the next start never creates the overlay.
		assertNull(page._hints._overlay.getObjectOrNull());
	}

	@Test
	public void hintsKeptOnShowAgainAtTheNextStart() throws Exception {
		launch(true);
		tapThroughHints("اظهار");
		assertFalse(new File(files(), "00.txt").exists());
		launch(true);
		assertNotNull(page._hints._overlay.getObjectOrNull());
		assertTrue(hintShown());
	}
}
