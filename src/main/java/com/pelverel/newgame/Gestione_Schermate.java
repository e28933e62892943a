/*
 * Central switcher for the game's screens: each Get_ method sets banner visibility through the
 * game's AdsHandler, builds a brand-new screen instance, stores it in a field and passes it to
 * game.setScreen. Level methods also report the level name with SendScreen before showing ads.
 * Replacing a field does not dispose the screen it held, and dispose here does nothing.
 */
package com.pelverel.newgame;

import com.pelverel.newgame.Livelli.Livello_1;
import com.pelverel.newgame.Livelli.Livello_10;
import com.pelverel.newgame.Livelli.Livello_11;
import com.pelverel.newgame.Livelli.Livello_12;
import com.pelverel.newgame.Livelli.Livello_13;
import com.pelverel.newgame.Livelli.Livello_14;
import com.pelverel.newgame.Livelli.Livello_15;
import com.pelverel.newgame.Livelli.Livello_16;
import com.pelverel.newgame.Livelli.Livello_17;
import com.pelverel.newgame.Livelli.Livello_18;
import com.pelverel.newgame.Livelli.Livello_19;
import com.pelverel.newgame.Livelli.Livello_2;
import com.pelverel.newgame.Livelli.Livello_20;
import com.pelverel.newgame.Livelli.Livello_3;
import com.pelverel.newgame.Livelli.Livello_4;
import com.pelverel.newgame.Livelli.Livello_5;
import com.pelverel.newgame.Livelli.Livello_6;
import com.pelverel.newgame.Livelli.Livello_7;
import com.pelverel.newgame.Livelli.Livello_8;
import com.pelverel.newgame.Livelli.Livello_9;

public class Gestione_Schermate{

	/**
	 * The game whose AdsHandler and setScreen every method uses.
	 */
	private NewGame game;
	
	/**
	 * Public so other classes can reach the current instance; each is null until its Get_ method
	 * first runs and is replaced on every later call.
	 */
	public Splash_Screen Splash;
	public Thank_You Thank_You;
	public Info Info;
	public Rate_Screen Rate_Screen;
	public Exit_Screen Exit_Screen;
	public Loading_Screen Loading;
	public Menu_Principale Menu_Principale;
	public Selettore_Livelli Selettore_Livelli;


	/**
	 * One field per level class, each holding only the most recent instance of that level.
	 */
	private Livello_1 Livello_1;
	private Livello_2 Livello_2;
	private Livello_3 Livello_3;
	private Livello_4 Livello_4;
	private Livello_5 Livello_5;
	private Livello_6 Livello_6;
	private Livello_7 Livello_7;
	private Livello_8 Livello_8;
	private Livello_9 Livello_9;
	private Livello_10 Livello_10;
	private Livello_11 Livello_11;
	private Livello_12 Livello_12;
	private Livello_13 Livello_13;
	private Livello_14 Livello_14;
	private Livello_15 Livello_15;
	private Livello_16 Livello_16;
	private Livello_17 Livello_17;
	private Livello_18 Livello_18;
	private Livello_19 Livello_19;
	private Livello_20 Livello_20;
	
	

	public Gestione_Schermate(NewGame game){
		this.game = game;
	}
	
	public void Get_Splash_Screen(){
		// Ads are hidden on the splash, menu, level selector, exit, rate and thank-you screens and
		// shown on the loading, info and level screens.
		game.AdsHandler.showAds(false);
	    Splash = new Splash_Screen(game);
		game.setScreen(Splash);
	}
	
	/**
	 * world and livello go to Loading_Screen unchanged; IconaLivello calls this with world 1, 2 or
	 * 3 and the icon's level number.
	 */
	public void Get_Loading_Screen(int world,int livello){
		game.AdsHandler.showAds(true);
		Loading = new Loading_Screen(game, world, livello);
		game.setScreen(Loading);
	}
	
	public void Get_Menu_Principale(){
		game.AdsHandler.showAds(false);
	    Menu_Principale = new Menu_Principale(game);
		game.setScreen(Menu_Principale);
	}
	
	public void Get_Selettore_Liveli(){
		game.AdsHandler.showAds(false);
	    Selettore_Livelli = new Selettore_Livelli(game);
		game.setScreen(Selettore_Livelli);
	}
	
	public void Get_Info(){
		game.AdsHandler.showAds(true);
		Info = new Info(game);
		game.setScreen(Info);
	}
	
	public void Get_Exit_Screen(){
		game.AdsHandler.showAds(false);
		Exit_Screen = new Exit_Screen(game);
		game.setScreen(Exit_Screen);
	}
	
	public void Get_Rate_Screen(){
		game.AdsHandler.showAds(false);
		Rate_Screen = new Rate_Screen(game);
		game.setScreen(Rate_Screen);
	}
	
