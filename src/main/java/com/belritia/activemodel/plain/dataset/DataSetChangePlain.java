/*
 * A mutable bean form of DataSetChange whose type, items and properties are set through setters.
 * Equality, hashing and text are not written here: each call builds a DataSetChangeImpl from the
 * current field values and delegates to it, so both forms behave alike.
 */
package com.belritia.activemodel.plain.dataset;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.belritia.openaccess.dataset.DataSetChange;
import com.belritia.openaccess.dataset.DataSetChangeImpl;
import com.belritia.openaccess.dataset.DataSetItem;

import java.util.List;
import java.util.Map;

public final class DataSetChangePlain implements DataSetChange {

    private Type type;
    /**
     * Both collections start empty, so an instance with no setter calls still prints and compares
     * as an empty change.
     */
    private List<DataSetItem> items = Lists.newArrayList();
    private Map<String, String> properties = Maps.newHashMap();

    @Override
    @Deprecated
    public Type getType() {
        return type;
    }

    public void setType(final Type typeParam) {
        this.type = typeParam;
    }

    @Override
    @Deprecated
    public List<DataSetItem> getItems() {
        return items;
    }

    public void setItems(final List<DataSetItem> itemsParam) {
        this.items = itemsParam;
    }

    @Override
    @Deprecated
    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(final Map<String, String> propertiesParam) {
        this.properties = propertiesParam;
    }

    @Override
    public boolean equals(final Object other) {
        // DataSetChangeImpl.equals accepts any DataSetChange, so a plain instance equals an impl
        // holding equal type, items and properties. The hashCode below matches that impl's hash.
        return liftToModern(this).equals(other);
    }

    @Override
    public String toString() {
        return liftToModern(this).toString();
    }

    @Override
    public int hashCode() {
        return liftToModern(this).hashCode();
    }

    /**
     * A new wrapper is made on every call; it holds these same references and copies nothing.
     */
    private static DataSetChange liftToModern(final DataSetChangePlain legacy) {
        return new DataSetChangeImpl(legacy.getType(), legacy.getItems(), legacy.getProperties());
    }
}
