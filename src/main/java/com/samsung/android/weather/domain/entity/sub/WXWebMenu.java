package com.samsung.android.weather.domain.entity.sub;

/**
 * One link of a forecast's web menu: its type (1 broadcast, 4 news, 5 map/radar, 6 air, ...),
 * title, image, target url and update time.
 */
public class WXWebMenu {
    private int type;
    private String title;
    private String image;
    private String url;
    private long updateTime;

    public WXWebMenu(int type, String title, String image, String url, long updateTime) {
        this.type = type;
        this.title = title;
        this.image = image;
        this.url = url;
        this.updateTime = updateTime;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    @Override
    public String toString() {
        return "WXWebMenu{type=" + type + ", title='" + title + "', image='" + image
                + "', url='" + url + "', updateTime=" + updateTime + '}';
    }
}
