package bible.data;

import android.text.SpannableString;

/**
 * Position, plain text and styled text of a displayed verse.
 */

public final class VerseDisplay {
	/**
	 * Holds the verse position, its text in plain and styled form and its book's name.
	 */
	public String text;
	public String bookName;
	public SpannableString styledText;
	public int chapter;
	public int verse;
	public int bookId;
}
