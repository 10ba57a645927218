package com.belritia.openaccess.dataset;

import com.google.common.base.Optional;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.belritia.openaccess.common.Severity;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class DataSetUtility {

    /**
     * Creates a {@link DataSet} holding immutable copies of the items and properties given.
     */
    public static DataSet create(final List<DataSetItem> items, final Map<String, String> properties) {
        return new DataSetImpl(ImmutableList.copyOf(items), ImmutableMap.copyOf(properties));
    }

    /**
     * Finds the worst severity level in the set of {@code DataSetItems} provided.
     * This method excludes snoozed or inactive items.
     *
     * @param dataSetItems this is the set of <code>DataSetItems</code> to process.
     * @return the worst severity value, or UNDEFINED if no item is worse.
     */
    public static Severity severity(final List<DataSetItem> dataSetItems) {
        // Starts at UNDEFINED, so it is the result for an empty list or when every item is snoozed
        // or inactive.
        Severity worstSeverity = Severity.UNDEFINED;
        for (final DataSetItem item : dataSetItems) {
            if (!item.isSnoozed() && item.isActive() && item.getSeverity().isWorseThan(worstSeverity)) {
                worstSeverity = item.getSeverity();
            }
        }
        return worstSeverity;
    }

    /**
     * Compares string forms, so property and value may be enums or any objects whose toString
     * matches the stored key and text.
     */
    public static List<DataSetItem> filter(final List<DataSetItem> items, final Object property, final Object value) {
        return ImmutableList.copyOf(Iterables.filter(items, propertyPredicate(property, value)));
    }

    public static boolean contains(final List<DataSetItem> items, final Object prop, final Object value) {
        return find(items, prop, value).isPresent();
    }

    public static boolean notContains(final List<DataSetItem> items, final Object prop, final Object value) {
        return !contains(items, prop, value);
    }

    public static Optional<DataSetItem> find(final List<DataSetItem> items, final Object prop, final Object value) {
        return Iterables.tryFind(items, propertyPredicate(prop, value));
    }

    /**
     * Filters for the {@link DataSetChange}s holding a particular {@link com.belritia.openaccess.dataset.DataSetChange.Type}.
     * @param changes Full change list to filter.
     * @param type Change type required.
     * @return Filtered list.
     */
    public static List<DataSetChange> filter(final List<DataSetChange> changes, final DataSetChange.Type type) {
        return ImmutableList.copyOf(Iterables.filter(changes, changeTypePredicate(type)));
    }


    private static Predicate<DataSetItem> propertyPredicate(final Object property, final Object value) {

        return new Predicate<DataSetItem>() {

            @Override
            public boolean apply(@Nullable final DataSetItem input) {
                // Items without the property do not match.
                return input != null && (value.toString().equals(input.getProperties().get(property.toString())));
            }
        };
    }
    /**
     * Guava predicate for filtering data set changes by change type.
     * @param type Change type required.
     * @return Returns true if the change type matches the "type" parameter.
     */
    public static Predicate<DataSetChange> changeTypePredicate(final DataSetChange.Type type) {
        return new Predicate<DataSetChange>() {
            @Override
            public boolean apply(@Nullable final DataSetChange input) {
                // Compared by identity, which holds for enum constants; a null type matches
                // changes whose type is null.
                return input != null && (input.getType() == type);
            }
        };
    }

}
