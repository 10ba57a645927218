package com.belritia.openaccess.serialise;

import com.google.common.base.Preconditions;

/**
 * Holds on to currently instantiated and configured Data Serialisation and Deserialisation instances so they can be accessed from where they can't be passed.
 * <p/>
 * No instances are held until they are supplied. Concrete implementations of the {@link DataEncoder} and {@link DataDecoder}
 * interfaces must be set using {@link #setEncoder(DataEncoder)} and {@link #setDecoder(DataDecoder)}.
 *
 */
public final class DataCodecHolder
{
    /**
     * Null until setEncoder is called; encode fails fast while it is unset, but getEncoder just
     * returns null.
     */
    private static DataEncoder encoder;
    private static DataDecoder decoder;

    /**
     * Replaces any encoder already held; passing null clears it, so encode throws again.
     */
    public static void setEncoder(final DataEncoder encoderParam)
    {
        encoder = encoderParam;
    }

    public static DataEncoder getEncoder()
    {
        return encoder;
    }

    public static void setDecoder(final DataDecoder decoderParam)
    {
        decoder = decoderParam;
    }

    public static <T> String encode(final T obj)
    {
        // Throws NullPointerException with this message rather than failing inside encode when no
        // encoder has been supplied.
        Preconditions.checkNotNull(encoder, "Encoder not set");

        return encoder.encode(obj);
    }

    public static <T> T decode(final String encodedObj, final Class<T> clazz)
    {
        Preconditions.checkNotNull(decoder, "Decoder not set");

        return decoder.decode(encodedObj, clazz);
    }
}
