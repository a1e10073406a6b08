/*
 * Handles the result of an avatar upload on the avatar-editing screen. If the upload succeeds and
 * its data reports a passed audit, it saves a user holding only the new avatar URL and observes
 * that save on the screen. Any other outcome closes the progress dialog and shows a toast.
 */
package app.core

import app.core.MiscHelpers.isResultSuccess
import meow.world.hello.R
import dramero.world.android.network.datakt.AuditContentData
import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.viewmodel.edit.EditAvatarAct

class AvatarUploadCallback(
 private val act: EditAvatarAct,
 private val avatarUrl: String
) : Function1<Result<AuditContentData?>, Unit> {
 override operator fun invoke(result: Result<AuditContentData?>) {
  if (isResultSuccess(result)) {
   // 上传头像接口响应成功
   if (result.getOrNull() != null) {
    // 审核通过
    if (result.getOrNull()?.auditPassed == true) {
     val user = AuthUser().apply {
      avatar = avatarUrl
     }
     // This is the only branch that leaves the progress dialog open; the other three close it
     // before showing a toast.
     AppState.authUser.saveAuthUser(user)
      .observe(act, ResultConsumerAdapter(act, 4))
    } else {
     // 审核不通过
     act.dismissProgressDialog()
     ToastUtils.show(act.resources.getString(R.string.DRAMERO_AVATAR_AUDIT_TOAST))
    }
   } else {
    // 上传头像接口成功，但是数据为空，当无网络情况
    act.dismissProgressDialog()
    ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
   }
  } else {
   // 上传头像接口响应失败
   act.dismissProgressDialog()
   ToastUtils.show(R.string.DRAMERO_NO_NETWORK_TOAST)
  }
 }
}
