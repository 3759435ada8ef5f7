/*
 * Runs FiveSecondsOnly in an LWJGL3 window on its own thread, with its preferences in a fresh temp
 * folder. The constructor can first write a Properties XML file named history there, then starts
 * the loop and blocks until the game has a screen. Tests pass jobs through on, which posts each
 * one to the render thread and waits for its result. saved reads back what the game wrote, close
 * ends the loop, and ended checks whether it has stopped. The static helpers turn an actor's local
 * point into screen coordinates and send touch events to a stage.
 */
package com.prisaria.sreen;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.prisaria.game.FiveSecondsOnly;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/** Runs FiveSecondsOnly in a real LWJGL3 window, with its own preferences folder; tests act on its render thread. */
class GameWindow {
	final FiveSecondsOnly game = new FiveSecondsOnly();
	private final File prefs;
	private final Thread loop;
	/**
	 * Volatile because the loop thread writes it while the constructor's thread polls it.
	 */
	private volatile Throwable failure;

	GameWindow(int width, int height, Properties saved) throws Exception {
		File dir = java.nio.file.Files.createTempDirectory("prefs").toFile();
		// The history file inside the folder that setPreferencesConfig points to; writing it first
		// seeds the game's saved values.
		prefs = new File(dir, "history");
		if (saved != null) {
			try (OutputStream out = new FileOutputStream(prefs)) {
				// The Properties XML format, which saved later reads back with loadFromXML.
				saved.storeToXML(out, null);
			}
		}
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(width, height);
		config.setPreferencesConfig(dir.getPath(), Files.FileType.Absolute);
		loop = new Thread(() -> {
			try {
				// This constructor runs the whole loop and returns only when the application
				// exits, which is why it has its own thread.
				new Lwjgl3Application(game, config);
			} catch (Throwable t) {
				failure = t;
			}
		});
		loop.start();
		long end = System.currentTimeMillis() + 30000;
		// A non-null screen means the game's create has run. It fails after 30 s, or at once if
		// the thread threw or died.
		while (game.getScreen() == null) {
			if (failure != null || !loop.isAlive() || System.currentTimeMillis() > end) {
				throw new AssertionError("the game did not start", failure);
			}
			Thread.sleep(20);
		}
	}

	static Properties prefs(String... keysAndValues) {
		Properties p = new Properties();
		// Arguments go in key, value pairs; an odd count throws at the last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			p.setProperty(keysAndValues[i], keysAndValues[i + 1]);
		}
		return p;
	}

	/** The preferences as saved on disk. */
	Properties saved() throws Exception {
		Properties p = new Properties();
		try (InputStream in = new FileInputStream(prefs)) {
			p.loadFromXML(in);
		}
		return p;
	}

	/** Runs a job on the render thread, between two frames, and returns its result. */
	<T> T on(Callable<T> job) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<T>();
		// postRunnable runs the job on the loop thread before the next frame renders.
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(job.call());
			} catch (Throwable t) {
				result.completeExceptionally(t);
			}
		});
		try {
			// Waits up to 30 s. An Error from the job, such as a failed assertion, is rethrown as
			// it is, so JUnit reports the job's own failure.
			return result.get(30, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() instanceof Error) throw (Error) e.getCause();
			throw (Exception) e.getCause();
		}
	}

	/** Whether the game's loop ended within the time given. */
	boolean ended(long millis) throws InterruptedException {
		// join gives up after millis even if the loop is still running.
		loop.join(millis);
		return !loop.isAlive();
	}

	void close() throws Exception {
		if (loop.isAlive()) {
			// exit is posted so that it runs on the render thread.
			Gdx.app.postRunnable(() -> Gdx.app.exit());
			loop.join(10000);
		}
	}

	static Vector2 screenPoint(Stage stage, Actor actor, float x, float y) {
		// Actor-local to stage coordinates, then stage to screen, where y grows downward.
		return stage.stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
	}

	static void touchDown(Stage stage, Actor actor) {
		Vector2 p = screenPoint(stage, actor, actor.getWidth() / 2, actor.getHeight() / 2);
		stage.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
	}

	static void touchUp(Stage stage, Actor actor) {
		Vector2 p = screenPoint(stage, actor, actor.getWidth() / 2, actor.getHeight() / 2);
		stage.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
	}

	static void tap(Stage stage, Actor actor) {
		touchDown(stage, actor);
		touchUp(stage, actor);
	}
}
