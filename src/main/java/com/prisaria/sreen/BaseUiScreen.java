/*
 * Shared menu UI built on the stage from FiveGameScreen. show generates two FreeType fonts, then
 * the start, exit and help buttons plus a sound checkbox, then a help window that stays detached.
 * This order matters: the buttons use mTtfFont, and the help window's size comes from a label
 * drawn with mTtfFont22. The start button moves to the run screen and disposes this one, and the
 * checkbox writes the sound flag back through the game, which stores it. GameFinishScreen places
 * its panel relative to mStartBtn, so it calls super.show() first.
 */
package com.prisaria.sreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.prisaria.assets.Assets;
import com.prisaria.game.Constants;
import com.prisaria.game.FiveSecondsOnly;

public class BaseUiScreen extends FiveGameScreen {
	/**
	 * Built on every show, and attached to the stage only while the help button is held down.
	 */
	protected Window mHelpWnd;
	protected BitmapFont mTtfFont;
	protected BitmapFont mTtfFont22;
	protected TextButton mStartBtn;
	protected TextButton mExitBtn;
	protected TextButton mHelpBtn;
	protected CheckBox mSoundCb;

	public BaseUiScreen(FiveSecondsOnly game) {
		super(game);
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	}

	@Override
	public void show() {
		super.show();
		initFont();
		initButton();
		initHelpWindow();
	}

