package com.pelverel.newgame.telefono;

import android.content.Context;
import android.content.Intent;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The start: launches the game on the phone stand-in and plays the steps file named by the
 * system property "passi" (see README), printing each screen the game moves to and, at the end,
 * the "dati" preferences, the intents started, the analytics screen names and whether the activity
 * finished. Run through JUnit because Robolectric builds its Android inside a test runner.
 */
@RunWith(RobolectricTestRunner.class)
public class Avvio {

	@Test
	public void gioca() throws IOException {
		Telefono telefono = new Telefono(System.out);
		int riga = 0;
		for (String passo : Files.readAllLines(Paths.get(System.getProperty("passi")))) {
			riga++;
			String[] p = passo.trim().split("\\s+");
			if (p[0].isEmpty() || p[0].startsWith("#")) continue;
			switch (p[0]) {
			case "tap": telefono.tocca(Float.parseFloat(p[1]), Float.parseFloat(p[2])); break;
			case "down": telefono.giu(Integer.parseInt(p[1]), Float.parseFloat(p[2]), Float.parseFloat(p[3])); break;
			case "up": telefono.su(Integer.parseInt(p[1])); break;
			case "keydown": telefono.tasto(Integer.parseInt(p[1]), true); break;
			case "keyup": telefono.tasto(Integer.parseInt(p[1]), false); break;
			case "back": telefono.indietro(); break;
			case "wait": telefono.fotogrammi(Integer.parseInt(p[1])); break;
			default: throw new IllegalArgumentException("line " + riga + ": unknown step " + p[0]);
			}
		}
		System.out.println("dati: " + new TreeMap<String, Object>(
				telefono.activity.getSharedPreferences("dati", Context.MODE_PRIVATE).getAll()));
		for (Intent intento : telefono.intenti) {
			StringBuilder extra = new StringBuilder();
			if (intento.getExtras() != null)
				for (String chiave : new TreeSet<String>(intento.getExtras().keySet()))
					extra.append(' ').append(chiave).append('=').append(intento.getExtras().get(chiave));
			System.out.println("intent: " + intento.getAction() + " " + intento.getData() + extra);
		}
		System.out.println("analytics: " + EasyTracker.getTracker().schermate);
		System.out.println("finished: " + telefono.activity.isFinishing());
	}
}
