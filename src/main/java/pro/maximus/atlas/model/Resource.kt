package pro.maximus.atlas.model

/**
 * A value with the state of its loading. data may be kept from an earlier load while a new one
 * runs or after it fails; message is set for errors.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    enum class Status {
        SUCCESS,
        ERROR,
        LOADING,
        NO_INTERNET
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(msg: String, data: T?): Resource<T> = Resource(Status.ERROR, data, msg)

        fun <T> loading(data: T? = null): Resource<T> = Resource(Status.LOADING, data, null)

        fun <T> noInternet(data: T?): Resource<T> = Resource(Status.NO_INTERNET, data, null)

        /**
         * Nothing asked for yet.
         */
        fun <T> unit(): Resource<T> = Resource(Status.SUCCESS, null, null)
    }
}
