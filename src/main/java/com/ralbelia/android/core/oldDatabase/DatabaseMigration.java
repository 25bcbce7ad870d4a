/*
 * Upgrades a Realm file one schema version at a time, from version 1 up to version 4. Version 2
 * drops and recreates the Label table. Version 3 renames cluster_id to group_id in SavedCaption
 * and Label and removes the user columns from SearchSuggestion. Version 4 drops SearchSuggestion.
 * Each helper checks that the class or field exists first, so a step on a schema that lacks it
 * changes nothing.
 */
package com.ralbelia.android.core.oldDatabase;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class DatabaseMigration implements RealmMigration {

    private static final String MIGRATION_FIELD_CLUSTER_ID = "cluster_id";
    private static final String MIGRATION_FIELD_GROUP_ID = "group_id";
    private static final String MIGRATION_FIELD_USER_ID = "user_id";
    private static final String MIGRATION_FIELD_USER_PROFILE_PICTURE = "user_profile_picture";
    private static final String MIGRATION_FIELD_USER_FULL_NAME = "user_full_name";
    private static final String MIGRATION_TABLE_SEARCH_SUGGESTION = "SearchSuggestion";

    /**
     * Declares the same fields and attributes as the Label model: id as primary key and group_id
     * as indexed.
     */
    private void createLabelTable(RealmSchema schema) {
        schema.create("Label")
                .addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                .addField("tag_name", String.class)
                .addField("title", String.class)
                .addField("group_id", int.class, FieldAttribute.INDEXED)
                .addField("system", boolean.class)
                .addField("color", String.class)
                .addField("tagged_count", int.class);
    }

    /**
     * Removing the table also removes its rows, so labels stored before version 2 are lost.
     * Because the recreated table already uses group_id, the version 3 rename finds no cluster_id
     * in it when the upgrade starts at version 1.
     */
    private void migrateToVersion2(RealmSchema schema) {
        removeLabelTable(schema);
        createLabelTable(schema);
    }

    private void migrateToVersion3(RealmSchema schema) {
        renameClusterInSavedCaption(schema);
        renameClusterInLabel(schema);
        removeUserColumnsFromSearchSuggestion(schema);
    }

    private void migrateToVersion4(RealmSchema schema) {
        removeSearchSuggestionTable(schema);
    }

    private void removeLabelTable(RealmSchema schema) {
        if (schema.contains("Label")) {
            schema.remove("Label");
        }
    }

    private void removeSearchSuggestionTable(RealmSchema schema) {
        if (schema.contains(MIGRATION_TABLE_SEARCH_SUGGESTION)) {
            schema.remove(MIGRATION_TABLE_SEARCH_SUGGESTION);
        }
    }

    /**
     * Each column is checked on its own, so a SearchSuggestion table that has only some of the
     * user columns is still handled.
     */
    private void removeUserColumnsFromSearchSuggestion(RealmSchema schema) {
        if (schema.contains(MIGRATION_TABLE_SEARCH_SUGGESTION)) {
            RealmObjectSchema searchSuggestion = schema.get(MIGRATION_TABLE_SEARCH_SUGGESTION);
            if (searchSuggestion != null) {
                if (searchSuggestion.hasField(MIGRATION_FIELD_USER_ID)) {
                    searchSuggestion.removeField(MIGRATION_FIELD_USER_ID);
                }
                if (searchSuggestion.hasField(MIGRATION_FIELD_USER_PROFILE_PICTURE)) {
                    searchSuggestion.removeField(MIGRATION_FIELD_USER_PROFILE_PICTURE);
                }
                if (searchSuggestion.hasField(MIGRATION_FIELD_USER_FULL_NAME)) {
                    searchSuggestion.removeField(MIGRATION_FIELD_USER_FULL_NAME);
                }
            }
        }
    }

    private void renameClusterInLabel(RealmSchema schema) {
        if (schema.contains("Label")) {
            RealmObjectSchema labelSchema = schema.get("Label");
            renameClusterToGroupField(labelSchema);
        }
    }

    private void renameClusterInSavedCaption(RealmSchema schema) {
        if (schema.contains("SavedCaption")) {
            RealmObjectSchema savedCaptionSchema = schema.get("SavedCaption");
            renameClusterToGroupField(savedCaptionSchema);
        }
    }

    /**
     * Renaming keeps the column's existing data. A null schema, or one without cluster_id, is left
     * unchanged.
     */
    private void renameClusterToGroupField(RealmObjectSchema schema) {
        if (schema != null && schema.hasField(MIGRATION_FIELD_CLUSTER_ID)) {
            schema.renameField(MIGRATION_FIELD_CLUSTER_ID, MIGRATION_FIELD_GROUP_ID);
        }
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();
        // Each step upgrades by one version so older databases pass through every migration in order
        if (oldVersion == 1) {
            migrateToVersion2(schema);
            oldVersion++;
        }
        if (oldVersion == 2) {
            migrateToVersion3(schema);
            oldVersion++;
        }
        // As the last step, this one needs no increment.
        if (oldVersion == 3) {
            migrateToVersion4(schema);
        }
    }
}
