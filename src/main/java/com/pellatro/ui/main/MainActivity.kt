package com.pellatro.ui.main

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.UiThread
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.TransitionManager
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.pellatro.R
import com.pellatro.ZodiacApplication
import com.pellatro.activity.BaseActivity
import com.pellatro.core.socket.SocketService
import com.pellatro.core.socket.model.ChatType
import com.pellatro.core.socket.model.UserRole
import com.pellatro.core.socket.model.socket.SocketAction
import com.pellatro.model.BaseResponse
import com.pellatro.model.ExpertProfileRequest
import com.pellatro.model.ExpertProfileResponse
import com.pellatro.model.LinkAction
import com.pellatro.model.PushRoomMessage
import com.pellatro.model.ShowEvent
import com.pellatro.model.horoscopes.HoroscopeType
import com.pellatro.model.horoscopes.ZodiacSign
import com.pellatro.network.repositories.DeveloperRepo
import com.pellatro.network.retrofit.ApiConfig
import com.pellatro.network.retrofit.CancelableCallback
import com.pellatro.network.retrofit.RestService
import com.pellatro.payments.PaymentManager
import com.pellatro.presentation.push.PushManager
import com.pellatro.presentation.sign.SignManager
import com.pellatro.socket.CoreEventsListenerImpl
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper
import com.pellatro.ui.authorization.mandatory_sign_up.ReturnResultDestinationScreen
import com.pellatro.ui.balance.manager.BalanceVisibilityManager
import com.pellatro.ui.call.callexpert.CallExpertActivity
import com.pellatro.ui.chats.chat_details.ChatHistoryIntentFabric
import com.pellatro.ui.coupon.list.CouponsFragment
import com.pellatro.ui.dashboard.DashboardFragment
import com.pellatro.ui.horoscopes.details.ZodiacSignDetailsFragment
import com.pellatro.ui.horoscopes.list.ZodiacSignsAdapter
import com.pellatro.ui.news.NewsFragment
import com.pellatro.ui.notifications.NotificationsFragment
import com.pellatro.ui.pin.lockscreen.LockManager
import com.pellatro.ui.web.WebviewActivity
import com.pellatro.util.DpPxConvertor
import com.pellatro.util.SharedPreferenceHelper
import com.pellatro.util.SupportManager
import com.pellatro.util.advertise.AdvertisingHelper
import com.pellatro.util.analytics.common.AnalyticsV2
import com.pellatro.util.analytics.common.SuperPropertiesHelper
import com.pellatro.util.analytics.GoogleAnalyticsUtil
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper
import com.pellatro.util.appsflyer.AppsflyerInitHelper
import com.pellatro.util.events.AppShowPopupRequestEvent
import com.pellatro.util.events.CallFinishedEvent
import com.pellatro.util.events.ChatEndedEvent
import com.pellatro.util.events.ProfileEditedEvent
import com.pellatro.util.events.UpdateNotificationEvent
import com.pellatro.util.events.chat.ChatUnreadCountEvent
import com.pellatro.util.extentions.bindView
import com.pellatro.util.extentions.loadUrlCircle
import com.pellatro.util.video.ExoPlayerVideoHandler
import com.pellatro.views.BadgeDrawable
import com.pellatro.views.setTextWithFlashIfNewValue
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.lang.ref.WeakReference
import javax.inject.Inject

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity(),
    MainContract.View,
    ZodiacSignsAdapter.ZodiacSignClickListener,
    ZodiacSignDetailsFragment.OnHoroscopeTypeSelectedListener,
    CouponsFragment.CouponsFragmentListener,
    NotificationsFragment.NotificationsFragmentListener,
    NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    @Inject
    lateinit var developerRepo: DeveloperRepo

    @Inject
    lateinit var mandatorySignUpHelper: MandatorySignUpHelper

    @Inject
    lateinit var advertisingHelper: AdvertisingHelper

    @Inject
    lateinit var appsflyerInitHelper: AppsflyerInitHelper

    @Inject
    lateinit var analyticsV2: AnalyticsV2

    @Inject
    lateinit var paymentManager: PaymentManager

    @Inject
    lateinit var superPropertiesHelper: SuperPropertiesHelper

    @Inject
    lateinit var purchaseAnalyticsHelper: PurchaseAnalyticsHelper

    lateinit var mainPresenter: MainContract.Presenter
    private lateinit var toolbar: Toolbar
    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    private var drawerToggle: ActionBarDrawerToggle? = null
    private var drawerLayout: DrawerLayout? = null
    internal var navigationView: NavigationView? = null
    private var closeView: TextView? = null
    private var titleView: TextView? = null
    private var headerView: View? = null
    private var restoredFromState = false
    private var menuState = STATE_CLOSED
    private var selectedItemId: Int = -1

    private var notificationsCount = 0
    private var couponsCount = 0
    private var horoscopesCount = 0
    private var chatsCount = 0
    private var supportReplyCount = 0
    private var articlesCount = 0

    private var balance = 0.0f

    internal val bottomNavigationView: BottomNavigationView by bindView(R.id.bottom_navigation_main)

    internal val menuLock = Object()

    companion object {
        private val TAG: String = MainActivity::class.java.simpleName
        const val FRAGMENT_TAG_ZODIAC_SIGNS: String = "fragment.zodiac.signs"
        // Assigned in onCreate; null until a MainActivity has been created.
        @JvmField
        var instance: WeakReference<Activity>? = null
        // Values for menuState. They only need to differ from each other.
        private const val STATE_CLOSED: Int = 201
        private const val STATE_OPENED: Int = 202
    }

    override fun setTextTitle(resId: Int) {
        titleView?.setText(resId)
    }

    override fun browseAdvisors() {
        setNavigationItemById(R.id.menu_home)
    }

    override fun onArticleClickedCurlId(curlId: Long, mapCouponAction: HashMap<String, Any>) {
        NewsFragment.openArticle(this, curlId)
    }

    override fun browseLink(url: String, title: String) {
        startActivity(
            Intent(this, WebviewActivity::class.java)
                .putExtra("intent.url", url)
                .putExtra("intent.title", title)
        )
    }

    override fun changeStatus() {
        // Only acts while the dashboard is the current destination. It is dispatched to the UI
        // thread because the caller's thread is not fixed.
        val id = navController.currentDestination?.id
        if (id == R.id.fragment_dashboard) {
            runOnUiThread {
                // Takes the nav host's first child fragment as the visible one. The safe cast
                // yields null when it is not a DashboardFragment.
                val currentFragment =
                    navHostFragment.childFragmentManager.fragments[0] as? DashboardFragment
                currentFragment?.changeStatus()
            }
        }
    }

    private fun setBackArrowIcon() {
        toolbar.setNavigationIcon(R.drawable.ic_back_arrow)
    }

    override fun checkHoroscopes(unreadCount: Int) {
        horoscopesCount = unreadCount
        showMenuBadge()
        updateBottomBadge(R.id.menu_horoscope, unreadCount)
        updateNavBadge(R.id.nav_horoscope, unreadCount)
    }

    /**
     * Returns false whenever Play services are not SUCCESS. A user-resolvable error shows the Play
     * services dialog with request code 9000. Any other error finishes the activity.
     */
    override fun checkPlayServices(): Boolean {
        val apiAvailability = GoogleApiAvailability.getInstance()
        val status = apiAvailability.isGooglePlayServicesAvailable(applicationContext)
        if (status != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(status)) {
                val dialog = apiAvailability.getErrorDialog(this, status, 9000)
                if (dialog != null) {
                    dialog.show()
                }
            } else {
                finish()
            }
            return false
        }
        return true
    }

    override fun closeDrawer() {
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * popBackStackImmediate throws IllegalStateException once state is saved. It is swallowed so
     * callers still go on to navigate.
     */
    private fun popAllBackStack() {
        try {
            supportFragmentManager.popBackStackImmediate(
                null,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        } catch (e: IllegalStateException) {
        }
    }

    override fun disableLock() {
        LockManager.disable(application)
    }

    /**
     * Selecting the home tab first makes favourites sit above home in the nav stack.
     */
    override fun filterByCategory(categoryId: Int) {
        setNavigationItemById(R.id.menu_home)
        navController.navigate(
            R.id.fragment_favorites, bundleOf(
                "categoryId" to categoryId,
                "sortByCode" to "recommend"
            )
        )
    }

    override fun getUnreadChats() {
        SocketService.getInstance()
            .sendEvent(SocketAction.GET_UNREAD_CHATS)
    }

    private fun closeCallExpertScreen() {
        val intent = Intent(this, CallExpertActivity::class.java)
        intent.action = "com.pellatro.INTENT_CALL_EXPERT_CLOSE"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    override fun handleAction(action: LinkAction, uri: Uri) {
        mainPresenter.handleAction(action, uri, this)
    }

    fun hideBackButton() {
        drawerToggle?.isDrawerIndicatorEnabled = true
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
        toolbar.setNavigationIcon(R.drawable.ic_menu_burger)
        closeView?.visibility = View.GONE
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
        }
    }

    override fun hideHoroscopes() {
        hideNavigationItem(R.id.nav_horoscope)
    }

    fun hideServices() {
        val menuItem = navigationView?.menu?.findItem(R.id.nav_services)
        menuItem?.isVisible = false
    }

    fun highlightBottomMenuItem(@IdRes menuItemId: Int) {
        val menuItem = bottomNavigationView.menu.findItem(menuItemId)
        menuItem?.run { isChecked = true }
    }

    private fun hideNavigationItem(@IdRes id: Int) {
        val menuItem = navigationView?.menu?.findItem(id)
        menuItem?.isVisible = false
    }

    /**
     * The toggle gets a null toolbar, so the toolbar's navigation clicks are handled by the
     * listener below. Opening shows a back arrow, and closing restores the burger.
     */
    override fun initDrawersAndToolbar() {
        drawerToggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            null,
            R.string.app_name,
            R.string.app_name
        ) {
            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                resetMenuState()
            }

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                setBackArrowIcon()
            }
        }
        drawerToggle?.isDrawerIndicatorEnabled = true
        drawerLayout?.addDrawerListener(requireNotNull(drawerToggle))
        navigationView?.setNavigationItemSelectedListener(this)
        // Must run after the header exists, because the authorize and unauthorize methods return
        // early while headerView is null.
        headerView = navigationView?.getHeaderView(0)

        mainPresenter.initNavigationView()
        toolbar.setNavigationIcon(R.drawable.ic_menu_burger)
        toolbar.contentInsetStartWithNavigation = 0
        // If the drawer is open, a click closes it. Otherwise the click opens the drawer and
        // reports the "Settings" screen.
        toolbar.setNavigationOnClickListener {
            if (menuState == STATE_OPENED) {
                resetMenuState()
                showTitleDelayed()
                if (drawerLayout != null && drawerLayout?.isDrawerOpen(GravityCompat.START) == true) {
                    drawerLayout?.closeDrawer(GravityCompat.START)
                }
            } else {
                if (drawerLayout != null && drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout!!.closeDrawer(GravityCompat.START)
                } else {
                    drawerLayout?.openDrawer(GravityCompat.START)
                    GoogleAnalyticsUtil.sendScreen(this, "Settings")
                }
            }
        }
    }

    /**
     * Rebuilds the bottom tabs for the role on the UI thread. It holds menuLock, the same lock as
     * setNavigationItemById, so a selection cannot interleave with the menu being cleared and
     * re-inflated.
     */
    override fun initTabs(currentRole: UserRole) {
        runOnUiThread {
            synchronized(menuLock) {
                val menuId: Int
                menuId = if (currentRole == UserRole.USER) {
                    R.menu.bottom_navigation_main_user
                } else {
                    R.menu.bottom_navigation_main_expert
                }
                // Clearing before inflating keeps items from the previous role's menu from piling
                // up.
                bottomNavigationView.menu.clear()
                bottomNavigationView.inflateMenu(menuId)
                TransitionManager.endTransitions(bottomNavigationView.getChildAt(0) as ViewGroup)
                // The listener must be set before selectedItemId, so the default selection goes
                // through onBottomItemSelected and actually navigates.
                bottomNavigationView.setOnItemSelectedListener(::onBottomItemSelected)
                val defaultMenuId = if (currentRole == UserRole.USER) {
                    R.id.menu_home
                } else {
                    R.id.menu_dashboard
                }
                bottomNavigationView.selectedItemId = defaultMenuId
            }
        }
    }

    override fun loadAvatar(avatar: String) {
        headerView?.run {
            findViewById<ImageView>(R.id.image_avatar)?.run { loadUrlCircle(avatar) }
        }
    }

    fun navigate(@IdRes navDestinationId: Int, args: Bundle? = null) {
        navController.navigate(navDestinationId, args)
    }

    fun navigateToBalance() = mainPresenter.onTextBalanceClick()

    fun navigateUp() {
        navController.navigateUp()
    }

    /**
     * Open drawers are closed, and that press is not dispatched further. If the dispatcher
     * throws IllegalStateException, the activity finishes instead.
     */
    public override fun onBackPressed() {
        if (drawerLayout != null) {
            if (drawerLayout!!.isDrawerOpen(GravityCompat.START) || drawerLayout!!.isDrawerOpen(GravityCompat.END)) {
                drawerLayout!!.closeDrawers()
                return
            }
        }
        try {
            onBackPressedDispatcher.onBackPressed()
        } catch (e: IllegalStateException) {
            finish()
        }
    }

    override fun onClick(v: View) = when (v.id) {
        R.id.text_sign_in ->
            mainPresenter.onTextSignInClick()
        else ->
            Unit
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        drawerToggle?.onConfigurationChanged(newConfig)
    }

    @UiThread
    override fun onCouponRedeemed(advisorId: Long?, categoryId: Int?) {
        // Both null and 0 mean "absent" for advisorId and categoryId. If both are set, chat history opens
        // and the category filter is also applied.
        if ((advisorId != null && advisorId != 0L) || (categoryId != null && categoryId != 0)) {
            setNavigationItemById(R.id.menu_home)
            if (advisorId != null && advisorId != 0L) {
                ChatHistoryIntentFabric.start(this, "homepage", advisorId)
            }
            if (categoryId != null && categoryId != 0) {
                filterByCategory(categoryId)
            }
        }
    }

    override fun onCouponsRetrieved(unreadCount: Int) {
        couponsCount = unreadCount
        showMenuBadge()
        updateNavBadge(R.id.nav_coupons, unreadCount)
    }


    /**
     * Order matters here. The nav controller and graph come first, then the presenter is built and
     * attached before init(). bindViews() must assign toolbar before setSupportActionBar reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_container) as NavHostFragment
        navController = navHostFragment.navController
        navController.setGraph(R.navigation.navigation_main)

        val pushManager = PushAndSignHelper(
                                applicationContext,
                                PushManager(),
                                        SignManager()
                            )

        val coreEventsListener: CoreEventsListenerImpl? =
            (application as? ZodiacApplication)?.coreEventsListener

        mainPresenter = MainPresenter(
            MainActivity::class.java,
            applicationContext,
                pushManager,
            appsflyerInitHelper,
            advertisingHelper,
            coreEventsListener
            ,
            purchaseAnalyticsHelper,
            analyticsV2,
            superPropertiesHelper
        )
        mainPresenter.attachView(this)
        ZodiacApplication.get().initAppLink()
        // Weak, so this static reference does not keep a destroyed activity alive.
        instance = WeakReference(this)

        bindViews()
        setSupportActionBar(toolbar)

        titleView?.setSingleLine()

        if (savedInstanceState != null) {
            restoredFromState = true
        }

        mainPresenter.init()

        // UTM params are sent for every launch except ACTION_VIEW intents that carry data.
        if (intent.data == null || TextUtils.isEmpty(intent.action) || intent.action != Intent.ACTION_VIEW) {
            mainPresenter.sendUtmParams(applicationContext)
        }

        // Registration comes before processActions, so events posted while handling the launch
        // intent reach this activity.
        EventBus.getDefault().register(this)

        (mainPresenter as MainPresenter).processActions(intent)

        superPropertiesHelper.loadSuperPropertiesFromBackend()

        // Collects only while started. A false value hides the top-up tab, and nothing here shows
        // it again.
        lifecycleScope.launchWhenStarted {
            BalanceVisibilityManager.show.collect { visible ->
                if (!visible) {
                    bottomNavigationView.menu.findItem(R.id.menu_top_up).isVisible = false
                }
            }
        }
    }

    private fun bindViews() {
        toolbar = findViewById(R.id.toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.navigation_view)
        titleView = toolbar.findViewById(R.id.tv_title)
        closeView = toolbar.findViewById(R.id.tvClose)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds item to the action bar if it is present
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Unregisters from EventBus before the presenter is destroyed, so no event handler runs
     * against a destroyed presenter. super runs last.
     */
    override fun onDestroy() {
        ExoPlayerVideoHandler.getInstance().releaseVideoPlayer()
        EventBus.getDefault().unregister(this)
        mainPresenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Delivered on the poster's thread, not the main thread.
     */
    @Subscribe
    fun onEvent(event: ChatEndedEvent?) {
        mainPresenter.getCoupons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: CallFinishedEvent?) {
        closeCallExpertScreen()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateNotificationEvent?) {
        refreshNotifications()
        mainPresenter.getCouponsIfCyrrentRoleUser()
        getUnreadChats()
    }


    fun onFragmentResumed(id: Int, title: String?, isDashboard: Boolean, needShowMenu: Boolean) {
        navigationView?.setCheckedItem(id)
        if (!TextUtils.isEmpty(title)) {
            setToolbarTitle(title)
        }
    }

    override fun onHoroscopeOpened() = mainPresenter.checkHoroscope()

    override fun onHoroscopeTypeSelected(
        zodiacSign: ZodiacSign,
        type: HoroscopeType,
        pushId: Int
    ) {
        navController.navigate(
            R.id.fragment_zodiac_details, bundleOf(
                "arg.zodiac.sign" to zodiacSign.value(),
                "arg.horoscope.type" to type.text(),
                "arg.horoscope.push.id" to pushId
            )
        )

        highlightBottomMenuItem(R.id.menu_horoscope)
    }

    override fun onMarkedAsRead(pushRoomMessage: PushRoomMessage) {
        mainPresenter.onMarkedAsRead(pushRoomMessage)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return mainPresenter.onNavigationItemSelected(item)
    }

    /**
     * Search and "show readers" intents are handled locally. Every other intent goes through UTM
     * sending and processActions, including the update and after-sign-in actions checked below.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            val query = intent.getStringExtra("query")
            val message = "search for: $query"
        } else if ("intent.action.show.readers" == intent.action) {
            setNavigationItemById(R.id.menu_home)
            if (drawerLayout != null && drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                drawerLayout!!.closeDrawer(GravityCompat.START)
            }
            titleView?.setText(R.string.home)
        } else {
            if (intent.data == null || TextUtils.isEmpty(intent.action) || intent.action != Intent.ACTION_VIEW) {
                mainPresenter.sendUtmParams(applicationContext)
            }
            mainPresenter.processActions(intent)
        }
        if (!TextUtils.isEmpty(intent.action) && "com.pellatro.action.ACTION_UPDATE_MAIN" == intent.action) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            mainPresenter.init()
        }
        // After mandatory sign-in, the screen is reloaded. It opens balance only when that was the
        // stored return destination, then clears the stored state so it does not fire again.
        if (!TextUtils.isEmpty(intent.action) && "com.pellatro.action.ACTION_AFTER_MANDATORY_SIGN_IN" == intent.action) {
            drawerLayout?.closeDrawer(GravityCompat.START)
            mainPresenter.init()
            if (mandatorySignUpHelper.returnResultDestinationScreen == ReturnResultDestinationScreen.BALANCE) {
                navigateToBalance()
                mandatorySignUpHelper.clearState()
            }
        }
        super.onNewIntent(intent)
    }

    override fun onNotificationClicked(pushRoomMessage: PushRoomMessage) {
        mainPresenter.onNotificationClicked(pushRoomMessage)
    }

    /**
     * The drawer toggle gets first chance at the item. Otherwise home navigates up, and other
     * items fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true
        if (drawerToggle?.onOptionsItemSelected(item) != true) {
            val id = item.itemId
            if (id == android.R.id.home) {
                navController.navigateUp()
            } else {
                result = super.onOptionsItemSelected(item)
            }
        }
        return result
    }

    override fun onPause() {
        mainPresenter.unregisterBalancePreferenceChangeListener()
        mainPresenter.onPause()
        super.onPause()
    }

    /**
     * syncState runs after restoration so the indicator matches the drawer's restored open state.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (drawerToggle != null) {
            drawerToggle!!.syncState()
        }
    }

    /**
     * Called again after each invalidateOptionsMenu. If the balance item has a TextView action
     * view, that view is styled and filled. Otherwise the balance goes into the item title.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val tvBalance =
            (menu.findItem(R.id.action_balance)?.actionView as? TextView)?.apply {
                // Taps navigate only while BalanceVisibilityManager.click is true. Otherwise they
                // do nothing.
                setOnClickListener { if (BalanceVisibilityManager.click) navigateToBalance() }
            }
        tvBalance?.let {
            updateBalanceToolbar(tvBalance)
        } ?: run {
            menu.findItem(R.id.action_balance)?.title = getString(R.string.holder_balance, balance)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        restoredFromState = false
    }

    override fun onResume() {
        super.onResume()
        mainPresenter.onResume()
        // Chained reset that zeroes every unread counter: each line reads the value set just
        // above, so all six end at 0. Reordering the lines would copy an old count instead of 0.
        couponsCount = 0
        horoscopesCount = couponsCount
        chatsCount = horoscopesCount
        notificationsCount = chatsCount
        supportReplyCount = notificationsCount
        articlesCount = supportReplyCount
    }

    override fun onSignClick(zodiacSign: ZodiacSign) {
        mainPresenter.saveZodiacSign(zodiacSign)
        navController.navigate(
            R.id.fragment_zodiac_details, bundleOf(
                "arg.zodiac.sign" to zodiacSign.value()
            )
        )

        highlightBottomMenuItem(R.id.menu_horoscope)
    }

    @UiThread
    override fun onTalkClicked(role: Int) {
        openAdvisorsByMethod(role)
    }

    /**
     * commitAllowingStateLoss still commits after state is saved, but that transaction may be lost
     * if the activity is recreated.
     */
    fun addFragment(fragment: Fragment, containerId: Int, tag: String?) {
        supportFragmentManager.beginTransaction()
            .add(containerId, fragment, tag)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    fun openAppSettings() {
        val intent =
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                this.data = Uri.parse("package:$packageName")
            }
        startActivity(intent)
    }

    /**
     * An empty map sends no arguments at all rather than an empty extra.
     */
    override fun openCoupons(mapCouponAction: HashMap<String, Any>) {
        val args = if (mapCouponAction.size > 0) bundleOf("com.pellatro.extras.EXTRA_COUPON_DATA" to mapCouponAction) else null
        navController.navigate(R.id.fragment_coupons, args)
    }

    override fun openDashboard() {
        if (drawerLayout != null) {
            if (drawerLayout!!.isDrawerOpen(GravityCompat.START) || drawerLayout!!.isDrawerOpen(GravityCompat.END)) {
                drawerLayout!!.closeDrawers()
            }
        }
        setNavigationItemById(R.id.menu_dashboard)
    }

    /**
     * Clears the fragment back stack and highlights favourites before the home tab is selected and
     * favourites pushed on top of it.
     */
    override fun openFavorites() {
        popAllBackStack()
        navigationView?.setCheckedItem(R.id.nav_favourite)
        setNavigationItemById(R.id.menu_home)
        navController.navigate(R.id.fragment_favorites)
    }

    override fun openFragment(fragment: Fragment, containerId: Int, tag: String?) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .addToBackStack(null)
            .commitAllowingStateLoss()
    }

    /**
     * Without a back stack entry, back will not return to the replaced fragment.
     */
    override fun openFragmentWithoutAddToBackstack(fragment: Fragment, containerId: Int, tag: String?) {
        supportFragmentManager.beginTransaction()
            .replace(containerId, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**
     * An id with no matching sign falls back to the horoscope tab.
     */
    override fun openHoroscopes(zodiacId: Int) {
        val zodiacSign = ZodiacSign.getByValue(zodiacId)
        if (zodiacSign == null) {
            setNavigationItemById(R.id.menu_horoscope)
        } else {
            onSignClick(zodiacSign)
        }
    }

    override fun openNotification() {
        popAllBackStack()
        navController.navigate(R.id.fragment_notification)
    }

    /**
     * Returns early while the header is missing. User id and the copy button are bound only when
     * the email is non-empty.
     */
    override fun setAuthorizeStatus(name: String, email: String) {
        if (headerView == null) return
        val userId = "${SharedPreferenceHelper.getUserId(this)}"
        headerView?.findViewById<View>(R.id.drawer_header)
            ?.setBackgroundColor(getColor(R.color.background))
        val authorizedLayout: View? = headerView?.findViewById(R.id.layout_authorized)
        val unauthorizedLayout: View? = headerView?.findViewById(R.id.layout_unauthorized)
        val version: TextView? = headerView?.findViewById(R.id.text_version)
        version?.text = formatVersionText("5.10.2", 7324)
        version?.visibility = View.VISIBLE
        if (!name.isNullOrEmpty()) {
            val tvFirstName = headerView?.findViewById<View>(R.id.text_name) as TextView
            tvFirstName.text = name
        }
        if (!email.isNullOrEmpty()) {
            val tvEmail = headerView?.findViewById<View>(R.id.text_email) as TextView
            tvEmail.text = email

            val tvUserId = headerView?.findViewById<View>(R.id.text_user_id) as TextView
            tvUserId.text = userId

            val copy: ImageView? = headerView?.findViewById(R.id.copy_to_clipboard)
            copy?.setOnClickListener {
                copyToClipboard(this, userId)
            }
        }

        unauthorizedLayout?.visibility = View.GONE
        authorizedLayout?.visibility = View.VISIBLE
        navigationView?.menu?.findItem(R.id.nav_logout)?.isVisible = true
    }

    /**
     * Fills the version_name_code format string with the version name and code, e.g. "5.10.2" and
     * 7324.
     */
    private fun formatVersionText(version: String, code: Int): String {
        val versionText: String = getString(R.string.version_name_code)
        return String.format(versionText, version, code)
    }

    private fun copyToClipboard(context: Context, text: String) {
        val clipboard: ClipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(getString(R.string.clipboard_key), text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this, getString(R.string.coppied_to_clipboard), Toast.LENGTH_LONG).show()
    }

    override fun setBalance(balance: Float) {
        // An unchanged balance returns early, avoiding a needless options-menu rebuild.
        if (this.balance == balance) {
            return
        }
        // The field must be set before invalidateOptionsMenu, because onPrepareOptionsMenu reads
        // this.balance to build the toolbar text.
        this.balance = balance
        invalidateOptionsMenu()
        updateBalanceMenu(balance)
    }

    /**
     * The title is applied only while the top-up tab is selected.
     */
    fun setBalanceTabTitle(title: String?) {
        val isSelectedBalanceTab =
            bottomNavigationView.selectedItemId == R.id.menu_top_up
        if (isSelectedBalanceTab) setToolbarTitle(title)
    }

    override fun setCategoryFromIntent(intent: Intent) {
        // A missing extra yields category 0.
        val id = intent.getIntExtra("com.pellatro.extras.EXTRA_CATEGORY_ID", 0)
        filterByCategory(id)
    }

    fun setChatsBadge(unreadCount: Int) {
        chatsCount = unreadCount
        updateBottomBadge(R.id.menu_chats, unreadCount)
        showMenuBadge()
        updateNavBadge(R.id.nav_chat_and_calls, unreadCount)
    }

    /**
     * Clearing first keeps the user's drawer items from remaining alongside the expert ones.
     */
    override fun setNavigationForExpert() {
        navigationView?.run {
            menu.clear()
            inflateMenu(R.menu.drawer_view_expert)
            setCheckedItem(R.id.nav_dashboard)
            updateBalanceMenu(balance)
        }
    }

    override fun setNavigationForUser() {
        navigationView?.run {
            menu.clear()
            inflateMenu(R.menu.drawer_view_user)
            setCheckedItem(R.id.nav_home)
            updateBalanceMenu(balance)
        }
    }

    override fun setNavigationItemById(itemId: Int) {
        synchronized(menuLock) { bottomNavigationView.selectedItemId = itemId }
    }

    fun setNotificationsBadge(unreadCount: Int) {
        notificationsCount = unreadCount
        showMenuBadge()
        updateNavBadge(R.id.nav_notifications, unreadCount)
    }

    override fun setSupportReplyCount(unreadCount: Int) {
        supportReplyCount = unreadCount
        showMenuBadge()
        updateNavBadge(R.id.nav_customer_support, unreadCount)
    }

    fun setToolbarColor(@ColorInt color: Int) {
        toolbar.setBackgroundColor(color)
    }

    /**
     * Ignores both null and "", so the current title stays. setToolbarTitleWithEmpty below lets ""
     * clear it.
     */
    fun setToolbarTitle(title: String?) {
        if (!TextUtils.isEmpty(title)) {
            titleView?.text = title
        }
    }

    fun setToolbarTitleWithEmpty(title: String?) {
        if (title != null) {
            titleView?.text = title
        }
    }

    override fun setUnauthorizedStatus() {
        if (headerView == null) return
        val authorizedLayout: View? = headerView?.findViewById(R.id.layout_authorized)
        val unauthorizedLayout: View? = headerView?.findViewById(R.id.layout_unauthorized)
        val signIn: TextView? = headerView?.findViewById(R.id.text_sign_in)
        val version: TextView? = headerView?.findViewById(R.id.text_version_unath)
        version?.text = formatVersionText("5.10.2", 7324)
        version?.visibility = View.VISIBLE
        authorizedLayout?.visibility = View.GONE
        unauthorizedLayout?.visibility = View.VISIBLE
        signIn?.run { setOnClickListener(this@MainActivity) }
        navigationView?.menu?.findItem(R.id.nav_logout)?.isVisible = false
    }

    override fun showArticleCount(unreadCount: Int) {
        articlesCount = unreadCount
        updateBottomBadge(R.id.menu_news, unreadCount)
        showMenuBadge()
        updateNavBadge(R.id.nav_news, unreadCount)
    }

    /**
     * Locks the drawer closed so it cannot be swiped open while a back arrow replaces the burger.
     * hideBackButton unlocks it again.
     */
    fun showBackButton() {
        drawerToggle?.isDrawerIndicatorEnabled = false
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setSupportActionBar(toolbar)
        closeView?.visibility = View.GONE
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_back_arrow)
        }
    }

    override fun showConfirmationDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setMessage(R.string.text_message_logout_confirm).setCancelable(true)
            .setPositiveButton(R.string.text_button_logout) { dialog, id ->
                dialog.cancel()
                mainPresenter.performLogout()
            }
            .setNegativeButton(R.string.cancel) { dialog, id -> dialog.cancel() }
        builder.create().show()
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Nothing happens unless the horoscope type resolves. With a type but no sign, the all-signs
     * list opens for that type. A missing sign extra defaults to 0.
     */
    override fun showHoroscope(intent: Intent) {
        val sign = ZodiacSign.getByValue(intent.getIntExtra("com.pellatro.extras.EXTRA_ZODIAC_SIGN", 0))
        val horoscopeType =
            HoroscopeType.getByText(intent.getStringExtra("com.pellatro.extras.EXTRA_HOROSCOPE_TYPE"))
        val pushId = intent.getIntExtra("intent.push.id", 0)
        if (horoscopeType != null) {
            if (sign == null) {
                val bundle = bundleOf(
                    "arg.horoscope.type" to horoscopeType.text()
                )
                navController.navigate(R.id.fragment_zodiac_all, bundle)
                highlightBottomMenuItem(R.id.menu_horoscope)
            } else {
                onHoroscopeTypeSelected(sign, horoscopeType, pushId)
            }
        }
    }

    /**
     * Shows the title after 200 ms.
     */
    private fun showTitleDelayed() {
        titleView?.postDelayed({ titleView?.visibility = View.VISIBLE }, 200)
    }

    @UiThread
    private fun openAdvisorsByMethod(method: Int) {
        setNavigationItemById(R.id.menu_home)
        navController.navigate(
            R.id.fragment_advisor_filter, bundleOf(
                "methodId" to method.toLong(),
                "sortByCode" to "recommend"
            )
        )
    }

    /**
     * Skips the badge while the drawer indicator is off (back arrow or close button shown), so the
     * burger-with-badge icon does not replace them.
     */
    fun showMenuBadge() {
        if (drawerToggle == null || !drawerToggle!!.isDrawerIndicatorEnabled) {
            return
        }
        val resources = ZodiacApplication.get().resources
        val drawable =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_menu_burger, null) as LayerDrawable?
        updateToolbarBadge(
            this,
            drawable,
            (supportReplyCount + notificationsCount + chatsCount + horoscopesCount + couponsCount + articlesCount).toString()
        )
    }

    override fun showNotificationsDialog() {
        val builder = AlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setTitle(R.string.text_notifications_dialog_title)
            .setMessage(R.string.text_notifications_dialog_message).setCancelable(true)
            .setPositiveButton(R.string.text_notifications_dialog_button) { dialog, id ->
                dialog.cancel()
                openAppSettings()
            }

        builder.create().show()
    }

    override fun showNotificationsUnreadCount(count: Int) {
        setNotificationsBadge(count)
    }

    fun showServices() {
        val menuItem = navigationView?.menu?.findItem(R.id.nav_services)
        menuItem?.isVisible = true
    }

    override fun showSupport(isFreshChat: Boolean) {
        GoogleAnalyticsUtil.sendScreen(this, getString(R.string.title_nav_customer_support))
        SupportManager(applicationContext).showSupport()
    }

    override fun showSupportChat() {
        Freshchat.showConversations(this)
    }

    /**
     * Hides the home button and shows the text close button. The drawer stays locked until
     * hideBackButton is called.
     */
    fun showToolbarCloseButton(closeListener: OnToolbarCloseClickListener) {
        drawerToggle?.isDrawerIndicatorEnabled = false
        drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(false)
            setHomeButtonEnabled(false)
        }

        closeView?.visibility = View.VISIBLE
        closeView?.setOnClickListener { closeListener.onCloseClicked() }
    }

    override fun showVersion() {
    }

    override fun startCallOrChat(expertId: Long, type: String, mapCouponAction: HashMap<String, Any>) {
        // as the advisor lists do: the chat screen asks for the chat ("intent_start_chat") or else a call, with the link's coupon data
        // and the advisor's name, avatar, language and fee, here read from the advisor's profile
        val chatType = if (type == "intent_start_chat") ChatType.TEXT else ChatType.AUDIO
        ApiConfig.getRetrofit().create(RestService::class.java).getExpertProfile(ExpertProfileRequest(expertId))
            .enqueue(object : CancelableCallback<BaseResponse<ExpertProfileResponse>>() {
                override fun onResponse(response: BaseResponse<ExpertProfileResponse>) {
                    val advisor = response.result?.details
                    // as the profile does: an advisor the server doesn't know gets its message and no chat
                    if (!response.status || advisor == null) return showError(response.errorMsg.orEmpty())
                    val bundle = bundleOf("EXTRA_EXPERT_ID" to expertId, "EXTRA_CHAT_TYPE" to chatType.text(), "EXTRA_MAP_PARAMS" to mapCouponAction,
                        "EXTRA_EXPERT_NAME" to advisor.name, "EXTRA_EXPERT_AVATAR" to advisor.avatarUrl,
                        "EXTRA_EXPERT_LANGUAGE" to advisor.language, "EXTRA_EXPERT_FEE_CHAT" to advisor.feeChat)
                    ChatHistoryIntentFabric.startCallOrChat(this@MainActivity, "main", "deeplink", expertId, advisor.name, bundle, chatType)
                }

                override fun onError(t: Throwable) = showError(t.message.orEmpty())
            })
    }

    override fun startNewActivity(intent: Intent) {
        startActivity(intent)
    }

    fun updateBalanceToolbar(tvBalance: TextView) {
        tvBalance.setPadding(0, 0, DpPxConvertor.dpToPx(20), 0)
        tvBalance.setTextColor(ContextCompat.getColor(this, R.color.primary))
        val balanceText = getString(R.string.holder_balance, balance)
        tvBalance.setTextWithFlashIfNewValue(balanceText)
    }

    /**
     * Reuses the badge layer if it is already a BadgeDrawable, otherwise creates one. mutate()
     * comes before the layer swap so the change does not leak into other drawables that share
     * state loaded from the same resource.
     */
    private fun updateToolbarBadge(context: Context, icon: LayerDrawable?, count: String) {
        val badge: BadgeDrawable = (icon?.findDrawableByLayerId(R.id.ic_badge) as? BadgeDrawable)
            ?: BadgeDrawable(context)
        badge.setCount(count)
        icon?.mutate()
        icon?.setDrawableByLayerId(R.id.ic_badge, badge)
        toolbar.navigationIcon = icon
    }

    private fun updateBalanceMenu(balance: Float) {
        val navigationMenuItem = navigationView?.menu?.findItem(R.id.nav_balance)
        val privilegesMenuView = navigationMenuItem?.actionView
        (privilegesMenuView as? FrameLayout)?.apply {
            findViewById<TextView?>(R.id.tvBalance)?.apply {
                visibility = View.VISIBLE
                // Formats with two decimals in the default locale. For example, 12.5 becomes
                // "$12.50".
                text = String.format("$%.2f", balance)
            }
        }
    }

    /**
     * A count of 0 or below clears the text and hides the whole badge frame. A positive count
     * shows it, e.g. 4 shows "4".
     */
    private fun updateNavBadge(itemId: Int, count: Int) {
        val navigationMenuItem = navigationView?.menu?.findItem(itemId)
        val badgeView = navigationMenuItem?.actionView
        (badgeView as? FrameLayout)?.apply {
            findViewById<TextView>(R.id.text_count)?.apply {
                text = if (count > 0) count.toString() else null
            }
            visibility = if (count > 0) View.VISIBLE else View.GONE
        }
    }

    private fun updateBottomBadge(menuItemId: Int, count: Int) {
        // Counts below 1 remove the badge entirely rather than showing 0.
        if (count < 1) bottomNavigationView.removeBadge(menuItemId)
        else {
            val badge = bottomNavigationView.getOrCreateBadge(menuItemId)
            badge.backgroundColor = getColor(R.color.error)
            badge.badgeTextColor = getColor(R.color.ui_negative)
            badge.number = count
        }
    }

    @Subscribe
    fun onEvent(event: AppShowPopupRequestEvent?) {
        mainPresenter.sendUtmParams(applicationContext)
        BaseActivity.sendShowPopupRequest(ShowEvent.START_APP)
    }

    /**
     * The sticky event is removed once handled, so the same count is not redelivered on a later
     * registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChatUnreadCountEvent) {
        EventBus.getDefault().removeStickyEvent(event)
        setChatsBadge(event.count)
    }

    /**
     * Default posting thread, hence the hop to the UI thread before re-initialising.
     */
    @Subscribe
    fun onEvent(event: ProfileEditedEvent?) {
        runOnUiThread { mainPresenter.init() }
    }


    /**
     * Animates the toggle's slide offset from 1 to 0 over 500 ms, turning the arrow back into the
     * burger. showMenuBadge then replaces the navigation icon with the badged burger.
     */
    private fun resetMenuState() {
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.addUpdateListener {
            val slideOffset = it.animatedValue as Float
            if (drawerLayout != null && drawerToggle != null) {
                drawerToggle!!.onDrawerSlide(drawerLayout!!, slideOffset)
            }
        }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = 500
        animator.start()
        showMenuBadge()
        menuState = STATE_CLOSED
    }

    /**
     * If the notifications screen is showing, it refreshes its tab in place. Otherwise the
     * presenter fetches notifications with both arguments 0.
     */
    private fun refreshNotifications() {
        val id = navController.currentDestination?.id
        if (id == R.id.fragment_notification) {
            val currentFragment =
                navHostFragment.childFragmentManager.fragments[0] as? NotificationsFragment
            currentFragment?.updateTab()
        } else {
            mainPresenter.getNotifications(0, 0)
        }
    }

    interface OnToolbarCloseClickListener {
        fun onCloseClicked()
    }

    /**
     * Maps a tab id to a nav destination. Unknown ids navigate nowhere and return false, so the
     * tab is not shown as selected.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onBottomItemSelected(item: MenuItem): Boolean {
        var screenId: Int? = null
        var args: Bundle? = null
        when (item.itemId) {
            R.id.menu_chats ->
                screenId = R.id.fragment_chats
            R.id.menu_dashboard ->
                screenId = R.id.fragment_dashboard
            R.id.menu_home ->
                screenId = R.id.fragment_home
            R.id.menu_horoscope -> {
                // The horoscope tab opens the saved sign's details when the stored value maps to a
                // ZodiacSign. Otherwise it opens the all-signs list.
                ZodiacSign.getByValue(mainPresenter.getZodiacSign())?.let {
                    args = bundleOf("arg.zodiac.sign" to it.value())
                    screenId = R.id.fragment_zodiac_details
                } ?: run {
                    screenId = R.id.fragment_zodiac_all
                }
            }
            R.id.menu_news ->
                screenId = R.id.fragment_articles
            R.id.menu_notifications ->
                screenId = R.id.fragment_notification
            R.id.menu_top_up -> {
                // The top-up tab always passes the "balance" screen extra.
                args = bundleOf("extras.add.balance.EXTRA_SCREEN" to "balance")
                screenId = R.id.fragment_top_up
            }
        }
        screenId?.run {
            navController.navigate(this, args)
        }
        return screenId != null
    }

}
