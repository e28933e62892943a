/*
 * Pairs a dynamic Box2D box that has zero gravity scale with a sprite that copies its position and
 * rotation on each disegna call. The constructor stores the size and world, then calls crea, which
 * builds the body tagged "oggetto_che_cade" and the sprite.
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

public class Oggetto_Che_Cade 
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

public Oggetto_Che_Cade(float corx,float cory, float w, float h, World world,float densita,TextureRegion texture)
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
	// corx, cory is the box centre; the sprite corner comes from subtracting half the size, so
	// centre (5,5) with w=2, h=4 gives (4,3).
	bloccobodydef.position.set(corx,cory);
	bloccobodydef.type=BodyDef.BodyType.DynamicBody;
	
	// the object stays still until something else moves it
	bloccobodydef.gravityScale=0.0f;

	bloccobody=world.createBody(bloccobodydef);
	
	cuboshape=new PolygonShape();
	cuboshape.setAsBox(w/2, h/2);
	
	bloccofixture=new FixtureDef();
	bloccofixture.shape=cuboshape;
	bloccofixture.density=densita;	
	bloccofixture.friction=0.5f;
	bloccobody.createFixture(bloccofixture);
	cuboshape.dispose();
	
	bloccobody.setUserData("oggetto_che_cade");
	
	

	sprite=new Sprite(texture);
	sprite.setPosition(bloccobody.getPosition().x-w/2, bloccobody.getPosition().y-h/2);
	// The origin is at the centre so the sprite turns about the same point as the body.
	sprite.setOrigin(w/2, h/2);
	sprite.setSize(w, h);
	sprite.setRotation((float)(Math.toDegrees(bloccobody.getAngle())));
}

public void disegna(SpriteBatch batch)
{
	sprite.setPosition(bloccobody.getPosition().x-w/2, bloccobody.getPosition().y-h/2);
	// Box2D angles are radians and sprites use degrees; disegna must be called between batch.begin
	// and end.
	sprite.setRotation((float)(Math.toDegrees(bloccobody.getAngle())));
	sprite.draw(batch);
}

}
