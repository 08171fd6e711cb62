/*
 * Keeps a registry from integer ids to publishers and forwards publish and error requests to the
 * publisher registered under an id. The map is static, so every caller shares it through the one
 * instance getInstance creates on its first call. A request for an id with nothing registered does
 * nothing.
 */
package com.samsung.android.weather.ui.common.content.publish;

import com.samsung.android.weather.domain.content.publish.WXPublisher;
import com.samsung.android.weather.domain.content.publish.WXPublisherManager;

import java.util.HashMap;

public class WXPublisherManagerImpl implements WXPublisherManager {
    /**
     * Static, so registrations are shared by all callers, and clear() empties them for everyone at
     * once.
     */
    private static HashMap<Integer, WXPublisher> sPublishers = new HashMap<>();
    private static WXPublisherManagerImpl sInstance = null;

    private WXPublisherManagerImpl() {
    }

    public static WXPublisherManagerImpl getInstance() {
        if(sInstance == null)
            sInstance = new WXPublisherManagerImpl();
        return sInstance;
    }

    @Override
    public void clear() {
        sPublishers.clear();
    }

    @Override
    public WXPublisher getPublisher(int publisherId) {
        return sPublishers.get(publisherId);
    }

    @Override
    public void publish(int publisherId) {
        WXPublisher publisher = sPublishers.get(publisherId);

        if (publisher != null) {
            publisher.publish();
        }
    }

    @Override
    public int register(int publisherId, WXPublisher publisher) {
        // A second registration under the same id replaces the first; the result is 1 whether or
        // not the id was already taken.
        sPublishers.put(publisherId, publisher);
        return 1;
    }

    @Override
    public int unregister(int publisherId) {
        // Returns 1 even when no publisher was registered under the id.
        sPublishers.remove(publisherId);
        return 1;
    }

    @Override
    public void publishError(int publisherId) {
        WXPublisher publisher = sPublishers.get(publisherId);

        if (publisher != null) {
            publisher.publishError();
        }
    }

    @Override
    public void publishError(int publisherId, int errorCode) {
        WXPublisher publisher = sPublishers.get(publisherId);

        if (publisher != null) {
            publisher.publishError(errorCode);
        }
    }
}
