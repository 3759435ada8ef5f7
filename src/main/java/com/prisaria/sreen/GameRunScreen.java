/*
 * Play screen. show resets the score, builds a digit font, then places one player, one score ball,
 * seven or eight enemies and a score label on the stage. Each frame, after the base render, render
 * checks collisions. Touching any enemy plays a sound and ends the game. A score ball whose
 * score() is 0 also ends it. Otherwise, touching a visible score ball adds its score, hides the
 * ball and refreshes the label. gameOver stores the score in the game, switches to the finish
 * screen and disposes this one.
 */
package com.prisaria.sreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.prisaria.assets.Assets;
import com.prisaria.ball.Enemy;
import com.prisaria.ball.Player;
import com.prisaria.ball.ScoreBall;
import com.prisaria.game.Constants;
import com.prisaria.game.FiveSecondsOnly;

import java.util.Iterator;

public class GameRunScreen extends FiveGameScreen {
	/**
	 * These sizes are computed once, when the class loads, from the display density, so Gdx
	 * graphics must be ready before this class is first used.
	 */
	private static float ENEMY_SIZE = Constants.dpToPixel(36);
	private static float SCORE_BALL_SIZE = Constants.dpToPixel(52);
	private static float PLAYER_SIZE = Constants.dpToPixel(54);
	private Player mPlayer;
	private ScoreBall mScoreBall;
	private Array<Enemy> mEnemies;
	private BitmapFont mTtfFont;
	private Label mScoreLb;
	private int mScore;
	
	public GameRunScreen(FiveSecondsOnly game) {
		super(game);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		
		boolean hit = false;
		Iterator<Enemy> iter = mEnemies.iterator();
		Enemy enemy = null;
		while (iter.hasNext()) {
			enemy = iter.next();
			// The loop stops at the first overlapping enemy, since one hit is enough.
			if (enemy.overlaps(mPlayer)) {
				// over
				hit = true;
				break;
			}
		}
		
		if (hit) {
			playEnemySound();
			gameOver();
		} else {
			// A zero score from the ball ends the game even when nothing collides.
			if (mScoreBall.score() == 0) { // no life
				gameOver();
			} else if (mScoreBall.isShow() && mPlayer.overlaps(mScoreBall)) {
				// add score
				mScore += mScoreBall.score();
				// Hiding the ball stops the same contact from adding the score again next frame
				// while the player still overlaps it.
				mScoreBall.setShow(false);
				updateScore();
				playScoreSound();
			}
		}
	}
	
	
	@Override
	public void show() {
		super.show();
		
		mScore = 0;
		
		FreeTypeFontGenerator.FreeTypeFontParameter para = new FreeTypeFontGenerator.FreeTypeFontParameter();
		para.size = Assets.getInstance().getTextSize(24);
		para.characters = "0123456789分数";
		mTtfFont = Assets.getInstance().generator.generateFont(para);
		
		initPlayer();
		initScoreBall();
		initEnemies();
		initScoreLabel();
	}

	@Override
	public void dispose() {
		super.dispose();
		mTtfFont.dispose();
	}

	private void initEnemies() {
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		
		// Eight enemies on screens whose short side is at least 380dp, seven otherwise.
		int num = 8;
		if (!Constants.isMediumScreen())
			num = 7;
		
		mEnemies = new Array<Enemy>();
		for (int i = 0; i < num; i++) {
			Enemy enemy = new Enemy();
			// Every enemy starts from the same point, a quarter of the way across and three
			// quarters up.
			enemy.setX(w / 4);
			enemy.setY(h * 3 / 4);
			enemy.setWidth(ENEMY_SIZE);
			enemy.setHeight(ENEMY_SIZE);
			enemy.setAction();
			
			mEnemies.add(enemy);
			mStage.addActor(enemy);
		}
	}

	private void initPlayer() {
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		
		mPlayer = new Player();
		mPlayer.setWidth(PLAYER_SIZE);
		mPlayer.setHeight(PLAYER_SIZE);
		// The player starts at the lower-left quarter point, level with the score ball at the
		// lower-right quarter point.
		mPlayer.setX(w / 4);
		mPlayer.setY(h / 4);
		
		mStage.addActor(mPlayer);
	}
	
	private void initScoreBall() {
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		
		mScoreBall = new ScoreBall();
		mScoreBall.setWidth(SCORE_BALL_SIZE);
		mScoreBall.setHeight(SCORE_BALL_SIZE);
		mScoreBall.setX(w * 3 / 4);
		mScoreBall.setY(h / 4);
		
		mStage.addActor(mScoreBall);
	}
	
	private void initScoreLabel() {
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = mTtfFont;
		mScoreLb = new Label("分数：", labelStyle);
		
		float h = Gdx.graphics.getHeight();
		mScoreLb.layout();
		// Keeps the label's top 10dp below the screen's top edge, on the left side.
		float y = h - mScoreLb.getGlyphLayout().height - Constants.dpToPixel(10);
		mScoreLb.setY(y);
		mScoreLb.setX(Constants.dpToPixel(4));
		mStage.addActor(mScoreLb);
		
		// Replaces the placeholder text with the starting "0分".
		updateScore();
	}

	/**
	 * Builds text such as "12分", using only characters that mTtfFont holds.
	 */
	private void updateScore() {
		StringBuilder builder = new StringBuilder();
		builder.append(mScore);
		builder.append("分");
		mScoreLb.setText(builder);
	}
	
	public void gameOver() {
		mGame.setCurScore(mScore);
		// The score is stored before the finish screen is shown, because that screen reads it in
		// show.
		mGame.setScreen(new GameFinishScreen(mGame));
		dispose();
	}
	
	private void playEnemySound() {
		if (mGame.isSoundOn()) {
			Assets.getInstance().mHitEnemy.play();
		}
	}
	
	private void playScoreSound() {
		if (mGame.isSoundOn()) {
			Assets.getInstance().mHitScore.play();
		}
	}
}
