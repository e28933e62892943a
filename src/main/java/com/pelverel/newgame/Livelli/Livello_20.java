/*
 * Builds and runs one playable level as a libGDX Screen. The constructor creates a Box2D world
 * with gravity of -50 on y and a stage fixed at 127 by 72 units, then adds the backgrounds, snow,
 * player, platforms, beams, coins, enemies and nest, and fades the stage in. Each render call
 * draws the sky, advances physics and actors unless the player is paused, checks for a win, runs
 * each object's per-frame call with the player, draws the stage and then the beams, and restarts
 * the level on death. Preferences under "dati" hold the sound setting, the next level's unlock
 * flag and the best star count.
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

public class Livello_20 implements Screen {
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
private Neve neve;
public Image cielo;



//player
private Player player;
/**
 * These three values go unchanged to the Player constructor; nothing else in this screen reads
 * them.
 */
private static int STELLA_1=300;
private static int STELLA_2=600;
private static int STELLA_3=840;
private Actor attore;

// elementi
private Blocco_Pavimento pavimento_con_erba;
private Oggetto_Che_Cade oggetto_che_cade_1;

private Blocco_sparisce blocco_sparisce_1;
private Blocco_Statico blocco_statico;
private Blocco_sparisce blocco_sparisce_2;
private Blocco_sparisce blocco_sparisce_3;

private Cerniera_Trave cerniera_1;
private Oggetto_Dinamico trave_1;

private Blocco_sparisce blocco_sparisce_4;

private Oggetto_Che_Cade oggetto_che_cade_2;
private Blocco_sparisce blocco_sparisce_5;
private Blocco_sparisce blocco_sparisce_6;
private Blocco_sparisce blocco_sparisce_7;
private Oggetto_Che_Cade oggetto_che_cade_3;
private Blocco_Movimentato bloccomov1;
private Blocco_Movimentato bloccomov2;
private Blocco_Movimentato bloccomov3;
private Blocco_Movimentato bloccomov4;



