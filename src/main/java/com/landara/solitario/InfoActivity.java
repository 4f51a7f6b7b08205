/*
 * Credits screen with a banner ad, a title painted with a red-to-black gradient, and two buttons
 * that open web pages in whatever app handles a view intent. Back returns to a new home screen.
 */
package com.landara.solitario;

import android.app.Activity;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InfoActivity extends Activity {
	private TextView realizzata;
	private ImageButton facebook,google;
	private AdView mAdView;

	private AdRequest adRequest;
	Intent facebooklink,googlelink;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		mAdView = findViewById(R.id.adViewPartita);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		
		google = findViewById(R.id.google);
		facebook = findViewById(R.id.facebook);
		realizzata = findViewById(R.id.realizzata);

		// Both intents are built once here and reused on every click.
		googlelink = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://profile.example/posts"));
		
		facebooklink = new Intent(Intent.ACTION_VIEW,
				Uri.parse("https://page.example/home"));
		
		int colors[] = {android.graphics.Color.RED,
				android.graphics.Color.BLACK};
		//posizioni
		float position[] = {0, 1};
		//effetto e colore di partenza
		//MIRROR, REPEAT, CLAMP
		Shader.TileMode mode = Shader.TileMode.MIRROR;
		//altezza dove definire i colori 
		
		LinearGradient lin_grad = new LinearGradient(0, 0, 0, 120, colors, position, mode);
		// Setting the shader on the text paint colours the glyphs: red at y 0 and black at y 120
		// pixels. With MIRROR the gradient runs back to red by y 240.
		realizzata.getPaint().setShader(lin_grad);

		facebook.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				startActivity(facebooklink);
			}
		});
		google.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				startActivity(googlelink);
			}
			
		});
	}
	/**
	 * Back always starts HomeActivity and closes this screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}
	
}
