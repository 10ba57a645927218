/*
 * Implements both codec interfaces on one Jackson mapper, so tests can route all encoding and
 * decoding through DataCodecHolder with a chosen mode. install must run before any holder call in
 * a test, and each call replaces what the holder held before.
 */
package com.belritia.openaccess.serialise;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * The tests' caller-side encoder and decoder, on one Jackson mapper.
 */
public final class JacksonCodec implements DataEncoder, DataDecoder
{
    private final Mode mode;
    private final ObjectMapper mapper;

    /**
     * The constructor is private, so a codec is made only through install, which always registers
     * it with the holder.
     */
    private JacksonCodec(final Mode modeParam, final ObjectMapper mapperParam)
    {
        this.mode = modeParam;
        this.mapper = mapperParam;
    }

    /**
     * Hands a new codec to {@link DataCodecHolder} as both its encoder and its decoder.
     */
    public static void install(final Mode mode, final ObjectMapper mapper)
    {
        final JacksonCodec codec = new JacksonCodec(mode, mapper);
        DataCodecHolder.setEncoder(codec);
        DataCodecHolder.setDecoder(codec);
    }

    @Override
    public Mode getMode()
    {
        // The mode tells serialisers which JSON form to write: NORMAL gives the bare property map
        // and AUTOBEANS_COMPATIBLE wraps it under properties.
        return mode;
    }

    @Override
    public <T> String encode(final T obj)
    {
        try
        {
            return mapper.writeValueAsString(obj);
        }
        catch (JsonProcessingException e)
        {
            // Checked Jackson failures are rethrown unchecked with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public <T> T decode(final String encodedObj, final Class<T> clazz)
    {
        try
        {
            return mapper.readValue(encodedObj, clazz);
        }
        catch (JsonProcessingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
