// Stand-in for Glide 4 BaseRequestOptions: options a request builder is applied with.
package com.bumptech.glide.request;

public class BaseRequestOptions<T> {
}
