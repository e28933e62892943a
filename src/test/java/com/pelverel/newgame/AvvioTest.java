/*
 * Launches the game on Telefono with screen changes printed to standard output, and checks that 40
 * frames bring it to Menu_Principale.
 */
package com.pelverel.newgame;

import static org.junit.Assert.assertEquals;

import com.pelverel.newgame.telefono.Telefono;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AvvioTest {

	@Test
	public void dalLancioAlMenuPrincipale() {
		Telefono telefono = new Telefono(System.out);
		telefono.fotogrammi(40);
		assertEquals("Menu_Principale", telefono.schermata());
	}
}
