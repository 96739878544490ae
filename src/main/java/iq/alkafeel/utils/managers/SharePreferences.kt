/*
 * Stores app settings as key-value pairs in two private SharedPreferences files through Context
 * extension functions. The plain functions use one file that dataClearing can wipe. The NotDeleted
 * functions use a second file that dataClearing never touches, so values there survive a clear.
 * Every save uses apply(), which updates memory at once and writes to disk in the background.
 * Loads that take a default pass it through to SharedPreferences, so a missing key yields that
 * default.
 */
package iq.alkafeel.utils.managers

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import iq.alkafeel.utils.intializer.AlkafeelHelperValues

import java.lang.reflect.Type

/**
 * Passing a null value to putString removes the key rather than storing anything.
 */
fun Context.saveString(key: String, value: String?) {
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.edit()
        ?.putString(key, value)
        ?.apply()
}

fun Context.loadString(key: String, defaultVal: String?) =
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.getString(key, defaultVal)

fun Context.saveInt(key: String, value: Int) {
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.edit()
        ?.putInt(key, value)
        ?.apply()
}

fun Context.saveBoolean(key: String, value: Boolean) {
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.edit()
        ?.putBoolean(key, value)
        ?.apply()
}

/**
 * The elvis fallback makes the return type a non-null Int, unlike loadString and loadBoolean,
 * whose safe calls leave them nullable.
 */
fun Context.loadInt(key: String, defaultVal: Int) =
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.getInt(key, defaultVal) ?: defaultVal

fun Context.loadBoolean(key: String, defaultVal: Boolean) =
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.getBoolean(key, defaultVal)

fun Context.loadArrayList(key: String): ArrayList<String> {
    val gson = Gson()
    // Reads from a preferences file named after the key itself, not the shared file, and uses the
    // same key inside it.
    val json = getSharedPreferences(key, Context.MODE_PRIVATE)?.getString(key, null)
    val type: Type = object : TypeToken<ArrayList<String>>() {}.type
    // A missing entry gives an empty list, while a stored string like ["a","b"] parses to a
    // two-element list.
    return if (json != null) gson.fromJson(json, type) as ArrayList<String> else arrayListOf()
}

/**
 * Kept under the fixed key user in the clearable file, so dataClearing removes it.
 */
fun Context.saveUser(jsonUser: String?) {
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.edit()
        ?.putString("user", jsonUser)
        ?.apply()
}

fun Context.loadUser(context: Context?) =
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.getString("user", null)


/**
 * if apply = true : the clear is written asynchronously with apply() and true is returned,
 * otherwise it is committed synchronously and the commit result is returned
 */
fun Context.dataClearing(apply: Boolean = false) = if (!apply)
    /**
     * Only the shared file is cleared, so entries written by the NotDeleted functions stay.
     */
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.edit()
        ?.clear()
        ?.commit()
else {
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME, Context.MODE_PRIVATE)
        ?.edit()
        ?.clear()
        ?.apply()
    true
}


fun Context.saveStringNotDeleted(key: String, value: String?) {
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME_NOT_DELETED, Context.MODE_PRIVATE)
        ?.edit()
        ?.putString(key, value)
        ?.apply()
}


/**
 * Mirrors loadString but reads the file that dataClearing leaves alone.
 */
fun Context.loadStringNotDeleted(key: String, defaultVal: String?) =
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME_NOT_DELETED, Context.MODE_PRIVATE)
        ?.getString(key, defaultVal)

fun Context.saveIntNotDeleted(key: String, value: Int) {
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME_NOT_DELETED, Context.MODE_PRIVATE)
        ?.edit()
        ?.putInt(key, value)
        ?.apply()
}

fun Context.saveBooleanNotDeleted(key: String, value: Boolean) {
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME_NOT_DELETED, Context.MODE_PRIVATE)
        ?.edit()
        ?.putBoolean(key, value)
        ?.apply()
}

fun Context.loadIntNotDeleted(key: String, defaultVal: Int) =
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME_NOT_DELETED, Context.MODE_PRIVATE)
        ?.getInt(key, defaultVal) ?: defaultVal

fun Context.loadBooleanNotDeleted(key: String, defaultVal: Boolean) =
    getSharedPreferences(AlkafeelHelperValues.SHARE_PREFERENCES_NAME_NOT_DELETED, Context.MODE_PRIVATE)
        ?.getBoolean(key, defaultVal)
