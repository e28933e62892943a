/*
 * Shows a prompt to rate the game over the menu background, with two buttons. Yes sends an
 * analytics screen name, opens the store page, stores the "Rate" flag and returns to the main
 * menu. No sends a different screen name and exits the application. The stage takes input in the
 * constructor and fades in over half a second.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Rate_Screen implements Screen
{
	private NewGame gioco;
	private Stage stage;
	private Image sfondo;
	private Image invito;
	private ImageButton Yes;
	private ImageButton No;
	
	public Rate_Screen(NewGame gioco)
	{
		this.gioco = gioco;
		stage = new Stage();
		stage.setViewport(854, 480, true);
		
		sfondo = new Image(gioco.AssetManager.sfondo_menu);
		stage.addActor(sfondo);
		stage.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.5f)));
		
		invito = new Image(gioco.AssetManager.obbligo_rate_text);
		// Positions are in 854x480 virtual coordinates, with No on the left at x=105 and Yes on
		// the right at x=549.
		invito.setX(75);invito.setY(200);
		Yes = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.Rate_It_Button)));
		No = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.esci)));
		
		No.setX(105);
		No.setY(100);
		Yes.setX(549);
		Yes.setY(100);
		
		stage.addActor(invito);
		stage.addActor(Yes);
		stage.addActor(No);
		Gdx.input.setInputProcessor(stage);
	}
	
	@Override
	public void render(float delta)
	{
	  stage.act(delta);
	  stage.draw();
	  stage.getSpriteBatch().begin();
	  
	  // Each button acts on the first frame it is seen pressed and is then disabled, so holding it
	  // does not repeat the action; it is re-enabled once released.
	  if (Yes.isPressed() && !Yes.isDisabled())
	  {
		gioco.AdsHandler.SendScreen("SI_VOTO_OBBLIGATO");
		gioco.AdsHandler.OpenMarketPage();
		// Flushing saves the "Rate" flag before the switch to the menu.
		Preferences prefs = Gdx.app.getPreferences("dati");
		prefs.putBoolean("Rate", true);
		prefs.flush();
       	gioco.Gestione.Get_Menu_Principale();
       	Yes.setDisabled(true);
	  }
	  if (Yes.isPressed() == false) {Yes.setDisabled(false);}
		
	  if (No.isPressed() && !No.isDisabled())
	  {
		gioco.AdsHandler.SendScreen("NO_VOTO_OBBLIGATO");
		// Gdx.app.exit schedules shutdown rather than returning control at once, so the following
		// line still runs.
		Gdx.app.exit();
        No.setDisabled(true);
	  }
	  if (No.isPressed() == false) {No.setDisabled(false);}
	  
	  stage.getSpriteBatch().end();
	}

	@Override
	public void resize(int width, int height) 
	{
	// Uses the same letterbox handling as the other screens: a fixed aspect ratio, with the camera
	// moved by the gutters.
	stage.setViewport(854, 480, true);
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
	public void dispose() { stage.dispose(); }
}
