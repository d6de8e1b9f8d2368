/*
 * Provides Retrofit with converters for request and response bodies. Requests whose type is String
 * or any primitive or boxed primitive share one basic converter, and every other type gets a Gson
 * converter built from that type's adapter. Responses pick a separate singleton converter for
 * String and for each primitive/boxed pair, and fall back to Gson for everything else. The Gson
 * from the no-argument create() writes whole Double values as integers.
 */
package cn.mibenor.sdjiwei.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class ConverterFactoryPro extends Converter.Factory {

    /**
     * Builds the type adapters for every request or response type that is not String or a
     * primitive/boxed primitive.
     */
    private final Gson gson;

    /**
     * Rejects null at construction, so the later getAdapter calls can rely on a non-null Gson.
     */
    private ConverterFactoryPro(Gson gson) {
        if (gson == null)
            throw new NullPointerException("ConverterFactoryPro:gson == null");
        this.gson = gson;
    }

    /**
     * Create an instance using a {@link Gson} that writes whole {@link Double} values without a fraction.
     */
    public static ConverterFactoryPro create() {
        //Double数据中去掉小数点
        GsonBuilder gsonBuilder = new GsonBuilder();
        JsonSerializer<Double> ser = new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                // The comparison unboxes src and widens longValue() back to double. For example,
                // 3.0 gives 3, so 3.0 == 3 is true and the output is 3. A value of 3.5 gives 3,
                // the test fails and 3.5 is kept. For 1e20, longValue() clamps to Long.MAX_VALUE,
                // which does not equal 1e20, so the value stays a double.
                return src == src.longValue() ? new JsonPrimitive(src.longValue()) : new JsonPrimitive(src);
            }
        };
        // The serializer is registered for the boxed Double class only.
        gsonBuilder.registerTypeAdapter(Double.class, ser);
        Gson gson = gsonBuilder.create();
        return create(gson);
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static ConverterFactoryPro create(Gson gson) {
        return new ConverterFactoryPro(gson);
    }

    /**
     * The checks compare Class objects by identity. Parameterized types such as List<String> are
     * not one of these classes, so they always take the Gson branch.
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The raw Converter type lets one shared singleton and the generic Gson converter share
        // the same return variable.
        Converter converter;
        if (type == String.class || type == boolean.class || type == Boolean.class || type == byte.class
                || type == Byte.class || type == char.class || type == Character.class
                || type == double.class || type == Double.class || type == float.class
                || type == Float.class || type == int.class || type == Integer.class
                || type == long.class || type == Long.class || type == short.class
                || type == Short.class) {
            converter = RequestBodyConverterPro.BaseRequestBodyConverter.INSTANCE;
        } else {
            // Any type Gson can describe, including generic ones, gets its adapter from the
            // factory's Gson.
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            converter = new RequestBodyConverterPro.GsonRequestBodyConverter<>(gson, adapter);
        }
        return converter;
    }

    /**
     * String is tested first, then each primitive and its wrapper in turn. Anything unmatched is
     * read through a Gson adapter for the exact requested type.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        Converter converter;
        if (type == String.class) {
            converter = ResponseBodyConverterPro.StringResponseBodyConverter.INSTANCE;
        } else if (type == Boolean.class || type == boolean.class) {
            converter = ResponseBodyConverterPro.BooleanResponseBodyConverter.INSTANCE;
        } else if (type == Byte.class || type == byte.class) {
            converter = ResponseBodyConverterPro.ByteResponseBodyConverter.INSTANCE;
        } else if (type == Character.class || type == char.class) {
            converter = ResponseBodyConverterPro.CharacterResponseBodyConverter.INSTANCE;
        } else if (type == Double.class || type == double.class) {
            converter = ResponseBodyConverterPro.DoubleResponseBodyConverter.INSTANCE;
        } else if (type == Float.class || type == float.class) {
            converter = ResponseBodyConverterPro.FloatResponseBodyConverter.INSTANCE;
        } else if (type == Integer.class || type == int.class) {
            converter = ResponseBodyConverterPro.IntegerResponseBodyConverter.INSTANCE;
        } else if (type == Long.class || type == long.class) {
            converter = ResponseBodyConverterPro.LongResponseBodyConverter.INSTANCE;
        } else if (type == Short.class || type == short.class) {
            converter = ResponseBodyConverterPro.ShortResponseBodyConverter.INSTANCE;
        } else {
            TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
            converter = new ResponseBodyConverterPro.GsonResponseBodyConverter<>(gson, adapter);
        }
        return converter;
    }

}
