/*
 * Picks random coordinates inside a rectangle, either the screen size read at construction or a
 * copy of one the caller gives, so later changes to the caller's rectangle have no effect.
 */
package com.prisaria.action;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;

public class RandomPosition {
	protected Rectangle bounds;
	
	public RandomPosition() {
		bounds = new Rectangle(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
	}
	
	public RandomPosition( Rectangle bounds ) {
		this.bounds =  new Rectangle(bounds);
	}
	
	public float randomX() {
		// MathUtils.random(start, end) gives a float in that span; with x = 10 and width = 20 the
		// result lies between 10 and 30.
		return MathUtils.random(bounds.x, bounds.x + bounds.getWidth());
	}

	public float randomY() {
		return MathUtils.random(bounds.y, bounds.y + bounds.getHeight());
	}

}
