/*
 * Publishes the changed notification value to the owner's LiveData only when the Result succeeded;
 * failures are ignored.
 */
package app.core

import kotlin.Result

class ResultSuccessHandler2(val owner: NotificationSettingViewModel) :
    Function1<Result<ChangedNotificationValue>, Unit> {
    override fun invoke(result: Result<ChangedNotificationValue>) {
        if (MiscHelpers.isResultSuccess(result)) {
            this.owner._changedNotificationValue.setValue(result.getOrNull())
        }
    }
}
