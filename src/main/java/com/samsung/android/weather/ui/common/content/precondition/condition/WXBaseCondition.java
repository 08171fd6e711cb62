/*
 * Base precondition that holds the shared manager reference; subclasses override check, deny and
 * getType, and call grant or deny(int) to move through the manager's chain. grant asks the manager
 * for the condition after this one, then either reports overall success or hands control to that
 * next condition. deny(int) reports an error code instead. Both run their manager call on the
 * Android main thread and then destroy this condition, which clears the manager reference.
 */
package com.samsung.android.weather.ui.common.content.precondition.condition;

import android.content.Intent;

import com.samsung.android.weather.infrastructure.debug.WXRxObservers;
import com.samsung.android.weather.ui.common.content.precondition.WXPrecondition;
import com.samsung.android.weather.ui.common.content.precondition.WXPreconditionManager;

import io.reactivex.rxjava3.core.Maybe;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

public class WXBaseCondition implements WXPrecondition {

    /**
     * Cleared by destroy once grant or deny(int) finishes, so it is only valid until then.
     */
    WXPreconditionManager mManager;

    public WXBaseCondition(WXPreconditionManager manager) {
        mManager = manager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public int check() {
        return 0;
    }

    @Override
    public void grant() {
        Maybe
                .fromAction(() -> {
                    // A null next means this was the last condition in the sequence, so the whole
                    // chain succeeds.
                    WXPrecondition next = mManager.getNext(this);
                    if (next == null) {
                        mManager.onSuccess();
                    } else {
                        mManager.onNext(next);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(this::destroy)
                .subscribe(WXRxObservers.toMaybe(
                        t -> {
                        }));
    }

    @Override
    public void deny() {

    }

    public void deny(int reason) {

        Maybe
                .fromAction(() -> mManager.onError(reason))
                .subscribeOn(AndroidSchedulers.mainThread())
                .doFinally(this::destroy)
                .subscribe(WXRxObservers.toMaybe(
                        t -> {
                        }));
    }

    @Override
    public int getType() {
        // -1 is the base type; each subclass returns its own value.
        return -1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void dispose() {

    }

    @Override
    public void destroy() {
        mManager = null;
    }
}
