/*
 * Patrols an enemy worth 400 points whose animation range depends on its body's user data. A
 * static Box2D body follows a scene2d Image moving between its start corner and (x2, y2). render
 * is called each frame: it restarts the patrol, syncs the body, and runs the kill once when the
 * user data reads "rimuovi". It then picks the clock loop from the user data and draws the rising
 * "400".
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

public class Nemico_Schiacciabile_Doppio 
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

public Nemico_Schiacciabile_Doppio(NewGame gioco, float corx, float cory, float w, Stage stage, World world, Player player,int x2,int y2, int vel) 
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
	ActorBody.setUserData("nemico_schiacciabile_doppio");
	
	
	Forma=new PolygonShape();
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
	
	punti=new Label("400",0.05f,0.05f);
	
	
}

public void render(Player player)
{
	
	if(actor.getActions().size==0 && Ucciso==false)
	{
		actor.addAction(Actions.sequence(Actions.moveTo(x2, y2, vel),Actions.moveTo(corx, cory, vel)));
	}

	
	if(ActorBody.getUserData()!="rimuovi" && Ucciso==false)
	{
		// Centre shifted 1 unit left, set every frame because the simulation does not move static
		// bodies.
		ActorBody.setTransform(new Vector2(actor.getX()+w/2-1f, actor.getY()+w/2), 0);
		
		
		ActorBody.setAwake(true);
	}

	
	if(ActorBody.getUserData()=="rimuovi" && Ucciso==false)
	{
		// Kill: adds 400 points, removes the body, stops the patrol, plays the death sound when
		// "suono" is 0, fades over 1 s and decrements player.contatto.
		player.Punti=player.Punti+400;
		
		
		world.destroyBody(ActorBody);
		
		actor.clearActions();
		
		if(prefs.getInteger("suono")==0)
			gioco.AssetManager.dead.play();
		
		// Starting inside the 1.0 to 1.5 label window makes the "400" appear on the very next
		// render.
		stateTime=1.1f;
		
		actor.addAction(Actions.fadeOut(1f));
		
		player.contatto--;
		
		Ucciso=true;
	}
	
	

	
	if(actor.isVisible())
	{
		// after the first hit the enemy loops over the first half of the animation
		if(ActorBody.getUserData()=="nemico_schiacciabile")
		{
			stateTime+=Gdx.graphics.getDeltaTime();
			
			if(stateTime>0.5f && Ucciso==false)
			{
				stateTime=0f;
			}
		}
		
		// With the initial user data the clock first runs from 0 past 1.0, then loops between 0.5
		// and 1.0, the second half of the animation.
		if(ActorBody.getUserData()=="nemico_schiacciabile_doppio")
		{
			stateTime+=Gdx.graphics.getDeltaTime();
			
			if(stateTime>1.0f && Ucciso==false)
			{
				stateTime=0.5f;
			}
		}
		
		actor.setDrawable(new TextureRegionDrawable(gioco.AssetManager.nemico_schiacciabile_doppio.getKeyFrame(stateTime)));
		
		
	}
	
	// While alive both loops wrap at 1.0 or below, so this window opens only after the kill.
	// Neither user-data branch above matches then, so the clock is advanced here. From 1.1 the
	// label lasts about 0.4 s, rising from y+16.5 toward y+22.5.
	if(stateTime>1.0f && stateTime<1.5f)
	{
		stateTime+=Gdx.graphics.getDeltaTime();
		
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
