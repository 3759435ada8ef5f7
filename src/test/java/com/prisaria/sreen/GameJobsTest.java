/*
 * End-to-end tests of the game's screens. Each runs FiveSecondsOnly in a GameWindow and does its
 * checks inside window.on, so they run on the render thread between frames. Tests reach a screen's
 * stage and widgets through its fields, find actors on the stage by type, and press them with
 * GameWindow's helpers, which send stage touch events at actor centres. Rounds are stepped by
 * calling render with chosen deltas rather than by waiting for real frames. The hit sounds are
 * swapped for counting proxies, and saved preferences are read back from disk once a job returns.
 */
package com.prisaria.sreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.prisaria.assets.Assets;
import com.prisaria.ball.Enemy;
import com.prisaria.ball.Player;
import com.prisaria.ball.ScoreBall;
import com.prisaria.game.Constants;

import org.junit.After;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The game's jobs, each run in a real window through the stage and the game's own calls. */
public class GameJobsTest {
	/**
	 * Set by each test; it stays null if a test fails before building its window, so close then
	 * does nothing.
	 */
	private GameWindow window;

	@After
	public void close() throws Exception {
		if (window != null) window.close();
	}

	/**
	 * Only the stage's top-level actors are scanned, not the children of groups.
	 */
	private static <T extends Actor> List<T> actors(Stage stage, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Actor a : stage.getActors()) {
			if (type.isInstance(a)) found.add(type.cast(a));
		}
		return found;
	}

	/**
	 * Label texts first, then button texts; tests use containsAll, so the order does not matter.
	 */
	private static List<String> texts(Stage stage) {
		List<String> texts = new ArrayList<String>();
		for (Label l : actors(stage, Label.class)) texts.add(l.getText().toString());
		for (TextButton b : actors(stage, TextButton.class)) texts.add(b.getText().toString());
		return texts;
	}

	/** A Sound that counts its plays. */
	private static Sound countingSound(int[] plays) {
		// Each play call bumps the counter. Methods returning long answer 0, and everything else
		// answers null.
		return (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[] {Sound.class},
				(proxy, method, args) -> {
					if (method.getName().equals("play")) plays[0]++;
					return method.getReturnType() == long.class ? 0L : null;
				});
	}

	/** Taps 开始, then parks the red balls in the top left corner, so that real time moves none onto the player. */
	private void startRound() throws Exception {
		// Tapping the start button replaces the screen, so the stage is read again from the new
		// GameRunScreen. Because mStartBtn is read from whichever BaseUiScreen is showing, this
		// also replays from the finish screen.
		window.on(() -> {
			BaseUiScreen screen = (BaseUiScreen) window.game.getScreen();
			GameWindow.tap(screen.mStage, screen.mStartBtn);
			Stage stage = ((GameRunScreen) window.game.getScreen()).mStage;
			for (Enemy enemy : actors(stage, Enemy.class)) {
				// clearActions drops the queued random moves, so the red balls stay where they are
				// put.
				enemy.clearActions();
				enemy.setPosition(0, stage.getHeight() - enemy.getHeight());
			}
			return null;
		});
	}

	@Test
	public void launchReadsTheSoundSettingLoadsTheAssetsAndShowsTheStartScreen() throws Exception {
		window = new GameWindow(480, 800, GameWindow.prefs("SoundOn", "true"));
		window.on(() -> {
			assertTrue(window.game.isSoundOn());
			assertTrue(Assets.getInstance().redBall.getWidth() > 0);
			GameStartScreen start = (GameStartScreen) window.game.getScreen();
			// The start screen is checked for its title, start, exit and help texts among all
			// label and button texts.
			assertTrue(texts(start.mStage).containsAll(List.of("只有5秒", "开始", "退出", "?")));
			assertTrue(start.mSoundCb.isChecked());
			return null;
		});
	}

	@Test
	public void startScreenHelpShowsWhileHeldAndTheSoundBoxSavesEachChange() throws Exception {
		// Null writes no preferences file, so sound starts off.
		window = new GameWindow(480, 800, null);
		window.on(() -> {
			BaseUiScreen start = (BaseUiScreen) window.game.getScreen();
			assertFalse(start.mSoundCb.isChecked());
			GameWindow.touchDown(start.mStage, start.mHelpBtn);
			assertSame(start.mStage.getRoot(), start.mHelpWnd.getParent());
			// The help window sits right below the button, its top at the button's bottom.
			assertEquals(start.mHelpBtn.getY() - start.mHelpWnd.getHeight(), start.mHelpWnd.getY(), 0.01f);
			Label tips = (Label) start.mHelpWnd.getChildren().select(a -> a instanceof Label).iterator().next();
			GlyphLayout text = new GlyphLayout(start.mTtfFont22, tips.getText());
			// Its size is the tips text measured in mTtfFont22, plus 20 dp of padding in each
			// direction.
			assertEquals(text.width + Constants.dpToPixel(20), start.mHelpWnd.getWidth(), 0.01f);
			assertEquals(text.height + Constants.dpToPixel(20), start.mHelpWnd.getHeight(), 0.01f);
			GameWindow.touchUp(start.mStage, start.mHelpBtn);
			assertFalse(start.mHelpWnd.hasParent());

			GameWindow.tap(start.mStage, start.mSoundCb);
			assertTrue(window.game.isSoundOn());
			return null;
		});
		// Read from the file after on returns, so the change must reach disk within the job.
		assertEquals("true", window.saved().getProperty("SoundOn"));
		window.on(() -> {
			BaseUiScreen start = (BaseUiScreen) window.game.getScreen();
			GameWindow.tap(start.mStage, start.mSoundCb);
			return null;
		});
		assertEquals("false", window.saved().getProperty("SoundOn"));
		// Ends by starting a round, so the start screen must still respond after the toggles.
		startRound();
	}

	@Test
	public void exitEndsTheGame() throws Exception {
		window = new GameWindow(480, 800, null);
		window.on(() -> {
			BaseUiScreen start = (BaseUiScreen) window.game.getScreen();
			GameWindow.tap(start.mStage, start.mExitBtn);
			return null;
		});
		// Waits up to 10 s for the loop thread to end after exit.
		assertTrue(window.ended(10000));
	}

	@Test
	public void aRoundFollowsTheDragCountsDownScoresAndEndsOnARedBall() throws Exception {
		window = new GameWindow(480, 800, GameWindow.prefs("SoundOn", "true"));
		startRound();
		int[] scorePlays = {0};
		int[] hitPlays = {0};
		window.on(() -> {
			GameRunScreen run = (GameRunScreen) window.game.getScreen();
			Stage stage = run.mStage;
			Player player = actors(stage, Player.class).get(0);
			ScoreBall ball = actors(stage, ScoreBall.class).get(0);
			List<Enemy> enemies = actors(stage, Enemy.class);
			Label scoreLabel = actors(stage, Label.class).get(0);
			// Eight red balls. The score label starts at "0分" and sits its font's cap height plus
			// 10 dp below the stage top.
			assertEquals(8, enemies.size());
			assertEquals("0分", scoreLabel.getText().toString());
			assertEquals(stage.getHeight() - scoreLabel.getStyle().font.getCapHeight() - Constants.dpToPixel(10),
					scoreLabel.getY(), 0.01f);
			// The sounds are replaced after the round starts, and SoundOn is true, so the counters
			// see each play.
			Assets.getInstance().mHitScore = countingSound(scorePlays);
			Assets.getInstance().mHitEnemy = countingSound(hitPlays);

			// The player ball follows a drag, centred under the finger.
			Vector2 from = GameWindow.screenPoint(stage, player, player.getWidth() / 2, player.getHeight() / 2);
			// The touch starts at the player's centre, and two drags move it by (+60, -80) screen
			// pixels, with screen y growing downward.
			stage.touchDown((int) from.x, (int) from.y, 0, Input.Buttons.LEFT);
			stage.touchDragged((int) from.x + 30, (int) from.y - 40, 0);
			stage.touchDragged((int) from.x + 60, (int) from.y - 80, 0);
			stage.touchUp((int) from.x + 60, (int) from.y - 80, 0, Input.Buttons.LEFT);
			// The expected centre is the last screen point in stage coordinates; the 1.5 px
			// tolerance covers the int rounding of touch points.
			Vector2 centre = stage.screenToStageCoordinates(new Vector2(from.x + 60, from.y - 80));
			assertEquals(centre.x, player.centerX(), 1.5f);
			assertEquals(centre.y, player.centerY(), 1.5f);

			// The green ball's number falls by one each second.
			int before = ball.score();
			// A 1.01 s frame crosses one second, so the number drops by exactly one.
			run.render(1.01f);
			assertEquals(before - 1, ball.score());

			// Touching it adds its number to the label, hides the number, then brings it back elsewhere at 5.
			int worth = ball.score();
			float x = ball.getX();
			// Putting the player's corner on the ball's corner makes them overlap in the next
			// render.
			player.setPosition(ball.getX(), ball.getY());
			run.render(0.01f);
			assertEquals(worth + "分", scoreLabel.getText().toString());
			assertFalse(ball.isShow());
			assertEquals(1, scorePlays[0]);
			player.setPosition(0, 0);
			// 0.6 s covers the hide and the return, as in BallRulesTest's two 0.3 s steps.
			run.render(0.6f);
			assertTrue(ball.isShow());
			assertEquals(5, ball.score());
			assertTrue(ball.getX() != x);

			// Touching a red ball plays the hit sound and ends the round.
			player.setPosition(enemies.get(0).getX(), enemies.get(0).getY());
			run.render(0.01f);
			assertEquals(1, hitPlays[0]);
			assertTrue(window.game.getScreen() instanceof GameFinishScreen);
			// The current score is the ball's worth, the round's only pickup.
			assertEquals(worth, window.game.getCurScore());
			return null;
		});
	}

	@Test
	public void theRoundEndsWhenTheGreenBallReachesZero() throws Exception {
		window = new GameWindow(480, 800, null);
		startRound();
		window.on(() -> {
			GameRunScreen run = (GameRunScreen) window.game.getScreen();
			actors(run.mStage, Player.class).get(0).setPosition(0, 0);
			// At most five one-second steps bring a count of 5 or less to zero; the loop stops as
			// soon as the screen changes.
			for (int i = 0; i < 5 && window.game.getScreen() == run; i++) {
				run.render(1.01f);
			}
			assertTrue(window.game.getScreen() instanceof GameFinishScreen);
			return null;
		});
	}

	@Test
	public void finishScreenShowsTheScoreAndTheBestAndPlaysAgain() throws Exception {
		// A best of 9 is saved in advance. Worth is at most 5, so the best on disk stays 9.
		window = new GameWindow(480, 800, GameWindow.prefs("MaxScore", "9"));
		startRound();
		window.on(() -> {
			GameRunScreen run = (GameRunScreen) window.game.getScreen();
			Player player = actors(run.mStage, Player.class).get(0);
			ScoreBall ball = actors(run.mStage, ScoreBall.class).get(0);
			Enemy enemy = actors(run.mStage, Enemy.class).get(0);
			int worth = ball.score();
			player.setPosition(ball.getX(), ball.getY());
			run.render(0.01f);
			player.setPosition(enemy.getX(), enemy.getY());
			run.render(0.01f);
			GameFinishScreen finish = (GameFinishScreen) window.game.getScreen();
			assertTrue(texts(finish.mStage).containsAll(List.of(worth + "分", "最佳得分", "9分", "开始", "退出")));
			return null;
		});
		assertEquals("9", window.saved().getProperty("MaxScore"));
		startRound();
	}

	@Test
	public void resumeLoadsTheAssetsAgainAndTheScreenGoesOn() throws Exception {
		window = new GameWindow(480, 800, null);
		startRound();
		window.on(() -> {
			GameRunScreen run = (GameRunScreen) window.game.getScreen();
			ScoreBall ball = actors(run.mStage, ScoreBall.class).get(0);
			Texture before = Assets.getInstance().greenBall;
			// pause and then resume reload the assets, so greenBall becomes a new Texture, while
			// the same run screen keeps counting down.
			window.game.pause();
			window.game.resume();
			assertNotSame(before, Assets.getInstance().greenBall);
			assertSame(run, window.game.getScreen());
			int score = ball.score();
			run.render(1.01f);
			assertEquals(score - 1, ball.score());
			return null;
		});
	}
}
