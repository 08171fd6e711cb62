package com.samsung.wearable.hostmanager.searchable.entity.settingsandtips;

/**
 * T is the value type that doAction accepts and getData returns.
 */
public interface IActionController<T> {
    void setActionControlUpdateListener(OnActionControlListener onActionControlListener);

    void doAction(T value);

    T getData();
}
