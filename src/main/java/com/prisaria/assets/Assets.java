/*
 * Holds the game's textures, nine-patches, digit font and two sounds in one lazily created shared
 * instance. init loads all of them from internal files and must run before any actor draws through
 * getInstance(), because the fields stay null until then. dispose releases the loaded resources at
 * shutdown.
 */
package com.prisaria.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;
import com.prisaria.game.Constants;

public class Assets implements Disposable
{
	private static Assets mAssets = null;
	
	public Texture redBall;
	public Texture blueBall;
	public Texture greenBall;
	public Texture soundOn;
	public Texture soundOff;
	public Texture background;
	public Texture rectLight;
	public Texture rectDark;
	public Texture wndBack;
	public NinePatch rectWhite;
	public NinePatch rectGray;
	
	public BitmapFont defaultFont;
	
	public FreeTypeFontGenerator generator;
	
	//声音资源
	public Sound mHitScore;		// 碰到得分球声音
	public Sound mHitEnemy;		// 碰到敌人声音
	
	public static Assets getInstance()
	{
		if(mAssets == null)
		{
			mAssets = new Assets();
		}
		
		return mAssets;
	}
	
	public void init()
	{
		redBall = new Texture(Gdx.files.internal("img/redball.png"));
		blueBall = new Texture(Gdx.files.internal("img/blueball.png"));
		greenBall = new Texture(Gdx.files.internal("img/greenball.png"));
		soundOn = new Texture(Gdx.files.internal("img/soundon.png"));
		soundOff = new Texture(Gdx.files.internal("img/soundoff.png"));
		background = new Texture(Gdx.files.internal("img/background.png"));
		rectLight = new Texture(Gdx.files.internal("img/rectwhite.png"));
		rectDark = new Texture(Gdx.files.internal("img/rectgray.png"));
		// Seven pixels on each edge stay unstretched, so the corners keep their shape when the
		// patch is drawn at any size.
		rectWhite = new NinePatch(rectLight, 7, 7, 7, 7);
		rectGray = new NinePatch(rectDark, 7, 7, 7, 7);
		wndBack = new Texture(Gdx.files.internal("img/wndback.png"));
		
		// The generator is kept as a field and disposed together with the font in dispose.
		generator = new FreeTypeFontGenerator(Gdx.files.internal("font/xinsong.ttf"));
		FreeTypeFontGenerator.FreeTypeFontParameter para = new FreeTypeFontGenerator.FreeTypeFontParameter();
		para.size = getTextSize(24);
		// Only the digits are generated, which is enough for the score numbers that ScoreBall
		// draws; other characters are not in this font.
		para.characters = "0123456789";
		defaultFont = generator.generateFont(para);
		
		mHitScore = Gdx.audio.newSound(Gdx.files.internal("sound/hit.wav"));
		mHitEnemy = Gdx.audio.newSound(Gdx.files.internal("sound/hitenemy.wav"));
	}
	
	public int getTextSize(int size)
	{
		// Passes size through Constants.dpToPixel and truncates the float result to an int.
		return (int)Constants.dpToPixel(size);
	}
	
	@Override
	public void dispose() 
	{
		redBall.dispose();
		blueBall.dispose();
		greenBall.dispose();
		soundOn.dispose();
		soundOff.dispose();
		background.dispose();
		rectLight.dispose();
		rectDark.dispose();
		mHitScore.dispose();
		mHitEnemy.dispose();
		defaultFont.dispose();
		generator.dispose();
	}

}
