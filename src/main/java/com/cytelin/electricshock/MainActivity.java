/*
 * A full-screen activity that turns the whole screen into a touch effect: while a finger is down
 * the phone vibrates, a sound loops and a three-frame animation fills the screen. Lifting the
 * finger or a cancelled touch stops all three. onCreate loads an interstitial ad and shows it once
 * it has loaded. It also builds the shared animation and records the screen size.
 * dispatchTouchEvent then replaces mediaPlayer on each press and creates or removes myimage
 * through create.
 */
package com.cytelin.electricshock;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {
	@SuppressLint("NewApi")
	private final static String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/NNNNNNNNNN";
    private InterstitialAd interstitialAd;
	AnimationDrawable anim;
	ImageView myimage;

	MediaPlayer mediaPlayer;

	public RelativeLayout rl;
	int width, height;


	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 
    // Window features must be requested before setContentView, so the no-title request and the
    // fullscreen flags come first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main);
		// The interstitial is requested once per creation, and the listener set below shows it as
		// soon as loading finishes.
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AD_UNIT_ID);
        // Create an ad request. Check logcat output for the hashed device ID to
        // get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDEF012345") to get test ads on this device."
        AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
            .build();
         
        // Load the interstitial ad.
        interstitialAd.loadAd(adRequest);

        // Show the interstitial as soon as it is loaded.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d("", "onAdLoaded");
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    Log.d("burdayım", "Interstitial ad was not ready to be shown.");
                }
            }
        });
		// This first player is released by stopPlaying on the first press, or in onDestroy if the
		// screen is never touched.
		mediaPlayer = MediaPlayer.create(this, R.raw.c);

		rl = findViewById(R.id.rela);


		

		// The screen size in pixels is captured once here and reused by create as the size of
		// every animation view.
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
		
		try {
			
        BitmapDrawable bt1 = (BitmapDrawable) getResources().getDrawable(R.drawable.d1);
		BitmapDrawable bt2 = (BitmapDrawable) getResources().getDrawable(R.drawable.d2);
		BitmapDrawable bt3 = (BitmapDrawable) getResources().getDrawable(R.drawable.d3);
		anim = new AnimationDrawable();
		
		// Each frame lasts 50 ms, so one pass through d2, d1 and d3 takes 150 ms, and
		// setOneShot(false) repeats it until the view is removed.
		anim.addFrame(bt2, 50);
		anim.addFrame(bt1, 50);
		anim.addFrame(bt3, 50);

		anim.setOneShot(false);

		
		} catch (Exception ex) {
			

		}
		

		

	}

	@SuppressLint("NewApi")
	void create(AnimationDrawable resim) {
		myimage = new ImageView(this);
		

		rl = findViewById(R.id.rela);

		myimage.setId(1);
		myimage.setScaleType(ImageView.ScaleType.FIT_XY);
		myimage.setBackgroundDrawable(anim);
		
		ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
				width, height);

		rl.addView(myimage, lp);

	}

	@Override
	@SuppressLint("NewApi")
	public boolean dispatchTouchEvent(MotionEvent event) {
	

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			 @SuppressWarnings("static-access")
			Vibrator v = (Vibrator)getSystemService(Context.VIBRATOR_SERVICE);
			 // The duration is in milliseconds, so 500000 ms is about 8 minutes 20 seconds. In
			 // practice the vibration lasts until the ACTION_UP or ACTION_CANCEL branch cancels it.
			 v.vibrate(500000);
			 // Release the previous player before creating a new one.
			 stopPlaying();
			 mediaPlayer = MediaPlayer.create(this, R.raw.c);
			 mediaPlayer.start();
			 // Looping keeps the sound going until ACTION_UP or ACTION_CANCEL pauses it.
			 mediaPlayer.setLooping(true);
		}

	
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			
			 @SuppressWarnings("static-access")
			Vibrator vib = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
			 vib.cancel();
		}

		if (event.getAction() == MotionEvent.ACTION_DOWN) {

			create(anim);
				anim.start();
				
			mediaPlayer.start();
		
		}

		if (event.getAction() == MotionEvent.ACTION_MOVE) {

			// Removing before recreating keeps a single animation view in rl while the finger
			// moves.
			rl.removeView(myimage);
			create(anim);
			anim.start();
			mediaPlayer.start();
		}

		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			rl.removeView(myimage);
			
				// The paused player is kept until the next press or onDestroy releases it.
				mediaPlayer.pause();
		
		
		}

		return false;

	}

	@Override
	protected void onDestroy() {
		stopPlaying();
		super.onDestroy();
	}

	private void stopPlaying() {
		// Setting the field to null makes a second call do nothing, and the check also covers
		// MediaPlayer.create returning null on failure.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;

		}
	}

}
