/*
 * Static helpers for SavedCaption rows in the default Realm, built the same way as LabelTable.
 * Each write schedules an asynchronous transaction through executeAsyncAndClose and closes the
 * instance it opened. Each read takes the caller's Realm, and the list queries sort by times_used,
 * most used first.
 */
package com.ralbelia.android.core.oldDatabase;

import com.ralbelia.android.core.models.SavedCaption;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;

public class SavedCaptionTable {

    public static final String TAG = "SavedCaption";

    private static final String COLUMN_ID = "id";
    private static final String COLUMN_USER_ID = "user_id";
    /**
     * The constant's name says cluster, but its value is group_id, the field name in place since
     * the version 3 migration.
     */
    private static final String COLUMN_CLUSTER_ID = "group_id";
    private static final String COLUMN_TIMES_USED = "times_used";
    private static final String COLUMN_LAST_USED_AT = "last_used_at";

    private static final String COLUMN_TITLE = "title";
    private static final String COLUMN_CONTENT = "content";
    private static final String COLUMN_CREATED_AT = "created_at";
    private static final String COLUMN_UPDATED_AT = "updated_at";

    /**
     * Opens the default Realm only to schedule the transaction. The finally block closes it even
     * if scheduling throws.
     */
    private static void executeAsyncAndClose(Realm.Transaction transaction) {
        final Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransactionAsync(transaction);
        } finally {
            realm.close();
        }
    }

    /**
     * Uses insert, not insertOrUpdate, so an item whose id is already stored causes Realm to fail
     * the transaction with a primary key violation.
     */
    public static void insert(final ArrayList<SavedCaption> items) {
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
     * Runs at once and returns null when no caption has this id.
     */
    public static SavedCaption findById(Realm realm, int id) {
        return realm.where(SavedCaption.class)
                .equalTo(COLUMN_ID, id)
                .findFirst();
    }

    /**
     * Runs asynchronously. For example, captions used 5, 2 and 9 times come back in the order 9,
     * 5, 2.
     */
    public static RealmResults<SavedCaption> findByGroupId(Realm realm, int clusterId) {
        return realm
                .where(SavedCaption.class)
                .equalTo(COLUMN_CLUSTER_ID, clusterId)
                .findAllAsync().sort(COLUMN_TIMES_USED, Sort.DESCENDING);
    }

    /**
     * The group wraps the OR, so the group filter applies to both matches. With group 7 and the
     * query "sale", a group 7 caption titled "Spring Sale" matches, but a group 8 caption with the
     * same title does not.
     */
    public static RealmResults<SavedCaption> containsTitleAndContent(Realm realm, String query,  int clusterId) {
        return realm.where(SavedCaption.class)
                .equalTo(COLUMN_CLUSTER_ID, clusterId)
                .beginGroup()
                .contains(COLUMN_CONTENT, query, Case.INSENSITIVE).or()
                .contains(COLUMN_TITLE, query, Case.INSENSITIVE)
                .endGroup()
                .findAllAsync().sort(COLUMN_TIMES_USED, Sort.DESCENDING);
    }

    /**
     * Finds and deletes inside a background transaction. A missing id deletes nothing.
     */
    public static void executeTransactionAsyncDeleteById(final int id) {
        executeAsyncAndClose(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SavedCaption> result = realm
                        .where(SavedCaption.class)
                        .equalTo(COLUMN_ID, id)
                        .findAll();
                result.deleteAllFromRealm();
            }
        });
    }
    /**
     * Removes every saved caption whose group_id equals groupId.
     */
    public static void deleteByGroupId(final int groupId) {
        executeAsyncAndClose(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<SavedCaption> result = realm
                        .where(SavedCaption.class)
                        .equalTo(COLUMN_CLUSTER_ID, groupId)
                        .findAll();
                result.deleteAllFromRealm();
            }
        });
    }
}
