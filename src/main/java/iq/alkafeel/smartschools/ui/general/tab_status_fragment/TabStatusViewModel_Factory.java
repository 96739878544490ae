/*
 * Supplies TabStatusViewModel instances through one shared factory, created the first time it is
 * used. The view model takes no dependencies, so each get builds a new instance with no arguments.
 */
package iq.alkafeel.smartschools.ui.general.tab_status_fragment;

import dagger.internal.Factory;

public final class TabStatusViewModel_Factory implements Factory<TabStatusViewModel> {
  @Override
  public TabStatusViewModel get() {
    return newInstance();
  }

  public static TabStatusViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TabStatusViewModel newInstance() {
    return new TabStatusViewModel();
  }

  private static final class InstanceHolder {
    static final TabStatusViewModel_Factory INSTANCE = new TabStatusViewModel_Factory();
  }
}
