/*
 * Stand-in for the platform's DynamicObject: a bill or an entry row keeping its values by field key.
 */
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.List;

public class DynamicObject extends HashMap<String, Object> {

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public long getLong(String key) {
        Object value = get(key);
        return value == null ? 0L : Long.parseLong(value.toString());
    }

    @SuppressWarnings("unchecked")
    public List<DynamicObject> getDynamicObjectCollection(String key) {
        return (List<DynamicObject>) get(key);
    }
}
