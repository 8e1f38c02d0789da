// Stand-in for the Google Play services Task API (play-services-tasks): tasks that complete at once; listeners run on the main looper.
package com.google.android.gms.tasks;

public final class Tasks {
    private Tasks() {}

    public static <TResult> Task<TResult> forResult(TResult result) { return new Task<>(result); }
}
