/*
 * Builds and runs one game level as a libGDX Screen. The constructor creates a Box2D world with
 * gravity of -50 on y and a 127x72 stage, then places backgrounds, the player, floors, brick
 * blocks, coins, eggs, enemies and a nest at fixed coordinates. Each render call draws the sky and
 * advances physics and actors unless the player is paused. It then checks the nest win condition,
 * shifts the backgrounds by the camera movement that the player's render causes, and lets coins,
 * enemies and eggs react to the player. Progress lives in the "dati" preferences, and dying or
 * falling restarts this same level.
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

public class Livello_5 implements Screen
{
	private Actor attore;

	public Image cielo;

	/**
	 * Read and written only in render: the sound flag, the unlock of the next level and the best
	 * star count for this level.
	 */
	Preferences prefs = Gdx.app.getPreferences("dati");

	public NewGame gioco;
	
	private World world;
	private Stage stage;
	private Box2DDebugRenderer debugRenderer;
	
	//Tutti gli Oggetti

	private Sfondo sfondo_2;
	private Sfondo sfondo_1;

	private Player player;

	private Blocco_Pavimento pavimento_con_erba;

	// Nemici

	private Nemico_Schiacciabile enemy_3;
	private Nemico_Schiacciabile enemy_4;
	private Nemico_Schiacciabile enemy_5;
	private Nemico_Schiacciabile enemy_6;
	private Nemico_Schiacciabile enemy_7;

	//Blocchi Mattoni

	private Blocco_Statico blocco_statico;

	// Monete

	private Moneta moneta1;
	private Moneta moneta2;
	private Nemico_Schiacciabile enemy_1;
	private Moneta moneta3;
	private Moneta moneta4;
	private Uovo uovo_2;
	private Moneta moneta8;
	private Moneta moneta9;
	private Moneta moneta10;
	private Moneta moneta11;
	private Moneta moneta12;
	private Moneta moneta5;
	private Moneta moneta6;
	private Moneta moneta7;
	private Uovo uovo_1;
	private Nemico_Schiacciabile enemy_2;
	
	
	//Nido
	
	private Nido nido; 
	
	
	// Stelle

	private static  int STELLA_1=800;
	/**
	 * These three values go to the Player constructor together with STELLA_1, and the Player
	 * decides how they turn into stars.
	 */
	private static  int STELLA_2=1650;
	private static  int STELLA_3=2240;

	//SpriteBatch
	
	private SpriteBatch batch;

	//Gestione delle proporzioni
	
	private Gestione_Proporzioni proporzioni;
	
	
		//Costruttore

	public Livello_5(NewGame gioco)
	{
		this.gioco = gioco;
		// The second argument lets Box2D put resting bodies to sleep.
		world = new World(new Vector2(0,-50), true);
		stage = new Stage();
		// The true flag keeps the aspect ratio, so on other screen shapes the stage gets gutters,
		// which resize compensates for.
		stage.setViewport(127, 72, true);
		Gdx.input.setInputProcessor(stage);
		debugRenderer = new Box2DDebugRenderer();

		// Aggiunta dello sfondo
		sfondo_2 = new  Sfondo(gioco,stage,0,0,127,72,1);
		// It starts at x 124, while the first background spans 0 to 127, so the two overlap by 3
		// units.
		sfondo_1 = new  Sfondo(gioco,stage,124,0,127,72,2);

		//Aggiunta Player
		player = new  Player(gioco,60,50,10,world,stage,STELLA_1,STELLA_2,STELLA_3);

		//Aggiunte Terrreni
		pavimento_con_erba = new Blocco_Pavimento(-20,95,world,stage,gioco,14,2,1);
		
		//Aggiunte Nemici
		
		enemy_3 = new Nemico_Schiacciabile(gioco,50,116,10,stage,world,player,90,116,2);
		enemy_4 = new Nemico_Schiacciabile(gioco,90,116,10,stage,world,player,130,116,3);
		enemy_5 = new Nemico_Schiacciabile(gioco,130,116,10,stage,world,player,160,116,2);
		enemy_6 = new Nemico_Schiacciabile(gioco,160,116,10,stage,world,player,200,116,3);
		enemy_7 = new Nemico_Schiacciabile(gioco,200,116,10,stage,world,player,245,116,2);
		
		//Aggiunta Mattoni
		
		blocco_statico = new Blocco_Statico(gioco,stage,100,138,8,8,world,3,1);
		
		//Aggiunta Monete
		
		moneta1 = new Moneta(gioco,92,143,8,stage);
		moneta2 = new Moneta(gioco,100,143,8,stage);
		
		blocco_statico = new Blocco_Statico(gioco,stage,150,160,8,8,world,3,1);
		
		enemy_1 = new Nemico_Schiacciabile(gioco,136,164,10,stage,world,player,152,164,2);

		blocco_statico = new Blocco_Statico(gioco,stage,120,190,8,8,world,3,1);
		
		moneta3 = new Moneta(gioco,112,195,8,stage);
		moneta4 = new Moneta(gioco,120,195,8,stage);
		
		pavimento_con_erba = new Blocco_Pavimento(310,60,world,stage,gioco,8,6,1);
		blocco_statico = new Blocco_Statico(gioco,stage,380,140,8,8,world,6,1);
		
		blocco_statico = new Blocco_Statico(gioco,stage,380,170,8,8,world,1,1);
		uovo_2 = new Uovo(gioco,377,174,8,stage);
		
		moneta8 = new Moneta(gioco,360,144,8,stage);
		moneta9 = new Moneta(gioco,368,144,8,stage);
		moneta10 = new Moneta(gioco,376,144,8,stage);
		moneta11 = new Moneta(gioco,384,144,8,stage);
		moneta12 = new Moneta(gioco,392,144,8,stage);
		
		blocco_statico = new Blocco_Statico(gioco,stage,284,38,8,8,world,1,1);
		moneta5 = new Moneta(gioco,280,42,8,stage);
		
		blocco_statico = new Blocco_Statico(gioco,stage,304,64,8,8,world,1,1);
		moneta6 = new Moneta(gioco,300,68,8,stage);
		
		blocco_statico = new Blocco_Statico(gioco,stage,284,88,8,8,world,1,1);
		moneta7 = new Moneta(gioco,280,92,8,stage);
		
		pavimento_con_erba = new Blocco_Pavimento(-20,-5,world,stage,gioco,14,2,1);
		
		uovo_1 = new Uovo(gioco,230,16,8,stage);
		enemy_2 = new Nemico_Schiacciabile(gioco,90,15,10,stage,world,player,160,15,4);
		
		nido = new Nido(gioco,435,120,10,stage); 


		// AGGIUNTA DEGLI IMPUT 
		Gdx.input.setInputProcessor(stage);

		//Recupera il batch utilizzato dallo stage
		batch = stage.getSpriteBatch();

		//Accende i Controlli
		player.Aggiungi_Controlli(true);


		// Animazione inizio gioco 
		stage.addAction(Actions.sequence(
				Actions.fadeOut(0f),
				Actions.fadeIn(.5f)));

		// Created last so it wraps the fully populated stage; its bande() runs at the very end of
		// every frame.
		proporzioni = new Gestione_Proporzioni(stage);

	}

	@Override
	public void render(float delta)
	{	
		//Disegna l'immagine del cielo
		batch.begin();

		//Draw del cielo

		batch.draw(gioco.AssetManager.cielo_colore_1, stage.getCamera().position.x - stage.getWidth()/2, stage.getCamera().position.y - stage.getHeight() / 2, stage.getWidth(), stage.getHeight());

		// The sky is drawn in its own batch pass before stage.draw, so it stays behind every
		// actor.
		batch.end();
		//Avanza il mondo 
		if(!player.Pausa)
		{
			// Physics always advances a fixed 1/30 s per frame, while actors use the real frame
			// time on the next line.
			world.step(1 / 30f, 6, 2);
			stage.act(Gdx.graphics.getDeltaTime());

		}

		// Reaching the nest with zero stars does not finish the level; the proximity message
		// further down covers that case.
		if(player.Nido == 1 && player.Get_Stelle()!=0)
		{   
			// getInteger returns 0 when the key is missing, so the sound plays unless "suono" was
			// explicitly stored as nonzero.
			if(prefs.getInteger("suono")==0)
				gioco.AssetManager.win.play(2);
			stage.addAction(Actions.fadeOut(2f));
			prefs.putInteger("Livello_6",1);
			// Keeps the best result: a stored 2 against a new 1 leaves 2, a stored 1 against a new
			// 3 becomes 3.
			if(prefs.getInteger("Livello_5_Stelle",0)<player.Get_Stelle())
				prefs.putInteger("Livello_5_Stelle",player.Get_Stelle());
			prefs.flush();
			gioco.Gestione.Get_Livello_6();

		}  


		nido.render(player); 

		// The camera position is sampled before and after player.render because that call may move
		// the camera.
		float x1,x2,y1,y2,delta_x,delta_y;
		x1=stage.getCamera().position.x;
		y1=stage.getCamera().position.y;
		player.render(10,450);
		x2=stage.getCamera().position.x;
		y2=stage.getCamera().position.y;

		// For example, a camera going from x 60 to x 61.5 gives delta_x 1.5, which both
		// backgrounds receive.
		delta_x=x2-x1;
		delta_y=y2-y1;

		sfondo_1.render(stage,delta_x,delta_y,5,3);
		sfondo_2.render(stage,delta_x,delta_y,5,3);

		// Drawn after the backgrounds have moved, so they appear in this frame's camera position.
		stage.draw();

		player.disegna_punti_stelle();

		// The coins, enemies and eggs get the player so each one can check it against itself after
		// the stage is drawn.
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

		enemy_1.render(player);
		enemy_2.render(player);
		enemy_3.render(player);
		enemy_4.render(player);
		enemy_5.render(player);
		enemy_6.render(player);
		enemy_7.render(player);

		uovo_1.render(player);
		uovo_2.render(player);


		// Riavvia il livello se il player e' morto o caduto
		if((player.Ucciso && player.player.getActions().size==0)||player.player.getY()<-10)
			gioco.Gestione.Get_Livello_5();
		// Messaggio vicino al nido quando non si ha nessuna stella
		if(!player.Pausa)
		{
			// Euclidean distance from the player body to the nest centre; with a nest 10 units
			// high the threshold is 2.5 + 5 = 7.5.
			if(Math.pow(Math.pow(player.playerbody.getPosition().x-nido.actor.getX()-nido.actor.getWidth()/2,2) + Math.pow(player.playerbody.getPosition().y-nido.actor.getY()-nido.actor.getHeight()/2,2),0.5)<2.5f+nido.actor.getHeight()/2 && player.Get_Stelle()==0)
			{
				batch.begin();

				// A 90x27 message, horizontally centred on the camera and slightly below its
				// vertical centre.
				batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x - 45, stage.getCamera().position.y - 10, 90, 27);

				batch.end();
			}
		}

		proporzioni.bande();
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}


	@Override
	public void resize(int width, int height) {

		// The viewport is recomputed for the new window, and the camera is pulled back by the
		// gutters so the view lines up with the scaled area.
		stage.setViewport(127,72,true);
		stage.getCamera().translate(-stage.getGutterWidth(),-stage.getGutterHeight(),0);

		// The player's render runs once more so its camera handling applies to the new viewport
		// straight away.
		player.render(10,450);

	}


	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose()
	{
		// Frees the physics world, the stage with its actors, the debug renderer and the
		// proportion helper; render calls this itself once another screen has been set.
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		proporzioni.dispose();
	}

	@Override
	public void show() {

	}

	@Override
	public void hide() {

	}

}
