package com.landara.solitario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.VideoView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

/** The app's start: the launcher opens the splash, which plays both videos and then opens home. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void launcherSplashPlaysBothVideosThenOpensHome() {
		Intent avvio = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.landara.solitario");
		ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class, avvio).setup();
		Activity splash = controller.get();
		ShadowVideoView video = shadowOf((VideoView) splash.findViewById(R.id.videoLaunch));
		ShadowVideoView video1 = shadowOf((VideoView) splash.findViewById(R.id.videoLaunch1));
		assertEquals("android.resource://com.landara.solitario/" + R.raw.video_launch, video.getVideoURIString());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
		assertEquals(-1, video1.getCurrentVideoState());

		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("android.resource://com.landara.solitario/" + R.raw.video_launch1, video1.getVideoURIString());
		assertEquals(ShadowVideoView.START, video1.getCurrentVideoState());

		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		Intent home = shadowOf(splash).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		HomeActivity schermata = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
		for (int id : new int[] {R.id.nuovaPartita, R.id.opzioni, R.id.classifica, R.id.info}) {
			System.out.println("home: " + ((Button) schermata.findViewById(id)).getText());
		}
	}

	@Test
	public void backOnTheSplashOpensNothingLater() {
		ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}

	@Test
	public void eachHomeButtonOpensItsScreen() {
		PartitaActivityTest.suoni();
		int[] bottoni = {R.id.nuovaPartita, R.id.opzioni, R.id.classifica, R.id.info};
		Class<?>[] schermate = {PartitaActivity.class, OpzioniActivity.class, ClassificaActivity.class, InfoActivity.class};
		for (int i = 0; i < 4; i++) {
			HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
			home.findViewById(bottoni[i]).performClick();
			Intent aperta = shadowOf(home).getNextStartedActivity();
			assertEquals(schermate[i].getName(), aperta.getComponent().getClassName());
			assertTrue(home.isFinishing());
			assertFalse(Robolectric.buildActivity((Class<? extends Activity>) schermate[i], aperta).setup().get().isFinishing());
		}
	}

	@Test
	public void infoButtonsOpenTheirPagesAndBackGoesHome() {
		InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
		info.findViewById(R.id.facebook).performClick();
		Intent pagina = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, pagina.getAction());
		assertEquals("https://page.example/home", pagina.getDataString());
		info.findViewById(R.id.google).performClick();
		Intent profilo = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, profilo.getAction());
		assertEquals("https://profile.example/posts", profilo.getDataString());
		info.onBackPressed();
		assertEquals(HomeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertTrue(info.isFinishing());
	}
}
