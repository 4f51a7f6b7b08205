/*
 * Shows the end-of-game screen and, after a win, saves the player's score locally and optionally
 * submits it online. onCreate reads the intent extras and picks the layout: when controllo is true
 * the time, name and nation fields are shown, otherwise only the result and a button back home.
 * Confirming rebuilds the local score list stored in the "Valori" preferences and rewrites it with
 * the new entry appended. A dialog may then start a background task that calls letturaMessaggi to
 * load the online scores and scrittura to post the new one. Each exit path shown starts
 * HomeActivity and finishes this screen.
 */
package com.landara.solitario;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VittoriaActivity extends Activity {

	private TextView tempoText, risultatoText;
	private String tempo, tempoControllo;
	private EditText nomeInserito, nazioneInserita;
	private String nome, nazione;
	private String risultato;
	private Button ok, conferma;
	private AlertDialog.Builder alert;
	private SharedPreferences preferensValori;
	private SharedPreferences.Editor editorValori;
	/**
	 * Local scores, rebuilt from preferences on each confirm before the new entry is added.
	 */
	private ArrayList<ValoriPartita> valori = new ArrayList<ValoriPartita>();
	/**
	 * Online scores filled by letturaMessaggi, which only appends to this list.
	 */
	private ArrayList<ValoriPartita> valorijson =  new ArrayList<ValoriPartita>();
	/**
	 * Taken from the intent; chooses which views are shown in onCreate.
	 */
	private Boolean controllo;
	private int controlloTempoInt;
	String data;
	private String nomeNazione;
	private AdRequest adRequest;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vittoria);
		tempoText= findViewById(R.id.tempo);
		risultatoText= findViewById(R.id.risultato);
		conferma=findViewById(R.id.conferma);
		mAdView = findViewById(R.id.adViewPartita);
		adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		nomeInserito=findViewById(R.id.nome_inserito);
		// getExtras must be non-null here: the screen expects controllo, risultato, tempoControllo
		// and tempo in the launching intent.
		controllo =getIntent().getExtras().getBoolean("controllo");
		risultato=getIntent().getExtras().getString("risultato");
		tempoControllo = getIntent().getExtras().getString("tempoControllo");
		ok=findViewById(R.id.ok);
		nazioneInserita=findViewById(R.id.nazione);
		alert = new AlertDialog.Builder(this);
		// tempoControllo must hold a decimal integer string, otherwise Integer.valueOf throws and
		// onCreate fails.
		controlloTempoInt = Integer.valueOf(tempoControllo);
		System.out.println("tempo controllo "+tempoControllo);
		tempo =getIntent().getExtras().getString("tempo");
		preferensValori= getSharedPreferences("Valori", Context.MODE_PRIVATE);
		editorValori=preferensValori.edit();
		// The date is stored as day-month-four-digit-year text and used for both the local and the
		// online entry.
		SimpleDateFormat formatoData = new SimpleDateFormat("dd-MM-yyyy");
		data = formatoData.format(Calendar.getInstance().getTime());
		System.out.println(data);
		if(controllo){
			ok.setVisibility(View.GONE);
			tempoText.setText(tempo);
			risultatoText.setText(risultato);
		}
		if(!controllo){
			tempoText.setVisibility(View.INVISIBLE);
			nazioneInserita.setVisibility(View.INVISIBLE);
			risultatoText.setText(risultato);
			nomeInserito.setVisibility(View.INVISIBLE);
			conferma.setVisibility(View.GONE);
		}
		nazioneInserita.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// nazione and nome are only set when their text changes, so they stay null if the
				// field is never edited.
				nazione= nazioneInserita.getText().toString();

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		nomeInserito.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				nome= nomeInserito.getText().toString();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(VittoriaActivity.this,HomeActivity.class);
				startActivity(intent);
				finish();
			}
		});

		conferma.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Validation goes by the fields' text length; the null checks concern the views
				// themselves.
				if(nomeInserito==null|| nomeInserito.length()<=0 || nazioneInserita==null || nazioneInserita.length()<=0){
					notizia("Devi inserire un nome e una nazione");
				}
				else{
					// Connectivity only picks the message; the score is saved locally either way.
					if(isOnline()){
						notizia("Punteggio condiviso");
					}
					else{
						notizia("Punteggio non condiviso connessione assente");
					}
					// a second confirm reads the stored scores afresh
					valori.clear();
					// An entry under nome0 marks an existing list; index holds the last position
					// written, so index 2 means entries 0, 1 and 2 are read.
					if(preferensValori.getString("nome0", null)!=null){
						int ind =preferensValori.getInt("index", 0);
						for(int i=0;i<=ind;i++){
							System.out.println("entrato get");
							// These locals shadow the fields of the same names only inside the
							// loop; the append below uses the fields again.
							String nome = preferensValori.getString("nome"+i,null);
							String tempo = preferensValori.getString("tempo"+i, null);
							String data = preferensValori.getString("data"+i, null);
							int controlloTempo = preferensValori.getInt("controllotempo"+i, 0);
							valori.add(new ValoriPartita(tempo, nome, data, controlloTempo));
						}

						// clear with commit empties every key in Valori synchronously before
						// editorValori writes the rebuilt list.
						preferensValori.edit().clear().commit();
					}

					valori.add(new ValoriPartita(tempo, nome, data, controlloTempoInt));
					if(valori.size()!=0){
						for(int i=0;i<=valori.size()-1;i++){
							System.out.println("entrato put "+i);
							editorValori.putString("nome"+i,valori.get(i).getNome());
							editorValori.putString("tempo"+i,valori.get(i).getTempo());
							editorValori.putString("data"+i,valori.get(i).getData());
							editorValori.putInt("controllotempo"+i, valori.get(i).getControlloTempo());
							System.out.println("controllo tempo "+controlloTempoInt);
							// Overwritten each pass, so it ends as size minus one, matching the
							// read loop above.
							editorValori.putInt("index",i);
							editorValori.apply();
						}
					}

					alert.setTitle("Condivisione")
					.setMessage("Vuoi inserire il tuo punteggio nella classifica online?")
					.setPositiveButton("Si", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// the online scores are read and the score sent by a background task, so a slow
							// network does not hold the screen
							new AsyncTask<Void, Void, Void>() {
								protected Void doInBackground(Void... params) {
									letturaMessaggi();
									nomeNazione= nome+" "+"("+ nazione+")";
									// fewer than ten online scores: always submit, otherwise only if faster than one of the first ten
									if(valorijson.size() < 10){
										scrittura(nomeNazione,tempo,data,tempoControllo);
									}
									else{
										// A lower controlloTempo is a faster game, and beating any
										// one of the first ten is enough: against times 100 to
										// 1000 in steps of 100, a new 550 passes because it is
										// below 600.
										if(controlloTempoInt < valorijson.get(0).getControlloTempo() ||
												controlloTempoInt < valorijson.get(1).getControlloTempo() || 
												controlloTempoInt < valorijson.get(2).getControlloTempo() ||
												controlloTempoInt < valorijson.get(3).getControlloTempo()|| 
												controlloTempoInt < valorijson.get(4).getControlloTempo() ||
												controlloTempoInt < valorijson.get(5).getControlloTempo()||
												controlloTempoInt < valorijson.get(6).getControlloTempo() ||
												controlloTempoInt < valorijson.get(7).getControlloTempo()||
												controlloTempoInt < valorijson.get(8).getControlloTempo() ||
												controlloTempoInt < valorijson.get(9).getControlloTempo()){
											scrittura(nomeNazione,tempo,data,tempoControllo);
										}
									}
									return null;
								}
							}.execute();
							// The task is not awaited: the screen moves home straight away while
							// the network calls run.
							Intent intent = new Intent(VittoriaActivity.this,HomeActivity.class);
							startActivity(intent);
							finish();
						}
					})
					.setNegativeButton("No", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							Intent intent = new Intent(VittoriaActivity.this,HomeActivity.class);
							startActivity(intent);
							finish();
						}
					}).setIcon(R.drawable.ic_launcher).show();
				}
			}
		});

	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(VittoriaActivity.this,HomeActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Posts one score as a JSON object whose four values are all strings, sent as a single
	 * URL-encoded form field named json; the response is not read and failures are only printed.
	 */
	public void scrittura(String nome, String tempo, String data, String controlloTempo) {
		JSONObject messaggio= new JSONObject();
		try {
			messaggio.put("nome", nome);
			messaggio.put("tempo", tempo);
			messaggio.put("data", data);
			messaggio.put("controlloTempo", controlloTempo);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// permitAll lifts the thread policy so network access is allowed on the calling thread.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();

		StrictMode.setThreadPolicy(policy);

		String json=messaggio.toString();

		HttpClient myClient= new DefaultHttpClient();
		HttpPost request= new HttpPost("http://scores.example/scrittura.php");
		try {
			// URL-encoding makes the body plain ASCII, e.g. {"nome":"N"} becomes
			// %7B%22nome%22%3A%22N%22%7D after json=.
			StringEntity params =new StringEntity("json="+URLEncoder.encode(json, "UTF-8"));
			request.addHeader("content-type", "application/x-www-form-urlencoded");
			request.setEntity(params);
			try {
				myClient.execute(request);
			}
			catch(ClientProtocolException e){
				e.printStackTrace();
			}
			catch (IOException e){
				e.printStackTrace();
			}
		}
		catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Reached after any caught failure too, releasing the client's connections.
		myClient.getConnectionManager().shutdown();
	}

	/**
	 * Fetches the online scores with an empty POST and appends each array element to valorijson as
	 * a ValoriPartita built from its tempo, nome, data and controlloTempo.
	 */
	public void letturaMessaggi(){

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.permitAll().build();

		StrictMode.setThreadPolicy(policy);
		// detectAll with penaltyLog logs VM policy violations for the whole process from here on.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
		.detectAll()
		.penaltyLog()
		.build());

		// Stays empty if the request fails, so the JSONArray parse below throws, is caught, and
		// nothing is added.
		String result = "";
		HttpClient myClient= new DefaultHttpClient();
		HttpPost myConnection= new HttpPost("http://scores.example/lettura.php");
		try {
			HttpResponse response=myClient.execute(myConnection);
			HttpEntity entity = response.getEntity();
			result = EntityUtils.toString(entity,"UTF-8");
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		myClient.getConnectionManager().shutdown();

		try{
			JSONArray jArray= new JSONArray(result);
			for(int i=0;i<jArray.length();i++){
				JSONObject json=jArray.getJSONObject(i);
				// A missing key throws JSONException and ends the loop; elements already added
				// stay in the list.
				valorijson.add(new ValoriPartita(json.getString("tempo"), json.getString("nome"),json.getString("data"),json.getInt("controlloTempo")));
				System.out.println(json.getString("id"));
			}
		}
		catch(JSONException e){
			e.printStackTrace();
		}
	}

	public void notizia(String notizia){
		Toast.makeText(this, notizia, Toast.LENGTH_LONG).show();
	}

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	public boolean isOnline() {
		ConnectivityManager cm =
				(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

}
