/*
 * Checks that the raw-typed MapWrapper behaves as a java.util.Map and that its key, value and
 * entry views read and write the map itself. It also checks removeAllFrom, whose result is true
 * when at least one listed key was present.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class MapWrapperTest {

    @Test
    public void actsAsAMap() {
        MapWrapper map = new MapWrapper();
        assertNull(map.put("a", 1));
        // put returns the value it replaces, 1 here.
        assertEquals(1, map.put("a", 2));
        map.put(null, 0);
        Map more = new LinkedHashMap();
        for (int i = 0; i < 10; i++)
            more.put("k" + i, i);
        map.putAll(more);
        // 12 = "a", the null key and k0 through k9.
        assertEquals(12, map.size());
        assertEquals(2, map.get("a"));
        assertEquals(0, map.get(null));
        assertEquals(9, map.get("k9"));
        assertTrue(map.containsValue(5));
        assertEquals(5, map.remove("k5"));
        assertNull(map.remove("k5"));
        assertFalse(map.containsKey("k5"));
        assertEquals(6, map.get("k6"));
        assertEquals(11, map.size());
        map.clear();
        assertTrue(map.isEmpty());
        assertNull(map.get("a"));
    }

    @Test
    public void viewsFollowTheMapAndChangeIt() {
        MapWrapper map = new MapWrapper();
        Set keys = map.keySet();
        map.put("a", 1);
        map.put("b", 2);
        map.put("c", 3);
        assertEquals(3, keys.size());
        assertTrue(keys.contains("b"));
        assertTrue(map.values().contains(3));

        // setValue on an entry and remove through the iterator both change the map itself.
        for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (entry.getKey().equals("a"))
                entry.setValue(10);
            if (entry.getKey().equals("b"))
                it.remove();
        }
        assertEquals(10, map.get("a"));
        assertFalse(map.containsKey("b"));
        assertEquals(3, map.get("c"));
        // keys was taken while the map was empty, yet it still reaches the map, leaving only "a".
        keys.remove("c");
        assertEquals(1, map.size());

        map.put("d", 4);
        // True because "a" was present although "x" was not; false when no listed key matches.
        assertTrue(map.removeAllFrom(Arrays.asList("a", "x")));
        assertFalse(map.removeAllFrom(Arrays.asList("x")));
        assertEquals(1, map.size());
        assertEquals(4, map.values().iterator().next());
    }
}
