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
import com.pelverel.newgame.oggetti.Blocco_Pavimento;
import com.pelverel.newgame.oggetti.Blocco_Statico;
import com.pelverel.newgame.oggetti.Moneta;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;
import com.pelverel.newgame.oggetti.Uovo;

/**
 * First level: a Box2D world plus a stage showing 127x72 world units. The level is won by reaching
 * the nest with at least one star.
 */
public class Livello_1 implements Screen{
	
	/**
	 * Score thresholds for one, two and three stars, passed to Player in ascending order.
	 */
	private static int STELLA_1 = 350; //punteggio necessario per ottenere una stella
	private static int STELLA_2 = 800; // puneggio necessario per ottenere 2 stelle
	private static int STELLA_3 = 1100; // punteggio necessario per ottenere 3 stelle
	
	// TUTTO L' OCCORRENTE PER INIZIALIZZARE LA FISICA DEL GIOCO
	private Stage stage; 
	private World world;
	private Box2DDebugRenderer debugRenderer;
	
	//GLI ATTORI DELLO STAGE
	private Actor attore;
	public Image cielo;
	
	//GLI SFONDI
	private Sfondo sfondo_2;
	private Sfondo sfondo_1;
	
	
	//GLI OGGETTI
	private Player player;
	private Blocco_Statico Blocco_Statico;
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
	private Nido nido;
	private Blocco_Pavimento pavimento_con_erba;
	private Nemico_Schiacciabile nemico_1;
	private Uovo uovo_1;
	private Uovo uovo_2;
	
	public NewGame gioco;

	//DICHIARAZIONE DELLA BATCH DELLO STAGE E DEI PREFERENCES Per l'SHARED PREFERENCES
	private SpriteBatch batch;
	Preferences prefs = Gdx.app.getPreferences("dati");
	
	// GESTIONE PROPORZIONI
	private Gestione_Proporzioni proporzioni;
	
	// VARIABILI PER UTILI CALCOLI
	private float differenzaCameraBodyx;
	private float differenzaCameraBodyy;
		
