/*
 * Drives a screen that shows one zodiac sign's text, date range and horoscope, along with a paged
 * list of experts and the user's coupons. init reads the sign, horoscope type and push id from the
 * bundle, and onStart then shows the sign info, loads the first experts page, selects the type
 * tab, requests coupons and starts a timed analytics event. Each tab selection adds its type to a
 * set of seen types, which onStop reports. The experts paging fields are shared between the scroll
 * handler and the network callbacks, and every callback checks that the view is attached before
 * using it.
 */
package com.pellatro.ui.horoscopes.details

import android.os.Bundle
import android.text.TextUtils
import com.pellatro.R
import com.pellatro.core.socket.model.Coupon
import com.pellatro.model.AddUserCouponRequest
import com.pellatro.model.BaseResponse
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.UserCouponsRequest
import com.pellatro.model.addusercouponresponse.AddUserCouponResponse
import com.pellatro.model.home.Advisor
import com.pellatro.model.horoscopes.HoroscopeType
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.presentation.base.BasePresenter
import com.pellatro.ui.chats.chat_details.AdvisorTransformer
import com.pellatro.ui.coupon.list.CouponContract
import com.pellatro.util.TextFormatter
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.EventsV2
import java.text.SimpleDateFormat
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

class ZodiacSignDetailsPresenter(
    requestTag: Any?,
    private val analytics: AnalyticsV2
) : BasePresenter<ZodiacSignDetailsContract.View>(),
    ZodiacSignDetailsContract.Presenter {
    
    /**
     * Stays null until init runs, and buildHoroscopeTitle forces it non-null, so init must be
     * called before any horoscope is shown.
     */
    private var sign: ZodiacSign? = null
    private var horoscopeType: HoroscopeType? = null
    /**
     * Falls back to 0 when the bundle has no push id.
     */
    private var pushId = 0

    /**
     * Set to 1 by init and to -1 when the first experts page comes back empty.
     */
    private var expertsLayoutState = 0
    /**
     * Blocks a second experts request while one is pending; both callbacks clear it.
     */
    private var loadingExperts = false
    /**
     * Counts pages received so far; the next offset is expertsPage * 10, so after two pages the
     * request asks from offset 20.
     */
    private var expertsPage = 0

    /**
     * Analytics
     */
    private val seenHoroscopeTypes = HashSet<String>()

    init {
        setRequestTag(requestTag)
    }

    private fun buildHoroscopeTitle(type: HoroscopeType, sign: ZodiacSign?): String {
        // The title is the capitalized sign name and type text followed by " Horoscope".
        return TextFormatter.capitalizeFirst(sign!!.name) +
                " " +
                TextFormatter.capitalizeFirst(type.text()) +
                " Horoscope"
    }

    private fun requestUserCoupons() {
        fetchUserCoupons(UserCouponsRequest())
    }

    private fun resetAndLoadExperts() {
        expertsPage = 0
        fetchExperts(HashMap(), expertsPage)
        // The flag is set after the call is queued, but enqueue is asynchronous, so the callback
        // cannot clear it before this line runs.
        loadingExperts = true
    }

    private fun fetchExperts(map: HashMap<String, Any>, offset: Int) {
        val request = ExpertListRequest()
        // Page size 10 must match the multiplier in onExpertsListScrolled or pages will overlap or
        // skip.
        request.count = 10
        request.status = 1
        request.categoryId = 1

        // An empty map leaves couponDataMap unset, and both callers pass an empty map.
        if (map.isNotEmpty())
            request.couponDataMap = map

        if (!TextUtils.isEmpty(""))
            request.search = ""

        request.favourite = null
        request.offset = offset

        getExperts(request)
    }

    private fun showHoroscope(type: HoroscopeType) {
        checkViewAttached()
        // Uses the stored sign, so after onZodiacSignClick the newly chosen sign is the one shown.
        view!!.onInitHoroscope(sign, pushId, buildHoroscopeTitle(type, sign))
    }

    private fun showSignInfo() {
        checkViewAttached()
        view!!.showSignText(sign)
        view!!.showSignDate(
            R.string.placeholder_zodiac_dates,
            getDatesString(sign, SimpleDateFormat("MMMM dd", Locale.getDefault()))
        )
    }

    /**
     * Requests.
     */
    private fun fetchUserCoupons(request: UserCouponsRequest) {
        checkViewAttached()
        val call = restService.getUserCoupons(request)
        call.enqueue(object : CancelableCallback<BaseResponse<List<Coupon>>>(requestTag) {
            override fun onError(error: Throwable) {
                checkViewAttached()
                view!!.showError(error.message)
            }

            override fun onResponse(response: BaseResponse<List<Coupon>>) {
                checkViewAttached()
                view!!.showCoupons((response.result as List<Coupon>))
            }
        })
    }

    private fun getExperts(request: ExpertListRequest) {
        checkViewAttached()
        val call = restService.expertList(request)
        call.enqueue(object : CancelableCallback<BaseResponse<List<Advisor>>>(requestTag) {
            override fun onError(t: Throwable) {
                checkViewAttached()
                view!!.showError(t.message)

                loadingExperts = false
            }

            override fun onResponse(response: BaseResponse<List<Advisor>>) {
                checkViewAttached()
                
                // Only an empty first page hides the layout; an empty later page takes the else
                // branch and still advances expertsPage.
                if(expertsPage == 0 && (response.result as List<*>).isEmpty()) {
                    expertsLayoutState = -1
                    view!!.showLayoutExperts(false)
                } else {
                    view!!.showExperts(
                        (response.result as List<Advisor>)
                            .map { with(AdvisorTransformer) { it.toLegacy() } }
                    )
                    view!!.showLayoutExperts(true)
                    // After the first page this becomes 1, so the next scroll requests offset 10.
                    expertsPage++
                }

                loadingExperts = false
            }
        })
    }

    override fun addCoupon(couponId: Int) {
        checkViewAttached()
        val call = restService.addUserCoupon(AddUserCouponRequest(couponId))
        call.enqueue(object : CancelableCallback<BaseResponse<AddUserCouponResponse>>(requestTag) {
            override fun onError(error: Throwable) {
                checkViewAttached()
                view!!.showError(error.message)
            }

            override fun onResponse(response: BaseResponse<AddUserCouponResponse>) {
                checkViewAttached()
                // The popup path casts the view to CouponContract.View, so the attached view must
                // implement that interface as well.
                if (response.result?.popup != null){
                    (view!! as CouponContract.View)
                        .showCouponPopup(response.result!!.popup)
                } else {
                    view!!.onCouponAdded(couponId)
                }
            }
        })
    }

    /**
     * Returns an empty string when ZodiacSign.getDates gives null for the sign.
     */
    fun getDatesString(sign: ZodiacSign?, format: SimpleDateFormat): String {
        val dates = ZodiacSign.getDates(sign)
        return if (dates != null) {
            format.format(ZodiacSign.convertToDate(dates.start)) +
                    " - " +
                    format.format(ZodiacSign.convertToDate(dates.end))
        } else {
            ""
        }
    }

    /**
     * Presenter
     */
    override fun init(bundle: Bundle) {
        sign = ZodiacSign.getByValue(bundle.getInt("arg.zodiac.sign"))

        val horoscopeTypeText = bundle.getString("arg.horoscope.type")
        // A missing or empty type argument falls back to DAILY.
        horoscopeType =
            if (!TextUtils.isEmpty(horoscopeTypeText)) HoroscopeType.getByText(horoscopeTypeText)
            else HoroscopeType.DAILY

        pushId = bundle.getInt("arg.horoscope.push.id", 0)

        expertsLayoutState = 1
    }

    override fun onExpertsListScrolled() {
        if (!loadingExperts) {
            // For example, with one page loaded this requests offset 10.
            fetchExperts(HashMap(), expertsPage * 10)
            loadingExperts = true
        }
    }

    override fun onStart() {
        checkViewAttached()

        /**
         * Init views and content.
         */
        showSignInfo()
        // Resets the page to 0, so each start reloads the experts from the beginning.
        resetAndLoadExperts()
        view!!.selectHoroscopeType(horoscopeType)
        requestUserCoupons()

        /**
         * Analytics
         */
        seenHoroscopeTypes.clear()
        horoscopeType?.let { seenHoroscopeTypes.add(it.text()) }

        // Starts timing the read event here, and onStop sends the seen-types event when the screen
        // stops.
        analytics.timeTrack(EventsV2.event("horoscope read"))
    }

    override fun onStop() {
        analytics.trackEvent(EventsV2.trackHoroscopeSeen(seenHoroscopeTypes))
    }

    override fun onTabSelected(currentType: HoroscopeType) {
        seenHoroscopeTypes.add(currentType.text())
        showHoroscope(currentType)
    }

    override fun onZodiacSignClick(sign: ZodiacSign, currentType: HoroscopeType) {
        this.sign = sign
        showSignInfo()
        showHoroscope(currentType)
    }

    override fun talkClicked() {
        checkViewAttached()
        view!!.onTalkClicked(1)
    }

    override fun refreshCoupons() {
        fetchUserCoupons(UserCouponsRequest())
    }

    override fun setupSigns() {
        checkViewAttached()
        view!!.onSetupSigns(sign)
    }

    companion object
}
