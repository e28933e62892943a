/*
 * Builds and runs one level as a libGDX Screen, in the same way as the other levels: the
 * constructor sets up the world, stage, backgrounds, player, platforms, coins, enemies, egg and
 * nest, and each render call steps physics, checks for a win or death and draws. A win unlocks
 * Livello_4 in the "dati" preferences, keeps the best star count and goes straight to Livello_4. A
 * death reloads this level, and the screen disposes itself at the end of the first frame in which
 * the game no longer shows it.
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
import com.pelverel.newgame.oggetti.Blocco_Pavimento;
import com.pelverel.newgame.oggetti.Blocco_Statico;
import com.pelverel.newgame.oggetti.Moneta;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;
import com.pelverel.newgame.oggetti.Uovo;

public class Livello_3 implements Screen {
//oggetti principali
Preferences prefs = Gdx.app.getPreferences("dati");
public NewGame gioco;
private World world;
private Stage stage;
private Box2DDebugRenderer debugRenderer;
private SpriteBatch batch;
private Gestione_Proporzioni proporzioni;

//sfondo
private Sfondo sfondo_1;
private Sfondo sfondo_2;
public Image cielo;



//player
private Player player;
/**
 * These three values go unchanged to the Player constructor; nothing else here reads them.
 */
private static int STELLA_1=550 ;
private static int STELLA_2=1000;
private static int STELLA_3=1320;
private Actor attore;
private Nemico_Schiacciabile nemico_1;
private Nemico_Schiacciabile nemico_2;
private Nemico_Schiacciabile nemico_3;
private Nemico_Schiacciabile nemico_4;


// elementi
private Blocco_Pavimento pavimento_con_erba;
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

private Nido nido;
private  Uovo uovo_1;
private Blocco_Statico blocco_statico;
   /**
    * The player is created before the four enemies, because each of them takes it as an argument.
    */
   public Livello_3(NewGame game) {


	// creo il gioco
		this.gioco=game;
		
		// creo il mondo
		world=new World(new Vector2(0,-50),true);
		
		
		// creo lo stage
		stage=new Stage();
		// Keeps the visible area at 127 by 72 units with the aspect ratio kept; resize sets the
		// same values again.
		stage.setViewport(127,72,true);
		Gdx.input.setInputProcessor(stage);

		
		// creo il debugrender
		debugRenderer=new Box2DDebugRenderer();

		// aggiungo lo sfondo
		sfondo_2=new Sfondo(game,stage,-15,0,127,72 ,1);
       // The backgrounds are 127 wide at -15 and 109, so they overlap by 3 units, because the
       // first ends at 112.
       sfondo_1=new Sfondo(game,stage,109,0,127,72 ,2);
		
		
		
		// creo il player

		player=new Player(game,50,30,10,world,stage, STELLA_1,STELLA_2,STELLA_3);
	

		// creo blocchi, nemici e monete
		pavimento_con_erba=new Blocco_Pavimento(-28,-5,world,stage,game,5,1,1);
       // Each floor block replaces the previous reference, so the field keeps only the last one;
       // nothing here calls the floor blocks after construction.
       pavimento_con_erba=new Blocco_Pavimento(100,23,world,stage,game,4,1,1);
        nemico_1=new Nemico_Schiacciabile(game,120,33,10,stage,world,player, 160,33,4);
       pavimento_con_erba=new Blocco_Pavimento(-28,51,world,stage,game,5,1,1);
       uovo_1=new Uovo(game,10f,63,8,stage);
       blocco_statico=new Blocco_Statico(game,stage,132f,76f,8f,8f,world,9,1);
       // Seven coins run 8 units apart from x 104 to 152 at y 80; nemico_2 below is given x 100
       // and 154 at that same height, which spans the whole row.
       moneta1 = new Moneta(game, 104f, 80f, 8,stage);
       moneta2 = new Moneta(game,112,80,8,stage);
       moneta3 = new Moneta(game,120,80,8,stage);
       moneta4 = new Moneta(game,128,80,8,stage);
       moneta5 = new Moneta(game,136,80,8,stage);
       moneta6 = new Moneta(game,144,80,8,stage);
       moneta7= new Moneta(game,152,80,8,stage);
       nemico_2=new Nemico_Schiacciabile(game,100,80,10,stage,world,player, 154,80,4);
       pavimento_con_erba=new Blocco_Pavimento(210,70,world,stage,game,2,1,1);
	    pavimento_con_erba=new Blocco_Pavimento(250,50,world,stage,game,1,3,1);
        nemico_3=new Nemico_Schiacciabile(game,215,80,10,stage,world,player, 250,80,4);
       pavimento_con_erba=new Blocco_Pavimento(270,50,world,stage,game,2,1,1);
      nemico_4=new Nemico_Schiacciabile(game,275,60,10,stage,world,player, 295,60,1);

      pavimento_con_erba=new Blocco_Pavimento(310,50,world,stage,game,3,3,1);
       moneta8 = new Moneta(game, 63f, 13f, 8,stage);
       moneta9 = new Moneta(game,67,26,8,stage);
       moneta10 = new Moneta(game,75,35,8,stage);
       moneta11 = new Moneta(game,88,38,8,stage);
       // The nest is placed at (340, 80); render measures the player's distance from its actor's
       // centre.
       nido=new Nido(game,340,80,10,stage);

      Gdx.input.setInputProcessor(stage);
		batch=stage.getSpriteBatch();
       player.Aggiungi_Controlli(true);
       // Makes the stage transparent at once, then fades it in over half a second.
       stage.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f)));
       proporzioni=new Gestione_Proporzioni(stage);
	

	}
	
