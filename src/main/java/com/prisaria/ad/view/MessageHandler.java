package com.prisaria.ad.view;

import android.os.Handler;

/** Message Type */
public class MessageHandler extends Handler {

	public final static int MSG_SHOW = 1;

	public final static int MSG_HIDE = 2;

	public final static int MSG_UPDATE = 3;

	public final static int MSG_CLOSE = 4;

}
