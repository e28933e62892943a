/*
 * Builds a static circular Box2D body of diameter width, centred on (ax, ay). Only ambiente 3 adds
 * a matching square image. The body uses the default static type, and the constructor does all the
 * work.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.NewGame;

public class Cerniera_Trave {
	
	
	
	private float corx,cory,w,h;
	
	private World world;
	
	private NewGame gioco;
	private Stage stage;
	private BodyDef 		bloccobodydef;
	public Body  			bloccobody;
	private CircleShape 	cerchioshape;
	private FixtureDef 		bloccofixture;
	private Image actor;
	
	
	
	public Cerniera_Trave(NewGame gioco,Stage stage, float ax, float ay,float width, float height, World world,
			int ambiente) {	
		this.corx=ax;
		this.cory=ay;
		this.w = width;
		this.h = height;
		this.world=world;
		this.gioco=gioco;
		this.stage=stage;
		bloccobodydef      = new BodyDef();
	
		
		bloccobodydef.position.set(ax, ay);
		
		bloccobody    = world.createBody(bloccobodydef);
		
	
		cerchioshape     = new CircleShape();
		// Radius is half the given width, so width is the circle's diameter; height is stored but
		// not used for the shape.
		cerchioshape.setRadius(w/2);

		bloccofixture = new FixtureDef();
		bloccofixture.shape   = cerchioshape;
		bloccofixture.density = 1000f;
		bloccobody.createFixture(bloccofixture);	
		cerchioshape.dispose();
		
		

		
		
			// Only ambiente 3 has an image; the others get the body alone.
			if(ambiente==3)
			{
				actor= new Image(gioco.AssetManager.cerniera);	
			
				
				
				actor.setWidth(w); 
				actor.setHeight(w); 
				
				// Offsetting by half the width in both axes centres the w-by-w image on the
				// circle.
				actor.setX(ax-(w/2));
				actor.setY(ay -(actor.getWidth()/2));
				actor.setOrigin(w/2, w/2);
				
				stage.addActor(actor);
			}
		
	}
	

}
