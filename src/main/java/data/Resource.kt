package data

/**
 * The state of one request as posted to a LiveData: status 0 = error (message), 1 = success
 * (data), 2 = loading, 3 = no more items.
 */
class Resource<T> {
    @JvmField
    val status: Int
    @JvmField
    val data: T?
    @JvmField
    val message: String?

    constructor(data: T?) {
        this.status = Status.SUCCESS
        this.data = data
        this.message = null
    }

    constructor(status: Int = Status.ERROR, errorMessage: String?) {
        this.status = status
        this.data = null
        this.message = errorMessage
    }

    object Status {
        const val ERROR = 0
        const val SUCCESS = 1
        const val LOADING = 2
        const val NO_MORE_ITEMS = 3
    }
}
