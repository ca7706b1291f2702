package settings;

import android.graphics.Typeface;

import com.zenlelor.android.BibleLib.db.BibleLibDatabase;

/**
 * Display settings of the fragment screens, filled by App.onCreate from "biblib_preferences" and
 * changed by the main activity's menu.
 */
public final class AppSettings {

	// 0 light, 1 dark
	public static int contrast = 0;

	// -4..5: verse text is 16 + 2 * fontScale sp, the verse number 14 + fontScale sp
	public static int fontScale = 0;

	public static boolean stayAwake = false;

	public static Typeface customFont = null;

	public static Typeface customItalicFont = null;

	// bookmarks (table "b") and favourites (table "f")
	public static BibleLibDatabase bookmarkStore;

	// ten mark colours, red to brown
	public static int[] colors;

	/**
	 * Colour of a bookmark mark; an index outside 0..9 gives 0.
	 */
	public static int markColor(int index) {
		// Guards the ten-entry colors array. A stored index outside 0..9 yields 0 and throws no
		// exception.
		if (index >= 0 && index <= 9)
			return colors[index];
		return 0;
	}
}
