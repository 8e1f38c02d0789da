/*
 * Describes one selectable app language (icon resource, language code and display name) and makes
 * it Parcelable by hand so it can travel in Intents and Bundles. Fields are written and read in
 * the same order: icon, code, name. The companion holds the fixed list of offered languages; the
 * constructor defaults describe English.
 */
package com.app.lock.fingerprint.privacy.guard.model

import android.os.Parcel
import android.os.Parcelable
import com.app.lock.R

data class Language(
    val icon: Int = R.drawable.ic_english,
    val code: String = "en",
    val name: String = "English"
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(icon)
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Language> {
        override fun createFromParcel(parcel: Parcel): Language {
            // Reads in the order writeToParcel wrote. The !! holds because both strings are
            // declared non-null, so writeToParcel never writes null for them.
            return Language(parcel.readInt(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Language?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Language> = Creator()

        val listLanguages = arrayListOf(
            Language(R.drawable.ic_english, "en", "English"),
            Language(R.drawable.ic_hindi, "hi", "Hindi"),
            Language(R.drawable.ic_portuguese, "pt", "Portuguese"),
            Language(R.drawable.ic_spanish, "es", "Spanish"),
            Language(R.drawable.ic_south_korea, "ko", "South Korea"),
            Language(R.drawable.ic_vietnam, "vi", "Vietnam"),
        )
    }
}
