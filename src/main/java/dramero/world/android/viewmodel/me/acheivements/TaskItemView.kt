/*
 * Inflates the task item layout as the only child of this LinearLayout and assigns its binding in
 * the constructor, so the binding is set before callers can read it.
 */
package dramero.world.android.viewmodel.me.acheivements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.core.TaskCellBinding
import meow.world.hello.R

class TaskItemView :LinearLayout{

    lateinit var binding:TaskCellBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.task_item_layout, this, false)
        addView(view)
        binding = TaskCellBinding.bind(view)
    }
}
