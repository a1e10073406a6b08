/*
 * Decides whether a payment action may go ahead and, if not, loads recharge data and can show a
 * payment dialog. checkBalanceAndRun sends formal users either straight to onEnough or to
 * loadRechargeData. Other users see a login dialog, and its dismissal callback can start the load.
 * loadRechargeData observes the pay repository's LiveData and queries channels, which feed
 * channelsSubject. A combineLatest of balanceSubject and channelsSubject then fills PaymentManager
 * and, when needShow is true, opens the dialog. Dialogs are cached per screen through weak
 * references.
 */
package app.core

import app.core.ImageCodecUtils.logDebug
import com.talvetra.mdp.paycenter.PayCenter
import com.talvetra.mdp.paycenter.data.api.bean.BalanceEntity
import com.talvetra.mdp.paycenter.data.api.bean.RechargeChannelsEntity
import com.dramero.common.android.app.Act
import java.lang.ref.WeakReference
import rx.Observable
import rx.Subscription
import meow.world.hello.R

/**
 * Payment helper: checks the diamond balance and loads the recharge data when needed.
 */
object MediaPermissionHelper {

    /**
     * Held weakly so the cached login dialog does not pin its screen in memory; it is rebuilt when
     * it belongs to another screen.
     */
    var dialogRef: WeakReference<LoginDialog>? = null
    /**
     * These two subjects are merged in loadRechargeData; only channelsSubject is fed here, from a
     * successful channel query.
     */
    var balanceSubject = Subject.create<BalanceEntity>()
    var channelsSubject = Subject.create<List<RechargeChannelsEntity>>()

    fun checkBalanceAndRun(
        act: Act, needCheckBalance: Boolean, needBalance: Long, needShow: Boolean,
        onEnough: (() -> Unit)?,
    ) {
        // A missing authUser or a null formal flag counts as not formal and leads to the login
        // path.
        val isReal = AppState.account.authUser?.formal ?: false
        ImageCodecUtils.logInfo("DiamondBalanceHelper", "is real user: $isReal")
        if (isReal) {
            ImageCodecUtils.logInfo("DiamondBalanceHelper", "is need check balance: $needCheckBalance")
            if (needCheckBalance) {
                val entity = AppState.payRepo.balance.getValue()
                // A missing balance counts as not enough; for example, a balance of 50 passes a
                // need of 50, while 49 does not.
                val enough = entity != null && entity.balance >= needBalance
                ImageCodecUtils.logInfo("DiamondBalanceHelper", "check user balance by pass: $enough")
                if (enough) onEnough?.invoke()
                else loadRechargeData(act, needShow)
            } else loadRechargeData(act, needShow)
        } else {
            // A cleared weak reference also gives a mismatch here, since null differs from act, so
            // a fresh dialog is built.
            if (dialogRef == null || dialogRef?.get()?.act != act)
                dialogRef = WeakReference(LoginDialog(act))
            // Recharge data loads after the dialog closes only when its callback passes true.
            dialogRef?.get()?.onDismissed = { isNew -> if (isNew) loadRechargeData(act, needShow) }
            dialogRef?.get()?.show()
        }
    }

    var balanceObserver = BalanceObserver.INSTANCE
    /**
     * Weak cache of the last payment dialog, compared by its screen in showDialog.
     */
    var actRef: WeakReference<PaymentDialog>? = null
    /**
     * Keeps the latest combined subscription; each load replaces it without unsubscribing the
     * previous one here.
     */
    var pendingRequest: Subscription? = null

