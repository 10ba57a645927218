/*
 * Exercises DataSetUtility on three fixed items: two CRITICAL ones flagged snoozed and inactive,
 * and one WARNING one flagged userAssigned. The tests cover worst severity, data set creation and
 * equality, property queries, and filtering changes by type.
 */
package com.belritia.openaccess.dataset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belritia.openaccess.common.DataProperties;
import com.belritia.openaccess.common.Severity;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;

import org.junit.jupiter.api.Test;

class DataSetUtilityTest {

    private static final DataSetItem SNOOZED = item("cpu", Severity.CRITICAL, DataProperties.All.snoozed);
    private static final DataSetItem INACTIVE = item("web01", Severity.CRITICAL, DataProperties.All.inactive);
    private static final DataSetItem DISK = item("disk", Severity.WARNING, DataProperties.All.userAssigned);
    private static final List<DataSetItem> ITEMS = ImmutableList.of(SNOOZED, INACTIVE, DISK);

    /**
     * Builds an item from a name, a severity and one flag key set to "true", all as strings
     * because items hold only string properties.
     */
    private static DataSetItem item(final String name, final Severity severity, final DataProperties.All flag) {
        return new DataSetItemImpl(ImmutableMap.of(DataProperties.All.name.toString(), name,
            DataProperties.All.severity.toString(), severity.toString(), flag.toString(), "true"));
    }

    @Test
    void worstSeveritySkipsSnoozedAndInactiveItems() {
        // Snoozed and inactive items are skipped, so the two CRITICAL items give way to the
        // WARNING disk. With only skipped items, or with none at all, the result is UNDEFINED.
        assertEquals(Severity.WARNING, DataSetUtility.severity(ITEMS));
        assertEquals(Severity.UNDEFINED, DataSetUtility.severity(ImmutableList.of(SNOOZED, INACTIVE)));
        assertEquals(Severity.UNDEFINED, DataSetUtility.severity(ImmutableList.<DataSetItem>of()));
    }

    @Test
    void createdDataSetGivesWorstLiveSeverityAndEqualityIgnoresTheCache() {
        final DataSet dataSet = DataSetUtility.create(ITEMS, ImmutableMap.of("title", "hosts"));
        final DataSet same = DataSetUtility.create(ITEMS, ImmutableMap.of("title", "hosts"));
        // The hash is taken before the severity is read, so the later checks show that working out
        // the cached severity changes neither hashCode nor equality.
        final int hashBefore = same.hashCode();

        assertEquals(Severity.WARNING, dataSet.getSeverity());
        assertEquals(dataSet, same);
        assertEquals(same, dataSet);
        assertEquals(hashBefore, dataSet.hashCode());
        same.getSeverity();
        assertEquals(hashBefore, same.hashCode());
    }

    @Test
    void queriesByProperty() {
        // The expected list keeps the input order, and the Severity value is matched against the
        // string stored under the severity key.
        assertEquals(ImmutableList.of(SNOOZED, INACTIVE),
            DataSetUtility.filter(ITEMS, DataProperties.All.severity, Severity.CRITICAL));
        assertEquals(DISK, DataSetUtility.find(ITEMS, DataProperties.All.name, "disk").get());
        // No item carries knowledgeBase, so find gives an empty result, while contains matches the
        // boolean true against DISK's stored "true".
        assertFalse(DataSetUtility.find(ITEMS, DataProperties.All.knowledgeBase, true).isPresent());
        assertTrue(DataSetUtility.contains(ITEMS, DataProperties.All.userAssigned, true));
        // notContains is true here because no item has the name db01.
        assertTrue(DataSetUtility.notContains(ITEMS, DataProperties.All.name, "db01"));
    }

    @Test
    void filtersChangesByType() {
        final DataSetChange add = new DataSetChangeImpl(DataSetChange.Type.ADD, ITEMS, ImmutableMap.<String, String>of());
        final DataSetChange remove = new DataSetChangeImpl(DataSetChange.Type.REMOVE, ITEMS, ImmutableMap.<String, String>of());

        // Only the REMOVE change is kept, even though both changes hold the same items.
        assertEquals(ImmutableList.of(remove), DataSetUtility.filter(ImmutableList.of(add, remove), DataSetChange.Type.REMOVE));
    }
}
