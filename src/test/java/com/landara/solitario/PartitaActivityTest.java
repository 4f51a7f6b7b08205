package com.landara.solitario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;

/** The game table, driven through its own click handlers as a player would. */
@RunWith(RobolectricTestRunner.class)
public class PartitaActivityTest {

	static final String[] LINEE = {"prima", "seconda", "terza", "quarta"};
	static final int[] STOCK = {R.id.carta2, R.id.carta4, R.id.carta1, R.id.carta3};

	ActivityController<PartitaActivity> controller;
	PartitaActivity partita;
	/** the threads that ran the game's timers */
	List<Thread> timers = new ArrayList<>();
	/** suit (0 spade, 1 mazze, 2 denari, 3 coppe) to line 0..3, as this player claimed them */
	Map<Integer, Integer> semeLinea = new HashMap<>();

	@Before
	public void setUp() {
		suoni();
		// The host's part: a thread per timer, kept so that a test can see it end
		ShadowPausedAsyncTask.overrideExecutor(compito -> {
			Thread timer = new Thread(compito);
			timers.add(timer);
			timer.start();
		});
		controller = Robolectric.buildActivity(PartitaActivity.class).setup();
		partita = controller.get();
	}

	/** The host's part: the game's two sounds, registered for the shadow media player */
	static void suoni() {
		for (int raw : new int[] {R.raw.audio_suonerie_app_01, R.raw.clik}) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.landara.solitario/" + raw),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	@After
	public void tearDown() {
		if (partita.timer != null) {
			partita.timer.cancel(true);
		}
	}

	static void idle(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	View vista(String nome) {
		return partita.findViewById(partita.getResources().getIdentifier(nome, "id", "com.landara.solitario"));
	}

	ImageButton posizione(int linea, int k) {
		return (ImageButton) vista(LINEE[linea] + k);
	}

	static int immagine(ImageView vista) {
		return shadowOf(vista.getDrawable()).getCreatedFromResId();
	}

	static int carta(int seme, int indice) {
		return RuntimeEnvironment.getApplication().getResources()
				.getIdentifier("carta" + (seme * 10 + indice), "drawable", "com.landara.solitario");
	}

	/** the card number 0..39 behind a drawable id, or -1 */
	static int numero(int resId) {
		for (int n = 0; n < 40; n++) {
			if (carta(n / 10, n % 10) == resId) {
				return n;
			}
		}
		return -1;
	}

	String testo(int id) {
		return ((TextView) partita.findViewById(id)).getText().toString();
	}

	void apri() {
		vista("aperturaPartita").performClick();
		idle(3000);
	}

	void tocca(View v) {
		v.performClick();
		idle(200);
	}

	/** The line that takes this suit: the one that claimed it, or the first with no suit yet. */
	int linea(int seme) {
		if (!semeLinea.containsKey(seme)) {
			semeLinea.put(seme, semeLinea.size());
		}
		return semeLinea.get(seme);
	}

	/** Plays the held card of this stock button until its chain ends on a tenth position. */
	void giocaCatena(ImageButton stock) {
		// a chain holds at most the 36 dealt cards and its index-0 card
		for (int mossa = 0; mossa < 37 && stock.getVisibility() == View.VISIBLE; mossa++) {
			int n = numero(immagine(stock));
			tocca(posizione(linea(n / 10), 10 - n % 10));
		}
		assertEquals(View.INVISIBLE, stock.getVisibility());
	}

	@Test
	public void openingTapDealsNineCardsALineAndTheStock() {
		assertEquals(View.INVISIBLE, posizione(0, 1).getVisibility());
		apri();
		assertEquals(View.INVISIBLE, vista("dueimmagini").getVisibility());
		assertEquals(View.INVISIBLE, vista("singola").getVisibility());
		for (int l = 0; l < 4; l++) {
			for (int k = 1; k <= 10; k++) {
				assertEquals(View.VISIBLE, posizione(l, k).getVisibility());
			}
			assertEquals(View.VISIBLE, partita.findViewById(STOCK[l]).getVisibility());
		}
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(partita.musicaPartita).getState());
		assertEquals(R.drawable.suonoon, immagine((ImageButton) vista("musicaonoff")));
	}

	@Test
	public void stockFlipShowsOneHeldCardAndStartsTheTimer() throws Exception {
		apri();
		ImageButton carta1 = partita.findViewById(R.id.carta1);
		ImageButton carta2 = partita.findViewById(R.id.carta2);
		ImageButton carta4 = partita.findViewById(R.id.carta4);
		tocca(carta1);
		assertEquals(R.drawable.retro, immagine(carta1));
		tocca(carta2);
		assertTrue(numero(immagine(carta2)) >= 0);
		tocca(carta4);
		assertEquals(R.drawable.retro, immagine(carta4));
		Thread.sleep(1500);
		idle(10);
		String secondi = testo(R.id.tempoControllo);
		assertTrue(Integer.parseInt(secondi) > 0);
		assertEquals(secondi, testo(R.id.timer));
		assertEquals(secondi, testo(R.id.secondi));
		assertEquals("0", testo(R.id.minuti));
	}

	@Test
	public void heldCardGoesOnlyWhereItIsAcceptedAndItsLineKeepsTheSuit() {
		apri();
		ImageButton stock = partita.findViewById(R.id.carta2);
		tocca(stock);
		int n = numero(immagine(stock));
		int seme = n / 10, k = 10 - n % 10;
		// a wrong place: the next position of the same line, or another tenth place
		ImageButton sbagliata = posizione(0, k == 10 ? 9 : k + 1);
		int coperta = immagine(sbagliata);
		tocca(sbagliata);
		assertEquals(coperta, immagine(sbagliata));
		assertEquals(carta(seme, n % 10), immagine(stock));

		ImageButton giusta = posizione(0, k);
		tocca(giusta);
		assertEquals(carta(seme, n % 10), immagine(giusta));
		if (k == 10) {
			assertEquals(View.INVISIBLE, stock.getVisibility());
			tocca(partita.findViewById(R.id.carta4));
			assertTrue(numero(immagine((ImageButton) partita.findViewById(R.id.carta4))) >= 0);
		} else {
			int sotto = numero(immagine(stock));
			assertNotEquals(n, sotto);
			assertEquals(View.VISIBLE, stock.getVisibility());
			// the line now holds this suit: it takes no other suit, and no other line takes this one
			ImageButton ferma = posizione(sotto / 10 == seme ? 1 : 0, 10 - sotto % 10);
			int prima = immagine(ferma);
			tocca(ferma);
			assertEquals(prima, immagine(ferma));
			assertEquals(carta(sotto / 10, sotto % 10), immagine(stock));
		}
	}

	@Test
	public void wholeGameEndsOnTheResultScreenThatAgreesWithTheTable() {
		apri();
		ImageButton carta4 = partita.findViewById(R.id.carta4);
		tocca(partita.findViewById(R.id.carta2));
		tocca(carta4);
		for (int id : STOCK) {
			ImageButton stock = partita.findViewById(id);
			tocca(stock);
			giocaCatena(stock);
		}
		Intent risultato = shadowOf(partita).getNextStartedActivity();
		if (risultato == null) {
			for (int l = 0; l < 4; l++) {
				for (int k = 1; k <= 9; k++) {
					tocca(posizione(l, k));
				}
			}
			idle(400);
			risultato = shadowOf(partita).getNextStartedActivity();
		}
		boolean tavolaGiusta = true;
		for (Map.Entry<Integer, Integer> e : semeLinea.entrySet()) {
			for (int k = 1; k <= 10; k++) {
				tavolaGiusta &= immagine(posizione(e.getValue(), k)) == carta(e.getKey(), 10 - k);
			}
		}
		assertEquals(4, semeLinea.size());
		assertEquals(VittoriaActivity.class.getName(), risultato.getComponent().getClassName());
		assertEquals(tavolaGiusta, risultato.getBooleanExtra("controllo", !tavolaGiusta));
		assertEquals(tavolaGiusta ? "Hai Vinto" : "Hai Perso", risultato.getStringExtra("risultato"));
		assertEquals(testo(R.id.timer), risultato.getStringExtra("tempo"));
		Integer.parseInt(risultato.getStringExtra("tempoControllo"));
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void pauseStopsTimerAndMusicAndTheTapResumes() throws Exception {
		apri();
		ImageButton carta2 = partita.findViewById(R.id.carta2);
		tocca(carta2);
		giocaCatena(carta2);
		tocca(vista("pausaon"));
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(partita.musicaPartita).getState());
		assertEquals(View.VISIBLE, vista("singola").getVisibility());
		assertEquals(View.VISIBLE, vista("dueimmagini").getVisibility());
		Thread.sleep(1500);
		idle(10);
		String fermo = testo(R.id.tempoControllo);
		Thread.sleep(1500);
		idle(10);
		assertEquals(fermo, testo(R.id.tempoControllo));

		vista("aperturaPartita").performClick();
		idle(2100);
		assertEquals(View.INVISIBLE, vista("singola").getVisibility());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(partita.musicaPartita).getState());
		assertEquals(R.drawable.suonoon, immagine((ImageButton) vista("musicaonoff")));
		// the spent stock card stays gone: the resume does not deal again
		assertEquals(View.INVISIBLE, partita.findViewById(R.id.carta2).getVisibility());
		Thread.sleep(1500);
		idle(10);
		assertNotEquals(fermo, testo(R.id.tempoControllo));

		tocca(vista("pausaon"));
		tocca(vista("pausa"));
		assertEquals(View.GONE, vista("pausa").getVisibility());
		String ripreso = testo(R.id.tempoControllo);
		Thread.sleep(1500);
		idle(10);
		assertNotEquals(ripreso, testo(R.id.tempoControllo));
	}

