/*
 * Wraps a name/value pair as a multipart form-data part, through an instance helper for subclasses
 * or a static one for callers without an instance.
 */
package iq.alkafeel.smartschools.data.repositories

import kotlin.jvm.JvmStatic

import okhttp3.MultipartBody

abstract class Repo {
    protected fun toPart(name: String, body: String): MultipartBody.Part {
        return MultipartBody.Part.createFormData(name, body)
    }

    companion object {
        @JvmStatic
        fun getPart(name: String, body: String): MultipartBody.Part {
            return MultipartBody.Part.createFormData(name, body)
        }
    }
}
