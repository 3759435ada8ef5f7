/*
 * Builds, entirely in code, a vertical screen that shows one AdDetail: a title strip, a scrolling
 * column (detail row with cover image, stars, price and count text and a download button, a
 * banner, expandable body text, two preview images and a grid of up to four related ads) and a
 * bottom bar of three buttons drawn over the scroll area. applyAd fills the text views for an ad,
 * queues three image loads through ImageQueue and starts gathering related ads, either from the
 * ad's own fields via AdStore or through an AdLoadTask whose listener feeds refreshRelated. Every
 * button reports to the single onClick, which tells them apart by the tag object set when the
 * button was built, and most actions become messages to the MessageHandler. pendingCount and
 * pendingLoad are shared by the image tasks and applyAd, so that notifyLoaded sends one MSG_CLOSE
 * once the loads for the current ad have succeeded. Detaching the view, or hiding it with GONE,
 * cancels the related-ads task.
 */
package com.prisaria.ad.view;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prisaria.ad.api.FiveAd;
import com.prisaria.ad.cache.AdDatabase;
import com.prisaria.ad.cache.AdStore;
import com.prisaria.ad.model.AdDetail;
import com.prisaria.ad.net.AdLoadTask;
import com.prisaria.ad.net.SocketRequester;
import com.prisaria.ad.util.AdUtils;
import com.prisaria.ad.util.ImageLoader;
import com.prisaria.ad.xfview.AdBitmapLoader;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The detailed view of a single ad.
 */
