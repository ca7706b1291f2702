/*
 * Holds one book's names and chapter count and loads its chapters on demand. getChapter fills a
 * cache keyed by chapter number. On a miss it has BibleStorage extract the five-chapter zip entry
 * to the shared temp file and decodes each line just as the book list is decoded. It then groups
 * the verses by chapter, caches every chapter it found, flags favourites and attaches bookmarks
 * read from AppSettings.bookmarkStore.
 */
package bible.data;

import android.database.Cursor;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

import settings.AppSettings;

public final class Book extends NumberedText {
    public final String shortName;
    public final int chapterCount;

    /**
     * Maps a chapter number to its Chapter; stays null until the first lookup creates it.
     */
    public HashMap chapters = null;

    public Book(int num, int chCount, String nameFull, String nameShort) {
        super(nameFull, num);
        this.shortName = nameShort;
        this.chapterCount = chCount;
    }

    public Chapter getChapter(int chapterNum) {
        if (this.chapters == null) {
            this.chapters = new HashMap();
        }

        // A hit returns at once; a miss loads the whole five-chapter group, so its neighbours
        // become hits.
        Chapter chapter = (Chapter) this.chapters.get(Integer.valueOf(chapterNum));
        if (chapter == null) {
            BibleStorage store = BibleStorage.getInstance();
            int bookNum = number;
            String charset = store.charset;
            ArrayList loaded = new ArrayList();
            try {
                // Extraction and reading use the same fixed temp path, so the file read here is
                // the one just written.
                store.extractChapterFile(bookNum, chapterNum, store.getTempPath());
                String path = store.getTempPath();
                InputStream in = new FileInputStream(path);
                InputStreamReader icr = new InputStreamReader(in, charset);
                BufferedReader reader = new BufferedReader(icr);
                Chapter current = null;
                int currentNum = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    line = BibleStorage.decodeLine(line, charset);
                    if (store.hexEncoded) {
                        final byte[] hexDecoded = new BigInteger(line, 16).toByteArray();
                        line = new String(hexDecoded, "UTF-8");
                    }
                    // The expected form is chapter|verse|text; shorter lines are skipped, and only
                    // the third field becomes the verse text.
                    String[] split = line.split("\\|");
                    if (split.length < 3) {
                        continue;
                    }
                    int chNum = Integer.parseInt(split[0]);
                    int verseNum = Integer.parseInt(split[1]);
                    // the extracted file holds several chapters; start a new one when the number changes
                    if (currentNum != chNum) {
                        // The chapter name stays empty; only its number is used.
                        current = new Chapter("", chNum);
                        current.verses = null;
                        loaded.add(current);
                        currentNum = chNum;
                    }
                    Verse verse = new Verse(split[2], verseNum);
                    verse.favorite = false;
                    verse.bookmark = null;
                    if (current.verses == null) {
                        current.verses = new ArrayList();
                    }
                    // Verses are appended in file order, so later lookups by verse number minus
                    // one assume each chapter starts at verse 1 with no gaps.
                    current.verses.add(verse);
                }
                reader.close();
                in.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

            // Marks are read only at load time; a cached chapter is returned without reading them
            // again.
            for (Object item : loaded) {
                Chapter loadedChapter = (Chapter) item;
                this.chapters.put(Integer.valueOf(loadedChapter.number), loadedChapter);

                // Marks of type "f" give verse numbers (column 0) that are favourites.
                Cursor favCursor = AppSettings.bookmarkStore.getBmkFavCursor("f", number, loadedChapter.number);
                ArrayList favVerses = new ArrayList();
                if (favCursor != null) {
                    if (favCursor.moveToFirst()) {
                        do {
                            favVerses.add(Integer.valueOf(favCursor.getInt(0)));
                        } while (favCursor.moveToNext());
                    }
                    favCursor.close();
                }
                for (Object verseInt : favVerses) {
                    // A favourite at verse 5 sets the flag on list index 4.
                    Verse verse = (Verse) loadedChapter.verses.get(((Integer) verseInt).intValue() - 1);

                    verse.favorite = true;
                }

                // Rows of type "b" give the verse in column 0, the text in column 1 and the number
                // in column 2.
                Cursor refCursor = AppSettings.bookmarkStore.getBmkFavCursor("b", number, loadedChapter.number);
                HashMap bookRefMap = new HashMap();
                if (refCursor != null) {
                    if (refCursor.moveToFirst()) {
                        do {
                            int verseNum = refCursor.getInt(0);
                            int refNum = refCursor.getInt(2);
                            String refText = refCursor.getString(1);
                            // The map keeps one mark per verse, and a later row for the same verse
                            // replaces the earlier one.
                            bookRefMap.put(Integer.valueOf(verseNum), new NumberedText(refText, refNum));
                        } while (refCursor.moveToNext());
                    }
                    refCursor.close();
                }
                for (Integer referenceVerseInt : (Set<Integer>) bookRefMap.keySet()) {
                    Verse verse = (Verse) loadedChapter.verses.get(referenceVerseInt.intValue() - 1);
                    NumberedText nt = (NumberedText) bookRefMap.get(referenceVerseInt);
                    verse.bookmark = new Reference(nt.text, nt.number);
                }
            }
            // Null when the requested chapter was not in the extracted entry.
            return (Chapter) this.chapters.get(Integer.valueOf(chapterNum));
        }
        return chapter;
    }

}
