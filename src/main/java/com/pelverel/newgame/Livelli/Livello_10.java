/*
 * Screen for one game level. The constructor builds a Box2D world, a stage with a 127 by 72
 * virtual viewport, and the level's objects, all sharing that world, stage and player. Each frame,
 * render draws the sky, steps physics and actors unless the player is paused, and draws
 * everything. It saves progress and moves to level 11 once the nest is reached with stars, and
 * reloads level 10 on death or a fall.
 */
package com.pelverel.newgame.Livelli;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.Gestione_Proporzioni;
import com.pelverel.newgame.NewGame;
import com.pelverel.newgame.oggetti.Blocco_Movimentato;
import com.pelverel.newgame.oggetti.Blocco_Pavimento;
import com.pelverel.newgame.oggetti.Blocco_Statico;
import com.pelverel.newgame.oggetti.Moneta;
import com.pelverel.newgame.oggetti.Nemico_Pungente;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile_Doppio;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;
import com.pelverel.newgame.oggetti.Uovo;

public class Livello_10 implements Screen {

	public NewGame gioco;
	private World world;
	private Stage stage;
	private Box2DDebugRenderer debugRenderer;
	/**
	 * Star thresholds, cumulative: 500, 1300 and 1960, handed to the Player constructor.
	 */
	private static int STELLA_1 = 500;
	private static int STELLA_2 = 500 + 800;
	private static int STELLA_3 = 500 + 800 + 660;
	private Sfondo sfondo_2;
	private Sfondo sfondo_1;
	private Blocco_Movimentato bloccomov1;
	private Blocco_Movimentato bloccomov2;
	private Blocco_Movimentato bloccomov3;
	private Player player;
	private Uovo uovo_1;
	private Uovo uovo_2;
	private Blocco_Pavimento pavimento_con_erba;
	private Blocco_Statico blocco_statico;
	private Moneta moneta1;
	private Moneta moneta2;
	private Moneta moneta3;
	private Moneta moneta4;
	private Moneta moneta5;
	private Moneta moneta6;
	private Moneta moneta7;
	private Moneta moneta8;
	private Nemico_Pungente nemico_pungente_1;
	private Nemico_Schiacciabile nemico_schiacciabile_1;
	private Nemico_Schiacciabile nemico_schiacciabile_2;
	private Nemico_Schiacciabile nemico_schiacciabile_3;
	private Nemico_Schiacciabile nemico_schiacciabile_4;
	private Nemico_Schiacciabile nemico_schiacciabile_5;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_2;
	private Nido nido;
	private SpriteBatch batch;
	public Image cielo;
	/**
	 * Preferences store "dati": render reads the sound flag here and writes unlock and best-star
	 * entries.
	 */
	Preferences prefs = Gdx.app.getPreferences("dati");
	private Actor attore;
	private Gestione_Proporzioni proporzioni;

	public Livello_10(NewGame game) {

		this.gioco = game;

		// Gravity is -50 on the y axis; the true flag lets resting bodies sleep.
		world = new World(new Vector2(0, -50), true);
		stage = new Stage();
		// The same 127 by 72 size with aspect ratio kept is reapplied in resize.
		stage.setViewport(127, 72, true);
		Gdx.input.setInputProcessor(stage); // Make the stage consume events

		debugRenderer = new Box2DDebugRenderer();

		sfondo_2 = new Sfondo(game, stage, 0, 0, 127, 72, 3);
		sfondo_1 = new Sfondo(game, stage, 125, 0, 127, 72, 4);

		bloccomov1 = new Blocco_Movimentato(game, stage, 445, 8, 445, 76, 8, 8, world, 30, 0.5f, 2);
		bloccomov2 = new Blocco_Movimentato(game, stage, 190, 74, 190, 138, 8, 8, world, 15, 0.5f, 2);
		bloccomov3 = new Blocco_Movimentato(game, stage, 230, 133, 309, 133, 8, 8, world, 20, 1000f, 2);
		// The player is built before the enemies because each enemy constructor takes it.
		player = new Player(game, 100, 30, 10, world, stage, STELLA_1, STELLA_2, STELLA_3);

		pavimento_con_erba = new Blocco_Pavimento(-20, -5, world, stage, game, 15, 2, 2);
		// This reassigns the field, so the floor built on the line above is no longer referenced
		// from this class.
		pavimento_con_erba = new Blocco_Pavimento(310, -5, world, stage, game, 5, 2, 2);
		blocco_statico = new Blocco_Statico(game, stage, 375, 76, 8, 8, world, 9, 1);

		moneta1 = new Moneta(game, 271, 19, 8, stage);
		blocco_statico = new Blocco_Statico(game, stage, 270, 76, 8, 8, world, 9, 1);
		moneta2 = new Moneta(game, 273, 28, 8, stage);
		moneta3 = new Moneta(game, 277, 37, 8, stage);
		moneta4 = new Moneta(game, 283, 44, 8, stage);
		moneta5 = new Moneta(game, 294, 45, 8, stage);
		moneta6 = new Moneta(game, 301, 38, 8, stage);
		moneta7 = new Moneta(game, 307, 28, 8, stage);
		moneta8 = new Moneta(game, 310, 19, 8, stage);

		blocco_statico = new Blocco_Statico(game, stage, 372, 133, 8, 8, world, 8, 1);

		nemico_pungente_1 = new Nemico_Pungente(game, 233, 80, 10, stage, world, player, 296, 80, 3);

		nemico_schiacciabile_1 = new Nemico_Schiacciabile(game, 140, 14, 10, stage, world, player, 241, 14, 4);
		nemico_schiacciabile_2 = new Nemico_Schiacciabile(game, 168, 14, 10, stage, world, player, 251, 14, 4);
		nemico_schiacciabile_3 = new Nemico_Schiacciabile(game, 205, 14, 10, stage, world, player, 261, 14, 4);
		nemico_schiacciabile_4 = new Nemico_Schiacciabile(game, 240, 14, 10, stage, world, player, 271, 14, 4);

		nemico_schiacciabile_5 = new Nemico_Schiacciabile(game, 339, 80, 10, stage, world, player, 402, 80, 4);

		nemico_schiacciabile_doppio_1 = new Nemico_Schiacciabile_Doppio(game, 309, 14, 10, stage, world, player, 369, 14, 2);
		nemico_schiacciabile_doppio_2 = new Nemico_Schiacciabile_Doppio(game, 338, 14, 10, stage, world, player, 399, 14, 3);

		nido = new Nido(game, 384, 135, 10, stage);

		Gdx.input.setInputProcessor(stage);
		batch = stage.getSpriteBatch();

		player.Aggiungi_Controlli(true);
		// fadeOut(0) makes the stage transparent at once, then fadeIn brings it back over half a
		// second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));

		proporzioni = new Gestione_Proporzioni(stage);

		// Loads the interstitial under the "livello" key, the same key that render shows on
		// completion.
		game.AdsHandler.loadInterstitial("livello");

	}

