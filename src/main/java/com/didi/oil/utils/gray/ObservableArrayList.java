/*
 * Wraps ArrayList so that each change made through these overrides is reported to the registered
 * listeners, after it is applied, as a start index and element count. Listeners are called in the
 * order they were added and receive the list itself. Bulk adds and range removals each send one
 * notification covering one contiguous range.
 */
package com.didi.oil.utils.gray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 可以监听元素变化的ArrayList
 */
public class ObservableArrayList<T> extends ArrayList<T> {

    /**
     * Callbacks run after the change, so insert and change ranges refer to the new contents, and
     * removal ranges refer to the positions the elements had before removal.
     */
    public interface Listener {
        void onItemInserted(ArrayList collection, int start, int count);

        void onItemRemoved(ArrayList collection, int start, int count);

        void onItemChanged(ArrayList collection, int start, int count);
    }

    public List<Listener> mListeners = new ArrayList<>();

    private void notifyInserted(int start, int count) {
        if (mListeners != null) {
            for (Listener listener : mListeners) {
                listener.onItemInserted(this, start, count);
            }
        }
    }

    private void notifyRemoved(int start, int count) {
        if (mListeners != null) {
            for (Listener listener : mListeners) {
                listener.onItemRemoved(this, start, count);
            }
        }
    }

    public void addListener(Listener listener) {
        if (mListeners != null) {
            mListeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        // The new element is last, so a list that grew to 4 reports start 3, count 1.
        notifyInserted(this.size() - 1, 1);
        return true;
    }

    @Override
    public void add(int location, T object) {
        super.add(location, object);
        notifyInserted(location, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // Inserts at the end: adding 2 to a list of 5 reports start 5, count 2. An empty
        // collection reports nothing.
        return addAll(size(), collection);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        final int oldSize = size();
        final boolean ret = super.addAll(index, collection);
        if (ret) {
            // Count is measured as growth around the super call: inserting 3 at index 1 into a
            // list of 2 reports start 1, count 3. Nothing is sent when super returns false.
            notifyInserted(index, size() - oldSize);
        }
        return ret;
    }

    @Override
    public void clear() {
        // Size is read first because it becomes the removed count; an empty list sends nothing.
        final int size = size();
        super.clear();
        if (size != 0) {
            notifyRemoved(0, size);
        }
    }

    @Override
    public T remove(int index) {
        final T object = super.remove(index);
        notifyRemoved(index, 1);
        return object;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index >= 0) {
            // Goes through remove(int) so exactly one removal is reported, and only for the first
            // equal element.
            remove(index);
            return true;
        }
        return false;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        // The range is half-open, so removing 2 to 5 reports start 2, count 3; an empty range
        // still reports, with count 0.
        notifyRemoved(fromIndex, toIndex - fromIndex);
    }

    @Override
    public T set(int location, T object) {
        // Size is unchanged, so a replacement is reported as one changed element.
        final T ret = super.set(location, object);
        if (mListeners != null) {
            for (Listener listener : mListeners) {
                listener.onItemChanged(this, location, 1);
            }
        }
        return ret;
    }
}
