/*
 * Holds the advisors screen's filter selection and turns it into requests. At construction it
 * starts collectors for the categories, methods, languages, price bounds, sortings and result
 * count flows; loadFilters only triggers those use cases, and each success stores its data and
 * rebuilds the chip states. Taps from the fragment edit the selected sets, the price or the
 * sorting and then go through applyFilters, which rebuilds the views, restarts paging and reloads
 * both the first page and the count. prepareFilterRequest is the one place where the selection
 * becomes an ExpertListRequest.
 */
package com.pellatro.ui.readings.filter

import androidx.lifecycle.viewModelScope
import com.base.UiStates
import com.pellatro.R
import com.pellatro.domain.AdvisorsUseCase
import com.pellatro.domain.CategoryUseCase
import com.pellatro.domain.CouponsUseCase
import com.pellatro.domain.FavoriteUseCase
import com.pellatro.domain.FilterPriceUseCase
import com.pellatro.domain.FilterSortByUseCase
import com.pellatro.domain.LanguagesUseCase
import com.pellatro.domain.MethodsUseCase
import com.pellatro.domain.RandomAdvisorUseCase
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.FilterCategory
import com.pellatro.model.FilterSortby
import com.pellatro.model.Language
import com.pellatro.model.Price
import com.pellatro.model.PriceFilter
import com.pellatro.model.Secret
import com.pellatro.model.categories_and_methods.FilterMethod
import com.pellatro.ui.readings.base_advisors.AdvisorsFilters
import com.pellatro.ui.readings.base_advisors.BaseAdvisorsVM
import com.pellatro.ui.readings.base_advisors.adapter.data_holders.LoaderDH
import com.pellatro.ui.readings.filter.adapter.data_holders.FilterGroupType
import com.pellatro.ui.readings.filter.adapter.data_holders.FilterOptionDH
import com.pellatro.ui.readings.filter.adapter.data_holders.OptionType
import com.pellatro.ui.readings.filter.categories_adapter.FlowItemDH
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.resources.ResourceProvider
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The advisors list with its filter chips: categories, methods and languages (any of the chosen
 * ones), a per-minute price range and one sorting. Every change of the selection reloads the list
 * from its first page and asks the server how many advisors match.
 */
