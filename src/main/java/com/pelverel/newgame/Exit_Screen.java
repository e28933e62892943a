/*
 * Full-screen prompt on an 854x480 stage with a fading-in background, an invitation image and
 * Yes/No buttons. Each render frame acts and draws the stage, then polls the buttons: Yes opens
 * the premium store page and switches to the thank-you screen, No exits the application. Each
 * button's disabled flag latches a held press so its action fires once per press.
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

public class Exit_Screen implements Screen{

	private Stage stage;
	
	private NewGame gioco;
	
	private Image sfondo;
	private Image invito;
	private ImageButton Yes;
	private ImageButton No;
	
	public Exit_Screen(NewGame gioco){
		this.gioco = gioco;
	
        stage = new Stage();
        // Virtual 854x480 size with aspect ratio kept, so other screen ratios leave gutters around
        // the layout.
        stage.setViewport(854, 480, true);
		
		sfondo = new Image(gioco.AssetManager.sfondo_menu);
		stage.addActor(sfondo);
		// fadeOut(0) makes the stage transparent at once so the following fadeIn has something to
		// fade from over half a second.
		stage.addAction(Actions.sequence(Actions.fadeOut(0),Actions.fadeIn(0.5f)));
		
		invito = new Image(gioco.AssetManager.Premium_Key_Text);
		invito.setX(75);
		invito.setY(200);
		
		Yes = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.Yes)));
		No = new ImageButton(new TextureRegionDrawable(new TextureRegion(gioco.AssetManager.No)));
		
		No.setX(105);
		No.setY(100);

		Yes.setX(549);
		Yes.setY(100);
		
		
		stage.addActor(invito);
		stage.addActor(Yes);
		stage.addActor(No);
		
	    // Routes touches to this stage; without it the buttons never report isPressed.
	    Gdx.input.setInputProcessor(stage);

	}
	
	@Override
	public void render(float delta) {
		
	 	stage.act(delta);
	    stage.draw();
	    
	    stage.getSpriteBatch().begin();
	    	    
	    if(Yes.isPressed() && !Yes.isDisabled()){
	    	 gioco.AdsHandler.OpenMarketPagePremium();
	    	 gioco.Gestione.Get_Thank_You(true);
	    	 Yes.setDisabled(true);
	    	 }
	    if(!Yes.isPressed()){Yes.setDisabled(false);}
	    
	    	    if(No.isPressed() && !No.isDisabled()){ Gdx.app.exit();No.setDisabled(true);}
	    	    if(!No.isPressed()){No.setDisabled(false);}
	    
	    	    stage.getSpriteBatch().end();
		
	}

	@Override
	public void resize(int width, int height) {
		
		stage.setViewport(854, 480, true);
		// Shifts the camera by the gutter sizes so stage coordinate (0,0) lands at the inner
		// corner of the gutter instead of the screen corner.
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
