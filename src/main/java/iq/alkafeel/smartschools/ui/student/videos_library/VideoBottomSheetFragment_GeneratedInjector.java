/*
 * Hilt hook with one method that injects dependencies into a VideoBottomSheetFragment.
 */
package iq.alkafeel.smartschools.ui.student.videos_library;

public interface VideoBottomSheetFragment_GeneratedInjector {
  void injectVideoBottomSheetFragment(VideoBottomSheetFragment videoBottomSheetFragment);
}
