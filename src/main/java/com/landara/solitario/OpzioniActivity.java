/*
 * Lets the user pick one of six colours, marking the choice with a filled star. The choice is
 * stored as a number from 0 to 5 (verde, grigio, muschio, pesca, rosso, blu) in the preferences
 * file "index", under the key "index". onCreate reads the stored number to set the stars. Each
 * row's click handler sets the stars the same way, then writes its number through saveIndex.
 * Nothing on this screen reads the number back after onCreate.
 */
package com.landara.solitario;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class OpzioniActivity extends Activity {

	/**
	 * Star images, one per colour row, paired with the rows by the same colour name.
	 */
	private ImageView stellaVerde,stellaMuschio,stellaPesca,stellaRosso,stellaGrigio,stellaBlu;
	/**
	 * Clickable rows; each one stores its own number from 0 to 5.
	 */
	private LinearLayout verde,grigio,muschio,pesca,rosso,blu;

	private AdView mAdView;
	private AdRequest adRequest;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_opzioni);

		mAdView = findViewById(R.id.adViewPartita);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		stellaVerde = findViewById(R.id.stellaVerde);
		stellaGrigio = findViewById(R.id.stellaGrigio);
		stellaMuschio = findViewById(R.id.stellaMuschio);
		stellaPesca = findViewById(R.id.stellaPesca);
		stellaRosso = findViewById(R.id.stellaRosso);
		stellaBlu = findViewById(R.id.stellaBlu);

		verde = findViewById(R.id.verde);
		grigio = findViewById(R.id.grigio);
		muschio = findViewById(R.id.muschio);
		pesca = findViewById(R.id.pesca);
		rosso = findViewById(R.id.rosso);
		blu = findViewById(R.id.blu);


		// This is the same file and key that saveIndex writes when called with "index", so a
		// choice survives leaving the screen. With nothing saved, the default 0 selects verde.
		SharedPreferences pref = getSharedPreferences("index", MODE_PRIVATE);
		int index = pref.getInt("index", 0);

		// Each branch turns on exactly one star. A stored value outside 0 to 5 matches no branch
		// and leaves all six stars as the layout sets them.
		if(index==0){
			stellaVerde.setImageResource(android.R.drawable.btn_star_big_on);
			stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
			stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
			stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
		}else if(index==1){
			stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
			stellaGrigio.setImageResource(android.R.drawable.btn_star_big_on);
			stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
			stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
			stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
		}else if(index==2){
			stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
			stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaMuschio.setImageResource(android.R.drawable.btn_star_big_on);
			stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
			stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
			stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
		}else if(index==3){
			stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
			stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaPesca.setImageResource(android.R.drawable.btn_star_big_on);
			stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
			stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
		}else if(index==4){
			stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
			stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
			stellaRosso.setImageResource(android.R.drawable.btn_star_big_on);
			stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
		}else if(index==5){
			stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
			stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
			stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
			stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
			stellaBlu.setImageResource(android.R.drawable.btn_star_big_on);
		}

		// verde row: its star on, the others off, then store 0. The stars change before the write,
		// and commit finishes writing before the handler returns.
		verde.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stellaVerde.setImageResource(android.R.drawable.btn_star_big_on);
				stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
				stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
				stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
				saveIndex("index",0);
			}
		});

		// grigio row: its star only, stored as 1.
		grigio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
				stellaGrigio.setImageResource(android.R.drawable.btn_star_big_on);
				stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
				stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
				stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
				saveIndex("index",1);
			}
		});

		// muschio row: its star only, stored as 2.
		muschio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
				stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaMuschio.setImageResource(android.R.drawable.btn_star_big_on);
				stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
				stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
				stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
				saveIndex("index",2);
			}
		});

		// pesca row: its star only, stored as 3.
		pesca.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
				stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaPesca.setImageResource(android.R.drawable.btn_star_big_on);
				stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
				stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
				saveIndex("index",3);
			}
		});

		// rosso row: its star only, stored as 4.
		rosso.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
				stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
				stellaRosso.setImageResource(android.R.drawable.btn_star_big_on);
				stellaBlu.setImageResource(android.R.drawable.btn_star_big_off);
				saveIndex("index",4);
			}
		});

		// blu row: its star only, stored as 5, the highest value onCreate handles.
		blu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				stellaVerde.setImageResource(android.R.drawable.btn_star_big_off);
				stellaGrigio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaMuschio.setImageResource(android.R.drawable.btn_star_big_off);
				stellaPesca.setImageResource(android.R.drawable.btn_star_big_off);
				stellaRosso.setImageResource(android.R.drawable.btn_star_big_off);
				stellaBlu.setImageResource(android.R.drawable.btn_star_big_on);
				saveIndex("index",5);
			}
		});

	}

	/**
	 * The key argument names the preferences file, while the number is always stored under
	 * "index". Every caller here passes "index", which keeps the write in the file onCreate reads;
	 * any other key would write to a different file.
	 */
	public void saveIndex(String key, int valore) {
		SharedPreferences.Editor pref = getSharedPreferences(key,MODE_PRIVATE).edit();
		pref.putInt("index", valore);
		pref.commit();
	}

	/**
	 * Back always starts HomeActivity and finishes this screen. The choice was already committed
	 * when its row was clicked.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();

	}
}
