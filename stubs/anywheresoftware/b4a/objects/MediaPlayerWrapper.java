// Stand-in for the B4A runtime's MediaPlayerWrapper (outside code that no registry serves): drives an
// android.media.MediaPlayer, which it keeps in a field of its own, and raises eventName_Complete at the end of a file
// and eventName_StreamError on a player error. eventName_StreamReady is not raised: Load prepares at once and every
// caller plays right after it, so the onPrepared that Android posts after that prepare would start the file a second
// time, and even when audio focus was refused (playservice.Service_Start only preloads then).
package anywheresoftware.b4a.objects;

import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize2(final BA ba, final String eventName) {
		mp = new MediaPlayer();
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				ba.raiseEvent(MediaPlayerWrapper.this, eventName + "_complete");
			}
		});
		mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			public boolean onError(MediaPlayer player, int what, int extra) {
				ba.raiseEvent(MediaPlayerWrapper.this, eventName + "_streamerror", "MediaPlayer error " + what, extra);
				return true;
			}
		});
	}

	public boolean IsInitialized() {
		return mp != null;
	}

	/** Loads dir/fileName, ready to play from its start. */
	public void Load(String dir, String fileName) throws IOException {
		mp.reset();
		// The folder name from File.getDirAssets() is taken as a path on disk in this stub, unlike
		// B4A's MediaPlayer, which reads such a file from the APK's assets.
		mp.setDataSource(new java.io.File(dir, fileName).getAbsolutePath());
		mp.prepare();
	}

	public void Play() {
		mp.start();
	}

	public void Pause() {
		mp.pause();
	}

	public void Stop() {
		mp.stop();
	}

	public void Release() {
		mp.release();
		mp = null;
	}

	public boolean IsPlaying() {
		return mp.isPlaying();
	}

	public int getPosition() {
		return mp.getCurrentPosition();
	}

	public void setPosition(int ms) {
		mp.seekTo(ms);
	}

	public int getDuration() {
		return mp.getDuration();
	}
}
