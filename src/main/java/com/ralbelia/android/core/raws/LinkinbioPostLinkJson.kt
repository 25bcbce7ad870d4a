/*
 * Holds one link attached to a post, filled by Gson and passed between components as a Parcelable
 * inside LinkinbioPostJson's link array.
 */
package com.ralbelia.android.core.raws

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class LinkinbioPostLinkJson(
    @SerializedName("id")
    var id: Int = 0
) : Parcelable {
    /**
     * x and y default to 50 when the JSON leaves them out.
     */
    @SerializedName("x")
     var x = 50f
    @SerializedName("y")
     var y = 50f
    @SerializedName("title")
     var title = ""
    @SerializedName("linkinbio_post_id")
     var linkinbioPostId = 0
    @SerializedName("link_url")
     var linkUrl: String? = null
    @SerializedName("shopify_product_id")
     var shopifyProductId: String? = null

    /**
     * Read order matches writeToParcel, which sends linkUrl before title even though the fields
     * are declared the other way round; both sides must change together.
     */
    constructor(`in`: Parcel) : this(`in`.readInt()) {
        linkinbioPostId = `in`.readInt()
        x = `in`.readFloat()
        y = `in`.readFloat()
        linkUrl = `in`.readString()
        // A null title read from the parcel becomes an empty string, which keeps title non-null.
        title = `in`.readString() ?: ""
        shopifyProductId = `in`.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(linkinbioPostId)
        dest.writeFloat(x)
        dest.writeFloat(y)
        dest.writeString(linkUrl)
        dest.writeString(title)
        dest.writeString(shopifyProductId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LinkinbioPostLinkJson> {
        override fun createFromParcel(`in`: Parcel): LinkinbioPostLinkJson {
            return LinkinbioPostLinkJson(`in`)
        }

        override fun newArray(size: Int): Array<LinkinbioPostLinkJson?> {
            return arrayOfNulls(size)
        }
    }
}
