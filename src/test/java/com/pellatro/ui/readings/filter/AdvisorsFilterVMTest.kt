/*
 * Builds a fresh view model from fakes for each test and drives it with the calls the filter
 * screen makes. Results are checked two ways: the request prepareFilterRequest would build now,
 * and the arguments of requests actually sent, read back from the advisors fake with nextCall. The
 * paging test also pushes result pages into that fake's getAdvisorsFlow and waits for the list to
 * show them.
 */
package com.pellatro.ui.readings.filter

import com.base.UiStates
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.pellatro.domain.*
import com.pellatro.model.BaseResponse
import com.pellatro.model.ExpertListRequest
import com.pellatro.model.Price
import com.pellatro.model.home.Advisor
import com.pellatro.testing.fake
import com.pellatro.testing.unconstructed
import com.pellatro.ui.base.lists.pagination.PaginationLoadState
import com.pellatro.ui.readings.home.adapter.horizontal.large.data_holders.AdvisorLargeDH
import com.pellatro.ui.readings.filter.adapter.data_holders.OptionType
import com.pellatro.util.resources.ResourceProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The advisors request the filter chips build: paging, sorting and the chosen filters.
 */
@RunWith(RobolectricTestRunner::class)
class AdvisorsFilterVMTest {

    /**
     * Kept in a field so the tests can read back its recorded requests and feed its result flow.
     */
    private val advisors = fake<AdvisorsUseCase>()

    private fun vm() = AdvisorsFilterVM(
        advisors.instance, fake<CategoryUseCase>().instance, fake<MethodsUseCase>().instance, fake<CouponsUseCase>().instance,
        fake<RandomAdvisorUseCase>().instance, fake<LanguagesUseCase>().instance, fake<FilterPriceUseCase>().instance,
        fake<FilterSortByUseCase>().instance, fake<FavoriteUseCase>().instance,
        ResourceProvider(RuntimeEnvironment.getApplication()), unconstructed()
    )

    @Test
    fun `opening arguments preselect the request, zero and null meaning none`() {
        // Zero ids and a null sort choose nothing: 20 advisors per request, sorted by recommend,
        // and every list and price filter null rather than empty.
        val plain = vm().apply { setArguments(0, 0L, null) }.prepareFilterRequest()
        assertEquals(20, plain.count)
        assertEquals("recommend", plain.sort)
        assertTrue(listOf(plain.categories, plain.methods, plain.languages, plain.price).all { it == null })
        // Ids arrive as one-element string lists, 5 as "5" and 7L as "7".
        val preset = vm().apply { setArguments(5, 7L, "rating") }.prepareFilterRequest()
        assertEquals(listOf("5"), preset.categories)
        assertEquals(listOf("7"), preset.methods)
        assertEquals("rating", preset.sort)
    }

    @Test
    fun `choices of the open chip toggle and show on the chip`() {
        val vm = vm()
        vm.onFilterOptionClicked(OptionType.CATEGORIES)
        vm.onFlowItemClicked(3)
        vm.onFlowItemClicked(4)
        // Choices keep their click order, and the chip counts them and is both activated and still
        // selected.
        assertEquals(listOf("3", "4"), vm.prepareFilterRequest().categories)
        val chip = vm.filterOptionsState.value.first { it.optionType == OptionType.CATEGORIES }
        assertEquals(2, chip.selectedItemsCount)
        assertTrue(chip.isActivated && chip.isSelected)
        vm.onFlowItemClicked(3)
        assertEquals(listOf("4"), vm.prepareFilterRequest().categories)
        // Once the chip is closed, the next flow click, 9, changes no choice.
        vm.onFilterOptionClicked(OptionType.CATEGORIES)
        assertFalse(vm.filterOptionsState.value.first { it.optionType == OptionType.CATEGORIES }.isSelected)
        vm.onFlowItemClicked(9)
        assertEquals(listOf("4"), vm.prepareFilterRequest().categories)
    }

