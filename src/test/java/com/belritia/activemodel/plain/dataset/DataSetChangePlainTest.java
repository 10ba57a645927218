/*
 * Checks that a DataSetChangePlain filled through setters matches a DataSetChangeImpl built from
 * the same type, items and properties. The test compares equality both ways, hash code and string
 * form. It also compares the impl with the plain object after the plain one is encoded to JSON and
 * decoded as the impl.
 */
package com.belritia.activemodel.plain.dataset;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.belritia.openaccess.dataset.DataSetChange;
import com.belritia.openaccess.dataset.DataSetChangeImpl;
import com.belritia.openaccess.dataset.DataSetItem;
import com.belritia.openaccess.dataset.RandomBuilderUtil;
import com.belritia.openaccess.serialise.DataCodecHolder;
import com.belritia.openaccess.serialise.DataEncoder.Mode;
import com.belritia.openaccess.serialise.JacksonCodec;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DataSetChangePlainTest {

    @Test
    void plainAndImplWithTheSameContentAreAlike() {
        // The codec must be installed before the loop, because the items are made by encoding and
        // decoding through the holder.
        JacksonCodec.install(Mode.NORMAL, new ObjectMapper());
        final List<DataSetItem> items = new ArrayList<>();
        // The bound is inclusive, so a count of 3 gives 4 items.
        for (int i = 0; i <= RandomBuilderUtil.genItemCount(); i++) {
            // Decoding as the interface works because DataSetItem's JsonDeserialize annotation
            // makes Jackson build a DataSetItemImpl from the random property map.
            items.add(DataCodecHolder.decode(DataCodecHolder.encode(RandomBuilderUtil.genProps()), DataSetItem.class));
        }
        final Map<String, String> properties = RandomBuilderUtil.genProps();
        final DataSetChange change = new DataSetChangeImpl(DataSetChange.Type.ADD, items, properties);
        final DataSetChangePlain plain = new DataSetChangePlain();
        plain.setType(DataSetChange.Type.ADD);
        plain.setItems(items);
        plain.setProperties(properties);

        assertEquals(change, plain);
        assertEquals(plain, change);
        assertEquals(change.hashCode(), plain.hashCode());
        assertEquals(change.toString(), plain.toString());
        // The plain object's JSON must decode into an equal impl, so both forms need to share one
        // JSON shape.
        assertEquals(change, DataCodecHolder.decode(DataCodecHolder.encode(plain), DataSetChangeImpl.class));
    }
}
