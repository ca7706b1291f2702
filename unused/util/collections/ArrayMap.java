/*
 * Map backed by the array storage of SimpleArrayMapBase. It exposes entry, key and value views
 * through one lazily created MapCollectionAdapter. Each view is built on its first request and
 * cached on that adapter, so repeated calls return the same object.
 */
package util.collections;

import com.google.android.gms.internal.ads.nt0;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public final class ArrayMap extends SimpleArrayMapBase implements Map {
    public MapCollectionAdapter mapView;

    public ArrayMap() {
    }

    @Override
    public final Set entrySet() {
        // The adapter is made once, with kind 0, and is shared by all three view methods.
        if (this.mapView == null) {
            this.mapView = new MapCollectionAdapter(this, 0);
        }
        nt0 adapter = this.mapView;
        if ((AdapterSet) adapter.a == null) {
            adapter.a = new AdapterSet(adapter, 0);
        }
        return (AdapterSet) adapter.a;
    }

    @Override
    public final Set keySet() {
        if (this.mapView == null) {
            this.mapView = new MapCollectionAdapter(this, 0);
        }
        nt0 adapter = this.mapView;
        if (((AdapterSet) adapter.b) == null) {
            adapter.b = new AdapterSet(adapter, 1);
        }
        return (AdapterSet) adapter.b;
    }

    @Override
    public final void putAll(Map map) {
        int i = this.size;
        // Grows once to fit every incoming entry before the puts start, instead of resizing during
        // them.
        ensureCapacity(map.size() + i);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        if (this.mapView == null) {
            this.mapView = new MapCollectionAdapter(this, 0);
        }
        nt0 adapter = this.mapView;
        if ((AdapterCollection) adapter.c == null) {
            adapter.c = new AdapterCollection(adapter);
        }
        return (AdapterCollection) adapter.c;
    }

    public ArrayMap(int capacity) {
        super(0);
        // A zero capacity uses ContainerHelpers' empty arrays and allocates nothing.
        if (capacity == 0) {
            this.hashes = ContainerHelpers.emptyInts;
            this.array = ContainerHelpers.emptyObjects;
        } else {
            allocate(capacity);
        }
        this.size = 0;
    }

    public ArrayMap(int i, int j) {
    }

    public ArrayMap(SimpleArrayMapBase source) {
        super(source);
    }
}
