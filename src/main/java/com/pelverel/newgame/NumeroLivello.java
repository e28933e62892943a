/*
 * Draws a level number as digit images over a level icon, using the icon's button position as the
 * origin. A one-digit number uses a single 30x45 glyph. A larger number is split by its decimal
 * string into a first and a second digit drawn side by side. The caller supplies an open
 * SpriteBatch and the resource holder with the nro_0 to nro_9 textures.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class NumeroLivello 
{
	/**
	 * This is the level shown by disegna; it is read on each call, so changing it changes the next
	 * drawing.
	 */
	public int numero;
	
	public NumeroLivello(int numero)
	{
		this.numero = numero;
	}
	
	/**
	 * Must be called between batch.begin and batch.end; every glyph is placed 32 units above the
	 * button's y.
	 */
	public void disegna(SpriteBatch batch, Gestione_Risorse risorse, IconaLivello icona)
	{
		// Values below 1 match no case in this branch and draw nothing, since there is no
		// single-digit case for 0.
		if (numero < 10)
		{
			// The offset x+35 centres a 30-wide glyph on x+50; for example, numero 7 is drawn from
			// button x+35 to x+65.
			if (numero == 1){batch.draw(risorse.nro_1, 35 + (icona.Button.getX()), icona.Button.getY() + 32, 30, 45);}
			
			if (numero == 2){batch.draw(risorse.nro_2, 35 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (numero == 3){batch.draw(risorse.nro_3, 35 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (numero == 4){batch.draw(risorse.nro_4, 35 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (numero == 5){batch.draw(risorse.nro_5, 35 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (numero == 6){batch.draw(risorse.nro_6, 35 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (numero == 7){batch.draw(risorse.nro_7, 35 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (numero == 8){batch.draw(risorse.nro_8, 35 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (numero == 9){batch.draw(risorse.nro_9, 35 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
		}
		else
		{
			// The first character of the decimal string picks the left glyph at x+20; numbers from
			// 10 upward never start with 0, so this group has no 0 case.
			if (("" + numero).substring(0, 1).equals("1")) {batch.draw(risorse.nro_1, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(0, 1).equals("2")) {batch.draw(risorse.nro_2, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
		
			if (("" + numero).substring(0, 1).equals("3")) {batch.draw(risorse.nro_3, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(0, 1).equals("4")) {batch.draw(risorse.nro_4, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(0, 1).equals("5")) {batch.draw(risorse.nro_5, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(0, 1).equals("6")) {batch.draw(risorse.nro_6, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(0, 1).equals("7")) {batch.draw(risorse.nro_7, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(0, 1).equals("8")) {batch.draw(risorse.nro_8, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(0, 1).equals("9")) {batch.draw(risorse.nro_9, 20 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			// The second character goes at x+50, so the pair spans x+20 to x+80, again centred on
			// x+50; for 14, the 1 is drawn at x+20 and the 4 at x+50. Only the first two
			// characters are read, so for 100 or more the remaining digits are not drawn.
			if (("" + numero).substring(1, 2).equals("1")) {batch.draw(risorse.nro_1, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(1, 2).equals("2")) {batch.draw(risorse.nro_2, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
		
			if (("" + numero).substring(1, 2).equals("3")) {batch.draw(risorse.nro_3, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(1, 2).equals("4")) {batch.draw(risorse.nro_4, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(1, 2).equals("5")) {batch.draw(risorse.nro_5, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(1, 2).equals("6")) {batch.draw(risorse.nro_6, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(1, 2).equals("7")) {batch.draw(risorse.nro_7, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(1, 2).equals("8")) {batch.draw(risorse.nro_8,50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(1, 2).equals("9")) {batch.draw(risorse.nro_9, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
			
			if (("" + numero).substring(1, 2).equals("0")) {batch.draw(risorse.nro_0, 50 + (icona.Button.getX()) , icona.Button.getY() + 32, 30, 45);}
		}
	}
}
