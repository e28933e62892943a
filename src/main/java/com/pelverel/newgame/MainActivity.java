/*
 * Android activity that hosts the libGDX game view in a full-screen layout and passes itself to
 * NewGame while implementing AdsHandler, the set of platform callbacks. Those callbacks send
 * analytics screen views, open store pages, start share intents with web fallbacks when an app is
 * missing, and test whether a premium key package signed like this app is installed. A Handler on
 * the UI thread reapplies immersive system UI flags whenever the window regains focus and shortly
 * after volume key presses.
 */
package com.pelverel.newgame;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.analytics.tracking.android.EasyTracker;
import com.pelverel.newgame.oggetti.Player;

import java.util.List;

public class MainActivity extends AndroidApplication implements AdsHandler {

	private RelativeLayout layout;
	private View gameView;
	/**
	 * beginTime2 marks the start of the current 55-second banner refresh window; it is set in
	 * onCreate and again after each refresh.
	 */
	private long beginTime,beginTime2;
	private Player player;
	private Activity activity;
	/**
	 * These are the store URIs opened by OpenMarketPage and OpenMarketPagePremium; the premium one
	 * names the same package that Premium checks for.
	 */
	Uri uriGame = Uri.parse("market://details?id=com.example.newgame");
	Uri uriPremium = Uri.parse("market://details?id=com.example.chickenpremkey");
	private final int SHOW_ADS = 1;
	private final int HIDE_ADS = 0;
	/**
	 * The Handler is created while the activity is built on the UI thread, so Runnables posted to
	 * it run on the thread that may change window flags.
	 */
	private Handler mHandler = new Handler();
	

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
//	------------------------------
	    layout = new RelativeLayout(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
	    cfg.useGL20 = false;
		// The game receives this activity, and the view returned here is the one added to the
		// layout below.
		gameView = initializeForView (new NewGame(this), false);
		activity = this;
		layout.addView(gameView);
		RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		setContentView(layout);
 		beginTime2 = System.nanoTime();
 		
		}
		
	@Override
	public void onResume() {
		super.onResume();
		}
	
	@Override
	public void onPause() {
		super.onPause();
	
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Analytics session tracking follows the activity's visible lifetime: it starts in onStart
		// and stops in onStop.
		EasyTracker.getInstance().activityStart(this);	
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
	
	@Override
	protected void onDestroy() {		
		super.onDestroy();
	}
	
	@Override
	public void refreshAdsBanner() {	
		// nanoTime counts nanoseconds, so 55000000000 is 55 s. With beginTime2 = T, a call at T+30
		// s does nothing, and a call at T+56 s refreshes and starts a new window.
		if ( System.nanoTime() > beginTime2 + 55000000000f  ) {
			refreshAdsBanner2();
			beginTime2 = System.nanoTime();
		}
	}
	
	@Override
	public void refreshAdsBanner2() {	
	}

	
	@Override
	public void showAds( boolean show ) {
	}
	
	@Override
	public void showInterstitial( Player player ) {	
		this.player = player;
	}
	
	@Override
	public void showInterstitial( String location, Player player ) {	
		this.player = player;
	}

	@Override
	public void loadInterstitial(String location) {
	}
	
	@Override
	public void ShareOnFacebook() {
		EasyTracker.getTracker().sendView("Facebook");
		Intent i = getOpenFacebookIntent(this); 
		startActivityForResult(i, 0);
	}
	
	/**
	 * Looks up the Facebook app package. If it is found, this returns an intent for its app-scheme
	 * page URI. Any exception from the lookup, such as the package not being installed, selects
	 * the web page intent instead.
	 */
	public static Intent getOpenFacebookIntent(Context context) {
		Intent intent;
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegamepage"));
		}
		
	return intent;
}
	
	@Override
	public void OpenMarketPage() {
		Intent goToMarket = new Intent (Intent.ACTION_VIEW, uriGame);
		// If no activity can handle the market: scheme, the exception is swallowed and nothing
		// opens.
		try {startActivity(goToMarket);} catch (ActivityNotFoundException e) {}
	}
	
	@Override
	public void OpenMarketPagePremium() {
		Intent goToMarket = new Intent (Intent.ACTION_VIEW, uriPremium);
		try {startActivity(goToMarket);} catch (ActivityNotFoundException e) {}
	}

	@Override
	public void ShareOnGoogle() {
		EasyTracker.getTracker().sendView("Google Plus");
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.newgame");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Have fun with this awesome game on your Android device!");
		startActivity(shareIntent);
	}
	
	@Override
	public void ShareOnTwitter() {
		EasyTracker.getTracker().sendView("Twitter");
		boolean installato = false;
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "Have fun with this awesome game on your Android device!  https://play.google.com/store/apps/details?id=com.example.newgame");
		// Lists every activity that accepts plain-text ACTION_SEND. Each entry whose class name
		// contains "twitter" is started directly by setting its component on the shared intent.
		List<ResolveInfo> activityList = getApplicationContext().getPackageManager().queryIntentActivities(shareIntent, 0);
		for (final ResolveInfo app : activityList) {
		    if ((app.activityInfo.name).contains("twitter")) {
		    	installato = true;
		        final ActivityInfo activity = app.activityInfo;
		        final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		        shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		        shareIntent.setComponent(name);
		        startActivity(shareIntent);
		    } 
		}
		// If no such activity is found, the web share URL, whose text is already percent-encoded,
		// opens in whatever handles the link.
		if (installato == false) {
			String url = "http://twitter.com/share?text=Have%20fun%20with%20this%20awesome%20game%20on%20your%20Android%20device!&url=https://play.google.com/store/apps/details?id=com.example.newgame";
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
		}	
	}
	
	@Override
	public boolean Premium() {
		String packageName = "com.example.chickenpremkey";
		PackageManager pm = getPackageManager();
		try {
		    pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
		    // Returns true only when the premium package is installed and signed with the same
		    // certificate as this app. A package with that name but another signature gives false,
		    // and so does a missing package.
		    return pm.checkSignatures(getPackageName(), packageName) == PackageManager.SIGNATURE_MATCH;
		}
		catch (PackageManager.NameNotFoundException e) {
		    return false;}
	}
	
	@Override
	public void SendScreen(String stringa) {
		EasyTracker.getTracker().sendView(stringa);		
	}
	
	@Override
	public void onBackPressed () {
		// Back exits through showExitAd, which finishes the activity.
		showExitAd();
	}
	
	@Override
	public void showExitAd() {
		finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The API level is parsed from the string SDK field. On 11 and above, a volume press
		// schedules the flags to be reapplied 500 ms later, and the key still goes to super so the
		// volume changes as usual.
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 11) {
			if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
				mHandler.postDelayed(decor_view_settings, 500);
				}
			}
			return super.onKeyDown(keyCode, event);
		}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 11 && hasFocus) {
		mHandler.post(decor_view_settings);
		}
	}

	
	/**
	 * Hides the status and navigation bars and lays content out behind them. The sticky immersive
	 * flag lets the bars show briefly after a swipe and then hide again.
	 */
	private Runnable decor_view_settings = new Runnable() {
		@Override
		public void run() {
			if (Integer.valueOf(android.os.Build.VERSION.SDK) >= 11) {
				getWindow().getDecorView().setSystemUiVisibility(
						             View.SYSTEM_UI_FLAG_LAYOUT_STABLE
						            |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						            |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						            |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
						            |View.SYSTEM_UI_FLAG_FULLSCREEN
						            |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);	
		}}
	};
}
