/*
 * Makes no assertions, so it fails only when something throws. It draws the decor view of the
 * running activity into an ARGB bitmap and writes it as a PNG at two moments of the clock.
 */
package com.lanravo.quran_shamsan;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the app as a phone would (see README): launches main, lets the main looper run through
 * the 8 s splash, and saves pictures of the window to target/splash.png and target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	static void save(View window, String file) throws Exception {
		// createBitmap throws if the window has not been laid out to a nonzero width and height.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void start() throws Exception {
		// frames come with the clock, as on a phone, not all at once
		ShadowChoreographer.setPaused(true);
		View window = Robolectric.buildActivity(main.class).setup().get().getWindow().getDecorView();
		// Polls in steps of 100 ms until the pages exist; the loop has no limit, so it would never
		// end if they never appear.
		while (b4xpages._stack == null)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// Four seconds after the pages exist the splash still shows; five more seconds pass the 8
		// s splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		// The path is relative to the working directory, and the target folder must already exist.
		save(window, "target/splash.png");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		save(window, "target/start.png");
	}
}
