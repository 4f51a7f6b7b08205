package com.landara.solitario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import scores.ScoreServer;

/** The result screen as the game opens it, with the score server stand-in on scores.example:80. */
@RunWith(RobolectricTestRunner.class)
public class VittoriaActivityTest {

	ScoreServer server;

	@Before
	public void setUp() throws Exception {
		server = new ScoreServer(80);
		// the sharing task's body runs in the test's own call
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	static VittoriaActivity risultato(boolean vinto, String tempo, int secondi) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), VittoriaActivity.class);
		intent.putExtra("risultato", vinto ? "Hai Vinto" : "Hai Perso");
		intent.putExtra("tempo", tempo);
		intent.putExtra("controllo", vinto);
		intent.putExtra("tempoControllo", String.valueOf(secondi));
		return Robolectric.buildActivity(VittoriaActivity.class, intent).setup().get();
	}

	/** Wins in the given seconds, enters the name and nation, confirms and answers the dialog. */
	static VittoriaActivity salva(String nome, String nazione, int secondi, int risposta) {
		VittoriaActivity vittoria = risultato(true, String.valueOf(secondi), secondi);
		((EditText) vittoria.findViewById(R.id.nome_inserito)).setText(nome);
		((EditText) vittoria.findViewById(R.id.nazione)).setText(nazione);
		vittoria.findViewById(R.id.conferma).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(risposta).performClick();
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		return vittoria;
	}

	static void tornaHome(VittoriaActivity vittoria) {
		assertEquals(HomeActivity.class.getName(), shadowOf(vittoria).getNextStartedActivity().getComponent().getClassName());
		assertTrue(vittoria.isFinishing());
	}

	@Test
	public void lossShowsResultAndOkGoesHome() {
		VittoriaActivity persa = risultato(false, "1 : 5", 65);
		assertEquals("Hai Perso", ((TextView) persa.findViewById(R.id.risultato)).getText().toString());
		assertEquals(View.VISIBLE, persa.findViewById(R.id.ok).getVisibility());
		assertEquals(View.INVISIBLE, persa.findViewById(R.id.nome_inserito).getVisibility());
		assertEquals(View.INVISIBLE, persa.findViewById(R.id.nazione).getVisibility());
		assertEquals(View.GONE, persa.findViewById(R.id.conferma).getVisibility());
		persa.findViewById(R.id.ok).performClick();
		tornaHome(persa);
		VittoriaActivity indietro = risultato(false, "1 : 5", 65);
		indietro.onBackPressed();
		tornaHome(indietro);
	}

	@Test
	public void winWithoutNameOrNationOnlyAsksForThem() {
		VittoriaActivity vinta = risultato(true, "42", 42);
		assertEquals("42", ((TextView) vinta.findViewById(R.id.tempo)).getText().toString());
		assertEquals("Hai Vinto", ((TextView) vinta.findViewById(R.id.risultato)).getText().toString());
		assertEquals(View.GONE, vinta.findViewById(R.id.ok).getVisibility());
		((EditText) vinta.findViewById(R.id.nome_inserito)).setText("Ada");
		vinta.findViewById(R.id.conferma).performClick();
		assertEquals("Devi inserire un nome e una nazione", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestDialog());
		assertTrue(vinta.getSharedPreferences("Valori", 0).getAll().isEmpty());
	}

	@Test
	public void confirmedScoreIsKeptBesideTheEarlierOnesAndNoPostsNothing() {
		salva("Ada", "IT", 50, AlertDialog.BUTTON_NEGATIVE);
		VittoriaActivity seconda = salva("Bo", "FR", 30, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Punteggio condiviso", ShadowToast.getTextOfLatestToast());
		assertEquals("Vuoi inserire il tuo punteggio nella classifica online?",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		tornaHome(seconda);
		SharedPreferences valori = seconda.getSharedPreferences("Valori", 0);
		assertEquals(1, valori.getInt("index", -1));
		assertEquals("Ada", valori.getString("nome0", null));
		assertEquals(50, valori.getInt("controllotempo0", 0));
		assertEquals("Bo", valori.getString("nome1", null));
		assertEquals("30", valori.getString("tempo1", null));
		assertEquals(30, valori.getInt("controllotempo1", 0));
		assertTrue(server.punteggi.isEmpty());
	}

	@Test
	public void offlineToastSaysTheScoreWasNotShared() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		salva("Ada", "IT", 50, AlertDialog.BUTTON_NEGATIVE);
		assertEquals("Punteggio non condiviso connessione assente", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareLeavesTheNetworkToATaskAndGoesHomeAtOnce() {
		List<Runnable> inAttesa = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(inAttesa::add);
		tornaHome(salva("Ada", "IT", 50, AlertDialog.BUTTON_POSITIVE));
		assertTrue(server.punteggi.isEmpty());
		inAttesa.get(0).run();
		assertEquals(1, server.punteggi.size());
	}

	@Test
	public void shareReadsTheOnlineScoresAndPostsOnlyAPlaceInTheFirstTen() {
		// fewer than ten online: posted
		tornaHome(salva("Ada", "IT", 50, AlertDialog.BUTTON_POSITIVE));
		assertEquals(1, server.punteggi.size());
		Map<String, String> inviato = server.punteggi.get(0);
		assertEquals("Ada (IT)", inviato.get("nome"));
		assertEquals("50", inviato.get("tempo"));
		assertEquals("50", inviato.get("controlloTempo"));
		for (int i = 0; i < 9; i++) {
			salva("P" + i, "DE", 100 + i, AlertDialog.BUTTON_POSITIVE);
		}
		assertEquals(10, server.punteggi.size());
		// ten online, slower than all of them: not posted
		tornaHome(salva("Lento", "ES", 200, AlertDialog.BUTTON_POSITIVE));
		assertEquals(10, server.punteggi.size());
		// ten online, faster than one of them: posted
		salva("Svelto", "PT", 105, AlertDialog.BUTTON_POSITIVE);
		assertEquals(11, server.punteggi.size());
		assertEquals("Svelto (PT)", server.punteggi.get(10).get("nome"));
	}
}
