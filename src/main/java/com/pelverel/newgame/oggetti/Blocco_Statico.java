/*
 * Builds a static Box2D platform centred on (ax, ay) that is nrox blocks wide. For ambiente 1 and
 * 3 it draws one square image per block along it. Unlike the other block classes, the given point
 * is the body's centre, not its corner. The default BodyDef type makes the body static. Ambiente 2
 * gets collision only.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.NewGame;

public class Blocco_Statico {
	
	
	
	private float corx,cory,w,h;
	
	private World world;
	
	private NewGame gioco;
	private Stage stage;
	private BodyDef 		bloccobodydef;
	public Body  			bloccobody;
	private PolygonShape 	cuboshape;
	private FixtureDef 		bloccofixture;
	private Image actor;
	
	
	
	public Blocco_Statico(NewGame gioco,Stage stage, float ax, float ay,float width, float height, World world,int nrox,int ambiente) {	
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
		
		cuboshape     = new PolygonShape();
		// Half-width scales with nrox while height stays h; e.g. w=10, nrox=3, ax=50 spans x
		// 35..65.
		cuboshape.setAsBox((w/2)*nrox, h/2);
		
		bloccofixture = new FixtureDef();
		bloccofixture.shape   = cuboshape;
		bloccofixture.density = 1000f;
		bloccobody.createFixture(bloccofixture);	
		cuboshape.dispose();
		
		
		
		for(int nro=0;nro<nrox; ++nro)
		{
		
			if(ambiente==1)
			{	
				
				actor= new Image(gioco.AssetManager.blocco_ambiente_1);
	
				
				actor.setWidth(w); 
				actor.setHeight(w); 
				
				// Images start at the left edge and step by w; in the example above they sit at x
				// 35, 45 and 55.
				actor.setX(ax-((w/2)*nrox)+(nro*w));
				// Vertical placement and image height follow w, not h, so the picture is square,
				// or one unit taller for ambiente 3, whatever the body height.
				actor.setY(ay-(actor.getWidth()/2));
				actor.setOrigin(w/2, w/2);
				
				stage.addActor(actor);
				
			}
			
			if(ambiente==3)

			{
				actor= new Image(gioco.AssetManager.blocco_ambiente_3);
				
				actor.setWidth(w); 
				actor.setHeight(1+w); 
				
				actor.setX(ax-((w/2)*nrox)+(nro*w));
				actor.setY(ay -(actor.getWidth()/2));
				actor.setOrigin(w/2, w/2);
				
				stage.addActor(actor);
				
			}
			
			
			
		}
	}
	

}
