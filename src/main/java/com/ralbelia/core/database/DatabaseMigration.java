/*
 * Upgrades the stored schema one version at a time: migrate walks from oldVersion through the
 * version 2, 3 and 4 steps in turn, and each step is built from small helpers that check the
 * schema before changing it. createLabelTable declares Label's seven columns under LabelTable's
 * names. The rename step moves the cluster_id field of Label and SavedCaption to group_id, the
 * name both table classes query on.
 */
package com.ralbelia.core.database;

import io.realm.c;
import io.realm.c0;
import io.realm.e_2;
import io.realm.v;
import io.realm.z;

public class DatabaseMigration implements v {

    /**
     * These are the literal names the steps use; MIGRATION_FIELD_GROUP_ID equals the group_id
     * column name used in LabelTable and SavedCaptionTable.
     */
    private static final String MIGRATION_FIELD_CLUSTER_ID = "cluster_id";
    private static final String MIGRATION_FIELD_GROUP_ID = "group_id";
    private static final String MIGRATION_FIELD_USER_FULL_NAME = "user_full_name";
    private static final String MIGRATION_FIELD_USER_ID = "user_id";
    private static final String MIGRATION_FIELD_USER_PROFILE_PICTURE = "user_profile_picture";
    private static final String MIGRATION_TABLE_SEARCH_SUGGESTION = "SearchSuggestion";

    /**
     * The seven columns and their Java types match Label's fields; id is declared with
     * e_2.PRIMARY_KEY and group_id with e_2.INDEXED.
     */
    private void createLabelTable(c0 schema) {
        schema.b(LabelTable.TAG)
                .a(LabelTable.COLUMN_ID, int.class, e_2.PRIMARY_KEY)
                .a(LabelTable.COLUMN_TAG_NAME, String.class)
                .a(LabelTable.COLUMN_TITLE, String.class)
                .a(LabelTable.COLUMN_GROUP_ID, int.class, e_2.INDEXED)
                .a(LabelTable.COLUMN_SYSTEM, boolean.class)
                .a(LabelTable.COLUMN_COLOR, String.class)
                .a(LabelTable.COLUMN_TAGGED_COUNT, int.class);
    }

    /**
     * The version 2 step runs removeLabelTable first and then createLabelTable with the columns
     * listed there.
     */
    private void migrateToVersion2(c0 schema) {
        removeLabelTable(schema);
        createLabelTable(schema);
    }

    private void migrateToVersion3(c0 schema) {
        renameClusterInSavedCaption(schema);
        renameClusterInLabel(schema);
        removeUserColumnsFromSearchSuggestion(schema);
    }

    private void migrateToVersion4(c0 schema) {
        removeSearchSuggestionTable(schema);
    }

    private void removeLabelTable(c0 schema) {
        if (schema.a(LabelTable.TAG)) {
            schema.f(LabelTable.TAG);
        }
    }

    private void removeSearchSuggestionTable(c0 schema) {
        if (schema.a(MIGRATION_TABLE_SEARCH_SUGGESTION)) {
            schema.f(MIGRATION_TABLE_SEARCH_SUGGESTION);
        }
    }

    private void removeUserColumnsFromSearchSuggestion(c0 schema) {
        if (schema.a(MIGRATION_TABLE_SEARCH_SUGGESTION)) {
            z searchSuggestion = schema.c(MIGRATION_TABLE_SEARCH_SUGGESTION);
            if (searchSuggestion != null) {
                // Remove user columns from SearchSuggestion table.
                if (searchSuggestion.c(MIGRATION_FIELD_USER_ID)) {
                    searchSuggestion.d(MIGRATION_FIELD_USER_ID);
                }
                if (searchSuggestion.c(MIGRATION_FIELD_USER_PROFILE_PICTURE)) {
                    searchSuggestion.d(MIGRATION_FIELD_USER_PROFILE_PICTURE);
                }
                if (searchSuggestion.c(MIGRATION_FIELD_USER_FULL_NAME)) {
                    searchSuggestion.d(MIGRATION_FIELD_USER_FULL_NAME);
                }
            }
        }
    }

    private void renameClusterInLabel(c0 schema) {
        if (schema.a(LabelTable.TAG)) {
            z labelSchema = schema.c(LabelTable.TAG);
            renameClusterToGroupField(labelSchema);
        }
    }

    private void renameClusterInSavedCaption(c0 schema) {
        if (schema.a(SavedCaptionTable.TAG)) {
            z savedCaptionSchema = schema.c(SavedCaptionTable.TAG);
            renameClusterToGroupField(savedCaptionSchema);
        }
    }

    /**
     * schema comes from c0.c and is null-checked before use, and the rename from cluster_id to
     * group_id runs only when c(MIGRATION_FIELD_CLUSTER_ID) returns true.
     */
    private void renameClusterToGroupField(z schema) {
        if (schema != null) {
            if (schema.c(MIGRATION_FIELD_CLUSTER_ID)) {
                schema.a(MIGRATION_FIELD_CLUSTER_ID, MIGRATION_FIELD_GROUP_ID);
            }
        }
    }

    @Override
    public void migrate(c realm, long oldVersion, long newVersion) {
        long versionPointer = oldVersion;
        c0 schema = realm.h();
        if (versionPointer == 1) {
            migrateToVersion2(schema);
            versionPointer++;
        }
        if (versionPointer == 2) {
            migrateToVersion3(schema);
            versionPointer++;
        }
        // The last step leaves versionPointer unchanged, so a step added after it needs
        // versionPointer++ here before it can be reached.
        if (versionPointer == 3) {
            migrateToVersion4(schema);
        }
    }

}
