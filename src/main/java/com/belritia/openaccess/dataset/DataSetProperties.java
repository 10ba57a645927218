package com.belritia.openaccess.dataset;

/**
 * Property keys of data set items; each constant's name is the key it stands for.
 */
public final class DataSetProperties {

    /**
     * Keys every data set item may hold.
     */
    public enum All {
        path,
        type
    }

    /**
     * Keys of {@link DataSetItem.Type#CELL} items.
     */
    public enum Cell {
        /**
         * Read through getValue and getDatabaseLoggingStatus. The latter gives "na" when the key
         * is absent.
         */
        value,
        databaseLogging
    }

    private DataSetProperties() {
        //hidden constructor
    }
}
