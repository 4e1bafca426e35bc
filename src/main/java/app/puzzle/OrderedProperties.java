/*
 * Properties that records each key in the order it is first put, and returns keys() in that order.
 * Properties.load stores entries through put, so entries read from a file can be walked in file
 * order.
 */
package app.puzzle;

import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.Properties;
import java.util.Set;

public class OrderedProperties extends Properties {

    private final LinkedHashSet<Object> orderedKeys = new LinkedHashSet<Object>();

    public Set<Object> getOrderedKeys() {
        return orderedKeys;
    }

    @Override
    public Enumeration<Object> keys() {
        return Collections.enumeration(orderedKeys);
    }

    @Override
    public Object put(Object key, Object value) {
        // A repeated key keeps its first position, because adding an existing element to a
        // LinkedHashSet does not move it.
        orderedKeys.add(key);
        return super.put(key, value);
    }

}
