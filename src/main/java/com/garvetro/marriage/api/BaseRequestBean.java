package com.garvetro.marriage.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Form fields of an encrypted request, sent as a @FieldMap.
 */
public class BaseRequestBean {
    /**
     * getBody returns this map itself, not a copy, so puts on it reach the request.
     */
    private final Map<String, Object> body = new HashMap<>();

    public BaseRequestBean(String key, Object value) {
        body.put(key, value);
    }

    public Map<String, Object> getBody() {
        return body;
    }
}
