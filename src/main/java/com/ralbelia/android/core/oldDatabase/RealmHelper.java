/*
 * Sets up Realm for the app. init() registers schema version 4 with DatabaseMigration as the
 * default configuration, and it must run before LabelTable or SavedCaptionTable call
 * Realm.getDefaultInstance().
 */
package com.ralbelia.android.core.oldDatabase;

import android.content.Context;
import android.content.ContextWrapper;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmHelper extends ContextWrapper {

    /**
     * Must equal the last version DatabaseMigration.migrate reaches. Files at a lower version are
     * migrated when opened.
     */
    private static final int SCHEMA_VERSION = 4;

    public RealmHelper(Context base) {
        super(base);
    }

    public void init() {
        Realm.init(this);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(SCHEMA_VERSION)
                .migration(new DatabaseMigration())
                .build();
        Realm.setDefaultConfiguration(config);
    }

}
