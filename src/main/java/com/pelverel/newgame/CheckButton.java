/*
 * Shows a two-state image toggle on a Stage whose state is an integer in the "dati" preferences
 * under the key valore: 0 shows the on region, any other value the off region. The constructors
 * pick the image from the stored value, optionally sliding it from (x, y) to (x2, y2). render must
 * be called every frame to detect a press, flip and flush the stored value, and replace the button
 * with a fresh one showing the other region at (x2, y2). The disabled flag latches a held press so
 * it flips only once.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CheckButton {

	private ImageButton pulsante;
	/**
	 * getInteger returns 0 for a missing key, so a key never written starts in the on state.
	 */
	Preferences prefs = Gdx.app.getPreferences("dati");
	private TextureAtlas.AtlasRegion soundOnRegion;
	private TextureAtlas.AtlasRegion soundOffRegion;
	private int x;
	private int y;
	/**
	 * Resting position where render places rebuilt buttons; the short constructor sets it equal to
	 * (x, y).
	 */
	private int x2;
    private int y2;
	private Stage stage;
	private String valore;
	
	public CheckButton(String valore, TextureAtlas.AtlasRegion sound_on, TextureAtlas.AtlasRegion sound_off, Stage stage, int x, int y){
		this.valore = valore;
		soundOnRegion = sound_on;
        soundOffRegion = sound_off;
		this.x = x;
		this.y = y;
		x2=x;
		y2=y;
		this.stage = stage;
		
		if(prefs.getInteger(valore)==0){
			pulsante = new ImageButton(new TextureRegionDrawable(new TextureRegion(sound_on)));
			pulsante.setX(x);
			pulsante.setY(y);
			stage.addActor(pulsante);
		
		}
		else {
			pulsante = new ImageButton(new TextureRegionDrawable(new TextureRegion(sound_off)));
			pulsante.setX(x);
			pulsante.setY(y);
			stage.addActor(pulsante);
	
		}

	}
	
	public CheckButton(String valore, TextureAtlas.AtlasRegion sound_on, TextureAtlas.AtlasRegion sound_off, Stage stage, int x, int y, int x2, int y2, float vel){
		this.valore = valore;
		soundOnRegion = sound_on;
        soundOffRegion = sound_off;
		this.x = x;
		this.y = y;
		this.x2 = x2;
		this.y2 = y2;
		this.stage = stage;
		
		if(prefs.getInteger(valore)==0){
			pulsante = new ImageButton(new TextureRegionDrawable(new TextureRegion(sound_on)));
			pulsante.setX(x);
			pulsante.setY(y);
            // The button slides from (x, y) to (x2, y2) over vel seconds, ending where later
            // replacements are placed.
            pulsante.addAction(Actions.sequence(Actions.moveTo(x2, y2, vel)));
			stage.addActor(pulsante);
		
		}
		else {
			pulsante = new ImageButton(new TextureRegionDrawable(new TextureRegion(sound_off)));
			pulsante.setX(x);
			pulsante.setY(y);
            pulsante.addAction(Actions.sequence(Actions.moveTo(x2, y2, vel)));
			stage.addActor(pulsante);
		}

	}
	
	public void setVisible(boolean visible){
		
		pulsante.setVisible(visible);
	}
	
	public void setPos(float corx, float cory){
		pulsante.setPosition(corx, cory);
		
	}
	
	public void render(){
		
		if(pulsante.isPressed() && !pulsante.isDisabled()){
			
			if(prefs.getInteger(valore)==0){
				prefs.putInteger(valore, 1);
				prefs.flush();
				// The actor is swapped rather than its drawable changed; the new button has no
				// move action, so it appears directly at (x2, y2).
				stage.getRoot().removeActor(pulsante);
				pulsante = new ImageButton(new TextureRegionDrawable(new TextureRegion(soundOffRegion)));
				pulsante.setX(x2);
				pulsante.setY(y2);
				stage.addActor(pulsante);
			}
			else {
				prefs.putInteger(valore, 0);
				prefs.flush();
				stage.getRoot().removeActor(pulsante);
				pulsante = new ImageButton(new TextureRegionDrawable(new TextureRegion(soundOnRegion)));			
				pulsante.setX(x2);
				pulsante.setY(y2);
				stage.addActor(pulsante);
			}
			
			// Latches the new button so a press still held next frame does not flip the value
			// back; the check below clears it once the press ends.
			pulsante.setDisabled(true);
		}
		
		if(!pulsante.isPressed()){
			pulsante.setDisabled(false);
		}
	}
}
