/*
 * Shows a sign-up prompt built from a MandatorySignUpErrorResponse passed in the fragment
 * arguments, and sends the user on to the sign-in or sign-up activity. initUI registers the
 * fragment as the view model's callback and wires the clicks. It also fills the header image,
 * title, tips, button label and link visibility from the response, choosing dark or light assets
 * by the night theme. Closing through the icon or back press clears the helper state and finishes
 * the host activity.
 */
package com.pellatro.ui.authorization.mandatory_sign_up

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.pellatro.R
import com.pellatro.model.auth.MandatorySignUpErrorResponse
import com.pellatro.ui.authorization.login.SignInActivity
import com.pellatro.ui.authorization.signup.SignUpActivity
import com.pellatro.util.extentions.bindView
import com.pellatro.util.extentions.loadUrl
import com.pellatro.util.resources.ResourceProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class MandatorySignUpFragment : Hilt_MandatorySignUpFragment<MandatorySignUpVM>(), MandatorySignUpVC {

    @Inject
    lateinit var mandatorySignUpHelper: MandatorySignUpHelper
    @Inject
    lateinit var resourceProvider: ResourceProvider

    private val btnSignInSignUp: MaterialButton by bindView(R.id.btnSignInSignUp)
    private val icClose: AppCompatImageView by bindView(R.id.icClose)
    private val icIcon: AppCompatImageView by bindView(R.id.icIcon)
    private val signInLabel: AppCompatTextView by bindView(R.id.signInLabel)
    private val tvCreateNewAccount: AppCompatTextView by bindView(R.id.tvCreateNewAccount)
    private val tvScreenTitle: AppCompatTextView by bindView(R.id.tvScreenTitle)
    private val rvTips: RecyclerView by bindView(R.id.rvTips)
    private val tvSignIn: AppCompatTextView by bindView(R.id.tvSignIn)

    /**
     * Read once, on first access, from the arguments under EXTRA_ARGS_MANDATORY_UI_DATA.
     * requireArguments throws if the fragment has no arguments, while a missing or differently
     * typed parcelable gives null.
     */
    private val errorResponse: MandatorySignUpErrorResponse? by lazy {
        requireArguments().let {
            // The typed getParcelable overload exists from API 33, so older releases use the
            // deprecated untyped call followed by a safe cast.
            if (Build.VERSION.SDK_INT >= 33) {
                (it.getParcelable(
                    EXTRA_ARGS_MANDATORY_UI_DATA,
                    MandatorySignUpErrorResponse::class.java
                ) as? MandatorySignUpErrorResponse)
            } else {
                @Suppress("DEPRECATION")
                (it.getParcelable<android.os.Parcelable>(EXTRA_ARGS_MANDATORY_UI_DATA) as? MandatorySignUpErrorResponse)
            }
        }
    }

    override fun initUI(savedInstanceState: Bundle?) {
        viewModel.setViewCallback(this@MandatorySignUpFragment)

        btnSignInSignUp.setOnClickListener {
            onSignInOrSignUpClick(it)
        }

        tvSignIn.setOnClickListener {
            onSignInClick(it)
        }

        tvCreateNewAccount.setOnClickListener {
            onSignUpClick(it)
        }

        icClose.setOnClickListener {
            onCloseClick(it)
        }

        // With no response, the views keep their layout defaults and the main button falls back to
        // opening sign-up.
        errorResponse?.let {
            icIcon.loadUrl(
                if (resourceProvider.isNightTheme())
                    it.header.theme.dark.imageUrl
                else it.header.theme.light.imageUrl
            )
            tvScreenTitle.text = it.header.title
            // Each feature becomes an (icon URL, title) pair, and a missing icon URL becomes an
            // empty string. For example, a feature with no dark icon shown in night theme gives
            // ("", title).
            setupTips(
                it.features.map { tip ->
                    ((if (resourceProvider.isNightTheme())
                        tip.theme.dark.iconUrl
                    else
                        tip.theme.light.iconUrl) ?: "") to tip.title
                }
            )

            // alreadyHasAccount picks this label and also the target activity in
            // onSignInOrSignUpClick, so the two stay in step.
            btnSignInSignUp.text = getString(
                if (it.alreadyHasAccount)
                    R.string.sign_in
                else
                    R.string.mandatory_sign_up_create_account
            )
            // The sign-in label and link show only when there is no account, and the
            // create-account link shows only when there is one. So exactly one of the two links is
            // visible for a given response.
            signInLabel.visibility =
                if (!it.alreadyHasAccount)
                    View.VISIBLE
                else
                    View.GONE
            tvSignIn.visibility =
                if (!it.alreadyHasAccount)
                    View.VISIBLE
                else
                    View.GONE
            tvCreateNewAccount.visibility =
                if (it.alreadyHasAccount)
                    View.VISIBLE
                else
                    View.GONE
        }

        // Back press takes the same path as the close icon. The callback is added without a
        // lifecycle owner, so it stays enabled until removed.
        requireActivity().onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithCancel()
            }
        })
    }

    /**
     * Clears the helper's cached state before finishing, then reports RESULT_OK with the cancel
     * action. A caller therefore tells a close apart from other outcomes by the intent action, not
     * by the result code.
     */
    private fun finishWithCancel() {
        mandatorySignUpHelper.clearState()
        requireActivity().setResult(
            Activity.RESULT_OK,
            Intent("com.pellatro.action.ACTION_CANCEL_DUE_TO_CLOSE_MANDATORY_SIGN_IN")
        )
        requireActivity().finish()
    }

    override val layoutResId: Int = R.layout.fragment_mandatory_sign_up

    @Inject
    override lateinit var viewModel: MandatorySignUpVM

    /**
     * Lays the tips out as a vertical, non-reversed list, and the adapter receives the pairs as an
     * array.
     */
    private fun setupTips(
        tips: List<Pair<String, String>>
    ) {
        rvTips.layoutManager = LinearLayoutManager(
            rvTips.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        rvTips.adapter = TipsAdapter(tips.toTypedArray())
    }

    private fun onSignInOrSignUpClick(
        view: View
    ) {
        // A null response counts as no existing account, so the button then opens SignUpActivity.
        val activityClss =
            if (errorResponse?.alreadyHasAccount == true)
                SignInActivity::class.java
            else SignUpActivity::class.java
        val signInOrSignUpIntent = Intent(
            requireContext(),
            activityClss
        )
        // This screen's activity is not finished here, so it stays beneath the activity just
        // launched.
        startActivity(signInOrSignUpIntent)
    }

    private fun onSignInClick(
        view: View
    ) {
        val signInIntent = Intent(
            requireContext(),
            SignInActivity::class.java
        )
        startActivity(signInIntent)
    }

    private fun onSignUpClick(
        view: View
    ) {
        val signUpIntent = Intent(
            requireContext(),
            SignUpActivity::class.java
        )
        startActivity(signUpIntent)
    }

    private fun onCloseClick(
        view: View
    ) {
        finishWithCancel()
    }

    companion object {
        /**
         * Argument key under which callers put the MandatorySignUpErrorResponse.
         */
        const val EXTRA_ARGS_MANDATORY_UI_DATA = "data"
    }
}
