package com.belritia.openaccess.core;

import com.google.common.base.Enums;
import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.belritia.openaccess.common.Severity;

import java.util.Collections;
import java.util.Map;

/**
 * Generic map of property values with a bunch of helper methods added. Helps reduce duplication.
 */
public final class Properties {

    /**
     * Keys starting with an underscore are private and are left out of getPublicMap and the
     * default mkString.
     */
    private Map<String, String> map = Maps.newHashMap();

    private boolean allowNullValues;

    public Properties() {
        // Default initialisation inside field definition.
    }

    /**
     * Copies the source map, so later changes to it do not reach this instance; null gives an
     * empty map.
     */
    public Properties(final Map<String, String> sourceProps) {
        if (sourceProps == null) {
            this.map = Maps.newHashMap();
        } else {
            this.map = Maps.newHashMap(sourceProps);
        }
    }

    /**
     * Read-only view backed by the live map, so later puts show through it.
     */
    public Map<String, String> getMap() {
        return Collections.unmodifiableMap(map);
    }

    public Map<String, String> getPublicMap() {
        final Map<String, String> publicMap = Maps.newHashMap();

        for (final Map.Entry<String, String> entry : map.entrySet()) {
            final String key = entry.getKey();
            if (isPublic(key)) {
                publicMap.put(key, entry.getValue());
            }
        }

        return Collections.unmodifiableMap(publicMap);
    }

    private boolean isPublic(final String key) {
        return !key.startsWith("_");
    }

    /**
     * Inserts a string property. Convienience method to avoid casting to String first.
     *
     * @param key   Property key.
     * @param value Value to list mapped to key.
     * @return Returns if a change has or might have been made to the list.
     */
    public boolean put(final String key, final String value) {
        // When null values are allowed a null is stored as a value; otherwise a null removes the
        // key.
        boolean updated;
        if (allowNullValues) {
            map.put(key, value);
            updated = true;
        } else if (value == null) {
            // Reports a change only if the key was present, so removing an absent key returns
            // false.
            updated = map.remove(key) != null;
        } else {
            // True even when the same value was already stored, hence "has or might have been
            // made".
            updated = true;
            map.put(key, value);
        }

        return updated;
    }

    /**
     * Converts non-string properties into a String.
     */
    public boolean put(final Object key, final Object value) {
        final String storableValue;

        // Boolean objects take the same path as primitives, so FALSE removes the key instead of
        // storing "false".
        if (value instanceof Boolean) {
            storableValue = getStorableBoolValue((Boolean) value);
        } else {
            storableValue = getStorableStringValue(value);
        }

        return put(key.toString(), storableValue);
    }

    private String getStorableStringValue(final Object value) {
        return (value == null) ? null : value.toString();
    }

    /**
     * Stores TRUE as "true" and FALSE as null.
     */
    public boolean put(final Object key, final boolean value) {
        return put(key.toString(), getStorableBoolValue(value));
    }

    /**
     * Example: true gives "true", false gives null, which put then treats as a removal.
     */
    private String getStorableBoolValue(final boolean value) {
        Boolean boolValue = null;
        if (value) {
            boolValue = true;
        }
        return getStorableStringValue(boolValue);
    }

    /**
     * Performs a clear and adds all properties.
     */
    public void set(final Map<String, String> data) {
        // Clearing first means keys missing from data are dropped; a null data leaves the map
        // empty.
        clear();
        update(data);
    }

    public String get(final String key) {
        return map.get(key);
    }

    public String get(final Object key) {
        return get(key.toString());
    }

    public String get(final String key, final String defaultVal) {
        return Optional.fromNullable(get(key)).or(defaultVal);
    }

    public String get(final Object key, final String defaultVal) {
        return get(key.toString(), defaultVal);
    }

    /**
     * A missing key parses as false, which matches how put stores false.
     */
    public boolean getBool(final String key) {
        return Boolean.parseBoolean(map.get(key));
    }

    public boolean getBool(final Object key) {
        return getBool(key.toString());
    }

    public int getInt(final String key) {
        return getInt(key, 0);
    }

    /**
     * A missing key reaches parseInt as null and throws NumberFormatException, so it also yields
     * defaultVal.
     */
    public int getInt(final String key, final int defaultVal) {
        int i;
        try {
            i = Integer.parseInt(map.get(key));
        } catch (NumberFormatException e) {
            i = defaultVal;
        }
        return i;
    }

    public Integer getInteger(final Object key) {
        return getInteger(key.toString());
    }

    public Integer getInteger(final String key) {
        final String value = map.get(key);
        Integer integerVal = null;
        if (value != null) {
            try {
                integerVal = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                integerVal = null;
            }
        }
        return integerVal;
    }

    public <T extends Enum<T>> T getEnum(final Class<T> enumClass, final Object key) {
        return getEnum(enumClass, key, null);
    }

    /**
     * A value that names no constant yields defaultValue, or null when no default is given.
     */
    public <T extends Enum<T>> T getEnum(final Class<T> enumClass, final Object key, final T defaultValue) {
        final String value = get(key);
        final T res;
        if (value == null) {
            res = defaultValue;
        } else {
            final Optional<T> ifPresent = Enums.getIfPresent(enumClass, value);
            if (defaultValue == null) {
                res = ifPresent.orNull();
            } else {
                res = ifPresent.or(defaultValue);
            }
        }
        return res;
    }

    public Severity getSeverity(final Object key) {
        // Missing or unknown severities come back as UNDEFINED, never null.
        return getEnum(Severity.class, key.toString(), Severity.UNDEFINED);
    }

    /**
     * Removes all properties from the list.
     */
    public void clear() {
        map.clear();
    }

    public String mkString() {
        return mkString("", "\n");
    }

    public String mkString(final String prefix, final String postfix) {
        return mkString(false, prefix, postfix);
    }

    /**
     * Entry order follows the backing HashMap and is not fixed; each entry prints as prefix, key,
     * " : ", value, postfix.
     */
    public String mkString(final boolean showPrivate, final String prefix, final String postfix) {
        final StringBuilder buff = new StringBuilder();

        final Map<String, String> propsMap;
        if (showPrivate) {
            propsMap = getMap();
        } else {
            propsMap = getPublicMap();
        }

        for (final Map.Entry<String, String> entry : propsMap.entrySet()) {
            buff.append(prefix).append(entry.getKey()).append(" : ").append(entry.getValue()).append(postfix);
        }
        return buff.toString();
    }


    /**
     * Adds the update map into the current map. Null update parameter is OK.
     *
     * @param update Properties to update in the current instance. Null values remove the key unless null values are allowed.
     * @return Returns true if a change has or might have been made.
     */
    public boolean update(final Map<String, String> update) {
        boolean updated = false;
        if (update != null) {
            for (final Map.Entry<String, String> entry : update.entrySet()) {
                if (put(entry.getKey(), entry.getValue())) {
                    updated = true;
                }
            }
        }
        return updated;
    }

    /**
     * Clears the Properties map if the update value is null, or uses the update value otherwise.
     */
    public boolean updateOrClear(final Map<String, String> update) {
        // Null means "clear everything" here, unlike update where null changes nothing.
        boolean updated;
        if (update == null) {
            clear();
            updated = true;
        } else {

            updated = update(update);
        }
        return updated;
    }

    @Override
    public String toString() {
        return map.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        final Properties that = (Properties) o;

        return map != null ? map.equals(that.map) : that.map == null;
    }

    @Override
    public int hashCode() {
        return map != null ? map.hashCode() : 0;
    }

    public void setAllowNullValues(final boolean allowNullValuesParam) {
        allowNullValues = allowNullValuesParam;
    }

}