	@Override
	public void hide() {
		super.hide();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	@Override
	public void dispose() {
		super.dispose();
		
		// Fonts generated by FreeType own their textures, so this screen releases the two it
		// created.
		mTtfFont.dispose();
		mTtfFont22.dispose();
	}
	
	public void initFont() {
		FreeTypeFontGenerator.FreeTypeFontParameter para = new FreeTypeFontGenerator.FreeTypeFontParameter();
		
		para.size = Assets.getInstance().getTextSize(28);
		// Only the listed characters are rasterised; any button text using another character has
		// no glyph in this font.
		para.characters = "开始退出重新？?";
		mTtfFont = Assets.getInstance().generator.generateFont(para);
		
		// The same parameter object is reused; its size and characters are overwritten before the
		// second font is generated.
		para.size = Assets.getInstance().getTextSize(20);
		para.characters = "游戏目标：移动代表你的小圆点，触碰到绿色球需在五秒内完成否则结束不要红";
		mTtfFont22 = Assets.getInstance().generator.generateFont(para);
	}
	
	public void initButton() {
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		
		// The up and checked states use the white patch, and the pressed state uses the gray one.
		NinePatchDrawable upDrawable = new NinePatchDrawable(Assets.getInstance().rectWhite);
		NinePatchDrawable downDrawable = new NinePatchDrawable(Assets.getInstance().rectGray);
		TextButton.TextButtonStyle style = new TextButton.TextButtonStyle(
				upDrawable, downDrawable, upDrawable, mTtfFont);
		style.fontColor = new Color(0, 0.4f, 0.4f, 1);
		mStartBtn = new TextButton("开始", style);
		mExitBtn = new TextButton("退出", style);
		
		// The buttons are centred. At density 2 on a 1080x1920 screen, btnW=440, btnH=126,
		// btnX=320 and btnY=897, and the exit button sits a 40-pixel gap lower, at 731.
		float gap = Constants.dpToPixel(20);
		float btnW = Constants.dpToPixel(220);
		float btnH = Constants.dpToPixel(63);
		float btnY = (h - btnH) / 2;
		float btnX = (w - btnW) / 2;
		float exitBtnY = btnY - btnH - gap;
		mStartBtn.setWidth(btnW);
		mStartBtn.setHeight(btnH);
		mStartBtn.setX(btnX);
		mStartBtn.setY(btnY);
		mExitBtn.setWidth(btnW);
		mExitBtn.setHeight(btnH);
		mExitBtn.setX(btnX);
		mExitBtn.setY(exitBtnY);
		
		// listener
		mStartBtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The run screen becomes current before this screen releases its resources.
				mGame.play();
				dispose();
			}
		});
		mExitBtn.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				mGame.exit();
			}
		});
		
		mStage.addActor(mStartBtn);
		mStage.addActor(mExitBtn);
		
		mHelpBtn = new TextButton("?", style);
		// The help row sits one more gap below the exit button, with a narrow button aligned to
		// the left edge of the column.
		float helpBtnY = exitBtnY - btnH - gap;
		float helpBtnW = Constants.dpToPixel(70);
		mHelpBtn.setX(btnX);
		mHelpBtn.setY(helpBtnY);
		mHelpBtn.setHeight(btnH);
		mHelpBtn.setWidth(helpBtnW);
		// Press-and-hold: touchDown must return true for touchUp to be delivered, and touchUp
		// removes the window again.
		mHelpBtn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// set helpWnd.y
				mHelpWnd.setY(mHelpBtn.getY() - mHelpWnd.getHeight());
				// show helpWnd
				mStage.addActor(mHelpWnd);
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				mHelpWnd.remove();
			}
		});
		
		TextureRegionDrawable soundOn = new TextureRegionDrawable(new TextureRegion(Assets.getInstance().soundOn));
		TextureRegionDrawable soundOff = new TextureRegionDrawable(new TextureRegion(Assets.getInstance().soundOff));
		// The unchecked state shows the sound-off image and the checked state shows the sound-on
		// image.
		CheckBox.CheckBoxStyle soundCbStyle = new CheckBox.CheckBoxStyle(
				soundOff, soundOn, Assets.getInstance().defaultFont, Color.BLACK);
		mSoundCb = new CheckBox(new String(), soundCbStyle);
		// Aligns the checkbox's right edge with the start button's right edge, in the same row and
		// at the same size as the help button.
		float soundCbX = btnX + btnW - helpBtnW;
		mSoundCb.setX(soundCbX);
		mSoundCb.setY(helpBtnY);
		mSoundCb.setWidth(helpBtnW);
		mSoundCb.setHeight(btnH);
		// The listener is attached only after this call, so the change event from setting the
		// initial state writes nothing back.
		mSoundCb.setChecked(mGame.isSoundOn());
		mSoundCb.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				mGame.setSoundOn(mSoundCb.isChecked());
			}
		});
		
		mStage.addActor(mHelpBtn);
		mStage.addActor(mSoundCb);
	}
	
	/**
	 * Needs mTtfFont22 from initFont, because the label's measured text sets the window size.
	 */
	private void initHelpWindow() {
		TextureRegionDrawable wndBack = new TextureRegionDrawable(new TextureRegion(Assets.getInstance().wndBack));
		Window.WindowStyle wndStyle = new Window.WindowStyle(Assets.getInstance().defaultFont, Color.BLACK, wndBack);
		mHelpWnd = new Window("", wndStyle);
		
		float w = Gdx.graphics.getWidth();
		
		// The line breaks are part of the text, so the window's width follows the longest line.
		String tips = "游戏目标：移动代表你的小\n圆点，触碰到绿色的小球，\n需在五秒内完成，否则游\n戏结束，不要碰到红球，\n否则游戏结束";
		{
			Label.LabelStyle labelStyle = new Label.LabelStyle();
			labelStyle.font = mTtfFont22;
			Label label = new Label(tips, labelStyle);
			// 居中对齐
			label.setAlignment(Align.center, Align.center);
			// The glyph layout read below is filled by layout.
			label.layout();
			
			float gap = Constants.dpToPixel(10);
			// The window is the text bounds plus a gap on each side; at density 2 the gap is 20,
			// so text 300x200 gives a 340x240 window.
			float helpWndWidth = label.getGlyphLayout().width + gap * 2;
			float helpWndHeight = label.getGlyphLayout().height + gap * 2;
			float helpWndX = (w - helpWndWidth) / 2;
			// Y is 0 here; every press moves the window under the help button.
			mHelpWnd.setPosition(helpWndX, 0);
			mHelpWnd.setWidth(helpWndWidth);
			mHelpWnd.setHeight(helpWndHeight);
			
			label.setPosition(gap, gap);
			mHelpWnd.addActor(label);
		}
	}
	
	
}
