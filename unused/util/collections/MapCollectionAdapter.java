/*
 * Adapts either an ArrayMap or an ArraySet to the methods its base class declares, with kind
 * choosing which: 0 means ArrayMap and any other value means ArraySet. Each override casts target
 * to match and forwards to that container's storage or methods. Operations that only make sense
 * for a map throw UnsupportedOperationException for a set.
 */
package util.collections;

import com.google.android.gms.internal.ads.nt0;

import java.util.Map;

public final class MapCollectionAdapter extends nt0 {
    public final Object target;
    // 0 wraps an ArrayMap, anything else an ArraySet
    public final int kind;

    public MapCollectionAdapter(Object container, int kind) {
        super();
        this.kind = kind;
        this.target = container;
    }

    @Override
    public final Object b(int index, int offset) {
        switch (this.kind) {
            case 0:
                ArrayMap arrayMap = (ArrayMap) this.target;
                // Map storage interleaves keys and values, so entry i's key sits at 2i and its
                // value at 2i+1. For index 3 and offset 1 this reads slot 7.
                return arrayMap.array[(index << 1) + offset];
            default:
                // A set stores its elements directly, so offset is not used.
                return ((ArraySet) this.target).array[index];
        }
    }

    @Override
    public final Map c() {
        switch (this.kind) {
            case 0:
                return (ArrayMap) this.target;
            default:
                // Only a map can be returned here; an ArraySet target throws instead.
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final int d() {
        switch (this.kind) {
            case 0:
                return ((ArrayMap) this.target).size;
            default:
                return ((ArraySet) this.target).size;
        }
    }

    @Override
    public final int e(Object obj) {
        switch (this.kind) {
            case 0:
                return ((ArrayMap) this.target).indexOfKey(obj);
            default:
                ArraySet arraySet = (ArraySet) this.target;
                // For a set, looking up a key and looking up a value are the same search.
                return obj == null ? arraySet.indexOfNull() : arraySet.indexOfValue(obj.hashCode(), obj);
        }
    }

    @Override
    public final int f(Object obj) {
        switch (this.kind) {
            case 0:
                return ((ArrayMap) this.target).indexOfValue(obj);
            default:
                ArraySet arraySet = (ArraySet) this.target;
                return obj == null ? arraySet.indexOfNull() : arraySet.indexOfValue(obj.hashCode(), obj);
        }
    }

    @Override
    public final void g(Object key, Object value) {
        switch (this.kind) {
            case 0:
                ((ArrayMap) this.target).put(key, value);
                return;
            // A set has no values, so only the key is added.
            default:
                ((ArraySet) this.target).add(key);
                return;
        }
    }

    @Override
    public final void h(int index) {
        switch (this.kind) {
            case 0:
                ((ArrayMap) this.target).removeEntryAt(index);
                return;
            default:
                ((ArraySet) this.target).removeAt(index);
                return;
        }
    }

    @Override
    public final Object i(int index, Object value) {
        switch (this.kind) {
            case 0:
                ArrayMap arrayMap = (ArrayMap) this.target;
                // Values occupy the odd slots. Index 2 gives slot 5, whose old value is returned
                // after being overwritten.
                int valueIndex = (index << 1) + 1;
                Object[] entries = arrayMap.array;
                Object previous = entries[valueIndex];
                entries[valueIndex] = value;
                return previous;
            default:
                throw new UnsupportedOperationException("not a map");
        }
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                ((ArrayMap) this.target).clear();
                return;
            default:
                ((ArraySet) this.target).clear();
                return;
        }
    }
}
