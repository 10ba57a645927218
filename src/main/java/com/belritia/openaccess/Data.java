package com.belritia.openaccess;

import java.util.Map;

/**
 * General contract for serialised objects: everything they hold is a map of string properties.
 */
public interface Data {

    /**
     * @return The object's properties, keyed by property name.
     */
    Map<String, String> getProperties();
}
