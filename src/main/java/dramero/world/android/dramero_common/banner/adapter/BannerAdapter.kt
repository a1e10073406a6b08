package dramero.world.android.dramero_common.banner.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dramero.world.android.dramero_common.banner.listener.OnBannerListener

/**
 * The pages of a banner: one per data item, made by [onCreateHolder] and bound by [onBindView]; a
 * tap on a page goes to the [OnBannerListener] with the page's data.
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder>(datas: List<T>) : RecyclerView.Adapter<VH>() {
    private val data = ArrayList<T>(datas)
    private var listener: OnBannerListener? = null

    val allData: List<T> get() = data

    fun setDatas(datas: List<T>?) {
        data.clear()
        if (datas != null) data.addAll(datas)
        notifyDataSetChanged()
    }

    fun setOnBannerListener(listener: OnBannerListener?) {
        this.listener = listener
    }

    abstract fun onCreateHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindView(holder: VH, data: T, position: Int, size: Int)

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateHolder(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = data[position]
        onBindView(holder, item, position, data.size)
        holder.itemView.setOnClickListener { listener?.OnBannerClick(item, position) }
    }
}
