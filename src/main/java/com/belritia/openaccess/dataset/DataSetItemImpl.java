/*
 * Represents one data set item as a copied string property map, with typed getters that each read
 * a single key. Flags go through Boolean.parseBoolean, so an absent key reads false. Severity and
 * type are looked up by enum constant name. Only the path is read up front; the other getters
 * parse on every call.
 */
package com.belritia.openaccess.dataset;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.google.common.base.Objects;
import com.belritia.openaccess.common.DataProperties;
import com.belritia.openaccess.common.Severity;
import com.belritia.openaccess.core.Properties;

import java.util.Map;

/**
 * Immutable dataset item.
 */
@JsonSerialize(using = DataSetItemSerialiser.class)
public final class DataSetItemImpl implements DataSetItem {

    private final Properties properties;

    private final String cachedPath;

    /**
     * Deserialization constructor, should only be directly called by JSON deserializer.
     *
     * @param props Properties of the data set item.
     */
    @JsonCreator
    DataSetItemImpl(final Map<String, String> props) {
        // The map is copied (null becomes empty), so the caller's later edits cannot change this
        // item.
        this.properties = new Properties(props);
        // Caching is sound because the properties are never changed after this point;
        // getProperties hands out only an unmodifiable view.
        this.cachedPath = properties.get(DataSetProperties.All.path);

    }

    @Override
    public Map<String, String> getProperties() {
        return properties.getMap();
    }


    public String getName() {
        return properties.get(DataProperties.All.name);
    }

    @Override
    public Severity getSeverity() {
        // A missing or unrecognised name yields Severity.UNDEFINED. Guava's Enums.getIfPresent
        // needs an exact, case-sensitive match.
        return properties.getSeverity(DataProperties.All.severity);
    }

    public Type getType() {
        // Returns null when the key is absent or names no Type constant.
        return properties.getEnum(Type.class, DataSetProperties.All.type);
    }

    @Override
    public boolean isSnoozed() {
        return properties.getBool(DataProperties.All.snoozed);
    }

    public String getPath() {
        return cachedPath;
    }

    @Override
    public boolean isActive() {
        // This is inverted: an item with no "inactive" key is active. Only a value of "true", in
        // any case, makes it inactive.
        return !properties.getBool(DataProperties.All.inactive);
    }

    public String getValue() {
        return properties.get(DataSetProperties.Cell.value);
    }

    public boolean hasKnowledgeBase() {
        return properties.getBool(DataProperties.All.knowledgeBase);
    }

    public boolean hasSnoozedDescendant() {
        return properties.getBool(DataProperties.All.snoozedDescendant);
    }

    public boolean isAssignedToUser() {
        return properties.getBool(DataProperties.All.userAssigned);
    }

    public String getDatabaseLoggingStatus() {
        // An absent key yields "na".
        return properties.get(DataSetProperties.Cell.databaseLogging, "na");
    }



    @Override
    public int hashCode() {
        return Objects.hashCode(properties);
    }

    @Override
    public boolean equals(final Object o) {
        // Any DataSetItem with an equal property map is equal. hashCode hashes the same
        // Properties, whose hash is its map's hash.
        return (this == o)
            || o instanceof DataSetItem
            && Objects.equal(getProperties(), ((DataSetItem) o).getProperties());
    }

    @Override
    public String toString() {
        // Only public keys are shown, each on its own tab-indented line inside braces.
        return "{\n" + properties.mkString("\t", "\n") + "}";
    }

}
