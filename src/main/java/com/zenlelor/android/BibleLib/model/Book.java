/*
 * Holds one book's names and chapter count and lazily caches its chapters. It loads them through
 * the shared Bible and marks each loaded chapter's favorites and bookmarks once.
 */
package com.zenlelor.android.BibleLib.model;

import java.util.HashMap;
import java.util.List;

public class Book extends BaseId {
  protected final String shortName;
  protected final int chaptersCount;
  /**
   * Keyed by chapter number; created on first access and filled in groups as loadChapters returns
   * them.
   */
  HashMap<Integer,Chapter> chapters = null;
  
  public Book(int id, String text, String shortName, int chaptersCount) {
    super(id, text);
    
    this.shortName = shortName;
    this.chaptersCount = chaptersCount;
  }
  
  public Chapter getChapter(int chapterNo) {
    if (this.chapters == null) {
      this.chapters = new HashMap<Integer,Chapter>();
    }
    
    Chapter ch = this.chapters.get(chapterNo);
  
    if (ch == null) {
      // One load returns several neighbouring chapters; all are cached and initialised, so later
      // requests for them hit the cache.
      List<Chapter> list = Bible.getBible().loadChapters(this.id, chapterNo);
      
      for (Chapter c : list) {
        this.chapters.put(c.id, c);
        c.init(this.getId());
      }
      // Still null if the loaded entry did not contain chapterNo.
      ch = this.chapters.get(chapterNo);
    }
    
    return ch; 
  }
  
  public boolean getChapterLoaded(int chapterNo) {
    if (this.chapters == null) {
      this.chapters = new HashMap<Integer,Chapter>();
    }
    
    return this.chapters.get(chapterNo) != null;
  }

  public int getChaptersCount() {
    return this.chaptersCount;
  }
  
  public String getShortName() {
    return this.shortName;
  }
}
