/*
 * Stores social profiles in SQLite through Room and reads them back. There is one shared profile
 * table plus an Instagram, TikTok, LinkedIn and Pinterest side table, each keyed by
 * socialProfileId. The constructor builds every insert adapter, update adapter and fixed statement
 * once. The suspend write methods then reuse them, each inside its own explicit transaction. Reads
 * come in three forms: suspend calls that run once, Flows that rerun their bound query whenever a
 * watched table changes, and one blocking lookup. Paired platform views convert the profile row
 * first and then run a second query by its id, so a profile with no platform row still yields a
 * pair with a null platform part.
 */
package com.ralbelia.android.core.socialProfile.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralbelia.android.core.socialProfile.local.entity.InstagramSocialProfileEntity;
import com.ralbelia.android.core.socialProfile.local.entity.InstagramSocialProfileWithoutBttpEnableEntity;
import com.ralbelia.android.core.socialProfile.local.entity.LinkedInSocialProfileEntity;
import com.ralbelia.android.core.socialProfile.local.entity.PinterestSocialProfileEntity;
import com.ralbelia.android.core.socialProfile.local.entity.SocialProfileEntity;
import com.ralbelia.android.core.socialProfile.local.entity.TikTokSocialProfileEntity;
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithInstagram;
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithLinkedIn;
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithPinterest;
import com.ralbelia.android.core.socialProfile.local.entity.joins.SocialProfileEntityWithTikTok;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of SocialProfileDao over the SocialProfileEntity table and its per-platform
 * tables (InstagramSocialProfileEntity, TikTokSocialProfileEntity, LinkedInSocialProfileEntity,
 * PinterestSocialProfileEntity) that LaterDatabase_Impl creates. A platform row is keyed by the
 * profile id, so the joins read the profile row and then its platform row by that id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SocialProfileDao_Impl implements SocialProfileDao {
  // The database that every adapter, shared statement and query in this class is bound to. Each
  // write method begins and ends its transaction on this same object, and each read queries it
  // through DBUtil.
  private final RoomDatabase __db;
  // Insert adapters, one per table, are created in the constructor and reused by every insert
  // call. Each pairs an INSERT OR REPLACE statement with a bind routine that copies one entity's
  // fields into the placeholders.
  private final EntityInsertionAdapter<SocialProfileEntity> __insertionAdapterOfSocialProfileEntity;
  private final EntityInsertionAdapter<InstagramSocialProfileEntity> __insertionAdapterOfInstagramSocialProfileEntity;
  private final EntityInsertionAdapter<TikTokSocialProfileEntity> __insertionAdapterOfTikTokSocialProfileEntity;
  private final EntityInsertionAdapter<LinkedInSocialProfileEntity> __insertionAdapterOfLinkedInSocialProfileEntity;
  private final EntityInsertionAdapter<PinterestSocialProfileEntity> __insertionAdapterOfPinterestSocialProfileEntity;
  // Update adapters find their row by the table's key column: id for profiles, socialProfileId for
  // platform rows. They rewrite every column in their SET list and change nothing when no row has
  // that key.
  private final EntityDeletionOrUpdateAdapter<SocialProfileEntity> __updateAdapterOfSocialProfileEntity;
  private final EntityDeletionOrUpdateAdapter<InstagramSocialProfileEntity> __updateAdapterOfInstagramSocialProfileEntity;
  private final EntityDeletionOrUpdateAdapter<TikTokSocialProfileEntity> __updateAdapterOfTikTokSocialProfileEntity;
  private final EntityDeletionOrUpdateAdapter<LinkedInSocialProfileEntity> __updateAdapterOfLinkedInSocialProfileEntity;
  private final EntityDeletionOrUpdateAdapter<PinterestSocialProfileEntity> __updateAdapterOfPinterestSocialProfileEntity;
  // A second update adapter for the Instagram table. Its SET list leaves out bttpEnable, so the
  // rest of an Instagram row can be refreshed while that flag keeps its stored value.
  private final EntityDeletionOrUpdateAdapter<InstagramSocialProfileWithoutBttpEnableEntity> __updateAdapterOfInstagramSocialProfileWithoutBttpEnableEntity;
  // Fixed statements with their own SQL rather than entity binding. Each DAO method acquires one,
  // binds it, runs it and releases it in its finally block, so a later call can reuse the compiled
  // statement instead of building another.
  private final SharedSQLiteStatement __preparedStmtOfDelete;
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSocialProfiles;
  // Single-column updates for the Instagram bttpEnable flag and the TikTok linkinbioEnabled flag.
  // They change nothing else in the row, and a profile id with no platform row matches nothing, so
  // no row is written or created.
  private final SharedSQLiteStatement __preparedStmtOfUpdateBttpEnabled;
  private final SharedSQLiteStatement __preparedStmtOfUpdateLinkinBioEnabled;

  // Only builds the adapters and statements with their SQL text and bind logic. The SQL is
  // compiled and run later, when a DAO method first acquires each one.
  public SocialProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Profile insert adapter. It writes all 16 columns of SocialProfileEntity from one entity.
    this.__insertionAdapterOfSocialProfileEntity = new EntityInsertionAdapter<SocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE turns a key or uniqueness collision into an overwrite: SQLite deletes
        // the clashing row and writes the new one. Inserting a profile whose id already exists
        // therefore replaces it instead of failing.
        return "INSERT OR REPLACE INTO `SocialProfileEntity` (`id`,`uid`,`accountId`,`avatarUrl`,`createdTime`,`tokenExpiresTime`,`displayName`,`displayNickName`,`groupId`,`name`,`nickname`,`profileType`,`token`,`socialSetId`,`profileExpired`,`profileOrder`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialProfileEntity value) {
        // Bind indices follow the column list above one for one, from index 1 for id to 16 for
        // profileOrder. A column that is added or moved must change in the SQL and here together,
        // or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        // Optional text fields bind SQL NULL when absent, because bindString does not accept a
        // null string.
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        // accountId, createdTime and groupId are bound without a null check, like id and
        // profileOrder. The converter below reads these columns the same way.
        stmt.bindLong(3, value.getAccountId());
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarUrl());
        }
        stmt.bindLong(5, value.getCreatedTime());
        // tokenExpiresTime and socialSetId are the optional numeric fields. A missing value is
        // stored as NULL rather than 0, so readers can tell an unset expiry or social set from a
        // real zero.
        if (value.getTokenExpiresTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTokenExpiresTime());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
        if (value.getDisplayNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayNickName());
        }
        stmt.bindLong(9, value.getGroupId());
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNickname());
        }
        // profileType is stored as free text. getNumberOfSpecificTypeProfile and
        // getSocialProfileType later compare or return this exact string.
        if (value.getProfileType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProfileType());
        }
        if (value.getToken() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToken());
        }
        if (value.getSocialSetId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSocialSetId());
        }
        // The boolean profileExpired is stored as an integer: 1 for true, 0 for false. The profile
        // converter reverses this by treating any nonzero value as true.
        stmt.bindLong(15, value.getProfileExpired() ? 1 : 0);
        stmt.bindLong(16, value.getProfileOrder());
      }
    };
    // Instagram insert adapter covering all 18 columns. socialProfileId, the link back to the
    // profile row, is the only field bound without a null check.
    this.__insertionAdapterOfInstagramSocialProfileEntity = new EntityInsertionAdapter<InstagramSocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `InstagramSocialProfileEntity` (`socialProfileId`,`accountType`,`industry`,`additionalPermissionScope`,`isAutoPublishReady`,`basicDisplayToken`,`businessAccountToken`,`businessAccountId`,`contributor`,`defaultLink`,`deviceIds`,`isBusiness`,`linkinBioEnabled`,`linkinbioHeroImage`,`linkinbioPrompt`,`linkinBioSlug`,`bttpV2Eligible`,`bttpEnable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstagramSocialProfileEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.getAccountType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType());
        }
        if (value.getIndustry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIndustry());
        }
        if (value.getAdditionalPermissionScope() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdditionalPermissionScope());
        }
        // Optional booleans such as isAutoPublishReady have three stored states: NULL when
        // unknown, 1 for true and 0 for false. The Instagram converter maps them back the same
        // way, so null comes back as null and does not turn into false.
        if (value.isAutoPublishReady() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.isAutoPublishReady() ? 1 : 0);
        }
        if (value.getBasicDisplayToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBasicDisplayToken());
        }
        if (value.getBusinessAccountToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessAccountToken());
        }
        if (value.getBusinessAccountId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessAccountId());
        }
        if (value.getContributor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getContributor() ? 1 : 0);
        }
        if (value.getDefaultLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultLink());
        }
        // deviceIds is bound as a single text value. The DAO stores and returns that string
        // without looking inside it.
        if (value.getDeviceIds() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceIds());
        }
        if (value.isBusiness() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isBusiness() ? 1 : 0);
        }
        if (value.getLinkinBioEnabled() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLinkinBioEnabled() ? 1 : 0);
        }
        if (value.getLinkinbioHeroImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLinkinbioHeroImage() ? 1 : 0);
        }
        if (value.getLinkinbioPrompt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLinkinbioPrompt());
        }
        if (value.getLinkinBioSlug() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLinkinBioSlug());
        }
        if (value.getBttpV2Eligible() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getBttpV2Eligible() ? 1 : 0);
        }
        // bttpEnable is written here and by the full Instagram update. The single-column
        // bttpEnable statement is the only other writer, and the update without bttpEnable leaves
        // the column as stored.
        if (value.getBttpEnable() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getBttpEnable() ? 1 : 0);
        }
      }
    };
    // TikTok insert adapter. The row holds device ids and the linkinbioEnabled flag, keyed by
    // socialProfileId like every platform table here.
    this.__insertionAdapterOfTikTokSocialProfileEntity = new EntityInsertionAdapter<TikTokSocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `TikTokSocialProfileEntity` (`socialProfileId`,`deviceIds`,`linkinbioEnabled`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TikTokSocialProfileEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.getDeviceIds() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceIds());
        }
        if (value.getLinkinbioEnabled() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLinkinbioEnabled() ? 1 : 0);
        }
      }
    };
    // LinkedIn insert adapter. The row carries only the profile link and an optional
    // linkedInProfileType string, which is NULL when absent.
    this.__insertionAdapterOfLinkedInSocialProfileEntity = new EntityInsertionAdapter<LinkedInSocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LinkedInSocialProfileEntity` (`socialProfileId`,`linkedInProfileType`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkedInSocialProfileEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.getLinkedInProfileType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLinkedInProfileType());
        }
      }
    };
    // Pinterest insert adapter. The row carries only the profile link and an optional isBusiness
    // flag, stored as NULL, 0 or 1.
    this.__insertionAdapterOfPinterestSocialProfileEntity = new EntityInsertionAdapter<PinterestSocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `PinterestSocialProfileEntity` (`socialProfileId`,`isBusiness`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinterestSocialProfileEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.isBusiness() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.isBusiness() ? 1 : 0);
        }
      }
    };
    // Full-row profile update. Every column is rewritten from the entity, so a field left null in
    // the entity clears the stored value instead of keeping it.
    this.__updateAdapterOfSocialProfileEntity = new EntityDeletionOrUpdateAdapter<SocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        // With UPDATE OR REPLACE, if the new values clash with another row's uniqueness
        // constraint, SQLite deletes that other row and writes this one. When no row has the given
        // id, nothing is written and no row is added.
        return "UPDATE OR REPLACE `SocialProfileEntity` SET `id` = ?,`uid` = ?,`accountId` = ?,`avatarUrl` = ?,`createdTime` = ?,`tokenExpiresTime` = ?,`displayName` = ?,`displayNickName` = ?,`groupId` = ?,`name` = ?,`nickname` = ?,`profileType` = ?,`token` = ?,`socialSetId` = ?,`profileExpired` = ?,`profileOrder` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocialProfileEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getUid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUid());
        }
        stmt.bindLong(3, value.getAccountId());
        if (value.getAvatarUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAvatarUrl());
        }
        stmt.bindLong(5, value.getCreatedTime());
        if (value.getTokenExpiresTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTokenExpiresTime());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDisplayName());
        }
        if (value.getDisplayNickName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDisplayNickName());
        }
        stmt.bindLong(9, value.getGroupId());
        if (value.getName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getName());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNickname());
        }
        if (value.getProfileType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getProfileType());
        }
        if (value.getToken() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getToken());
        }
        if (value.getSocialSetId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getSocialSetId());
        }
        stmt.bindLong(15, value.getProfileExpired() ? 1 : 0);
        stmt.bindLong(16, value.getProfileOrder());
        // The 17th placeholder is the WHERE key and reuses the entity's own id. Setting id to
        // itself keeps the key unchanged, so the update can only reach the row with that id.
        stmt.bindLong(17, value.getId());
      }
    };
    // Full Instagram update: the insert's 18 bindings plus the key again for WHERE. bttpEnable is
    // in the SET list, so an entity whose bttpEnable is null clears the stored flag.
    this.__updateAdapterOfInstagramSocialProfileEntity = new EntityDeletionOrUpdateAdapter<InstagramSocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `InstagramSocialProfileEntity` SET `socialProfileId` = ?,`accountType` = ?,`industry` = ?,`additionalPermissionScope` = ?,`isAutoPublishReady` = ?,`basicDisplayToken` = ?,`businessAccountToken` = ?,`businessAccountId` = ?,`contributor` = ?,`defaultLink` = ?,`deviceIds` = ?,`isBusiness` = ?,`linkinBioEnabled` = ?,`linkinbioHeroImage` = ?,`linkinbioPrompt` = ?,`linkinBioSlug` = ?,`bttpV2Eligible` = ?,`bttpEnable` = ? WHERE `socialProfileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstagramSocialProfileEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.getAccountType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType());
        }
        if (value.getIndustry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIndustry());
        }
        if (value.getAdditionalPermissionScope() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdditionalPermissionScope());
        }
        if (value.isAutoPublishReady() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.isAutoPublishReady() ? 1 : 0);
        }
        if (value.getBasicDisplayToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBasicDisplayToken());
        }
        if (value.getBusinessAccountToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessAccountToken());
        }
        if (value.getBusinessAccountId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessAccountId());
        }
        if (value.getContributor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getContributor() ? 1 : 0);
        }
        if (value.getDefaultLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultLink());
        }
        if (value.getDeviceIds() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceIds());
        }
        if (value.isBusiness() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isBusiness() ? 1 : 0);
        }
        if (value.getLinkinBioEnabled() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLinkinBioEnabled() ? 1 : 0);
        }
        if (value.getLinkinbioHeroImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLinkinbioHeroImage() ? 1 : 0);
        }
        if (value.getLinkinbioPrompt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLinkinbioPrompt());
        }
        if (value.getLinkinBioSlug() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLinkinBioSlug());
        }
        if (value.getBttpV2Eligible() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getBttpV2Eligible() ? 1 : 0);
        }
        if (value.getBttpEnable() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.getBttpEnable() ? 1 : 0);
        }
        // Index 19 repeats socialProfileId as the row selector, after the 18 SET values.
        stmt.bindLong(19, value.getSocialProfileId());
      }
    };
    // TikTok update with three SET values and the key again at index 4. A null linkinbioEnabled in
    // the entity overwrites the stored flag with NULL.
    this.__updateAdapterOfTikTokSocialProfileEntity = new EntityDeletionOrUpdateAdapter<TikTokSocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `TikTokSocialProfileEntity` SET `socialProfileId` = ?,`deviceIds` = ?,`linkinbioEnabled` = ? WHERE `socialProfileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TikTokSocialProfileEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.getDeviceIds() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceIds());
        }
        if (value.getLinkinbioEnabled() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getLinkinbioEnabled() ? 1 : 0);
        }
        stmt.bindLong(4, value.getSocialProfileId());
      }
    };
    // LinkedIn update binds the key twice: at 1 inside SET and at 3 for WHERE, with the profile
    // type between them.
    this.__updateAdapterOfLinkedInSocialProfileEntity = new EntityDeletionOrUpdateAdapter<LinkedInSocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `LinkedInSocialProfileEntity` SET `socialProfileId` = ?,`linkedInProfileType` = ? WHERE `socialProfileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LinkedInSocialProfileEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.getLinkedInProfileType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLinkedInProfileType());
        }
        stmt.bindLong(3, value.getSocialProfileId());
      }
    };
    // Pinterest update follows the same layout: key, isBusiness, then the key again for WHERE.
    this.__updateAdapterOfPinterestSocialProfileEntity = new EntityDeletionOrUpdateAdapter<PinterestSocialProfileEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `PinterestSocialProfileEntity` SET `socialProfileId` = ?,`isBusiness` = ? WHERE `socialProfileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PinterestSocialProfileEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.isBusiness() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.isBusiness() ? 1 : 0);
        }
        stmt.bindLong(3, value.getSocialProfileId());
      }
    };
    // Writes to the Instagram table through a type that has no bttpEnable field. That column is
    // absent from SET, so a flag set by updateBttpEnabled survives a refresh of the other 17
    // columns. For example, after updateBttpEnabled(true, 7), a later call with profile 7's
    // refreshed data still leaves bttpEnable at 1.
    this.__updateAdapterOfInstagramSocialProfileWithoutBttpEnableEntity = new EntityDeletionOrUpdateAdapter<InstagramSocialProfileWithoutBttpEnableEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `InstagramSocialProfileEntity` SET `socialProfileId` = ?,`accountType` = ?,`industry` = ?,`additionalPermissionScope` = ?,`isAutoPublishReady` = ?,`basicDisplayToken` = ?,`businessAccountToken` = ?,`businessAccountId` = ?,`contributor` = ?,`defaultLink` = ?,`deviceIds` = ?,`isBusiness` = ?,`linkinBioEnabled` = ?,`linkinbioHeroImage` = ?,`linkinbioPrompt` = ?,`linkinBioSlug` = ?,`bttpV2Eligible` = ? WHERE `socialProfileId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InstagramSocialProfileWithoutBttpEnableEntity value) {
        stmt.bindLong(1, value.getSocialProfileId());
        if (value.getAccountType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAccountType());
        }
        if (value.getIndustry() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIndustry());
        }
        if (value.getAdditionalPermissionScope() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAdditionalPermissionScope());
        }
        if (value.isAutoPublishReady() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.isAutoPublishReady() ? 1 : 0);
        }
        if (value.getBasicDisplayToken() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBasicDisplayToken());
        }
        if (value.getBusinessAccountToken() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBusinessAccountToken());
        }
        if (value.getBusinessAccountId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBusinessAccountId());
        }
        if (value.getContributor() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getContributor() ? 1 : 0);
        }
        if (value.getDefaultLink() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDefaultLink());
        }
        if (value.getDeviceIds() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDeviceIds());
        }
        if (value.isBusiness() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isBusiness() ? 1 : 0);
        }
        if (value.getLinkinBioEnabled() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getLinkinBioEnabled() ? 1 : 0);
        }
        if (value.getLinkinbioHeroImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLinkinbioHeroImage() ? 1 : 0);
        }
        if (value.getLinkinbioPrompt() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLinkinbioPrompt());
        }
        if (value.getLinkinBioSlug() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLinkinBioSlug());
        }
        if (value.getBttpV2Eligible() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getBttpV2Eligible() ? 1 : 0);
        }
        // Index 18 here is the WHERE key, whereas in the full Instagram update index 18 is
        // bttpEnable and the key moves to 19. The two bind routines must not be swapped between
        // the adapters.
        stmt.bindLong(18, value.getSocialProfileId());
      }
    };
    // Deletes one profile row by id. Only SocialProfileEntity is named in the SQL, and an unknown
    // id deletes nothing without raising an error.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SocialProfileEntity WHERE id = ?";
      }
    };
    // Empties the whole profile table in one statement. No platform table is named in this SQL.
    this.__preparedStmtOfDeleteAllSocialProfiles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM SocialProfileEntity";
      }
    };
    // Placeholder 1 is the flag as 0 or 1 and placeholder 2 is the profile id. No other Instagram
    // column is touched.
    this.__preparedStmtOfUpdateBttpEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE InstagramSocialProfileEntity SET bttpEnable = ? WHERE socialProfileId = ?";
      }
    };
    // Same shape for the TikTok linkinbioEnabled flag: flag at 1, profile id at 2.
    this.__preparedStmtOfUpdateLinkinBioEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE TikTokSocialProfileEntity SET linkinbioEnabled = ? WHERE socialProfileId = ?";
      }
    };
  }

  // Inserts or replaces one profile row and resumes with the SQLite row id of the written row.
  @Override
  public Object insertSocialProfileEntity(final SocialProfileEntity socialProfileEntity, final Continuation<? super Long> $completion) {
    // The true flag runs the callable as a write on Room's transaction executor, off the caller's
    // thread. The caller suspends until call() returns or throws, and an exception surfaces to the
    // caller.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          // insertAndReturnId acquires the adapter's statement, binds the entity through the bind
          // routine above, runs the insert and releases the statement before returning the row id.
          final long _result = __insertionAdapterOfSocialProfileEntity.insertAndReturnId(socialProfileEntity);
          // Marking the transaction successful before endTransaction is what commits the insert.
          // If the insert throws, this line is skipped and endTransaction rolls the transaction
          // back.
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          // Runs on success and on exceptions alike, so the transaction never stays open after
          // this call.
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Inserts or replaces the Instagram row for one profile. Because of the replace, a second insert
  // with the same key overwrites every column, bttpEnable included.
  @Override
  public Object insertInstagramSocialProfileEntity(final InstagramSocialProfileEntity instagramSocialProfileEntity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfInstagramSocialProfileEntity.insertAndReturnId(instagramSocialProfileEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // TikTok insert with the same transaction pattern, resuming with the row id of the written row.
  @Override
  public Object insertTikTokSocialProfileEntity(final TikTokSocialProfileEntity tikTokSocialProfileEntity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfTikTokSocialProfileEntity.insertAndReturnId(tikTokSocialProfileEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // LinkedIn insert with the same transaction pattern and row-id result.
  @Override
  public Object insertLinkedInSocialProfileEntity(final LinkedInSocialProfileEntity linkedInSocialProfileEntity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfLinkedInSocialProfileEntity.insertAndReturnId(linkedInSocialProfileEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Pinterest insert with the same transaction pattern and row-id result.
  @Override
  public Object insertPinterestSocialProfileEntity(final PinterestSocialProfileEntity pinterestSocialProfileEntity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final long _result = __insertionAdapterOfPinterestSocialProfileEntity.insertAndReturnId(pinterestSocialProfileEntity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Rewrites the stored profile whose id matches the entity. The affected-row count from handle is
  // discarded, so updating an id that does not exist completes without any signal.
  @Override
  public Object updateSocialProfileEntity(final SocialProfileEntity socialProfileEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle acquires the update statement, binds the entity including the trailing WHERE
          // id, runs it and releases the statement.
          __updateAdapterOfSocialProfileEntity.handle(socialProfileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Full Instagram row update that includes bttpEnable. The next method is the one that keeps the
  // stored flag.
  @Override
  public Object updateInstagramSocialProfileEntity(final InstagramSocialProfileEntity instagramSocialProfileEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfInstagramSocialProfileEntity.handle(instagramSocialProfileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // The parameter is named like the full update's, but its type selects the statement without
  // bttpEnable. The stored flag stays as it is while the other columns are refreshed.
  @Override
  public Object updateInstagramSocialProfileWithoutBttpEnableEntity(final InstagramSocialProfileWithoutBttpEnableEntity instagramSocialProfileEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfInstagramSocialProfileWithoutBttpEnableEntity.handle(instagramSocialProfileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // TikTok update in its own transaction. An exception rolls back, leaving the previous row in
  // place.
  @Override
  public Object updateTikTokSocialProfileEntity(final TikTokSocialProfileEntity tikTokSocialProfileEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfTikTokSocialProfileEntity.handle(tikTokSocialProfileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // LinkedIn update with the same pattern. A missing row is left missing, because the update does
  // not insert.
  @Override
  public Object updateLinkedInSocialProfileEntity(final LinkedInSocialProfileEntity linkedInSocialProfileEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfLinkedInSocialProfileEntity.handle(linkedInSocialProfileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Pinterest update with the same pattern and the same no-insert behaviour for an unknown profile
  // id.
  @Override
  public Object updatePinterestSocialProfileEntity(final PinterestSocialProfileEntity pinterestSocialProfileEntity, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPinterestSocialProfileEntity.handle(pinterestSocialProfileEntity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  // Removes one profile row by id and resumes with Unit whether or not a row matched.
  @Override
  public Object delete(final long socialProfileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired and bound before the transaction begins. The release in
        // finally returns it even if the delete throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, socialProfileId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  // Deletes every profile row. There is nothing to bind, so the statement runs as acquired.
  @Override
  public Object deleteAllSocialProfiles(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSocialProfiles.acquire();

        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAllSocialProfiles.release(_stmt);
        }
      }
    }, $completion);
  }

  // Sets the bttpEnable flag of one Instagram row. A profile with no Instagram row is left
  // unchanged, and no row is created for it.
  @Override
  public Object updateBttpEnabled(final boolean isEnabled, final long socialProfileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBttpEnabled.acquire();
        // The flag is stored as 1 or 0, the same encoding the insert adapters use, so
        // getBttpEnabledValue reads it back as true or false.
        _stmt.bindLong(1, isEnabled ? 1 : 0);
        _stmt.bindLong(2, socialProfileId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction so the statement is free for the next call whatever the
          // outcome.
          __preparedStmtOfUpdateBttpEnabled.release(_stmt);
        }
      }
    }, $completion);
  }

  // TikTok counterpart of updateBttpEnabled. It writes only linkinbioEnabled for the given profile
  // id, and nothing when no TikTok row has that id.
  @Override
  public Object updateLinkinBioEnabled(final boolean isLinkinBioEnabled, final long socialProfileId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLinkinBioEnabled.acquire();
        _stmt.bindLong(1, isLinkinBioEnabled ? 1 : 0);
        _stmt.bindLong(2, socialProfileId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateLinkinBioEnabled.release(_stmt);
        }
      }
    }, $completion);
  }

  // Observes one profile. The Flow emits the converted row, or null when no profile has this id,
  // and emits again after any change to SocialProfileEntity, including deletion of this row.
  @Override
  public Flow<SocialProfileEntity> getSocialProfileEntity(final long socialProfileId) {
    // The query is acquired and bound once, outside the callable, because the Flow reruns the same
    // bound query on every change. Releasing it after the first run would break later emissions.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity WHERE id = ?", 1);
    _statement.bindLong(1, socialProfileId);
    // Only SocialProfileEntity is watched. Changes to any platform table do not trigger a new
    // emission from this Flow.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SocialProfileEntity"}, new Callable<SocialProfileEntity>() {
      @Override
      public SocialProfileEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is used. Since the query filters on id, at most one profile is
          // expected.
          return _cursor.moveToFirst() ? __entityCursorConverter_SocialProfileEntity(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      // The query is released when the callable is garbage collected, because a Flow has no point
      // at which its query is known to be finished.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes one profile paired with its Instagram row. Both tables are watched, so a change to
  // either, such as updateBttpEnabled, triggers a fresh emission.
  @Override
  public Flow<SocialProfileEntityWithInstagram> getInstagramSocialProfileEntity(final long socialProfileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity WHERE id = ?", 1);
    _statement.bindLong(1, socialProfileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SocialProfileEntity", "InstagramSocialProfileEntity"}, new Callable<SocialProfileEntityWithInstagram>() {
      @Override
      public SocialProfileEntityWithInstagram call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With no profile row there is nothing to pair, and the Flow emits null rather than a
          // pair holding an empty profile.
          if (!_cursor.moveToFirst()) {
            return null;
          }
          // The profile is converted first, and its id drives the second lookup. A profile without
          // an Instagram row still emits, with a null platform part.
          return __joinedInstagram(__entityCursorConverter_SocialProfileEntity(_cursor));
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same two-step read for TikTok. It watches SocialProfileEntity and TikTokSocialProfileEntity,
  // so a linkinbioEnabled update re-emits.
  @Override
  public Flow<SocialProfileEntityWithTikTok> getTikTokSocialProfileEntity(final long socialProfileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity WHERE id = ?", 1);
    _statement.bindLong(1, socialProfileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SocialProfileEntity", "TikTokSocialProfileEntity"}, new Callable<SocialProfileEntityWithTikTok>() {
      @Override
      public SocialProfileEntityWithTikTok call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return __joinedTikTok(__entityCursorConverter_SocialProfileEntity(_cursor));
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LinkedIn variant of the paired read. It reruns when the profile table or the LinkedIn table
  // changes.
  @Override
  public Flow<SocialProfileEntityWithLinkedIn> getLinkedInSocialProfileEntity(final long socialProfileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity WHERE id = ?", 1);
    _statement.bindLong(1, socialProfileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SocialProfileEntity", "LinkedInSocialProfileEntity"}, new Callable<SocialProfileEntityWithLinkedIn>() {
      @Override
      public SocialProfileEntityWithLinkedIn call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return __joinedLinkedIn(__entityCursorConverter_SocialProfileEntity(_cursor));
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Pinterest variant of the paired read. It reruns when the profile table or the Pinterest table
  // changes.
  @Override
  public Flow<SocialProfileEntityWithPinterest> getPinterestSocialProfileEntity(final long socialProfileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity WHERE id = ?", 1);
    _statement.bindLong(1, socialProfileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"SocialProfileEntity", "PinterestSocialProfileEntity"}, new Callable<SocialProfileEntityWithPinterest>() {
      @Override
      public SocialProfileEntityWithPinterest call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst()) {
            return null;
          }
          return __joinedPinterest(__entityCursorConverter_SocialProfileEntity(_cursor));
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes only the TikTok linkinbioEnabled flag. Only the TikTok table is watched, so
  // profile-table edits do not re-emit.
  @Override
  public Flow<Boolean> getLinkinBioEnabledValue(final long socialProfileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT linkinbioEnabled FROM TikTokSocialProfileEntity WHERE socialProfileId = ?", 1);
    _statement.bindLong(1, socialProfileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"TikTokSocialProfileEntity"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing TikTok row and a stored NULL both emit null, so this value alone cannot tell
          // the two cases apart.
          if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
            return null;
          }
          // Any nonzero stored integer reads as true: a stored 1 gives true and a stored 0 gives
          // false.
          return _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the Instagram bttpEnable flag with the same rules: no row or NULL gives null, 0 gives
  // false and 1 gives true. It re-emits on any Instagram table change.
  @Override
  public Flow<Boolean> getBttpEnabledValue(final long socialProfileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT bttpEnable FROM InstagramSocialProfileEntity WHERE socialProfileId = ?", 1);
    _statement.bindLong(1, socialProfileId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"InstagramSocialProfileEntity"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          if (!_cursor.moveToFirst() || _cursor.isNull(0)) {
            return null;
          }
          return _cursor.getInt(0) != 0;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes the whole profile table. Each change emits a fresh list, and an empty table emits an
  // empty list, not null.
  @Override
  public Flow<List<SocialProfileEntity>> getSocialProfileList() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity", 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"SocialProfileEntity"}, new Callable<List<SocialProfileEntity>>() {
      @Override
      public List<SocialProfileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count, so adding every row needs no regrowth.
          final List<SocialProfileEntity> _result = new ArrayList<SocialProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SocialProfileEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes every profile paired with its Instagram row, or with null for a profile that has
  // none, such as one with only a TikTok row.
  @Override
  public Flow<List<SocialProfileEntityWithInstagram>> getListInstagramSocialProfileEntity() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity", 0);

    return CoroutinesRoom.createFlow(__db, false, new String[] {"SocialProfileEntity", "InstagramSocialProfileEntity"}, new Callable<List<SocialProfileEntityWithInstagram>>() {
      @Override
      public List<SocialProfileEntityWithInstagram> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SocialProfileEntityWithInstagram> _result = new ArrayList<SocialProfileEntityWithInstagram>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Each profile costs one extra query. With three profiles, a single emission runs the
            // list query plus three Instagram lookups, all on the thread running this callable.
            _result.add(__joinedInstagram(__entityCursorConverter_SocialProfileEntity(_cursor)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read; returns null when no profile has this id.
  @Override
  public SocialProfileEntity getSocialProfileEntityById(final long socialProfileId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity WHERE id = ?", 1);
    _statement.bindLong(1, socialProfileId);
    // Room throws here instead of running the query when this blocking read is made from a
    // coroutine context inherited from a suspending transaction. The call must come from a thread
    // that is not part of such a transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? __entityCursorConverter_SocialProfileEntity(_cursor) : null;
    } finally {
      _cursor.close();
      // Unlike the Flow readers, this one-shot read releases the query straight after use, since
      // it never runs again.
      _statement.release();
    }
  }

  // Counts the profiles that match both the given type and the given group. For example, two rows
  // with that type in group 3 and one in group 4 give 2 when groupId is 3.
  @Override
  public Object getNumberOfSpecificTypeProfile(final String socialProfileType, final long groupId, final Continuation<? super Integer> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SocialProfileEntity WHERE profileType = ? AND groupId = ?", 2);
    _statement.bindString(1, socialProfileType);
    _statement.bindLong(2, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row, so no matching profiles already gives 0 from the
          // query. The 0 here covers only a cursor with no row at all.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
          // Released inside the callable after its single run, since this suspend read is never
          // repeated.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Reads only the profileType column of one profile and resumes with null when no profile has
  // that id.
  @Override
  public Object getSocialProfileType(final long socialProfileId, final Continuation<? super String> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT profileType FROM SocialProfileEntity WHERE id = ?", 1);
    _statement.bindLong(1, socialProfileId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? _cursor.getString(0) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Lists the social sets that have at least one profile in the group. DISTINCT folds repeats, so
  // sets 5, 5, 7 and one missing set give 5, 7 and a single null, in an order the query does not
  // fix.
  @Override
  public Object getSocialSetList(final long groupId, final Continuation<? super List<Long>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT DISTINCT socialSetId FROM SocialProfileEntity WHERE groupId = ?", 1);
    _statement.bindLong(1, groupId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL socialSetId is kept as a null element, not dropped and not turned into 0.
            _result.add(_cursor.isNull(0) ? null : _cursor.getLong(0));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // One-shot read of every profile in one social set. A profile whose socialSetId is NULL never
  // satisfies the = comparison, so it is never returned here.
  @Override
  public Object getSocialProfilesOfGivenSocialSet(final long socialSetId, final Continuation<? super List<SocialProfileEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity WHERE socialSetId = ?", 1);
    _statement.bindLong(1, socialSetId);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialProfileEntity>>() {
      @Override
      public List<SocialProfileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SocialProfileEntity> _result = new ArrayList<SocialProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SocialProfileEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspend counterpart of getSocialProfileList. It reads the whole table once and does not
  // observe it afterwards.
  @Override
  public Object getSocialProfileListAsync(final Continuation<? super List<SocialProfileEntity>> $completion) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SocialProfileEntity", 0);

    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SocialProfileEntity>>() {
      @Override
      public List<SocialProfileEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SocialProfileEntity> _result = new ArrayList<SocialProfileEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_SocialProfileEntity(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The Instagram row of a profile, or null when the profile has none.
  private SocialProfileEntityWithInstagram __joinedInstagram(final SocialProfileEntity profile) {
    // Runs as its own query on the calling thread, with a statement acquired and released here. It
    // is not wrapped in a transaction of its own.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM InstagramSocialProfileEntity WHERE socialProfileId = ?", 1);
    _statement.bindLong(1, profile.getId());
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the first matching row is used. A missing row gives a null platform part instead of
      // an exception, which is how profiles without an Instagram row appear in the Instagram list.
      final InstagramSocialProfileEntity platform = _cursor.moveToFirst() ? __entityCursorConverter_InstagramSocialProfileEntity(_cursor) : null;
      return new SocialProfileEntityWithInstagram(profile, platform);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The TikTok row of a profile, or null when the profile has none.
  private SocialProfileEntityWithTikTok __joinedTikTok(final SocialProfileEntity profile) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TikTokSocialProfileEntity WHERE socialProfileId = ?", 1);
    _statement.bindLong(1, profile.getId());
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same rule as the Instagram pairing: with no TikTok row for this profile id, the platform
      // part is null.
      final TikTokSocialProfileEntity platform = _cursor.moveToFirst() ? __entityCursorConverter_TikTokSocialProfileEntity(_cursor) : null;
      return new SocialProfileEntityWithTikTok(profile, platform);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The LinkedIn row of a profile, or null when the profile has none.
  private SocialProfileEntityWithLinkedIn __joinedLinkedIn(final SocialProfileEntity profile) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM LinkedInSocialProfileEntity WHERE socialProfileId = ?", 1);
    _statement.bindLong(1, profile.getId());
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same rule for LinkedIn: with no row for this profile id, the platform part is null.
      final LinkedInSocialProfileEntity platform = _cursor.moveToFirst() ? __entityCursorConverter_LinkedInSocialProfileEntity(_cursor) : null;
      return new SocialProfileEntityWithLinkedIn(profile, platform);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The Pinterest row of a profile, or null when the profile has none.
  private SocialProfileEntityWithPinterest __joinedPinterest(final SocialProfileEntity profile) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM PinterestSocialProfileEntity WHERE socialProfileId = ?", 1);
    _statement.bindLong(1, profile.getId());
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same rule for Pinterest: with no row for this profile id, the platform part is null.
      final PinterestSocialProfileEntity platform = _cursor.moveToFirst() ? __entityCursorConverter_PinterestSocialProfileEntity(_cursor) : null;
      return new SocialProfileEntityWithPinterest(profile, platform);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds a profile from the cursor's current row and finds each column by name, so it works for
  // any SELECT * over this table whatever the column order. If a column is missing,
  // getColumnIndexOrThrow throws instead of reading the wrong value.
  private SocialProfileEntity __entityCursorConverter_SocialProfileEntity(Cursor _cursor) {
    final int _i_tmpId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    // id, accountId, createdTime and groupId are read without a null check, matching how the
    // adapters bind them.
    final long _tmpId = _cursor.getLong(_i_tmpId);
    final int _i_tmpUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
    final String _tmpUid = _cursor.isNull(_i_tmpUid) ? null : _cursor.getString(_i_tmpUid);
    final int _i_tmpAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
    final long _tmpAccountId = _cursor.getLong(_i_tmpAccountId);
    final int _i_tmpAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
    final String _tmpAvatarUrl = _cursor.isNull(_i_tmpAvatarUrl) ? null : _cursor.getString(_i_tmpAvatarUrl);
    final int _i_tmpCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
    final long _tmpCreatedTime = _cursor.getLong(_i_tmpCreatedTime);
    final int _i_tmpTokenExpiresTime = CursorUtil.getColumnIndexOrThrow(_cursor, "tokenExpiresTime");
    // Optional columns check isNull first, so an unset expiry becomes a null Long rather than a
    // number.
    final Long _tmpTokenExpiresTime = _cursor.isNull(_i_tmpTokenExpiresTime) ? null : _cursor.getLong(_i_tmpTokenExpiresTime);
    final int _i_tmpDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
    final String _tmpDisplayName = _cursor.isNull(_i_tmpDisplayName) ? null : _cursor.getString(_i_tmpDisplayName);
    final int _i_tmpDisplayNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayNickName");
    final String _tmpDisplayNickName = _cursor.isNull(_i_tmpDisplayNickName) ? null : _cursor.getString(_i_tmpDisplayNickName);
    final int _i_tmpGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
    final long _tmpGroupId = _cursor.getLong(_i_tmpGroupId);
    final int _i_tmpName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final String _tmpName = _cursor.isNull(_i_tmpName) ? null : _cursor.getString(_i_tmpName);
    final int _i_tmpNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
    final String _tmpNickname = _cursor.isNull(_i_tmpNickname) ? null : _cursor.getString(_i_tmpNickname);
    final int _i_tmpProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "profileType");
    final String _tmpProfileType = _cursor.isNull(_i_tmpProfileType) ? null : _cursor.getString(_i_tmpProfileType);
    final int _i_tmpToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
    final String _tmpToken = _cursor.isNull(_i_tmpToken) ? null : _cursor.getString(_i_tmpToken);
    final int _i_tmpSocialSetId = CursorUtil.getColumnIndexOrThrow(_cursor, "socialSetId");
    final Long _tmpSocialSetId = _cursor.isNull(_i_tmpSocialSetId) ? null : _cursor.getLong(_i_tmpSocialSetId);
    final int _i_tmpProfileExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "profileExpired");
    // Any nonzero stored value counts as expired, mirroring the 1 or 0 the adapters write.
    final boolean _tmpProfileExpired = _cursor.getInt(_i_tmpProfileExpired) != 0;
    final int _i_tmpProfileOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "profileOrder");
    final int _tmpProfileOrder = _cursor.getInt(_i_tmpProfileOrder);
    // Arguments follow the entity constructor's order, which is also the order of the insert
    // column list.
    return new SocialProfileEntity(_tmpId, _tmpUid, _tmpAccountId, _tmpAvatarUrl, _tmpCreatedTime, _tmpTokenExpiresTime, _tmpDisplayName, _tmpDisplayNickName, _tmpGroupId, _tmpName, _tmpNickname, _tmpProfileType, _tmpToken, _tmpSocialSetId, _tmpProfileExpired, _tmpProfileOrder);
  }

  // Instagram row converter. Each optional boolean goes through isNull first, so the stored states
  // NULL, 0 and 1 come back as null, false and true.
  private InstagramSocialProfileEntity __entityCursorConverter_InstagramSocialProfileEntity(Cursor _cursor) {
    final int _i_tmpSocialProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "socialProfileId");
    final long _tmpSocialProfileId = _cursor.getLong(_i_tmpSocialProfileId);
    final int _i_tmpAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
    final String _tmpAccountType = _cursor.isNull(_i_tmpAccountType) ? null : _cursor.getString(_i_tmpAccountType);
    final int _i_tmpIndustry = CursorUtil.getColumnIndexOrThrow(_cursor, "industry");
    final String _tmpIndustry = _cursor.isNull(_i_tmpIndustry) ? null : _cursor.getString(_i_tmpIndustry);
    final int _i_tmpAdditionalPermissionScope = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalPermissionScope");
    final String _tmpAdditionalPermissionScope = _cursor.isNull(_i_tmpAdditionalPermissionScope) ? null : _cursor.getString(_i_tmpAdditionalPermissionScope);
    final int _i_tmpIsAutoPublishReady = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoPublishReady");
    final Boolean _tmpIsAutoPublishReady = _cursor.isNull(_i_tmpIsAutoPublishReady) ? null : _cursor.getInt(_i_tmpIsAutoPublishReady) != 0;
    final int _i_tmpBasicDisplayToken = CursorUtil.getColumnIndexOrThrow(_cursor, "basicDisplayToken");
    final String _tmpBasicDisplayToken = _cursor.isNull(_i_tmpBasicDisplayToken) ? null : _cursor.getString(_i_tmpBasicDisplayToken);
    final int _i_tmpBusinessAccountToken = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAccountToken");
    final String _tmpBusinessAccountToken = _cursor.isNull(_i_tmpBusinessAccountToken) ? null : _cursor.getString(_i_tmpBusinessAccountToken);
    final int _i_tmpBusinessAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "businessAccountId");
    final String _tmpBusinessAccountId = _cursor.isNull(_i_tmpBusinessAccountId) ? null : _cursor.getString(_i_tmpBusinessAccountId);
    final int _i_tmpContributor = CursorUtil.getColumnIndexOrThrow(_cursor, "contributor");
    final Boolean _tmpContributor = _cursor.isNull(_i_tmpContributor) ? null : _cursor.getInt(_i_tmpContributor) != 0;
    final int _i_tmpDefaultLink = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLink");
    final String _tmpDefaultLink = _cursor.isNull(_i_tmpDefaultLink) ? null : _cursor.getString(_i_tmpDefaultLink);
    final int _i_tmpDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIds");
    final String _tmpDeviceIds = _cursor.isNull(_i_tmpDeviceIds) ? null : _cursor.getString(_i_tmpDeviceIds);
    final int _i_tmpIsBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusiness");
    final Boolean _tmpIsBusiness = _cursor.isNull(_i_tmpIsBusiness) ? null : _cursor.getInt(_i_tmpIsBusiness) != 0;
    final int _i_tmpLinkinBioEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "linkinBioEnabled");
    final Boolean _tmpLinkinBioEnabled = _cursor.isNull(_i_tmpLinkinBioEnabled) ? null : _cursor.getInt(_i_tmpLinkinBioEnabled) != 0;
    final int _i_tmpLinkinbioHeroImage = CursorUtil.getColumnIndexOrThrow(_cursor, "linkinbioHeroImage");
    final Boolean _tmpLinkinbioHeroImage = _cursor.isNull(_i_tmpLinkinbioHeroImage) ? null : _cursor.getInt(_i_tmpLinkinbioHeroImage) != 0;
    final int _i_tmpLinkinbioPrompt = CursorUtil.getColumnIndexOrThrow(_cursor, "linkinbioPrompt");
    final String _tmpLinkinbioPrompt = _cursor.isNull(_i_tmpLinkinbioPrompt) ? null : _cursor.getString(_i_tmpLinkinbioPrompt);
    final int _i_tmpLinkinBioSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "linkinBioSlug");
    final String _tmpLinkinBioSlug = _cursor.isNull(_i_tmpLinkinBioSlug) ? null : _cursor.getString(_i_tmpLinkinBioSlug);
    final int _i_tmpBttpV2Eligible = CursorUtil.getColumnIndexOrThrow(_cursor, "bttpV2Eligible");
    final Boolean _tmpBttpV2Eligible = _cursor.isNull(_i_tmpBttpV2Eligible) ? null : _cursor.getInt(_i_tmpBttpV2Eligible) != 0;
    final int _i_tmpBttpEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "bttpEnable");
    final Boolean _tmpBttpEnable = _cursor.isNull(_i_tmpBttpEnable) ? null : _cursor.getInt(_i_tmpBttpEnable) != 0;
    return new InstagramSocialProfileEntity(_tmpSocialProfileId, _tmpAccountType, _tmpIndustry, _tmpAdditionalPermissionScope, _tmpIsAutoPublishReady, _tmpBasicDisplayToken, _tmpBusinessAccountToken, _tmpBusinessAccountId, _tmpContributor, _tmpDefaultLink, _tmpDeviceIds, _tmpIsBusiness, _tmpLinkinBioEnabled, _tmpLinkinbioHeroImage, _tmpLinkinbioPrompt, _tmpLinkinBioSlug, _tmpBttpV2Eligible, _tmpBttpEnable);
  }

  // TikTok row converter. deviceIds and linkinbioEnabled get the same null handling, so an absent
  // flag stays null.
  private TikTokSocialProfileEntity __entityCursorConverter_TikTokSocialProfileEntity(Cursor _cursor) {
    final int _i_tmpSocialProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "socialProfileId");
    final long _tmpSocialProfileId = _cursor.getLong(_i_tmpSocialProfileId);
    final int _i_tmpDeviceIds = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceIds");
    final String _tmpDeviceIds = _cursor.isNull(_i_tmpDeviceIds) ? null : _cursor.getString(_i_tmpDeviceIds);
    final int _i_tmpLinkinbioEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "linkinbioEnabled");
    final Boolean _tmpLinkinbioEnabled = _cursor.isNull(_i_tmpLinkinbioEnabled) ? null : _cursor.getInt(_i_tmpLinkinbioEnabled) != 0;
    return new TikTokSocialProfileEntity(_tmpSocialProfileId, _tmpDeviceIds, _tmpLinkinbioEnabled);
  }

  // LinkedIn row converter. linkedInProfileType stays null when the column is NULL.
  private LinkedInSocialProfileEntity __entityCursorConverter_LinkedInSocialProfileEntity(Cursor _cursor) {
    final int _i_tmpSocialProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "socialProfileId");
    final long _tmpSocialProfileId = _cursor.getLong(_i_tmpSocialProfileId);
    final int _i_tmpLinkedInProfileType = CursorUtil.getColumnIndexOrThrow(_cursor, "linkedInProfileType");
    final String _tmpLinkedInProfileType = _cursor.isNull(_i_tmpLinkedInProfileType) ? null : _cursor.getString(_i_tmpLinkedInProfileType);
    return new LinkedInSocialProfileEntity(_tmpSocialProfileId, _tmpLinkedInProfileType);
  }

  // Pinterest row converter. isBusiness follows the three-state NULL, 0 and 1 rule.
  private PinterestSocialProfileEntity __entityCursorConverter_PinterestSocialProfileEntity(Cursor _cursor) {
    final int _i_tmpSocialProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "socialProfileId");
    final long _tmpSocialProfileId = _cursor.getLong(_i_tmpSocialProfileId);
    final int _i_tmpIsBusiness = CursorUtil.getColumnIndexOrThrow(_cursor, "isBusiness");
    final Boolean _tmpIsBusiness = _cursor.isNull(_i_tmpIsBusiness) ? null : _cursor.getInt(_i_tmpIsBusiness) != 0;
    return new PinterestSocialProfileEntity(_tmpSocialProfileId, _tmpIsBusiness);
  }

  // The list is empty because every column maps directly to a number, a string or a boolean stored
  // as an integer, so no type converter is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
