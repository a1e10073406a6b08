/*
 * Each bind fills a PaymentItemView's binding from its product and marks the row selected when its
 * position equals selected. selectedProduct is null while nothing is selected, because getOrNull
 * returns null for NO_POSITION (-1). A tap redraws only the old and the new row.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvetra.mdp.paycenter.data.api.bean.RechargeProduct
import dramero.world.android.viewmodel.pay.PaymentItemView
import meow.world.hello.R

/**
 * The diamond products of the payment dialog; a tap selects one product and calls onSelected.
 * New items clear the selection.
 */
class PaymentItemAdapter : RecyclerView.Adapter<PaymentItemAdapter.Holder>() {

    class Holder(val view: PaymentItemView) : RecyclerView.ViewHolder(view)

    var items: List<RechargeProduct> = emptyList()
        set(value) {
            field = value
            selected = RecyclerView.NO_POSITION
            notifyDataSetChanged()
        }

    var selected = RecyclerView.NO_POSITION
        private set

    var onSelected: (() -> Unit)? = null

    val selectedProduct: RechargeProduct?
        get() = items.getOrNull(selected)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.payment_item, parent, false) as PaymentItemView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        val binding = holder.view.binding
        // The diamond count is the base gold plus the free gold, and a missing part counts as 0.
        // For example, base 100 with free null shows 100 formatted.
        binding.num.text = StringResources.format(((product.baseGoldCount ?: 0) + (product.freeGoldCount ?: 0)).toLong())
        // trim drops the stray space when a part is missing. For example, currency "USD" with
        // price null gives "USD".
        binding.price.text = "${product.currency.orEmpty()} ${product.price ?: ""}".trim()
        holder.view.isSelected = position == selected
        holder.view.setOnClickListener {
            val old = selected
            // bindingAdapterPosition is read at tap time, so the row's current position is used
            // rather than the one it was bound at.
            selected = holder.bindingAdapterPosition
            if (old != RecyclerView.NO_POSITION) notifyItemChanged(old)
            notifyItemChanged(selected)
            onSelected?.invoke()
        }
    }
}
