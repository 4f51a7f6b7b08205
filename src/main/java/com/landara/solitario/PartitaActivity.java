/*
 * Runs one game of a patience played with a 40-card deck. onCreate deals nine random cards under
 * the positions of each of four lines, leaves four cards in a stock and wires every button. An
 * opening tap starts a chain of Handler runnables that brings the layout in step by step. Tapping
 * a stock card flips it, and tapping a line position moves the card there when it is the card that
 * position and line suit accept, which puts the card dealt beneath into the same stock slot. Each
 * line takes the suit of the first card placed in it, tracked through the shared sceltaLineaN,
 * semeX, per-position flags and line counters. Once all four stock slots are hidden, further taps
 * reveal the covered cards, and when every position is accounted for the flags decide win or loss
 * and the result goes to VittoriaActivity.
 */
package com.landara.solitario;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Random;

public class PartitaActivity extends Activity {

	// variabili dei movimenti iniziali
	
	private LinearLayout destra, sinistra,doppia,singola,aperturaPartita;
	/**
	 * Built once in onCreate and reused on every opening tap to load the mAdView banner.
	 */
	private AdRequest adRequest;
	private AdView mAdView ,mAdView1;
	
	// variabile per cambio colore dei tappeti delle carte
	private int indiceColore = 0;
	SharedPreferences colore;
	
	// variabile per il controllo degli indici delle carte dalle coperte. 
	private int linea4index = 9;
	private int linea3index = 9;
	private int linea2index = 9;
	private int linea1index = 9;
	
	
	// variabile degli elementi dell'interfaccia 
	ImageButton ricomincia,musicaonoff;
	private ImageView superiore, onda;
	MediaPlayer musicaPartita,clik;
	FrameLayout tappeto;
	
	/**
	 * Backgrounds chosen by the index saved in preferences. onCreate indexes this array directly,
	 * so the stored value must lie in 0 to 5 or setting the background fails.
	 */
	private int[] immaginiTappeti = { R.drawable.tappetoverde, R.drawable.tappetogrigio, R.drawable.tappetomuschio,
			R.drawable.tappetopesca, R.drawable.tappetorosso,R.drawable.tappetoblu };
	
	//variabile per la musica a e muto del telefono
	private Boolean musicaControllo;
	
	// varaibili create per dichiarare la perte di gioco
	private ImageButton carta, carta2, carta3, carta4, tempCarta;
	
	/**
	 * Position buttons of the four lines, numbered 1 to 10 within each line. Position k from 1 to
	 * 9 covers the dealt card linea.get(k-1) and accepts the suit card at index 10 minus k.
	 * Position 10 covers nothing and accepts the suit card at index 0.
	 */
	private ImageButton prima1, prima2, prima3, prima4, prima5, prima6, prima7, prima8, prima9,prima10;
	private ImageButton seconda1, seconda2, seconda3, seconda4, seconda5, seconda6, seconda7, seconda8, seconda9,seconda10;
	private ImageButton terza1, terza2, terza3, terza4, terza5, terza6, terza7, terza8, terza9,terza10;
	private ImageButton quarta1, quarta2, quarta3, quarta4, quarta5, quarta6, quarta7, quarta8, quarta9,quarta10;
	
	// variabile per il pausa
	LinearLayout pausa;
	ImageButton pausaon;
	TextView minuti,secondi,vittoria;
	
	
	// mazzi di carte
	private ArrayList<Integer> mazzo = new ArrayList<Integer>();
	/**
	 * The nine cards dealt to each line, at indexes 0 to 8 for positions 1 to 9. mazzo receives
	 * all 40 ids in nuovaPartita and is left with the four stock cards, indexes 0 to 3 matching
	 * stock buttons carta to carta4.
	 */
	private ArrayList<Integer> linea1 = new ArrayList<Integer>();
	private ArrayList<Integer> linea2 = new ArrayList<Integer>();
	private ArrayList<Integer> linea3 = new ArrayList<Integer>();
	private ArrayList<Integer> linea4 = new ArrayList<Integer>();
	
	
	// mazzi di bottoni di ciascuna linea
	private ArrayList<Boolean> bottoni4Linea = new ArrayList<Boolean>();
	/**
	 * One flag per position of each line, in reverse order: index 0 is position 9 and index 8 is
	 * position 1. true means the position still lacks its card. The game counts as won only when
	 * all 36 flags are false.
	 */
	private ArrayList<Boolean> bottoni3Linea = new ArrayList<Boolean>();
	private ArrayList<Boolean> bottoni2Linea = new ArrayList<Boolean>();
	private ArrayList<Boolean> bottoni1Linea = new ArrayList<Boolean>();
	
	// carte selezionate in base al seme
	private ArrayList<Integer> carteDenari = new ArrayList<Integer>();
	/**
	 * Each suit's ten card ids, filled by inserimentoCartePerSeme. Index i is the card that
	 * position 10 minus i accepts, so index 0 belongs on position 10 and index 9 on position 1.
	 */
	private ArrayList<Integer> carteCoppe = new ArrayList<Integer>();
	private ArrayList<Integer> carteMazze = new ArrayList<Integer>();
	private ArrayList<Integer> carteSpade = new ArrayList<Integer>();
	/**
	 * Delay in milliseconds between steps of the dealing chain. With 200 the nine line steps run
	 * from 200 to 1800 ms after the opening tap, and the first stock card appears at 2000 ms.
	 */
	int velocitaCarte=200;
	
	
	
	// classe per la creazione delle carte casuali 
	Random numeroRandom;
	
	// classe Intent per passare ad un altra activity
	Intent intent;
	
	// variabili per il TimerControllo
	TextView timerText;
	/**
	 * The timer is created on the first stock tap only. Until then timer is null and
	 * controlloTimer is true, which is why setExit calls elsewhere first check controlloTimer ==
	 * false. setExit(false) is used when pausing or leaving, setExit(true) when resuming, and
	 * onDestroy cancels it.
	 */
	TimerControl timer;
	TextView tempoControllo;
	
	// variabili che suddividono i semi in base all'occorrenza
	Boolean controlloMazzo=true;
	/**
	 * Suit codes stored in sceltaLineaN, where 0 means the line has no suit yet. These codes must
	 * therefore stay nonzero and distinct.
	 */
	int mazze=1;
	int spade=2;
	int coppe=3;
	int denari=4;
	/**
	 * Suit owned by each line as one of the codes above, or 0 while the line is still open. A line
	 * takes the suit of the first card placed in it and keeps it for the rest of the game.
	 */
	int sceltaLinea1=0,sceltaLinea2=0,sceltaLinea3=0,sceltaLinea4=0;
	/**
	 * true while that suit is not yet owned by any line. Clearing it when a line claims the suit
	 * stops a second line from claiming the same suit.
	 */
	Boolean semeMazze=true,semeCoppe=true,semeDenari=true,semeSpade=true;
	/**
	 * true while that position's card has not been placed. controlloCarteCoperte sets it false
	 * together with the matching bottoni flag, and fineCarteCoperte reads it to decide whether the
	 * covered card still needs revealing.
	 */
	Boolean prima01=true,prima02=true,prima03=true,prima04=true,prima05=true,prima06=true,prima07=true,prima08=true,prima09=true;
	Boolean seconda01=true,seconda02=true,seconda03=true,seconda04=true,seconda05=true,seconda06=true,seconda07=true,seconda08=true,seconda09=true;
	Boolean terza01=true,terza02=true,terza03=true,terza04=true,terza05=true,terza06=true,terza07=true,terza08=true,terza09=true;
	Boolean quarta01=true,quarta02=true,quarta03=true,quarta04=true,quarta05=true,quarta06=true,quarta07=true,quarta08=true,quarta09=true;
	
	// variabili per la fine delle carte 
	Boolean prima001=true,prima002=true,prima003=true,prima004=true,prima005=true,prima006=true,prima007=true,prima008=true,prima009=true;
	/**
	 * The prima001 to quarta009 flags stay true until controlloFinale has counted that position in
	 * the reveal phase. This way repeated taps on the same covered position take only one off its
	 * line counter.
	 */
	Boolean seconda001=true,seconda002=true,seconda003=true,seconda004=true,seconda005=true,seconda006=true,seconda007=true,seconda008=true,seconda009=true;
	Boolean terza001=true,terza002=true,terza003=true,terza004=true,terza005=true,terza006=true,terza007=true,terza008=true,terza009=true;
	Boolean quarta001=true,quarta002=true,quarta003=true,quarta004=true,quarta005=true,quarta006=true,quarta007=true,quarta008=true,quarta009=true;
	
	Boolean controlloTimer=true;
	
	// variabili per playbutton
	int cartaGirata=0;
	/**
	 * true while the music is meant to be on. musicaOff flips it. Pausing sets it true after
	 * stopping the player, so the next musicaon goes through musicaOff and builds a fresh player.
	 */
	Boolean controlloMusica=true;
	
	// variabili per la pausa
	private Boolean controlloPausa=false;
	
	// true until the opening tap has started the deal
	private Boolean controlloDistribuzione=true;
	
