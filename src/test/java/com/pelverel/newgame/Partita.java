/*
 * Wraps Telefono in the steps the tests share. Most steps tap fixed points in the 854x480 screen,
 * wait for a named screen and then run extra frames so the buttons finish moving in. Game state is
 * read by reflection through campo, which the tests use for private fields of screens and objects.
 */
package com.pelverel.newgame;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.pelverel.newgame.oggetti.Player;
import com.pelverel.newgame.telefono.Telefono;

import java.lang.reflect.Field;

/** Test helper: the game on the phone stand-in, driven the way a player drives it. */
class Partita {

	/**
	 * With no echo stream, screen changes are still recorded in telefono.schermate but never
	 * printed.
	 */
	final Telefono telefono = new Telefono(null);
	final NewGame gioco = telefono.gioco;

	/** Launches the game and waits for the main menu's buttons to be in place. */
	Partita() {
		aspetta("Menu_Principale", 60);
		telefono.fotogrammi(16);
	}

	/** Runs frames until the game shows this screen, at most max of them. */
	void aspetta(String schermata, int max) {
		// Stops as soon as the screen matches. After max frames the assert fails here, so a slow
		// transition fails at this step and not at a later one.
		for (int i = 0; i < max && !telefono.schermata().equals(schermata); i++) telefono.fotogramma();
		assertEquals(schermata, telefono.schermata());
	}

	SharedPreferences dati() {
		return telefono.activity.getSharedPreferences("dati", 0);
	}

	/** Play on the main menu, then the level icons' flight in. */
	void selettore() {
		telefono.tocca(426, 61);
		aspetta("Selettore_Livelli", 3);
		telefono.fotogrammi(16);
	}

	/** Screen point at the centre of level n's icon: seven a row, from the top. */
	void toccaIcona(int n) {
		// Columns are 119 pixels apart from x = 69, and rows are at y 92, 229 and 365.5. For
		// example, n = 9 gives column 1 and row 1, the point 188, 229. For n above 21 the row
		// index runs past the array.
		telefono.tocca(69 + 119 * ((n - 1) % 7), new float[] { 92, 229, 365.5f }[(n - 1) / 7]);
	}

	/** From the main menu, unlocked: Play, the level's icon, its loading. */
	void livello(int n) {
		// Unlocks the level first, so the icon tap works whatever was saved before.
		dati().edit().putInt("Livello_" + n, 1).commit();
		selettore();
		toccaIcona(n);
		aspetta("Livello_" + n, 80);
	}

	/** From a level: pause, then menu, back to the main menu with its buttons in place. */
	void alMenu() {
		telefono.fotogrammi(3);
		telefono.tocca(813, 33);
		telefono.tocca(543, 237);
		aspetta("Menu_Principale", 20);
		telefono.fotogrammi(16);
	}

	Player player() {
		return (Player) campo(gioco.getScreen(), "player");
	}

	/** The hen put at x, y, at rest. */
	void sposta(float x, float y) {
		player().playerbody.setTransform(x, y, 0);
		// Velocity is cleared too, so the hen starts from rest at the new place.
		player().playerbody.setLinearVelocity(0, 0);
	}

	/** The region an image button shows. */
	static TextureRegion immagine(ImageButton pulsante) {
		return ((TextureRegionDrawable) pulsante.getStyle().imageUp).getRegion();
	}

	/**
	 * Finds only fields declared by the object's own class, not inherited ones; a missing name
	 * fails the test with an AssertionError.
	 */
	static Object campo(Object oggetto, String nome) {
		try {
			Field campo = oggetto.getClass().getDeclaredField(nome);
			campo.setAccessible(true);
			return campo.get(oggetto);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
