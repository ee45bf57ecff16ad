// Stand-in for Firebase's event "data-collection default changed"; a is the new value.
package com.google.firebase;

public class a_2 {
    public final boolean a;

    public a_2(boolean enabled) {
        a = enabled;
    }
}
