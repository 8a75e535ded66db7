/*
 * Runs the free readings screen, either full screen or as a dimmed popup window when started with
 * the popup action that newIntent sets. onCreate attaches a FreeReadingsPresenter. The fragment's
 * button callbacks are routed to that presenter, which calls back through the View methods to fill
 * texts, share, copy to the clipboard, show dialogs or start mandatory sign-up. onStart points the
 * injected MandatorySignUpHelper at this screen before the presenter starts. Results from other
 * activities are forwarded to the Facebook CallbackManager.
 */
package com.pellatro.ui.freereadings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.facebook.CallbackManager
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.snackbar.Snackbar
import com.pellatro.R
import com.pellatro.model.auth.MandatorySignUpErrorResponse
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpAction
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivityContract
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FreeReadingsActivity : Hilt_FreeReadingsActivity(), FreeReadingsFragment.OnFragmentInteractionListener,
    GoogleApiClient.OnConnectionFailedListener, FreeReadingsContract.View {

    /**
     * Hilt injects this before onCreate returns, so onStart can safely write to it.
     */
    @Inject
    lateinit var mandatorySignUpHelper: MandatorySignUpHelper

    /**
     * Null until onCreate creates it, and detached in onDestroy, so most calls go through safe
     * calls.
     */
    private var presenter: FreeReadingsContract.Presenter? = null

    private var callbackManager: CallbackManager? = null

    override fun onStart() {
        super.onStart()
        // These are written on every start, before presenter.onStart, so the shared helper names
        // this screen as the sign-up origin and return destination each time it comes to the
        // foreground.
        mandatorySignUpHelper.mandatorySignUpAction = MandatorySignUpAction.FREE_READINGS
        mandatorySignUpHelper.returnResultDestinationScreen =
            ReturnResultDestinationScreen.FREE_READINGS_ACTIVITY
        presenter?.onStart()
    }

    override fun onDestroy() {
        // Detaching before super.onDestroy stops the presenter from calling back into a view that
        // is being torn down.
        presenter?.detachView()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // Fragments pushed onto the back stack are popped first. The activity itself only handles
        // back once that stack is empty.
        if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
        } else {
            // If the default back handling throws IllegalStateException, the screen is closed with
            // finish instead.
            try {
                super.onBackPressed()
            } catch (e: IllegalStateException) {
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window is shaped before super.onCreate and setContentView. It becomes full width
        // with its height wrapping the content, the screen behind is dimmed at 0.5, and a touch
        // outside closes it.
        val isShownAsPopup = "com.pellatro.action.ACTION_SHOW_AS_POPUP" == intent.action
        if (isShownAsPopup) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            val layoutParams = window.attributes
            layoutParams.alpha = 1f
            layoutParams.dimAmount = 0.5f
            window.attributes = layoutParams
            setFinishOnTouchOutside(true)
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_free_readings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        setupStatusBarColor(R.color.shade3)
        if (isShownAsPopup) supportActionBar?.hide()
        // The fragment is added only on a fresh start. After recreation, the fragment manager
        // restores it under the same tag, which setFreeReadingsTexts and enableInviteButtons look
        // up.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
            .replace(R.id.content, FreeReadingsFragment.newInstance(isShownAsPopup), "TAG_FREE_READINGS_FRAGMENT")
            .commit()
        // A new presenter is built on every onCreate, including after recreation, and attached at
        // once so it can call the View methods.
        presenter = FreeReadingsPresenter(FreeReadingsActivity::class.java, mandatorySignUpHelper)
        presenter!!.attachView(this)
        // Only the presence of the extra is checked, not its value. When it is present, the bonus
        // message becomes the short description.
        if (intent.hasExtra("com.pellatro.extras.EXTRA_INVITE_BONUS")) presenter?.setShortDescr(getString(R.string.msg_free_readings_bonus))
        callbackManager = CallbackManager.Factory.create()
    }

    override fun onDetailsClicked() {
        presenter?.detailsClicked()
    }

    override fun onShareClicked() {
        presenter?.shareClicked()
    }

    override fun onFacebookInviteClicked() {
        presenter?.facebookInviteClicked()
    }

    override fun onShareCodeClicked() {
        // Without Google Play services the presenter is never called, and only a snackbar is
        // shown.
        if (!isGooglePlayServicesAvailable()) {
            showMessage(R.string.google_play_services_error)
            return
        }
        presenter?.onShareCodeClicked()
    }

    override fun onCopyInviteLinkClicked() {
        presenter!!.copyInviteLinkClicked()
        showMessage(R.string.copied_link_to_clipboard)
    }

    override fun onClosePopup() {
        presenter?.onClosePopup()
    }

    override fun copyIntoClipboard(label: String, text: String) {
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText(label, text)
        clipboardManager.setPrimaryClip(clipData)
        showMessage(R.string.copied_link_to_clipboard)
    }

    /**
     * Offers a plain-text send through the system chooser, with the subject as the email subject
     * and the short text as the body.
     */
    override fun startShareActivity(emailSubject: String, textShort: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_SUBJECT, emailSubject)
        share.putExtra(Intent.EXTRA_TEXT, textShort)
        startActivity(Intent.createChooser(share, getString(R.string.text_share_using)))
    }

    override fun showFacebookShareDialog(shareLink: String, textShort: String) {
        val shareDialog = ShareDialog(this)
        // The dialog is shown only when the Facebook SDK reports it can show link content.
        // Otherwise the call does nothing.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val linkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareLink)).build()
            shareDialog.show(linkContent)
        }
    }

    override fun setFreeReadingsTexts(shortDescr: String, promoCode: String) {
        // Looks up the fragment by the tag set in onCreate. If no such fragment is attached, the
        // texts are dropped without error.
        val freeReadingsFragment: FreeReadingsFragment? =
            supportFragmentManager.findFragmentByTag("TAG_FREE_READINGS_FRAGMENT") as FreeReadingsFragment?
        freeReadingsFragment?.setTextsAndEnableViews(shortDescr, promoCode)
    }

    override fun enableInviteButtons() {
        val freeReadingsFragment: FreeReadingsFragment? =
            supportFragmentManager.findFragmentByTag("TAG_FREE_READINGS_FRAGMENT") as FreeReadingsFragment?
        freeReadingsFragment?.enableButtons(true)
    }

    override fun showDetailsAlertDialog(longText: String) {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setCancelable(true)
            .setTitle(getString(R.string.terms))
            .setMessage(longText)
            .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int -> dialogInterface.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts. A result that is null or an Intent is inspected, and only the
     * close-without-sign-in action finishes this screen. Any other result leaves it open.
     */
    private val signInLauncher: ActivityResultLauncher<Bundle> =
        registerForActivityResult(FullScreenActivityContract()) { o: Any? ->
            if (o == null || o is Intent) {
                val data = o as Intent?
                if (data?.action == "com.pellatro.action.ACTION_CANCEL_DUE_TO_CLOSE_MANDATORY_SIGN_IN") {
                    // Mandatory sign-in was closed without signing in
                    finish()
                }
            }
        }

    /**
     * Opens the full-screen host in its MandatorySignUp mode. The sign-up error response is passed
     * as a parcelable under the "data" key.
     */
    override fun startMandatorySignIn(response: MandatorySignUpErrorResponse) {
        val extras = Bundle().apply {
            putSerializable("KEY_SCREEN_TYPE", FullScreenActivity.ScreenType.MandatorySignUp)
            putParcelable("data", response)
        }
        signInLauncher.launch(extras)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The presenter decides from the new intent how to continue after mandatory sign-in.
        presenter?.handleAfterMandatorySignIn(intent)
    }

    override fun freeReadingError(message: String) {
    }

    /**
     * Checks whether Google Play services are available on the device.
     */
    private fun isGooglePlayServicesAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Only ConnectionResult.SUCCESS counts as available. Every other status code returns
        // false.
        return googleApiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
    }

    override fun onConnectionFailed(result: ConnectionResult) {
        presenter!!.onGmsConnectionFailed()
    }

    /**
     * Results are passed to the Facebook CallbackManager so the SDK can handle results from its
     * own dialogs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (callbackManager != null) {
            callbackManager!!.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showLoading() {
        showProgress("", "", false)
    }

    override fun hideLoading() {
        hideProgress()
    }

    override fun showMessage(@StringRes stringRes: Int) {
        // The snackbar is anchored to the content container, the same view that hosts the
        // fragment.
        Snackbar.make(findViewById(R.id.content), getString(stringRes), Snackbar.LENGTH_SHORT).show()
    }

    companion object {
        private val TAG = FreeReadingsActivity::class.java.simpleName

        /**
         * Setting the popup action is what makes onCreate open the screen as a dimmed popup with
         * the action bar hidden.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, FreeReadingsActivity::class.java)
                .setAction("com.pellatro.action.ACTION_SHOW_AS_POPUP")
        }
    }
}
