// Stand-in for the B4A runtime's MediaPlayer object (not served by any registry): the members the project calls, on the real Android API.
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
	public void Initialize2(final BA ba, String eventName) {
		final String event = eventName.toLowerCase() + "_complete";
		MediaPlayer mp = new MediaPlayer();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer p) {
				ba.raiseEvent2(MediaPlayerWrapper.this, false, event, false);
			}
		});
		setObject(mp);
	}

	public void Load(String dir, String fileName) throws IOException {
		MediaPlayer mp = getObject();
		mp.reset();
		// dir and fileName are read as a plain file path, so a file in the app's assets doesn't
		// load here; B4A's MediaPlayer loads File.DirAssets files through the asset manager.
		mp.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
		mp.prepare();
	}

	public void Play() {
		getObject().start();
	}

	public void Pause() {
		getObject().pause();
	}

	public void Stop() {
		getObject().stop();
	}

	public boolean IsPlaying() {
		return getObject().isPlaying();
	}

	public int getDuration() {
		return getObject().getDuration();
	}

	public int getPosition() {
		return getObject().getCurrentPosition();
	}

	public void setPosition(int ms) {
		getObject().seekTo(ms);
	}
}
