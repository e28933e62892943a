/*
 * Patrols an enemy worth 200 points: a static Box2D body follows a scene2d Image that moves
 * between its start corner and (x2, y2). render is called each frame: it restarts the finished
 * patrol, syncs the body, and runs the kill once when the user data reads "rimuovi". It then loops
 * the animation and draws the rising score label.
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

public class Nemico_Schiacciabile 
{
Preferences prefs=Gdx.app.getPreferences("dati");
	
public float stateTime=0;

private boolean Ucciso=false; 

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

public Nemico_Schiacciabile(NewGame gioco, float corx, float cory, float w, Stage stage, World world, Player player,int x2,int y2, int vel) 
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
	ActorBody.setUserData("nemico_schiacciabile");
	
	
	Forma=new PolygonShape();
	// The hitbox is 80% of the image width, so w=10 gives an 8 by 10 box.
	Forma.setAsBox(w/2*0.8f, w/2);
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
	
	if(actor.getActions().size==0 && Ucciso==false)
	{
		actor.addAction(Actions.sequence(Actions.moveTo(x2, y2, vel),Actions.moveTo(corx, cory, vel)));
	}

	
	if(ActorBody.getUserData()!="rimuovi" && Ucciso==false)
	{
		// The body goes at the image centre shifted 1 unit left, so an image at (0,0) with w=10
		// puts it at (4,5); static bodies stay put unless moved here each frame.
		ActorBody.setTransform(new Vector2(actor.getX()+w/2-1f, actor.getY()+w/2), 0);
		
		ActorBody.setAwake(true);
	}

	
	// The Ucciso guard makes the kill run only once, since Ucciso is set true at the end of the
	// block.
	if(ActorBody.getUserData()=="rimuovi" && Ucciso==false)
	{
		player.Punti=player.Punti+200;
		
		
		world.destroyBody(ActorBody);
		
		actor.clearActions();
		
		if(prefs.getInteger("suono")==0)
			gioco.AssetManager.dead.play();
		
		// The 0.5 wrap below applies only while alive, so from 0.7 the clock runs on and the "200"
		// shows between 0.8 and 1.3 s, about 0.1 s after the kill.
		stateTime=0.7f;
		
		actor.addAction(Actions.fadeOut(1f));
		
		player.contatto--;
		
		Ucciso=true;
	}
	
	

	
	if(actor.isVisible())
	{
		stateTime+=Gdx.graphics.getDeltaTime();
		
		if(stateTime>0.5f && Ucciso==false)
		{
			stateTime=0f;
		}
		
		actor.setDrawable(new TextureRegionDrawable(gioco.AssetManager.nemico_schiacciabile.getKeyFrame(stateTime)));
		
		
	}
	
	// The label rises from y+12 to y+19.5. The stage batch is begun and ended here, so this must
	// not run inside another begin/end on it.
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
