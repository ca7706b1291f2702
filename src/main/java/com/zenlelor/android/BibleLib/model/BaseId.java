package com.zenlelor.android.BibleLib.model;

/**
 * Base of the books, chapters, verses and bookmarks of this model: a number and a text.
 */
public class BaseId {
  /**
   * Protected so that subclasses may set both; other code only reads them through the getters.
   */
  protected int id;
  protected String text;

  public BaseId(int id, String text) {
    this.id = id;
    this.text = text;
  }

  public int getId() {
    return this.id;
  }

  public String getText() {
    return this.text;
  }
}
