/*
 * Writes Data values to JSON through Jackson as their property map, either bare or, in
 * AutoBeans-compatible form, wrapped in an object under a "properties" key. The choice is fixed
 * per instance, and the nested subclass takes it from the encoder held in DataCodecHolder.
 */
package com.belritia.openaccess.serialise.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsontype.TypeSerializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;
import com.belritia.openaccess.Data;
import com.belritia.openaccess.serialise.DataCodecHolder;
import com.belritia.openaccess.serialise.DataEncoder;

import java.io.IOException;
import java.util.Map;

public class OpenAccessDataSerialiser<T extends Data> extends StdSerializer<T>
{
    private final boolean autoBeansCompat;

    // Picks the AutoBeans-compatible output when the current encoder's mode asks for it
    public static class AutoBeansCompatible<T extends Data> extends OpenAccessDataSerialiser<T>
    {
        public AutoBeansCompatible(Class<T> clazz)
        {
            // The encoder's mode is read only once, here, so an encoder set or changed after
            // construction does not affect this instance.
            super(clazz, autoBeansCompatEnabled());
        }
    }

    public OpenAccessDataSerialiser(Class<T> clazz)
    {
        super(clazz);
        this.autoBeansCompat = false;
    }

    public OpenAccessDataSerialiser(Class<T> clazz, boolean autoBeansCompat)
    {
        super(clazz);
        this.autoBeansCompat = autoBeansCompat;
    }

    @Override
    public final void serialize(T value, JsonGenerator jgen, SerializerProvider provider) throws IOException
    {
        // For properties {a=x} this writes {"properties":{"a":"x"}}, and otherwise just {"a":"x"}.
        if (autoBeansCompat)
        {
            jgen.writeStartObject();
            jgen.writeObjectField("properties", value.getProperties());
            jgen.writeEndObject();
        }
        else
        {
            jgen.writeObject(value.getProperties());
        }
    }

    @Override
    public final void serializeWithType(T value, JsonGenerator jgen, SerializerProvider provider, TypeSerializer typeSer)
            throws IOException
    {
        // Typed output ignores the compatibility flag and writes each property as a string field
        // between Jackson's type prefix and suffix.
        typeSer.writeTypePrefixForObject(value, jgen);

        for (Map.Entry<String, String> entry : value.getProperties().entrySet())
        {
            jgen.writeFieldName(entry.getKey());
            jgen.writeString(entry.getValue());
        }

        typeSer.writeTypeSuffixForObject(value, jgen);
    }

    private static boolean autoBeansCompatEnabled()
    {
        boolean ret = false;
        // If no encoder has been set, the plain form is chosen.
        if (DataCodecHolder.getEncoder() != null)
        {
            ret = DataCodecHolder.getEncoder().getMode() == DataEncoder.Mode.AUTOBEANS_COMPATIBLE;
        }

        return ret;
    }
}
