/*
 * Shows an animated coin image that the player collects by coming close, then floats a "20" label
 * upward for half a second. render drives both phases off stateTime. While the image is visible,
 * render advances the animation and tests distance. Once it is hidden, render draws the label
 * until stateTime reaches 0.5. Collecting adds 20 points, resets the player's Nido field and plays
 * a sound if the "suono" preference is 0.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelverel.newgame.Label;
import com.pelverel.newgame.NewGame;

public class Moneta {
	
	private Label punti;
    Preferences prefs = Gdx.app.getPreferences("dati");  
	public float stateTime = 0;
	public NewGame gioco;
	public Image actor;
	public Stage stage;

	public Moneta(NewGame gioco, float corx, float cory, float w,Stage stage) { 
		
		this.gioco=gioco;
		actor= new Image();
		actor.setX(corx);
		actor.setY(cory);
		actor.setWidth(w); 
		actor.setHeight(w);
		
		this.stage=stage;
		stage.addActor(actor); 
		punti = new Label("20",0.05f, 0.05f);
		
	}
	
	public void render(Player player)
	{
		stateTime += Gdx.graphics.getDeltaTime();  
		if(actor.isVisible())
		{
			// Wraps the animation clock at 1.92 seconds so getKeyFrame loops.
			if (stateTime>1.92f) stateTime=0.0f;
			actor.setDrawable(new TextureRegionDrawable(gioco.AssetManager.moneta.getKeyFrame(stateTime)));	
			

				// Euclidean distance from the player body's centre to the coin's centre. The
				// pickup radius is 4 plus half the coin's height; e.g. a 6-unit coin is collected
				// within 7 units.
				if(( Math.pow((  Math.pow( (player.playerbody.getPosition().x- ((actor.getX() )+(actor.getWidth()/2))      ) ,2  )     + Math.pow(  (player.playerbody.getPosition().y - ( (actor.getY() ) +(actor.getHeight()/2) )     ),2)  ),0.5 )) 
						< (4+ (actor.getHeight()/2)) )//larghezza di Player/2   e  larghezza di moneta)
				{
					
					remove();
					player.Punti += 20;
					player.Nido=0;
					// Resetting stateTime starts the floating-label phase from zero.
					stateTime=0;
					  if(prefs.getInteger("suono") == 0){gioco.AssetManager.moneta_suono.play()  ;}
				}	
		}
		else if (stateTime<0.5f){
			 // SpriteBatch.begin throws if the batch is already drawing, so render must be called
			 // outside any open batch on this stage.
			 stage.getSpriteBatch().begin();
			 punti.Disegna(actor.getX(), actor.getY()+stateTime*15, stage.getSpriteBatch(), gioco.AssetManager);
		    stage.getSpriteBatch().end();
		}
	
		
		}

	
	
	/**
	 * Hides the image and detaches it from the stage root. render then switches to the label phase
	 * because isVisible is false.
	 */
	public void remove()
	{
		actor.setVisible(false);
		stage.getRoot().removeActor(actor); 
	}

}
