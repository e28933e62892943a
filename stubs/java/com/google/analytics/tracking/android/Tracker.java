package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics tracker: sendView keeps the screen names, in order, in schermate.
 */
public class Tracker {

	public final List<String> schermate = new ArrayList<String>();

	/**
	 * Only records the name; the real Tracker sends a screen view.
	 */
	public void sendView(String nome) {
		schermate.add(nome);
	}
}
