/*
 * Callable that returns the application context's cache directory when invoked.
 */
package app.core

import java.io.File
import java.util.concurrent.Callable

class CacheDirCallable : Callable<File> {
    override fun call(): File {
        return SdkContext.getApplicationContext().cacheDir
    }
}
