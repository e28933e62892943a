/*
 * Holds a scene2d image of one of six background textures chosen by a number, sized and added to a
 * stage. Each render shifts it by only part of a given displacement, so it scrolls at its own
 * rate.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.NewGame;

public class Sfondo {
	
	public Image actor;
	
	public Sfondo(NewGame gioco, Stage stage, float corx, float cory, float w, float h, int nro)
	{
		if(nro==1) actor = new Image(gioco.AssetManager.sfondo_1);
		if(nro==2) actor = new Image(gioco.AssetManager.sfondo_2);
		if(nro==3) actor = new Image(gioco.AssetManager.sfondo_3);
		if(nro==4) actor = new Image(gioco.AssetManager.sfondo_4);
		if(nro==5) actor = new Image(gioco.AssetManager.sfondo_5);
		if(nro==6) actor = new Image(gioco.AssetManager.sfondo_6);
		actor.setX(corx);
		actor.setY(cory);
		actor.setWidth(w);
		actor.setHeight(h);
		stage.addActor(actor);
	}
	public void render(Stage stage, float differenzaX, float differenzaY, float X, float Y)
	{
		// Net shift is differenzaX*(1-1/X): with X=4 and differenzaX=8 the image moves 6, while
		// X=1 keeps it still.
		actor.setX(actor.getX()+differenzaX-(differenzaX/X));  //serve il moviemto differenziato per far scorrere orizzonalmente e verticalmente lo sfondo con vari effetti 
		actor.setY(actor.getY()+differenzaY-(differenzaY/Y));
	}
}
