/*
 * Checks the main menu's buttons, the sound toggle, the rate and exit screens, and the
 * MainActivity methods that start intents, all through Partita and its Telefono. Started intents
 * are read from telefono.intenti and analytics screen names from the tracker's list. Installed
 * packages and their signatures are set up through Robolectric's ShadowPackageManager. Every test
 * starts on the main menu with its buttons in place, since the Partita constructor waits for that.
 */
package com.pelverel.newgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private final Partita partita = new Partita();
	/**
	 * Both come from the same Partita, so calls on the activity reach the game under test.
	 * analytics is the tracker's live list, emptied when Telefono is built, and it grows as screen
	 * names are sent.
	 */
	private final MainActivity activity = partita.telefono.activity;
	private final List<String> analytics = EasyTracker.getTracker().schermate;

	/**
	 * The latest started intent; throws IndexOutOfBoundsException if none was started.
	 */
	private Intent ultimoIntento() {
		List<Intent> intenti = partita.telefono.intenti;
		return intenti.get(intenti.size() - 1);
	}

	/**
	 * Registers the package with a single signature made from the given string, so package-manager
	 * lookups see it as installed.
	 */
	private void installa(String pacchetto, String firma) {
		PackageInfo info = new PackageInfo();
		info.packageName = pacchetto;
		info.signatures = new Signature[] { new Signature(firma) };
		shadowOf(activity.getPackageManager()).installPackage(info);
	}

	@Test
	public void iPulsantiDelMenuPrincipale() {
		// Info and back. The 16 frames after returning let the menu's buttons move back into place
		// before the next tap, as in the Partita constructor.
		partita.telefono.tocca(426, 283);
		partita.aspetta("Info", 1);
		partita.telefono.tocca(427, 240);
		partita.aspetta("Menu_Principale", 1);
		partita.telefono.fotogrammi(16);

		// The button that leads to Thank_You must also store Rate as true and open the store page
		// for the game's package.
		partita.telefono.tocca(426, 171);
		partita.aspetta("Thank_You", 1);
		assertTrue(partita.dati().getBoolean("Rate", false));
		assertEquals(Uri.parse("market://details?id=com.example.newgame"), ultimoIntento().getData());
		partita.telefono.tocca(427, 240);
		partita.aspetta("Menu_Principale", 1);
		partita.telefono.fotogrammi(16);

		// Pressed as a separate down, five frames and an up, the button at 801, 427 must start
		// exactly one ACTION_VIEW intent to the page's web address. Once the com.facebook.katana
		// package is installed, the same button opens the app's own page URI instead.
		int prima = partita.telefono.intenti.size();
		partita.telefono.giu(0, 801, 427);
		partita.telefono.fotogrammi(5);
		partita.telefono.su(0);
		partita.telefono.fotogramma();
		assertEquals(prima + 1, partita.telefono.intenti.size());
		assertEquals(Intent.ACTION_VIEW, ultimoIntento().getAction());
		assertEquals(Uri.parse("https://www.facebook.com/examplegamepage"), ultimoIntento().getData());
		installa("com.facebook.katana", "ab");
		partita.telefono.tocca(801, 427);
		assertEquals(Uri.parse("fb://page/000000000000000"), ultimoIntento().getData());

		assertFalse(activity.isFinishing());
		// The button at 426, 394 finishes the activity.
		partita.telefono.tocca(426, 394);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void ilTastoIndietroChiudeIlGioco() {
		partita.telefono.indietro();
		assertTrue(activity.isFinishing());
	}

	/**
	 * Checks both sides of the setting: the sound button's image, canzone_2's volume of 1 or 0,
	 * and jump's volume of 0.6 or 0, read from the AndroidMusic backend.
	 */
	private void suonoAcceso(boolean acceso) {
		Gestione_Risorse risorse = partita.gioco.AssetManager;
		Object pulsante = Partita.campo(partita.gioco.getScreen(), "sound");
		TextureRegion immagine = Partita.immagine((ImageButton) Partita.campo(pulsante, "pulsante"));
		assertSame((acceso ? risorse.sound_on : risorse.sound_off).getTexture(), immagine.getTexture());
		assertEquals((acceso ? risorse.sound_on : risorse.sound_off).getRegionX(), immagine.getRegionX());
		assertEquals(acceso ? 1f : 0f, ((AndroidMusic) risorse.canzone_2).getVolume(), 0);
		assertEquals(acceso ? 0.6f : 0f, ((AndroidMusic) risorse.jump).getVolume(), 0.001f);
	}

	@Test
	public void ilPulsanteDelSuonoSpegneEAccendeERestaScelto() {
		// The first tap stores suono = 1 and turns sound off, and the setting survives a trip to
		// the selector and back. The second tap is read with default 1, so the stored value must
		// be an actual 0.
		partita.telefono.tocca(58, 438);
		assertEquals(1, partita.dati().getInt("suono", 0));
		suonoAcceso(false);

		partita.selettore();
		partita.telefono.tocca(783, 365.5f);
		partita.aspetta("Menu_Principale", 1);
		partita.telefono.fotogrammi(16);
		suonoAcceso(false);

		partita.telefono.tocca(58, 438);
		assertEquals(0, partita.dati().getInt("suono", 1));
		suonoAcceso(true);
	}

	@Test
	public void votareDalRateScreenEPrendereLaChiaveDallExitScreen() {
		// The rate screen is opened directly. Tapping 649, 330 sends SI_VOTO_OBBLIGATO, opens the
		// game's store page, stores Rate and returns to the menu.
		partita.gioco.Gestione.Get_Rate_Screen();
		partita.telefono.fotogrammi(16);
		partita.telefono.tocca(649, 330);
		assertEquals("SI_VOTO_OBBLIGATO", analytics.get(analytics.size() - 1));
		assertEquals(Uri.parse("market://details?id=com.example.newgame"), ultimoIntento().getData());
		assertTrue(partita.dati().getBoolean("Rate", false));
		partita.aspetta("Menu_Principale", 1);

		// On the exit screen the same spot opens the premium key's store page and then Thank_You,
		// whose button finishes the activity.
		partita.gioco.Gestione.Get_Exit_Screen();
		partita.telefono.fotogrammi(16);
		partita.telefono.tocca(649, 330);
		assertEquals(Uri.parse("market://details?id=com.example.chickenpremkey"), ultimoIntento().getData());
		partita.aspetta("Thank_You", 1);
		assertFalse(activity.isFinishing());
		partita.telefono.tocca(427, 240);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noSulRateScreenEsce() {
		partita.gioco.Gestione.Get_Rate_Screen();
		partita.telefono.fotogrammi(16);
		partita.telefono.tocca(205, 330);
		assertEquals("NO_VOTO_OBBLIGATO", analytics.get(analytics.size() - 1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noSullExitScreenEsce() {
		partita.gioco.Gestione.Get_Exit_Screen();
		partita.telefono.fotogrammi(16);
		// The tap at 205, 330 finishes the activity while Exit_Screen is still the screen shown.
		partita.telefono.tocca(205, 330);
		assertEquals("Exit_Screen", partita.telefono.schermata());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lePorteVersoIlTelefono() {
		// With no matching app, ShareOnTwitter falls back to an ACTION_VIEW web address. Once an
		// activity that handles text/plain ACTION_SEND is registered, it targets that activity
		// with the message in EXTRA_TEXT.
		activity.ShareOnTwitter();
		partita.telefono.fotogramma();
		assertEquals(Intent.ACTION_VIEW, ultimoIntento().getAction());
		assertTrue(ultimoIntento().getDataString().startsWith("http://twitter.com/share?text="));

		ResolveInfo twitter = new ResolveInfo();
		twitter.activityInfo = new ActivityInfo();
		twitter.activityInfo.name = "com.twitter.android.composer.ComposerActivity";
		twitter.activityInfo.packageName = "com.twitter.android";
		twitter.activityInfo.applicationInfo = new ApplicationInfo();
		twitter.activityInfo.applicationInfo.packageName = "com.twitter.android";
		shadowOf(activity.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), twitter);
		activity.ShareOnTwitter();
		partita.telefono.fotogramma();
		assertEquals("com.twitter.android.composer.ComposerActivity", ultimoIntento().getComponent().getClassName());
		assertTrue(ultimoIntento().getStringExtra(Intent.EXTRA_TEXT).startsWith("Have fun"));

		activity.ShareOnGoogle();
		partita.telefono.fotogramma();
		assertEquals(Intent.ACTION_SEND, ultimoIntento().getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.newgame",
				ultimoIntento().getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(ultimoIntento().getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Have fun"));

		activity.OpenMarketPagePremium();
		partita.telefono.fotogramma();
		assertEquals(Uri.parse("market://details?id=com.example.chickenpremkey"), ultimoIntento().getData());

		// With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
		// that no activity resolves. Both store calls must start nothing, and the exception must
		// not reach the test.
		int prima = partita.telefono.intenti.size();
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		activity.OpenMarketPage();
		activity.OpenMarketPagePremium();
		partita.telefono.fotogramma();
		assertEquals(prima, partita.telefono.intenti.size());

		// The whole list so far holds two names from ShareOnTwitter, one from ShareOnGoogle and
		// the name given to SendScreen; the store calls send none.
		activity.SendScreen("Prova");
		assertEquals("[Twitter, Twitter, Google Plus, Prova]", analytics.toString());
	}

	@Test
	public void schermoInteroAlFuocoEDopoIlVolume() {
		// The six flags the activity must set for sticky immersive full screen.
		int pieno = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
				| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
		View decor = activity.getWindow().getDecorView();
		decor.setSystemUiVisibility(0);
		// Gaining focus reapplies them once the main looper runs what was posted.
		activity.onWindowFocusChanged(true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(pieno, decor.getSystemUiVisibility());

		// With the flags cleared by hand, a volume-up press must leave them cleared at 400 ms and
		// restore them by 500 ms.
		decor.setSystemUiVisibility(0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(0, decor.getSystemUiVisibility());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(pieno, decor.getSystemUiVisibility());
	}

	@Test
	public void premiumSoloConLaChiaveFirmataComeIlGioco() {
		ShadowPackageManager pm = shadowOf(activity.getPackageManager());
		// The game's own package gets one signature. Premium() is false with no key package and
		// false with a key signed differently; it is true only once the key carries the game's
		// signature.
		pm.getInternalMutablePackageInfo(activity.getPackageName()).signatures = new Signature[] { new Signature("cafe") };
		assertFalse(activity.Premium());
		installa("com.example.chickenpremkey", "beef");
		assertFalse(activity.Premium());
		installa("com.example.chickenpremkey", "cafe");
		assertTrue(activity.Premium());
	}
}
