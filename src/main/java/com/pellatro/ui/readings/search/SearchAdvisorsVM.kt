package com.pellatro.ui.readings.search

import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.pellatro.domain.AdvisorsUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.FavoriteUseCase
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.Secret
import com.pellatro.ui.readings.base_advisors.AdvisorsFilters
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVM
import com.pellatro.ui.readings.base_advisors.adapter.data_holders.LoaderDH
import com.pellatro.ui.readings.search.adapter.advisors.data_holders.SearchAdvisorDH
import com.pellatro.ui.readings.search.adapter.categories.SearchCategoryDH
import com.pellatro.ui.readings.search.adapter.categories.Type
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.resources.ResourceProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Advisor search by name or specialisation. Before anything is typed the screen offers the
 * categories, methods and the account's recent advisors of search-empty; typed text searches after
 * a short pause, page by page.
 */
class SearchAdvisorsVM @Inject constructor(
    private val advisorsUseCase: AdvisorsUseCase,
    couponsUseCase: CouponsUseCase,
    favoriteUseCase: FavoriteUseCase,
    resourceProvider: ResourceProvider,
    analyticsV2: AnalyticsV2,
) : BaseAdvisorsVM(advisorsUseCase, couponsUseCase, favoriteUseCase, analyticsV2 = analyticsV2, resourceProvider = resourceProvider) {

    val suggestedCategoriesState = MutableStateFlow<List<SearchCategoryDH>>(emptyList())
    val recentAdvisorsState = MutableStateFlow<List<SearchAdvisorDH>>(emptyList())

    private var searchJob: Job? = null

    init {
        viewModelScope.launch(Dispatchers.IO) {
            advisorsUseCase.advisorsSearchEmptyFlow.collect { state ->
                when (state) {
                    is UiStates.Success -> {
                        val result = state.data.result
                        suggestedCategoriesState.emit(
                            result.categories.orEmpty().map { SearchCategoryDH(it.id, it.name, Type.CATEGORY) } +
                                    result.methods.orEmpty().map { SearchCategoryDH(it.id.toInt(), it.name, Type.METHOD) }
                        )
                        recentAdvisorsState.emit(result.recentAdvisors.orEmpty().map {
                            SearchAdvisorDH(it.id, it.avatarUrl, it.name, it.category.name, it.sessionsCount.toString())
                        })
                    }
                    is UiStates.Error -> error.emit(state.t.localizedMessage)
                    else -> Unit
                }
            }
        }
    }

    fun loadSuggestions() = viewModelScope.launch(Dispatchers.IO) {
        advisorsUseCase.getSearchEmptyForAdvisors(Secret())
    }

    val query: String get() = filters.searchByQuery.orEmpty()

    /**
     * Typing restarts the pause, so only the text the user stops at is searched. Clearing the
     * text goes back to the suggestions.
     */
    fun search(text: String) {
        val query = text.trim()
        searchJob?.cancel()
        if (query == this.query) return
        searchJob = viewModelScope.launch {
            delay(SEARCH_DELAY_MS)
            if (query.isEmpty()) {
                initLoadAdvisors()
            } else {
                filters = AdvisorsFilters(1, searchByQuery = query)
                loadWithRefreshLoader()
            }
        }
    }

    override fun prepareFilterRequest() = ExpertListRequest(
        count = getPaginationPerPage(),
        search = filters.searchByQuery?.takeIf { it.isNotEmpty() }
    )

    /**
     * Without a query the screen shows the suggestions, not search results.
     */
    override fun prepareList(hasMore: Boolean): List<Any> {
        if (query.isEmpty()) return emptyList()
        return if (hasMore) advisorsDHs + LoaderDH("") else advisorsDHs
    }

    override fun screen() = SCREEN

    override fun clickSource() = SCREEN

    companion object {
        const val SCREEN = "search advisors"
        private const val SEARCH_DELAY_MS = 400L
    }
}
