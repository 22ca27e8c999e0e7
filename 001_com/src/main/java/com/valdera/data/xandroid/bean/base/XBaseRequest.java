package com.valdera.data.xandroid.bean.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request bean; its public fields are sent as the query parameters of the GET.
 */
public class XBaseRequest {

    /** Each public, non-static, non-null field by name, as text. */
    public Map<String, String> getReqMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Field field : getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(this);
                if (value != null) {
                    map.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
