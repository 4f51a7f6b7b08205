/*
 * Shows a ranked leaderboard read from the "Valori" preferences file and lets the user wipe it.
 * onCreate loads the stored slots into valori and sorts them with ValoriPartita's natural
 * ordering. It then copies them into valoriFiniti with ranks starting at 1 and the cup flag set on
 * the first row only. CustomAdapter renders that same list. The delete dialog clears the file and
 * both lists, then refreshes the adapter, while scrittura separately sends one result as JSON in a
 * form POST.
 */
package com.landara.solitario;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassificaActivity extends Activity {

	/**
	 * Opened as "Valori" in onCreate. Slot i is kept under nome i, tempo i, data i and
	 * controllotempo i, plus an "index" key holding the last slot number.
	 */
	private SharedPreferences preferensValori;

	private ListView listaClassifica;

	/**
	 * Entries as read from storage, sorted in place before ranking.
	 */
	private ArrayList<ValoriPartita> valori = new ArrayList<ValoriPartita>();

	private int index;

	private ImageView coppa;

	/**
	 * Ranked rows; this same list object is handed to CustomAdapter.
	 */
	private ArrayList<ValoriClassifica> valoriFiniti = new ArrayList<ValoriClassifica>();

	private ArrayList<Integer> tempi = new ArrayList<Integer>();
	private ArrayList<Integer> tempiOrdnati = new ArrayList<Integer>();
	/**
	 * True only until the first row is built, so only rank 1 gets the cup flag.
	 */
	private Boolean controlloCoppa = true;
	private Button eliminaClassifica;

	private AdView mAdView;

	private AdRequest adRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_classifica);

		preferensValori = getSharedPreferences("Valori", MODE_PRIVATE);
		listaClassifica = findViewById(R.id.listaClassifica);
		coppa = findViewById(R.id.coppa);
		eliminaClassifica = findViewById(R.id.elimina);
		mAdView = findViewById(R.id.adViewPartita);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// A missing "nome0" is taken to mean there are no saved games, and the list stays empty.
		if(preferensValori.getString("nome0",null)!=null){
			int index=preferensValori.getInt("index", 0);

			// The bound is inclusive because "index" holds the last slot number, so index 2 reads
			// slots 0, 1 and 2. A missing slot yields null strings and a zero time check.
			for(int i=0;i<=index;i++){
				System.out.println("memorizzato");
				String nome=preferensValori.getString("nome"+i,null);
				String tempo=preferensValori.getString("tempo"+i,null);
				String data=preferensValori.getString("data"+i,null);
				int controlloTempo=preferensValori.getInt("controllotempo"+i, 0);

				valori.add(new ValoriPartita(tempo,nome,data,controlloTempo));

			}

		}
		for(int i=0;i<=valori.size()-1;i++){

			tempi.add(valori.get(i).getControlloTempo());
		}
		for(int i=0;i<=valori.size()-1;i++){
			System.out.println(valori);

		}

		// The order comes from ValoriPartita's compareTo, and the rank numbers below follow
		// whatever order it gives.
		Collections.sort(valori);

		for(int i=0;i<=valori.size()-1;i++){

			String nome=valori.get(i).getNome();
			String tempo=valori.get(i).getTempo();
			String data=valori.get(i).getData();
			int controlloTempo=valori.get(i).getControlloTempo();
			// Rank is the position plus one, so three sorted entries get ranks 1, 2 and 3.
			valoriFiniti.add(new ValoriClassifica(tempo,nome,data,controlloTempo,controlloCoppa,i+1));
			controlloCoppa = false;


			System.out.println(valoriFiniti.get(i).getCoppa()+"");

		}
		listaClassifica.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				

			}
		});
		
		eliminaClassifica.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ClassificaActivity.this);
				alertDialogBuilder.setTitle("Elimina");
				alertDialogBuilder
				.setMessage("Vuoi eliminare la classifica?")
				.setCancelable(true)
				.setPositiveButton("Si",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// Clearing every key also removes "nome0", so the next load finds an empty
						// leaderboard. The lists are emptied, and the adapter told, so the open screen matches.
						preferensValori.edit().clear().commit();
						valoriFiniti.clear();
						valori.clear();
						((BaseAdapter) listaClassifica.getAdapter()).notifyDataSetChanged();
						listaClassifica.invalidateViews();


					}
				})
				.setNegativeButton("No",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						dialog.cancel();
					}
				});
				AlertDialog alertDialog = alertDialogBuilder.create();
				alertDialog.show();				
			}
		});

		// The adapter keeps this same valoriFiniti list, so clearing it in the dialog empties the
		// rows shown once the adapter is notified.
		CustomAdapter custom = new CustomAdapter(this, ClassificaActivity.this, valoriFiniti);
		listaClassifica.setAdapter(custom);

		String nome = preferensValori.getString("nome0",null);
		System.out.println( nome);
	}

	/**
	 * Back always opens a fresh home screen and closes this one, rather than returning to the
	 * previous screen.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		finish();
	}



	/**
	 * Packs the four values into a JSON object and posts it to the scores server as the form field
	 * json=<URL-encoded JSON>. Failures are only printed to the log, and the response is not read.
	 */
	public void scrittura(String nome, String tempo, String data, String controlloTempo)
	{
		JSONObject messaggio = new JSONObject();
		try {
			
			messaggio.put("nome", nome);
			messaggio.put("tempo", tempo);
			messaggio.put("data", data);
			messaggio.put("controlloTempo", controlloTempo);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		// consente le operazioni di rete sul thread principale
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy);
		
		String json = messaggio.toString();			
		
		HttpClient myClient = new DefaultHttpClient();
		HttpPost myConnection = new HttpPost("http://scores.example/scrittura.php");
		
		try {		
			StringEntity se = new StringEntity("json="+URLEncoder.encode(json, "UTF-8"));  
			// ATTENZIONE: ASSOLUTAMENTE ESSERE SICURI DI COSA SI STA INVIANDO AL DATABASE
			
			myConnection.addHeader("content-type", "application/x-www-form-urlencoded");  // FONDAMENTALE PER PHP
			myConnection.setEntity(se);
			
			try {
				myClient.execute(myConnection);
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}   
			 			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		// Releases the client's connections once the request has finished or failed.
		myClient.getConnectionManager().shutdown();       
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	

}
