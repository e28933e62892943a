/*
 * Runs one playable level as a libGDX Screen, combining a Box2D World for physics with a scene2d
 * Stage for actors. The constructor builds every floor block, platform, coin, enemy and the nest,
 * handing each the shared world, stage and game object. Each render frame draws the sky, steps
 * physics and actors unless paused, then renders the moving block, nest, player, parallax
 * backgrounds, stage, coins and enemies. It also checks three cases: completion at the nest with
 * stars, death or a fall that restarts, and a hint when the player is near the nest with no stars.
 * The screen disposes its own resources once the game's current screen is no longer this one.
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

public class Livello_11 implements Screen
{
	public NewGame gioco;
	/**
	 * Shared preferences store read for the "suono" setting and written on completion with the
	 * "Livello_12" and "Livello_11_Stelle" keys.
	 */
	Preferences prefs = Gdx.app.getPreferences("dati");
	private Gestione_Proporzioni proporzioni;
    public Image cielo;

	/**
	 * These three values are passed unchanged to the Player constructor, which decides what they
	 * mean.
	 */
	private static int STELLA_1 = 500;
	private static int STELLA_2 = 1700;
	private static int STELLA_3= 2500;
	
	private Actor attore;
	private World world;
	private Stage stage;
	private Box2DDebugRenderer debugRenderer;

	private SpriteBatch batch;	
	
	private Sfondo sfondo_2;
	private Sfondo sfondo_1;
	private Blocco_Movimentato bloccomov1;
	private Player player;
	private Blocco_Pavimento pavimento_con_erba;
	private Blocco_Statico blocco_statico;
	/**
	 * Each coin has its own field because render calls every coin individually each frame.
	 */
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
	private Moneta moneta19;
	private Moneta moneta20;
	private Moneta moneta21;
	private Moneta moneta22;
	private Moneta moneta23;
	private Moneta moneta24;
	private Moneta moneta25;
	private Nemico_Pungente nemico_pungente_1;
	private Nemico_Pungente nemico_pungente_2;
	private Nemico_Schiacciabile nemico_schiacciabile_1;
	private Nemico_Schiacciabile nemico_schiacciabile_2;
	private Nemico_Schiacciabile nemico_schiacciabile_3;
	private Nemico_Schiacciabile nemico_schiacciabile_4;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_2;
	private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_3;
	private Nido nido;
	
	/**
	 * The world and stage are created first because every level object takes them as arguments,
	 * and the player is built before the enemies since each enemy receives the player reference.
	 */
	public Livello_11(final NewGame gioco)
	{
		this.gioco = gioco;
		// Gravity pulls down at 50 units per second squared, and the true flag lets resting bodies
		// sleep.
		world = new World( new Vector2(0,-50), true );
		stage = new Stage();
		// A virtual 127 by 72 viewport that keeps the aspect ratio, with any leftover space
		// handled as gutters.
		stage.setViewport(127,72,true);
		Gdx.input.setInputProcessor(stage);
		debugRenderer = new Box2DDebugRenderer();
		
		sfondo_2 = new Sfondo(gioco, stage, 0, 0, 127, 72, 3); // gioco, stage, x, y, larghezza, altezza, numero
		sfondo_1 = new Sfondo(gioco, stage, 125, 0, 127, 72, 4); // gioco, stage, x, y, larghezza, altezza, numero
		bloccomov1 = new Blocco_Movimentato(gioco, stage, 157, 40, 157, 162, 8, 8, world, 30, 100, 2);
		player = new Player(gioco, 30, 30, 10, world, stage, STELLA_1, STELLA_2, STELLA_3);
		
		
		// PAVIMENTO GIOCABILE
		pavimento_con_erba = new Blocco_Pavimento(-20, -5, world, stage, gioco, 6 ,1 ,2);
		// The field keeps only the last block created, and earlier blocks are never referenced
		// again in this class.
		pavimento_con_erba = new Blocco_Pavimento(100, -5, world, stage, gioco, 1 ,3 ,2);
		pavimento_con_erba = new Blocco_Pavimento(120, -5, world, stage, gioco, 4 ,1 ,2); // Carrellata di blocchetti per fare il pavimento
		pavimento_con_erba = new Blocco_Pavimento(200, -5, world, stage, gioco, 1 ,3 ,2); //Di nuovo uno alto 3
		pavimento_con_erba = new Blocco_Pavimento(200, 80, world, stage, gioco, 7 ,1 ,2); // Carrellata di blocchetti per fare il pavimento
		pavimento_con_erba = new Blocco_Pavimento(200, 150, world, stage, gioco, 4 ,1 ,2); // Carrellata di blocchetti per fare il pavimento

		
		
		
		// PLATFORM
		blocco_statico = new Blocco_Statico(gioco, stage, 290, 115, 8, 8, world, 8, 1);
		blocco_statico = new Blocco_Statico(gioco, stage, 290, 185, 8, 8, world, 8, 1);
		pavimento_con_erba = new Blocco_Pavimento(40, 100, world, stage, gioco, 4 ,2 ,2);
		blocco_statico = new Blocco_Statico(gioco, stage, 40, 140, 8, 8, world, 5, 1);
		blocco_statico = new Blocco_Statico(gioco, stage, 40, 165, 8, 8, world, 1, 1);
		
		
		
		// MONETE
		moneta1 = new Moneta(gioco, 50, 7, 8, stage);
		moneta2 = new Moneta(gioco, 60, 7, 8, stage);
		moneta3 = new Moneta(gioco, 70, 7, 8, stage);
		moneta4 = new Moneta(gioco, 50, 17, 8, stage);
		
		moneta5 = new Moneta(gioco, 25, 144, 8, stage);
		moneta6 = new Moneta(gioco, 33, 144, 8, stage);
		moneta7 = new Moneta(gioco, 41, 144, 8, stage);
		moneta8 = new Moneta(gioco, 49, 144, 8, stage);
		moneta9 = new Moneta(gioco, 36, 170, 8, stage);
		
		moneta10 = new Moneta(gioco, 262, 120, 8, stage);
		moneta11 = new Moneta(gioco, 270, 120, 8, stage);
		moneta12 = new Moneta(gioco, 278, 120, 8, stage);
		moneta13 = new Moneta(gioco, 286, 120, 8, stage);
		moneta14 = new Moneta(gioco, 294, 120, 8, stage);
		moneta15 = new Moneta(gioco, 302, 120, 8, stage);
		moneta16 = new Moneta(gioco, 310, 120, 8, stage);
		
		moneta17 = new Moneta(gioco, 60, 17, 8, stage);
		
		moneta18 = new Moneta(gioco, 262, 190, 8, stage);
		moneta19 = new Moneta(gioco, 270, 190, 8, stage);
		moneta20 = new Moneta(gioco, 278, 190, 8, stage);
		moneta21 = new Moneta(gioco, 286, 190, 8, stage);
		moneta22 = new Moneta(gioco, 294, 190, 8, stage);
		moneta23 = new Moneta(gioco, 302, 190, 8, stage);
		moneta24 = new Moneta(gioco, 310, 190, 8, stage);
		
		moneta25 = new Moneta(gioco, 70, 17, 8, stage);
		
		// Enemies hold the player reference from construction, while coins only receive it through
		// their render call.
		nemico_pungente_1 = new Nemico_Pungente(gioco, 257, 119, 10, stage, world, player, 313, 119, 3);
		nemico_pungente_2 = new Nemico_Pungente(gioco, 46, 120, 10, stage, world, player, 85, 120, 3);

		nemico_schiacciabile_1 = new Nemico_Schiacciabile(gioco, 119, 5, 10, stage, world, player, 154, 5, 2);
		nemico_schiacciabile_2 = new Nemico_Schiacciabile(gioco, 167, 5, 10, stage, world, player, 191, 5, 3);
		
		nemico_schiacciabile_3 = new Nemico_Schiacciabile(gioco, 238, 160, 10, stage, world, player, 262, 160, 2);
		nemico_schiacciabile_4 = new Nemico_Schiacciabile(gioco, 78, 120, 10, stage, world, player, 111, 120, 2);
		
		nemico_schiacciabile_doppio_1 = new Nemico_Schiacciabile_Doppio(gioco, 199, 90, 10, stage, world, player, 258, 90, 2);
		nemico_schiacciabile_doppio_2 = new Nemico_Schiacciabile_Doppio(gioco, 199, 160, 10, stage, world, player, 226, 160, 2);
		nemico_schiacciabile_doppio_3 = new Nemico_Schiacciabile_Doppio(gioco, 257, 188, 10, stage, world, player, 313, 188, 3);
		
	
		nido = new Nido(gioco, 298, 88, 10, stage);

		Gdx.input.setInputProcessor(stage);
		
		// The batch is the stage's own SpriteBatch, so every manual begin/end pair here must close
		// before stage.draw uses it.
		batch = stage.getSpriteBatch();

		player.Aggiungi_Controlli(true);

		// The stage starts fully transparent and fades in over half a second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));
		
		// ================== ADATTAMENTI =================
		
		proporzioni = new Gestione_Proporzioni(stage);		
	}
