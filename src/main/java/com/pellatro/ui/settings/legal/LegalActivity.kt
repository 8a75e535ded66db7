/*
 * Shows the legal menu and opens a screen for each entry. About, privacy policy and terms each
 * launch WebviewActivity with a URL and a title in the "intent.url" and "intent.title" extras.
 * Manage data launches ManageDataActivity. Hilt injects the view model and the preference manager,
 * and initUI uses the stored user role to decide whether the manage data row appears.
 */
package com.pellatro.ui.settings.legal

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pellatro.R
import com.pellatro.core.socket.model.UserRole
import com.pellatro.ui.settings.manage_data.ManageDataActivity
import com.pellatro.ui.web.WebviewActivity
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.analytics.GoogleAnalyticsUtil
import com.pellatro.util.extentions.bindView
import com.pellatro.util.pref.SharedPrefManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class LegalActivity : Hilt_LegalActivity<LegalVM>(), LegalActivityVC {

    /**
     * These views are resolved by id through the bindView delegate, so they are usable only once
     * the layout from layoutResId is in place.
     */
    private val clAbout: ConstraintLayout by bindView(R.id.clAbout)
    private val clPrivacy: ConstraintLayout by bindView(R.id.clPrivacy)
    private val clTerms: ConstraintLayout by bindView(R.id.clTerms)
    private val clManageData: ConstraintLayout by bindView(R.id.clManageData)

    @Inject
    lateinit var legalVM: LegalVM
    @Inject
    lateinit var sharedPrefManager: SharedPrefManager

    override val layoutResId: Int? = R.layout.activity_legal

    override fun initUI(savedInstanceState: Bundle?) {
        setupStatusBarColor(ContextCompat.getColor(this, R.color.shade3))
        showBackButton()
        setTitle(getString(R.string.legal_title))

        // The row is visible only when the stored role equals UserRole.USER's value; any other
        // role hides it.
        clManageData.visibility = if (sharedPrefManager.userRole == UserRole.USER.value()) View.VISIBLE else View.GONE

        clAbout.setOnClickListener { openAbout() }
        clPrivacy.setOnClickListener { openPrivacy() }
        clTerms.setOnClickListener { openTerms() }
        clManageData.setOnClickListener { openManageData() }
    }

    private fun openAbout() {
        // Of the four entries, only the about entry sends an analytics screen event.
        GoogleAnalyticsUtil.sendScreen(this, getString(R.string.about))

        val intent = Intent(this, WebviewActivity::class.java)
        // All three web entries pass their URL and title under these same two keys.
        intent.putExtra("intent.url", getAboutUrl())
        intent.putExtra("intent.title", getString(R.string.about))
        startActivity(intent)
    }

    private fun getAboutUrl(): String {
        val isSpanishProject = "mainflavor".contains("spanish")
        val isPortugese = SharedPreferenceHelper.getLanguage(this) == "pt"
        val aboutUrl = "https://www.psychics.example/about"
        return if (isSpanishProject && isPortugese && aboutUrl.contains("www"))
            aboutUrl.replace("www", "pt")
        else
            aboutUrl
    }

    private fun openPrivacy() {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("intent.url", getString(R.string.privacy_policy_link))
        intent.putExtra("intent.title", getString(R.string.text_privacy_policy))
        startActivity(intent)
    }

    private fun openTerms() {
        val intent = Intent(this, WebviewActivity::class.java)
        intent.putExtra("intent.url", getString(R.string.terms_link))
        intent.putExtra("intent.title", getString(R.string.text_terms))
        startActivity(intent)
    }

    private fun openManageData() {
        startActivity(Intent(this, ManageDataActivity::class.java))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar up arrow is routed through the back dispatcher, so it behaves like
                // the system back action.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The base class takes its view model from the Hilt-injected instance.
     */
    override fun initViewModel() = legalVM
}
