/*
 * Builds one level-select icon on a Stage: an ImageButton showing a locked or unlocked image plus
 * three 32x32 star images, driven by the "dati" preference keys Livello_<n> and
 * Livello_<n>_Stelle. The constructor places the actors off-screen at the top and slides them to
 * their slots in half a second. render, called each frame, draws the level number through
 * NumeroLivello for unlocked levels only and, on a press, asks the screen manager for the loading
 * screen with world 1 for levels 1 to 7, 2 for 8 to 14 and 3 for 15 to 21.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class IconaLivello {
	
/**
 * Target slot and size of the button; public, and the icon itself is passed to
 * NumeroLivello.disegna in render.
 */
public float corx;
public float cory;
public float w;
public float h;

public ImageButton Button;
private Image stella_1;
private Image stella_2;
private Image stella_3;
private int numero;
private NewGame gioco;
private int nroWorld;
Preferences prefs = Gdx.app.getPreferences("dati");
private NumeroLivello Numero_Livello;

public IconaLivello(float corx, float cory, float w, float h, int numerolivello, Stage stage, NewGame gioco){
	this.corx = corx;
	this.cory = cory;
	this.w = w;
	this.h = h;
	this.gioco = gioco;
	numero =numerolivello;
	
	// Only the stored value 1 counts as unlocked; a missing key reads as 0 and shows the locked
	// image.
	if(prefs.getInteger("Livello_"+numero)==1){
	Button = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.livello_sbloccato)));}
	else {Button = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.livello_bloccato)));}
	Button.setWidth(w);
	Button.setHeight(h);

	stella_1 = new Image();
	stella_2 = new Image();
	stella_3 = new Image();
	
	// Stars are untouchable, so touches on them fall through to the button beneath.
	stella_1.setWidth(32);
	stella_1.setHeight(32);
	stella_1.setTouchable(Touchable.disabled);
	stella_2.setWidth(32);
	stella_2.setHeight(32);
	stella_2.setTouchable(Touchable.disabled);
	stella_3.setWidth(32);
	stella_3.setHeight(32);
	stella_3.setTouchable(Touchable.disabled);
	
// POSIZIONE DI PARTENZA	
if(numero%2==1){
	// Odd levels start just past the left edge and even ones past the right edge of the 854x480
	// area, both at y 480, so icons fly in from alternating sides.
	Button.setX(-50);
	Button.setY(480);
	stella_1.setX(-50);
	stella_1.setY(480);
	stella_2.setX(-50);
	stella_2.setY(480);
	stella_3.setX(-50);
	stella_3.setY(480);
}

if(numero%2==0){
	Button.setX(854);
	Button.setY(480);
	stella_1.setX(854);
	stella_1.setY(480);
	stella_2.setX(854);
	stella_2.setY(480);
	stella_3.setX(854);
	stella_3.setY(480);
}
	
	stage.addActor(Button);
    stage.addActor(stella_1);
    stage.addActor(stella_2);
    stage.addActor(stella_3);

	
	// Stars end 8 px below the button's corner and 34 px apart: for corx 100 they land at x 100,
	// 134 and 168.
	Button.addAction(Actions.sequence(Actions.moveTo(corx, cory, 0.5f)));
	stella_1.addAction(Actions.sequence(Actions.moveTo(corx, cory-8, 0.5f)));
	stella_2.addAction(Actions.sequence(Actions.moveTo(corx+34, cory-8, 0.5f)));
	stella_3.addAction(Actions.sequence(Actions.moveTo(corx+68, cory-8, 0.5f)));
		
	// Stars get drawables only when the level is unlocked and the stored count is 0 to 3; in any
	// other case the Images stay empty and draw nothing.
	if(prefs.getInteger("Livello_"+numero)==1 && prefs.getInteger("Livello_"+numero+"_Stelle")==0){	
	stella_1.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_spenta)));
	stella_2.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_spenta)));
	stella_3.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_spenta)));
	}
	
	if(prefs.getInteger("Livello_"+numero)==1 && prefs.getInteger("Livello_"+numero+"_Stelle")==1){
	stella_1.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_accesa)));
	stella_2.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_spenta)));
	stella_3.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_spenta)));
	}
	
	if(prefs.getInteger("Livello_"+numero)==1 && prefs.getInteger("Livello_"+numero+"_Stelle")==2){
	stella_1.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_accesa)));
	stella_2.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_accesa)));
	stella_3.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_spenta)));
	}
	
	if(prefs.getInteger("Livello_"+numero)==1 && prefs.getInteger("Livello_"+numero+"_Stelle")==3){
	stella_1.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_accesa)));
	stella_2.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_accesa)));
	stella_3.setDrawable(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.stella_accesa)));
	}
	
	Numero_Livello = new NumeroLivello(numero);

}

public void render(SpriteBatch batch){
	
	// Locked levels neither draw a number nor react to presses.
	if(prefs.getInteger("Livello_"+numero)==1){
		
		Numero_Livello.disegna(batch,gioco.AssetManager,this);
	
		// Ranges of seven map level to world, so level 9 gives world 2 and level 15 world 3; a
		// number outside 1 to 21 opens nothing.
		if(Button.isPressed() && numero>0 && numero <8 ){gioco.Gestione.Get_Loading_Screen(1,numero);}
		if(Button.isPressed() && numero>7 && numero <15 ){gioco.Gestione.Get_Loading_Screen(2,numero);}
		if(Button.isPressed() && numero>14 && numero <22 ){gioco.Gestione.Get_Loading_Screen(3,numero);}
	
	}

}


}
