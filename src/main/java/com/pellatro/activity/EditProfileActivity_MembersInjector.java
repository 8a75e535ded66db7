/*
 * Dagger members injector for EditProfileActivity. create wraps the presenter provider, and
 * injectMembers pulls one presenter from it and hands it to the static injectCategoryPresenter,
 * which does the actual field write. The static method can also be called on its own with a
 * presenter obtained elsewhere.
 */
package com.pellatro.activity;

import com.pellatro.presentation.category.CategoryContract;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Writes the injected EditProfileActivity fields directly, so those fields must stay non-private and in this
 * package.
 */
@QualifierMetadata
@DaggerGenerated
public final class EditProfileActivity_MembersInjector implements MembersInjector<EditProfileActivity> {
  private final Provider<CategoryContract.Presenter> categoryPresenterProvider;

  public EditProfileActivity_MembersInjector(
      Provider<CategoryContract.Presenter> categoryPresenterProvider) {
    this.categoryPresenterProvider = categoryPresenterProvider;
  }

  public static MembersInjector<EditProfileActivity> create(
      Provider<CategoryContract.Presenter> categoryPresenterProvider) {
    return new EditProfileActivity_MembersInjector(categoryPresenterProvider);
  }

  @Override
  public void injectMembers(EditProfileActivity instance) {
    // The provider is asked on every injection; whether that yields a fresh or a shared presenter
    // depends on how the binding is scoped.
    injectCategoryPresenter(instance, categoryPresenterProvider.get());
  }

  @InjectedFieldSignature("com.pellatro.activity.EditProfileActivity.categoryPresenter")
  public static void injectCategoryPresenter(EditProfileActivity instance, CategoryContract.Presenter categoryPresenter) {
    instance.categoryPresenter = categoryPresenter;
  }
}
