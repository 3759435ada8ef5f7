/*
 * Plain JUnit tests of the ball rules inside a 300 by 500 area: when two balls overlap, how the
 * score ball counts down and reappears, and how the red ball waits and then moves at random
 * without leaving the area.
 */
package com.prisaria.ball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

public class BallRulesTest {
	private static final Rectangle AREA = new Rectangle(0, 0, 300, 500);

	/**
	 * A square ball of the given side, placed at (x, y) in AREA.
	 */
	private static Ball ball(float x, float y, float size) {
		Ball ball = new Ball(AREA);
		ball.setBounds(x, y, size, size);
		return ball;
	}

	@Test
	public void ballsOverlapOnlyWhenTheirCentresAreCloserThanTheirRadii() {
		Ball a = ball(0, 0, 20);
		// A side of 20 means a radius of 10 each. Centres 19 apart overlap, but centres exactly 20
		// apart do not. At (15, 15) the centres are about 21.2 apart, so there is no overlap even
		// though the squares intersect.
		assertTrue(a.overlaps(ball(19, 0, 20)));
		assertFalse(a.overlaps(ball(20, 0, 20)));
		assertFalse(a.overlaps(ball(15, 15, 20)));
		assertTrue(a.overlaps(ball(-5, -5, 20)));
		assertFalse(a.overlaps(null));
	}

	@Test
	public void scoreBallCountsDownToZeroAndComesBackAtFiveElsewhereAfterItIsTaken() {
		ScoreBall ball = new ScoreBall(AREA);
		ball.setBounds(10, 10, 52, 52);
		// 0.99 s keeps 5, and 0.02 s more crosses one second and gives 4, so the count follows
		// time added up across calls.
		ball.act(0.99f);
		assertEquals(5, ball.score());
		ball.act(0.02f);
		assertEquals(4, ball.score());
		for (int i = 0; i < 10; i++) {
			ball.act(1.01f);
		}
		assertEquals(0, ball.score());

		// Hiding starts a shrink: after 0.3 s the ball is still hidden and scaled below 1. By 0.6
		// s it is back at 5 and full scale, placed so that the 52 px ball fits inside the area.
		ball.setShow(false);
		ball.act(0.3f);
		assertFalse(ball.isShow());
		assertTrue(ball.getScaleX() < 1);
		ball.act(0.3f);
		assertTrue(ball.isShow());
		assertEquals(5, ball.score());
		assertEquals(1, ball.getScaleX(), 0);
		assertTrue(ball.getX() >= 0 && ball.getX() <= 300 - 52);
		assertTrue(ball.getY() >= 0 && ball.getY() <= 500 - 52);
	}

	@Test
	public void redBallsWaitHalfASecondThenMoveAtRandomWithinTheirArea() {
		Enemy enemy = new Enemy(AREA);
		enemy.setBounds(100, 100, 36, 36);
		enemy.setAction();
		// 0.45 s falls inside the half-second wait, so the ball has not moved.
		enemy.act(0.45f);
		assertEquals(100, enemy.getX(), 0);
		assertEquals(100, enemy.getY(), 0);
		boolean moved = false;
		// 2000 steps of 0.05 s, 100 s in all, checking every step that the ball stays within the
		// area less its size.
		for (int i = 0; i < 2000; i++) {
			enemy.act(0.05f);
			moved |= enemy.getX() != 100;
			assertTrue(enemy.getX() >= 0 && enemy.getX() <= 300 - 36);
			assertTrue(enemy.getY() >= 0 && enemy.getY() <= 500 - 36);
		}
		assertTrue(moved);
	}
}
