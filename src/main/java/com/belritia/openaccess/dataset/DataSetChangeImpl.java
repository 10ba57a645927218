/*
 * Holds one data set change as a type, a list of changed items and a string property map, all kept
 * by reference exactly as given. The private no-arg constructor and setters are never called
 * inside this class. @SuppressFBWarnings keeps FindBugs from flagging them.
 */
package com.belritia.openaccess.dataset;

import com.google.common.base.Objects;
import com.belritia.openaccess.core.Properties;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.List;
import java.util.Map;

/**
 * Immutable update for a dataset.
 */
public final class DataSetChangeImpl implements DataSetChange {

    private Type type;
    private List<DataSetItem> changedItems;
    private Map<String, String> properties;


    /**
     * Creates a DataSetChange.
     * @param typeParam Type of data set change.
     * @param itemsParam List of changed items that can include all possible DataSetItem types.
     * @param propertiesParam Properties assigned to the DataSetChange.
     */
    public DataSetChangeImpl(final Type typeParam, final List<DataSetItem> itemsParam, final Map<String,String> propertiesParam) {
        // No copies are taken, so later edits to the caller's list or map show through the
        // getters, equals and hashCode.
        this.type = typeParam;
        this.changedItems = itemsParam;
        this.properties = propertiesParam;
    }

    @SuppressFBWarnings("UPM_UNCALLED_PRIVATE_METHOD")
    private DataSetChangeImpl() {
    }

    @SuppressFBWarnings("UPM_UNCALLED_PRIVATE_METHOD")
    private void setType(final Type typeParam) {
        this.type = typeParam;
    }

    @SuppressFBWarnings("UPM_UNCALLED_PRIVATE_METHOD")
    private void setItems(final List<DataSetItem> itemsParam) {
        this.changedItems = itemsParam;
    }

    @SuppressFBWarnings("UPM_UNCALLED_PRIVATE_METHOD")
    private void setProperties(final Map<String, String> propertiesParam) {
        this.properties = propertiesParam;
    }


    @Override
    public Type getType() {
        return type;
    }

    @Override
    public List<DataSetItem> getItems() {
        return changedItems;
    }

    @Override
    public Map<String, String> getProperties() {
        return properties;
    }

    @Override
    public String toString() {
        final StringBuilder buff = new StringBuilder();
        // Properties copies the map and treats null as empty. mkString prints one "key : value"
        // line per key, leaving out keys that start with "_".
        buff.append(new Properties(properties).mkString());
        // changedItems must be non-null here. With two items, this appends "2 Items\n", then each
        // item's text followed by a newline.
        buff.append(changedItems.size());
        buff.append(" Items\n");
        for (final DataSetItem dataSetItem : changedItems) {
            buff.append(dataSetItem.toString());
            buff.append("\n");
        }
        // The header is put in front only after the body is built. The result reads "Change
        // <type>", a newline, then the properties, the count and the items.
        return "Change " + type + "\n" + buff.toString();
    }


    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Any DataSetChange implementation can match, including the plain bean form. Objects.equal
        // treats two nulls as equal.
        if (o instanceof DataSetChange) {
            final DataSetChange that = (DataSetChange)o;
            return Objects.equal(changedItems, that.getItems())
                && Objects.equal(properties, that.getProperties())
                && Objects.equal(type, that.getType());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The hash covers the same three fields that equals compares.
        return Objects.hashCode(type, changedItems, properties);
    }

}
