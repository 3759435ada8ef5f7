/*
 * Base screen that owns a Stage on a ScreenViewport and makes it the input processor when shown.
 * Each frame it clears to black, stretches the shared background over the window, then updates and
 * draws the stage. Subclasses add actors to mStage and depend on these render, resize and dispose
 * steps.
 */
package com.prisaria.sreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;
import com.prisaria.assets.Assets;
import com.prisaria.game.FiveSecondsOnly;

/**
 * 所有界面的基类：背景铺满屏幕，舞台接收输入并绘制
 */
public class FiveGameScreen implements Screen {
	protected FiveSecondsOnly mGame;
	// Made here so that the subclasses' show can add to it.
	protected Stage mStage;

	public FiveGameScreen(FiveSecondsOnly game) {
		mGame = game;
		mStage = new Stage(new ScreenViewport());
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(mStage);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		Batch batch = mStage.getBatch();
		// The batch takes the stage camera's matrix so the background uses the same pixel
		// coordinates as the stage.
		batch.setProjectionMatrix(mStage.getCamera().combined);
		batch.begin();
		// The background is drawn before the stage, so actors appear on top of it.
		batch.draw(Assets.getInstance().background, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.end();

		mStage.act(delta);
		mStage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// Passing true centers the camera, keeping (0,0) at the bottom-left after a resize.
		mStage.getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		// Disposing the stage also frees the batch it made, so the screen must not render
		// afterwards.
		mStage.dispose();
	}
}
