/*
 * Credits screen: it draws the menu background with the credits image on top on an 854x480 stage,
 * fades the whole stage in over half a second, and returns to the main menu on the first touch.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Info implements Screen {
	private Stage stage;
	private Image sfondo,crediti;
	private NewGame gioco;

	public Info(NewGame gioco) {
		this.gioco = gioco; 
//---------------------------------- Setta stage e risoluzione
		stage = new Stage();
		// The true argument keeps the 854x480 aspect ratio, so a window of another shape gets
		// gutter bars instead of a stretched image.
		stage.setViewport(854, 480, true);
//---------------------------------- Setta sfondo
		sfondo = new Image(gioco.AssetManager.sfondo_menu);
		stage.addActor(sfondo);	
		// A zero-length fade out followed by a 0.5 s fade in makes every actor start invisible and
		// then appear together.
		stage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));
//---------------------------------- Setta crediti
		crediti = new Image(gioco.AssetManager.crediti);
		crediti.setX(10);
		crediti.setY(100);
		stage.addActor(crediti);
//---------------------------------- Input
		Gdx.input.setInputProcessor(stage);
	}
	@Override
	public void render(float delta) {
//---------------------------------- Input
		stage.act(delta);
		stage.draw();
		stage.getSpriteBatch().begin();
			if (Gdx.input.justTouched()) {
				// justTouched is true only on the frame a touch begins, so a single tap triggers
				// the menu switch once.
				gioco.Gestione.Get_Menu_Principale();
			}
		stage.getSpriteBatch().end();
	}
	@Override
	public void resize(int width, int height) {
		stage.setViewport(854, 480, true);
		// setViewport must run first, because the gutter sizes read here are the ones it has just
		// computed for the new window size.
		stage.getCamera().translate(-stage.getGutterWidth(), -stage.getGutterHeight(), 0);
	}

	@Override
	public void show() {}
	
	@Override
	public void hide() {}
	
	@Override
	public void pause() {}
	
	@Override
	public void resume() {}

	@Override
	public void dispose() {
		stage.dispose();
	}
	

}
