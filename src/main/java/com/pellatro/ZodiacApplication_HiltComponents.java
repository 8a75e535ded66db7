/*
 * Declares the component tree that supplies dependencies across the app, one component per
 * lifetime: a singleton root and subcomponents for activity-retained, activity, view-model,
 * fragment, view, view-with-fragment and service scopes. Each small module interface names one
 * subcomponent, and a parent lists that module, which is what links the tree: SingletonC holds
 * ActivityRetainedC and ServiceC, ActivityRetainedC holds ActivityC and ViewModelC, ActivityC
 * holds FragmentC and ViewC, and FragmentC holds ViewWithFragmentC. A child sees all of its
 * ancestors' bindings, and each component implements the injector interfaces of the classes it
 * fills.
 */
package com.pellatro;

import com.pellatro.activity.EditProfileActivity_GeneratedInjector;
import com.pellatro.activity.ExpertSettingsActivity_GeneratedInjector;
import com.pellatro.activity.LanguagesActivity_GeneratedInjector;
import com.pellatro.di.AbstractGeneralModule;
import com.pellatro.di.GeneralModule;
import com.pellatro.di.NetworkAbstractModule;
import com.pellatro.di.NetworkModule;
import com.pellatro.di.PresenterModule;
import com.pellatro.di.SingletonModule;
import com.pellatro.di.UseCaseModule;
import com.pellatro.fragment.ExpertBusyFragment_GeneratedInjector;
import com.pellatro.fragment.PrivateMessagesFragment_GeneratedInjector;
import com.pellatro.payments.redirect.RedirectPaymentActivity_GeneratedInjector;
import com.pellatro.receivers.CallChatReceiver_GeneratedInjector;
import com.pellatro.services.ZodiacDropInService_GeneratedInjector;
import com.pellatro.services.ZodiacFirebaseMessagingService_GeneratedInjector;
import com.pellatro.ui.audiorecord.VoiceRecordFragment_GeneratedInjector;
import com.pellatro.ui.authorization.autologin.SplashActivity_GeneratedInjector;
import com.pellatro.ui.authorization.login.SignInActivity_GeneratedInjector;
import com.pellatro.ui.authorization.mandatory_sign_up.MandatorySignUpFragment_GeneratedInjector;
import com.pellatro.ui.authorization.signup.SignUpActivity_GeneratedInjector;
import com.pellatro.ui.balance.AddFoundsActivity_GeneratedInjector;
import com.pellatro.ui.balance.BalanceBottomSheetDialog_GeneratedInjector;
import com.pellatro.ui.balance.BalanceFragment_GeneratedInjector;
import com.pellatro.ui.balance.BalanceVM_HiltModules;
import com.pellatro.ui.base.fullscreen_activity.FullScreenActivity_GeneratedInjector;
import com.pellatro.ui.call.ProgressDialogActivity_GeneratedInjector;
import com.pellatro.ui.chats.chat_details.ChatHistoryActivity_GeneratedInjector;
import com.pellatro.ui.chats.list.ChatsFragment_GeneratedInjector;
import com.pellatro.ui.chats.request.ChatRequestActivity_GeneratedInjector;
import com.pellatro.ui.coupon.details.CouponDetailsActivity_GeneratedInjector;
import com.pellatro.ui.coupon.popup.CouponPopupBottomSheetDialog_GeneratedInjector;
import com.pellatro.ui.dashboard.brands.touch.TouchDashboardFragment_GeneratedInjector;
import com.pellatro.ui.expert.profile.AdvisorDetailsActivity_GeneratedInjector;
import com.pellatro.ui.freereadings.FreeReadingsActivity_GeneratedInjector;
import com.pellatro.ui.horoscopes.details.ZodiacSignDetailsFragment_GeneratedInjector;
import com.pellatro.ui.main.MainActivity_GeneratedInjector;
import com.pellatro.ui.phone.PhoneActivity_GeneratedInjector;
import com.pellatro.ui.pin.lockscreen.LockActivity_GeneratedInjector;
import com.pellatro.ui.readings.advisors_with_coupons.AdvisorsWithCouponsFragment_GeneratedInjector;
import com.pellatro.ui.readings.call_random_advisor.CallRandomAdvisorFragment_GeneratedInjector;
import com.pellatro.ui.readings.favorites.FavoriteAdvisorsFragment_GeneratedInjector;
import com.pellatro.ui.readings.filter.AdvisorsFilterFragment_GeneratedInjector;
import com.pellatro.ui.readings.home.HomeFragment_GeneratedInjector;
import com.pellatro.ui.readings.search.SearchAdvisorsFragment_GeneratedInjector;
import com.pellatro.ui.readings.search.adapter.categories.SuggestedCategoriesFlowView_GeneratedInjector;
import com.pellatro.ui.settings.SettingsActivity_GeneratedInjector;
import com.pellatro.ui.settings.legal.LegalActivity_GeneratedInjector;
import com.pellatro.ui.settings.manage_data.ManageDataActivity_GeneratedInjector;
import com.pellatro.ui.verification.VerificationActivity_GeneratedInjector;
import com.pellatro.ui.video.VideoFullscreenActivity_GeneratedInjector;
import com.pellatro.views.FlowView_GeneratedInjector;
import com.pellatro.views.chats.ChatInputView_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import java.util.Map;

