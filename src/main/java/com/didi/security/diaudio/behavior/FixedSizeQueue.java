/*
 * Bounded first-in, first-out queue that evicts its oldest element to make room, keeping the
 * latest maxSize elements passed to add.
 */
package com.didi.security.diaudio.behavior;

import java.io.Serializable;
import java.util.ArrayDeque;

public class FixedSizeQueue<T> implements Serializable {

    public final ArrayDeque<T> deque;
    public final int maxSize;

    public FixedSizeQueue(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Queue size must be positive");
        }
        this.maxSize = maxSize;
        this.deque = new ArrayDeque<>(maxSize);
    }

    public boolean add(T element) {
        // With maxSize 3, adding a, b, c, d removes a first and leaves b, c, d; add returns true
        // in every case.
        if (isFull()) {
            deque.removeFirst();
        }
        deque.addLast(element);
        return true;
    }

    /**
     * Returns the live internal deque, not a copy.
     */
    public ArrayDeque<T> getDeque() {
        return this.deque;
    }


    public boolean isFull() {
        return deque.size() == maxSize;
    }

    public void clear() {
        deque.clear();
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }

}
