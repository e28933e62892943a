/*
 * Runs level 2 as a libGDX Screen. The constructor builds a Box2D world and a 127 by 72 stage,
 * places the player near x = -375 with three floor blocks, coins, one enemy, two static blocks, an
 * egg and the nest, fixes the starting camera and loads an interstitial ad. Each frame draws the
 * sky, steps physics unless paused, and lets the nest, coins, enemy and egg react to the player.
 * Success at the nest saves progress, shows the ad and moves to level 3; falling below -10
 * restarts the level.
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

public class Livello_2 implements Screen {

    Preferences prefs = Gdx.app.getPreferences("dati");
    public NewGame gioco;
    private World world;
    private Stage stage;

    private float differenzaCameraBodyx;
    private float differenzaCameraBodyy;
    private Box2DDebugRenderer debugRenderer;
    private Sfondo sfondo_1;
    private Sfondo sfondo_2;

    private Player player;

    /**
     * Three rising values passed only to the Player constructor.
     */
    private static int STELLA_1 = 400;
    private static int STELLA_2 = 600;
    private static int STELLA_3 = 820;


    private Blocco_Pavimento pavimento_con_erba;

    public Image cielo;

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
    private Nido nido;
    private SpriteBatch batch;
    private Actor attore;
    private Blocco_Statico Blocco_Statico;
    private Nemico_Schiacciabile nemico_1;
    private Uovo uovo_1;
    private Gestione_Proporzioni proporzioni;

    public Livello_2(NewGame gioco) {

        this.gioco=gioco;

        // Gravity of -50 on y; resting bodies may sleep.
        world = new World(new Vector2(0, -50), true);
        stage = new Stage();
        stage.setViewport(127,72,true);
        Gdx.input.setInputProcessor(stage);


        debugRenderer = new Box2DDebugRenderer();

        sfondo_1 =  new Sfondo(gioco,stage,-440,0,127,72,1);
        sfondo_2 =  new Sfondo(gioco,stage,-440+123,0,127,72,2);

        player= new Player(gioco,-375,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);


        stage.getCamera().translate((player.playerbody.getPosition().x - 3.375f)-(stage.getCamera().position.x), 0, 0);
        // This translate is measured from the current camera position, so the camera x always ends
        // at -366.625, whatever the previous line or the body position gave; with the player at
        // -375, that puts the camera 8.375 to its right.
        stage.getCamera().translate(-366.625f - stage.getCamera().position.x, 0, 0);

        // The floor field is overwritten by each new block and ends on the one at -170,-5; render
        // never reads it.
        pavimento_con_erba=new Blocco_Pavimento(-440,-5,world,stage,gioco,4,1,1);

        pavimento_con_erba=new Blocco_Pavimento(-320,5,world,stage,gioco,5,2,1);
        pavimento_con_erba=new Blocco_Pavimento(-170,-5,world,stage,gioco,5,1,1);

        moneta8 = new Moneta(gioco,-222,36,8,stage);
        moneta9 = new Moneta(gioco,-217,45,8,stage);
        moneta10 = new Moneta(gioco,-209,52,8,stage);
        moneta11 = new Moneta(gioco,-200,53,8,stage);
        moneta12 = new Moneta(gioco,-190,51,8,stage);
        moneta13 = new Moneta(gioco,-182,46,8,stage);
        moneta14 = new Moneta(gioco,-173,37,8,stage);
        moneta15 = new Moneta(gioco,-168,26,8,stage);
        moneta16 = new Moneta(gioco,-164,15,8,stage);


        nemico_1 = new Nemico_Schiacciabile(gioco,-310,25,10,stage,world,player,-240,25,4);
        // The field shares its type's name: after new it still names the type, while as an
        // assignment target it means the field, which ends on the block at -232,65.
        Blocco_Statico = new Blocco_Statico(gioco,stage,-282,48,8,8,world,3,1);
        moneta6 = new Moneta(gioco,-290,53,8,stage);
        moneta7 = new Moneta(gioco,-282,53,8,stage);

        Blocco_Statico = new Blocco_Statico(gioco,stage,-232,65,8,8,world,3,1);
        uovo_1 = new Uovo(gioco,-235,70,8,stage);


        moneta1 = new Moneta(gioco,-370,8,8,stage);
        moneta2 = new Moneta(gioco,-365,18,8,stage);
        moneta3 = new Moneta(gioco,-358,28,8,stage);
        moneta4 = new Moneta(gioco,-348,32,8,stage);
        moneta5 = new Moneta(gioco,-335,35,8,stage);

        nido = new Nido(gioco,-120,4,10,stage);



        Gdx.input.setInputProcessor(stage);
        batch = stage.getSpriteBatch();
        player.Aggiungi_Controlli(true);

        stage.addAction(Actions.sequence(Actions.fadeOut(0f), Actions.fadeIn(0.5f)));
        proporzioni = new Gestione_Proporzioni(stage);
        // Loads the interstitial under the "livello" key up front so it is ready to show on
        // winning.
        gioco.AdsHandler.loadInterstitial("livello");


    }

    @Override
    public void render(float delta) {


        batch.begin();
        // Covers the visible stage area around the camera with the sky before any other drawing.
        batch.draw(gioco.AssetManager.cielo_colore_1,stage.getCamera().position.x-stage.getWidth()/2,stage.getCamera().position.y-stage.getHeight()/2,stage.getWidth(),stage.getHeight());
        batch.end();



        if(!player.Pausa) {
            // Fixed 1/30 s physics step with 6 velocity and 2 position iterations, while actors
            // use real frame time; both freeze during pause.
            world.step(1 / 30f, 6, 2);
            stage.act(Gdx.graphics.getDeltaTime());
        }

        // Both the nest flag and a nonzero Get_Stelle value are needed; otherwise the nest message
        // below appears.
        if (player.Nido == 1 && player.Get_Stelle()!=0) {
            if (prefs.getInteger("suono") == 0) {
                gioco.AssetManager.win.play(2);
            }
            stage.addAction(Actions.fadeOut(2));
            prefs.putInteger("Livello_3", 1);
            // The stored result only grows: 1 stored and 2 earned gives 2, while 3 stored and 2
            // earned keeps 3.
            if (prefs.getInteger("Livello_2_Stelle",0)<player.Get_Stelle())
                prefs.putInteger("Livello_2_Stelle",player.Get_Stelle());
            prefs.flush();

            // The ad is shown with the player before the switch to level 3.
            gioco.AdsHandler.showInterstitial("livello",player);

            gioco.Gestione.Get_Livello_3();
        }


        nido.render(player);

        // The camera shift caused by the player drives the background parallax
        float x1 = stage.getCamera().position.x;
        float y1 = stage.getCamera().position.y;
        // Moves the camera; the positions read around this call give the parallax shift.
        player.render(-428,-90);
        float x2 = stage.getCamera().position.x;
        float y2 = stage.getCamera().position.y;
        float deltax = x2 - x1;
        float deltay = y2 - y1;

        sfondo_1.render(stage,deltax,deltay,5,3);
        sfondo_2.render(stage,deltax,deltay,5,3);

        stage.draw();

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
        moneta16.render(player);


        nemico_1.render(player);
        uovo_1.render(player);


        // Only a drop below y = -10 restarts this level; the player being killed is not checked
        // here.
        if (player.player.getY()<-10) {
            gioco.Gestione.Get_Livello_2();
        }

        // Draws the nest message when unpaused, Get_Stelle is zero and the body is within 2.5 plus
        // half the nest height of its center.
        if ( !player.Pausa && Math.pow( Math.pow( (double) ( player.playerbody.getPosition().x - nido.actor.getX() - nido.actor.getWidth()/2), 2 ) + Math.pow( (double) ( player.playerbody.getPosition().y - nido.actor.getY()  - nido.actor.getHeight()/2), 2 ), 0.5 ) < 2.5f + nido.actor.getHeight()/2 && player.Get_Stelle()==0        ){
            batch.begin();
            batch.draw(gioco.AssetManager.messaggio_nido,
                    stage.getCamera().position.x - 55, stage.getCamera().position.y - 8, 110, 16);
            batch.end();
        }

        proporzioni.bande();


        // Once another screen is set, this one is not shown again: its world, stage and renderers
        // are freed after this frame's last use of them.
        if (gioco.getScreen() != this) {dispose();}
    }

    @Override
    public void resize(int width, int height) {


        stage.setViewport(127,72,true);
        // Offsets the camera by the gutters left after the viewport reset, then player.render
        // moves it with the same values as each frame.
        stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
        player.render(-428,-90);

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
        // Frees the world, the stage with its batch, the debug renderer and the proportions
        // helper; the screen must not be rendered again.
        world.dispose();
        stage.dispose();
        debugRenderer.dispose();
        proporzioni.dispose();

    }
}
