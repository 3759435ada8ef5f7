/*
 * Builds an Android ad banner in code: a ViewFlipper panel with a bitmap background, a close icon
 * pinned over its top-right corner, a thin gray divider, and a translucent bar holding a title.
 * All sizes come from the screen width read in the constructor. They are kept in public static
 * fields that buildLayout and then buildFlipper read, so each new instance overwrites them for
 * every other. RelativeLayout rules place each view relative to siblings by the fixed ids declared
 * here.
 */
package com.prisaria.ad.xfview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prisaria.ad.net.SocketRequester;
import com.prisaria.ad.util.ImageLoader;

public class AdBannerView extends RelativeLayout 
{
	private ViewFlipper flipper;
	private int densityDpi = 0;
	public static int  	SCREEN_WIDTH	 = 0;
    public static int  	SCREEN_HEIGHT	 = 0;
    public static int   AD_WIDTH 		 = 0;
    public static int   AD_HEIGHT        = 0;
	public static final int HEIGHT_OFFSET = 100;
	public static final int ID_RANGE_START = 5000;
	/**
	 * The ids start at 10000, and each view adds a small offset, so they run from 10001 to 10008.
	 */
	public static final int ID_BASE	 	 = ID_RANGE_START * 2;
    public static final int ID_PAGE 	 = ID_BASE + 1;
    public static final int ID_ICON 	 = ID_BASE + 2;
    public static final int ID_CLOSE 	 = ID_BASE + 3;
    public static final int ID_LOGO 	 = ID_BASE + 4;
    public static final int ID_TITLE 	 = ID_BASE + 5;
    public static final int ID_DIVIDER 	 = ID_BASE + 6;
    public static final int ID_BUTTON 	 = ID_BASE + 7;
    public static final int ID_FLIPPER 	 = ID_BASE + 8;
	
	public AdBannerView(Context context) 
	{
		super(context);
		SCREEN_WIDTH = context.getResources().getDisplayMetrics().widthPixels;
		SCREEN_HEIGHT = context.getResources().getDisplayMetrics().heightPixels - HEIGHT_OFFSET;
		densityDpi = context.getResources().getDisplayMetrics().densityDpi;
		buildLayout(context);
	}
	
	private final void buildLayout(Context context)
	{
		try 
		{
			
			// Both banner sizes come from the screen width. At 1080 px wide, AD_WIDTH is 810 and
			// AD_HEIGHT is 3240 / 7 = 462 with integer division. They must be set before
			// buildFlipper runs, because it reads AD_HEIGHT for its margins.
			AD_WIDTH = SCREEN_WIDTH * 3 / 4;
			AD_HEIGHT = SCREEN_WIDTH * 3 / 7; 
			
			RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(AD_HEIGHT / 5,
					AD_HEIGHT / 5);
			
			// The flipper is built and added first because the later rules align to
			// flipper.getId(), which only becomes ID_FLIPPER inside buildFlipper.
			buildFlipper(context,AD_WIDTH, AD_HEIGHT);
			addView(flipper);
			
			ImageView backImg = new ImageView(context);
			Bitmap bgBitmap = AdBitmapLoader.decodeIcon(AD_HEIGHT / 5);
			backImg.setAdjustViewBounds(true);
			backImg.setScaleType(ImageView.ScaleType.CENTER_INSIDE); 
			backImg.setImageBitmap(bgBitmap);

			iconParams.addRule(RelativeLayout.ALIGN_TOP, flipper.getId());
			iconParams.addRule(RelativeLayout.ALIGN_RIGHT, flipper.getId());
			// Negative margins push the icon past the flipper's top-right corner by 3/64 of
			// AD_HEIGHT (21 px when AD_HEIGHT is 462). It lands in the space the flipper leaves
			// with its own margins.
			iconParams.rightMargin = -(AD_HEIGHT * 3)/64;
			iconParams.topMargin = -(AD_HEIGHT * 3)/64;
			backImg.setLayoutParams(iconParams);
			backImg.setId(ID_CLOSE);
			
			addView(backImg);
			
			// This 2 px strip sits under the flipper, and its right margin matches the flipper's
			// so the right edges line up.
			RelativeLayout.LayoutParams placeLp = new RelativeLayout.LayoutParams(AD_WIDTH, 2);
			ImageView place = new ImageView(context);

			placeLp.addRule(RelativeLayout.BELOW, flipper.getId());
			placeLp.rightMargin = (AD_HEIGHT * 3)/64 + 1;
			place.setBackgroundColor(Color.GRAY);
			place.getBackground().setAlpha(255 - 25);
			place.setId(ID_DIVIDER);
			place.setLayoutParams(placeLp);
			addView(place);
			
			RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(AD_WIDTH, AD_HEIGHT / 9);
			RelativeLayout imgBtn = new RelativeLayout(context);

			buttonParams.addRule(RelativeLayout.BELOW, place.getId());
			buttonParams.rightMargin = (AD_HEIGHT * 3)/64 + 1;
			imgBtn.setLayoutParams(buttonParams);
			
			BitmapDrawable bd = new BitmapDrawable(AdBitmapLoader.decodeBackground(context,SocketRequester.equals(43, "")));
			imgBtn.setBackgroundDrawable(bd);
			imgBtn.getBackground().setAlpha(255 - 55);
			
			TextView titleView = new TextView(context);
			titleView.setText(ImageLoader.substring("", 1113));
			titleView.setTextColor(Color.GRAY);
			
			// The text size steps up with screen density; at densityDpi 480 or above no branch
			// runs, and the TextView keeps its default size.
			if(densityDpi <= 160)
			{
				titleView.setTextSize(9);
			}
			else if(densityDpi > 160 && densityDpi <= 240)
			{
				titleView.setTextSize(11);
			}
			else if(densityDpi > 240 && densityDpi <= 320)
			{
				titleView.setTextSize(12);
			}
			else if(densityDpi > 320 && densityDpi < 480)
			{
				titleView.setTextSize(13);
			}
			
			titleView.setId(ID_TITLE);
			imgBtn.setGravity(Gravity.CENTER_HORIZONTAL);
			imgBtn.addView(titleView);
			addView(imgBtn);
		}
		catch (AdBannerException e) 
		{
			
		}
	}
	
	private final void buildFlipper(Context context, int width, int height)
	{
		try {
			
			// The height is height/8 + height - height/10 + 3; with height 462 that gives 57 + 462
			// - 46 + 3 = 476 px.
			RelativeLayout.LayoutParams flipperParams = new RelativeLayout.LayoutParams(width, height / 8 + height  - height / 10 + 3);
			flipper = new ViewFlipper(context);
			
			flipperParams.topMargin = (AD_HEIGHT * 3)/64 + 1;
			flipperParams.rightMargin = (AD_HEIGHT * 3)/64 + 1;
			
			flipper.setId(ID_FLIPPER);
			// With height 462, the padding is 23 px at each side and 57 px on top.
			flipper.setPadding(height / 20, height / 8, height / 20, 0);
			flipper.setBackgroundDrawable(new BitmapDrawable(AdBitmapLoader.decodeBackground(context, (SocketRequester.equals(196, "")))));
			flipper.getBackground().setAlpha(255 - 25);
			flipper.setLayoutParams(flipperParams);
		} 
		catch (AdBannerException e) 
		{
			
		}
	}
}
