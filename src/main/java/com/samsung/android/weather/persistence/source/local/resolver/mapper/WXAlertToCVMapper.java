/*
 * Writes a Weather's alerts to the content provider as one batch of inserts. setAlerts builds one
 * insert operation per alert, using getContentValues for the column mapping and the location key
 * for every row. It then applies the whole list in a single applyBatch call.
 */
package com.samsung.android.weather.persistence.source.local.resolver.mapper;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.samsung.android.weather.domain.entity.Weather;
import com.samsung.android.weather.domain.entity.sub.WXAlert;
import com.samsung.android.weather.ui.common.content.uri.WXContentUri;

import java.util.ArrayList;
import java.util.List;

public class WXAlertToCVMapper {


    /**
     * Reads the location key once so every row in the batch shares it. An empty alert list still
     * reaches applyBatch, with no operations.
     */
    public static void setAlerts(ContentResolver cp, final Weather info){
        try {
            List<WXAlert> alerts = info.getAlerts();
            ArrayList<ContentProviderOperation> ops = new ArrayList<>();
            String key = info.getLocation().getKey();
            Uri uri = WXContentUri.getWeatherLifeInfoUri();
            for(WXAlert a : alerts){
                ContentValues cv = getContentValues(a, key);
                ops.add(ContentProviderOperation.newInsert(uri).withValues(cv).build());
            }
            // The authority comes from the same URI the inserts target, so the batch goes to the
            // provider that owns that URI.
            cp.applyBatch(uri.getAuthority(), ops);
        }catch (Exception e){
            //nothing to do
        }

    }


    public static ContentValues getContentValues(WXAlert alert, String key){
        ContentValues values = new ContentValues();
        values.put("COL_WEATHER_KEY", key);
        values.put("COL_ALERT_DETAIL_KEY", alert.getDetailKey());
        values.put("COL_ALERT_DESCRIPTION", alert.getEventDescription());
        values.put("COL_ALERT_SEVERITY_CODE", alert.getSeverityCode());
        values.put("COL_ALERT_EXPIRE_TIME", alert.getExpireTime());
        values.put("COL_ALERT_ISSUE_TIME", alert.getIssueTime());
        values.put("COL_ALERT_ISSUE_TIMEZONE", alert.getIssueTimeZone());
        values.put("COL_ALERT_LINK_URL", alert.getLinkURL());

        return values;
    }

}
