/*
 * Stand-in ad server, for running and testing the ad SDK here: the real ad network is not rebuilt.
 * Plain HTTP on a loopback port that the caller picks (0 for any free one). It serves the ads of one
 * data file, one JSON object a line, and the images of the img folder beside that file:
 *   GET /ads?keyword=ID   the ads other than the one with that id, as a JSON array
 *   GET /ads              all the ads (the SDK asks so with its signature)
 *   GET /img/NAME         an image
 * "$BASE" in the data file stands for this server's own address.
 */
package com.prisaria.ad.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdServer {
	private static final Pattern ID = Pattern.compile("\"headline\"\\s*:\\s*\"([^\"]*)\"");
	private static final Pattern KEYWORD = Pattern.compile("(?:^|&)keyword=([^&]*)");

	private final File data;
	private final HttpServer server;

	public AdServer(File data, int port) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ads", this::ads);
		server.createContext("/img/", this::image);
		server.start();
	}

	/** This server's address, such as http://127.0.0.1:8080, for the SDK's fivead.server setting. */
	public String address() {
		return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void ads(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		Matcher keyword = KEYWORD.matcher(query == null ? "" : query);
		String except = keyword.find() ? URLDecoder.decode(keyword.group(1), "UTF-8") : null;
		String base = address();
		StringBuilder json = new StringBuilder("[");
		for (String line : Files.readAllLines(data.toPath(), StandardCharsets.UTF_8)) {
			Matcher id = ID.matcher(line);
			if (!id.find() || id.group(1).equals(except)) {
				continue;
			}
			json.append(json.length() > 1 ? "," : "").append(line.trim().replace("$BASE", base));
		}
		send(exchange, 200, json.append(']').toString().getBytes(StandardCharsets.UTF_8));
	}

	private void image(HttpExchange exchange) throws IOException {
		File file = new File(new File(data.getParentFile(), "img"), new File(exchange.getRequestURI().getPath()).getName());
		if (file.isFile()) {
			send(exchange, 200, Files.readAllBytes(file.toPath()));
		} else {
			send(exchange, 404, new byte[0]);
		}
	}

	private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
