package com.belritia.openaccess.dataset;

import com.google.common.base.Objects;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.belritia.openaccess.common.Severity;
import com.belritia.openaccess.core.Properties;

import java.util.List;
import java.util.Map;

/**
 * Immutable data set that provide general OpenAccess contract for serialised objects.
 */
public final class DataSetImpl implements DataSet {

    private final Properties properties;

    private final ImmutableList<DataSetItem> items;

    private Severity severity;

    /**
     * Constructor.
     * @param itemsParam List of items constituting the machine readable table.
     * @param props Metadata describing the table.
     */
    DataSetImpl(final ImmutableList<DataSetItem> itemsParam,final ImmutableMap<String,String> props) {
        this.items = itemsParam;
        // Copies props into a new Properties, so the stored metadata cannot change through the
        // caller's map.
        this.properties = new Properties(props);
    }

    public List<DataSetItem> getItems() {
        return items;
    }

    /**
     * Computed lazily from the items and cached; concurrent callers at worst compute the same
     * value twice.
     */
    public Severity getSeverity() {
        if (severity == null) { // Race Condition is ok.
            severity = DataSetUtility.severity(items);
        }
        return severity;
    }


    public Map<String, String> getProperties() {
        return properties.getMap();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DataSetImpl)) return false;
        final DataSetImpl dataSet = (DataSetImpl)o;
        // Severity follows from the items, so the cached value is left out of equality.
        return Objects.equal(items, dataSet.items)
            && Objects.equal(properties, dataSet.properties);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(properties, items);
    }

    @Override
    public String toString() {
        final StringBuilder buff = new StringBuilder();
        buff.append(properties.mkString());
        buff.append(items.size());
        buff.append(" Items\n");
        for (final DataSetItem dataSetItem : items) {
            buff.append(dataSetItem.toString());
            buff.append("\n");
        }
        return buff.toString();
    }

}
