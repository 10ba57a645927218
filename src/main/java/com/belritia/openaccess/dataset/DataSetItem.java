package com.belritia.openaccess.dataset;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.belritia.openaccess.Data;
import com.belritia.openaccess.common.Severity;

/**
 * One item of a data set's table.
 */
@JsonDeserialize(as = DataSetItemImpl.class)
public interface DataSetItem extends Data {

    /**
     * Kinds of item in a data set's table.
     */
    enum Type {
        /**
         * The type property holds one of these names. An unknown name, such as DISK, reads back as
         * null.
         */
        ROW,
        COLUMN,
        CELL
    }

    Severity getSeverity();

    boolean isSnoozed();

    boolean isActive();
}
