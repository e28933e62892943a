/*
 * Declares the platform hooks the game calls for banner and interstitial ads, screen reporting,
 * store pages, sharing and the premium check; the screen manager calls showAds on every screen
 * change and SendScreen for levels.
 */
package com.pelverel.newgame;

import com.pelverel.newgame.oggetti.Player;

public interface AdsHandler{

	public void loadInterstitial(String adUnitId);
	public void showInterstitial(String adUnitId, Player Player);
	public void showInterstitial(Player player);
	public void showAds(boolean show);
	public void SendScreen(String nome_schermata);
	public void OpenMarketPage();
	public void OpenMarketPagePremium();
	public void ShareOnGoogle();
	public void ShareOnFacebook();
	public void ShareOnTwitter();
	public boolean Premium();
	public void showExitAd();
	public void refreshAdsBanner();
	public void refreshAdsBanner2();

	
}
