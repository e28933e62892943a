/*
 * Pairs a dynamic Box2D box under normal gravity with a sprite that is moved and rotated to match
 * the body on each disegna call. The constructor saves the size and world, then crea builds the
 * body with the given density and 0.5 friction and creates the sprite.
 */
package com.pelverel.newgame.oggetti;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

public class Oggetto_Dinamico 
{
private float corx;
private float cory;
private float w;
private float h;
private World world;

public Body bloccobody;
private BodyDef bloccobodydef;
private FixtureDef bloccofixture;
private PolygonShape cuboshape;

private float rotate;
private Sprite sprite;

public Oggetto_Dinamico(float corx,float cory, float w, float h, World world,float densita,TextureRegion texture)
{	
	this.corx=corx;
	this.cory=cory;
	this.w=w;
	this.h=h;
	this.world=world;
	
	
	crea(densita, texture);
	
}

public void crea(float densita,TextureRegion texture)
{
	bloccobodydef=new BodyDef();
	// The position is the box centre: w=2, h=4 at (5,5) spans x 4 to 6 and y 3 to 7, which gives
	// the sprite corner (4,3).
	bloccobodydef.position.set(corx,cory);
	bloccobodydef.type=BodyDef.BodyType.DynamicBody;

	bloccobody=world.createBody(bloccobodydef);
	
	cuboshape=new PolygonShape();
	cuboshape.setAsBox(w/2, h/2);
	
	bloccofixture=new FixtureDef();
	bloccofixture.shape=cuboshape;
	bloccofixture.density=densita;	
	bloccofixture.friction=0.5f;
	bloccobody.createFixture(bloccofixture);
	cuboshape.dispose();
	

	sprite=new Sprite(texture);
	sprite.setPosition(bloccobody.getPosition().x-w/2, bloccobody.getPosition().y-h/2);
	sprite.setOrigin(w/2, h/2);
	sprite.setSize(w, h);
	sprite.setRotation((float)(Math.toDegrees(bloccobody.getAngle())));
}

public void disegna(SpriteBatch batch)
{
	// Position and angle are read again on every draw because the simulation moves the body; call
	// this between batch.begin and end.
	sprite.setPosition(bloccobody.getPosition().x-w/2, bloccobody.getPosition().y-h/2);
	sprite.setRotation((float)(Math.toDegrees(bloccobody.getAngle())));
	sprite.draw(batch);
}

}
