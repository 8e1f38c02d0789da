/*
 * Holds two boolean flags and makes them Parcelable by hand, so the model can travel in an Intent
 * or Bundle.
 */
package com.app.lock.fingerprint.privacy.guard.model.cmp

import android.os.Parcel
import android.os.Parcelable

data class CMPModel(
    val status: Boolean = false,
    val status_dialog: Boolean = false,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each boolean is written as an int, and createFromParcel reads them back in this same
        // order: status first, then status_dialog.
        parcel.writeInt(if (status) 1 else 0)
        parcel.writeInt(if (status_dialog) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CMPModel> {
        override fun createFromParcel(parcel: Parcel): CMPModel {
            return CMPModel(
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CMPModel?> {
            return arrayOfNulls(size)
        }
    }
}
