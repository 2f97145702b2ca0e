/*
 * Wraps a SharedPreferences instance with typed getters and setters. One editor is created in the
 * constructor and reused by every setter and by clear().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Wrapper of application preferences. Every set operation is committed
 * immediately.
 */
@SuppressWarnings("unused")
public class Preferences {

  private SharedPreferences prefs = null;
  private SharedPreferences.Editor editor = null;

  // wrapped context
  private Context context = null;

  public Preferences(Context context) {
    // Uses the default preferences file for this context.
    this(context, PreferenceManager.getDefaultSharedPreferences(context));
  }

  public Preferences(Context context, SharedPreferences prefs) {
    this.context = context;
    this.prefs = prefs;
    // Created once and reused. Every put is followed by commit, so nothing stays pending between
    // calls.
    this.editor = this.prefs.edit();
  }

  public void clear() {
    this.editor.clear();
    // commit() writes on the calling thread, and its boolean result is discarded here and in every
    // setter.
    this.editor.commit();
  }

  public boolean getBooleanValue(String key, boolean defaultValue) {
    // Returns defaultValue when the key is absent. A value stored under the key with another type
    // makes the getter throw ClassCastException.
    return this.prefs.getBoolean(key, defaultValue);
  }

  public float getFloatValue(String key, float defaultValue) {
    return this.prefs.getFloat(key, defaultValue);
  }

  public int getIntValue(String key, int defaultValue) {
    return this.prefs.getInt(key, defaultValue);
  }

  public long getLongValue(String key, long defaultValue) {
    return this.prefs.getLong(key, defaultValue);
  }

  public String getStringValue(String key, String defaultValue) {
    return this.prefs.getString(key, defaultValue);
  }

  public void setBooleanValue(String key, boolean value) {
    this.editor.putBoolean(key, value);
    this.editor.commit();
  }

  public void setFloatValue(String key, float value) {
    this.editor.putFloat(key, value);
    this.editor.commit();
  }

  public void setIntValue(String key, int value) {
    this.editor.putInt(key, value);
    this.editor.commit();
  }

  public void setLongValue(String key, long value) {
    this.editor.putLong(key, value);
    this.editor.commit();
  }

  public void setStringValue(String key, String value) {
    this.editor.putString(key, value);
    this.editor.commit();
  }
}
