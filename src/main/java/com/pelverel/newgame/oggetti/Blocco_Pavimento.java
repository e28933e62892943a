/*
 * Builds one kinematic floor body covering a grid of nrox by nroy tiles, each 20 by 10 units, and
 * draws one dirt image per tile plus one grass strip atop each column. The body is created first
 * and every image is placed from its centre. The fields actor_terra and actor_erba only hold the
 * last image created; the stage owns all of them.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.pelverel.newgame.NewGame;

public class Blocco_Pavimento{
	
	
	/**
	 * Integer fields, so w/2 and h/2 use integer division (10 and 5), and w/8, w/4 and w/16 below
	 * give 2, 5 and 1.
	 */
	public int w=20,h=10;
	
	public BodyDef 		BloccoBodyDef = new BodyDef();
	public Body  			BloccoBody;
	public PolygonShape 	Forma;
	public FixtureDef 		BloccoFixture;
	public Image actor_terra,actor_erba;
	
	public Blocco_Pavimento(int ax, int ay, World world,Stage stage,NewGame gioco,int nrox,int nroy,int ambiente){
	
		BloccoBodyDef.linearDamping = 0.5f;
		// (ax, ay) is the grid's bottom-left corner; e.g. nrox=3, nroy=2 gives centre (ax+30,
		// ay+10) and half-extents 30 by 10, covering ax..ax+60 and ay..ay+20.
		BloccoBodyDef.position.set((w/2*nrox) + ax , (h/2*nroy) +ay);
		BloccoBodyDef.type = BodyDef.BodyType.KinematicBody;
		BloccoBodyDef.fixedRotation = true;
		BloccoBody    = world.createBody(BloccoBodyDef);
	
		Forma     = new PolygonShape();
		Forma.setAsBox(w/2*nrox,h/2*nroy);
		BloccoFixture = new FixtureDef();
		BloccoFixture.shape   = Forma;
		BloccoFixture.friction = 0.5f;
		BloccoFixture.density = 10f;
		BloccoBody.createFixture(BloccoFixture);	
		Forma.dispose();
		
	// Outer loop walks columns and inner loop rows. Subtracting the half-extent from the centre
	// returns to the corner, so tile (nro, nro2) starts at (ax+20*nro, ay+10*nro2).
	for(int nro=0;nro<nrox; ++nro)
	{
		for(int nro2=0;nro2<nroy; ++nro2)
		{
			
			// For ambiente outside 1–3 no image is created and actor_terra stays null or keeps the
			// previous one.
			if(ambiente==1){actor_terra= new Image(gioco.AssetManager.terra_1);}
			if(ambiente==2){actor_terra=new Image(gioco.AssetManager.terra_2);}
			if(ambiente==3){actor_terra=new Image(gioco.AssetManager.terra_3);}

			actor_terra.setWidth(w);
			actor_terra.setHeight(h);
			actor_terra.setOrigin(w/2, h/2);
			actor_terra.setX(BloccoBody.getPosition().x - (w/2*nrox) + (w*nro));
			actor_terra.setY(BloccoBody.getPosition().y - (h/2*nroy) + (h*nro2));
			stage.addActor(actor_terra);
		}
		
		if(ambiente==1)
		{
			actor_erba = new Image(gioco.AssetManager.erba_1);

			actor_erba.setWidth(w);
			actor_erba.setHeight(w/8);
			actor_erba.setOrigin(w/2, w/16);
			actor_erba.setX(BloccoBody.getPosition().x - (w/2*nrox) + (w*nro));
			// The grass strip sits on the grid's top edge, lowered by 0.8 for ambiente 1 and by 5
			// for ambiente 2 and 3 so it overlaps the dirt.
			actor_erba.setY(BloccoBody.getPosition().y + (h/2*nroy) - 0.8f);
			stage.addActor(actor_erba);
		}
		
		if(ambiente==2)
		{
			actor_erba = new Image(gioco.AssetManager.erba_2);

			actor_erba.setWidth(w);
			actor_erba.setHeight(w/4);
			actor_erba.setOrigin(w/2, w/16);
			actor_erba.setX(BloccoBody.getPosition().x - (w/2*nrox) + (w*nro));
			actor_erba.setY(BloccoBody.getPosition().y -5f + (h/2*nroy) );
			stage.addActor(actor_erba);
		}
		
		if(ambiente==3)
		{
			actor_erba = new Image(gioco.AssetManager.erba_3);

			actor_erba.setWidth(w);
			actor_erba.setHeight(w/4);
			actor_erba.setOrigin(w/2, w/16);
			actor_erba.setX(BloccoBody.getPosition().x - (w/2*nrox) + (w*nro));
			actor_erba.setY(BloccoBody.getPosition().y -5f + (h/2*nroy) );
			stage.addActor(actor_erba);
		}
	}
		
	}

}
