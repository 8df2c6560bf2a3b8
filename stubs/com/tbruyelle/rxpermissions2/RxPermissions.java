package com.tbruyelle.rxpermissions2;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import io.reactivex.Observable;

/**
 * Stand-in for RxPermissions (not served): asks through the fragment's activity and emits whether
 * all the permissions were granted.
 */
public class RxPermissions {
    private final Fragment fragment;

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.create(emitter -> fragment.requireActivity().getActivityResultRegistry()
                .register("rxpermissions", new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    emitter.onNext(!result.containsValue(false));
                    emitter.onComplete();
                }).launch(permissions));
    }
}
