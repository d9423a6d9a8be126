// Stand-in for Google Play services' OnFailureListener (com.google.android.gms:play-services-tasks), for the Task stand-in.
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
