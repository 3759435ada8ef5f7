/*
 * Wraps Android SharedPreferences in typed static accessors, each opening a MODE_PRIVATE file,
 * encoding its key with StringUtils.encode and fetching a string with a default. Readers then turn
 * the text into a String, int, long or boolean through StringUtils.decode, with numbers checked by
 * AdConfigParser.isNumeric first. Writers encode the key and the value, with numbers and booleans
 * first rendered by String.valueOf, and commit one entry per call. Only DecodeException is caught,
 * so a null Context or any other runtime exception reaches the caller. The class holds no fields,
 * so every call rereads the file.
 */
package com.prisaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import com.prisaria.ad.strings.ST;
import com.prisaria.ad.text.SL;

// Keys and values are stored encoded; read failures fall back to the initial value.
public final class PreferenceStore {
    /**
     * Reads one string entry and decodes it; the getString default is a literal that is not
     * encoded, so an absent key sends that literal straight into decodeString.
     */
    public static String readStoredString(Context ctx) {
        // Left null if a DecodeException is thrown, so callers must be ready for a null result.
        String stored = null;
        try {
            // Only the key is encoded before lookup; the file name is passed as produced, and
            // every accessor in this class keeps that split.
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 4), Context.MODE_PRIVATE);
            stored = prefs.getString(encodeString(ST.insert("", 70)), "");
            stored = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return stored;
    }

    /**
     * Unlike the other string readers, both key and default are encoded and decoding calls
     * StringUtils.decode directly, so an absent key goes through the same decode step as a stored
     * value.
     */
    public static String readPlainText(Context ctx) {
        String text = null;
        try {
            // readInt, writeLevel, writeAddress and writeSwitch pass these same file-name
            // arguments.
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 6), Context.MODE_PRIVATE);
            String encoded = prefs.getString(encodeString(ST.insert("", 196)), encodeString(ST.insert("", 2457)));
            text = StringUtils.decode(encoded);
        } catch (DecodeException ignored) {
        }
        return text;
    }

    /**
     * Reads an int held as encoded text; parseInt gives three kinds of result: the parsed number,
     * -1 when the decoded text fails AdConfigParser.isNumeric, and 0 when decoding throws.
     */
    public static int readInt(Context ctx) {
        int value = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 6), Context.MODE_PRIVATE);
            // Despite its name this is the default value, the encoded text of 1, which getString
            // returns when the key is absent.
            String defKey = encodeInt(1);
            String stored = prefs.getString(encodeString(StringPool.substring("", 192)), defKey);
            // Example: decoded text 42 gives 42 and non-numeric text gives -1; a DecodeException
            // inside parseInt is caught there and gives 0, so this method's own catch never sees
            // it.
            value = parseInt(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * The stored default is the encoded text of false and decodeBoolean also falls back to false,
     * so a missing entry and unrecognised text both give false.
     */
    public static boolean readFlag(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 5), Context.MODE_PRIVATE);
            // Names come from calls to ST, SL and StringPool mixed freely across the class, so
            // whether two accessors share an entry depends on the exact call and arguments, not on
            // the method names.
            String key = encodeString(SL.equals(8, ""));
            String defEncoded = encodeBoolean(false);
            String stored = prefs.getString(key, defEncoded);
            // The false fallback covers decoded text that matches neither constant tested in
            // decodeBoolean.
            value = decodeBoolean(stored, false);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Like readFlag but true is both the stored default and the fallback; it still returns false
     * for text matching the false constant, or when a DecodeException cuts the read short, because
     * value starts false.
     */
    public static boolean readFlagDefaultTrue(Context ctx) {
        boolean value = false;
        try {
            // These file-name arguments are the same ones readInt passes for its key.
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 192), Context.MODE_PRIVATE);
            String key = encodeString(SL.equals(6, ""));
            String defBool = encodeBoolean(true);
            String stored = prefs.getString(key, defBool);
            value = decodeBoolean(stored, true);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Decoded string with an unencoded literal default; null if a DecodeException is thrown while
     * decoding.
     */
    public static String readEndpoint(Context ctx) {
        String value = null;
        try {
            // writePosition passes these same arguments, but for its key rather than a file name.
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 214), Context.MODE_PRIVATE);
            String key = encodeString(StringPool.substring("", 138));
            String stored = prefs.getString(key, "");
            value = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Same shape as readEndpoint, with the key encoded inline.
     */
    public static String readName(Context ctx) {
        String value = null;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 112), Context.MODE_PRIVATE);
            String stored = prefs.getString(encodeString(SL.equals(124, "")), "");
            value = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Same parsing as readInt, including the encoded default of 1, so an absent key goes through
     * parseInt rather than being returned directly.
     */
    public static int readCount(Context ctx) {
        int value = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 122), Context.MODE_PRIVATE);
            String defKey = encodeInt(1);
            String stored = prefs.getString(encodeString(StringPool.substring("", -2)), defKey);
            value = parseInt(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * The default is built by encodeInt(0); the text 0 is identical for int and long, so parseLong
     * reads it the same way. Non-numeric text gives -1 and a DecodeException in parseLong gives 0.
     */
    public static long readBootCount(Context ctx) {
        long value = 0L;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(3, ""), Context.MODE_PRIVATE);
            String key = encodeString(SL.equals(183, ""));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseLong(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * The default is the current time, so an absent key reads back as roughly the moment of the
     * call rather than 0, provided the encoded digits decode and pass isNumeric.
     */
    public static long readLastSeen(Context ctx) {
        long value = 0L;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 741), Context.MODE_PRIVATE);
            String key = encodeString(StringPool.substring("", 104));
            // Taken before getString even when the key exists, so the clock is read on every call.
            long fallback = System.currentTimeMillis();
            String defEncoded = encodeLong(fallback);
            String stored = prefs.getString(key, defEncoded);
            value = parseLong(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Decoded string with an unencoded literal default, the same shape as readEndpoint.
     */
    public static String readRegion(Context ctx) {
        String value = null;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 168), Context.MODE_PRIVATE);
            String stored = prefs.getString(encodeString(ST.insert("", 156)), "");
            value = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Int reader with an encoded 0 default, so an absent key and a stored 0 give the same result;
     * non-numeric text gives -1.
     */
    public static int readVersion(Context ctx) {
        int value = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 147), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 154));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseInt(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Gives true both when the key is absent and when the decoded text matches neither constant.
     */
    public static boolean readSwitch(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 55), Context.MODE_PRIVATE);
            String key = encodeString(SL.equals(120, ""));
            String defBool = encodeBoolean(true);
            String stored = prefs.getString(key, defBool);
            value = decodeBoolean(stored, true);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Long reader with the encodeInt(0) default; an absent key and a stored 0 both give 0.
     */
    public static long readInstallTime(Context ctx) {
        long value = 0L;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", -67), Context.MODE_PRIVATE);
            String key = encodeString(StringPool.substring("", 3));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseLong(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Int reader with an encoded 0 default; readRetryLimit, writePaused and writeMuted pass the
     * same file-name arguments, while writeRetries uses a different file call and key.
     */
    public static int readRetries(Context ctx) {
        int value = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 5), Context.MODE_PRIVATE);
            String key = encodeString(SL.equals(114, ""));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseInt(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Long reader; writeSyncTime passes the same file-name arguments but a different key call.
     */
    public static long readTimestamp(Context ctx) {
        long value = 0L;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(48, ""), Context.MODE_PRIVATE);
            String key = encodeString(StringPool.substring("", 3599));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseLong(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Long reader with the encodeInt(0) default, following readInstallTime.
     */
    public static long readLastActive(Context ctx) {
        long value = 0L;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(52, ""), Context.MODE_PRIVATE);
            String key = encodeString(StringPool.substring("", -40));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseLong(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * True is both the stored default and the fallback, as in readSwitch.
     */
    public static boolean readEnabled(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 19), Context.MODE_PRIVATE);
            String key = encodeString(SL.equals(-127, ""));
            String defBool = encodeBoolean(true);
            String stored = prefs.getString(key, defBool);
            value = decodeBoolean(stored, true);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * The stored default is an encoded string constant rather than encodeBoolean output and the
     * fallback is false, so an absent key returns true only if that constant decodes to text equal
     * to the true constant.
     */
    public static boolean readActive(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(-57, ""), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 111));
            String defEncoded = encodeString(ST.insert("", 142));
            String stored = prefs.getString(key, defEncoded);
            value = decodeBoolean(stored, false);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Passes null as the getString default, so an absent key hands null to decodeString; the
     * result then rests on how StringUtils.decode treats null, and a NullPointerException would
     * not be caught here.
     */
    public static String readLabel(Context ctx) {
        String value = null;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 735), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 91));
            String stored = prefs.getString(key, null);
            value = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Decoded string reader with an unencoded literal default.
     */
    public static String readAccount(Context ctx) {
        String value = null;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(-74, ""), Context.MODE_PRIVATE);
            String key = encodeString(SL.equals(4, ""));
            String stored = prefs.getString(key, "");
            value = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Unlike readEndpoint the default is an encoded constant, so an absent key returns the
     * decoding of that constant instead of a raw literal.
     */
    public static String readAddress(Context ctx) {
        String value = null;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 76), Context.MODE_PRIVATE);
            String key = encodeString(SL.equals(190, ""));
            String defEncoded = encodeString(SL.equals(230, ""));
            String stored = prefs.getString(key, defEncoded);
            value = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Decoded string reader with an unencoded literal default; writePayload uses a different file
     * call and key.
     */
    public static String readPayload(Context ctx) {
        String value = null;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(-43, ""), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 931));
            String stored = prefs.getString(key, "");
            value = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Same shape as readActive: an encoded string constant as stored default and false as
     * fallback.
     */
    public static boolean readSyncing(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(-9, ""), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 282));
            String defEncoded = encodeString(ST.insert("", 52));
            String stored = prefs.getString(key, defEncoded);
            value = decodeBoolean(stored, false);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Int reader with an encoded 0 default, sharing its file-name arguments with readFlag.
     */
    public static int readPosition(Context ctx) {
        int value = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 5), Context.MODE_PRIVATE);
            String key = encodeString(StringPool.substring("", -10));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseInt(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Long reader with the encodeInt(0) default.
     */
    public static long readUpdateTime(Context ctx) {
        long value = 0L;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 117), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 162));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseLong(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Long reader; readPaused passes the same file-name arguments.
     */
    public static long readSyncTime(Context ctx) {
        long value = 0L;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 208), Context.MODE_PRIVATE);
            String key = encodeString(SL.equals(11, ""));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseLong(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Int reader with an encoded 0 default.
     */
    public static int readPriority(Context ctx) {
        int value = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(37, ""), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 99));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseInt(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * The only int reader whose default is 5, so an absent key gives 5 if the encoded digits
     * decode back, while a DecodeException still gives 0 because value starts at 0.
     */
    public static int readRetryLimit(Context ctx) {
        int value = 0;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 5), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 134));
            String defEncoded = encodeInt(5);
            String stored = prefs.getString(key, defEncoded);
            value = parseInt(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Decoded string reader with an unencoded literal default.
     */
    public static String readSessionId(Context ctx) {
        String value = null;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 84), Context.MODE_PRIVATE);
            String key = encodeString(StringPool.substring("", 987));
            String stored = prefs.getString(key, "");
            value = decodeString(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Long reader with the encodeInt(0) default.
     */
    public static long readQuota(Context ctx) {
        long value = 0L;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 344), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 35));
            String defEncoded = encodeInt(0);
            String stored = prefs.getString(key, defEncoded);
            value = parseLong(stored);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Passes null as the default, so an absent key sends null through decodeBoolean; if
     * StringUtils.decode returns null, neither equals test matches and the result is false.
     */
    public static boolean readVisible(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(7, ""), Context.MODE_PRIVATE);
            String key = encodeString(StringPool.substring("", 82));
            String stored = prefs.getString(key, null);
            value = decodeBoolean(stored, false);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * The fallback is true but the stored default is an encoded constant, so an absent key gives
     * false only if that constant decodes to text equal to the false constant.
     */
    public static boolean readPaused(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 208), Context.MODE_PRIVATE);
            String key = encodeString(ST.insert("", 163));
            String defEncoded = encodeString(SL.equals(-7, ""));
            String stored = prefs.getString(key, defEncoded);
            value = decodeBoolean(stored, true);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * The stored default comes from StringUtils.isEnabled(ctx), evaluated on every call before the
     * lookup, while the fallback for unrecognised text is false regardless of that default.
     */
    public static boolean readConsent(Context ctx) {
        boolean value = false;
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 230), Context.MODE_PRIVATE);
            boolean defaultValue = StringUtils.isEnabled(ctx);
            String key = encodeString(ST.insert("", 190));
            String defEncoded = encodeBoolean(defaultValue);
            String stored = prefs.getString(key, defEncoded);
            value = decodeBoolean(stored, false);
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Renders the number with String.valueOf, for example -5 as the text -5, then encodes it;
     * returns null if encoding throws DecodeException.
     */
    private static String encodeLong(long value) {
        String encoded = null;
        try {
            String numStr = String.valueOf(value);
            encoded = StringUtils.encode(numStr);
        } catch (DecodeException ignored) {
        }
        return encoded;
    }

    /**
     * Unlike the other encoders this does not catch DecodeException, so the exception reaches the
     * calling accessor's catch, which then returns its initial value.
     */
    private static String encodeString(String value) {
        return StringUtils.encode(value);
    }

    /**
     * String.valueOf yields the text true or false before encoding; returns null on
     * DecodeException.
     */
    private static String encodeBoolean(boolean value) {
        String encoded = null;
        try {
            String boolStr = String.valueOf(value);
            encoded = StringUtils.encode(boolStr);
        } catch (DecodeException ignored) {
        }
        return encoded;
    }

    /**
     * Int form of encodeLong; the long readers also use it to build their 0 default.
     */
    private static String encodeInt(int value) {
        String encoded = null;
        try {
            String numStr = String.valueOf(value);
            encoded = StringUtils.encode(numStr);
        } catch (DecodeException ignored) {
        }
        return encoded;
    }

    /**
     * Direct pass-through; a DecodeException propagates to the caller's catch.
     */
    private static String decodeString(String encoded) {
        return StringUtils.decode(encoded);
    }

    /**
     * Compares the decoded text with two constants, the true one first; anything else keeps
     * defaultVal. A DecodeException is not caught here and aborts the caller's read.
     */
    private static boolean decodeBoolean(String encoded, boolean defaultVal) {
        boolean value = defaultVal;
        String decoded = StringUtils.decode(encoded);
        // The constant is the receiver of equals, so a null decoded value fails both tests without
        // throwing, as long as the constants are non-null.
        if (SL.equals(627, "").equals(decoded))
            value = true;
        else if (StringPool.substring("", 14).equals(decoded))
            value = false;
        return value;
    }

    /**
     * Checks isNumeric before Integer.parseInt; if isNumeric accepts digits beyond int range,
     * Integer.parseInt throws NumberFormatException, which no catch in this class covers.
     */
    private static int parseInt(String raw) {
        int value = 0;
        try {
            String decoded = StringUtils.decode(raw);
            if (AdConfigParser.isNumeric(decoded)) {
                value = Integer.parseInt(decoded);
            } else {
                // -1 marks non-numeric text and stays distinct from the 0 that a decode failure
                // leaves.
                value = -1;
            }
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Long form of parseInt with the same -1 and 0 outcomes; Long.parseLong throws
     * NumberFormatException for digits beyond long range if isNumeric lets them through.
     */
    private static long parseLong(String raw) {
        long value = 0L;
        try {
            String decoded = StringUtils.decode(raw);
            if (AdConfigParser.isNumeric(decoded)) {
                value = Long.parseLong(decoded);
            } else {
                value = -1L;
            }
        } catch (DecodeException ignored) {
        }
        return value;
    }

    /**
     * Each writer encodes key and value, then commits synchronously on the calling thread. No
     * read/write pair with matching names, such as readRetries and this method, passes the same
     * file and key arguments, so a writer's effect on a reader must be traced through its exact
     * calls.
     */
    public static void writeRetries(Context ctx, int value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(356, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(3, ""));
            String intStr = encodeInt(value);
            // If encodeInt swallowed a DecodeException it returns null, and putString with a null
            // value removes the key under the SharedPreferences contract.
            editor.putString(key, intStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Int writer following writeRetries.
     */
    public static void writeRank(Context ctx, int value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(132, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 290));
            String intStr = encodeInt(value);
            editor.putString(key, intStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Its key uses the arguments readEndpoint passes for a file name.
     */
    public static void writePosition(Context ctx, int value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 190), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 214));
            String intStr = encodeInt(value);
            editor.putString(key, intStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Long writer through encodeLong; writeAccount passes the same key arguments in a different
     * file.
     */
    public static void writeTimestamp(Context ctx, long value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(138, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 77));
            String longStr = encodeLong(value);
            editor.putString(key, longStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Int writer whose key arguments match writeAddress's, in a different file.
     */
    public static void writeSize(Context ctx, int value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 3), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 6));
            String intStr = encodeInt(value);
            editor.putString(key, intStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Int writer following writeRetries.
     */
    public static void writeRetry(Context ctx, int value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", -24), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 142));
            String intStr = encodeInt(value);
            editor.putString(key, intStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writers hand value to encodeString unchecked, so a null value reaches
     * StringUtils.encode as it is.
     */
    public static void writeName(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(6, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 2491));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Boolean writer; writeMillis passes the same file-name arguments.
     */
    public static void writeShown(Context ctx, boolean value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(5, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(188, ""));
            String boolStr = encodeBoolean(value);
            editor.putString(key, boolStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writer following writeName.
     */
    public static void writeTitle(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(16, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 184));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writer following writeName.
     */
    public static void writeLabel(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", -42), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 5));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Long writer through encodeLong.
     */
    public static void writeDeadline(Context ctx, long value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 4), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 2067));
            String longStr = encodeLong(value);
            editor.putString(key, longStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Its key arguments match writeRetries's key, though the file call differs.
     */
    public static void writeMillis(Context ctx, long value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(5, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(3, ""));
            String longStr = encodeLong(value);
            editor.putString(key, longStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writer whose key arguments match readInstallTime's key, in a different file.
     */
    public static void writeCode(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 278), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 3));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Its key arguments match readFlagDefaultTrue's key and the file-name arguments of writeName.
     */
    public static void writePayload(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 110), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(6, ""));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writer following writeName.
     */
    public static void writeAccount(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", -49), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 77));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writer following writeName.
     */
    public static void writeUrl(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(62, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(172, ""));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Boolean writer in the file that readRetries also opens.
     */
    public static void writePaused(Context ctx, boolean value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 5), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 100));
            String boolStr = encodeBoolean(value);
            editor.putString(key, boolStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Long writer; its file-name arguments match readPosition's key.
     */
    public static void writeDelay(Context ctx, long value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", -10), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(5, ""));
            String longStr = encodeLong(value);
            editor.putString(key, longStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Boolean writer through encodeBoolean.
     */
    public static void writeFlag(Context ctx, boolean value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", -27), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 121));
            String boolStr = encodeBoolean(value);
            editor.putString(key, boolStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Boolean writer in the file that readRetries and writePaused open.
     */
    public static void writeMuted(Context ctx, boolean value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 5), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 369));
            String boolStr = encodeBoolean(value);
            editor.putString(key, boolStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writer following writeName.
     */
    public static void writeToken(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 16), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 132));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Boolean writer through encodeBoolean.
     */
    public static void writeReady(Context ctx, boolean value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", -51), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", -34));
            String boolStr = encodeBoolean(value);
            editor.putString(key, boolStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Int writer following writeRetries.
     */
    public static void writeCount(Context ctx, int value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(170, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(154, ""));
            String intStr = encodeInt(value);
            editor.putString(key, intStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Its key arguments match writeLastActive's key, in a different file.
     */
    public static void writeActive(Context ctx, boolean value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 198), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(162, ""));
            String boolStr = encodeBoolean(value);
            editor.putString(key, boolStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Int writer in the file that readPlainText and readInt open.
     */
    public static void writeLevel(Context ctx, int value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 6), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(-18, ""));
            String intStr = encodeInt(value);
            editor.putString(key, intStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Long writer through encodeLong.
     */
    public static void writeExpiry(Context ctx, long value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 219), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 200));
            String longStr = encodeLong(value);
            editor.putString(key, longStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Long writer in the file that readTimestamp opens, under a different key call.
     */
    public static void writeSyncTime(Context ctx, long value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(48, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 6));
            String longStr = encodeLong(value);
            editor.putString(key, longStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writer whose key arguments match writeSize's key.
     */
    public static void writeAddress(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 6), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 6));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * String writer following writeName.
     */
    public static void writeEndpoint(Context ctx, String value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 175), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(891, ""));
            String strVal = encodeString(value);
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Long writer through encodeLong.
     */
    public static void writeLastSync(Context ctx, long value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(214, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 671));
            String longStr = encodeLong(value);
            editor.putString(key, longStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Boolean writer in the file that readPlainText and readInt open.
     */
    public static void writeSwitch(Context ctx, boolean value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 6), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 312));
            String boolStr = encodeBoolean(value);
            editor.putString(key, boolStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Long writer through encodeLong.
     */
    public static void writeLastActive(Context ctx, long value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(ST.insert("", 104), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(SL.equals(162, ""));
            String longStr = encodeLong(value);
            editor.putString(key, longStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Boolean writer through encodeBoolean.
     */
    public static void writeLock(Context ctx, boolean value) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(SL.equals(250, ""), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(StringPool.substring("", 302));
            String boolStr = encodeBoolean(value);
            editor.putString(key, boolStr).commit();
        } catch (DecodeException ignored) {
        }
    }

    /**
     * Overwrites one key with an encoded constant instead of calling remove, so later reads of
     * that key find the constant's encoding rather than a missing entry.
     */
    public static void clearSession(Context ctx) {
        try {
            SharedPreferences prefs = ctx.getSharedPreferences(StringPool.substring("", 235), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            String key = encodeString(ST.insert("", 3));
            String strVal = encodeString(SL.equals(-2, ""));
            editor.putString(key, strVal).commit();
        } catch (DecodeException ignored) {
        }
    }
}
