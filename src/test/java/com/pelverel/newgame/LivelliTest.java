/*
 * Plays whole levels through Partita, the way a player would, and checks the game's state by
 * reading private fields with Partita.campo. Each test starts on the main menu with its buttons in
 * place. livello(n) unlocks and enters a level, and aTerra waits for the hen to land. sposta then
 * puts the hen onto coins, eggs, enemies or the nest, and a few frames give the physics and
 * contacts time to act. Unlocks and stars are read from the "dati" preferences, and the analytics
 * screen names from the tracker's list.
 */
package com.pelverel.newgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.IntArray;
import com.google.analytics.tracking.android.EasyTracker;
import com.pelverel.newgame.oggetti.Blocco_sparisce;
import com.pelverel.newgame.oggetti.Cerniera_Trave;
import com.pelverel.newgame.oggetti.Moneta;
import com.pelverel.newgame.oggetti.Nemico_Pungente;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile_Doppio;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Uovo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LivelliTest {

	/**
	 * JUnit makes a new instance for each test method, so every test gets its own freshly launched
	 * game.
	 */
	private final Partita partita = new Partita();

	/**
	 * Reads a field declared by the current screen's class; a missing name fails the test with an
	 * AssertionError.
	 */
	private Object oggetto(String nome) {
		return Partita.campo(partita.gioco.getScreen(), nome);
	}

	/**
	 * The actor must be an Image holding a TextureRegionDrawable; any other actor or drawable
	 * throws ClassCastException.
	 */
	private static TextureRegion immagine(Object attore) {
		return ((TextureRegionDrawable) ((Image) attore).getDrawable()).getRegion();
	}

	/** A batch that only notes the regions drawn with it. */
	private static SpriteBatch registra(final List<TextureRegion> disegnate) {
		// Only draws made through this five-argument region overload are noted; draws through
		// other overloads of the batch are not recorded.
		return new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				disegnate.add(region);
			}
		};
	}

	/** The hen rests on the ground of the level. */
	private Player aTerra() {
		// Waits up to 60 frames for the player's contatto to become nonzero, then 10 more for the
		// hen to settle; if it never lands, the loop just ends and the caller goes on anyway.
		for (int i = 0; i < 60 && partita.player().contatto == 0; i++) partita.telefono.fotogramma();
		partita.telefono.fotogrammi(10);
		return partita.player();
	}

	@Test
	public void ilSelettoreMostraNumeriEStelleDeiLivelliSbloccatiEIgnoraIBloccati() {
		// Level 2 is saved as unlocked with two stars before the selector is built; level 3 gets
		// no Livello_3 entry, and its icon must show as locked.
		partita.dati().edit().putInt("Livello_2", 1).putInt("Livello_2_Stelle", 2).commit();
		partita.selettore();
		Gestione_Risorse risorse = partita.gioco.AssetManager;
		IconaLivello sbloccata = (IconaLivello) oggetto("icona_2"), bloccata = (IconaLivello) oggetto("icona_3");
		// Compared by texture and x offset rather than identity, which passes whether the button
		// shares the asset's region or holds its own over the same texture.
		assertSame(risorse.livello_sbloccato.getTexture(), Partita.immagine(sbloccata.Button).getTexture());
		assertEquals(risorse.livello_sbloccato.getRegionX(), Partita.immagine(sbloccata.Button).getRegionX());
		assertEquals(risorse.livello_bloccato.getRegionX(), Partita.immagine(bloccata.Button).getRegionX());
		// With two stars saved, star 2 is lit and star 3 is dark; a locked icon's stars have no
		// drawable at all.
		assertEquals(risorse.stella_accesa.getRegionX(), immagine(Partita.campo(sbloccata, "stella_2")).getRegionX());
		assertEquals(risorse.stella_spenta.getRegionX(), immagine(Partita.campo(sbloccata, "stella_3")).getRegionX());
		assertNull(((Image) Partita.campo(bloccata, "stella_1")).getDrawable());

		// Rendering both icons into the recording batch must draw exactly one digit region, nro_2,
		// so only the unlocked icon shows its number.
		List<TextureRegion> cifre = new ArrayList<TextureRegion>();
		SpriteBatch batch = registra(cifre);
		sbloccata.render(batch);
		bloccata.render(batch);
		assertEquals(1, cifre.size());
		assertSame(risorse.nro_2, cifre.get(0));

		// Tapping locked icon 3 must leave the selector on screen even after five frames; the tap
		// at 783, 365.5 then returns to Menu_Principale within three frames.
		partita.toccaIcona(3);
		partita.telefono.fotogrammi(5);
		assertEquals("Selettore_Livelli", partita.telefono.schermata());
		partita.telefono.tocca(783, 365.5f);
		partita.aspetta("Menu_Principale", 3);
	}

	@Test
	public void ogniLivelloParteDalSelettoreConLaCanzoneDelSuoMondo() {
		List<String> analytics = EasyTracker.getTracker().schermate;
		for (int n = 1; n <= 20; n++) {
			partita.livello(n);
			// Levels 1 to 7 are world 1, 8 to 14 world 2, and 15 to 20 world 3; for example n = 14
			// gives 2 and n = 15 gives 3.
			int mondo = n <= 7 ? 1 : n <= 14 ? 2 : 3;
			assertEquals(mondo, partita.gioco.music);
			// Index 0 is null, so the world number picks its canzone directly.
			assertTrue(new com.badlogic.gdx.audio.Music[] { null, partita.gioco.AssetManager.canzone_1,
					partita.gioco.AssetManager.canzone_2, partita.gioco.AssetManager.canzone_3 }[mondo].isPlaying());
			assertEquals("Livello_" + n, analytics.get(analytics.size() - 1));
			// The stage is taken before alMenu replaces the screen; afterwards the old level's
			// stage must hold no actors.
			Stage stage = (Stage) oggetto("stage");
			partita.alMenu();
			assertEquals(0, stage.getActors().size);
		}
	}

	@Test
	public void tastiEZoneDelloSchermoMuovonoEFannoSaltareLaGallina() {
		partita.livello(1);
		Player player = aTerra();
		float x = player.playerbody.getPosition().x;
		// Key 22 held for 20 frames must carry the hen more than one unit right, with the camera
		// 3.375 units ahead of the body in x.
		partita.telefono.tasto(22, true);
		partita.telefono.fotogrammi(20);
		partita.telefono.tasto(22, false);
		assertTrue(player.playerbody.getPosition().x > x + 1);
		assertEquals(player.playerbody.getPosition().x + 3.375f, player.stage.getCamera().position.x, 0.01f);

		// The hen is moved to x = -370 before each part, so every part starts from the same spot,
		// whatever the previous part did.
		partita.sposta(-370, 10);
		player = aTerra();
		x = player.playerbody.getPosition().x;
		partita.telefono.tasto(21, true);
		partita.telefono.fotogrammi(20);
		partita.telefono.tasto(21, false);
		assertTrue(player.playerbody.getPosition().x < x - 1);

		float y = player.playerbody.getPosition().y;
		// Key 62 held for five frames must lift the hen more than three units.
		partita.telefono.tasto(62, true);
		partita.telefono.fotogrammi(5);
		partita.telefono.tasto(62, false);
		assertTrue(player.playerbody.getPosition().y > y + 3);

		partita.sposta(-400, 10);
		player = aTerra();
		x = player.playerbody.getPosition().x;
		// A finger held at 400, 300 moves the hen right; a second finger at 800, 400 makes it jump
		// while the first stays down.
		partita.telefono.giu(0, 400, 300);
		partita.telefono.fotogrammi(20);
		assertTrue(player.playerbody.getPosition().x > x + 1);
		y = player.playerbody.getPosition().y;
		partita.telefono.giu(1, 800, 400);
		partita.telefono.fotogrammi(5);
		assertTrue(player.playerbody.getPosition().y > y + 3);
		// Fingers lift in reverse order, so su(1) sends a pointer-up while finger 0 is still down,
		// and su(0) sends the final up.
		partita.telefono.su(1);
		partita.telefono.su(0);

		partita.sposta(-370, 10);
		player = aTerra();
		x = player.playerbody.getPosition().x;
		// A finger near the left edge, at 50, 300, moves the hen left.
		partita.telefono.giu(0, 50, 300);
		partita.telefono.fotogrammi(20);
		partita.telefono.su(0);
		assertTrue(player.playerbody.getPosition().x < x - 1);
	}

	@Test
	public void moneteUovaENemiciDannoPuntiEStelle() throws InterruptedException {
		partita.livello(1);
		Player player = aTerra();
		Moneta moneta = (Moneta) oggetto("moneta1");
		// Reaching the coin gives 20 points. The coin's punti Label must have indice 2 and corx2
		// at the coin's x plus (80 + 88) * 0.05 = 8.4 units.
		partita.sposta(moneta.actor.getX() + 4, moneta.actor.getY() + 4);
		partita.telefono.fotogrammi(10);
		assertEquals(20, player.Punti);
		Label venti = (Label) Partita.campo(moneta, "punti");
		assertEquals(2, venti.indice);
		assertEquals(moneta.actor.getX() + (80 + 88) * 0.05f, venti.corx2, 0.01f);
		List<TextureRegion> caratteri = new ArrayList<TextureRegion>();
		final SpriteBatch batch = registra(caratteri);
		// Disegna runs on a daemon thread joined for at most ten seconds. If it never returns,
		// assertFalse fails instead of the run hanging, and the daemon flag lets the JVM exit past
		// that thread. The space draws nothing; the digits draw Nro1, then Nro2.
		Thread disegno = new Thread(() -> new Label("1 2", 1, 1).Disegna(0, 0, batch, partita.gioco.AssetManager));
		disegno.setDaemon(true);
		disegno.start();
		disegno.join(10000);
		assertFalse(disegno.isAlive());
		assertEquals(Arrays.asList(partita.gioco.AssetManager.Nro1, partita.gioco.AssetManager.Nro2), caratteri);
		// Building a Cerniera_Trave here must add exactly one body to the world and no actor to
		// the stage.
		World world = (World) oggetto("world");
		int corpi = world.getBodyCount(), attori = player.stage.getActors().size;
		new Cerniera_Trave(partita.gioco, player.stage, -300, 20, 3, 3, world, 1);
		assertEquals(corpi + 1, world.getBodyCount());
		assertEquals(attori, player.stage.getActors().size);

		Uovo uovo = (Uovo) oggetto("uovo_1");
		// Taking uovo_1 adds 300 points, from 20 to 320, which still gives no star.
		partita.sposta(uovo.actor.getX() + 3, uovo.actor.getY() + 4);
		partita.telefono.fotogrammi(2);
		assertEquals(320, player.Punti);
		assertEquals(0, player.Get_Stelle());

		Nemico_Schiacciabile nemico = (Nemico_Schiacciabile) oggetto("nemico_1");
		// Placed 19 units above the enemy's actor, at its body's x, the hen lands on top and
		// survives; that adds 200 points, 520 in all, and gives one star.
		partita.sposta(nemico.ActorBody.getPosition().x, nemico.actor.getY() + 19);
		partita.telefono.fotogrammi(10);
		assertFalse(player.Ucciso);
		assertEquals(520, player.Punti);
		assertEquals(1, player.Get_Stelle());

		// Get_Stelle thresholds at the edges: 799 gives one star, 800 gives two, and 1100 gives
		// three.
		player.Punti = 799;
		assertEquals(1, player.Get_Stelle());
		player.Punti = 800;
		assertEquals(2, player.Get_Stelle());
		player.Punti = 1100;
		assertEquals(3, player.Get_Stelle());

		partita.alMenu();
		partita.livello(17);
		player = aTerra();
		Nemico_Schiacciabile_Doppio doppio = (Nemico_Schiacciabile_Doppio) oggetto("nemico_schiacciabile_doppio_1");
		// On Nemico_Schiacciabile_Doppio the first stomp must give no points, since Punti is still
		// 0 at the start of the second pass; the second stomp gives 400, and neither kills the
		// hen.
		for (int colpo = 1; colpo <= 2; colpo++) {
			assertEquals(0, player.Punti);
			partita.sposta(doppio.ActorBody.getPosition().x, doppio.actor.getY() + 19);
			partita.telefono.fotogrammi(10);
			assertFalse(player.Ucciso);
		}
		assertEquals(400, player.Punti);

		Blocco_sparisce blocco = (Blocco_sparisce) oggetto("blocco_sparisce_1");
		// Standing on blocco_sparisce_1 for ten frames must hide its actor and take it off the
		// stage.
		partita.sposta(blocco.actor.getX() + 4, blocco.actor.getY() + 17);
		partita.telefono.fotogrammi(10);
		assertFalse(blocco.actor.isVisible());
		assertNull(blocco.actor.getStage());
	}

	@Test
	public void nemiciECadutaFannoRicominciareIlLivello() {
		partita.livello(1);
		aTerra();
		Nemico_Schiacciabile nemico = (Nemico_Schiacciabile) oggetto("nemico_1");
		Object livello = partita.gioco.getScreen();
		// Put eight units left of the enemy at its height and pushed right at 20 units per second,
		// the hen meets it from the side. It is Ucciso within three frames, and within 60 more a
		// new Livello_1 screen object replaces the old one.
		partita.sposta(nemico.ActorBody.getPosition().x - 8, nemico.ActorBody.getPosition().y);
		partita.player().playerbody.setLinearVelocity(20, 0);
		partita.telefono.fotogrammi(3);
		assertTrue(partita.player().Ucciso);
		partita.telefono.fotogrammi(60);
		assertNotSame(livello, partita.gioco.getScreen());
		assertEquals("Livello_1", partita.telefono.schermata());

		livello = partita.gioco.getScreen();
		// Falling below the level to y = -20 restarts it within two frames, and the old level's
		// stage is emptied.
		partita.sposta(-300, -20);
		partita.telefono.fotogrammi(2);
		assertNotSame(livello, partita.gioco.getScreen());
		assertEquals(0, ((Stage) Partita.campo(livello, "stage")).getActors().size);

		partita.alMenu();
		partita.livello(10);
		aTerra();
		livello = partita.gioco.getScreen();
		Nemico_Pungente pungente = (Nemico_Pungente) oggetto("nemico_pungente_1");
		// Landing from ten units above on nemico_pungente_1 kills the hen instead, and level 10
		// restarts the same way.
		partita.sposta(pungente.ActorBody.getPosition().x, pungente.ActorBody.getPosition().y + 10);
		partita.telefono.fotogrammi(3);
		assertTrue(partita.player().Ucciso);
		partita.telefono.fotogrammi(60);
		assertNotSame(livello, partita.gioco.getScreen());
		assertEquals("Livello_10", partita.telefono.schermata());
	}

	/**
	 * Sets the score before the hen reaches the nest, since what the nest does depends on the
	 * points held then; two frames let the contact act.
	 */
	private void alNido(int punti) {
		Nido nido = (Nido) oggetto("nido");
		partita.player().Punti = punti;
		partita.sposta(nido.actor.getX() + 5, nido.actor.getY() + 3);
		partita.telefono.fotogrammi(2);
	}

	private int suoniVittoria() {
		// Size of the private streamIds list of the win sound, taken as the number of times that
		// sound was played.
		return ((IntArray) Partita.campo(partita.gioco.AssetManager.win, "streamIds")).size;
	}

	@Test
	public void ilNidoConAlmenoUnaStellaSbloccaEPassaAlLivelloDopo() {
		// Level 1 already has three stars saved, and they must still be there after this run,
		// whatever it scores.
		partita.dati().edit().putInt("Livello_1_Stelle", 3).commit();
		partita.livello(1);
		aTerra();
		Uovo uovo_1 = (Uovo) oggetto("uovo_1"), uovo_2 = (Uovo) oggetto("uovo_2");
		partita.sposta(uovo_1.actor.getX() + 3, uovo_1.actor.getY() + 4);
		partita.telefono.fotogrammi(2);
		partita.sposta(uovo_2.actor.getX() + 3, uovo_2.actor.getY() + 4);
		partita.telefono.fotogrammi(2);
		// With both eggs taken, the nest moves on to Livello_2, plays the win sound once and
		// unlocks level 2.
		alNido(partita.player().Punti);
		assertEquals("Livello_2", partita.telefono.schermata());
		assertEquals(1, suoniVittoria());
		assertEquals(1, partita.dati().getInt("Livello_2", 0));
		assertEquals(3, partita.dati().getInt("Livello_1_Stelle", 0));

		aTerra();
		// With zero points the nest does nothing: the screen stays Livello_2 and Livello_3 stays
		// unset.
		alNido(0);
		partita.telefono.fotogrammi(10);
		assertEquals("Livello_2", partita.telefono.schermata());
		assertEquals(0, partita.dati().getInt("Livello_3", 0));

		// With suono set to 1 the count must stay at 1, so passing this time plays no new win
		// sound; 400 points passes and saves one star for level 2.
		partita.dati().edit().putInt("suono", 1).commit();
		alNido(400);
		assertEquals("Livello_3", partita.telefono.schermata());
		assertEquals(1, suoniVittoria());
		assertEquals(1, partita.dati().getInt("Livello_2_Stelle", 0));

		// The last levels of worlds 1 and 2 lead through Loading_Screen to the first level of the
		// next world; 100000 points saves three stars.
		int[][] passaggi = { { 7, 8 }, { 14, 15 } };
		for (int[] passaggio : passaggi) {
			partita.alMenu();
			partita.livello(passaggio[0]);
			aTerra();
			alNido(100000);
			assertEquals("Loading_Screen", partita.telefono.schermata());
			partita.aspetta("Livello_" + passaggio[1], 80);
			assertEquals(3, partita.dati().getInt("Livello_" + passaggio[0] + "_Stelle", 0));
		}
		partita.alMenu();
		// Finishing level 20 returns to Menu_Principale with gioco.music at 0.
		partita.livello(20);
		aTerra();
		alNido(100000);
		partita.aspetta("Menu_Principale", 20);
		assertEquals(0, partita.gioco.music);
	}

	@Test
	public void laPausaFermaIlLivelloEPortaAlMenu() {
		partita.livello(1);
		Player player = aTerra();
		// The tap at 813, 33 sets Pausa. While paused, ten frames leave the hen exactly at y = 40,
		// so the world does not step.
		partita.telefono.tocca(813, 33);
		assertTrue(player.Pausa);
		partita.sposta(-360, 40);
		partita.telefono.fotogrammi(10);
		assertEquals(40, player.playerbody.getPosition().y, 0.001f);
		// The tap at 310, 237 resumes, and the hen drops below 39 within five frames. Pausing
		// again and tapping 543, 237 goes through Loading_Screen to the main menu.
		partita.telefono.tocca(310, 237);
		assertFalse(player.Pausa);
		partita.telefono.fotogrammi(5);
		assertTrue(player.playerbody.getPosition().y < 39);
		partita.telefono.tocca(813, 33);
		partita.telefono.tocca(543, 237);
		assertEquals("Loading_Screen", partita.telefono.schermata());
		partita.aspetta("Menu_Principale", 20);
	}
}
