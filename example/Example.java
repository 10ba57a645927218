/*
 * Wires Jackson into the library's static codec holder, then decodes three items, queries them,
 * builds a data set and a change, and encodes. The encoder and decoder must be set on
 * DataCodecHolder before any decode or encode call, because every later step goes through the
 * holder. Both of them share one ObjectMapper. The same decoded items feed the utility queries,
 * the data set and both change objects, so the comparisons near the end look at the same content.
 */
import com.belritia.activemodel.plain.dataset.DataSetChangePlain;
import com.belritia.openaccess.common.DataProperties;
import com.belritia.openaccess.dataset.DataSet;
import com.belritia.openaccess.dataset.DataSetChange;
import com.belritia.openaccess.dataset.DataSetChangeImpl;
import com.belritia.openaccess.dataset.DataSetItem;
import com.belritia.openaccess.dataset.DataSetItemImpl;
import com.belritia.openaccess.dataset.DataSetProperties;
import com.belritia.openaccess.dataset.DataSetUtility;
import com.belritia.openaccess.serialise.DataCodecHolder;
import com.belritia.openaccess.serialise.DataDecoder;
import com.belritia.openaccess.serialise.DataEncoder;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Map;

/**
 * A caller's use of the library: it supplies a Jackson encoder and decoder, decodes items from JSON,
 * queries them, builds a data set and a change in both forms and encodes an item and the change.
 */
public final class Example {

    public static void main(final String[] args) {
        // One mapper serves both anonymous codecs, which capture it as an effectively final local.
        final ObjectMapper mapper = new ObjectMapper();
        DataCodecHolder.setEncoder(new DataEncoder() {
            @Override
            public Mode getMode() {
                // In NORMAL mode an item is written as its bare property map, as the serialiser
                // test shows, rather than wrapped under a properties field.
                return Mode.NORMAL;
            }

            @Override
            public <T> String encode(final T obj) {
                try {
                    return mapper.writeValueAsString(obj);
                } catch (JsonProcessingException e) {
                    // The checked Jackson exception is rethrown unchecked with its cause attached,
                    // so a failed write surfaces as IllegalStateException.
                    throw new IllegalStateException(e);
                }
            }
        });
        DataCodecHolder.setDecoder(new DataDecoder() {
            @Override
            public <T> T decode(final String encodedObj, final Class<T> clazz) {
                try {
                    return mapper.readValue(encodedObj, clazz);
                } catch (JsonProcessingException e) {
                    throw new IllegalStateException(e);
                }
            }
        });

        // Every field, flags included, is a JSON string, since items hold only string properties;
        // the typed getters parse them, so snoozed "true" makes isSnoozed return true.
        final DataSetItemImpl disk = DataCodecHolder.decode("{\"name\":\"disk\",\"type\":\"CELL\",\"severity\":\"WARNING\","
            + "\"path\":\"/web01/disk\",\"value\":\"91%\",\"databaseLogging\":\"on\"}", DataSetItemImpl.class);
        final DataSetItemImpl cpu = DataCodecHolder.decode("{\"name\":\"cpu\",\"type\":\"CELL\",\"severity\":\"CRITICAL\","
            + "\"path\":\"/web01/cpu\",\"value\":\"99%\",\"snoozed\":\"true\"}", DataSetItemImpl.class);
        // web01 carries inactive "true", so isActive reports false and severity queries skip it.
        final DataSetItemImpl web01 = DataCodecHolder.decode("{\"name\":\"web01\",\"type\":\"ROW\",\"severity\":\"CRITICAL\","
            + "\"path\":\"/web01\",\"inactive\":\"true\"}", DataSetItemImpl.class);
        final List<DataSetItemImpl> decoded = List.of(disk, cpu, web01);
        // List.copyOf gives a List of the interface type for the utility methods; decoded keeps
        // the concrete type for getters such as getPath that only the implementation offers.
        final List<DataSetItem> items = List.copyOf(decoded);

        for (final DataSetItemImpl item : decoded) {
            System.out.println(item.getName() + ": type=" + item.getType() + " severity=" + item.getSeverity()
                + " path=" + item.getPath() + " value=" + item.getValue() + " snoozed=" + item.isSnoozed()
                + " active=" + item.isActive() + " databaseLogging=" + item.getDatabaseLoggingStatus());
        }
        // Traced: disk counts as WARNING, cpu is CRITICAL but snoozed, and web01 is CRITICAL but
        // inactive, so both are skipped and WARNING is printed.
        System.out.println("worst severity: " + DataSetUtility.severity(items));
        // find returns an optional result, and calling get directly relies on cpu being present;
        // with no match it would throw.
        System.out.println("find name=cpu: " + DataSetUtility.find(items, DataProperties.All.name, "cpu").get().getProperties());
        // Only disk and cpu have type CELL, so this prints 2.
        System.out.println("cells: " + DataSetUtility.filter(items, DataSetProperties.All.type, DataSetItem.Type.CELL).size());
        // No item is named db01, so this prints false.
        System.out.println("contains name=db01: " + DataSetUtility.contains(items, DataProperties.All.name, "db01"));

        final DataSet dataSet = DataSetUtility.create(items, Map.of("title", "web01"));
        System.out.println("data set severity: " + dataSet.getSeverity() + "\ndata set:\n" + dataSet);

        final Map<String, String> properties = Map.of("source", "example");
        // Both change objects get the same items list and properties map, which the equality check
        // below relies on.
        final DataSetChange change = new DataSetChangeImpl(DataSetChange.Type.UPDATE, items, properties);
        final DataSetChangePlain plain = new DataSetChangePlain();
        plain.setType(DataSetChange.Type.UPDATE);
        plain.setItems(items);
        plain.setProperties(properties);
        // Equality is expected in both directions across the two classes, as the plain-change test
        // asserts along with matching hash codes.
        System.out.println("change equals plain: " + change.equals(plain) + ", plain equals change: " + plain.equals(change));

        System.out.println("item JSON: " + DataCodecHolder.encode(disk));
        // This goes through the same NORMAL-mode Jackson encoder set at the start.
        System.out.println("change JSON: " + DataCodecHolder.encode(change));
    }
}
