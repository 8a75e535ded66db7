/*
 * Configures the shared advisor-list view model for favourites: it requests pages of advisors with
 * the favourite flag set and shows the loaded advisor holders, optionally followed by a loader
 * row.
 */
package com.pellatro.ui.readings.favorites

import com.pellatro.domain.AdvisorsUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.FavoriteUseCase
import com.pellatro.model.ExpertListRequest
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVM
import com.pellatro.ui.readings.base_advisors.adapter.data_holders.LoaderDH
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.resources.ResourceProvider
import javax.inject.Inject

class FavoriteAdvisorsVM @Inject constructor(
    advisorsUseCase: AdvisorsUseCase,
    couponsUseCase: CouponsUseCase,
    favoriteUseCase: FavoriteUseCase,
    resourceProvider: ResourceProvider,
    analyticsV2: AnalyticsV2,
) : BaseAdvisorsVM(advisorsUseCase, couponsUseCase, favoriteUseCase, analyticsV2 = analyticsV2, resourceProvider = resourceProvider) {

    override fun prepareList(showLoader: Boolean): List<Any> {
        // Copies advisorsDHs into a new list so that adding the trailing loader item leaves the
        // base list unchanged; with showLoader true, three advisors give four items.
        val list = mutableListOf<Any>()
        list.addAll(advisorsDHs)
        if (showLoader) list += LoaderDH("")

        return list
    }

    override fun prepareFilterRequest() = ExpertListRequest(
        count = getPaginationPerPage(),
        favourite = true
    )

    override fun screen() = "favorite advisors"

    override fun clickSource() = ""
}
