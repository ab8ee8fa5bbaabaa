/*
 * Static get and put helpers over a single private SharedPreferences file, used here for vote
 * flags and per-network ratings. Every put opens an editor, sets one key and commits before
 * returning.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

	/**
	 * Missing keys give null here, 0 from getInt and getLong, and false from getBoolean, so a
	 * caller cannot tell an unset key from a stored default.
	 */
	public static String getString(Context context, String key) {
        return context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).getString(key, null);
    }
	
	public static void putInt(Context context, String key, int i) {
        SharedPreferences.Editor editor = context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).edit();
        editor.putInt(key, i);
        // commit writes on the calling thread, so the click listeners wait until it finishes.
        editor.commit();
    }
	
	public static void putLong(Context context, String key, long l) {
        SharedPreferences.Editor editor = context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).edit();
        editor.putLong(key, l);
        editor.commit();
    }
	
	public static void putBoolean(Context context, String key, Boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).edit();
        editor.putBoolean(key, value.booleanValue());
        editor.commit();
    }
	
	public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }
	
	public static long getLong(Context context, String key) {
        return context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).getLong(key, 0L);
    }
	
	public static int getInt(Context context, String key) {
        return context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).getInt(key, 0);
    }
	
	public static Boolean getBoolean(Context context, String key) {
        return Boolean.valueOf(context.getSharedPreferences("warcraft", Context.MODE_PRIVATE).getBoolean(key , false));
    }
}
