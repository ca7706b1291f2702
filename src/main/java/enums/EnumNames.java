package enums;

/**
 * Names for page types (fragment tag, back-stack entry and screen name) and testaments.
 */
public final class EnumNames {

	// page types: 1 book list, 2 chapter, 3 search, 4 bookmark tabs, 5 markers tab, 6 favourites tab
	public static String pageName(int pageType) {
		switch (pageType) {
			case 1: return "Main";
			case 2: return "Chapter";
			case 3: return "Search";
			case 4: return "Bookmarks";
			case 5: return "Markers";
			case 6: return "Favorites";
			// An unknown page type gives null, which callers must handle as a tag or name.
			default: return null;
		}
	}

	// BibleStorage.currentTestament: 1 Old Testament, otherwise New Testament
	public static String testamentName(int testament) {
		// Any value other than 1, including 0, is taken as the New Testament.
		return testament == 1 ? "OT" : "NT";
	}
}
