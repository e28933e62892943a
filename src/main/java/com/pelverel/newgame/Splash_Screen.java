package com.pelverel.newgame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * Shows the 854x480 splash image while the asset manager loads the queued resources. When loading
 * completes, it hands over to the main menu.
 */
public class Splash_Screen implements Screen {

	/*
	 * Splash screen iniziale mostrata durante il caricamento delle risorse
	 */
	
	//Questo permette di utilizzare un file di configurazione
	Preferences prefs = Gdx.app.getPreferences("dati");
	
	private Image Splash;
	private Image Bar;
	private NewGame gioco;
	private Stage stage;
	private Texture Splash_Texture = new Texture(Gdx.files.internal("Splash_Screen/splash_screen.png")); //Splash_Screen
	private Texture Loading_Bar;
	
	public Splash_Screen(NewGame gioco){
		//filtro lineare per lo scaling degli elementi
		Splash_Texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear); 
		stage = new Stage();
		stage.setViewport(854, 480, true);
		// The region takes exactly 854x480 pixels from the texture's origin. This matches the
		// virtual viewport, so the image fills it.
		Splash = new Image(new TextureRegion(Splash_Texture, 0, 0, 854, 480));
		Splash.setX(0);
		Splash.setY(0);
		stage.addActor(Splash);
		this.gioco = gioco;
	
	}
	@Override
	public void render(float delta) {
		/*
		 * gioco.AssetManager.manager.update ritorna true quando tutte le risorse sono caricate,
		 * in pratica questo é un if() che aggiorna costantemente se le risorse hanno finito di caricare.
		 */
		if (gioco.AssetManager.manager.update()){ // se tutte le risorse nella lista risorse
			//sono state caricate allora...
			
			gioco.AssetManager.Carica_Risorse_Menu();
			// This runs on any frame where update() reports that everything queued so far is
			// loaded.
			gioco.Gestione.Get_Menu_Principale(); // MENU_PRINCIPALE
		}
		stage.act(delta);
		stage.draw();
		//SE questa splash_screen è terminata la rimuoviamo dalla memoria (perché non serve piú !)
		if(gioco.getScreen() != this){
			// This self-dispose runs after draw, so the stage is not used again within this frame.
			gioco.Gestione.Splash.dispose();
		}
	}
	@Override
	public void resize(int width, int height){
		//objectname.setViewport(Larghezza,Altezza,mantieni_proporzioni)
		stage.setViewport(854, 480, true);
		// Fit the 854x480 virtual size while keeping the aspect ratio. Then shift the camera by
		// the gutter sizes the viewport added.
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
		Splash_Texture.dispose();
		stage.dispose();
	}

}
