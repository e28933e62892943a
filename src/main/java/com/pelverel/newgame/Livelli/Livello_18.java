/*
 * Runs level 18 as a libGDX Screen: the constructor builds a Box2D world with a downward pull of
 * 50 and a 127 by 72 stage, then fills both with backgrounds, snow, the player, floor, static and
 * moving walls, vanishing blocks, coins, enemies and a nest. Each frame render paints the sky,
 * steps physics and actors unless paused, and checks for victory, which saves stars and moves on
 * to level 19. It then draws the objects and backgrounds, checks for death, which restarts the
 * level, and shows a nest hint. All game objects share the same world, stage and player, and the
 * screen frees itself once another screen has taken over.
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
import com.pelverel.newgame.oggetti.Moneta;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile;
import com.pelverel.newgame.oggetti.Nemico_Schiacciabile_Doppio;
import com.pelverel.newgame.oggetti.Neve;
import com.pelverel.newgame.oggetti.Nido;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.oggetti.Sfondo;
import com.pelverel.newgame.oggetti.Uovo;

public class Livello_18 implements Screen{
    /**
     * Persistent store read for the sound setting and written with the level 19 unlock and this
     * level's best star count.
     */
    Preferences prefs = Gdx.app.getPreferences("dati");
    public NewGame gioco;
    private World world;
    /**
     * Star thresholds handed to the Player constructor.
     */
    private static int STELLA_1=350,STELLA_2=800,STELLA_3=1040;

    //SCENA
    private Stage stage;
    private Box2DDebugRenderer debugRenderer;
	public Image cielo;
	
    //Sfondi
    private Sfondo sfondo_1;
    private Sfondo sfondo_2;
    private Neve neve;
    
    //GIOCATORE
    private Player player;
    
    //OGGETTI
    private Blocco_Pavimento pavimento_con_erba;
    /**
     * Reassigned for every static block built below, so after construction the field holds only
     * the last one, at 360,235.
     */
    private Blocco_Statico blocco_statico;
    private Blocco_Movimentato bloccomov1,bloccomov2,bloccomov3,bloccomov4;
    private Blocco_sparisce blocco_sparisce_1;
    private Blocco_sparisce blocco_sparisce_2;
    private Blocco_sparisce blocco_sparisce_3;
    private Blocco_sparisce blocco_sparisce_4;
    private Blocco_sparisce blocco_sparisce_5;
    private Blocco_sparisce blocco_sparisce_6;
    private Blocco_sparisce blocco_sparisce_7;
    private Moneta moneta1,moneta2,moneta3,moneta4,moneta5,moneta6,moneta7,moneta8,moneta9,moneta10,moneta11,moneta12;
    private Nemico_Schiacciabile_Doppio nemico_schiacciabile_doppio_1;
    private Nemico_Schiacciabile nemico_schiacciabile_1,nemico_schiacciabile_2;
    private Nido nido;
    private Uovo uovo_1;
    private Uovo uovo_2;
    
    
    //CONTROLLI
    private Actor attore;
    
    //VARIE
    private SpriteBatch batch;
    private Gestione_Proporzioni proporzioni;
    
    /**
     * The player is built before the blocks and enemies because each of those takes the player as
     * an argument.
     */
    public Livello_18(final NewGame gioco) {
        //Inizializzo
        this.gioco = gioco;

        //Crea il mondo
        world = new World(new Vector2(0, -50), true);
        //Crea lo stage
        stage = new Stage();
        // Fixed 127 by 72 world units; the true flag keeps the aspect ratio, which leaves gutters
        // handled in resize and by the proportion helper.
        stage.setViewport(127, 72, true);
        Gdx.input.setInputProcessor(stage);
        //Creo il debugrenderer
        debugRenderer = new Box2DDebugRenderer();
        
        //SFONDI
        sfondo_1 = new Sfondo(gioco,stage,-1,-0,127,72,5);
        sfondo_2 = new Sfondo(gioco,stage,124,0,127,72,6);
        neve=new Neve(gioco,stage,127,72);
        
        //GIOCATORE
        player=new Player(gioco,60,30,10,world,stage,STELLA_1,STELLA_2,STELLA_3);
        
        //PAVIMENTO
        pavimento_con_erba=new Blocco_Pavimento(-20,-2,world,stage,gioco,5,1,3);
        
        //GALLERIA    
        //Parete
        blocco_statico=new Blocco_Statico(gioco,stage,94,27,8,8,world,5,3);
        //Muro che si muove
        bloccomov1=new Blocco_Movimentato(gioco,stage,139,27,139,80,8,8,world,22,1000,3);
        //Continuo parete
        blocco_statico=new Blocco_Statico(gioco,stage,94,80,8,8,world,5,3);
        //Soffitto
        blocco_statico=new Blocco_Statico(gioco,stage,94,130,8,8,world,5,3);
        //Muri che si muovono
        bloccomov2=new Blocco_Movimentato(gioco,stage,139,130,139,180,8,8,world,22,0.5f,3);
        bloccomov3=new Blocco_Movimentato(gioco,stage,147,130,147,180,8,8,world,22,0.5f,3);
        bloccomov4=new Blocco_Movimentato(gioco,stage,155,130,155,180,8,8,world,22,0.5f,3);
        //Soffitto
        blocco_statico=new Blocco_Statico(gioco,stage,175,179,8,8,world,3,3);
        blocco_statico=new Blocco_Statico(gioco,stage,127,179,8,8,world,3,3);
        
        //BLOCCHI
        blocco_sparisce_1=new Blocco_sparisce(gioco,53,103,8,stage,world,player);
        blocco_sparisce_2=new Blocco_sparisce(gioco,212,175,8,stage,world,player);
        blocco_sparisce_3=new Blocco_sparisce(gioco,243,175,8,stage,world,player);
        blocco_sparisce_4=new Blocco_sparisce(gioco,274,195,8,stage,world,player);
        blocco_sparisce_5=new Blocco_sparisce(gioco,305,215,8,stage,world,player);
        blocco_statico=new Blocco_Statico(gioco,stage,360,235,8,8,world,5,3);
        
        //MONETE
        moneta1=new Moneta(gioco,53,113,8,stage);
        moneta2=new Moneta(gioco,212,185,8,stage);
        moneta3=new Moneta(gioco,243,185,8,stage);
        moneta4=new Moneta(gioco,274,205,8,stage);
        moneta5=new Moneta(gioco,305,225,8,stage);
        moneta6=new Moneta(gioco,139,37,8,stage);
        moneta7=new Moneta(gioco,139,57,8,stage);
        moneta8=new Moneta(gioco,139,77,8,stage);
        moneta9=new Moneta(gioco,175,186,8,stage);
        moneta10=new Moneta(gioco,167,186,8,stage);
        moneta11=new Moneta(gioco,127,186,8,stage);
        moneta12=new Moneta(gioco,119,186,8,stage);
        
        //NEMICI
        nemico_schiacciabile_doppio_1=new Nemico_Schiacciabile_Doppio(gioco,74,84,10,stage,world,player,106,84,2);
        nemico_schiacciabile_1=new Nemico_Schiacciabile(gioco,73,30,10,stage,world,player,97,30,3);
        nemico_schiacciabile_2=new Nemico_Schiacciabile(gioco,89,30,10,stage,world,player,105,30,2);
        
        //NIDO
        nido =new Nido(gioco,355,238,10,stage);
        
        //CONTROLLI
        Gdx.input.setInputProcessor(stage);
        //Crea lo SpriteBatch
        batch=stage.getSpriteBatch();
        //Inizia!
        player.Aggiungi_Controlli(true);
        // An instant fade to transparent followed by a half-second fade in makes the level appear
        // gradually.
        stage.addAction(Actions.sequence(Actions.fadeOut(0f),Actions.fadeIn(0.5f)));
        proporzioni=new Gestione_Proporzioni(stage);
        
        //Carica annuncio Interstiziale
        gioco.AdsHandler.loadInterstitial("livello");

    }
    @Override
    public void show() {
        
    }
    
    @Override
    public void render(float delta) {
    	
        //Colora
        batch.begin();
                
        // Fills the camera's visible rectangle with the sky colour: camera centre minus half the
        // stage size, so a camera at 63.5,36 with a 127 by 72 stage draws from 0,0.
        batch.draw(gioco.AssetManager.cielo_colore_3, stage.getCamera().position.x-stage.getWidth()/2, stage.getCamera().position.y-stage.getHeight()/2, stage.getWidth(), stage.getHeight());
        
        batch.end();
        
        //Disegna la neve
        neve.render();
        
        //Se non siamo in pausa
    	if(!player.Pausa){
            //Aggiorna il mondo
    	    world.step(1/30f, 6, 2);
    	    // Physics uses a fixed step of 1/30 s with 6 velocity and 2 position iterations, while
    	    // actors advance by the real frame time.
    	    stage.act(Gdx.graphics.getDeltaTime());
        }
        
    	//Se si è arrivati al nido
        if(player.Nido==1 && player.Get_Stelle()!=0){
        	
        	//Riproduce vittoria
        	if(prefs.getInteger("suono")==0){
                // getInteger returns 0 when the key is absent, so the win sound plays unless
                // "suono" has been set to a non-zero value.
                gioco.AssetManager.win.play(2f);
            }
        	
            stage.addAction(Actions.fadeOut(2f));
 
            //Avanza livello
            prefs.putInteger("Livello_19", 1);
            
            // Only a better result is stored: a saved 2 and a new 3 writes 3, while a saved 3 and
            // a new 2 leaves 3.
            if(prefs.getInteger("Livello_18_Stelle", 0)<player.Get_Stelle()){
            	prefs.putInteger("Livello_18_Stelle", player.Get_Stelle());
            }
            
            // Writes the unlock and the star count to storage before the level change.
            prefs.flush();
            
            //Mostra annuncio interstiziale
            gioco.AdsHandler.showInterstitial("livello",player);
            
            // Moves on to level 19 through gioco.Gestione; if that sets a new screen, the check at
            // the end of this method disposes this one.
            gioco.Gestione.Get_Livello_19();
        	
        }
        
        //blocks
        blocco_sparisce_1.render(player);
        blocco_sparisce_2.render(player);
        blocco_sparisce_3.render(player);
        blocco_sparisce_4.render(player);
        blocco_sparisce_5.render(player);
        
        // Only the four moving blocks are drawn inside this begin and end pair.
        batch.begin();
        
        //CAVERNA
        bloccomov1.render();
        bloccomov2.render();
        bloccomov3.render();
        bloccomov4.render();
        
        batch.end();
        
        //NIDO
        nido.render(player);
        
        
        // The camera position is read before and after player.render, so deltax and deltay are how
        // far the camera shifted during that call.
        float x1=stage.getCamera().position.x;
        float y1=stage.getCamera().position.y;
        
        //GIOCATORE
        player.render(10, 360);
        
        float x2=stage.getCamera().position.x;
        float y2=stage.getCamera().position.y;
        
        float deltax=x2-x1;
        float deltay=y2-y1;
        
        //SFONDI
        sfondo_1.render(stage,deltax,deltay,5,10);
        sfondo_2.render(stage,deltax,deltay,5,10);
        
        // Drawn after the backgrounds have been updated, so they show their new positions this
        // frame.
        stage.draw();
        
        //MONETE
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
        
        //NEMICI
        nemico_schiacciabile_1.render(player);
        nemico_schiacciabile_2.render(player);
        nemico_schiacciabile_doppio_1.render(player);
        
        //Se siamo morti carica lo stesso livello
        
        if((player.Ucciso && player.player.getActions().size==0) || (player.player.getY()<-10)){
            gioco.Gestione.Get_Livello_18();
            
        }
        	
        //Se siamo vicini al nido informa del nido
        if(!player.Pausa && Math.pow(Math.pow(player.playerbody.getPosition().x-nido.actor.getX()-nido.actor.getWidth()/2, 2)+Math.pow(player.playerbody.getPosition().y-nido.actor.getY()-nido.actor.getHeight()/2, 2),0.5)<((2.5f)+(nido.actor.getHeight()/2)) && player.Get_Stelle()==0){
            batch.begin();
            // The 110 by 16 message is centred on the camera, spanning 55 units either side and 8
            // above and below.
            batch.draw(gioco.AssetManager.messaggio_nido,stage.getCamera().position.x-55,stage.getCamera().position.y-8,110,16);
            batch.end();
        }
        
        //Stampa i punti
        player.disegna_punti_stelle();
        
        //Bande Nere
    	proporzioni.bande();

    	// Once another screen is set, this one is not shown again: its world, stage and renderers
    	// are freed after this frame's last use of them.
    	if (gioco.getScreen() != this) {dispose();}
    }
    
    
    @Override
    public void resize(int width, int height) {
        // Recomputes the viewport for the new window size, then shifts the camera back by the
        // gutter sizes.
        stage.setViewport(127, 72, true);

        stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
        // One player render pass right after the viewport change, with 450 where the frame loop
        // passes 360.
        player.render(10, 450);
    }
    @Override
    public void pause() {
        
    }
    @Override
    public void resume() {
        
    }
    @Override
    public void hide() {
        
    }
    @Override
    public void dispose() {
        // Called from render once another screen is active; the batch belongs to the stage, so it
        // is freed by stage.dispose rather than separately.
        world.dispose();
        stage.dispose();
        debugRenderer.dispose();
        proporzioni.dispose();
        
    }

   

}