private Nido nido;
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
private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
private Nemico_Schiacciabile nemico_schiacciabile_1;
private Nemico_Schiacciabile nemico_schiacciabile_2;
private Uovo uovo_1,uovo_2;

   /**
    * Order matters here: the player must exist before every Blocco_sparisce and enemy, because
    * each takes it as an argument. Every body made with this world shares its gravity and has
    * sleeping enabled.
    */
   public Livello_20(NewGame game) {


	// creo il gioco
		this.gioco=game;
		
		// creo il mondo
		world=new World(new Vector2(0,-50),true);
		
		
		// creo lo stage
		stage=new Stage();
		// Fixes the visible area at 127 by 72 units with the aspect ratio kept; resize repeats
		// this, so the stage size stays the same on any window.
		stage.setViewport(127,72,true);
		Gdx.input.setInputProcessor(stage);

		
		// creo il debugrender
		debugRenderer=new Box2DDebugRenderer();

		// aggiungo lo sfondo
		sfondo_1=new Sfondo(game,stage,-1,0,127,72 ,5);
		// Both backgrounds are 127 wide and start at -1 and 124, so they overlap by 2 units,
		// because the first ends at 126.
		sfondo_2=new Sfondo(game,stage,124,0,127,72 ,6);
		
		// neve
		neve=new Neve(game, stage,127,72);

		
		// creo il player

		player=new Player(game,60,30,10,world,stage, STELLA_1,STELLA_2,STELLA_3);
	


       // creo il pavimento
       pavimento_con_erba=new Blocco_Pavimento(-20,-2,world,stage,game,5,1,3);
       // Each new floor block replaces the field's previous reference, so the field ends up
       // holding only the last one; nothing here uses the floor blocks after construction.
       pavimento_con_erba=new Blocco_Pavimento(130,-2,world,stage,game,1,1,3);
       pavimento_con_erba=new Blocco_Pavimento(150,-2,world,stage,game,1,3,3);
       pavimento_con_erba=new Blocco_Pavimento(170,-2,world,stage,game,1,5,3);


      oggetto_che_cade_1=new Oggetto_Che_Cade(250f,50f,40f,3f, world,0.35f, game.AssetManager.trave_terza);
      pavimento_con_erba=new Blocco_Pavimento(320,-2,world,stage,game,4,5,3);
	   // Coins sit 10 units above the disappearing blocks: moneta1 at (360, 75) is over this block
	   // at (360, 65), and moneta2 to moneta6 repeat that offset over blocks 2 to 6.
	   blocco_sparisce_1=new Blocco_sparisce(game,360f,65f, 8,stage, world,player);

	   blocco_statico=new Blocco_Statico(game,stage,331f,95f,8f,8f,world,4,3);
      blocco_sparisce_2=new Blocco_sparisce(game,270f,92f,8,stage, world,player);
      blocco_sparisce_3=new Blocco_sparisce(game,220f,92f,8,stage, world,player);
	
	   cerniera_1=new Cerniera_Trave(game,stage,160f,95f,3f,3f,world,3);
      // The beam starts at the same point, (160, 95), as cerniera_1. It is drawn by
      // trave_1.disegna at the end of render, not through the stage.
      trave_1=new Oggetto_Dinamico(160f,95f,40f,3f, world,0.25f, game.AssetManager.trave_terza);
      blocco_statico=new Blocco_Statico(game,stage,85f,95f,8f,8f,world,4,3);
      blocco_sparisce_4=new Blocco_sparisce(game,50f,120f, 8,stage, world,player);

      blocco_statico=new Blocco_Statico(game,stage,85f,145f,8f,8f,world,4,3);
      oggetto_che_cade_2=new Oggetto_Che_Cade(165f,145f,40f,3f, world,0.35f, game.AssetManager.trave_terza);
      blocco_sparisce_5=new Blocco_sparisce(game,220f,141f, 8,stage, world,player);
      blocco_sparisce_6=new Blocco_sparisce(game,260f,141f, 8,stage, world,player);
      blocco_statico=new Blocco_Statico(game,stage,340f,145f,8f,8f,world,4,3);
      // The nest at (340, 147) sits 2 units above the static block at (340, 145). Render measures
      // the player's distance from the nest actor's centre to decide on the no-stars message.
      nido=new Nido(game,340,147,10,stage);
      moneta1 = new Moneta(game, 360f, 75f, 8, stage);
      moneta2= new Moneta(game,270,102,8,stage);
       moneta3= new Moneta(game,220,102,8,stage);
       moneta4= new Moneta(game,50,130,8,stage);
       moneta5= new Moneta(game,220,151,8,stage);
       moneta6= new Moneta(game,260,151,8,stage);
       moneta7= new Moneta(game,135,11,8,stage);
       moneta8= new Moneta(game,155,30,8,stage);
       moneta9= new Moneta(game,176,52,8,stage);
       // moneta10 to moneta12 form a row at y 150, spaced 8 apart, which matches the 8 passed for
       // each coin.
       moneta10= new Moneta(game,73,150,8,stage);
       moneta11= new Moneta(game,81,150,8,stage);
       moneta12= new Moneta(game,89,150,8,stage);
       nemico_schiacciabile_doppio_1= new Nemico_Schiacciabile_Doppio(game, 69f, 99f, 10f, stage, world, player, 93, 99, 2);
       nemico_schiacciabile_1= new Nemico_Schiacciabile(game, 319f, 47f,10f, stage, world, player, 370, 47, 3);

      Gdx.input.setInputProcessor(stage);
		batch=stage.getSpriteBatch();
       player.Aggiungi_Controlli(true);
       // Makes the stage fully transparent at once, then fades it in over half a second.
       stage.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f)));
       proporzioni=new Gestione_Proporzioni(stage);
	

	}
	
