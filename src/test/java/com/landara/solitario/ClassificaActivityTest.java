package com.landara.solitario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

/** The local leaderboard over scores saved by the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ClassificaActivityTest {

	static ClassificaActivity classifica() {
		return Robolectric.buildActivity(ClassificaActivity.class).setup().get();
	}

	static ListView lista(ClassificaActivity classifica) {
		return (ListView) classifica.findViewById(R.id.listaClassifica);
	}

	static String testo(View riga, int id) {
		return ((TextView) riga.findViewById(id)).getText().toString();
	}

	static void elimina(ClassificaActivity classifica, int risposta) {
		classifica.findViewById(R.id.elimina).performClick();
		AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Vuoi eliminare la classifica?", shadowOf(dialogo).getMessage().toString());
		dialogo.getButton(risposta).performClick();
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
	}

	@Test
	public void noSavedScoreGivesAnEmptyList() {
		assertEquals(0, lista(classifica()).getAdapter().getCount());
	}

	@Test
	public void savedScoresAreRankedFastestFirstWithTheCupOnTheFirstOnly() {
		VittoriaActivityTest.salva("Ada", "IT", 75, AlertDialog.BUTTON_NEGATIVE);
		VittoriaActivityTest.salva("Bo", "FR", 30, AlertDialog.BUTTON_NEGATIVE);
		VittoriaActivityTest.salva("Cy", "DE", 120, AlertDialog.BUTTON_NEGATIVE);
		ListView lista = lista(classifica());
		String[] nomi = {"Bo", "Ada", "Cy"};
		int[] secondi = {30, 75, 120};
		String oggi = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
		assertEquals(3, lista.getAdapter().getCount());
		for (int i = 0; i < 3; i++) {
			View riga = lista.getAdapter().getView(i, null, lista);
			assertEquals((i + 1) + "°", testo(riga, R.id.posizione));
			assertEquals(nomi[i], testo(riga, R.id.nome));
			assertEquals(String.valueOf(secondi[i]), testo(riga, R.id.tempo1));
			assertEquals(oggi, testo(riga, R.id.data));
			assertEquals("controllo tempo " + secondi[i], testo(riga, R.id.controlloTempo));
			assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, riga.findViewById(R.id.coppa).getVisibility());
		}
	}

	@Test
	public void deleteAsksThenEmptiesTheListAndTheSavedScores() {
		VittoriaActivityTest.salva("Ada", "IT", 75, AlertDialog.BUTTON_NEGATIVE);
		ClassificaActivity classifica = classifica();
		elimina(classifica, AlertDialog.BUTTON_NEGATIVE);
		assertEquals(1, lista(classifica).getAdapter().getCount());
		// yes, then the emptied list is dragged before the next frame redraws it
		classifica.findViewById(R.id.elimina).performClick();
		ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
		ShadowChoreographer.setPaused(true);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		ListView lista = lista(classifica);
		lista.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		lista.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 200, 0));
		assertEquals(0, lista.getAdapter().getCount());
		assertEquals(0, lista(classifica()).getAdapter().getCount());

		classifica.onBackPressed();
		assertEquals(HomeActivity.class.getName(), shadowOf(classifica).getNextStartedActivity().getComponent().getClassName());
		assertTrue(classifica.isFinishing());
	}
}
