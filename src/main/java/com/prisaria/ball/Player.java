/*
 * A blue ball the user drags: a drag listener moves the actor so that its center follows the
 * pointer.
 */
package com.prisaria.ball;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.prisaria.assets.Assets;

public class Player extends Ball
{
	private float m_x;
	private float m_y;

	public Player()
	{
		super();
		
		DragListener listener = new DragListener()
		{
			@Override
			public void dragStart(InputEvent event, float x, float y,
					int pointer) 
			{
				m_x = x;
				m_y = y;
			}
			
			@Override
			public void drag(InputEvent event, float x, float y, int pointer) 
			{
				if(x != m_x)
				{
					float tmp = getX();
					// x is relative to the actor, so adding x minus half the width centers the
					// ball on the pointer. At X 100, width 60 and x 50, X becomes 120. Only the
					// lower edge is clamped, at 0.
					tmp = tmp + x - getWidth() / 2;
					if(tmp < 0)
					{
						tmp = 0;
					}
					setX(tmp);
				}
				if(y != m_y)
				{
					float tmp = getY();
					tmp = tmp + y - getHeight() / 2;
					if(tmp < 0)
					{
						tmp = 0;
					}
					setY(tmp);
				}
			}
		};
		
		addListener(listener);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) 
	{
		batch.draw(Assets.getInstance().blueBall, getX(), getY(), this.getWidth(), this.getHeight());
	}
}
