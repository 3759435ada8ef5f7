/*
 * Checks external storage and files, and downloads a named image from the ad server's /img/ path
 * into a directory. downloadFile reads the whole answer into memory with SocketRequester.readAll
 * before writing it, and reports any failure as false.
 */
package com.prisaria.ad.util;

import android.os.Environment;

import com.prisaria.ad.net.SocketRequester;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

/**
 * 文件辅助方法
 * 
 */
public final class FileUtil {

	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean fileExists(String path) {
		return path != null && new File(path).exists();
	}

	/**
	 * 下载图片的暂存目录
	 */
	public static String getTempDir() {
		return Environment.getExternalStorageDirectory().getPath();
	}

	/**
	 * 从广告服务器下载一个文件到目录中
	 */
	public static boolean downloadFile(String dir, String name) {
		try {
			byte[] data = SocketRequester.readAll(new URL(SocketRequester.address("/img/" + name)).openStream());
			// The file is opened only after the fetch succeeds, so a failed download creates no
			// file.
			OutputStream out = new FileOutputStream(new File(dir, name));
			try {
				out.write(data);
			} finally {
				// Closing in finally frees the file handle when write throws, and that failure
				// still returns false.
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
