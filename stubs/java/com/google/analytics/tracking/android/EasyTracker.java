package com.google.analytics.tracking.android;

import android.app.Activity;

/**
 * Stand-in for the analytics library's EasyTracker, which no registry here serves. It sends
 * nothing anywhere; its Tracker keeps the screen names sent, so a run can show them.
 */
public class EasyTracker {

	private static final EasyTracker istanza = new EasyTracker();
	private static final Tracker tracker = new Tracker();

	public static EasyTracker getInstance() {
		return istanza;
	}

	public static Tracker getTracker() {
		return tracker;
	}

	/**
	 * Does nothing here; the real EasyTracker starts tracking the activity.
	 */
	public void activityStart(Activity activity) {
	}

	public void activityStop(Activity activity) {
	}
}