	@Override
	public void render(float delta) {
		// The sky fills the stage area centred on the camera and is drawn first, so everything
		// later covers it.
		batch.begin();
		batch.draw(gioco.AssetManager.cielo_colore_2, stage.getCamera().position.x - (stage.getWidth() / 2),
				stage.getCamera().position.y - (stage.getHeight() / 2), stage.getWidth(), stage.getHeight());
		batch.end();

		if (player.Pausa == false) {
			// Physics advances a fixed 1/30 s with 6 velocity and 2 position iterations, while
			// stage.act uses the real frame time.
			world.step(1 / 30f, 6, 2);
			stage.act(Gdx.graphics.getDeltaTime());

		}

		// A stored best of 2 stars is replaced by a run with 3 and kept against a run with 1.
		// Preferences are flushed before the ad and the level switch.
		if (player.Nido == 1 && player.Get_Stelle() != 0) {
			if (prefs.getInteger("suono") == 0) {
				gioco.AssetManager.win.play(2);
			}
			stage.addAction(Actions.fadeOut(2));
			prefs.putInteger("Livello_11", 1);
			if (prefs.getInteger("Livello_10_Stelle", 0) < player.Get_Stelle()) {
				prefs.putInteger("Livello_10_Stelle", player.Get_Stelle());
			}
			prefs.flush();
			gioco.AdsHandler.showInterstitial("livello", player);
			gioco.Gestione.Get_Livello_11();
		}


		batch.begin();
		bloccomov1.render();
		bloccomov2.render();
		bloccomov3.render();
		batch.end();
		nido.render(player);

		// Camera position is sampled before and after player.render, so the difference is this
		// frame's camera movement. For example, x moving from 60 to 61.5 gives deltax 1.5, which
		// is passed to both backgrounds.
		float x1 = stage.getCamera().position.x;
		float y1 = stage.getCamera().position.y;

		player.render(10, 650);

		float x2 = stage.getCamera().position.x;
		float y2 = stage.getCamera().position.y;

		float deltax = x2 - x1;
		float deltay = y2 - y1;

		sfondo_1.render(stage, deltax, deltay, 5, 10);
		sfondo_2.render(stage, deltax, deltay, 5, 10);

		// The stage is drawn after the backgrounds have been updated with this frame's camera
		// movement.
		stage.draw();

		player.disegna_punti_stelle();

		moneta1.render(player);
		moneta2.render(player);
		moneta3.render(player);
		moneta4.render(player);
		moneta5.render(player);
		moneta6.render(player);
		moneta7.render(player);
		moneta8.render(player);

		nemico_pungente_1.render(player);
		nemico_schiacciabile_1.render(player);
		nemico_schiacciabile_2.render(player);
		nemico_schiacciabile_3.render(player);
		nemico_schiacciabile_4.render(player);
		nemico_schiacciabile_5.render(player);
		nemico_schiacciabile_doppio_1.render(player);
		nemico_schiacciabile_doppio_2.render(player);
		// && binds tighter than ||, so falling below y -10 reloads the level on its own. A kill
		// reloads only once the player actor has no pending actions.
		if ((player.Ucciso == true) && ((player.player.getActions().size == 0)) || (player.player.getY() < -10)) {
			gioco.Gestione.Get_Livello_10();
		}

		if (player.Pausa == false) {
			// Distance from the player body to the centre of the nest actor; raising to 1/2f is a
			// square root. For example, offsets of 3 and 4 give 5.
			double distanza = Math.pow(
					Math.pow(player.playerbody.getPosition().x - nido.actor.getX() - (nido.actor.getWidth() / 2), 2)
							+ Math.pow(player.playerbody.getPosition().y - nido.actor.getY() - (nido.actor.getHeight() / 2), 2),
					1 / 2f);
			// The radius is 2.5 plus half the nest height; a height of 10 gives 7.5.
			if (distanza < 2.5f + (nido.actor.getHeight() / 2)) {
				// The hint appears only with zero stars, because with any stars reaching the nest
				// triggers the completion branch instead.
				if (player.Get_Stelle() == 0) {
					batch.begin();
					batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x - 55,
							stage.getCamera().position.y - 8, 110, 16);
					batch.end();
				}
			}
		}

		// Called after every other draw, so the bands sit on top of the frame.
		proporzioni.bande();

		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(127, 72, true);
		// The viewport is reset first, and the camera is then shifted back by the new gutter
		// sizes.
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);

		player.render(10, 650);
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// The batch comes from the stage, so it is not disposed here separately.
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		proporzioni.dispose();
	}

}
