/*
 * Shows the user's coupons in a grid that has one column on small portrait screens and two
 * otherwise, with an empty state and pull-to-refresh. The presenter is created in onViewCreated,
 * seeded with any map passed in the arguments, and asked for coupons in onStart after the adapter
 * exists; it answers through showCoupons, showLoading and showCouponPopup. Redeem taps from the
 * adapter, or a CouponRedeemEvent posted on the default EventBus while the fragment is started, go
 * to presenter.addCoupon. The resulting onCouponAdded logs an analytics event, then either passes
 * the coupon's advisor and category to the host or reloads the list.
 */
package com.pellatro.ui.coupon.list

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.pellatro.R
import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog
import com.pellatro.ui.main.MainActivity
import com.pellatro.util.analytics.common.Analytics
import com.pellatro.util.analytics.common.Events
import com.pellatro.util.analytics.GoogleAnalyticsUtil
import com.pellatro.util.events.CouponRedeemEvent
import com.pellatro.views.CustomSwipeRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class CouponsFragment : Fragment(), CouponContract.View,
    CouponsAdapter.OnItemClickListener {

    /**
     * View references stay null until onViewCreated looks them up, so calls made through ?. before
     * then do nothing.
     */
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: CustomSwipeRefreshLayout? = null
    private var emptyStateLayout: LinearLayout? = null
    private var browseAdvisorsButton: MaterialButton? = null

    /**
     * Set in onViewCreated; onRedeemClicked dereferences it with !!, so redeem must not be
     * triggered before the view is created.
     */
    private var presenter: CouponContract.Presenter? = null
    private var adapter: CouponsAdapter? = null
    /**
     * The host activity itself, cast in onAttach, which receives the coupon count, redeem results
     * and the browse request.
     */
    private var listener: CouponsFragmentListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            listener = context as CouponsFragmentListener
        } catch (e: ClassCastException) {
            // Rethrows with the context in the message, so a host that lacks the interface fails
            // as soon as the fragment attaches.
            throw ClassCastException("$context must implement CouponsFragmentListener")
        }
    }

    /**
     * Handles changes that do not recreate the fragment: it picks the column count for the new
     * configuration and rebinds every row so the adapter's layout mode applies to visible items.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayoutManager()
        adapter?.notifyDataSetChanged()
    }

    override fun onCouponAdded(couponId: Int) {

        Analytics.getInstance().trackEvent(
            Events.createEvent(
                "Coupon",
                "Apply",
                couponId.toString()
            )
        )

        // Scans the current adapter items for the coupon whose id matches the one just added.
        val coupons = adapter?.items
        if (coupons != null) {
            for (coupon in coupons) {
                try {
                    if (coupon.id == couponId) {
                        // Zero marks a value as unknown; if a conversion throws, the field keeps
                        // its zero.
                        var advisorId: Long = 0
                        var categoryId = 0
                        try {
                            advisorId = coupon.advisorId.toLong()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            categoryId = coupon.categoryId
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // For example, advisorId "42" with categoryId 7 sends (42, 7) to the host;
                        // if the advisorId cannot be parsed it stays 0 and the list is requested
                        // again instead.
                        if (advisorId != 0L && categoryId != 0)
                            listener?.onCouponRedeemed(advisorId, categoryId)
                        else
                            presenter?.getCouponsWithParams()
                    } else {
                        coupon.advisorId
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_coupons, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter?.detachView()
    }

    /**
     * Delivered only between the register in onStart and the unregister in onStop.
     */
    @Subscribe
    fun onEvent(event: CouponRedeemEvent) {
        onRedeemClicked(event.couponId)
    }

    override fun onRedeemClicked(couponId: Int) {
        presenter!!.addCoupon(couponId)
    }

    override fun onResume() {
        super.onResume()
        GoogleAnalyticsUtil.sendScreen(activity, getString(R.string.coupons))
        if (activity is MainActivity) {
            (activity as MainActivity).onFragmentResumed(R.id.nav_coupons, getString(R.string.coupons), false, false)
        }
    }

    override fun onStart() {
        super.onStart()
        // The order matters: register for events, build the adapter, then request coupons, because
        // showCoupons uses adapter!! when results arrive. A new adapter is built on every start.
        EventBus.getDefault().register(this)
        setupRecyclerView()
        presenter?.getCouponsWithParams()
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        emptyStateLayout = view.findViewById(R.id.llEmptyCouponsState)
        browseAdvisorsButton = view.findViewById(R.id.btnBrowseAdvisors)
        refreshLayout = view.findViewById(R.id.srlRefreshLayout)

        // Created per view and detached in onDestroyView. Its requests are tagged with this screen, so
        // the detach of a coupons screen being replaced does not cancel the next one's list request.
        presenter = CouponPresenter(this)
        presenter?.attachView(this)

        // The extra must hold a serializable HashMap<String, Any>; the cast is unchecked, so any
        // other type throws here.
        if (arguments != null
            && requireArguments().containsKey("com.pellatro.extras.EXTRA_COUPON_DATA")
        ) {
            presenter?.initParams(
                requireArguments().getSerializable(
                    "com.pellatro.extras.EXTRA_COUPON_DATA"
                ) as HashMap<String, Any>
            )
        }

        // Set up empty state button
        browseAdvisorsButton?.setOnClickListener(::onBrowseAdvisorsClicked)
        
        // Set up swipe refresh
        refreshLayout?.setOnRefreshListener(::onRefreshRequested)
    }

    override fun showCouponPopup(popup: AddUserCouponResponsePopup) {
        // Passes "coupons" as the source, the popup's texts and button, and the coupon with its
        // id.
        val dialog: CouponPopupBottomSheetDialog = CouponPopupBottomSheetDialog.newInstance(
            "coupons", popup.title, popup.offerDetails,
            popup.button, popup.coupon, null, popup.coupon.id
        )
        dialog.show(parentFragmentManager, null)
    }

    override fun showCoupons(coupons: List<Coupon>?) {
        // A null list and an empty list both show the empty state and report a count of 0.
        if (coupons == null || coupons.isEmpty()) {
            // Show empty state
            recyclerView?.visibility = View.GONE
            emptyStateLayout?.visibility = View.VISIBLE
        } else {
            // Show coupons
            adapter!!.addCoupons(coupons)
            recyclerView?.visibility = View.VISIBLE
            emptyStateLayout?.visibility = View.GONE
        }
        listener?.onCouponsRetrieved(coupons?.size ?: 0)
    }

    override fun showError(message: String?) {
        // The error text is built but not shown to the user
        "ERROR GETTING COUPONS: $message"
    }

    override fun showLoading(loading: Boolean) {
        // Drives the same spinner for pull-to-refresh and for loads the presenter starts itself.
        refreshLayout?.isRefreshing = loading
    }

    private fun setupRecyclerView() {
        recyclerView?.setHasFixedSize(true)
        adapter = CouponsAdapter().apply {
            clickSource = "coupons"
        }
        updateLayoutManager()
        recyclerView?.adapter = adapter
    }

    private fun updateLayoutManager() {
        // For example, a phone in portrait with smallestScreenWidthDp 411 gets 1 column, and the
        // same phone in landscape gets 2; a device at 600 or above gets 2 in either orientation.
        val manager = if (
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
            && resources.configuration.smallestScreenWidthDp < 600
        ) {
            // Phone portrait: Use 1 column (list view)
            GridLayoutManager(activity, 1)
        } else {
            // Phone landscape or tablet: Use 2 columns (grid view)
            adapter?.setTablet()
            // The adapter is also put into tablet mode whenever the two-column branch runs.
            GridLayoutManager(activity, 2)
        }
        recyclerView?.layoutManager = manager
    }

    private fun onBrowseAdvisorsClicked(view: View) {
        listener?.browseAdvisors()
    }
    
    private fun onRefreshRequested() {
        // The presenter reuses the parameters from initParams, so a refresh keeps the original
        // filter.
        presenter?.getCouponsWithParams()
    }

    /**
     * Callbacks the host activity must implement; onAttach enforces this.
     */
    interface CouponsFragmentListener {
        fun onCouponsRetrieved(count: Int)
        
        fun onCouponRedeemed(advisorId: Long?, categoryId: Int?)
        
        fun browseAdvisors()
    }
}
