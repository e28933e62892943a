/*
 * Builds and runs one platform level as a libGDX Screen. The constructor creates a Box2D world
 * with strong downward gravity and a stage with a 127x72 virtual viewport, then places
 * backgrounds, moving and static blocks, floors, coins, enemies and a nest on that shared stage
 * and world, giving the enemies a reference to the same player. Each frame draws the sky, steps
 * physics and actors unless paused, and saves progress and moves to level 14 once the nest is
 * reached with stars. It then draws every object against the player and restarts the level on
 * death or a fall. Once another screen has been set, it disposes its resources.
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

public class Livello_13 implements Screen{
	/**
	 * Passed together to the Player constructor, in increasing order 1200 < 2650 < 3240.
	 */
	private static int STELLA_1 = 1200;
	private static int STELLA_2 = 2650;
	private static int STELLA_3 = 3240;
	public NewGame gioco;
    private World world;
    private Stage stage;
    private Box2DDebugRenderer debugRenderer;
    private SpriteBatch batch;
    private Actor attore;
    public Image cielo;
    private Gestione_Proporzioni proporzioni;
    
    /**
     * Read for the "suono" flag, and written with the next level's unlock and this level's best
     * star count when the level is completed.
     */
    Preferences prefs = Gdx.app.getPreferences("dati");
    
    private Sfondo sfondo_2;
    private Sfondo sfondo_1;
    
    private Blocco_Movimentato bloccomov1;
    private Blocco_Movimentato bloccomov2;
    private Blocco_Movimentato bloccomov3;
    private Blocco_Movimentato bloccomov4;
    private Blocco_Movimentato bloccomov5;
    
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
    private Moneta moneta10;
	private Moneta moneta11;
	private Moneta moneta12;
	private Moneta moneta13;
	private Moneta moneta14;
	private Moneta moneta15;
	private Moneta moneta16;
	private Moneta moneta17;
    private Moneta moneta8;
    private Moneta moneta9;
	private Moneta moneta18;
	private Moneta moneta19;
	private Moneta moneta20;
	private Moneta moneta21;
	private Moneta moneta22;
    
    private Nemico_Pungente nemico_pungente_1;
    private Nemico_Pungente nemico_pungente_2;
    
    private Nemico_Schiacciabile nemico_schiacciabile_1;
    private Nemico_Schiacciabile nemico_schiacciabile_2;
    private Nemico_Schiacciabile nemico_schiacciabile_3;
    private Nemico_Schiacciabile nemico_schiacciabile_4;
    
    private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_2;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_3;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_4;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_5;
	
	private Nido nido;
	
	public Livello_13(NewGame gioco){
		this.gioco =gioco;
		
		// Gravity is -50 on y. The second argument lets Box2D put resting bodies to sleep.
		world = new World(new Vector2(0, -50),true);
		
		stage = new Stage();
		
		// The true flag keeps the aspect ratio, so the 127x72 area can be letterboxed. resize()
		// compensates for the gutters this leaves.
		stage.setViewport(127, 72, true);

		
		Gdx.input.setInputProcessor(stage);

		debugRenderer = new Box2DDebugRenderer();
		
		sfondo_2 = new Sfondo(gioco,stage, 0,0,127,72,3);
		sfondo_1 = new Sfondo(gioco,stage, 125,0,127,72,4);
		
	    bloccomov1 = new Blocco_Movimentato(gioco,stage, 110,0, 180, 0,8,8, world,30,1000,2);
	    bloccomov2 = new Blocco_Movimentato(gioco,stage, 355,23, 355, 200,8,8, world,30,0.1f,1);
	    bloccomov3 = new Blocco_Movimentato(gioco,stage, 363,23, 363, 200,8,8, world,30,0.1f,1);
	    bloccomov4 = new Blocco_Movimentato(gioco,stage, 371,23, 371, 200,8,8, world,30,0.1f,1);
	    bloccomov5 = new Blocco_Movimentato(gioco,stage, 16,216, 16, 288,8,8, world,30,0.25f,2);
	    
	    player = new Player(gioco, 60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);

	    // The field is reassigned on each line and is not read anywhere in this class. Each floor
	    // stays in the level only through the world and stage its constructor receives. The same
	    // holds for blocco_statico below.
	    pavimento_con_erba = new Blocco_Pavimento(-20, -5, world, stage, gioco, 5,1,2);
	    pavimento_con_erba = new Blocco_Pavimento(210, -5, world, stage, gioco, 3,1,2);
	    pavimento_con_erba = new Blocco_Pavimento(300, -5, world, stage, gioco, 2,3,2);
	    pavimento_con_erba = new Blocco_Pavimento(390, -5, world, stage, gioco, 3,10,2);
	    pavimento_con_erba = new Blocco_Pavimento(390, 180, world, stage, gioco, 3,2,2);
	    
	    blocco_statico = new Blocco_Statico(gioco,stage, 260,49,8,8,world,5,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 423,117,8,8,world,4,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 423,143,8,8,world,1,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 417,222,8,8,world,1,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 333,221,8,8,world,1,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 286,240,8,8,world,5,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 333,264,8,8,world,1,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 286,288,8,8,world,5,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 226,288,8,8,world,1,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 171,288,8,8,world,1,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 116,288,8,8,world,1,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 61,288,8,8,world,1,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 73,216,8,8,world,4,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 125,216,8,8,world,2,1);
	    blocco_statico = new Blocco_Statico(gioco,stage, 185,216,8,8,world,5,1);
	    
	    
	    moneta1 = new Moneta(gioco, 303,28,8,stage);
	    moneta2 = new Moneta(gioco, 315,28,8,stage);
	    moneta3 = new Moneta(gioco, 327,28,8,stage);
	    
	    moneta4 = new Moneta(gioco, 244,54,8,stage);
	    moneta5 = new Moneta(gioco, 252,54,8,stage);
	    moneta6 = new Moneta(gioco, 260,54,8,stage);
	    moneta7 = new Moneta(gioco, 268,54,8,stage);
	    
	    moneta10 = new Moneta(gioco, 419,148,8,stage);
	    moneta11 = new Moneta(gioco, 412,228,8,stage);
		moneta12 = new Moneta(gioco, 329,227,8,stage);
		moneta13 = new Moneta(gioco, 329,269,8,stage);
		moneta14 = new Moneta(gioco, 222,293,8,stage);
		moneta15 = new Moneta(gioco, 167,293,8,stage);
		moneta16 = new Moneta(gioco, 112,293,8,stage);
		moneta17 = new Moneta(gioco, 57,293,8,stage);
		
		moneta8 = new Moneta(gioco, 410,123,8,stage);
	    moneta9 = new Moneta(gioco, 418,123,8,stage);
		moneta18 = new Moneta(gioco, 426,123,8,stage);
		
		// These four coins sit in a column at x 16 from y 216 to 276, inside the y range 216 to
		// 288 given to bloccomov5 at the same x.
		moneta19 = new Moneta(gioco, 16,216,8,stage);
		moneta20 = new Moneta(gioco, 16,236,8,stage);
		moneta21 = new Moneta(gioco, 16,256,8,stage);
		moneta22 = new Moneta(gioco, 16,276,8,stage);
	    
	    // The player must already exist here, because every enemy keeps it and checks against it
	    // in its render call.
	    nemico_pungente_1 = new Nemico_Pungente(gioco,389,200,10,stage,world, player, 440,200,3);
	    nemico_pungente_2 = new Nemico_Pungente(gioco,265,243,10,stage,world, player, 297,243,3);
	    
	    nemico_schiacciabile_1 = new Nemico_Schiacciabile(gioco, 240, 52, 10, stage, world, player, 272, 52, 2);
	    nemico_schiacciabile_2 = new Nemico_Schiacciabile(gioco, 265, 291, 10, stage, world, player, 282, 291, 3);
	    nemico_schiacciabile_3 = new Nemico_Schiacciabile(gioco, 164, 220, 10, stage, world, player, 188, 220, 2);
	    nemico_schiacciabile_4 = new Nemico_Schiacciabile(gioco, 116, 220, 10, stage, world, player, 125, 220, 2);
	    
	    nemico_schiacciabile_doppio_1 = new Nemico_Schiacciabile_Doppio(gioco, 209, 5, 10, stage, world, player, 245, 5, 2);
	    nemico_schiacciabile_doppio_2 = new Nemico_Schiacciabile_Doppio(gioco, 228, 5, 10, stage, world, player, 258, 5, 1);
	    nemico_schiacciabile_doppio_3 = new Nemico_Schiacciabile_Doppio(gioco, 389, 95, 10, stage, world, player, 440, 95, 3);
	    nemico_schiacciabile_doppio_4 = new Nemico_Schiacciabile_Doppio(gioco, 279, 291, 10, stage, world, player, 297, 291, 1);
	    nemico_schiacciabile_doppio_5 = new Nemico_Schiacciabile_Doppio(gioco, 56, 219, 10, stage, world, player, 81, 219, 1);

	    // The nest's actor position and size are also read in render() for the proximity message.
	    nido = new Nido(gioco, 197, 218, 10, stage);
	    	    
	    Gdx.input.setInputProcessor(stage);
	    
	    // The sky, the moving blocks and the nest message are drawn with the stage's own batch,
	    // outside stage.draw().
	    batch = stage.getSpriteBatch();
	    
	    player.Aggiungi_Controlli(true);
	    
	    // The stage starts fully transparent and fades in over half a second.
	    stage.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f)));
        
        proporzioni = new Gestione_Proporzioni(stage);
	}
	
	@Override
	public void render(float delta) {
		// The sky is drawn as a viewport-sized quad whose corner is the camera centre minus half
		// the stage size. For example, a camera at (63.5, 36) on a 127x72 stage puts the corner at
		// (0, 0).
		batch.begin();
		
		 batch.draw(gioco.AssetManager.cielo_colore_2,stage.getCamera().position.x-stage.getWidth()/2,stage.getCamera().position.y-stage.getHeight()/2,stage.getWidth(),stage.getHeight());
		 
		batch.end();
		
		// While paused, the physics and actor actions freeze but drawing continues. Physics always
		// advances a fixed 1/30 s with 6 velocity and 2 position iterations, while actions use the
		// real frame delta.
		if(!player.Pausa){
			world.step(1/30f,6,2);
		    stage.act(Gdx.graphics.getDeltaTime());      
		}
	    
	    // Completion needs the nest flag at 1 and at least one star. The win sound plays only when
	    // "suono" is 0.
	    if(player.Nido == 1 && player.Get_Stelle() != 0){	    	
	    	if(prefs.getInteger("suono") == 0){
	    		gioco.AssetManager.win.play(2f);
	    	}
	    	stage.addAction(Actions.fadeOut(2));
	    	
	    	prefs.putInteger("Livello_14",1);
	    	
	    	// Only a better result is stored, and a missing key counts as 0. With 2 stored, a
	    	// result of 3 writes 3; with 3 stored, a result of 1 keeps 3.
	    	if(prefs.getInteger("Livello_13_Stelle",0) < player.Get_Stelle()){
	    		prefs.putInteger("Livello_13_Stelle",player.Get_Stelle());
	    	}
	    	
	    	// Writes the unlock and the star count to storage before the screen switch.
	    	prefs.flush();
	    	
	    	gioco.Gestione.Get_Livello_14();  	
	    }
		
		batch.begin();
		 bloccomov1.render();
		 bloccomov2.render();
		 bloccomov3.render();
		 bloccomov4.render();
		 bloccomov5.render();
		batch.end();
		
		nido.render(player);
		
		// player.render is the only call between the two camera reads, so the deltas are the
		// camera movement during that call. For example, x going from 100 to 101.5 gives deltax
		// 1.5, which both backgrounds receive.
		float x1 = stage.getCamera().position.x;
		float y1 = stage.getCamera().position.y;
		player.render(10,450);
		float x2 = stage.getCamera().position.x;
		float y2 = stage.getCamera().position.y;
		
		float deltax = x2-x1;
		float deltay = y2-y1;
        
		sfondo_1.render(stage,deltax,deltay, 5f, 10f);
        sfondo_2.render(stage,deltax,deltay, 5f, 10f);
        
        // The backgrounds are updated first, so the stage draws them already shifted for this
        // frame.
        stage.draw();
	    
	    // Drawn after stage.draw(), so this overlay sits above the stage actors.
	    player.disegna_punti_stelle();
	    
	    // Coins and enemies are handled after the stage is drawn, and each one receives the player
	    // for its own checks.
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

	    nemico_pungente_1.render(player);
	    nemico_pungente_2.render(player);
	    
	    nemico_schiacciabile_1.render(player);
	    nemico_schiacciabile_2.render(player);
	    nemico_schiacciabile_3.render(player);
	    nemico_schiacciabile_4.render(player);
	    
	    nemico_schiacciabile_doppio_1.render(player);
	    nemico_schiacciabile_doppio_2.render(player);
	    nemico_schiacciabile_doppio_3.render(player);
	    nemico_schiacciabile_doppio_4.render(player);
	    nemico_schiacciabile_doppio_5.render(player);
	    
	    // The level restarts when the player is killed and its actor has no pending actions left,
	    // or as soon as it drops below y -10, whichever comes first.
	    if((player.Ucciso && player.player.getActions().size == 0) || player.player.getY() < -10){
	    	gioco.Gestione.Get_Livello_13();
	    }
	    
		// This is the straight-line distance from the player body to the nest actor's centre,
		// computed as the square root of dx² + dy² via pow(..., 0.5). It is compared with 2.5 plus
		// half the nest height, so a nest 10 high gives a threshold of 7.5. The message shows only
		// while not paused and with zero stars.
		if(!player.Pausa && Math.pow((Math.pow(((player.playerbody.getPosition().x-nido.actor.getX()-nido.actor.getWidth()/2)),2)+(Math.pow(((player.playerbody.getPosition().y-nido.actor.getY()-nido.actor.getHeight()/2)),2))),0.5) < 2.5f+nido.actor.getHeight()/2 && player.Get_Stelle() == 0){
			batch.begin();
		    // The 110x16 message is centred on the camera by subtracting half its width (55) and
		    // half its height (8).
		    batch.draw(gioco.AssetManager.messaggio_nido , stage.getCamera().position.x-55, stage.getCamera().position.y-8, 110, 16);
		    batch.end();	    	
		}
		// Called last in the frame, after all other drawing.
		proporzioni.bande();
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}

	@Override
	public void resize(int width, int height) {
		// Resets the viewport, then shifts the camera back by the gutter sizes the letterboxing
		// produced. The player is rendered with the same arguments used every frame, so the view
		// is refreshed at once.
		stage.setViewport(127, 72, true);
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
		// Called from render() once another screen has been set, after this frame's last use of
		// the world and stage.
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		proporzioni.dispose();

	}

}
