package bible.data;

/**
 * Verse reference attached to a {@link NumberedText}.
 */
public final class Reference extends NumberedText {

	/**
	 * {@link Book} ID
	 */
	public final int bookId;

	/**
	 * Book name (full)
	 */
	public String bookName = "";

	/**
	 * Short name
	 */
	public String bookShortName = "";

	/**
	 * Chapter to reference
	 */
	public final int chapter;

	/**
	 * Verse to reference
	 */
	public final int verse;

	/**
	 * Reference text
	 */
	public final String refText;

	/**
	 * Text-only reference: book, chapter and verse stay 0 and the book names stay empty.
	 */
	public Reference(String text, int num) {
		super(text, num);
		this.bookId = 0;
		this.chapter = 0;
		this.verse = 0;
		this.refText = "";
	}

	/**
	 * Formats the reference
	 * @return Formatted reference string, e.g. "John 3:16".
	 */
	public String format() {
		return this.bookName + " " + this.chapter + ":" + this.verse;
	}

	public Reference(int bookId, int chapter, int verse, String refText, int num, String text) {
		super(text, num);
		this.bookId = bookId;
		this.chapter = chapter;
		this.verse = verse;
		this.refText = refText;

		// Needs a valid book id; getBook gives null for 0 or less, and then the name lookup
		// throws.
		BibleStorage store = BibleStorage.getInstance();
		Book book = store.getBook(bookId);
		this.bookName = book.text;
		this.bookShortName = book.shortName;
	}
}
