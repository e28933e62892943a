/*
 * Patrols an enemy between its start corner and (x2, y2), with a static Box2D body that follows a
 * scene2d Image so contacts happen where the sprite is drawn. The constructor builds the body and
 * image and starts the patrol. render is called each frame with the player: it restarts the
 * patrol, syncs the body, and runs the kill when the user data reads "rimuovi". It then loops the
 * animation and draws the rising "200". remove takes only the image off the stage.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelverel.newgame.Label;
import com.pelverel.newgame.NewGame;

public class Nemico_Pungente 
{
Preferences prefs=Gdx.app.getPreferences("dati");
	
public float stateTime=0;

private boolean Ucciso=false; 

/**
 * corx, cory is the image's lower-left start corner, x2, y2 the far end of the patrol, and vel the
 * duration in seconds of each leg.
 */
public float corx, cory,x2,y2,vel;

public float w;

private World world;

public BodyDef ActorBodyDef;
public Body ActorBody;
public PolygonShape Forma;
public FixtureDef ActorBloccoFixture;

public NewGame gioco;

public Image actor;

public Stage stage;

private Player player;

private Label punti;

public Nemico_Pungente(NewGame gioco, float corx, float cory, float w, Stage stage, World world, Player player,int x2,int y2, int vel) 
{
	this.w=w;
	this.world=world;
	this.corx=corx;
	this.cory=cory;
	this.x2=x2;
	this.y2=y2;
	this.vel=vel;
	
	ActorBodyDef=new BodyDef();
	ActorBodyDef.linearDamping=0.5f;
	
	ActorBodyDef.position.set(w/2+corx,w/2+cory);
	
	ActorBodyDef.type = BodyDef.BodyType.StaticBody;
	ActorBodyDef.fixedRotation=true;
	ActorBody=world.createBody(ActorBodyDef);
	ActorBody.setUserData("nemico_pungente");
	
	
	Forma=new PolygonShape();
	// The hitbox is 4 units narrower than the image, so w=10 gives a 6 by 10 box.
	Forma.setAsBox(w/2-2.0f, w/2);
	System.out.println(Forma.getRadius());
	ActorBloccoFixture=new FixtureDef();
	ActorBloccoFixture.shape=Forma;
	ActorBloccoFixture.friction=0.5f;
	ActorBloccoFixture.density=10.0f;
	ActorBody.createFixture(ActorBloccoFixture);
	Forma.dispose();
	
	
	this.gioco=gioco;
	

	actor=new Image();
	
	actor.setX(corx);
	actor.setY(cory);
	
	actor.setWidth(w);
	actor.setHeight(w);
	
	actor.addAction(Actions.sequence(Actions.moveTo(x2, y2, vel),Actions.moveTo(corx, cory, vel)));
	
	
	this.stage=stage;
	
	stage.addActor(actor);
	
	this.player=player;
	
	punti=new Label("200",0.05f,0.05f);
	
	
}

public void render(Player player)
{
	
	// Restarts the round trip whenever it has finished, but not after a kill, so the fade added
	// then is not followed by more patrolling.
	if(actor.getActions().size==0 && Ucciso==false)
	{
		actor.addAction(Actions.sequence(Actions.moveTo(x2, y2, vel),Actions.moveTo(corx, cory, vel)));
	}

	
	if(ActorBody.getUserData()!="rimuovi" && Ucciso==false)
	{
		// The simulation does not move static bodies, so the body is placed at the image centre
		// every frame; an image at (0,0) with w=10 puts it at (5,5).
		ActorBody.setTransform(new Vector2(actor.getX()+w/2, actor.getY()+w/2), 0);
		
		
		ActorBody.setAwake(true);
	}

	
	// the body is marked "rimuovi" when the enemy has been hit
	if(ActorBody.getUserData()=="rimuovi" )
	{
		
		
		player.Punti=player.Punti+200;
		
		player.playerbody.applyForceToCenter(new Vector2(0,5000), true);
		
		
		world.destroyBody(ActorBody);
		
		actor.clearActions();
		
		Ucciso=true;
		
		if(prefs.getInteger("suono")==0)
			gioco.AssetManager.dead.play();
		
		// Set just under the 0.8 wrap point; the wrap only applies while alive, so the clock runs
		// on and the label below appears about 0.1 s after the kill.
		stateTime=0.7f;
		
		actor.addAction(Actions.fadeOut(0.5f));
		
		
		player.contatto--;
	}
	
		
	


	
	if(actor.isVisible())
	{
		stateTime+=Gdx.graphics.getDeltaTime();
		
		if(stateTime>0.8f && Ucciso==false)
		{
			stateTime=0f;
		}
		
		actor.setDrawable(new TextureRegionDrawable(gioco.AssetManager.nemico_pungente.getKeyFrame(stateTime)));
		
		
	}
	
	// While alive the clock wraps before 0.8, so this opens only after a kill. The "200" rises
	// from y+12 to y+19.5. The stage batch is begun here, so this must run outside any other
	// begin/end on it.
	if(stateTime>0.8f && stateTime<1.3f)
	{
		stage.getSpriteBatch().begin();
		punti.Disegna(actor.getX(), actor.getY()+stateTime*15, stage.getSpriteBatch(), gioco.AssetManager);
		stage.getSpriteBatch().end();
	}

}

public void remove()
{
	actor.setVisible(false);
	
	stage.getRoot().removeActor(actor);
	
}

}
