/*
 * Hosts the horoscope screen's views and leaves decisions to ZodiacSignDetailsPresenter, which
 * onCreateView creates with the injected analytics and onDestroyView detaches. Tab positions,
 * pager items and HoroscopeType ordinals name the same period. The horoscope text is fetched here
 * per page through the presenter's restService and requestTag. While its page does not exist yet,
 * the fetch waits in pendingHoroscope. Astrologers arrive in batches appended to experts, and
 * coupons go straight to the coupon feed view.
 */
package com.pellatro.ui.horoscopes.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.google.android.material.tabs.TabLayout
import com.pellatro.R
import com.pellatro.core.socket.model.Coupon
import com.pellatro.core.socket.model.Expert
import com.pellatro.databinding.FragmentTabHoroscopeBinding
import com.pellatro.databinding.FragmentZodiacSignDetailsBinding
import com.pellatro.databinding.ItemExpertHoroscopesBinding
import com.pellatro.databinding.ItemZodiacSignHoroscopesBinding
import com.pellatro.model.BaseResponse
import com.pellatro.model.addusercouponresponse.AddUserCouponResponsePopup
import com.pellatro.model.horoscopes.DealHoroscopeRequest
import com.pellatro.model.horoscopes.DealHoroscopeResponse
import com.pellatro.model.horoscopes.HoroscopeType
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity
import com.pellatro.ui.main.MainActivity
import com.pellatro.util.TextFormatter
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.views.CouponFeedView
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

/**
 * One sign's horoscope (navigation's fragment_zodiac_details; arguments "arg.zodiac.sign",
 * "arg.horoscope.type", "arg.horoscope.push.id"): one page per period, loaded from deal-horoscope,
 * the other signs to switch to, astrologers to talk to, and the user's coupons.
 */
