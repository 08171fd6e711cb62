/*
 * Decides the priority of a weather entry's location; rearrange leaves the list order as given.
 */
package com.samsung.android.weather.gear.provider.content.policy;

import com.samsung.android.weather.domain.content.policy.WXOrderSupplier;
import com.samsung.android.weather.domain.entity.Weather;

import java.util.List;

import io.reactivex.rxjava3.core.Maybe;

public class WXGOrderSupplierImpl implements WXOrderSupplier {

    @Override
    public Maybe<List<Weather>> rearrange(List<Weather> contents) {
        return Maybe.just(contents);
    }

    @Override
    public int get(List<Weather> contents, Weather content) {
        // An entry already in the list, matched by location key, keeps its stored priority.
        for (Weather weather: contents) {
            if (weather.getLocation().getKey().equals(content.getLocation().getKey())) {
                return weather.getLocation().getPriority();
            }
        }
        // For new entries, the current location takes 0 and an empty list gives 1; otherwise the
        // priority is one past the last entry's, so a last priority of 3 gives 4.
        if (content.getLocation().isCurrentLocation()) {
            return 0;
        } else if (contents.isEmpty()) {
            return 1;
        } else {
            return contents.get(contents.size() - 1).getLocation().getPriority() + 1;
        }
    }
}
