/*
 * Builds JSON writers from a registry of per-class encoders. Two maps keyed by class hold
 * ObjectEncoders and ValueEncoders. Registering one kind for a class removes the other, so each
 * class maps to at most one of them. The constructor preloads value adapters for String, Boolean
 * and Date, and configure lets a Configurator add more. On each write, createWriter hands both
 * maps, the fallback encoder and the null setting to a new JsonWriter; types with no entry reach
 * the fallback, which throws.
 */
package json;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import encoderconfig.Configurator;
import encoderconfig.EncoderRegistry;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ObjectWriter;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonBuilder implements EncoderRegistry {

    private final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();
    private final Map<Class<?>, ValueEncoder<?>> adapters = new HashMap<>();
    /**
     * ENCODER_OBJECT is static, so it is already initialized when this instance field is set.
     */
    private ObjectEncoder<Object> fallbackEncoder = ENCODER_OBJECT;
    /**
     * False by default; the flag is passed unchanged to each JsonWriter.
     */
    private boolean serializeNulls = false;

    public JsonBuilder() {
        registerAdapter(String.class, STRING_ADAPTER);
        registerAdapter(Boolean.class, BOOLEAN_ADAPTER);
        registerAdapter(Date.class, DATE_ADAPTER);
    }

    private static void encodeUnsupported(@NonNull Object object, @NonNull ObjectEncoderContext context) {
        // EncodingException is thrown with no throws clause, so it is unchecked and propagates
        // even out of writeToString.
        throw new EncodingException("Couldn't find encoder for type " + object.getClass().getCanonicalName());
    }

    private static void encodeString(@NonNull String object, @NonNull ValueEncoderContext context) throws IOException {
        context.add(object);
    }

    private static void encodeBoolean(@NonNull Boolean object, @NonNull ValueEncoderContext context) throws IOException {
        context.add(object);
    }

    @NonNull
    public ObjectWriter createWriter() {
        return new ObjectWriter() {
            @Override
            public void write(@Nullable Object obj, @NonNull Writer writer) throws IOException {
                // A JsonWriter is created on each call, so encoders registered after createWriter
                // still apply to later writes.
                final JsonWriter jsonWriter = new JsonWriter(writer, encoders, adapters, fallbackEncoder, serializeNulls);
                jsonWriter.writeValue(obj, false);
                jsonWriter.finish();
            }

            @Override
            public String writeToString(@Nullable Object obj) {
                StringWriter writer = new StringWriter();
                try {
                    // StringWriter never throws IOException itself; one can only come from an
                    // encoder, in which case the text written so far is returned.
                    write(obj, writer);
                } catch (IOException ignored) {
                }
                return writer.toString();
            }
        };
    }

    @NonNull
    public JsonBuilder configure(@NonNull Configurator configurator) {
        // Passes this builder so the configurator can call registerEncoder and registerAdapter;
        // returns it for chaining.
        configurator.configure(this);
        return this;
    }

    @NonNull
    public JsonBuilder setSerializeNulls(boolean serializeNulls) {
        this.serializeNulls = serializeNulls;
        return this;
    }

    @NonNull
    @Override
    public JsonBuilder registerEncoder(@NonNull Class clazz, @NonNull ObjectEncoder encoder) {
        encoders.put(clazz, encoder);
        // Keeps the class in one map only; e.g. registering an encoder for String drops the
        // preloaded String adapter.
        adapters.remove(clazz);
        return this;
    }

    @NonNull
    public JsonBuilder registerAdapter(@NonNull Class<?> clazz, @NonNull ValueEncoder<?> adapter) {
        adapters.put(clazz, adapter);
        // Likewise, an adapter replaces any encoder registered for the same class.
        encoders.remove(clazz);
        return this;
    }

    private static final ObjectEncoder ENCODER_OBJECT = (object, context) -> encodeUnsupported(object, (ObjectEncoderContext) context);
    private static final ValueEncoder STRING_ADAPTER = (object, context) -> encodeString((String) object, (ValueEncoderContext) context);
    private static final ValueEncoder BOOLEAN_ADAPTER = (object, context) -> encodeBoolean((Boolean) object, (ValueEncoderContext) context);
    private static final DateEncoder DATE_ADAPTER = new DateEncoder();

    // Writes dates as ISO-8601 timestamps in UTC
    private static final class DateEncoder implements ValueEncoder<Date> {

        /**
         * e.g. new Date(0) formats as 1970-01-01T00:00:00.000Z; Locale.US keeps the digits ASCII
         * whatever the device locale.
         */
        private static final DateFormat ISO_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // Set once when the class loads, so every encode uses UTC regardless of the default
            // time zone.
            ISO_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(@NonNull Date obj, @NonNull ValueEncoderContext context) throws IOException {
            context.add(ISO_FORMAT.format(obj));
        }
    }
}