@AndroidEntryPoint
class ZodiacSignDetailsFragment : Hilt_ZodiacSignDetailsFragment(), ZodiacSignDetailsContract.View,
    CouponFeedView.CouponFeedListener {

    /**
     * The host is told when a horoscope is shown (badge), opens a period's horoscope of a sign and
     * lists the advisors of a reading method (talk to an astrologer).
     */
    interface OnHoroscopeTypeSelectedListener {
        fun onHoroscopeTypeSelected(zodiacSign: ZodiacSign, type: HoroscopeType, pushId: Int)
        fun onHoroscopeOpened()
        fun onTalkClicked(role: Int)
    }

    @Inject
    lateinit var analytics: AnalyticsV2

    /**
     * Null between onDestroyView and the next onCreateView; every later view call checks it.
     */
    private var binding: FragmentZodiacSignDetailsBinding? = null
    private lateinit var presenter: ZodiacSignDetailsPresenter
    private var listener: OnHoroscopeTypeSelectedListener? = null
    /**
     * Page bindings by period, filled and emptied by the pager adapter as pages are made and
     * destroyed.
     */
    private val pages = HashMap<HoroscopeType, FragmentTabHoroscopeBinding>()
    private val experts = ArrayList<Expert>()
    /**
     * Indexed by tab and page position throughout the fragment.
     */
    private val types = HoroscopeType.values()
    /**
     * Holds at most one waiting horoscope load. A newer call replaces it, and a load that finds
     * its page clears it.
     */
    private var pendingHoroscope: (() -> Unit)? = null

    /**
     * With no view it falls back to index 0, the first period.
     */
    private val currentType: HoroscopeType
        get() = types[binding?.pagerHoroscope?.currentItem ?: 0]

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null if the host activity does not implement the listener; the host calls are then
        // skipped.
        listener = context as? OnHoroscopeTypeSelectedListener
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentZodiacSignDetailsBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.pagerHoroscope.adapter = HoroscopePagerAdapter()
        // The tabs take their titles from getPageTitle and follow swipes.
        binding.tabsHoroscope.setupWithViewPager(binding.pagerHoroscope)
        binding.tabsHoroscopeType.isVisible = false
        binding.tabsHoroscope.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Listeners run newest first: the pager is moved here, so the page shown is the tab's.
                binding.pagerHoroscope.currentItem = tab.position
                presenter.onTabSelected(types[tab.position])
            }
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        binding.recyclerViewSigns.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerViewExperts.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        binding.recyclerViewExperts.adapter = ExpertsAdapter()
        binding.recyclerViewExperts.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires on every scroll event while the list is at its right end, so the presenter
                // can get repeated calls for one page.
                if (!recyclerView.canScrollHorizontally(1)) presenter.onExpertsListScrolled()
            }
        })
        binding.buttonAstrologers.setOnClickListener { presenter.talkClicked() }
        binding.couponFeedView.setListener(this)

        // The presenter is made after the views are wired, and init runs last, so its first view
        // calls find the adapters and listeners already set.
        presenter = ZodiacSignDetailsPresenter(ZodiacSignDetailsFragment::class.java, analytics)
        presenter.attachView(this)
        presenter.init(requireArguments())
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The presenter loads the astrologers again from the first page, which replaces these.
        experts.clear()
        binding?.recyclerViewExperts?.adapter?.notifyDataSetChanged()
        presenter.onStart()
        presenter.setupSigns()
        listener?.onHoroscopeOpened()
    }

    override fun onResume() {
        super.onResume()
        (activity as? MainActivity)?.onFragmentResumed(R.id.nav_horoscope, getString(R.string.horoscope), false, true)
    }

    override fun onStop() {
        presenter.onStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // The presenter is detached before binding is cleared. pages is cleared too, since it
        // holds bindings of the old layout.
        presenter.detachView()
        pages.clear()
        experts.clear()
        binding = null
        super.onDestroyView()
    }

    // ZodiacSignDetailsContract.View

    override fun onInitHoroscope(sign: ZodiacSign?, pushId: Int, title: String) {
        // A null sign shows nothing and leaves any pending load in place.
        sign ?: return
        val type = currentType
        // Before the pager's first layout there is no page yet: it is shown once the page is made.
        val page = pages[type] ?: return run { pendingHoroscope = { onInitHoroscope(sign, pushId, title) } }
        pendingHoroscope = null
        page.textTabTitle.text = title
        // The device's current date in its default locale, month name first.
        page.textDate.text = SimpleDateFormat("MMMM d, yyyy", Locale.getDefault()).format(Date())
        // The old text is cleared and the spinner shown until the reply arrives.
        page.textHoroscope.text = ""
        page.pbProgress.isVisible = true
        // The request uses the sign and the period shown at call time. The reply fills the
        // captured page even if the tab has changed since.
        presenter.restService.dealHoroscope(DealHoroscopeRequest(sign.value(), type.text()))
            .enqueue(object : CancelableCallback<BaseResponse<DealHoroscopeResponse>>(presenter.requestTag) {
                override fun onResponse(response: BaseResponse<DealHoroscopeResponse>) {
                    page.pbProgress.isVisible = false
                    // A failed status leaves the text empty and shows the server message, if there
                    // is one.
                    if (response.status) page.textHoroscope.text = response.result?.text.orEmpty()
                    else showError(response.errorMsg)
                }

                override fun onError(t: Throwable) {
                    page.pbProgress.isVisible = false
                    showError(t.message)
                }
            })
    }

    override fun showSignText(sign: ZodiacSign?) {
        // A null sign gives an empty label; otherwise the label is the enum name with its first
        // letter capitalised.
        binding?.textSign?.text = sign?.let { TextFormatter.capitalizeFirst(it.name) }.orEmpty()
    }

    override fun showSignDate(placeholderRes: Int, dates: String) {
        // The dates fill the resource's format argument.
        binding?.textDates?.text = getString(placeholderRes, dates)
    }

    override fun selectHoroscopeType(type: HoroscopeType?) {
        val binding = binding ?: return
        // A null type opens the daily page.
        val position = (type ?: HoroscopeType.DAILY).ordinal
        // Selecting the tab already shown fires no selection, so its horoscope is shown here.
        if (binding.pagerHoroscope.currentItem == position) presenter.onTabSelected(types[position])
        else binding.pagerHoroscope.currentItem = position
    }

    override fun onSetupSigns(sign: ZodiacSign?) {
        // A new adapter each time, so the highlight follows the sign passed here.
        binding?.recyclerViewSigns?.adapter = SignsAdapter(sign)
    }

    override fun showLayoutExperts(show: Boolean) {
        binding?.layoutExperts?.isVisible = show
        binding?.recyclerViewExperts?.isVisible = show
    }

    override fun showExperts(experts: List<Expert>) {
        // New astrologers are appended: with 10 shown and 5 more arriving, rows 10 to 14 are
        // inserted.
        val start = this.experts.size
        this.experts.addAll(experts)
        binding?.recyclerViewExperts?.adapter?.notifyItemRangeInserted(start, experts.size)
    }

    override fun onTalkClicked(categoryId: Int) {
        listener?.onTalkClicked(categoryId)
    }

    // CouponContract.View

    override fun showLoading(loading: Boolean) {
        // Invisible rather than gone, so the feed keeps its space while loading.
        binding?.couponFeedView?.isInvisible = loading
    }

    override fun showCoupons(coupons: List<Coupon>) {
        binding?.couponFeedView?.setCoupons(coupons)
        // An empty list hides the feed.
        binding?.couponFeedView?.isVisible = coupons.isNotEmpty()
    }

    override fun showError(message: String?) {
        // Empty messages are dropped, and so are calls made after detaching.
        if (!message.isNullOrEmpty() && isAdded) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun onCouponAdded(couponId: Int) {
        // Adding a coupon reloads the whole coupon list.
        presenter.refreshCoupons()
    }

    override fun showCouponPopup(popup: AddUserCouponResponsePopup) {
        // Skipped after detaching, since requireContext would throw.
        if (!isAdded) return
        // The positive button refreshes the coupons; without a button text from the server it uses
        // R.string.ok.
        AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
            .setTitle(popup.title)
            .setMessage(popup.offerDetails)
            .setPositiveButton(popup.button ?: getString(R.string.ok)) { _, _ -> presenter.refreshCoupons() }
            .show()
    }

    // CouponFeedView.CouponFeedListener

    override fun onCouponsListScrolled() = Unit

    override fun onCouponListEmpty() {
        binding?.couponFeedView?.isVisible = false
    }

    private inner class HoroscopePagerAdapter : PagerAdapter() {
        /**
         * One page per HoroscopeType value.
         */
        override fun getCount() = types.size

        override fun getPageTitle(position: Int): CharSequence = TextFormatter.capitalizeFirst(types[position].text())

        /**
         * Each page object is its root view, as instantiateItem returns.
         */
        override fun isViewFromObject(view: View, obj: Any) = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = FragmentTabHoroscopeBinding.inflate(layoutInflater, container, false)
            pages[types[position]] = page
            container.addView(page.root)
            // Runs a load that was waiting for this page. The page is stored first, so the retried
            // onInitHoroscope finds it.
            if (types[position] == currentType) pendingHoroscope?.invoke()
            return page.root
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // A page the pager drops leaves pages too; a later onInitHoroscope for it waits again.
            pages.remove(types[position])
            container.removeView(obj as View)
        }
    }

    private inner class SignsAdapter(private val selected: ZodiacSign?) : RecyclerView.Adapter<SignHolder>() {
        private val signs = ZodiacSign.values()

        override fun getItemCount() = signs.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SignHolder(ItemZodiacSignHoroscopesBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: SignHolder, position: Int) {
            val sign = signs[position]
            holder.binding.imageSign.setImageResource(sign.image)
            // The chosen sign is drawn opaque and the others at UNSELECTED_ALPHA.
            holder.binding.imageSign.alpha = if (sign == selected) 1f else UNSELECTED_ALPHA
            holder.binding.imageSign.contentDescription = sign.name
            holder.binding.root.setOnClickListener {
                // The click passes the period shown now, then asks for the sign row again so the
                // highlight can move.
                presenter.onZodiacSignClick(sign, currentType)
                presenter.setupSigns()
            }
        }
    }

    private class SignHolder(val binding: ItemZodiacSignHoroscopesBinding) : RecyclerView.ViewHolder(binding.root)

    private inner class ExpertsAdapter : RecyclerView.Adapter<ExpertHolder>() {
        override fun getItemCount() = experts.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            ExpertHolder(ItemExpertHoroscopesBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: ExpertHolder, position: Int) {
            val expert = experts[position]
            with(holder.binding) {
                textName.text = expert.name
                // A missing rating shows zero stars.
                ratingBar.rating = expert.rating ?: 0f
                flaggedAvatar.setFlaggedAvatarContent(expert.avatarUrl, expert.language)
                val fee = expert.feeChat ?: 0f
                // A negative discount counts as none. E.g. fee 3.0 with discount 1.5 shows 1.5
                // with 3.0 beside it, and discount -1 shows 3.0 alone. A discount of 3.0 or more
                // shows only that discount.
                val discount = expert.chatFeeDiscount?.takeIf { it >= 0 }
                textPrice.text = getString(R.string.price_per_minute, discount ?: fee)
                textPriceDiscount.isVisible = discount != null && discount < fee
                textPriceDiscount.text = getString(R.string.price_per_minute, fee)
                root.setOnClickListener {
                    // Opens the advisor's profile with horoscope as the click source; a missing id
                    // is sent as 0.
                    startActivity(
                        Intent(requireContext(), AdvisorDetailsActivity::class.java)
                            .putExtra("extras.add.balance.EXTRA_CLICK_SOURCE", "horoscope")
                            .putExtra("expert_id", expert.id ?: 0L)
                    )
                }
            }
        }
    }

    private class ExpertHolder(val binding: ItemExpertHoroscopesBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        /**
         * Alpha of the signs that are not selected.
         */
        const val UNSELECTED_ALPHA = 0.4f
    }
}
