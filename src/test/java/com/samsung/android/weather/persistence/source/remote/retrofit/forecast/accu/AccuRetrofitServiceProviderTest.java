package com.samsung.android.weather.persistence.source.remote.retrofit.forecast.accu;

import static org.junit.Assert.assertEquals;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The AccuWeather client that the weather search builds with the app's key. */
@RunWith(RobolectricTestRunner.class)
public class AccuRetrofitServiceProviderTest {

    @Test
    public void theKeySetBeforeTheClientIsBuiltIsSentAsTheApikeyParameter() throws Exception {
        ReflectionHelpers.setStaticField(AccuRetrofitServiceProvider.class, "smOkHttpClient", null);
        // as WXSearchServiceModule sets up the AccuWeather search
        AccuRetrofitServiceProvider.setApiKey("test-key");
        AccuRetrofitServiceProvider.getService();
        OkHttpClient client = ReflectionHelpers.getStaticField(AccuRetrofitServiceProvider.class, "smOkHttpClient");

        // the request is taken as it would leave for the server, without sending it
        Request[] sent = new Request[1];
        client.newBuilder().addInterceptor(chain -> {
            sent[0] = chain.request();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .message("OK").body(ResponseBody.create(null, "[]")).build();
        }).build().newCall(new Request.Builder()
                .url("https://api.accuweather.com/locations/v1/search?q=Seoul").build()).execute().close();

        assertEquals("test-key", sent[0].url().queryParameter("apikey"));
    }
}
