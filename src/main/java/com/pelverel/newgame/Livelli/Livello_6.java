/*
 * Builds and runs one level of a libGDX platformer. The constructor fills a Box2D world and a
 * scene2d stage with backgrounds, the player, floors, coins, eggs, enemies, static blocks and a
 * nest, all sharing the same world, stage and player. Each frame, render paints a sky, advances
 * physics and actors unless paused, and passes the player to every collectable and enemy. It then
 * checks for a win (nest reached with stars), death or falling. A win saves progress to the "dati"
 * preferences and moves on to level 7, while death or a fall restarts this level.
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
import com.pelverel.newgame.oggetti.Nemico_Pungente;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;
import com.pelverel.newgame.oggetti.Uovo;

public class Livello_6 implements Screen {
    public NewGame gioco;
    private World world;
    private Stage stage;
    private Box2DDebugRenderer debugRenderer;

    private Sfondo sfondo_2;
    private Sfondo sfondo_1;
    private Player player;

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
    private Moneta moneta12;
    private Moneta moneta13;
    private Moneta moneta14;
    private Moneta moneta15;
    private Moneta moneta16;
    private Moneta moneta18;
    private Moneta moneta19;
    private Moneta moneta20;
    private Moneta moneta21;
    private Uovo uovo_1;
    private Uovo uovo_2;
    private Nemico_Schiacciabile nemico_schiacciabile_1;
    private Nemico_Schiacciabile nemico_schiacciabile_2;
    private Blocco_Statico blocco_statico;
    private Moneta moneta17;
    private Nemico_Schiacciabile nemico_schiacciabile_3;
    private Nemico_Schiacciabile nemico_schiacciabile_4;
    private Nemico_Schiacciabile nemico_schiacciabile_5;
    private Nemico_Pungente nemico_pungente_1;
    private Nemico_Pungente nemico_pungente_2;
    private Nemico_Pungente nemico_pungente_3;
    private Nido nido;

    private Actor attore;
    private SpriteBatch batch;
    private Gestione_Proporzioni proporzioni;
    /**
     * These three values go to the Player constructor in this order and are not read anywhere else
     * in this class.
     */
    private static int STELLA_1 = 800;
    private static int STELLA_2 = 1500;
    private static int STELLA_3 = 2020;

    public Image cielo;
    /**
     * This is the shared preference store: render reads "suono" from it and writes the "Livello_7"
     * and "Livello_6_Stelle" keys to it.
     */
    Preferences prefs = Gdx.app.getPreferences("dati");

    public Livello_6 (NewGame gioco)
    {
        this.gioco=gioco;
        // Gravity pulls at 50 units per second squared straight down, and the true flag lets
        // resting bodies sleep.
        world = new World(new Vector2(0, -50), true);
        stage = new Stage();
        // The world is shown as a 127 by 72 unit area, and the true flag keeps its aspect ratio so
        // that gutters can appear on other screen shapes.
        stage.setViewport(127, 72, true);
        Gdx.input.setInputProcessor(stage);
        debugRenderer = new Box2DDebugRenderer();

        sfondo_2 = new Sfondo(gioco, stage, 0, 0,127,72,1);
        sfondo_1 = new Sfondo(gioco, stage, 124, 0,127,72,2);
        // The player must exist before the enemies, because every enemy constructor below receives
        // this player reference.
        player = new Player(gioco,60,50,10,world,stage,STELLA_1,STELLA_2,STELLA_3);

        //Pavimento
        pavimento_con_erba = new Blocco_Pavimento(-20 , -5 , world, stage, gioco, 14,2,1);

        //Monete palloncino rosso
        moneta1 = new Moneta(gioco,232,42,8,stage);
        moneta2 = new Moneta(gioco,227,52,8,stage);
        moneta3 = new Moneta(gioco,220,61,8,stage);
        moneta4 = new Moneta(gioco,210,67,8,stage);
        moneta5 = new Moneta(gioco,201,65,8,stage);
        moneta6 = new Moneta(gioco,194,56,8,stage);

        //2 palloncini arancione
        moneta7 = new Moneta(gioco,132,99,8,stage);
        moneta8 = new Moneta(gioco,139,110,8,stage);
        moneta9 = new Moneta(gioco,149,117,8,stage);
        moneta10 = new Moneta(gioco,159,120,8,stage);
        moneta11 = new Moneta(gioco,170,120,8,stage);
        moneta12 = new Moneta(gioco,181,118,8,stage);
        moneta13 = new Moneta(gioco,192,115,8,stage);

        //Monete a mezz'aria
        moneta14 = new Moneta(gioco,233,131,8,stage);
        moneta15 = new Moneta(gioco,244,131,8,stage);
        moneta16 = new Moneta(gioco,234,212,8,stage); //verso nido

        //Monete a fila al nido
        moneta18 = new Moneta(gioco,199,230,8,stage);
        moneta19 = new Moneta(gioco,158,230,8,stage);
        moneta20 = new Moneta(gioco,118,230,8,stage);
        moneta21 = new Moneta(gioco,77,230,8,stage);

        //2 uova sparse
        uovo_1 = new Uovo(gioco,212,111,8,stage);
        uovo_2 = new Uovo(gioco,125,170,8,stage);

        //2 schiacciabili
        nemico_schiacciabile_1 = new Nemico_Schiacciabile(gioco,182,15,10,stage,world,player,251,15,2);
        nemico_schiacciabile_2 = new Nemico_Schiacciabile(gioco,111,15,10,stage,world,player,170,15,3);

        //Verso nido
        blocco_statico = new Blocco_Statico(gioco, stage, 245, 35, 8, 8, world,3,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 129, 50, 8, 8, world,18,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 32, 68, 8, 8, world,1,1);
        // This coin is created in the middle of the block placement, but render still updates it
        // in numeric order with the others.
        moneta17 = new Moneta(gioco, 28,72,8,stage);
        blocco_statico = new Blocco_Statico(gioco, stage, 103, 90, 8, 8, world,9,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 185, 142, 8, 8, world,6,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 128, 165, 8, 8, world,1,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 183, 189, 8, 8, world,6,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 238, 207, 8, 8, world,1,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 203, 225, 8, 8, world,1,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 162, 225, 8, 8, world,1,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 122, 225, 8, 8, world,1,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 81, 225, 8, 8, world,1,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 35, 225, 8, 8, world,1,1);


        nemico_schiacciabile_3 = new Nemico_Schiacciabile(gioco,191,54,10,stage,world,player,146,54,2);
        nemico_schiacciabile_4 = new Nemico_Schiacciabile(gioco,171,54,10,stage,world,player,112,54,3);
        nemico_schiacciabile_5 = new Nemico_Schiacciabile(gioco,200,193,10,stage,world,player,160,193,3);

        nemico_pungente_1 = new Nemico_Pungente(gioco,113,54,10,stage,world,player,56,54,2);
        nemico_pungente_2 = new Nemico_Pungente(gioco,66,94,10,stage,world,player,130,94,2);
        nemico_pungente_3 = new Nemico_Pungente(gioco,200,146,10,stage,world,player,160,146,2);

        //Blocchi di erba
        pavimento_con_erba = new Blocco_Pavimento(190 , 100 , world, stage, gioco, 2,1,1);
        pavimento_con_erba = new Blocco_Pavimento(230 , 100 , world, stage, gioco, 2,3,1);
        //nido
        nido = new Nido(gioco,30,227,10,stage);


        Gdx.input.setInputProcessor(stage);
        batch = stage.getSpriteBatch();
        player.Aggiungi_Controlli(true);
        stage.addAction(Actions.sequence(Actions.fadeOut(0),Actions.fadeIn(0.5f)));
        proporzioni = new Gestione_Proporzioni(stage);

        // The ad is loaded now so it can be shown with the same "livello" key when the level is
        // won.
        gioco.AdsHandler.loadInterstitial("livello");
    }

    @Override
    public void dispose () {
        world.dispose();
        stage.dispose();
        debugRenderer.dispose();
        proporzioni.dispose();
    }

    @Override
    public void render (float delta) {
        batch.begin();
        // The sky is drawn before the stage and sized to the whole viewport, centred on the
        // camera, so every actor drawn later covers it.
        batch.draw(gioco.AssetManager.cielo_colore_1,stage.getCamera().position.x-stage.getWidth()/2,stage.getCamera().position.y-stage.getHeight()/2,stage.getWidth(),stage.getHeight());
        batch.end();

        if(!player.Pausa) {
            // The physics step is a fixed 1/30 s whatever the real frame time is, with 6 velocity
            // and 2 position iterations. While paused, neither bodies nor actor actions move.
            world.step(1 / 30f, 6, 2);
            stage.act(Gdx.graphics.getDeltaTime());
        }
        // The level counts as won only if the nest flag is set and at least one star was earned.
        // With zero stars, the nest message further down is shown instead.
        if(player.Nido==1 && player.Get_Stelle()!=0) {
            if(prefs.getInteger("suono")==0)
                gioco.AssetManager.win.play(2);
            stage.addAction(Actions.fadeOut(2));
            prefs.putInteger("Livello_7",1);
            // The stored star count only ever goes up: if 2 stars are saved and this run earns 1,
            // the value stays 2.
            if(prefs.getInteger("Livello_6_Stelle",0)<player.Get_Stelle()) {
                prefs.putInteger("Livello_6_Stelle", player.Get_Stelle()); //Salva nelle preferences le stelle prese, controllando se la partita è quella da salvare
            }
            // Flushing before changing level makes sure the unlock of level 7 and the star count
            // are written to storage.
            prefs.flush();
            gioco.AdsHandler.showInterstitial("livello",player);
            gioco.Gestione.Get_Livello_7();
        }
        nido.render(player);
        // The camera is read before and after player.render because that call moves it. The
        // difference drives the parallax backgrounds: if the camera moves 4 units right, both
        // backgrounds get deltax = 4 together with the factors 5 and 3.
        float x1 = stage.getCamera().position.x;
        float y1 = stage.getCamera().position.y;
        player.render(10,250);
        float x2 = stage.getCamera().position.x;
        float y2 = stage.getCamera().position.y;
        float deltax=x2-x1;
        float deltay=y2-y1;
        sfondo_1.render(stage,deltax,deltay,5.0f,3.0f);
        sfondo_2.render(stage,deltax,deltay,5.0f,3.0f);

        stage.draw();
        // The points and stars overlay is drawn after stage.draw so it sits on top of the actors.
        player.disegna_punti_stelle();

        // Every collectable and enemy is given the player each frame. Any contact or pickup logic
        // lives in their own render methods, not here.
        uovo_1.render(player);
        uovo_2.render(player);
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

        nemico_schiacciabile_1.render(player);
        nemico_schiacciabile_2.render(player);
        nemico_schiacciabile_3.render(player);
        nemico_schiacciabile_4.render(player);
        nemico_schiacciabile_5.render(player);
        nemico_pungente_1.render(player);
        nemico_pungente_2.render(player);
        nemico_pungente_3.render(player);

        // A killed player restarts the level only once its actor has no actions left, so a running
        // death animation is allowed to finish. A fall below y = -10 restarts it straight away.
        if((player.Ucciso && player.player.getActions().size==0) || player.player.getY()<-10 ) //Se il player è morto o cade nei burroni reinizia il livello
            gioco.Gestione.Get_Livello_6();

        //Messaggio comparso se vicino al nido senza stelle
        if (!player.Pausa && Math.pow(Math.pow(player.playerbody.getPosition().x - nido.actor.getX() - nido.actor.getWidth()/2, 2) + Math.pow(player.playerbody.getPosition().y - nido.actor.getY() - nido.actor.getHeight()/2, 2), 0.5) < 2.5f + nido.actor.getHeight() / 2 && player.Get_Stelle()==0) {
            batch.begin();
            // The 110 by 16 message is centred on the camera, since 55 and 8 are half its width
            // and height.
            batch.draw(gioco.AssetManager.messaggio_nido,stage.getCamera().position.x-55,stage.getCamera().position.y-8,110,16);
            batch.end();
        }

        // The letterbox bands are drawn last so they cover anything that spills into the gutters.
        proporzioni.bande();
        // Once another screen is set, this one is not shown again: its world, stage and renderers
        // are freed after this frame's last use of them.
        if (gioco.getScreen() != this) {dispose();}
    }

    @Override
    public void resize (int width, int height) {
        // Resizing applies the same 127 by 72 viewport as the constructor, then shifts the camera
        // back by the gutters so the view starts at the visible edge.
        stage.setViewport(127, 72, true);
        stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
        // This call uses the same arguments as in render, so the camera is placed on the player
        // again after the resize.
        player.render(10,250);

    }

    @Override
    public void pause () {
    }

    @Override
    public void resume () {
    }

    @Override
    public void show () {
    }

    @Override
    public void hide () {
    }
}
