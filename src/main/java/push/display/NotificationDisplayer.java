/*
 * Turns a push payload Bundle into a system notification, posts it and reports the outcome through
 * a DisplayCallback. display checks the bundle and its display id. createNotification then checks
 * the folded and expanded type codes and builds a Notification.Builder on a channel from
 * getChannelId. It adds basic, big-picture or big-text content, and may add custom RemoteViews for
 * banner or image-flipper layouts. Each kind of failure comes up as a specific exception, which
 * display maps to a FeedbackStatus. The same display id serves as the notification id, as the
 * request code of both PendingIntents, and as the id clear cancels.
 */
package push.display;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Set;

import app.feedback.FeedbackStatus;
import card.store.AppConfig;
import res.AppIcon;
import res.ChannelIds;
import res.Layouts;
import res.ResourceIds;
import util.DeviceUtils;
import util.Logger2;
import exception.BuildDataException;
import exception.ChannelNotCreatedException;
import exception.ImageDecodeException;
import exception.UnsupportedCardException;

/**
 * Renders cards in the notification bar. It keeps no instance state, so one instance can serve
 * repeated display calls.
 */
public class NotificationDisplayer extends CardRenderer {
    public static final String TAG = "c";

    public NotificationDisplayer() {
    }

    @Override
    public void display(Context context, Bundle data, DisplayCallback callback) {
        // Without a context or callback there is nowhere to report a failure, so the call returns
        // silently.
        if (context == null || callback == null) {
            return;
        }

        if (data == null) {
            Logger2.error(TAG, "fail to display. data null");
            callback.onDisplayFailed(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        logBundle(data);

        // A missing or negative displayid is rejected because it becomes the id passed to notify
        // and the request code of both PendingIntents; for example, an absent key yields the
        // default -1 and fails here.
        int displayId = data.getInt("displayid", -1);
        if (displayId < 0) {
            Logger2.error(TAG, "fail to display. invalid displayid");
            callback.onDisplayFailed(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
            return;
        }

        try {
            if (false) {
                throw (UnsupportedCardException) null;
            }
            // Defaults are applied after the notification is built, so they overwrite what the
            // builder set for when, flags and color.
            Notification notif = createNotification(context, data, displayId);
            applyDefaults(context, notif);

            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting with an id that is already shown replaces that notification rather than
            // adding a second one.
            nm.notify(displayId, notif);

            callback.onDisplayed(context);
        } catch (UnsupportedCardException e) {
            callback.onDisplayFailed(context, FeedbackStatus.UNSUPPORTED_CARD_TYPE, null);
        } catch (ChannelNotCreatedException e) {
            callback.onDisplayFailed(context, FeedbackStatus.PUSH_CHANNEL_NOT_CREATED, null);
        } catch (ImageDecodeException | OutOfMemoryError e) {
            callback.onDisplayFailed(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, "img_decode_fail");
        } catch (Exception e) {
            callback.onDisplayFailed(context, FeedbackStatus.CLIENT_INTERNAL_ERROR, null);
        }
    }

    @Override
    public boolean clear(Context context, int displayId) {
        Logger2.debug(TAG, "clear notification in the noti bar. displayId : " + displayId);
        // A negative id is never posted by display, so it returns false without touching the
        // manager. Otherwise it cancels and returns true whether or not such a notification was
        // showing.
        if (context == null || displayId < 0) {
            return false;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(displayId);

        return true;
    }

    /**
     * Builds in a fixed order: standard builder content first, then custom folded and expanded
     * views on top, then the click and dismiss intents. Throws BuildDataException for unsupported
     * types or missing fields, ChannelNotCreatedException when no usable channel exists, and
     * ImageDecodeException when an image cannot be used.
     */
    public final Notification createNotification(Context context,
                                            Bundle data,
                                            int displayId)
            throws ChannelNotCreatedException, ImageDecodeException, BuildDataException {
        // Both type codes default to -1 when absent, and isSupportedType rejects -1.
        int folded = data.getInt("f_type", -1);
        int expanded = data.getInt("e_type", -1);

        // valid data 가 아니면 내부 예외 처리
        if (!isSupportedType(folded, expanded)) {
            Logger2.error(TAG, "fail to get notif. not supported type");
            throw new BuildDataException();
        }

        String mid = data.getString("mid");
        String targetId = data.getString("targetid");
        String ticker = data.getString("ticker");
        int appIconId = data.getInt("app_icon", -1);
        // The small icon falls back to the payload's app_icon unless AppIcon returns a positive
        // id, which takes precedence; a small_icon path, if present, later overrides both in
        // buildNotification.
        int smallIconId = appIconId;
        int customIconId = AppIcon.getIconId();
        if (customIconId > 0) {
            smallIconId = customIconId;
        }
        String smallIconPath = data.getString("small_icon");
        // The required fields are checked next: a non-empty mid and ticker, an app_icon of zero or
        // more (required even when a custom icon replaces it), and at least one click action.
        ArrayList clickActionList = getActionList(data, "click_action");

        // 필수 데이터가 아니면 내부 예외 처리
        if (TextUtils.isEmpty(mid) || TextUtils.isEmpty(ticker) ||
                appIconId < 0 || clickActionList.size() == 0) {
            Logger2.error(TAG, "fail to get notif. invalid data");
            throw new BuildDataException();
        }

        PendingIntent contentIntent = createContentIntent(
                context, mid, targetId, displayId, clickActionList);
        PendingIntent deleteIntent = createDeleteIntent(context, mid, targetId, displayId);

        Notification notif = buildNotification(
                context, folded, expanded, smallIconId, smallIconPath, ticker, data);

        // Custom views are set directly on the built notification's contentView and bigContentView
        // fields, replacing the builder's layout. Folded type 1 and expanded types 1, 2 and 4
        // return null here and keep the standard layout.
        RemoteViews contentView = buildFoldedView(context, folded, data);
        if (contentView != null) {
            notif.contentView = contentView;
        }

        RemoteViews bigContentView = buildExpandedView(context, expanded, data);
        if (bigContentView != null) {
            notif.bigContentView = bigContentView;
        }

        // The intents are attached last, after the views, so a failure while building a view
        // leaves no intents attached to a half-built notification.
        notif.contentIntent = contentIntent;
        notif.deleteIntent = deleteIntent;

        return notif;
    }

    /**
     * Accepts folded types 1 to 3 and expanded types 1, 2, 4 and 5, and both must match. For
     * example, folded 2 with expanded 3 fails because 3 is not in the expanded list.
     */
    public final boolean isSupportedType(int folded, int expand) {
        boolean isSupportedFolded = false;
        for (int i = 1; i <= 3; i++) {
            if (i == folded) {
                isSupportedFolded = true;
                break;
            }
        }

        boolean isSupportedExpanded = false;
        int[] expandedList = new int[]{1, 2, 4, 5};
        for (int i : expandedList) {
            if (i == expand) {
                isSupportedExpanded = true;
                break;
            }
        }

        return (isSupportedFolded && isSupportedExpanded);
    }

    /**
     * Creates the builder on the resolved channel and fills the standard content. Folded type 1
     * adds title, text and large icon, and expanded 2 and 4 add a big-picture or big-text style.
     * Other combinations leave the builder with only the ticker and small icon, relying on custom
     * views.
     */
    public final Notification buildNotification(Context context,
                                           int folded,
                                           int expand,
                                           int smallIconId,
                                           String smallIconPath,
                                           String ticker,
                                           Bundle data)
            throws ChannelNotCreatedException, ImageDecodeException, BuildDataException {
        Notification.Builder builder = createBuilder(context, data);
        builder.setOngoing(false).setTicker(ticker);

        // A non-empty small_icon path takes precedence over the resource id and is decoded into a
        // bitmap icon.
        if (!TextUtils.isEmpty(smallIconPath)) {
            Bitmap smallIcon = decodeImage(smallIconPath);
            builder.setSmallIcon(Icon.createWithBitmap(smallIcon));
        } else {
            builder.setSmallIcon(smallIconId);
        }

        if (folded == 1) {
            setBasicContent(context, builder, data);
        }

        switch (expand) {
            case 2:
                setBigPictureStyle(context, builder, data);
                break;
            case 4:
                setBigTextStyle(context, builder, data);
                break;
            default:
                break;
        }

        return builder.build();
    }

    /**
     * Title and text are required, but only null is rejected, so empty strings pass. The large
     * icon comes from loadLargeIcon, which is given the large_icon path and the app_icon id.
     */
    public final void setBasicContent(Context context,
                                 Notification.Builder builder,
                                 Bundle data) throws ImageDecodeException, BuildDataException {
        String largeIconPath = data.getString("large_icon");
        String contentTitle = data.getString("content_title");
        String contentText = data.getString("content_text");

        if (contentTitle == null || contentText == null) {
            Logger2.error(TAG, "fail to build basic notification. invalid params");
            throw new BuildDataException();
        }

        int appIconId = data.getInt("app_icon", -1);
        Bitmap largeIcon = loadLargeIcon(context, largeIconPath, appIconId);

        builder.setContentTitle(contentTitle)
               .setContentText(contentText)
               .setLargeIcon(largeIcon);
    }

    public final void setBigPictureStyle(Context context,
                                    Notification.Builder builder,
                                    Bundle data) throws ImageDecodeException, BuildDataException{
        // Basic content runs first so the title, text and large icon are set, and its failures
        // propagate before any picture is decoded.
        setBasicContent(context, builder, data);

        String contentText = data.getString("content_text");

        String bigPicture = data.getString("big_picture");
        // setBasicContent already required content_text to be non-null, so in practice only the
        // big_picture check can fail here.
        if (contentText == null || TextUtils.isEmpty(bigPicture)) {
            Logger2.error(TAG, "fail to build bigpicture notification. invalid map");
            throw new BuildDataException();
        }

        Bitmap largePicture = decodeImage(bigPicture);
        if (largePicture == null) {
            Logger2.error(TAG, "fail to decode bigPicture");
            throw new ImageDecodeException();
        }

        // The content text becomes the summary under the expanded picture. sub_content_text, when
        // present, replaces the collapsed line of text.
        Notification.BigPictureStyle style = new Notification.BigPictureStyle()
                .bigPicture(largePicture)
                .setSummaryText(contentText);
        builder.setStyle(style);

        String subContentText = data.getString("sub_content_text");
        if (subContentText != null) {
            builder.setContentText(subContentText);
        }
    }

    public final void setBigTextStyle(Context context,
                                 Notification.Builder builder,
                                 Bundle data) throws ImageDecodeException, BuildDataException {
        setBasicContent(context, builder, data);

        String contentText = data.getString("content_text");

        if (contentText == null) {
            Logger2.error(TAG, "fail to build bigtext notification. invalid map");
            throw new BuildDataException();
        }

        // The full content_text becomes the expanded text. When sub_content_text is present it
        // replaces the collapsed text, so a long message can show in full when expanded while a
        // short line shows when collapsed.
        Notification.BigTextStyle style = new Notification.BigTextStyle()
                .bigText(contentText);
        builder.setStyle(style);

        String subContentText = data.getString("sub_content_text");
        if (subContentText != null) {
            builder.setContentText(subContentText);
        }
    }

    public final Notification.Builder createBuilder(Context context, Bundle data)
            throws ChannelNotCreatedException {
        // noti_channel defaults to -1, which getChannelId handles like any other unrecognised
        // type.
        String channelId = getChannelId(context, data.getInt("noti_channel", -1));
        return new Notification.Builder(context, channelId);
    }

    /**
     * Looks up the channel id saved for the type. If none is saved on API level 26 or later, it
     * creates and saves a default channel: type 1 maps to the notice channel, and type 2 or any
     * other type maps to the marketing channel. The id is then checked against the
     * NotificationManager.
     */
    public final String getChannelId(Context context, int notiType) throws ChannelNotCreatedException {
        AppConfig config = AppConfig.getInstance(context);
        int osVer = DeviceUtils.getOsVersion(context);

        String channelId = config.getSavedChannelId(notiType);
        if (TextUtils.isEmpty(channelId)) {
            // Channels exist only from API level 26, so below it null is returned and the builder
            // gets no channel.
            if (osVer < 26) {
                return null;
            }

            // 저장된 채널이 없으면 기본 채널 생성
            switch (notiType) {
                case 1:
                    createDefaultChannel(context, notiType, "ppmt_notice_cid", ChannelIds.chan_ntc);
                    channelId = "ppmt_notice_cid";
                    break;
                case 2:
                    createDefaultChannel(context, notiType, "ppmt_marketing_cid", ChannelIds.chan_mkt);
                    channelId = "ppmt_marketing_cid";
                    break;
                default:
                    // Unrecognised types, including the -1 default, share the marketing channel:
                    // an id saved for type 2 is reused, otherwise the channel is created and saved
                    // under this type. For example, type 7 with nothing saved creates it and saves
                    // it under 7, so the next lookup for 7 finds it directly.
                    channelId = config.getSavedChannelId(2);
                    if (TextUtils.isEmpty(channelId)) {
                        channelId = "ppmt_marketing_cid";
                        createDefaultChannel(context, notiType, "ppmt_marketing_cid", ChannelIds.chan_mkt);
                    }
                    break;
            }
        }

        // 기본 채널이 생성되었더라도, get 하면 null 일 수도 있으므로 로직상 에러 처리 필요
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = nm.getNotificationChannel(channelId);

        // When the manager returns no channel for a saved id, the id is not re-created here, so
        // the call throws on API level 26 and later.
        if (channel == null) {
            if (osVer >= 26) {
                Logger2.error(TAG, "cannot show noti : channel is not created");
                throw new ChannelNotCreatedException();
            } else {
                return null;
            }
        }

        return channelId;
    }

    /**
     * Creates the channel at high importance with sound, vibration and lights turned off, then
     * saves the id under notiType so later lookups skip creation. channelName is a string resource
     * id resolved for the display name.
     */
    public final void createDefaultChannel(Context context, int notiType, String channelId, int channelName) {
        Logger2.debug(TAG, "default channel - " + channelId + " is created");

        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = new NotificationChannel(channelId,
                context.getResources().getString(channelName),
                NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.enableLights(false);
        nm.createNotificationChannel(channel);

        AppConfig config = AppConfig.getInstance(context);
        config.saveChannelId(notiType, channelId);
    }

    /**
     * Folded style 2 builds a banner and style 3 a collapsed image flipper; other styles return
     * null so the standard layout stays.
     */
    public final RemoteViews buildFoldedView(Context context, int style, Bundle data)
            throws ImageDecodeException, BuildDataException {
        RemoteViews views = null;

        switch (style) {
            case 2:
                views = buildBannerView(context, data);
                break;
            case 3:
                views = buildFlipperView(context, data, false);
                break;
            default:
                break;
        }

        return views;
    }

    /**
     * Only expanded style 5 has a custom view, which is an expanded image flipper.
     */
    public final RemoteViews buildExpandedView(Context context, int style, Bundle data)
            throws ImageDecodeException, BuildDataException {
        RemoteViews views = null;

        switch (style) {
            case 5:
                views = buildFlipperView(context, data, true);
                break;
            default:
                break;
        }

        return views;
    }

    public final int getBannerLayoutId(Context context) {
        int layoutResId = Layouts.noti_banner;
        // 2: tablet
        if (2 == DeviceUtils.getDeviceType(context)) {
            layoutResId = Layouts.noti_banner_tablet;
        }
        return layoutResId;
    }

    /**
     * Only a null banner path is rejected here; an empty path still goes on to decodeImage. The
     * decoded bitmap fills the banner_icon view of the chosen layout.
     */
    public final RemoteViews buildBannerView(Context context, Bundle data)
            throws ImageDecodeException, BuildDataException {
        String bannerPath = data.getString("banner");
        if (bannerPath == null) {
            Logger2.error(TAG, "fail to make notification. banner path null");
            throw new BuildDataException();
        }

        Bitmap banner = decodeImage(bannerPath);

        int layoutResId = getBannerLayoutId(context);

        RemoteViews views = new RemoteViews(context.getPackageName(),
                layoutResId);
        views.setImageViewBitmap(ResourceIds.banner_icon, banner);

        return views;
    }

    /**
     * Expanded flippers use a single layout on every device; only the folded flipper has a tablet
     * variant.
     */
    public final int getFlipperLayoutId(Context context, boolean isExpanded) {
        int layoutResId = Layouts.folded_viewflipper;
        if (isExpanded) {
            layoutResId = Layouts.expanded_viewflipper;
        } else {
            // 2: tablet
            if (2 == DeviceUtils.getDeviceType(context)) {
                layoutResId = Layouts.folded_viewflipper_tablet;
            }
        }
        return layoutResId;
    }

    /**
     * Reads e_-prefixed keys for the expanded view and f_-prefixed keys for the folded one,
     * decodes every image path and builds a root view with one child per image. The animation type
     * decides which flipper inside the root is shown and filled, and the period becomes its flip
     * interval.
     */
    public final RemoteViews buildFlipperView(Context context, Bundle data, boolean isExpanded)
            throws ImageDecodeException, BuildDataException {
        int animType;
        int period;
        if (isExpanded) {
            animType = data.getInt("e_flip_anim", 0);
            // These reads have no default, so a missing period reads as 0 and is rejected below.
            period = data.getInt("e_flip_period");
        } else {
            animType = data.getInt("f_flip_anim", 0);
            period = data.getInt("f_flip_period");
        }

        ArrayList<String> filePaths =
                data.getStringArrayList(isExpanded ? "e_flip_path" : "f_flip_path");
        if (filePaths == null) {
            Logger2.error(TAG, "fail to make notification. flipper paths null");
            throw new BuildDataException();
        }

        ArrayList<Bitmap> images = decodeBitmaps(filePaths);
        // A zero or negative period, or no decoded images, is reported as an image failure rather
        // than a data error.
        if (period <= 0 || images.size() <= 0) {
            Logger2.error(TAG, "fail to make notification. invalid flipper period, images");
            throw new ImageDecodeException();
        }

        int layoutResId = getFlipperLayoutId(context, isExpanded);
        int animLayoutResId = getFlipperAnimLayoutId(animType);

        RemoteViews root = new RemoteViews(context.getPackageName(), Layouts.noti_viewflipper);
        // Only the flipper view that matches animType is made visible and receives the interval
        // and the children.
        root.setViewVisibility(animLayoutResId, View.VISIBLE);
        root.setInt(animLayoutResId, "setFlipInterval", period);

        // Children are added in list order, which is the order the flipper cycles through them.
        for (Bitmap bitmap : images) {
            RemoteViews child = new RemoteViews(context.getPackageName(), layoutResId);

            if (isExpanded) {
                child.setImageViewBitmap(ResourceIds.flipper_expanded_icon, bitmap);
            } else {
                child.setImageViewBitmap(ResourceIds.flipper_folded_icon, bitmap);
            }

            root.addView(animLayoutResId, child);
        }

        return root;
    }

    /**
     * Animation ids 1 to 3 select an animated flipper; 0 (the default) or any other value falls
     * back to the plain viewflipper.
     */
    public final int getFlipperAnimLayoutId(int animId) {
        int animLayoutResId = ResourceIds.viewflipper;

        switch (animId) {
            case 1:
                animLayoutResId = ResourceIds.viewflipper_anim1;
                break;
            case 2:
                animLayoutResId = ResourceIds.viewflipper_anim2;
                break;
            case 3:
                animLayoutResId = ResourceIds.viewflipper_anim3;
                break;
            default:
                break;
        }

        return animLayoutResId;
    }

    /**
     * Wraps the click actions in a broadcast intent from createButtonIntent. With displayId as
     * request code and FLAG_UPDATE_CURRENT, reusing an id updates the extras of the existing
     * PendingIntent instead of keeping the old ones.
     */
    public final PendingIntent createContentIntent(Context context,
                                              String mid,
                                              String targetId,
                                              int displayId,
                                              ArrayList clickActionList) {
        Intent intent = createButtonIntent(context, mid, targetId, clickActionList);

        PendingIntent contentIntent = PendingIntent.getBroadcast(
                context,
                displayId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return contentIntent;
    }

    /**
     * Broadcast sent when the user dismisses the notification, keyed by displayId in the same way
     * as the content intent.
     */
    public final PendingIntent createDeleteIntent(Context context,
                                             String mid,
                                             String targetId,
                                             int displayId) {
        Intent intent = createDismissIntent(context, mid, targetId);

        PendingIntent deleteIntent = PendingIntent.getBroadcast(
                context,
                displayId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        return deleteIntent;
    }

    public final void applyDefaults(Context context, Notification notif) {
        // when is set to 0, and flags are assigned rather than combined, so FLAG_AUTO_CANCEL is
        // the only flag and tapping removes the notification.
        notif.when = 0;
        notif.flags = Notification.FLAG_AUTO_CANCEL;

        int color = AppConfig.getInstance(context).getNotificationColor();
        // A stored color of 0 means no color, and the system default accent is kept.
        if (color != 0) {
            notif.color = color;
        }

        // Priority, vibration and sound are applied only when the notification has no channel,
        // because on channelled notifications the channel's own settings govern them.
        if (notif.getChannelId() == null) {
            notif.priority = Notification.PRIORITY_MAX;

            if (context != null) {
                AppConfig config = AppConfig.getInstance(context);

                if (config.isVibrationEnabled()) {
                    long[] vibrate = config.getVibrationPattern();
                    // If vibration is enabled but no pattern is stored, the system default
                    // vibration is used; in the same way, an empty sound URI falls back to the
                    // default sound.
                    if (vibrate == null) {
                        notif.defaults |= Notification.DEFAULT_VIBRATE;
                    } else {
                        notif.vibrate = vibrate;
                    }
                }

                if (config.isSoundEnabled()) {
                    String alertSound = config.getSoundUri();
                    if (TextUtils.isEmpty(alertSound)) {
                        notif.defaults |= Notification.DEFAULT_SOUND;
                    } else {
                        notif.sound = Uri.parse(alertSound);
                    }
                }
            }
        }
    }

    /**
     * Logs every key and value as [key:value,...] with a trailing comma before the closing
     * bracket, for example [mid:abc,displayid:3,].
     */
    public final void logBundle(Bundle bundle) {
        if (bundle != null) {
            Set<String> keySet = bundle.keySet();
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            for (String key : keySet) {
                builder.append(key).append(":").append(bundle.get(key)).append(",");
            }
            builder.append("]");
            Logger2.debug(TAG, "data:" + builder.toString());
        }
    }
}
