/*
 * Game object that owns the screen flow and the stored settings. create reads the sound flag from
 * the "history" preferences, initialises the shared Assets singleton, then shows the start screen.
 * play and start each swap in a new run or start screen that holds a reference back to this
 * object. The sound flag and the best score share the same preference store, and each setter
 * flushes at once so the value is written to storage. resume runs Assets init again before the
 * current screen resumes.
 */
package com.prisaria.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.prisaria.assets.Assets;
import com.prisaria.sreen.GameRunScreen;
import com.prisaria.sreen.GameStartScreen;

public class FiveSecondsOnly extends Game {
	private boolean mSoundOn;
	private int mCurScore;
	
	@Override
	public void create () {
		Preferences prefs = Gdx.app.getPreferences("history");
        // A missing key reads as false, so sound starts off on the first launch.
        mSoundOn = prefs.getBoolean(Constants.SoundOn);
        
		Assets.getInstance().init();
		start();
	}
	
	@Override
	public void dispose() {
		super.dispose();
		
		Assets.getInstance().dispose();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		Assets.getInstance().init();
		super.resume();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}
	
	@Override
	public void setScreen(Screen screen) {
		super.setScreen(screen);
	}
	
	@Override
	public Screen getScreen() {
		return super.getScreen();
	}
	
	public boolean isSoundOn() {
		return mSoundOn;
	}
	
	public void setSoundOn(boolean on) {
		mSoundOn = on;
		
		Preferences prefs = Gdx.app.getPreferences("history");
		prefs.putBoolean(Constants.SoundOn, mSoundOn);
		prefs.flush();
	}
	
	public void play() {
		setScreen(new GameRunScreen(this));
	}
	
	public void start() {
		setScreen(new GameStartScreen(this));
	}
	
	public void gameOver() {
		
	}
	
	public void exit() {
		Gdx.app.exit();
	}
	
	/**
	 * 同时如果超过历史纪录，会被替换
	 */
	public void setCurScore(int curScore) {
		mCurScore = curScore;
		
		int maxScore = getHistoryMax();
		// Writes only when the new score beats the stored one; an equal score leaves the record
		// unchanged.
		if (maxScore < mCurScore) {
			Preferences prefs = Gdx.app.getPreferences("history");
			prefs.putInteger(Constants.MaxScore, mCurScore);
			prefs.flush();
		}
	}
	
	public int getCurScore() {return mCurScore;}
	
	/**
	 * 获取历史最高分
	 */
	public int getHistoryMax() {
		Preferences prefs = Gdx.app.getPreferences("history");
        // Returns 0 while no record has been stored.
        return prefs.getInteger(Constants.MaxScore);
	}
}
