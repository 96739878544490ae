/*
 * Declares the Dagger component tree Hilt uses to inject this app, from a singleton root down to
 * children for retained activity state, activities, fragments, views, services and ViewModels.
 * Each parent reaches a child the same way: it installs a small module that names the child in its
 * subcomponents and binds the child's Builder to the matching Hilt builder interface. SingletonC
 * parents ActivityRetainedC and ServiceC, ActivityRetainedC parents ActivityC and ViewModelC,
 * ActivityC parents FragmentC and ViewC, and FragmentC parents ViewWithFragmentC. Bindings flow
 * only downward, so a child sees all of its ancestors' bindings and never the reverse.
 */
package iq.alkafeel.smartschools;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.internal.GeneratedComponent;

import iq.alkafeel.smartschools.di.ActivityModule;
import iq.alkafeel.smartschools.di.AppModule;
import iq.alkafeel.smartschools.ui.driver.DrMainActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.driver.DrMainFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.driver.DrMainViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.driver.passengersMap.PassengersMapFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.driver.trip.TripFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.driver.trip.TripViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.ShowMapDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.about.AboutFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.activities.LoginActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.activities.LoginViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.activities.SplashActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.article.ArticleReadFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.article.ArticleReadViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.article.ArticlesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.article.ArticlesViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.chat.MessagingFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.chat.MessagingViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseClassesStudentFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseNotificationDestinationFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientBottomSheet_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel.CoursesClassesViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.library.LibraryCatsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.library.LibraryFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.library.LibraryReadFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.library.view_model.LibraryBooksViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.library.view_model.LibraryCatsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.library.view_model.LibraryViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.setting.SettingFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.support.SupportViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.tab_status_fragment.TabStatusFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.tab_status_fragment.TabStatusViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.general.tracking.TrackingMapFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.general.tracking.TrackingViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.alerts.NewNotificationFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.alerts.NotificationReadFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.alerts.NotificationShowActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.alerts.ReceivedNotificationsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.alerts.SentNotificationsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.alerts.dialog.NotificationReadDialogFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.NotificationShowViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.NotificationsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.SendNotificationViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.assessment.AssessmentFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.assessment.TeAssessmentTabFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.assessment.TeAssessmentViewAsDocFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.assessment.dialog.AddRatingDialogFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.assessment.dialog.AddStudentsRatingDialogFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.assessment.tabs.MyStudentsRatingListFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.assessment.tabs.MyStudentsRatingsTabsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.assessment.viewModels.AssessmentViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.attendance.AddAttendanceDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.attendance.AttendanceClassesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.attendance.SendAttendanceDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.attendance.StudentAttendancesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.attendance.viewModel.StudentAbViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.attendance.viewModel.TeAttendanceDialogViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.chat.TeContactsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.chat.TeContactsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksClassesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksEditMarksFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.exams_marks.ExamMarksExamsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.exams_marks.dialog.ChoseClassesDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.exams_marks.dialog.TeNewExamDialogBottomSheet_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel.TeExamsMarksViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.home_work.AddHomeworkFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.home_work.HomeworkAnswerFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.home_work.HomeworksFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.home_work.TeHomeworkDetailsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.home_work.TeHomeworksClassesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.home_work.dialog.TeHomeworkSeenDialogFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.AddHwViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.HomeworksViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.HwAnswerViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.HwAnswersViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.TeAddNewLectureFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.TeCoursesClassesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.TeLecturesListFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.Add360Fragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddAudioFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddBlanksFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddLinkFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddMultiChoiceFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddPDFFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddSingleChoiceFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddSlideFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddTextQuestionFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddVideoFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.AddYoutubeFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.add.TeAddLecturePageFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.dialog.RichTextEditorDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.dialog.TextEditorDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.result.BlanksSpyResultFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.result.LectureBlanksResultsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.result.LectureQuestionResultsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.result.LectureReportsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddBlanksViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddFileViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddLectureQuestionViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddLectureViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddLinkViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddSlideViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddYoutubeViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LecturePagesViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LectureReportsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LecturesViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.main.TeMainFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.main.TeacherViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.my_students.HomeWorksStatisticsDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentAlertsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentHomeworksFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentsClassesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.my_students.MyStudentsListFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.my_students.StudentProfileFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.my_students.TeAddStudentNotificationBottomSheet_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.MyStudentsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentAlertsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentHomeworksViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentProfileViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentRatingViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.TeStudentRatingDialogViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.profile.TeInfoFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.profile.TeInfoViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.profile.dialogs.TeFragmentEditInfoDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.AddQuizFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.TeQuizResultsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.TeQuizzesCoursesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.TeQuizzesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.AddQuestionDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.ChangeDegreeDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.ExtendTimeDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.ResultAnswersBottomSheetDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.AddQuestionViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.AddQuizViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.QuizResultsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.TeQuizzesViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.timetable.TeDayFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.timetable.TeMonthlyTableTabFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.timetable.TeMonthlyTimeTableFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.timetable.TeTimeTableFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.staff.timetable.view_model.TeMonthlyTimetableViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.staff.timetable.view_model.TeTimeTableIViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.activities.StWisdomShowActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationShowActivity_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.attendance.AttendanceFragmentSt_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.attendance.view_model.StAttendanceViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.chat.StContactsFragmentSt_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.chat.StContactsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LectureCoursesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LectureReadFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.electronic_lectures.LecturesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model.LectureReadViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.home_work.CourseHomeworksFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.home_work.HomeworkDetailFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.home_work.view_model.CourseHomeworksViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.home_work.view_model.HomeworkViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.interactive_education.MainInteractiveEducationFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.interactive_education.QuizInteractiveEduReadFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.interactive_education.viewmodels.InteractiveEduViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.main.StMainFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.main.StMainViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.marks.MarksDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.marks.MarksTabsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.marks.StMarkExamsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.marks.StMarksCoursesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.marks.StMarksDailyFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.marks.StMarksViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.monthly_time_table.StMonthlyTimetableFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.monthly_time_table.StMonthlyTimetableViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.profile.StInfoFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.profile.StInfoViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.profile.dialogs.StEditInfoDialog_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.QuestionsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionBlankFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionFileFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionMultiSelectFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionNumberFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionSingleSelectFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.QuizQuestionTextFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.StQuizCoursesListFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.StQuizzesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuizReadViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.StQuizzesViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.ratings.RatingsListFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.ratings.RatingsTabsFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.ratings.RatingsViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.school_calendar.SchoolCalendarFragmentSt_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.videos_library.StSubjectWithVideosFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.videos_library.StVideosCoursesFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.videos_library.StVideosCoursesViewModel_HiltModules;
import iq.alkafeel.smartschools.ui.student.videos_library.VideoBottomSheetFragment_GeneratedInjector;
import iq.alkafeel.smartschools.ui.student.weekly_time_table.WeeklyTimeTableFragment_GeneratedInjector;

