/*
 * A chapter's verses, filled through add by Bible.loadChapters and then marked by init with stored
 * favorites and bookmarks.
 */
package com.zenlelor.android.BibleLib.model;

import com.zenlelor.android.BibleLib.util.Settings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Chapter extends BaseId {
  /**
   * Null until the first add, so getList returns null for an empty chapter.
   */
  protected List<Verse> items = null;
  
  public Chapter(int id, String text) {
    super(id, text);
  }

  public void add(Verse item) {
    if (this.items == null) {
      this.items = new ArrayList<Verse>();
    }
    this.items.add(item);
  }

  public List<Verse> getList() {
    return this.items;
  }
  
  /**
   * Verse numbers from the database are 1-based, so number 1 marks items index 0.
   */
  private void initFavorites(int parentBook) {
    List<Integer> list = Settings.getDB().getFavorites(parentBook, this.id);
    
    for (int i : list) {
      this.items.get(i-1).setFav(true);
    }
  }
  
  private void initBookmarks(int parentBook) {
    HashMap<Integer, BaseId> list = Settings.getDB().getBookmarks(parentBook, this.id);
    
    for (Integer key : list.keySet()) {
      // Map keys are 1-based verse numbers; the stored id and text become the bookmark's color and
      // note.
      Verse v = this.items.get(key-1);
      
      BaseId value = list.get(key);
      Bookmark bm = new Bookmark(value.getId(), value.getText());
      
      v.setBookmark(bm);
    }
  }
  
  /**
   * Must run after all verses are added, since both passes index into items.
   */
  public void init(int parentBook) {
    this.initFavorites(parentBook);
    this.initBookmarks(parentBook);
  }
}
