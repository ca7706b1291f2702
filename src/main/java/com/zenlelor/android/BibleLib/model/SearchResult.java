/*
 * One search hit, identified by book, chapter and verse, with the verse text and a book name
 * looked up on demand.
 */
package com.zenlelor.android.BibleLib.model;

import android.text.Spannable;

public class SearchResult {
  /**
   * Starts null; nothing in this class fills it.
   */
  public Spannable formatedText = null;

  private int bookId;
  private String bookName = null;
  private int chapterId;
  private int verseId;
  private String text;
  
  public SearchResult(int bookId, int chapterId, int verseId, String text) {
    this.bookId = bookId;
    this.chapterId = chapterId;
    this.verseId = verseId;
    this.text = text;
  }
  
  public int bookId() {
    return this.bookId;
  }
  
  public String bookName() {
    // Looked up once from the shared Bible and then cached, so the Bible must exist when this is
    // first called.
    if(this.bookName == null) {
      this.bookName = Bible.getBible().getBook(this.bookId).getText();
    }
    return this.bookName;
  }

  public int chapterId() {
    return this.chapterId;
  }
  
  public int verseId() {
    return this.verseId;
  }
  
  public String text() {
    return this.text;
  }
}
