package com.samsung.android.weather.persistence.source.local.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.samsung.android.weather.domain.WXDomainInjection;
import com.samsung.android.weather.domain.content.resource.WXConfiguration;
import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.condition.WXCondition;
import com.samsung.android.weather.domain.entity.condition.WXIndex;
import com.samsung.android.weather.domain.entity.location.WXLocation;
import com.samsung.android.weather.domain.entity.location.WXTime;
import com.samsung.android.weather.domain.entity.observation.WXCurrentObservation;
import com.samsung.android.weather.domain.source.local.WXForecastLocalDataSource;
import com.samsung.android.weather.domain.source.local.WXSettingLocalDataSource;
import com.samsung.android.weather.domain.usecase.WXUDelete;
import com.samsung.android.weather.domain.usecase.WXUSetting;
import com.samsung.android.weather.domain.usecase.WXUsecase;
import com.samsung.android.weather.persistence.source.local.room.entities.WXRoomWeather;
import com.samsung.android.weather.persistence.source.local.room.entities.WXWidgetRoomEntity;
import com.samsung.android.weather.persistence.source.local.room.mapper.Room2WeatherMapper;
import com.samsung.android.weather.persistence.source.local.room.mapper.Weather2RoomMapper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WeatherRoomStoreTest {

    @Test
    public void savedForecastReadsBackFromTheLocalDatabase() throws Exception {
        WXRoomDB db = WXRoomDB.getInMemoryInstance(RuntimeEnvironment.getApplication(),
                new WXConfiguration.Builder().build());
        WXIndex aqi = new WXIndex.Builder().setType(26).setCategory(4).setValue(42f).build();
        Weather weather = new Weather.Builder()
                .setLocation(new WXLocation.Builder().setKey("K1").setId("ID1")
                        .setCityName("Seoul").setPriority(2).build())
                .setCurrentObservation(new WXCurrentObservation.Builder()
                        .setCondition(new WXCondition.Builder().setTemp(21.5f).setMaxTemp(25f)
                                .setMinTemp(15f).setWeatherText("Sunny")
                                .setIndexList(Arrays.asList(aqi)).build())
                        .setTime(new WXTime.Builder().setEpochTime(1000L).setTimeZone("Asia/Seoul")
                                .setDST(true).build())
                        .build())
                .setProviderName("TWC")
                .build();

        // Room refuses the main thread, as the app's data sources do their work off it.
        ExecutorService io = Executors.newSingleThreadExecutor();
        WXRoomWeather row = io.submit(() -> {
            db.weatherEntityDao().insert(Weather2RoomMapper.convert(weather));
            return db.weatherEntityDao().getByKey("K1").blockingGet();
        }).get();
        io.shutdown();

        Weather back = Room2WeatherMapper.convert(row, "TWC", "en");
        assertEquals("Seoul", back.getLocation().getCityName());
        assertEquals(2, back.getLocation().getPriority());
        assertEquals(21.5f, back.getCurrentObservation().getCondition().getTemp(), 0f);
        assertEquals("Sunny", back.getCurrentObservation().getCondition().getWeatherText());
        assertEquals(true, back.getCurrentObservation().getTime().isDST());
        assertEquals("TWC", back.getProviderName());
        assertNull(back.getWebMenu(1));
    }

    @Test
    public void aWidgetsHalfTransparentBackgroundReadsBackAsHalf() throws Exception {
        WXRoomDB db = WXRoomDB.getInMemoryInstance(RuntimeEnvironment.getApplication(),
                new WXConfiguration.Builder().build());
        ExecutorService io = Executors.newSingleThreadExecutor();
        float back = io.submit(() -> {
            db.widgetEntityDao().insert(new WXWidgetRoomEntity(7));
            db.widgetEntityDao().updateWidgetBGTransparency(7, 0.5f);
            return db.widgetEntityDao().getWidgetBGTransparency(7);
        }).get();
        io.shutdown();

        assertEquals(0.5f, back, 0f);
    }

    @Test
    public void deletingEveryCityClearsTheStoredSelectedAndEdgeCity() {
        Application app = RuntimeEnvironment.getApplication();
        WXRoomDB db = WXRoomDB.getInMemoryInstance(app, new WXConfiguration.Builder().build());
        WXSettingLocalDataSource settings = new WXSettingRoomDataSource(app, db, app.getPackageName());
        WXForecastLocalDataSource forecasts = new WXForecastRoomDataSource(app, db, "TWC");
        WXUsecase.initialize((WXDomainInjection) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WXDomainInjection.class}, (proxy, method, args) ->
                        "provideSettingLocalRepository".equals(method.getName()) ? settings
                                : "provideForecastLocalRepository".equals(method.getName()) ? forecasts : null));
        WXUSetting.clearInstance();
        WXUDelete.clearInstance();
        try {
            WXUSetting.get().setLastSelectLocation("K1").blockingGet();
            WXUSetting.get().setLastEdgeLocation("K1").blockingGet();

            WXUDelete.get().deleteAll().blockingGet();

            assertNull(WXUSetting.get().getLastSelectLocation().blockingGet());
            assertNull(WXUSetting.get().getLastEdgeLocation().blockingGet());
        } finally {
            WXUSetting.clearInstance();
            WXUDelete.clearInstance();
            WXUsecase.initialize(null);
        }
    }

    @Test
    public void upgradeTo960GoesThroughWithAnEmptySettingsTable() {
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                        .callback(new SupportSQLiteOpenHelper.Callback(951) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                db.execSQL("CREATE TABLE TABLE_WEATHER_INFO (COL_WEATHER_KEY TEXT, COL_WEATHER_ORDER INTEGER)");
                                db.execSQL("CREATE TABLE TABLE_SETTING_INFO (COL_SETTING_ID INTEGER, COL_SETTING_LAST_SEL_LOCATION TEXT,"
                                        + " COL_SETTING_MIGRATION_DONE INTEGER, COL_SETTING_IS_INIT_DONE INTEGER)");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        SupportSQLiteDatabase db = helper.getWritableDatabase();

        WXRoomDB.getMigration951_960(RuntimeEnvironment.getApplication()).migrate(db);

        try (Cursor rows = db.query("SELECT COL_SETTING_TEMP_SCALE FROM TABLE_SETTING_INFO")) {
            assertEquals(0, rows.getCount());
        }
        helper.close();
    }

    @Test
    public void aBatchWithAFailingStepReportsTheFailureAndKeepsNothing() {
        Application app = RuntimeEnvironment.getApplication();
        WXRawRoomDataSource raw = new WXRawRoomDataSource(app,
                WXRoomDB.getInMemoryInstance(app, new WXConfiguration.Builder().build()));
        // as a weather content provider hands its writes to the raw source
        ContentProvider provider = new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
                return null;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return Uri.withAppendedPath(uri, String.valueOf(raw.insertInfo("TABLE_WEATHER_INFO", values)));
            }

            @Override
            public int delete(Uri uri, String selection, String[] selectionArgs) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
                return raw.db.update("TABLE_WEATHER_INFO", 1, values, selection, selectionArgs);
            }
        };
        Uri uri = Uri.parse("content://weather/info");
        ContentValues seoul = new ContentValues();
        seoul.put("COL_WEATHER_KEY", "K1");
        seoul.put("COL_WEATHER_LOCATION", "37.566,126.978");
        ArrayList<ContentProviderOperation> batch = new ArrayList<>();
        batch.add(ContentProviderOperation.newInsert(uri).withValues(seoul).build());
        // the city to rename isn't stored, so this step fails
        batch.add(ContentProviderOperation.newUpdate(uri).withValue("COL_WEATHER_NAME", "Busan")
                .withSelection("COL_WEATHER_KEY = ?", new String[] {"K2"}).withExpectedCount(1).build());

        assertThrows(OperationApplicationException.class, () -> raw.applyBatch(provider, batch));
        try (Cursor rows = raw.db.query("SELECT COL_WEATHER_KEY FROM TABLE_WEATHER_INFO")) {
            assertEquals(0, rows.getCount());
        }
    }
}
