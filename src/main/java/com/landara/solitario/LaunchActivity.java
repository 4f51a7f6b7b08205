/*
 * Splash screen that starts one raw video at once and a second one after three seconds. At seven
 * seconds it opens the home screen with a fade. Both delayed steps run through the one Handler, so
 * onDestroy can cancel them.
 */
package com.landara.solitario;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.VideoView;

public class LaunchActivity extends Activity{

	VideoView video;
	VideoView video1;
	Handler apertura;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);

		video = findViewById(R.id.videoLaunch);
		video1 = findViewById(R.id.videoLaunch1);
		apertura = new Handler();

		//assegno un video alla VideoView
		video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_launch));
		video1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video_launch1));

		//e faccio partire il video
		video.start();

		// Both delays count from this call, so the first video plays alone for three seconds and
		// the second plays for four before the switch.
		apertura.postDelayed(aperturaVideo1, 3000);
		apertura.postDelayed(aperturaApp, 7000);

	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// leaving before seven seconds cancels the second video and the home screen
		apertura.removeCallbacks(aperturaVideo1);
		apertura.removeCallbacks(aperturaApp);
	}

	private Runnable aperturaVideo1 = new Runnable() {

		@Override
		public void run() {
			
			video1.start();
			
		}
	};
	
	private Runnable aperturaApp = new Runnable() {

		@Override
		public void run() {
			Intent i = new Intent(LaunchActivity.this, HomeActivity.class);
			startActivity(i);
			LaunchActivity.this.finish(); 
			// Called after starting HomeActivity and finishing, so the fade applies to this
			// switch.
			overridePendingTransition(R.anim.partial_fade_in, R.anim.partial_fade_out);
		}
	};
	


}
