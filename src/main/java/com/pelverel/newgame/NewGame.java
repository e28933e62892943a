/*
 * Acts as the game entry point. create records level 1 in the "dati" preferences, builds the
 * screen manager and the asset manager, loads the menu assets and opens the splash screen. On each
 * frame, render picks which of three songs plays from the music field and sets volumes from the
 * "suono" preference once assets are loaded. It then renders the current screen and refreshes the
 * ad banner.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL10;

public class NewGame extends Game
{
	public Gestione_Risorse AssetManager;
	public Gestione_Schermate Gestione;
	private long beginTime;
	private long endTime;
	Preferences prefs;
	private int sleepTime;
	private long timeDiff;
	/**
	 * 0 stops all songs; 1, 2 or 3 selects canzone_1, canzone_2 or canzone_3; any other value
	 * leaves playback as it is.
	 */
	public int music = 0;
	public AdsHandler AdsHandler;
	
	public NewGame(AdsHandler Handler) 
	{
		AdsHandler = Handler;
	}
	
	@Override
	public void create ()
	{   prefs = Gdx.app.getPreferences("dati");
	    // This is written on every launch, so level 1 always holds 1 in "dati".
	    prefs.putInteger("Livello_1", 1);
		prefs.flush();
		Gestione = new Gestione_Schermate(this);
		AssetManager = new Gestione_Risorse();
		AssetManager.Crea();
		AssetManager.Carica_Menu();
        Gestione.Get_Splash_Screen();
	}
	
	@Override
	public void dispose() {}

	@SuppressWarnings("static-access")
	@Override
	public void render()
	{
		if (music == 0){AssetManager.canzone_1.stop();AssetManager.canzone_2.stop();AssetManager.canzone_3.stop();}
		else if (music == 1)
		{
		// The isPlaying check starts the selected song only once, stopping the other two at that
		// moment; later frames skip the call while it is still playing.
		if(!AssetManager.canzone_1.isPlaying())
		{AssetManager.canzone_1.play();AssetManager.canzone_2.stop();AssetManager.canzone_3.stop();}
		}
		else if (music == 2)
		{
		if(!AssetManager.canzone_2.isPlaying())
		{AssetManager.canzone_1.stop();AssetManager.canzone_2.play();	AssetManager.canzone_3.stop();}
		}
		else if (music == 3)
		{
		if(!AssetManager.canzone_3.isPlaying())
		{AssetManager.canzone_1.stop();AssetManager.canzone_2.stop();AssetManager.canzone_3.play();}
		}
		
		
		
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);	
		// Volumes are set only once Caricato is true. getInteger gives 0 for a missing "suono"
		// key, so sound starts on, and any nonzero value mutes the songs and the jump sound.
		if (AssetManager.Caricato)
		{	
			//Controllo riproduzione sonora
			//--> Imposto default = ON
			if (prefs.getInteger("suono") == 0)
			{
				 AssetManager.canzone_1.setVolume(1);
				 AssetManager.canzone_2.setVolume(1);
				 AssetManager.canzone_3.setVolume(1);
				 AssetManager.jump.setVolume(0.6f);
			}
			
			else
			{
				 AssetManager.canzone_1.setVolume(0);
				 AssetManager.canzone_2.setVolume(0);
				 AssetManager.canzone_3.setVolume(0);
				 AssetManager.jump.setVolume(0);
			}
		}
		// super.render draws the active Screen after the clear and the volume updates.
		super.render();
		AdsHandler.refreshAdsBanner();
	}
	
	@Override
	public void resize(int width, int height) { super.resize (width, height); }

	@Override
	public void pause() {}

	@Override
	public void resume() {}
}
