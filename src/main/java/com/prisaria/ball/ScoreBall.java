/*
 * A green ball showing a value that counts down from 5, by one each second while shown. Once show
 * is set to false, act runs a shrink to scale 0.1 over half a second. When the shrink finishes,
 * the ball jumps to a random spot, resets its scale, value and timer, and the shrink restarts for
 * next time.
 */
package com.prisaria.ball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.utils.Array;
import com.prisaria.action.RandomPosition;
import com.prisaria.assets.Assets;

public class ScoreBall extends Ball
{
	// 分数
	private int score;
	// 是否显示区域,1s 的更新
	private boolean bShow;
	// 随机位置
	private RandomPosition randomPos;
	// 计时
	private float startTime;
	// 数字的尺寸，每帧重用
	private final GlyphLayout textBounds = new GlyphLayout();
	
	public ScoreBall()
	{
		super();
		init();
		setAction();
	}
	
	public ScoreBall(Rectangle area)
	{
		super(area);
		init();
		setAction();
	}
	
	public void init()
	{
		score = 5;
		startTime = 0f;
		bShow = true;
	}
	
	public void act(float delta)
	{
		if(delta < 0)
		{
			delta = 0.018181818f;
		}
		
		if(bShow)
		{
			// 标记了需要更新状态
			timing(delta);
		}
		else
		{
			// The shrink action added by setAction is stepped only here, so it stays paused while
			// the ball is shown.
			Array<Action> actions = getActions();
			for(int i = 0; i < actions.size; ++i)
			{
				Action action = actions.get(i);
				float scaleX = getScaleX();
				if(scaleX > 1)
				{
					System.out.println("act scale:" + String.valueOf(scaleX));
				}
				if(action.act(delta))
				{
					setX(getRandomPosition().randomX());
					setY(getRandomPosition().randomY());
					setScale(1.0f);
					
					init();
					action.restart();
				}
			}
		}
	}
	
	private void timing(float delta)
	{
		// 已经显示的一段时间
		startTime += delta;
		// The timer resets to zero instead of subtracting one second, so any leftover time is
		// dropped; the value stops at 0.
		if(startTime > 1f && score > 0)
		{
			-- score;
			startTime = 0f;
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		float scaleX = getScaleX();
		float scaleY = getScaleY();
		// Offsetting the corner by half the lost size keeps the scaling centered: width 80 at
		// scale 0.1 moves x by 36 and draws the ball 8 wide.
		float tmpX = getX() + (1 - scaleX) * getWidth() / 2;
		float tmpY = getY() + (1 - scaleY) * getHeight() / 2;
		batch.draw(Assets.getInstance().greenBall, tmpX, tmpY, this.getWidth() * scaleX, this.getHeight() * scaleY);

		String str = String.valueOf(score);
		float x = this.centerX();
		float y = this.centerY();
		textBounds.setText(Assets.getInstance().defaultFont, str);
		x -= textBounds.width / 2;
		// The font draws downward from y, so raising y by half the text height centers the digits
		// vertically.
		y += textBounds.height / 2;
		if(bShow)
		{
			Assets.getInstance().defaultFont.draw(batch, str, x, y);
		}
	}
	
	public int score()
	{
		return score;
	}
	
	public boolean isShow()
	{
		return bShow;
	}
	
	public void setShow(boolean value)
	{
		bShow = value;
	}
	
	private RandomPosition getRandomPosition()
	{
		if(randomPos == null)
		{
			// The area is built on first use rather than in the constructor, where width and
			// height are still zero, so the ball's later size is subtracted.
			Rectangle area = new Rectangle(bounds);
			area.width -= getWidth();
			area.height -= getHeight();
			randomPos = new RandomPosition(area);
		}
		
		return randomPos;
	}
	
	public void setAction()
	{
		ScaleToAction scaleTo = new ShrinkAction();
		scaleTo.setScale(0.1f);
		scaleTo.setDuration(0.5f);
		addAction(scaleTo);
	}
	
	public static class ShrinkAction extends ScaleToAction
	{
		@Override
		protected void update(float percent)
		{
			super.update(percent);
			if(actor.getScaleX() > 1)
			{
				System.out.println("act scale:" + String.valueOf(actor.getScaleX()));
			}
		}
	}
}
