/*
 * An ArrayList of T that also carries more_ready_post_count, read and set through
 * getReadyPostsCount and setReadyPostsCount.
 */
package com.ralbelia.core.models;

import java.util.ArrayList;

public class MergedPostList<T> extends ArrayList<T> {

    private static final long serialVersionUID = 1L;
    public int more_ready_post_count;

    public MergedPostList() {}

    public int getReadyPostsCount() {
        return this.more_ready_post_count;
    }

    /**
     * This is a plain get(index), so an index out of range throws IndexOutOfBoundsException.
     */
    public T getScheduledPost(int index) {
        return this.get(index);
    }

    public void setReadyPostsCount(int count) {
        this.more_ready_post_count = count;
    }
}
