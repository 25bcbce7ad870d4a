/*
 * Static helpers for SavedCaption records, built like LabelTable: the read queries use a p_2 the
 * caller passes in, and each write helper opens an instance with p_2.l(), runs a p_2.b callback
 * through realm.a and closes it. Unlike LabelTable's, the column constants here are private, so
 * DatabaseMigration can use only TAG.
 */
package com.ralbelia.core.database;

import com.ralbelia.core.models.SavedCaption;

import io.realm.RealmQuery;
import io.realm.b;
import io.realm.b0;
import io.realm.e0;
import io.realm.p_2;
import io.realm.x;

import java.util.ArrayList;

public class SavedCaptionTable {

    /**
     * Despite its name, this holds "group_id", the name DatabaseMigration renames cluster_id to,
     * so every group filter here uses that name.
     */
    private static final String COLUMN_CLUSTER_ID = "group_id";
    private static final String COLUMN_CONTENT = "content";
    private static final String COLUMN_CREATED_AT = "created_at";
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_LAST_USED_AT = "last_used_at";
    private static final String COLUMN_TIMES_USED = "times_used";
    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_UPDATED_AT = "updated_at";
    private static final String COLUMN_USER_ID = "user_id";

    public static final String TAG = "SavedCaption";

    /**
     * Matches group_id to clusterId, then passes query with b.INSENSITIVE to both content and
     * title, with f() between them inside the a() and b() pair; the results are ordered on
     * times_used with e0.DESCENDING.
     */
    public static b0<SavedCaption> containsTitleAndContent(p_2 realm, String query, int clusterId) {
        RealmQuery<SavedCaption> realmQuery = realm.b(SavedCaption.class);
        realmQuery.a(COLUMN_CLUSTER_ID, Integer.valueOf(clusterId));
        realmQuery.a();
        realmQuery.a(COLUMN_CONTENT, query, b.INSENSITIVE);
        realmQuery.f();
        realmQuery.a(COLUMN_TITLE, query, b.INSENSITIVE);
        realmQuery.b();
        return realmQuery.d().a(COLUMN_TIMES_USED, e0.DESCENDING);
    }

    public static void deleteByGroupId(final int groupId) {
        p_2 realm = p_2.l();
        realm.a(new p_2.b() {
            @Override
            public void execute(p_2 realm) {
                // Here realm refers to the callback's parameter, not to the outer local.
                RealmQuery<SavedCaption> realmQuery = realm.b(SavedCaption.class);
                realmQuery.a(COLUMN_CLUSTER_ID, Integer.valueOf(groupId));
                b0<SavedCaption> realmResults = realmQuery.c();
                realmResults.o();
            }
        });
        realm.close();
    }

    public static void executeTransactionAsyncDeleteById(final int id) {
        p_2 realm = p_2.l();
        realm.a(new p_2.b() {
            @Override
            public void execute(p_2 realm) {
                RealmQuery<SavedCaption> realmQuery = realm.b(SavedCaption.class);
                realmQuery.a(COLUMN_ID, Integer.valueOf(id));
                b0<SavedCaption> realmResults = realmQuery.c();
                realmResults.o();
            }
        });
        realm.close();
    }

    public static void executeTransactionAsyncInsertOrUpdate(final x realmObject) {
        p_2 realm = p_2.l();
        realm.a(new p_2.b() {
            @Override
            public void execute(p_2 realm) {
                realm.a(realmObject);
            }
        });
        realm.close();
    }

    /**
     * Uses the same group filter with no text conditions and orders the results on times_used with
     * e0.DESCENDING.
     */
    public static b0<SavedCaption> findByGroupId(p_2 realm, int groupId) {
        RealmQuery<SavedCaption> realmQuery = realm.b(SavedCaption.class);
        realmQuery.a(COLUMN_CLUSTER_ID, Integer.valueOf(groupId));
        b0<SavedCaption> realmResults = realmQuery.d();
        return realmResults.a(COLUMN_TIMES_USED, e0.DESCENDING);
    }

    public static SavedCaption findById(p_2 realm, int id) {
        RealmQuery<SavedCaption> realmQuery = realm.b(SavedCaption.class);
        realmQuery.a(COLUMN_ID, Integer.valueOf(id));
        return realmQuery.e();
    }

    /**
     * The whole list goes to realm.a in one callback, not one call per caption.
     */
    public static void insert(final ArrayList<SavedCaption> captions) {
        p_2 realm = p_2.l();
        realm.a(new p_2.b() {
            @Override
            public void execute(p_2 realm) {
                realm.a(captions);
            }
        });
        realm.close();
    }

}
