/*
 * Runs the game's frames on the calling thread, one onDrawFrame per call, where a device's
 * GLSurfaceView draws continuously on a GL thread of its own.
 */
package com.pelverel.newgame.telefono;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.WindowedMean;
import com.google.analytics.tracking.android.EasyTracker;
import com.pelverel.newgame.MainActivity;
import com.pelverel.newgame.NewGame;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Phone stand-in: launches MainActivity through Robolectric, does the GL thread's part (a no-op
 * GL, onSurfaceChanged at 854x480, one onDrawFrame every 33 ms), and hands touches, keys and back
 * to the game as real Android events. It draws nothing: the GPU is not emulated.
 */
public class Telefono {

	public static final int LARGHEZZA = 854, ALTEZZA = 480;
	private static final long FOTOGRAMMA_NS = 33000000L;

	public final MainActivity activity;
	public final NewGame gioco;
	/** Class names of the screens the game moved to, in order. */
	public final List<String> schermate = new ArrayList<String>();
	/** Intents the activity started, in order. */
	public final List<Intent> intenti = new ArrayList<Intent>();
	private final AndroidGraphics grafica;
	private final GL10 gl;
	private final PrintStream eco;
	private final TreeMap<Integer, float[]> dita = new TreeMap<Integer, float[]>();
	private long ultimo, inizioTocco;

	public Telefono(PrintStream eco) {
		this.eco = eco;
		// Every music file is a known, one-second medium to the MediaPlayer shadow.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			@Override
			public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		// A new phone: the analytics stand-in's record starts empty.
		EasyTracker.getTracker().schermate.clear();
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		gioco = (NewGame) activity.getApplicationListener();
		grafica = (AndroidGraphics) Gdx.graphics;
		gl = (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, metodo, argomenti) -> vuoto(metodo.getReturnType()));
		try {
			// What onSurfaceCreated does that later calls need; it cannot run here (see README).
			Method setupGL = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
			setupGL.setAccessible(true);
			setupGL.invoke(grafica, gl);
			Field mean = AndroidGraphics.class.getDeclaredField("mean");
			mean.setAccessible(true);
			mean.set(grafica, new WindowedMean(5));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		ultimo = System.nanoTime();
		grafica.onSurfaceChanged(gl, LARGHEZZA, ALTEZZA);
		controlla();
	}

	/**
	 * Every call on the GL proxy changes nothing and returns false, zero or null by return type,
	 * so GL queries report zero where a real driver reports its own values.
	 */
	private static Object vuoto(Class<?> tipo) {
		if (tipo == boolean.class) return false;
		if (tipo == int.class) return 0;
		if (tipo == float.class) return 0f;
		if (tipo == long.class) return 0L;
		return null;
	}

	/** One frame of the GL thread, 33 ms after the last one, then the main looper's work. */
	public void fotogramma() {
		// Frames are never closer than 33 ms apart, but they come only when a caller asks; time
		// between calls is not filled with frames, as it would be on a device.
		long attesa = ultimo + FOTOGRAMMA_NS - System.nanoTime();
		if (attesa > 0) {
			try {
				Thread.sleep(attesa / 1000000L, (int) (attesa % 1000000L));
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		ultimo = System.nanoTime();
		grafica.onDrawFrame(gl);
		controlla();
	}

	public void fotogrammi(int quanti) {
		for (int i = 0; i < quanti; i++) fotogramma();
	}

	private void controlla() {
		// Work posted to the main thread runs only here, between frames, not alongside them as on
		// a device.
		shadowOf(Looper.getMainLooper()).idle();
		String nome = gioco.getScreen() == null ? null : gioco.getScreen().getClass().getSimpleName();
		if (nome != null && (schermate.isEmpty() || !schermate.get(schermate.size() - 1).equals(nome))) {
			schermate.add(nome);
			if (eco != null) eco.println("screen: " + nome);
		}
		Intent intento;
		while ((intento = shadowOf(activity).getNextStartedActivity()) != null) intenti.add(intento);
	}

	/** The screen the game shows now. */
	public String schermata() {
		return schermate.get(schermate.size() - 1);
	}

	/** A finger (pointer number) goes down at x, y in screen pixels, y from the top. */
	public void giu(int puntatore, float x, float y) {
		if (dita.isEmpty()) inizioTocco = SystemClock.uptimeMillis();
		dita.put(puntatore, new float[] { x, y });
		int indice = dita.headMap(puntatore).size();
		tocco(dita.size() == 1 ? MotionEvent.ACTION_DOWN
				: MotionEvent.ACTION_POINTER_DOWN | indice << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
	}

	/** The finger with this pointer number lifts where it was. */
	public void su(int puntatore) {
		int indice = dita.headMap(puntatore).size();
		tocco(dita.size() == 1 ? MotionEvent.ACTION_UP
				: MotionEvent.ACTION_POINTER_UP | indice << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
		dita.remove(puntatore);
	}

	private void tocco(int azione) {
		int n = dita.size(), i = 0;
		MotionEvent.PointerProperties[] proprieta = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coordinate = new MotionEvent.PointerCoords[n];
		for (java.util.Map.Entry<Integer, float[]> dito : dita.entrySet()) {
			proprieta[i] = new MotionEvent.PointerProperties();
			proprieta[i].id = dito.getKey();
			proprieta[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coordinate[i] = new MotionEvent.PointerCoords();
			coordinate[i].x = dito.getValue()[0];
			coordinate[i].y = dito.getValue()[1];
			coordinate[i].pressure = 1;
			coordinate[i].size = 1;
			i++;
		}
		MotionEvent evento = MotionEvent.obtain(inizioTocco, SystemClock.uptimeMillis(), azione, n, proprieta,
				coordinate, 0, 0, 1, 1, 0, 0, 0, 0);
		grafica.getView().dispatchTouchEvent(evento);
		evento.recycle();
	}

	/** A finger down and up at x, y, each handled on its own frame. */
	public void tocca(float x, float y) {
		giu(0, x, y);
		fotogramma();
		su(0);
		fotogramma();
	}

	public void tasto(int codice, boolean giu) {
		grafica.getView().dispatchKeyEvent(new KeyEvent(giu ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, codice));
	}

	/** The phone's back key, pressed and released, to the activity. */
	public void indietro() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		controlla();
	}
}
