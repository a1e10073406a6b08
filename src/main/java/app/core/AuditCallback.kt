/*
 * Routes a Result: on success it passes the value, cast to AuditContentData or null, to suc;
 * otherwise it hands the Result and fail to ResultErrorHandler.
 */
package app.core

import app.core.MiscHelpers.isResultSuccess
import kotlin.Result
import kotlin.jvm.internal.Lambda
import dramero.world.android.network.datakt.AuditContentData

class AuditCallback(
    val suc: (AuditContentData?) -> Unit,
    val fail: (Throwable) -> Unit,
) : Lambda<Unit>(1), Function1<Result<*>, Unit> {
    override fun invoke(it: Result<*>) {
        if (isResultSuccess(it)) {
            val result = it.getOrNull() as AuditContentData?
            suc(result)
        } else {
            ResultErrorHandler.handle(it, fail)
        }
    }
}
