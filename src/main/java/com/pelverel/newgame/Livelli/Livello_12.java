/*
 * Runs one playable level as a libGDX Screen: the constructor builds a Box2D world and a Stage,
 * places the level's objects in both, and loads an interstitial ad. Each render call draws the
 * sky, steps physics and actors unless the player is paused, draws the stage, and then lets every
 * coin, enemy and the nest react to the player. It also checks for a win, a death or a fall, and
 * hands over to the next or the same level through gioco.Gestione. Once another screen is active,
 * the level frees its own resources at the end of that frame.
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

public class Livello_12 implements Screen{
	/**
	 * Star score thresholds, used only as arguments to the Player constructor, which compares the
	 * score against them.
	 */
	private static int STELLA_1 = 1000;
	private static int STELLA_2 = 1500;
	private static int STELLA_3 = 2140;

	private Actor attore;
	public Image cielo;
	private Nemico_Schiacciabile nemico_schiacciabile_1;
	/**
	 * Shared "dati" preferences store. It holds the sound setting, level unlocks and each level's
	 * best star count.
	 */
	Preferences prefs = Gdx.app.getPreferences("dati");

	public NewGame gioco;

	private World world;
	private Stage stage;       
	private Box2DDebugRenderer debugRenderer;
	private Sfondo sfondo_2;
	private Sfondo sfondo_1;

	private Blocco_Movimentato bloccomov1;
	private Blocco_Movimentato bloccomov2;
	private Blocco_Movimentato bloccomov3;
	private Blocco_Movimentato bloccomov4;
	private Blocco_Movimentato bloccomov5;

	private Blocco_Movimentato bloccomov6;
	private Blocco_Movimentato bloccomov7;
	private Blocco_Movimentato bloccomov8;

	private Player player;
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
	private Moneta moneta9;
	
	private Moneta moneta10;
	private Moneta moneta11;
	private Moneta moneta12;
	private Moneta moneta13;
	private Moneta moneta14;
	private Moneta moneta15;
	
	private Moneta moneta16;
	private Moneta moneta17;
	private Moneta moneta18;

	
	private Nemico_Pungente nemico_pungente_1;
	private Nemico_Pungente nemico_pungente_2;
	private Nemico_Schiacciabile nemico_schiacciabile_2;
	private Nemico_Schiacciabile nemico_schiacciabile_3;
	private Nemico_Schiacciabile nemico_schiacciabile_4;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_2;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_3;
	private Nido nido;
	
	private SpriteBatch batch;
	
	private Gestione_Proporzioni proporzioni;
	
	
	public Livello_12(NewGame game) {

		//spostare questa roba nel caricamento
		this.gioco = game;
		// Gravity of -50 on y. The true flag lets bodies at rest sleep.
		world =  new World (new Vector2(0,-50),true);
		stage = new Stage();
		// Virtual view of 127 by 72 world units with the aspect ratio kept. Every position below
		// is in these units.
		stage.setViewport(127, 72, true);
		// The Stage receives input so that the player's controls and UI actors get touches.
		Gdx.input.setInputProcessor(stage);
		debugRenderer = new Box2DDebugRenderer();

		// The two backgrounds are each one view wide (127), placed at x 0 and x 125. The 2-unit
		// overlap hides the seam between them.
		sfondo_2 = new Sfondo(game,stage,0,0,127,72,3);
		sfondo_1 = new Sfondo(game,stage,125,0,127,72,4);
		


		//(game,stage,x1,y1,x2,y2,width,height,world,Velocita,Attesa,Scelta_Immagine)
		bloccomov1 = new Blocco_Movimentato(game,stage,319,16,319,130,8,8,world,30,0.1f,2);
		// Four moving blocks side by side, 8 units apart, each travelling vertically from y 130 to
		// y 200.
		bloccomov2 = new Blocco_Movimentato(game,stage,215,130,215,200,8,8,world,30,0.1f,1);
		bloccomov3 = new Blocco_Movimentato(game,stage,207,130,207,200,8,8,world,30,0.1f,1);
		bloccomov4 = new Blocco_Movimentato(game,stage,199,130,199,200,8,8,world,30,0.1f,1);
		bloccomov5 = new Blocco_Movimentato(game,stage,191,130,191,200,8,8,world,30,0.1f,1);
		bloccomov6 = new Blocco_Movimentato(game,stage,30,130,30,250,8,8,world,30,0.1f,2);
		bloccomov7 = new Blocco_Movimentato(game,stage,145,250,145,330,8,8,world,30,0.1f,2);
		// The only moving block whose path is horizontal, from x 247 to 322. Its wait argument is
		// 1000 instead of 0.1.
		bloccomov8 = new Blocco_Movimentato(game,stage,247,326,322,326,8,8,world,30,1000,2);



		//(game,x,y,radius,world,stage,stella_1,stella_2,stella_3)
		player = new Player(game,60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);

		//(x,y,mondo,scena,gioco,scala_x,scala_y,Scelta_pavimento)
		pavimento_con_erba = new Blocco_Pavimento(-20,-5,world,stage,game,6,1,2);
		// The field is reassigned for each floor piece, so it keeps a reference only to the last
		// one created. The same holds for blocco_statico below.
		pavimento_con_erba = new Blocco_Pavimento(100,-5,world,stage,game,1,3,2);
		pavimento_con_erba = new Blocco_Pavimento(120,-5,world,stage,game,1,5,2);
		pavimento_con_erba = new Blocco_Pavimento(140,-5,world,stage,game,1,7,2);
		pavimento_con_erba = new Blocco_Pavimento(200,-5,world,stage,game,2,7,2);
		pavimento_con_erba = new Blocco_Pavimento(240,-5,world,stage,game,1,5,2);
		pavimento_con_erba = new Blocco_Pavimento(260,-5,world,stage,game,1,3,2);





		//(game,stage,x,y,width,height,world,scala_x,scala_y)
		blocco_statico = new Blocco_Statico(game,stage,255,130,8,8,world,8,1);	
		blocco_statico = new Blocco_Statico(game,stage,171,130,8,8,world,5,1);
		blocco_statico = new Blocco_Statico(game,stage,90,130,8,8,world,5,1);
		blocco_statico = new Blocco_Statico(game,stage,255,200,8,8,world,8,1);
		blocco_statico = new Blocco_Statico(game,stage,171,200,8,8,world,5,1);
		blocco_statico = new Blocco_Statico(game,stage,90,250,8,8,world,5,1);
		blocco_statico = new Blocco_Statico(game,stage,200,330,8,8,world,5,1);
		blocco_statico = new Blocco_Statico(game,stage,370,330,8,8,world,5,1);




		//(game,x,y,radius,stage)
		moneta1 = new Moneta(game,106,28,8,stage);
		moneta2 = new Moneta(game,126,48,8,stage);
		moneta3 = new Moneta(game,146,68,8,stage);
		moneta4 = new Moneta(game,245,47,8,stage);
		moneta5 = new Moneta(game,265,27,8,stage);
		moneta6 = new Moneta(game,320,900,8,stage);
		moneta7 = new Moneta(game,320,50,8,stage);
		moneta8 = new Moneta(game,320,80,8,stage);
		moneta9 = new Moneta(game,320,110,8,stage);
		moneta10 = new Moneta(game,30,140,8,stage);
		moneta11 = new Moneta(game,30,160,8,stage);
		moneta12 = new Moneta(game,30,180,8,stage);
		moneta13 = new Moneta(game,30,200,8,stage);
		moneta14 = new Moneta(game,30,220,8,stage);
		moneta15 = new Moneta(game,30,240,8,stage);
		moneta16 = new Moneta(game,145,255,8,stage);
		moneta17 = new Moneta(game,145,285,8,stage);
		moneta18 = new Moneta(game,145,315,8,stage);



		//(game,x,y,radius,stage,world,player,Area_x,Area_y,Scelta_Immagine)
		nemico_pungente_1 = new Nemico_Pungente(game,199,65,10,stage,world,player,230,65,3); //occhio non mettere area fuori mondo
		nemico_pungente_2 = new Nemico_Pungente(game,179,333,10,stage,world,player,211,333,3); //occhio non mettere area fuori mondo
		nemico_schiacciabile_2 = new Nemico_Schiacciabile(game,150,133,10,stage,world,player,182,133,3);
		nemico_schiacciabile_3 = new Nemico_Schiacciabile(game,222,203,10,stage,world,player,255,203,2);
		nemico_schiacciabile_4 = new Nemico_Schiacciabile(game,150,203,10,stage,world,player,182,203,2);
		nemico_schiacciabile_doppio_1 = new Nemico_Schiacciabile_Doppio(game,222,133,10,stage,world,player,277,133,2);
		nemico_schiacciabile_doppio_2 = new Nemico_Schiacciabile_Doppio(game,255,203,10,stage,world,player,278,203,2);
		nemico_schiacciabile_doppio_3 = new Nemico_Schiacciabile_Doppio(game,69,253,10,stage,world,player,101,253,3);

		//(game,x,y,radius,stage)
		nido = new Nido(game,377,332,10,stage);
		Gdx.input.setInputProcessor(stage);
		// Drawing with the stage's own batch puts the sky, the moving blocks and the nest message
		// in the same coordinates as the actors.
		batch = stage.getSpriteBatch();
		player.Aggiungi_Controlli(true); //i comandi per user vanno nelle impostazioni
		// The whole stage starts fully transparent and fades in over half a second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0),Actions.fadeIn(0.5f)));
		proporzioni = new Gestione_Proporzioni(stage);
		// Loads the interstitial under the key "livello" so that it is ready when the win branch
		// in render shows it.
		game.AdsHandler.loadInterstitial("livello");
	}

	public void render(float delta) 
	{
		batch.begin();
		// Fills the visible view with the sky colour, anchored to the current camera. With the
		// camera at (63.5, 36) and a view of 127x72, the sky covers x 0 to 127 and y 0 to 72.
		batch.draw(gioco.AssetManager.cielo_colore_2,stage.getCamera().position.x-(stage.getWidth()/2), stage.getCamera().position.y-(stage.getHeight()/2),stage.getWidth(),stage.getHeight());
		batch.end();

		//Controllo se usare setTouchable(Touchable.disabled) su tutte le tabelle oppure se metterla direttamente nel Menu_Pausa?
		if (!player.Pausa)
		{
			// Physics advances by a fixed 1/30 s per frame with 6 velocity and 2 position
			// iterations, whatever the real frame time. stage.act is also skipped while paused, so
			// the level freezes completely.
			world.step(1/30f, 6, 2);
			stage.act(Gdx.graphics.getDeltaTime());
		} 

		// A win needs the nest reached and a non-zero star count. Reaching the nest with zero
		// stars only shows the hint further down.
		if (player.Nido == 1 && player.Get_Stelle()!=0){
			if(prefs.getInteger("suono")==0) gioco.AssetManager.win.play(2);
			stage.addAction(Actions.fadeOut(2));
			prefs.putInteger("Livello_13", 1);
			// The stored best is replaced only when this run beats it. The default 0 means a first
			// completion is always saved.
			if(prefs.getInteger("Livello_12_Stelle",0)<player.Get_Stelle()) prefs.putInteger("Livello_12_Stelle",(player.Get_Stelle()));
			// flush writes the unlock and the star count to storage before the screen switches to
			// level 13.
			prefs.flush();
			gioco.AdsHandler.showInterstitial("livello",player);
			gioco.Gestione.Get_Livello_13();
		} 


		//		Aggiungerei il disegna prima del player, controllo del batch ed operazioni seguenti
		batch.begin();
		bloccomov1.render();
		bloccomov2.render();
		bloccomov3.render();
		bloccomov4.render();
		bloccomov5.render();
		
		bloccomov6.render();
		bloccomov7.render();
		bloccomov8.render();
		batch.end();

		nido.render(player);
		// The camera position is sampled before and after player.render. The difference is exactly
		// how far the view moved this frame.
		float x1 = stage.getCamera().position.x;
		float y1 = stage.getCamera().position.y;
		player.render(10,450); //modificare 10 e 450 con variabili relative alle costanti della camera
		float x2 = stage.getCamera().position.x;
		float y2 = stage.getCamera().position.y;
		float deltax = x2-x1;
		float deltay = y2-y1;
		// Both backgrounds scroll by the camera movement measured around player.render.
		sfondo_1.render(stage,deltax,deltay,5,10); //usare scorrimento sfondo substando la pos / lunghezza finestra 127 e 72
		sfondo_2.render(stage,deltax,deltay,5,10); //usare scorrimento sfondo substando la pos / lunghezza finestra 127 e 72
		// The stage is drawn only after the backgrounds have been updated, so they move in the
		// same frame as the camera.
		stage.draw();
		player.disegna_punti_stelle();
		// Coins and enemies are updated after stage.draw. Each receives the player to check
		// contact against.
		moneta1.render(player);//Ricordare di mettere il render per ogni entità interattiva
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
		
		nemico_pungente_1.render(player);
		nemico_pungente_2.render(player);
		nemico_schiacciabile_2.render(player);
		nemico_schiacciabile_3.render(player);
		nemico_schiacciabile_4.render(player);
		nemico_schiacciabile_doppio_1.render(player);
		nemico_schiacciabile_doppio_2.render(player);
		nemico_schiacciabile_doppio_3.render(player);
		
		
		// Riavvia il livello se il player è morto o caduto fuori dal mondo
		if ((player.Ucciso && player.player.getActions().size==0) || player.player.getY()<-10) {
			gioco.Gestione.Get_Livello_12();
		}

		if (!player.Pausa) {
			// x and y are the offsets from the nest actor's centre to the player body. d is their
			// Euclidean length; for example, offsets of 3 and 4 give d = 5.
			float x = player.playerbody.getPosition().x - nido.actor.getX() - (nido.actor.getWidth()/2) ;
			float y = player.playerbody.getPosition().y - nido.actor.getY() - (nido.actor.getHeight()/2);
			double d = Math.pow((Math.pow(x, 2)+ Math.pow(y, 2)),0.5);

			// The hint appears near the nest when no star has been earned: within 2.5 units plus
			// half the nest's height.
			if (d < 2.5f + nido.actor.getHeight()/2 && player.Get_Stelle() == 0) {
				batch.begin();
				// The 110x16 message is centred on the camera, offset by half its width (55) and
				// half its height (8).
				batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x-55,stage.getCamera().position.y-8,110,16);
				batch.end();
			}
		}
		// The letterbox bands are drawn last, over everything else in the frame.
		proporzioni.bande();
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}


	@Override
	public void resize(int width, int height) 
	{
		// The same 127x72 view as in the constructor. The camera is shifted back by the gutters,
		// so the bars do not move the world's origin.
		stage.setViewport(127, 72, true);
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
		// The same call as in render, made here so the view is updated right after the resize.
		player.render(10,450);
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
		// Releases the physics world, the stage, the debug renderer and the band helper. render
		// calls this only once another screen has been set.
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		proporzioni.dispose();
	}

	@Override
	public void show() {
		
	}



}
