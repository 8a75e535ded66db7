/*
 * Wires the app's object graph with Dagger and Hilt. A Builder creates the application-wide
 * component from an ApplicationContextModule, and each component creates the next narrower one
 * through its own builder: application, retained activity, activity, fragment, then view within
 * fragment, with view, view model and service components branching off. Every component keeps
 * references to all of its parents, so a binding at any level can reach the wider-scoped providers
 * above it. Shared objects sit behind DoubleCheck or SingleCheck wrappers around an id-switched
 * SwitchingProvider and are built on first get(). All other objects are constructed anew on each
 * request, and each inject method fills one Android class through its member injector.
 */
package com.pellatro;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.pellatro.activity.EditProfileActivity;
import com.pellatro.activity.EditProfileActivity_MembersInjector;
import com.pellatro.activity.ExpertSettingsActivity;
import com.pellatro.activity.ExpertSettingsActivity_MembersInjector;
import com.pellatro.activity.LanguagesActivity;
import com.pellatro.activity.LanguagesActivity_MembersInjector;
import com.pellatro.audioplayer.RecordingPlayerImpl;
import com.pellatro.di.GeneralModule;
import com.pellatro.di.GeneralModule_ProvideAnalyticsFactory;
import com.pellatro.di.GeneralModule_ProvideEventBusFactory;
import com.pellatro.di.GeneralModule_ProvideMediaPlayerFactory;
import com.pellatro.di.GeneralModule_ProvideMediaRecorderFactory;
import com.pellatro.di.NetworkModule_RestServiceFactory;
import com.pellatro.di.SingletonModule_ProvideAdvertisingHelperFactory;
import com.pellatro.di.SingletonModule_ProvideAnalyticsV2Factory;
import com.pellatro.di.SingletonModule_ProvideAppsflyerInitHelperFactory;
import com.pellatro.di.SingletonModule_ProvideAutoLoginHelperFactory;
import com.pellatro.di.SingletonModule_ProvideCaptchaHelperFactory;
import com.pellatro.di.SingletonModule_ProvideContextFactory;
import com.pellatro.di.SingletonModule_ProvideDateFormatterFactory;
import com.pellatro.di.SingletonModule_ProvideMandatorySignUpHelperFactory;
import com.pellatro.di.SingletonModule_ProvidePurchaseAnalyticsHelperFactory;
import com.pellatro.di.SingletonModule_ProvidePushTokenHelperFactory;
import com.pellatro.di.SingletonModule_ProvideResourceProviderFactory;
import com.pellatro.di.SingletonModule_ProvideSocketAnalyticsEventsHelperFactory;
import com.pellatro.di.SingletonModule_ProvideSuperPropertiesHelperFactory;
import com.pellatro.di.SingletonModule_ProvideUseCaseErrorHandlerFactory;
import com.pellatro.domain.AccountDataUseCaseImpl;
import com.pellatro.domain.AdvisorDetailsUseCaseImpl;
import com.pellatro.domain.AdvisorRandomCallEnableUseCaseImpl;
import com.pellatro.domain.AdvisorsUseCaseImpl;
import com.pellatro.domain.BalanceUseCaseImpl;
import com.pellatro.domain.CategoryUseCaseImpl;
import com.pellatro.domain.ChatHistoryUseCaseImpl;
import com.pellatro.domain.ChatsUseCaseImpl;
import com.pellatro.domain.CouponsUseCaseImpl;
import com.pellatro.domain.CreditsUseCaseImpl;
import com.pellatro.domain.DailyCouponsUseCaseImpl;
import com.pellatro.domain.FavoriteUseCaseImpl;
import com.pellatro.domain.FilterPriceUseCaseImpl;
import com.pellatro.domain.FilterSortByUseCaseImpl;
import com.pellatro.domain.HomeUseCaseImpl;
import com.pellatro.domain.LanguagesUseCaseImpl;
import com.pellatro.domain.MethodsUseCaseImpl;
import com.pellatro.domain.PaymentsUseCaseImpl;
import com.pellatro.domain.ProfileUseCaseImpl;
import com.pellatro.domain.RandomAdvisorUseCaseImpl;
import com.pellatro.domain.TopUpLimitUseCaseImpl;
import com.pellatro.domain.UseCaseErrorHandler;
import com.pellatro.domain.VoiceUseCaseImpl;
import com.pellatro.fragment.ExpertBusyFragment;
import com.pellatro.fragment.ExpertBusyFragment_MembersInjector;
import com.pellatro.fragment.PrivateMessagesFragment;
import com.pellatro.fragment.PrivateMessagesFragment_MembersInjector;
import com.pellatro.network.repositories.AdvisorsRepoImpl;
import com.pellatro.network.repositories.CategoryRepoImpl;
import com.pellatro.network.repositories.ChatsRepoImpl;
import com.pellatro.network.repositories.CouponsRepoImpl;
import com.pellatro.network.repositories.DeveloperRepoImpl;
import com.pellatro.network.repositories.LanguagesRepoImpl;
import com.pellatro.network.repositories.ProfileRepoImpl;
import com.pellatro.network.repositories.RandomAdvisorRepoImpl;
import com.pellatro.network.repositories.VoiceRepoImpl;
import com.pellatro.payments.PaymentManager;
import com.pellatro.payments.complete.PaymentCompleteHandler;
import com.pellatro.payments.launcher.ActivityPaymentFlowLauncher;
import com.pellatro.payments.launcher.FragmentPaymentFlowLauncher;
import com.pellatro.payments.redirect.RedirectPaymentActivity;
import com.pellatro.payments.redirect.RedirectPaymentActivity_MembersInjector;
import com.pellatro.presentation.authorization.AutoLoginHelper;
import com.pellatro.presentation.category.CategoryPresenter;
import com.pellatro.receivers.CallChatReceiver;
import com.pellatro.receivers.CallChatReceiver_MembersInjector;
import com.pellatro.services.ZodiacDropInService;
import com.pellatro.services.ZodiacDropInService_MembersInjector;
import com.pellatro.services.ZodiacFirebaseMessagingService;
import com.pellatro.services.ZodiacFirebaseMessagingService_MembersInjector;
import com.pellatro.ui.audiorecord.VoiceRecordFragment;
import com.pellatro.ui.audiorecord.VoiceRecordFragment_MembersInjector;
import com.pellatro.ui.audiorecord.VoiceRecordViewModel;
import com.pellatro.ui.authorization.autologin.SplashActivity;
import com.pellatro.ui.authorization.autologin.SplashActivity_MembersInjector;
import com.pellatro.ui.authorization.login.SignInActivity;
import com.pellatro.ui.authorization.login.SignInActivity_MembersInjector;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpFragment;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpFragment_MembersInjector;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpVM;
import com.pellatro.ui.authorization.signup.SignUpActivity;
import com.pellatro.ui.authorization.signup.SignUpActivity_MembersInjector;
import com.pellatro.ui.balance.AddFoundsActivity;
import com.pellatro.ui.balance.BalanceBottomSheetDialog;
import com.pellatro.ui.balance.BalanceFragment;
import com.pellatro.ui.balance.BalanceFragment_MembersInjector;
import com.pellatro.ui.balance.BalanceVM;
import com.pellatro.ui.balance.BalanceVM_HiltModules;
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity;
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity_MembersInjector;
import com.pellatro.ui.base.fullscreen_activity.FullScreenVM;
import com.pellatro.ui.call.ProgressDialogActivity;
import com.pellatro.ui.call.ProgressDialogActivity_MembersInjector;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity_MembersInjector;
import com.pellatro.ui.chats.chat_details.ChatHistoryVM;
import com.pellatro.ui.chats.chat_details.ChatStartedHandler;
import com.pellatro.ui.chats.list.ChatsFragment;
import com.pellatro.ui.chats.list.ChatsFragment_MembersInjector;
import com.pellatro.ui.chats.list.ChatsVM;
import com.pellatro.ui.chats.request.ChatRequestActivity;
import com.pellatro.ui.chats.request.ChatRequestActivity_MembersInjector;
import com.pellatro.ui.coupon.details.CouponDetailsActivity;
import com.pellatro.ui.coupon.details.CouponDetailsActivity_MembersInjector;
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog;
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog_MembersInjector;
import com.pellatro.ui.coupon.popup.CouponPopupVM;
import com.pellatro.ui.dashboard.brands.touch.TouchDashboardFragment;
import com.pellatro.ui.dashboard.brands.touch.TouchDashboardFragment_MembersInjector;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity_MembersInjector;
import com.pellatro.ui.expert.profile.AdvisorDetailsVM;
import com.pellatro.ui.freereadings.FreeReadingsActivity;
import com.pellatro.ui.freereadings.FreeReadingsActivity_MembersInjector;
import com.pellatro.ui.horoscopes.details.ZodiacSignDetailsFragment;
import com.pellatro.ui.horoscopes.details.ZodiacSignDetailsFragment_MembersInjector;
import com.pellatro.ui.main.MainActivity;
import com.pellatro.ui.main.MainActivity_MembersInjector;
import com.pellatro.ui.phone.PhoneActivity;
import com.pellatro.ui.phone.PhoneActivity_MembersInjector;
import com.pellatro.ui.pin.lockscreen.LockActivity;
import com.pellatro.ui.pin.lockscreen.LockActivity_MembersInjector;
import com.pellatro.ui.readings.advisors_with_coupons.AdvisorsWithCouponsFragment;
import com.pellatro.ui.readings.advisors_with_coupons.AdvisorsWithCouponsFragment_MembersInjector;
import com.pellatro.ui.readings.advisors_with_coupons.AdvisorsWithCouponsVM;
import com.pellatro.ui.readings.call_random_advisor.CallRandomAdvisorFragment;
import com.pellatro.ui.readings.call_random_advisor.CallRandomAdvisorFragment_MembersInjector;
import com.pellatro.ui.readings.call_random_advisor.CallRandomAdvisorVM;
import com.pellatro.ui.readings.favorites.FavoriteAdvisorsFragment;
import com.pellatro.ui.readings.favorites.FavoriteAdvisorsFragment_MembersInjector;
import com.pellatro.ui.readings.favorites.FavoriteAdvisorsVM;
import com.pellatro.ui.readings.filter.AdvisorsFilterFragment;
import com.pellatro.ui.readings.filter.AdvisorsFilterFragment_MembersInjector;
import com.pellatro.ui.readings.filter.AdvisorsFilterVM;
import com.pellatro.ui.readings.home.HomeFragment;
import com.pellatro.ui.readings.home.HomeFragment_MembersInjector;
import com.pellatro.ui.readings.home.HomeVM;
import com.pellatro.ui.readings.search.SearchAdvisorsFragment;
import com.pellatro.ui.readings.search.SearchAdvisorsFragment_MembersInjector;
import com.pellatro.ui.readings.search.SearchAdvisorsVM;
import com.pellatro.ui.readings.search.adapter.categories.SuggestedCategoriesFlowView;
import com.pellatro.ui.readings.search.adapter.categories.SuggestedCategoriesFlowView_MembersInjector;
import com.pellatro.ui.settings.SettingsActivity;
import com.pellatro.ui.settings.legal.LegalActivity;
import com.pellatro.ui.settings.legal.LegalActivity_MembersInjector;
import com.pellatro.ui.settings.legal.LegalVM;
import com.pellatro.ui.settings.manage_data.ManageDataActivity;
import com.pellatro.ui.settings.manage_data.ManageDataActivity_MembersInjector;
import com.pellatro.ui.settings.manage_data.ManageDataVM;
import com.pellatro.ui.verification.VerificationActivity;
import com.pellatro.ui.verification.VerificationActivity_MembersInjector;
import com.pellatro.ui.video.VideoFullscreenActivity;
import com.pellatro.ui.video.VideoFullscreenActivity_MembersInjector;
import com.pellatro.util.PushTokenHelper;
import com.pellatro.util.advertise.AdvertisingHelper;
import com.pellatro.util.analytics.common.AnalyticsV2;
import com.pellatro.util.analytics.common.SuperPropertiesHelper;
import com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper;
import com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper;
import com.pellatro.util.appsflyer.AppsflyerInitHelper;
import com.pellatro.util.captcha.CaptchaHelper;
import com.pellatro.util.pref.SharedPrefManager;
import com.pellatro.util.resources.DateFormatter;
import com.pellatro.util.resources.ResourceProvider;
import com.pellatro.views.FlowView;
import com.pellatro.views.FlowView_MembersInjector;
import com.pellatro.views.chats.ChatInputView;
import com.pellatro.views.chats.ChatInputView_MembersInjector;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.IdentifierNameString;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own. The private constructor blocks instantiation, so builder() is the
 * only way in, and all real work happens in the nested component classes.
 */
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerZodiacApplication_HiltComponents_SingletonC {
  private DaggerZodiacApplication_HiltComponents_SingletonC() {
  }

  // Returns a fresh Builder on every call. Each Builder's build() produces an independent
  // SingletonComponentImpl with its own memoized providers, so two builds never share singleton
  // objects.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one module the application component needs. No other module is passed in; the
  // remaining bindings come from static factory calls or from objects constructed inside the
  // components.
  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.checkNotNull throws a NullPointerException on null, so a missing context
      // module fails at this call rather than later inside a provider's get().
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public ZodiacApplication_HiltComponents.SingletonC build() {
      // Throws an IllegalStateException naming ApplicationContextModule if the setter was never
      // called. The SingletonComponentImpl constructor runs initialize before returning, so every
      // provider field is assigned by the time the caller holds the component.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new SingletonComponentImpl(applicationContextModule);
    }
  }

  // Builds the retained-activity component, which is the parent of activity and view model
  // components. It keeps the singleton component given at construction, and it needs one
  // SavedStateHandleHolder per build.
  private static final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBuilderImpl savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // A null holder is rejected here with a NullPointerException. A holder that was never set is
      // caught separately, by the requirement check in build().
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ZodiacApplication_HiltComponents.ActivityRetainedC build() {
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      // The holder is passed on to the component constructor, which hands it to initialize. The
      // only provider created there is the one for ActivityRetainedLifecycle.
      return new ActivityRetainedComponentImpl(singletonComponentImpl, savedStateHandleHolder);
    }
  }

  // Carries the three enclosing components so that the fragment component it builds can use
  // bindings from every wider scope. Only the Fragment itself is supplied per build.
  private static final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ZodiacApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // Each build creates a new FragmentComponentImpl and, with it, a new memoized launcher
      // provider. A FragmentPaymentFlowLauncher is therefore shared within one fragment component
      // but never across fragments.
      return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  // Builder for views hosted inside a fragment. Beyond the activity chain, it captures the
  // fragment component, so the view component it yields sits under that fragment.
  private static final class ViewWithFragmentComponentBuilderImpl implements ViewWithFragmentComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private View view;

    private ViewWithFragmentComponentBuilderImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;
    }

    @Override
    public ViewWithFragmentComponentBuilderImpl view(View view) {
      // The setter rejects a null view with a NullPointerException. build() separately rejects a
      // view that was never set.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ZodiacApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, view);
    }
  }

  // Builder for views attached directly to an activity. Unlike the with-fragment builder, it holds
  // no fragment component, so the view component it makes can reach only activity-level and wider
  // bindings.
  private static final class ViewCBuilder implements ViewComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityComponentImpl;

    private View view;

    private ViewCBuilder(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ZodiacApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, view);
    }
  }

  // Needs a SavedStateHandle and a ViewModelLifecycle. It keeps only the singleton and retained
  // components as parents, not the activity, so view models built through it can outlive a single
  // activity instance.
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ZodiacApplication_HiltComponents.ViewModelC build() {
      // The two requirements are checked in this order. If neither was set, the exception names
      // SavedStateHandle first, and ViewModelLifecycle is reported only once the handle is
      // present.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonComponentImpl, activityRetainedComponentImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  // Builds the activity component under a given retained component. Every activity component
  // created from the same retained component shares that retained component's
  // ActivityRetainedLifecycle.
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ZodiacApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      // A new GeneralModule is created for each activity component. Every binding that reads
      // activityComponentImpl.generalModule uses this one module object, including those in
      // fragment and view components below the activity.
      return new ActivityCImpl(singletonComponentImpl, activityRetainedComponentImpl, new GeneralModule(), activity);
    }
  }

  // Service components hang directly off the singleton component and skip the retained and
  // activity levels. Service injection can therefore only use singleton providers and static
  // factories.
  private static final class ServiceCBuilder implements ServiceComponentBuilder {
    private final SingletonComponentImpl singletonComponentImpl;

    private Service service;

    private ServiceCBuilder(SingletonComponentImpl singletonComponentImpl) {
      this.singletonComponentImpl = singletonComponentImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ZodiacApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      // Creates a ServiceCImpl around the singleton component. Its two inject methods use only
      // singleton providers and the static rest service factory.
      return new ServiceCImpl(singletonComponentImpl, service);
    }
  }

  // Declares no injection methods of its own. It stores the full chain of parent components, so
  // any views added to it later could read fragment, activity or singleton bindings.
  private static final class ViewWithFragmentCImpl extends ZodiacApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
        View viewParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragmentComponentImpl = fragmentComponentImpl;


    }
  }

  // Fragment-level component. Its private factory methods build use cases, repositories and view
  // models afresh on every call. Singleton-scoped helpers come from singletonComponentImpl
  // providers, and the Analytics object comes from the activity's GeneralModule, so all fragments
  // of one activity call the same module instance.
  private static final class FragmentComponentImpl extends ZodiacApplication_HiltComponents.FragmentC {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityComponentImpl;

    private final Fragment fragment;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    /**
     * Set in initialize, which the constructor calls. It is a DoubleCheck, so the launcher is
     * created on the first get() and reused for the rest of this fragment component's life.
     */
    private Provider<FragmentPaymentFlowLauncher> fragmentPaymentFlowLauncherProvider;

    private FragmentComponentImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityComponentImpl, Fragment fragmentParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
      this.fragment = fragmentParam;

      // Runs after the fragment field is assigned. The launcher provider reads
      // fragmentComponentImpl.fragment only when get() is first called, which cannot happen before
      // the constructor returns.
      initialize(fragmentParam);

    }

    /**
     * Each call builds a new CategoryRepoImpl and a new CategoryUseCaseImpl. Only the
     * UseCaseErrorHandler is shared, because it comes from the singleton's memoized provider.
     */
    private CategoryUseCaseImpl categoryUseCaseImpl() {
      return new CategoryUseCaseImpl(createCategoryRepo(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private CategoryRepoImpl createCategoryRepo() {
      return new CategoryRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private ChatsUseCaseImpl chatsUseCaseImpl() {
      // Passes two separate repositories, each newly built around the rest service: a
      // ChatsRepoImpl and an AdvisorsRepoImpl. Calling this twice yields two independent use
      // cases.
      return new ChatsUseCaseImpl(createChatsRepo(), advisorsRepoImpl(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private ChatsRepoImpl createChatsRepo() {
      return new ChatsRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private AdvisorsRepoImpl advisorsRepoImpl() {
      return new AdvisorsRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private CouponsUseCaseImpl couponsUseCaseImpl() {
      // Calls the static rest service factory twice, once inside the new CouponsRepoImpl and once
      // as a direct argument. Whether both calls return the same object is decided by
      // NetworkModule_RestServiceFactory, not here.
      return new CouponsUseCaseImpl(couponsRepoImpl(), NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private CouponsRepoImpl couponsRepoImpl() {
      return new CouponsRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private HomeUseCaseImpl homeUseCaseImpl() {
      // Unlike the repository-backed use cases above, HomeUseCaseImpl talks to the rest service
      // directly, with no repository object between them.
      return new HomeUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private RandomAdvisorUseCaseImpl randomAdvisorUseCaseImpl() {
      // Builds a new RandomAdvisorRepoImpl per call. The same method feeds both AdvisorsFilterVM
      // and CallRandomAdvisorVM, but each receives its own instance.
      return new RandomAdvisorUseCaseImpl(createRandomAdvisorRepo(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private RandomAdvisorRepoImpl createRandomAdvisorRepo() {
      return new RandomAdvisorRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private LanguagesUseCaseImpl languagesUseCaseImpl() {
      return new LanguagesUseCaseImpl(createLanguagesRepo(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private LanguagesRepoImpl createLanguagesRepo() {
      return new LanguagesRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private FilterPriceUseCaseImpl filterPriceUseCaseImpl() {
      return new FilterPriceUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private FilterSortByUseCaseImpl filterSortByUseCaseImpl() {
      return new FilterSortByUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private FavoriteUseCaseImpl favoriteUseCaseImpl() {
      return new FavoriteUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private AdvisorsFilterVM advisorsFilterVM() {
      // Gathers eleven constructor arguments on every call. One injection creates new use cases
      // for advisors, categories, coupons, random advisors, languages, price and sort filters and
      // favorites, each with its own repository where it needs one, plus a new MethodsUseCaseImpl
      // from the singleton component's unscoped method. Only ResourceProvider, AnalyticsV2 and the
      // error handler inside the use cases are the shared singleton objects.
      return new AdvisorsFilterVM(advisorsUseCaseImpl(), categoryUseCaseImpl(), singletonComponentImpl.methodsUseCaseImpl(), couponsUseCaseImpl(), randomAdvisorUseCaseImpl(), languagesUseCaseImpl(), filterPriceUseCaseImpl(), filterSortByUseCaseImpl(), favoriteUseCaseImpl(), singletonComponentImpl.provideResourceProviderProvider.get(), singletonComponentImpl.provideAnalyticsV2Provider.get());
    }

    private AdvisorsUseCaseImpl advisorsUseCaseImpl() {
      // Gets both a fresh AdvisorsRepoImpl and the rest service directly. Several view models call
      // this, and each call yields a separate use case.
      return new AdvisorsUseCaseImpl(advisorsRepoImpl(), NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private AdvisorsWithCouponsVM advisorsWithCouponsVM() {
      // Same argument shape as FavoriteAdvisorsVM and SearchAdvisorsVM: advisors, coupons and
      // favorites use cases, then ResourceProvider and AnalyticsV2. Each view model still gets its
      // own use case objects.
      return new AdvisorsWithCouponsVM(advisorsUseCaseImpl(), couponsUseCaseImpl(), favoriteUseCaseImpl(), singletonComponentImpl.provideResourceProviderProvider.get(), singletonComponentImpl.provideAnalyticsV2Provider.get());
    }

    private VoiceRecordViewModel voiceRecordViewModel() {
      // Borrows the activity component's recordingPlayerImpl(), so each view model gets a newly
      // built RecordingPlayerImpl. The Analytics argument is produced by calling provideAnalytics
      // on the activity's GeneralModule rather than by a singleton provider.
      return new VoiceRecordViewModel(activityComponentImpl.recordingPlayerImpl(), voiceUseCaseImpl(), GeneralModule_ProvideAnalyticsFactory.provideAnalytics(activityComponentImpl.generalModule));
    }

    private VoiceUseCaseImpl voiceUseCaseImpl() {
      // VoiceUseCaseImpl takes only its repository and, unlike the other use cases here, gets no
      // UseCaseErrorHandler.
      return new VoiceUseCaseImpl(voiceRepoImpl());
    }

    private VoiceRepoImpl voiceRepoImpl() {
      return new VoiceRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private HomeVM homeVM() {
      // The argument order differs from the other list view models. Favorites come second and
      // coupons fourth, after ResourceProvider, and SharedPrefManager is included before
      // AnalyticsV2, so this call must be kept in line with the HomeVM constructor.
      return new HomeVM(homeUseCaseImpl(), favoriteUseCaseImpl(), singletonComponentImpl.provideResourceProviderProvider.get(), couponsUseCaseImpl(), singletonComponentImpl.provideSharedPrefManagerProvider.get(), singletonComponentImpl.provideAnalyticsV2Provider.get());
    }

    private FavoriteAdvisorsVM favoriteAdvisorsVM() {
      return new FavoriteAdvisorsVM(advisorsUseCaseImpl(), couponsUseCaseImpl(), favoriteUseCaseImpl(), singletonComponentImpl.provideResourceProviderProvider.get(), singletonComponentImpl.provideAnalyticsV2Provider.get());
    }

    private MandatorySignUpVM mandatorySignUpVM() {
      // Takes only the Analytics object from the activity's GeneralModule. Each
      // MandatorySignUpFragment injection therefore gets a separate MandatorySignUpVM.
      return new MandatorySignUpVM(GeneralModule_ProvideAnalyticsFactory.provideAnalytics(activityComponentImpl.generalModule));
    }

    private TouchDashboardFragment injectTouchDashboardFragment2(
        TouchDashboardFragment instance) {
      // Fields are set in this order. The first get() on the AnalyticsV2 provider also builds
      // SharedPrefManager and SuperPropertiesHelper if no earlier request did, so the next line
      // then reuses that already-built SuperPropertiesHelper.
      TouchDashboardFragment_MembersInjector.injectAdvisorRandomCallEnableUseCase(instance, advisorRandomCallEnableUseCaseImpl());
      TouchDashboardFragment_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      TouchDashboardFragment_MembersInjector.injectSuperPropertiesHelper(instance, singletonComponentImpl.provideSuperPropertiesHelperProvider.get());
      return instance;
    }

    private AdvisorRandomCallEnableUseCaseImpl advisorRandomCallEnableUseCaseImpl() {
      // Unlike most use cases in this component, it receives no UseCaseErrorHandler, only the rest
      // service.
      return new AdvisorRandomCallEnableUseCaseImpl(NetworkModule_RestServiceFactory.restService());
    }

    private ZodiacSignDetailsFragment injectZodiacSignDetailsFragment2(
        ZodiacSignDetailsFragment instance) {
      // Only one field is injected, and it is filled from the singleton AnalyticsV2 provider, not
      // from GeneralModule.
      ZodiacSignDetailsFragment_MembersInjector.injectAnalytics(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }

    private CouponPopupVM couponPopupVM() {
      // Uses the fragment component's own paymentsUseCaseImpl(). That method builds the same type
      // as the singleton component's version, but here a new object is created for each
      // CouponPopupVM.
      return new CouponPopupVM(paymentsUseCaseImpl(), GeneralModule_ProvideAnalyticsFactory.provideAnalytics(activityComponentImpl.generalModule));
    }

    private PaymentsUseCaseImpl paymentsUseCaseImpl() {
      return new PaymentsUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private SearchAdvisorsVM searchAdvisorsVM() {
      return new SearchAdvisorsVM(advisorsUseCaseImpl(), couponsUseCaseImpl(), favoriteUseCaseImpl(), singletonComponentImpl.provideResourceProviderProvider.get(), singletonComponentImpl.provideAnalyticsV2Provider.get());
    }

    private CallRandomAdvisorVM callRandomAdvisorVM() {
      // The random-advisor use case gets its own new repository, and analytics again comes from
      // the activity's GeneralModule.
      return new CallRandomAdvisorVM(randomAdvisorUseCaseImpl(), GeneralModule_ProvideAnalyticsFactory.provideAnalytics(activityComponentImpl.generalModule));
    }

    private ChatsVM chatsVM() {
      // Combines a chats use case, which has its own advisors repository, with a separate advisors
      // use case. A single injection therefore creates two distinct AdvisorsRepoImpl objects.
      return new ChatsVM(chatsUseCaseImpl(), advisorsUseCaseImpl(), couponsUseCaseImpl(), singletonComponentImpl.provideSharedPrefManagerProvider.get(), singletonComponentImpl.provideAnalyticsV2Provider.get());
    }

    private BalanceFragment injectBalanceFragment2(BalanceFragment instance) {
      BalanceFragment_MembersInjector.injectPurchaseAnalyticsHelper(instance, singletonComponentImpl.providePurchaseAnalyticsHelperProvider.get());
      BalanceFragment_MembersInjector.injectSuperPropertiesHelper(instance, singletonComponentImpl.provideSuperPropertiesHelperProvider.get());
      BalanceFragment_MembersInjector.injectSharedPrefManager(instance, singletonComponentImpl.provideSharedPrefManagerProvider.get());
      // The launcher comes from the per-fragment DoubleCheck, so repeated injections into one
      // fragment component reuse it. The PaymentCompleteHandler on the next line is instead built
      // anew by the activity component on every call.
      BalanceFragment_MembersInjector.injectPaymentFlowLauncher(instance, fragmentPaymentFlowLauncherProvider.get());
      BalanceFragment_MembersInjector.injectPaymentCompleteHandler(instance, activityComponentImpl.paymentCompleteHandler());
      return instance;
    }

    private AdvisorsFilterFragment injectAdvisorsFilterFragment2(
        AdvisorsFilterFragment instance) {
      AdvisorsFilterFragment_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      // The view model is handed over as a plain constructed object, not looked up through
      // getHiltViewModelMap, which registers only BalanceVM. A new AdvisorsFilterVM with all
      // eleven dependencies is built per injection.
      AdvisorsFilterFragment_MembersInjector.injectViewModel(instance, advisorsFilterVM());
      return instance;
    }

    private MandatorySignUpFragment injectMandatorySignUpFragment2(
        MandatorySignUpFragment instance) {
      // The view model is injected first, then the shared ResourceProvider and
      // MandatorySignUpHelper. Both of those are the single instances held by the singleton
      // component.
      MandatorySignUpFragment_MembersInjector.injectViewModel(instance, mandatorySignUpVM());
      MandatorySignUpFragment_MembersInjector.injectResourceProvider(instance, singletonComponentImpl.provideResourceProviderProvider.get());
      MandatorySignUpFragment_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      return instance;
    }

    private SearchAdvisorsFragment injectSearchAdvisorsFragment2(
        SearchAdvisorsFragment instance) {
      SearchAdvisorsFragment_MembersInjector.injectViewModel(instance, searchAdvisorsVM());
      return instance;
    }

    private AdvisorsWithCouponsFragment injectAdvisorsWithCouponsFragment2(
        AdvisorsWithCouponsFragment instance) {
      AdvisorsWithCouponsFragment_MembersInjector.injectViewModel(instance, advisorsWithCouponsVM());
      return instance;
    }

    private HomeFragment injectHomeFragment2(HomeFragment instance) {
      // HomeVM is built fresh here. MandatorySignUpHelper is the singleton instance, the same
      // object that is given to the other fragments and activities that ask for it.
      HomeFragment_MembersInjector.injectViewModel(instance, homeVM());
      HomeFragment_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      return instance;
    }

    private FavoriteAdvisorsFragment injectFavoriteAdvisorsFragment2(
        FavoriteAdvisorsFragment instance) {
      FavoriteAdvisorsFragment_MembersInjector.injectViewModel(instance, favoriteAdvisorsVM());
      return instance;
    }

    private CouponPopupBottomSheetDialog injectCouponPopupBottomSheetDialog2(
        CouponPopupBottomSheetDialog instance) {
      CouponPopupBottomSheetDialog_MembersInjector.injectViewModel(instance, couponPopupVM());
      return instance;
    }

    private PrivateMessagesFragment injectPrivateMessagesFragment2(
        PrivateMessagesFragment instance) {
      // Only the shared MandatorySignUpHelper is injected. The first request for it also builds
      // SharedPrefManager if no earlier request did.
      PrivateMessagesFragment_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      return instance;
    }

    private ExpertBusyFragment injectExpertBusyFragment2(ExpertBusyFragment instance) {
      ExpertBusyFragment_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }

    private CallRandomAdvisorFragment injectCallRandomAdvisorFragment2(
        CallRandomAdvisorFragment instance) {
      CallRandomAdvisorFragment_MembersInjector.injectViewModel(instance, callRandomAdvisorVM());
      return instance;
    }

    private ChatsFragment injectChatsFragment2(ChatsFragment instance) {
      ChatsFragment_MembersInjector.injectViewModel(instance, chatsVM());
      return instance;
    }

    private VoiceRecordFragment injectVoiceRecordFragment2(VoiceRecordFragment instance) {
      // Each injection constructs a VoiceRecordViewModel, and therefore a new RecordingPlayerImpl
      // through the activity component.
      VoiceRecordFragment_MembersInjector.injectViewModel(instance, voiceRecordViewModel());
      return instance;
    }

    private void initialize(final Fragment fragmentParam) {
      // DoubleCheck makes the launcher lazy and built at most once per FragmentComponentImpl. Id 0
      // selects the FragmentPaymentFlowLauncher case in the nested SwitchingProvider, so this id
      // and that case must stay paired.
      this.fragmentPaymentFlowLauncherProvider = DoubleCheck.provider(new SwitchingProvider<FragmentPaymentFlowLauncher>(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl, 0));
    }

    @Override
    public void injectVoiceRecordFragment(VoiceRecordFragment fragment) {
      // Every public inject method in this class only forwards to its private counterpart, which
      // returns the instance. The return value is dropped here.
      injectVoiceRecordFragment2(fragment);
    }

    @Override
    public void injectTouchDashboardFragment(TouchDashboardFragment fragment) {
      injectTouchDashboardFragment2(fragment);
    }

    @Override
    public void injectZodiacSignDetailsFragment(ZodiacSignDetailsFragment fragment) {
      injectZodiacSignDetailsFragment2(fragment);
    }

    @Override
    public void injectCouponPopupBottomSheetDialog(CouponPopupBottomSheetDialog dialog) {
      injectCouponPopupBottomSheetDialog2(dialog);
    }

    @Override
    public void injectAdvisorsFilterFragment(AdvisorsFilterFragment fragment) {
      injectAdvisorsFilterFragment2(fragment);
    }

    @Override
    public void injectAdvisorsWithCouponsFragment(AdvisorsWithCouponsFragment fragment) {
      injectAdvisorsWithCouponsFragment2(fragment);
    }

    @Override
    public void injectFavoriteAdvisorsFragment(FavoriteAdvisorsFragment fragment) {
      injectFavoriteAdvisorsFragment2(fragment);
    }

    @Override
    public void injectMandatorySignUpFragment(MandatorySignUpFragment fragment) {
      injectMandatorySignUpFragment2(fragment);
    }

    @Override
    public void injectBalanceFragment(BalanceFragment fragment) {
      injectBalanceFragment2(fragment);
    }

    @Override
    public void injectHomeFragment(HomeFragment fragment) {
      injectHomeFragment2(fragment);
    }

    @Override
    public void injectExpertBusyFragment(ExpertBusyFragment fragment) {
      injectExpertBusyFragment2(fragment);
    }

    @Override
    public void injectSearchAdvisorsFragment(SearchAdvisorsFragment fragment) {
      injectSearchAdvisorsFragment2(fragment);
    }

    @Override
    public void injectPrivateMessagesFragment(PrivateMessagesFragment fragment) {
      injectPrivateMessagesFragment2(fragment);
    }

    @Override
    public void injectCallRandomAdvisorFragment(CallRandomAdvisorFragment fragment) {
      injectCallRandomAdvisorFragment2(fragment);
    }

    @Override
    public void injectChatsFragment(ChatsFragment fragment) {
      injectChatsFragment2(fragment);
    }

    /**
     * The body is empty, so BalanceBottomSheetDialog receives no fields from this component.
     */
    @Override
    public void injectBalanceBottomSheetDialog(BalanceBottomSheetDialog dialog) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Fragments reuse their activity's factory, so they see the same view model key set and get
      // a ViewModelCBuilder tied to the same retained component.
      return activityComponentImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The returned builder captures this fragment component, so view components created through
      // it are bound to this fragment and can reach its launcher provider.
      return new ViewWithFragmentComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragmentComponentImpl);
    }

    /**
     * Maps an integer id to one binding, so that providers for different types can share one
     * class. An id without a matching case throws an AssertionError on get(), so each id used in
     * initialize needs a case here.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityCImpl activityComponentImpl;

      private final FragmentComponentImpl fragmentComponentImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ActivityCImpl activityComponentImpl, FragmentComponentImpl fragmentComponentImpl,
          int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityComponentImpl = activityComponentImpl;
        this.fragmentComponentImpl = fragmentComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.pellatro.payments.launcher.FragmentPaymentFlowLauncher 
          // Reads the fragment stored on the fragment component, the singleton PaymentManager and
          // a fresh PaymentsUseCaseImpl from the singleton component's unscoped method. The
          // DoubleCheck around this provider keeps the resulting launcher.
          return (T) new FragmentPaymentFlowLauncher(fragmentComponentImpl.fragment, singletonComponentImpl.providePaymentManagerProvider.get(), singletonComponentImpl.paymentsUseCaseImpl());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Injects Analytics into three custom views. Each injection calls provideAnalytics on the
  // enclosing activity's GeneralModule, so views in one activity all go through the same module
  // object.
  private static final class ViewCImpl extends ZodiacApplication_HiltComponents.ViewC {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityComponentImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityComponentImpl, View viewParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    @Override
    public void injectSuggestedCategoriesFlowView(SuggestedCategoriesFlowView view) {
      injectSuggestedCategoriesFlowView2(view);
    }

    @Override
    public void injectFlowView(FlowView view) {
      injectFlowView2(view);
    }

    @Override
    public void injectChatInputView(ChatInputView view) {
      injectChatInputView2(view);
    }

    private SuggestedCategoriesFlowView injectSuggestedCategoriesFlowView2(
        SuggestedCategoriesFlowView instance) {
      // Each of the three view injectors sets a single Analytics field. They differ only in which
      // member injector class they call.
      SuggestedCategoriesFlowView_MembersInjector.injectAnalytics(instance, GeneralModule_ProvideAnalyticsFactory.provideAnalytics(activityComponentImpl.generalModule));
      return instance;
    }

    private FlowView injectFlowView2(FlowView instance) {
      FlowView_MembersInjector.injectAnalytics(instance, GeneralModule_ProvideAnalyticsFactory.provideAnalytics(activityComponentImpl.generalModule));
      return instance;
    }

    private ChatInputView injectChatInputView2(ChatInputView instance) {
      ChatInputView_MembersInjector.injectAnalytics(instance, GeneralModule_ProvideAnalyticsFactory.provideAnalytics(activityComponentImpl.generalModule));
      return instance;
    }
  }

  // Activity-level component. It owns one GeneralModule and the Activity it was built for, along
  // with two lazy providers for the FragmentActivity and the activity payment launcher. It also
  // builds the fragment, view and view model builders that reach back into it.
  private static final class ActivityCImpl extends ZodiacApplication_HiltComponents.ActivityC {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Shared by every binding in this activity's subtree that calls a GeneralModule factory,
     * including analytics, media recorder, media player and event bus.
     */
    private final GeneralModule generalModule;

    private final Activity activity;

    /**
     * SingleCheck memoizes without locking, so if two threads make the first call at the same
     * moment the factory may run twice. Only the launcher case of SwitchingProvider reads it.
     */
    private Provider<FragmentActivity> provideFragmentActivityProvider;

    /**
     * DoubleCheck keeps one ActivityPaymentFlowLauncher per activity component. It is created on
     * the first get(), which happens during ChatHistoryActivity injection.
     */
    private Provider<ActivityPaymentFlowLauncher> activityPaymentFlowLauncherProvider;

    private ActivityCImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        GeneralModule generalModuleParam, Activity activityParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.generalModule = generalModuleParam;
      this.activity = activityParam;

      initialize(generalModuleParam, activityParam);

    }

    /**
     * These factories repeat the fragment component's methods of the same names. They belong to
     * this activity component and also create new objects on every call.
     */
    private CategoryUseCaseImpl categoryUseCaseImpl() {
      return new CategoryUseCaseImpl(createCategoryRepo(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private CategoryRepoImpl createCategoryRepo() {
      return new CategoryRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private AdvisorsRepoImpl advisorsRepoImpl() {
      return new AdvisorsRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private CouponsUseCaseImpl couponsUseCaseImpl() {
      return new CouponsUseCaseImpl(couponsRepoImpl(), NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private CouponsRepoImpl couponsRepoImpl() {
      return new CouponsRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private ProfileUseCaseImpl profileUseCaseImpl() {
      // Builds a new ProfileRepoImpl each time. AdvisorDetailsVM and ChatHistoryVM each get their
      // own ProfileUseCaseImpl.
      return new ProfileUseCaseImpl(createProfileRepo(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private ProfileRepoImpl createProfileRepo() {
      return new ProfileRepoImpl(NetworkModule_RestServiceFactory.restService());
    }

    private FavoriteUseCaseImpl favoriteUseCaseImpl() {
      return new FavoriteUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private AdvisorDetailsVM advisorDetailsVM() {
      // Collects ten arguments. Four are fresh use cases (advisor details, favorites, coupons,
      // daily coupons) plus a fresh profile use case; the rest are singleton objects:
      // ResourceProvider, SharedPrefManager, DateFormatter, AnalyticsV2 and MandatorySignUpHelper.
      return new AdvisorDetailsVM(advisorDetailsUseCaseImpl(), favoriteUseCaseImpl(), couponsUseCaseImpl(), dailyCouponsUseCaseImpl(), singletonComponentImpl.provideResourceProviderProvider.get(), singletonComponentImpl.provideSharedPrefManagerProvider.get(), singletonComponentImpl.provideDateFormatterProvider.get(), profileUseCaseImpl(), singletonComponentImpl.provideAnalyticsV2Provider.get(), singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
    }

    private AdvisorDetailsUseCaseImpl advisorDetailsUseCaseImpl() {
      // Pairs a new AdvisorsRepoImpl with the rest service and the shared error handler, in the
      // same shape as AdvisorsUseCaseImpl.
      return new AdvisorDetailsUseCaseImpl(advisorsRepoImpl(), NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private DailyCouponsUseCaseImpl dailyCouponsUseCaseImpl() {
      return new DailyCouponsUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private RecordingPlayerImpl recordingPlayerImpl() {
      // Calls provideContext on the application context module twice, once for the media recorder
      // and once for the player itself. The media recorder, media player and analytics come from
      // this activity's GeneralModule, and every call yields a new RecordingPlayerImpl.
      return new RecordingPlayerImpl(GeneralModule_ProvideMediaRecorderFactory.provideMediaRecorder(generalModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule)), GeneralModule_ProvideMediaPlayerFactory.provideMediaPlayer(generalModule), ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponentImpl.applicationContextModule), GeneralModule_ProvideAnalyticsFactory.provideAnalytics(generalModule));
    }

    private PaymentCompleteHandler paymentCompleteHandler() {
      // Unscoped, so a new handler is built on each call. The PaymentManager it receives is the
      // singleton one, so all handlers refer to the same PaymentManager object.
      return new PaymentCompleteHandler(singletonComponentImpl.paymentsUseCaseImpl(), singletonComponentImpl.providePaymentManagerProvider.get());
    }

    private ChatHistoryVM chatHistoryVM() {
      // Calls recordingPlayerImpl() itself. A ChatHistoryVM therefore owns its own
      // RecordingPlayerImpl, separate from any player injected directly into the activity.
      return new ChatHistoryVM(singletonComponentImpl.provideResourceProviderProvider.get(), singletonComponentImpl.provideSharedPrefManagerProvider.get(), singletonComponentImpl.provideDateFormatterProvider.get(), profileUseCaseImpl(), couponsUseCaseImpl(), chatHistoryUseCaseImpl(), recordingPlayerImpl(), singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
    }

    private ChatHistoryUseCaseImpl chatHistoryUseCaseImpl() {
      // Takes the Application object from ApplicationContextModule, plus the rest service and the
      // shared error handler.
      return new ChatHistoryUseCaseImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule), NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private CategoryPresenter categoryPresenter() {
      // Wraps a fresh CategoryUseCaseImpl, used only for EditProfileActivity injection.
      return new CategoryPresenter(categoryUseCaseImpl());
    }

    private ManageDataVM manageDataVM() {
      // Combines a fresh AccountDataUseCaseImpl with the singleton SharedPrefManager and
      // AutoLoginHelper. The first request for AutoLoginHelper also builds SuperPropertiesHelper.
      return new ManageDataVM(accountDataUseCaseImpl(), singletonComponentImpl.provideSharedPrefManagerProvider.get(), singletonComponentImpl.provideAutoLoginHelperProvider.get());
    }

    private AccountDataUseCaseImpl accountDataUseCaseImpl() {
      return new AccountDataUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
    }

    private ProgressDialogActivity injectProgressDialogActivity2(
        ProgressDialogActivity instance) {
      ProgressDialogActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      // captchaHelper() is unscoped at this level and calls its factory on each injection. Whether
      // the factory hands back a shared object is decided in SingletonModule.
      ProgressDialogActivity_MembersInjector.injectCaptchaHelper(instance, singletonComponentImpl.captchaHelper());
      ProgressDialogActivity_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      return instance;
    }

    private MainActivity injectMainActivity2(MainActivity instance) {
      MainActivity_MembersInjector.injectAppsflyerInitHelper(instance, singletonComponentImpl.provideAppsflyerInitHelperProvider.get());
      MainActivity_MembersInjector.injectAdvertisingHelper(instance, singletonComponentImpl.provideAdvertisingHelperProvider.get());
      MainActivity_MembersInjector.injectPurchaseAnalyticsHelper(instance, singletonComponentImpl.providePurchaseAnalyticsHelperProvider.get());
      MainActivity_MembersInjector.injectSuperPropertiesHelper(instance, singletonComponentImpl.provideSuperPropertiesHelperProvider.get());
      MainActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      MainActivity_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      MainActivity_MembersInjector.injectPaymentManager(instance, singletonComponentImpl.providePaymentManagerProvider.get());
      // The DeveloperRepoImpl is built anew per MainActivity injection, while its
      // SharedPrefManager argument is the shared singleton.
      MainActivity_MembersInjector.injectDeveloperRepo(instance, singletonComponentImpl.developerRepoImpl());
      return instance;
    }

    private RedirectPaymentActivity injectRedirectPaymentActivity2(
        RedirectPaymentActivity instance) {
      // RedirectPaymentActivity receives the same PaymentManager instance as MainActivity,
      // ChatHistoryActivity and the drop-in service, because all of them read it from the
      // singleton DoubleCheck.
      RedirectPaymentActivity_MembersInjector.injectPaymentManager(instance, singletonComponentImpl.providePaymentManagerProvider.get());
      RedirectPaymentActivity_MembersInjector.injectResourceProvider(instance, singletonComponentImpl.provideResourceProviderProvider.get());
      return instance;
    }

    private AdvisorDetailsActivity injectAdvisorDetailsActivity2(AdvisorDetailsActivity instance) {
      // The AdvisorDetailsVM is constructed here rather than looked up through the view model map,
      // so a new one is made on each injection.
      AdvisorDetailsActivity_MembersInjector.injectAdvisorDetailsVM(instance, advisorDetailsVM());
      AdvisorDetailsActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }

    private ChatHistoryActivity injectChatHistoryActivity2(ChatHistoryActivity instance) {
      // Worked count for one injection: the player here and the one inside chatHistoryVM() are two
      // separate RecordingPlayerImpl objects. The second and third lines both call
      // provideAnalytics on the same GeneralModule.
      ChatHistoryActivity_MembersInjector.injectEventBus(instance, GeneralModule_ProvideEventBusFactory.provideEventBus(generalModule));
      ChatHistoryActivity_MembersInjector.injectPlayer(instance, recordingPlayerImpl());
      ChatHistoryActivity_MembersInjector.injectAnalytics(instance, GeneralModule_ProvideAnalyticsFactory.provideAnalytics(generalModule));
      ChatHistoryActivity_MembersInjector.injectChatHistoryVM(instance, chatHistoryVM());
      ChatHistoryActivity_MembersInjector.injectPurchaseAnalyticsHelper(instance, singletonComponentImpl.providePurchaseAnalyticsHelperProvider.get());
      ChatHistoryActivity_MembersInjector.injectSuperPropertiesHelper(instance, singletonComponentImpl.provideSuperPropertiesHelperProvider.get());
      ChatHistoryActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      ChatHistoryActivity_MembersInjector.injectSocketAnalyticsEventsHelper(instance, singletonComponentImpl.provideSocketAnalyticsEventsHelperProvider.get());
      // ChatStartedHandler is a singleton built from AnalyticsV2, so every chat history screen
      // shares one handler.
      ChatHistoryActivity_MembersInjector.injectStarterHandler(instance, singletonComponentImpl.provideChatStartedHandlerProvider.get());
      // The first get() creates the launcher, which in turn resolves the FragmentActivity through
      // the SingleCheck provider. Later injections into the same activity component reuse that
      // launcher.
      ChatHistoryActivity_MembersInjector.injectPaymentFlowLauncher(instance, activityPaymentFlowLauncherProvider.get());
      ChatHistoryActivity_MembersInjector.injectPaymentManager(instance, singletonComponentImpl.providePaymentManagerProvider.get());
      ChatHistoryActivity_MembersInjector.injectPaymentCompleteHandler(instance, paymentCompleteHandler());
      return instance;
    }

    private SignUpActivity injectSignUpActivity2(SignUpActivity instance) {
      SignUpActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      SignUpActivity_MembersInjector.injectSuperPropertiesHelper(instance, singletonComponentImpl.provideSuperPropertiesHelperProvider.get());
      SignUpActivity_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      return instance;
    }

    private LegalVM legalVM() {
      // Has no dependencies; a new LegalVM is built for each LegalActivity injection.
      return new LegalVM();
    }

    private CouponDetailsActivity injectCouponDetailsActivity2(CouponDetailsActivity instance) {
      CouponDetailsActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }

    private FreeReadingsActivity injectFreeReadingsActivity2(FreeReadingsActivity instance) {
      FreeReadingsActivity_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      return instance;
    }

    private VideoFullscreenActivity injectVideoFullscreenActivity2(
        VideoFullscreenActivity instance) {
      VideoFullscreenActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }

    private ChatRequestActivity injectChatRequestActivity2(ChatRequestActivity instance) {
      ChatRequestActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }

    private EditProfileActivity injectEditProfileActivity2(EditProfileActivity instance) {
      // EditProfileActivity gets a CategoryPresenter wrapping a new CategoryUseCaseImpl on each
      // injection.
      EditProfileActivity_MembersInjector.injectCategoryPresenter(instance, categoryPresenter());
      return instance;
    }

    private LanguagesActivity injectLanguagesActivity2(LanguagesActivity instance) {
      LanguagesActivity_MembersInjector.injectSuperPropertiesHelper(instance, singletonComponentImpl.provideSuperPropertiesHelperProvider.get());
      return instance;
    }

    private LegalActivity injectLegalActivity2(LegalActivity instance) {
      LegalActivity_MembersInjector.injectLegalVM(instance, legalVM());
      LegalActivity_MembersInjector.injectSharedPrefManager(instance, singletonComponentImpl.provideSharedPrefManagerProvider.get());
      return instance;
    }

    private PhoneActivity injectPhoneActivity2(PhoneActivity instance) {
      // PhoneActivity, VerificationActivity and ProgressDialogActivity all reach the captcha
      // helper through the same unscoped singleton-component method.
      PhoneActivity_MembersInjector.injectCaptchaHelper(instance, singletonComponentImpl.captchaHelper());
      return instance;
    }

    private SignInActivity injectSignInActivity2(SignInActivity instance) {
      SignInActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      SignInActivity_MembersInjector.injectSuperPropertiesHelper(instance, singletonComponentImpl.provideSuperPropertiesHelperProvider.get());
      SignInActivity_MembersInjector.injectMandatorySignUpHelper(instance, singletonComponentImpl.provideMandatorySignUpHelperProvider.get());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      SplashActivity_MembersInjector.injectSuperPropertiesHelper(instance, singletonComponentImpl.provideSuperPropertiesHelperProvider.get());
      return instance;
    }

    private LockActivity injectLockActivity2(LockActivity instance) {
      LockActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }

    private FullScreenVM fullScreenVM() {
      // Has no dependencies; FullScreenActivity gets a new FullScreenVM on each injection.
      return new FullScreenVM();
    }

    private ManageDataActivity injectManageDataActivity2(ManageDataActivity instance) {
      // The member injector's method here is named injectLegalVM, and it is given the ManageDataVM
      // built by manageDataVM().
      ManageDataActivity_MembersInjector.injectLegalVM(instance, manageDataVM());
      return instance;
    }

    private FullScreenActivity injectFullScreenActivity2(FullScreenActivity instance) {
      FullScreenActivity_MembersInjector.injectFullScreenVM(instance, fullScreenVM());
      return instance;
    }

    private ExpertSettingsActivity injectExpertSettingsActivity2(ExpertSettingsActivity instance) {
      ExpertSettingsActivity_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }

    private VerificationActivity injectVerificationActivity2(VerificationActivity instance) {
      VerificationActivity_MembersInjector.injectCaptchaHelper(instance, singletonComponentImpl.captchaHelper());
      return instance;
    }

    private void initialize(final GeneralModule generalModuleParam, final Activity activityParam) {
      // Both providers are created lazily and touch no activity object until get() is called. Id 1
      // must stay the FragmentActivity case, because case 0 reads provideFragmentActivityProvider.
      this.provideFragmentActivityProvider = SingleCheck.provider(new SwitchingProvider<FragmentActivity>(singletonComponentImpl, activityRetainedComponentImpl, activityCImpl, 1));
      // The launcher provider is assigned after the FragmentActivity provider. Since both are
      // lazy, only their presence matters, and the constructor ensures both exist before any
      // inject call.
      this.activityPaymentFlowLauncherProvider = DoubleCheck.provider(new SwitchingProvider<ActivityPaymentFlowLauncher>(singletonComponentImpl, activityRetainedComponentImpl, activityCImpl, 0));
    }

    @Override
    public void injectSignInActivity(SignInActivity activity) {
      injectSignInActivity2(activity);
    }

    @Override
    public void injectFullScreenActivity(FullScreenActivity activity) {
      injectFullScreenActivity2(activity);
    }

    @Override
    public void injectExpertSettingsActivity(ExpertSettingsActivity activity) {
      injectExpertSettingsActivity2(activity);
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
      injectMainActivity2(activity);
    }

    @Override
    public void injectEditProfileActivity(EditProfileActivity activity) {
      injectEditProfileActivity2(activity);
    }

    @Override
    public void injectFreeReadingsActivity(FreeReadingsActivity activity) {
      injectFreeReadingsActivity2(activity);
    }

    @Override
    public void injectChatHistoryActivity(ChatHistoryActivity activity) {
      injectChatHistoryActivity2(activity);
    }

    @Override
    public void injectLegalActivity(LegalActivity activity) {
      injectLegalActivity2(activity);
    }

    @Override
    public void injectManageDataActivity(ManageDataActivity activity) {
      injectManageDataActivity2(activity);
    }

    @Override
    public void injectCouponDetailsActivity(CouponDetailsActivity activity) {
      injectCouponDetailsActivity2(activity);
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
      injectSplashActivity2(activity);
    }

    @Override
    public void injectChatRequestActivity(ChatRequestActivity activity) {
      injectChatRequestActivity2(activity);
    }

    @Override
    public void injectAdvisorDetailsActivity(AdvisorDetailsActivity activity) {
      injectAdvisorDetailsActivity2(activity);
    }

    @Override
    public void injectRedirectPaymentActivity(RedirectPaymentActivity activity) {
      injectRedirectPaymentActivity2(activity);
    }

    @Override
    public void injectLanguagesActivity(LanguagesActivity activity) {
      injectLanguagesActivity2(activity);
    }

    @Override
    public void injectPhoneActivity(PhoneActivity activity) {
      injectPhoneActivity2(activity);
    }

    @Override
    public void injectVerificationActivity(VerificationActivity activity) {
      injectVerificationActivity2(activity);
    }

    @Override
    public void injectVideoFullscreenActivity(VideoFullscreenActivity activity) {
      injectVideoFullscreenActivity2(activity);
    }

    @Override
    public void injectProgressDialogActivity(ProgressDialogActivity activity) {
      injectProgressDialogActivity2(activity);
    }

    @Override
    public void injectSignUpActivity(SignUpActivity activity) {
      injectSignUpActivity2(activity);
    }

    @Override
    public void injectLockActivity(LockActivity activity) {
      injectLockActivity2(activity);
    }

    /**
     * The body is empty, so SettingsActivity receives no fields from this component.
     */
    @Override
    public void injectSettingsActivity(SettingsActivity activity) {
    }

    /**
     * The body is empty; AddFoundsActivity is accepted but nothing is set on it.
     */
    @Override
    public void injectAddFoundsActivity(AddFoundsActivity activity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Each call builds a new factory from getViewModelKeys() and a new ViewModelCBuilder. The
      // key map decides which ViewModel classes Hilt routes to the view model component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonComponentImpl, activityRetainedComponentImpl));
    }

    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // Only BalanceVM is registered. LazyClassKeyMap keys entries by class name string, so
      // BalanceVM is not loaded here, and a lookup by Class matches on that name.
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>of(LazyClassKeyProvider.com_pellatro_ui_balance_BalanceVM, BalanceVM_HiltModules.KeyModule.provide()));
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder(singletonComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilderImpl(singletonComponentImpl, activityRetainedComponentImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonComponentImpl, activityRetainedComponentImpl, activityCImpl);
    }

    /**
     * IdentifierNameString marks the string as a class name so code shrinkers can update it if
     * BalanceVM is renamed. Its value must equal the copy in ViewModelCImpl, or the key set and
     * the provider map would disagree.
     */
    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      static String com_pellatro_ui_balance_BalanceVM = "com.pellatro.ui.balance.BalanceVM";
    }

    /**
     * Two bindings share this class: id 0 is the payment launcher and id 1 is the
     * FragmentActivity. Ids outside 0 and 1 throw an AssertionError.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
          int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.pellatro.payments.launcher.ActivityPaymentFlowLauncher 
          // Takes the FragmentActivity through the memoized provider, plus the singleton
          // PaymentManager and a fresh PaymentsUseCaseImpl from the singleton component.
          return (T) new ActivityPaymentFlowLauncher(activityCImpl.provideFragmentActivityProvider.get(), singletonComponentImpl.providePaymentManagerProvider.get(), singletonComponentImpl.paymentsUseCaseImpl());

          case 1: // androidx.fragment.app.FragmentActivity 
          // Resolves the FragmentActivity from the Activity this component was built with. Because
          // SingleCheck wraps this provider, it normally runs once per activity component.
          return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(activityCImpl.activity);

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // View model component with a single registered view model. It keeps the singleton and retained
  // parents, so BalanceVM can depend on singleton objects but not on anything that is
  // activity-scoped.
  private static final class ViewModelCImpl extends ZodiacApplication_HiltComponents.ViewModelC {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<BalanceVM> balanceVMProvider;

    private ViewModelCImpl(SingletonComponentImpl singletonComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam, ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponentImpl = singletonComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Not wrapped in DoubleCheck or SingleCheck, so each get() builds a new BalanceVM with fresh
      // use cases.
      this.balanceVMProvider = new SwitchingProvider<>(singletonComponentImpl, activityRetainedComponentImpl, viewModelCImpl, 0);
    }

    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // The raw Provider cast is needed because a Provider of BalanceVM is not a Provider of
      // ViewModel under Java's invariant generics. The string key must match the activity
      // component's key set.
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>of(LazyClassKeyProvider.com_pellatro_ui_balance_BalanceVM, ((Provider) balanceVMProvider)));
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // No view model here uses assisted injection, so the assisted map is empty.
      return ImmutableMap.<Class<?>, Object>of();
    }

    @IdentifierNameString
    private static final class LazyClassKeyProvider {
      /**
       * Holds the same class-name string as the activity component's LazyClassKeyProvider, and the
       * two must be changed together.
       */
      static String com_pellatro_ui_balance_BalanceVM = "com.pellatro.ui.balance.BalanceVM";
    }

    /**
     * Handles only id 0, BalanceVM; any other id throws an AssertionError. Its helper methods live
     * inside this class because the view model component has no factory methods of its own.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelCImpl viewModelCImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.pellatro.ui.balance.BalanceVM 
          // Collects twelve arguments. Two are fresh use cases built by the helpers below, three
          // are fresh use cases from the singleton component's unscoped methods, and the remaining
          // seven are shared singleton objects, ending with PaymentManager.
          return (T) new BalanceVM(creditsUseCaseImpl(), couponsUseCaseImpl(), singletonComponentImpl.topUpLimitUseCaseImpl(), singletonComponentImpl.balanceUseCaseImpl(), singletonComponentImpl.provideSharedPrefManagerProvider.get(), singletonComponentImpl.providePurchaseAnalyticsHelperProvider.get(), singletonComponentImpl.provideSuperPropertiesHelperProvider.get(), singletonComponentImpl.provideResourceProviderProvider.get(), singletonComponentImpl.provideMandatorySignUpHelperProvider.get(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get(), singletonComponentImpl.paymentsUseCaseImpl(), singletonComponentImpl.providePaymentManagerProvider.get());

          default: throw new AssertionError(id);
        }
      }

      private CreditsUseCaseImpl creditsUseCaseImpl() {
        // A new CreditsUseCaseImpl per BalanceVM, sharing only the singleton error handler.
        return new CreditsUseCaseImpl(NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
      }

      private CouponsUseCaseImpl couponsUseCaseImpl() {
        // Duplicates the fragment and activity versions of this method, since this class cannot
        // call their private methods through the components it holds.
        return new CouponsUseCaseImpl(couponsRepoImpl(), NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideUseCaseErrorHandlerProvider.get());
      }

      private CouponsRepoImpl couponsRepoImpl() {
        return new CouponsRepoImpl(NetworkModule_RestServiceFactory.restService());
      }
    }
  }

  // Sits between the singleton and activity levels. Its only own binding is
  // ActivityRetainedLifecycle, and it hands itself to every activity and view model builder it
  // creates.
  private static final class ActivityRetainedComponentImpl extends ZodiacApplication_HiltComponents.ActivityRetainedC {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonComponentImpl = singletonComponentImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck gives one ActivityRetainedLifecycle per retained component, created on the
      // first getActivityRetainedLifecycle call.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call returns a new builder, and every activity component built from it shares this
      // retained component.
      return new ActivityCBuilder(singletonComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // Repeated calls return the same lifecycle object, because the provider memoizes its first
      // result.
      return provideActivityRetainedLifecycleProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // dagger.hilt.android.ActivityRetainedLifecycle 
          // Id 0 is the only case; the lifecycle comes from Hilt's static factory.
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Service-level component. It stores only the singleton component, so its two injectors read
  // singleton providers and the static rest service factory.
  private static final class ServiceCImpl extends ZodiacApplication_HiltComponents.ServiceC {
    private final SingletonComponentImpl singletonComponentImpl;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonComponentImpl singletonComponentImpl, Service serviceParam) {
      this.singletonComponentImpl = singletonComponentImpl;


    }

    @Override
    public void injectZodiacDropInService(ZodiacDropInService service) {
      injectZodiacDropInService2(service);
    }

    @Override
    public void injectZodiacFirebaseMessagingService(ZodiacFirebaseMessagingService service) {
      injectZodiacFirebaseMessagingService2(service);
    }

    private ZodiacDropInService injectZodiacDropInService2(ZodiacDropInService instance) {
      // The drop-in service gets the rest service directly from the static factory, and its
      // payment state manager field is filled with the singleton PaymentManager.
      ZodiacDropInService_MembersInjector.injectService(instance, NetworkModule_RestServiceFactory.restService());
      ZodiacDropInService_MembersInjector.injectPaymentStateManager(instance, singletonComponentImpl.providePaymentManagerProvider.get());
      return instance;
    }

    private ZodiacFirebaseMessagingService injectZodiacFirebaseMessagingService2(
        ZodiacFirebaseMessagingService instance) {
      // The messaging service gets the shared AnalyticsV2. The first request for it can trigger
      // SharedPrefManager and SuperPropertiesHelper construction.
      ZodiacFirebaseMessagingService_MembersInjector.injectAnalyticsV2(instance, singletonComponentImpl.provideAnalyticsV2Provider.get());
      return instance;
    }
  }

  // Root component. It holds the application context module and fifteen singleton providers, and
  // exposes the unscoped factory methods that lower components call for payments, balance, top-up
  // limits, methods, the developer repository and the captcha helper.
  private static final class SingletonComponentImpl extends ZodiacApplication_HiltComponents.SingletonC {
    private final ApplicationContextModule applicationContextModule;

    private final SingletonComponentImpl singletonComponentImpl = this;

    /**
     * All fifteen provider fields are assigned in initialize, each as a DoubleCheck around a
     * SwitchingProvider with ids 0 to 14, so each binding is built at most once per
     * SingletonComponentImpl.
     */
    private Provider<SharedPrefManager> provideSharedPrefManagerProvider;

    private Provider<SuperPropertiesHelper> provideSuperPropertiesHelperProvider;

    private Provider<AppsflyerInitHelper> provideAppsflyerInitHelperProvider;

    private Provider<AnalyticsV2> provideAnalyticsV2Provider;

    private Provider<PushTokenHelper> providePushTokenHelperProvider;

    private Provider<PurchaseAnalyticsHelper> providePurchaseAnalyticsHelperProvider;

    private Provider<SocketAnalyticsEventsHelper> provideSocketAnalyticsEventsHelperProvider;

    private Provider<UseCaseErrorHandler> provideUseCaseErrorHandlerProvider;

    private Provider<AutoLoginHelper> provideAutoLoginHelperProvider;

    private Provider<MandatorySignUpHelper> provideMandatorySignUpHelperProvider;

    private Provider<PaymentManager> providePaymentManagerProvider;

    private Provider<ResourceProvider> provideResourceProviderProvider;

    private Provider<DateFormatter> provideDateFormatterProvider;

    private Provider<ChatStartedHandler> provideChatStartedHandlerProvider;

    private Provider<AdvertisingHelper> provideAdvertisingHelperProvider;

    private SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    private SharedPrefManager sharedPrefManager() {
      // Uses SingletonModule's context factory, not ApplicationContextModule. It is reached only
      // through SwitchingProvider case 1 under a DoubleCheck, so it runs once per component.
      return new SharedPrefManager(SingletonModule_ProvideContextFactory.provideContext());
    }

    private TopUpLimitUseCaseImpl topUpLimitUseCaseImpl() {
      // The unscoped factories from here to paymentsUseCaseImpl build a new object on every call.
      // Only the UseCaseErrorHandler or SharedPrefManager passed into them is shared.
      return new TopUpLimitUseCaseImpl(NetworkModule_RestServiceFactory.restService(), provideUseCaseErrorHandlerProvider.get());
    }

    private BalanceUseCaseImpl balanceUseCaseImpl() {
      return new BalanceUseCaseImpl(NetworkModule_RestServiceFactory.restService(), provideUseCaseErrorHandlerProvider.get());
    }

    private DeveloperRepoImpl developerRepoImpl() {
      return new DeveloperRepoImpl(NetworkModule_RestServiceFactory.restService(), provideSharedPrefManagerProvider.get());
    }

    private MethodsUseCaseImpl methodsUseCaseImpl() {
      return new MethodsUseCaseImpl(NetworkModule_RestServiceFactory.restService(), provideUseCaseErrorHandlerProvider.get());
    }

    private PaymentsUseCaseImpl paymentsUseCaseImpl() {
      return new PaymentsUseCaseImpl(NetworkModule_RestServiceFactory.restService(), provideUseCaseErrorHandlerProvider.get());
    }

    private CaptchaHelper captchaHelper() {
      // The Application object and the shared SharedPrefManager go into the SingletonModule
      // factory. No scope wraps this method, so it runs again on each caller's request.
      return SingletonModule_ProvideCaptchaHelperFactory.provideCaptchaHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), provideSharedPrefManagerProvider.get());
    }

    /**
     * The order of assignment here does not decide the order of creation, because every provider
     * is lazy; all fields only need to be set before any get(). For example, id 7 reads ids 8 and
     * 9 when it is first requested, and those fields are already in place by then.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.provideSharedPrefManagerProvider = DoubleCheck.provider(new SwitchingProvider<SharedPrefManager>(singletonComponentImpl, 1));
      this.provideSuperPropertiesHelperProvider = DoubleCheck.provider(new SwitchingProvider<SuperPropertiesHelper>(singletonComponentImpl, 2));
      this.provideAppsflyerInitHelperProvider = DoubleCheck.provider(new SwitchingProvider<AppsflyerInitHelper>(singletonComponentImpl, 0));
      this.provideAnalyticsV2Provider = DoubleCheck.provider(new SwitchingProvider<AnalyticsV2>(singletonComponentImpl, 3));
      this.providePushTokenHelperProvider = DoubleCheck.provider(new SwitchingProvider<PushTokenHelper>(singletonComponentImpl, 4));
      this.providePurchaseAnalyticsHelperProvider = DoubleCheck.provider(new SwitchingProvider<PurchaseAnalyticsHelper>(singletonComponentImpl, 5));
      this.provideSocketAnalyticsEventsHelperProvider = DoubleCheck.provider(new SwitchingProvider<SocketAnalyticsEventsHelper>(singletonComponentImpl, 6));
      this.provideAutoLoginHelperProvider = DoubleCheck.provider(new SwitchingProvider<AutoLoginHelper>(singletonComponentImpl, 8));
      this.provideMandatorySignUpHelperProvider = DoubleCheck.provider(new SwitchingProvider<MandatorySignUpHelper>(singletonComponentImpl, 9));
      this.provideUseCaseErrorHandlerProvider = DoubleCheck.provider(new SwitchingProvider<UseCaseErrorHandler>(singletonComponentImpl, 7));
      this.providePaymentManagerProvider = DoubleCheck.provider(new SwitchingProvider<PaymentManager>(singletonComponentImpl, 10));
      this.provideResourceProviderProvider = DoubleCheck.provider(new SwitchingProvider<ResourceProvider>(singletonComponentImpl, 11));
      this.provideDateFormatterProvider = DoubleCheck.provider(new SwitchingProvider<DateFormatter>(singletonComponentImpl, 12));
      this.provideChatStartedHandlerProvider = DoubleCheck.provider(new SwitchingProvider<ChatStartedHandler>(singletonComponentImpl, 13));
      this.provideAdvertisingHelperProvider = DoubleCheck.provider(new SwitchingProvider<AdvertisingHelper>(singletonComponentImpl, 14));
    }

    @Override
    public void injectZodiacApplication(ZodiacApplication application) {
      injectZodiacApplication2(application);
    }

    @Override
    public void injectCallChatReceiver(CallChatReceiver receiver) {
      injectCallChatReceiver2(receiver);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set, so nothing contributes to this Hilt setting and the library keeps
      // its default behavior.
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Each call yields a new retained-component builder sharing this singleton component.
      return new ActivityRetainedComponentBuilderImpl(singletonComponentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonComponentImpl);
    }

    /**
     * The order of first get() calls sets the construction order. AppsflyerInitHelper (id 0) is
     * built first and pulls in SharedPrefManager (1) and SuperPropertiesHelper (2); AnalyticsV2
     * (3) then reuses helper 2, and PurchaseAnalyticsHelper (5) reuses ids 3 and 1.
     */
    private ZodiacApplication injectZodiacApplication2(ZodiacApplication instance) {
      ZodiacApplication_MembersInjector.injectAppsflyerInitHelper(instance, provideAppsflyerInitHelperProvider.get());
      ZodiacApplication_MembersInjector.injectAnalyticsV2(instance, provideAnalyticsV2Provider.get());
      ZodiacApplication_MembersInjector.injectPushTokenHelper(instance, providePushTokenHelperProvider.get());
      ZodiacApplication_MembersInjector.injectSharedPrefManager(instance, provideSharedPrefManagerProvider.get());
      ZodiacApplication_MembersInjector.injectSuperPropertiesHelper(instance, provideSuperPropertiesHelperProvider.get());
      ZodiacApplication_MembersInjector.injectPurchaseAnalyticsHelper(instance, providePurchaseAnalyticsHelperProvider.get());
      ZodiacApplication_MembersInjector.injectSocketAnalyticsEventsHelper(instance, provideSocketAnalyticsEventsHelperProvider.get());
      return instance;
    }

    private CallChatReceiver injectCallChatReceiver2(CallChatReceiver instance) {
      // The receiver gets the shared AnalyticsV2, the same instance as the application and the
      // activities.
      CallChatReceiver_MembersInjector.injectAnalyticsV2(instance, provideAnalyticsV2Provider.get());
      return instance;
    }

    /**
     * The id-to-binding switch for the singleton providers. Every case pulls its dependencies
     * through other singleton providers, so each dependency is built once no matter how many cases
     * use it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponentImpl;

      private final int id;

      SwitchingProvider(SingletonComponentImpl singletonComponentImpl, int id) {
        this.singletonComponentImpl = singletonComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.pellatro.util.appsflyer.AppsflyerInitHelper 
          // Building this helper first builds SharedPrefManager and SuperPropertiesHelper if they
          // do not yet exist.
          return (T) SingletonModule_ProvideAppsflyerInitHelperFactory.provideAppsflyerInitHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule), singletonComponentImpl.provideSharedPrefManagerProvider.get(), singletonComponentImpl.provideSuperPropertiesHelperProvider.get());

          case 1: // com.pellatro.util.pref.SharedPrefManager 
          return (T) singletonComponentImpl.sharedPrefManager();

          case 2: // com.pellatro.util.analytics.common.SuperPropertiesHelper 
          // Depends on SharedPrefManager and the rest service. AnalyticsV2,
          // SocketAnalyticsEventsHelper and AutoLoginHelper all wait on this case.
          return (T) SingletonModule_ProvideSuperPropertiesHelperFactory.provideSuperPropertiesHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule), singletonComponentImpl.provideSharedPrefManagerProvider.get(), NetworkModule_RestServiceFactory.restService());

          case 3: // com.pellatro.util.analytics.common.AnalyticsV2 
          // Needs SuperPropertiesHelper. Requesting AnalyticsV2 on a fresh component therefore
          // constructs SharedPrefManager, then SuperPropertiesHelper, then this.
          return (T) SingletonModule_ProvideAnalyticsV2Factory.provideAnalyticsV2(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule), singletonComponentImpl.provideSuperPropertiesHelperProvider.get());

          case 4: // com.pellatro.util.PushTokenHelper 
          return (T) SingletonModule_ProvidePushTokenHelperFactory.providePushTokenHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule));

          case 5: // com.pellatro.util.analytics.features.purchase.PurchaseAnalyticsHelper 
          // Pulls AnalyticsV2 and SharedPrefManager. PaymentManager in case 10 depends on this
          // helper.
          return (T) SingletonModule_ProvidePurchaseAnalyticsHelperFactory.providePurchaseAnalyticsHelper(singletonComponentImpl.provideAnalyticsV2Provider.get(), singletonComponentImpl.provideSharedPrefManagerProvider.get());

          case 6: // com.pellatro.util.analytics.features.socket.SocketAnalyticsEventsHelper 
          return (T) SingletonModule_ProvideSocketAnalyticsEventsHelperFactory.provideSocketAnalyticsEventsHelper(singletonComponentImpl.provideAnalyticsV2Provider.get(), singletonComponentImpl.provideSuperPropertiesHelperProvider.get());

          case 7: // com.pellatro.domain.UseCaseErrorHandler 
          // The first request builds or reuses AnalyticsV2, SharedPrefManager, AutoLoginHelper and
          // MandatorySignUpHelper. None of those cases reads UseCaseErrorHandler, so they form no
          // cycle back to this one.
          return (T) SingletonModule_ProvideUseCaseErrorHandlerFactory.provideUseCaseErrorHandler(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule), singletonComponentImpl.provideAnalyticsV2Provider.get(), singletonComponentImpl.provideSharedPrefManagerProvider.get(), singletonComponentImpl.provideAutoLoginHelperProvider.get(), singletonComponentImpl.provideMandatorySignUpHelperProvider.get());

          case 8: // com.pellatro.presentation.authorization.AutoLoginHelper 
          // Depends on SharedPrefManager, the rest service and SuperPropertiesHelper, but not on
          // AnalyticsV2.
          return (T) SingletonModule_ProvideAutoLoginHelperFactory.provideAutoLoginHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule), singletonComponentImpl.provideSharedPrefManagerProvider.get(), NetworkModule_RestServiceFactory.restService(), singletonComponentImpl.provideSuperPropertiesHelperProvider.get());

          case 9: // com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpHelper 
          return (T) SingletonModule_ProvideMandatorySignUpHelperFactory.provideMandatorySignUpHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule), singletonComponentImpl.provideSharedPrefManagerProvider.get());

          case 10: // com.pellatro.payments.PaymentManager 
          // Constructed directly rather than through a module. The first get() builds
          // PurchaseAnalyticsHelper, and through it AnalyticsV2, SuperPropertiesHelper and
          // SharedPrefManager if those are still missing.
          return (T) new PaymentManager(singletonComponentImpl.providePurchaseAnalyticsHelperProvider.get());

          case 11: // com.pellatro.util.resources.ResourceProvider 
          return (T) SingletonModule_ProvideResourceProviderFactory.provideResourceProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule));

          case 12: // com.pellatro.util.resources.DateFormatter 
          // Reads ResourceProvider (id 11), so the first DateFormatter request also builds the
          // ResourceProvider.
          return (T) SingletonModule_ProvideDateFormatterFactory.provideDateFormatter(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule), singletonComponentImpl.provideResourceProviderProvider.get());

          case 13: // com.pellatro.ui.chats.chat_details.ChatStartedHandler 
          return (T) new ChatStartedHandler(singletonComponentImpl.provideAnalyticsV2Provider.get());

          case 14: // com.pellatro.util.advertise.AdvertisingHelper 
          return (T) SingletonModule_ProvideAdvertisingHelperFactory.provideAdvertisingHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponentImpl.applicationContextModule));

          // Reached only if initialize passes an id outside 0 to 14; the AssertionError carries
          // that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
