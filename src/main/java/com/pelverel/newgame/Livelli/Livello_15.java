/*
 * Runs another platform level as a libGDX Screen, built like Livello_14: a world with gravity (0,
 * -50), a 127 by 72 stage, and objects placed in the constructor. This level adds a snow layer,
 * two Cerniera_Trave hinges, two Oggetto_Dinamico beams, two Oggetto_Che_Cade bodies and an egg.
 * The beams and falling bodies are not stage actors, so render draws them with the stage batch
 * after stage.draw. Winning saves the unlock and best-star keys and calls Get_Livello_16 directly,
 * with no interstitial, while death or falling restarts through Get_Livello_15. The screen
 * disposes itself once the game shows a different one.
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
import com.pelverel.newgame.oggetti.Cerniera_Trave;
import com.pelverel.newgame.oggetti.Moneta;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile_Doppio;
import com.pelverel.newgame.oggetti.Neve;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Oggetto_Che_Cade;
import com.pelverel.newgame.oggetti.Oggetto_Dinamico;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;
import com.pelverel.newgame.oggetti.Uovo;

public class Livello_15 implements Screen{
	
	/**
	 * Star thresholds for this level, lower than Livello_14's, passed to the Player constructor.
	 */
	private static int STELLA_1 = 600, STELLA_2 = 850, STELLA_3 = 1080;
	private Actor attore;
	
	private Stage stage;
	private SpriteBatch batch;
	private Box2DDebugRenderer debugRenderer;
	private World world;
	public Image cielo;
	public NewGame gioco;
	private Gestione_Proporzioni proporzioni;
	/**
	 * The same "dati" preferences Livello_14 uses, read for the sound setting and written on a
	 * win.
	 */
	Preferences prefs =Gdx.app.getPreferences("dati");
	
	private Sfondo sfondo_1, sfondo_2;
	
	private Blocco_Movimentato bloccomov1;
	
	private Neve neve;
	
	private Blocco_Pavimento pavimento_con_erba;
	
	private Blocco_Statico blocco_statico;
	
	private Player player;
	
	private Cerniera_Trave cerniera_1,cerniera_2;
	private Oggetto_Dinamico trave_1,trave_2;
	private Oggetto_Che_Cade oggetto_che_cade_1,oggetto_che_cade_2;
	
	private Moneta moneta1, moneta2, moneta3, moneta4, moneta5, moneta6, moneta7, moneta8, moneta9;
	private Uovo uovo_1;
	
	
	private Nemico_Schiacciabile nemico_schiacciabile_1;
	
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
		
	private Nido nido;
	
	
		
	public Livello_15(final NewGame game){
		gioco=game;
		
		
		
		// Bodies for the player, blocks, hinges, beams and falling objects are all created in this
		// world, so it comes first.
		world = new World(new Vector2(0, -50f), true);

		stage = new Stage();
		// Keeps the 127 by 72 view and lets one axis grow to fit the screen, leaving gutters that
		// resize compensates for.
		stage.setViewport(127, 72,true);
		Gdx.input.setInputProcessor(stage);//dall'oggetto stage raccolgo l'origine degli input (da dove mi arrivano)
		
		debugRenderer = new Box2DDebugRenderer();
		
		
		sfondo_1 = new Sfondo(gioco,stage,-1,0,127,72,5);
		sfondo_2 = new Sfondo(gioco,stage,124,0,127,72,6);
		
		bloccomov1 = new Blocco_Movimentato(gioco,stage,350,146,390,146, 8f , 8f ,world, 22,1000,3);
		
		// Given the 127 by 72 view size; render calls it right after the sky.
		neve = new Neve(gioco,stage,127,72);
		
		// Created before the enemies, whose constructors take it.
		player = new Player (game,60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);
		
		pavimento_con_erba = new Blocco_Pavimento(-20,-2,world,stage,game,6 ,1,3);
		
		blocco_statico = new Blocco_Statico(gioco,stage,100,33,8f,8f, world, 5,3);
		
		cerniera_1 = new Cerniera_Trave(gioco,stage,190,33,3,3,world,3);
		// Oggetto_Dinamico takes no stage, so it is not drawn by stage.draw; render draws it with
		// disegna between batch.begin and end.
		trave_1 = new Oggetto_Dinamico(190,43,40,3,world,0.25f,gioco.AssetManager.trave_terza);
		cerniera_2 = new Cerniera_Trave(gioco,stage,125,100,3,3,world,3);
		trave_2 = new Oggetto_Dinamico(125,100,40,3,world,0.25f,gioco.AssetManager.trave_terza);
		// Like the beams, these take only the world and a texture, so render must draw them by
		// hand each frame.
		oggetto_che_cade_1 = new Oggetto_Che_Cade(350,65,40,3,world,0.35f,gioco.AssetManager.trave_terza);
		oggetto_che_cade_2 = new Oggetto_Che_Cade(170,130,40,3,world,0.2f,gioco.AssetManager.trave_terza);
		
		
		// The field is reassigned by each call, so it ends up referring only to the last block
		// built.
		blocco_statico = new Blocco_Statico(gioco,stage,280,33,8f,8f, world, 5,3);
		blocco_statico = new Blocco_Statico(gioco,stage,280,80,8f,8f, world, 5,3);		
		blocco_statico = new Blocco_Statico(gioco,stage,195,80,8f,8f, world, 5,3);
		blocco_statico = new Blocco_Statico(gioco,stage,230,150,8f,8f, world, 2,3);
		blocco_statico = new Blocco_Statico(gioco,stage,290,150,8f,8f, world, 5,3);
		blocco_statico = new Blocco_Statico(gioco,stage,440,150,8f,8f, world, 5,3);
		
				
		moneta1 = new Moneta(gioco,259,85,8f,stage);
		moneta2 = new Moneta(gioco,268,85,8f,stage);
		moneta3 = new Moneta(gioco,276,85,8f,stage);
		moneta4 = new Moneta(gioco,284,85,8f,stage);
		moneta5 = new Moneta(gioco,292,85,8f,stage);
		moneta6 = new Moneta(gioco,274,155,8f,stage);
		moneta7 = new Moneta(gioco,282,155,8f,stage);
		moneta8 = new Moneta(gioco,290,155,8f,stage);
		moneta9 = new Moneta(gioco,298,155,8f,stage);
		// Its render is called each frame with the player, alongside the coins.
		uovo_1 = new Uovo(gioco, 227, 155,8f, stage);
		
		
		nemico_schiacciabile_1 = new Nemico_Schiacciabile(gioco,259,37,10,stage,world,player,291,37,2);
		
		nemico_schiacciabile_doppio_1 = new Nemico_Schiacciabile_Doppio(gioco,174,83,10,stage,world,player,206,83,2);
		
		
		nido = new Nido(gioco,437,152,10,stage);
		
		Gdx.input.setInputProcessor(stage);
		batch = stage.getSpriteBatch();
		player.Aggiungi_Controlli(true);
		// Alpha drops to zero at once and fades back in over half a second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.5f)));
		
		// Built after all level actors, so any actors it adds come later in the stage's draw
		// order.
		proporzioni = new Gestione_Proporzioni(stage);//dobbiamo passare lo stage protorzioni perchè i degli stage proporzioni aggiunga degli attori stage, proporzioni appunto, per disegnare bande nere.
		
		
		
	}
	@Override
	public void render(float delta) {

		batch.begin();
		// Fills exactly the visible stage area around the camera, before anything else is drawn.
		batch.draw(gioco.AssetManager.cielo_colore_3,stage.getCamera().position.x-stage.getWidth()/2,stage.getCamera().position.y-stage.getHeight()/2,stage.getWidth(),stage.getHeight());
		
		batch.end();
		
		// Called even while the player is paused, unlike world.step and stage.act below.
		neve.render();
		
		if(player.Pausa == false){
			// Fixed 1/30 s step with 6 velocity and 2 position iterations, independent of the
			// frame delta.
			world.step(1/30f, 6, 2);
			stage.act(Gdx.graphics.getDeltaTime());
		}
		
		if(player.Nido==1 && player.Get_Stelle()!=0){
			
			// getInteger returns 0 for a missing key, so sound plays unless a nonzero value was
			// saved.
			if(prefs.getInteger("suono")==0){gioco.AssetManager.win.play(2.0f);}
			   
			stage.addAction(Actions.fadeOut(2.0f));
					
			prefs.putInteger("Livello_16", 1);
			// Stores the star count only if it beats the saved one: 1 stored and 2 earned writes
			// 2; a missing key counts as 0.
			if(prefs.getInteger("Livello_15_Stelle",0)<player.Get_Stelle()){
				prefs.putInteger("Livello_15_Stelle", player.Get_Stelle());
				}
			prefs.flush();//salva le nuove informazioni sul disco
			// Goes straight to the next level, with no interstitial or loading screen; if this
			// sets another screen, the check at the end of render disposes this one.
			gioco.Gestione.Get_Livello_16();
			}
		
		batch.begin();
		
		bloccomov1.render();

		batch.end();
		
		nido.render(player);
		
		// The camera is sampled before and after player.render, so the deltas hold only that
		// call's shift, which both backgrounds receive.
		float Initial_x =stage.getCamera().position.x;
		float Initial_y = stage.getCamera().position.y;
		
		player.render(10, 450);
		
		float Final_x =stage.getCamera().position.x;
		float Final_y = stage.getCamera().position.y;
		
		float deltax = Final_x - Initial_x;
		float deltay = Final_y - Initial_y;
		
		
		sfondo_1.render(stage,deltax,deltay,5,10);
		sfondo_2.render(stage,deltax,deltay,5,10);
		stage.draw();

		// Drawn right after the stage here, before coins and enemies are handled.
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
		uovo_1.render(player);		
		nemico_schiacciabile_1.render(player);
		nemico_schiacciabile_doppio_1.render(player);
		
		// Drawn after stage.draw, so beams and falling bodies appear over stage actors.
		batch.begin();
		trave_1.disegna(batch);
		trave_2.disegna(batch);
		oggetto_che_cade_1.disegna(batch);
		oggetto_che_cade_2.disegna(batch);
		batch.end();
		
		
		// && binds tighter than ||: restart when killed with no pending actor actions, or whenever
		// y falls below -10.
		if (player.Ucciso==true && player.player.getActions().size ==0||player.player.getY()<-10){
			gioco.Gestione.Get_Livello_15();
		}

		//DISEGNA IL MESSAGGIO PRESENTE NEXT AL NIDO SE IL PLAYER NON HA STELLE
		double distance = Math.pow( Math.pow(player.playerbody.getPosition().x - nido.actor.getX() - nido.actor.getWidth()/2,2) + Math.pow(player.playerbody.getPosition().y - nido.actor.getY() - nido.actor.getHeight()/2,2), 0.5);
		// Shows the message when the player body is within 2.5 plus half the nest height of the
		// nest centre and has no stars; with a height of 10 the limit is 7.5.
		if(player.Pausa == false && distance<2.5f+nido.actor.getHeight()/2 && player.Get_Stelle() == 0){
			batch.begin();
			// 110 by 16, offset by half its size, so it is centred in the 127-wide view.
			batch.draw(gioco.AssetManager.messaggio_nido,stage.getCamera().position.x-55, stage.getCamera().position.y-8,110,16);
			batch.end();
		}
		
		
		// Called after all other drawing in the frame.
		proporzioni.bande();		

		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}
	
	
	@Override
	public void resize(int width, int height) {
		// Reapplies the aspect-keeping viewport for the new size, then moves the camera back by
		// the gutters.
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
