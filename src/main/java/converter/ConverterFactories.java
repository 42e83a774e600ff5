package converter;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;

import retrofit2.Converter;

/**
 * Reads answers with fastjson, so untyped data stays Integer, String, Boolean or JSONObject.
 */
public class ConverterFactories {
    public static Converter.Factory create() {
        return Retrofit2ConverterFactory.create();
    }
}
