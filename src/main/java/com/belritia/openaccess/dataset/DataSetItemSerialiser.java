package com.belritia.openaccess.dataset;

import com.belritia.openaccess.serialise.jackson.OpenAccessDataSerialiser;

/**
 * Jackson serializer for {@code DataSetItem} implementation instances.
 */
public final class DataSetItemSerialiser extends OpenAccessDataSerialiser.AutoBeansCompatible<DataSetItemImpl> {

    /**
     * Creates a new instance.
     */
    public DataSetItemSerialiser() {
        // Binds the shared serialiser to this concrete class.
        super(DataSetItemImpl.class);
    }
}
