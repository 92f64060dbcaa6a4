/*
 * Keeps a video asset until this view's surface is created, then builds a MediaPlayer bound to
 * that surface and prepares and starts it synchronously. The player is released when the surface
 * is destroyed, when playback completes, or when loading throws IOException. setVideo must be
 * called before the surface appears, because a surface created with no video set starts nothing.
 */
package org.cocos2dx.moto38;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one video on its own surface over the game and tells its listener when playback ends.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener {

	public interface OnFinishListener {
		void onVideoFinish();
	}

	private OnFinishListener mFinishListener;
	private AssetFileDescriptor mVideo;
	private MediaPlayer mPlayer;

	public VideoView(Context context) {
		super(context);
		// Registering itself lets the surface lifecycle callbacks below drive playback.
		getHolder().addCallback(this);
	}

	public void setOnFinishListener(OnFinishListener listener) {
		mFinishListener = listener;
	}

	/**
	 * Playback starts once the surface exists.
	 */
	public void setVideo(AssetFileDescriptor afd) {
		mVideo = afd;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (mVideo == null) {
			return;
		}
		mPlayer = new MediaPlayer();
		mPlayer.setOnCompletionListener(this);
		try {
			mPlayer.setDataSource(mVideo.getFileDescriptor(), mVideo.getStartOffset(), mVideo.getLength());
			mPlayer.setDisplay(holder);
			// prepare blocks until the media is ready; a failure throws IOException, which
			// releases the player without notifying the finish listener.
			mPlayer.prepare();
			mPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
			release();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		release();
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// The player is released before the listener is told, so a listener that removes this view
		// finds nothing left to release.
		release();
		if (mFinishListener != null) {
			mFinishListener.onVideoFinish();
		}
	}

	private void release() {
		// The null check lets release run twice, for example on completion and again when removing
		// the view destroys its surface.
		if (mPlayer != null) {
			mPlayer.release();
			mPlayer = null;
		}
	}
}
