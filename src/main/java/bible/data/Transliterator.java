/*
 * Latin-to-Cyrillic pairs for transliteration. Each instance pairs one Latin sequence with its
 * Cyrillic letter; the static list holds the multi-letter sequences and the static map holds the
 * single letters.
 */
package bible.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Latin to Serbian Cyrillic transliteration tables.
 */

public final class Transliterator {
	/**
	 * "dzh" comes before "dz", so a scan in list order meets the longer form first; three
	 * spellings map to the same letter.
	 */
	public static final ArrayList digraphs = new ArrayList(Arrays.asList(new Transliterator[]{new Transliterator("dzh", "џ"),
			new Transliterator("dz", "џ"), new Transliterator("dž", "џ"), new Transliterator("sh", "ш"),
			new Transliterator("ch", "ч"), new Transliterator("zh", "ж"), new Transliterator("dj", "ђ"), new Transliterator("lj", "љ"), new Transliterator("nj", "њ")}));

	/**
	 * Maps single lowercase Latin letters, including accented ones, to one Cyrillic letter each;
	 * filled once by the static block.
	 */
	public static final HashMap cyrillicMap = new HashMap();

	public final String latin;
	public final String cyrillic;

	static {
		cyrillicMap.put("a", "а");
		cyrillicMap.put("b", "б");
		cyrillicMap.put("v", "в");
		cyrillicMap.put("g", "г");
		cyrillicMap.put("d", "д");
		cyrillicMap.put("đ", "ђ");
		cyrillicMap.put("e", "е");
		cyrillicMap.put("ž", "ж");
		cyrillicMap.put("z", "з");
		cyrillicMap.put("i", "и");
		cyrillicMap.put("j", "ј");
		cyrillicMap.put("k", "к");
		cyrillicMap.put("l", "л");
		cyrillicMap.put("m", "м");
		cyrillicMap.put("n", "н");
		cyrillicMap.put("o", "о");
		cyrillicMap.put("p", "п");
		cyrillicMap.put("r", "р");
		cyrillicMap.put("s", "с");
		cyrillicMap.put("t", "т");
		cyrillicMap.put("ć", "ћ");
		cyrillicMap.put("u", "у");
		cyrillicMap.put("f", "ф");
		cyrillicMap.put("h", "х");
		cyrillicMap.put("c", "ц");
		cyrillicMap.put("č", "ч");
		cyrillicMap.put("š", "ш");
	}

	public Transliterator(String latin, String cyrillic) {
		this.latin = latin;
		this.cyrillic = cyrillic;
	}
}
