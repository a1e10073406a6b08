package dramero.world.android.viewmodel.web.mk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.core.ProgressLayoutBinding

/** The layer over the mk web page: the loading spinner and the offline page (mk_progress_layout). */
class MkProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    lateinit var binding: ProgressLayoutBinding
}
