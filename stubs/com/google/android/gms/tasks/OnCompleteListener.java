// Stand-in for the Google Play services Task API (play-services-tasks): tasks that complete at once; listeners run on the main looper.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
