/*
 * Iterates, left to right, over the leaves of a binary tree built from m11 branches (left p, right
 * q) and gz0 leaves. The stack holds the branches whose right side has not yet been visited. After
 * returning a leaf, next pops one branch, walks down the left edge of its right child while
 * pushing branches, and skips leaves whose j() is 0. n holds the leaf to return next, or null once
 * the walk is done.
 */
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class l11 implements Iterator {
    public final ArrayDeque m;
    public gz0 n;

    public l11(iz0 node) {
        if (node instanceof m11) {
            m11 branch = (m11) node;
            // The branch's s sets the deque's starting capacity.
            this.m = new ArrayDeque(branch.s);
            this.m.push(branch);
            // Descend to the first leaf, remembering every branch on the way.
            iz0 leaf = branch.p;
            while (leaf instanceof m11) {
                m11 nextBranch = (m11) leaf;
                this.m.push(nextBranch);
                leaf = nextBranch.p;
            }
            // The first leaf is kept even if its j() is 0.
            this.n = (gz0) leaf;
        } else {
            this.m = null;
            this.n = (gz0) node;
        }
    }

    @Override
    public final gz0 next() {
        gz0 current = this.n;
        if (current == null) {
            throw new NoSuchElementException();
        }
        gz0 newLeaf;
        // Find the next non-empty leaf, or null once the stack is exhausted.
        do {
            newLeaf = null;
            ArrayDeque stack = this.m;
            if (stack == null || stack.isEmpty()) {
                break;
            }
            iz0 right = ((m11) stack.pop()).q;
            while (right instanceof m11) {
                m11 branch = (m11) right;
                stack.push(branch);
                right = branch.p;
            }
            newLeaf = (gz0) right;
        } while (newLeaf.j() == 0);
        this.n = newLeaf;
        return current;
    }

    @Override
    public final boolean hasNext() {
        return this.n != null;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
