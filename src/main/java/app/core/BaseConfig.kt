package app.core

/** Paging state of an explore channel's character list: the page index and the page size. */
class BaseConfig : BaseViewModel() {
    var retryCount = 0
    val maxRetries = 20
}
