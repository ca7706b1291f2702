package bible.data;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.util.ArrayList;

public final class Verse extends NumberedText {
	public boolean favorite;

	public Reference bookmark;

	public Verse(String aText, int aNumber) {
		super(aText, aNumber);
	}

	/**
	 * Removes the square brackets and shows the text between them in italics.
	 */
	public static SpannableString toStyledText(String aText) {
		// Each bracket pair is removed and its range recorded; ranges are in terms of the text
		// with brackets already removed.
		ArrayList start = new ArrayList();
		ArrayList end = new ArrayList();
		StringBuffer buffer = new StringBuffer(aText);

		for (int beg = buffer.indexOf("["); beg > -1; beg = buffer.indexOf("[")) {
			// Finds the first "]" after the "["; with no "]" left, the rest is left as it is.
			int close = buffer.indexOf("]", beg);
			if (close > 0) {
				start.add(Integer.valueOf(beg));
				// After removing "[", the closing index moves back by one, e.g. "a[bc]" becomes
				// "abc" with range 1 to 3.
				end.add(Integer.valueOf(close - 1));
				buffer.delete(close, close + 1);
				buffer.delete(beg, beg + 1);
			} else {
				break;
			}
		}

		String text1 = buffer.toString();

		SpannableString spannableString = new SpannableString(text1);
		for (int i = 0; i < start.size(); ++i) {
			int beginIndex = ((Integer) start.get(i)).intValue();
			int endIndex = ((Integer) end.get(i)).intValue();
			StyleSpan span = new StyleSpan(Typeface.ITALIC);
			spannableString.setSpan(span, beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spannableString;
	}
}
