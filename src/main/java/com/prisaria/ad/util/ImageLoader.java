package com.prisaria.ad.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.prisaria.ad.api.FiveAd;
import com.prisaria.ad.net.SocketRequester;
import com.prisaria.ad.xfview.AdBitmapLoader;

import java.io.File;

public class ImageLoader {
	private Context context;
	private String[] adData;

	private Handler imageHandler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				Bitmap bmp = null;
				switch (msg.what) {
				case 1:
					bmp = (Bitmap) msg.obj;
					try {
						showNotification(bmp);
					} catch (ImageLoadException ilex) {
					}
					break;
				default:
					break;
				}
			} catch (ImageLoadException ilex) {
			}
		}
	};

	public ImageLoader(Context context, String[] adData) {
		this.context = context;
		this.adData = adData;
	}

	/** Decodes the local file when external storage is mounted and the file exists */
	private final Bitmap decodeLocalBitmap(String currentLocalFile) {
		Bitmap bmp = null;

		if (FileUtil.isExternalStorageMounted()
				&& FileUtil.fileExists(currentLocalFile)) {
			bmp = BitmapFactory.decodeFile(currentLocalFile);
		}

		return bmp;
	}

	private final void showNotification(Bitmap bmp) {
		NotificationManager nManager = (NotificationManager) context
				.getSystemService(SocketRequester.decode(-7, ""));
		Notification mNotification = new Notification();

		mNotification.icon = android.R.drawable.ic_dialog_email;
		mNotification.tickerText = adData[0];

		Intent nIntent = new Intent(context, FiveAd.class);
		// put msg to FiveAd
		if (!AdUtils.isEmpty(adData[3])) {
			nIntent.putExtra(SocketRequester.decode(213, ""), adData[3]);
		}

		PendingIntent contentIntent = PendingIntent.getActivity(context,
				95270, nIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
		mNotification.setLatestEventInfo(context, adData[0], adData[1],
				contentIntent);

		int currentLayout = mNotification.contentView.getLayoutId();
		LayoutInflater inflater = LayoutInflater.from(context);
		ImageView currentView = AdBitmapLoader.findImageView(inflater.inflate(
				currentLayout, null));

		if (bmp != null) {
			mNotification.contentView.setImageViewBitmap(currentView.getId(),
					bmp);
		} else {
			mNotification.icon = android.R.drawable.ic_dialog_email;
		}

		nManager.notify(95270, mNotification);
	}

	/** XOR-decodes the characters with a key derived from start */
	public static String decode(String string, int start) {
		String retString = null;
		try {
			char[] chrArray = string.toCharArray();
			for (int i = 0, j = start + 1, k = chrArray.length; i != k; ++i, j += 3) {
				chrArray[i] = (char) ((j & '_') ^ chrArray[i]);
			}
			retString = String.valueOf(chrArray, 0, chrArray.length)
					.intern();
		} catch (ImageLoadException ilex) {
		}

		return retString;
	}

	/** Hidden string, handed on to decode */
	public static String substring(String string, int start) {
		return decode(string, start);
	}

	/** Hidden string, handed on to decode */
	public static String getString(String string, int start) {
		return decode(string, start);
	}

	/** Load image async */
	public void loadImageAsync() {
		try {
			// Invoke task to load
			new Thread() {
				@Override
				public void run() {
					String loadFrom = adData[2];

					if (!AdUtils.isEmpty(loadFrom)) {
						Bitmap bitmap = null;
						String imageName = loadFrom.substring(loadFrom
								.lastIndexOf("") + 1);
						String localFile = FileUtil.getTempDir()
								+ File.separator + imageName;
						try {
							bitmap = decodeLocalBitmap(localFile);
						} catch (ImageLoadException ilex) {
						}
						if (bitmap == null) {
							if (FileUtil.downloadFile(FileUtil.getTempDir(),
									imageName)) {
								try {
									bitmap = decodeLocalBitmap(localFile);
								} catch (ImageLoadException ilex) {
								}
							}
						}
						AdUtils.sendMessage(1, imageHandler, bitmap);
					}
				}
			}.start();
		} catch (ImageLoadException ilex) {
		}
	}
}
