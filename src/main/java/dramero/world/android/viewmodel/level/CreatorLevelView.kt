/*
 * Shows a creator level badge: an icon, plus a label made of a prefix and the level number on a
 * fading colored background. `showLevel` hides the badge when the level is null or 0. It also
 * hides it when the id belongs to the current user whose account is not formal, and when no level
 * config is available. If the config list is empty, it also calls fetch. The `compact` flag is
 * read from XML in `init` and applied in `onFinishInflate`, where it shrinks the icon, the text
 * size and the padding.
 */
package dramero.world.android.viewmodel.level

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import kotlin.jvm.JvmOverloads

import l.CrashReporter
import app.core.DimenUtils
import l.EventTracker
import l.LayoutCreatorLevelViewBinding
import app.core.ViewFinder
import app.core.ViewHelper

import meow.world.hello.R

import v.AutoVDraweeView
import v.VText

import dramero.world.android.network.datakt.AuthUser
import dramero.world.android.network.datakt.CreatorLevelConfig

class CreatorLevelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding: LayoutCreatorLevelViewBinding
    /**
     * Read from the first CreatorLevelView styleable attribute. It takes effect only in
     * onFinishInflate, so changing it afterwards does not resize anything.
     */
    var compact: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_creator_level_view, this)
        val levelIv = ViewFinder.findChildViewById(this, R.id.level_iv) as AutoVDraweeView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.level_iv))
        val levelTv = ViewFinder.findChildViewById(this, R.id.level_tv) as VText?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.level_tv))
        binding = LayoutCreatorLevelViewBinding(this, levelIv, levelTv)

        val a = context.obtainStyledAttributes(attrs, R.styleable.CreatorLevelView)
        compact = a.getBoolean(0, compact)
        a.recycle()
    }

    @SuppressLint("SetTextI18n")
    fun showLevel(level: Int?, userId: String?) {
        if (level == null || level == 0) {
            ViewHelper.setVisible(this, false)
            return
        }

        // The formal check applies only when the badge belongs to the signed-in user. Other users'
        // badges skip it.
        if (TextUtils.equals(userId, EventTracker.instance.account().currentUserId())) {
            val user: AuthUser? = EventTracker.instance.account().currentUser()
            if (user != null && !user.formal) {
                ViewHelper.setVisible(this, false)
                return
            }
        }


        // The null from the empty-config branch and a missing entry for this level both reach the
        // return below, which hides the badge for this call.
        val levelConfigs = EventTracker.instance.creatorLevels().configs
        val config: CreatorLevelConfig = if (levelConfigs.isNullOrEmpty()) {
            EventTracker.instance.creatorLevels().fetch()
            null
        } else {
            levelConfigs[level]
        } ?: return run {
            ViewHelper.setVisible(this, false)
        }
        ViewHelper.setVisible(this, true)

        // The alpha of bgColor is dropped and its RGB is reused at alphas 128, 80 and 0. With
        // RIGHT_LEFT the label is most opaque at its right edge and fully transparent at its left.
        // For example, "#FF8800" gives r=255, g=136, b=0.
        try {
            val color = Color.parseColor(config.bgColor)
            val r = Color.red(color)
            val g = Color.green(color)
            val b = Color.blue(color)
            val startColor = Color.argb(128, r, g, b)
            val centerColor = Color.argb(80, r, g, b)
            val endColor = Color.argb(0, r, g, b)
            val drawable = GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, intArrayOf(startColor, centerColor, endColor))
            drawable.cornerRadius = DimenUtils.spacingMedium.toFloat()
            binding.levelTv.setBackgroundDrawable(drawable)
        } catch (e: Exception) {
            CrashReporter.report(e)
        }
        config.icon?.let {
            binding.levelIv.setImageURI(it)
        }
        // For example, level 5 produces the prefix string followed by "5".
        binding.levelTv.text = resources.getString(R.string.DRAMERO_CREATOR_LEVEL_PRE) + "$level"
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only the icon width is reduced. Its height is left as laid out in XML.
        if (compact) {
            val layoutParams = binding.levelIv.layoutParams
            layoutParams.width = DimenUtils.iconSmall
            binding.levelIv.layoutParams = layoutParams

            binding.levelTv.setTextSize(11.0f)
            binding.levelTv.setPadding(DimenUtils.spacingMedium, 0, DimenUtils.spacingSmall, 0)
        }
    }
}
