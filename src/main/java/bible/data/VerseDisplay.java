package bible.data;

import android.text.SpannableString;

/**
 * Position, plain text and styled text of a displayed verse.
 */

public final class VerseDisplay {
	/**
	 * Holds the verse position and its text in plain and styled form.
	 */
	public String text;
	public String rawText;
	public SpannableString styledText;
	public int chapter;
	public int verse;
	public int bookId;
}
