/*
 * Draws black bars over the letterbox gutters of a stage whose viewport keeps its aspect ratio,
 * using one texture loaded at construction. bande begins and ends the stage's own sprite batch, so
 * it must not be called while that batch is already begun; dispose frees the texture.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class Gestione_Proporzioni {

	Texture nero = new Texture(Gdx.files.internal("nero.png"));
	public Stage stage;
	
	public Gestione_Proporzioni(Stage stage){
		
		this.stage = stage;
		
	}
	
	public void bande(){
		
		stage.getSpriteBatch().begin();
		
		// Each bar lies inside the camera's visible rectangle: top and bottom bars are full width
		// and gutterHeight tall, left and right bars full height and gutterWidth wide, with the
		// top and right bars offset inward by the gutter size.
		stage.getSpriteBatch().draw(nero, stage.getCamera().position.x-(stage.getCamera().viewportWidth/2), stage.getCamera().position.y + (stage.getCamera().viewportHeight/2) - stage.getGutterHeight(), stage.getCamera().viewportWidth, stage.getGutterHeight());
		stage.getSpriteBatch().draw(nero, stage.getCamera().position.x-(stage.getCamera().viewportWidth/2), stage.getCamera().position.y-(stage.getCamera().viewportHeight/2), stage.getCamera().viewportWidth, stage.getGutterHeight());
		stage.getSpriteBatch().draw(nero, stage.getCamera().position.x-(stage.getCamera().viewportWidth/2), stage.getCamera().position.y-(stage.getCamera().viewportHeight/2), stage.getGutterWidth(), stage.getCamera().viewportHeight);
		stage.getSpriteBatch().draw(nero, stage.getCamera().position.x+(stage.getCamera().viewportWidth/2) - stage.getGutterWidth(), stage.getCamera().position.y-(stage.getCamera().viewportHeight/2), stage.getGutterWidth(), stage.getCamera().viewportHeight);
		
		stage.getSpriteBatch().end();
	}
	
	public void dispose(){
		nero.dispose();
	}
}
