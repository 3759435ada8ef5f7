/*
 * JUnit tests of FiveSecondsOnly's preference rules and of Constants.isMediumScreen, run without a
 * window by setting Gdx.app and Gdx.graphics to dynamic proxies. The preferences are real LWJGL3
 * XML preferences on a temp file. Reopening that file through a new Lwjgl3Preferences shows
 * whether a change reached disk.
 */
package com.prisaria.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3FileHandle;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Preferences;

import org.junit.Test;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Map;

/** The rules the game's jobs rest on, with Gdx's application and screen answered in the test. */
public class GameRulesTest {
	/** An instance of a Gdx interface answering the named methods with the given values, others with nothing. */
	private static <T> T answering(Class<T> type, Map<String, Object> answers) {
		// Answers are looked up by method name only, so overloads share one answer. An unlisted
		// method returns false, 0, 0f or 0L for those primitive return types and null for anything
		// else.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
			if (answers.containsKey(method.getName())) return answers.get(method.getName());
			Class<?> r = method.getReturnType();
			return r == boolean.class ? false : r == int.class ? 0 : r == float.class ? 0f : r == long.class ? 0L : null;
		}));
	}

	private static void screen(int width, int height, float density) {
		// Only width, height and density are answered, and isMediumScreen is judged on these
		// three.
		Gdx.graphics = answering(Graphics.class, Map.of("getWidth", width, "getHeight", height, "getDensity", density));
	}

	@Test
	public void missingPreferencesReadAsZeroAndFalseAndOnlyAHigherScoreReplacesTheBest() throws Exception {
		// Creating and then deleting the temp file leaves a unique path with no file behind it, so
		// the preferences start out missing.
		File file = File.createTempFile("history", ".xml");
		file.delete();
		Preferences prefs = new Lwjgl3Preferences(new Lwjgl3FileHandle(file, Files.FileType.Absolute));
		Gdx.app = answering(Application.class, Map.of("getPreferences", prefs));
		FiveSecondsOnly game = new FiveSecondsOnly();

		assertEquals(0, game.getHistoryMax());
		assertFalse(prefs.getBoolean(Constants.SoundOn));
		game.setSoundOn(true);
		assertTrue(new Lwjgl3Preferences(new Lwjgl3FileHandle(file, Files.FileType.Absolute)).getBoolean(Constants.SoundOn));

		// 7 beats the missing best of 0 and replaces it, 3 changes only the current score, and 12
		// replaces the best and is written to the file.
		game.setCurScore(7);
		assertEquals(7, game.getHistoryMax());
		game.setCurScore(3);
		assertEquals(3, game.getCurScore());
		assertEquals(7, game.getHistoryMax());
		game.setCurScore(12);
		assertEquals(12, new Lwjgl3Preferences(new Lwjgl3FileHandle(file, Files.FileType.Absolute)).getInteger(Constants.MaxScore));
	}

	@Test
	public void aMediumScreenHasAShortSideOfAtLeast380dp() {
		// At density 2 a short side of 760 px is 380 dp, which counts. 759 px gives 379.5 dp and
		// fails, whether the short side is the width or the height.
		screen(760, 1280, 2f);
		assertTrue(Constants.isMediumScreen());
		screen(759, 1280, 2f);
		assertFalse(Constants.isMediumScreen());
		screen(1280, 759, 2f);
		assertFalse(Constants.isMediumScreen());
	}
}