import javax.inject.Singleton;

public final class ZodiacApplication_HiltComponents {
  /**
   * Private, so the class only groups the nested types and is never instantiated.
   */
  private ZodiacApplication_HiltComponents() {  }

  /**
   * Names ActivityRetainedC as a subcomponent, and SingletonC lists this module, which lets the
   * root build activity-retained children. The disable-install-in-check annotation lets the module
   * be listed by hand without being installed in any component.
   */
  @dagger.Module(
      subcomponents = ZodiacApplication_HiltComponents.ActivityRetainedC.class
  )
  @DisableInstallInCheck
  interface ActivityRetainedModule {
  }

  /**
   * Makes ServiceC a child of SingletonC, which is the only component that lists this module, so
   * services see singleton bindings but no activity-level ones.
   */
  @dagger.Module(
      subcomponents = ZodiacApplication_HiltComponents.ServiceC.class
  )
  @DisableInstallInCheck
  interface ServiceModule {
  }

  /**
   * Listed by ActivityRetainedC, so each ViewModelC is built from an activity-retained component
   * and can use the bindings that component holds.
   */
  @dagger.Module(
      subcomponents = ZodiacApplication_HiltComponents.ViewModelC.class
  )
  @DisableInstallInCheck
  interface ViewModelModule {
  }

  /**
   * Listed by ActivityRetainedC, so ActivityC sits below it and an activity shares
   * activity-retained bindings with the view models of the same activity.
   */
  @dagger.Module(
      subcomponents = ZodiacApplication_HiltComponents.ActivityC.class
  )
  @DisableInstallInCheck
  interface ActivityModule {
  }

  /**
   * Listed by ActivityC, so each FragmentC is a child of its activity's component and can inject
   * activity-scoped objects.
   */
  @dagger.Module(
      subcomponents = ZodiacApplication_HiltComponents.FragmentC.class
  )
  @DisableInstallInCheck
  interface FragmentModule {
  }

  /**
   * Listed by ActivityC, so ViewC is a child of the activity component and not of any fragment
   * component, and views injected through it cannot see fragment bindings.
   */
  @dagger.Module(
      subcomponents = ZodiacApplication_HiltComponents.ViewC.class
  )
  @DisableInstallInCheck
  interface ViewModule {
  }

  /**
   * Listed only by FragmentC, so ViewWithFragmentC can reach fragment-scoped bindings, unlike
   * ViewC.
   */
  @dagger.Module(
      subcomponents = ZodiacApplication_HiltComponents.ViewWithFragmentC.class
  )
  @DisableInstallInCheck
  interface ViewWithFragmentModule {
  }

