/*
 * Gives a map live collection views through indexes alone. Subclasses supply the size, key, value,
 * set and remove-at callbacks, and the entry set, key set and value collection all iterate with
 * IndexIterator over them. Nothing is cached, so the size and every element are read from the map
 * at the moment of the call.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Live entry, key and value views of a map whose entries stand at indexes 0 to size - 1. Changes
 * through a view reach the map, and the views see every change to it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
abstract class CollectionViews {

    abstract int colGetSize();

    abstract Object colGetKey(int index);

    abstract Object colGetValue(int index);

    abstract void colSetValue(int index, Object value);

    abstract void colRemoveAt(int index);

    /** Removes every key of the collection from the map; true when the map changed. */
    static boolean removeAllHelper(Map map, Collection collection) {
        // Success is judged by the change in size, so repeated keys or keys the map lacks in the
        // collection simply leave it unchanged.
        int oldSize = map.size();
        for (Object key : collection)
            map.remove(key);
        return oldSize != map.size();
    }

    /** Walks the indexes; what it returns for each index is left to next(int). */
    abstract class IndexIterator implements Iterator {
        /**
         * Index of the next element to hand out. hasNext rereads the size on every call, so the
         * walk follows removals.
         */
        int index = 0;
        boolean canRemove = false;

        abstract Object next(int index);

        public boolean hasNext() {
            return index < colGetSize();
        }

        public Object next() {
            if (!hasNext())
                throw new NoSuchElementException();
            // Allows exactly one remove per next; a second remove without a next between them
            // throws IllegalStateException.
            canRemove = true;
            return next(index++);
        }

        public void remove() {
            if (!canRemove)
                throw new IllegalStateException();
            canRemove = false;
            // next has already moved past the element, so the element sits at index - 1.
            // colRemoveAt then shifts later entries down, so the unvisited one lands at the
            // decremented index and is not skipped. Example: index is 2 after returning slot 1,
            // remove deletes slot 1, and index becomes 1, where the old slot 2 now stands.
            colRemoveAt(--index);
        }
    }

    Set getEntrySet() {
        return new AbstractSet() {
            public int size() {
                return colGetSize();
            }

            public Iterator iterator() {
                return new IndexIterator() {
                    Object next(final int at) {
                        // The entry copies key and value when it is made. setValue writes both to
                        // the map at index at and to that copy, so it relies on the map not having
                        // shifted since.
                        return new AbstractMap.SimpleEntry(colGetKey(at), colGetValue(at)) {
                            public Object setValue(Object value) {
                                colSetValue(at, value);
                                return super.setValue(value);
                            }
                        };
                    }
                };
            }
        };
    }

    Set getKeySet() {
        return new AbstractSet() {
            public int size() {
                return colGetSize();
            }

            public Iterator iterator() {
                return new IndexIterator() {
                    Object next(int at) {
                        return colGetKey(at);
                    }
                };
            }
        };
    }

    Collection getValues() {
        return new AbstractCollection() {
            public int size() {
                return colGetSize();
            }

            public Iterator iterator() {
                return new IndexIterator() {
                    Object next(int at) {
                        return colGetValue(at);
                    }
                };
            }
        };
    }
}