	@Test
	public void closingTheGameEndsItsTimer() throws Exception {
		apri();
		tocca(partita.findViewById(R.id.carta2));
		controller.pause().stop().destroy();
		timers.get(0).join(3000);
		assertFalse(timers.get(0).isAlive());
	}

	@Test
	public void musicButtonTurnsMusicOffAndOn() {
		ImageButton musica = (ImageButton) vista("musicaonoff");
		tocca(musica);
		assertEquals(R.drawable.suonooff, immagine(musica));
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(partita.musicaPartita).getState());
		tocca(musica);
		assertEquals(R.drawable.suonoon, immagine(musica));
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(partita.musicaPartita).getState());
	}

	@Test
	public void newGameAsksFirst() {
		tocca(vista("ricomincia"));
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Vuoi iniziare una nuova partita?", shadowOf(dialogo).getMessage().toString());
		dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertNull(shadowOf(partita).getNextStartedActivity());
		assertFalse(partita.isFinishing());

		tocca(vista("ricomincia"));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals(PartitaActivity.class.getName(), shadowOf(partita).getNextStartedActivity().getComponent().getClassName());
		assertTrue(partita.isFinishing());
	}

	@Test
	public void backAsksBeforeGoingHome() {
		partita.onBackPressed();
		AlertDialog dialogo = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialogo.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertNull(shadowOf(partita).getNextStartedActivity());
		partita.onBackPressed();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(10);
		assertEquals(HomeActivity.class.getName(), shadowOf(partita).getNextStartedActivity().getComponent().getClassName());
	}
}
