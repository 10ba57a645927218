/*
 * Checks that with no encoder or decoder held, encode and decode throw NullPointerException with
 * messages naming the missing one.
 */
package com.belritia.openaccess.serialise;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class DataCodecHolderTest
{
    @Test
    void encodeAndDecodeFailWithNothingHeld()
    {
        // Setting null clears what earlier tests installed, because the holder is static and
        // shared.
        DataCodecHolder.setEncoder(null);
        DataCodecHolder.setDecoder(null);

        assertEquals("Encoder not set", assertThrows(NullPointerException.class, () -> DataCodecHolder.encode("x")).getMessage());
        assertEquals("Decoder not set",
            assertThrows(NullPointerException.class, () -> DataCodecHolder.decode("{}", Object.class)).getMessage());
    }
}
