/*
 * Loading screen: it shows a splash that fades in while the shared asset manager loads the set for
 * one world or for the menu, then opens the requested level or the main menu. The constructor
 * chooses what to queue from livello. render chooses what to finish and which screen to open from
 * world and then livello, so the two must match (for example world 2 with livello 8 to 14); a
 * world whose switch has no case for livello opens no screen. Once gioco reports a different
 * screen, render disposes the screen held as Gestione.Loading.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Loading_Screen implements Screen {

	private Stage stage;
	private Texture Splash_Texture,Loading_Bar;
	private Image Splash,Bar;
	private NewGame gioco;
	/**
	 * livello 0 means the main menu, and the constructor maps 1-7, 8-14 and 15-21 to the world 1,
	 * 2 and 3 asset sets.
	 */
	private int livello,world;
	
	

	public Loading_Screen(NewGame gioco,int world,int livello) {
	this.livello = livello;
	this.world = world;
	Splash_Texture = new Texture (Gdx.files.internal("Sfondi/Loading.png"));
//---------------------------------- Setta stage e risoluzione
		stage = new Stage();
		stage.setViewport(854, 480, true);	
//---------------------------------- Setta sfondi		
		Splash = new Image(new TextureRegion (Splash_Texture,0,0,854,480));
		Splash.setX(0);
		Splash.setY(0);
		stage.addActor(Splash);
		stage.addAction(Actions.sequence(Actions.fadeOut(0), Actions.fadeIn(0.5f)));
//----------------------------------
		this.gioco = gioco;
		
		// The ranges do not overlap, so at most one branch runs, and gioco.music records the
		// chosen set (0 for the menu, otherwise the world number). For a livello outside 0-21,
		// nothing is cleared or queued.
		if ( livello >=1 && livello <= 7 ) {
			gioco.AssetManager.manager.clear();
			gioco.AssetManager.Carica_World_1(); 
			gioco.music=1;
		}
		if ( livello >=8 && livello <= 14 ) { 
			gioco.AssetManager.manager.clear();
			gioco.AssetManager.Carica_World_2(); 
			gioco.music=2;
		}
		if ( livello >=15 && livello <= 21 ) { 
			gioco.AssetManager.manager.clear();
			gioco.AssetManager.Carica_World_3(); 
			gioco.music=3;
		}
		if ( livello == 0 ) {
			gioco.AssetManager.manager.clear();
			gioco.AssetManager.Carica_Menu(); 
			gioco.music=0;
		}
	}
	@Override
	public void render(float delta) {
//----------------------------------		
		if (gioco.AssetManager.manager.update()) {
				if ( world == 1 ) {
					gioco.AssetManager.Carica_Risorse_World_1();
					switch ( livello ) {
					case 1: gioco.Gestione.Get_Livello_1(); break;
					
					case 2: gioco.Gestione.Get_Livello_2(); break;
					
					case 3: gioco.Gestione.Get_Livello_3(); break;
					
					case 4:	gioco.Gestione.Get_Livello_4(); break;
					
					case 5:  gioco.Gestione.Get_Livello_5(); break;
					
					case 6: gioco.Gestione.Get_Livello_6(); break;
					
					case 7: gioco.Gestione.Get_Livello_7(); break;
					}
				}
				if ( world == 2 ) {
					gioco.AssetManager.Carica_Risorse_World_2();
					switch ( livello ) {
					case 8: gioco.Gestione.Get_Livello_8(); break;
					
					case 9: gioco.Gestione.Get_Livello_9(); break;
					
					case 10: gioco.Gestione.Get_Livello_10(); break;
					
					case 11: gioco.Gestione.Get_Livello_11(); break;
					
					case 12: gioco.Gestione.Get_Livello_12(); break;
					
					case 13: gioco.Gestione.Get_Livello_13(); break;
					
					case 14: gioco.Gestione.Get_Livello_14(); break;
					}
				}
				if ( world == 3 ) {
					gioco.AssetManager.Carica_Risorse_World_3();
					switch ( livello ) {
					case 15: gioco.Gestione.Get_Livello_15(); break;
					
					case 16: gioco.Gestione.Get_Livello_16(); break;
					
					case 17: gioco.Gestione.Get_Livello_17(); break;
					
					case 18: gioco.Gestione.Get_Livello_18(); break;
					
					case 19: gioco.Gestione.Get_Livello_19(); break;
					
					case 20: gioco.Gestione.Get_Livello_20(); break;
					
					case 21: gioco.Gestione.Get_Livello_14(); break;
					}
				}
				if ( livello == 0 ) {
					gioco.AssetManager.Carica_Risorse_Menu();
					gioco.Gestione.Get_Menu_Principale();
				}
		}
		stage.act(delta);
		// With livello 0, the splash is never drawn, so loading the menu shows no splash although
		// the stage actions still advance.
		if(livello != 0){
		stage.draw();
		}
		// The check comes after the switch, so disposal waits until a new screen has actually been
		// set on gioco.
		if (gioco.getScreen() != this)
			{
			gioco.Gestione.Loading.dispose();
			}
	}
	@Override
	public void resize(int width, int height) {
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
	public void dispose() {
	Splash_Texture.dispose();
	stage.dispose();
	}
}
