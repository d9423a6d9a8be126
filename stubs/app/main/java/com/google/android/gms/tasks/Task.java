// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks), which Maven Central does
// not serve: only the members launches/push/LaunchPush.kt calls, for the FirebaseMessaging stand-in. Its tasks are
// done when made, so a listener runs as it is added.
package com.google.android.gms.tasks;

public class Task<TResult> {
    private final TResult result;

    private Task(TResult result) {
        this.result = result;
    }

    public static <T> Task<T> done(T result) {
        return new Task<>(result);
    }

    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        listener.onSuccess(result);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
