/*
 * Shows a fixed 854 by 480 stage with the menu background and a thank-you image, faded in over
 * half a second when built. The stage also takes over input. On any touch, the constructor flag
 * decides the outcome: it either ends the application or switches to the main menu.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Thank_You implements Screen{

	private Stage stage;
	private NewGame gioco;
	private Image sfondo;
	private Image Thank_You_Text;
	/**
	 * When true, a touch quits the app; when false, a touch returns to the main menu.
	 */
	private boolean booleano;
	
	public Thank_You(NewGame gioco, boolean booleano){
		this.gioco = gioco;
		stage = new Stage();
		stage.setViewport(854, 480, true);
		sfondo = new Image(gioco.AssetManager.sfondo_menu); 
		stage.addActor(sfondo);
		// The zero-length fade-out starts the stage invisible, so the 0.5 second fade-in shows it
		// gradually.
		stage.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.5f)));
		Thank_You_Text = new Image(gioco.AssetManager.Thank);
		Thank_You_Text.setX(178);
		Thank_You_Text.setY(215);
		stage.addActor(Thank_You_Text);
		this.booleano = booleano;
		Gdx.input.setInputProcessor(stage);
	}
	
	
	
	@Override
	public void render(float delta) {
		stage.act(delta);
		stage.draw();
		stage.getSpriteBatch().begin();
		// Touch is checked every frame regardless of the fade, so a tap during the fade-in already
		// acts.
		if (Gdx.input.justTouched()){
			if (booleano == true){ // se la variabile booleano é true esci dal gioco
				Gdx.app.exit();
			}else{
				gioco.Gestione.Get_Menu_Principale(); //altrimenti vai al menu principale
			}
		}
		stage.getSpriteBatch().end();
	}

	@Override
	public void resize(int width, int height){
		//objectname.setViewport(Larghezza,Altezza,mantieni_proporzioni)
				stage.setViewport(854, 480, true);
				stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