public final class AdDetailView extends LinearLayout implements
		View.OnClickListener {
	
	/**
	 * Both colors are opaque and set once in the static block below; accentColor is the text color
	 * of unpressed button labels, and whiteColor is the text color of the pressed overlays.
	 */
	private static final int whiteColor;
	private static final int accentColor;
	
	static {
	    whiteColor = Color.rgb(255, 255, 255);
		accentColor = Color.argb(255, 62, 142, 241);
	}
	
	/** The context. */
	private Context context;
	/** The FiveAd instance. */
	private FiveAd fiveAd;
	/** The screen width. */
	private int screenWidth;
	
	/** Icons. */
	private Bitmap checkedIcon, uncheckedIcon, starIcon;
	/**
	 * Built once in the constructor: normalBackground and pressedBackground dress the small button
	 * of every related item, and downloadNormal and downloadPressed dress the main download button
	 * in the detail row.
	 */
	private BitmapDrawable normalBackground, pressedBackground, downloadNormal,
			downloadPressed;
	
	/** The loaded bitmap. */
	private Bitmap loadedBitmap;
	
	/** The selected items. */
	private Map<String, Object> selectedItems;
	/**
	 * Ads shown in the related grid. The runnable posted by applyAd and loadListener.onSuccess
	 * refill it, refreshRelated trims it to an even count, and onClick searches it by headline
	 * when a related cell is tapped.
	 */
	private List<AdDetail> relatedItems;
	/** Expand images. */
	private Bitmap expandUpBitmap, expandDownBitmap;
	
	/** Fixed paddings. */
	private int smallPadding, mediumPadding;
	
	
	
	/** Title. */
	private TextView titleView;
	/** Detail bar text views. */
	private TextView priceView, countView, subtitleView;
	/**
	 * nameView shows the current ad's permissions text, trimmed, and a long press shows the same
	 * text in a toast.
	 */
	private TextView nameView;
	/**
	 * Cleared on every applyAd and then filled by an ImageLoadTask in mode 0; its tag is a string
	 * that ImageLoadTask compares against when deciding which bitmap becomes loadedBitmap.
	 */
	private ImageView coverImage;
	/** The stars layout. */
	private LinearLayout starsLayout;
	
	/** The description text view. */
	private TextView descriptionView;
	/** The body view. */
	private TextView bodyView;
	/** Expand button. */
	private ImageView expandButton;
	
	/** The button in the detail row. */
	private RelativeLayout downloadButton;
	
	/** Preview images. */
	private ImageView leftImage, rightImage;
	
	/** Related section views. */
	private ImageView relatedImage;
	/**
	 * relatedTitle, relatedImage and relatedContainer are hidden together when there are no
	 * related ads and shown again when a later ad is applied.
	 */
	private TextView relatedTitle;
	/**
	 * Holds either the relatedLoading spinner or rows of two related cells; refreshRelated and
	 * applyAd swap its layout params between the fixed listLayoutParams height and WRAP_CONTENT.
	 */
	private LinearLayout relatedContainer;
	/**
	 * The spinner is created once and re-added to relatedContainer each time applyAd resets the
	 * section for a new ad.
	 */
	private ProgressBar relatedLoading;
	/**
	 * Fixed height that reserves room for two related rows while they load; it is computed in the
	 * constructor.
	 */
	private LinearLayout.LayoutParams listLayoutParams;
	
	/**
	 * pendingLoad is true until MSG_CLOSE has been sent for the current ad; pendingCount is the
	 * number of successful image loads still awaited, and applyAd sets it to 3 for the cover and
	 * the two previews.
	 */
	private boolean pendingLoad = true;
	private int pendingCount = 0;
	
	/**
	 * Holds the scroll view and, aligned to its bottom, the bar from initBottomBar, so the bar
	 * stays fixed while the content scrolls beneath it.
	 */
	private RelativeLayout contentLayout;
  /**
   * Its only child is contentColumn; applyAd scrolls it back to the top for every new ad.
   */
  private ScrollView scrollView;
  /**
   * Every content section is added to this column in the order the init methods run; its bottom
   * padding, set in initBottomBar, lets the last views scroll clear of the bar.
   */
  private LinearLayout contentColumn;
  
  /**
   * The middle bar button built by addOpenButton; applyAd enables it again for each new ad.
   */
  private RelativeLayout openButton;
  
  // Left button of the bottom bar.
  private RelativeLayout leftBarButton;
  
  // Currently loaded ad.
  private AdDetail currentAd;
  
  // Custom image request queue.
  private ImageQueue imageQueue = new ImageQueue(2);
  
  // Message handler.
  private MessageHandler handler;
  
  // Shown flag.
  private boolean shownFlag;
  
  // Load task.
  private AdLoadTask currentLoadTask;
  
  // Load listener.
  private AdLoadTask.LoadListener loadListener = new AdLoadTask.LoadListener() {
    // Success.
    @Override
    public void onSuccess(List<String> packageNames) {
      // The previous list is cleared first so results for an earlier ad do not mix in; each
      // package name is looked up in AdStore and names with no stored detail are skipped before
      // the grid is rebuilt.
      try {
        relatedItems.clear();
        for (int i = 0; i < packageNames.size(); i++) {
          AdDetail app = AdStore.getAdDetail(context, packageNames.get(i));
          if (app != null)
            relatedItems.add(app);
        }
        // Refresh.
        refreshRelated();
      } catch (MeasureException e) {}
    }
    
    // Error.
    @Override
    public void onError() {
      // On failure the whole related section is hidden instead of leaving the spinner on screen.
      try {
        relatedContainer.setVisibility(View.GONE);
        relatedTitle.setVisibility(View.GONE);
        relatedImage.setVisibility(View.GONE);
      } catch (MeasureException e) {}
    }
  };
  
  
  /**
   * Instantiates a new app detail view.
   * 
   * @param fiveAd
   *          The FiveAd instance.
   * @param handler
   *          The handler.
   * @param ad
   *          The base ad.
   * @param shownFlag
   *          The shownFlag.
   */
  public AdDetailView(FiveAd fiveAd, MessageHandler handler, AdDetail ad,
      boolean shownFlag) {
    // Views are created with the application context taken from fiveAd rather than an activity
    // context.
    super(fiveAd.getApplicationContext());
    
    // Init some fields.
    this.fiveAd = fiveAd;
    // context is used for every child view, for AdStore lookups and for toasts.
    this.context = fiveAd.getApplicationContext();
    this.handler = handler;
    this.shownFlag = shownFlag;
    
    // Set layout params.
    this.setOrientation(LinearLayout.VERTICAL);
    // Nearly every size below is a fraction of this pixel width, so the layout scales with the
    // screen instead of using fixed dp values.
    screenWidth = getResources().getDisplayMetrics().widthPixels;
    
    // Get icons.
    checkedIcon = fiveAd.getImage(AdImages.CHECKED_ICON);
    uncheckedIcon = fiveAd.getImage(AdImages.UNCHECKED_ICON);
    starIcon = fiveAd.getImage(AdImages.STAR_ICON);
    
    normalBackground = new BitmapDrawable(fiveAd.getImage(AdImages.ITEM_BUTTON_NORMAL));
    pressedBackground = new BitmapDrawable(fiveAd.getImage(AdImages.ITEM_BUTTON_PRESSED));
    downloadNormal = new BitmapDrawable(fiveAd.getImage(AdImages.DOWNLOAD_BUTTON_NORMAL));
    downloadPressed = new BitmapDrawable(fiveAd.getImage(AdImages.DOWNLOAD_BUTTON_PRESSED));
    
    // Prepare paddings.
    smallPadding = (int) (screenWidth * 0.032);
    // Example at a 720 px width: smallPadding = (int) 23.04 = 23 and mediumPadding = (int) 26.73 =
    // 26.
    mediumPadding = (int) (screenWidth * 0.032 * 1.16);
    
    // Init some other fields.
    selectedItems = new HashMap<String, Object>();
    // Both collections are created before init and applyAd, which read them.
    relatedItems = new ArrayList<AdDetail>();
    
    // Set background.
    this.setBackgroundColor(Color.rgb(209, 207, 208));
    // Calculate some pixels.
    listLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT, 2
            * ((int) (0.132 * screenWidth)) + 2
            * ((int) (0.0166 * screenWidth * 1.363)));
    // The height equals two related rows, each an icon plus the top and bottom padding used in
    // addRelatedItem; at 720 px this is 2 * 95 + 2 * 16 = 222, with a top margin of 26 / 3 = 8.
    listLayoutParams.setMargins(0, mediumPadding / 3, 0, 0);
    
    // Init UI.
    init();
    
    // Set ad.
    applyAd(ad, true);
  }
  
  /**
   * Creates a square bitmap holding a gray rounded rectangle.
   */
  public static Bitmap createRoundedBitmap(int pixels, float cornerPixels) {
    // Returns a pixels-by-pixels ARGB bitmap, transparent except for a filled gray rounded
    // rectangle with the given corner radius; it returns null when the caught exception occurs,
    // and its only caller here uses it as the frame behind the cover image.
    Bitmap bitmap = null;

    try {
    	bitmap = Bitmap.createBitmap(pixels, pixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        final int color = Color.rgb(194, 194, 194);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, pixels, pixels);
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawColor(Color.TRANSPARENT);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, cornerPixels, cornerPixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    } catch (MeasureException e) {
        bitmap = null;
    }
    return bitmap;
}
  
  /**
   * Init the app details view.
   */
  private final void init() {
    // The order matters: initContent creates contentLayout and contentColumn, and initBottomBar
    // adds the bar to contentLayout and pads contentColumn, so the bar cannot be built first.
    try{
      initTitle();
      initContent();
      initBottomBar();
    } catch (MeasureException e) {}
  }
  
  /**
   * Open app button.
   * 
   * @param margin
   *          The margin.
   * @param parent
   *          The parent view.
   */
  private final void addOpenButton(int margin, ViewGroup parent) {
    // Builds the middle bar button: a RelativeLayout with a centered label and, above it, a hidden
    // overlay of the same size carrying the pressed background. At 720 px the button is (int)
    // 456.99 = 456 wide and (int) 86.83 = 86 tall.
    try {
    BitmapDrawable normalBackground = new BitmapDrawable(
        fiveAd.getImage(AdImages.OPEN_BUTTON_NORMAL));
    BitmapDrawable pressedBackground = new BitmapDrawable(
        fiveAd.getImage(AdImages.OPEN_BUTTON_PRESSED));
    
    LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
        (int) (0.63472 * screenWidth), (int) (0.63472 * screenWidth * 0.19));
    buttonLayoutParams.setMargins(margin, 0, margin, 0);
    buttonLayoutParams.gravity = Gravity.CENTER;
    
    openButton = new RelativeLayout(context);
    openButton.setGravity(Gravity.CENTER);
    openButton.setPadding(0, 0, 0, 0);
    openButton.setLayoutParams(buttonLayoutParams);
    openButton.setOnClickListener(this);
    // onClick compares this tag with its known strings to recognise the button.
    openButton.setTag(ImageLoader.substring("", 134));
    openButton.setEnabled(true);
    openButton.setBackgroundDrawable(normalBackground);
    
    TextView normalText = new TextView(context);
    RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(
        (int) (0.63472 * screenWidth), (int) (0.63472 * screenWidth * 0.19));
    overlayLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    
    normalText.setText(SocketRequester.equals(192, ""));
    normalText.setTextSize(20);
    normalText.setGravity(Gravity.CENTER);
    normalText.setTextColor(Color.WHITE);
    openButton.addView(normalText, overlayLayoutParams);
    final TextView overlay = new TextView(context);
    overlay.setText(AdDatabase.insert("", 6));
    overlay.setTextSize(20);
    overlay.setGravity(Gravity.CENTER);
    overlay.setBackgroundDrawable(pressedBackground);
    overlay.setTextColor(Color.WHITE);
    overlay.setVisibility(View.GONE);
    // The overlay is added after the label, so when it becomes visible it covers the label with
    // the pressed look.
    openButton.addView(overlay, overlayLayoutParams);
    
    // The overlay appears on ACTION_DOWN and fades on ACTION_UP or ACTION_CANCEL, giving visual
    // feedback without a state-list drawable.
    openButton.setOnTouchListener(new View.OnTouchListener() {
      
      private final void fadeOut() {
        try {
          AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
          fadeOut.setDuration(300);
          AnimationSet animationSet = new AnimationSet(true);
          animationSet.addAnimation(fadeOut);
          animationSet.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
              try {
                overlay.setVisibility(View.GONE);
              } catch (HeaderException e) {}
            }
          });
          // The 300 ms fade is attached to the overlay, and its end listener hides the overlay so
          // the normal background shows again.
          overlay.setAnimation(animationSet);
        } catch (MeasureException e) {}
      }
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          overlay.setVisibility(View.VISIBLE);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          fadeOut();
          break;
        }
        // Returning false leaves the event unconsumed, so the normal click handling still runs and
        // onClick is reached.
        return false;
      }
    });
    parent.addView(openButton, buttonLayoutParams);
    } catch (MeasureException e) {}
  }
  
  /**
   * Builds one cell of the related grid: a white weighted item (two cells share a row) with an
   * icon, a selection mark, the name, a small button and a description line. index is the ad's
   * position in relatedItems and picks the stored selection flag.
   */
  private final void addRelatedItem(LinearLayout container,
      AdDetail relatedAd, int index) {
    LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    containerLayoutParams.weight = 1;
    // The 1 px right margin lets the gray background of relatedContainer show through as a divider
    // between the two cells of a row.
    containerLayoutParams.setMargins(0, 0, 1, 0);
    LinearLayout itemContainer = new LinearLayout(context);
    itemContainer.setBackgroundColor(Color.WHITE);
    itemContainer.setPadding((int) (0.032 * screenWidth),
        (int) (0.0166 * screenWidth * 1.363),
        (int) (0.032 * screenWidth),
        (int) (0.0166 * screenWidth * 1.363));
    
    // Tapping the cell body reaches onClick with the ad's headline as a String tag, which onClick
    // matches against relatedItems to show that ad in this view.
    itemContainer.setOnClickListener(this);
    itemContainer.setTag(relatedAd.getHeadline());
    container.addView(itemContainer, containerLayoutParams);
    
    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(
        (int) (0.132 * screenWidth), (int) (0.132 * screenWidth));
    RelativeLayout imageContainer = new RelativeLayout(context);
    itemContainer.addView(imageContainer, imageLayoutParams);
    ImageView image = new ImageView(context);
    image.setScaleType(ImageView.ScaleType.FIT_XY);
    imageContainer.addView(image, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    // Related icons use mode 0, like the cover; a successful load also runs notifyLoaded, so these
    // loads count down pendingCount as well.
    imageQueue.enqueue(new ImageLoadTask(image, relatedAd.getTagline(), 0));
    
    // Selection mark at the bottom right of the icon.
    RelativeLayout.LayoutParams detailLayoutParams = new RelativeLayout.LayoutParams(
        (int) (0.132 * screenWidth * 0.361), (int) (0.132 * screenWidth * 0.361));
    // The mark sits at the icon's bottom right corner; at 720 px it is (int) 34.31 = 34 px square.
    detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    detailLayoutParams.setMargins(0, 0, 0, 0);
    ImageView choosedSign = new ImageView(context);
    choosedSign.setTag(relatedAd);
    
    // Flags are read by 1-based position; a missing or non-numeric flag makes parseInt throw,
    // leaving selection at 0.
    String selectionFlag = AdUtils.readSelectionFlag(context, (index + 1));
    int selection = 0;
    try {
      selection = Integer.parseInt(selectionFlag);
    } catch (NumberFormatException e) {
    }
    // An item starts checked only when its priority level and its stored flag are both 0; it is
    // then put into selectedItems, so the selected-ads action includes it without a tap.
    if (relatedAd.getPriorityLevel() == 0 && selection == 0) {
      choosedSign.setImageBitmap(checkedIcon);
      choosedSign.setSelected(true);
      selectedItems.put(relatedAd.getHeadline(), relatedAd);
    } else {
      choosedSign.setImageBitmap(uncheckedIcon);
      choosedSign.setSelected(false);
    }
    // Each tap flips the mark and its icon and updates selectedItems under the map's lock, keyed
    // by headline, so a headline is held at most once.
    choosedSign.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View signView) {
        if (signView instanceof ImageView) {
          ImageView view = (ImageView) signView;
          AdDetail tag = (AdDetail) view.getTag();
          // Selected.
          if (view.isSelected()) {
            view.setSelected(false);
            view.setImageBitmap(uncheckedIcon);
            // Deleted from map.
            if (tag != null
                && selectedItems.containsKey(tag.getHeadline())) {
              synchronized (selectedItems) {
                try {
                  selectedItems.remove(tag.getHeadline());
                } catch (Exception e) {
                }
              }
            }
          } else {
            view.setSelected(true);
            view.setImageBitmap(checkedIcon);
            // Add to map.
            if (tag != null
                && (!selectedItems.containsKey(tag.getHeadline()))) {
              synchronized (selectedItems) {
                try {
                  selectedItems.put(tag.getHeadline(), tag);
                } catch (Exception e) {
                }
              }
            }
          }
        }
      }
    });
    imageContainer.addView(choosedSign, detailLayoutParams);
    
    LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT);
    infoLayoutParams.setMargins((int) (0.019 * screenWidth), 0, 0, 0);
    LinearLayout infoContainer = new LinearLayout(context);
    infoContainer.setOrientation(LinearLayout.VERTICAL);
    itemContainer.addView(infoContainer, infoLayoutParams);
    
    // Layout.
    LinearLayout.LayoutParams subLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT);
    // With MATCH_PARENT height and weight 1, the name row and the description share the info
    // column's height equally.
    subLayoutParams.weight = 1;
    subLayoutParams.gravity = Gravity.BOTTOM;
    
    // Name.
    RelativeLayout right = new RelativeLayout(context);
    infoContainer.addView(right, subLayoutParams);
    TextView name = new TextView(context);
    name.setTypeface(FiveAd.getTypeface());
    name.setSingleLine(true);
    // The developer text is shortened by FiveAd.subStringM before being set.
    name.setText(FiveAd.subStringM(relatedAd.getDeveloper(), 8));
    name.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) });
    name.setTextSize(12);
    name.setTextColor(ColorStateList.valueOf(0xff111111));
    name.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    right.addView(name, new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    
    // Download button.
    int buttonWidth = (int) (0.14 * screenWidth);
    // At 720 px the button is (int) 100.8 = 100 wide and (int) 39.31 = 39 tall.
    int buttonHeight = (int) (0.14 * screenWidth * 0.39);
    RelativeLayout.LayoutParams rRelativeLayoutParams = new RelativeLayout.LayoutParams(
        buttonWidth, buttonHeight);
    rRelativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    rRelativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    RelativeLayout rbutton = new RelativeLayout(context);
    rbutton.setGravity(Gravity.CENTER);
    rbutton.setPadding(0, 0, 0, 0);
    rbutton.setOnClickListener(this);
    // Because the tag is the AdDetail itself, onClick sends MSG_UPDATE carrying this related ad.
    rbutton.setTag(relatedAd);
    rbutton.setEnabled(true);
    rbutton.setBackgroundDrawable(normalBackground);
    RelativeLayout.LayoutParams overlayLayoutParams = new RelativeLayout.LayoutParams(
        buttonWidth, buttonHeight);
    overlayLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    TextView normalText = new TextView(context);
    normalText.setText(AdDatabase.insert("", 84));
    normalText.setTextSize(10);
    normalText.setGravity(Gravity.CENTER);
    normalText.setTextColor(accentColor);
    rbutton.addView(normalText, overlayLayoutParams);
    final TextView overlay = new TextView(context);
    overlay.setText(SocketRequester.equals(3, ""));
    overlay.setTextSize(10);
    overlay.setGravity(Gravity.CENTER);
    overlay.setTextColor(whiteColor);
    overlay.setBackgroundDrawable(pressedBackground);
    overlay.setTextColor(whiteColor);
    overlay.setVisibility(View.GONE);
    rbutton.addView(overlay, overlayLayoutParams);
    // Same press feedback as the open button: the overlay shows on down and fades over 300 ms on
    // up or cancel; returning false lets the click through.
    rbutton.setOnTouchListener(new View.OnTouchListener() {
      
      private final void fadeOut() {
        try {
          AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
          fadeOut.setDuration(300);
          AnimationSet animationSet = new AnimationSet(true);
          animationSet.addAnimation(fadeOut);
          animationSet.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
              try {
                overlay.setVisibility(View.GONE);
              } catch (ListException e) {}
            }
          });
          overlay.setAnimation(animationSet);
        } catch (MeasureException e) {}
      }
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          overlay.setVisibility(View.VISIBLE);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          fadeOut();
          break;
        }
        return false;
      }
    });
    // The small button is aligned to the right edge of the name row and centered vertically.
    right.addView(rbutton, rRelativeLayoutParams);
    
    // Description.
    TextView info = new TextView(context);
    info.setTypeface(FiveAd.getTypeface());
    info.setMaxLines(2);
    // The description line shows the related ad's source URL text, limited to two lines.
    info.setText(relatedAd.getSourceUrl());
    info.setTextSize(10);
    info.setTextColor(ColorStateList.valueOf(0xffb7b7b7));
    info.setGravity(Gravity.LEFT | Gravity.TOP);
    infoContainer.addView(info, subLayoutParams);
  }
    
  /*
   * Here we initialize views.
   */
  private final void initTitle() {
    // The title strip is 12.5% of the width tall (90 px at 720); its 1 px top and bottom margins
    // expose the gray view background as thin lines. applyAd sets its text.
    try {
    LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, (int) (0.125 * screenWidth));
    titleLayoutParams.setMargins(0, 1, 0, 1);
    // Title.
    titleView = new TextView(context);
    titleView.setSingleLine(true);
    titleView.setTypeface(FiveAd.getTypeface());
    titleView.setTextSize(18);
    titleView.setGravity(Gravity.CENTER);
    titleView.setTextColor(ColorStateList.valueOf(0xff006aea));
    titleView.setBackgroundColor(Color.rgb(234, 234, 234));
    titleView.setPadding(0, 0, 0, 0);
    addView(titleView, titleLayoutParams);
    } catch (MeasureException e) {}
  }
  
  private final void initContent() {
    // contentColumn receives its sections in call order: detail row, banner, body with expand
    // arrow, previews and the related section. initStars comes last only because it fills
    // starsLayout, which initDetailRow creates.
    try {
    contentLayout = new RelativeLayout(context);
    contentLayout.setBackgroundColor(Color.WHITE);
    contentLayout.setPadding(0, 0, 0, 0);
    addView(contentLayout);
    // This is a scrollview.
    scrollView = new ScrollView(context);
    scrollView.setSmoothScrollingEnabled(true);
    scrollView.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    scrollView.setFadingEdgeLength(0);
    scrollView.setVerticalScrollBarEnabled(false);
    scrollView.setHorizontalScrollBarEnabled(false);
    scrollView.setBackgroundColor(Color.WHITE);
    scrollView.setPadding(0, 0, 0, 0);
    contentLayout.addView(scrollView);
    contentColumn = new LinearLayout(context);
    contentColumn.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.MATCH_PARENT));
    contentColumn.setOrientation(LinearLayout.VERTICAL);
    scrollView.addView(contentColumn);
    initDetailRow();
    initBanner();
    initPreviews();
    initScreenshots();
    initRelatedSection();
    initStars();
    } catch (MeasureException e) {}
  }
  
  /**
   * Init detail content.
   */
  private final void initDetailRow() {
    // Builds the top row: framed cover image, a name column (name, stars, price and count), and a
    // right-aligned column holding the download button with a subtitle under it.
    try {
    // First row.
    LinearLayout row = new LinearLayout(context);
    LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    rowLayoutParams.setMargins(smallPadding, mediumPadding, smallPadding,
        0);
    row.setLayoutParams(rowLayoutParams);
    row.setOrientation(LinearLayout.HORIZONTAL);
    contentColumn.addView(row);
    
    // Image view's container.
    LinearLayout imageContainer = new LinearLayout(context);
    // The cover frame is 16.7% of the width square, 120 px at 720.
    LinearLayout.LayoutParams imageContainerLayoutParams = new LinearLayout.LayoutParams(
        (int) (0.167 * screenWidth), (int) (0.167 * screenWidth));
    
    coverImage = new ImageView(context);
    // ImageLoadTask compares image view tags with a string to choose which loaded bitmap is kept
    // in loadedBitmap for the shortcut.
    coverImage.setTag(SocketRequester.equals(124, ""));
    coverImage.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    imageContainer.addView(coverImage);
    // The rounded frame has the container's exact size and a 14 px corner radius; the 1 px padding
    // leaves a gray rim around the cover image.
    imageContainer.setBackgroundDrawable(new BitmapDrawable(createRoundedBitmap((int) (0.167 * screenWidth), 14)));
    imageContainer.setPadding(1, 1, 1, 1);
    row.addView(imageContainer, imageContainerLayoutParams);
    
    // Name container.
    LinearLayout nameContainer = new LinearLayout(context);
    LinearLayout.LayoutParams nameContainerLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    nameContainerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
    nameContainerLayoutParams.setMargins(
        (int) (0.03056 * screenWidth), 0, 0, 0);
    nameContainer.setOrientation(LinearLayout.VERTICAL);
    nameContainer.setLayoutParams(nameContainerLayoutParams);
    nameContainer.setGravity(Gravity.CENTER_VERTICAL);
    row.addView(nameContainer);
    
    // Name.
    nameView = new TextView(context);
    LinearLayout.LayoutParams nameLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    nameView.setTypeface(FiveAd.getTypeface());
    nameView.setTextSize(16);
    nameView.setTextColor(0xff000000);
    nameView.setGravity(Gravity.TOP | Gravity.LEFT);
    nameView.setMaxLines(2);
    nameView.setOnLongClickListener(new View.OnLongClickListener() {
      
      @Override
      public boolean onLongClick(View var) {
        try {
          // currentAd is read at press time, so the toast always shows the ad currently applied.
          Toast.makeText(context, currentAd.getPermissions(), Toast.LENGTH_SHORT).show();
        } catch (MeasureException e) {}
        // Returning false does not consume the long press.
        return false;
      }
    });
    nameContainer.addView(nameView, nameLayoutParams);
    
    // The stars.
    starsLayout = new LinearLayout(context);
    LinearLayout.LayoutParams starsLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    starsLayoutParams.setMargins(0, 0, 0, 0);
    starsLayout.setOrientation(LinearLayout.HORIZONTAL);
    nameContainer.addView(starsLayout, starsLayoutParams);
    
    // The second row.
    LinearLayout.LayoutParams infoLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    infoLayoutParams.setMargins(0, 0, 0, 0);
    infoLayoutParams.weight = 0.3125f;
    LinearLayout infoContainer = new LinearLayout(context);
    infoContainer.setOrientation(LinearLayout.HORIZONTAL);
    infoContainer.setPadding(0, 0, 0, 0);
    nameContainer.addView(infoContainer, infoLayoutParams);
    
    // The two TextViews in detail bar.
    LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    textLayoutParams.setMargins(0, 0, 0, 0);
    priceView = new TextView(context);
    priceView.setTypeface(FiveAd.getTypeface());
    priceView.setTextColor(ColorStateList.valueOf(Color.rgb(183, 183, 183)));
    priceView.setTextSize(11);
    priceView.setPadding(0, 0, 0, 0);
    priceView.setSingleLine();
    infoContainer.addView(priceView, textLayoutParams);
    countView = new TextView(context);
    countView.setTypeface(FiveAd.getTypeface());
    countView.setTextColor(ColorStateList.valueOf(Color.rgb(183, 183, 183)));
    countView.setTextSize(11);
    countView.setPadding(10, 0, 0, 0);
    countView.setSingleLine();
    infoContainer.addView(countView, textLayoutParams);
    
    // We put the download button here.
    final RelativeLayout rightContainer = new RelativeLayout(context);
    LinearLayout.LayoutParams rightContainerLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    // Weight 1 gives rightContainer the width left over in the row, so the button column can align
    // to the right edge.
    rightContainerLayoutParams.weight = 1;
    rightContainerLayoutParams.gravity = Gravity.RIGHT;
    row.addView(rightContainer, rightContainerLayoutParams);
    // Download button.
    int buttonWidth = (int) (0.2375 * screenWidth);
    // The height is 6/19 of the width: at 720 px the button is 171 wide and about 54 tall.
    int buttonHeight = (int) (0.2375 * screenWidth * 0.3157894736842105);
    RelativeLayout.LayoutParams buttonsContainerLayoutParams = new RelativeLayout.LayoutParams(
        buttonWidth, LayoutParams.WRAP_CONTENT);
    buttonsContainerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
    buttonsContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    LinearLayout buttonsContainer = new LinearLayout(context);
    buttonsContainer.setOrientation(LinearLayout.VERTICAL);
    rightContainer.addView(buttonsContainer, buttonsContainerLayoutParams);
    
    downloadButton = new RelativeLayout(context);
    downloadButton.setGravity(Gravity.CENTER);
    downloadButton.setPadding(0, 0, 0, 0);
    downloadButton.setLayoutParams(new LayoutParams(buttonWidth, buttonHeight));
    downloadButton.setOnClickListener(this);
    // onClick recognises the download button by this tag string.
    downloadButton.setTag(AdDatabase.insert("", 1083));
    downloadButton.setEnabled(true);
    downloadButton.setBackgroundDrawable(downloadNormal);
    TextView downloadText = new TextView(context);
    RelativeLayout.LayoutParams downloadTextParams = new RelativeLayout.LayoutParams(
        buttonWidth, buttonHeight);
    downloadTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    downloadText.setText(AdDatabase.insert("", 76));
    downloadText.setTextSize(13);
    downloadText.setGravity(Gravity.CENTER);
    downloadText.setTextColor(accentColor);
    downloadButton.addView(downloadText, downloadTextParams);
    final TextView overlay = new TextView(context);
    overlay.setText(AdDatabase.insert("", 244));
    overlay.setTextSize(13);
    overlay.setGravity(Gravity.CENTER);
    overlay.setTextColor(accentColor);
    overlay.setBackgroundDrawable(downloadPressed);
    overlay.setTextColor(whiteColor);
    overlay.setVisibility(View.GONE);
    downloadButton.addView(overlay, downloadTextParams);
    // The download overlay fades in two stages, 300 ms from full to half alpha and then 100 ms to
    // zero, before it is hidden; startAnimation begins the first stage at once.
    downloadButton.setOnTouchListener(new View.OnTouchListener() {
      private final void fadeOut() {
        try {
          AlphaAnimation fadeOut2 = new AlphaAnimation(1, 0.5f);
          fadeOut2.setDuration(300);
          final AlphaAnimation fadeOutR = new AlphaAnimation(0.5f, 0);
          fadeOutR.setDuration(100);
          fadeOutR.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
              try {
                overlay.setVisibility(View.GONE);
              } catch (RenderException e) {}
            }
          });
          fadeOut2.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationEnd(Animation animation) {
              try {
                overlay.startAnimation(fadeOutR);
              } catch (RenderException e) {}
            }
          });
          
          overlay.startAnimation(fadeOut2);
        } catch (MeasureException e) {}
      }
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        try {
          switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            overlay.setVisibility(View.VISIBLE);
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            fadeOut();
            break;
          }
        } catch (MeasureException e) {}
        // Returning false lets the click reach onClick.
        return false;
      }
    });
    buttonsContainer.addView(downloadButton);
    
    // The TextView below the button.
    subtitleView = new TextView(context);
    subtitleView.setTypeface(FiveAd.getTypeface());
    subtitleView.setTextColor(ColorStateList.valueOf(Color.rgb(183, 183, 183)));
    subtitleView.setTextSize(11);
    subtitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    subtitleView.setSingleLine();
    LinearLayout.LayoutParams tParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    tParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    // The gap above the subtitle is 0.034 * width * 0.4, (int) 9.79 = 9 px at 720.
    tParams.setMargins(0, (int) (0.034 * screenWidth * 0.4), 0, 0);
    buttonsContainer.addView(subtitleView, tParams);
    
    // The three branches cover every width: above 720, from 481 to 720, and 480 or less; only the
    // name's ems cap and the price cap change between them.
    if (screenWidth > 720) {
      nameView.setMaxEms(9);
      priceView.setMaxEms(7);
      countView.setMaxEms(6);
    } else if (screenWidth > 480 && screenWidth <= 720) {
      nameView.setMaxEms(9);
      priceView.setMaxEms(6);
      countView.setMaxEms(6);
    } else if (screenWidth <= 480) {
      nameView.setMaxEms(8);
      priceView.setMaxEms(6);
      countView.setMaxEms(6);
    }
    } catch (MeasureException e) {}
  }
  
  /**
   * Init banner layout.
   */
  private final void initBanner() {
    // The banner is 80% of the width and 10.2% of that tall, 576 by 58 px at 720; applyAd fills it
    // with the ad's icon hash text cut by subStringM.
    try {
    int bannerWidth = (int) (0.8 * screenWidth);
    LinearLayout.LayoutParams bannerParams = new LinearLayout.LayoutParams(bannerWidth,
        (int) (bannerWidth * 0.102));
    bannerParams.gravity = Gravity.CENTER_HORIZONTAL;
    bannerParams.setMargins(0, mediumPadding, 0, mediumPadding);
    descriptionView = new TextView(context);
    descriptionView.setBackgroundDrawable(new BitmapDrawable(
        fiveAd.getImage(AdImages.BANNER_BACKGROUND)));
    descriptionView.setTextColor(ColorStateList.valueOf(0xff006aea));
    descriptionView.setTextSize(16);
    descriptionView.setGravity(Gravity.CENTER);
    descriptionView.setSingleLine();
    descriptionView.setPadding(0, 0, 0, 0);
    contentColumn.addView(descriptionView, bannerParams);
    } catch (MeasureException e) {}
  }
  
  /**
   * Init the body TextView and expand button.
   */
  private final void initPreviews() {
    // Builds the section header with its expand arrow and the body text, which starts at three
    // lines.
    try {
    // Here we add the description and expand button.
    LinearLayout.LayoutParams featureLL = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    featureLL.setMargins(smallPadding, 0, smallPadding, 0);
    
    RelativeLayout upContainer = new RelativeLayout(context);
    contentColumn.addView(upContainer, featureLL);
    
    TextView feature = new TextView(context);
    feature.setTypeface(FiveAd.getTypeface());
    feature.setText(SocketRequester.equals(54, ""));
    feature.setTextColor(0xff000000);
    feature.setTextSize(18);
    upContainer.addView(feature);
    
    // Expand / collapse.
    int expandWidth = (int) (0.04861 * screenWidth);
    // At 720 px the arrow bitmap is (int) 34.99 = 34 by (int) 17.49 = 17; both arrow bitmaps are
    // drawn at run time with 3 px lines, not loaded from fiveAd.
    int expandHeight = (int) (expandWidth * 0.5142857);
    expandUpBitmap = Bitmap.createBitmap(expandWidth, expandHeight,
        Bitmap.Config.ARGB_8888);
    Canvas bitmapCanvas = new Canvas(expandUpBitmap);
    final Paint paint = new Paint();
    paint.setColor(Color.rgb(1, 102, 234));
    paint.setStrokeWidth(3);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    
    // Two lines from the top corners toward the bottom middle form the arrow for the collapsed
    // state.
    bitmapCanvas.drawLine(0, 0, expandWidth / 2 + 2, expandHeight, paint);
    bitmapCanvas.drawLine(expandWidth / 2, expandHeight, expandWidth, 0,
        paint);
    bitmapCanvas.drawBitmap(expandUpBitmap, 0, 0, paint);
    
    // Expand down.
    expandDownBitmap = Bitmap.createBitmap(expandWidth, expandHeight,
        Bitmap.Config.ARGB_8888);
    bitmapCanvas = new Canvas(expandDownBitmap);
    paint.setColor(Color.rgb(1, 102, 234));
    paint.setStrokeWidth(3);
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    
    bitmapCanvas.drawLine(expandHeight, 0, 0, expandWidth / 2, paint);
    bitmapCanvas.drawLine(expandWidth / 2 - 2, 0, expandWidth,
        expandHeight, paint);
    bitmapCanvas.drawBitmap(expandDownBitmap, 0, 0, paint);
    
    // The touch area is one and a half times the arrow plus mediumPadding in height, and it sits
    // on the right of the header.
    RelativeLayout.LayoutParams expandParams = new RelativeLayout.LayoutParams(
        (int) (1.5 * (expandWidth)), (int) (1.5 * (expandHeight))
            + mediumPadding);
    expandParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    expandParams.addRule(RelativeLayout.CENTER_VERTICAL);
    LinearLayout expandLayout = new LinearLayout(context);
    expandLayout.setPadding(0, mediumPadding, 0,
        (int) (0.032 * screenWidth * 0.65) / 2);
    upContainer.addView(expandLayout, expandParams);
    expandButton = new ImageView(context);
    expandButton.setAdjustViewBounds(true);
    expandButton.setScaleType(ImageView.ScaleType.CENTER);
    expandButton.setImageBitmap(expandUpBitmap);
    expandButton.setSelected(false);
    // The listener is on expandLayout, which is added below expandButton with the same layout
    // params; expandButton has no listener of its own.
    expandLayout.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
        boolean operation = false;
        // The toggle happens on ACTION_DOWN: collapsed goes to 100 lines with no ellipsis and the
        // other arrow, expanded goes back to 3 lines ending in an ellipsis, and the selected flag
        // records the state. Returning true only for the down event keeps that gesture.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          if (!expandButton.isSelected()) {
            expandButton.setImageBitmap(expandDownBitmap);
            bodyView.setMaxLines(100);
            bodyView.setEllipsize(null);
          } else {
            expandButton.setImageBitmap(expandUpBitmap);
            bodyView.setMaxLines(3);
            bodyView.setEllipsize(TextUtils.TruncateAt.END);
          }
          expandButton.setSelected(!expandButton.isSelected());
          operation = true;
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          break;
        }
        return operation;
      }
    });
    upContainer.addView(expandButton, expandParams);
    
    RelativeLayout.LayoutParams bodyTvParam = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    bodyView = new TextView(context);
    // The body typeface is created by family name from a string that ImageLoader.substring
    // returns.
    bodyView.setTypeface(Typeface.create(
        ImageLoader.substring("", 246),
        Typeface.NORMAL));
    // Three lines at most at the beginning.
    bodyView.setMaxLines(3);
    bodyView.setTextColor(ColorStateList.valueOf(0xff747879));
    bodyView.setPadding(smallPadding, 0, smallPadding / 2, 0);
    bodyView.setTextSize(14);
    bodyTvParam.setMargins(0, (int) (0.032 * screenWidth * 0.65) / 2, 0,
        0);
    // The body text goes into contentColumn directly, below the header container.
    contentColumn.addView(bodyView, bodyTvParam);
    } catch (MeasureException e) {}
  }
  
  /**
   * Init preview row.
   */
  private final void initScreenshots() {
    // Builds a gray strip holding two equally weighted preview images with a thin gray gap between
    // them.
    try {
    // Preview row.
    int previewWidth = (int) (0.4833 * screenWidth);
    // At 720 px each preview asks for (int) 347.98 = 347 by (int) 626.36 = 626 px, and weight 1
    // splits any spare width evenly.
    int previewHeight = (int) (0.4833 * screenWidth * 1.8);
    
    LinearLayout.LayoutParams contentRowLayoutParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    
    contentRowLayoutParams.setMargins(0, mediumPadding / 2, 0, 0);
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.HORIZONTAL);
    // The color of light gray.
    content.setBackgroundColor(Color.rgb(152, 152, 152));
    content.setPadding(smallPadding / 3, smallPadding / 3, smallPadding / 3,
        smallPadding / 3);
    contentColumn.addView(content, contentRowLayoutParams);
    
    LinearLayout.LayoutParams previewLayoutParams = new LinearLayout.LayoutParams(
        previewWidth, previewHeight);
    previewLayoutParams.weight = 1;
    leftImage = new ImageView(context);
    leftImage.setScaleType(ImageView.ScaleType.FIT_XY);
    leftImage.setAdjustViewBounds(false);
    previewLayoutParams.gravity = Gravity.LEFT;
    content.addView(leftImage, previewLayoutParams);
    LinearLayout middle = new LinearLayout(context);
    // The spacer is smallPadding / 3 wide (7 px at 720), so the strip's gray shows between the
    // previews.
    content.addView(middle, new LinearLayout.LayoutParams(smallPadding / 3,
        LinearLayout.LayoutParams.MATCH_PARENT));
    
    rightImage = new ImageView(context);
    rightImage.setScaleType(ImageView.ScaleType.FIT_XY);
    rightImage.setAdjustViewBounds(false);
    previewLayoutParams.gravity = Gravity.RIGHT;
    content.addView(rightImage, previewLayoutParams);
    } catch (MeasureException e) {}
  }
  
  /**
   * Init related view.
   */
  private final void initRelatedSection() {
    // Builds the related header (label plus a right-aligned group of icon, indicator and text),
    // then the related banner image, the title and the container that first shows only the
    // spinner.
    try {
    ColorStateList recommendColor = ColorStateList.valueOf(0xff7b7b7b);
    RelativeLayout relatedRow = new RelativeLayout(context);
    LinearLayout.LayoutParams featureLL = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    featureLL.setMargins(smallPadding, mediumPadding / 2, smallPadding, 0);
    contentColumn.addView(relatedRow, featureLL);
    
    TextView relatedTextView = new TextView(context);
    relatedTextView.setTextColor(recommendColor);
    relatedTextView.setText(ImageLoader.substring("", 170));
    relatedTextView.setTextSize(14);
    relatedTextView.setTypeface(FiveAd.getTypeface());
    relatedRow.addView(relatedTextView);
    
    RelativeLayout.LayoutParams moreParams = new RelativeLayout.LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    moreParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    LinearLayout forCenter = new LinearLayout(context);
    forCenter.setOrientation(LinearLayout.HORIZONTAL);
    relatedRow.addView(forCenter, moreParams);
    
    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
        (int) (0.035 * screenWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
    iconParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    iconParams.setMargins(0, 0, 0, 0);
    ImageView icon = new ImageView(context);
    // Load image here.
    icon.setImageBitmap(fiveAd.getImage(AdImages.MORE_ICON));
    icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    forCenter.addView(icon, iconParams);
    
    LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(
        (int) (0.035 * screenWidth), LinearLayout.LayoutParams.WRAP_CONTENT);
    indicatorParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
    indicatorParams.setMargins(5, 0, 15, 0);
    ImageView indicator = new ImageView(context);
    indicator.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    indicator.setImageBitmap(fiveAd.getImage(AdImages.MORE_INDICATOR));
    forCenter.addView(indicator, indicatorParams);
    
    TextView more = new TextView(context);
    more.setTypeface(FiveAd.getTypeface());
    more.setTextColor(recommendColor);
    more.setText(AdDatabase.insert("", 130));
    more.setTextSize(14);
    more.setPadding(0, 0, 0, 0);
    forCenter.addView(more);
    
    LinearLayout.LayoutParams relatedImageParams = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT);
    relatedImageParams.setMargins(0, mediumPadding / 2, 0, 0);
    
    relatedImage = new ImageView(context);
    relatedImage.setImageBitmap(fiveAd.getImage(AdImages.RELATED_BANNER));
    relatedImage.setScaleType(ImageView.ScaleType.FIT_XY);
    relatedImage.setAdjustViewBounds(false);
    relatedImage.setBackgroundColor(Color.WHITE);
    relatedImage.setPadding(0, 0, 0, 0);
    contentColumn.addView(relatedImage, relatedImageParams);
    
    // Related title.
    relatedTitle = new TextView(context);
    relatedTitle.setTypeface(FiveAd.getTypeface());
    relatedTitle.setText(ImageLoader.substring("", 1323));
    relatedTitle.setTextColor(0xff000000);
    relatedTitle.setTextSize(18);
    LinearLayout.LayoutParams relatedTitleParams = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    relatedTitleParams.setMargins(smallPadding, 0, 0, 0);
    contentColumn.addView(relatedTitle, relatedTitleParams);
    
    // This is the container for related boxes.
    relatedContainer = new LinearLayout(context);
    relatedContainer.setPadding(0, 0, 0, 1);
    relatedContainer.setBackgroundColor(Color.WHITE);
    relatedContainer.setOrientation(LinearLayout.VERTICAL);
    relatedContainer.setGravity(Gravity.CENTER);
    // listLayoutParams keeps the container at the height of two rows while the spinner shows, so
    // the page does not jump when the cells arrive.
    contentColumn.addView(relatedContainer, listLayoutParams);
    
    // Progressbar.
    relatedLoading = new ProgressBar(context);
    relatedContainer.addView(relatedLoading);
    } catch (MeasureException e) {}
  }
  
  /**
   * Init the bottom bar with its three buttons.
   */
  private final void initBottomBar() {
    // Builds the bar pinned to the bottom of contentLayout with three buttons: left, open (middle)
    // and right. The left and right buttons use the same overlay-and-fade press feedback as the
    // open button.
    try {
    RelativeLayout.LayoutParams barLayoutParams = new RelativeLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    barLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    int barMargin = (int) (screenWidth * 0.03194);
    // At 720 px barMargin = (int) 22.99 = 22, the open button's side margin, and barPadding =
    // (int) 11.49 = 11, the bar's top and bottom padding.
    int barPadding = (int) (screenWidth * 0.03194 * 0.5);
    LinearLayout bar = new LinearLayout(context);
    bar.setBackgroundDrawable(new BitmapDrawable(FiveAd.getBottom()));
    bar.setPadding(0, barPadding, 0, barPadding);
    bar.setGravity(Gravity.CENTER);
    contentLayout.addView(bar, barLayoutParams);
    
    // Left button.
    BitmapDrawable leftNormal = new BitmapDrawable(
        fiveAd.getImage(AdImages.LEFT_BAR_BUTTON_NORMAL));
    BitmapDrawable leftPressed = new BitmapDrawable(
        fiveAd.getImage(AdImages.LEFT_BAR_BUTTON_PRESSED));
    LinearLayout.LayoutParams leftLayoutParams = new LinearLayout.LayoutParams(
        (int) (screenWidth * 0.122), (int) (screenWidth * 0.122));
    leftLayoutParams.gravity = Gravity.CENTER;
    leftBarButton = new RelativeLayout(context);
    leftBarButton.setGravity(Gravity.CENTER);
    leftBarButton.setPadding(0, 0, 0, 0);
    leftBarButton.setLayoutParams(leftLayoutParams);
    leftBarButton.setOnClickListener(this);
    // onClick recognises the left button by this tag; applyAd enables it again for each new ad.
    leftBarButton.setTag(SocketRequester.equals(204, ""));
    leftBarButton.setEnabled(true);
    leftBarButton.setBackgroundDrawable(leftNormal);
    RelativeLayout.LayoutParams leftOverlayParams = new RelativeLayout.LayoutParams(
        (int) (screenWidth * 0.122), (int) (screenWidth * 0.122));
    final TextView leftOverlay = new TextView(context);
    leftOverlay.setBackgroundDrawable(leftPressed);
    leftOverlay.setPadding(0, 0, 0, 0);
    leftOverlay.setVisibility(View.GONE);
    leftBarButton.addView(leftOverlay, leftOverlayParams);
    leftBarButton.setOnTouchListener(new View.OnTouchListener() {
      
      private final void fadeOut() {
        try {
          AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
          fadeOut.setDuration(300);
          AnimationSet animationSet = new AnimationSet(true);
          animationSet.addAnimation(fadeOut);
          animationSet.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationEnd(Animation animation) {
              try {
                leftOverlay.setVisibility(View.GONE);
              } catch (OverlayException e) {}
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
          });
          leftOverlay.setAnimation(animationSet);
        } catch (MeasureException e) {}
      }
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          leftOverlay.setVisibility(View.VISIBLE);
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          fadeOut();
          break;
        }
        return false;
      }
    });
    bar.addView(leftBarButton, leftLayoutParams);
    
    // Middle button.
    addOpenButton(barMargin, bar);
    
    // Right button.
    BitmapDrawable rightNormal = new BitmapDrawable(
        fiveAd.getImage(AdImages.RIGHT_BAR_BUTTON_NORMAL));
    BitmapDrawable rightPressed = new BitmapDrawable(
        fiveAd.getImage(AdImages.RIGHT_BAR_BUTTON_PRESSED));
    LinearLayout.LayoutParams rightLayoutParams = new LinearLayout.LayoutParams(
        (int) (screenWidth * 0.122), (int) (screenWidth * 0.122));
    rightLayoutParams.gravity = Gravity.CENTER;
    RelativeLayout rightBarButton = new RelativeLayout(context);
    rightBarButton.setGravity(Gravity.CENTER);
    rightBarButton.setPadding(0, 0, 0, 0);
    rightBarButton.setLayoutParams(rightLayoutParams);
    rightBarButton.setOnClickListener(this);
    // onClick recognises the right button by this tag string.
    rightBarButton.setTag(SocketRequester.equals(157, ""));
    rightBarButton.setEnabled(true);
    rightBarButton.setBackgroundDrawable(rightNormal);
    RelativeLayout.LayoutParams rightOverlayParams = new RelativeLayout.LayoutParams(
        (int) (screenWidth * 0.122), (int) (screenWidth * 0.122));
    final TextView rightOverlay = new TextView(context);
    rightOverlay.setBackgroundDrawable(rightPressed);
    rightOverlay.setPadding(0, 0, 0, 0);
    rightOverlay.setVisibility(View.GONE);
    rightBarButton.addView(rightOverlay, rightOverlayParams);
    rightBarButton.setOnTouchListener(new View.OnTouchListener() {
      
      private final void fadeOut() {
        try {
          AlphaAnimation fadeOut = new AlphaAnimation(1, 0);
          fadeOut.setDuration(300);
          AnimationSet animationSet = new AnimationSet(true);
          animationSet.addAnimation(fadeOut);
          animationSet.setAnimationListener(new Animation.AnimationListener() {
            
            @Override
            public void onAnimationEnd(Animation animation) {
              try {
                rightOverlay.setVisibility(View.GONE);
              } catch (FadeException e) {}
            }
            
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
            
            @Override
            public void onAnimationStart(Animation animation) {
            }
          });
          rightOverlay.setAnimation(animationSet);
        } catch (MeasureException e) {}
      }
      
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        try {
          switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            rightOverlay.setVisibility(View.VISIBLE);
            break;
          case MotionEvent.ACTION_UP:
          case MotionEvent.ACTION_CANCEL:
            fadeOut();
            break;
          }
        } catch (MeasureException e) {}
        return false;
      }
    });
    // The bottom padding applied next equals twice barPadding plus the open button height plus 10:
    // at 720 px, 22 + 86 + 10 = 118.
    bar.addView(rightBarButton, rightLayoutParams);
    
    // Keep the content clear of the bottom bar.
    contentColumn.setPadding(0, 0, 0,
        ((int) (screenWidth * 0.03194 * 0.5) << 1)
            + (int) (screenWidth * 0.63472 * 0.19) + 10);
    } catch (MeasureException e) {}
  }
  
  /**
   * Init the stars.
   */
  private final void initStars() {
    // Adds five identical star icons, each 3.89% of the width (28 px at 720); applyAd never
    // changes them.
    try {
    LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(
        (int) (0.0389 * screenWidth), LayoutParams.WRAP_CONTENT);
    for (int i = 0; i < 5; ++i) {
      ImageView star = new ImageView(context);
      star.setImageBitmap(starIcon);
      star.setAdjustViewBounds(true);
      starsLayout.addView(star, starParams);
    }
    } catch (MeasureException e) {}
  }
  
  /**
   * Refresh related ads.
   */
  private final void refreshRelated() {
    // An odd count loses its last item so rows stay full; an empty list hides the section.
    // Otherwise the cells are rebuilt in rows of two and the loop stops after the fourth. Example:
    // five items become four, with cells 0 and 1 in the first row and 2 and 3 in the second; a new
    // row container is always added after cell 1, even when no more items follow.
    try {
    if (relatedItems.size() % 2 > 0) {
      relatedItems.remove(relatedItems.size() - 1);
    }
    if (relatedItems == null || relatedItems.size() == 0) {
      relatedContainer.setVisibility(View.GONE);
      relatedTitle.setVisibility(View.GONE);
      relatedImage.setVisibility(View.GONE);
      return;
    }
    // Remove all first.
    relatedContainer.removeAllViews();
    relatedContainer.setLayoutParams(new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    // The semi-transparent gray shows through the 1 px row and cell margins as grid lines.
    relatedContainer.setBackgroundColor(Color.argb(150, 166, 166, 166));
    
    LinearLayout.LayoutParams containerLayoutParams = new LinearLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    containerLayoutParams.setMargins(0, 1, 0, 0);
    LinearLayout container = new LinearLayout(context);
    container.setOrientation(LinearLayout.HORIZONTAL);
    relatedContainer.addView(container, containerLayoutParams);
    
    for (int i = 0; i < relatedItems.size(); ++i) {
      AdDetail readAd = relatedItems.get(i);
      addRelatedItem(container, readAd, i);
      if (i == 1) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        relatedContainer.addView(container, containerLayoutParams);
      } else if (i == 3) {
        break;
      }
    }
    } catch (MeasureException e) {}
  }
  
  /**
   * Synchronized on the view because ImageLoadTask instances call it while applyAd resets the
   * counters. Any successful image load counts, related icons included, so pendingCount can drop
   * below zero; clearing pendingLoad makes the message go only once per ad. Example: cover, left
   * and right loads take the count from 3 to 0, which sends MSG_CLOSE with currentAd and arg1 1
   * only the first time.
   */
  private final synchronized void notifyLoaded() {
    pendingCount--;
    if (pendingLoad && pendingCount <= 0) {
      pendingLoad = false;
      Message msg = handler.obtainMessage(MessageHandler.MSG_CLOSE);
      msg.obj = currentAd;
      msg.arg1 = shownFlag ? 1 : 0;
      shownFlag = false;
      handler.sendMessage(msg);
    }
  }
  
  /**
   * Set an app item.
   * 
   * @param ad
   *          The app item.
   */
  public void setAd(AdDetail ad) {
    // The public path always applies with preload false, so applyAd waits 500 ms first.
    try {
    applyAd(ad, false);
    } catch (MeasureException e) {}
  }
  
  /**
   * Shows the given ad: stops queued image work, resets the selection and load counters, starts
   * the related-ads lookup, clears the images, refills every text view, queues three image loads
   * and re-enables the bar buttons. A null ad, or the very same object that is already shown,
   * returns at once; the check compares identity, so an equal but distinct object is applied
   * again.
   */
  public void applyAd(AdDetail ad, boolean preload) {
    if (ad == null || ad == currentAd) {
      return;
    }
    // Stop previous load.
    imageQueue.cancelPending();
    if (!preload) {
      try {
        // When not preloading, the calling thread is blocked for 500 ms.
        Thread.sleep(500);
      } catch (InterruptedException e) {
      }
    }
    
    // Only the applied ad stays selected; preselected related cells add themselves later in
    // addRelatedItem.
    synchronized (selectedItems) {
      selectedItems.clear();
      selectedItems.put(ad.getHeadline(), ad);
      // ad is non-null at this point, so pendingLoad always becomes true and the count is armed
      // for the three image loads queued at the end.
      pendingLoad = (ad != null);
    }
    if (pendingLoad) {
      pendingCount = 3;
    }
    
    // Only for the first ad does the posted runnable try up to four of the ad's own fields as
    // AdStore keys; later ads reset the section and always use an AdLoadTask.
    if (currentAd == null) {
      currentAd = ad;
      // Post a runnable for loading the related ads.
      handler.post(new Runnable() {
        // The runnable reads currentAd when it runs, and each lookup has its own catch, so one
        // failing field does not stop the others.
        @Override
        public void run() {
          relatedItems.clear();
          try {
            if (currentAd.getExtra() != null
                && !currentAd.getExtra().equals("")) {
              AdDetail app = AdStore.getAdDetail(context,
                  currentAd.getExtra());
              if (app != null)
                relatedItems.add(app);
            }
          } catch (Exception e) {
          }
          try {
            if (currentAd.getFooter() != null
                && !currentAd.getFooter().equals("")) {
              AdDetail app = AdStore.getAdDetail(context,
                  currentAd.getFooter());
              if (app != null)
                relatedItems.add(app);
            }
          } catch (Exception e) {
          }
          try {
            if (currentAd.getCtaText() != null
                && !currentAd.getCtaText().equals("")) {
              AdDetail app = AdStore.getAdDetail(context, currentAd
                  .getCtaText().trim());
              if (app != null)
                relatedItems.add(app);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          try {
            if (currentAd.getDisclaimer() != null
                && !currentAd.getDisclaimer().equals("")) {
              AdDetail app = AdStore.getAdDetail(context,
                  currentAd.getDisclaimer());
              if (app != null)
                relatedItems.add(app);
            }
          } catch (Exception e) {
          }
          // With all four fields found, the grid is built directly; with fewer, an AdLoadTask
          // fetches ids for the headline and loadListener replaces the list.
          if (relatedItems.size() >= 4) {
            // Refresh related.
            refreshRelated();
          } else {
            // Load ids.
            currentLoadTask = new AdLoadTask(fiveAd, currentAd.getHeadline(), loadListener);
            currentLoadTask.execute();
          }
        }
      });
    } else {
      // A previous ad may have hidden the section or sized it to its cells, so the spinner state
      // and the fixed height are restored first.
      relatedContainer.removeAllViews();
      relatedContainer.setLayoutParams(listLayoutParams);
      relatedContainer.setBackgroundColor(Color.WHITE);
      relatedContainer.addView(relatedLoading);
      relatedContainer.setVisibility(View.VISIBLE);
      relatedTitle.setVisibility(View.VISIBLE);
      relatedImage.setVisibility(View.VISIBLE);
      currentLoadTask = new AdLoadTask(fiveAd, ad.getHeadline(), loadListener);
      currentLoadTask.execute();
    }
    currentAd = ad;
    // Clear images.
    coverImage.setImageBitmap(null);
    leftImage.setImageBitmap(null);
    rightImage.setImageBitmap(null);
    // Refresh components.
    expandButton.setImageBitmap(expandUpBitmap);
    expandButton.setSelected(false);
    // Three lines at the most beginning.
    bodyView.setMaxLines(3);
    bodyView.setEllipsize(TextUtils.TruncateAt.END);
    bodyView.setSelected(false);
    
    // Refresh TextViews.
    if (currentAd.getChecksum() != null) {
      // Each text view is updated only when its field is non-null, so a null field leaves the
      // previous ad's text in place; the title is cut with subStringM.
      titleView.setText(FiveAd.subStringM(currentAd.getChecksum(), 38));
    }
    if (currentAd.getPermissions() != null) {
      nameView.setText(currentAd.getPermissions().trim());
    }
    if (currentAd.getPreviewUrl() != null) {
      // The price and count lines get fixed prefixes, and the subtitle a suffix, all taken from
      // library string calls.
      priceView.setText(SocketRequester.equals(220, "")
          + currentAd.getPreviewUrl().trim());
    }
    if (currentAd.getScreenshotUrl() != null) {
      countView.setText(AdDatabase.insert("", 147)
          + currentAd.getScreenshotUrl().trim());
    }
    if (currentAd.getTrailerUrl() != null) {
      
      subtitleView.setText(currentAd.getTrailerUrl().trim()
          + AdDatabase.insert("", 4));
    }
    if (currentAd.getIconHash() != null) {
      descriptionView.setText(FiveAd.subStringM(
          currentAd.getIconHash(), 30));
    }
    if (currentAd.getRatingText() != null) {
      try {
        // The text is encoded with the platform default charset and decoded with the charset named
        // by ImageLoader.substring; if that name is unsupported, the trimmed original text is
        // shown instead.
        bodyView.setText(new String((currentAd.getRatingText())
            .getBytes(), ImageLoader.substring("", 6)).trim());
      } catch (UnsupportedEncodingException e) {
        bodyView.setText(currentAd.getRatingText().trim());
      }
    }
    // These three loads match pendingCount = 3; the cover uses mode 0 and both previews use mode
    // 1.
    imageQueue.enqueue(new ImageLoadTask(coverImage, currentAd.getTagline(), 0));
    imageQueue.enqueue(new ImageLoadTask(leftImage, currentAd.getGenre(), 1));
    imageQueue.enqueue(new ImageLoadTask(rightImage, currentAd.getLanguage(), 1));
    // Enable buttons.
    leftBarButton.setEnabled(true);
    // Both buttons may have been disabled by a click on the previous ad, so they are enabled again
    // here.
    openButton.setEnabled(true);
    // Align to top.
    scrollView.smoothScrollTo(0, 0);
  }
  
  /**
   * Dispatches on the clicked view's tag: four string comparisons first, then AdDetail tags from
   * related buttons, then any other String, which is a related cell's headline. A headline equal
   * to one of the button strings would take the button branch.
   */
  @Override
  public void onClick(View v) {
    if (v.getTag() != null) {
      if (v.getTag().equals(
          SocketRequester.equals(296, ""))) {
        // This branch only sends MSG_SHOW and is the only one without the one-second disable.
        handler.sendEmptyMessage(MessageHandler.MSG_SHOW);
      }
      else if (v.getTag().equals(
          ImageLoader.substring("", 4)) && v.isEnabled()) {
        final View view = v;
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
          
          @Override
          public void run() {
            try {
              view.setEnabled(true);
            } catch (MeasureException e) {}
          }
        }, 1000);
        // setComponent overrides the class given to the constructor, so the intent targets FiveAd
        // in this package and carries the current headline as an extra; AdUtils.createShortcut
        // gets it with loadedBitmap, which stays null until the tagged image has loaded, and the
        // checksum text.
        Intent intent = new Intent(context, AdDetailView.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setComponent(new ComponentName(context.getPackageName(),
            FiveAd.class.getName()));
        intent.putExtra(ImageLoader.substring("", 226), currentAd.getHeadline());
        AdUtils.createShortcut(loadedBitmap, currentAd.getChecksum(),
            context.getPackageName(), intent, getContext());
      }
      // Handle the selected ads.
      else if (v.getTag().equals(SocketRequester.equals(3, ""))) {
        final View view = v;
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
          
          @Override
          public void run() {
            try {
              view.setEnabled(true);
            } catch (MeasureException e) {}
          }
        }, 1000);
        synchronized (selectedItems) {
          // The keys are iterated while holding the same lock the selection marks use, so their
          // handlers cannot change the map mid-loop; each selected ad's headline goes to
          // AdUtils.processSelectedAd with 0, and an empty map does nothing.
          Set<String> ids = selectedItems.keySet();
          if (!ids.isEmpty()) {
            for (String id : ids) {
              AdDetail ad = (AdDetail) selectedItems.get(id);
              AdUtils.processSelectedAd(context, ad.getHeadline(), 0);
              
            }
          }
        }
      }
      else if (v.getTag().equals(
          AdDatabase.insert("", 182))) {
        // Disables the view for one second and sends MSG_UPDATE with the ad currently shown.
        final View view = v;
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
          
          @Override
          public void run() {
            try {
              view.setEnabled(true);
            } catch (MeasureException e) {}
          }
        }, 1000);
        // Send a message.
        handler.sendMessage(handler.obtainMessage(MessageHandler.MSG_UPDATE, currentAd));
      } else if (v.getTag() instanceof AdDetail) {
        // Do some temporary disabling.
        final View view = v;
        // Tags of this type come from the related cells' small buttons; MSG_UPDATE carries that
        // related ad instead of currentAd.
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
          
          @Override
          public void run() {
            try {
              view.setEnabled(true);
            } catch (MeasureException e) {}
          }
        }, 1000);
        // Send a message.
        handler.sendMessage(handler.obtainMessage(MessageHandler.MSG_UPDATE, v.getTag()));
      } else if (v.getTag() instanceof String) {
        // Show the matching related item.
        for (int i = 0; i < relatedItems.size(); ++i) {
          // The first entry whose headline equals the tag is shown through setAd, which blocks
          // this click for 500 ms; a headline with no match does nothing.
          AdDetail app = relatedItems.get(i);
          if (app.getHeadline().equals(v.getTag())) {
            setAd(app);
            return;
          }
        }
      }
    }
  }
  
  
  // Image load task.
  private class ImageLoadTask implements Runnable {
    
    /**
     * Each task loads one bitmap for one ImageView; mode is passed through unchanged to
     * AdBitmapLoader.
     */
    private ImageView imageView;
    private String url;
    private int mode;
    private Bitmap bitmap;
    
    public ImageLoadTask(ImageView imageView, String url, int mode) {
      this.imageView = imageView;
      this.url = url;
      this.mode = mode;
    }
    
    @Override
    public void run() {
      // A null result does nothing further: the view keeps its cleared image and pendingCount is
      // not decremented, so MSG_CLOSE waits for other loads.
      bitmap = AdBitmapLoader.loadBitmap(context, url, mode);
      if (bitmap != null) {
        notifyLoaded();
        // The bitmap is set through the handler rather than from the thread running this task.
        handler.post(new Runnable() {
          @Override
          public void run() {
            try {
              imageView.setImageBitmap(bitmap);
              if (imageView.getTag() != null
                  && imageView.getTag().equals(
                      SocketRequester.equals(98, ""))) {
                // Only the view whose tag equals this string supplies loadedBitmap, the icon later
                // passed to AdUtils.createShortcut.
                loadedBitmap = bitmap;
              }
            } catch (StateException e) {}
          }
        });
      }
    }
    
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see android.view.View#onDetachedFromWindow()
   */
  @Override
  protected void onDetachedFromWindow() {
    // Cancels the related-ads task with interruption and shuts down the image queue, so neither
    // keeps working for a detached view.
    super.onDetachedFromWindow();
    if (currentLoadTask != null && !currentLoadTask.isCancelled()) {
      currentLoadTask.cancel(true);
    }
    imageQueue.shutdown();
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see android.view.View#setVisibility(int)
   */
  @Override
  public void setVisibility(int v) {
    // Only GONE cancels the related-ads task; INVISIBLE keeps it running, and the image queue is
    // not touched here.
    super.setVisibility(v);
    if (v == View.GONE && currentLoadTask != null
        && !currentLoadTask.isCancelled()) {
      currentLoadTask.cancel(true);
    }
  }
  
}