@Override
	public void render(float delta) {
	
      // cielo
      batch.begin();
      // The sky is drawn first, sized to the stage and centred on the camera, so it fills the view
      // wherever the camera is; with the camera at (63.5, 36) it covers x 0 to 127 and y 0 to 72.
      batch.draw(gioco.AssetManager.cielo_colore_3, stage.getCamera().position.x-stage.getWidth()/2, stage.getCamera().position.y-stage.getHeight()/2, stage.getWidth(), stage.getHeight());
      batch.end();

      neve.render();
      if(!player.Pausa) {
			// Physics uses a fixed 1/30 s step with 6 velocity and 2 position iterations, while
			// actors use the real frame time; both stop together while the player is paused.
			world.step(1f/30f, 6,2);
			stage.act(Gdx.graphics.getDeltaTime());

		}


		//controllo se si è vinto
		if(player.Nido==1&&player.Get_Stelle()!=0) {
         // A stored 0 under suono turns the win sound on; a missing key also reads as 0.
         if(prefs.getInteger("suono")==0){
            gioco.AssetManager.win.play(2);
         }
		 stage.addAction(Actions.fadeOut(2f));
		 prefs.putInteger("Livello_21",1);
			// Only a better result is saved: stored 2 and a run of 3 writes 3, while stored 3 and
			// a run of 2 leaves 3. A missing key counts as 0.
			if(prefs.getInteger("Livello_20_Stelle",0)<player.Get_Stelle()){
			 prefs.putInteger("Livello_20_Stelle",player.Get_Stelle());
			}
		 // Flush writes the unlock flag and the star count together, before the screen changes.
		 prefs.flush();
		 gioco.Gestione.Get_Loading_Screen(0,0);
		}


      // These per-object calls run every frame, even while paused, and each receives the player.
      blocco_sparisce_1.render(player);
      blocco_sparisce_2.render(player);

      blocco_sparisce_3.render(player);
      blocco_sparisce_4.render(player);
      blocco_sparisce_5.render(player);
      blocco_sparisce_6.render(player);
      nido.render(player);

      // aggiorno la vista solo per il player
      float posizione_camera_x_prima=stage.getCamera().position.x;
      float posizione_camera_y_prima=stage.getCamera().position.y;
      		//salva la vecchia posizione della camera
      player.render(10,370);
      float posizione_camera_x_dopo=stage.getCamera().position.x;
      float posizione_camera_y_dopo=stage.getCamera().position.y;
      		// calcola la variazione della posizione della camera
      float delta_x=posizione_camera_x_dopo-posizione_camera_x_prima;
      float delta_y=posizione_camera_y_dopo-posizione_camera_y_prima;
      sfondo_1.render(stage,delta_x,delta_y,5,10);
       sfondo_2.render(stage,delta_x,delta_y,5,10);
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
       nemico_schiacciabile_1.render(player);
       nemico_schiacciabile_doppio_1.render(player);
      // The stage's own batch is begun and ended again after stage.draw, so the beam and falling
      // objects are drawn above the stage actors.
      batch.begin();
      trave_1.disegna(batch);
      oggetto_che_cade_1.disegna(batch);
      oggetto_che_cade_2.disegna(batch);
      batch.end();
		//controllo se si è morti
        if(player.Ucciso && player.player.getActions().size==0||player.player.getY()<-10){
		    gioco.Gestione.Get_Livello_20();
  }
		// messaggio se si arriva al nido senza stelle
		if(!player.Pausa){
			// Distance from the player's body to the nest actor's centre; for a nest actor 10
			// high, the message appears when this is under 2.5 + 5 = 7.5.
			float deltaxn=player.playerbody.getPosition().x-nido.actor.getX()-nido.actor.getWidth()/2;
			float deltayn=player.playerbody.getPosition().y-nido.actor.getY()-nido.actor.getHeight()/2;
			double distanza2=Math.pow(Math.pow(deltaxn,2)+Math.pow(deltayn,2),0.5);
			if(distanza2<(2.5f+ nido.actor.getHeight()/2)){
				if(player.Get_Stelle()==0) {
					batch.begin();
					// The 110 by 16 message is offset by half its width and height, so it is
					// centred on the camera.
					batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x - 55, stage.getCamera().position.y - 8, 110, 16);
					batch.end();
				}
			}
		}
        player.disegna_punti_stelle();
     proporzioni.bande();

     // Once another screen is set, this one is not shown again: its world, stage and renderers
     // are freed after this frame's last use of them.
     if (gioco.getScreen() != this) {dispose();}
	}
	
@Override
	public void resize(int width, int height) {
	// setto il viewport
        stage.setViewport(127,72,true);
        // After the viewport is reset, the camera is moved back by the gutter sizes. Then
        // player.render runs with the same arguments render uses each frame.
        stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
        player.render(10,370);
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
	    // Render calls this itself once the game shows another screen, so nothing may use this
	    // screen's world or stage afterwards.
	    world.dispose();
	    stage.dispose();
	    debugRenderer.dispose();
	    proporzioni.dispose();
}
}
