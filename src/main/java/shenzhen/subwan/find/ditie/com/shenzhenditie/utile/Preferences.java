/*
 * Reads and writes booleans in the private "shenzhenditie" file through MyApp.context. setBoolean
 * uses commit, which writes synchronously before returning.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.utile;

import android.content.Context;
import android.content.SharedPreferences;

import shenzhen.subwan.find.ditie.com.shenzhenditie.MyApp;

/**
 * The app's own settings, in one SharedPreferences file.
 */
public class Preferences {

	/**
	 * Looks the file up on every call, so MyApp.context must be set first.
	 */
	private static SharedPreferences getShare() {
		return MyApp.context.getSharedPreferences("shenzhenditie", Context.MODE_PRIVATE);
	}

	public static boolean getBoolean(String key, boolean defValue) {
		return getShare().getBoolean(key, defValue);
	}

	public static void setBoolean(String key, boolean value) {
		getShare().edit().putBoolean(key, value).commit();
	}
}
