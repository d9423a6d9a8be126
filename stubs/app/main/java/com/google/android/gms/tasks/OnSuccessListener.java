// Stand-in for Google Play services' OnSuccessListener (com.google.android.gms:play-services-tasks), for the Task stand-in.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
