package com.landara.solitario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The table colour options: the choice is stored, marked by the star and used by the game. */
@RunWith(RobolectricTestRunner.class)
public class OpzioniActivityTest {

	static final int[] RIGHE = {R.id.verde, R.id.grigio, R.id.muschio, R.id.pesca, R.id.rosso, R.id.blu};
	static final int[] STELLE = {R.id.stellaVerde, R.id.stellaGrigio, R.id.stellaMuschio, R.id.stellaPesca,
			R.id.stellaRosso, R.id.stellaBlu};

	static void stellaSu(OpzioniActivity opzioni, int scelta) {
		for (int i = 0; i < 6; i++) {
			int stella = shadowOf(((ImageView) opzioni.findViewById(STELLE[i])).getDrawable()).getCreatedFromResId();
			assertEquals(i == scelta ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off, stella);
		}
	}

	static int salvato(OpzioniActivity opzioni) {
		return opzioni.getSharedPreferences("index", 0).getInt("index", -1);
	}

	@Test
	public void eachRowStoresItsNumberAndMovesTheStar() {
		OpzioniActivity opzioni = Robolectric.buildActivity(OpzioniActivity.class).setup().get();
		for (int i = 5; i >= 0; i--) {
			opzioni.findViewById(RIGHE[i]).performClick();
			assertEquals(i, salvato(opzioni));
			stellaSu(opzioni, i);
		}
	}

	@Test
	public void storedChoiceSurvivesAVisitAndColoursTheGame() {
		OpzioniActivity opzioni = Robolectric.buildActivity(OpzioniActivity.class).setup().get();
		opzioni.findViewById(R.id.blu).performClick();
		opzioni.onBackPressed();
		assertEquals(HomeActivity.class.getName(), shadowOf(opzioni).getNextStartedActivity().getComponent().getClassName());
		assertTrue(opzioni.isFinishing());

		OpzioniActivity ancora = Robolectric.buildActivity(OpzioniActivity.class).setup().get();
		stellaSu(ancora, 5);
		ancora.onBackPressed();
		assertEquals(5, salvato(ancora));

		PartitaActivityTest.suoni();
		PartitaActivity partita = Robolectric.buildActivity(PartitaActivity.class).setup().get();
		assertEquals(R.drawable.tappetoblu,
				shadowOf(partita.findViewById(R.id.tappeto).getBackground()).getCreatedFromResId());
	}
}
