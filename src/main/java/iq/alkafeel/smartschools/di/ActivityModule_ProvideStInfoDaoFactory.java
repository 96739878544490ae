/*
 * Returns the ActivityModule's StPersonDao through provideStInfoDao. The method name and the
 * returned type differ, so trace the module by that method name. A null result throws a
 * NullPointerException, and nothing is cached between get() calls.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import iq.alkafeel.smartschools.data.local.dao.StPersonDao;

public final class ActivityModule_ProvideStInfoDaoFactory implements Factory<StPersonDao> {
  private final ActivityModule module;

  private ActivityModule_ProvideStInfoDaoFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public StPersonDao get() {
    return provideStInfoDao(module);
  }

  public static ActivityModule_ProvideStInfoDaoFactory create(ActivityModule module) {
    return new ActivityModule_ProvideStInfoDaoFactory(module);
  }

  public static StPersonDao provideStInfoDao(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideStInfoDao());
  }
}
