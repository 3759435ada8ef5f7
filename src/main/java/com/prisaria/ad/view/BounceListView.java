package com.prisaria.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BounceListView extends ListView implements AbsListView.OnScrollListener {

	private LinearLayout footerView;
	private View headerView;
	private Handler resetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Steps still queued when the spring back ended are dropped.
			if (scheduler.isShutdown()) {
				return;
			}
			if (msg.what == 101) {
				android.widget.AbsListView.LayoutParams lp = (android.widget.AbsListView.LayoutParams) headerView
						.getLayoutParams();
				lp.height--;
				headerView.setLayoutParams(lp);
				headerView.invalidate();
				if (lp.height <= 0) {
					scheduler.shutdownNow();
				}
			} else if (msg.what == 100) {
				android.widget.AbsListView.LayoutParams lp = (android.widget.AbsListView.LayoutParams) footerView
						.getLayoutParams();
				lp.height--;
				if (lp.height <= footerView.getChildAt(0).getHeight()) {
					lp.height = LayoutParams.WRAP_CONTENT;
				}
				footerView.setLayoutParams(lp);
				footerView.invalidate();
				if (lp.height <= 0 || lp.height == LayoutParams.WRAP_CONTENT) {
					scheduler.shutdownNow();
					refreshCallback.onRefresh();
				}
			}
		}
	};
	private int lastVisibleItem;
	private boolean initialized;
	private boolean pulling;

	private ScheduledExecutorService scheduler;
	private RefreshCallback refreshCallback;

	public BounceListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		initHeader();
	}

	public BounceListView(Context context, RefreshCallback callback) {
		super(context);
		refreshCallback = callback;

		initHeader();
	}

	private final void initHeader() {
		try {
			setOnScrollListener(this);

			headerView = new View(getContext());
			headerView.setBackgroundColor(Color.WHITE);
			headerView.setLayoutParams(new android.widget.AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT, 0));
			addHeaderView(headerView);

			footerView = new LinearLayout(getContext());
			footerView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
			footerView.setOrientation(LinearLayout.VERTICAL);
			footerView.setBackgroundColor(Color.WHITE);
			footerView
					.setLayoutParams(new android.widget.AbsListView.LayoutParams(
							LayoutParams.MATCH_PARENT, 0));
			super.addFooterView(footerView);
		} catch (ScrollException se) {
		}
	}

	public void addFooter(View custView) {
		try {
			footerView.addView(custView);
		} catch (ScrollException se) {
		}
	}

	public void removeFooter(View custView) {
		try {
			footerView.removeView(custView);
		} catch (ScrollException se) {
		}
	}

	private int firstVisibleItem;
	private int totalItemCount;
	private int touchStartY;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		try {
			this.firstVisibleItem = firstVisibleItem;
			this.lastVisibleItem = firstVisibleItem + visibleItemCount;
			this.totalItemCount = totalItemCount;
		} catch (ScrollException se) {
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			if (initialized
					|| (firstVisibleItem == 0 || lastVisibleItem >= totalItemCount)) {
				if (!initialized) {
					initialized = true;
					touchStartY = (int) ev.getY();
				}
				int position = (int) ev.getY() - touchStartY;
				if (firstVisibleItem == 0 && position > 0) {
					pulling = true;
					headerView.setLayoutParams(new android.widget.AbsListView.LayoutParams(
							LayoutParams.MATCH_PARENT, (int) (position * 0.6f)));
					headerView.invalidate();
				} else {
					pulling = false;
					footerView
							.setLayoutParams(new android.widget.AbsListView.LayoutParams(
									LayoutParams.MATCH_PARENT,
									((int) ((position > 0 ? position
											: -position) * 0.6f) + footerView
											.getChildAt(0).getHeight())));
					footerView.invalidate();
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (initialized) {
				scheduler = Executors.newScheduledThreadPool(1);
				scheduler.scheduleAtFixedRate(new Runnable() {
					@Override
					public void run() {
						try {
							resetHandler
									.obtainMessage(pulling ? 101 : 100)
									.sendToTarget();
						} catch (ScrollException se) {
						}
					}
				}, 0, 3000, TimeUnit.NANOSECONDS);
				initialized = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (initialized) {
				scheduler = Executors.newScheduledThreadPool(1);
				scheduler.scheduleAtFixedRate(new Runnable() {
					@Override
					public void run() {
						try {
							resetHandler
									.obtainMessage(pulling ? 101 : 100)
									.sendToTarget();
						} catch (ScrollException se) {
						}
					}
				}, 0, 3000, TimeUnit.NANOSECONDS);
				initialized = false;
			}
			break;
		case MotionEvent.ACTION_DOWN:
			if (firstVisibleItem == 0 || lastVisibleItem >= totalItemCount) {
				initialized = true;
				touchStartY = (int) ev.getY();
			}
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
