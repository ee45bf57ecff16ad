// Stand-in for a Firebase event; b is its payload.
package com.google.firebase.a;

public class a<T> {
    public final T b;

    public a(T payload) {
        b = payload;
    }
}