  /**
   * Has no modules and no injector interfaces of its own, so it offers only what FragmentC and its
   * ancestors bind. It shares the ViewScoped annotation with ViewC, yet the two are separate
   * components under different parents.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
  }

  /**
   * Fills the fields of the listed fragments and bottom-sheet dialogs. The view-with-fragment
   * builder entry point lets views inside one of these fragments obtain a ViewWithFragmentC, and
   * the fragment entry point supplies the default view-model factory for fragments.
   */
  @Subcomponent(
      modules = ZodiacApplication_HiltComponents.ViewWithFragmentModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      ExpertBusyFragment_GeneratedInjector,
      PrivateMessagesFragment_GeneratedInjector,
      VoiceRecordFragment_GeneratedInjector,
      MandatorySignUpFragment_GeneratedInjector,
      BalanceBottomSheetDialog_GeneratedInjector,
      BalanceFragment_GeneratedInjector,
      ChatsFragment_GeneratedInjector,
      CouponPopupBottomSheetDialog_GeneratedInjector,
      TouchDashboardFragment_GeneratedInjector,
      ZodiacSignDetailsFragment_GeneratedInjector,
      AdvisorsWithCouponsFragment_GeneratedInjector,
      CallRandomAdvisorFragment_GeneratedInjector,
      FavoriteAdvisorsFragment_GeneratedInjector,
      AdvisorsFilterFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector,
      SearchAdvisorsFragment_GeneratedInjector,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      DefaultViewModelFactories.FragmentEntryPoint,
      GeneratedComponent {
  }

  /**
   * One of these is built for each view model. BindsModule puts the balance view model into the
   * map that HiltViewModelFactory reads through ViewModelFactoriesEntryPoint; it is the only
   * view-model bind module listed, and its matching key comes from KeyModule in ActivityRetainedC.
   * A view model needs both entries to be created here.
   */
  @Subcomponent(
      modules = {
          BalanceVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
  }

  /**
   * Injects the listed custom views; with no modules of its own it offers only the bindings of
   * ActivityC and its ancestors.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      SuggestedCategoriesFlowView_GeneratedInjector,
      FlowView_GeneratedInjector,
      ChatInputView_GeneratedInjector,
      GeneratedComponent {
  }

  /**
   * The general and presenter modules are listed here rather than at the root, so their bindings
   * reach activities and the fragment and view components below them, but not services, view
   * models or the root. The two builder entry points let fragments and views obtain FragmentC and
   * ViewC instances from this component.
   */
  @Subcomponent(
      modules = {
          AbstractGeneralModule.class,
          GeneralModule.class,
          PresenterModule.class,
          HiltWrapper_ActivityModule.class,
          FragmentModule.class,
          ViewModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      EditProfileActivity_GeneratedInjector,
      ExpertSettingsActivity_GeneratedInjector,
      LanguagesActivity_GeneratedInjector,
      RedirectPaymentActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      SignInActivity_GeneratedInjector,
      SignUpActivity_GeneratedInjector,
      AddFoundsActivity_GeneratedInjector,
      FullScreenActivity_GeneratedInjector,
      ProgressDialogActivity_GeneratedInjector,
      ChatHistoryActivity_GeneratedInjector,
      ChatRequestActivity_GeneratedInjector,
      CouponDetailsActivity_GeneratedInjector,
      AdvisorDetailsActivity_GeneratedInjector,
      FreeReadingsActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      PhoneActivity_GeneratedInjector,
      LockActivity_GeneratedInjector,
      SettingsActivity_GeneratedInjector,
      LegalActivity_GeneratedInjector,
      ManageDataActivity_GeneratedInjector,
      VerificationActivity_GeneratedInjector,
      VideoFullscreenActivity_GeneratedInjector,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Gives the view-model factory a builder for ViewModelC, from which the factory builds one
    // such component for each view model it creates.
    @Override
    public abstract ViewModelComponentBuilder getViewModelComponentBuilder();

    // Returns the key set bound under HiltViewModelMap.KeySet, which
    // BalanceVM_HiltModules.KeyModule fills in the parent ActivityRetainedC. A requested
    // view-model class found in this set is created through ViewModelC, and any other class goes
    // to the default factory.
    @Override
    @HiltViewModelMap.KeySet
    public abstract Map<Class<?>, Boolean> getViewModelKeys();
  }

  /**
   * Lives across configuration changes of one activity, so it holds what the activity's successive
   * instances and its view models share, such as the saved-state and retained-lifecycle bindings.
   * It is the parent of both ActivityC and ViewModelC.
   */
  @Subcomponent(
      modules = {
          BalanceVM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityModule.class,
          ViewModelModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      GeneratedComponent {
  }

  /**
   * Injects the two listed services; as a direct child of SingletonC it sees only root bindings,
   * not activity or fragment ones.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      ZodiacDropInService_GeneratedInjector,
      ZodiacFirebaseMessagingService_GeneratedInjector,
      GeneratedComponent {
  }

  /**
   * Root of the tree, built through the application base class's supplier, which passes the
   * application into ApplicationContextModule so the application context can be injected anywhere
   * below. Network, singleton and use-case bindings live here and are visible to every child.
   * Besides the application it injects CallChatReceiver, so the receiver gets root bindings only,
   * and its entry points let callers build ActivityRetainedC and ServiceC.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          NetworkAbstractModule.class,
          NetworkModule.class,
          ServiceModule.class,
          SingletonModule.class,
          UseCaseModule.class,
          ActivityRetainedModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ZodiacApplication_GeneratedInjector,
      CallChatReceiver_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
