/*
 * Builds ad-server addresses from a system property and fetches them over HTTP. requestWithContext
 * is the one request path: it sends an optional body, accepts only a 200 answer and reads it as
 * UTF-8, turning every IO failure into null. readAll and encode are shared helpers, also used by
 * the image and file downloads and by AdUtils. The three short methods forward to
 * ImageLoader.decode with their arguments swapped into its order.
 */
package com.prisaria.ad.net;

import android.content.Context;

import com.prisaria.ad.api.FiveAd;
import com.prisaria.ad.util.AdUtils;
import com.prisaria.ad.util.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 广告服务器请求
 * 
 */
public final class SocketRequester {
	/** 系统属性：广告服务器地址；未设置时请求失败，如同没有网络 */
	public static final String SERVER_PROPERTY = "fivead.server";

	public static String equals(int start, String string) {
		return ImageLoader.decode(string, start);
	}

	public static String decode(int start, String string) {
		return ImageLoader.decode(string, start);
	}

	public static String getString(int start, String string) {
		return ImageLoader.decode(string, start);
	}

	/**
	 * 服务器上某路径的完整地址
	 */
	public static String address(String path) {
		// With the property unset the address is just the path, such as "/ads?sign=...". URL
		// rejects that for having no protocol, so the request ends as null.
		return System.getProperty(SERVER_PROPERTY, "") + path;
	}

	/**
	 * 按签名请求广告数据
	 */
	public static String requestFromAd(FiveAd ad, String signature) {
		// An empty body makes this a plain GET.
		return requestWithContext(ad, address("/ads?sign=" + encode(signature)), "");
	}

	/**
	 * 请求一个地址，有内容时以POST发送；失败时返回null
	 */
	public static String requestWithContext(Context context, String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// A non-empty body turns on output, which makes HttpURLConnection send a POST.
			if (!AdUtils.isEmpty(body)) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes(StandardCharsets.UTF_8));
				out.close();
			}
			// Any status other than 200 gives null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(readAll(conn.getInputStream()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * 读完一个流并关闭
	 */
	public static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Copies in chunks of up to 4096 bytes until read returns no more.
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			// Closing in finally shuts the stream even when a read throws, so callers need not
			// close it.
			in.close();
		}
	}

	/**
	 * 地址参数编码
	 */
	public static String encode(String value) {
		try {
			// Null encodes as an empty string. UTF-8 is always supported, so the catch is not
			// expected to run.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			return "";
		}
	}
}
