/*
 * Hilt hook with one method that injects dependencies into a StSubjectWithVideosFragment.
 */
package iq.alkafeel.smartschools.ui.student.videos_library;

public interface StSubjectWithVideosFragment_GeneratedInjector {
  void injectStSubjectWithVideosFragment(StSubjectWithVideosFragment stSubjectWithVideosFragment);
}
