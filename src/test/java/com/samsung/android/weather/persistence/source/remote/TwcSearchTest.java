package com.samsung.android.weather.persistence.source.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXNetworkErrorHandler;
import com.samsung.android.weather.persistence.source.remote.retrofit.WXRetrofitException;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.TwcRetrofitServiceProvider;
import com.samsung.android.weather.persistence.source.remote.retrofit.forecast.twc.impl.TwcRemoteServiceImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.impl.TwcMapperImpl;
import com.samsung.android.weather.persistence.source.remote.service.forecast.twc.impl.TwcReviserImpl;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import twc.LoopbackWeatherServer;

/** Looking a city up on the weather server, as the search screen does through the TWC service. */
@RunWith(RobolectricTestRunner.class)
public class TwcSearchTest {
    private LoopbackWeatherServer server;
    private TwcRemoteServiceImpl service;

    @Before
    public void setUp() throws Exception {
        server = new LoopbackWeatherServer();
        server.addPlace("p-seoul", "Seoul", "Seoul", "South Korea", "KR", 37.566, 126.978, false);
        server.addPlace("p-busan", "Busan", "Busan", "South Korea", "KR", 35.18, 129.075, false);
        System.setProperty(TwcRetrofitServiceProvider.TWC_URL_PROPERTY, server.url());
        // as WXLocalWeatherServiceModule builds the TWC service
        TwcRetrofitServiceProvider.setApiKey("test-key");
        service = new TwcRemoteServiceImpl(new TwcMapperImpl(RuntimeEnvironment.getApplication()),
                new TwcReviserImpl(false, false, null));
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(TwcRetrofitServiceProvider.TWC_URL_PROPERTY);
        server.close();
    }

    @Test
    public void searchFindsTheCityOnTheWeatherServer() {
        List<WXLocation> found = service.getSearch("seo", "en-US").blockingGet();

        assertEquals(1, found.size());
        assertEquals("p-seoul", found.get(0).getKey());
        assertEquals("Seoul", found.get(0).getCityName());
        assertEquals("South Korea", found.get(0).getCountryName());
        assertEquals("37.566", found.get(0).getLatitude());
    }

    @Test
    public void serverErrorsReachTheAppAsTheirStatusAndAnUnreachableServerAsNoNetwork() throws Exception {
        WXNetworkErrorHandler handler = new WXNetworkErrorHandler();
        Throwable unknownCity = null;
        try {
            service.getSearch("Atlantis", "en-US").blockingGet();
        } catch (WXRetrofitException e) {
            unknownCity = e;
        }
        assertEquals(404, handler.handleError(unknownCity));

        // nothing listens on port 1 (a closed server's port can be taken again by another test run)
        System.setProperty(TwcRetrofitServiceProvider.TWC_URL_PROPERTY, "http://127.0.0.1:1");
        Throwable offline = null;
        try {
            service.getSearch("Seoul", "en-US").blockingGet();
        } catch (WXRetrofitException e) {
            offline = e;
        }
        assertTrue(offline != null);
        assertEquals(WXNetworkErrorHandler.NO_NETWORK, handler.handleError(offline));
    }
}
