/*
 * Runs one platform level as a libGDX screen: the constructor builds a Box2D world and a Stage,
 * then places backgrounds, moving and static blocks, coins, enemies, the player and a nest in
 * level coordinates. Each render frame draws the sky, advances physics and actors unless the
 * player is paused, and draws every object, passing the player to coins, enemies and the nest. The
 * same frame checks for a finish at the nest, which saves progress, and for death or a fall, which
 * reloads this level. Once the game holds a different screen, the level frees its world and stage.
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
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;

public class Livello_9 implements Screen{

	/**
	 * Three ascending values handed only to the Player constructor.
	 */
	private static int STELLA_1 = 300;
	private static int STELLA_2 = 900;
	private static int STELLA_3 = 1280;
	
	public NewGame gioco;
	private Stage stage;
	private World world;
	private SpriteBatch batch;
	private Sfondo sfondo_1;
	private Sfondo sfondo_2;
	private Blocco_Pavimento pavimento_con_erba;
	private Blocco_Statico blocco_statico;
	private Player player;
	private Box2DDebugRenderer debugRenderer; 
	private Moneta moneta1, moneta2, moneta3, moneta4, moneta5, moneta6, moneta7, moneta8, moneta9, moneta10, moneta11, moneta12, moneta13,
	moneta14, moneta15, moneta16, moneta17, moneta18, moneta19, moneta20, moneta21, moneta22, moneta23, moneta24;
	private Nido nido;
	private Nemico_Schiacciabile nemico_schiacciabile_1, nemico_schiacciabile_2, nemico_schiacciabile_3, nemico_schiacciabile_4;
	private Nemico_Pungente nemico_pungente_1, nemico_pungente_2;
	private Blocco_Movimentato bloccomov1, bloccomov2, bloccomov3, bloccomov4;
	public Image cielo;
    private Gestione_Proporzioni proporzioni;
	private Actor attore;
    /**
     * The "dati" store holds the keys render reads and writes: "suono", "Livello_10" and
     * "Livello_9_Stelle".
     */
    Preferences prefs = Gdx.app.getPreferences("dati");

	
	public Livello_9 (NewGame gioco) {
		this.gioco = gioco;
		// The world is created before any body-bearing object because blocks, the player and
		// enemies all take it as an argument.
		world = new World (new Vector2 (0, -50), true);
		stage = new Stage();
		// Every position below is in this 127 by 72 unit viewport space, with aspect ratio kept.
		stage.setViewport(127, 72, true);
		Gdx.input.setInputProcessor(stage);
		debugRenderer = new Box2DDebugRenderer(); 
		this.sfondo_2 = new Sfondo (gioco, stage, 0, 0, 127, 72, 3);
		this.sfondo_1 = new Sfondo (gioco, stage, 125, 0, 127, 72, 4);
		bloccomov1 = new Blocco_Movimentato (gioco, stage, 162, 52, 230, 52, 8, 8, world, 30 , 100, 2);
		bloccomov2 = new Blocco_Movimentato (gioco, stage, 350, 70, 350, 106, 8, 8, world, 20 , 0.5f, 2);
		bloccomov3 = new Blocco_Movimentato (gioco, stage, 105, 110, 105, 163, 8, 8, world, 20 , 0.5f, 2);
		bloccomov4 = new Blocco_Movimentato (gioco, stage, 245, 159, 315, 159, 8, 8, world, 20 , 100, 2);
		// The player is built before the enemies because each enemy constructor receives this
		// player reference.
		player = new Player (gioco, 60, 30, 10, world, stage, STELLA_1, STELLA_2 , STELLA_3);			
		pavimento_con_erba = new Blocco_Pavimento (-20, -5, world, stage, gioco, 10, 2, 2);
		
		blocco_statico = new Blocco_Statico (gioco, stage, 81, 32, 8, 8, world, 2, 1);
		moneta1 = new Moneta (gioco, 72, 37, 8, stage);
		
		blocco_statico = new Blocco_Statico (gioco, stage, 89, 40, 8, 8, world, 2, 1);
		moneta2 = new Moneta (gioco, 80, 45, 8, stage);
		
		blocco_statico = new Blocco_Statico (gioco, stage, 97, 48, 8, 8, world, 2, 1);
		moneta3 = new Moneta (gioco, 88, 53, 8, stage);
		
		blocco_statico = new Blocco_Statico (gioco, stage, 117, 56, 8, 8, world, 5, 1);
		moneta4 = new Moneta (gioco, 131, 62, 8, stage);
		moneta5 = new Moneta (gioco, 132, 72, 8, stage);
		moneta6 = new Moneta (gioco, 156, 62, 8, stage);
		moneta7 = new Moneta (gioco, 155, 72, 8, stage);
		moneta8 = new Moneta (gioco, 151, 82, 8, stage);
		moneta9 = new Moneta (gioco, 136, 82, 8, stage);
		moneta10 = new Moneta (gioco, 143, 91, 8, stage);
		
		moneta11 = new Moneta (gioco, 316, 63, 8, stage);
		moneta12 = new Moneta (gioco, 319, 72, 8, stage);
		moneta13 = new Moneta (gioco, 323, 80, 8, stage);
		moneta14 = new Moneta (gioco, 330, 85, 8, stage);
		moneta15 = new Moneta (gioco, 338, 83, 8, stage);
		moneta16 = new Moneta (gioco, 344, 76, 8, stage);
		
		moneta17 = new Moneta (gioco, 209, 189, 8, stage);
		moneta18 = new Moneta (gioco, 215, 195, 8, stage);
		moneta19 = new Moneta (gioco, 223, 195, 8, stage);
		moneta20 = new Moneta (gioco, 230, 190, 8, stage);
		moneta21 = new Moneta (gioco, 235, 184, 8, stage);
		moneta22 = new Moneta (gioco, 238, 175, 8, stage);
		moneta23 = new Moneta (gioco, 204, 172, 8, stage);
		moneta24 = new Moneta (gioco, 206, 181, 8, stage);
		
		blocco_statico = new Blocco_Statico (gioco, stage, 290, 56, 8, 8, world, 8, 1);
		blocco_statico = new Blocco_Statico (gioco, stage, 280, 110, 8, 8, world, 9, 1);
		blocco_statico = new Blocco_Statico (gioco, stage, 180, 110, 8, 8, world, 9, 1);
		blocco_statico = new Blocco_Statico (gioco, stage, 175, 163, 8, 8, world, 9, 1);
		blocco_statico = new Blocco_Statico (gioco, stage, 365, 163, 8, 8, world, 5, 1);
		blocco_statico = new Blocco_Statico (gioco, stage, 399, 185, 8, 8, world, 5, 1);
		blocco_statico = new Blocco_Statico (gioco, stage, 433, 207, 8, 8, world, 5, 1);
		
		nemico_pungente_1 = new Nemico_Pungente (gioco, 243, 114, 10, stage, world, player, 307, 114, 3);
		nemico_pungente_2 = new Nemico_Pungente (gioco, 378, 189, 10, stage, world, player, 410, 189, 3);
		
		nemico_schiacciabile_1 = new Nemico_Schiacciabile (gioco, 143, 114, 10, stage, world, player, 176, 114, 3);
		nemico_schiacciabile_2 = new Nemico_Schiacciabile (gioco, 138, 167, 10, stage, world, player, 170, 167, 3);
		nemico_schiacciabile_3 = new Nemico_Schiacciabile (gioco, 161, 167, 10, stage, world, player, 203, 167, 2);
		nemico_schiacciabile_4 = new Nemico_Schiacciabile (gioco, 345, 167, 10, stage, world, player, 376, 167, 2);

		nido = new Nido (gioco, 439, 209, 10, stage);
		Gdx.input.setInputProcessor(stage);
		batch = stage.getSpriteBatch();
		
		player.Aggiungi_Controlli(true);
		// The stage starts fully transparent, then fades in over half a second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));
		proporzioni = new Gestione_Proporzioni (stage);	
		
	}
	
	@Override
	public void render(float delta) {
			
		batch.begin();
		// Offsetting the camera centre by half the stage size makes the sky fill exactly the
		// visible area wherever the camera has scrolled; it is drawn first so everything else
		// lands on top.
		batch.draw(gioco.AssetManager.cielo_colore_2, stage.getCamera().position.x - stage.getWidth()/2, 
				stage.getCamera().position.y - stage.getHeight()/2, stage.getWidth(), stage.getHeight());
		batch.end();
		if (!(player.Pausa)) {
			// Physics always advances by a fixed 1/30 s per frame, while the actors below use the
			// real frame time.
			world.step(1/30f, 6, 2);
			stage.act(Gdx.graphics.getDeltaTime());
		}
		// Reaching the nest ends the level only with at least one star; with zero stars the
		// warning further down is shown instead.
		if (player.Nido==1 && player.Get_Stelle()!=0) {
			// Sound plays only when "suono" is 0, which is also the value when the key was never
			// stored.
			if (prefs.getInteger("suono") == 0) {
				gioco.AssetManager.win.play(2);
			}
			stage.addAction(Actions.fadeOut(2));
			prefs.putInteger("Livello_10", 1);
			// Only an improvement is saved: stored 2 and now 3 writes 3, while stored 3 and now 2
			// leaves 3.
			if ( prefs.getInteger("Livello_9_Stelle", 0) < player.Get_Stelle()) {
				prefs.putInteger("Livello_9_Stelle", player.Get_Stelle());
			}	
			// Flushing before the level change makes the unlock and star count persist.
			prefs.flush();
			gioco.Gestione.Get_Livello_10();
		}
		batch.begin();
		bloccomov1.render();
		bloccomov2.render();
		bloccomov3.render();
		bloccomov4.render();
		batch.end();
        nido.render(player);
		// The camera position is sampled before and after player.render, so any camera shift made
		// there becomes the deltax and deltay used for parallax.
		float precedenteX = stage.getCamera().position.x;
        float precedenteY = stage.getCamera().position.y;
        player.render(10,650);
        float attuale_X = stage.getCamera().position.x;
        float attuale_Y = stage.getCamera().position.y;

        float deltax = attuale_X - precedenteX;
		float deltay = attuale_Y - precedenteY;
		

		// Both backgrounds get the same camera deltas and the same two factors.
		sfondo_1.render(stage, deltax, deltay, 5, 10);
		sfondo_2.render(stage, deltax, deltay, 5, 10);
		
		// The stage is drawn after the backgrounds have been updated for this frame's camera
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
		moneta9.render(player);
		moneta10.render(player);
		moneta11.render(player);
		moneta12.render(player);
			
		moneta13.render(player);
		moneta14.render(player);
		moneta15.render(player);
		moneta16.render(player);
		moneta17.render(player);
		moneta18.render(player);
		
		moneta19.render(player);
		moneta20.render(player);
		moneta21.render(player);
		moneta22.render(player);
		moneta23.render(player);
		moneta24.render(player);


		nemico_pungente_1.render(player);
		nemico_pungente_2.render(player);
		
		nemico_schiacciabile_1.render(player);
		nemico_schiacciabile_2.render(player);
		nemico_schiacciabile_3.render(player);
		nemico_schiacciabile_4.render(player);
		
		// By operator precedence this reads (killed and no pending actions on the player actor) or
		// below y = -10, so a fall restarts at once while a death waits for its actions to finish.
		if (player.Ucciso && player.player.getActions().size == 0 || player.player.getY() < -10) {
			gioco.Gestione.Get_Livello_9();
		}
		
		// avviso quando il giocatore è vicino al nido senza aver ottenuto stelle
		if (!(player.Pausa) && Math.pow(
		Math.pow(player.playerbody.getPosition().x - nido.actor.getX() - nido.actor.getWidth()/2, 2) +
		Math.pow(player.playerbody.getPosition().y - nido.actor.getY() - nido.actor.getHeight()/2, 2), 0.5)  < 2.5f + nido.actor.getHeight()/2 && player.Get_Stelle() == 0) {

		batch.begin();
		// The 110 by 16 message is centred on the camera: x from -55 to +55, y from -8 to +8.
		batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x-55,
				stage.getCamera().position.y-8,110,16);
		batch.end();
		}
		// Called last so the bands are drawn over the whole frame.
		proporzioni.bande();

	
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}

	@Override
	public void resize(int width, int height) {
		// After a window resize the same virtual size is applied again, then the camera is moved
		// back by the gutters the viewport added.
		stage.setViewport(127,72,true);
		stage.getCamera().translate(-stage.getGutterWidth(),-stage.getGutterHeight(),0);
		// The same player.render call used each frame, run again right after the camera was moved.
		player.render(10,650);
		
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

	/**
	 * Frees the physics world, the stage, the debug renderer and the proportion helper; render
	 * calls this itself once another screen is set, so none of them may be used afterwards.
	 */
	@Override
	public void dispose() {
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		proporzioni.dispose();
		
		
	}


}