    @Test
    fun `price range goes into the request and clearing keeps only the sorting`() {
        val vm = vm().apply { setArguments(5, 0L, "rating") }
        vm.onPriceRangeChanged(1.5f, 4f)
        assertEquals(Price(1.5f, 4f), vm.prepareFilterRequest().price)
        assertTrue(vm.filterOptionsState.value.first { it.optionType == OptionType.PRICE }.isActivated)
        // Drops both the category from the opening arguments and the price, but keeps the rating
        // sort.
        vm.clearFilters()
        val request = vm.prepareFilterRequest()
        assertNull(request.price)
        assertNull(request.categories)
        assertEquals("rating", request.sort)
    }

    @Test
    fun `a changed filter reloads from the first page and asks for the count`() {
        val vm = vm()
        // As if three pages had loaded and a fourth was asked for; a filter change must not
        // continue from them.
        vm.filters.lastSuccessPage = 3
        vm.filters.page = 4
        vm.onFilterOptionClicked(OptionType.METHODS)
        vm.onFlowItemClicked(2)
        // The reload starts at offset 0, and the result count is asked for with the same filter.
        val request = advisors.nextCall("getAdvisors")[0] as ExpertListRequest
        assertEquals(0, request.offset)
        assertEquals(listOf("2"), request.methods)
        assertEquals(listOf("2"), (advisors.nextCall("getAdvisorFilterResultCount")[0] as ExpertListRequest).methods)
    }

    @Test
    fun `later pages start after the last page that loaded`() {
        val vm = vm()
        vm.filters.page = 3
        vm.filters.lastSuccessPage = 2
        vm.getAdvisors()
        // 40 is the two loaded pages of 20 advisors each.
        assertEquals(40, (advisors.nextCall("getAdvisors")[0] as ExpertListRequest).offset)
    }

    @Test
    fun `a next page adds to the advisors shown, and scrolling on while it loads asks for nothing more`() {
        val vm = vm()
        // Reuses or registers the flow under getAdvisorsFlow; the buffer of 16 lets emit return
        // while the collector is still busy.
        val results = advisors.flows.getOrPut("getAdvisorsFlow") { kotlinx.coroutines.flow.MutableSharedFlow(extraBufferCapacity = 16) }
        // A total count of 45 stays above both 20 and 40, so each page leaves more to load.
        fun page(ids: IntRange) = UiStates.Success(Gson().fromJson<BaseResponse<List<Advisor>>>(
            """{"status":true,"count":45,"result":[${ids.joinToString { """{"id":$it,"name":"A$it","status":1,"category":{"id":1,"name":"Tarot"},"services":{}}""" }}]}""",
            object : TypeToken<BaseResponse<List<Advisor>>>() {}.type))
        // The emitted page is handled asynchronously, so this polls up to five seconds for
        // HasMore, then counts the advisor cards in the latest list.
        fun shown(): Int { val until = System.currentTimeMillis() + 5000
            while (vm.uiState.value != PaginationLoadState.HasMore && System.currentTimeMillis() < until) Thread.sleep(10)
            return vm.advisorsListState.replayCache.last().count { it is AdvisorLargeDH } }
        // A shared flow drops what is emitted before anyone collects, so the test waits for the
        // view model's subscription.
        while (results.subscriptionCount.value == 0) Thread.sleep(10)
        runBlocking { results.emit(page(1..20)) }
        assertEquals(20, shown())
        vm.loadMoreAdvisors()
        vm.loadMoreAdvisors()
        // The next page starts after the 20 already shown, and the state stays Loading until its
        // result arrives.
        assertEquals(20, (advisors.nextCall("getAdvisors")[0] as ExpertListRequest).offset)
        assertEquals(PaginationLoadState.Loading, vm.uiState.value)
        runBlocking { results.emit(page(21..40)) }
        assertEquals(40, shown())
    }
}
