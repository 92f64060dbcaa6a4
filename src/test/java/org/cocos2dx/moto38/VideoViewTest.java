/*
 * Plays assets through Moto38.playVideo, with Robolectric's MediaPlayer shadow reporting every
 * source as 100 ms long. Idling for 200 ms therefore runs a found video to its end. The helper
 * calls surfaceCreated by hand on each callback registered with the fake holder. A finished
 * video's view must be detached and cleared, while a missing asset leaves the view attached.
 */
package org.cocos2dx.moto38;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.SurfaceHolder;

import com.meltetia.motuo.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {

	private Moto38 game;

	@Before
	public void startGame() {
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				// MediaInfo(100, 0) means a duration of 100 ms and no preparation delay, so
				// completion falls inside the 200 ms idle.
				return new ShadowMediaPlayer.MediaInfo(100, 0);
			}
		});
		game = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Plays the named asset, creates the view's surface and lets 200 ms of playback pass. */
	private VideoView play(String name) {
		Moto38.playVideo(name);
		VideoView view = game.videoView;
		// Checked before playback: the view must already be added to the game's group.
		assertSame(game.group, view.getParent());
		ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(view).getFakeSurfaceHolder();
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return view;
	}

	@Test
	public void videoPlaysOverTheGameAndIsRemovedWhenItEnds() {
		VideoView view = play("opening.mp4");

		// After completion the view has been taken out of the group and the game's reference has
		// been dropped.
		assertNull(view.getParent());
		assertNull(game.videoView);
	}

	@Test
	public void missingAssetLeavesTheViewWithNoVideo() {
		VideoView view = play("missing.mp4");

		// The view stays in the group because nothing removed it after the failed load.
		assertSame(game.group, view.getParent());
	}
}
