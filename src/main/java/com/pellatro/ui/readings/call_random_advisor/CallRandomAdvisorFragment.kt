/*
 * Renders CallRandomAdvisorVM's state, tips and errors, and passes retry and cancel taps to it.
 * render switches views between Searching, Calling and Empty. The tips panel shows only while
 * searching and when there are tips; both collectors check this, because either value may change
 * first. The view model opens the phone or balance screen through this callback, and a non-null
 * result from either sends the call request again.
 */
package com.pellatro.ui.readings.call_random_advisor

import android.os.Bundle
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pellatro.R
import com.pellatro.ui.readings.call_random_advisor.CallRandomAdvisorVM.CallRandomAdvisorUiState
import com.pellatro.ui.readings.call_random_advisor.adapter.TipsAdapter
import com.pellatro.util.extentions.bindView
import com.pellatro.util.extentions.loadUrlCircle
import com.pellatro.views.RippleBackground
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Asks the server to connect the user with any available advisor by phone. While it searches,
 * advice tips are shown; a refusal for a missing phone number or a low balance opens that screen
 * and the request is sent again once it returns with success.
 */
@AndroidEntryPoint
class CallRandomAdvisorFragment : Hilt_CallRandomAdvisorFragment<CallRandomAdvisorVM>(), CallRandomAdvisorVC {

    /**
     * Filled by injection before initUI sets it as the view model's callback.
     */
    @Inject
    override lateinit var viewModel: CallRandomAdvisorVM

    override val layoutResId: Int = R.layout.fragment_call_random_advisor

    private val tvScreenTitle: AppCompatTextView by bindView(R.id.tvScreenTitle)
    private val tvDescription: AppCompatTextView by bindView(R.id.tvDescription)
    private val tvAdvisorName: AppCompatTextView by bindView(R.id.tvAdvisorName)
    private val ivAdvisorPhoto: AppCompatImageView by bindView(R.id.ivAdvisorPhoto)
    private val rippleBackground: RippleBackground by bindView(R.id.rippleBackground)
    private val llTips: LinearLayout by bindView(R.id.llTips)
    private val rvTips: RecyclerView by bindView(R.id.rvTips)
    private val llEmptyList: LinearLayout by bindView(R.id.llEmptyList)
    private val ivEmptyPhoto: AppCompatImageView by bindView(R.id.ivEmptyPhoto)
    private val tvEmptyDescription: AppCompatTextView by bindView(R.id.tvEmptyDescription)
    private val btnCallAgain: AppCompatButton by bindView(R.id.btnCallAgain)
    private val tvCancel: AppCompatTextView by bindView(R.id.tvCancel)

    /**
     * A getter, so each access builds a new Bundle; the flag added in showBalanceScreen never
     * reaches a later phone launch.
     */
    private val clickSourceBundle: Bundle
        get() = Bundle().apply {
            putString(EXTRA_CLICK_SOURCE, arguments?.getString(EXTRA_CLICK_SOURCE))
            putString(EXTRA_SCREEN, SCREEN)
        }

    /**
     * Registered in a property initializer, which happens during construction, before the fragment
     * is created as the result API requires. A null result leaves everything unchanged.
     */
    private val phoneLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(PhoneActivityContract()) { if (it != null) viewModel.callRandomAdvisor() }

    private val balanceLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(AddFoundsActivityContract()) { if (it != null) viewModel.callRandomAdvisor() }

    override fun initUI(savedInstanceState: Bundle?) {
        viewModel.viewCallback = this
        tvScreenTitle.setText(R.string.random_call_title)
        tvEmptyDescription.setText(R.string.random_call_empty)
        tvCancel.setText(R.string.random_call_cancel)
        rvTips.layoutManager = LinearLayoutManager(requireContext())
        btnCallAgain.setOnClickListener { viewModel.callRandomAdvisor() }
        // Cancel finishes the whole hosting activity, not just this fragment.
        tvCancel.setOnClickListener { requireActivity().finish() }
        // Collected on the fragment's lifecycleScope, so collection pauses whenever the fragment
        // itself is below started.
        lifecycleScope.launchWhenStarted { viewModel.uiState.collect(::render) }
        lifecycleScope.launchWhenStarted {
            viewModel.tips.collect { tips ->
                rvTips.adapter = TipsAdapter(tips.toTypedArray())
                // Reads the current state directly, because tips can arrive while no new state is
                // emitted.
                llTips.isVisible = tips.isNotEmpty() && viewModel.uiState.value == CallRandomAdvisorUiState.Searching
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.error.collect { error ->
                if (!error.isNullOrEmpty()) tvDescription.text = error
            }
        }
    }

    private fun render(state: CallRandomAdvisorUiState) {
        val empty = state == CallRandomAdvisorUiState.Empty
        llEmptyList.isVisible = empty
        ivEmptyPhoto.isVisible = empty
        btnCallAgain.isVisible = empty
        // The ripple runs in every state except Empty.
        rippleBackground.isVisible = !empty
        llTips.isVisible = state == CallRandomAdvisorUiState.Searching && viewModel.tips.value.isNotEmpty()
        when (state) {
            is CallRandomAdvisorUiState.Calling -> {
                tvAdvisorName.text = state.advisorName
                tvAdvisorName.isVisible = true
                ivAdvisorPhoto.loadUrlCircle(state.advisorPhoto)
                ivAdvisorPhoto.isVisible = true
                tvDescription.text = getString(R.string.random_call_calling, state.advisorName)
            }
            CallRandomAdvisorUiState.Searching -> {
                tvAdvisorName.isVisible = false
                ivAdvisorPhoto.isVisible = false
                tvDescription.setText(R.string.random_call_searching)
            }
            CallRandomAdvisorUiState.Empty -> {
                tvAdvisorName.isVisible = false
                ivAdvisorPhoto.isVisible = false
                // Clears any earlier searching text or error, because the empty layout has its own
                // description.
                tvDescription.text = ""
            }
        }
    }

    override fun showPhoneScreen() = phoneLauncher.launch(clickSourceBundle)

    /**
     * The random-calls flag is added only to this launch's new bundle.
     */
    override fun showBalanceScreen() = balanceLauncher.launch(clickSourceBundle.apply { putBoolean("intent.from.random.calls", true) })

    private companion object {
        const val SCREEN = "call random advisor"
        // Read from this fragment's arguments and forwarded under the same key; EXTRA_SCREEN is
        // only ever written.
        const val EXTRA_CLICK_SOURCE = "extras.add.balance.EXTRA_CLICK_SOURCE"
        const val EXTRA_SCREEN = "extras.add.balance.EXTRA_SCREEN"
    }
}
