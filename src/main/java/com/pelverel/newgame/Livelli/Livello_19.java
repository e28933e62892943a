/*
 * Runs one level as a libGDX Screen. The constructor builds a Box2D world and a 127 by 72 stage,
 * then places the player, floor, hinged beam, blocks, coins, two enemies and the nest, all sharing
 * that world, stage and player. Each render call draws the sky and snow and advances physics and
 * actors unless the player is paused. It then lets each object react to the player through its own
 * render(player) call. A nonzero Get_Stelle value at the nest saves progress and moves to level
 * 20, while dying or falling restarts this level.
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

public class Livello_19 implements Screen {

    /**
     * Shared "dati" preferences: the sound flag, the next level's unlock key and this level's best
     * result are read and written here.
     */
    Preferences prefs = Gdx.app.getPreferences("dati");
    public NewGame gioco;
    private World world;
    private Stage stage;

    private Box2DDebugRenderer debugRenderer;
    private Sfondo sfondo_1;
    private Sfondo sfondo_2;

    private Neve neve;

    private Player player;

    /**
     * Three rising values handed to the Player constructor; this class does not read them again.
     */
    private static int STELLA_1 = 300;
    private static int STELLA_2 = 550;
    private static int STELLA_3 = 700;

    private Blocco_Pavimento pavimento_con_erba;
    private Cerniera_Trave cerniera_1;
    private Oggetto_Dinamico trave_1;
    public Image cielo;
    private Blocco_sparisce blocco_sparisce_1;
    private Moneta moneta1;
    private Blocco_Statico blocco_statico;
    private Blocco_sparisce blocco_sparisce_2;
    private Moneta moneta2;
    private Oggetto_Che_Cade oggetto_che_cade_1;
    private Blocco_sparisce blocco_sparisce_3;
    private Blocco_sparisce blocco_sparisce_4;
    private Blocco_sparisce blocco_sparisce_5;
    private Moneta moneta3;
    private Moneta moneta4;
    private Moneta moneta5;
    private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
    private Nemico_Schiacciabile nemico_schiacciabile_1;
    private Nido nido;
    private SpriteBatch batch;
    private Actor attore;
    private Gestione_Proporzioni proporzioni;
    private Moneta moneta6;
    private Moneta moneta7;
    private Moneta moneta8;
    private Moneta moneta9;
    private Blocco_sparisce blocco_sparisce_6;
    private Blocco_sparisce blocco_sparisce_7;
    private Oggetto_Che_Cade oggetto_che_cade_2;
    private Oggetto_Che_Cade oggetto_che_cade_3;
    private Blocco_Movimentato bloccomov1;
    private Blocco_Movimentato bloccomov2;
    private Blocco_Movimentato bloccomov4;
    private Blocco_Movimentato bloccomov3;
    private Moneta moneta10;
    private Moneta moneta11;
    private Moneta moneta12;
    private Uovo uovo_1;
    private Uovo uovo_2;
    private Nemico_Schiacciabile nemico_schiacciabile_2;

    public Livello_19(NewGame gioco) {

        this.gioco=gioco;

        // Gravity is -50 on y, and true lets resting bodies sleep.
        world = new World(new Vector2(0, -50), true);
        stage = new Stage();
        // Fixed 127 by 72 virtual size with the aspect ratio kept, so the real stage can exceed it
        // by gutters that resize later offsets.
        stage.setViewport(127,72,true);
        Gdx.input.setInputProcessor(stage);


        debugRenderer = new Box2DDebugRenderer();

        sfondo_1 =  new Sfondo(gioco,stage,-1,0,127,72,5);
        sfondo_2 =  new Sfondo(gioco,stage,-1+125,0,127,72,6);

        neve = new Neve(gioco,stage,127,72);

        player= new Player(gioco,60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);



        pavimento_con_erba = new Blocco_Pavimento(-20,-2,world,stage,gioco,5,1,3);

        cerniera_1 = new Cerniera_Trave(gioco,stage,80+70,7,3,3,world,3);
        trave_1 = new Oggetto_Dinamico(80+70,7,40, 3, world,0.25f, gioco.AssetManager.trave_terza);
        blocco_sparisce_1 = new Blocco_sparisce(gioco,200,25,8,stage,world,player);
        moneta1 = new Moneta(gioco,200,35,8,stage);
        // Every static block is assigned to this same field, which ends up holding the block at
        // 270,181; render never reads the field.
        blocco_statico = new Blocco_Statico(gioco,stage,240,50,8,8,world,3,3);
        blocco_statico = new Blocco_Statico(gioco,stage,300,50,8,8,world,3,3);

        blocco_sparisce_2 = new Blocco_sparisce(gioco,330,75,8,stage,world,player);
        moneta2 = new Moneta(gioco,330,85,8,stage);
        blocco_statico = new Blocco_Statico(gioco,stage,290,100,8,8,world,5,3);
        oggetto_che_cade_1 = new Oggetto_Che_Cade(210,100,40,3,world,0.35f,gioco.AssetManager.trave_terza);
        blocco_sparisce_3 = new Blocco_sparisce(gioco,160,100,8,stage,world,player);
        blocco_sparisce_4 = new Blocco_sparisce(gioco,120,100,8,stage,world,player);
        blocco_sparisce_5 = new Blocco_sparisce(gioco,100,125,8,stage,world,player);
        moneta3 = new Moneta(gioco,160,110,8,stage);
        moneta4 = new Moneta(gioco,120,110,8,stage);
        moneta5 = new Moneta(gioco,100,135,8,stage);

        blocco_statico = new Blocco_Statico(gioco,stage,145,155,8,8,world,5,3);
        blocco_statico = new Blocco_Statico(gioco,stage,210,155,8,8,world,3,3);
        blocco_statico = new Blocco_Statico(gioco,stage,270,181,8,8,world,5,3);

        nemico_schiacciabile_doppio_1 = new Nemico_Schiacciabile_Doppio(gioco,288,53,10,stage,world,player,303,53,2);
        nemico_schiacciabile_1 = new Nemico_Schiacciabile(gioco,197,158,10,stage,world,player,213,158,3);

        nido = new Nido(gioco,270,184,10,stage);



        Gdx.input.setInputProcessor(stage);
        // The batch comes from the stage, so dispose frees it through stage.dispose rather than on
        // its own.
        batch = stage.getSpriteBatch();
        player.Aggiungi_Controlli(true);

        // Sets the stage alpha to zero at once, then fades it in over half a second.
        stage.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.fadeIn(0.5f)));
        proporzioni = new Gestione_Proporzioni(stage);


    }

    @Override
    public void render(float delta) {

        batch.begin();
        // Fills the visible stage area, centered on the camera, with the sky image before anything
        // else so it sits behind the world.
        batch.draw(gioco.AssetManager.cielo_colore_3,stage.getCamera().position.x-stage.getWidth()/2,stage.getCamera().position.y-stage.getHeight()/2,stage.getWidth(),stage.getHeight());
        batch.end();

        neve.render();

        if(!player.Pausa) {
            // Physics advances a fixed 1/30 s per frame with 6 velocity and 2 position iterations,
            // while actors use the real frame time; both stop while paused.
            world.step(1 / 30f, 6, 2);
            stage.act(Gdx.graphics.getDeltaTime());
        }

        // Winning needs the player at the nest and a nonzero Get_Stelle value; with zero, the nest
        // message further down is drawn instead.
        if (player.Nido==1 && player.Get_Stelle()!=0){
            // A stored "suono" of 0, also the default when the key is missing, lets the win sound
            // play.
            if (prefs.getInteger("suono")==0) {
                gioco.AssetManager.win.play(2);
            }
            stage.addAction(Actions.fadeOut(2));
            // Stores 1 under the next level's key to unlock it.
            prefs.putInteger("Livello_20",1 );
            // Only a better result is kept: with 2 stored, a result of 3 replaces it, while a
            // result of 1 leaves 2.
            if (prefs.getInteger("Livello_19_Stelle",0)<player.Get_Stelle())
                prefs.putInteger("Livello_19_Stelle",player.Get_Stelle());
            // Writes the changes to storage before the screen switches.
            prefs.flush();


            gioco.Gestione.Get_Livello_20();
        }

        blocco_sparisce_1.render(player);
        blocco_sparisce_2.render(player);
        blocco_sparisce_3.render(player);
        blocco_sparisce_4.render(player);
        blocco_sparisce_5.render(player);
        nido.render(player);


        // The camera shift caused by the player drives the background parallax
        float x1 = stage.getCamera().position.x;
        float y1 = stage.getCamera().position.y;
        player.render(10,360);
        float x2 = stage.getCamera().position.x;
        float y2 = stage.getCamera().position.y;
        float deltax = x2 - x1;
        float deltay = y2 - y1;

        // Both backgrounds, set 125 units apart at construction, get the same camera shift so they
        // scroll together.
        sfondo_1.render(stage,deltax,deltay,5,10);
        sfondo_2.render(stage,deltax,deltay,5,10);



        stage.draw();
        moneta1.render(player);
        moneta2.render(player);
        moneta3.render(player);
        moneta4.render(player);
        moneta5.render(player);
        nemico_schiacciabile_1.render(player);
        nemico_schiacciabile_doppio_1.render(player);

        batch.begin();
        // The beam and falling object are drawn straight to the batch, not as stage actors, so
        // they need their own begin/end pair after stage.draw.
        trave_1.disegna(batch);
        oggetto_che_cade_1.disegna(batch);
        batch.end();



        // Restarts when the player was killed and its actor has no pending actions left, so a
        // running action finishes first, or when the actor drops below y = -10.
        if ((player.Ucciso && player.player.getActions().size==0) || player.player.getY()<-10) {
            gioco.Gestione.Get_Livello_19();
        }

        // The nest message shows while unpaused with Get_Stelle at zero and the body within 2.5
        // plus half the nest's height of the nest center; a nest actor 10 high gives a limit of
        // 7.5.
        if ( !player.Pausa && Math.pow( Math.pow( (double) ( player.playerbody.getPosition().x - nido.actor.getX() - nido.actor.getWidth()/2), 2 ) + Math.pow( (double) ( player.playerbody.getPosition().y - nido.actor.getY()  - nido.actor.getHeight()/2), 2 ), 0.5 ) < 2.5f + nido.actor.getHeight()/2 && player.Get_Stelle()==0        ){
            batch.begin();
            // 110 by 16, centered on the camera, since 55 and 8 are half of each size.
            batch.draw(gioco.AssetManager.messaggio_nido,
                    stage.getCamera().position.x - 55, stage.getCamera().position.y - 8, 110, 16);
            batch.end();
        }


        player.disegna_punti_stelle();
        proporzioni.bande();





        // Once another screen is set, this one is not shown again: its world, stage and renderers
        // are freed after this frame's last use of them.
        if (gioco.getScreen() != this) {dispose();}
    }

    @Override
    public void resize(int width, int height) {


        stage.setViewport(127,72,true);
        // After the viewport reset, the camera is shifted back by the gutter sizes, then
        // player.render moves it again, here with 450 where the frame loop passes 360.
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
        // Frees the physics world, the stage with its actors and batch, the debug renderer and the
        // proportions helper; nothing may use this screen afterwards.
        world.dispose();
        stage.dispose();
        debugRenderer.dispose();
        proporzioni.dispose();

    }
}
