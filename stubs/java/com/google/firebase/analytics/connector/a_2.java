// Stand-in for Firebase's analytics connector interface, which b implements. b adds no members.
package com.google.firebase.analytics.connector;

public interface a_2 {
}
