/*
 * Base activity that tags each result-based activity start with an "afrom" extra naming the
 * caller, caches view lookups behind weak references, and logs or swallows exceptions from
 * receiver unregistration, back press, state save/restore and finish. Once onDestroy sets the
 * destroyed flag, isFinishing and isDestroyed both report true. Teardown is keyed by this
 * activity's hashCode: finish drops the matching StepTracker step, and onDestroy releases the
 * matching PageScope entry. Page tracking is automatic and uses the simple class name.
 */
package com.talvetra.framework.base

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import app.core.BaseRequest
import app.core.PageScope
import app.core.PageViewTracker
import app.core.PermissionHelper2
import app.core.Releasable
import app.core.StepTracker
import app.core.StringUtil
import app.core.WeakHandler
import com.galravan.mdlog.MDLog
import java.lang.ref.WeakReference
import java.util.Objects

open class BaseActivity : BaseToolbarActivity(), PageViewTracker.Trackable {
    /**
     * Set at the start of onDestroy; once true, isFinishing and isDestroyed both return true
     * whatever the framework state.
     */
    var destroyed:Boolean = false

    /**
     * Drops every message once getTarget returns null, so a queued message never reaches an
     * activity that is gone.
     */
    class ActivityHandler constructor(activity:BaseActivity) : WeakHandler<BaseActivity>(activity) {
        override fun dispatchMessage(msg:Message) {
            if (getTarget() == null) {
                return
            }
            super.dispatchMessage(msg)
        }
    }

    init {
        ActivityHandler(this)
    }

    /**
     * Keyed by view id; weak references let cached views be collected with their hierarchy, and a
     * collected entry just triggers a fresh lookup.
     */
    var viewCache = hashMapOf<Int, WeakReference<View>>()

    @SuppressLint("NewApi")
    fun startActivityWithFrom(intent:Intent, requestCode:Int,
                              options:Bundle?, from:String?) {
        // A null or empty from falls back to this class's full name, and an afrom extra already on
        // the intent is never overwritten.
        val afrom = if (TextUtils.isEmpty(from)) javaClass.name else from
        val fromValue = StringUtil.concat(afrom, "")
        if (TextUtils.isEmpty(intent.getStringExtra("afrom"))) {
            intent.putExtra("afrom", fromValue)
        }
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Both final overloads route through startActivityWithFrom with this class's name, so each
     * result-based start carries the afrom tag.
     */
    final override fun startActivityForResult(intent:Intent, requestCode:Int) {
        startActivityWithFrom(intent, requestCode, null, javaClass.name)
    }

    final override fun startActivityForResult(intent:Intent, requestCode:Int,
                                              options:Bundle?) {
        startActivityWithFrom(intent, requestCode, options, javaClass.name)
    }

    /**
     * A null receiver is ignored, and an exception from unregistering, such as for a receiver that
     * was never registered, is logged instead of thrown.
     */
    final override fun unregisterReceiver(receiver:BroadcastReceiver?) {
        if (receiver != null) {
            try {
                super.unregisterReceiver(receiver)
            } catch (e:Exception) {
                MDLog.printErrStackTrace("BaseActivity", e)
            }

        }
    }

    final override fun isManualPageTracking():Boolean {
        return false
    }

    final override fun getPageName():BaseRequest.LazyString {
        return BaseRequest.LazyString(javaClass.simpleName)
    }

    /**
     * An IllegalStateException from the framework's back handling is swallowed, turning that back
     * press into a no-op.
     */
    override fun onBackPressed() {
        try {
            super.onBackPressed()
        } catch (e:IllegalStateException) {
        }

    }

    final override fun refreshToolbar() {
        super.refreshToolbar()
    }

    override fun isInTabGroup():Boolean {
        return this is BaseTabGroupActivity
    }

    override fun onActivityResult(requestCode:Int, resultCode:Int, data:Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            intent!!.getStringExtra("afrom")
        } catch (ignored:Exception) {
        }

    }

    override fun onDestroy() {
        // Set before super.onDestroy so code running during teardown already sees isFinishing and
        // isDestroyed as true.
        destroyed = true
        super.onDestroy()
        val hash = hashCode()
        val scopes = PageScope.scopes
        val scope:Releasable? = scopes.get(hash)
        // The scope is removed from the shared map before release runs, so it is released at most
        // once for this hash.
        scopes.delete(hash)
        scope?.release()
    }

    @Suppress("UNCHECKED_CAST")
    final override fun <T : View> findViewById(id:Int):T? {
        val ref = viewCache[id]
        var cacheView:View? = null
        // A cached reference is used only while its view is still alive; otherwise the framework
        // lookup runs.
        if (ref != null) {
            cacheView = ref.get()
        }
        if (cacheView == null) {
            cacheView = super.findViewById<View>(id)
            // A ViewStub is not cached because inflating it replaces it in the hierarchy. A null
            // result is stored as an empty weak reference, which just forces another lookup next
            // time.
            if (cacheView !is ViewStub) {
                viewCache[id] = WeakReference(cacheView)
            }
        }
        return cacheView as T?
    }

    final override fun finish() {
        val iterator = StepTracker.stepChain.iterator()
        while (iterator.hasNext()) {
            // Only the first step whose pageHash matches this activity is removed.
            if (iterator.next().pageHash == hashCode()) {
                // removal relies on the step's equality, not on the iterated instance
                val step = StepTracker.Step()
                step.pageHash = hashCode()
                StepTracker.stepChain.remove(step)
                break
            }
        }
        try {
            super.finish()
        } catch (e:Exception) {
            MDLog.printErrStackTrace("COMMON", e)
        }

    }

    final override fun isDestroyed():Boolean {
        // isDestroyed also reports true as soon as the activity is finishing.
        return isFinishing() || destroyed
    }

    final override fun isFinishing():Boolean {
        return super.isFinishing() || destroyed
    }

    final override fun onPageTrack() {}

    override fun onPause() {
        super.onPause()
    }

    final override fun onPostCreate(savedInstanceState:Bundle?) {
        super.onPostCreate(savedInstanceState)
        val contentView = window.findViewById<View>(android.R.id.content)
        contentView.post(object : Runnable {
            override fun run() {
                // The runnable runs later on the UI thread and returns early if the activity has
                // begun finishing or was destroyed by then.
                if (isFinishing() || isDestroyed()) {
                    return
                }
                Objects.requireNonNull(this@BaseActivity)
                Objects.requireNonNull(this@BaseActivity)
            }
        })
    }

    override fun onRequestPermissionsResult(requestCode:Int, permissions:Array<String>, grantResults:IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // After normal dispatch, the results go to PermissionHelper2 so it can record permissions
        // that were permanently denied.
        PermissionHelper2.instance.recordPermanentlyDenied(permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
    }

    final override fun onRestoreInstanceState(savedInstanceState:Bundle) {
        try {
            // Any Throwable while restoring state is logged and swallowed; onSaveInstanceState
            // below does the same, so a bad bundle does not crash the activity.
            super.onRestoreInstanceState(savedInstanceState)
        } catch (e:Throwable) {
            MDLog.printErrStackTrace("BaseActivity", e)
        }

    }

    override fun onSaveInstanceState(outState:Bundle) {
        try {
            super.onSaveInstanceState(outState)
        } catch (e:Throwable) {
            MDLog.printErrStackTrace("BaseActivity", e)
        }

    }

    override fun onStop() {
        super.onStop()
    }

    final override fun onToolbarInit() {}

    final override fun dispatchTouchEvent(ev:MotionEvent):Boolean {
        return super.dispatchTouchEvent(ev)
    }
}
