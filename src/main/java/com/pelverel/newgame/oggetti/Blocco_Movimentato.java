/*
 * Builds a kinematic Box2D box that shuttles between two corner points along one axis, with a
 * scene2d Image that is resized per ambiente (1, 2 or 3). The constructor creates the body,
 * fixture and image. Each call to render picks the axis by which coordinates of the two points are
 * equal. It then sets the body's velocity from the direction flag and the distance to each end,
 * and snaps the image to the body. render must run every frame for the block to move, since
 * velocity is reset on each call.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.NewGame;

public class Blocco_Movimentato {
	
	
	/**
	 * Direction flag: 0 moves toward the second point (positive velocity), 1 back toward the
	 * first; render flips it near the ends.
	 */
	private int verso=0;
	
	private float corx,cory,corx2,cory2,w,h;
	
	private World world;
	
	public float vel;
	
	public Player player;
	
	private int ambiente;
	
	private BodyDef 		bloccobodydef;
	public Body  			bloccobody;
	private PolygonShape 	cuboshape;
	private FixtureDef 		bloccofixture;
	private Image actor;
	
	
	
	/**
	 * ambiente must be 1, 2 or 3, because the image is only created for those values and is used
	 * right after.
	 */
	public Blocco_Movimentato(NewGame gioco,Stage stage,float ax, float ay,float ax2, float ay2,float width, float height, World world,float velocità,float attrito,int ambiente) {
	
		this.corx=ax;
		this.cory=ay;
		this.corx2=ax2;
		this.cory2=ay2;
		this.w = width;
		this.h = height;
		this.world=world;
		this.vel=velocità;
		this.ambiente=ambiente;
		
		bloccobodydef      = new BodyDef();
		// Box2D positions a body by its centre, so the corner point (ax, ay) is shifted by half
		// the size; the body's x therefore starts w/2 past corx, not at it.
		bloccobodydef.position.set((w/2) + ax , (h/2) +ay);
		bloccobodydef.type = BodyDef.BodyType.KinematicBody;
	
		bloccobody    = world.createBody(bloccobodydef);
		// The tag is set when both ends share the same y, which is the horizontally moving case in
		// render.
		if(ay==ay2)bloccobody.setUserData("Blocco_Movimentato_Verticale");
		cuboshape     = new PolygonShape();
		
		if(ambiente==1){cuboshape.setAsBox(w/2, h/2);}
		// Ambiente 2 gets a thin collision slab, a quarter of the height, while its image is drawn
		// 1.5 times larger.
		if(ambiente==2){cuboshape.setAsBox(w/2, h/8);}
		if(ambiente==3){cuboshape.setAsBox(w/2, h/2);}
		
		bloccofixture = new FixtureDef();
		bloccofixture.shape   = cuboshape;
		bloccofixture.density = 1000f;
		bloccofixture.friction = attrito;
		bloccobody.createFixture(bloccofixture);	
		// The fixture keeps its own copy of the shape geometry, so the native shape can be freed
		// once createFixture returns.
		cuboshape.dispose();
		
		
		if(ambiente==1){	actor= new Image(gioco.AssetManager.blocco_ambiente_1);}
		if(ambiente==2){	actor= new Image(gioco.AssetManager.blocco_mov_2);}
		if(ambiente==3){	actor= new Image(gioco.AssetManager.blocco_ambiente_3);}

		actor.setX(ax);
		actor.setY(ay);
		if(ambiente==1){actor.setWidth(w); actor.setHeight(h); }
		if(ambiente==2){actor.setWidth(1.5f*w); actor.setHeight(1.5f*h);}
		if(ambiente==3){actor.setWidth(w); actor.setHeight(h); }
	
		
		stage.addActor(actor);
		// This scene2d action moves the image to the second point and back once, taking velocità
		// seconds each way; render also sets the image position from the body.
		actor.addAction(Actions.sequence(Actions.moveTo(ax2, ay2,velocità), Actions.moveTo(ax, ay,velocità))); 
														//MUOVE L'ACTOR(visualizzazione) AVANTI E DIETRO
	}
	
	public void render ()
	{

		// Horizontal travel: both ends share a y. Within 10 units of an end the speed is scaled by
		// vel*0.1*distance; e.g. vel=20 and 5 units left gives 20*0.1*5 = 10.
		if(cory == cory2 )
		{
			if(verso==0)
			{
				bloccobody.setLinearVelocity(new Vector2(vel,0));
				if(bloccobody.getPosition().x - corx <10   )
				{bloccobody.setLinearVelocity(new Vector2(vel*0.1f*(bloccobody.getPosition().x - corx),0));}
				if(corx2 - bloccobody.getPosition().x <10   )
				{bloccobody.setLinearVelocity(new Vector2(vel*0.1f*(corx2 - bloccobody.getPosition().x  ),0));
						// The flag flips once the scaled speed drops below 1, i.e. within 10/vel
						// units of the end; with vel=20 that is 0.5 units.
						if(vel*0.1f*(corx2 - bloccobody.getPosition().x)<1){verso=1;}
				}
			}
			else{
				bloccobody.setLinearVelocity(new Vector2(-vel,0));
				if(bloccobody.getPosition().x - corx <10   )
				{bloccobody.setLinearVelocity(new Vector2((-vel*0.1f)*(bloccobody.getPosition().x - corx),0)); 
				if(vel*0.1f*(bloccobody.getPosition().x - corx)<1){verso=0;}
				}
				if(corx2 - bloccobody.getPosition().x <10   )
				{bloccobody.setLinearVelocity(new Vector2((-vel*0.1f)*(corx2 - bloccobody.getPosition().x),0));	 }

			}
		}
		
		
		// Vertical travel uses the same slowdown and flip rules on y. If both x and y match, both
		// branches run and the later one's velocity wins.
		if(corx == corx2)
		{
			
			if(verso==0)
			{
				bloccobody.setLinearVelocity(new Vector2(0,vel));
				if(bloccobody.getPosition().y - cory <10   )
				{bloccobody.setLinearVelocity(new Vector2(0,vel*0.1f*(bloccobody.getPosition().y - cory)));
				}
				if(cory2 - bloccobody.getPosition().y <10   )
				{bloccobody.setLinearVelocity(new Vector2(0,vel*0.1f*(cory2 - bloccobody.getPosition().y)));
						if(vel*0.1f*(cory2 - bloccobody.getPosition().y)<1){verso=1;}
				}
			}
			else{
				bloccobody.setLinearVelocity(new Vector2(0,-vel));
				if(bloccobody.getPosition().y - cory <10   )
				{bloccobody.setLinearVelocity(new Vector2(0,(-vel*0.1f)*(bloccobody.getPosition().y - cory)));
				if(vel*0.1f*(bloccobody.getPosition().y - cory)<1){verso=0;}
				}
				if(cory2 - bloccobody.getPosition().y <10   )
				{bloccobody.setLinearVelocity(new Vector2(0,(-vel*0.1f)*(cory2 - bloccobody.getPosition().y)));

				}

			}
			
		}
			
		
		if(ambiente==1){actor.setPosition(bloccobody.getPosition().x - (w/2), bloccobody.getPosition().y - (h/2)); }
		// The extra -2, -3 offset matches the enlarged ambiente-2 image to its thin body.
		if(ambiente==2){actor.setPosition(bloccobody.getPosition().x - (w/2) - 2 , bloccobody.getPosition().y - (h/2) - 3); }
		if(ambiente==3){actor.setPosition(bloccobody.getPosition().x - (w/2), bloccobody.getPosition().y - (h/2));} 
	
	}
}
