/*
 * Drives a player character through Box2D and scene2d. The constructor builds a dynamic circle
 * body with a smaller sensor circle below it, an Image actor sized to the body and the control
 * buttons, then makes this object the world's contact listener and adds it to an input
 * multiplexer. Each frame, render moves the camera, reads touch zones and keys, applies forces or
 * jump velocities and copies the body position to the Image, or runs the pause menu while Pausa is
 * set. beginContact and endContact share state with render: they count sensor contacts in
 * contatto, set Ucciso, retag bodies through user data and mark when the player rides a moving
 * block. touchDown and touchUp keep the per-pointer flags that render reads.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelverel.newgame.Label;
import com.pelverel.newgame.NewGame;

public class Player implements ContactListener,InputProcessor{

	/**
	 * Animation clock passed to getKeyFrame; it grows with frame time while walking on the ground
	 * and is set back to 0 whenever a standing, airborne or moving-block pose is shown.
	 */
	public float stateAnimazione = 0;	
	public String Verso="Destra";
	public int Nido=0;
	public boolean Pausa=false;
	public int Punti;
	public int Punti_Label_nro;
	/**
	 * Offsets between body and camera centre: render puts the camera x at body x minus this, so
	 * 3.375 units right of the body, and camera y at body y plus the vertical one, so 4 units
	 * below it.
	 */
	private float differenzaCameraBodyx=-3.375f;
	private float differenzaCameraBodyy=-4f;
	public boolean Ucciso=false;
	public NewGame gioco;
	public Stage stage;
	private float w;
	private SpriteBatch batch;
	public BodyDef playerbodydef;
	public Body playerbody;
	public CircleShape circleshape;
	public FixtureDef playerfixture;
	public CircleShape circleshapesensore;
	public FixtureDef fixturesensore;
	public Image player;
	public ImageButton destra;
	public ImageButton sinistra;
	public ImageButton salta;
	public ImageButton pausa;
	public ImageButton riprendi;
	public ImageButton menu;
	/**
	 * Number of contacts the foot sensor currently has, raised in beginContact and lowered in
	 * endContact; render treats any value above 0 as standing on something.
	 */
	public int contatto;
	/**
	 * Seconds of unbroken sensor contact: render zeroes it while contatto is 0 and then adds the
	 * frame time, and jumps wait for it to pass 0.3 s for touch or 0.25 s for the space key.
	 */
	private float pausasalto;
	private Label Punti_Label;
	private int stella_1;
	private int stella_2;
	private int stella_3;
	/**
	 * Holds the processor that was active when the player was built, followed by this object;
	 * InputMultiplexer stops at the first processor that returns true, so this object sees an
	 * event only when the earlier one declines it.
	 */
	private InputMultiplexer inputMultiplexer;
	/**
	 * Besides building the body, fixtures, actor and buttons at (corx, cory), this makes the
	 * object the World's single contact listener, replacing any listener set on it before, so all
	 * of the player's collision rules depend on that call.
	 */
	public Player(NewGame gioco,float corx,float cory,float w,World world,Stage stage,int stella_1,int stella_2,int stella_3){
		
		//Attribuzioni 
		this.gioco=gioco;
		this.stage=stage;
		this.w=w;
		batch=stage.getSpriteBatch();
		
		//Creazioni Body Player
		playerbodydef=new BodyDef();
		playerbodydef.linearDamping=0.5f;
		playerbodydef.position.set(corx,cory);
		playerbodydef.type=BodyDef.BodyType.DynamicBody;
		// Fixed rotation keeps the circle from rolling, so the forces applied in render slide the
		// body instead of spinning it.
		playerbodydef.fixedRotation=true;
		playerbody=world.createBody(playerbodydef);

		//creazione forma Body Player
		circleshape=new CircleShape();
		// Main collision circle; its radius w/2 is the value beginContact compares against to
		// recognise this fixture.
		circleshape.setRadius(w/2);
		playerfixture=new FixtureDef();
		playerfixture.shape=circleshape;
		playerfixture.friction=0.5f;
		playerfixture.density=0.05f;
		playerbody.createFixture(playerfixture);
		
		//creazione sensore player
		circleshapesensore=new CircleShape();
		// Foot sensor, half a unit smaller in radius and centred 4 units below the body centre;
		// with w=8 its centre would sit on the bottom edge of the main circle. The callbacks tell
		// the two fixtures apart only by radius, so the sizes must stay different.
		circleshapesensore.setRadius((w/2)-0.5f);
		circleshapesensore.setPosition(new Vector2(0,-4f));
		fixturesensore=new FixtureDef();
		fixturesensore.shape=circleshapesensore;
		fixturesensore.isSensor=true;
		playerbody.createFixture(fixturesensore);
		// Any tag other than Su_Blocco_Movimentato means the player is not riding a vertical
		// moving block; the contact callbacks switch between that tag and an empty string.
		playerbody.setUserData("ciao");
		//gestione contatti
	    world.setContactListener(this);
		
		//creazione Actors Player
		player=new Image(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione));
		// The Image is w by w and centred on the body; putting its origin at the centre lets the
		// death rotation spin it in place.
		player.setWidth(w);
		player.setHeight(w);
		player.setX(corx-(player.getWidth()/2));
		player.setY(cory-(player.getWidth()/2));
		player.setOrigin(w/2, w/2);
		stage.addActor(player);
		
		//creazione pulsanti
		destra=new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.destra)));
		sinistra=new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.sinistra)));
		salta=new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.salta)));
		pausa=new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.pausa)));
		riprendi=new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.riprendi)));
		menu=new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.menu)));
		sinistra.setWidth(10);
		sinistra.setHeight(10);
		destra.setWidth(10);
		destra.setHeight(10);
		salta.setWidth(10);
		salta.setHeight(10);
		pausa.setWidth(8);
		pausa.setHeight(8);
		// The movement and jump buttons cannot be touched and serve only as markers; render reads
		// the matching screen zones from raw pointer coordinates.
		destra.setTouchable(Touchable.disabled);
		sinistra.setTouchable(Touchable.disabled);
		salta.setTouchable(Touchable.disabled);
		pausasalto=0;
		Punti_Label=new Label("0",0.05f,0.05f);
		this.stella_1=stella_1;
		this.stella_2=stella_2;
		this.stella_3=stella_3;
		// Captures whichever processor is installed now, so the player must be built after that
		// processor is set for both to keep receiving events once render installs the multiplexer.
		inputMultiplexer=new InputMultiplexer(Gdx.input.getInputProcessor());
		inputMultiplexer.addProcessor(this);
	}
	/**
	 * The movement and jump buttons are added only when attivo is true; the pause button is added
	 * in both cases.
	 */
	public void Aggiungi_Controlli(boolean attivo){
		if (attivo){
			stage.addActor(sinistra);
			stage.addActor(destra);
			stage.addActor(salta);
		}
		stage.addActor(pausa);
	}
	/**
	 * The ranges cover every score only when stella_1 <= stella_2 <= stella_3. With thresholds
	 * 100, 200 and 300, a score of 250 fails the first two tests, lands in [200, 300) and gives 2;
	 * 300 or more gives 3.
	 */
	public int Get_Stelle(){
		int i=0;
		if (Punti<stella_1){} else{
		if(Punti>=stella_1 && Punti<stella_2){i=1;}else{
		if(Punti>=stella_2 && Punti<stella_3){i=2;}else{
		if(Punti>=stella_3){i=3;}}}
		}
		return i;
	}
	public void disegna_punti_stelle(){
		// The displayed score climbs by 9 per call and is then capped at Punti, so going from 0 to
		// 20 it reads 9, 18, 20; a drop in Punti shows at once.
		if (Punti>Punti_Label_nro){Punti_Label_nro=Punti_Label_nro+9;}
		if (Punti_Label_nro>Punti){Punti_Label_nro=Punti;}
		Punti_Label.Setta_Contenuto(Punti_Label_nro+"");
		// The method opens and closes the stage's batch itself, so it must be called outside any
		// other begin/end on that batch; SpriteBatch throws if begin is called while it is already
		// drawing.
		batch.begin();
		
		Punti_Label.Disegna(stage.getCamera().position.x-60,stage.getCamera().position.y+28, batch, gioco.AssetManager);	
		// Three 5-unit stars sit side by side at camera x -13, -3 and +7, lit from the left
		// according to Get_Stelle.
		if(Get_Stelle()==0){
			batch.draw(gioco.AssetManager.stella_spenta,stage.getCamera().position.x-13 , stage.getCamera().position.y+29,5, 5);
			batch.draw(gioco.AssetManager.stella_spenta,stage.getCamera().position.x-3 , stage.getCamera().position.y+29,5, 5);
			batch.draw(gioco.AssetManager.stella_spenta,stage.getCamera().position.x+7 , stage.getCamera().position.y+29,5, 5);
		}
		if(Get_Stelle()==1){
			batch.draw(gioco.AssetManager.stella_accesa,stage.getCamera().position.x-13 , stage.getCamera().position.y+29,5, 5);
			batch.draw(gioco.AssetManager.stella_spenta,stage.getCamera().position.x-3 , stage.getCamera().position.y+29,5, 5);
			batch.draw(gioco.AssetManager.stella_spenta,stage.getCamera().position.x+7 , stage.getCamera().position.y+29,5, 5);
		}
		if(Get_Stelle()==2){
			batch.draw(gioco.AssetManager.stella_accesa,stage.getCamera().position.x-13 , stage.getCamera().position.y+29,5, 5);
			batch.draw(gioco.AssetManager.stella_accesa,stage.getCamera().position.x-3 , stage.getCamera().position.y+29,5, 5);
			batch.draw(gioco.AssetManager.stella_spenta,stage.getCamera().position.x+7 , stage.getCamera().position.y+29,5, 5);
		}
		if(Get_Stelle()==3){
			batch.draw(gioco.AssetManager.stella_accesa,stage.getCamera().position.x-13 , stage.getCamera().position.y+29,5, 5);
			batch.draw(gioco.AssetManager.stella_accesa,stage.getCamera().position.x-3 , stage.getCamera().position.y+29,5, 5);
			batch.draw(gioco.AssetManager.stella_accesa,stage.getCamera().position.x+7 , stage.getCamera().position.y+29,5, 5);
		}
		batch.end();
	}
	/**
	 * While the game is not paused, render handles the camera, level bounds and button layout,
	 * and, unless Ucciso is set, input and actor sync. The pause check sits inside that block, so
	 * the frame that sets Pausa also runs the paused block below.
	 */
	public void render(int x_sinistra,int x_destra){
		// Installed again every frame, so any processor set elsewhere during play is replaced by
		// the multiplexer on the next call.
		Gdx.input.setInputProcessor(inputMultiplexer);
		if (Pausa==false){
			//Spostamento Camera
			if(playerbody.getPosition().y>40){stage.getCamera().translate(0, playerbody.getPosition().y+differenzaCameraBodyy-stage.getCamera().position.y, 0);}
			// The camera follows horizontally only while the body is more than 48 units from the
			// left limit and less than 50 from the right; with limits 0 and 500 it tracks for 48 <
			// x < 450.
			if( (playerbody.getPosition().x>x_sinistra+48) && (playerbody.getPosition().x<x_destra-50) ){stage.getCamera().translate(playerbody.getPosition().x-differenzaCameraBodyx-stage.getCamera().position.x, 0, 0);}
			pausa.setVisible(true);
			if(contatto==0){pausasalto=0;}
			pausasalto=pausasalto+Gdx.graphics.getDeltaTime();
			//limiti della mappa
			if(playerbody.getPosition().x<x_sinistra){playerbody.setTransform(new Vector2(x_sinistra,playerbody.getPosition().y),0);}
			if(playerbody.getPosition().x>x_destra){playerbody.setTransform(new Vector2(x_destra,playerbody.getPosition().y), 0);}		
			//Gestione Pulsanti
			sinistra.setX(stage.getCamera().position.x-60);
			sinistra.setY(stage.getCamera().position.y-35);
			destra.setX(stage.getCamera().position.x-40);
			destra.setY(stage.getCamera().position.y-35);
			salta.setX(stage.getCamera().position.x+50);
			salta.setY(stage.getCamera().position.y-35);
			pausa.setX(stage.getCamera().position.x+54);
			pausa.setY(stage.getCamera().position.y+27);
			if (Ucciso==false){
				// Screen pixel coordinates of each pointer that is down, with 0 meaning no touch;
				// this is why the left zone below requires x > 0.
				if (isTouchedPointer0==true){
					firstX=Gdx.input.getX(0);
					firstY=Gdx.input.getY(0);
					System.out.println(firstX+"   "+firstY);
				}else{
					firstX=0;
					firstY=0;
				}
				if (isTouchedPointer1==true){
					secondX=Gdx.input.getX(1);
					secondY=Gdx.input.getY(1);
				}else{
					secondX=0;
					secondY=0;
				}		
				// Converts the stage gutters from world units to pixels, treating the view as 127
				// by 72 units plus one gutter on each side. With a 1280-pixel-wide screen and a
				// gutter of 10, GutterWidthPixel is 1280*10/147 ≈ 87.1 and WidthGamePixel ≈
				// 1105.9, so the jump zone starts near 816.9 pixels.
				float GutterWidthPixel=(Gdx.graphics.getWidth()*(stage.getGutterWidth()))/(127+stage.getGutterWidth()*2);
				float WidthGamePixel=(Gdx.graphics.getWidth())-(GutterWidthPixel*2);
				
				float GutterHeightPixel=(Gdx.graphics.getHeight()*(stage.getGutterHeight()))/(72+stage.getGutterHeight()*2);
				float HeightGamePixel=(Gdx.graphics.getHeight())-(GutterHeightPixel*2);
				// A touch jump needs ground contact held for more than 0.3 s and a pointer in the
				// right third of the game area, below its top quarter, since screen y grows
				// downward; with a 720-pixel-high screen and no gutter, y must exceed 180. Setting
				// the vertical speed to 80 gives every jump the same starting speed.
				if ( (pausasalto>0.3f)&&(contatto>0)&&(firstX>(GutterWidthPixel)+WidthGamePixel*0.66f)&&(firstY>GutterHeightPixel+HeightGamePixel*0.25f) || 
					(pausasalto>0.3f)&&(contatto>0)&&(secondX>(GutterWidthPixel)+WidthGamePixel*0.66f)&&(secondY>GutterHeightPixel+HeightGamePixel*0.25f) ){
					if (!gioco.AssetManager.jump.isPlaying()){gioco.AssetManager.jump.play();}
					playerbody.setLinearVelocity(playerbody.getLinearVelocity().x, 80);
					
					// Clears the touch that triggered the jump so the movement zones below do not
					// also act on it: the first one if it lies in the jump columns, else the second.
					if(firstX>(GutterWidthPixel)+WidthGamePixel*0.66f){firstX=0;}else{secondX=0;} //azzera il tocco usato per il salto
					
				}
				// The space key jumps after a shorter 0.25 s on the ground than the touch jump.
				if(Gdx.input.isKeyPressed(Input.Keys.SPACE)){
					if (contatto>0&&pausasalto>0.25f){
						if (!gioco.AssetManager.jump.isPlaying()){gioco.AssetManager.jump.play();}
						playerbody.setLinearVelocity(playerbody.getLinearVelocity().x, 80);
					}
				}
				// The band from 15% to 66% of the game width pushes right. The right and left keys
				// are read only when no touch lies in either movement band.
				if ((firstX>(GutterWidthPixel)+WidthGamePixel*0.15f)&&(firstX<(GutterWidthPixel)+WidthGamePixel*0.66f)
					|| (secondX>(GutterWidthPixel)+WidthGamePixel*0.15f)&&(secondX<(GutterWidthPixel)+WidthGamePixel*0.66f)){
					
					// The 150 force is applied on every frame the zone is held, so speed builds up
					// against the body's damping and friction.
					playerbody.applyForceToCenter(new Vector2(150,0), true);
					// The walk cycle advances only while moving right faster than 1 unit/s on the
					// ground and not on a moving block; past 0.68 s it wraps to 0.04 rather than
					// to the 0 used for the single-frame poses.
					if(playerbody.getLinearVelocity().x>1 && contatto>0){
						if(playerbody.getUserData() != "Su_Blocco_Movimentato"){
						stateAnimazione=stateAnimazione+Gdx.graphics.getDeltaTime();
						if( (stateAnimazione>0.68f)){stateAnimazione=0.04f;}					
						player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
						}
					}
					if (playerbody.getLinearVelocity().x>1 && contatto==0){
						stateAnimazione=0;
						player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
					}
					// On a moving block the first frame is shown facing the current horizontal
					// velocity, so riding the block does not play the walk cycle.
					if(playerbody.getUserData()=="Su_Blocco_Movimentato"){
						if (playerbody.getLinearVelocity().x>1){
							stateAnimazione=0;
							player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
						}
						if (playerbody.getLinearVelocity().x<-1){
							stateAnimazione=0;
							player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
						}				
					}
				}else
					if(Gdx.input.isKeyPressed(Input.Keys.DPAD_RIGHT)){
						
						playerbody.applyForceToCenter(new Vector2(150,0), true);
						if(playerbody.getLinearVelocity().x>1 && contatto>0){
							if(playerbody.getUserData() != "Su_Blocco_Movimentato"){
							stateAnimazione=stateAnimazione+Gdx.graphics.getDeltaTime();
							if( (stateAnimazione>0.68f)){stateAnimazione=0.04f;}							
							player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
							}
						}
						if (playerbody.getLinearVelocity().x>1 && contatto==0){
							stateAnimazione=0;
							player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
						}
						if(playerbody.getUserData()=="Su_Blocco_Movimentato"){
							if (playerbody.getLinearVelocity().x>1){
								stateAnimazione=0;
								player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
							}
							if (playerbody.getLinearVelocity().x<-1){
								stateAnimazione=0;
								player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
							}				
						}
					}else
						if( (firstX>0)&&(firstX<(GutterWidthPixel)+WidthGamePixel*0.15f) || (secondX>0)&&(secondX<(GutterWidthPixel)+WidthGamePixel*0.15f) ){
							
							// The left zone runs from just past pixel 0 to 15% of the game width,
							// gutter included, and pushes left with the same force of 150.
							playerbody.applyForceToCenter(new Vector2(-150,0), true);
							if(playerbody.getLinearVelocity().x<-1 && contatto>0){
								if(playerbody.getUserData() != "Su_Blocco_Movimentato"){
									stateAnimazione=stateAnimazione+Gdx.graphics.getDeltaTime();
								if( (stateAnimazione>0.68f)){stateAnimazione=0.04f;}								
								player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
								}
							}
							if(playerbody.getLinearVelocity().x<-1 && contatto==0){
								stateAnimazione=0;
								player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
							}
							if(playerbody.getUserData()=="Su_Blocco_Movimentato"){
								if (playerbody.getLinearVelocity().x>1){
									stateAnimazione=0;
									player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
								}
								if (playerbody.getLinearVelocity().x<-1){
									stateAnimazione=0;
									player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
								}
							}	
						}else
							if(Gdx.input.isKeyPressed(Input.Keys.DPAD_LEFT)){
								
								playerbody.applyForceToCenter(new Vector2(-150,0), true);
								if(playerbody.getLinearVelocity().x<-1 && contatto>0){
									if(playerbody.getUserData() != "Su_Blocco_Movimentato"){
									stateAnimazione=stateAnimazione+Gdx.graphics.getDeltaTime();
									if( (stateAnimazione>0.68f)){stateAnimazione=0.04f;}
									player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
									}
								}
								if(playerbody.getLinearVelocity().x<-1 && contatto==0){
									stateAnimazione=0;
									player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
								}
								if(playerbody.getUserData()=="Su_Blocco_Movimentato"){
									if (playerbody.getLinearVelocity().x>1){
										stateAnimazione=0;
										player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
									}
									if (playerbody.getLinearVelocity().x<-1){
										stateAnimazione=0;
										player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
									}
								}
							}else{
								// With no input, the first frame is shown facing the direction of
								// travel; between -1 and 1 unit/s the current frame is kept.
								if(playerbody.getLinearVelocity().x>1){
									stateAnimazione=0;
									player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_destra.getKeyFrame(stateAnimazione)));
									}
								if(playerbody.getLinearVelocity().x<-1){
									stateAnimazione=0;
									player.setDrawable(new TextureRegionDrawable(gioco.AssetManager.gallina_sinistra.getKeyFrame(stateAnimazione)));
									}
								
							}
				// Because the paused block below runs in this same frame, the resume and menu
				// buttons are placed as soon as pause is pressed.
				if(pausa.isPressed()){
					Pausa=true;
					pausa.setVisible(false);
					riprendi.setVisible(true);
					menu.setVisible(true);
					sinistra.setVisible(false);
					destra.setVisible(false);
					salta.setVisible(false);
				}
				// The Image is centred on the body and lowered half a unit. This sync stops once
				// Ucciso is set, which leaves the death actions in control of the actor.
				player.setX(playerbody.getPosition().x-(player.getWidth()/2));
				player.setY(playerbody.getPosition().y-(player.getWidth()/2)-0.5f);
			}
			// After death the body is held still on every unpaused frame while the Image plays its
			// death animation.
			if (Ucciso==true){
				playerbody.setLinearVelocity(new Vector2(0,0));
			}
		}
		//qui inizio la gestione del pausa
		if (Pausa==true){
			riprendi.setX(stage.getCamera().position.x-30);
			riprendi.setY(stage.getCamera().position.y-12);		
			riprendi.setWidth(25);			
			riprendi.setHeight(25);			
			// pausa itself becomes visible again at the start of the next unpaused frame.
			if (riprendi.isPressed()){
				Pausa=false;
				riprendi.setVisible(false);
				menu.setVisible(false);
				sinistra.setVisible(true);
				destra.setVisible(true);
				salta.setVisible(true);
			}			
			menu.setX(stage.getCamera().position.x+5);
			menu.setY(stage.getCamera().position.y-12);		
			menu.setWidth(25);			
			menu.setHeight(25);
			if (menu.isPressed()){gioco.Gestione.Get_Loading_Screen(0, 0);}
			// Both buttons are added again on every paused frame; Group.addActor first removes an
			// actor from its current parent, so they are not duplicated and move to the end of the
			// draw order.
			stage.addActor(riprendi);
			stage.addActor(menu);

		}
	}
	/**
	 * Clears both pointer flags, so render treats every pointer as released until the next
	 * touchDown.
	 */
	public void refreshTouch(){
		isTouchedPointer0 = false;
		isTouchedPointer1 = false;
	}
	@Override
	public void beginContact(Contact contact) {
		// Box2D gives the fixture pair in either order, so every rule is checked with A and B
		// swapped. Tags are compared by reference with ==, which matches when the tag was stored
		// from the same string literal, since equal literals share one interned instance.
		Fixture fixtureA=contact.getFixtureA();	
		Fixture fixtureB=contact.getFixtureB();
		if(fixtureA.getBody().getUserData()=="nemico_pungente" && fixtureB.getShape().getRadius()==w/2){
			if(Ucciso==false){	
				Ucciso=true;
			// The Ucciso guard plays the death once: the Image spins 800 degrees over 1 s while it
			// rises 20 units in 0.5 s and then drops, over 1 s, to 60 below its position at
			// contact, 80 units down from the top.
			player.addAction(Actions.rotateBy(800,1));
			player.addAction(Actions.sequence(Actions.moveTo(player.getX(),player.getY()+20, 0.5f),
					                          Actions.moveTo(player.getX(),player.getY()-60, 1f)  ));
			}
		}
		if(fixtureB.getBody().getUserData()=="nemico_pungente" && fixtureA.getShape().getRadius()==w/2){
			if(Ucciso==false){	
				Ucciso=true;
			player.addAction(Actions.rotateBy(800,1));
			player.addAction(Actions.sequence(Actions.moveTo(player.getX(),player.getY()+20, 0.5f),
					                          Actions.moveTo(player.getX(),player.getY()-60, 1f)  ));
			}
		}
		if(fixtureA.getBody().getUserData()=="nemico_schiacciabile_doppio" && fixtureB.getShape().getRadius()==w/2){
			
			if(Ucciso==false){	
				Ucciso=true;
			player.addAction(Actions.rotateBy(800,1));
			player.addAction(Actions.sequence(Actions.moveTo(player.getX(),player.getY()+20, 0.5f),
					                          Actions.moveTo(player.getX(),player.getY()-60, 1f)  ));
			}
		}
		if(fixtureB.getBody().getUserData()=="nemico_schiacciabile_doppio" && fixtureA.getShape().getRadius()==w/2){
			if(Ucciso==false){	
				Ucciso=true;
			player.addAction(Actions.rotateBy(800,1));
			player.addAction(Actions.sequence(Actions.moveTo(player.getX(),player.getY()+20, 0.5f),
					                          Actions.moveTo(player.getX(),player.getY()-60, 1f)  ));
			}
		}
		if(fixtureA.getBody().getUserData()=="nemico_schiacciabile" && fixtureB.getShape().getRadius()==w/2){
			
			if(Ucciso==false){	
				Ucciso=true;
			player.addAction(Actions.rotateBy(800,1));
			player.addAction(Actions.sequence(Actions.moveTo(player.getX(),player.getY()+20, 0.5f),
					                          Actions.moveTo(player.getX(),player.getY()-60, 1f)  ));
			}
		}
		if(fixtureB.getBody().getUserData()=="nemico_schiacciabile" && fixtureA.getShape().getRadius()==w/2){
			if(Ucciso==false){	
				Ucciso=true;
			player.addAction(Actions.rotateBy(800,1));
			player.addAction(Actions.sequence(Actions.moveTo(player.getX(),player.getY()+20, 0.5f),
					                          Actions.moveTo(player.getX(),player.getY()-60, 1f)  ));
			}
		}
		// The sensor touching a vertical moving block marks the player as riding it, which render
		// uses to hold the first animation frame.
		if(fixtureA.getBody().getUserData()=="Blocco_Movimentato_Verticale" && fixtureB.getShape().getRadius()==circleshapesensore.getRadius() || fixtureB.getBody().getUserData()=="Blocco_Movimentato_Verticale" && fixtureA.getShape().getRadius()==circleshapesensore.getRadius()){
				playerbody.setUserData("Su_Blocco_Movimentato");
		}
		// The remaining rules run only while the player is alive, so a dead player's sensor
		// neither counts contacts nor stomps.
		if(Ucciso==false){
		// Every contact of the foot sensor counts toward contatto, whatever fixture it touches,
		// including enemies and blocks that are retagged below.
		if(fixtureA.getShape().getRadius()==circleshapesensore.getRadius() || fixtureB.getShape().getRadius()==circleshapesensore.getRadius()){ 
			contatto=contatto+1;}
		// Stomping a squashable enemy with the sensor bounces the player at vertical speed 40 and
		// retags the enemy body rimuovi.
		if(fixtureA.getBody().getUserData()=="nemico_schiacciabile" && fixtureB.getShape().getRadius()==circleshapesensore.getRadius()){
			playerbody.setLinearVelocity(playerbody.getLinearVelocity().x, 40);
			fixtureA.getBody().setUserData("rimuovi");
		}
		if(fixtureB.getBody().getUserData()=="nemico_schiacciabile" && fixtureA.getShape().getRadius()==circleshapesensore.getRadius()){
			playerbody.setLinearVelocity(playerbody.getLinearVelocity().x, 40);
			fixtureB.getBody().setUserData("rimuovi");
		}
				// A vanishing block under the sensor gives a full jump-speed bounce of 80 and is
				// retagged rimuovi as well.
				if(fixtureA.getBody().getUserData()=="blocco_sparisce" && fixtureB.getShape().getRadius()==circleshapesensore.getRadius()){
					playerbody.setLinearVelocity(playerbody.getLinearVelocity().x, 80);
					fixtureA.getBody().setUserData("rimuovi");
				}
				if(fixtureB.getBody().getUserData()=="blocco_sparisce" && fixtureA.getShape().getRadius()==circleshapesensore.getRadius()){
					playerbody.setLinearVelocity(playerbody.getLinearVelocity().x, 80);
					fixtureB.getBody().setUserData("rimuovi");
				}
		// A double enemy is downgraded to nemico_schiacciabile rather than retagged rimuovi, so it
		// takes two stomps. This check comes after the single-enemy checks, so one contact cannot
		// both downgrade it and mark it.
		if(fixtureA.getBody().getUserData()=="nemico_schiacciabile_doppio" && fixtureB.getShape().getRadius()==circleshapesensore.getRadius()){
			playerbody.setLinearVelocity(playerbody.getLinearVelocity().x, 40);
			fixtureA.getBody().setUserData("nemico_schiacciabile");
		}
		if(fixtureB.getBody().getUserData()=="nemico_schiacciabile_doppio" && fixtureA.getShape().getRadius()==circleshapesensore.getRadius()){
			playerbody.setLinearVelocity(playerbody.getLinearVelocity().x, 40);
			fixtureB.getBody().setUserData("nemico_schiacciabile");
		}
	
}
	}
	@Override
	public void endContact(Contact contact) {
		// Undoes the sensor count and the moving-block tag set by beginContact. A
		// NullPointerException raised in these checks is caught and ignored, and the steps after
		// it are skipped for that contact.
		Fixture fixtureA=contact.getFixtureA();
		Fixture fixtureB=contact.getFixtureB();
		try{ 
		if(fixtureA.getShape().getRadius()==circleshapesensore.getRadius() || fixtureB.getShape().getRadius()==circleshapesensore.getRadius()){
			
			contatto=contatto-1;}
		
		if(fixtureA.getBody().getUserData()=="Blocco_Movimentato_Verticale" && fixtureB.getShape().getRadius()==circleshapesensore.getRadius() || fixtureB.getBody().getUserData()=="Blocco_Movimentato_Verticale" && fixtureA.getShape().getRadius()==circleshapesensore.getRadius()){
			playerbody.setUserData("");
		}
		}catch(NullPointerException e){}
	}
	/**
	 * preSolve and postSolve leave Box2D's contact solving unchanged.
	 */
	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
		
	}
	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
		
	}
	
	/**
	 * Keys are polled in render with isKeyPressed, so key events are passed on unhandled.
	 */
	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	/**
	 * Pointer-down flags for the first two touches, set by touchDown and touchUp and read by
	 * render; other pointers are ignored.
	 */
	public boolean isTouchedPointer0=false;
	public boolean isTouchedPointer1=false;
	/**
	 * Pointer positions in screen pixels, refreshed by render each frame and set to 0 for an
	 * absent touch or for the touch used by a jump.
	 */
	public int firstX,firstY,secondX,secondY;
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if(pointer==0){
			isTouchedPointer0=true;
		}
		if(pointer==1){
			isTouchedPointer1=true;
		}
		// Returns false so the event is not marked as handled.
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if(pointer==0){
			isTouchedPointer0=false;
		}
		if(pointer==1){
			isTouchedPointer1=false;
		}
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}
}
