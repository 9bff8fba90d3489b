/*
 * Tests the player. markDownloaded makes a sura playable, and a tap on its item plays it. Every
 * file lasts 200 s, so jumps of the fake clock with idleFor drive the progress timer and the
 * end-of-track choice. The tests check item colours, icon glyphs, time labels, the seek bar, the
 * limits of next and previous, repeat and continuous play, and back navigation.
 */
package com.lanravo.quran_shamsan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

public class PlayerTest extends AppTestBase {
	int background(int index) {
		// An item's label is drawn on a GradientDrawable; the colour is read from that drawable's
		// colour list.
		return ((GradientDrawable) label(item(index)).getBackground()).getColor().getDefaultColor();
	}

	/** Whether the view's own typeface has a glyph for its whole text. */
	static boolean drawable(TextView view) {
		Paint paint = new Paint();
		paint.setTypeface(view.getTypeface());
		// Fails when the typeface lacks a glyph for any character of the text; the test that uses
		// it runs with native graphics.
		return paint.hasGlyph(view.getText().toString());
	}

	SeekBar seekBar() {
		// The SeekBar is the first child of the seek bar wrapper's base view.
		return (SeekBar) ((ViewGroup) page._b4xseekbar1._mbase.getObject()).getChildAt(0);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void tapPlaysTheSuraThenPauseResumeAndTheTimerMovesTheBar() throws Exception {
		launch(false);
		TextView play = (TextView) page._bplay.getObject();
		for (int i = 0; i < 3; i++)
			assertTrue(drawable((TextView) page._bottomenu1._mbase.GetView(i).getObject()));
		markDownloaded(page, 2);
		item(1).performClick();
		idle();
		// The playing sura's item gets a white background with 0xFF7C00D5 text, while the other
		// items keep the 0xFF7C00D5 background.
		assertEquals(0xFFFFFFFF, background(1));
		assertEquals(0xFF7C00D5, background(0));
		assertEquals(0xFF7C00D5, label(item(1)).getCurrentTextColor());
		assertEquals(" سورة البقرة", page._lnamesora.getText());
		assertTrue(page._mediaplayerm.IsPlaying());
		assertEquals("\uf28c", page._bplay.getText());
		assertTrue(drawable(play));
		// 200 s gives 00:03:20.
		assertEquals("00:03:20", page._lend.getText());
		idleFor(50000);
		// The bar runs from 0 to 100, so 50 s of 200 s is 25.
		assertEquals(25, seekBar().getProgress());
		assertEquals("00:00:50", page._lbegin.getText());
		((View) page._bplay.getObject()).performClick();
		assertFalse(page._mediaplayerm.IsPlaying());
		assertEquals("\uf01d", page._bplay.getText());
		assertTrue(drawable(play));
		((View) page._bplay.getObject()).performClick();
		assertTrue(page._mediaplayerm.IsPlaying());
	}

	@Test
	public void movingTheSeekBarSeeksAndPlays() throws Exception {
		launch(false);
		markDownloaded(page, 1);
		item(0).performClick();
		((View) page._bplay.getObject()).performClick();
		Bundle args = new Bundle();
		// Progress 50 of 100 is 50 % of 200 000 ms, so the player is expected near 100 000 ms,
		// within 500 ms.
		args.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 50);
		assertTrue(seekBar().performAccessibilityAction(android.R.id.accessibilityActionSetProgress, args));
		idle();
		assertEquals(50, seekBar().getProgress());
		assertEquals(100000, page._mediaplayerm.getPosition(), 500);
		assertTrue(page._mediaplayerm.IsPlaying());
	}

	@Test
	public void nextAndPreviousStopAtTheEnds() throws Exception {
		launch(false);
		markDownloaded(page, 113);
		markDownloaded(page, 114);
		markDownloaded(page, 1);
		// Index 112 is sura 113. Next goes to index 113 (sura 114) and stays there; previous at
		// index 0 stays at 0.
		item(112).performClick();
		((View) page._bnext.getObject()).performClick();
		assertEquals(113, page._indexclv1);
		((View) page._bnext.getObject()).performClick();
		assertEquals(113, page._indexclv1);
		item(0).performClick();
		((View) page._bpre.getObject()).performClick();
		assertEquals(0, page._indexclv1);
		assertEquals("001.mp3", page._valueclv1);
	}

	@Test
	public void atTheEndRepeatWinsThenContinuousPlayThenStop() throws Exception {
		launch(false);
		markDownloaded(page, 1);
		markDownloaded(page, 2);
		View repeat = (View) page._bdublicat.getObject(), continuous = (View) page._bplaycontenu.getObject();
		repeat.performClick();
		continuous.performClick();
		// 0x667C00D5 marks repeat as on; white marks it as off.
		assertEquals(0x667C00D5, page._bdublicat.getColor());
		item(0).performClick();
		// Each 200 000 ms jump plays one whole sura. With repeat on, index 0 plays again; with
		// only continuous play on, play moves to index 1; with both off, play stops with the bar
		// at 100.
		idleFor(200000);
		assertEquals(0, page._indexclv1);
		assertTrue(page._mediaplayerm.IsPlaying());
		repeat.performClick();
		assertEquals(0xFFFFFFFF, page._bdublicat.getColor());
		idleFor(200000);
		assertEquals(1, page._indexclv1);
		assertTrue(page._mediaplayerm.IsPlaying());
		continuous.performClick();
		idleFor(200000);
		assertFalse(page._mediaplayerm.IsPlaying());
		assertEquals("\uf01d", page._bplay.getText());
		assertEquals(100, seekBar().getProgress());
	}

	@Test
	public void bottomMenuOpensThePagesAndBackReturnsToTheMiddleEntry() throws Exception {
		launch(false);
		menu(0);
		assertSame(b4xpages._getpage(null, "m_AboutPage"), b4xpages._toppage());
		assertEquals("عن التطبيق", activity.getTitle().toString());
		activity.onBackPressed();
		idle();
		assertSame(page, b4xpages._toppage());
		// Going back from either side page selects the middle entry, position 1, again.
		assertEquals(1, page._bottomenu1._position);
		menu(2);
		assertSame(b4xpages._getpage(null, "m_downloadPage"), b4xpages._toppage());
		activity.onBackPressed();
		idle();
		assertSame(page, b4xpages._toppage());
		assertEquals(1, page._bottomenu1._position);
	}

	@Test
	public void backOnTheMainPageAsksBeforeExit() throws Exception {
		launch(false);
		// The first prompt is answered with the button that keeps the app open; only the second
		// answer finishes the activity.
		activity.onBackPressed();
		idle();
		answer("ليس بعد");
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		idle();
		assertEquals("هل تريد اغلاق من التطبيق ؟", message());
		answer("خروج");
		assertTrue(activity.isFinishing());
	}
}