@Override
	public void render (float delta)
	{
		batch.begin();
		// The sky fills exactly the visible area centred on the camera, so with the camera at x
		// 63.5 and a width of 127 it is drawn from x 0.
		batch.draw(gioco.AssetManager.cielo_colore_2, stage.getCamera().position.x-stage.getWidth()/2, stage.getCamera().position.y-stage.getHeight()/2, stage.getWidth(), stage.getHeight());
		batch.end();
		
		// While paused, neither physics nor actors advance, but drawing continues below.
		if(!player.Pausa)
		{
			// Physics advances a fixed 1/30 second per frame regardless of the real frame time,
			// using 6 velocity and 2 position iterations, while actors use the real delta.
			world.step(1/30f, 6, 2);
			stage.act( Gdx.graphics.getDeltaTime() );
		}
		// === CONDIZIONI PER IL PASSAGGIO AL LIVELLO SUCCESSIVO ===
		
		if (player.Nido == 1 && player.Get_Stelle()!=0)
		{
			// getInteger returns 0 for a missing key, so sound plays unless "suono" has been set
			// to something other than 0.
			if (prefs.getInteger("suono") == 0) // Controllo suono menu
			{
				gioco.AssetManager.win.play(2.0f);
			}
			stage.addAction(Actions.fadeOut(2));
			prefs.putInteger("Livello_12", 1);
			// The best star count is kept, so a stored 2 is replaced by a new 3, but a stored 3 is
			// not replaced by a new 1.
			if (prefs.getInteger("Livello_11_Stelle",0)<player.Get_Stelle())
			{
				prefs.putInteger("Livello_11_Stelle",player.Get_Stelle());
			}
			// Without flush the unlock and star values would not be persisted.
			prefs.flush();
			gioco.Gestione.Get_Livello_12();
		}
		
		batch.begin();
		bloccomov1.render();
		batch.end();
		
		nido.render(player);
		
		// The camera is sampled before and after player.render so the backgrounds scroll only by
		// what the camera moved this frame, for example from 40 to 41.5 giving a deltax of 1.5.
		float x1 = stage.getCamera().position.x; //Valore x e valore y della telecamera prima dell'effettiva pos
		float y1 = stage.getCamera().position.y;
		
		
		// The same arguments are used in resize.
		player.render(10, 315);
		
		float x2 = stage.getCamera().position.x; //Paragonamo la pos finale con quella iniziale per vedere di quanto si e' mossa la telecamera
		float y2 = stage.getCamera().position.y;
		
		
		float deltax = x2-x1; // Vediamo se la telecamera e' avanzata.
		float deltay = y2-y1;
		
		sfondo_1.render(stage, deltax, deltay, 5, 10);
		sfondo_2.render(stage, deltax, deltay, 5, 10);
		
		stage.draw();
		player.disegna_punti_stelle();
		
			
		// Coins and enemies are rendered after stage.draw and receive the player on every frame.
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
		moneta23.render(player);
		moneta24.render(player);
		
		moneta25.render(player);
		
		nemico_pungente_1.render(player);
		nemico_pungente_2.render(player);
		
		nemico_schiacciabile_1.render(player);
		nemico_schiacciabile_2.render(player);
		nemico_schiacciabile_3.render(player);
		nemico_schiacciabile_4.render(player);
		
		nemico_schiacciabile_doppio_1.render(player);
		nemico_schiacciabile_doppio_2.render(player);
		nemico_schiacciabile_doppio_3.render(player);
	
		// A restart happens once the player is killed and the player actor has no pending actions
		// left, or at once if it drops below y -10.
		if ((player.Ucciso && player.player.getActions().size==0) || player.player.getY()<-10)
		{
			gioco.Gestione.Get_Livello_11();
		}
		// Testo vicino al nido
		if (player.Pausa==false && Math.pow(Math.pow(player.playerbody.getPosition().x - nido.actor.getX()- nido.actor.getWidth()/2, 2) + Math.pow(player.playerbody.getPosition().y - nido.actor.getY() - nido.actor.getHeight()/2, 2), 0.5) < 2.5f + nido.actor.getHeight()/2 && player.Get_Stelle()==0)
		{
			// The distance from the player body to the nest actor's centre is computed with pow
			// 0.5 as a square root and compared with 2.5 plus half the nest height, so a nest 10
			// high gives a threshold of 7.5. A player 7 units from the centre, unpaused and with
			// zero stars, sees the message.
			batch.begin();
			// The 110 by 16 message is centred on the camera, offset by half its size on each
			// axis.
			batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x-55, stage.getCamera().position.y-8, 110, 16);
			batch.end();
		}
		
		
		
		// BANDE
		
		proporzioni.bande();	
		// Once another screen is set, this one is not shown again: its world, stage and renderers
		// are freed after this frame's last use of them.
		if (gioco.getScreen() != this) {dispose();}
	}

@Override
	public void resize (int width, int height)
	{
		// Reapplying the viewport recomputes the gutters, and the camera is shifted by them to
		// stay aligned with the letterboxed area.
		stage.setViewport(127,72,true);
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
		// Runs the per-frame player render once right after resizing.
		player.render(10, 315);
	}

/**
 * All setup happens in the constructor, so showing the screen does nothing.
 */
@Override
	public void show()
	{
		
	}

@Override
	public void hide()
	{
		
	}

@Override
	public void pause()
	{
		
	}

@Override
	public void resume()
	{
		
	}

@Override
	public void dispose()
	{
		// Called from render once another screen is current, and it frees the world, stage, debug
		// renderer and proportion handler.
		world.dispose();
		stage.dispose();
		debugRenderer.dispose();
		proporzioni.dispose();
		
	}

}
