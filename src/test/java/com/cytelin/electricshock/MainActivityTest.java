/*
 * Robolectric tests that build MainActivity, feed it synthetic touches and inspect its window,
 * sound player, vibrator, overlay view and frame animation. A fresh activity is made before every
 * test. The touch helper sends one event and returns the state of whichever player the activity
 * holds afterwards, so tests chain press, move, release and cancel and check the results after
 * each.
 */
package com.cytelin.electricshock;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private ShadowVibrator vibrator;

    @Before
    public void start() {
        // The host's media stand-in plays only what it is told the length of.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Media info is registered before this because setup() drives the activity to resumed, and
        // the tests expect its player to be prepared by then.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
    }

    private State touch(int action) {
        // Each touch lands at (10, 10) with zero times and meta state. The state is read after
        // dispatch, so a player the activity has replaced is not the one reported.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
        return shadowOf(activity.mediaPlayer).getState();
    }

    @Test
    public void startsFullScreenWithLayoutSoundAndLoopingAnimation() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(State.PREPARED, shadowOf(activity.mediaPlayer).getState());
        assertFalse(activity.anim.isOneShot());
        int[] colours = {0xFF00B0FF, 0xFFFFEB3B, 0xFFAA00FF}; // d2, d1, d3
        assertEquals(3, activity.anim.getNumberOfFrames());
        for (int i = 0; i < 3; i++) {
            assertEquals(50, activity.anim.getDuration(i));
            // Drawing each frame into a 4x4 bitmap and sampling its centre pixel checks frame
            // order and colour together.
            Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
            Drawable frame = activity.anim.getFrame(i);
            frame.setBounds(0, 0, 4, 4);
            frame.draw(new Canvas(bitmap));
            assertEquals(colours[i], bitmap.getPixel(2, 2));
        }
    }

    @Test
    public void showsTheInterstitialOnceLoaded() {
        // Running queued main-looper work lets the interstitial's posted load finish. The logs
        // must then show the load and the show, and no "not ready" message.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.equals("onAdLoaded")));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("shown: ca-app-pub-")));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("not ready")));
    }

    @Test
    public void pressVibratesLoopsAFreshSoundAndAddsTheOverlay() {
        MediaPlayer first = activity.mediaPlayer;
        // A press swaps in a new player: the old one ends released (END), the new one is started
        // and looping, and the vibrator gets a 500000 ms request.
        assertEquals(State.STARTED, touch(MotionEvent.ACTION_DOWN));
        assertEquals(500000, vibrator.getMilliseconds());
        assertTrue(vibrator.isVibrating());
        assertEquals(State.END, shadowOf(first).getState());
        assertTrue(activity.mediaPlayer.isLooping());
        // The overlay is rl's only child. It has id 1, uses the shared animation as its background
        // and spans the stored width and height.
        assertEquals(1, activity.rl.getChildCount());
        View overlay = activity.rl.getChildAt(0);
        assertEquals(1, overlay.getId());
        assertSame(activity.anim, overlay.getBackground());
        assertEquals(activity.width, overlay.getLayoutParams().width);
        assertEquals(activity.height, overlay.getLayoutParams().height);
        assertTrue(activity.anim.isRunning());
    }

    @Test
    public void dragKeepsOneOverlayAndTheSoundGoingOn() {
        touch(MotionEvent.ACTION_DOWN);
        View pressed = activity.rl.getChildAt(0);
        // Each move replaces the overlay with a new view, yet rl keeps exactly one child and the
        // sound keeps playing.
        touch(MotionEvent.ACTION_MOVE);
        assertEquals(State.STARTED, touch(MotionEvent.ACTION_MOVE));
        assertEquals(1, activity.rl.getChildCount());
        assertNotSame(pressed, activity.rl.getChildAt(0));
        assertTrue(activity.anim.isRunning());
    }

    @Test
    public void releaseStopsAllAndTheNextPressStartsAgain() {
        touch(MotionEvent.ACTION_DOWN);
        // Release only pauses the player; the next press ends that paused player and makes a new
        // one.
        assertEquals(State.PAUSED, touch(MotionEvent.ACTION_UP));
        assertFalse(vibrator.isVibrating());
        assertEquals(0, activity.rl.getChildCount());
        MediaPlayer paused = activity.mediaPlayer;
        assertEquals(State.STARTED, touch(MotionEvent.ACTION_DOWN));
        assertEquals(State.END, shadowOf(paused).getState());
        assertTrue(vibrator.isVibrating());
        assertEquals(1, activity.rl.getChildCount());
        // Cancel is handled the same as release.
        assertEquals(State.PAUSED, touch(MotionEvent.ACTION_CANCEL));
        assertFalse(vibrator.isVibrating());
        assertEquals(0, activity.rl.getChildCount());
    }
}