	public Livello_1(NewGame gioco){
		this.gioco = gioco;
		// Gravity is -50 on y. The second argument lets resting bodies sleep.
		world = new World(new Vector2(0, -50), true); //inizializzazione del world dove avvengono tutte le simulazioni fisiche
		// possiamo da qui gestire la gravitá dei nostri oggetti
		stage = new Stage();
		// The view is measured in world units, not pixels. The backgrounds use the same 127x72
		// size.
		stage.setViewport(127f, 72f, true); // 127 * 72 sono le dimensioni visibili del livello
		Gdx.input.setInputProcessor(stage);
		debugRenderer = new Box2DDebugRenderer();
		sfondo_1 = new Sfondo(gioco, stage, -430, 0, 127f, 72f, 1);
		sfondo_2 = new Sfondo(gioco, stage, -307, 0, 127f, 72f, 2);
		player = new Player(gioco, -360, 30, 10, world, stage, STELLA_1, STELLA_2, STELLA_3); // con -360 parte dall'inizio del livello
		// These fields are overwritten on each call, so only the last block is held here. Nothing
		// in this class reads them later.
		pavimento_con_erba = new Blocco_Pavimento(-430,-5, world, stage, gioco,13,1,1);
		pavimento_con_erba = new Blocco_Pavimento(-250,-5, world, stage, gioco,1,3,1);
		pavimento_con_erba = new Blocco_Pavimento(-170,-5, world, stage, gioco,5,1,1);
		pavimento_con_erba = new Blocco_Pavimento(-150,-5, world, stage, gioco,1,3,1);
		moneta9 = new Moneta(gioco, -145, 30, 8, stage);
		moneta10 = new Moneta(gioco, -147, 40, 8, stage);
		moneta11 = new Moneta(gioco, -150, 50, 8, stage);
		moneta12 = new Moneta(gioco, -154, 60, 8, stage);
		moneta13 = new Moneta(gioco, -160, 70, 8, stage);
		moneta14 = new Moneta(gioco, -166, 78, 8, stage);
		moneta15 = new Moneta(gioco, -172, 85, 8, stage);
		nemico_1 = new Nemico_Schiacciabile(gioco, -230, 5, 10, stage, world, player,-170, 5,4);
		//PIRAMIDI
		//PRIMA PIRAMIDE
		//PIANO BLOCCHI - - -- - - 1
		Blocco_Statico = new Blocco_Statico(gioco, stage, -330, 22, 8, 8, world, 6, 1);
		//PIANO 2 BLOCCHI
		Blocco_Statico = new Blocco_Statico(gioco, stage, -330, 45, 8, 8, world, 2, 1);
		//MONETE
		moneta1 = new Moneta(gioco, -350, 27, 8, stage);
		moneta2 = new Moneta(gioco, -342, 27, 8, stage);
		moneta3 = new Moneta(gioco, -334, 27, 8, stage);
		moneta4 = new Moneta(gioco, -326, 27, 8, stage);
		moneta5 = new Moneta(gioco, -318, 27, 8, stage);
		//UOVO 1
		uovo_1 = new Uovo(gioco, -333,50,8,stage);
		//SECONDA PIRAMIDE
		Blocco_Statico = new Blocco_Statico(gioco, stage, -198, 35, 8, 8, world, 4, 1);
		Blocco_Statico = new Blocco_Statico(gioco, stage, -198, 58, 8, 8, world, 1, 1);
		// MONETE PER LA SECONDA PIRAMIDE
		moneta6 = new Moneta(gioco, -210, 40, 8, stage);
		moneta7 = new Moneta(gioco, -202, 40, 8, stage);
		moneta8 = new Moneta(gioco, -194, 40, 8, stage);
		uovo_2 = new Uovo(gioco, -201,63,8,stage);
		nido = new Nido(gioco,-120,4,10, stage);
		Gdx.input.setInputProcessor(stage);
		batch = stage.getSpriteBatch();
		player.Aggiungi_Controlli(true);
		// fadeOut(0) hides the stage at once, so the fadeIn starts from invisible.
		stage.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.5f))); 
		proporzioni = new Gestione_Proporzioni(stage);
	}

	@Override
	public void render(float delta) {
		
		batch.begin();
		// Fill exactly the visible area: camera centre minus half the stage size, at full stage
		// size.
		batch.draw(gioco.AssetManager.cielo_colore_1, stage.getCamera().position.x-stage.getWidth()/2, stage.getCamera().position.y-stage.getHeight()/2, stage.getWidth(), stage.getHeight());
		batch.end();
		// se il gioco non é in pausa
		if (player.Pausa == false){
			// Advances a fixed 1/30 s per frame, independent of delta, with 6 velocity and 2
			// position iterations. While paused, neither physics nor actions advance.
			world.step(1/30f, 6, 2); //mondo.step(passo temporale, iterazioni velocitá, iterazioni posizione)
			stage.act(Gdx.graphics.getDeltaTime());
		}
		
		//se ho vinto il livello: 
		// il player si trova nel nido E HA RACCOLTO ALMENO UNA STELLA (!=0)
		if (player.Nido == 1 && player.Get_Stelle() != 0){
			//suono della vittoria se l'audio è attivo
			if (prefs.getInteger("suono") == 0){
				// No stored "suono" value reads as 0, so sound plays by default.
				gioco.AssetManager.win.play(2f);
			}
			stage.addAction(Actions.fadeOut(2.0f));
			// salvo nella memoria locale del telefono che ho completato il livello 1
			prefs.putInteger("Livello_2", 1);
			// salvo comunque nel file i record raggiunti (stelle e punteggi)
			if (prefs.getInteger("Livello_1_Stelle",0) < player.Get_Stelle()){
				// Keep only the best star count. Since winning needs at least one star and the
				// stored default is 0, the first win is always saved.
				prefs.putInteger("Livello_1_Stelle",player.Get_Stelle());
			}
			// Without flush the values put above may not be written to storage.
			prefs.flush();
			gioco.Gestione.Get_Livello_2();
		}
		
		//RENDERING OGGETTI
		nido.render(player);
		// Camera position before and after player.render. The difference is this frame's camera
		// movement, which drives the background parallax. Example: a camera move from x=10 to x=12
		// gives deltax=2.
		float x1 = stage.getCamera().position.x;
		float y1 = stage.getCamera().position.y;
		// Any camera move made here must stay between the two reads above and below.
		player.render(-418,-90);
		float x2 = stage.getCamera().position.x;
		float y2 = stage.getCamera().position.y;
		float deltax = (x2-x1);
		float deltay = (y2-y1);
		// deltax e deltay rappresentano la grandezza dello spostamento della camera
		// serve calcolarli per muovere lo sfondo
		sfondo_1.render(stage, deltax, deltay, 5, 3);
		sfondo_2.render(stage, deltax, deltay, 5, 3);
		//Disegnare tutto lo stage
		stage.draw();
		//disegna punti e stelle fino ad ora raccolte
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
		nemico_1.render(player);
		uovo_1.render(player);
		uovo_2.render(player);
		// se il player cade fuori dal livello, il livello ricomincia
		if (player.player.getY() < -10){
			gioco.Gestione.Get_Livello_1();
		}
		//Serve per disegnare il messaggio all' arrivo al nido
		if (player.Pausa == false && Math.pow((Math.pow(((player.playerbody.getPosition().x)-(nido.actor.getX()) - (nido.actor.getWidth()/2)),2) + (Math.pow(((player.playerbody.getPosition().y)-(nido.actor.getY()) - (nido.actor.getHeight()/2)),2))),0.5)  < (2.5f) + (nido.actor.getHeight()/2) && player.Get_Stelle() == 0){
			batch.begin();
			batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x-55, stage.getCamera().position.y-8, 110, 16);
			batch.end();
		}
		
		//DISEGNO LE BANDE NERE
		proporzioni.bande();
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}

	@Override
	public void resize(int width, int height) {
		stage.setViewport(127f, 72f, true);
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
		// Render the player again right after the camera shift, with the same arguments as in
		// render.
		player.render(-418,-90);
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
