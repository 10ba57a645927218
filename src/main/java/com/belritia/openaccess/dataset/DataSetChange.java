package com.belritia.openaccess.dataset;

import java.util.List;
import java.util.Map;

/**
 * Update for a data set: items added, updated or removed.
 */
public interface DataSetChange {

    /**
     * What the change does to its items.
     */
    enum Type {
        ADD,
        UPDATE,
        REMOVE
    }

    /**
     * DataSetUtility.filter keeps only the changes whose type matches a given value.
     */
    Type getType();

    List<DataSetItem> getItems();

    Map<String, String> getProperties();
}
