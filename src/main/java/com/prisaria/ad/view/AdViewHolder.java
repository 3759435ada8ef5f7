package com.prisaria.ad.view;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdViewHolder {

	public RelativeLayout container;

	public TextView title;

	public TextView subtitle;

	public ImageView icon;

	public TextView actionText;

	public TextView footerText;
}
