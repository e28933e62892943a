/*
 * Builds the main menu as a scene2d stage on an 854x480 virtual screen: a background, four buttons
 * that slide in from off-screen, a share button and a sound toggle. Each frame, render advances
 * the stage, then polls the buttons and hands the resulting actions to gioco.Gestione (screen
 * changes) or gioco.AdsHandler (exit ad, sharing, store page). The constructor makes the stage the
 * input processor, so the menu should be built only when it is about to be shown.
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

public class Menu_Principale implements Screen
{
	private NewGame gioco;
	private Stage stage;
	private Image sfondo;
	private ImageButton play;
	private ImageButton rate;
	private ImageButton info;
	private ImageButton quit;
	private ImageButton facebook;
	private CheckButton sound;
	
	public Menu_Principale(NewGame gioco)
	{
		this.gioco = gioco;
		stage = new Stage();
		stage.setViewport(854, 480, true);
		
		sfondo = new Image(gioco.AssetManager.sfondo_menu);
		
		play = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.play)));
		rate = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.Rate_It_Button)));
		info = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.info)));
		quit = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.esci)));
		
		// The start positions lie outside the 854x480 area, below it or past its right edge, so
		// the moveTo actions below slide each button into view.
		play.setX(-10);
		play.setY(-75);
		rate.setX(850);
		rate.setY(-75);
		info.setX(-10);
		info.setY(-75);
		quit.setX(850);
		quit.setY(-75);
		
		facebook = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.facebook)));
		facebook.setX(850);
		facebook.setY(+20);
		facebook.setWidth(65);
		facebook.setHeight(65);
		
		if (gioco.AdsHandler.Premium() == false)
		{
		// Each button ends at x=326 on rows about 111 units apart (369, 258.5, 147, 36), and each
		// reaches its row in 0.5 seconds.
		play.addAction(Actions.sequence(Actions.moveTo(326, 369, 0.5f)));
		rate.addAction(Actions.sequence(Actions.moveTo(326, 258.5f, 0.5f)));
		info.addAction(Actions.sequence(Actions.moveTo(326, 147, 0.5f)));
		quit.addAction(Actions.sequence(Actions.moveTo(326, 36, 0.5f)));
		}
		
		if (gioco.AdsHandler.Premium() == true)
		{
		play.addAction(Actions.sequence(Actions.moveTo(326, 369, 0.5f)));
		rate.addAction(Actions.sequence(Actions.moveTo(326, 258.5f, 0.5f)));
		info.addAction(Actions.sequence(Actions.moveTo(326, 147, 0.5f)));
		quit.addAction(Actions.sequence(Actions.moveTo(326, 36, 0.5f)));
		}
		
		facebook.addAction(Actions.sequence(Actions.moveTo(769, 20, 0.5f)));
		
		stage.addActor(sfondo);
		stage.addActor(play);
		stage.addActor(quit);
		stage.addActor(info);
		stage.addActor(facebook);
		stage.addActor(rate);
		
		// The toggle is created only after the other actors are on the stage, and its render runs
		// first in each frame.
		sound = new CheckButton("suono", gioco.AssetManager.sound_on, gioco.AssetManager.sound_off,stage,10, -40, 10,10,0.5f);
		
		// fadeOut(0) makes the whole stage transparent at once, then fadeIn brings it back over
		// half a second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.5f)));
		Gdx.input.setInputProcessor(stage);
	
	
	}
	
	
	

	@Override
	public void render (float delta) 
	{
		sound.render();
		
		stage.act(delta);
		stage.draw();
		

		// Buttons are polled with isPressed once per frame rather than through listeners, so these
		// checks see the state left by stage.act just above.
		if (quit.isPressed()) {gioco.AdsHandler.showExitAd(); }
		
		if (play.isPressed() && !play.isDisabled())
		{
			gioco.Gestione.Get_Selettore_Liveli();
		}
		
		if (info.isPressed() && !info.isDisabled())	{	gioco.Gestione.Get_Info();	}
		
		// Disabling the button on the first pressed frame stops a held press from sharing again on
		// every frame; the line below re-enables it once it is released.
		if (facebook.isPressed() && !facebook.isDisabled())
		{
			gioco.AdsHandler.ShareOnFacebook();
			facebook.setDisabled(true);
		}
			
		if (facebook.isPressed() == false) {facebook.setDisabled(false);}
		
		if (rate.isPressed() && !rate.isDisabled())
		{
			gioco.Gestione.Get_Thank_You(false);
			// The "Rate" flag in the "dati" preferences is written and flushed before the store
			// page opens, so it is already saved if the app then leaves the foreground.
			Preferences prefs = Gdx.app.getPreferences("dati");
			prefs.putBoolean("Rate", true);
			prefs.flush();
			gioco.AdsHandler.OpenMarketPage();
			
			rate.setDisabled(true);	
		}
		
		if (rate.isPressed() == false) {rate.setDisabled(false);}
		
		// Once another screen has been set on the game, the menu instance held by Gestione is
		// disposed, which releases its stage.
		if (gioco.getScreen() != this)	{gioco.Gestione.Menu_Principale.dispose();}
	}

	@Override
	public void resize(int width, int height) 
	{
		// Keeps the 854x480 aspect ratio, then shifts the camera by the gutter sizes so the
		// letterboxed content sits in the middle of the window.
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
