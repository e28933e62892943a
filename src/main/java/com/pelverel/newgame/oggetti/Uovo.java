/*
 * Adds an egg image to a stage and checks on each render whether the player's body is near the
 * egg's centre. On contact it hides the egg, adds 300 points, zeroes Nido and plays a sound when
 * preference "suono" is 0. It then draws a "300" label rising above the egg until the offset
 * reaches 25.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.Label;
import com.pelverel.newgame.NewGame;

public class Uovo {
	
	Preferences prefs = Gdx.app.getPreferences("dati");
	
	private float riseOffset; // di quanto si alzano i punti dell'uovo una volta mangiato
	public Image actor;
	public Stage stage;
	public NewGame gioco;
	private Label punti;

	public Uovo(NewGame gioco, float corx, float cory, float w, Stage stage) {
		this.riseOffset=0;
		this.gioco= gioco;
		actor = new Image(gioco.AssetManager.uovo);
		actor.setX(corx);
		actor.setY(cory);
		actor.setWidth(0.73f*w);
		actor.setHeight(1f*w);
		this.stage= stage;
		stage.addActor(actor);
		punti=new Label("300", 0.05f, 0.05f);

	}
	public void render(Player player)
	{
		// Grows 0.2 per call and is reset on contact, so the label shows for 125 calls.
		riseOffset+=0.2f;
		if(actor.isVisible()){
		// Euclidean distance to the image centre, against 2.5 plus half the height: height 4 gives
		// radius 4.5.
		if(Math.pow(
				Math.pow(player.playerbody.getPosition().x-actor.getX()-actor.getWidth()/2 , 2)
				+Math.pow(player.playerbody.getPosition().y-actor.getY()-actor.getHeight()/2 , 2)
				, 0.5) 
				< 2.5f+actor.getHeight()/2){
			remove();
			player.Nido=0;
			
			player.Punti+=300;
			riseOffset=0;
			if(prefs.getInteger("suono")==0) this.gioco.AssetManager.moneta_suono.play();
		}}
		else if(riseOffset<25f){
		stage.getSpriteBatch().begin();
		punti.Disegna(actor.getX(), actor.getY()+riseOffset, stage.getSpriteBatch(), gioco.AssetManager);
		stage.getSpriteBatch().end();}}
	public void remove()
	{
		actor.setVisible(false);
		stage.getRoot().removeActor(actor);
	}
}
