package app.updatecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update-check service's reply that names the store and registration servers. */
@RunWith(RobolectricTestRunner.class)
public class ServerUrlParserTest {

    @Test
    public void aReplyMissingAKeyKeepsWhatWasReadBeforeIt() {
        ServerUrlParser parser = new ServerUrlParser();
        parser.parse("{\"stub_url\":\"s1\",\"galaxy_store_url\":\"g1\",\"dir_server_url\":\"d1\"}");

        ServerUrls urls = parser.parse("{\"stub_url\":\"s2\",\"dir_server_url\":\"d2\"}");

        assertEquals(new ServerUrls("s2", "g1", "d1"), urls);
        assertEquals(urls, parser.parse(""));
    }

    @Test
    public void malformedReplyGivesNoAddresses() {
        ServerUrls urls = new ServerUrlParser().parse("not json");

        assertNull(urls.getStubUrl());
        assertNull(urls.getDirServerUrl());
    }
}
