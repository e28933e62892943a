/*
 * Bundles fifteen Fiocco_Neve objects, each built with the same game, stage, width and height. It
 * forwards every render call to all fifteen in a fixed order.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.pelverel.newgame.NewGame;

public class Neve 
{
/**
 * The flakes are separate fields rather than an array, so changing their count means editing the
 * fields, the constructor and render together.
 */
private Fiocco_Neve fiocco_1;
private Fiocco_Neve fiocco_2;
private Fiocco_Neve fiocco_3;
private Fiocco_Neve fiocco_4;
private Fiocco_Neve fiocco_5;
private Fiocco_Neve fiocco_6;
private Fiocco_Neve fiocco_7;
private Fiocco_Neve fiocco_8;
private Fiocco_Neve fiocco_9;
private Fiocco_Neve fiocco_10;
private Fiocco_Neve fiocco_11;
private Fiocco_Neve fiocco_12;
private Fiocco_Neve fiocco_13;
private Fiocco_Neve fiocco_14;
private Fiocco_Neve fiocco_15;
public Neve(NewGame gioco, Stage stage,float width,float height) 
{
	// Every flake gets identical arguments, so any difference between flakes can only come from
	// Fiocco_Neve itself.
	fiocco_1=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_2=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_3=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_4=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_5=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_6=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_7=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_8=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_9=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_10=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_11=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_12=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_13=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_14=new Fiocco_Neve(gioco,stage,width,height);
	fiocco_15=new Fiocco_Neve(gioco,stage,width,height);
	
}
public void render()
{
	// Meant to be called once per frame; it adds no timing of its own and passes nothing to the
	// flakes.
	fiocco_1.render();
	fiocco_2.render();
	fiocco_3.render();
	fiocco_4.render();
	fiocco_5.render();
	fiocco_6.render();
	fiocco_7.render();
	fiocco_8.render();
	fiocco_9.render();
	fiocco_10.render();
	fiocco_11.render();
	fiocco_12.render();
	fiocco_13.render();
	fiocco_14.render();
	fiocco_15.render();
}
}
