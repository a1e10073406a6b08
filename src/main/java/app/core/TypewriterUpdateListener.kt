/*
 * Reveals text progressively as an animator runs. The animator's integer value is the last index
 * to show, and a shared IntRef keeps the last index already appended.
 */
package app.core

import android.animation.ValueAnimator
import android.widget.TextView
import kotlin.jvm.internal.Ref

class TypewriterUpdateListener(
    val currentIndex: Ref.IntRef,
    val builder: StringBuilder,
    val content: String,
    val targetView: TextView
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val currentIndex = this.currentIndex
        val builder = this.builder
        val content = this.content
        val targetView = this.targetView
        
        val animatedValue = animation.animatedValue as Int
        // This appends the characters after the previous index through the current one. For
        // example, previous 2 and value 5 append indices 3 to 5. A starting value of -1 makes the
        // first append begin at index 0.
        if (currentIndex.element != animatedValue) {
            // 追加本次新增的字符范围
            builder.append(content.substring(currentIndex.element + 1, animatedValue + 1))
            currentIndex.element = animatedValue
            
            // 设置更新后的文本
            targetView.text = builder
        }
    }
}
