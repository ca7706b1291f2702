/*
 * Chapter number and its verse list, which Book fills while parsing.
 */
package bible.data;

import java.util.ArrayList;

public final class Chapter extends NumberedText {

	public ArrayList verses;
	public Chapter(String name, int number) {
		super(name, number);
	}
}
