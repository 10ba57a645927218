/*
 * Pins down the Properties map wrapper. The tests cover removal on null or false values and
 * optional storing of nulls. They also cover number and enum parsing with fallbacks, the hiding of
 * underscore-prefixed keys such as _hidden from public views, and how update and updateOrClear
 * treat null. Each test builds its own instance, so no state carries over between them.
 */
package com.belritia.openaccess.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belritia.openaccess.common.Severity;
import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;

class PropertiesTest {

    @Test
    void nullOrFalseRemovesTheKey() {
        final Properties props = new Properties(ImmutableMap.of("a", "1", "b", "true", "c", "true"));

        // put reports whether the map changed: the first null removes a, and the second finds
        // nothing to remove and returns false.
        assertTrue(props.put("a", (String) null));
        assertFalse(props.put("a", (String) null));
        // The Object overload is exercised too, and a false Boolean removes the key the same way
        // null does, leaving the map empty.
        props.put((Object) "b", false);
        props.put("c", Boolean.FALSE);
        assertEquals(Collections.emptyMap(), props.getMap());
    }

    @Test
    void nullIsStoredWhenAllowed() {
        final Properties props = new Properties();
        // With nulls allowed, put keeps the key with a null value instead of removing it, and
        // mkString prints it as "a : null".
        props.setAllowNullValues(true);

        props.put("a", (String) null);
        assertTrue(props.getMap().containsKey("a"));
        assertTrue(props.getPublicMap().containsKey("a"));
        assertEquals("a : null\n", props.mkString());
    }

    @Test
    void numbersFromTextThatIsNoNumber() {
        final Properties props = new Properties(ImmutableMap.of("n", "12", "x", "abc"));

        assertEquals(12, props.getInt("n"));
        // Unparsable text gives 0 from getInt, the given default from the two-argument form, and
        // null from getInteger.
        assertEquals(0, props.getInt("x"));
        assertEquals(5, props.getInt("x", 5));
        assertEquals(5, props.getInt("missing", 5));
        assertEquals(Integer.valueOf(12), props.getInteger("n"));
        assertNull(props.getInteger("x"));
    }

    @Test
    void enumsWithAndWithoutDefault() {
        final Properties props = new Properties(ImmutableMap.of("ok", "WARNING", "bad", "LOUD"));

        assertEquals(Severity.WARNING, props.getEnum(Severity.class, "ok"));
        // An unknown constant name gives null without a default, while getSeverity falls back to
        // UNDEFINED for both an unknown and a missing key.
        assertNull(props.getEnum(Severity.class, "bad"));
        assertEquals(Severity.OK, props.getEnum(Severity.class, "bad", Severity.OK));
        assertEquals(Severity.OK, props.getEnum(Severity.class, "missing", Severity.OK));
        assertEquals(Severity.UNDEFINED, props.getSeverity("bad"));
        assertEquals(Severity.UNDEFINED, props.getSeverity("missing"));
    }

    @Test
    void privateKeysAreLeftOutOfPublicViews() {
        // The empty key counts as public, and only _hidden is treated as private.
        final Properties props = new Properties(ImmutableMap.of("", "x", "host", "web01", "_hidden", "x"));

        assertEquals(ImmutableMap.of("", "x", "host", "web01"), props.getPublicMap());
        assertTrue(props.mkString().contains(" : x\n"));
        assertTrue(props.mkString().contains("host : web01\n"));
        assertFalse(props.mkString().contains("_hidden"));
        // With true as its first argument, mkString includes the private keys too.
        assertTrue(props.mkString(true, "", "\n").contains("_hidden : x\n"));
    }

    @Test
    void updateWithNullKeepsButUpdateOrClearEmpties() {
        final Map<String, String> source = ImmutableMap.of("a", "1");
        final Properties props = new Properties(source);

        // update(null) leaves the map alone and reports no change, while updateOrClear(null)
        // empties it and reports a change.
        assertFalse(props.update(null));
        assertEquals(source, props.getMap());
        assertTrue(props.updateOrClear(null));
        assertEquals(Collections.emptyMap(), props.getMap());
    }
}
