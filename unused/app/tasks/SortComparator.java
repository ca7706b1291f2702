/*
 * Orders items in one of three ways chosen by kind at construction: keyed items by key, files by
 * name descending, or files by a fixed-length name prefix.
 */
package app.tasks;

import app.files.FileNaming;
import app.model.KeyedItem;
import app.model.KeyedItemImpl;

import java.io.File;
import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                KeyedItem first = (KeyedItem) left;
                KeyedItem second = (KeyedItem) right;
                // Casts both items to KeyedItemImpl, so other KeyedItem types fail with
                // ClassCastException.
                return ((KeyedItemImpl) first).key.compareTo(((KeyedItemImpl) second).key);
            case 1:
                // descending by file name
                File file = (File) left;
                return ((File) right).getName().compareTo(file.getName());
            default:
                // compares only the leading prefix of the file names
                File firstFile = (File) left;
                File secondFile = (File) right;
                // Names shorter than FileNaming.prefixLength make substring throw; files with
                // equal prefixes compare as 0.
                return firstFile.getName().substring(0, FileNaming.prefixLength).compareTo(secondFile.getName().substring(0, FileNaming.prefixLength));
        }
    }
}
