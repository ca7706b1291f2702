/*
 * Loads a Bible's metadata and text from app assets and serves them as books, chapters and verses.
 * The constructor reads the "bible" asset for the bible number and flags. It then reads the
 * "books" asset, where each line goes through en and, for hex-stored bibles, hex decoding before
 * being split on '|'. The single shared instance comes from init or getBible(Context), and Book
 * and SearchResult reach it through getBible(), so it must be built first. Chapter text is read by
 * extracting one zip entry to a private temp file and parsing it the same way.
 */
package com.zenlelor.android.BibleLib.model;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Bible {

  /**
   * Null until init runs; getBible() returns it as is and never creates it.
   */
  private static Bible bible = null;        // singleton
  
  private final Context mContext;
  
  private final int bibleNo;                // bible number
  private final boolean isLngUTF;           // text is stored as hex-encoded UTF-8
  private final String bibleEnc;            // text encoding
  
  private String copyright_text = null;     // copyrights
  private String copyright_info = null;     // copyrights
  
  private boolean customFont = false;
  private boolean customItelicFont = false;
  private boolean useFormatedText = false;

  private static final byte[] key_bytes1 = {};

  private static final byte[] key_bytes2 = {};
  
  /**
   * Chosen by sen in the constructor; en reads it, so en depends on a Bible having been built.
   */
  private static byte[] key_bytes;
  private static int key_len; // key length
  private static final String ENC_UTF8 = "UTF-8";

  /**
   * Returns the second table only for bible number 9, whereas sen also uses it for 8.
   */
  public static byte[] getKB(int bibleNo) {
      return bibleNo != 9 ? key_bytes1 : key_bytes2;
  }

  private static void sen(int bibleNo) {
    if(bibleNo == 8 || bibleNo == 9) {
      key_bytes = key_bytes2;
    }else{
      key_bytes = key_bytes1;
    }
    key_len = key_bytes.length;
  }

  /**
   * XORs each byte of the line's encoding with a key byte and rebuilds the string in the same
   * charset, throwing if any resulting byte is a newline.
   */
  protected static String en(String s, String charset) throws UnsupportedEncodingException    {
    byte[] res = s.getBytes(charset);
    int counter = 0;
    for (int i = 0; i < res.length; i++) {
      byte b1 = res[i];
      byte bb = key_bytes[ counter % key_len ];
      byte b2 = (byte)(b1 ^ bb);
      if(b2 == (byte)(0xA)) { // a decoded newline means the key does not match the data
        throw new RuntimeException("-Init Error-");
      }
      res[i] = b2;
      if(i==32) { 
        counter = 0;
      }
    }
    return new String(res, charset);
  }

  /**
   * Picks the charset name used for the books and chapter files by bible number; numbers that
   * match no branch fall to the final default.
   */
  private static String getEnc(int no) {
    String bibleEnc;

    if (no <= 7 || no == 146) {
      bibleEnc = "";
    } else if (no == 8 || no == 9) {
      bibleEnc = "";
    } else if (no == 2085) {
      bibleEnc = "";
    } else if ((no >= 10 && no <= 23) || no == 110 || no == 1311) {
      bibleEnc = "";
    } else if (no == 27) {
      bibleEnc = "";
    } else if (no == 28 || no == 29) {
      bibleEnc = "";
    } else if (no == 33 || no == 34) {
      bibleEnc = "";
    } else if (no == 126) {
      bibleEnc = "";
    } else if (no == 132) {
      bibleEnc = "";
    } else if (no == 325) {
      bibleEnc = "";
    } else {
      bibleEnc = "";
    }
    return bibleEnc;
  }

  /**
   * Bibles 325 and 2085 store their lines as hex text that is decoded after en.
   */
  private static boolean isLu(int no) {
    return no == 325 || no == 2085;
  }
  
  public static Bible getBible() {
    return bible;
  }
  
  /**
   * Creates the instance on first use; later calls ignore the context and return the existing one.
   */
  public static Bible getBible(Context context) {
    if (bible == null) {
      init(context);
    }

    return getBible();
  }

  /**
   * Always builds a new instance, replacing any previous one.
   */
  public static void init(Context context) {
    bible = new Bible(context);
  }
  
  private final BibleType bible_type;       // OTNT, OT, or NT
  protected BibleType currentType;

  protected List<Book> books_ot = new ArrayList<Book>(39);// OT list
  protected List<Book> books_nt = new ArrayList<Book>(27);// NT list

  /**
   * Only bibles 1 to 7 apply the fixed replacements; every other number returns the value
   * unchanged.
   */
  public String getShorterChName(String value) {
    switch (bibleNo) {
    case 1:
    case 2:
    case 3:
    case 4:
    case 5:
    case 6:
      value = value.replaceAll("", "").replaceAll("", "").replaceAll("", "");
      break;
    case 7:
      value = value.replaceAll("", "").replaceAll("", "");
      break;
    }
    return value;
  }
  
  public Bible(Context context) {
    final int[] bookChapters = {};
    this.mContext = context;
    
    try { 
      InputStream assetStream = mContext.getAssets().open("bible");
      Reader reader = new InputStreamReader(assetStream, ENC_UTF8);
      BufferedReader fin = new BufferedReader(reader);

      // read bible number on first line
      bibleNo = Integer.parseInt(fin.readLine());
      sen(bibleNo);// selects the key

      isLngUTF = isLu(bibleNo);
      
      // read other values
      String strLine;
      while ((strLine = fin.readLine()) != null) { // copyright / custom font / allow formated text
        if(strLine.startsWith("")) {
          this.copyright_info = strLine.substring(4);
        }else if(strLine.startsWith("")) {
          this.copyright_text = strLine.substring(4);
        }else if(strLine.equals("cfont=1")) {   // custom font
          this.customFont = true;
        }else if(strLine.equals("cifont=1")) {
          this.customItelicFont = true;
        }else if(strLine.equals("")) {
          this.useFormatedText = true;
        }
      }
      // Set only after the whole file is read, but before the books file, which is decoded in this
      // charset.
      this.bibleEnc = getEnc(bibleNo);
        
      fin.close();
      reader.close();
      assetStream.close();

      // read Books
      assetStream = mContext.getAssets().open("books");
      Reader booksReader = new InputStreamReader(assetStream,this.bibleEnc);
      BufferedReader booksFin = new BufferedReader(booksReader);
      while ((strLine = booksFin.readLine()) != null) {

        strLine = en(strLine, this.bibleEnc);// decrypt

        if (this.isLngUTF) {
          strLine = new String(new BigInteger(strLine, 16).toByteArray(), ENC_UTF8);
        }

        String[] val = strLine.split("\\|");
        int id = Integer.parseInt(val[0]);

        // The chapter count comes from bookChapters at index id - 1, so book ids start at 1.
        Book book = new Book(id, val[1], val[2], bookChapters[id - 1]);

        // Ids 1 to 39 are Old Testament and 40 and above New Testament; getBook relies on the
        // lists being filled in id order.
        if (id < 40) {
          this.books_ot.add(book);
        } else {
          this.books_nt.add(book);
        }

      }
        
      booksFin.close();
      booksReader.close();
      assetStream.close();

      // Construction fails when both lists are empty; otherwise the type reflects which testaments
      // are present.
      if (this.books_ot.size() == 0 && this.books_nt.size() == 0) {
        throw new RuntimeException("-!-");
      } else if (this.books_ot.size() > 0 && this.books_nt.size() > 0) {
        this.bible_type = BibleType.OTNT;
      } else if (this.books_ot.size() == 0) {
        this.bible_type = BibleType.NT;
      } else {
        this.bible_type = BibleType.OT;
      }
      
      // Browsing starts in the Old Testament unless the bible has only the New Testament.
      this.currentType = (this.bible_type == BibleType.NT) ? BibleType.NT : BibleType.OT;

    } catch (Exception e1) {
      throw new RuntimeException(e1);
    }
  }

  public BibleType getBibleType() {
    return this.currentType;
  }

  /**
   * Toggles between OT and NT without consulting bible_type.
   */
  public BibleType switchBibleType() {
    if (this.currentType == BibleType.OT) {
      this.currentType = BibleType.NT;
    } else {
      this.currentType = BibleType.OT;
    }
    return this.currentType;
  }

  public List<Book> getBooksOT() {
    return this.books_ot;
  }

  public List<Book> getBooksNT() {
    return this.books_nt;
  }

  /**
   * Maps an id to a list position: 5 gives books_ot index 4 and 43 gives books_nt index 3; ids of
   * 0 or less return null.
   */
  public Book getBook(int id) {
    return id <= 0 ? null : (id < 40) ? this.books_ot.get(id - 1) : this.books_nt.get(id - 1 - 39);
  }

  public BibleType getBibleTypeByBook(int id) {
    return id <= 0 ? null : (id < 40) ? BibleType.OT : BibleType.NT;
  }

  public BibleType getType() {
    return this.bible_type;
  }

  public String getCopyrightInfo() {
    return this.copyright_info;
  }

  public String getCopyrightText() {
    return this.copyright_text;
  }

  public boolean useCustomFont() {
    return this.customFont;
  }

  public boolean useCustomItalicFont() {
    return this.customItelicFont;
  }
  
  public boolean useFormatedText() {
    return this.useFormatedText;
  }
  /**
   * Get Current book list
   */
  public List<Book> getBooks() {
    return this.currentType == BibleType.OT ? this.books_ot : this.books_nt;
  }

  /**
   * Copies the entry named by chN from the book's zip asset into tempFile, stopping at the first
   * match.
   */
  protected void loCh(int bookNo, int chapterNo, String tempFile) throws IOException { // load Chapters
    String entryName = chN(bookNo, chapterNo);
    
    InputStream zipFileStream = mContext.getAssets().open( String.format("", bookNo));
    ZipInputStream zipIn = new ZipInputStream(zipFileStream);
    OutputStream output = new FileOutputStream(tempFile);
    
    for(ZipEntry entry; (entry = zipIn.getNextEntry()) != null; ){
      if(entry.getName().compareTo(entryName) == 0){ // extract single file from zip
        byte[] buffer = new byte[1024];
        for (int length; (length = zipIn.read(buffer)) > 0;) {
          output.write(buffer, 0, length);
        }
        output.flush();
        output.close();
        zipIn.close();
        break;
      }
    }
    zipIn.close();
    zipFileStream.close(); 
  }
  
  /**
   * Every call returns the same "b_tmp" path in the private "tmp" directory and creates the file
   * if it is missing, so each load overwrites the previous one.
   */
  private String getTmp() throws IOException{
    File dir = mContext.getDir("tmp", Context.MODE_PRIVATE);
    String file_path = dir.getAbsolutePath() + File.separator + "b_tmp";
    File newfile = new File(file_path);
    newfile.createNewFile();
    return file_path;
  }

  public List<Chapter> loadChapters(int bookNo, int chapterNo) {
    List<Chapter> results = new ArrayList<Chapter>();
    try {
      String tmpFile = getTmp();
      loCh(bookNo, chapterNo, tmpFile);
      
      // A second getTmp call yields the same path, so this reads the file loCh just wrote.
      InputStream assetStream = new FileInputStream(getTmp());
      Reader reader = new InputStreamReader(assetStream, this.bibleEnc );
      BufferedReader fin = new BufferedReader(reader);

      String strLine;
      Chapter chapter = null;
      int currentChapterNo = 0;

      // Each line is decoded like the books file and split into chapter, verse and text.
      while ((strLine = fin.readLine()) != null) {
        strLine = en(strLine, this.bibleEnc);// decrypt

        if (this.isLngUTF) {
          strLine = new String(new BigInteger(strLine, 16).toByteArray(), ENC_UTF8);
        }

        String[] val = strLine.split("\\|");
        int chapterId = Integer.parseInt(val[0]);
        int verseId = Integer.parseInt(val[1]);

        // A new Chapter starts whenever the chapter number changes, so lines must be grouped by
        // chapter. The result holds every chapter in the extracted entry, not only chapterNo.
        if (currentChapterNo != chapterId) {
          currentChapterNo = chapterId;
          chapter = new Chapter(chapterId, "");
          results.add(chapter);
        }

        chapter.add(new Verse(verseId, val[2]));
      }

      fin.close();
      assetStream.close();

    } catch (Exception e1) {
      throw new RuntimeException(e1);
    }
    return results;
  }

  /**
   * Chapters are packed five to an entry, numbered from 1: chapter 5 gives 1 + 0 = 1, chapter 7
   * gives 1 + 1 = 2, chapter 10 gives 2 + 0 = 2, and chapter 11 gives 3.
   */
  private String chN(int bookNo, int chapterNo) {
    int chFileNo = (chapterNo / 5) + (chapterNo % 5 == 0 ? 0 : 1);
    return String.format("", bookNo, chFileNo);
  }

  /**
   * Never triggers a load and returns null when the chapter is not cached yet; verseId is 1-based.
   */
  public Verse getVerseIfLoaded(int bookId, int chapterId, int verseId) {
    Verse res = null;
    Book b = getBook(bookId);
    if (b.getChapterLoaded(chapterId)) {
      Chapter c = b.getChapter(chapterId);
      res = c.getList().get((verseId - 1));
    }
    return res;
  }
}