	// gestione doppio click
	private Boolean controlloCarta2=true;
	/**
	 * Both flags start true, and tapping stock button 2 or 4 sets its own flag false. Stock
	 * buttons 1 and 3 react only once both flags are false.
	 */
	private Boolean controlloCarta4=true;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_partita);
		
		mAdView = findViewById(R.id.adViewPartita);
		mAdView1 =findViewById(R.id.AdView01);
		// The same request object is reused for every later banner load.
		adRequest = new AdRequest.Builder().build();
		
		tappeto = findViewById(R.id.tappeto);
		// Reads the background index from the preferences file and key that are both named index,
		// with 0 when nothing was saved.
		SharedPreferences sp = getSharedPreferences("index", MODE_PRIVATE);
		int index = sp.getInt("index", 0);
		
		tappeto.setBackgroundResource(immaginiTappeti[index]);
		
		// creazione del numero casuale 
		numeroRandom = new Random();
		// creazione musica 
		musicaPartita = MediaPlayer.create(PartitaActivity.this, R.raw.audio_suonerie_app_01);
		// Short tap sound, played on each opening tap.
		clik = MediaPlayer.create(PartitaActivity.this, R.raw.clik);
		musicaPartita.setLooping(true);
		
		// inizializzazione di tutte le carte 
		nuovaPartita();
		
		// scomposizioni delle carte in base al seme 
		inserimentoCartePerSeme();
		
		// inizializzo la view del timer
		timerText=findViewById(R.id.timer);
		
		// inizializzo la vista della vittoria
		vittoria=findViewById(R.id.vittoria);
		
		// classe Intent per passare ad un altra activity
		intent= new Intent(PartitaActivity.this, VittoriaActivity.class);
		
		
		
		// COSTRUZIONE DELLA PARTE DI GIOCO
		ricomincia=findViewById(R.id.ricomincia);
		musicaonoff=findViewById(R.id.musicaonoff);
		
		// TIMER
		tempoControllo=findViewById(R.id.tempoControllo);
		
		// MOVIMENTI INIZIALI
		sinistra = findViewById(R.id.sinistra);
		destra = findViewById(R.id.destra);
		doppia=findViewById(R.id.dueimmagini);
		singola=findViewById(R.id.singola);
		aperturaPartita=findViewById(R.id.aperturaPartita);

		onda = findViewById(R.id.onda);
		superiore = findViewById(R.id.superiore);
		
		
		// PAUSA
		pausa = findViewById(R.id.pausa);
		pausaon = findViewById(R.id.pausaon);
		minuti = findViewById(R.id.minuti);
		secondi = findViewById(R.id.secondi);

		// variabili delle carte della partita
		carta = findViewById(R.id.carta1);
		carta2 = findViewById(R.id.carta2);
		carta3 = findViewById(R.id.carta3);
		carta4 = findViewById(R.id.carta4);
		prima1 = findViewById(R.id.prima1);
		prima2 = findViewById(R.id.prima2);
		prima3 = findViewById(R.id.prima3);
		prima4 = findViewById(R.id.prima4);
		prima5 = findViewById(R.id.prima5);
		prima6 = findViewById(R.id.prima6);
		prima7 = findViewById(R.id.prima7);
		prima8 = findViewById(R.id.prima8);
		prima9 = findViewById(R.id.prima9);
		prima10 = findViewById(R.id.prima10);
		seconda1 = findViewById(R.id.seconda1);
		seconda2 = findViewById(R.id.seconda2);
		seconda3 = findViewById(R.id.seconda3);
		seconda4 = findViewById(R.id.seconda4);
		seconda5 = findViewById(R.id.seconda5);
		seconda6 = findViewById(R.id.seconda6);
		seconda7 = findViewById(R.id.seconda7);
		seconda8 = findViewById(R.id.seconda8);
		seconda9 = findViewById(R.id.seconda9);
		seconda10 = findViewById(R.id.seconda10);
		terza1 = findViewById(R.id.terza1);
		terza2 = findViewById(R.id.terza2);
		terza3 = findViewById(R.id.terza3);
		terza4 = findViewById(R.id.terza4);
		terza5 = findViewById(R.id.terza5);
		terza6 = findViewById(R.id.terza6);
		terza7 = findViewById(R.id.terza7);
		terza8 = findViewById(R.id.terza8);
		terza9 = findViewById(R.id.terza9);
		terza10 = findViewById(R.id.terza10);
		quarta1 = findViewById(R.id.quarta1);
		quarta2 = findViewById(R.id.quarta2);
		quarta3 = findViewById(R.id.quarta3);
		quarta4 = findViewById(R.id.quarta4);
		quarta5 = findViewById(R.id.quarta5);
		quarta6 = findViewById(R.id.quarta6);
		quarta7 = findViewById(R.id.quarta7);
		quarta8 = findViewById(R.id.quarta8);
		quarta9 = findViewById(R.id.quarta9);
		quarta10 = findViewById(R.id.quarta10);
		
		

		// variabili propria di ANIMAZIONE

		
		aperturaPartita.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Every opening tap, including one that ends a pause, posts scomparsa to hide the
				// overlays after 2000 ms. scomparsa also resumes the timer if the game was paused.
				delay.postDelayed(scomparsa, 2000);
				// Only the first tap deals; nove starts the deal and otto shows the stock.
				if(controlloDistribuzione==true){
					controlloDistribuzione=false;
					delay.postDelayed(nove, velocitaCarte);
				}
				clik.start();
				// The banner is requested again on each opening tap, with the same AdRequest.
				mAdView.loadAd(adRequest);
				
				
				
				// animazioni per la apertura della partita
				Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
				Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
				Animation entratagiui= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_giu);
				destra.startAnimation(entratadestra);
				sinistra.startAnimation(entratasinistra);
				onda.startAnimation(entratagiui);
				superiore.startAnimation(entratagiui);
				// Music starts 600 ms after the tap. musicaon shows how a stopped player is
				// replaced.
				delay.postDelayed(musicaon, 600);
				
				

				
			}
		});
		
		// FINE ANIMAZIONI INIZIALI
		
		
		// movimenti della partita
		carta.setOnClickListener(new View.OnClickListener() {
			// Stock slot 1. It flips only after stock buttons 2 and 4 have each been tapped once,
			// and only while controlloMazzo shows that no flipped card is waiting. The first tap
			// that gets past these checks on any slot creates and starts the timer.
			public void onClick(View arg0) {
				
				if(controlloCarta2==false&&controlloCarta4==false)
				{
				if(controlloTimer==true){
				timer= new TimerControl(timerText,minuti,secondi,tempoControllo);
				timer.execute();
				controlloTimer=false;
				}
				// controlloMazzo stays false from this flip until controllo10 places a card on a
				// position 10, so one flipped card is in play at a time. cartaSelezionata records
				// the slot for letturaCarta and controlloLinea.
				if (controlloMazzo==true)
				{
				animazioneChiudi(carta);
				carta.setImageResource(mazzo.get(0));
				controlloMazzo=false;
				cartaSelezionata=1;
				controlloDieci(mazzo.get(0));
				}
				}
			}

		});
		carta2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				// Tapping slot 2 clears controlloCarta2 first, even when the flip below does not
				// happen because another card is in play. This is what unlocks slots 1 and 3.
				controlloCarta2=false;
				if(controlloTimer==true){
				timer= new TimerControl(timerText,minuti,secondi,tempoControllo);
				timer.execute();
				controlloTimer=false;
				}
				if (controlloMazzo==true)
				{
					
				animazioneChiudi(carta2);
				carta2.setImageResource(mazzo.get(1));
				controlloMazzo=false;
				cartaSelezionata=2;
				controlloDieci(mazzo.get(1));
				}
				
			
			}


		});
		carta3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				if(controlloCarta2==false&&controlloCarta4==false){
				if(controlloTimer==true){
				timer= new TimerControl(timerText,minuti,secondi,tempoControllo);
				timer.execute();
				controlloTimer=false;
				}
				if (controlloMazzo==true){
				animazioneChiudi(carta3);
				carta3.setImageResource(mazzo.get(2));
				controlloMazzo=false;
				cartaSelezionata=3;
				controlloDieci(mazzo.get(2));
				}
				
				}
			}
		});
		carta4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				// Same unlocking as slot 2, for controlloCarta4.
				controlloCarta4=false;
				if(controlloTimer==true){
				timer= new TimerControl(timerText,minuti,secondi,tempoControllo);
				timer.execute();
				controlloTimer=false;
				}
				if (controlloMazzo==true)
				{
				animazioneChiudi(carta4);
				carta4.setImageResource(mazzo.get(3));
				controlloMazzo=false;
				cartaSelezionata=4;
				controlloDieci(mazzo.get(3));
				}
			}
		});
		
		musicaonoff.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				
				musicaOff();
				
					}
		});
		
		
		pausaon.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// Pausing acts only when the game is not already paused. It plays the closing
				// animations, shows both overlays, stops the music and suspends the timer if one
				// exists. The next opening tap undoes this through scomparsa and musicaon.
				if(controlloPausa==false)
				{
				Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.entrata_destra);
				Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.entrata_sinistra);
				Animation entratagiui= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.entrata_giu);
				destra.startAnimation(entratadestra);
				sinistra.startAnimation(entratasinistra);
				onda.startAnimation(entratagiui);
				superiore.startAnimation(entratagiui);
				singola.setVisibility(View.VISIBLE);
				doppia.setVisibility(View.VISIBLE);
				musicaPartita.stop();
				// Set to true after the stop so that, on resume, musicaon releases this stopped
				// player and builds a new one. As a result, a game muted before the pause resumes
				// with music on.
				controlloMusica=true;
				System.out.println("clik");
				controlloPausa=true;
				if(controlloTimer==false){
					timer.setExit(false);
				}
				}
			
				}
		});
		
		pausa.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				
				pausa.setVisibility(View.GONE);
				// Tapping the pausa layout hides it and resumes the timer. It leaves
				// controlloPausa and the music as they are.
				if(controlloTimer==false){
					timer.setExit(true);
				}

					}
		});
		
		// The restart asks for confirmation first. Yes stops the music, suspends the timer if it
		// exists, starts a new instance of this activity and kills the current process. No only
		// closes the dialog.
		ricomincia.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View arg0) {

				// messaggio di uscita
				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(PartitaActivity.this);
				// set title
				alertDialogBuilder.setTitle("Nuova");

				// set dialog message
				alertDialogBuilder.setMessage("Vuoi iniziare una nuova partita?").setCancelable(true)
						.setPositiveButton("Si", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// if this button is clicked, start a new game
								Intent intent = new Intent(PartitaActivity.this, PartitaActivity.class);
								musicaPartita.stop();
								if(controlloTimer==false){
									timer.setExit(false);
								}
								startActivity(intent);
								android.os.Process.killProcess(android.os.Process.myPid());
								finish();
							}
						}).setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// if this button is clicked, just close
								// the dialog box and do nothing
								dialog.cancel();
							}
						});

				// create alert dialog
				final AlertDialog alertDialog = alertDialogBuilder.create();

				// show it
				alertDialog.show();
			}
		});
		
		
		// The Handler must exist before any runnable is posted. Every posting comes from a click
		// listener or from a runnable started by one, and none of these can fire before onCreate
		// returns.
		delay = new Handler();

		prima1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// The tap first reads the flipped stock card, then tries to place it on position 1
				// with suit index 9, with linea1.get(0) as the card revealed beneath. prima01 is
				// read after that attempt, so fineCarteCoperte reveals the covered card only when
				// this position is still unplaced, and controlloFinale counts it once.
				letturaCarta();
				gestioneCarteLinea1(cartaGirata, linea1, prima1, 9, 0);
				fineCarteCoperte(prima01, prima1, linea1.get(0));
				controlloFinale(prima1);

			}

		});
		prima2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				// Positions 1 to 9 differ only in the two numbers passed: position k sends suit
				// index 10 minus k and dealt index k minus 1, so position 2 sends 8 and 1.
				gestioneCarteLinea1(cartaGirata, linea1, prima2, 8, 1);
				fineCarteCoperte(prima02, prima2, linea1.get(1));
				controlloFinale(prima2);

			}

		});
		prima3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea1(cartaGirata, linea1, prima3, 7, 2);
				fineCarteCoperte(prima03, prima3, linea1.get(2));
				controlloFinale(prima3);

			}

		});
		prima4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea1(cartaGirata, linea1, prima4, 6, 3);
				fineCarteCoperte(prima04, prima4, linea1.get(3));
				controlloFinale(prima4);

			}

		});
		prima5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea1(cartaGirata, linea1, prima5, 5, 4);
				fineCarteCoperte(prima05, prima5, linea1.get(4));
				controlloFinale(prima5);

			}

		});
		prima6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea1(cartaGirata, linea1, prima6, 4, 5);
				fineCarteCoperte(prima06, prima6, linea1.get(5));
				controlloFinale(prima6);
			}

		});
		prima7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea1(cartaGirata, linea1, prima7, 3, 6);
				fineCarteCoperte(prima07, prima7, linea1.get(6));
				controlloFinale(prima7);

			}

		});
		prima8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea1(cartaGirata, linea1, prima8, 2, 7);
				fineCarteCoperte(prima08, prima8, linea1.get(7));
				controlloFinale(prima8);

			}

		});
		prima9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea1(cartaGirata, linea1, prima9, 1, 8);
				fineCarteCoperte(prima09, prima9, linea1.get(8));
				controlloFinale(prima9);

			}

		});
		prima10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				// Reads the flipped card into a local variable, the same way letturaCarta fills
				// the field. While no slot has been selected, the local stays 0.
				int cartaGirata=0;
				if(cartaSelezionata==1){
					cartaGirata=mazzo.get(0);
				}
				if(cartaSelezionata==2){
					cartaGirata=mazzo.get(1);
				}
				if(cartaSelezionata==3){
					cartaGirata=mazzo.get(2);
				}
				if(cartaSelezionata==4){
					cartaGirata=mazzo.get(3);
				}
				
				// On an open line, a flipped card that is index 0 of any free suit claims the
				// line. Each branch calls controllo10 with carteMazze.get(0), so that call places
				// the card only when it is that card. For the other three suits the placement
				// happens in the block below, once sceltaLinea1 holds the new suit.
				if(sceltaLinea1==0){
				if (cartaGirata == carteMazze.get(0)&&semeMazze) {
					controllo10(carteMazze.get(0), prima10);
					semeMazze = false;
					sceltaLinea1 = mazze;
				}
				if (cartaGirata == carteCoppe.get(0)&&semeCoppe) {
					controllo10(carteMazze.get(0), prima10);
					semeCoppe = false;
					sceltaLinea1 = coppe;
				}
				if (cartaGirata == carteDenari.get(0)&&semeDenari) {
					controllo10(carteMazze.get(0), prima10);
					semeDenari = false;
					sceltaLinea1 = denari;
				}
				if (cartaGirata == carteSpade.get(0)&&semeSpade) {
					controllo10(carteMazze.get(0), prima10);
					semeSpade = false;
					sceltaLinea1 = spade;
				}
				}
				// For an owned line, controllo10 places the flipped card if it is that suit's
				// index 0 card. If a card was already placed just above, the slot now holds 0,
				// which equals no card id, so this call changes nothing. controlloSui10 then looks
				// for an early win once every stock slot is hidden.
				if(sceltaLinea1==mazze){
				controllo10(carteMazze.get(0), prima10);
				controlloSui10();
				}
				if(sceltaLinea1==coppe){
				controllo10(carteCoppe.get(0), prima10);
				controlloSui10();
				}
				if(sceltaLinea1==spade){
				controllo10(carteSpade.get(0), prima10);
				controlloSui10();
				}
				if(sceltaLinea1==denari){
				controllo10(carteDenari.get(0), prima10);
				controlloSui10();
				}

			}
		});
		seconda1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda1, 9, 0);
				fineCarteCoperte(seconda01, seconda1, linea2.get(0));
				controlloFinale(seconda1);
			}
		});
		seconda2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda2, 8, 1);
				fineCarteCoperte(seconda02, seconda2, linea2.get(1));
				controlloFinale(seconda2);

			}
		});
		seconda3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda3, 7, 2);
				fineCarteCoperte(seconda03, seconda3, linea2.get(2));
				controlloFinale(seconda3);
			}
		});
		seconda4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda4, 6, 3);
				fineCarteCoperte(seconda04, seconda4, linea2.get(3));
				controlloFinale(seconda4);

			}
		});
		seconda5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda5, 5, 4);
				fineCarteCoperte(seconda05, seconda5, linea2.get(4));
				controlloFinale(seconda5);
			}
		});
		seconda6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda6, 4, 5);
				fineCarteCoperte(seconda06, seconda6, linea2.get(5));
				controlloFinale(seconda6);
			}
		});
		seconda7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda7, 3, 6);
				fineCarteCoperte(seconda07, seconda7, linea2.get(6));
				controlloFinale(seconda7);
			}
		});
		seconda8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda8, 2, 7);
				fineCarteCoperte(seconda08, seconda8, linea2.get(7));
				controlloFinale(seconda8);
			}
		});
		seconda9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea2(cartaGirata, linea2, seconda9, 1, 8);
				fineCarteCoperte(seconda09, seconda9, linea2.get(8));
				controlloFinale(seconda9);
			}
		});
		seconda10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				 // Same position 10 logic as prima10, applied to sceltaLinea2.
				 int cartaGirata=0;
					if(cartaSelezionata==1){
						cartaGirata=mazzo.get(0);
					}
					if(cartaSelezionata==2){
						cartaGirata=mazzo.get(1);
					}
					if(cartaSelezionata==3){
						cartaGirata=mazzo.get(2);
					}
					if(cartaSelezionata==4){
						cartaGirata=mazzo.get(3);
					}
					
				if(sceltaLinea2==0){
				if (cartaGirata == carteMazze.get(0)&&semeMazze) {
					controllo10(carteMazze.get(0), seconda10);
					semeMazze = false;
					sceltaLinea2 = mazze;
				}
				if (cartaGirata == carteCoppe.get(0)&&semeCoppe) {
					controllo10(carteMazze.get(0), seconda10);
					semeCoppe = false;
					sceltaLinea2 = coppe;
				}
				if (cartaGirata == carteDenari.get(0)&&semeDenari) {
					controllo10(carteMazze.get(0), seconda10);
					semeDenari = false;
					sceltaLinea2 = denari;
				}
				if (cartaGirata == carteSpade.get(0)&&semeSpade) {
					controllo10(carteMazze.get(0), seconda10);
					semeSpade = false;
					sceltaLinea2 = spade;
				}
				}
				if(sceltaLinea2==mazze){
				controllo10(carteMazze.get(0), seconda10);
				controlloSui10();
				}
				if(sceltaLinea2==coppe){
				controllo10(carteCoppe.get(0), seconda10);
				controlloSui10();
				}
				if(sceltaLinea2==spade){
				controllo10(carteSpade.get(0), seconda10);
				controlloSui10();
				}
				if(sceltaLinea2==denari){
				controllo10(carteDenari.get(0), seconda10);
				controlloSui10();
				}
			}
		});
		terza1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza1, 9, 0);
				fineCarteCoperte(terza01, terza1, linea3.get(0));
				controlloFinale(terza1);
				
			}
		});
		terza2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza2, 8, 1);
				fineCarteCoperte(terza02, terza2, linea3.get(1));
				controlloFinale(terza2);
				
			}
		});
		terza3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				
				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza3, 7, 2);
				fineCarteCoperte(terza03, terza3, linea3.get(2));
				controlloFinale(terza3);
				
			}
		});
		terza4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				
				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza4, 6, 3);
				fineCarteCoperte(terza04, terza4, linea3.get(3));
				controlloFinale(terza4);
			}
		});
		terza5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				
				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza5, 5, 4);
				fineCarteCoperte(terza05, terza5, linea3.get(4));
				controlloFinale(terza5);
			}
		});
		terza6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				
				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza6, 4, 5);
				fineCarteCoperte(terza06, terza6, linea3.get(5));
				controlloFinale(terza6);
			}
		});
		terza7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				
				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza7, 3, 6);
				fineCarteCoperte(terza07, terza7, linea3.get(6));
				controlloFinale(terza7);
			}
		});
		terza8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				
				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza8, 2, 7);
				fineCarteCoperte(terza08, terza8, linea3.get(7));
				controlloFinale(terza8);
			}
		});
		terza9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				
				letturaCarta();
				gestioneCarteLinea3(cartaGirata, linea3, terza9, 1, 8);
				fineCarteCoperte(terza09, terza9, linea3.get(8));
				controlloFinale(terza9);
			}
		});
		terza10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				
				 // Same position 10 logic as prima10, applied to sceltaLinea3.
				 int cartaGirata=0;
					if(cartaSelezionata==1){
						cartaGirata=mazzo.get(0);
					}
					if(cartaSelezionata==2){
						cartaGirata=mazzo.get(1);
					}
					if(cartaSelezionata==3){
						cartaGirata=mazzo.get(2);
					}
					if(cartaSelezionata==4){
						cartaGirata=mazzo.get(3);
					}
					if(sceltaLinea3==0){
					if (cartaGirata == carteMazze.get(0)&&semeMazze) {
						controllo10(carteMazze.get(0), terza10);
						semeMazze = false;
						sceltaLinea3 = mazze;
					}
					if (cartaGirata == carteCoppe.get(0)&&semeCoppe) {
						controllo10(carteMazze.get(0), terza10);
						semeCoppe = false;
						sceltaLinea3 = coppe;
					}
					if (cartaGirata == carteDenari.get(0)&&semeDenari) {
						controllo10(carteMazze.get(0), terza10);
						semeDenari = false;
						sceltaLinea3 = denari;
					}
					if (cartaGirata == carteSpade.get(0)&&semeSpade) {
						controllo10(carteMazze.get(0), terza10);
						semeSpade = false;
						sceltaLinea3 = spade;
					}
					}
					if(sceltaLinea3==mazze){
					controllo10(carteMazze.get(0), terza10);
					controlloSui10();
					}
					if(sceltaLinea3==coppe){
					controllo10(carteCoppe.get(0), terza10);
					controlloSui10();
					}
					if(sceltaLinea3==spade){
					controllo10(carteSpade.get(0), terza10);
					controlloSui10();
					}
					if(sceltaLinea3==denari){
					controllo10(carteDenari.get(0), terza10);
					controlloSui10();
					}
			}
		});
		quarta1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta1, 9, 0);
				fineCarteCoperte(quarta01, quarta1, linea4.get(0));
				controlloFinale(quarta1);
				
				
			}
		});
		quarta2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta2, 8, 1);
				fineCarteCoperte(quarta02, quarta2, linea4.get(1));
				controlloFinale(quarta2);
				
			}
		});
		quarta3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta3, 7, 2);
				fineCarteCoperte(quarta03, quarta3, linea4.get(2));
				controlloFinale(quarta3);
				
			}
		});
		quarta4.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta4, 6, 3);
				fineCarteCoperte(quarta04, quarta4, linea4.get(3));
				controlloFinale(quarta4);
			}
		});
		quarta5.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {


				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta5, 5, 4);
				fineCarteCoperte(quarta05, quarta5, linea4.get(4));
				controlloFinale(quarta5);
				
			}
		});
		quarta6.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta6, 4, 5);
				fineCarteCoperte(quarta06, quarta6, linea4.get(5));
				controlloFinale(quarta6);
			}
		});
		quarta7.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta7, 3, 6);
				fineCarteCoperte(quarta07, quarta7, linea4.get(6));
				controlloFinale(quarta7);
			}
		});
		quarta8.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta8, 2, 7);
				fineCarteCoperte(quarta08, quarta8, linea4.get(7));
				controlloFinale(quarta8);
			}
		});
		quarta9.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				letturaCarta();
				gestioneCarteLinea4(cartaGirata, linea4, quarta9, 1, 8);
				fineCarteCoperte(quarta09, quarta9, linea4.get(8));
				controlloFinale(quarta9);
			}
		});
		quarta10.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				// Unlike the other position 10 handlers, this one reads the flipped card through
				// letturaCarta into the field cartaGirata. The checks that follow are the same.
				letturaCarta();
				if(sceltaLinea4==0){
				if (cartaGirata == carteMazze.get(0)&&semeMazze) {
					controllo10(carteMazze.get(0), quarta10);
					semeMazze = false;
					sceltaLinea4 = mazze;
				}
				if (cartaGirata == carteCoppe.get(0)&&semeCoppe) {
					controllo10(carteMazze.get(0), quarta10);
					semeCoppe = false;
					sceltaLinea4 = coppe;
				}
				if (cartaGirata == carteDenari.get(0)&&semeDenari) {
					controllo10(carteMazze.get(0), quarta10);
					semeDenari = false;
					sceltaLinea4 = denari;
				}
				if (cartaGirata == carteSpade.get(0)&&semeSpade) {
					controllo10(carteMazze.get(0), quarta10);
					semeSpade = false;
					sceltaLinea4 = spade;
				}
				}
				if(sceltaLinea4==mazze){
				controllo10(carteMazze.get(0), quarta10);
				controlloSui10();
				}
				if(sceltaLinea4==coppe){
				controllo10(carteCoppe.get(0), quarta10);
				controlloSui10();
				}
				if(sceltaLinea4==spade){
				controllo10(carteSpade.get(0), quarta10);
				controlloSui10();
				}
				if(sceltaLinea4==denari){
				controllo10(carteDenari.get(0), quarta10);
				controlloSui10();
				}
			}
		});

	}
	
	
	// CLOSE ON CREATE


	private Runnable controlloFine = new Runnable() {

		@Override
		public void run() {
		// Posted by controlloFinale 350 ms after the last position is counted. That is later than
		// the 160 ms a flip takes to close and reopen.
		controlloVittoria();
			
		}
	};
	
	
	private Runnable musicaon = new Runnable() {

		@Override
		public void run() {
			
			// musicaOff switches on from false, with a new player in place of the stopped one
			if(controlloMusica==true){
			controlloMusica=false;
			musicaOff();
			}
			musicaPartita.start();
			musicaPartita.setLooping(true);

		}
	};
	
	/**
	 * Ends a pause: clears controlloPausa, resumes the timer if one exists and hides both pause
	 * overlays. On the first opening tap nothing is paused, so it only hides them.
	 */
	private Runnable scomparsa = new Runnable() {

		@Override
		public void run() {

			

			if(controlloPausa==true){
				controlloPausa=false;
				if(controlloTimer==false){
				timer.setExit(true);
				}
			}
			doppia.setVisibility(View.INVISIBLE);
			singola.setVisibility(View.INVISIBLE);
			
		}
	};
	
	
	// valori di tutta la partita
	private Runnable nove = new Runnable() {

		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
			prima9.setVisibility(View.VISIBLE);
			seconda1.setVisibility(View.VISIBLE);
			// visibilita delle carte in entrata

			
			seconda1.startAnimation(entratadestra);
			prima9.startAnimation(entratasinistra);
			terza9.setVisibility(View.VISIBLE);
			terza9.startAnimation(entratasinistra);
			quarta1.setVisibility(View.VISIBLE);
			
			quarta1.startAnimation(entratadestra);
			delay.postDelayed(uno, velocitaCarte);

		}
	};
	
	// ANIMAZIONI DI ENTRATA DELLE CARTE
	private Runnable uno = new Runnable() {

		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
			prima8.startAnimation(entratasinistra);
			prima8.setVisibility(View.VISIBLE);
			seconda2.setVisibility(View.VISIBLE);
			seconda2.startAnimation(entratadestra);
			terza8.setVisibility(View.VISIBLE);
			terza8.startAnimation(entratasinistra);
			quarta2.setVisibility(View.VISIBLE);
			quarta2.startAnimation(entratadestra);
			delay.postDelayed(due, velocitaCarte);

		}
	};
	private Runnable due = new Runnable() {

		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
			prima7.startAnimation(entratasinistra);
			prima7.setVisibility(View.VISIBLE);
			seconda3.setVisibility(View.VISIBLE);
			seconda3.startAnimation(entratadestra);
			terza7.setVisibility(View.VISIBLE);
			terza7.startAnimation(entratasinistra);
			quarta3.setVisibility(View.VISIBLE);
			quarta3.startAnimation(entratadestra);
			delay.postDelayed(tre, velocitaCarte);

		}
	};
	private Runnable tre = new Runnable() {

		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
			prima6.startAnimation(entratasinistra);
			seconda4.setVisibility(View.VISIBLE);
			seconda4.startAnimation(entratadestra);
			
			prima6.setVisibility(View.VISIBLE);
			
			terza6.setVisibility(View.VISIBLE);
			terza6.startAnimation(entratasinistra);
			quarta4.setVisibility(View.VISIBLE);
			quarta4.startAnimation(entratadestra);
			delay.postDelayed(quattro, velocitaCarte);

		}
	};
	private Runnable quattro = new Runnable() {

		// At 1000 ms the middle is reached: position 5 of all four lines.
		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
			prima5.startAnimation(entratasinistra);
			
			seconda5.startAnimation(entratadestra);
			
			prima5.setVisibility(View.VISIBLE);
			
			seconda5.setVisibility(View.VISIBLE);
			
			terza5.setVisibility(View.VISIBLE);
			terza5.startAnimation(entratasinistra);
			quarta5.setVisibility(View.VISIBLE);
			quarta5.startAnimation(entratadestra);
			delay.postDelayed(cinque, velocitaCarte);

		}
	};
	private Runnable cinque = new Runnable() {

		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
			prima4.startAnimation(entratasinistra);
			prima4.setVisibility(View.VISIBLE);
			
			seconda6.setVisibility(View.VISIBLE);
			seconda6.startAnimation(entratadestra);
			terza4.setVisibility(View.VISIBLE);
			terza4.startAnimation(entratasinistra);
			quarta6.setVisibility(View.VISIBLE);
			quarta6.startAnimation(entratadestra);
			delay.postDelayed(sei, velocitaCarte);

		}
	};
	private Runnable sei = new Runnable() {

		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);

			prima3.startAnimation(entratasinistra);
			prima3.setVisibility(View.VISIBLE);
			
			seconda7.setVisibility(View.VISIBLE);
			seconda7.startAnimation(entratadestra);
			terza3.setVisibility(View.VISIBLE);
			terza3.startAnimation(entratasinistra);
			quarta7.setVisibility(View.VISIBLE);
			quarta7.startAnimation(entratadestra);
			delay.postDelayed(sette, velocitaCarte);

		}
	};
	
	private Runnable sette = new Runnable() {

		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
			prima2.startAnimation(entratasinistra);
			prima2.setVisibility(View.VISIBLE);
			
			seconda8.setVisibility(View.VISIBLE);
			seconda8.startAnimation(entratadestra);
			terza2.setVisibility(View.VISIBLE);
			terza2.startAnimation(entratasinistra);
			quarta8.setVisibility(View.VISIBLE);
			quarta8.startAnimation(entratadestra);
			delay.postDelayed(otto, velocitaCarte);

		}
	};
	private Runnable otto = new Runnable() {

		@Override
		public void run() {

			Animation entratasinistra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate);
			Animation entratadestra = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.traslate_destra);
			prima1.startAnimation(entratasinistra);
			seconda9.setVisibility(View.VISIBLE);
			seconda9.startAnimation(entratadestra);
			
			prima1.setVisibility(View.VISIBLE);
			
			terza1.setVisibility(View.VISIBLE);
			terza1.startAnimation(entratasinistra);
			quarta9.setVisibility(View.VISIBLE);
			quarta9.startAnimation(entratadestra);
			delay.postDelayed(carta1Runnable, velocitaCarte);

		}
	};

	// ANIMAZIONI DELLE CARTE DEL MAZZO
	private Runnable carta1Runnable = new Runnable() {
		@Override
		public void run() {
			// Stock slots zoom in 300 ms apart: slot 1 at 2000 ms after the opening tap, slot 2 at
			// 2300, slot 3 at 2600 and slot 4 at 2900, where the chain ends.
			Animation carta1Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
			carta.setVisibility(View.VISIBLE);
			carta.startAnimation(carta1Animation);
			delay.postDelayed(carta2Runnable, 300);
		}
	};
	private Runnable carta2Runnable = new Runnable() {
		@Override
		public void run() {
			Animation carta1Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
			carta2.setVisibility(View.VISIBLE);
			carta2.startAnimation(carta1Animation);
			delay.postDelayed(carta3Runnable, 300);
		}
	};
	private Runnable carta3Runnable = new Runnable() {
		@Override
		public void run() {
			Animation carta1Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
			carta3.setVisibility(View.VISIBLE);
			carta3.startAnimation(carta1Animation);
			delay.postDelayed(carta4Runnable, 300);
		}
	};
	private Runnable carta4Runnable = new Runnable() {
		@Override
		public void run() {
			Animation carta1Animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
			carta4.setVisibility(View.VISIBLE);
			carta4.startAnimation(carta1Animation);
		}
	};

	// Handler che viene instanziato per la gestione del delay
	private Handler delay;

	/**
	 * Treats a dealt card as already in place when it lies under the very position that accepts
	 * it. For each line that has a suit, three counters move together: indiceLinea walks the dealt
	 * cards of positions 9 down to 1, indiceSeme walks that suit's indexes 1 up to 9, and
	 * indiceBottoni walks the flags 0 up to 8. In the first step, linea4.get(8) (position 9) is
	 * compared with suit index 1 and, if equal, clears flag 0. In the last step, linea4.get(0)
	 * (position 1) is compared with suit index 9 and clears flag 8. Lines with sceltaLineaN still
	 * 0 are skipped, so their flags stay as they are.
	 */
	public void controlloCarteCoperte4() {
		// aggiunta linea4
		if (sceltaLinea4 == mazze) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea4.get(indiceLinea);
				int cartaSeme = carteMazze.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					// Removing and then adding at the same index replaces the flag in place. The
					// list keeps nine entries, so its indexes stay tied to positions.
					bottoni4Linea.remove(indiceBottoni);
					bottoni4Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea4 == coppe) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea4.get(indiceLinea);
				int cartaSeme = carteCoppe.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni4Linea.remove(indiceBottoni);
					bottoni4Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea4 == spade) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea4.get(indiceLinea);
				int cartaSeme = carteSpade.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni4Linea.remove(indiceBottoni);
					bottoni4Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea4 == denari) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea4.get(indiceLinea);
				int cartaSeme = carteDenari.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni4Linea.remove(indiceBottoni);
					bottoni4Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		// aggiunta di linea3
		if (sceltaLinea3 == coppe) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea3.get(indiceLinea);
				int cartaSeme = carteCoppe.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni3Linea.remove(indiceBottoni);
					bottoni3Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea3 == mazze) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea3.get(indiceLinea);
				int cartaSeme = carteMazze.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni3Linea.remove(indiceBottoni);
					bottoni3Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea3 == spade) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea3.get(indiceLinea);
				int cartaSeme = carteSpade.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni3Linea.remove(indiceBottoni);
					bottoni3Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea3 == denari) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea3.get(indiceLinea);
				int cartaSeme = carteDenari.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni3Linea.remove(indiceBottoni);
					bottoni3Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		// aggiunta linea2
		if (sceltaLinea2 == spade) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea2.get(indiceLinea);
				int cartaSeme = carteSpade.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni2Linea.remove(indiceBottoni);
					bottoni2Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea2 == coppe) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea2.get(indiceLinea);
				int cartaSeme = carteCoppe.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni2Linea.remove(indiceBottoni);
					bottoni2Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea2 == mazze) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea2.get(indiceLinea);
				int cartaSeme = carteMazze.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni2Linea.remove(indiceBottoni);
					bottoni2Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea2 == denari) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea2.get(indiceLinea);
				int cartaSeme = carteDenari.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni2Linea.remove(indiceBottoni);
					bottoni2Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		
		// aggiunta linea1
		if (sceltaLinea1 == denari) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea1.get(indiceLinea);
				int cartaSeme = carteDenari.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni1Linea.remove(indiceBottoni);
					bottoni1Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea1 == mazze) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea1.get(indiceLinea);
				int cartaSeme = carteMazze.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni1Linea.remove(indiceBottoni);
					bottoni1Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea1 == coppe) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea1.get(indiceLinea);
				int cartaSeme = carteCoppe.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni1Linea.remove(indiceBottoni);
					bottoni1Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
		if (sceltaLinea1 == spade) {
			int indiceLinea = 8;
			int indiceSeme=1;
			int indiceBottoni=0;
			while (indiceLinea >= 0) {
				int cartaLinea = linea1.get(indiceLinea);
				int cartaSeme = carteSpade.get(indiceSeme);
				if (cartaLinea == cartaSeme) {
					bottoni1Linea.remove(indiceBottoni);
					bottoni1Linea.add(indiceBottoni, false);
				}
				indiceLinea--;
				indiceSeme++;
				indiceBottoni++;
			}
		}
	}
	
	/**
	 * Toggles the game music and its icon, and returns the new state, true for on. The music
	 * button and musicaon are the callers, and both ignore the returned value.
	 */
	public Boolean musicaOff(){
		
		Boolean controllo=true;
		if(controlloMusica==true){
			musicaPartita.stop();
			musicaonoff.setImageResource(R.drawable.suonooff);
			controlloMusica=false;
			controllo=false;
		}
		else{
			// A stopped MediaPlayer cannot be started again without prepare(), so switching on
			// builds a new player, after releasing the old one; MediaPlayer.create returns one that is
			// already prepared.
			musicaPartita.release();
			musicaPartita = MediaPlayer.create(PartitaActivity.this, R.raw.audio_suonerie_app_01);
			musicaPartita.start();
			musicaPartita.setLooping(true);
			controlloMusica=true;
			controllo=true;
			musicaonoff.setImageResource(R.drawable.suonoon);
		}
		return controllo;
		
	
	}
	
	
	public void controlloVittoria() {
		if (bottoni1Linea.get(8) == false && bottoni1Linea.get(7) == false && bottoni1Linea.get(6) == false
				&& bottoni1Linea.get(5) == false && bottoni1Linea.get(4) == false && bottoni1Linea.get(3) == false
				&& bottoni1Linea.get(2) == false && bottoni1Linea.get(1) == false && bottoni1Linea.get(0) == false
				&& bottoni2Linea.get(8) == false && bottoni2Linea.get(7) == false && bottoni2Linea.get(6) == false
				&& bottoni2Linea.get(5) == false && bottoni2Linea.get(4) == false && bottoni2Linea.get(3) == false
				&& bottoni2Linea.get(2) == false && bottoni2Linea.get(1) == false && bottoni2Linea.get(0) == false
				&& bottoni3Linea.get(8) == false && bottoni3Linea.get(7) == false && bottoni3Linea.get(6) == false
				&& bottoni3Linea.get(5) == false && bottoni3Linea.get(4) == false && bottoni3Linea.get(3) == false
				&& bottoni3Linea.get(2) == false && bottoni3Linea.get(1) == false && bottoni3Linea.get(0) == false
				&& bottoni4Linea.get(8) == false && bottoni4Linea.get(7) == false && bottoni4Linea.get(6) == false
				&& bottoni4Linea.get(5) == false && bottoni4Linea.get(4) == false && bottoni4Linea.get(3) == false
				&& bottoni4Linea.get(2) == false && bottoni4Linea.get(1) == false && bottoni4Linea.get(0) == false) {
			
			vittoria.setText("Hai Vinto");//VITTORIA
			timer.setExit(false);
			// VittoriaActivity receives risultato, tempo, controllo set to true, and
			// tempoControllo. The loss branch sends the same keys with controllo set to false,
			// then both branches start the activity and kill the process.
			intent.putExtra("risultato", "Hai Vinto");
			intent.putExtra("tempo",timerText.getText().toString());
			intent.putExtra("controllo", true);
			intent.putExtra("tempoControllo", tempoControllo.getText().toString());
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
			
			
		}
		if (bottoni1Linea.get(8) == true || bottoni1Linea.get(7) == true || bottoni1Linea.get(6) == true
				|| bottoni1Linea.get(5) == true || bottoni1Linea.get(4) == true || bottoni1Linea.get(3) == true
				|| bottoni1Linea.get(2) == true || bottoni1Linea.get(1) == true || bottoni1Linea.get(0) == true
				|| bottoni2Linea.get(8) == true || bottoni2Linea.get(7) == true || bottoni2Linea.get(6) == true
				|| bottoni2Linea.get(5) == true || bottoni2Linea.get(4) == true || bottoni2Linea.get(3) == true
				|| bottoni2Linea.get(2) == true || bottoni2Linea.get(1) == true || bottoni2Linea.get(0) == true
				|| bottoni3Linea.get(8) == true || bottoni3Linea.get(7) == true || bottoni3Linea.get(6) == true
				|| bottoni3Linea.get(5) == true || bottoni3Linea.get(4) == true || bottoni3Linea.get(3) == true
				|| bottoni3Linea.get(2) == true || bottoni3Linea.get(1) == true || bottoni3Linea.get(0) == true
				|| bottoni4Linea.get(8) == true || bottoni4Linea.get(7) == true || bottoni4Linea.get(6) == true
				|| bottoni4Linea.get(5) == true || bottoni4Linea.get(4) == true || bottoni4Linea.get(3) == true
				|| bottoni4Linea.get(2) == true || bottoni4Linea.get(1) == true || bottoni4Linea.get(0) == true) {
			
			vittoria.setText("Hai perso");
			timer.setExit(false);
			stampa("tempo trascorso"+timerText.getText().toString());
			intent.putExtra("controllo", false);
			intent.putExtra("risultato", "Hai Perso");
			intent.putExtra("tempo",timerText.getText().toString());
			intent.putExtra("tempoControllo", tempoControllo.getText().toString());
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
	
	/**
	 * Called through controlloSui10 right after a position 10 placement once every stock slot is
	 * hidden. If all 36 flags are already false at that point, the win result is sent at once,
	 * without waiting for the reveal phase.
	 */
	public void controlloVittoriaSuiDieci(){
		if (bottoni1Linea.get(8) == false && bottoni1Linea.get(7) == false && bottoni1Linea.get(6) == false
				&& bottoni1Linea.get(5) == false && bottoni1Linea.get(4) == false && bottoni1Linea.get(3) == false
				&& bottoni1Linea.get(2) == false && bottoni1Linea.get(1) == false && bottoni1Linea.get(0) == false
				&& bottoni2Linea.get(8) == false && bottoni2Linea.get(7) == false && bottoni2Linea.get(6) == false
				&& bottoni2Linea.get(5) == false && bottoni2Linea.get(4) == false && bottoni2Linea.get(3) == false
				&& bottoni2Linea.get(2) == false && bottoni2Linea.get(1) == false && bottoni2Linea.get(0) == false
				&& bottoni3Linea.get(8) == false && bottoni3Linea.get(7) == false && bottoni3Linea.get(6) == false
				&& bottoni3Linea.get(5) == false && bottoni3Linea.get(4) == false && bottoni3Linea.get(3) == false
				&& bottoni3Linea.get(2) == false && bottoni3Linea.get(1) == false && bottoni3Linea.get(0) == false
				&& bottoni4Linea.get(8) == false && bottoni4Linea.get(7) == false && bottoni4Linea.get(6) == false
				&& bottoni4Linea.get(5) == false && bottoni4Linea.get(4) == false && bottoni4Linea.get(3) == false
				&& bottoni4Linea.get(2) == false && bottoni4Linea.get(1) == false && bottoni4Linea.get(0) == false) {
			
			vittoria.setText("Hai Vinto");//VITTORIA
			timer.setExit(false);
			intent.putExtra("risultato", "Hai Vinto");
			intent.putExtra("tempo",timerText.getText().toString());
			intent.putExtra("controllo", true);
			intent.putExtra("tempoControllo", tempoControllo.getText().toString());
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
			
			
		}
		if (bottoni1Linea.get(8) == false && bottoni1Linea.get(7) == false && bottoni1Linea.get(6) == false
				&& bottoni1Linea.get(5) == false && bottoni1Linea.get(4) == false && bottoni1Linea.get(3) == false
				&& bottoni1Linea.get(2) == false && bottoni1Linea.get(1) == false && bottoni1Linea.get(0) == false
				&& bottoni2Linea.get(8) == false && bottoni2Linea.get(7) == false && bottoni2Linea.get(6) == false
				&& bottoni2Linea.get(5) == false && bottoni2Linea.get(4) == false && bottoni2Linea.get(3) == false
				&& bottoni2Linea.get(2) == false && bottoni2Linea.get(1) == false && bottoni2Linea.get(0) == false
				&& bottoni3Linea.get(8) == false && bottoni3Linea.get(7) == false && bottoni3Linea.get(6) == false
				&& bottoni3Linea.get(5) == false && bottoni3Linea.get(4) == false && bottoni3Linea.get(3) == false
				&& bottoni3Linea.get(2) == false && bottoni3Linea.get(1) == false && bottoni3Linea.get(0) == false
				&& bottoni4Linea.get(8) == false && bottoni4Linea.get(7) == false && bottoni4Linea.get(6) == false
				&& bottoni4Linea.get(5) == false && bottoni4Linea.get(4) == false && bottoni4Linea.get(3) == false
				&& bottoni4Linea.get(2) == false && bottoni4Linea.get(1) == false) {
			if(bottoni4Linea.get(0) == false){
			}
			
			
			
		}
		
	}

	// animazioni della gestione delle Scalinate di Partita
	public void animazioneChiudi(ImageButton carta) {

		// Flip effect in two halves. This call squeezes the card to zero width over 80 ms, and 80
		// ms later avviaAnimazione widens tempCarta back. Callers change the image right after
		// calling this, so the new image is already in place when the card widens again.
		ObjectAnimator chiudi = ObjectAnimator.ofFloat(carta, "ScaleX", 1f, 0f);
		chiudi.setDuration(80);
		chiudi.start();
		tempCarta = carta;
		delay.postDelayed(avviaAnimazione, 80);
	}

	private Runnable avviaAnimazione = new Runnable() {

		@Override
		public void run() {

			animazioneApre(tempCarta);
		}
	};

	public void animazioneApre(ImageButton carta) {
		ObjectAnimator apre = ObjectAnimator.ofFloat(carta, "ScaleX", 0f, 1f);
		apre.setDuration(80);
		apre.start();

	}

	/**
	 * Copies the flipped stock card into the field cartaGirata, from the slot named by
	 * cartaSelezionata. When cartaSelezionata is 0 or any value outside 1 to 4, the field keeps
	 * its previous value.
	 */
	public void letturaCarta() {
		if (cartaSelezionata == 1) {
			cartaGirata = mazzo.get(0);
		}
		if (cartaSelezionata == 2) {
			cartaGirata = mazzo.get(1);
		}
		if (cartaSelezionata == 3) {
			cartaGirata = mazzo.get(2);
		}
		if (cartaSelezionata == 4) {
			cartaGirata = mazzo.get(3);
		}
	}

	// GESTIONE DELLE LINEE
	public void gestioneCarteLinea1(int cartaGirata, ArrayList<Integer> linea, ImageButton carta, int mazzo,
			int lineaGet) {
		// Here mazzo is the suit index this position accepts, 10 minus the position, and it
		// shadows the stock list field. lineaGet picks the dealt card under the position. For
		// example, a tap on prima3 passes 7 and 2: the flipped card must be some suit's index 7
		// card, and linea1.get(2) is revealed into the stock slot.
		if (sceltaLinea1 == 0) {
			// On an open line, the first free suit whose card at this index equals the flipped
			// card claims the line. Each card id sits in exactly one suit list, so at most one of
			// the four branches can match.
			if (cartaGirata == carteMazze.get(mazzo) && semeMazze) {

				animazioneChiudi(carta);
				controlloLinea(carteMazze.get(mazzo), linea.get(lineaGet), carta);
				semeMazze = false;
				sceltaLinea1 = mazze;
			}
			if (cartaGirata == carteCoppe.get(mazzo) && semeCoppe) {

				animazioneChiudi(carta);
				controlloLinea(carteCoppe.get(mazzo), linea.get(lineaGet), carta);
				semeCoppe = false;
				sceltaLinea1 = coppe;
			}
			if (cartaGirata == carteDenari.get(mazzo) && semeDenari) {

				animazioneChiudi(carta);
				controlloLinea(carteDenari.get(mazzo), linea.get(lineaGet), carta);
				semeDenari = false;
				sceltaLinea1 = denari;
			}
			if (cartaGirata == carteSpade.get(mazzo) && semeSpade) {

				animazioneChiudi(carta);
				controlloLinea(carteSpade.get(mazzo), linea.get(lineaGet), carta);
				semeSpade = false;
				sceltaLinea1 = spade;
			}
		}
		// This also runs on the tap that just fixed the suit above. By then controlloLinea has
		// put a different card into the stock slot, so this second call no longer matches and only
		// repeats the flip animation.
		if (sceltaLinea1 == mazze) {

			animazioneChiudi(carta);
			controlloLinea(carteMazze.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea1 == coppe) {

			animazioneChiudi(carta);
			controlloLinea(carteCoppe.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea1 == spade) {

			animazioneChiudi(carta);
			controlloLinea(carteSpade.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea1 == denari) {

			animazioneChiudi(carta);
			controlloLinea(carteDenari.get(mazzo), linea.get(lineaGet), carta);
		}
	}

	public void gestioneCarteLinea2(int cartaGirata, ArrayList<Integer> linea, ImageButton carta, int mazzo,
			int lineaGet) {
		// Same logic as gestioneCarteLinea1, reading and setting sceltaLinea2.
		if (sceltaLinea2 == 0) {
			if (cartaGirata == carteMazze.get(mazzo) && semeMazze) {

				animazioneChiudi(carta);
				controlloLinea(carteMazze.get(mazzo), linea.get(lineaGet), carta);
				semeMazze = false;
				sceltaLinea2 = mazze;
			}
			if (cartaGirata == carteCoppe.get(mazzo) && semeCoppe) {

				animazioneChiudi(carta);
				controlloLinea(carteCoppe.get(mazzo), linea.get(lineaGet), carta);
				semeCoppe = false;
				sceltaLinea2 = coppe;
			}
			if (cartaGirata == carteDenari.get(mazzo) && semeDenari) {

				animazioneChiudi(carta);
				controlloLinea(carteDenari.get(mazzo), linea.get(lineaGet), carta);
				semeDenari = false;
				sceltaLinea2 = denari;
			}
			if (cartaGirata == carteSpade.get(mazzo) && semeSpade) {

				animazioneChiudi(carta);
				controlloLinea(carteSpade.get(mazzo), linea.get(lineaGet), carta);
				semeSpade = false;
				sceltaLinea2 = spade;
			}
		}
		if (sceltaLinea2 == mazze) {

			animazioneChiudi(carta);
			controlloLinea(carteMazze.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea2 == coppe) {

			animazioneChiudi(carta);
			controlloLinea(carteCoppe.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea2 == spade) {

			animazioneChiudi(carta);
			controlloLinea(carteSpade.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea2 == denari) {

			animazioneChiudi(carta);
			controlloLinea(carteDenari.get(mazzo), linea.get(lineaGet), carta);
		}
	}

	public void gestioneCarteLinea3(int cartaGirata, ArrayList<Integer> linea, ImageButton carta, int mazzo,
			int lineaGet) {
		// Same logic as gestioneCarteLinea1, reading and setting sceltaLinea3.
		if (sceltaLinea3 == 0) {
			if (cartaGirata == carteMazze.get(mazzo) && semeMazze) {

				animazioneChiudi(carta);
				controlloLinea(carteMazze.get(mazzo), linea.get(lineaGet), carta);
				semeMazze = false;
				sceltaLinea3 = mazze;
			}
			if (cartaGirata == carteCoppe.get(mazzo) && semeCoppe) {

				animazioneChiudi(carta);
				controlloLinea(carteCoppe.get(mazzo), linea.get(lineaGet), carta);
				semeCoppe = false;
				sceltaLinea3 = coppe;
			}
			if (cartaGirata == carteDenari.get(mazzo) && semeDenari) {

				animazioneChiudi(carta);
				controlloLinea(carteDenari.get(mazzo), linea.get(lineaGet), carta);
				semeDenari = false;
				sceltaLinea3 = denari;
			}
			if (cartaGirata == carteSpade.get(mazzo) && semeSpade) {

				animazioneChiudi(carta);
				controlloLinea(carteSpade.get(mazzo), linea.get(lineaGet), carta);
				semeSpade = false;
				sceltaLinea3 = spade;
			}
		}
		if (sceltaLinea3 == mazze) {

			animazioneChiudi(carta);
			controlloLinea(carteMazze.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea3 == coppe) {

			animazioneChiudi(carta);
			controlloLinea(carteCoppe.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea3 == spade) {

			animazioneChiudi(carta);
			controlloLinea(carteSpade.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea3 == denari) {

			animazioneChiudi(carta);
			controlloLinea(carteDenari.get(mazzo), linea.get(lineaGet), carta);
		}
	}

	public void gestioneCarteLinea4(int cartaGirata, ArrayList<Integer> linea, ImageButton carta, int mazzo,
			int lineaGet) {
		// Same logic as gestioneCarteLinea1, reading and setting sceltaLinea4.
		if (sceltaLinea4 == 0) {
			if (cartaGirata == carteMazze.get(mazzo) && semeMazze) {

				animazioneChiudi(carta);
				controlloLinea(carteMazze.get(mazzo), linea.get(lineaGet), carta);
				semeMazze = false;
				sceltaLinea4 = mazze;
			}
			if (cartaGirata == carteCoppe.get(mazzo) && semeCoppe) {

				animazioneChiudi(carta);
				controlloLinea(carteCoppe.get(mazzo), linea.get(lineaGet), carta);
				semeCoppe = false;
				sceltaLinea4 = coppe;
			}
			if (cartaGirata == carteDenari.get(mazzo) && semeDenari) {

				animazioneChiudi(carta);
				controlloLinea(carteDenari.get(mazzo), linea.get(lineaGet), carta);
				semeDenari = false;
				sceltaLinea4 = denari;
			}
			if (cartaGirata == carteSpade.get(mazzo) && semeSpade) {

				animazioneChiudi(carta);
				controlloLinea(carteSpade.get(mazzo), linea.get(lineaGet), carta);
				semeSpade = false;
				sceltaLinea4 = spade;
			}
		}
		if (sceltaLinea4 == mazze) {

			animazioneChiudi(carta);
			controlloLinea(carteMazze.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea4 == coppe) {

			animazioneChiudi(carta);
			controlloLinea(carteCoppe.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea4 == spade) {

			animazioneChiudi(carta);
			controlloLinea(carteSpade.get(mazzo), linea.get(lineaGet), carta);
		}
		if (sceltaLinea4 == denari) {

			animazioneChiudi(carta);
			controlloLinea(carteDenari.get(mazzo), linea.get(lineaGet), carta);
		}
	}
	
	//controllo se esce da una linea tutti itL 10 coperti
	
	public void controlloSui10()
	{
		// During play, controllo10 hides a stock button once the chain from that slot ends on a
		// position 10. All four hidden therefore means the stock is used up.
		if (carta.getVisibility()==View.INVISIBLE&&carta2.getVisibility()==View.INVISIBLE&&carta3.getVisibility()==View.INVISIBLE&&carta4.getVisibility()==View.INVISIBLE){
			controlloVittoriaSuiDieci();
		}
	}
	
	// fine del gioco se tutte le carte coperte sono andate in linea
	public void fineCarteCoperte(Boolean controlloCarta, ImageButton cartaDaSettare, int idRisorsa) {
		// Acts only once the stock is used up. If the tapped position was never filled
		// (controlloCarta is true), its image becomes the card dealt under it.
		// controlloCarteCoperte4 then clears the flags of every position whose dealt card is
		// already the card that position accepts. The timer is cancelled on each such reveal.
		if (carta.getVisibility()== View.INVISIBLE&&carta2.getVisibility()==View.INVISIBLE&&carta3.getVisibility()==View.INVISIBLE&&carta4.getVisibility()==View.INVISIBLE) {
			if (controlloCarta == true) {
				cartaDaSettare.setImageResource(idRisorsa);
				controlloCarteCoperte4();
				timer.cancel(true);
				
			}

		}
	}
	public void controlloFinale(ImageButton carta)
	{
		// The parameter carta shadows the first stock button, so the stock check uses this.carta.
		// In the reveal phase, each still-unplaced position is counted once, guarded by its
		// prima00X flag, and its line counter drops by one. For example, a line with six placed
		// cards stands at 3, and reveals on its three other positions bring it to 0.
		if(this.carta.getVisibility()==View.INVISIBLE&&carta2.getVisibility()==View.INVISIBLE&&carta3.getVisibility()==View.INVISIBLE&&carta4.getVisibility()==View.INVISIBLE)
		{
			if(carta==prima1&&prima01==true&&prima001==true)
			{
				prima001=false;
				linea1index--;
			}
			if(carta==prima2&&prima02==true&&prima002==true)
			{
				prima002=false;
				linea1index--;
			}
			if(carta==prima3&&prima03==true&&prima003==true)
			{
				prima003=false;
				linea1index--;
			}
			if(carta==prima4&&prima04==true&&prima004==true)
			{
				prima004=false;
				linea1index--;
			}
			if(carta==prima5&&prima05==true&&prima005==true)
			{
				prima005=false;
				linea1index--;
			}
			if(carta==prima6&&prima06==true&&prima006==true)
			{
				prima006=false;
				linea1index--;
			}
			if(carta==prima7&&prima07==true&&prima007==true)
			{
				prima007=false;
				linea1index--;
			}
			if(carta==prima8&&prima08==true&&prima008==true)
			{
				prima008=false;
				linea1index--;
			}
			if(carta==prima9&&prima09==true&&prima009==true)
			{
				prima009=false;
				linea1index--;
			}
			if(carta==seconda1&&seconda01==true&&seconda001==true)
			{
				seconda001=false;
				linea2index--;
			}
			if(carta==seconda2&&seconda02==true&&seconda002==true)
			{
				seconda002=false;
				linea2index--;
			}
			if(carta==seconda3&&seconda03==true&&seconda003==true)
			{
				seconda003=false;
				linea2index--;
			}
			if(carta==seconda4&&seconda04==true&&seconda004==true)
			{
				seconda004=false;
				linea2index--;
			}
			if(carta==seconda5&&seconda05==true&&seconda005==true)
			{
				seconda005=false;
				linea2index--;
			}
			if(carta==seconda6&&seconda06==true&&seconda006==true)
			{
				seconda006=false;
				linea2index--;
			}
			if(carta==seconda7&&seconda07==true&&seconda007==true)
			{
				seconda007=false;
				linea2index--;
			}
			if(carta==seconda8&&seconda08==true&&seconda008==true)
			{
				seconda008=false;
				linea2index--;
			}
			if(carta==seconda9&&seconda09==true&&seconda009==true)
			{
				seconda009=false;
				linea2index--;
			}
			if(carta==terza1&&terza01==true&&terza001==true)
			{
				terza001=false;
				linea3index--;
			}
			if(carta==terza2&&terza02==true&&terza002==true)
			{
				terza002=false;
				linea3index--;
			}
			if(carta==terza3&&terza03==true&&terza003==true)
			{
				terza003=false;
				linea3index--;
			}
			if(carta==terza4&&terza04==true&&terza004==true)
			{
				terza004=false;
				linea3index--;
			}
			if(carta==terza5&&terza05==true&&terza005==true)
			{
				terza005=false;
				linea3index--;
			}
			if(carta==terza6&&terza06==true&&terza006==true)
			{
				terza006=false;
				linea3index--;
			}
			if(carta==terza7&&terza07==true&&terza007==true)
			{
				terza007=false;
				linea3index--;
			}
			if(carta==terza8&&terza08==true&&terza008==true)
			{
				
				terza008=false;
				linea3index--;
			}
			if(carta==terza9&&terza09==true&&terza009==true)
			{
				terza009=false;
				linea3index--;
			}
			if(carta==quarta1&&quarta01==true&&quarta001==true)
			{
				
				quarta001=false;
				linea4index--;
			}
			if(carta==quarta2&&quarta02==true&&quarta002==true)
			{
				
				quarta002=false;
				linea4index--;
			}
			if(carta==quarta3&&quarta03==true&&quarta003==true)
			{
				quarta003=false;
				linea4index--;
			}
			if(carta==quarta4&&quarta04==true&&quarta004==true)
			{
				quarta004=false;
				linea4index--;
			}
			if(carta==quarta5&&quarta05==true&&quarta005==true)
			{
				quarta005=false;
				linea4index--;
			}
			if(carta==quarta6&&quarta06==true&&quarta006==true)
			{
				
				quarta006=false;
				linea4index--;
			}
			if(carta==quarta7&&quarta07==true&&quarta007==true)
			{
				quarta007=false;
				linea4index--;
			}
			if(carta==quarta8&&quarta08==true&&quarta008==true)
			{
				quarta008=false;
				linea4index--;
			}
			if(carta==quarta9&&quarta09==true&&quarta009==true)
			{
		
				quarta009=false;
				linea4index--;
			}
		
			
			
			// Prints the four counters to standard output on every tap in the reveal phase.
			stampa("linea 1 index  "+linea1index);
			stampa("linea 2 index  "+linea2index);
			stampa("linea 3 index  "+linea3index);
			stampa("linea 4 index  "+linea4index);
			
			// All four counters at 0 means every position has been placed or revealed. The result
			// check then runs 350 ms later through controlloFine.
			if(linea1index==0&&linea2index==0&&linea3index==0&&linea4index==0){
				delay.postDelayed(controlloFine, 350);
			}
		}
	}

	/**
	 * Records a placed card. It clears the position's prima0X flag, sets its bottoni flag false
	 * (position k is index 9 minus k) and takes one off the line counter. Only positions 1 to 9
	 * are listed, so for a position 10 button, as passed by controllo10, this changes nothing and
	 * only prints the counters.
	 */
	public void controlloCarteCoperte(ImageButton carta) {
		if (carta == prima1) {
			prima01 = false;
			bottoni1Linea.remove(8);
			bottoni1Linea.add(8, false);
			linea1index--;
			
		}
		if (carta == prima2) {
			prima02 = false;
			bottoni1Linea.remove(7);
			bottoni1Linea.add(7, false);
			linea1index--;
		
		}
		if (carta == prima3) {
			prima03 = false;
			bottoni1Linea.remove(6);
			bottoni1Linea.add(6, false);
			linea1index--;
			
		}
		if (carta == prima4) {
			prima04 = false;
			bottoni1Linea.remove(5);
			bottoni1Linea.add(5, false);
			linea1index--;
			
		}
		if (carta == prima5) {
			prima05 = false;
			bottoni1Linea.remove(4);
			bottoni1Linea.add(4, false);
			linea1index--;
			
		}
		if (carta == prima6) {
			prima06 = false;
			bottoni1Linea.remove(3);
			bottoni1Linea.add(3, false);
			linea1index--;
			
		}
		if (carta == prima7) {
			prima07 = false;
			bottoni1Linea.remove(2);
			bottoni1Linea.add(2, false);
			linea1index--;
			
		}
		if (carta == prima8) {
			prima08 = false;
			bottoni1Linea.remove(1);
			bottoni1Linea.add(1, false);
			linea1index--;
			
		}
		if (carta == prima9) {
			prima09 = false;
			bottoni1Linea.remove(0);
			bottoni1Linea.add(0, false);
			linea1index--;
			
		}
		if (carta == seconda1) {
			seconda01 = false;
			bottoni2Linea.remove(8);
			bottoni2Linea.add(8, false);
			linea2index--;
			
		}
		if (carta == seconda2) {
			seconda02 = false;
			bottoni2Linea.remove(7);
			bottoni2Linea.add(7, false);
			linea2index--;
			
		}
		if (carta == seconda3) {
			seconda03 = false;
			bottoni2Linea.remove(6);
			bottoni2Linea.add(6, false);
			linea2index--;
			
		}
		if (carta == seconda4) {
			seconda04 = false;
			bottoni2Linea.remove(5);
			bottoni2Linea.add(5, false);
			linea2index--;
			
		}
		if (carta == seconda5) {
			seconda05 = false;
			bottoni2Linea.remove(4);
			bottoni2Linea.add(4, false);
			linea2index--;
			
		}
		if (carta == seconda6) {
			seconda06 = false;
			bottoni2Linea.remove(3);
			bottoni2Linea.add(3, false);
			linea2index--;
			
		}
		if (carta == seconda7) {
			seconda07 = false;
			bottoni2Linea.remove(2);
			bottoni2Linea.add(2, false);
			linea2index--;
			
		}
		if (carta == seconda8) {
			seconda08 = false;
			bottoni2Linea.remove(1);
			bottoni2Linea.add(1, false);
			linea2index--;
			
		}
		if (carta == seconda9) {
			seconda09 = false;
			bottoni2Linea.remove(0);
			bottoni2Linea.add(0, false);
			linea2index--;
			
		}
		if (carta == terza1) {
			terza01 = false;
			bottoni3Linea.remove(8);
			bottoni3Linea.add(8, false);
			linea3index--;
			
		}
		if (carta == terza2) {
			terza02 = false;
			bottoni3Linea.remove(7);
			bottoni3Linea.add(7, false);
			linea3index--;
			
		}
		if (carta == terza3) {
			terza03 = false;
			bottoni3Linea.remove(6);
			bottoni3Linea.add(6, false);
			linea3index--;
			
		}
		if (carta == terza4) {
			terza04 = false;
			bottoni3Linea.remove(5);
			bottoni3Linea.add(5, false);
			linea3index--;
			
		}
		if (carta == terza5) {
			terza05 = false;
			bottoni3Linea.remove(4);
			bottoni3Linea.add(4, false);
			linea3index--;
			
		}
		if (carta == terza6) {
			terza06 = false;
			bottoni3Linea.remove(3);
			bottoni3Linea.add(3, false);
			linea3index--;
			
		}
		if (carta == terza7) {
			terza07 = false;
			bottoni3Linea.remove(2);
			bottoni3Linea.add(2, false);
			linea3index--;
			
		}
		if (carta == terza8) {
			terza08 = false;
			bottoni3Linea.remove(1);
			bottoni3Linea.add(1, false);
			linea3index--;
			
		}
		if (carta == terza9) {
			terza09 = false;
			bottoni3Linea.remove(0);
			bottoni3Linea.add(0, false);
			linea3index--;
			
		}
		if (carta == quarta1) {
			quarta01 = false;
			bottoni4Linea.remove(8);
			bottoni4Linea.add(8, false);
			linea4index--;
			
		}
		if (carta == quarta2) {
			quarta02 = false;
			bottoni4Linea.remove(7);
			bottoni4Linea.add(7, false);
			linea4index--;
			
		}
		if (carta == quarta3) {
			quarta03 = false;
			bottoni4Linea.remove(6);
			bottoni4Linea.add(6, false);
			linea4index--;
			
		}
		if (carta == quarta4) {
			quarta04 = false;
			bottoni4Linea.remove(5);
			bottoni4Linea.add(5, false);
			linea4index--;
			
		}
		if (carta == quarta5) {
			quarta05 = false;
			bottoni4Linea.remove(4);
			bottoni4Linea.add(4, false);
			linea4index--;
			
		}
		if (carta == quarta6) {
			quarta06 = false;
			bottoni4Linea.remove(3);
			bottoni4Linea.add(3, false);
			linea4index--;
			
		}
		if (carta == quarta7) {
			quarta07 = false;
			bottoni4Linea.remove(2);
			bottoni4Linea.add(2, false);
			linea4index--;
		}
		if (carta == quarta8) {
			quarta08 = false;
			bottoni4Linea.remove(1);
			bottoni4Linea.add(1, false);
			linea4index--;
			
		}
		if (carta == quarta9) {
			quarta09 = false;
			bottoni4Linea.remove(0);
			bottoni4Linea.add(0, false);
			linea4index--;
			
		}
		stampa("linea 1 index  "+linea1index);
		stampa("linea 2 index  "+linea2index);
		stampa("linea 3 index  "+linea3index);
		stampa("linea 4 index  "+linea4index);
	}

	// inserimento delle carte per tipo di seme
	public void inserimentoCartePerSeme() {
		// Splits the 40 ids into four runs of ten: carta0 to carta9 into carteSpade, carta10 to
		// carta19 into carteMazze, carta20 to carta29 into carteDenari and carta30 to carta39 into
		// carteCoppe. These are the same ids that nuovaPartita puts in mazzo, so each dealt card
		// equals exactly one entry here.
		carteSpade.add(0, R.drawable.carta0);
		carteSpade.add(1, R.drawable.carta1);
		carteSpade.add(2, R.drawable.carta2);
		carteSpade.add(3, R.drawable.carta3);
		carteSpade.add(4, R.drawable.carta4);
		carteSpade.add(5, R.drawable.carta5);
		carteSpade.add(6, R.drawable.carta6);
		carteSpade.add(7, R.drawable.carta7);
		carteSpade.add(8, R.drawable.carta8);
		carteSpade.add(9, R.drawable.carta9);

		carteMazze.add(0, R.drawable.carta10);
		carteMazze.add(1, R.drawable.carta11);
		carteMazze.add(2, R.drawable.carta12);
		carteMazze.add(3, R.drawable.carta13);
		carteMazze.add(4, R.drawable.carta14);
		carteMazze.add(5, R.drawable.carta15);
		carteMazze.add(6, R.drawable.carta16);
		carteMazze.add(7, R.drawable.carta17);
		carteMazze.add(8, R.drawable.carta18);
		carteMazze.add(9, R.drawable.carta19);

		carteDenari.add(0, R.drawable.carta20);
		carteDenari.add(1, R.drawable.carta21);
		carteDenari.add(2, R.drawable.carta22);
		carteDenari.add(3, R.drawable.carta23);
		carteDenari.add(4, R.drawable.carta24);
		carteDenari.add(5, R.drawable.carta25);
		carteDenari.add(6, R.drawable.carta26);
		carteDenari.add(7, R.drawable.carta27);
		carteDenari.add(8, R.drawable.carta28);
		carteDenari.add(9, R.drawable.carta29);

		carteCoppe.add(0, R.drawable.carta30);
		carteCoppe.add(1, R.drawable.carta31);
		carteCoppe.add(2, R.drawable.carta32);
		carteCoppe.add(3, R.drawable.carta33);
		carteCoppe.add(4, R.drawable.carta34);
		carteCoppe.add(5, R.drawable.carta35);
		carteCoppe.add(6, R.drawable.carta36);
		carteCoppe.add(7, R.drawable.carta37);
		carteCoppe.add(8, R.drawable.carta38);
		carteCoppe.add(9, R.drawable.carta39);

	}

	

	// variabile di scelta carta nelle coperte
	int cartaSelezionata;

	// controllo della carta la quale porta in linea le carte atte al gioco
	public void controlloLinea(int cartaDaControllare, int cartaDaScoprire, ImageButton cartaDasettare) {
		// Moves the flipped card to a position when it equals cartaDaControllare, the card the
		// position accepts. The position shows the card, and the card dealt under the position
		// takes its place in the same stock slot and on that slot's button. controlloCarteCoperte
		// then records the placement. controlloMazzo stays false, so the revealed card becomes the
		// card in play. With no match nothing changes.
		if (cartaSelezionata == 1) {
			int cartaTenuta = mazzo.get(0);
			if (cartaTenuta == cartaDaControllare) {
				cartaDasettare.setImageResource(cartaTenuta);
				// Removing and then adding at the same index keeps mazzo at four entries, so slot
				// indexes stay tied to the four stock buttons.
				mazzo.remove(0);
				mazzo.add(0, cartaDaScoprire);
				carta.setImageResource(cartaDaScoprire);
				controlloDieci(cartaDaScoprire);
				controlloCarteCoperte(cartaDasettare);

			}

		}
		if (cartaSelezionata == 2) {
			int cartaTenuta = mazzo.get(1);
			if (cartaTenuta == cartaDaControllare) {
				cartaDasettare.setImageResource(cartaTenuta);
				mazzo.remove(1);
				mazzo.add(1, cartaDaScoprire);
				carta2.setImageResource(cartaDaScoprire);
				controlloDieci(cartaDaScoprire);
				controlloCarteCoperte(cartaDasettare);

			}

		}
		if (cartaSelezionata == 3) {
			int cartaTenuta = mazzo.get(2);
			if (cartaTenuta == cartaDaControllare) {
				cartaDasettare.setImageResource(cartaTenuta);
				mazzo.remove(2);
				mazzo.add(2, cartaDaScoprire);
				carta3.setImageResource(cartaDaScoprire);
				controlloDieci(cartaDaScoprire);
				controlloCarteCoperte(cartaDasettare);

			}

		}
		if (cartaSelezionata == 4) {
			int cartaTenuta = mazzo.get(3);
			if (cartaTenuta == cartaDaControllare) {
				cartaDasettare.setImageResource(cartaTenuta);
				mazzo.remove(3);
				mazzo.add(3, cartaDaScoprire);
				carta4.setImageResource(cartaDaScoprire);
				controlloDieci(cartaDaScoprire);
				controlloCarteCoperte(cartaDasettare);

			}

		}
	}

	/**
	 * Position 10 version of controlloLinea. No card lies under position 10, so the stock slot is
	 * emptied instead of refilled. The slot's button is hidden; the end checks read a hidden stock
	 * button as a used-up stock card. controlloMazzo is then reopened so another stock card can be
	 * flipped.
	 */
	public void controllo10(int cartaDaControllare, ImageButton cartaDasettare) {
		if (cartaSelezionata == 1) {
			int cartaTenuta = mazzo.get(0);
			if (cartaTenuta == cartaDaControllare) {
				cartaDasettare.setImageResource(cartaTenuta);
				mazzo.remove(0);
				// The slot keeps its index and now holds 0, which equals no card id. Later
				// comparisons against this slot find no match, and the hidden button tells the end
				// checks that the slot is used up.
				mazzo.add(0, 0);
				carta.setVisibility(View.INVISIBLE);
				controlloCarteCoperte(cartaDasettare);
				this.controlloMazzo=true;

			}

		}
		if (cartaSelezionata == 2) {
			int cartaTenuta = mazzo.get(1);
			if (cartaTenuta == cartaDaControllare) {
				cartaDasettare.setImageResource(cartaTenuta);
				mazzo.remove(1);
				mazzo.add(1, 0);
				carta2.setVisibility(View.INVISIBLE);
				controlloCarteCoperte(cartaDasettare);
				this.controlloMazzo=true;

			}

		}
		if (cartaSelezionata == 3) {
			int cartaTenuta = mazzo.get(2);
			if (cartaTenuta == cartaDaControllare) {
				cartaDasettare.setImageResource(cartaTenuta);
				mazzo.remove(2);
				mazzo.add(2, 0);
				carta3.setVisibility(View.INVISIBLE);
				controlloCarteCoperte(cartaDasettare);
				this.controlloMazzo=true;

			}

		}
		if (cartaSelezionata == 4) {
			int cartaTenuta = mazzo.get(3);
			if (cartaTenuta == cartaDaControllare) {
				cartaDasettare.setImageResource(cartaTenuta);
				mazzo.remove(3);
				mazzo.add(3, 0);
				carta4.setVisibility(View.INVISIBLE);
				controlloCarteCoperte(cartaDasettare);
				this.controlloMazzo=true;

			}

		}
	}

	// controllo se esce un 10
	public void controlloDieci(int cartaDaScoprire) {

	}

	public void stampa(String valore) {
		System.out.println(valore);
	}

	// inizializzazione di una nuova partita
	public void nuovaPartita() {
		// riepimento del mazzo
		mazzo.add(0, R.drawable.carta0);
		// The full 40-card list is built here. The dealing loops below remove 36 cards from it,
		// leaving the four stock cards.
		mazzo.add(1, R.drawable.carta1);
		mazzo.add(2, R.drawable.carta2);
		mazzo.add(3, R.drawable.carta3);
		mazzo.add(4, R.drawable.carta4);
		mazzo.add(5, R.drawable.carta5);
		mazzo.add(6, R.drawable.carta6);
		mazzo.add(7, R.drawable.carta7);
		mazzo.add(8, R.drawable.carta8);
		mazzo.add(9, R.drawable.carta9);
		mazzo.add(10, R.drawable.carta10);
		mazzo.add(11, R.drawable.carta11);
		mazzo.add(12, R.drawable.carta12);
		mazzo.add(13, R.drawable.carta13);
		mazzo.add(14, R.drawable.carta14);
		mazzo.add(15, R.drawable.carta15);
		mazzo.add(16, R.drawable.carta16);
		mazzo.add(17, R.drawable.carta17);
		mazzo.add(18, R.drawable.carta18);
		mazzo.add(19, R.drawable.carta19);
		mazzo.add(20, R.drawable.carta20);
		mazzo.add(21, R.drawable.carta21);
		mazzo.add(22, R.drawable.carta22);
		mazzo.add(23, R.drawable.carta23);
		mazzo.add(24, R.drawable.carta24);
		mazzo.add(25, R.drawable.carta25);
		mazzo.add(26, R.drawable.carta26);
		mazzo.add(27, R.drawable.carta27);
		mazzo.add(28, R.drawable.carta28);
		mazzo.add(29, R.drawable.carta29);
		mazzo.add(30, R.drawable.carta30);
		mazzo.add(31, R.drawable.carta31);
		mazzo.add(32, R.drawable.carta32);
		mazzo.add(33, R.drawable.carta33);
		mazzo.add(34, R.drawable.carta34);
		mazzo.add(35, R.drawable.carta35);
		mazzo.add(36, R.drawable.carta36);
		mazzo.add(37, R.drawable.carta37);
		mazzo.add(38, R.drawable.carta38);
		mazzo.add(39, R.drawable.carta39);

		// riempiemento bottoni per disabilitarli
		bottoni4Linea.add(quarta09);
		// Each flag list receives the nine initial position flags from position 9 down to position
		// 1. Index 0 is therefore position 9, the order that controlloCarteCoperte and
		// controlloCarteCoperte4 index by.
		bottoni4Linea.add(quarta08);
		bottoni4Linea.add(quarta07);
		bottoni4Linea.add(quarta06);
		bottoni4Linea.add(quarta05);
		bottoni4Linea.add(quarta04);
		bottoni4Linea.add(quarta03);
		bottoni4Linea.add(quarta02);
		bottoni4Linea.add(quarta01);

		bottoni3Linea.add(terza09);
		bottoni3Linea.add(terza08);
		bottoni3Linea.add(terza07);
		bottoni3Linea.add(terza06);
		bottoni3Linea.add(terza05);
		bottoni3Linea.add(terza04);
		bottoni3Linea.add(terza03);
		bottoni3Linea.add(terza02);
		bottoni3Linea.add(terza01);

		bottoni2Linea.add(seconda09);
		bottoni2Linea.add(seconda08);
		bottoni2Linea.add(seconda07);
		bottoni2Linea.add(seconda06);
		bottoni2Linea.add(seconda05);
		bottoni2Linea.add(seconda04);
		bottoni2Linea.add(seconda03);
		bottoni2Linea.add(seconda02);
		bottoni2Linea.add(seconda01);

		bottoni1Linea.add(prima09);
		bottoni1Linea.add(prima08);
		bottoni1Linea.add(prima07);
		bottoni1Linea.add(prima06);
		bottoni1Linea.add(prima05);
		bottoni1Linea.add(prima04);
		bottoni1Linea.add(prima03);
		bottoni1Linea.add(prima02);
		bottoni1Linea.add(prima01);

		// creazione delle carte della prima linea
		for (int a = 0; a <= 8; a++) {
			int cartaLinea1 = numeroRandom.nextInt(mazzo.size());
			linea1.add(a, mazzo.get(cartaLinea1));

			mazzo.remove(cartaLinea1);

		}

		for (int a = 0; a <= 8; a++) {
			int cartaLinea1 = numeroRandom.nextInt(mazzo.size());
			linea2.add(a, mazzo.get(cartaLinea1));

			mazzo.remove(cartaLinea1);

		}

		for (int a = 0; a <= 8; a++) {
			int cartaLinea1 = numeroRandom.nextInt(mazzo.size());
			linea3.add(a, mazzo.get(cartaLinea1));

			mazzo.remove(cartaLinea1);

		}

		for (int a = 0; a <= 8; a++) {
			int cartaLinea1 = numeroRandom.nextInt(mazzo.size());
			linea4.add(a, mazzo.get(cartaLinea1));

			mazzo.remove(cartaLinea1);

		}
	}
	@Override
	public void onBackPressed() {
		
		
		
			
	    // Leaving needs confirmation. On yes the music stops, the timer is suspended if it exists,
	    // the home screen is started and the process is killed. On no the dialog just closes.
	    new AlertDialog.Builder(this)
	        .setTitle("Attenzione")
	        .setMessage("Sei sicuro di voler abbandonare la partita?")
	        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
	        
	            public void onClick(DialogInterface dialog, int which) {

	    			Intent intent = new Intent(PartitaActivity.this, HomeActivity.class);
	    			musicaPartita.stop();
	    			if(controlloTimer==false){
	    				timer.setExit(false);
	    			}
	    			startActivity(intent);
	    			android.os.Process.killProcess(android.os.Process.myPid());
		            finish();
	            }
	        })
	        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
	            
	            public void onClick(DialogInterface dialog, int which) {
	                // do nothing
	            }
	        })
	        .setIcon(R.drawable.ic_launcher)
	         .show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer exists only after the first stock flip, and controlloTimer being false records
		// that flip.
		if(controlloTimer==false){
			timer.cancel(true);
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Any state save ends the game. The music stops, the home screen is started, the timer is
		// suspended if it exists, and the process is killed.
		musicaPartita.stop();
		Intent intent = new Intent(this, HomeActivity.class);
		startActivity(intent);
		if(controlloTimer==false){
			timer.setExit(false);
		}
		 android.os.Process.killProcess(android.os.Process.myPid());
		System.out.println("Mario save");
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		System.out.println("Mario load");
	}



	
	
}
