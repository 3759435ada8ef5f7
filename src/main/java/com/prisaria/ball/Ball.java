/*
 * Base actor for round game pieces. The radius is half the width, and a copied bounds rectangle
 * marks the area where subclasses place the ball.
 */
package com.prisaria.ball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Ball  extends Actor
{
	// 可移动区域
	protected Rectangle bounds;
	
	public Ball()
	{
		bounds = new Rectangle(0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}
	
	public Ball(Rectangle area)
	{
		bounds = new Rectangle(area);
	}
	
	public float centerX()
	{
		return getX() + getWidth() / 2;
	}
	
	public float centerY()
	{
		return getY() + getHeight() / 2;
	}
	
	public float getRadius()
	{
		return getWidth() / 2;
	}
	
	public boolean overlaps(Ball otherBall)
	{
		if(otherBall == null)
		{
			return false;
		}
		
		float x0 = this.centerX();
		float y0 = this.centerY();
		float x1 = otherBall.centerX();
		float y1 = otherBall.centerY();
		float r0 = this.getRadius();
		float r1 = otherBall.getRadius();
		
		float radiiSum = r0 + r1;
		// dist is the squared center distance, compared with the squared sum of the radii so no
		// square root is needed. Radii 10 and 20 with centers 30 apart give 900 against 900, so
		// touching balls do not count as overlapping.
		float dist = (x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1);
		
		if(dist < radiiSum * radiiSum)
		{
			return true;
		}
		
		return false;
	}
	
	public void setAreaBounds(Rectangle area)
	{
		bounds = new Rectangle(area);
	}
}
