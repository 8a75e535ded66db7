/*
 * Binds one advisor profile row from a MainInfoDH: header media, name and stats, language chips,
 * about and experience texts, coupons, daily coupons, categories, methods and a daily coupon
 * notification. The init block runs once per holder. It sets up the three horizontal child lists,
 * the coupon feed listener and the click handlers. The full render then calls every bind helper in
 * a fixed order. The payload render reruns only the helpers whose keys appear in the payload set.
 * User actions leave through the listeners given to the constructor, and the showDailyCoupons flag
 * decides whether the coupon feed or the daily coupon block is shown.
 */
package com.pellatro.ui.expert.profile.adapter.view_holders

import android.text.Html
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.button.MaterialButton
import com.pellatro.R
import com.pellatro.model.LanguageModel
import com.pellatro.ui.base.lists.DiffVH
import com.pellatro.ui.base.lists.DividerItemDecoration
import com.pellatro.ui.expert.profile.adapter.AdvisorDetailsAdapter
import com.pellatro.ui.expert.profile.adapter.daily_coupons.DailyCouponsAdapter
import com.pellatro.ui.expert.profile.adapter.data_holders.MainInfoDH
import com.pellatro.ui.readings.home.adapter.horizontal.categories.CategoriesAdapter
import com.pellatro.ui.readings.home.adapter.horizontal.methods.MethodsAdapter
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.LanguageToCountryUtils
import com.pellatro.util.extentions.loadUrl
import com.pellatro.views.CouponFeedView
import com.pellatro.views.ExpandableTextView
import com.pellatro.views.StatusView
import java.util.Locale

