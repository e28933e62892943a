/*
 * Draws one snowflake image that falls one unit per render call inside a rectangle centred on the
 * stage camera. When it drops below that rectangle, it respawns along the top edge at a random x
 * with a new random size. Because the rectangle is recomputed from the camera each time, the snow
 * follows the camera as it moves.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.NewGame;

public class Fiocco_Neve {
	
	

	public TextureAtlas.AtlasRegion fiocco;
	private Image actor;
	private float width,height;
	private Stage stage;
	private float corx,cory;
	
	
	
	
	public Fiocco_Neve(NewGame gioco,Stage stage,float ax,float ay) {
		this.fiocco = gioco.AssetManager.fiocco_neve;
		 this.actor= new Image(fiocco);
			// ax and ay are the width and height of the spawn rectangle, not a position.
			this.width=ax;
			this.height=ay;
			this.stage=stage;
			// Initial position is uniform in the rectangle: camera x ± ax/2 and camera y ± ay/2.
			corx=this.stage.getCamera().position.x - (ax/2) + (float)(Math.random()*ax);
			cory=this.stage.getCamera().position.y - (ay/2) +(float) (Math.random()*ay);
			actor.setX(corx);
			actor.setY(cory);
			 float random = (float)Math.random();
			 // Side length is random*3, so in [0, 3); a flake can be nearly invisible.
			 actor.setWidth(random*3);
			 actor.setHeight(random*3);
			 
			stage.addActor(actor);	
	}
	
	
	//------------------------------MUOVE L'ACTOR --------------------------------------------
	public void render() {
	    // Movement is per call, not scaled by frame time, so fall speed depends on frame rate.
	    cory=cory-1;
	    // Respawn triggers 10 units below the rectangle's bottom edge, so the flake leaves the
	    // view before it jumps back.
	    if(cory <= this.stage.getCamera().position.y - height/2-10)
	    {
	    	 float random = (float)Math.random();
			 actor.setWidth(random*3);
			 actor.setHeight(random*3);
	    	corx=	 this.stage.getCamera().position.x - width/2 + (float) (Math.random()*width);
			cory=this.stage.getCamera().position.y + height/2;
	    	
	    }
	   actor.setPosition(corx, cory);
	}		

}
