/*
 * Builds and runs one level screen on Box2D physics and a Stage with a 127 by 72 unit viewport.
 * The constructor creates the world and places the map objects at fixed coordinates: a horizontal
 * moving block, a loop of vanishing blocks with coins above them, a two-way enemy, and a second
 * moving block that leads to a high ledge with the nest. Each frame draws the sky, steps physics
 * and actors while not paused, checks for a win, and draws objects around stage.draw. It also
 * restarts the level on death or on falling, and frees its world, stage and renderers once the
 * game's screen is no longer this one. A win stores the unlock for level 18 and the best star
 * count, then asks Gestione for level 18.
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
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile_Doppio;
import com.pelverel.newgame.oggetti.Neve;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Oggetto_Che_Cade;
import com.pelverel.newgame.oggetti.Oggetto_Dinamico;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;
import com.pelverel.newgame.oggetti.Uovo;

public class Livello_17 implements Screen{	
	
	/**
	 * Game instance; supplies assets and Gestione, and getScreen is compared with this screen at
	 * the end of render.
	 */
	public NewGame gioco;
	// Preferenze utente
	Preferences prefs = Gdx.app.getPreferences("dati");
	// Impostazioni
	private static int STELLA_1 = 150;
	/**
	 * Star thresholds, with STELLA_1 above, that are only handed to the Player constructor.
	 */
	private static int STELLA_2 = 550;
	private static int STELLA_3 = 640;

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
	private Neve neve;
	private Player player;
	private Blocco_Pavimento pavimento_con_erba;
	private Blocco_sparisce blocco_sparisce_1;
	private Blocco_sparisce blocco_sparisce_2;
	private Blocco_sparisce blocco_sparisce_3;
	private Blocco_sparisce blocco_sparisce_4;
	private Blocco_sparisce blocco_sparisce_5;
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
	private Blocco_Statico blocco_statico;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
	private Blocco_Movimentato bloccomov2;
	private Blocco_sparisce blocco_sparisce_6;
	private Blocco_sparisce blocco_sparisce_7;
	private Moneta moneta11;
	private Moneta moneta12;
	private Moneta moneta13;
	private Moneta moneta14;
	private Moneta moneta15;
	private Moneta moneta16;
	private Moneta moneta17;
	private Moneta moneta18;
	private Nemico_Schiacciabile nemico_schiacciabile_1;
	private Moneta moneta19;
	private Moneta moneta20;
	private Moneta moneta21;
	private Moneta moneta22;
	private Moneta moneta23;
	private Moneta moneta24;
	private Moneta moneta25;
	private Moneta moneta26;
	private Moneta moneta27;
	private Moneta moneta28;
	private Cerniera_Trave cerniera_1;
	private Oggetto_Dinamico trave_1;
	private Oggetto_Che_Cade oggetto_che_cade_1;
	private Oggetto_Che_Cade oggetto_che_cade_2;
	private Oggetto_Che_Cade oggetto_che_cade_3;
	private Moneta moneta29;
	private Moneta moneta30;
	private Moneta moneta31;
	private Nido nido;
	private Uovo uovo_1;
	private Uovo uovo_2;
	
	// Grafica
	private SpriteBatch batch;
	private Gestione_Proporzioni proporzioni;
			
	//DEFINIZIONE DELLO STAGE_LIVELLO_
	
    public Livello_17(NewGame gioco) {
        
    	this.gioco = gioco;
    	
    	// Mondo
		world = new World(new Vector2(0, -50), true);
		
		// Stage
		stage = new Stage();
		// Every coordinate in the map section is in these 127 by 72 virtual units.
		stage.setViewport(127, 72, true);
		Gdx.input.setInputProcessor(stage);
		
		// Debug rendere
		debugRenderer = new Box2DDebugRenderer();
//----------------------------------| MAPPA |-------------------------------------------------------------------------------
		sfondo_1 = new Sfondo(gioco, stage, -1, 0, 127, 72, 5);
		// Overlaps the first background, which spans x -1 to 126, by two units.
		sfondo_2 = new Sfondo(gioco, stage, 124, 0, 127, 72, 6);
		// Both coordinate pairs lie on y 2, one at x 115 and one at x 220; what the remaining
		// numbers mean is up to Blocco_Movimentato.
		bloccomov1 = new Blocco_Movimentato(gioco,stage,115,2,220,2,8,8,world,22,1000,3);
		neve = new Neve(gioco, stage, 127, 72);
		// Built before the vanishing blocks and the enemies, whose constructors take this player
		// reference.
		player = new Player(gioco,60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);
		
		pavimento_con_erba = new Blocco_Pavimento(-20,-2, world,stage,gioco, 5, 1,3);
		// Five vanishing blocks at (265,2), (320,2), (345,25), (320,50) and (265,50); coins six to
		// ten sit nine units above each one.
		blocco_sparisce_1 = new Blocco_sparisce(gioco, 265, 2, 8, stage, world,player);
		blocco_sparisce_2 = new Blocco_sparisce(gioco, 320, 2, 8, stage, world,player);
		blocco_sparisce_3 = new Blocco_sparisce(gioco, 345, 25, 8, stage, world,player);
		blocco_sparisce_4 = new Blocco_sparisce(gioco, 320, 50, 8, stage, world,player);
		blocco_sparisce_5 = new Blocco_sparisce(gioco, 265, 50, 8, stage, world,player);
		// Coins one to five run from x 115 to 215 in steps of 25 at y 11, nine units above
		// bloccomov1's y of 2.
		moneta1 = new Moneta(gioco, 115, 11, 8, stage);
		moneta2 = new Moneta(gioco, 140, 11, 8, stage);
		moneta3 = new Moneta(gioco, 165, 11, 8, stage);
		moneta4 = new Moneta(gioco, 190, 11, 8, stage);
		moneta5 = new Moneta(gioco, 215, 11, 8, stage);
		moneta6 = new Moneta(gioco, 265, 11, 8, stage);
		moneta7 = new Moneta(gioco, 320, 11, 8, stage);
		moneta8 = new Moneta(gioco, 345, 34, 8, stage);
		moneta9 = new Moneta(gioco, 320, 59, 8, stage);
		moneta10 = new Moneta(gioco, 265, 59, 8, stage);
		blocco_statico = new Blocco_Statico(gioco, stage, 200, 54, 8, 8, world, 6,3);
		// Enemy coordinates span x 175 to 215 at y 57, three units above the static block at (200,
		// 54).
		nemico_schiacciabile_doppio_1 = new Nemico_Schiacciabile_Doppio(gioco, 175, 57, 10, stage, world,player,215, 57,2);
		// Both points lie on x 140, going from y 54 up to y 120.
		bloccomov2 = new Blocco_Movimentato(gioco,stage,140,54,140,120,8,8,world,22,0.5f,3);
		blocco_sparisce_6 = new Blocco_sparisce(gioco, 190, 116, 8, stage, world,player);
		blocco_sparisce_7 = new Blocco_sparisce(gioco, 240, 116, 8, stage, world,player);
		// One coin nine units above each of the two high vanishing blocks.
		moneta11 = new Moneta(gioco, 190, 125, 8, stage);
		moneta12 = new Moneta(gioco, 240, 125, 8, stage);
		blocco_statico = new Blocco_Statico(gioco, stage, 315, 120, 8, 8, world, 5,3);
		// The nest is three units above the static block at (315, 120).
		nido = new Nido(gioco, 315, 123, 10, stage);
//----------------------------------| FINE MAPPA |---------------------------------------------------------------------------
		
		//Grafica
        batch = stage.getSpriteBatch();
     	Gdx.input.setInputProcessor(stage);
        player.Aggiungi_Controlli(true);
		// Starts fully transparent and fades in over 0.5 seconds.
		stage.addAction(Actions.sequence(   Actions.fadeOut(0.0f),    Actions.fadeIn(0.5f)  ));
        proporzioni = new Gestione_Proporzioni(stage);
        }

    @Override
    public void render(float delta) {
		// Sky quad the size of the stage and centred on the camera, drawn before anything else.
		batch.begin();
		batch.draw(gioco.AssetManager.cielo_colore_3 ,stage.getCamera().position.x-stage.getWidth()/2, stage.getCamera().position.y-stage.getHeight()/2, stage.getWidth(),stage.getHeight());
		batch.end();
		neve.render();
		 
		// Calcola il mondo solo se non in pausa
		if(!player.Pausa) {
			// Physics advances a fixed 1/30 s per frame, while actors use the real frame delta.
			world.step(1/30f, 6,  2);
			stage.act(Gdx.graphics.getDeltaTime()); // blocco attori
		}
		
		//Condizioni vittoria
		if(player.Nido == 1){
			if(player.Get_Stelle()!=0) {
				// getInteger returns 0 when the key is missing, so the sound plays by default.
				if(prefs.getInteger("suono")==0) gioco.AssetManager.win.play(2);
				stage.addAction(Actions.fadeOut(2.0f));
				prefs.putInteger("Livello_18", 1);
				// The best star count only goes up: a stored 3 is kept when a replay earns 2.
				if(prefs.getInteger("Livello_17_Stelle",0)<player.Get_Stelle()){prefs.putInteger("Livello_17_Stelle",player.Get_Stelle());}
				prefs.flush();
				// Switches screens mid-frame; the rest of this render still runs on this screen's
				// objects before dispose.
				gioco.Gestione.Get_Livello_18();
			}
		}
		
		//Render Attori
		blocco_sparisce_1.render(player);
		blocco_sparisce_2.render(player);
		blocco_sparisce_3.render(player);
		blocco_sparisce_4.render(player);
		blocco_sparisce_5.render(player);
		blocco_sparisce_6.render(player);
		blocco_sparisce_7.render(player);
		batch.begin();
		bloccomov1.render();
		bloccomov2.render();
		batch.end();
		nido.render(player);
		// Camera position is read before and after player.render; the difference is the parallax
		// offset for both backgrounds.
		float x1 = stage.getCamera().position.x;
		float y1 = stage.getCamera().position.y;
		player.render(10,365);
		float x2 = stage.getCamera().position.x;
		float y2 = stage.getCamera().position.y;
		float deltax = x2 - x1;
		// Example: camera y going from 36 to 35.2 gives deltay -0.8.
		float deltay = y2 - y1;
		sfondo_1.render(stage, deltax, deltay, 5, 10);
		sfondo_2.render(stage, deltax, deltay, 5, 10);
		// Stage actors are drawn after the backgrounds have been offset, and coin and enemy
		// updates follow.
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
		moneta10.render(player);
		moneta11.render(player);
		moneta12.render(player);
		// Only the two-way enemy is rendered.
		nemico_schiacciabile_doppio_1.render(player);
		batch.begin();
		batch.end();
		// Reloads this level when the kill animation's actions have all finished, or immediately
		// after a fall below y -10.
		if( (player.Ucciso && player.player.getActions().size==0) || player.player.getY()<-10){gioco.Gestione.Get_Livello_17();}
		
		//Disegna scritta "Trova Il Nido!"
		if(!player.Pausa && Math.pow(Math.pow( (player.playerbody.getPosition().x-nido.actor.getX()) - (nido.actor.getWidth()/2), 2)  +  Math.pow( (player.playerbody.getPosition().y-nido.actor.getY()) - (nido.actor.getHeight()/2),2 ),0.5f)< 2.5f +nido.actor.getHeight()/2 && player.Get_Stelle()==0){
			batch.begin();
			// Banner 110 wide and 16 high, centred on the camera.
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
    // Shifts the camera back by the gutters that the aspect-keeping viewport introduced.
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
