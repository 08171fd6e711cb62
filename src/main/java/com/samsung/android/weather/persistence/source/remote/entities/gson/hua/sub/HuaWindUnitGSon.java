/*
 * Pairs a direction with a speed, each a separate reference that may be null. Unlike Speed in
 * HuaUnitGSon, speed here is a single unit value and not a nested unit object.
 */
package com.samsung.android.weather.persistence.source.remote.entities.gson.hua.sub;

public class HuaWindUnitGSon {
    HuaWindDirectionUnitGSon Direction;
    HuaUnitValueGSon Speed;

    public HuaWindDirectionUnitGSon getDirection() {
        return Direction;
    }

    public HuaUnitValueGSon getSpeed() {
        return Speed;
    }

    public void setDirection(HuaWindDirectionUnitGSon direction) {
        this.Direction = direction;
    }

    public void setSpeed(HuaUnitValueGSon speed) {
        this.Speed = speed;
    }
}
