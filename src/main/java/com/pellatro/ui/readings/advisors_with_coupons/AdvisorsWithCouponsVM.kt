/*
 * Gives BaseAdvisorsVM the settings for the advisors-with-coupons screen. These are its analytics
 * screen name, a request for advisors with daily coupons one page at a time, and the list of
 * advisor items to show.
 */
package com.pellatro.ui.readings.advisors_with_coupons

import com.pellatro.domain.AdvisorsUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.FavoriteUseCase
import com.pellatro.model.ExpertListRequest
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVM
import com.pellatro.ui.readings.base_advisors.adapter.data_holders.LoaderDH
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.resources.ResourceProvider
import javax.inject.Inject

class AdvisorsWithCouponsVM @Inject constructor(
    advisorsUseCase: AdvisorsUseCase,
    couponsUseCase: CouponsUseCase,
    favoriteUseCase: FavoriteUseCase,
    resourceProvider: ResourceProvider,
    analyticsV2: AnalyticsV2
) : BaseAdvisorsVM(advisorsUseCase, couponsUseCase, favoriteUseCase,
    analyticsV2 = analyticsV2, resourceProvider = resourceProvider
) {

    override fun screen(): String = ANALYTIC_SCREEN

    override fun clickSource(): String = ""

    /**
     * The page size comes from getPaginationPerPage; daily coupons is the only other filter set
     * here.
     */
    override fun prepareFilterRequest(): ExpertListRequest {
        return ExpertListRequest(
            count = getPaginationPerPage(),
            withDailyCoupons = true,
        )
    }

    override fun prepareList(showLoader: Boolean): List<Any> {
        val list = ArrayList<Any>()
        list.addAll(advisorsDHs)

        // With showLoader true, a LoaderDH follows the advisors; for example, three advisors give
        // a list of four items.
        if (showLoader) list.add(LoaderDH(""))
        return list
    }

    companion object {
        private const val ANALYTIC_SCREEN = "advisors with coupons"
    }
}
