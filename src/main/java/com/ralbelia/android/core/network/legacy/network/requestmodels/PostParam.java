/*
 * Request body for scheduling a post, serialized by Gson with the post nested under "gram" and
 * passed between Android components as a Parcelable. PostParam wraps a SchedulePostParam, which
 * carries caption, media reference, scheduled time, link, album and auto-publish flag, plus a
 * profile id handled by its superclass. Getters tolerate a missing post, but the setters delegate
 * straight to it. Parcel writing and reading have to use the same field order at each level.
 */
package com.ralbelia.android.core.network.legacy.network.requestmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostParam implements Parcelable {
    @SerializedName("gram")
    private SchedulePostParam post;

    public PostParam(int profileId) {
        this.post = new SchedulePostParam(profileId);
    }

    public PostParam(int profileId, String mediaId) {
        this.post = new SchedulePostParam(profileId, mediaId);
    }

    public String getAlbum() {
        return post != null ? post.getAlbum() : null;
    }

    public String getCaption() {
        return post != null ? post.getCaption() : null;
    }

    public String getLinkUrl() {
        // Unlike the other getters, this one returns an empty string rather than null when there
        // is no post.
        return post != null ? post.getLinkUrl() : "";
    }

    public ScheduleMediaParam getMediaItem() {
        return post != null ? post.getMediaItem() : null;
    }

    public String getMediaItemId() {
        // Both levels are checked, so a post without media yields null instead of failing.
        if (post != null && post.getMediaItem() != null) {
            return post.getMediaItem().getId();
        }
        return null;
    }

    public SchedulePostParam getPost() {
        return post;
    }

    public boolean isAlbumEmpty() {
        // Null post, null album and empty album all count as empty; for example album "" returns
        // true.
        return post == null || post.album == null || post.album.isEmpty();
    }

    /**
     * This and the other field setters below assume post is non-null; setPost(null) or a parcel
     * that held no post would leave it null.
     */
    public void setAlbum(String album) {
        post.setAlbum(album);
    }

    public void setAutoPublish(boolean autoPublish) {
        post.setAutoPublish(autoPublish);
    }

    public void setCaption(String caption) {
        post.setCaption(caption);
    }

    public void setLinkUrl(String link) {
        post.setLinkUrl(link);
    }

    public void setMediaItem(String id) {
        // Replaces any existing media reference with a new one holding only this id.
        post.setMediaItem(new ScheduleMediaParam(id));
    }

    /**
     * Each setPost overload replaces the whole inner post, so caption, link, album and schedule
     * set before are lost.
     */
    public void setPost(int profileId) {
        this.post = new SchedulePostParam(profileId);
    }

    public void setPost(SchedulePostParam post) {
        this.post = post;
    }

    public void setPost(int profileId, String mediaId) {
        this.post = new SchedulePostParam(profileId, mediaId);
    }

    public void setScheduledTime(long scheduledTime) {
        post.setScheduledTime(scheduledTime);
    }

    @Override
    public String toString() {
        return "PostParam{" +
            "post=" + post +
            '}';
    }

    public static final Creator<PostParam> CREATOR = new Creator<PostParam>() {
        @Override
        public PostParam createFromParcel(Parcel source) {
            return new PostParam(source);
        }

        @Override
        public PostParam[] newArray(int size) {
            return new PostParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the inner post as a nested Parcelable; the constructor below reads it back with
        // readParcelable.
        dest.writeParcelable(this.post, flags);
    }

    protected PostParam(Parcel in) {
        // The class loader of SchedulePostParam is needed so the nested type can be found while
        // unparcelling.
        this.post = in.readParcelable(SchedulePostParam.class.getClassLoader());
    }

    /**
     * Media reference serialized as an object with a single id, under the "media" key of the post.
     */
    public static final class ScheduleMediaParam implements Parcelable {
        @SerializedName("id")
        private String id;

        ScheduleMediaParam(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        @Override
        public String toString() {
            return "ScheduleMediaParam{" +
                "id='" + id + '\'' +
                '}';
        }

        public static final Creator<ScheduleMediaParam> CREATOR = new Creator<ScheduleMediaParam>() {
            @Override
            public ScheduleMediaParam createFromParcel(Parcel source) {
                return new ScheduleMediaParam(source);
            }

            @Override
            public ScheduleMediaParam[] newArray(int size) {
                return new ScheduleMediaParam[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // One string is written and read back in the constructor below, so the two must stay
            // in step.
            dest.writeString(this.id);
        }

        ScheduleMediaParam(Parcel in) {
            this.id = in.readString();
        }
    }

    /**
     * The profile id is passed to the SocialProfileId superclass, which also writes and reads its
     * own part of the parcel first.
     */
    public static final class SchedulePostParam extends SocialProfileId {
        @SerializedName(value = "caption")
        public String caption;
        @SerializedName("media")
        private ScheduleMediaParam mediaItem;
        @SerializedName("scheduled_time")
        private long scheduledTime;
        @SerializedName("link_url")
        private String linkUrl;
        @SerializedName("album")
        private String album;
        @SerializedName("auto_publish")
        private boolean autoPublish = false;

        SchedulePostParam(int profileId) {
            super(profileId);
        }

        SchedulePostParam(int profileId, String id) {
            super(profileId);
            this.mediaItem = new ScheduleMediaParam(id);
        }

        String getAlbum() {
            return album;
        }

        public String getCaption() {
            return caption;
        }

        String getLinkUrl() {
            return linkUrl;
        }

        ScheduleMediaParam getMediaItem() {
            return mediaItem;
        }

        void setAlbum(String collection) {
            this.album = collection;
        }

        void setAutoPublish(boolean autoPublish) {
            this.autoPublish = autoPublish;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        void setLinkUrl(String url) {
            // Null is stored as "", so after this setter the link is never null; setLinkUrl(null)
            // stores "".
            this.linkUrl =  (url != null) ? url : "";
        }

        void setMediaItem(ScheduleMediaParam item) {
            this.mediaItem = item;
        }

        void setScheduledTime(long scheduledTime) {
            this.scheduledTime = scheduledTime;
        }

        @Override
        public String toString() {
            return "GramParam{" +
                "mediaItem=" + (mediaItem != null ? mediaItem.toString() : null) +
                ", scheduledTime=" + scheduledTime +
                ", caption='" + caption + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                ", album='" + album + '\'' +
                ", autoPublish=" + autoPublish +
                '}';
        }

        public static final Creator<SchedulePostParam> CREATOR = new Creator<SchedulePostParam>() {
            @Override
            public SchedulePostParam createFromParcel(Parcel source) {
                return new SchedulePostParam(source);
            }

            @Override
            public SchedulePostParam[] newArray(int size) {
                return new SchedulePostParam[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass part goes first, matching super(in) in the reading constructor.
            super.writeToParcel(dest, flags);
            dest.writeString(this.caption);
            dest.writeParcelable(this.mediaItem, flags);
            dest.writeLong(this.scheduledTime);
            dest.writeString(this.linkUrl);
            dest.writeString(this.album);
            // The boolean is stored as one byte, 1 or 0; reading treats any non-zero byte as true.
            dest.writeByte(this.autoPublish ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads in exactly the order writeToParcel wrote: superclass part, caption, media, time,
         * link, album, flag; changing one order without the other would misread every later field.
         */
        protected SchedulePostParam(Parcel in) {
            super(in);
            this.caption = in.readString();
            this.mediaItem = in.readParcelable(ScheduleMediaParam.class.getClassLoader());
            this.scheduledTime = in.readLong();
            this.linkUrl = in.readString();
            this.album = in.readString();
            this.autoPublish = in.readByte() != 0;
        }
    }

}
