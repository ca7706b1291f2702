/*
 * Bookmark on one verse, reusing BaseId's id for the color and its text for the user's note.
 */
package com.zenlelor.android.BibleLib.model;

public class Bookmark extends BaseId {
  
  private int bookId = 0;
  private String bookName = "";
  private String bookNameShort = "";
  private int chapterId = 0;
  private int verseId = 0;
  private String verseText = "";
  
  public Bookmark(int bookId, int chapterId, int verseId, String verseText, int color, String userText) {
    // The color is stored as the BaseId id, which update also overwrites.
    super(color, userText);
    
    this.bookId = bookId;
    this.chapterId = chapterId;
    this.verseId = verseId;
    this.verseText = verseText;
    
    // Needs the shared Bible to exist and bookId to be valid, since the names are copied from its
    // Book.
    Book book = Bible.getBible().getBook(bookId);
    this.bookName = book.getText();
    this.bookNameShort = book.getShortName();
  }
  
  /**
   * Leaves the book, chapter and verse fields at their defaults; Chapter uses it to attach just a
   * color and note to a verse.
   */
  public Bookmark(int id, String text) {
    super(id, text);
  }
  
  public void update(int color, String userText) {
    this.id = color;
    this.text = userText;
  }
  
  public int getBookId() {
    return bookId;
  }
  
  public String getBookName() {
    return bookName;
  }
  
  public String getBookNameShort() {
    return bookNameShort;
  }

  public int getChapterId() {
    return chapterId;
  }
  
  public int getVerseId() {
    return verseId;
  }
  
  public String getVerseText() {
    return verseText;
  }
  
  /**
   * For example, chapter 3 and verse 16 give the book name followed by " 3:16".
   */
  public String getIdentifier() {
    return bookName + " " + chapterId + ":" + verseId;
  }
}
