/*
 * ArrayList that reports structural changes to registered listeners. Each overridden mutator first
 * makes the change through ArrayList. It then calls every Listener, on the calling thread and in
 * registration order, with the list, the start position and the number of items affected. Inserts
 * and removals go through shared notify helpers, while set reports one item per call.
 */
package com.didi.energy.common.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ThemeViewObservable<T> extends ArrayList<T> {
    /**
     * Listeners are called in the order they were added; one added twice receives each event
     * twice, and removeListener drops only its first entry.
     */
    public List<Listener> mListeners = new ArrayList<>();

    private void notifyItemsInserted(int positionStart, int itemCount) {
        if (mListeners != null) {
            for (Listener listener : mListeners) {
                listener.onItemsInserted(this, positionStart, itemCount);
            }
        }
    }

    private void notifyItemsRemoved(int positionStart, int itemCount) {
        if (mListeners != null) {
            for (Listener listener : mListeners) {
                listener.onItemsRemoved(this, positionStart, itemCount);
            }
        }
    }

    public void addListener(Listener listener) {
        if (mListeners != null) {
            mListeners.add(listener);
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        // The new item sits at the end, so adding to a list of 3 reports position 3 with count 1.
        notifyItemsInserted(size() - 1, 1);
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        // oldSize is taken before adding, so adding 2 items to a list of 5 reports position 5 with
        // count 2. An empty collection changes nothing and sends no event.
        int oldSize = size();
        boolean changed = super.addAll(collection);
        if (changed) {
            notifyItemsInserted(oldSize, size() - oldSize);
        }
        return changed;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        // Clearing an empty list sends no event; otherwise every old item is reported removed from
        // position 0.
        if (oldSize != 0) {
            notifyItemsRemoved(0, oldSize);
        }
    }

    public void removeListener(Listener listener) {
        if (mListeners != null) {
            mListeners.remove(listener);
        }
    }

    @Override
    public T remove(int index) {
        T object = super.remove(index);
        notifyItemsRemoved(index, 1);
        return object;
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        // removeRange(2, 5) reports position 2 with count 3.
        notifyItemsRemoved(fromIndex, toIndex - fromIndex);
    }

    @Override
    public T set(int i, T object) {
        T obj = super.set(i, object);
        if (mListeners != null) {
            for (Listener listener : mListeners) {
                // onItemSet gets the index and a fixed count of 1. The replaced value goes back to
                // the caller but not to listeners.
                listener.onItemSet(this, i, 1);
            }
        }
        return obj;
    }

    public interface Listener {
        void onItemsInserted(ArrayList sender, int positionStart, int itemCount);

        void onItemsRemoved(ArrayList sender, int positionStart, int itemCount);

        void onItemSet(ArrayList sender, int position, int itemCount);
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyItemsInserted(index, 1);
    }

    @Override
    public boolean remove(Object object) {
        // Removal by value finds the first match and reuses remove(int), so it sends one event at
        // that index; when nothing matches it returns false and sends no event.
        int index = indexOf(object);
        if (index >= 0) {
            remove(index);
            return true;
        }
        return false;
    }
}
