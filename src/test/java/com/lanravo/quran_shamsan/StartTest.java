/*
 * Checks the first screen after the splash: 114 sura items from al-Fatiha to an-Nas, each valued
 * with the three-digit sura number plus .mp3, a bottom menu of three entries with the middle one
 * selected, and the player buttons shown while the download label stays hidden.
 */
package com.lanravo.quran_shamsan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

public class StartTest extends AppTestBase {
	@Test
	public void splashThenTheListOfAllSurasWithThePlayer() throws Exception {
		launch(false);
		assertEquals(114, page._clv1._getsize());
		assertEquals(" سورة الفاتحة", label(item(0)).getText().toString());
		assertEquals(" سورة الناس", label(item(113)).getText().toString());
		assertEquals("001.mp3", page._clv1._getvalue(0));
		// Index 41 is sura 42, so its value is "042.mp3".
		assertEquals("042.mp3", page._clv1._getvalue(41));
		assertEquals("114.mp3", page._clv1._getvalue(113));
		assertEquals(3, ((ViewGroup) page._bottomenu1._mbase.getObject()).getChildCount());
		assertEquals(1, page._bottomenu1._position);
		assertTrue(page._bplay.getVisible() && page._bnext.getVisible() && !page._download_label.getVisible());
	}
}
