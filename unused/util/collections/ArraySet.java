/*
 * Set that keeps its elements in an array ordered by ascending hash code, next to a parallel int
 * array of those hashes. It finds elements by binary search plus a scan over equal hashes.
 * Inserting or removing shifts the tail of both arrays, so each costs linear time. Arrays of
 * capacity 4 and 8 are recycled through two static pools shared by every instance and guarded by
 * the class lock. Iteration is served through a MapCollectionAdapter of kind 1.
 */
package util.collections;

import com.google.android.gms.internal.ads.nt0;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class ArraySet implements Collection, Set {
    /**
     * All empty sets share these arrays. Since their length is 0, add reallocates before it writes
     * anything, so nothing is ever stored in them.
     */
    public static final int[] emptyHashes;
    public static final Object[] emptyArray;
    // Recycled array pairs of capacity 4 (small) and 8 (big), at most 10 each
    public static Object[] smallPool;
    /**
     * Pool sizes are read and changed only while holding the ArraySet class lock.
     */
    public static int smallPoolSize;
    public static Object[] bigPool;
    public static int bigPoolSize;
    public int[] hashes;
    public Object[] array;
    public int size;
    public MapCollectionAdapter collectionView;

    static {
        emptyHashes = new int[0];
        emptyArray = new Object[0];
    }

    public ArraySet(int capacity) {
        if (capacity == 0) {
            this.hashes = emptyHashes;
            this.array = emptyArray;
        } else {
            allocArrays(capacity);
        }
        this.size = 0;
    }

    /**
     * Returns an array pair to its pool as the new head of a singly linked list: slot 0 points to
     * the previous head and slot 1 holds the hash array. Slots 2 to count-1 are cleared so the
     * pool keeps no stale elements. Only hash arrays of length 8 or 4 are pooled, and each pool
     * holds at most 10 pairs; any other pair is simply dropped.
     */
    public static void freeArrays(int[] hashArray, Object[] objects, int count) {
        if (hashArray.length == 8) {
            synchronized (ArraySet.class) {
                if (bigPoolSize < 10) {
                    objects[0] = bigPool;
                    objects[1] = hashArray;
                    for (count = count - 1; count >= 2; count--) {
                        objects[count] = null;
                    }
                    bigPool = objects;
                    bigPoolSize = bigPoolSize + 1;
                }
            }
        } else if (hashArray.length == 4) {
            synchronized (ArraySet.class) {
                if (smallPoolSize < 10) {
                    objects[0] = smallPool;
                    objects[1] = hashArray;
                    for (count = count - 1; count >= 2; count--) {
                        objects[count] = null;
                    }
                    smallPool = objects;
                    smallPoolSize = smallPoolSize + 1;
                }
            }
        }
    }

    @Override
    public final boolean add(Object obj) {
        int hash;
        int index;
        if (obj == null) {
            hash = 0;
            index = indexOfNull();
        } else {
            hash = obj.hashCode();
            index = indexOfValue(hash, obj);
        }
        // A found element leaves the set unchanged.
        if (index >= 0) {
            return false;
        }
        // A negative search result is the complement of the insertion point; for example, -3
        // becomes 2.
        index = ~index;
        int count = this.size;
        int[] oldHashes = this.hashes;
        if (count >= oldHashes.length) {
            // Growth rule: below 4 elements the capacity becomes 4, from 4 to 7 it becomes 8, and
            // from 8 up half the count is added. A full set of 8 grows to 12, and one of 12 grows
            // to 18.
            int newCapacity = 8;
            if (count >= 8) {
                newCapacity = (count >> 1) + count;
            } else if (count < 4) {
                newCapacity = 4;
            }
            Object[] oldArray = this.array;
            allocArrays(newCapacity);
            int[] newHashes = this.hashes;
            if (newHashes.length > 0) {
                System.arraycopy(oldHashes, 0, newHashes, 0, oldHashes.length);
                System.arraycopy(oldArray, 0, this.array, 0, oldArray.length);
            }
            // The old pair is freed after copying, so it can be reused if its length is 4 or 8.
            freeArrays(oldHashes, oldArray, this.size);
        }
        count = this.size;
        // Shifts the tail of both arrays right by one to open the slot. With hashes [3,7,9] and a
        // new hash 5, index is 1, and 7 and 9 move to slots 2 and 3.
        if (index < count) {
            int[] currentHashes = this.hashes;
            int next = index + 1;
            System.arraycopy(currentHashes, index, currentHashes, next, count - index);
            Object[] currentArray = this.array;
            System.arraycopy(currentArray, index, currentArray, next, this.size - index);
        }
        this.hashes[index] = hash;
        this.array[index] = obj;
        this.size++;
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        boolean changed = false;
        int required = this.size + collection.size();
        int[] oldHashes = this.hashes;
        // Grows once to hold the current size plus the whole collection, so the adds that follow
        // do not need to resize.
        if (oldHashes.length < required) {
            Object[] oldArray = this.array;
            allocArrays(required);
            int count = this.size;
            if (count > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, count);
                System.arraycopy(oldArray, 0, this.array, 0, this.size);
            }
            freeArrays(oldHashes, oldArray, this.size);
        }
        for (Object item : collection) {
            changed |= add(item);
        }
        return changed;
    }

    @Override
    public final void clear() {
        // An already empty set keeps its arrays. A non-empty set returns them to the pool and
        // switches to the shared empty arrays.
        if (this.size != 0) {
            freeArrays(this.hashes, this.array, this.size);
            this.hashes = emptyHashes;
            this.array = emptyArray;
            this.size = 0;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return (obj == null ? indexOfNull() : indexOfValue(obj.hashCode(), obj)) >= 0;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        for (Object item : collection) {
            if (!contains(item)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Set) {
            Set set = (Set) obj;
            // The sets are equal when the sizes match and every element of this set is in the
            // other set.
            if (this.size != set.size()) {
                return false;
            }
            int i = 0;
            // A NullPointerException or ClassCastException thrown by the other set's contains is
            // treated as not equal.
            try {
                while (i < this.size) {
                    if (!set.contains(this.array[i])) {
                        return false;
                    }
                    i++;
                }
                return true;
            } catch (NullPointerException | ClassCastException ignored) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Sums the stored hashes, counting null as 0. This equals the sum of element hash codes
        // that the Set contract requires.
        int[] currentHashes = this.hashes;
        int result = 0;
        for (int i = 0; i < this.size; i++) {
            result += currentHashes[i];
        }
        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.size <= 0;
    }

    @Override
    public final Iterator iterator() {
        if (this.collectionView == null) {
            this.collectionView = new MapCollectionAdapter(this, 1);
        }
        nt0 adapter = this.collectionView;
        // Iteration goes through the adapter's cached AdapterSet, built with argument 1 on first
        // use.
        if (((AdapterSet) adapter.b) == null) {
            adapter.b = new AdapterSet(adapter, 1);
        }
        return ((AdapterSet) adapter.b).iterator();
    }

    @Override
    public final boolean remove(Object obj) {
        int index = obj == null ? indexOfNull() : indexOfValue(obj.hashCode(), obj);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        boolean changed = false;
        for (Object item : collection) {
            changed |= remove(item);
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        boolean z = false;
        // Walks from the end so that removeAt's left shift never moves an unchecked element into a
        // slot already visited.
        for (int i = this.size - 1; i >= 0; i--) {
            if (!collection.contains(this.array[i])) {
                removeAt(i);
                z = true;
            }
        }
        return z;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] toArray() {
        int count = this.size;
        Object[] result = new Object[count];
        System.arraycopy(this.array, 0, result, 0, count);
        return result;
    }

    @Override
    public final Object[] toArray(Object[] dest) {
        // An array that is too small is replaced by a new one with the same component type and the
        // exact size.
        if (dest.length < this.size) {
            dest = (Object[]) Array.newInstance(dest.getClass().getComponentType(), this.size);
        }
        System.arraycopy(this.array, 0, dest, 0, this.size);
        int length = dest.length;
        int count = this.size;
        // When there is room to spare, the slot after the last element is set to null, as the
        // Collection.toArray contract asks.
        if (length > count) {
            dest[count] = null;
        }
        return dest;
    }

    public final void allocArrays(int capacity) {
        Object[] pool;
        // Only capacities 8 and 4 can come from a pool. The head pair is popped, its link and hash
        // slots are cleared, and the pool count is decremented.
        if (capacity == 8) {
            synchronized (ArraySet.class) {
                pool = bigPool;
                if (pool != null) {
                    this.array = pool;
                    bigPool = (Object[]) pool[0];
                    this.hashes = (int[]) pool[1];
                    pool[1] = null;
                    pool[0] = null;
                    bigPoolSize--;
                    return;
                }
            }
        } else if (capacity == 4) {
            synchronized (ArraySet.class) {
                pool = smallPool;
                if (pool != null) {
                    this.array = pool;
                    smallPool = (Object[]) pool[0];
                    this.hashes = (int[]) pool[1];
                    pool[1] = null;
                    pool[0] = null;
                    smallPoolSize--;
                    return;
                }
            }
        }
        this.hashes = new int[capacity];
        this.array = new Object[capacity];
    }

    public final int indexOfValue(int hash, Object obj) {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        // A negative result is returned unchanged, and add reads it as the complement of the
        // insertion point.
        int index = ContainerHelpers.binarySearch(count, hash, this.hashes);
        if (index < 0 || obj.equals(this.array[index])) {
            return index;
        }
        // Equal hashes sit next to each other, so the match is sought forward and then backward
        // through the run around the found index.
        int end = index + 1;
        while (end < count && this.hashes[end] == hash) {
            if (obj.equals(this.array[end])) {
                return end;
            }
            end++;
        }
        for (index--; index >= 0 && this.hashes[index] == hash; index--) {
            if (obj.equals(this.array[index])) {
                return index;
            }
        }
        // On a miss, the complement of the position just past the run is returned, so a new
        // element lands after its equal-hash peers. For hashes [2,5,5,8] and an unequal object
        // with hash 5, end is 3 and the result is -4.
        return ~end;
    }

    public final int indexOfNull() {
        int count = this.size;
        if (count == 0) {
            return -1;
        }
        // Same search as indexOfValue, but with hash 0 for null and a null check in place of
        // equals.
        int index = ContainerHelpers.binarySearch(count, 0, this.hashes);
        if (index < 0 || this.array[index] == null) {
            return index;
        }
        int end = index + 1;
        while (end < count && this.hashes[end] == 0) {
            if (this.array[end] == null) {
                return end;
            }
            end++;
        }
        for (index--; index >= 0 && this.hashes[index] == 0; index--) {
            if (this.array[index] == null) {
                return index;
            }
        }
        return ~end;
    }

    public final void removeAt(int index) {
        Object[] oldArray = this.array;
        Object removed = oldArray[index];
        int count = this.size;
        // Removing the last element frees the arrays and reverts to the shared empty ones.
        if (count <= 1) {
            freeArrays(this.hashes, oldArray, count);
            this.hashes = emptyHashes;
            this.array = emptyArray;
            this.size = 0;
            return;
        }
        int[] oldHashes = this.hashes;
        // Shrinks when capacity is above 8 and less than a third of it is used. With capacity 30
        // and 9 elements it goes to 13; with 7 elements it goes to 8.
        if (oldHashes.length > 8 && count < oldHashes.length / 3) {
            // shrink the backing arrays
            allocArrays(count > 8 ? count + (count >> 1) : 8);
            // The old arrays here are longer than 8, so they are not pooled. Elements before and
            // after index are copied into the new arrays, closing the gap.
            this.size--;
            if (index > 0) {
                System.arraycopy(oldHashes, 0, this.hashes, 0, index);
                System.arraycopy(oldArray, 0, this.array, 0, index);
            }
            int remaining = this.size;
            if (index < remaining) {
                int next = index + 1;
                System.arraycopy(oldHashes, next, this.hashes, index, remaining - index);
                System.arraycopy(oldArray, next, this.array, index, this.size - index);
            }
            return;
        }
        int newCount = count - 1;
        this.size = newCount;
        if (index < newCount) {
            int next = index + 1;
            System.arraycopy(oldHashes, next, oldHashes, index, newCount - index);
            Object[] currentArray = this.array;
            System.arraycopy(currentArray, next, currentArray, index, this.size - index);
        }
        // Clears the now unused last slot so the array does not keep the removed object reachable.
        this.array[this.size] = null;
    }

    @Override
    public final String toString() {
        if (isEmpty()) {
            return "{}";
        }
        StringBuilder stringBuilder = new StringBuilder(this.size * 14);
        stringBuilder.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                stringBuilder.append(", ");
            }
            Object obj = this.array[i];
            // A set that contains itself prints "(this Set)" instead of recursing forever.
            if (obj != this) {
                stringBuilder.append(obj);
            } else {
                stringBuilder.append("(this Set)");
            }
        }
        stringBuilder.append('}');
        return stringBuilder.toString();
    }
}
