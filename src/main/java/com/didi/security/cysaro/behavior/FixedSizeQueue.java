/*
 * Keeps at most maxSize elements on top of an ArrayDeque, dropping the oldest element to make room
 * for a new one.
 */
package com.didi.security.cysaro.behavior;

import java.io.Serializable;
import java.util.ArrayDeque;

/**
 * 固定大小的队列
 */
public class FixedSizeQueue<T> implements Serializable {
    public final int maxSize;
    public final ArrayDeque<T> deque;

    public FixedSizeQueue(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("Queue size must be positive");
        }
        this.maxSize = size;
        this.deque = new ArrayDeque<>(size);
    }

    /**
     * When full, the head is evicted before appending: with maxSize 2 holding [a, b], add(c)
     * leaves [b, c]. It always returns true.
     */
    public boolean add(T element) {
        if (isFull()) {
            deque.removeFirst();
        }
        deque.addLast(element);
        return true;
    }

    public void clear() {
        deque.clear();
    }

    /**
     * Hands out the live deque, so elements added through it skip the eviction that add performs.
     */
    public ArrayDeque<T> getDeque() {
        return deque;
    }

    public boolean isEmpty() {
        return deque.isEmpty();
    }

    public boolean isFull() {
        return deque.size() == maxSize;
    }
}
