/*
 * Tests DataSetItemImpl's typed getters over a decoded property map, their fallbacks for bad or
 * missing values, and its equality with another DataSetItem implementation holding the same
 * properties. The codec is reinstalled before each test because decoding goes through the static
 * holder.
 */
package com.belritia.openaccess.dataset;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belritia.openaccess.common.Severity;
import com.belritia.openaccess.serialise.DataCodecHolder;
import com.belritia.openaccess.serialise.DataEncoder.Mode;
import com.belritia.openaccess.serialise.JacksonCodec;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DataSetItemImplTest {

    @BeforeEach
    void installCodec() {
        JacksonCodec.install(Mode.NORMAL, new ObjectMapper());
    }

    @Test
    void decodedItemReadsItsTypedFields() {
        final DataSetItemImpl cell = DataCodecHolder.decode("{\"name\":\"disk\",\"type\":\"CELL\",\"severity\":\"WARNING\","
            + "\"path\":\"/web01/disk\",\"value\":\"91%\",\"databaseLogging\":\"on\",\"snoozed\":\"true\"}",
            DataSetItemImpl.class);

        assertEquals("disk", cell.getName());
        assertEquals(DataSetItem.Type.CELL, cell.getType());
        assertEquals(Severity.WARNING, cell.getSeverity());
        assertEquals("/web01/disk", cell.getPath());
        assertEquals("91%", cell.getValue());
        assertEquals("on", cell.getDatabaseLoggingStatus());
        assertTrue(cell.isSnoozed());
        // There is no inactive key, so the item counts as active.
        assertTrue(cell.isActive());
    }

    @Test
    void typedReadsFallBack() {
        // DISK is no Type constant, so getType gives null. With no severity key the severity is
        // UNDEFINED, and with no databaseLogging key the status reads "na".
        final DataSetItemImpl item = DataCodecHolder.decode("{\"type\":\"DISK\",\"inactive\":\"true\"}", DataSetItemImpl.class);

        assertNull(item.getType());
        assertFalse(item.isActive());
        assertEquals("na", item.getDatabaseLoggingStatus());
        assertEquals(Severity.UNDEFINED, item.getSeverity());
    }

    @Test
    void equalToAnotherImplementationWithTheSameProperties() {
        final Map<String, String> props = RandomBuilderUtil.genProps();
        final DataSetItem item = new DataSetItemImpl(props);
        // The anonymous item shares only the property map, so the check shows that equals compares
        // properties rather than classes.
        final DataSetItem other = new DataSetItem() {
            @Override
            public Map<String, String> getProperties() {
                return props;
            }

            @Override
            public Severity getSeverity() {
                return Severity.UNDEFINED;
            }

            @Override
            public boolean isSnoozed() {
                return false;
            }

            @Override
            public boolean isActive() {
                return true;
            }
        };

        // Only this direction is checked, because the anonymous class keeps Object's identity
        // equals and the reverse call would be false.
        assertTrue(item.equals(other));
    }
}
