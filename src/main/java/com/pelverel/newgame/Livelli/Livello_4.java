/*
 * Runs one side-scrolling level as a libGDX Screen. The constructor builds everything on one Box2D
 * world and one stage: gravity, a 127 by 72 viewport, two parallax backgrounds, the player, floor
 * and static blocks, coins, crushable enemies and a goal nest. Each frame, render draws a sky fill
 * and steps physics and actors unless the player is paused. It then updates the nest, player,
 * backgrounds, coins and enemies, each checked against the same player. Reaching the nest with a
 * nonzero star count saves progress and moves to level 5, while dying or falling below the world
 * restarts level 4. Once the game shows another screen, render disposes this one's resources.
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

//Livello_4
public class Livello_4 implements Screen {

    //variabili utilizzate nel gioco
    private World world;
    private Stage stage;
    private Box2DDebugRenderer debugRenderer;
    private Player player;
    /**
     * Shared game object that supplies the asset manager, the ad handler and the Gestione object
     * used to switch levels.
     */
    public NewGame gioco;
    public Image cielo;
    /**
     * The "dati" store is read for "suono" (0 means play sounds) and written with the "Livello_5"
     * unlock flag and the best "Livello_4_Stelle" count.
     */
    Preferences prefs = Gdx.app.getPreferences("dati");
    private Nido nido;
    //punteggi necessari per le stelle
    private static int STELLA_1=800;
    private static int STELLA_2=1400;
    private static int STELLA_3=2220;
    private Actor attore;
    private SpriteBatch batch;
    private Gestione_Proporzioni proporzioni;

    //i 2 sfondi in parallasse
    private Sfondo sfondo_1;
    private Sfondo sfondo_2;

    //blocchi del livello
    private Blocco_Pavimento pavimento_con_erba;
    private Blocco_Statico blocco_statico;

    //monete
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
    private Moneta moneta26;
    private Moneta moneta27;
    private Moneta moneta28;
    private Moneta moneta29;
    private Moneta moneta30;
    private Moneta moneta31;

    //nemici
    private Nemico_Schiacciabile enemy_1;
    private Nemico_Schiacciabile enemy_2;
    private Nemico_Schiacciabile enemy_3;
    private Nemico_Schiacciabile enemy_4;
    private Nemico_Schiacciabile enemy_5;
    private Nemico_Schiacciabile enemy_6;
    private Nemico_Schiacciabile enemy_7;
    private Nemico_Schiacciabile enemy_8;

    //creo il costruttore
    public Livello_4 (NewGame gioco) {
        this.gioco = gioco;
        // Gravity of -50 on the y axis; the second argument lets resting bodies sleep.
        world = new World(new Vector2(0,-50f), true);
        stage = new Stage();

        // Sets a 127 by 72 world-unit viewport that keeps the aspect ratio, leaving gutters that
        // resize() compensates for.
        stage.setViewport(127, 72, true);

        Gdx.input.setInputProcessor(stage);
        debugRenderer = new Box2DDebugRenderer();


        //lo sfondo
        sfondo_2 = new Sfondo(gioco, stage,0,0,127,72, 1);
        sfondo_1 = new Sfondo(gioco, stage,124,0,127,72, 2);

        // The player must exist before the enemies, because each Nemico_Schiacciabile constructor
        // takes it as an argument.
        player = new Player(this.gioco, 60,30,10, world, stage,STELLA_1,STELLA_2,STELLA_3);

        // The field is overwritten by each later floor block, so it keeps only the last one;
        // render never uses these references.
        pavimento_con_erba = new Blocco_Pavimento(-20,-5,world,stage, gioco,14,1,1);

        //blocchi scoperti -->
        pavimento_con_erba = new Blocco_Pavimento(260,-5,world,stage, gioco,1,3,1);
        // Coins are spaced 8 units apart, matching their size of 8, and rise with each taller
        // floor column.
        moneta14 = new Moneta(gioco, 261,30,8,stage);
        moneta15 = new Moneta(gioco, 269,30,8,stage);

        pavimento_con_erba = new Blocco_Pavimento(280,-5,world,stage, gioco,1,5,1);
        moneta16 = new Moneta(gioco, 281,50,8,stage);
        moneta17 = new Moneta(gioco, 289,50,8,stage);

        pavimento_con_erba = new Blocco_Pavimento(300,-5,world,stage, gioco,1,7,1);
        moneta18 = new Moneta(gioco, 301,70,8,stage);
        moneta19 = new Moneta(gioco, 309,70,8,stage);

        // Three staircase blocks climb 8 units in both x and y per step, from (100,28) to
        // (164,44), also reusing a single field.
        blocco_statico = new Blocco_Statico(gioco, stage, 100,28,8,8,world, 5,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 132,36,8,8,world, 5,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 164,44,8,8,world, 5,1);

        blocco_statico = new Blocco_Statico(gioco, stage,50,70,8,8,world, 20,1);

        moneta1 = new Moneta(gioco, 15,75,8,stage);
        moneta2 = new Moneta(gioco, 23,75,8,stage);
        moneta3 = new Moneta(gioco, 31,75,8,stage);
        moneta4 = new Moneta(gioco, 39,75,8,stage);
        moneta5 = new Moneta(gioco, 47,75,8,stage);
        moneta6 = new Moneta(gioco, 55,75,8,stage);
        moneta7 = new Moneta(gioco, 63,75,8,stage);
        moneta8 = new Moneta(gioco, 71,75,8,stage);
        moneta9 = new Moneta(gioco, 79,75,8,stage);
        moneta10 = new Moneta(gioco, 87,75,8,stage);
        moneta11 = new Moneta(gioco, 95,75,8,stage);
        moneta12 = new Moneta(gioco, 103,75,8,stage);
        moneta13 = new Moneta(gioco, 111,75,8,stage);

        // Each of these two enemies gets the player, a start point and an end point at height 74;
        // their x ranges 10–50 and 50–120 meet end to end.
        enemy_3 = new Nemico_Schiacciabile(gioco,10,74, 10, stage, world,player,50,74,2);
        enemy_4 = new Nemico_Schiacciabile(gioco,50,74, 10, stage, world,player,120,74,4);

        //tetto
        blocco_statico = new Blocco_Statico(gioco, stage, 375, 65, 8, 8, world, 6,1);
        enemy_5 = new Nemico_Schiacciabile(gioco,351,70,10,stage,world,player,391,70,2);
        moneta20 = new Moneta(gioco, 351,70,8,stage);
        moneta21 = new Moneta(gioco, 359,70,8,stage);
        moneta22 = new Moneta(gioco, 367,70,8,stage);
        moneta23 = new Moneta(gioco, 375,70,8,stage);
        moneta24 = new Moneta(gioco, 383,70,8,stage);
        moneta25 = new Moneta(gioco, 391,70,8,stage);

        blocco_statico = new Blocco_Statico(gioco, stage, 375, 25, 8, 8, world, 6,1);
        moneta26 = new Moneta(gioco, 351,30,8,stage);
        moneta27 = new Moneta(gioco, 359,30,8,stage);
        moneta28 = new Moneta(gioco, 367,30,8,stage);
        moneta29 = new Moneta(gioco, 375,30,8,stage);
        moneta30 = new Moneta(gioco, 383,30,8,stage);
        moneta31 = new Moneta(gioco, 391,30,8,stage);

        //blocco scoperto -->
        pavimento_con_erba = new Blocco_Pavimento(430,-5,world,stage, gioco,12,2,1);
        blocco_statico = new Blocco_Statico(gioco, stage, 485, 38, 8, 8, world, 6,1);

        enemy_6 = new Nemico_Schiacciabile(gioco,461,42,10,stage,world,player,501,42,3);

        blocco_statico = new Blocco_Statico(gioco, stage, 501, 58, 8, 8, world, 6,1);

        enemy_7 = new Nemico_Schiacciabile(gioco,477,62,10,stage,world,player,517,62,2);

        blocco_statico = new Blocco_Statico(gioco, stage, 517, 78, 8, 8, world, 6,1);

        enemy_8 = new Nemico_Schiacciabile(gioco,493,82,10,stage,world,player,533,82,1);

        // The level's goal. render checks player.Nido to see whether it has been reached.
        nido = new Nido(gioco,585,15,10,stage);

        enemy_1 = new Nemico_Schiacciabile(gioco,80,5,10,stage,world,player,180,5,4);
        enemy_2 = new Nemico_Schiacciabile(gioco,180,5,10,stage,world,player,250,5,2);

        Gdx.input.setInputProcessor(stage);
        // The stage's own sprite batch, reused by render to draw the sky before stage.draw() and
        // the nest message after it.
        batch = stage.getSpriteBatch();

        player.Aggiungi_Controlli(true);
        // Makes the stage transparent at once and then fades it in over half a second, so the
        // level appears gradually.
        stage.addAction(Actions.sequence(Actions.fadeOut(0.0f),Actions.fadeIn(0.5f)));

        //inserisco la classe che si occupa delle bande nere
        this.proporzioni = new Gestione_Proporzioni(stage);

        //precarico l'annuncio pubblicitario
        gioco.AdsHandler.loadInterstitial ("livello");

    }

    //aggiornamento e disegno del livello a ogni frame
    @Override
    public void render(float delta) {
        //cielo
        batch.begin();
        // The sky rectangle is centred on the camera and sized to the stage, so it fills the view
        // wherever the camera moves.
        batch.draw(gioco.AssetManager.cielo_colore_1, stage.getCamera().position.x - stage.getWidth()/2,
                stage.getCamera().position.y - stage.getHeight()/2 , stage.getWidth(), stage.getHeight());
        batch.end();

        // While paused, physics and actors freeze, but everything below still draws.
        if (!player.Pausa) {
            //avanzo il mondo di un passo fisso di 1/30 di secondo
            world.step(1 / 30f, 6, 2);
            // Physics uses a fixed 1/30 s step, while actor animations use the real frame time;
            // the delta parameter is not used.
            stage.act(Gdx.graphics.getDeltaTime());
        }

        //il player ha raggiunto il nido con almeno una stella: livello completato
        if (player.Nido == 1 && player.Get_Stelle() != 0) {

            //inserisco il suono del win
            if (prefs.getInteger("suono") == 0) {
                // Sound.play takes a volume, here 2.0.
                gioco.AssetManager.win.play(2.0f);
            }
            stage.addAction(Actions.fadeOut(2.0f));

            // Only a higher star count replaces the stored one: with 2 stored and 3 earned it
            // becomes 3; with 3 stored and 1 earned it stays 3.
            prefs.putInteger("Livello_5", 1);
            if (prefs.getInteger("Livello_4_Stelle", 0) < player.Get_Stelle())
                prefs.putInteger("Livello_4_Stelle", player.Get_Stelle());
            prefs.flush();

            gioco.AdsHandler.showInterstitial("livello",player);
            // The screen switch does not end this frame; the rest of render still runs, and the
            // check at the end disposes this screen.
            gioco.Gestione.Get_Livello_5();
        }
            nido.render(player);

            //posizione della camera prima del movimento del player
            float Camera_x1 = stage.getCamera().position.x;
            float Camera_y1 = stage.getCamera().position.y;

            player.render(10, 600);

            //calcolo di quanto si è spostata la camera
            float Camera_x2 = stage.getCamera().position.x;
            float Camera_y2 = stage.getCamera().position.y;

            //faccio la stessa variazione di camera ma più o meno veloce
            float difference_x = Camera_x2 - Camera_x1;
            float difference_y = Camera_y2 - Camera_y1;
            // Both backgrounds receive the same camera shift, for example +2 on x if the camera
            // went from 100 to 102, plus two fixed numbers used by Sfondo.
            sfondo_1.render(stage, difference_x, difference_y, 5, 3);
            sfondo_2.render(stage, difference_x, difference_y, 5, 3);

            //va draw()
            stage.draw();

            // The score and stars are drawn after stage.draw(), so they appear above the level.
            player.disegna_punti_stelle();

            // Every coin is updated separately against the player; adding a coin needs a field, a
            // constructor line and a call here.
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

            moneta26.render(player);
            moneta27.render(player);
            moneta28.render(player);
            moneta29.render(player);
            moneta30.render(player);
            moneta31.render(player);

            // Each enemy is updated against the player; an enemy added in the constructor without
            // a line here is never updated.
            enemy_1.render(player);
            enemy_2.render(player);

            enemy_3.render(player);
            enemy_4.render(player);

            enemy_5.render(player);

            enemy_6.render(player);
            enemy_7.render(player);
            enemy_8.render(player);

            // && binds tighter than ||, so a killed player restarts only after its actor's
            // actions, such as a death animation, have finished, while falling below y -10
            // restarts at once.
            if (player.Ucciso && player.player.getActions().size==0 || player.player.getY() < -10){
                gioco.Gestione.Get_Livello_4();
            }

            //messaggio che dice di trovare le stelle nei livelli

            if (!player.Pausa && Math.pow(Math.pow(player.playerbody.getPosition().x - nido.actor.getX() - nido.actor.getWidth()/2, 2) + Math.pow(player.playerbody.getPosition().y - nido.actor.getY() - nido.actor.getHeight()/2, 2), 0.5) <
                    2.5f + nido.actor.getHeight()/2 && player.Get_Stelle() == 0){
                // Runs when the distance from the player body to the nest centre is under 2.5 plus
                // half the nest height and no stars are earned; a 10-unit-tall nest gives a radius
                // of 7.5.
                batch.begin();
                // A 110 by 16 message centred on the camera.
                batch.draw(gioco.AssetManager.messaggio_nido, stage.getCamera().position.x - 110/2, stage.getCamera().position.y - 16/2, 110, 16);
                batch.end();
            }

            // Drawn last so the black bands cover everything else in the gutters.
            proporzioni.bande();

            // Once another screen is set, this one is not shown again: its world, stage and renderers
            // are freed after this frame's last use of them.
            if (gioco.getScreen() != this) {dispose();}
    }

    //serve quando si cambia il viewport e si adatta alle nuove dimensioni dello schermo
    @Override
    public void resize(int width, int height) {
        // Reapplies the 127 by 72 viewport for the new window size, then moves the camera back by
        // the gutter so the view lines up with the bars.
        stage.setViewport(127,72, true);
        stage.getCamera().translate(-stage.getGutterWidth(),-stage.getGutterHeight(), 0);
        // Calls player.render with the same arguments as each frame, right after the camera has
        // been moved.
        player.render(10, 600);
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
        // Called from render once another screen is active; after this the world and stage are
        // gone and this object must not be rendered again.
        world.dispose();
        stage.dispose();
        debugRenderer.dispose();
        proporzioni.dispose();

    }
}
