// Stand-in for Glide 4 Glide: with(...) hands out a RequestManager for the caller's context.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

public class Glide {
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Fragment fragment) {
        // No lifecycle tie here, unlike Glide, which pauses and clears requests with the fragment.
        return new RequestManager(fragment.getContext());
    }
}