import javax.inject.Singleton;

/**
 * Works only as a holder for the nested components, builders and modules; it has no fields and no
 * methods of its own, and Dagger reads the nested types through their annotations. Being final
 * with a private constructor, it can neither be subclassed nor created, so every use names a
 * nested static type, for example SchoolsApp_HiltComponents.SingletonC.
 */
public final class SchoolsApp_HiltComponents {
  /**
   * Empty because there is nothing to set up; no code path needs an instance of the holder itself.
   */
  private SchoolsApp_HiltComponents() {
  }

  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_WorkerFactoryModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      SchoolsApp_GeneratedInjector {
  }

  @Subcomponent(
      modules = {
          ActivityModule.class,
          AddBlanksViewModel_HiltModules.KeyModule.class,
          AddFileViewModel_HiltModules.KeyModule.class,
          AddHwViewModel_HiltModules.KeyModule.class,
          AddLectureQuestionViewModel_HiltModules.KeyModule.class,
          AddLectureViewModel_HiltModules.KeyModule.class,
          AddLinkViewModel_HiltModules.KeyModule.class,
          AddQuestionViewModel_HiltModules.KeyModule.class,
          AddQuizViewModel_HiltModules.KeyModule.class,
          AddSlideViewModel_HiltModules.KeyModule.class,
          AddYoutubeViewModel_HiltModules.KeyModule.class,
          ArticleReadViewModel_HiltModules.KeyModule.class,
          ArticlesViewModel_HiltModules.KeyModule.class,
          AssessmentViewModel_HiltModules.KeyModule.class,
          BaseViewModel_HiltModules.KeyModule.class,
          ChooseRecipientViewModel_HiltModules.KeyModule.class,
          CourseHomeworksViewModel_HiltModules.KeyModule.class,
          CoursesClassesViewModel_HiltModules.KeyModule.class,
          DrMainViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_SavedStateHandleModule.class,
          HomeworkViewModel_HiltModules.KeyModule.class,
          HomeworksViewModel_HiltModules.KeyModule.class,
          iq.alkafeel.smartschools.ui.student.home_work.view_model.HomeworksViewModel_HiltModules.KeyModule.class,
          HwAnswerViewModel_HiltModules.KeyModule.class,
          HwAnswersViewModel_HiltModules.KeyModule.class,
          InteractiveEduViewModel_HiltModules.KeyModule.class,
          LecturePagesViewModel_HiltModules.KeyModule.class,
          LectureReadViewModel_HiltModules.KeyModule.class,
          LectureReportsViewModel_HiltModules.KeyModule.class,
          LecturesViewModel_HiltModules.KeyModule.class,
          iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model.LecturesViewModel_HiltModules.KeyModule.class,
          LibraryBooksViewModel_HiltModules.KeyModule.class,
          LibraryCatsViewModel_HiltModules.KeyModule.class,
          LibraryViewModel_HiltModules.KeyModule.class,
          LoginViewModel_HiltModules.KeyModule.class,
          MessagingViewModel_HiltModules.KeyModule.class,
          MyStudentsViewModel_HiltModules.KeyModule.class,
          NotificationShowViewModel_HiltModules.KeyModule.class,
          iq.alkafeel.smartschools.ui.student.alerts.NotificationShowViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          QuestionReadViewModel_HiltModules.KeyModule.class,
          QuizReadViewModel_HiltModules.KeyModule.class,
          QuizResultsViewModel_HiltModules.KeyModule.class,
          RatingsViewModel_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          SendNotificationViewModel_HiltModules.KeyModule.class,
          StAttendanceViewModel_HiltModules.KeyModule.class,
          StContactsViewModel_HiltModules.KeyModule.class,
          StInfoViewModel_HiltModules.KeyModule.class,
          StMainViewModel_HiltModules.KeyModule.class,
          StMarksViewModel_HiltModules.KeyModule.class,
          StMonthlyTimetableViewModel_HiltModules.KeyModule.class,
          StQuizzesViewModel_HiltModules.KeyModule.class,
          StVideosCoursesViewModel_HiltModules.KeyModule.class,
          StudentAbViewModel_HiltModules.KeyModule.class,
          StudentAlertsViewModel_HiltModules.KeyModule.class,
          StudentHomeworksViewModel_HiltModules.KeyModule.class,
          StudentProfileViewModel_HiltModules.KeyModule.class,
          StudentRatingViewModel_HiltModules.KeyModule.class,
          SupportViewModel_HiltModules.KeyModule.class,
          TabStatusViewModel_HiltModules.KeyModule.class,
          TeAttendanceDialogViewModel_HiltModules.KeyModule.class,
          TeContactsViewModel_HiltModules.KeyModule.class,
          TeExamsMarksViewModel_HiltModules.KeyModule.class,
          TeInfoViewModel_HiltModules.KeyModule.class,
          TeMonthlyTimetableViewModel_HiltModules.KeyModule.class,
          TeQuizzesViewModel_HiltModules.KeyModule.class,
          TeStudentRatingDialogViewModel_HiltModules.KeyModule.class,
          TeTimeTableIViewModel_HiltModules.KeyModule.class,
          TeacherViewModel_HiltModules.KeyModule.class,
          TrackingViewModel_HiltModules.KeyModule.class,
          TripViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Adds no methods, so whatever a caller can set before building comes from
    // ActivityRetainedComponentBuilder alone. Dagger writes the implementation, and
    // ActivityRetainedCBuilderModule exposes it to SingletonC under the library interface type,
    // which is the only type the retained component manager asks for through the entry point the
    // root implements.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * The subcomponents attribute makes ActivityRetainedC a child of whichever component installs
   * this module; only SingletonC lists it, so ActivityRetainedC has exactly one parent and
   * inherits every singleton binding, including those from AppModule and the application context
   * module.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Registers ServiceC as a child of SingletonC, the only component that installs this module, so
   * ServiceC is a sibling of ActivityRetainedC rather than nested under it and never sees
   * activity-level or ViewModel bindings.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC.Builder to ServiceComponentBuilder, the type ServiceComponentManager asks
     * the root for through the entry point SingletonC implements; dropping this line would leave
     * that request unbound and the graph would fail validation.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent,
      DrMainActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      SplashActivity_GeneratedInjector,
      NotificationShowActivity_GeneratedInjector,
      TeMainActivity_GeneratedInjector,
      StMainActivity_GeneratedInjector,
      StVideoPlayerActivity_GeneratedInjector,
      StWisdomShowActivity_GeneratedInjector,
      StNotificationShowActivity_GeneratedInjector {
    // Bound to ActivityComponentBuilder by ActivityCBuilderModule inside ActivityRetainedC, and
    // ActivityRetainedC implements the activity builder entry point, so the activity component
    // manager fetches this builder from the retained component rather than from the root.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      DrMainFragment_GeneratedInjector,
      PassengersMapFragment_GeneratedInjector,
      TripFragment_GeneratedInjector,
      ShowMapDialog_GeneratedInjector,
      AboutFragment_GeneratedInjector,
      ArticleReadFragment_GeneratedInjector,
      ArticlesFragment_GeneratedInjector,
      MessagingFragment_GeneratedInjector,
      ChooseClassesStudentFragment_GeneratedInjector,
      ChooseNotificationDestinationFragment_GeneratedInjector,
      ChooseRecipientBottomSheet_GeneratedInjector,
      LibraryCatsFragment_GeneratedInjector,
      LibraryFragment_GeneratedInjector,
      LibraryReadFragment_GeneratedInjector,
      SettingFragment_GeneratedInjector,
      TabStatusFragment_GeneratedInjector,
      TrackingMapFragment_GeneratedInjector,
      NewNotificationFragment_GeneratedInjector,
      NotificationReadFragment_GeneratedInjector,
      ReceivedNotificationsFragment_GeneratedInjector,
      SentNotificationsFragment_GeneratedInjector,
      NotificationReadDialogFragment_GeneratedInjector,
      AssessmentFragment_GeneratedInjector,
      TeAssessmentTabFragment_GeneratedInjector,
      TeAssessmentViewAsDocFragment_GeneratedInjector,
      AddRatingDialogFragment_GeneratedInjector,
      AddStudentsRatingDialogFragment_GeneratedInjector,
      MyStudentsRatingListFragment_GeneratedInjector,
      MyStudentsRatingsTabsFragment_GeneratedInjector,
      AddAttendanceDialog_GeneratedInjector,
      AttendanceClassesFragment_GeneratedInjector,
      SendAttendanceDialog_GeneratedInjector,
      StudentAttendancesFragment_GeneratedInjector,
      TeContactsFragment_GeneratedInjector,
      ExamMarksClassesFragment_GeneratedInjector,
      ExamMarksEditMarksFragment_GeneratedInjector,
      ExamMarksExamsFragment_GeneratedInjector,
      ChoseClassesDialog_GeneratedInjector,
      TeNewExamDialogBottomSheet_GeneratedInjector,
      AddHomeworkFragment_GeneratedInjector,
      HomeworkAnswerFragment_GeneratedInjector,
      HomeworksFragment_GeneratedInjector,
      TeHomeworkDetailsFragment_GeneratedInjector,
      TeHomeworksClassesFragment_GeneratedInjector,
      TeHomeworkSeenDialogFragment_GeneratedInjector,
      TeAddNewLectureFragment_GeneratedInjector,
      TeCoursesClassesFragment_GeneratedInjector,
      TeLecturesListFragment_GeneratedInjector,
      Add360Fragment_GeneratedInjector,
      AddAudioFragment_GeneratedInjector,
      AddBlanksFragment_GeneratedInjector,
      AddLinkFragment_GeneratedInjector,
      AddMultiChoiceFragment_GeneratedInjector,
      AddPDFFragment_GeneratedInjector,
      AddSingleChoiceFragment_GeneratedInjector,
      AddSlideFragment_GeneratedInjector,
      AddTextQuestionFragment_GeneratedInjector,
      AddVideoFragment_GeneratedInjector,
      AddYoutubeFragment_GeneratedInjector,
      TeAddLecturePageFragment_GeneratedInjector,
      RichTextEditorDialog_GeneratedInjector,
      TextEditorDialog_GeneratedInjector,
      BlanksSpyResultFragment_GeneratedInjector,
      LectureBlanksResultsFragment_GeneratedInjector,
      LectureQuestionResultsFragment_GeneratedInjector,
      LectureReportsFragment_GeneratedInjector,
      TeMainFragment_GeneratedInjector,
      HomeWorksStatisticsDialog_GeneratedInjector,
      MyStudentAlertsFragment_GeneratedInjector,
      MyStudentHomeworksFragment_GeneratedInjector,
      MyStudentsClassesFragment_GeneratedInjector,
      MyStudentsListFragment_GeneratedInjector,
      StudentProfileFragment_GeneratedInjector,
      TeAddStudentNotificationBottomSheet_GeneratedInjector,
      TeInfoFragment_GeneratedInjector,
      TeFragmentEditInfoDialog_GeneratedInjector,
      AddQuizFragment_GeneratedInjector,
      TeQuizResultsFragment_GeneratedInjector,
      TeQuizzesCoursesFragment_GeneratedInjector,
      TeQuizzesFragment_GeneratedInjector,
      AddQuestionDialog_GeneratedInjector,
      ChangeDegreeDialog_GeneratedInjector,
      ExtendTimeDialog_GeneratedInjector,
      ResultAnswersBottomSheetDialog_GeneratedInjector,
      TeDayFragment_GeneratedInjector,
      TeMonthlyTableTabFragment_GeneratedInjector,
      TeMonthlyTimeTableFragment_GeneratedInjector,
      TeTimeTableFragment_GeneratedInjector,
      StNotificationsFragment_GeneratedInjector,
      AttendanceFragmentSt_GeneratedInjector,
      StContactsFragmentSt_GeneratedInjector,
      LectureCoursesFragment_GeneratedInjector,
      LectureReadFragment_GeneratedInjector,
      LecturesFragment_GeneratedInjector,
      CourseHomeworksFragment_GeneratedInjector,
      HomeworkDetailFragment_GeneratedInjector,
      iq.alkafeel.smartschools.ui.student.home_work.HomeworksFragment_GeneratedInjector,
      MainInteractiveEducationFragment_GeneratedInjector,
      QuizInteractiveEduReadFragment_GeneratedInjector,
      StMainFragment_GeneratedInjector,
      MarksDialog_GeneratedInjector,
      MarksTabsFragment_GeneratedInjector,
      StMarkExamsFragment_GeneratedInjector,
      StMarksCoursesFragment_GeneratedInjector,
      StMarksDailyFragment_GeneratedInjector,
      StMonthlyTimetableFragment_GeneratedInjector,
      StInfoFragment_GeneratedInjector,
      StEditInfoDialog_GeneratedInjector,
      QuestionsFragment_GeneratedInjector,
      QuizQuestionBlankFragment_GeneratedInjector,
      QuizQuestionFileFragment_GeneratedInjector,
      QuizQuestionMultiSelectFragment_GeneratedInjector,
      QuizQuestionNumberFragment_GeneratedInjector,
      QuizQuestionSingleSelectFragment_GeneratedInjector,
      QuizQuestionTextFragment_GeneratedInjector,
      StQuizCoursesListFragment_GeneratedInjector,
      StQuizzesFragment_GeneratedInjector,
      RatingsListFragment_GeneratedInjector,
      RatingsTabsFragment_GeneratedInjector,
      SchoolCalendarFragmentSt_GeneratedInjector,
      StSubjectWithVideosFragment_GeneratedInjector,
      StVideosCoursesFragment_GeneratedInjector,
      VideoBottomSheetFragment_GeneratedInjector,
      WeeklyTimeTableFragment_GeneratedInjector {
    // Bound by FragmentCBuilderModule in ActivityC, which is also the component implementing
    // FragmentComponentBuilderEntryPoint, so a FragmentC is always built from an activity's
    // component and inherits that activity's scoped instances.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent {
    /**
     * Bound to ViewComponentBuilder by ViewCBuilderModule, which only ActivityC installs, so a
     * ViewC is always built beneath an ActivityC and never beneath a FragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Child of FragmentC for views inside a fragment, so unlike ViewC it also sees FragmentC's
   * bindings and the activity ones above them. Like ViewC it declares no modules and no injector
   * interfaces, so it contributes nothing of its own.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Handed out under ViewWithFragmentComponentBuilder through the entry point FragmentC
     * implements; ViewWithFragmentCBuilderModule in FragmentC supplies that binding.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          AddBlanksViewModel_HiltModules.BindsModule.class,
          AddFileViewModel_HiltModules.BindsModule.class,
          AddHwViewModel_HiltModules.BindsModule.class,
          AddLectureQuestionViewModel_HiltModules.BindsModule.class,
          AddLectureViewModel_HiltModules.BindsModule.class,
          AddLinkViewModel_HiltModules.BindsModule.class,
          AddQuestionViewModel_HiltModules.BindsModule.class,
          AddQuizViewModel_HiltModules.BindsModule.class,
          AddSlideViewModel_HiltModules.BindsModule.class,
          AddYoutubeViewModel_HiltModules.BindsModule.class,
          ArticleReadViewModel_HiltModules.BindsModule.class,
          ArticlesViewModel_HiltModules.BindsModule.class,
          AssessmentViewModel_HiltModules.BindsModule.class,
          BaseViewModel_HiltModules.BindsModule.class,
          ChooseRecipientViewModel_HiltModules.BindsModule.class,
          CourseHomeworksViewModel_HiltModules.BindsModule.class,
          CoursesClassesViewModel_HiltModules.BindsModule.class,
          DrMainViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeworkViewModel_HiltModules.BindsModule.class,
          HomeworksViewModel_HiltModules.BindsModule.class,
          iq.alkafeel.smartschools.ui.student.home_work.view_model.HomeworksViewModel_HiltModules.BindsModule.class,
          HwAnswerViewModel_HiltModules.BindsModule.class,
          HwAnswersViewModel_HiltModules.BindsModule.class,
          InteractiveEduViewModel_HiltModules.BindsModule.class,
          LecturePagesViewModel_HiltModules.BindsModule.class,
          LectureReadViewModel_HiltModules.BindsModule.class,
          LectureReportsViewModel_HiltModules.BindsModule.class,
          LecturesViewModel_HiltModules.BindsModule.class,
          iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model.LecturesViewModel_HiltModules.BindsModule.class,
          LibraryBooksViewModel_HiltModules.BindsModule.class,
          LibraryCatsViewModel_HiltModules.BindsModule.class,
          LibraryViewModel_HiltModules.BindsModule.class,
          LoginViewModel_HiltModules.BindsModule.class,
          MessagingViewModel_HiltModules.BindsModule.class,
          MyStudentsViewModel_HiltModules.BindsModule.class,
          NotificationShowViewModel_HiltModules.BindsModule.class,
          iq.alkafeel.smartschools.ui.student.alerts.NotificationShowViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          QuestionReadViewModel_HiltModules.BindsModule.class,
          QuizReadViewModel_HiltModules.BindsModule.class,
          QuizResultsViewModel_HiltModules.BindsModule.class,
          RatingsViewModel_HiltModules.BindsModule.class,
          SendNotificationViewModel_HiltModules.BindsModule.class,
          StAttendanceViewModel_HiltModules.BindsModule.class,
          StContactsViewModel_HiltModules.BindsModule.class,
          StInfoViewModel_HiltModules.BindsModule.class,
          StMainViewModel_HiltModules.BindsModule.class,
          StMarksViewModel_HiltModules.BindsModule.class,
          StMonthlyTimetableViewModel_HiltModules.BindsModule.class,
          StQuizzesViewModel_HiltModules.BindsModule.class,
          StVideosCoursesViewModel_HiltModules.BindsModule.class,
          StudentAbViewModel_HiltModules.BindsModule.class,
          StudentAlertsViewModel_HiltModules.BindsModule.class,
          StudentHomeworksViewModel_HiltModules.BindsModule.class,
          StudentProfileViewModel_HiltModules.BindsModule.class,
          StudentRatingViewModel_HiltModules.BindsModule.class,
          SupportViewModel_HiltModules.BindsModule.class,
          TabStatusViewModel_HiltModules.BindsModule.class,
          TeAttendanceDialogViewModel_HiltModules.BindsModule.class,
          TeContactsViewModel_HiltModules.BindsModule.class,
          TeExamsMarksViewModel_HiltModules.BindsModule.class,
          TeInfoViewModel_HiltModules.BindsModule.class,
          TeMonthlyTimetableViewModel_HiltModules.BindsModule.class,
          TeQuizzesViewModel_HiltModules.BindsModule.class,
          TeStudentRatingDialogViewModel_HiltModules.BindsModule.class,
          TeTimeTableIViewModel_HiltModules.BindsModule.class,
          TeacherViewModel_HiltModules.BindsModule.class,
          TrackingViewModel_HiltModules.BindsModule.class,
          TripViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // Bound to ViewModelComponentBuilder by ViewModelCBuilderModule in ActivityRetainedC. As a
    // worked case, when a fragment asks the Hilt factory for TripViewModel, the factory finds its
    // key from ActivityRetainedC, builds a new ViewModelC with this builder, and takes
    // TripViewModel's provider from the map filled by its BindsModule, so each ViewModel gets its
    // own ViewModelC.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Installed only by ActivityRetainedC, so each ActivityC is created under the retained component
   * and inherits its bindings, including the ViewModel keys and the saved-state bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Lets ActivityRetainedC satisfy ActivityComponentBuilder requests made through the activity
     * builder entry point it implements; without it that request would have no binding.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only by ActivityC, making FragmentC its child; fragments therefore see
   * activity-scoped bindings and share them with the other fragments of that activity.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases FragmentC.Builder to FragmentComponentBuilder inside ActivityC, the type requested
     * through FragmentComponentBuilderEntryPoint.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only by ActivityC, making ViewC a sibling of FragmentC rather than its child, so
   * views attached to an activity never see fragment bindings.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Aliases ViewC.Builder to ViewComponentBuilder, the type requested from ActivityC through
     * ViewComponentBuilderEntryPoint.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only by ActivityRetainedC, which puts ViewModelC beside ActivityC and keeps
   * activity-level bindings out of ViewModels, letting a ViewModel outlive the activity that first
   * asked for it.
   */
  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelC.Builder to ViewModelComponentBuilder within ActivityRetainedC, where the
     * Hilt ViewModel factory obtains the builder for each new ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed only by FragmentC, so ViewWithFragmentC is the deepest component in the tree, five
   * levels below and including SingletonC, and sees the bindings of every component on that chain.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases ViewWithFragmentC.Builder to ViewWithFragmentComponentBuilder inside FragmentC, the
     * type requested through the view-with-fragment builder entry point FragmentC implements.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
