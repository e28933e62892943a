/*
 * A libGDX level screen that builds a Box2D world with downward gravity and a scene2d stage, and
 * fills them with backgrounds, moving blocks, the player, floors, coins, crates, enemies and a
 * goal nest. Each frame, render steps physics and the stage unless the player is paused, then
 * draws everything. Reaching the nest with at least one star saves progress to the "dati"
 * preferences and switches to level 9. Being killed or falling off restarts this level. The screen
 * disposes its own world and stage on the first frame after another screen has been set.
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
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Oggetto_Dinamico;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;

public class Livello_8 implements Screen {
    /**
     * Star thresholds, passed in ascending order to the Player constructor as its last three
     * arguments.
     */
    private static int STELLA_1=200;
    private static int STELLA_2=600;
    private static int STELLA_3=960;

    private Actor attore;
    private Stage stage;
    private World world;
    private SpriteBatch batch;

    private Box2DDebugRenderer debugRenderer;
    public NewGame gioco;
    private Player player;
    private Blocco_Statico blocco_statico;
    private Nemico_Schiacciabile nemico_schiacciabile_1;
    private Nemico_Schiacciabile nemico_schiacciabile_2;

    private Nemico_Pungente nemico_pungente_1;
    private Nido nido;
    private Blocco_Movimentato bloccomov1,bloccomov2;
    private Moneta moneta1,moneta2,moneta3,moneta4,moneta5,moneta6,moneta7,moneta8,moneta9,moneta10,moneta11,moneta12,moneta13,moneta14,moneta15,moneta16,moneta17,moneta18,moneta19,moneta20,moneta21,moneta22,moneta23,moneta24,moneta25,moneta26,moneta27,moneta28,moneta29;
    private Oggetto_Dinamico oggetto_din_1,oggetto_din_2,oggetto_din_3,oggetto_din_4,oggetto_din_5,oggetto_din_6,oggetto_din_7,oggetto_din_8,oggetto_din_9,oggetto_din_10,oggetto_din_11,oggetto_din_12,oggetto_din_13,oggetto_din_14,oggetto_din_15;
    private Blocco_Pavimento pavimento_con_erba;
    private Sfondo sfondo_1,sfondo_2;
    /**
     * A field initializer, so it runs before the constructor body; render reads "suono" here and
     * writes the unlock flag and best star count.
     */
    Preferences prefs=Gdx.app.getPreferences("dati");
    private Gestione_Proporzioni proporzioni;
    public Image cielo;
    public Livello_8(NewGame g){
        this.gioco=g;
        //Creo il mondo fisico in cui agisce il gioco
        world=new World(new Vector2(0,-50),true);
        //Creo lo stage sul quale aggiungerò i miei oggetti
        stage=new Stage();
        // Fixes the visible world to 127 by 72 units with the aspect ratio kept; resize reapplies
        // the same values.
        stage.setViewport(127,72,true);
        Gdx.input.setInputProcessor(stage);
        debugRenderer = new Box2DDebugRenderer();
        //Creo gli sfondi
        sfondo_2=new Sfondo(gioco,stage,0,0,127,72,3);
        // Integer division makes the x offset 63 + 62 = 125, which places this background just
        // right of the first one.
        sfondo_1=new Sfondo(gioco,stage,127/2+124/2,0,127,72,4);
        //Altri oggetti

        bloccomov1=new Blocco_Movimentato(gioco,stage,590,9,590,140,8,8,world,30,0.5f,2);
        bloccomov2=new Blocco_Movimentato(gioco,stage,383,140,471,140,8,8,world,30,6,2);
        player=new Player(gioco,60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);
        // The same field is reassigned by every floor call below; only the last floor built stays
        // referenced here.
        pavimento_con_erba=new Blocco_Pavimento(-20,-5,world,stage,gioco,7,2,2);
        pavimento_con_erba=new Blocco_Pavimento(160,-5,world,stage,gioco,1,2,2);
        pavimento_con_erba=new Blocco_Pavimento(220,-5,world,stage,gioco,1,2,2);
        pavimento_con_erba=new Blocco_Pavimento(280,-5,world,stage,gioco,1,2,2);
        pavimento_con_erba=new Blocco_Pavimento(340,-5,world,stage,gioco,1,2,2);
        moneta1=new Moneta(gioco,111,24,8,stage);
        moneta2=new Moneta(gioco,166,32,8,stage);
        moneta3=new Moneta(gioco,226,40,8,stage);
        moneta4=new Moneta(gioco,286,48,8,stage);
        moneta5=new Moneta(gioco,346,56,8,stage);
        moneta6=new Moneta(gioco,452,65,8,stage);
        moneta7=new Moneta(gioco,458,74,8,stage);
        moneta8=new Moneta(gioco,465,84,8,stage);
        moneta9=new Moneta(gioco,476,89,8,stage);
        moneta10=new Moneta(gioco,488,89,8,stage);
        moneta11=new Moneta(gioco,499,82,8,stage);
        moneta12=new Moneta(gioco,509,74,8,stage);
        moneta13=new Moneta(gioco,516,65,8,stage);
        moneta14=new Moneta(gioco,524,53,8,stage);
        moneta15=new Moneta(gioco,532,38,8,stage);
        moneta17=new Moneta(gioco,590,26,8,stage);
        moneta18=new Moneta(gioco,590,36,8,stage);
        moneta19=new Moneta(gioco,590,46,8,stage);
        moneta20=new Moneta(gioco,590,56,8,stage);
        moneta21=new Moneta(gioco,590,66,8,stage);
        moneta22=new Moneta(gioco,590,76,8,stage);
        moneta23=new Moneta(gioco,590,86,8,stage);
        moneta24=new Moneta(gioco,590,96,8,stage);
        moneta25=new Moneta(gioco,590,106,8,stage);
        moneta26=new Moneta(gioco,590,116,8,stage);
        moneta27=new Moneta(gioco,590,126,8,stage);
        moneta28=new Moneta(gioco,590,136,8,stage);
        moneta29=new Moneta(gioco,590,146,8,stage);

        // Crates are stacked in columns 8 units apart in height: one at x 115, then two, three,
        // four and five at x 170, 230, 290 and 350, which makes 15 in all.
        oggetto_din_1=new Oggetto_Dinamico(115,20,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_2=new Oggetto_Dinamico(170,20,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_3=new Oggetto_Dinamico(170,28,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_4=new Oggetto_Dinamico(230,20,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_5=new Oggetto_Dinamico(230,28,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_6=new Oggetto_Dinamico(230,36,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_7=new Oggetto_Dinamico(290,20,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_8=new Oggetto_Dinamico(290,28,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_9=new Oggetto_Dinamico(290,36,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_10=new Oggetto_Dinamico(290,44,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_11=new Oggetto_Dinamico(350,20,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_12=new Oggetto_Dinamico(350,28,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_13=new Oggetto_Dinamico(350,36,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_14=new Oggetto_Dinamico(350,44,8,8,world,0.03f, gioco.AssetManager.cassa);
        oggetto_din_15=new Oggetto_Dinamico(350,52,8,8,world,0.03f, gioco.AssetManager.cassa);

        blocco_statico=new Blocco_Statico(gioco,stage,420,55,8,8,world,9,1);
        nemico_pungente_1=new Nemico_Pungente(gioco,383,59,10,stage,world,player,447,59,2);

        pavimento_con_erba=new Blocco_Pavimento(505,-5,world,stage,gioco,3,2,2);
        pavimento_con_erba=new Blocco_Pavimento(505,126,world,stage,gioco,3,2,2);
        nemico_schiacciabile_1=new Nemico_Schiacciabile(gioco,504,146,10,stage,world,player,556,146,3);

        nemico_schiacciabile_2=new Nemico_Schiacciabile(gioco,289,146,10,stage,world,player,340,146,3);

        pavimento_con_erba=new Blocco_Pavimento(270,126,world,stage,gioco,4,2,2);

        nido=new Nido(gioco,271,145,10,stage);

        // Set again after every actor exists, so the stage remains the input processor.
        Gdx.input.setInputProcessor(stage);
        // Uses the stage's own batch, so the direct draws in render share the stage camera's
        // coordinates.
        batch=stage.getSpriteBatch();
        player.Aggiungi_Controlli(true);

        // The stage starts fully transparent and fades in over half a second; this only advances
        // while stage.act runs, which is not the case when paused.
        stage.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f)));
        proporzioni=new Gestione_Proporzioni(stage);
        //Inizallizzo lo schermo di attesa
        gioco.AdsHandler.loadInterstitial("livello");
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        batch.begin();
        // Fills exactly the camera's view with the sky colour before anything else. With the
        // camera at (63.5, 36) and a 127 by 72 stage, the rectangle starts at (0, 0).
        batch.draw(gioco.AssetManager.cielo_colore_2,stage.getCamera().position.x-stage.getWidth()/2f,stage.getCamera().position.y-stage.getHeight()/2f,stage.getWidth(),stage.getHeight());
        batch.end();
        if(!player.Pausa){
            // A fixed 1/30 s physics step with 6 velocity and 2 position iterations, independent
            // of frame rate; the stage, by contrast, acts on the real frame delta.
            world.step(1 / 30f, 6, 2);
            stage.act(Gdx.graphics.getDeltaTime());
        }
        // This check repeats on every frame for as long as the condition holds, up to the screen
        // switch below.
        if(player.Nido==1&&player.Get_Stelle()!=0){
            // The win sound plays only when "suono" is 0.
            if(prefs.getInteger("suono")==0){
                gioco.AssetManager.win.play(2);
            }

            stage.addAction(Actions.fadeOut(2));
            prefs.putInteger("Livello_9",1);
            // Keeps the best result. A saved 2 with 3 stars now stores 3; a saved 3 with 1 star
            // now leaves 3.
            if(prefs.getInteger("Livello_8_Stelle",0)<player.Get_Stelle())
                prefs.putInteger("Livello_8_Stelle",player.Get_Stelle());
            prefs.flush();
            gioco.AdsHandler.showInterstitial("livello",player);
            // The rest of this frame still runs after the switch; the check at the end of render
            // then frees this screen.
            gioco.Gestione.Get_Livello_9();
        }

        batch.begin();
        bloccomov1.render();
        bloccomov2.render();
        batch.end();
        nido.render(player);
        // The camera position is sampled before and after player.render, so any camera movement
        // made there becomes the delta the backgrounds scroll by.
        float x1=stage.getCamera().position.x;
        float y1=stage.getCamera().position.y;
        player.render(10,610);
        float x2=stage.getCamera().position.x;
        float y2=stage.getCamera().position.y;
        float deltax=x2-x1;
        float deltay=y2-y1;
        // Backgrounds are updated before stage.draw so that they appear at their new offsets in
        // this same frame.
        sfondo_1.render(stage,deltax,deltay,5,3);
        sfondo_2.render(stage,deltax,deltay,5,3);
        stage.draw();
        player.disegna_punti_stelle();
        // Coins, enemies and crates are handled after the stage draw, so they appear on top of it;
        // each coin and enemy is given the player.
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
        nemico_pungente_1.render(player);
        nemico_schiacciabile_1.render(player);
        nemico_schiacciabile_2.render(player);
        batch.begin();
        oggetto_din_1.disegna(batch);
        oggetto_din_2.disegna(batch);
        oggetto_din_3.disegna(batch);
        oggetto_din_4.disegna(batch);
        oggetto_din_5.disegna(batch);
        oggetto_din_6.disegna(batch);
        oggetto_din_7.disegna(batch);
        oggetto_din_8.disegna(batch);
        oggetto_din_9.disegna(batch);
        oggetto_din_10.disegna(batch);
        oggetto_din_11.disegna(batch);
        oggetto_din_12.disegna(batch);
        oggetto_din_13.disegna(batch);
        oggetto_din_14.disegna(batch);
        oggetto_din_15.disegna(batch);
        batch.end();
        // Restarts when the player is killed and its actor has no actions left, or when it drops
        // below y = -10. Get_Livello_8 builds a fresh level, and this one is disposed at the end
        // of the frame.
        if((player.Ucciso&&player.player.getActions().size==0)||player.player.getY()<-10){
            gioco.Gestione.Get_Livello_8();
        }

        //Se il giocatore arriva al nido senza stelle mostro il messaggio
        if(!player.Pausa&&Math.pow(Math.pow(player.playerbody.getPosition().x-nido.actor.getX()-nido.actor.getWidth()/2f,2)+Math.pow(player.playerbody.getPosition().y-nido.actor.getY()-nido.actor.getHeight()/2f,2),0.5)<2.5f+nido.actor.getHeight()/2f&&player.Get_Stelle()==0){
            batch.begin();
            batch.draw(gioco.AssetManager.messaggio_nido,stage.getCamera().position.x-55,stage.getCamera().position.y-8,110,16);
            batch.end();
        }
        // Drawn last so that the bands cover anything drawn outside the game area.
        proporzioni.bande();


        // Once another screen is set, this one is not shown again: its world, stage and renderers
        // are freed after this frame's last use of them.
        if (gioco.getScreen() != this) {dispose();}
    }

    @Override
    public void resize(int width, int height) {
        // The viewport is reset and then the camera is shifted by the gutter sizes, which lines
        // the view up with any letterbox bands. The player is then rendered again with the same
        // arguments render uses.
        stage.setViewport(127, 72,true);
        stage.getCamera().translate(-stage.getGutterWidth(),-stage.getGutterHeight(),0);

        player.render(10,610);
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
        // Reached from the end of render once another screen is active, so nothing here runs while
        // this screen is still drawing.
        world.dispose();
        stage.dispose();
        debugRenderer.dispose();
        proporzioni.dispose();

    }
}
