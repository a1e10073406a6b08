package app.core

/** A step run inside a database transaction setup (AuthorDetailTabBinder begins one); its result is ignored. */
interface TabConfigurator {
    fun execute(): Any?
}
