/*
 * Runnable that does one of three jobs chosen by type, reading target, p1 and p2 as the types that
 * job expects, so any mismatch fails the cast. Type 0 runs a GraphRequest through an
 * ApiRequestHandler and reports errors back to it. Type 1 reports a trace metric with the process
 * state. Any other type sets up and restarts a guide overlay beside a MatchCharacterAct's
 * chat-character view.
 */
package app.core

import android.os.Bundle
import com.facebook.FacebookException
import com.facebook.FacebookServiceException
import com.facebook.GraphRequest
import com.google.firebase.perf.v1.ApplicationProcessState
import com.weltelor.library.svga.SVGAnimationView
import meow.world.hello.R
import v.VText
import dramero.world.android.viewmodel.match.MatchCharacterAct

class MultiTaskRunnable(
    val target: Any?,
    val p1: Any?,
    val p2: Any?,
    val type: Int
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val handler = target as ApiRequestHandler
                val request = p1 as GraphRequest
                val bundle = p2 as Bundle
                try {
                    handler.processRequest(request, bundle)
                    // finishRequest runs only if processRequest did not throw; a thrown exception
                    // goes to dispatchError instead.
                    handler.finishRequest(request, bundle)
                } catch (e: FacebookServiceException) {
                    val info = e.requestError
                    // Service exceptions carry a structured request error, so its type, message
                    // and numeric code, as a string, are passed on.
                    handler.dispatchError(request, info.errorType, info.errorMessage, info.errorCode.toString())
                } catch (e: FacebookException) {
                    handler.dispatchError(request, null, e.message, null)
                }
            }
            1 -> {
                val reporter = target as PerfMetricReporter
                val job = p1 as com.google.firebase.perf.v1.TraceMetric
                val state = p2 as ApplicationProcessState
                PerfMetricReporter.logger
                reporter.reportMetric(com.google.firebase.perf.v1.PerfMetric.newBuilder().setTraceMetric(job), state)
            }
            else -> {
                val match = target as MatchCharacterAct
                val guide = p1 as SVGAnimationView
                val tv = p2 as VText?
                // 在聊天角色按钮旁显示引导动画与提示文字
                val targetView = match.binding.chatCharacter
                val popup = GuideOverlayView(match, targetView)
                // The animation is shifted right by the button's width minus DimenUtils.offsetX
                // and up by 5dp.
                val diffX = match.binding.chatCharacter.width - DimenUtils.offsetX
                val diffY = -DimenUtils.dp(5.0f)
                popup.mSVGAAnimView = guide
                popup.mGuideSVGADiffX = diffX
                popup.mGuideSVGADiffY = diffY
                val tipMsg = AppContext.context.getString(R.string.DRAMERO_TAP_HERE)
                // This negative offset places the tip above the button by the button's height plus
                // DimenUtils.offsetY.
                val tvDiffY = -DimenUtils.offsetY - match.binding.chatCharacter.height
                // When tv is null, the popup keeps its own mGuideTv, which still gets the tip text
                // below.
                if (tv != null) {
                    popup.mGuideTv = tv
                }
                popup.mShowGuideTv = true
                popup.mGuideTv.text = tipMsg
                popup.mGuideTvDiffY = tvDiffY
                GuideOverlayView.restartIfTargetChanged(popup)
            }
        }
    }
}
