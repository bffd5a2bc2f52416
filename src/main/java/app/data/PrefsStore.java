/*
 * Reads and writes typed values in the single "GYM_APP" SharedPreferences file. Each instance
 * opens that file and one shared editor when it is built, and every put goes through apply, so the
 * new value is readable at once and reaches disk in the background.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper around SharedPreferences with typed getters and setters.
 */
public class PrefsStore {
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    public PrefsStore(Context context){
        prefs = context.getSharedPreferences("GYM_APP", 0);
        editor = prefs.edit();
    }

    public float getFloat(String key){
        return prefs.getFloat(key, 0);
    }

    public int getInt(String key){
        // A key that was never saved reads as 0, so an unsaved count looks the same as a saved
        // zero.
        return prefs.getInt(key, 0);
    }

    public long getLong(String key){
        return prefs.getLong(key, 0);
    }

    public String getString(String key){
        return prefs.getString(key,"");
    }

    public void putInt(String key, int value){
        editor.putInt(key, value);
        editor.apply();
    }

    public void putLong(String key, long value){
        editor.putLong(key, value);
        editor.apply();
    }
}
