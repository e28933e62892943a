/*
 * A libGDX screen for one level of the game. The constructor builds a Box2D world and a 127×72
 * stage, then places backgrounds, the player, blocks, coins, enemies, moving blocks, floor pieces
 * and a nest, all sharing that world and stage. Each frame draws the sky, advances physics and
 * actors unless the player is paused, then renders every object against the player. The frame also
 * checks for level completion, which saves progress to preferences and asks for a loading screen,
 * and for death, which asks gioco.Gestione for Livello_7 again. Once the game shows another
 * screen, this one disposes of its resources.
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

public class Livello_7 implements Screen{
	
	//VARIABILI LOCALI
	private static int STELLA_1= 300;
	private static int STELLA_2= 650;
	private static int STELLA_3= 980;
	
	private Actor attore;
	public Image cielo;
	/**
	 * Preferences store "dati": the frame reads "suono" from it and writes the unlock flag and
	 * best star count here.
	 */
	Preferences prefs=Gdx.app.getPreferences("dati");
	// PROPRIETA DEL LIVELLO
	public NewGame gioco;
	private World world;
	private Stage stage;
	private Box2DDebugRenderer debugRenderer;

	// OGGETTI DEL LIVELLO
	private Sfondo sfondo_2;
	private Sfondo sfondo_1;
	private Player player;

	// BLOCCHI
	private Blocco_Statico blocco_statico;

	// MONETE
	private Moneta moneta1;
	private Moneta moneta2;
	private Moneta moneta3;
	private Moneta moneta4;
	private Moneta moneta5;
	private Moneta moneta6;
	private Moneta moneta7;
	private Moneta moneta8;
	private Moneta moneta9;
	private Moneta moneta10;
	private Moneta moneta11;

	// NEMICI
	private Nemico_Schiacciabile nemico_schiacciabile_1;
	private Nemico_Schiacciabile nemico_schiacciabile_2;
	private Nemico_Schiacciabile nemico_schiacciabile_3;
	private Nemico_Pungente nemico_pungente_3;
	private Nemico_Pungente nemico_pungente_2;
	private Nemico_Pungente nemico_pungente_1;

	// OGGETTI
	private Blocco_Movimentato bloccomov1;
	private Blocco_Movimentato bloccomov2;
	private Blocco_Pavimento pavimento_con_erba;
	private Moneta moneta12;
	private Moneta moneta13;
	private Moneta moneta14;
	private Moneta moneta15;
	private Moneta moneta16;
	private Moneta moneta17;
	private Moneta moneta18;
	private Moneta moneta19;
	private Nido nido;
	// INFORMAZIONI
	private SpriteBatch batch;
	private Gestione_Proporzioni proporzioni;
	
	public Livello_7(NewGame gioco) {

		this.gioco = gioco;
		// INIZIALIZZAZIONE DEL MONDO E DELLO STAGE
		world = new World(new Vector2(0, -50f), true);
		stage = new Stage();
		// The third argument keeps the 127:72 aspect ratio, so a window of another shape leaves
		// gutters.
		stage.setViewport(127, 72, true);
		Gdx.input.setInputProcessor(stage);
		// INIZIALIZZAZIONE DEGLI OGGETTI E DEI PERSONAGGI
		// DEBUG RENDERER
		debugRenderer = new Box2DDebugRenderer();
		// SFONDI
		sfondo_2 = new Sfondo(gioco, stage, 0, 0, 127, 72, 1);
		// The second background starts at x=124, so it overlaps the first one (0 to 127) by 3
		// units.
		sfondo_1 = new Sfondo(gioco, stage, 124, 0, 127, 72, 2);
		// PLAYER
		player = new Player(gioco,60f,30f, 10, world, stage, STELLA_1, STELLA_2, STELLA_3);
		// BLOCCO
		blocco_statico = new Blocco_Statico(gioco,stage, 63, 33, 8, 8, world, 9, 1);
		// The field keeps only this second block; the first one is no longer referenced by this
		// class.
		blocco_statico = new Blocco_Statico(gioco,stage, 60, 55, 8, 8, world, 4, 1);
		// MONETE
		moneta1 = new Moneta(gioco,49, 60, 8, stage);
		moneta2 = new Moneta(gioco,57, 60, 8, stage);
		moneta3 = new Moneta(gioco,65, 60, 8, stage);
		moneta4 = new Moneta(gioco,340, 23, 8, stage);
		moneta5 = new Moneta(gioco,335, 33, 8, stage);
		moneta6 = new Moneta(gioco,324, 42, 8, stage);
		moneta7 = new Moneta(gioco,312, 45, 8, stage);
		moneta8 = new Moneta(gioco,301, 43, 8, stage);
		moneta9 = new Moneta(gioco,291, 37, 8, stage);
		moneta10 = new Moneta(gioco,283, 29, 8, stage);
		moneta11 = new Moneta(gioco,279, 20, 8, stage);
		// NEMICI
		nemico_schiacciabile_1 = new Nemico_Schiacciabile(gioco,28f, 36, 10, stage, world, player, 90, 36, 3);
		nemico_schiacciabile_2 = new Nemico_Schiacciabile(gioco,256f, 17, 10, stage, world, player, 280, 17, 2);
		nemico_schiacciabile_3 = new Nemico_Schiacciabile(gioco,232f, 85, 10, stage, world, player, 257, 85, 2);
		nemico_pungente_3 = new Nemico_Pungente(gioco,210f, 17, 10, stage, world, player, 256, 17, 2);
		nemico_pungente_2 = new Nemico_Pungente(gioco,374f, 17, 10, stage, world, player, 416, 17, 2);
		nemico_pungente_1 = new Nemico_Pungente(gioco,44f, 59, 10, stage, world, player, 66, 59, 2);
		// OGGETTI
		bloccomov1 = new Blocco_Movimentato(gioco,stage, 141, 8, 189, 8, 8, 8,
				world, 25, 5, 1);
		bloccomov2 = new Blocco_Movimentato(gioco,stage, 451, 10, 451, 80, 8, 8,
				world, 15, 0.5f, 1);
		// Prima Sezione
		pavimento_con_erba = new Blocco_Pavimento(-20, -5, world, stage,gioco, 7, 2,
				1);
		pavimento_con_erba = new Blocco_Pavimento(210, -5, world, stage,gioco, 4, 2,
				1);
		// Seconda Sezione
		pavimento_con_erba = new Blocco_Pavimento(345, -5, world, stage,gioco, 4, 2,
				1);
		pavimento_con_erba = new Blocco_Pavimento(345, 65, world, stage,gioco, 4, 2,
				1);
		// Coins 12 to 19 reuse the x values of coins 4 to 11 with y raised by 70, for example 23
		// becomes 93. This matches the floor piece at y=65, which sits 70 above the one at y=-5.
		moneta12 = new Moneta(gioco,340, 93, 8, stage);
		moneta13 = new Moneta(gioco,335, 103, 8, stage);
		moneta14 = new Moneta(gioco,324, 112, 8, stage);
		moneta15 = new Moneta(gioco,312, 115, 8, stage);
		moneta16 = new Moneta(gioco,301, 113, 8, stage);
		moneta17 = new Moneta(gioco,291, 107, 8, stage);
		moneta18 = new Moneta(gioco,283, 99, 8, stage);
		moneta19 = new Moneta(gioco,279, 90, 8, stage);
		// Terza Sezione
		pavimento_con_erba = new Blocco_Pavimento(210, 65, world, stage,gioco, 4, 2,
				1);
	
		nido = new Nido(gioco,212, 85, 10, stage);

		// RIUTILIZZABILI
		Gdx.input.setInputProcessor(stage);
		batch = stage.getSpriteBatch();
		player.Aggiungi_Controlli(true);
		// A zero-length fade-out followed by a fadeIn makes the stage appear over half a second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0f),
				Actions.fadeIn(0.5f)));
		proporzioni= new Gestione_Proporzioni(stage);
	}




	@Override
	public void render(float delta) {
		//cielo
		batch.begin();
		// The sky is drawn first, centred on the camera and as large as the stage, so everything
		// drawn later covers it.
		batch.draw(gioco.AssetManager.cielo_colore_1, stage.getCamera().position.x-stage.getWidth()/2,stage.getCamera().position.y-stage.getHeight()/2, stage.getWidth(), stage.getHeight());
		batch.end();
		//gestione pausa
		if (!(player.Pausa)){
			// Physics uses a fixed 1/30 s step with 6 velocity and 2 position iterations, while
			// actors use the real frame time.
			world.step(1 / 30f, 6, 2);
			stage.act(Gdx.graphics.getDeltaTime());
		}
			//gestione livello superato
				if (player.Nido==1&&player.Get_Stelle()!=0)
				{
					if (prefs.getInteger("suono")==0)
					{
		 				gioco.AssetManager.win.play(2f);
					}
					stage.addAction(Actions.fadeOut(2f));
					prefs.putInteger("Livello_8", 1);
					// The star record is overwritten only when it improves. With 0 as the default,
					// the first clear always saves.
					if (prefs.getInteger("Livello_7_Stelle",0)<player.Get_Stelle())
					{
						prefs.putInteger("Livello_7_Stelle", player.Get_Stelle());
					}
					prefs.flush();
					gioco.Gestione.Get_Loading_Screen(2, 8);
				}
				
				batch.begin();
				bloccomov1.render();
				
				bloccomov2.render();
				
				
				
				
				batch.end();
				nido.render(player);
				// The camera is sampled around player.render so that its shift can be passed to
				// the backgrounds. For example, moving x from 60 to 61.5 gives delta_x = 1.5.
				float X_precedente=stage.getCamera().position.x;
				float Y_precedente=stage.getCamera().position.y;
				player.render(10, 650);
				float X_attuale=stage.getCamera().position.x;
				float Y_attuale=stage.getCamera().position.y;
				float delta_x=X_attuale-X_precedente;
				float delta_y=Y_attuale-Y_precedente;
				sfondo_1.render(stage,delta_x,delta_y,5,3);
				sfondo_2.render(stage,delta_x,delta_y,5,3);
				
				// The stage is drawn after the backgrounds receive this frame's camera shift.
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
			
				
				nemico_schiacciabile_1.render(player);
				nemico_schiacciabile_2.render(player);
				nemico_schiacciabile_3.render(player);
				nemico_pungente_1.render(player);
				nemico_pungente_2.render(player);
				nemico_pungente_3.render(player);
				// MORTE DEL PLAYER (UCCISIONE O CACDUTA NEL VUOTO).
				if ((player.Ucciso && player.player.getActions().size == 0)
						|| player.player.getY() < -10) {
					gioco.Gestione.Get_Livello_7();
			}
		// messaggio quando il player raggiunge il nido senza stelle
		if ((!player.Pausa)&&(Math.pow(Math.pow( player.playerbody.getPosition().x-nido.actor.getX()-(nido.actor.getWidth()/2)  ,2d)+Math.pow( player.playerbody.getPosition().y-nido.actor.getY()-(nido.actor.getHeight()/2)  ,2d),0.5d)<2.5f+(nido.actor.getHeight()/2)   && player.Get_Stelle()==0 ))
		{
			batch.begin();
			
			batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x-55, stage.getCamera().position.y-8, 110, 16);
			
			
			batch.end();
		}

		// bande runs after all drawing for the frame is done.
		proporzioni.bande();
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}

	@Override
	public void resize(int width, int height) {

		stage.setViewport(127, 72, true);
		// After the viewport is reset, the camera is moved back by the gutter sizes, and
		// player.render is called again for the new size.
		stage.getCamera().translate(-stage.getGutterWidth(),-stage.getGutterHeight(),0); 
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
		// The world, stage, debug renderer and proportion helper are the resources this class
		// frees.
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		proporzioni.dispose();

	}

}
