package net.renvodex.akhbarak.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps one object of type T in shared preferences as Gson JSON, keyed by the class name.
 */
public class SavePrefs<T> {

	private static final String PREFS_NAME = "akhbarak_saved_objects";

	private Context context;
	private Class<T> cls;
	private Gson gson = new Gson();

	public SavePrefs(Context context, Class<T> cls) {
		this.context = context;
		this.cls = cls;
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public void save(T object) {
		getPreferences().edit().putString(cls.getName(), gson.toJson(object)).apply();
	}

	/**
	 * Returns the saved object, or null when none was saved.
	 */
	public T load() {
		String json = getPreferences().getString(cls.getName(), null);
		if (json == null) {
			return null;
		}
		return gson.fromJson(json, cls);
	}
}
