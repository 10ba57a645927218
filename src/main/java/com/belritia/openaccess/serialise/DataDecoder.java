package com.belritia.openaccess.serialise;

/**
 * Represents a simple Object Decoder
 */
public interface DataDecoder
{

    <T> T decode(String encodedObj, Class<T> clazz);

}
