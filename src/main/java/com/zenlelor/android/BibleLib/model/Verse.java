package com.zenlelor.android.BibleLib.model;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.zenlelor.android.BibleLib.util.Settings;
import com.zenlelor.android.BibleLib.view.adapter.FormatedListIndex;

/**
 * One verse with its number, text, favorite flag and optional bookmark, plus a helper that turns
 * marked-up verse text into styled display text.
 */
public class Verse extends BaseId {
  protected boolean fav = false; 
  protected Bookmark bookmark = null;
  
  public Verse(int id, String text) {
    super(id, text);
  }

  public void setFav(boolean value) {
    this.fav = value;
  }
  
  public boolean getFav() {
    return this.fav;
  }
  public Bookmark getBookmark() {
    return this.bookmark;
  }
  public void setBookmark(Bookmark value) {
    this.bookmark = value;
  }
    
    /**
     * FormatedListIndex strips the markup into plain text plus paired begin and end positions, and
     * each pair becomes a style span.
     */
    public static Spannable parseForDisplay(String verse){
      FormatedListIndex fli = new FormatedListIndex();
      fli.process(verse);
      Spannable spanText = new SpannableString(fli.text);
      for(int i=0;i<fli.posBeginList.size();i++) {
        int posTSBegin = fli.posBeginList.get(i);
        int posTSEnd = fli.posEndList.get(i);
      
        // Uses the custom italic font's style when the bible enables it, otherwise plain italic;
        // exclusive bounds keep text inserted at the edges unstyled.
        spanText.setSpan( new StyleSpan(Bible.getBible().useCustomItalicFont() ? Settings.customItalicFont.getStyle() : Typeface.ITALIC), 
            posTSBegin, posTSEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
      return spanText;
    }
}
