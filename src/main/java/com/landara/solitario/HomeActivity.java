package com.landara.solitario;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * Home screen with one button for each screen of the app. Opening a screen closes this one, since
 * every screen comes back by starting a new HomeActivity.
 */
public class HomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		apertura(R.id.nuovaPartita, PartitaActivity.class);
		apertura(R.id.opzioni, OpzioniActivity.class);
		apertura(R.id.classifica, ClassificaActivity.class);
		apertura(R.id.info, InfoActivity.class);
	}

	private void apertura(int idBottone, final Class<?> schermata) {
		Button bottone = findViewById(idBottone);
		bottone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(HomeActivity.this, schermata));
				finish();
			}
		});
	}
}