	/**
	 * booleano is handed straight to the Thank_You constructor; Exit_Screen passes true after
	 * opening the premium store page.
	 */
	public void Get_Thank_You(boolean booleano){
		game.AdsHandler.showAds(false);
		Thank_You = new Thank_You(game, booleano);
		game.setScreen(Thank_You);
	}
	
	
	//LIVELLI GIOCO
	public void Get_Livello_1(){
		// The reported name matches the class name, so Get_Livello_7 sends "Livello_7"; every
		// level method reports first, then shows ads, then switches.
		game.AdsHandler.SendScreen("Livello_1");
		game.AdsHandler.showAds(true);
		Livello_1 = new Livello_1(game);
		// Each call builds a new Livello_1, so re-entering a level starts from a fresh object.
		game.setScreen(Livello_1);
	}
	
	public void Get_Livello_2(){
		game.AdsHandler.SendScreen("Livello_2");
		game.AdsHandler.showAds(true);
		Livello_2 = new Livello_2(game);
		game.setScreen(Livello_2);
	}
	
	public void Get_Livello_3(){
		game.AdsHandler.SendScreen("Livello_3");
		game.AdsHandler.showAds(true);
		Livello_3 = new Livello_3(game);
		game.setScreen(Livello_3);
	}
	
	public void Get_Livello_4(){
		game.AdsHandler.SendScreen("Livello_4");
		game.AdsHandler.showAds(true);
		Livello_4 = new Livello_4(game);
		game.setScreen(Livello_4);
	}
	
	public void Get_Livello_5(){
		game.AdsHandler.SendScreen("Livello_5");
		game.AdsHandler.showAds(true);
		Livello_5 = new Livello_5(game);
		game.setScreen(Livello_5);
	}
	
	public void Get_Livello_6(){
		game.AdsHandler.SendScreen("Livello_6");
		game.AdsHandler.showAds(true);
		Livello_6 = new Livello_6(game);
		game.setScreen(Livello_6);
	}
	
	public void Get_Livello_7(){
		game.AdsHandler.SendScreen("Livello_7");
		game.AdsHandler.showAds(true);
		Livello_7 = new Livello_7(game);
		game.setScreen(Livello_7);
	}
	
	public void Get_Livello_8(){
		game.AdsHandler.SendScreen("Livello_8");
		game.AdsHandler.showAds(true);
		Livello_8 = new Livello_8(game);
		game.setScreen(Livello_8);
	}
	
	public void Get_Livello_9(){
		game.AdsHandler.SendScreen("Livello_9");
		game.AdsHandler.showAds(true);
		Livello_9 = new Livello_9(game);
		game.setScreen(Livello_9);
	}
	
	public void Get_Livello_10(){
		game.AdsHandler.SendScreen("Livello_10");
		game.AdsHandler.showAds(true);
		Livello_10 = new Livello_10(game);
		game.setScreen(Livello_10);
	}
	
	public void Get_Livello_11(){
		game.AdsHandler.SendScreen("Livello_11");
		game.AdsHandler.showAds(true);
		Livello_11 = new Livello_11(game);
		game.setScreen(Livello_11);
	}
	
	public void Get_Livello_12(){
		game.AdsHandler.SendScreen("Livello_12");
		game.AdsHandler.showAds(true);
		Livello_12 = new Livello_12(game);
		game.setScreen(Livello_12);
	}
	
	public void Get_Livello_13(){
		game.AdsHandler.SendScreen("Livello_13");
		game.AdsHandler.showAds(true);
		Livello_13 = new Livello_13(game);
		game.setScreen(Livello_13);
	}
	
	public void Get_Livello_14(){
		game.AdsHandler.SendScreen("Livello_14");
		game.AdsHandler.showAds(true);
		Livello_14 = new Livello_14(game);
		game.setScreen(Livello_14);
	}
	
	public void Get_Livello_15(){
		game.AdsHandler.SendScreen("Livello_15");
		game.AdsHandler.showAds(true);
		Livello_15 = new Livello_15(game);
		game.setScreen(Livello_15);
	}
	
	public void Get_Livello_16(){
		game.AdsHandler.SendScreen("Livello_16");
		game.AdsHandler.showAds(true);
		Livello_16 = new Livello_16(game);
		game.setScreen(Livello_16);
	}
	
	public void Get_Livello_17(){
		game.AdsHandler.SendScreen("Livello_17");
		game.AdsHandler.showAds(true);
		Livello_17 = new Livello_17(game);
		game.setScreen(Livello_17);
	}
	
	public void Get_Livello_18(){
		game.AdsHandler.SendScreen("Livello_18");
		game.AdsHandler.showAds(true);
		Livello_18 = new Livello_18(game);
		game.setScreen(Livello_18);
	}
	
	public void Get_Livello_19(){
		game.AdsHandler.SendScreen("Livello_19");
		game.AdsHandler.showAds(true);
		Livello_19 = new Livello_19(game);
		game.setScreen(Livello_19);
	}
	
	public void Get_Livello_20(){
		game.AdsHandler.SendScreen("Livello_20");
		game.AdsHandler.showAds(true);
		Livello_20 = new Livello_20(game);
		game.setScreen(Livello_20);
	}

	/**
	 * Empty: the screens created above are not released here.
	 */
	public void dispose() {}
}