    fun loadRechargeData(act: Act, needShow: Boolean) {
        // Remove old observers and re-observe with current activity
        AppState.payRepo.balance.removeObserver(balanceObserver)
        AppState.payRepo.balance.observe(act, balanceObserver)

        val channelsLd = AppState.payRepo.channels
        // Each call adds another channels observer tied to act, and any change hides the progress
        // dialog when needShow is set.
        channelsLd.observe(act) {
            if (needShow) dismissSafely(act)
        }

        AppState.payRepo.refresh()

        // Shown after refresh starts; every success, failure and combined emission path calls
        // dismissSafely to hide it.
        if (needShow) act.showProgressDialogDefault(R.string.GENERAL_PLEASE_WAIT_DOTS)

        // userId!! throws when the account has no user id, so a login must precede this call.
        PayCenter.instance.queryRechargeChannels(PaymentManager.country, AppState.account.userId!!, arrayListOf(1), 1, {
            onSuccess { data ->
                ImageCodecUtils.logInfo("PaymentHelper", "queryRechargeChannels success:$data")
                // A null success payload updates nothing and emits nothing, so the combined stream
                // waits.
                data?.let { entity ->
                    AppState.payRepo.updateChannels(entity)
                    channelsSubject.emit(entity)
                }
            }
            onFailed { pair ->
                ImageCodecUtils.logError("PaymentHelper", "queryRechargeChannels failed:$pair")
                if (needShow) {
                    dismissSafely(act)
                    // Messages beginning with "rpc error" get the generic network string; other
                    // messages show as they are, and a null message shows an empty text.
                    if (pair.message.orEmpty().startsWith("rpc error")) ToastUtils.show(R.string.dv_network_error)
                    else ToastUtils.show(pair.message.orEmpty())
                }
            }
        })

        // Emits the latest balance and channels together
        pendingRequest = act.bindLifecycle(
            Observable.combineLatest(
                balanceSubject.asObservable(), channelsSubject.asObservable()
            ) { balance: BalanceEntity?, channels: List<RechargeChannelsEntity>? ->
                balance to channels
            }
        ).subscribe(
            RxUtils.createWithCallerTrace<Pair<BalanceEntity?, List<RechargeChannelsEntity>?>>(
                ActionCallback3 {
                    // combineLatest emits only after both subjects have emitted once, then again
                    // on each later emission from either.
                    logDebug("PAY_BALANCE", "load balance: ${it.first}")
                    logDebug("PAY_BALANCE", "load channels: ${it.second}")
                    // The balance is overwritten on every emission, even with null.
                    PaymentManager.balance = it.first
                    // The lock on this object lets only the first non-empty list be stored; later
                    // lists are ignored while it holds items.
                    synchronized(this@MediaPermissionHelper) {
                        if (PaymentManager.channels.isNullOrEmpty()) {
                            PaymentManager.channels = it.second
                        }
                    }
                    if (needShow) {
                        dismissSafely(act)
                        // A null or empty channel list shows a network error toast instead of the
                        // dialog.
                        if (!it.second.isNullOrEmpty()) {
                            showDialog(act, it.first, it.second)
                        } else {
                            ToastUtils.show(R.string.paycenter_toast_network_error)
                        }
                    }
                }
            )
        )
    }

    /**
     * Shows this screen's payment dialog (a new one when the last belongs to another screen) with
     * the first channel's products; the balance reaches it through the pay repository.
     */
    fun showDialog(act: Act, balance: BalanceEntity?, channels: List<RechargeChannelsEntity>?) {
        if (actRef?.get()?.act != act) actRef = WeakReference(PaymentDialog(act))
        val dialog = actRef?.get() ?: return
        dialog.show()
        // Null products are dropped; with no channels the adapter gets an empty list. The items
        // are set after show().
        dialog.goodsAdapter.items = channels?.firstOrNull()?.products.orEmpty().filterNotNull()
    }

    fun dismissSafely(act: Act?) {
        // Null, destroyed or finishing screens are skipped, so no progress dialog is touched on
        // them.
        if (act == null || act.isDestroyed || act.isFinishing) return
        act.dismissProgressDialog()
    }

    /**
     * Passes needShow as false, so neither progress nor the dialog appears. With the defaults,
     * formal users go straight to loadRechargeData.
     */
    fun checkBalance(
        act: Act, needCheckBalance: Boolean = false, needBalance: Long = 0L,
        onEnough: (() -> Unit)? = null,
    ) = checkBalanceAndRun(act, needCheckBalance, needBalance, false, onEnough)
}
