// Stand-in for a Firebase app: whether it is the default app, and its data-collection default.
package com.google.firebase;

public class FirebaseApp {
    private final boolean isDefault;
    private final boolean dataCollectionDefaultEnabled;

    public FirebaseApp(boolean isDefault, boolean dataCollectionDefaultEnabled) {
        this.isDefault = isDefault;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /** True for the default app. */
    public boolean c() {
        return isDefault;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
