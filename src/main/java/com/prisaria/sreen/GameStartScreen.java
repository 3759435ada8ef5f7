/*
 * Title screen: the base menu buttons plus a large title label near the top. show lets
 * BaseUiScreen build its widgets, then generates a size-50 font holding only the title's
 * characters and places the label. dispose releases that font after the base fonts.
 */
package com.prisaria.sreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Align;
import com.prisaria.assets.Assets;
import com.prisaria.game.Constants;
import com.prisaria.game.FiveSecondsOnly;

public class GameStartScreen extends BaseUiScreen {
	private Label mTitleLb;
	private BitmapFont mTtfFont44;
	
	public GameStartScreen(FiveSecondsOnly game) {
		super(game);
	}

	@Override
	public void dispose() {
		super.dispose();
		mTtfFont44.dispose();
	}

	@Override
	public void show() {
		super.show();
		
		FreeTypeFontGenerator.FreeTypeFontParameter para = new FreeTypeFontGenerator.FreeTypeFontParameter();
		
		para.size = Assets.getInstance().getTextSize(50);
		para.characters = "只有5秒";
		// The font holds only the four title characters, so no other text can use it.
		mTtfFont44 = Assets.getInstance().generator.generateFont(para);
		
		initTitleLabel();
	}
	
	public void initTitleLabel() {
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		
		Label.LabelStyle labelStyle = new Label.LabelStyle();
		labelStyle.font = mTtfFont44;
		labelStyle.fontColor = new Color(0, 0.4f, 0.4f, 1);
		labelStyle.background = new NinePatchDrawable(Assets.getInstance().rectWhite);
		mTitleLb = new Label("只有5秒", labelStyle);
		mTitleLb.setScale(3);
		// A 360x155dp box, centred horizontally, with its top 80dp below the screen top. At
		// density 2 on a 1080x1920 screen, x=(1080-720)/2=180 and y=1920-310-160=1450.
		float width = Constants.dpToPixel(360);
		float height = Constants.dpToPixel(155);
		mTitleLb.setWidth(width);
		mTitleLb.setHeight(height);
		mTitleLb.setX((w - width) / 2);
		mTitleLb.setY(h - height - Constants.dpToPixel(80));
		// 居中对齐
		mTitleLb.setAlignment(Align.center, Align.center);
		
		mStage.addActor(mTitleLb);
	}
}
