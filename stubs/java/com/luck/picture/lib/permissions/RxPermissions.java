// Stand-in for the runtime-permission helper missing from the served picture selector: answers from the permissions the app holds now.
package com.luck.picture.lib.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    private boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Permission>>() {
            @Override
            public ObservableSource<Permission> call() {
                List<Permission> answers = new ArrayList<Permission>();
                for (String name : permissions) {
                    boolean granted = isGranted(name);
                    boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
                    answers.add(new Permission(name, granted, rationale));
                }
                return Observable.fromIterable(answers);
            }
        });
    }
}
