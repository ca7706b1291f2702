/*
 * Tests the Bible data layer against its bundled assets: the singleton BibleStorage reads the
 * books list, Book loads chapters lazily in groups of five, Verse turns bracketed words into
 * italic spans, and verses loaded after the bookmark store is filled carry its favourite and
 * bookmark marks.
 */
package bible.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import settings.AppSettings;

/** The rules the reading screens rest on: the bible and books assets, chapter groups and verse marks. */
@RunWith(RobolectricTestRunner.class)
public class BibleStorageTest {

	@Test
	public void booksAssetGivesBothTestamentsWithChapterCounts() throws Exception {
		BibleStorage bs = BibleStorage.getInstance();
		assertEquals(10, bs.bibleCode);
		assertEquals("ISO-8859-1", bs.charset);
		assertEquals(3, bs.bibleType);
		assertEquals(1, bs.currentTestament);
		// 39 plus 27 gives 66 books, numbered 1 to 66 across both lists, so the New Testament
		// starts at 40.
		assertEquals(39, bs.oldBooks.size());
		assertEquals(27, bs.newBooks.size());
		Book genesis = bs.getBook(1);
		assertEquals("Genesis", genesis.text);
		assertEquals("Gen", genesis.shortName);
		assertEquals(50, genesis.chapterCount);
		assertEquals("Malachi", bs.getBook(39).text);
		assertEquals(4, bs.getBook(39).chapterCount);
		assertEquals("Matthew", bs.getBook(40).text);
		assertEquals(28, bs.getBook(40).chapterCount);
		assertEquals("Rev", bs.getBook(66).shortName);
		assertEquals(22, bs.getBook(66).chapterCount);
		assertEquals(150, bs.getBook(19).chapterCount);
		assertNull(bs.getBook(0));
		// A well-formed line comes back unchanged.
		assertEquals("1|Genesis|Gen", BibleStorage.decodeLine("1|Genesis|Gen", bs.charset));
		try {
			// A line with too few fields raises a RuntimeException whose message is "-Init
			// Error-".
			BibleStorage.decodeLine("1|\n", bs.charset);
			fail();
		} catch (RuntimeException e) {
			assertEquals("-Init Error-", e.getMessage());
		}
	}

	@Test
	public void chaptersLoadFromTheirGroupOfFive() {
		BibleStorage bs = BibleStorage.getInstance();
		Book genesis = bs.getBook(1);
		// A verse of a chapter not yet loaded reads as null.
		assertNull(bs.getVerse(1, 5, 1));
		// Asking for chapter 5 loads the whole group 1 to 5, as the key check below shows.
		Chapter five = genesis.getChapter(5);
		assertEquals(5, five.number);
		assertEquals(32, five.verses.size());
		assertEquals(Arrays.asList(1, 2, 3, 4, 5), genesis.chapters.keySet().stream().sorted().toList());
		assertEquals("And Adam lived an hundred and thirty years, and begat a son in his own likeness, after his image; and called his name Seth:",
				bs.getVerse(1, 5, 3).text);
		// Chapter 6 starts the next group, 6 to 10, so ten chapters are then held.
		Chapter six = genesis.getChapter(6);
		assertEquals(22, six.verses.size());
		assertEquals(10, genesis.chapters.size());
		// The verse list is zero-based: index 25 holds verse 26.
		Verse last = (Verse) genesis.getChapter(50).verses.get(25);
		assertEquals(26, last.number);
		assertTrue(last.text.startsWith("So Joseph died"));
		assertEquals(176, bs.getBook(19).getChapter(119).verses.size());
		assertEquals(6, bs.getBook(19).getChapter(150).verses.size());
		assertEquals(21, bs.getBook(66).getChapter(22).verses.size());
	}

	@Test
	public void bracketedWordsBecomeItalicWithoutTheBrackets() {
		// The lone "]" stays, and only the paired brackets are dropped, so "cd" spans characters 5
		// to 7 of "a] b cd e".
		SpannableString styled = Verse.toStyledText("a] b [cd] e");
		assertEquals("a] b cd e", styled.toString());
		StyleSpan[] spans = styled.getSpans(0, styled.length(), StyleSpan.class);
		assertEquals(1, spans.length);
		assertEquals(Typeface.ITALIC, spans[0].getStyle());
		assertEquals("cd", styled.subSequence(styled.getSpanStart(spans[0]), styled.getSpanEnd(spans[0])).toString());
	}

	@Test
	public void storedFavouritesAndBookmarksMarkTheirVerses() {
		AppSettings.bookmarkStore.addFav(1, 7, 3, "");
		AppSettings.bookmarkStore.addFav(2, 1, 1, "");
		// Two bookmarks on the same verse: the later one, "later" with number 2, is the one the
		// verse shows.
		AppSettings.bookmarkStore.addBmk(1, 7, 4, "", "first", 9);
		AppSettings.bookmarkStore.addBmk(1, 7, 4, "", "later", 2);
		// The entries are stored before chapter 7 is fetched.
		Chapter seven = BibleStorage.getInstance().getBook(1).getChapter(7);
		Verse fav = (Verse) seven.verses.get(2);
		Verse marked = (Verse) seven.verses.get(3);
		assertTrue(fav.favorite);
		assertNull(fav.bookmark);
		assertFalse(marked.favorite);
		assertEquals("later", marked.bookmark.text);
		assertEquals(2, marked.bookmark.number);
		assertNull(((Verse) seven.verses.get(0)).bookmark);
		// The favourite of chapter 7 verse 3 does not mark verse 3 of chapter 8.
		assertFalse(((Verse) BibleStorage.getInstance().getBook(1).getChapter(8).verses.get(2)).favorite);
		assertEquals(Arrays.asList(3, 1), AppSettings.bookmarkStore.getFavorites(0, 0));
	}
}
