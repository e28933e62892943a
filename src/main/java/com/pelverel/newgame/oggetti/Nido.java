/*
 * Draws a nest image on the stage that the player reaches by coming near its centre; that is
 * recorded by raising player.Nido from 0 to 1.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.NewGame;

public class Nido 
{
public float stateTime=0;

public NewGame gioco;

public Image actor;

public Stage stage;

public Nido(NewGame gioco, float corx, float cory, float w, Stage stage) 
{
	this.gioco=gioco;
	
	actor=new Image(gioco.AssetManager.nido);
	
	actor.setX(corx);
	actor.setY(cory);
	
	actor.setWidth(w);
	actor.setHeight(0.5f*w);
	
	this.stage=stage;
	
	stage.addActor(actor);
}

public void render(Player player)
{
	if(actor.isVisible())
	{
		stateTime+=Gdx.graphics.getDeltaTime();
		
		if(stateTime>1.92)
			stateTime=0;
		
		// the player reaches the nest when close enough to its centre
		if(player.Nido==0)
		if(Math.pow(Math.pow(player.playerbody.getPosition().x-actor.getX()-actor.getWidth()/2, 2.0)+Math.pow(player.playerbody.getPosition().y-actor.getY()-actor.getHeight()/2, 2.0),0.5)<2.5f+actor.getHeight()/2)
		{
			// The radius is 2.5 plus half the image height: w=4 gives a 2-high image and a radius
			// of 3.5. It is compared directly against body coordinates, and the Nido==0 guard
			// keeps the count at 1.
			player.Nido++;
		}
		
	}
}

public void remove()
{
	actor.setVisible(false);
	
	stage.getRoot().removeActor(actor);
	
}

}
