/*
 * Builds and runs one platform level as a libGDX Screen. The constructor creates a Box2D world
 * with gravity (0, -50) and a Stage with a 127 by 72 viewport, then places backgrounds, moving and
 * static blocks, a floor, coins, enemies, the player and a nest into them. Each render frame
 * paints the sky behind the stage view, advances physics and stage actions unless the player is
 * paused, draws the objects, and reads the player's state to decide the outcome. Reaching the nest
 * with at least one star saves progress in the "dati" preferences and requests a loading screen,
 * while death or falling below y -10 requests this level again. The world, stage and renderers are
 * disposed once the game's screen no longer points here.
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

public class Livello_14 implements Screen{
	
	/**
	 * Thresholds handed to the Player constructor as its three star limits.
	 */
	private static int STELLA_1 = 950, STELLA_2 = 1450, STELLA_3 = 2100;
	private Actor attore;
	
	private Stage stage;
	private SpriteBatch batch;
	private Box2DDebugRenderer debugRenderer;
	private World world;
	public Image cielo;
	public NewGame gioco;
	private Gestione_Proporzioni proporzioni;
	/**
	 * Livello_15 opens the same "dati" preferences; here they are read for the sound setting and
	 * written with the unlock and best-star keys on a win.
	 */
	Preferences prefs =Gdx.app.getPreferences("dati");
	
	private Sfondo sfondo_1,sfondo_2;
	
	private Blocco_Movimentato bloccomov1, bloccomov2, bloccomov3, bloccomov4, bloccomov5;
	
	private Blocco_Pavimento pavimento_con_erba;
	
	private Blocco_Statico blocco_statico;
	
	private Player player;
	
	private Moneta moneta1, moneta2, moneta3, moneta4, moneta5;
	
	private Nemico_Pungente nemico_pungente_1, nemico_pungente_2;
	
	private Nemico_Schiacciabile nemico_schiacciabile_1, nemico_schiacciabile_2;
	
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1, nemico_schiacciabile_doppio_2, 
	nemico_schiacciabile_doppio_3, nemico_schiacciabile_doppio_4, nemico_schiacciabile_doppio_5;
	
	
	
	private Nido nido;
	
	
	public Livello_14(final NewGame game){
		gioco=game;
		
		
		
		// Every body below is created in this world, so it must exist before any of them.
		world = new World(new Vector2(0, -50f), true);

		stage = new Stage();
		// With keepAspectRatio true the stage keeps a 127 by 72 view and grows one axis to match
		// the screen's shape, leaving gutters that resize later compensates for.
		stage.setViewport(127, 72,true);	
		Gdx.input.setInputProcessor(stage);//dall'oggetto stage raccolgo l'origine degli input (da dove mi arrivano)
		
		debugRenderer = new Box2DDebugRenderer();

		sfondo_2 = new Sfondo(gioco,stage,0,0,127,72,3);
		sfondo_1 = new Sfondo(gioco,stage,125,0,127,72,4);
		
		
		bloccomov1 = new Blocco_Movimentato(gioco,stage,130,74,205,74,8f,8f,world, 30,1000,2);
		bloccomov2 = new Blocco_Movimentato(gioco,stage,69,132,69,205,8f,8f,world, 15,0.1f,2);
		bloccomov3 = new Blocco_Movimentato(gioco,stage,95,205,145,205,8f,8f,world, 20,1000,2);
		bloccomov4 = new Blocco_Movimentato(gioco,stage,180,285,230,285,8f,8f,world, 20,1000,2);
		bloccomov5 = new Blocco_Movimentato(gioco,stage,16,5500,16,5500,8f,8f,world, 25,1000,2);
		
		
		// The player is built before the enemies because each enemy constructor takes it.
		player = new Player (game,60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);
		
		pavimento_con_erba = new Blocco_Pavimento(-20,-5,world,stage,game,6 ,1,2);		
		
		// Each call builds another static block, and the field is reassigned every time, so it
		// ends up referring only to the last one built.
		blocco_statico = new Blocco_Statico(gioco,stage,98,29,8f,8f, world, 5,1);		
		blocco_statico = new Blocco_Statico(gioco,stage,61,54,8f,8f, world, 5,1);		
		blocco_statico = new Blocco_Statico(gioco,stage,83,79,8f,8f, world, 5,1);
		blocco_statico = new Blocco_Statico(gioco,stage,251,79,8f,8f, world, 4,1);
		blocco_statico = new Blocco_Statico(gioco,stage,293,106,8f,8f, world, 1,1);
		blocco_statico = new Blocco_Statico(gioco,stage,247,132,8f,8f, world, 5,1);
		blocco_statico = new Blocco_Statico(gioco,stage,182,132,8f,8f, world, 3,1);
		blocco_statico = new Blocco_Statico(gioco,stage,123,132,8f,8f,world, 5,1);
		blocco_statico = new Blocco_Statico(gioco,stage,193,209,8f,8f,world, 4,1);
		blocco_statico = new Blocco_Statico(gioco,stage,246,209,8f,8f,world, 2,1);
		
		moneta1 = new Moneta(gioco,45,59,8f,stage);
		moneta2 = new Moneta(gioco,53,59,8f,stage);
		moneta3 = new Moneta(gioco,61,59,8f,stage);
		moneta4 = new Moneta(gioco,69,59,8f,stage);
		moneta5 = new Moneta(gioco,289,112,8f,stage);
		
		nemico_pungente_1 = new Nemico_Pungente(gioco,62,82, 10, stage, world, player,94,82,3);
		nemico_pungente_2 = new Nemico_Pungente(gioco,169,135, 10, stage, world, player,185,135,4);
		
		nemico_schiacciabile_1 = new Nemico_Schiacciabile(gioco,77,32,10,stage,world,player,108,32,2);
		nemico_schiacciabile_2 = new Nemico_Schiacciabile(gioco,118,135,10,stage,world,player,135,135,1);
		
		
		nemico_schiacciabile_doppio_1 = new Nemico_Schiacciabile_Doppio(gioco,234,81,10,stage,world,player,258,81,2);
		nemico_schiacciabile_doppio_2 = new Nemico_Schiacciabile_Doppio(gioco,226,134,10,stage,world,player,258,134,2);
		nemico_schiacciabile_doppio_3 = new Nemico_Schiacciabile_Doppio(gioco,102,135,10,stage,world,player,126,135,2);
		nemico_schiacciabile_doppio_4 = new Nemico_Schiacciabile_Doppio(gioco,177,212,10,stage,world,player,200,212,1);
		
		nido = new Nido(gioco,242,211,10,stage);
		
		
		Gdx.input.setInputProcessor(stage);
		
		// The batch belongs to the stage, so render draws in stage coordinates, and stage.dispose
		// releases it.
		batch = stage.getSpriteBatch();
		player.Aggiungi_Controlli(true);
		// fadeOut(0) drops the stage alpha to zero at once, then fadeIn restores it over half a
		// second, so the level appears with a fade.
		stage.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.5f)));
		
		// Built after all level actors, so any actors it adds come later in the stage's draw
		// order.
		proporzioni = new Gestione_Proporzioni(stage);//dobbiamo passare lo stage protorzioni perchè i degli stage proporzioni aggiunga degli attori stage, proporzioni appunto, per disegnare bande nere.
		
		// Preloads the interstitial that render shows under the same key when the level is won.
		gioco.AdsHandler.loadInterstitial("livello");
	}

	@Override
	public void render(float delta) {

		batch.begin();
		// Covers exactly the visible stage area centred on the camera, and is drawn before
		// stage.draw so everything else lands on top.
		batch.draw(gioco.AssetManager.cielo_colore_2,stage.getCamera().position.x-stage.getWidth()/2,stage.getCamera().position.y-stage.getHeight()/2,stage.getWidth(),stage.getHeight());
		batch.end();

		if(player.Pausa == false){
		// Fixed 1/30 s step with 6 velocity and 2 position iterations, independent of the frame
		// delta; skipping both this and stage.act while paused freezes physics and actions
		// together.
		world.step(1/30f, 6, 2);
		stage.act(Gdx.graphics.getDeltaTime());
		}
		
		// Checked every frame; if the win branch sets another screen, the check at the end of
		// render disposes this one.
		if(player.Nido==1 && player.Get_Stelle()!=0){
			
			// getInteger returns 0 for a missing key, so sound plays unless a nonzero "suono"
			// value was saved.
			if(prefs.getInteger("suono")==0){gioco.AssetManager.win.play(2.0f);}
			   
			stage.addAction(Actions.fadeOut(2.0f));
					
			prefs.putInteger("Livello_15", 1);
			// Keeps only the best result: with 2 stored, earning 3 writes 3, earning 1 leaves 2; a
			// missing key counts as 0.
			if(prefs.getInteger("Livello_14_Stelle",0)<player.Get_Stelle()){
				prefs.putInteger("Livello_14_Stelle", player.Get_Stelle());
				}
			prefs.flush();//salva le nuove informazioni sul disco
			gioco.AdsHandler.showInterstitial("livello",player);
			gioco.Gestione.Get_Loading_Screen(3,15);		
			}
		
		
		
		batch.begin();
		
		bloccomov1.render();
		bloccomov2.render();
		bloccomov3.render();
		bloccomov4.render();
		bloccomov5.render();
		
		batch.end();
		
		nido.render(player);
		
		// Camera position is sampled around player.render so deltax and deltay hold only the shift
		// made during that call, which both backgrounds then receive.
		float Initial_x =stage.getCamera().position.x;
		float Initial_y = stage.getCamera().position.y;
		
		player.render(10, 450);
		
		float Final_x =stage.getCamera().position.x;
		float Final_y = stage.getCamera().position.y;
		
		float deltax = Final_x - Initial_x;
		float deltay = Final_y - Initial_y;
		
		
		sfondo_1.render(stage,deltax,deltay,5,10);
		sfondo_2.render(stage,deltax,deltay,5,10);
		// Drawn after the backgrounds are updated so they appear with this frame's values; coins
		// and enemies are handled afterwards, each given the player.
		stage.draw();

			
		moneta1.render(player);
		moneta2.render(player);
		moneta3.render(player);
		moneta4.render(player);
		moneta5.render(player);
		nemico_pungente_1.render(player);
		nemico_pungente_2.render(player);
		nemico_schiacciabile_1.render(player);
		nemico_schiacciabile_2.render(player);
		nemico_schiacciabile_doppio_1.render(player);
		nemico_schiacciabile_doppio_2.render(player);
		nemico_schiacciabile_doppio_3.render(player);
		nemico_schiacciabile_doppio_4.render(player);
	
		
		// && binds tighter than ||, so the level restarts when the player is killed and its actor
		// has no pending actions, or whenever its y is below -10, killed or not.
		if (player.Ucciso==true && player.player.getActions().size ==0||player.player.getY()<-10){
			gioco.Gestione.Get_Livello_14();
		}


		//DISEGNA IL MESSAGGIO PRESENTE NEXT AL NIDO SE IL PLAYER NON HA STELLE
		double distance = Math.pow( Math.pow(player.playerbody.getPosition().x - nido.actor.getX() - nido.actor.getWidth()/2,2) + Math.pow(player.playerbody.getPosition().y - nido.actor.getY() - nido.actor.getHeight()/2,2), 0.5);
		// distance is the straight-line gap from the player body to the nest actor's centre; with
		// a nest height of 10 the limit is 7.5, so a player 3 across and 4 up from the centre
		// (distance 5) sees the message.
		if(player.Pausa == false && distance<2.5f+nido.actor.getHeight()/2 && player.Get_Stelle() == 0){
			batch.begin();
			// A 110 by 16 box offset by half its size from the camera, so it sits centred in the
			// 127-wide view.
			batch.draw(gioco.AssetManager.messaggio_nido,stage.getCamera().position.x-55, stage.getCamera().position.y-8,110,16);
			batch.end();
		}
		
									
		player.disegna_punti_stelle();
		// Called after all other drawing in this frame.
		proporzioni.bande();		
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}

	@Override
	public void resize(int width, int height) {
		// Reapplies the aspect-keeping viewport for the new window size, then shifts the camera
		// back by the gutter amounts.
		stage.setViewport(127, 72,true);
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(),0);
		// Runs player.render with the same arguments render uses, after the camera has been moved.
		player.render(10,450);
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
		// Frees what this screen created; the batch goes with the stage that owns it.
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		proporzioni.dispose();

	}
}
