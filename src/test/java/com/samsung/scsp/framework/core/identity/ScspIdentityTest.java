package com.samsung.scsp.framework.core.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.ScspSuppliers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScspIdentityTest {
    private HttpServer server;
    private final AtomicInteger unauthorized = new AtomicInteger();

    /** An identity server on loopback: the access token "good" gets the cloud token "sc-" + uid. */
    private void signIn(String accessToken) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/identity", exchange -> {
            boolean ok = "Bearer good".equals(exchange.getRequestHeaders().getFirst("Authorization"));
            byte[] body = ("{\"token\":\"sc-" + exchange.getRequestHeaders().getFirst("x-sc-uid") + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(ok ? 200 : 401, ok ? body.length : -1);
            if (ok) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        System.setProperty(ScspIdentity.URL_PROPERTY, "http://localhost:" + server.getAddress().getPort() + "/identity");
        Scsp.initialize(new ScspSuppliers.Builder(RuntimeEnvironment.getApplication(), new AccountInfoSupplier() {
            @Override
            public String getAccessToken() {
                return accessToken;
            }

            @Override
            public String getUserId() {
                return "u7";
            }

            @Override
            public String getAppId() {
                return "app";
            }

            @Override
            public void onUnauthorized() {
                unauthorized.incrementAndGet();
            }
        }).build());
        ScspIdentity.initialize(true);
    }

    @After
    public void stop() {
        System.clearProperty(ScspIdentity.URL_PROPERTY);
        server.stop(0);
    }

    @Test
    public void accessTokenIsExchangedForTheCloudToken() throws Exception {
        signIn("good");
        assertEquals("sc-u7", ScspIdentity.getToken());
    }

    @Test
    public void refusedOrMissingAccountFails() throws Exception {
        signIn("stale");
        try {
            ScspIdentity.getToken();
            fail();
        } catch (ScspException e) {
            assertEquals(ScspException.RCODE_UNAUTHORIZED, e.rcode);
        }
        assertEquals(1, unauthorized.get());
        stop();
        signIn("");
        try {
            ScspIdentity.onUnauthenticatedForSC("old");
            fail();
        } catch (ScspException e) {
            assertEquals(ScspException.RCODE_UNAUTHORIZED, e.rcode);
        }
    }
}
