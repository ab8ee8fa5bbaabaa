/*
 * Maps the index callbacks of CollectionViews onto a MapWrapper's keys, values and size fields and
 * its removeAt, so changes made through a view land directly in that map's arrays.
 */
package unnamed;

/** The live views of a MapWrapper. */
class MapWrapperViews extends CollectionViews {

    final MapWrapper map;

    MapWrapperViews(MapWrapper map) {
        this.map = map;
    }

    int colGetSize() {
        return map.size;
    }

    Object colGetKey(int index) {
        return map.keys[index];
    }

    Object colGetValue(int index) {
        return map.values[index];
    }

    void colSetValue(int index, Object value) {
        map.values[index] = value;
    }

    void colRemoveAt(int index) {
        map.removeAt(index);
    }
}
