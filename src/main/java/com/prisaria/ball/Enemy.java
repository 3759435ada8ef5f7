/*
 * A red ball that wanders: after a half-second delay it moves forever toward random points in its
 * bounds, and each leg lasts a random 0.8 to 3.5 seconds.
 */
package com.prisaria.ball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.utils.Array;
import com.prisaria.action.RandomPosition;
import com.prisaria.assets.Assets;

public class Enemy extends Ball
{

	public Enemy()
	{
		super();
	}
	
	public Enemy(Rectangle area)
	{
		super(area);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		batch.draw(Assets.getInstance().redBall, getX(), getY(), this.getWidth(), this.getHeight());
	}
	
	@Override
	public void act(float delta) 
	{
		if(delta < 0)
		{
			delta = 0.018181818f;
		}
		
		// This replaces Actor.act: every action is stepped, and an action that reports completion
		// is restarted instead of removed.
		Array<Action> actions = getActions();
		for(int i = 0; i < actions.size; ++i)
		{
			Action action = actions.get(i);
			if(action.act(delta))
			{
				action.restart();
			}
		}
	}
	
	public void setAction()
	{
		Rectangle area = new Rectangle(bounds);
		// Shrinking the area by the ball's size keeps the whole ball inside bounds, because the
		// position is the lower-left corner. Bounds 480 wide with a 40 px ball give a 440 px wide
		// target area. The size must be set before this call.
		area.width -= getWidth();
		area.height -= getHeight();
		RandomMoveAction moveAction = new RandomMoveAction(area, 0.8f, 3.5f);
		
		RepeatAction repeat = new RepeatAction();
		repeat.setAction(moveAction);
		repeat.setCount(RepeatAction.FOREVER);
		
		DelayAction delayRun = new DelayAction();
		delayRun.setDuration(0.5f);
		
		SequenceAction sequence = new SequenceAction(delayRun, repeat);
		
		addAction(sequence);
	}
	

	public static class RandomMoveAction extends MoveToAction
	{
		private RandomPosition randomPos;
		private float maxDuration;
		private float minDuration;
		
		public RandomMoveAction(Rectangle area, float min, float max)
		{
			randomPos = new RandomPosition(area);
			maxDuration = max;	
			minDuration = min;
			random();
		}
		
		@Override
		public void restart()
		{
			super.restart();
			random();
		}
		
		/**
		 * Picks a new target and duration. The constructor calls it for the first leg, and
		 * restart, which RepeatAction calls between legs, calls it for each later leg.
		 */
		public void random()
		{
			setX(randomPos.randomX());
			setY(randomPos.randomY());
			setDuration(MathUtils.random(minDuration, maxDuration));
		}
	}
}
