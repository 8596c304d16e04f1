// Stand-in for Glide 4 Transition: the (unused) animation handed with a resource; always null here.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
