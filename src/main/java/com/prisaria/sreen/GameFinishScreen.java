/*
 * Result screen that reuses the menu buttons from BaseUiScreen and adds a white panel above the
 * start button. The panel shows the best score, a caption and the last score. show lets the base
 * class build its widgets first, reads the current and stored best scores from the game, then
 * generates two fonts limited to digits and the needed characters before laying out the labels.
 * GameRunScreen calls setCurScore before switching here, so the best score shown already includes
 * the last game whenever it set a new record.
 */
package com.prisaria.sreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.prisaria.assets.Assets;
import com.prisaria.game.Constants;
import com.prisaria.game.FiveSecondsOnly;

public class GameFinishScreen extends BaseUiScreen {
	private int mCurScore;
	private int mMaxScore;
	/**
	 * Declares its own field with the same name as the base class field; this class creates and
	 * disposes its own font under that name.
	 */
	private BitmapFont mTtfFont22;
	private BitmapFont mTtfFont38;
	private Image mLabelBack;
	private Label mCurScoreLabel;
	private Label mMaxScoreLabel;
	private Label mBestTipLabel;
	
	public GameFinishScreen(FiveSecondsOnly game) {
		super(game);
	}
	
	@Override
	public void show() {
		super.show();
		
		mCurScore = mGame.getCurScore();
		mMaxScore = mGame.getHistoryMax();
		
		FreeTypeFontGenerator.FreeTypeFontParameter para = new FreeTypeFontGenerator.FreeTypeFontParameter();
		para.size = Assets.getInstance().getTextSize(26);
		para.characters = "0123456789最佳得分";
		mTtfFont22 = Assets.getInstance().generator.generateFont(para);
		para.size = Assets.getInstance().getTextSize(40);
		para.characters = "0123456789分";
		mTtfFont38 = Assets.getInstance().generator.generateFont(para);
		
		initLabel();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void dispose() {
		super.dispose();
		// The fonts exist only after show has run, so each one is checked before release.
		if (mTtfFont22 != null) {
			mTtfFont22.dispose();
		}
		if (mTtfFont38 != null) {
			mTtfFont38.dispose();
		}
	}

	public void initLabel() {
		float w = Gdx.graphics.getWidth();
		
		mLabelBack = new Image(new NinePatchDrawable(Assets.getInstance().rectWhite));
		float imgW = Constants.dpToPixel(346);
		float imgH = Constants.dpToPixel(200);
		
		// The panel's bottom sits 10dp above the start button's top edge, so this relies on
		// initButton having run in super.show.
		mLabelBack.setY(mStartBtn.getHeight() + mStartBtn.getY() + Constants.dpToPixel(10));
		mLabelBack.setX((w - imgW) / 2);
		mLabelBack.setWidth(imgW);
		mLabelBack.setHeight(imgH);
		
		mStage.addActor(mLabelBack);

		Label.LabelStyle labelStyle1 = new Label.LabelStyle();
		labelStyle1.font = mTtfFont22;
		Label.LabelStyle labelStyle2 = new Label.LabelStyle();
		labelStyle2.font = mTtfFont38;
		labelStyle1.fontColor = new Color(0, 0.4f, 0.4f, 1);
		labelStyle2.fontColor = new Color(0, 0.4f, 0.4f, 1);
		
		// These fonts hold only digits and this suffix, so the score text draws in full for any
		// non-negative score.
		String curScoreStr = (mCurScore + "") + "分";
		String maxScoreStr = (mMaxScore + "") + "分";
		String bestScoreTip = "最佳得分";
		
		mCurScoreLabel = new Label(curScoreStr, labelStyle2);
		mMaxScoreLabel = new Label(maxScoreStr, labelStyle1);
		mBestTipLabel = new Label(bestScoreTip, labelStyle1);
		
		float y = mLabelBack.getY();
		// layout fills the glyph layouts, whose widths and heights are read below.
		mCurScoreLabel.layout();
		mMaxScoreLabel.layout();
		mBestTipLabel.layout();
		float x1 = (w - mCurScoreLabel.getGlyphLayout().width) / 2;
		float x2 = (w - mMaxScoreLabel.getGlyphLayout().width) / 2;
		float x3 = (w - mBestTipLabel.getGlyphLayout().width) / 2;
		
		mCurScoreLabel.setX(x1);
		mMaxScoreLabel.setX(x2);
		mBestTipLabel.setX(x3);
		
		// The labels stack upward from the panel's bottom. At density 2 with text heights of 30,
		// the best score sits at base+32, the caption at base+106 (32+30+44) and the current score
		// at base+196 (106+30+60).
		y += Constants.dpToPixel(16);
		mMaxScoreLabel.setY(y);
		y += mMaxScoreLabel.getGlyphLayout().height;
		y += Constants.dpToPixel(22);
		mBestTipLabel.setY(y);
		y += mBestTipLabel.getGlyphLayout().height;
		y += Constants.dpToPixel(30);
		mCurScoreLabel.setY(y);
		
		mStage.addActor(mCurScoreLabel);
		mStage.addActor(mBestTipLabel);
		mStage.addActor(mMaxScoreLabel);
	}
}
