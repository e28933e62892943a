/*
 * Draws a string as a row of bitmap glyphs taken from a Gestione_Risorse, scaling each glyph by w
 * and h and moving the x position right by its scaled width. Glyphs exist for the digits 0-9, the
 * uppercase letters B E S T P O I N and the colon, and any other character is skipped without
 * moving x. The pen position corx2 and the index indice persist between calls. The loop always
 * leaves indice at the string's length, so every later call resets them and redraws the whole
 * string from the x it is given.
 */
package com.pelverel.newgame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Label {
	
	String Stringa_Label;
	/**
	 * This is the resume point shared by Disegna and Setta_Contenuto: any value at or past the
	 * string's length makes the next Disegna restart from 0 with corx2 set to corx.
	 */
	int indice =0;
	/**
	 * w and h scale each glyph's region width and height. corx2 is the x where the next glyph
	 * goes. Its starting value of -500 is used only when the first Disegna begins with indice
	 * below the length, as for a new Label built with a non-empty string.
	 */
	float w,h,corx2 = -500;
	
	public Label (String Stringa, float w, float h) {
		Stringa_Label = Stringa;
		this.w = w;
		this.h = h;
	}
	
	/**
	 * Puts indice at the new string's length, so the next Disegna draws it whole from corx.
	 */
	public void Setta_Contenuto (String Stringa) {
		Stringa_Label = Stringa;
		indice = Stringa.length();
	}
	
	public String getValue () {
		return Stringa_Label;
	}
	
	/**
	 * Worked example with w = 1: for "12", with Nro1 10 px wide and Nro2 12 px wide, the glyphs
	 * land at corx and corx+10 and corx2 ends at corx+22. cory is never changed, so all glyphs
	 * share the same bottom y.
	 */
	public void Disegna (float corx, float cory, SpriteBatch batch, Gestione_Risorse Risorse) {
		
		// Reaching or passing the length means the previous pass finished or Setta_Contenuto was
		// called, so drawing restarts at the first character and at x = corx. An empty string
		// always takes this branch, and the loop then draws nothing.
		if (indice == Stringa_Label.length() || indice > Stringa_Label.length()) {
			indice = 0;
			corx2 = corx;
		}
	while (indice < Stringa_Label.length()){	
			// subSequence(indice, indice+1) is the single character at indice, compared as a
			// one-character string. Each matching branch advances indice itself and continues, so
			// the increment at the end of the loop runs only for characters with no glyph.
			if (Stringa_Label.subSequence(indice, indice+1).equals("1")) {
				batch.draw(Risorse.Nro1, corx2, cory, Risorse.Nro1.getRegionWidth()*w, Risorse.Nro1.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro1.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("2")) {
				batch.draw(Risorse.Nro2, corx2, cory, Risorse.Nro2.getRegionWidth()*w, Risorse.Nro2.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro2.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("3")) {
				batch.draw(Risorse.Nro3, corx2, cory, Risorse.Nro3.getRegionWidth()*w, Risorse.Nro3.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro3.getRegionWidth()*w;
				indice++;
				continue;	
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("4")) {
				batch.draw(Risorse.Nro4, corx2, cory, Risorse.Nro4.getRegionWidth()*w, Risorse.Nro4.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro4.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("5")) {
				batch.draw(Risorse.Nro5, corx2, cory, Risorse.Nro5.getRegionWidth()*w, Risorse.Nro5.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro5.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("6")) {
				batch.draw(Risorse.Nro6, corx2, cory, Risorse.Nro6.getRegionWidth()*w, Risorse.Nro6.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro6.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("7")) {
				batch.draw(Risorse.Nro7, corx2, cory, Risorse.Nro7.getRegionWidth()*w, Risorse.Nro7.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro7.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("8")) {
				batch.draw(Risorse.Nro8, corx2, cory, Risorse.Nro8.getRegionWidth()*w, Risorse.Nro8.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro8.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("9")) {
				batch.draw(Risorse.Nro9, corx2, cory, Risorse.Nro9.getRegionWidth()*w, Risorse.Nro9.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro9.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("0")) {
				batch.draw(Risorse.Nro0, corx2, cory, Risorse.Nro0.getRegionWidth()*w, Risorse.Nro0.getRegionHeight()*h);
				corx2 = corx2 + Risorse.Nro0.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("B")) {
				batch.draw(Risorse.CarB, corx2, cory, Risorse.CarB.getRegionWidth()*w, Risorse.CarB.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarB.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("E")) {
				batch.draw(Risorse.CarE, corx2, cory, Risorse.CarE.getRegionWidth()*w, Risorse.CarE.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarE.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("S")) {
				batch.draw(Risorse.CarS, corx2, cory, Risorse.CarS.getRegionWidth()*w, Risorse.CarS.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarS.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("T")) {
				batch.draw(Risorse.CarT, corx2, cory, Risorse.CarT.getRegionWidth()*w, Risorse.CarT.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarT.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals(":")) {
				batch.draw(Risorse.CarDuePunti, corx2, cory, Risorse.CarDuePunti.getRegionWidth()*w, Risorse.CarDuePunti.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarDuePunti.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("P")) {
				batch.draw(Risorse.CarP, corx2, cory, Risorse.CarP.getRegionWidth()*w, Risorse.CarP.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarP.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("O")) {
				batch.draw(Risorse.CarO, corx2, cory, Risorse.CarO.getRegionWidth()*w, Risorse.CarO.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarO.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("I")) {
				batch.draw(Risorse.CarI, corx2, cory, Risorse.CarI.getRegionWidth()*w, Risorse.CarI.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarI.getRegionWidth()*w;
				indice++;
				continue;			
			}
			else if (Stringa_Label.subSequence(indice, indice+1).equals("N")) {
				batch.draw(Risorse.CarN, corx2, cory, Risorse.CarN.getRegionWidth()*w, Risorse.CarN.getRegionHeight()*h);
				corx2 = corx2 + Risorse.CarN.getRegionWidth()*w;
				indice++;
				continue;			
			}
			
			// A character with no glyph is skipped.
			indice++;
		}
	
	}
}
