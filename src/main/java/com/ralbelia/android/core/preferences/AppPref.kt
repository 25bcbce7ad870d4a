/*
 * Stores and reads single values in named SharedPreferences files, opened in private mode on the
 * application context through getSharedPreferences. The save methods and clear queue their writes
 * with apply, which returns before the data reaches disk. commitString uses commit, which writes
 * synchronously. The getters return the caller's default when the key is absent, and getString
 * returns null in that case.
 */
package com.ralbelia.android.core.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

object AppPref {

    /**
     * Uses apply, so a read right after this call in the same process already sees the new value,
     * even though the disk write may still be pending.
     */
    fun saveString(context: Context, prefFile: String?, key: String?, value: String?) {
        getSharedPreferences(context, prefFile).edit().putString(key, value)
            .apply()
    }

    fun getString(context: Context, prefFile: String?, key: String?): String? =
        getSharedPreferences(context, prefFile).getString(key, null)

    fun getLong(context: Context, prefFile: String?, key: String?, defaultValue: Long): Long =
        getSharedPreferences(context, prefFile).getLong(key, defaultValue)

    fun saveLong(context: Context, prefFile: String?, key: String?, value: Long) {
        getSharedPreferences(context, prefFile).edit().putLong(key, value).apply()
    }

    fun saveBoolean(context: Context, prefFile: String?, key: String?, value: Boolean) {
        getSharedPreferences(context, prefFile).edit().putBoolean(key, value).apply()
    }

    fun getBoolean(context: Context, prefFile: String?, key: String?, defaultValue: Boolean): Boolean =
        getSharedPreferences(context, prefFile).getBoolean(key, defaultValue)

    fun saveInt(context: Context, prefFile: String?, key: String?, value: Int) {
        getSharedPreferences(context, prefFile).edit().putInt(key, value).apply()
    }

    fun getInt(context: Context, prefFile: String?, key: String?, defaultValue: Int): Int =
        getSharedPreferences(context, prefFile).getInt(key, defaultValue)

    @SuppressLint("ApplySharedPref")
    fun commitString(context: Context, prefFile: String?, key: String?, value: String?) {
        getSharedPreferences(context, prefFile).edit().putString(key, value).commit()
    }

    /**
     * Removes every key in the given file, not just one.
     */
    fun clear(context: Context, prefFile: String?) {
        getSharedPreferences(context, prefFile).edit().clear().apply()
    }

    /**
     * Every other method goes through here, so the application context is used whichever context
     * the caller passes in.
     */
    fun getSharedPreferences(context: Context, prefFile: String?): SharedPreferences {
        return context.applicationContext.getSharedPreferences(prefFile, Context.MODE_PRIVATE)
    }

}
