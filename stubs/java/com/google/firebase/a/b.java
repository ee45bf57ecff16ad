// Stand-in for a Firebase event handler.
package com.google.firebase.a;

public interface b<T> {
    void a(a<T> event);
}