@Override
	public void render(float delta) {
	
      // cielo
      batch.begin();
      // Drawn before everything else, sized to the stage and centred on the camera, so the sky
      // covers the whole view.
      batch.draw(gioco.AssetManager.cielo_colore_1, stage.getCamera().position.x-stage.getWidth()/2, stage.getCamera().position.y-stage.getHeight()/2, stage.getWidth(), stage.getHeight());
      batch.end();

      if(!player.Pausa) {
			// A fixed 1/30 s physics step with 6 velocity and 2 position iterations; the actors
			// advance by the real frame time, and both stop while the player is paused.
			world.step(1f/30f, 6,2);
			stage.act(Gdx.graphics.getDeltaTime());

		}


		//controllo se si è vinto
		if(player.Nido==1&&player.Get_Stelle()!=0) {
         if(prefs.getInteger("suono")==0){
            gioco.AssetManager.win.play(2);
         }
		 stage.addAction(Actions.fadeOut(2f));
		 prefs.putInteger("Livello_4",1);
			// The stored count only rises: stored 1 and a run of 2 writes 2. A missing key reads
			// as 0.
			if(prefs.getInteger("Livello_3_Stelle",0)<player.Get_Stelle()){
			 prefs.putInteger("Livello_3_Stelle",player.Get_Stelle());
			}
		 prefs.flush();
		 // This goes directly to the next level; the rest of this frame still runs before the
		 // dispose check at the end.
		 gioco.Gestione.Get_Livello_4();
		}



      nido.render(player);

      // aggiorno la vista solo per il player
      float posizione_camera_x_prima=stage.getCamera().position.x;
      float posizione_camera_y_prima=stage.getCamera().position.y;
      		//salva la vecchia posizione della camera
      player.render(0,350);
      float posizione_camera_x_dopo=stage.getCamera().position.x;
      float posizione_camera_y_dopo=stage.getCamera().position.y;
      		// calcola la variazione della posizione della camera
      float delta_x=posizione_camera_x_dopo-posizione_camera_x_prima;
      float delta_y=posizione_camera_y_dopo-posizione_camera_y_prima;
      sfondo_1.render(stage,delta_x,delta_y,5,3);
       sfondo_2.render(stage,delta_x,delta_y,5,3);
      stage.draw();
       // Here the star display is drawn right after the stage, before the coin, enemy and egg
       // calls.
       player.disegna_punti_stelle();
       moneta1.render(player);
       moneta2.render(player);
       moneta3.render(player);
       moneta4.render(player);
       moneta5.render(player);
       moneta6.render(player);
       moneta7.render(player);
       moneta11.render(player);
       moneta8.render(player);
       moneta9.render(player);
       moneta10.render(player);
       nemico_1.render(player);
       nemico_2.render(player);
       nemico_3.render(player);
       nemico_4.render(player);
       uovo_1.render(player);

		//controllo se si è morti
        if(player.Ucciso && player.player.getActions().size==0||player.player.getY()<-10){
		    gioco.Gestione.Get_Livello_3();
  }
		// messaggio se si arriva al nido senza stelle
		if(!player.Pausa){
			// Distance from the player's body to the nest actor's centre; for a nest actor 10
			// high, the threshold is 2.5 + 5 = 7.5.
			float deltaxn=player.playerbody.getPosition().x-nido.actor.getX()-nido.actor.getWidth()/2;
			float deltayn=player.playerbody.getPosition().y-nido.actor.getY()-nido.actor.getHeight()/2;
			double distanza2=Math.pow(Math.pow(deltaxn,2)+Math.pow(deltayn,2),0.5);
			if(distanza2<(2.5f+ nido.actor.getHeight()/2)){
				if(player.Get_Stelle()==0) {
					batch.begin();
					// The 110 by 16 message is offset by half its size, so it is centred on the
					// camera.
					batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x - 55, stage.getCamera().position.y - 8, 110, 16);
					batch.end();
				}
			}
		}


     proporzioni.bande();

     // Once another screen is set, this one is not shown again: its world, stage and renderers
     // are freed after this frame's last use of them.
     if (gioco.getScreen() != this) {dispose();}
	}
	
@Override
	public void resize(int width, int height) {
	// setto il viewport
        stage.setViewport(127,72,true);
        // The camera is shifted back by the gutter sizes, then player.render runs with the same
        // arguments render uses.
        stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
        player.render(0,350);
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
	    // Called from render once the game shows another screen; nothing may use this world or
	    // stage afterwards.
	    world.dispose();
	    stage.dispose();
	    debugRenderer.dispose();
	    proporzioni.dispose();
}
}
