package com.samsung.scsp.framework.core.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.ScspSuppliers;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 30: a refused or missing account gets no cloud token, and a refusal is reported to the account. */
@RunWith(RobolectricTestRunner.class)
public class ScspIdentityTest {
    private HttpServer server;
    private final AtomicInteger unauthorized = new AtomicInteger();

    /** An identity server on loopback that refuses every access token (the exchange itself: LastBackupTimeTest). */
    private void signIn(String accessToken) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/identity", exchange -> {
            exchange.sendResponseHeaders(401, -1);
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