class AdvisorsFilterVM @Inject constructor(
    private val advisorsUseCase: AdvisorsUseCase,
    private val categoryUseCase: CategoryUseCase,
    private val methodsUseCase: MethodsUseCase,
    couponsUseCase: CouponsUseCase,
    randomAdvisorUseCase: RandomAdvisorUseCase,
    private val languagesUseCase: LanguagesUseCase,
    private val filterPriceUseCase: FilterPriceUseCase,
    private val filterSortByUseCase: FilterSortByUseCase,
    favoriteUseCase: FavoriteUseCase,
    resourceProvider: ResourceProvider,
    analytics: AnalyticsV2,
) : BaseAdvisorsVM(advisorsUseCase, couponsUseCase, favoriteUseCase, randomAdvisorUseCase, analytics, resourceProvider) {

    /**
     * Chip contents from the server, replaced whenever a flow succeeds; empty until then, so an
     * opened chip shows no choices.
     */
    private var categories: List<FilterCategory> = emptyList()
    private var methods: List<FilterMethod> = emptyList()
    private var languages: List<Language> = emptyList()
    private var sortOptions: List<FilterSortby> = emptyList()

    /**
     * Selected ids as strings, the form the request sends; insertion-ordered sets keep the order
     * of choice and drop duplicates, e.g. the same category coming from the arguments and from a
     * tap.
     */
    internal val selectedCategories = linkedSetOf<String>()
    internal val selectedMethods = linkedSetOf<String>()
    internal val selectedLanguages = linkedSetOf<String>()
    /**
     * Null means no price filter; otherwise it holds the lower and upper slider values.
     */
    internal var selectedPrice: Pair<Float, Float>? = null
        private set
    /**
     * One sorting code, starting at DEFAULT_SORT; a null or empty argument keeps the default.
     */
    internal var sortBy: String = DEFAULT_SORT
        private set

    /**
     * The chip whose choices are open under the chips row, or null.
     */
    internal var openedOption: OptionType? = null
        private set

    /**
     * Built from the fields declared above, which must stay above this line: property initializers
     * run in order, so sets declared later would still be null here.
     */
    val filterOptionsState = MutableStateFlow(buildFilterOptions())

    /**
     * The choices of the opened categories, methods, languages or sorting chip; empty otherwise.
     */
    val flowItemsState = MutableStateFlow<List<FlowItemDH>>(emptyList())

    /**
     * The price bounds while the price chip is open, else null.
     */
    val priceRangeState = MutableStateFlow<PriceFilter?>(null)
    /**
     * The server's price bounds, kept while the price chip is closed so reopening it shows them
     * without a new request.
     */
    var priceFilter: PriceFilter? = null
        private set

    /**
     * How many advisors the current selection matches; null until the server has answered.
     */
    val resultsCountState = MutableStateFlow<Int?>(null)

    /**
     * Collectors run on Dispatchers.IO for the view model's lifetime and write the StateFlow
     * values from that thread.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            categoryUseCase.filterCategoriesFlow.collect { state ->
                onLoaded(state) { categories = it }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            methodsUseCase.filterMethodsFlow.collect { state -> onLoaded(state) { methods = it.filterNotNull() } }
        }
        viewModelScope.launch(Dispatchers.IO) {
            languagesUseCase.languagesForFilterFlow.collect { state ->
                onLoaded(state) { groups ->
                    languages = groups.flatMap { it.languages.orEmpty() }.filter { it.code != null }.distinctBy { it.code }
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            filterPriceUseCase.filterPriceFlow.collect { state -> onLoaded(state) { priceFilter = it } }
        }
        viewModelScope.launch(Dispatchers.IO) {
            filterSortByUseCase.filterSortByFlow.collect { state -> onLoaded(state) { sortOptions = it } }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Only successes update the count, so a failed count request leaves the last count on
            // screen.
            advisorsUseCase.advisorsFilterCountFlow.collect { state ->
                if (state is UiStates.Success) resultsCountState.emit(state.data.count)
            }
        }
    }

    /**
     * Success stores the data and rebuilds every chip state, since a count, a sort name or the
     * open list may depend on it; an error's message goes to the shared error flow, and other
     * states are ignored.
     */
    private suspend fun <T> onLoaded(state: UiStates<T>, store: (T) -> Unit) {
        when (state) {
            is UiStates.Success -> {
                store(state.data)
                refreshFilterViews()
            }
            is UiStates.Error -> error.emit(state.t.localizedMessage)
            else -> Unit
        }
    }

    /**
     * The arguments the screen was opened with: a category or method to filter by (0 for none)
     * and a sorting code.
     */
    fun setArguments(categoryId: Int, methodId: Long, sortByCode: String?) {
        // Values of 0 or below mean no filter; e.g. categoryId 12 selects "12", while methodId 0
        // selects nothing.
        if (categoryId > 0) selectedCategories.add(categoryId.toString())
        if (methodId > 0) selectedMethods.add(methodId.toString())
        if (!sortByCode.isNullOrEmpty()) sortBy = sortByCode
        // Rebuilt at once so the chips show the preselection before any list has loaded.
        refreshFilterViews()
    }

    /**
     * Fires the five requests one after another in one coroutine; the results are only read from
     * the collectors in init, never from these calls.
     */
    fun loadFilters() = viewModelScope.launch(Dispatchers.IO) {
        categoryUseCase.getFilterCategories()
        methodsUseCase.getFilterMethods()
        languagesUseCase.getLanguagesForFilter()
        filterPriceUseCase.getFilterPrice(Secret())
        filterSortByUseCase.getFilterSortBy(Secret())
    }

    override fun initLoadAdvisors() {
        // The count is asked for with the same selection as the first page.
        super.initLoadAdvisors()
        loadResultsCount()
    }

    private fun loadResultsCount() = viewModelScope.launch(Dispatchers.IO) {
        // Fire and forget; the answer is only read from advisorsFilterCountFlow in init.
        advisorsUseCase.getAdvisorFilterResultCount(prepareFilterRequest())
    }

    /**
     * A second tap on the open chip closes it.
     */
    fun onFilterOptionClicked(optionType: OptionType) {
        // e.g. with PRICE open, tapping PRICE closes it, while tapping METHODS switches to
        // METHODS.
        openedOption = if (openedOption == optionType) null else optionType
        refreshFilterViews()
    }

    /**
     * A tap on a choice of the open chip: categories, methods and languages toggle, a sorting
     * replaces the current one. Ids are the category or method id, or the position of the
     * language or sorting.
     */
    fun onFlowItemClicked(id: Int) {
        // The open chip decides how id is read; with no chip open nothing changes, and an unknown
        // sorting position returns before applyFilters, so no reload happens.
        when (openedOption) {
            OptionType.CATEGORIES -> selectedCategories.toggle(id.toString())
            OptionType.METHODS -> selectedMethods.toggle(id.toString())
            OptionType.LANGUAGES -> languages.getOrNull(id)?.code?.let { selectedLanguages.toggle(it) }
            OptionType.SORT_BY -> sortBy = sortOptions.getOrNull(id)?.code ?: return
            else -> return
        }
        applyFilters()
    }

    fun onPriceRangeChanged(from: Float, to: Float) {
        // Stored as given; the fragment clamps it to the bounds only when drawing the slider.
        selectedPrice = from to to
        applyFilters()
    }

    /**
     * Resets the FILTER chips; the sorting stays.
     */
    fun clearFilters() {
        selectedCategories.clear()
        selectedMethods.clear()
        selectedLanguages.clear()
        selectedPrice = null
        applyFilters()
    }

    /**
     * Shared path after every selection change: rebuild the chips, replace filters with
     * AdvisorsFilters(1) so paging starts over, reload with the refresh loader and request the
     * matching count.
     */
    private fun applyFilters() {
        refreshFilterViews()
        filters = AdvisorsFilters(1)
        loadWithRefreshLoader()
        loadResultsCount()
    }

    private fun <T> MutableSet<T>.toggle(item: T) {
        // remove returns false when the item was absent, so one call adds it; e.g. toggling "4" on
        // {"4"} leaves an empty set.
        if (!remove(item)) add(item)
    }

    /**
     * The price bounds are exposed only while the price chip is open, so closing it hides the
     * range.
     */
    private fun refreshFilterViews() {
        filterOptionsState.value = buildFilterOptions()
        flowItemsState.value = buildFlowItems()
        priceRangeState.value = priceFilter?.takeIf { openedOption == OptionType.PRICE }
    }

    /**
     * One chip per OptionType in enum order. Only the list filters count items; price is active
     * when a range is set and sorting when it differs from DEFAULT_SORT, so sortBy "recommend"
     * leaves the sort chip inactive. The sort name stays empty until the sortings have loaded.
     */
    internal fun buildFilterOptions(): List<FilterOptionDH> = OptionType.values().map { type ->
        val count = when (type) {
            OptionType.CATEGORIES -> selectedCategories.size
            OptionType.METHODS -> selectedMethods.size
            OptionType.LANGUAGES -> selectedLanguages.size
            else -> 0
        }
        FilterOptionDH(
            titleRes = titleRes(type),
            optionType = type,
            filterGroupType = if (type == OptionType.SORT_BY) FilterGroupType.SORT else FilterGroupType.FILTER,
            showDropdown = true,
            isSelected = openedOption == type,
            selectedItemsCount = count,
            selectedSortString = if (type == OptionType.SORT_BY) sortOptions.firstOrNull { it.code == sortBy }?.name.orEmpty() else "",
            selectedPriceRange = selectedPrice.takeIf { type == OptionType.PRICE },
            isActivated = when (type) {
                OptionType.PRICE -> selectedPrice != null
                OptionType.SORT_BY -> sortBy != DEFAULT_SORT
                else -> count > 0
            }
        )
    }

    /**
     * No else branch, so a new OptionType will not compile until it has a title here.
     */
    private fun titleRes(type: OptionType): Int = when (type) {
        OptionType.CATEGORIES -> R.string.filter_categories
        OptionType.METHODS -> R.string.filter_methods
        OptionType.PRICE -> R.string.filter_price
        OptionType.LANGUAGES -> R.string.filter_languages
        OptionType.SORT_BY -> R.string.filter_sort_by
    }

    internal fun buildFlowItems(): List<FlowItemDH> = when (openedOption) {
        // Categories and methods use their numeric id as chip id and skip entries whose id is
        // missing or not a number; the selected check compares the original string id.
        OptionType.CATEGORIES -> categories.mapNotNull { c ->
            c.id?.toIntOrNull()?.let { FlowItemDH(it, c.name.orEmpty(), c.icon.orEmpty(), c.id in selectedCategories) }
        }
        OptionType.METHODS -> methods.mapNotNull { m ->
            m.id?.toIntOrNull()?.let { FlowItemDH(it, m.name.orEmpty(), m.icon.orEmpty(), m.id in selectedMethods) }
        }
        // Languages and sortings use the list position as chip id, which onFlowItemClicked maps
        // back through the same list.
        OptionType.LANGUAGES -> languages.mapIndexed { index, l ->
            FlowItemDH(index, l.name.orEmpty(), l.flagIcon.orEmpty(), l.code in selectedLanguages)
        }
        OptionType.SORT_BY -> sortOptions.mapIndexed { index, s -> FlowItemDH(index, s.name, "", s.code == sortBy) }
        else -> emptyList()
    }

    /**
     * One page of advisors matching every chosen filter; an empty choice sends no filter.
     */
    public override fun prepareFilterRequest() = ExpertListRequest(
        count = getPaginationPerPage(),
        sort = sortBy,
        categories = selectedCategories.toArrayListOrNull(),
        methods = selectedMethods.toArrayListOrNull(),
        languages = selectedLanguages.toArrayListOrNull(),
        price = selectedPrice?.let { Price(it.first, it.second) }
    )

    /**
     * e.g. {"3", "5"} becomes ["3", "5"] and an empty set becomes null, so the request carries no
     * such filter.
     */
    private fun Set<String>.toArrayListOrNull(): ArrayList<String>? = if (isEmpty()) null else ArrayList(this)

    /**
     * The loader item is appended only while more pages exist; the fragment gives it the full grid
     * width.
     */
    override fun prepareList(hasMore: Boolean): List<Any> =
        if (hasMore) advisorsDHs + LoaderDH("") else advisorsDHs

    override fun screen() = SCREEN

    override fun clickSource() = SCREEN

    companion object {
        /**
         * Compared in buildFilterOptions to decide whether the sort chip looks active.
         */
        const val DEFAULT_SORT = "recommend"
        const val SCREEN = "advisors"
    }
}
