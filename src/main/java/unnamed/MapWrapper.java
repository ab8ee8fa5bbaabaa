/*
 * Map built on ArrayMapBase storage. The key, value and entry views all come from one
 * MapWrapperViews, which is created on the first request and then reused.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapWrapper extends ArrayMapBase implements Map {

	CollectionViews helper;

	public MapWrapper() {
	}

	private CollectionViews getHelper() {
		if (helper == null)
			helper = new MapWrapperViews(this);
		return helper;
	}

	public boolean removeAllFrom(Collection collection) {
		return CollectionViews.removeAllHelper(this, collection);
	}

	public Set entrySet() {
		return getHelper().getEntrySet();
	}

	public Set keySet() {
		return getHelper().getKeySet();
	}

	/**
	 * Calls ensureCapacity with the combined size before copying, then stores each entry through
	 * put, so a key that is already present is handled the way put handles it.
	 */
	public void putAll(Map map) {
		ensureCapacity(size + map.size());
		for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry) iterator.next();
			put(entry.getKey(), entry.getValue());
		}
	}

	public Collection values() {
		return getHelper().getValues();
	}
}
