/*
 * Defines the app's whole Dagger component tree: one root SingletonC and seven subcomponents, each
 * tied to a Hilt scope. The builder modules at the end link each parent to its children. Each one
 * declares one subcomponent and binds its Builder to the matching Hilt builder type, and a parent
 * that installs such a module can create that child. The chain runs SingletonC to
 * ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to
 * FragmentC and ViewC, and FragmentC to ViewWithFragmentC. App-wide bindings come from the feature
 * modules on SingletonC, while each ViewModel's entries are split between ViewModelC and
 * ActivityRetainedC.
 */
package com.tortaro.barcelo.feature_main;

import com.tortaro.barcelo.di.InventoriesModule2;
import com.tortaro.barcelo.feature_base.di.CommonsModule;
import com.tortaro.barcelo.feature_base.di.InventoriesModule;
import com.tortaro.barcelo.feature_configuration.presentation.ConfigurationViewModel_HiltModules;
import com.tortaro.barcelo.feature_emails.presentation.EmailViewModel_HiltModules;
import com.tortaro.barcelo.feature_images.presentation.ImagesViewModel_HiltModules;
import com.tortaro.barcelo.feature_login.di.LoginModule;
import com.tortaro.barcelo.feature_login.presentation.LoginActivity_GeneratedInjector;
import com.tortaro.barcelo.feature_login.presentation.LoginViewModel_HiltModules;
import com.tortaro.barcelo.feature_materials.presentation.InventoriesMaterialsViewModel_HiltModules;
import com.tortaro.barcelo.feature_pending.presentation.inventories.HistoricInventoriesViewModel_HiltModules;
import com.tortaro.barcelo.feature_pending.presentation.inventories.PendingInventoriesViewModel_HiltModules;
import com.tortaro.barcelo.feature_pending.presentation.requests.HistoricRequestsViewModel_HiltModules;
import com.tortaro.barcelo.feature_registry.presentation.InventoryRegistryViewModel_HiltModules;
import com.tortaro.barcelo.feature_stock_types.presentation.InventoriesStockTypesViewModel_HiltModules;
import com.tortaro.barcelo.feature_stores.presentation.InventoriesWarehousesViewModel_HiltModules;
import com.tortaro.barcelo.requests.InitialRequestsFragment_GeneratedInjector;
import com.tortaro.barcelo.requests.di.RequestsModule;
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel_HiltModules;
import com.tortaro.barcelo.requests.feature_pending.presentation.PendingRequestsViewModel_HiltModules;
import com.tortaro.barcelo.requests.feature_registry.presentation.RequestRegistryViewModel_HiltModules;
import com.tortaro.barcelo.requests.feature_stock_types.presentation.RequestsStockTypesViewModel_HiltModules;
import com.tortaro.barcelo.requests.feature_stores.presentation.RequestsStoresViewModel_HiltModules;

import dagger.Binds;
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
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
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
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import javax.inject.Singleton;

public final class App_HiltComponents {
  private App_HiltComponents() {
  }

  /**
   * This is the child of FragmentC, reached through ViewWithFragmentCBuilderModule, for views tied
   * to a fragment. It installs no modules, so it sees only what its ancestors bind. It shares the
   * ViewScoped annotation with ViewC.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * This Builder is what the parent's builder module binds to ViewWithFragmentComponentBuilder.
     * The parent then exposes it through the builder entry point it implements, so removing or
     * renaming it breaks that link.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment-scoped child of ActivityC. Because it implements
   * InitialRequestsFragment_GeneratedInjector, that fragment is injected here. It also exposes the
   * fragment's default ViewModel factory entry point and the builder entry point for
   * ViewWithFragmentC, which its one module lets it create.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements InitialRequestsFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View-scoped child of ActivityC for views attached directly to an activity. Like
   * ViewWithFragmentC, it has no modules and no injector interfaces.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of ActivityRetainedC that builds ViewModels. Each listed BindsModule puts one ViewModel
   * into a class-keyed map, and HiltViewModelFactory reaches that map through
   * ViewModelFactoriesEntryPoint. This list and ActivityRetainedC's KeyModule list name the same
   * sixteen ViewModels. Adding a ViewModel means adding its BindsModule here and its KeyModule
   * there.
   */
  @Subcomponent(
      modules = {
          ConfigurationViewModel_HiltModules.BindsModule.class,
          EmailViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HistoricInventoriesViewModel_HiltModules.BindsModule.class,
          HistoricRequestsViewModel_HiltModules.BindsModule.class,
          ImagesViewModel_HiltModules.BindsModule.class,
          InventoriesMaterialsViewModel_HiltModules.BindsModule.class,
          InventoriesStockTypesViewModel_HiltModules.BindsModule.class,
          InventoriesWarehousesViewModel_HiltModules.BindsModule.class,
          InventoryRegistryViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          PendingInventoriesViewModel_HiltModules.BindsModule.class,
          PendingRequestsViewModel_HiltModules.BindsModule.class,
          RequestRegistryViewModel_HiltModules.BindsModule.class,
          RequestsMaterialsViewModel_HiltModules.BindsModule.class,
          RequestsStockTypesViewModel_HiltModules.BindsModule.class,
          RequestsStoresViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity-scoped child of ActivityRetainedC. Implementing LoginActivity_GeneratedInjector and
   * MainActivity_GeneratedInjector lets both activities be injected from this component. Its
   * modules let it create FragmentC and ViewC. It exposes the default ViewModel factory, the
   * activity creator entry point and the builder entry points for those two children.
   */
  @Subcomponent(
      modules = {
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements LoginActivity_GeneratedInjector, MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Child of SingletonC carrying ActivityRetainedScoped, a Hilt scope that survives activity
   * recreation. It can create both ActivityC and ViewModelC, so ViewModels hang off this level
   * rather than off a single activity. It holds every ViewModel KeyModule plus the
   * retained-lifecycle and SavedStateHandle support modules.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          ConfigurationViewModel_HiltModules.KeyModule.class,
          EmailViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HistoricInventoriesViewModel_HiltModules.KeyModule.class,
          HistoricRequestsViewModel_HiltModules.KeyModule.class,
          ImagesViewModel_HiltModules.KeyModule.class,
          InventoriesMaterialsViewModel_HiltModules.KeyModule.class,
          InventoriesStockTypesViewModel_HiltModules.KeyModule.class,
          InventoriesWarehousesViewModel_HiltModules.KeyModule.class,
          InventoryRegistryViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          PendingInventoriesViewModel_HiltModules.KeyModule.class,
          PendingRequestsViewModel_HiltModules.KeyModule.class,
          RequestRegistryViewModel_HiltModules.KeyModule.class,
          RequestsMaterialsViewModel_HiltModules.KeyModule.class,
          RequestsStockTypesViewModel_HiltModules.KeyModule.class,
          RequestsStoresViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service-scoped child of SingletonC. It has no modules, and no service injector interface
   * appears on it.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          ApplicationContextModule.class,
          CommonsModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          InventoriesModule.class,
          InventoriesModule2.class,
          LoginModule.class,
          RequestsModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements App_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent, GeneratedComponent {
  }

  /**
   * Each builder module below ties exactly one subcomponent to the component that installs it. It
   * binds that subcomponent's Builder to the Hilt builder interface, so a request for, say,
   * FragmentComponentBuilder receives FragmentC.Builder.
   */
  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only on SingletonC, which makes ActivityRetainedC a direct child of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed on SingletonC, so ServiceC hangs off the root rather than off any activity.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
