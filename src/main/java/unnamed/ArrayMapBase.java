/*
 * Keeps entries in two parallel arrays whose first size slots are live, so key i always pairs with
 * value i. Every lookup is a linear equals scan in indexOfKey, which also accepts null keys, and
 * put goes through it so each key is stored once.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** A map kept in two parallel arrays, keys and values, in insertion order. */
public class ArrayMapBase {

    /**
     * Slots from size up to the array length are spare and stay null, because copyOf pads with
     * null and both removeAt and clear null them.
     */
    Object[] keys = new Object[0];
    Object[] values = new Object[0];
    int size;

    int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key))
                return i;
        }
        return -1;
    }

    public void ensureCapacity(int capacity) {
        if (keys.length < capacity) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : values[index];
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        if (index >= 0) {
            Object old = values[index];
            values[index] = value;
            return old;
        }
        // Grows only when the arrays are shorter than the request. At size 0 it asks for 4, and at
        // a full length of 4 it asks for 8. At size 2 with length 4 the request is 4, so nothing
        // is copied.
        ensureCapacity(Math.max(4, size * 2));
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    Object removeAt(int index) {
        Object old = values[index];
        // Shifts the entries after index down by one, which keeps insertion order. At the last
        // index the copy length is 0.
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        // Nulls the freed last slot so the arrays keep no reference to the removed pair.
        keys[size] = null;
        values[size] = null;
        return old;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index < 0 ? null : removeAt(index);
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(values[i], value))
                return true;
        }
        return false;
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public void clear() {
        Arrays.fill(keys, null);
        Arrays.fill(values, null);
        size = 0;
    }
}
