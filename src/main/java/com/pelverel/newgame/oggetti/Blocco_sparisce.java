/*
 * Builds a static square block with a narrowed fixture, tagged "blocco_sparisce", and its image.
 * Each render call checks whether the body's user data has been switched to "rimuovi". When it
 * has, render hides the image, destroys the body and decrements the player's contatto counter. The
 * tag is changed elsewhere; this class only reacts to it.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.Label;
import com.pelverel.newgame.NewGame;

public class Blocco_sparisce {
	
	private Label punti;
    Preferences prefs = Gdx.app.getPreferences("dati");  
	public float stateTime = 0;
	private boolean Ucciso=false;
	public float w;
	private World world;
	public float corx, cory, vel;
	public BodyDef 		ActorBodyDef;
	public Body  			ActorBody;
	public PolygonShape Forma;
	public FixtureDef 		ActorBloccoFixture;
	public NewGame gioco;
	public Image actor;
	public Stage stage;
	private Player player;
	public float x2,y2;

	public Blocco_sparisce(NewGame gioco, float corx, float cory, float w,Stage stage,World world,Player player) { 
		
		this.w=w;
		this.world=world;
		this.corx=corx;
		this.cory=cory;
		
		ActorBodyDef = new BodyDef();
		ActorBodyDef.linearDamping = 0.5f;
		// The body centre is half the size past (corx, cory), which is the image's bottom-left
		// corner.
		ActorBodyDef.position.set((w/2) + corx , (w/2) + cory);
		ActorBodyDef.type = BodyDef.BodyType.StaticBody;
		ActorBodyDef.fixedRotation = true;
		ActorBody    = world.createBody(ActorBodyDef);
		ActorBody.setUserData("blocco_sparisce");

		Forma     = new PolygonShape();
		// The collision box is 80% as wide as the image; e.g. w=10 at corx=0 collides over x 1..9
		// while the image covers 0..10.
		Forma.setAsBox((w/2)*0.8f,w/2);
		System.out.println(Forma.getRadius());
		ActorBloccoFixture = new FixtureDef();
		ActorBloccoFixture.shape   = Forma;
		ActorBloccoFixture.density = 10f;
		ActorBody.createFixture(ActorBloccoFixture);	
		Forma.dispose();
		
		this.gioco=gioco;
		
		actor= new Image(gioco.AssetManager.blocco_sparisce);

		
		actor.setWidth(w); 
		actor.setHeight(w);
		actor.setX(corx);
		actor.setY(cory);
		actor.setOrigin(w/2, w/2);
		this.stage=stage;
		stage.addActor(actor); 
		this.player=player;
		
	}
	
	public void render(Player player)
	{
		// The check uses ==, so it matches only the same String instance, such as a literal
		// "rimuovi" stored as user data.
		if (ActorBody.getUserData()=="rimuovi") 
		{
				remove();
				// After destroyBody the ActorBody reference points to a destroyed body, and Ucciso
				// is set but render does not read it.
				world.destroyBody(ActorBody);
				Ucciso=true;
				player.contatto--;
		} 
	}

	
	
	/**
	 * Hides the image and detaches it from the stage root so it is neither drawn nor acted on.
	 */
	public void remove()
	{
		actor.setVisible(false);
		stage.getRoot().removeActor(actor); 
	}

}
