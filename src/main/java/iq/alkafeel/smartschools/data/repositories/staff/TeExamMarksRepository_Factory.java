/*
 * Produces TeExamMarksRepository objects, each built around a StaffRemote that get() takes from
 * the provider kept since create.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeExamMarksRepository_Factory implements Factory<TeExamMarksRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private TeExamMarksRepository_Factory(Provider<StaffRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeExamMarksRepository get() {
    // Nothing is cached: each call pulls a StaffRemote and constructs a new repository.
    return newInstance(remoteProvider.get());
  }

  public static TeExamMarksRepository_Factory create(Provider<StaffRemote> remoteProvider) {
    return new TeExamMarksRepository_Factory(remoteProvider);
  }

  /**
   * Lets a caller that already holds a StaffRemote construct the repository without a provider.
   */
  public static TeExamMarksRepository newInstance(StaffRemote remote) {
    return new TeExamMarksRepository(remote);
  }
}
