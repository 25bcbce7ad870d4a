/*
 * Static helpers for Label records. The two query methods use a p_2 the caller passes in, while
 * each write helper gets its own instance from p_2.l(), passes its work to realm.a inside a p_2.b
 * callback and then closes that instance. The column constants are package-private, so
 * DatabaseMigration in the same package builds the table with the same names these queries use.
 */
package com.ralbelia.core.database;

import com.ralbelia.core.models.Label;

import io.realm.RealmQuery;
import io.realm.b;
import io.realm.b0;
import io.realm.e0;
import io.realm.p_2;
import io.realm.x;

import java.util.ArrayList;

public class LabelTable {

    static final String COLUMN_COLOR = "color";
    static final String COLUMN_GROUP_ID = "group_id";
    static final String COLUMN_ID = "id";
    static final String COLUMN_SYSTEM = "system";
    static final String COLUMN_TAGGED_COUNT = "tagged_count";
    static final String COLUMN_TAG_NAME = "tag_name";
    static final String COLUMN_TITLE = "title";

    public static final String TAG = "Label";

    /**
     * Matches group_id against clusterId and passes query with b.INSENSITIVE for title, with
     * system compared to false; the a() and b() calls bracket those two conditions, and the
     * results are ordered on id with e0.DESCENDING.
     */
    public static b0<Label> containsTitle(p_2 realm, String query, int clusterId) {
        RealmQuery<Label> realmQuery = realm.b(Label.class);
        realmQuery.a(COLUMN_GROUP_ID, Integer.valueOf(clusterId));
        realmQuery.a();
        realmQuery.a(COLUMN_TITLE, query, b.INSENSITIVE);
        realmQuery.a(COLUMN_SYSTEM, Boolean.valueOf(false));
        realmQuery.b();
        return realmQuery.d().a(COLUMN_ID, e0.DESCENDING);
    }

    /**
     * groupId is final so the anonymous callback can capture it.
     */
    public static void deleteByGroupId(final int groupId) {
        p_2 realm = p_2.l();
        realm.a(new p_2.b() {
            @Override
            public void execute(p_2 realm) {
                RealmQuery<Label> realmQuery = realm.b(Label.class);
                realmQuery.a(COLUMN_GROUP_ID, Integer.valueOf(groupId));
                b0<Label> realmResults = realmQuery.c();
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
                RealmQuery<Label> realmQuery = realm.b(Label.class);
                realmQuery.a(COLUMN_ID, Integer.valueOf(id));
                b0<Label> realmResults = realmQuery.c();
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
     * Uses the same group and system conditions as containsTitle but no title text, ordered on id
     * with e0.DESCENDING.
     */
    public static b0<Label> findAllSorted(p_2 realm, int clusterId) {
        RealmQuery<Label> realmQuery = realm.b(Label.class);
        realmQuery.a(COLUMN_GROUP_ID, Integer.valueOf(clusterId));
        realmQuery.a();
        realmQuery.a(COLUMN_SYSTEM, Boolean.valueOf(false));
        realmQuery.b();
        b0<Label> realmResults = realmQuery.c();
        return realmResults.a(COLUMN_ID, e0.DESCENDING);
    }

    public static void insert(final ArrayList<Label> labels) {
        p_2 realm = p_2.l();
        realm.a(new p_2.b() {
            @Override
            public void execute(p_2 realm) {
                realm.a(labels);
            }
        });
        realm.close();
    }

}
