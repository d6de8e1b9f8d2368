/*
 * Turns an HTTP response body into a Java result. Each plain type has a stateless singleton that
 * reads the whole body as a string and parses it with the wrapper type's valueOf.
 * GsonResponseBodyConverter instead streams the body through a Gson type adapter. Parsing is
 * strict for the integer types: surrounding whitespace or an out-of-range value makes valueOf
 * throw NumberFormatException, not IOException.
 */
package cn.mibenor.sdjiwei.factory;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * Response body converters of {@link ConverterFactoryPro}: the body's text read as a plain value,
 * or as JSON through Gson.
 */
final class ResponseBodyConverterPro {
    private ResponseBodyConverterPro() {}

    static final class StringResponseBodyConverter implements Converter<ResponseBody, String> {
        static final StringResponseBodyConverter INSTANCE = new StringResponseBodyConverter();

        /**
         * Returns the raw body text unchanged. ResponseBody.string() reads the whole body into
         * memory and closes it, so no separate close is needed here or in the other string-based
         * converters.
         */
        @Override
        public String convert(ResponseBody value) throws IOException {
            return value.string();
        }
    }

    static final class BooleanResponseBodyConverter implements Converter<ResponseBody, Boolean> {
        static final BooleanResponseBodyConverter INSTANCE = new BooleanResponseBodyConverter();

        /**
         * Boolean.valueOf never throws. "true" in any letter case gives true, and every other
         * body, including an empty one or "1", gives false.
         */
        @Override
        public Boolean convert(ResponseBody value) throws IOException {
            return Boolean.valueOf(value.string());
        }
    }

    static final class ByteResponseBodyConverter implements Converter<ResponseBody, Byte> {
        static final ByteResponseBodyConverter INSTANCE = new ByteResponseBodyConverter();

        /**
         * Byte.valueOf accepts only -128 to 127, so a body of "200" throws NumberFormatException.
         */
        @Override
        public Byte convert(ResponseBody value) throws IOException {
            return Byte.valueOf(value.string());
        }
    }

    static final class CharacterResponseBodyConverter implements Converter<ResponseBody, Character> {
        static final CharacterResponseBodyConverter INSTANCE = new CharacterResponseBodyConverter();

        @Override
        public Character convert(ResponseBody value) throws IOException {
            // Length is checked on the decoded text, not on the bytes. A two-byte UTF-8 character
            // therefore still counts as length 1.
            String body = value.string();
            // Rejects any body that is not exactly one char long. An empty body, "ab", or "a" with
            // a trailing newline fails with an IOException that reports the length found.
            if (body.length() != 1) {
                throw new IOException("Expected body of length 1 for Character conversion but was " + body.length());
            }
            return body.charAt(0);
        }
    }

    static final class DoubleResponseBodyConverter implements Converter<ResponseBody, Double> {
        static final DoubleResponseBodyConverter INSTANCE = new DoubleResponseBodyConverter();

        /**
         * Double.valueOf trims surrounding whitespace and accepts forms such as "1e3" (giving
         * 1000.0) or "NaN".
         */
        @Override
        public Double convert(ResponseBody value) throws IOException {
            return Double.valueOf(value.string());
        }
    }

    static final class FloatResponseBodyConverter implements Converter<ResponseBody, Float> {
        static final FloatResponseBodyConverter INSTANCE = new FloatResponseBodyConverter();

        /**
         * Float.valueOf rounds to float precision, so "0.1" reads back as the nearest float, not
         * the exact double 0.1.
         */
        @Override
        public Float convert(ResponseBody value) throws IOException {
            return Float.valueOf(value.string());
        }
    }

    static final class IntegerResponseBodyConverter implements Converter<ResponseBody, Integer> {
        static final IntegerResponseBodyConverter INSTANCE = new IntegerResponseBodyConverter();

        @Override
        public Integer convert(ResponseBody value) throws IOException {
            // Integer.valueOf fails on "2147483648", one past Integer.MAX_VALUE, and on "1.0",
            // since a decimal point is not allowed.
            return Integer.valueOf(value.string());
        }
    }

    static final class LongResponseBodyConverter implements Converter<ResponseBody, Long> {
        static final LongResponseBodyConverter INSTANCE = new LongResponseBodyConverter();

        @Override
        public Long convert(ResponseBody value) throws IOException {
            return Long.valueOf(value.string());
        }
    }

    static final class ShortResponseBodyConverter implements Converter<ResponseBody, Short> {
        static final ShortResponseBodyConverter INSTANCE = new ShortResponseBodyConverter();

        @Override
        public Short convert(ResponseBody value) throws IOException {
            // Short.valueOf accepts only -32768 to 32767; "40000" throws NumberFormatException.
            return Short.valueOf(value.string());
        }
    }

    static final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Gson gson;
        private final TypeAdapter<T> adapter;

        GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
            this.gson = gson;
            this.adapter = adapter;
        }

        /**
         * Reads lazily from the body's character stream instead of first building a String. The
         * finally block closes the body whether the read succeeds or Gson throws, so its resources
         * are always freed.
         */
        @Override
        public T convert(ResponseBody value) throws IOException {
            try {
                return adapter.read(gson.newJsonReader(value.charStream()));
            } finally {
                value.close();
            }
        }
    }
}
