/*
 * Loads the bible's settings and book list from the app's assets once and pulls chapter groups out
 * of zipped assets. The constructor reads the "bible" asset, whose first line is a numeric code
 * and whose other lines are flags. From the code it picks the XOR key, the hex mode and the
 * charset, then reads the "books" asset through decodeLine into the two testament lists.
 * getInstance keeps the single instance. Book passes extractChapterFile the path from getTempPath
 * and decodes the output with the same decodeLine, so the constructor must have run before any
 * decoding.
 */
package bible.data;

import android.content.Context;

import com.zenlelor.android.BibleEN_kjv.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Reads the bible's settings and book list from the assets and extracts
 * chapter files.
 */
public final class BibleStorage {

	// XOR keys for the encoded asset files
	public static final byte[] keyFull = { 0, 0, 0, 0, 0, 0, 0, 0 };
	public static final byte[] keyShort = { 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Set by the constructor and read by decodeLine, so it stays null until an instance has been
	 * built.
	 */
	public static byte[] activeKey;
	public static int keyLength;
	/**
	 * True for codes 325 and 2085; each decoded line is then hex digits whose bytes are read as
	 * UTF-8 text.
	 */
	public final boolean hexEncoded;

	public static BibleStorage instance;

	public final int bibleCode;
	public final int bibleType;
	public final String charset;

	/**
	 * Books numbered below 40, in file order; getBook indexes them by number minus one.
	 */
	public final ArrayList oldBooks;
	/**
	 * Books numbered 40 and above, so book 40 sits at index 0.
	 */
	public final ArrayList newBooks;

	public final Context context;
	public boolean useCFont = false;
	public boolean useCiFont = false;
	public boolean useFormattedText = false;
	public int currentTestament = 0;

	public BibleStorage(Context aContext) {
		this.oldBooks = new ArrayList(39);
		this.newBooks = new ArrayList(27);
		/**
		 * List of chapter count for each book.
		 */
		final int[] chapters = new int[]{
				50, 40, 27, 36, 34, 24, 21, 4, 31,
				24, 22, 25, 29, 36, 10, 13, 10,
				42, 150, 31, 12, 8, 66,
				52, 5, 48, 12, 14, 3, 9, 1, 4,
				7, 3, 3, 3, 2, 14, 4,
				28, 16, 24, 21, 28, 16, 16, 13, 6,
				6, 4, 4, 5, 3, 6, 4, 3, 1,
				13, 5, 5, 3, 5, 1, 1, 1,
				22
		};

		this.context = aContext;

		try {
			InputStream in = this.context.getAssets().open("bible");

			InputStreamReader icr = new InputStreamReader(in, "UTF-8");
			BufferedReader in1 = new BufferedReader(icr);
			String line;
			// The first line must be an integer, or parseInt throws and the constructor fails with
			// a RuntimeException.
			this.bibleCode = Integer.parseInt(in1.readLine());

			if ((this.bibleCode == 8)
					|| (this.bibleCode == 9))
				activeKey = keyShort;
			else
				activeKey = keyFull;
			keyLength = activeKey.length;

			hexEncoded = (this.bibleCode == 325) || (this.bibleCode == 2085);

			// The remaining lines are flags; only an exact match such as "cfont=1" sets a field,
			// and any other line is ignored.
			while ((line = in1.readLine()) != null) {
				if (line.startsWith("cri=")) {
					line.substring("cri=".length());
				} else if (line.startsWith("crt=")) {
					line.substring("crt=".length());
				} else if (line.equals("cfont=1")) {
					this.useCFont = true;
				} else if (line.equals("cifont=1")) {
					this.useCiFont = true;
				} else if (line.equals("uft=1")) {
					this.useFormattedText = true;
				}
			}

			// Chooses the charset for the books and chapter files from the code; any code not
			// listed below falls through to cp1250.
			if ((this.bibleCode <= 7)
					|| (this.bibleCode == 146)) {
				this.charset = "cp1251";
			} else {
				if ((this.bibleCode == 8)
						|| (this.bibleCode == 9)) {
					this.charset = "ISO-8859-2";
				} else {
					if (this.bibleCode == 2085)
						this.charset = "cp1251";
					else {
						if (((this.bibleCode >= 10) && (this.bibleCode <= 23))
								|| (this.bibleCode == 110)
								|| (this.bibleCode == 1311)
								|| (this.bibleCode == 27)
								|| (this.bibleCode == 28)
								|| (this.bibleCode == 29)
								|| (this.bibleCode == 33)
								|| (this.bibleCode == 34))
							this.charset = "ISO-8859-1";
						else {
							if (this.bibleCode == 126)
								this.charset = "ISO-8859-7";
							else {
								if (this.bibleCode == 132) {
									this.charset = "ISO-8859-1";
								} else {
									if (this.bibleCode == 325)
										this.charset = "cp1251";
									else
										this.charset = "cp1250";
								}
							}
						}
					}
				}
			}

			in1.close();
			icr.close();
			in.close();

			in = this.context.getAssets().open("books");
			// The "bible" asset is read as UTF-8, but this file is read with the charset chosen
			// above, and decodeLine re-encodes with that same charset.
			icr = new InputStreamReader(in, this.charset);
			in1 = new BufferedReader(icr);

			while ((line = in1.readLine()) != null) {
				line = decodeLine(line, this.charset);

				if (this.hexEncoded) {
					final byte[] hexDecoded = new BigInteger(line, 16).toByteArray();
					line = new String(hexDecoded, "UTF-8");
				}
				// Each line is number|full name|short name; a line with fewer than three fields
				// throws and aborts the constructor.
				String[] split = line.split("\\|");

				int num = Integer.parseInt(split[0]);
				String nameShort = split[2];
				String nameFull = split[1];
				// The chapter count comes from the table by book number, so the number must be 1
				// to 66; for example, book 19 gives 150.
				int chaptersCount = chapters[(num - 1)];
				Book book = new Book(num, chaptersCount, nameFull, nameShort);
				// The number alone decides the list, so getBook assumes the file lists each
				// testament in order with no gaps.
				if (num < 40) {
					this.oldBooks.add(book);
				} else {
					this.newBooks.add(book);
				}
			}
			in1.close();
			icr.close();
			in.close();

			if ((this.oldBooks.size() == 0)
					&& (this.newBooks.size() == 0)) {
				throw new RuntimeException("-!-");
			}
			// bibleType is 3 when both testaments have books, 2 when only the new one does and 1
			// when only the old one does.
			if ((this.oldBooks.size() > 0)
					&& (this.newBooks.size() > 0))
				this.bibleType = 3;
			else {
				this.bibleType = (this.oldBooks.size() == 0 ? 2 : 1);
			}

			// Starts on the new testament only when the old one is empty.
			this.currentTestament = (this.bibleType == 2 ? 2 : 1);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * XORs each byte of the line with the first byte of the active key.
	 * A decoded newline byte means the data is corrupt.
	 */
	public static String decodeLine(String line, String charset) throws UnsupportedEncodingException {
		// Encodes with the same charset the line was read in, so the characters turn back into the
		// file's bytes before the XOR.
		byte[] raw = line.getBytes(charset);
		for (int k = 0; k < raw.length; k++) {
			byte decoded = (byte) (raw[k] ^ activeKey[(0 % keyLength)]);

			if (decoded == 10) {
				throw new RuntimeException("-Init Error-");
			}
			raw[k] = decoded;
		}
		line = new String(raw, charset);
		return line;
	}

	/**
	 * Builds the instance on the first call from the App's application context; synchronized so
	 * that concurrent first calls build only one.
	 */
	public static synchronized BibleStorage getInstance() {
		if (instance == null) {
			Context context = App.instance.getApplicationContext();
			instance = new BibleStorage(context);
		}
		return instance;
	}

	public Book getBook(int bookId) {
		if (bookId <= 0) {
			return null;
		}
		// Book 39 maps to oldBooks index 38 and book 40 to newBooks index 0; an id past the end of
		// its list throws IndexOutOfBoundsException.
		return bookId < 40 ? (Book) this.oldBooks.get(bookId - 1) : (Book) this.newBooks.get(bookId - 40);
	}

	public String getTempPath() throws IOException {
		// Always the same file in the private "tmp" directory, so each extraction replaces the
		// last one; createNewFile leaves an existing file as it is.
		String path = this.context.getDir("tmp", Context.MODE_PRIVATE).getAbsolutePath() + File.separator + "b_tmp";
		new File(path).createNewFile();
		return path;
	}

	public Verse getVerse(int bookId, int chapter, int verse) {
		Book b = getBook(bookId);
		// Returns a verse only when its chapter is already cached, without loading it; verse
		// numbers count from 1.
		if (b.chapters == null) {
			b.chapters = new HashMap();
		}
		Chapter c = (Chapter) b.chapters.get(Integer.valueOf(chapter));
		if (c != null) {
			return (Verse) b.getChapter(chapter).verses.get(verse - 1);
		}
		return null;
	}

	public void extractChapterFile(int bookId, int chapter, String dest) throws IOException {
		// each zip entry holds a group of five chapters
		int extension = chapter / 5 + (chapter % 5 == 0 ? 0 : 1);
		// The entry number is the chapter divided by five, rounded up: chapter 7 gives 2, chapter
		// 10 gives 2 and chapter 11 gives 3, so book 1 chapter 7 becomes "b0102".
		String chapterEntry = String.format("b%02d%02d", new Object[]{Integer.valueOf(bookId), Integer.valueOf(extension)});

		String bookPath = String.format("b%02d", new Object[]{Integer.valueOf(bookId)});

		// Each book is one zip asset named "b" plus its two-digit number, such as "b01".
		InputStream src = this.context.getAssets().open(bookPath);
		ZipInputStream zis = new ZipInputStream(src);

		// Opening the destination empties it before the entry is searched for.
		OutputStream output = new FileOutputStream(dest);

		for (ZipEntry ze = zis.getNextEntry(); ze != null; ze = zis.getNextEntry()) {
			String fileName = ze.getName();
			// Copies only the matching entry, and the loop stops after it.
			if (fileName.compareTo(chapterEntry) == 0) {
				byte[] buffer = new byte[1024];
				for (int count = zis.read(buffer); count > 0; count = zis.read(buffer)) {
					output.write(buffer, 0, count);
				}
				output.flush();
				output.close();
				zis.close();
				break;
			}
		}

		zis.close();
		src.close();
	}
}
