// Stand-in for Google Play services OnCanceledListener: never called, the stand-in tasks are never canceled.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
