/*
 * Shows how the held encoder's mode shapes an item's JSON. NORMAL writes the property map itself
 * and AUTOBEANS_COMPATIBLE wraps it under properties. Once a mixin adds type info, the compatible
 * mode writes the properties as fields next to @type.
 */
package com.belritia.openaccess.serialise.jackson;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belritia.openaccess.dataset.DataSetItem;
import com.belritia.openaccess.dataset.DataSetItemImpl;
import com.belritia.openaccess.serialise.DataCodecHolder;
import com.belritia.openaccess.serialise.DataEncoder.Mode;
import com.belritia.openaccess.serialise.JacksonCodec;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class OpenAccessDataSerialiserTest
{
    private static final String ITEM = "{\"name\":\"disk\"}";

    /**
     * Mixin that carries name-based type info, applied to DataSetItemImpl in the last test.
     */
    @JsonTypeInfo(use = JsonTypeInfo.Id.NAME)
    private interface Typed
    {
    }

    /**
     * A new mapper each time, since a built serialiser keeps the mode it read from the held encoder.
     */
    private static String encodeItem(final Mode mode, final ObjectMapper mapper)
    {
        JacksonCodec.install(mode, mapper);
        // Decoding as the interface yields a DataSetItemImpl, which is then encoded in the mode
        // just installed.
        return DataCodecHolder.encode(DataCodecHolder.decode(ITEM, DataSetItem.class));
    }

    @Test
    void encodesTheFormTheModeAsks()
    {
        assertEquals(ITEM, encodeItem(Mode.NORMAL, new ObjectMapper()));
        // Traced: {"name":"disk"} becomes {"properties":{"name":"disk"}} in the compatible mode.
        assertEquals("{\"properties\":" + ITEM + "}", encodeItem(Mode.AUTOBEANS_COMPATIBLE, new ObjectMapper()));
    }

    @Test
    void typedFormWritesPropertiesAsFields()
    {
        final ObjectMapper mapper = new ObjectMapper().addMixIn(DataSetItemImpl.class, Typed.class);

        // With type info, the compatible form puts name beside @type instead of wrapping it under
        // properties.
        assertEquals("{\"@type\":\"DataSetItemImpl\",\"name\":\"disk\"}", encodeItem(Mode.AUTOBEANS_COMPATIBLE, mapper));
    }
}
