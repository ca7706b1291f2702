/*
 * Base pairing a number with text, extended by books, chapters and verses.
 */
package bible.data;

public class NumberedText {
	public int number;
	public String text;

	public NumberedText(String aText, int aNumber) {
		this.number = aNumber;
		text = aText;
	}
}
