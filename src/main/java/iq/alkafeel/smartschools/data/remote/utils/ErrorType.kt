package iq.alkafeel.smartschools.data.remote.utils

import iq.alkafeel.smartschools.data.remote.response.ResponseStatus

/**
 * Sealed hierarchy that classifies failures from remote requests and from file handling, so a when
 * over ErrorType can be exhaustive without an else branch.
 */
sealed interface ErrorType {
    sealed interface RequestError : ErrorType {
        object TimeoutError : RequestError
        object ConnectionError : RequestError
        object JsonParsingError : RequestError
        object ValidationError : HttpError(422)
        object InternalServerError : HttpError(500)
        object OldVersion : RequestError
        object UnAuthorized : RequestError
        object NotFound : HttpError(404)
        class BadRequest(message: String, statusCode: Int) : HttpError(statusCode)
        class OtherHttpError(statusCode: Int) : HttpError(statusCode)
        data class StateError(val state: ResponseStatus) : RequestError
        /**
         * Base for errors tied to an HTTP response. The fixed cases carry their code (404, 422,
         * 500), and the remaining ones take it from the caller.
         */
        sealed class HttpError(val httpStatusCode: Int) : RequestError
    }

    sealed interface FileErrors : ErrorType {
        object NotFound : FileErrors
        object NoApplicationCanOpen : FileErrors
        object InvalidFile : FileErrors
    }

    object NotImplemented : ErrorType
}
