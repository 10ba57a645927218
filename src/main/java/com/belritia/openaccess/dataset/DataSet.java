package com.belritia.openaccess.dataset;

import com.belritia.openaccess.Data;
import com.belritia.openaccess.common.Severity;

import java.util.List;

/**
 * Table of data set items with metadata describing it.
 */
public interface DataSet extends Data {

    /**
     * Holds snoozed and inactive items as well; getSeverity gives UNDEFINED when no other item is
     * left.
     */
    List<DataSetItem> getItems();

    /**
     * @return The worst severity of the live items.
     */
    Severity getSeverity();
}
