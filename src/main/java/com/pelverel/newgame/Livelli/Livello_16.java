/*
 * Builds and runs one level screen of a libGDX game with Box2D physics. The constructor creates a
 * world with strong downward gravity and a Stage with a 127 by 72 unit viewport, then places each
 * map object at hard-coded coordinates, passing it the world, the stage and, for some, the player.
 * Each render call draws the sky, advances physics and actors unless the player is paused, and
 * checks for a win through the player's Nido flag and star count. It then draws the objects in a
 * fixed order around stage.draw and restarts the level on death or on falling. On a win it saves
 * the unlock and best-star preferences, shows an interstitial and asks Gestione for level 17; once
 * the game's screen has changed, the screen frees its own resources.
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
import com.pelverel.newgame.oggetti.Blocco_sparisce;
import com.pelverel.newgame.oggetti.Cerniera_Trave;
import com.pelverel.newgame.oggetti.Moneta;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile;
import com.pelverel.newgame.oggetti.Neve;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Oggetto_Che_Cade;
import com.pelverel.newgame.oggetti.Oggetto_Dinamico;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;
import com.pelverel.newgame.oggetti.Uovo;

public class Livello_16 implements Screen{
	/**
	 * Game instance; used for assets, ads, screen switching through Gestione, and the getScreen
	 * check that triggers dispose.
	 */
	public NewGame gioco;
	// Preferenze utente
	Preferences prefs = Gdx.app.getPreferences("dati");
	// Impostazioni
	private static int STELLA_1 = 50;
	/**
	 * The three star thresholds, with STELLA_1 above, are only handed to the Player constructor;
	 * how they turn into stars is decided inside Player.
	 */
	private static int STELLA_2 = 200;
	private static int STELLA_3 = 380;

	// Mondo e stage
	private World world;
	private Stage stage;
	private Box2DDebugRenderer debugRenderer;
	// Attori
	private Actor attore;
	public Image cielo;
	private Sfondo sfondo_1;
	private Sfondo sfondo_2;
	private Blocco_Movimentato bloccomov1;
	private Moneta moneta5;
	private Moneta moneta6;
	private Moneta moneta7;
	private Moneta moneta8;
	private Moneta moneta9;
	private Neve neve;
	private Player player;
	private Blocco_Pavimento pavimento_con_erba;
	private Cerniera_Trave cerniera_1;
	private Oggetto_Dinamico trave_1;
	private Blocco_sparisce blocco_sparisce_1;
	private Oggetto_Che_Cade oggetto_che_cade_1;
	private Oggetto_Che_Cade oggetto_che_cade_2;
	private Blocco_Statico blocco_statico;
	private Oggetto_Che_Cade oggetto_che_cade_3;
	private Moneta moneta1;
	private Moneta moneta2;
	private Moneta moneta3;
	private Moneta moneta4;
	private Nemico_Schiacciabile nemico_schiacciabile_1;
	private Nido nido;
	private Uovo uovo_1;
	private Uovo uovo_2;
	
	// Grafica
	private SpriteBatch batch;
	private Gestione_Proporzioni proporzioni;
			
	//DEFINIZIONE DELLO STAGE_LIVELLO_
	
    public Livello_16(NewGame gioco) {
        
    	this.gioco = gioco;
    	
    	// Mondo
		world = new World(new Vector2(0, -50), true);
		
		// Stage
		stage = new Stage();
		// Map coordinates below are in these 127 by 72 virtual units, with aspect ratio kept;
		// resize reapplies the same values.
		stage.setViewport(127, 72, true);
		Gdx.input.setInputProcessor(stage);
		
		// Debug rendere
		debugRenderer = new Box2DDebugRenderer();
		
//----------------------------------| MAPPA |-------------------------------------------------------------------------------------------------------------------
		
		sfondo_1 = new Sfondo(gioco, stage, -1, 0, 127, 72, 5);
		// Starts at 124 while the first background covers x from -1 to 126, so the two overlap by
		// two units.
		sfondo_2 = new Sfondo(gioco, stage, 124, 0, 127, 72, 6);
		bloccomov1 = new Blocco_Movimentato(gioco,stage,145,75,145,140,8,8,world,22,0.5f,3);
		// Five coins stacked at x 145 from y 85 to 129 in steps of 11, in the same column as
		// bloccomov1's coordinates.
		moneta5 = new Moneta(gioco, 145, 85, 8, stage);
		moneta6 = new Moneta(gioco, 145, 96, 8, stage);
		moneta7 = new Moneta(gioco, 145, 107, 8, stage);
		moneta8 = new Moneta(gioco, 145, 118, 8, stage);
		moneta9 = new Moneta(gioco, 145, 129, 8, stage);
		neve = new Neve(gioco, stage, 127, 72);
		// The player must be built before blocco_sparisce_1 and nemico_schiacciabile_1, because
		// their constructors receive this reference.
		player = new Player(gioco,60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);
		pavimento_con_erba = new Blocco_Pavimento(-20,-2, world,stage,gioco, 6, 1,3);
		cerniera_1 = new Cerniera_Trave(gioco, stage, 160, 5, 3, 3, world,3);
		// The beam uses the same point (160, 5) as cerniera_1.
		trave_1 = new Oggetto_Dinamico(160, 5, 40, 3, world, 1/4f,gioco.AssetManager.trave_terza);
		blocco_sparisce_1 = new Blocco_sparisce(gioco, 230, 10, 8, stage, world,player);
		pavimento_con_erba = new Blocco_Pavimento(280,0, world,stage,gioco, 6, 2,3);
		oggetto_che_cade_1 = new Oggetto_Che_Cade(320, 46, 40, 3,world,0.35f, gioco.AssetManager.trave_terza);
		oggetto_che_cade_2 = new Oggetto_Che_Cade(290, 71, 40, 3,world,1/5f, gioco.AssetManager.trave_terza);
		blocco_statico = new Blocco_Statico(gioco, stage, 215, 75, 8, 8, world, 5,3);
		oggetto_che_cade_3 = new Oggetto_Che_Cade(205, 140, 40, 3,world,1/5f, gioco.AssetManager.trave_terza);
		blocco_statico = new Blocco_Statico(gioco, stage, 290, 140, 8, 8, world, 5,3);
		moneta1 = new Moneta(gioco,199,80,8,stage);
		moneta2 = new Moneta(gioco,207,80,8,stage);
		moneta3 = new Moneta(gioco,215,80,8,stage);
		moneta4 = new Moneta(gioco,223,80,8,stage);
		nemico_schiacciabile_1 = new Nemico_Schiacciabile(gioco, 279, 19, 10, stage, world,player,350,19,3);
		// Placed at y 142, two units above the static block at (290, 140).
		nido = new Nido(gioco, 290, 142, 10, stage);
//----------------------------------| FINE MAPPA |----------------------------------------------------------------------------------------------------------------
		
		//Grafica
        batch = stage.getSpriteBatch();
		Gdx.input.setInputProcessor(stage);
        player.Aggiungi_Controlli(true);
		// Alpha is set to zero at once, then the whole stage fades in over half a second.
		stage.addAction(Actions.sequence(   Actions.fadeOut(0.0f),    Actions.fadeIn(0.5f)  ));
        proporzioni = new Gestione_Proporzioni(stage);
		
		//Carica l'interstitial del livello
		gioco.AdsHandler.loadInterstitial("livello");
        }

    @Override
    public void render(float delta) {
		// Drawn first and sized to the stage, centred on the camera, so the sky stays behind
		// everything drawn later in the frame.
		batch.begin();
		batch.draw(gioco.AssetManager.cielo_colore_3 ,stage.getCamera().position.x-stage.getWidth()/2, stage.getCamera().position.y-stage.getHeight()/2, stage.getWidth(),stage.getHeight());
		batch.end();
		neve.render();
		 
		// Calcola il mondo solo se non in pausa
		if(!player.Pausa) {
			// Fixed 1/30 s step with 6 velocity and 2 position iterations, so the simulation
			// advances the same amount each frame whatever the real frame time; stage.act below
			// uses the real delta.
			world.step(1/30f, 6,  2);
			stage.act(Gdx.graphics.getDeltaTime()); // blocco attori
		}
		
		//Condizioni vittoria
		if(player.Nido == 1){
			if(player.Get_Stelle()!=0) {
				// getInteger returns 0 for a missing key, so sound plays until "suono" is stored
				// with another value.
				if(prefs.getInteger("suono")==0) gioco.AssetManager.win.play(2);
				stage.addAction(Actions.fadeOut(2.0f));
				prefs.putInteger("Livello_17", 1);
				// Only raises the record: stored 2 and earned 1 keeps 2; stored 1 and earned 3
				// saves 3.
				if(prefs.getInteger("Livello_16_Stelle",0)<player.Get_Stelle()){prefs.putInteger("Livello_16_Stelle",player.Get_Stelle());}
				prefs.flush();
				gioco.AdsHandler.showInterstitial("livello",player);
				// Rendering goes on after this call, and the dispose check at the end of the frame
				// then sees that the screen has changed.
				gioco.Gestione.Get_Livello_17();
			}
		}
		
		//Render Attori
		blocco_sparisce_1.render(player);
		batch.begin();
		bloccomov1.render();
		batch.end();
		nido.render(player);
		// Camera position is sampled before and after player.render, which can move the camera;
		// the difference drives the parallax of both backgrounds.
		float x1 = stage.getCamera().position.x;
		float y1 = stage.getCamera().position.y;
		player.render(10,365);
		float x2 = stage.getCamera().position.x;
		float y2 = stage.getCamera().position.y;
		float deltax = x2 - x1;
		// Example: a camera x going from 70 to 71.5 gives deltax 1.5 for this frame.
		float deltay = y2 - y1;
		sfondo_1.render(stage, deltax, deltay, 5, 10);
		sfondo_2.render(stage, deltax, deltay, 5, 10);
		stage.draw();
		moneta1.render(player);
		moneta2.render(player);
		moneta3.render(player);
		moneta4.render(player);
		moneta5.render(player);
		moneta6.render(player);
		moneta7.render(player);
		moneta8.render(player);
		moneta9.render(player);
		nemico_schiacciabile_1.render(player);
		batch.begin();
		trave_1.disegna(batch);
		oggetto_che_cade_1.disegna(batch);
		oggetto_che_cade_2.disegna(batch);
		oggetto_che_cade_3.disegna(batch);
		batch.end();
		// Restarts with a fresh level instance once the killed player's actor has no actions left,
		// or at once when the player falls below y -10.
		if( (player.Ucciso && player.player.getActions().size==0) || player.player.getY()<-10){gioco.Gestione.Get_Livello_16();}
		//Disegna scritta "Trova Il Nido!"
		if(!player.Pausa && Math.pow(Math.pow( (player.playerbody.getPosition().x-nido.actor.getX()) - (nido.actor.getWidth()/2), 2)  +  Math.pow( (player.playerbody.getPosition().y-nido.actor.getY()) - (nido.actor.getHeight()/2),2 ),0.5f)< 2.5f +nido.actor.getHeight()/2 && player.Get_Stelle()==0){
			batch.begin();
			// A 110 by 16 banner centred on the camera.
			batch.draw(gioco.AssetManager.messaggio_nido,stage.getCamera().position.x-55, stage.getCamera().position.y-8,110,16);
			batch.end();
		}
		//Grafica
		player.disegna_punti_stelle();
		proporzioni.bande();
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
}

@Override
public void resize(int width, int height) {
	stage.setViewport(127, 72, true);
    // After the viewport is reset, the camera is shifted back by the gutter sizes.
    stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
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
	world.dispose();
	stage.dispose();
	debugRenderer.dispose();
	proporzioni.dispose();
	}

	
}
