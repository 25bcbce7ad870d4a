/*
 * Models a scheduled post for a request body and for Android Parcel storage. PostParam wraps one
 * SchedulePostParam, which Gson writes under gram, and that object may hold a ScheduleMediaParam
 * that refers to a media item by id. The outer getters tolerate a missing post, while the setters
 * forward straight to the inner object and so need one. Each Parcelable class writes its fields in
 * the same order its Parcel constructor reads them back.
 */
package me.draviza.latergramme.network.requestmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PostParam implements Parcelable {

    @SerializedName("gram") private SchedulePostParam post;

    public PostParam(int socialProfileId, String caption) {
        this.post = new SchedulePostParam(socialProfileId, caption);
    }

    public PostParam(int socialProfileId) {
        this.post = new SchedulePostParam(socialProfileId);
    }

    public String getAlbum() {
        return post != null ? post.getAlbum() : null;
    }

    public String getCaption() {
        return post != null ? post.getCaption() : null;
    }

    /**
     * Unlike the other getters, returns an empty string rather than null when there is no post;
     * with a post, it returns linkUrl as stored, which is null only if setLinkUrl was never
     * called.
     */
    public String getLinkUrl() {
        return post != null ? post.getLinkUrl() : "";
    }

    public ScheduleMediaParam getMediaItem() {
        return post != null ? post.getMediaItem() : null;
    }

    public String getMediaItemId() {
        // Checks both levels before reading the id, so a post without media yields null instead of
        // throwing.
        return post != null && post.getMediaItem() != null ? post.getMediaItem().getId() : null;
    }

    public SchedulePostParam getPost() {
        return post;
    }

    public boolean isAlbumEmpty() {
        // The enclosing class may read the nested private field directly; null and "" both count
        // as empty.
        return post == null || post.album == null || post.album.isEmpty();
    }

    public void setAlbum(String album) {
        // This and the other forwarding setters dereference post without a check, so they require
        // a post set by a constructor or by setPost.
        this.post.setAlbum(album);
    }

    public void setAutoPublish(boolean isAutoPublish) {
        this.post.setAutoPublish(isAutoPublish);
    }

    public void setCaption(String caption) {
        this.post.setCaption(caption);
    }

    public void setLinkUrl(String linkUrl) {
        this.post.setLinkUrl(linkUrl);
    }

    public void setMediaItem(String mediaId) {
        // Replaces any existing media object with a fresh one holding only the id.
        this.post.setMediaItem(new ScheduleMediaParam(mediaId));
    }

    public void setPost(int socialProfileId) {
        this.post = new SchedulePostParam(socialProfileId);
    }

    public void setPost(int socialProfileId, String mediaId) {
        this.post = new SchedulePostParam(socialProfileId, mediaId);
    }

    public void setPost(SchedulePostParam post) {
        // Accepts null; the getters then return their fallbacks, but the forwarding setters would
        // throw NullPointerException.
        this.post = post;
    }

    /**
     * The value is stored unchanged and serialized as scheduled_time; no unit conversion happens
     * here.
     */
    public void setScheduledTime(long seconds) {
        this.post.setScheduledTime(seconds);
    }

    @Override
    public String toString() {
        return "PostParam{" +
                "post=" + post +
                '}';
    }

    /**
     * Takes the social profile id and its Parcel handling from SocialProfileId; Gson writes the
     * fields under the snake_case names in the annotations.
     */
    public static final class SchedulePostParam extends SocialProfileId {
        @SerializedName("media") private ScheduleMediaParam mediaItem;
        @SerializedName("scheduled_time") private long scheduledTime;
        @SerializedName("caption") public String caption;
        @SerializedName("link_url") private String linkUrl;
        @SerializedName("album") private String album;
        /**
         * Defaults to false, so a post is not marked for auto-publishing unless
         * setAutoPublish(true) is called.
         */
        @SerializedName("auto_publish")
        private boolean autoPublish = false;

        SchedulePostParam(int socialProfileId, String mediaId) {
            super(socialProfileId);
            this.mediaItem = new ScheduleMediaParam(mediaId);
        }

        SchedulePostParam(int socialProfileId) {
            super(socialProfileId);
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

        void setAlbum(String album) {
            this.album = album;
        }

        void setAutoPublish(boolean isAutoPublish) {
            this.autoPublish = isAutoPublish;
        }

        public void setCaption(String caption) {
            this.caption = caption;
        }

        void setLinkUrl(String linkUrl) {
            // Turns null into an empty string, e.g. setLinkUrl(null) makes getLinkUrl return ""
            // rather than null.
            this.linkUrl = linkUrl == null ? "" : linkUrl;
        }

        void setMediaItem(ScheduleMediaParam mediaItem) {
            this.mediaItem = mediaItem;
        }

        void setScheduledTime(long seconds) {
            this.scheduledTime = seconds;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The superclass fields go first because the Parcel constructor calls super(in) before
            // reading anything else; the remaining writes must stay in the same order as the reads
            // below, or values land in the wrong fields.
            super.writeToParcel(dest, flags);
            dest.writeString(this.caption);
            dest.writeParcelable(this.mediaItem, flags);
            dest.writeLong(this.scheduledTime);
            dest.writeString(this.linkUrl);
            dest.writeString(this.album);
            // The flag travels as a byte: true is written as 1 and read back as true because 1 !=
            // 0.
            dest.writeByte(this.autoPublish ? (byte) 1 : (byte) 0);
        }

        protected SchedulePostParam(Parcel in) {
            super(in);
            this.caption = in.readString();
            // Uses this class's loader so the ScheduleMediaParam creator can be found; a null
            // written for missing media reads back as null.
            this.mediaItem = in.readParcelable(ScheduleMediaParam.class.getClassLoader());
            this.scheduledTime = in.readLong();
            this.linkUrl = in.readString();
            this.album = in.readString();
            this.autoPublish = in.readByte() != 0;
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
    }

    public static final class ScheduleMediaParam implements Parcelable {
        @SerializedName("id") private String id;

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the id is parcelled, matching the single read in the Parcel constructor.
            dest.writeString(this.id);
        }

        ScheduleMediaParam(Parcel in) {
            this.id = in.readString();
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
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors or other special objects are included.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates entirely to SchedulePostParam, so a null post is written and read back as
        // null.
        dest.writeParcelable(this.post, flags);
    }

    protected PostParam(Parcel in) {
        this.post = in.readParcelable(SchedulePostParam.class.getClassLoader());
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
}
