/*
 * A WorkManager job that only logs a debug line and reports success, so each run counts as
 * finished and is not retried.
 */
package com.melnerix.ioscenter.homebar.controller.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/** The background job that a data message schedules. */
public class MyWorker extends Worker {
    public MyWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Log.d("MyWorker", "Performing scheduled work");
        return Result.success();
    }
}
