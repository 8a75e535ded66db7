/*
 * Shows coupons in a RecyclerView, one CouponView per row. addCoupons replaces the list with only
 * the non-expired coupons. Each holder registers itself as its view's listener, so a coupon that
 * expires while shown is removed and the list is redrawn. clickSource and the tablet flag are read
 * when holders are created, so they must be set before rows are made.
 */
package com.pellatro.ui.coupon.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.core.socket.model.Coupon
import com.pellatro.util.WindowUtil
import com.pellatro.views.CouponView

class CouponsAdapter : RecyclerView.Adapter<CouponsAdapter.ViewHolder>() {
    var items: MutableList<Coupon> = mutableListOf()
        private set

    /**
     * With this set to false, the fixed-width branch in onCreateViewHolder never runs and isTablet
     * has no effect.
     */
    private val useFixedWidth = false
    private var isTablet = false
    var clickSource: String? = null
    interface OnItemClickListener {
        fun onRedeemClicked(position: Int)
    }

    fun addCoupons(coupons: List<Coupon>) {
        val tmp: MutableList<Coupon> = mutableListOf()
        for (coupon in coupons) {
            if (!coupon.isExpired) {
                tmp.add(coupon)
            }
        }
        items = tmp
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    fun setTablet() {
        isTablet = true
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = items[position]
        holder.couponView.showCoupon(coupon)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = ViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(R.layout.item_coupon, viewGroup, false)
    ).also {
        if (useFixedWidth) {
            // Width is 40% of the screen on tablets and 80% otherwise; on a 1000-pixel screen that
            // gives 400 or 800.
            it.itemView.layoutParams = RecyclerView.LayoutParams(
                (WindowUtil.getScreenWidth(it.itemView.context) * if (isTablet) 0.4 else 0.80).toInt(),
                RecyclerView.LayoutParams.MATCH_PARENT
            )
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), CouponView.CouponListener {
        var couponView: CouponView

        override fun onCouponExpired(expiredCoupon: Coupon) {
            // Removal uses Coupon equality, and the whole list is rebound rather than one
            // position.
            this@CouponsAdapter.items.remove(expiredCoupon)
            this@CouponsAdapter.notifyDataSetChanged()
        }

        init {
            couponView = itemView.findViewById(R.id.coupon_view)
            couponView.setCallback(this)
            couponView.setClickSource(clickSource)
        }
    }
}
