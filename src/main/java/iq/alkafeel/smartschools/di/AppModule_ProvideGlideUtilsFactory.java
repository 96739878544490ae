/*
 * Returns the AppModule's GlideUtils on each get() call, with no dependencies and nothing stored
 * in this class. A null from provideGlideUtils() is turned into a NullPointerException.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import iq.alkafeel.utils.GlideUtils;

public final class AppModule_ProvideGlideUtilsFactory implements Factory<GlideUtils> {
  private final AppModule module;

  private AppModule_ProvideGlideUtilsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public GlideUtils get() {
    return provideGlideUtils(module);
  }

  public static AppModule_ProvideGlideUtilsFactory create(AppModule module) {
    return new AppModule_ProvideGlideUtilsFactory(module);
  }

  public static GlideUtils provideGlideUtils(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlideUtils());
  }
}
