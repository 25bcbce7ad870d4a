/*
 * Wraps a Context and, in init, sets up the database with schema version 4 and a
 * DatabaseMigration.
 */
package com.ralbelia.core.database;

import android.content.Context;
import android.content.ContextWrapper;

import io.realm.p_2;
import io.realm.t;

public class RealmHelper extends ContextWrapper {

    /**
     * This must equal the highest version migrate reaches, which is migrateToVersion4; raising it
     * needs a new step there.
     */
    private static final int SCHEMA_VERSION = 4;

    public RealmHelper(Context base) {
        super(base);
    }

    public void init() {
        p_2.b(this);

        t.a configBuilder = new t.a();
        configBuilder.a(SCHEMA_VERSION);
        configBuilder.a(new DatabaseMigration());
        p_2.c(configBuilder.a());
    }

}
