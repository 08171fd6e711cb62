// The update client's database (nothing in the program reaches it yet): a saved session's time and a
// server profile's encrypted address and credentials read back from the app's dm.db as written.
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import model.ProfileInfo;
import model.ProfileListInfo;
import storage.DatabaseManager;

@RunWith(RobolectricTestRunner.class)
public class DmDaoTest {
    @Before
    public void openThisAppsDatabase() throws Exception {
        Field helper = DatabaseManager.class.getDeclaredField("helper");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    @Test
    public void sessionAndProfileReadBackAsWritten() throws Exception {
        ProfileListInfo list = new ProfileListInfo();
        list.profileNames[0] = "main";
        list.profileNames[1] = "backup";
        list.destoryNotiTime = 1_765_000_000_000L;
        list.sessionInfo.sessionSaveState = 3;
        list.uiInfo.text = "Install now?";
        list.autoUpdate = true;
        long listRow = DmDao.insertProfileList(list);
        assertEquals(1, listRow);

        ProfileListInfo readList = DmDao.getProfileList(listRow);
        assertEquals("backup", readList.profileNames[1]);
        assertEquals(1_765_000_000_000L, readList.destoryNotiTime);
        assertEquals("Install now?", readList.uiInfo.text);
        assertTrue(readList.autoUpdate);
        assertEquals(3, DmDao.getSessionSaveState());

        ProfileInfo profile = new ProfileInfo();
        profile.serverUrl = "https://dm.example.test/v1";
        profile.username = "device-1";
        profile.serverPwd = "s3cret";
        profile.serverPort = 443;
        long profileRow = DmDao.insertProfile(profile);
        assertTrue(DmDao.hasProfile(profileRow));

        ProfileInfo read = DmDao.getProfile(profileRow);
        assertEquals("https://dm.example.test/v1", read.serverUrl);
        assertEquals("device-1", read.username);
        assertEquals("s3cret", read.serverPwd);
        assertEquals(443, read.serverPort);
        assertEquals(null, read.password);
    }
}
