/*
 * Holds the group id and bulk-upload flag that travel with an upload, and serializes them two
 * ways: as PersistableData under the keys groupId and isBulkUpload, and as a Parcel via CREATOR.
 * Each writer has a matching reader, so keys and field order must stay in step.
 */
package app.aws.upload

import android.os.Parcel
import android.os.Parcelable
import net.gotev.uploadservice.persistence.Persistable
import net.gotev.uploadservice.persistence.PersistableData

data class AwsUploadParams(
        var groupId: Int = 0,
        var isBulkUpload: Boolean = false
) : Persistable, Parcelable {

    companion object : Persistable.Creator<AwsUploadParams> {
        @JvmField val CREATOR: Parcelable.Creator<AwsUploadParams> = ParcelCreator()

        override fun createFromPersistableData(data: PersistableData): AwsUploadParams =
                AwsUploadParams(data.getInt("groupId"), data.getBoolean("isBulkUpload"))

    }

    override fun toPersistableData(): PersistableData =
            PersistableData().apply {
                putInt("groupId", groupId)
                putBoolean("isBulkUpload", isBulkUpload)
            }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(groupId)
        // The flag goes out as 1 or 0 right after groupId; createFromParcel reads in that same
        // order and treats any nonzero value as true.
        out.writeInt(if(isBulkUpload) 1 else 0)
    }

    private class ParcelCreator : Parcelable.Creator<AwsUploadParams> {
        override fun newArray(size: Int): Array<AwsUploadParams?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): AwsUploadParams =
                AwsUploadParams(parcel.readInt(), parcel.readInt() != 0)

    }
}