class MainInfoVH(
    containerView: View,
    private val onClickListener: AdvisorDetailsAdapter.IClickListener,
    private val categoryClickListener:CategoriesAdapter.ICategoryClickListener?,
    private val methodClickListener: MethodsAdapter.IMethodClickListener?
) : DiffVH<MainInfoDH>(containerView) {

    /**
     * Each view is looked up lazily on first access, and most are first touched in init, so the
     * layout must contain every listed id or the lookup fails the first time that view is used.
     */
    private val containerLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.clContainer) }
    private val videoPreviewView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivVideoPreview) }
    private val avatarView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivAvatar) }
    private val advisorNameView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvAdvisorName) }
    private val specializationView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvSpecialization) }
    private val videoPlayView: AppCompatImageView by lazy { itemView.findViewById(R.id.ivVideoPlay) }
    private val statusView: StatusView by lazy { itemView.findViewById(R.id.svStatus) }
    private val ratingView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvRating) }
    private val reviewsCountView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvReviewsCount) }
    private val readingsCountView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvReadingsCount) }
    private val yearView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvYear) }
    private val languagesLayout: FlexboxLayout by lazy { itemView.findViewById(R.id.fbLanguages) }
    private val aboutView: ExpandableTextView by lazy { itemView.findViewById(R.id.tvAbout) }
    private val experienceView: ExpandableTextView by lazy { itemView.findViewById(R.id.tvExperience) }
    private val couponFeedView: CouponFeedView by lazy { itemView.findViewById(R.id.couponFeedView) }
    private val dailyCouponsList: RecyclerView by lazy { itemView.findViewById(R.id.rvDailyCoupons) }
    private val categoriesList: RecyclerView by lazy { itemView.findViewById(R.id.rvCategories) }
    private val methodsList: RecyclerView by lazy { itemView.findViewById(R.id.rvMethods) }
    private val dailyCouponsLabel: AppCompatTextView by lazy { itemView.findViewById(R.id.tvDailyCouponsLabel) }
    private val claimCouponButton: MaterialButton by lazy { itemView.findViewById(R.id.btnClaimCoupon) }
    private val notificationLayout: ConstraintLayout by lazy { itemView.findViewById(R.id.clNotification) }
    private val notificationTitleView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvNotificationTitle) }
    private val notificationDescriptionView: AppCompatTextView by lazy { itemView.findViewById(R.id.tvNotificationDescription) }


    /**
     * Gets the same click listener as the holder, so daily coupon item clicks and the claim button
     * report to one receiver.
     */
    private val dailyCouponsAdapter: DailyCouponsAdapter by lazy {
        DailyCouponsAdapter(onClickListener)
    }

    private val categoriesAdapter: CategoriesAdapter by lazy {
        CategoriesAdapter(categoryClickListener)
    }

    private val methodsAdapter: MethodsAdapter by lazy {
        MethodsAdapter(methodClickListener, true)
    }

    /**
     * One decoration instance is shared by all three horizontal lists; it is built from the
     * contrast divider drawable with two false flags.
     */
    private val dividerItemDecoration: DividerItemDecoration by lazy {
        DividerItemDecoration(
            ContextCompat.getDrawable(context, R.drawable.item_divider_contrast),
            false,
            false,
        )
    }

    /**
     * Attached only to the daily coupons list, so flings there settle on a single coupon while the
     * categories and methods lists scroll freely.
     */
    private val snapHelper: LinearSnapHelper by lazy {
        LinearSnapHelper()
    }


    init {
        with(dailyCouponsList) {
            snapHelper.attachToRecyclerView(this)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = dailyCouponsAdapter
            // Adds the divider only when the list has no decoration yet, so it never draws twice
            // on a list that already has one.
            if (itemDecorationCount == 0) {
                addItemDecoration(dividerItemDecoration)
            }
        }

        with(categoriesList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoriesAdapter
            if (itemDecorationCount == 0) {
                addItemDecoration(dividerItemDecoration)
            }
        }

        with(methodsList) {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = methodsAdapter
            if (itemDecorationCount == 0) {
                addItemDecoration(dividerItemDecoration)
            }
        }

        with(couponFeedView) {
            setListener(object : CouponFeedView.CouponFeedListener {
                override fun onCouponsListScrolled() {
                    // Forwards the scroll only when the feed has a current coupon; if it is null
                    // the event is dropped.
                    couponFeedView.currentCouponEntity?.let(onClickListener::onCouponsListScrolled)
                }

                override fun onCouponListEmpty() {
                    onClickListener.onCouponListEmpty()
                }
            })
        }

        // The preview image and the play icon both call the same video callback, so tapping either
        // one starts the same action.
        videoPreviewView.setOnClickListener(::onPreviewClick)
        videoPlayView.setOnClickListener(::onPlayClick)
        claimCouponButton.setOnClickListener(::onClaimClick)
    }


    private fun bindAbout(dh: MainInfoDH) {
        // The about text is parsed as HTML, so markup from the data holder shows as styled text
        // and is not shown as raw tags.
        aboutView.setText(Html.fromHtml(dh.about))
    }

    private fun bindAvatar(dh: MainInfoDH) {
        avatarView.loadUrl(dh.avatarUrl, RequestOptions().transform(CircleCrop()))
    }

    private fun bindAverageRating(dh: MainInfoDH) {
        ratingView.text = dh.averageRating
    }

    private fun bindCategories(dh: MainInfoDH) {
        categoriesList.also {
            categoriesAdapter.submitList(dh.categories)
        }
    }

    private fun bindSpecialization(dh: MainInfoDH) {
        specializationView.text = dh.mainSpecialization
    }

    private fun bindCoupons(dh: MainInfoDH) {
        with(couponFeedView) {
            // Tags feed clicks with this fixed source label and the current expert id, so actions
            // from the feed can be traced back to this profile.
            setClickSource("advisor profile")
            setCoupons(dh.coupons)
            setCurrentScreenExpertId(dh.id)
            // Shown only when there are coupons and daily coupons are off. bindDailyCoupons sets
            // this same visibility again afterwards.
            isVisible = dh.coupons.isNotEmpty() && !dh.showDailyCoupons
        }
    }

    private fun bindDailyCoupons(dh: MainInfoDH) {
        with(dailyCouponsLabel) {
            isVisible = dh.showDailyCoupons
        }

        with(dailyCouponsList) {
            isVisible = dh.showDailyCoupons
        }

        with(claimCouponButton) {
            isVisible = dh.showDailyCoupons
        }

        // The feed and the daily coupon block are mutually exclusive: when showDailyCoupons is
        // true the label, list and button appear and the feed hides, and the reverse when it is
        // false.
        couponFeedView.isVisible = !dh.showDailyCoupons

        // When every daily coupon is disabled, the button stays visible but cannot be tapped and
        // is dimmed to 40% opacity as a visual cue.
        claimCouponButton.apply {
            isEnabled = !dh.showDisabledAllDailyCoupons
            alpha = if(dh.showDisabledAllDailyCoupons) 0.4f else 1f
        }

        dailyCouponsList.also {
            // The scroll runs in the callback passed to submitList. Inside it, `it` is the
            // dailyCouponsList from the surrounding also block, not a parameter of the callback.
            dailyCouponsAdapter.submitList(dh.dailyCoupons) {
                scrollToDailyCoupon(it, dh)
            }
        }
    }

    private fun scrollToDailyCoupon(view: RecyclerView, data: MainInfoDH) {
        // Smooth-scrolls to the data holder's selected daily coupon index, so the chosen coupon is
        // brought into view after each daily coupon rebind.
        view.smoothScrollToPosition(data.selectedDailyCouponPosition)
    }

    private fun bindNotification(dh: MainInfoDH) {
        with(notificationLayout) {
            // Needs both a notification object and daily coupons turned on; a null notification
            // also clears the title and description text below.
            isVisible = dh.dailyCouponNotification != null && dh.showDailyCoupons
        }
        with(notificationTitleView) {
            text = dh.dailyCouponNotification?.title
        }
        with(notificationDescriptionView) {
            text = dh.dailyCouponNotification?.description
        }
    }

    private fun bindExperience(dh: MainInfoDH) {
        experienceView.setText(Html.fromHtml(dh.experience))
    }

    private fun bindLanguages(dh: MainInfoDH) {
        languagesLayout.run {
            // Clears the previous chips first, so rebinding after a "languages" payload replaces
            // the chips instead of adding to them.
            removeAllViews()

            // The size is already in pixels, which is why setTextSize below uses COMPLEX_UNIT_PX
            // and not SP; otherwise it would be scaled a second time.
            val fontSize =
                resources.getDimensionPixelSize(R.dimen.expert_tab_font).toFloat()
            val marginSpace =
                resources.getDimensionPixelOffset(R.dimen.expert_species_margin)
            val paddingTopBottom =
                resources.getDimensionPixelOffset(R.dimen.expert_species_padding_top_bottom)
            val paddingLeftRight =
                resources.getDimensionPixelOffset(R.dimen.expert_species_padding_left_right)

            // A single LayoutParams with equal margins on all four sides, shared by every chip
            // TextView built in the loop below.
            val params =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(
                        marginSpace,
                        marginSpace,
                        marginSpace,
                        marginSpace,
                    )
                }

            val font = ResourcesCompat.getFont(context, R.font.sf_ui_text_regular)
            val defaultTextColor: Int = context.getColor(R.color.primary)

            dh.languages.forEach {
                // Codes that LanguageToCountryUtils cannot turn into a LanguageModel are skipped,
                // so no chip is made for them.
                LanguageToCountryUtils.getLanguageModel(it)?.let { languageModel: LanguageModel ->
                    LinearLayout(context).apply {
                        // Each chip is a styled TextView wrapped in its own LinearLayout, and that
                        // wrapper is what gets added to the flexbox.
                        val textView = TextView(context).apply {
                            setBackgroundResource(R.drawable.specialities_background)
                            typeface = font
                            setTextColor(defaultTextColor)
                            setPadding(
                                paddingLeftRight,
                                paddingTopBottom,
                                paddingLeftRight,
                                paddingTopBottom
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                            text = languageModel.name

                            val flagResId: Int = getLanguageFlagResId(languageModel.defaultFlag)

                            // -1 means the model has no flag name; 0 is what getIdentifier returns
                            // when no drawable has that name. Both cases fall through to the plain
                            // chip.
                            if (flagResId != -1 && flagResId != 0) {
                                applyLanguageFlag(
                                    this, paddingLeftRight, params,
                                    flagResId
                                )
                            } else {
                                // Clears any left, top, right or bottom drawable so the chip shows
                                // text only, then applies the same shared margins as flagged
                                // chips.
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                                layoutParams = params
                                requestLayout()
                            }
                        }
                        addView(textView)
                    }.also(::addView)
                }
            }
        }
    }

    private fun bindMethods(dh: MainInfoDH) {
        methodsList.also {
            methodsAdapter.submitList(dh.methods)
        }
    }

    private fun bindName(dh: MainInfoDH) {
        advisorNameView.text = dh.name
    }

    private fun bindReadingsCount(dh: MainInfoDH) {
        readingsCountView.text = dh.readingsCount
    }

    private fun bindRegistrationDate(dh: MainInfoDH) {
        yearView.text = dh.registrationDate
    }

    private fun bindReviewsCount(dh: MainInfoDH) {
        // A null or empty count shows "(-)"; otherwise the value is wrapped in brackets, for
        // example "12" becomes "(12)".
        reviewsCountView.text = dh.reviewsCount
            ?.takeIf { it.isNotEmpty() }
            ?.let { "(${it})" }
            ?: "(-)"
    }

    private fun bindStatus(dh: MainInfoDH) {
        statusView.changeStatus(dh.status)
    }

    private fun bindVideoPreview(dh: MainInfoDH) {
        // The load is requested even when the URL is null or empty; the two visibility lines below
        // then hide the preview and the play icon in that case.
        videoPreviewView.loadUrl(dh.videoPreviewUrl, RequestOptions().transform(CenterCrop()))
        // A null URL counts as empty through the elvis fallback, so both views are visible only
        // for a non-empty URL.
        videoPreviewView.isVisible = dh.videoPreviewUrl?.isNotEmpty() ?: false
        videoPlayView.isVisible = dh.videoPreviewUrl?.isNotEmpty() ?: false
    }

    private fun applyLanguageFlag(
        view: TextView,
        paddingLeftRight: Int,
        params: LinearLayout.LayoutParams,
        flagResId: Int,
    ) {
        view.apply {
            // setCompoundDrawables uses the drawable's own bounds, so the flag is given an
            // explicit 17 by 11 dp box converted to pixels. It sits left of the text, separated by
            // the chip's horizontal padding.
            setCompoundDrawables(
                ContextCompat.getDrawable(context, flagResId)?.apply {
                    setBounds(
                        0,
                        0,
                        DpPxConvertor.dpToPx(17),
                        DpPxConvertor.dpToPx(11)
                    )
                },
                null,
                null,
                null
            )
            compoundDrawablePadding = paddingLeftRight

            layoutParams = params
            requestLayout()
        }
    }

    private fun onPreviewClick(view: View) {
        onClickListener.onVideoClicked()
    }

    private fun onPlayClick(view: View) {
        onClickListener.onVideoClicked()
    }

    private fun onClaimClick(view: View) {
        onClickListener.onClaimDailyCouponClicked()
    }

    // Drawable id named after the flag, or -1 when there is no flag
    private fun getLanguageFlagResId(flag: String?): Int {
        // The flag name is lowercased and looked up as a drawable in this app's package. For
        // example, a flag "US" is resolved as the drawable named "us".
        return flag?.let {
            context.resources.getIdentifier(
                it.lowercase(Locale.getDefault()),
                "drawable",
                context.packageName
            )
        } ?: -1
    }


    /**
     * Binds every section in order. bindDailyCoupons runs after bindCoupons, so its feed
     * visibility is the value that remains after a full render.
     */
    override fun render(data: MainInfoDH) {
        bindVideoPreview(data)
        bindAvatar(data)
        bindName(data)
        bindSpecialization(data)
        bindAverageRating(data)
        bindReviewsCount(data)
        bindStatus(data)
        bindReadingsCount(data)
        bindRegistrationDate(data)
        bindLanguages(data)
        bindAbout(data)
        bindExperience(data)
        bindCoupons(data)
        bindDailyCoupons(data)
        bindCategories(data)
        bindMethods(data)
        bindNotification(data)
    }

    /**
     * Each known payload key rebinds one section and unknown keys are ignored. All three daily
     * coupon keys rebind the whole daily coupon section, so a set holding more than one of them
     * runs that bind several times.
     */
    override fun render(data: MainInfoDH, payloads: Set<String>) {
        payloads.forEach {
            when (it) {
                "video_preview_url" -> bindVideoPreview(data)
                "avatar" -> bindAvatar(data)
                "name" -> bindName(data)
                "specialization" -> bindSpecialization(data)
                "status" -> bindStatus(data)
                "average_rating" -> bindAverageRating(data)
                "reviews_count" -> bindReviewsCount(data)
                "readings_count" -> bindReadingsCount(data)
                "since_date" -> bindRegistrationDate(data)
                "languages" -> bindLanguages(data)
                "about" -> bindAbout(data)
                "experience" -> bindExperience(data)
                "coupons" -> bindCoupons(data)
                "daily_coupons" -> bindDailyCoupons(data)
                "show_daily_coupons" -> bindDailyCoupons(data)
                "show_daily_coupons_disabled" -> bindDailyCoupons(data)
                "notification" -> bindNotification(data)
                "categories" -> bindCategories(data)
                "methods" -> bindMethods(data)
            }
        }
    }

}
