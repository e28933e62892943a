/*
 * Provides the level selection screen: a seven-column grid of twenty IconaLivello icons on three
 * rows, plus a back button that slides into the free slot at the end of the last row. Each icon is
 * built with the shared stage and game. It is rendered every frame inside the stage's sprite batch
 * after stage.draw, so whatever it draws lands on top of the stage actors. Pressing the back
 * button asks Gestione for the main menu.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class Selettore_Livelli implements Screen
{
	private IconaLivello icona_21;
	private IconaLivello icona_22;
	private IconaLivello icona_23;
	private IconaLivello icona_24;
	private IconaLivello icona_25;
	private IconaLivello icona_26;
	private IconaLivello icona_27;
	private Image new_levels_coming;
	
	private NewGame gioco;
	private Stage stage;
	private Image sfondo;
	private IconaLivello icona_1;
	private IconaLivello icona_2;
	private IconaLivello icona_3;
	private IconaLivello icona_4;
	private IconaLivello icona_5;
	private IconaLivello icona_6;
	private IconaLivello icona_7;
	private IconaLivello icona_8;
	private IconaLivello icona_9;
	private IconaLivello icona_10;
	private IconaLivello icona_11;
	private IconaLivello icona_12;
	private IconaLivello icona_13;
	private IconaLivello icona_14;
	private IconaLivello icona_15;
	private IconaLivello icona_16;
	private IconaLivello icona_17;
	private IconaLivello icona_18;
	private IconaLivello icona_19;
	private IconaLivello icona_20;
	private ImageButton torna_menu;
	
	public Selettore_Livelli(NewGame gioco)
	{
		this.gioco = gioco;
		stage = new Stage();
		stage.setViewport(854, 480, true);
		
		sfondo = new Image(gioco.AssetManager.sfondo_menu);
		
		stage.addActor(sfondo);
		// fadeOut(0) hides the stage at once and fadeIn restores it over half a second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0.0f), Actions.fadeIn(0.5f)));
		
		// Columns start at x=19 and step by 119 up to 733, and rows sit at y=338, 201 and 64.5.
		// Icons are numbered left to right and top to bottom, so icon 8 starts the second row and
		// icon 15 the third.
		icona_1 = new IconaLivello (19,338,100,100,1, stage, gioco);
		icona_2 = new IconaLivello (138,338,100,100,2, stage, gioco);
		icona_3 = new IconaLivello (257,338,100,100,3, stage, gioco);
		icona_4 = new IconaLivello (376,338,100,100,4, stage, gioco);
		icona_5 = new IconaLivello (495,338,100,100,5, stage, gioco);
		icona_6 = new IconaLivello (614,338,100,100,6, stage, gioco);
		icona_7 = new IconaLivello (733,338,100,100,7, stage, gioco);
		icona_8 = new IconaLivello (19,201,100,100,8, stage, gioco);
		icona_9 = new IconaLivello (138,201,100,100,9, stage, gioco);
		icona_10 = new IconaLivello (257,201,100,100,10, stage, gioco);
		icona_11 = new IconaLivello (376,201,100,100,11, stage, gioco);
		icona_12 = new IconaLivello (495,201,100,100,12, stage, gioco);
		icona_13 = new IconaLivello (614,201,100,100,13, stage, gioco);
		icona_14 = new IconaLivello (733,201,100,100,14, stage, gioco);
		icona_15 = new IconaLivello (19,64.5f,100,100,15, stage, gioco);
		icona_16 = new IconaLivello (138,64.5f,100,100,16, stage, gioco);
		icona_17 = new IconaLivello (257,64.5f,100,100,17, stage, gioco);
		icona_18 = new IconaLivello (376,64.5f,100,100,18, stage, gioco);
		icona_19 = new IconaLivello (495,64.5f,100,100,19, stage, gioco);
		// The bottom row stops at x=614, which leaves the x=733 slot for torna_menu.
		icona_20 = new IconaLivello (614,64.5f,100,100,20, stage, gioco);
		
		torna_menu = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.torna_menu)));
		torna_menu.setX(733);
		// Starting at y=-100 puts the 100-high button fully below the screen; the moveTo raises it
		// to the bottom-row height of 64.5 in half a second.
		torna_menu.setY(-100);
		torna_menu.setWidth(100); torna_menu.setHeight(100);
		torna_menu.addAction(Actions.sequence(Actions.moveTo(733, 64.5f , 0.5f)));
		
		stage.addActor(torna_menu);
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta)
	{
		stage.act(delta);
		stage.draw();
		// stage.draw ends its own batch, so the batch is begun again here; the icon renders then
		// share it and its projection until end below.
		stage.getSpriteBatch().begin();
		
		icona_1.render(stage.getSpriteBatch());
		icona_2.render(stage.getSpriteBatch());
		icona_3.render(stage.getSpriteBatch());
		icona_4.render(stage.getSpriteBatch());
		icona_5.render(stage.getSpriteBatch());
		icona_6.render(stage.getSpriteBatch());
		icona_7.render(stage.getSpriteBatch());
		icona_8.render(stage.getSpriteBatch());
		icona_9.render(stage.getSpriteBatch());
		icona_10.render(stage.getSpriteBatch());
		icona_11.render(stage.getSpriteBatch());
		icona_12.render(stage.getSpriteBatch());
		icona_13.render(stage.getSpriteBatch());
		icona_14.render(stage.getSpriteBatch());
		icona_15.render(stage.getSpriteBatch());
		icona_16.render(stage.getSpriteBatch());
		icona_17.render(stage.getSpriteBatch());
		icona_18.render(stage.getSpriteBatch());
		icona_19.render(stage.getSpriteBatch());
		icona_20.render(stage.getSpriteBatch());
		
		// The button is disabled on the first pressed frame, so the menu is requested once;
		// nothing in this class re-enables it.
		if (torna_menu.isPressed() && !torna_menu.isDisabled())
	    {
		   gioco.Gestione.Get_Menu_Principale();
		   torna_menu.setDisabled(true);
	    }
		stage.getSpriteBatch().end();
	}

	@Override
	public void resize(int width, int height) 
	{
		// Keeps the 854x480 aspect ratio and moves the camera by the gutter sizes to centre the
		// letterboxed view.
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

	/**
	 * Disposing the stage also releases the sprite batch it created, which the icon renders use.
	 */
	@Override
	public void dispose() { stage.dispose(); }
}
