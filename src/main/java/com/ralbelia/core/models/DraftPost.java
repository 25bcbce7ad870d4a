/*
 * Holds a post draft's caption, coordinates array, link URL and board data behind getters and
 * setters, and can be passed through Parcels.
 */
package com.ralbelia.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralbelia.android.core.models.BoardData;

public class DraftPost implements Parcelable {
    private String caption;
    private int[] coordinates;
    /**
     * writeToParcel does not write this field, so a DraftPost rebuilt from a Parcel has a null
     * boardData even if it was set before.
     */
    private BoardData boardData;
    private String linkUrl;

    public DraftPost() {}

    public BoardData getBoardData() {
        return boardData;
    }

    public String getCaption() {
        return caption;
    }

    public int[] getCoordinates() {
        return coordinates;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setBoardData(BoardData boardData) {
        this.boardData = boardData;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through
     * getCoordinates.
     */
    public void setCoordinates(int[] coordinates) {
        this.coordinates = coordinates;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public static final Creator<DraftPost> CREATOR = new Creator<DraftPost>() {
        @Override
        public DraftPost createFromParcel(Parcel in) {
            return new DraftPost(in);
        }

        @Override
        public DraftPost[] newArray(int size) {
            return new DraftPost[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes caption, coordinates and linkUrl in that order, and the Parcel constructor reads the
     * same three in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(caption);
        dest.writeIntArray(coordinates);
        dest.writeString(linkUrl);
    }

    protected DraftPost(Parcel in) {
        caption = in.readString();
        coordinates = in.createIntArray();
        linkUrl = in.readString();
    }
}
