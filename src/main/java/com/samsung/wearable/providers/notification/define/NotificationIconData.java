/*
 * Holds one app's notification icon record: app, user and package identifiers, the image bytes
 * with their width, height and type, and flags for synced and default app. Apart from the image it
 * is a plain getter and setter bean. The image array is copied on both set and get, so no caller
 * shares the stored array.
 */
package com.samsung.wearable.providers.notification.define;

public class NotificationIconData {

    private int appId;
    private int userId;
    private String packageName;
    private byte[] image;
    private boolean synced;
    private int imageWidth;
    private int imageHeight;
    private int imageType;
    private boolean defaultApp;

    public int getAppId() {
        return this.appId;
    }

    /**
     * Each call returns a fresh copy, so changing the result leaves the stored image unchanged. A
     * null image is returned as null.
     */
    public byte[] getImage() {
        return image != null ? image.clone() : null;
    }

    public int getImageHeight() {
        return this.imageHeight;
    }

    public int getImageType() {
        return this.imageType;
    }

    public int getImageWidth() {
        return this.imageWidth;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public int getUserId() {
        return this.userId;
    }

    public boolean isDefaultApp() {
        return defaultApp;
    }

    public boolean isSynced() {
        return this.synced;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public void setDefaultApp(boolean defaultApp) {
        this.defaultApp = defaultApp;
    }

    /**
     * The field is cleared first, so a null argument leaves no image. Otherwise a copy is stored,
     * and later changes to the caller's array are not seen here.
     */
    public void setImage(byte[] imageBytes) {
        this.image = null;
        if (imageBytes != null) {
            this.image = imageBytes.clone();
        }
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSynced(final boolean synced) {
        this.synced = synced;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

}
