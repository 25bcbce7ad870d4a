/*
 * Static helpers for Label rows in the default Realm. Writes pass through executeAsyncAndClose,
 * which schedules a Realm transaction and then closes the instance it opened. Reads use the
 * caller's Realm and return live results that depend on that Realm staying open. Both list queries
 * keep only non-system labels of one group, with the highest id first.
 */
package com.ralbelia.android.core.oldDatabase;

import com.ralbelia.android.core.models.Label;

import io.realm.Case;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.Sort;

import java.util.ArrayList;

public class LabelTable {

    public static final String TAG = "Label";

    /**
     * These strings must equal the Label field names, because Realm queries refer to fields by
     * name.
     */
    static final String COLUMN_ID = "id";
    static final String COLUMN_TAG_NAME = "tag_name";
    static final String COLUMN_TITLE = "title";
    static final String COLUMN_GROUP_ID = "group_id";
    static final String COLUMN_SYSTEM = "system";
    static final String COLUMN_COLOR = "color";
    static final String COLUMN_TAGGED_COUNT = "tagged_count";

    public static void insert(final ArrayList<Label> items) {
        executeAsyncAndClose(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insert(items);
            }
        });
    }

    public static void executeTransactionAsyncInsertOrUpdate(final RealmObject realmObject) {
        executeAsyncAndClose(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(realmObject);
            }
        });
    }

    /**
     * The group_id filter takes clusterId. The title match ignores case, so a search for "or"
     * finds "Work". findAllAsync returns results that fill in after the query runs in the
     * background.
     */
    public static RealmResults<Label> containsTitle(Realm realm, String label, int clusterId) {
        return realm.where(Label.class)
                .equalTo(COLUMN_GROUP_ID, clusterId)
                .beginGroup()
                .contains(COLUMN_TITLE, label, Case.INSENSITIVE)
                .equalTo(COLUMN_SYSTEM, false)
                .endGroup()
                .findAllAsync().sort(COLUMN_ID, Sort.DESCENDING);
    }
    /**
     * If no row has this id, the result is empty and the delete removes nothing.
     */
    public static void executeTransactionAsyncDeleteById(final int id) {
        executeAsyncAndClose(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Label> result = realm.where(Label.class)
                        .equalTo(COLUMN_ID, id)
                        .findAll();
                result.deleteAllFromRealm();
            }
        });
    }
    /**
     * Removes every label in the group, including system labels.
     */
    public static void deleteByGroupId(final int groupId) {
        executeAsyncAndClose(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Label> result = realm.where(Label.class)
                        .equalTo(COLUMN_GROUP_ID, groupId)
                        .findAll();
                result.deleteAllFromRealm();
            }
        });
    }

    /**
     * Unlike containsTitle, this query runs at once with findAll, so the results are ready when it
     * returns.
     */
    public static RealmResults<Label> findAllSorted(Realm realm, int groupId) {
        return realm.where(Label.class)
                .equalTo(COLUMN_GROUP_ID, groupId)
                .beginGroup()
                .equalTo(COLUMN_SYSTEM, false)
                .endGroup()
                .findAll().sort(COLUMN_ID, Sort.DESCENDING);
    }

    /**
     * Opens the default Realm only to schedule the transaction. The finally block closes it even
     * if scheduling throws, so each call opens and closes once.
     */
    private static void executeAsyncAndClose(Realm.Transaction transaction) {
        Realm defaultRealm = Realm.getDefaultInstance();
        try {
            defaultRealm.executeTransactionAsync(transaction);
        } finally {
            defaultRealm.close();
        }
    }
}
