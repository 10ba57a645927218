package com.belritia.openaccess.serialise;

/**
 * Represents a simple Object Encoder
 */
public interface DataEncoder
{
    /**
     * Encoding Modes
     */
    enum Mode
    {
        NORMAL,
        /**
         * Wraps the property map in an object under "properties" instead of writing the map
         * directly.
         */
        AUTOBEANS_COMPATIBLE
    }

    Mode getMode();

    <T> String encode(T obj);

}
