/*
 * Reads and writes the bookmark table "b" and favourites table "f" of a SQLite database that
 * SQLiteAssetHelper opens by name and version. Every lookup goes through getBmkFavCursor, which
 * filters by book and chapter and sorts by book, chapter, verse; each list method walks the
 * cursor, builds its result and closes the cursor. Writes key rows on book, chapter and verse, and
 * return SQLite's row id or affected-row count, which callers test against zero.
 */
package com.zenlelor.android.BibleLib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.zenlelor.android.BibleLib.model.BaseId;
import com.zenlelor.android.BibleLib.model.Bookmark;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BibleLibDatabase extends SQLiteAssetHelper {
	  private static final String DATABASE_NAME = "solvus_bible.db";
	  private static final int DATABASE_VERSION = 1;
	
	  public BibleLibDatabase(Context context) {
	    super(context, DATABASE_NAME, null, DATABASE_VERSION);
	  }
	  
	  // a book or chapter id of 0 or less matches every row
	  public Cursor getBmkFavCursor(final String table, int bookId, int chapterId)
	  {
			  SQLiteDatabase db = getReadableDatabase();

			  SQLiteQueryBuilder qb = new SQLiteQueryBuilder();

			  // Column order is fixed: the readers below fetch v, et, ei, b, c, t by indexes 0 to
			  // 5, so reordering here breaks them.
			  final String[] columns = new String[] { "v", "et", "ei", "b", "c" , "t"};
			  
			  String selection = "";
			  
			  // Example: bookId 0 and chapterId 5 give "b>? AND c=?" with arguments "0" and "5",
			  // so chapter 5 of every book with a positive id matches.
			  selection += "b" + (bookId > 0 ? "=" : ">") + "? AND ";
			  selection += "c" + (chapterId > 0 ? "=" : ">") +"?";
			  
			  String[] selectionArgs = new String[] { Integer.toString(bookId), Integer.toString(chapterId) };
			  
			  String sortOrder = "b,c,v";
			  
			  qb.setTables(table);

			  Cursor cursor = qb.query(db, columns, selection, selectionArgs, null, null, sortOrder);
			  
			  return cursor;
	  }
	  
	  public HashMap<Integer, BaseId> getBookmarks(int bookId, int chapterId)
	  {
		  Cursor cursor = getBmkFavCursor("b", bookId, chapterId);
		  
		  HashMap<Integer, BaseId> list = new HashMap<Integer, BaseId>();
		  
		  if(cursor != null)
		  {
			  if(cursor.moveToFirst())
			  {
				  do
				  {
					  int verseId = cursor.getInt(0);
					  // Keyed by verse id only, so a later row with the same verse number, as can
					  // occur across chapters when chapterId is 0 or less, replaces the earlier
					  // one.
					  BaseId bmk = new BaseId(cursor.getInt(2), cursor.getString(1));
					  list.put(verseId, bmk);
				  } while(cursor.moveToNext());
			  }
			  
			  cursor.close();
		  }
		  
		  return list;
	  }
	  
	  public List<Bookmark> getBookmarkList(int bookId, int chapterId)
	  {
		  Cursor cursor = getBmkFavCursor("b", bookId, chapterId);
		  
		  List<Bookmark> list = new ArrayList<Bookmark>();
		  
		  if(cursor != null)
		  {
			  if(cursor.moveToFirst())
			  {
				  do
				  {
					  // Arguments are book, chapter, verse, text, color index and bookmark text,
					  // read from indexes 3, 4, 0, 5, 2 and 1.
					  Bookmark bmk = new Bookmark(cursor.getInt(3), cursor.getInt(4), cursor.getInt(0), cursor.getString(5), cursor.getInt(2), cursor.getString(1));
					  list.add(bmk);
				  } while(cursor.moveToNext());
			  }
			  
			  cursor.close();
		  }
		  
		  return list;
	  }

	  public List<Integer> getFavorites(int bookId, int chapterId)
	  {
		  Cursor cursor = getBmkFavCursor("f", bookId, chapterId);
		  
		  List<Integer> list = new ArrayList<Integer>();
		  
		  if(cursor != null)
		  {
			  if(cursor.moveToFirst())
			  {
				  do
				  {
					  int verseId = cursor.getInt(0);
					  list.add(verseId);
				  } while(cursor.moveToNext());
			  }
			  
			  cursor.close();
		  }
		  
		  return list;
	  }

	  public List<Bookmark> getFavoriteList(int bookId, int chapterId)
	  {
		  Cursor cursor = getBmkFavCursor("f", bookId, chapterId);
		  
		  List<Bookmark> list = new ArrayList<Bookmark>();
		  
		  if(cursor != null)
		  {
			  if(cursor.moveToFirst())
			  {
				  do
				  {
					  // Color index is fixed at 0 for favourites; the other fields come from the
					  // same columns as bookmarks.
					  Bookmark bmk = new Bookmark(cursor.getInt(3), cursor.getInt(4), cursor.getInt(0), cursor.getString(5), 0, cursor.getString(1));
					  list.add(bmk);
				  } while(cursor.moveToNext());
			  }
			  
			  cursor.close();
		  }
		  
		  return list;
	  }

	  public long addFav(int bookId, int chaptreId, int verseId, String text)
	  {
		  SQLiteDatabase db = getReadableDatabase();
		  
		  ContentValues initialValues = new ContentValues();
		  initialValues.put("b", bookId);
		  initialValues.put("c", chaptreId);
		  initialValues.put("v", verseId);
		  initialValues.put("t", text);
		  
		  // insert returns the new row id, or -1 if SQLite could not add the row.
		  return db.insert("f", null, initialValues);
	  }

	  public long addBmk(int bookId, int chaptreId, int verseId, String text, String bmkText, int colorIndex)
	  {
		  SQLiteDatabase db = getReadableDatabase();
		  
		  ContentValues initialValues = new ContentValues();
		  initialValues.put("b", bookId);
		  initialValues.put("c", chaptreId);
		  initialValues.put("v", verseId);
		  initialValues.put("t", text);
		  initialValues.put("et", bmkText);
		  initialValues.put("ei", colorIndex);
		  
		  return db.insert("b", null, initialValues);
	  }
	  
	  public int updateBmk(int bookId, int chaptreId, int verseId, String bmkText, int colorIndex)
	  {
		  SQLiteDatabase db = getReadableDatabase();
		  
		  String where = "b=? AND c=? AND v=?"; 
		  String[] whereArgs = new String[] {Integer.toString(bookId), Integer.toString(chaptreId), Integer.toString(verseId)};
		  
		  ContentValues initialValues = new ContentValues();
		  initialValues.put("et", bmkText);
		  initialValues.put("ei", colorIndex);
		  
		  // Only text and color change; the result is the number of rows matched, 0 when no
		  // bookmark exists for that verse.
		  return db.update("b", initialValues, where, whereArgs);
	  }

	  public int rmFav(int bookId, int chaptreId, int verseId)
	  {
		  return rmBmkFab("f", bookId, chaptreId, verseId);
	  }

	  public int rmBmk(int bookId, int chaptreId, int verseId)
	  {
		  return rmBmkFab("b", bookId, chaptreId, verseId);
	  }

	  private int rmBmkFab(final String table, int bookId, int chaptreId, int verseId)
	  {
		  SQLiteDatabase db = getReadableDatabase();
		  
		  String where = "b=? AND c=? AND v=?"; 
		  String[] whereArgs = new String[] {Integer.toString(bookId), Integer.toString(chaptreId), Integer.toString(verseId)};
		  
		  // Returns the number of deleted rows; callers treat a value above 0 as success before
		  // changing their in-memory state.
		  return db.delete(table, where, whereArgs);
	  }

	}
