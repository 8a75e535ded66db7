package com.pellatro.views.chats

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.core.socket.model.ServiceProduct
import com.pellatro.databinding.ItemProductPriceBinding
import com.pellatro.databinding.ItemProductSendBinding
import com.pellatro.databinding.LayoutServiceProductsBinding
import com.pellatro.util.extentions.loadUrl

/**
 * The advisor's products panel in the chat: first a row with the service price (tapping it asks
 * for another of the allowed prices), then one row per product with a send button. The close
 * button hides the panel.
 */
class ServiceProductsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ServiceProductsListener {
        fun onSendClicked(serviceProduct: ServiceProduct)
        fun onShowPriceClicked(prices: Array<String>, selectedIndex: Int, price: Int)
    }

    private val binding = LayoutServiceProductsBinding.inflate(LayoutInflater.from(context), this, true)
    private val products = mutableListOf<ServiceProduct>()
    private var prices: List<String> = emptyList()
    private var selectedIndex = 0
    private var listener: ServiceProductsListener? = null

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = products.size + if (prices.isEmpty()) 0 else 1
        override fun getItemViewType(position: Int) = if (prices.isNotEmpty() && position == 0) TYPE_PRICE else TYPE_PRODUCT

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val root = if (viewType == TYPE_PRICE) ItemProductPriceBinding.inflate(inflater, parent, false).root
            else ItemProductSendBinding.inflate(inflater, parent, false).root
            return object : RecyclerView.ViewHolder(root) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (getItemViewType(position) == TYPE_PRICE) {
                ItemProductPriceBinding.bind(holder.itemView).textViewServicePrice.apply {
                    text = context.getString(R.string.select_price, context.getString(R.string.holder_price, prices[selectedIndex]))
                    setOnClickListener { onPriceRowClicked() }
                }
                return
            }
            val product = products[position - if (prices.isEmpty()) 0 else 1]
            ItemProductSendBinding.bind(holder.itemView).apply {
                content.textProduct.text = product.name
                content.textPrice.text = context.getString(R.string.holder_product_price, product.price.toString())
                content.imageProduct.loadUrl(product.img)
                buttonSendProduct.setOnClickListener { listener?.onSendClicked(product) }
            }
        }
    }

    init {
        binding.recyclerviewProducts.layoutManager = LinearLayoutManager(context)
        binding.recyclerviewProducts.adapter = adapter
        binding.btnCloseProducts.setOnClickListener { visibility = GONE }
    }

    fun setListener(listener: ServiceProductsListener) {
        this.listener = listener
    }

    fun setProducts(products: List<ServiceProduct>) {
        this.products.clear()
        this.products.addAll(products)
        adapter.notifyDataSetChanged()
    }

    /**
     * The prices the advisor may charge for the service; the first is selected.
     */
    fun initServicePrices(prices: List<String>) {
        this.prices = prices.toList()
        selectedIndex = 0
        adapter.notifyDataSetChanged()
    }

    /**
     * The price picked in the price dialog, and its index among the allowed prices.
     */
    fun setNewPrice(price: String, checkPosition: Int) {
        val index = prices.indexOf(price).takeIf { it >= 0 } ?: checkPosition
        if (index !in prices.indices) return
        selectedIndex = index
        adapter.notifyItemChanged(0)
    }

    private fun onPriceRowClicked() {
        val current = prices[selectedIndex]
        listener?.onShowPriceClicked(prices.toTypedArray(), selectedIndex, current.toFloatOrNull()?.toInt() ?: 0)
    }

    private companion object {
        const val TYPE_PRICE = 0
        const val TYPE_PRODUCT = 1
    }
}
