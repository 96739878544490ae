/*
 * Describes one SQLite database to the DBFlow framework. The constructor registers an adapter for
 * each table-backed entity class, two adapters for query-result classes and one migration, all
 * with the base DatabaseDefinition and the DatabaseHolder passed in. Later reads and writes for an
 * entity find their adapter and owning database through those registrations. The overriding
 * getters report the database's marker class, file name, schema version and three feature
 * switches. The framework reads the version together with the migrations registered here when it
 * opens a stored file, so the two must be changed in step.
 */
package com.raizlabs.android.dbflow.config;

import iq.alkafeel.smartschools.data.local.AlserajDB;
import iq.alkafeel.smartschools.data.local.entities.driver.Dpy_Table;
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory_Table;
import iq.alkafeel.smartschools.data.local.entities.general.ArticleCat_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Article_ArticleCat_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Article_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Behavior_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Contact_Table;
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat_LibraryDocument_Table;
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat_Table;
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument_Table;
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Person_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Recipient_Table;
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString_Table;
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating_Table;
import iq.alkafeel.smartschools.data.local.entities.general.School_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Sender_Table;
import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeDriver_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeClass_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework_TeStudent_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureBlankItem_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureConnectItem_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage360_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageConnect_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageDraw_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePagePoll_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePollItem_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureReportStudent_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeClass_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture_TeStudent_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeOfflineAttendanceItem_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizAnswer_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyAnswer_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeClass_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz_TeStudent_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeStage_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.TeTableMonth_QueryTable;
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem_Table;
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy_Table;
import iq.alkafeel.smartschools.data.local.entities.student.Spy_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StClass_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StCourse_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StDriver_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StExamType_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StExam_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StHomeworkAnswer_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StHomework_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StLectureConnectItem_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionAnswer_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionChoice_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StLectureSlideItem_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StLecture_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StMark_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StNotification_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StRating_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StStage_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StTableMonth_QueryTable;
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem_Table;
import iq.alkafeel.smartschools.data.local.entities.student.StVideosCourse_Table;
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination_Table;
import iq.alkafeel.smartschools.data.remote.response.student.StSetting_Table;
import iq.alkafeel.smartschools.data.remote.response.student.StTeacher_Table;

/**
 * Declares no fields of its own: every registration lands in maps held by the base class and by
 * the holder, and the getters below return constants, so one instance fully describes the database
 * as soon as its constructor returns.
 */
public final class AlserajDBAlserajDB_Database extends DatabaseDefinition {
  /**
   * Each addModelAdapter call records three entries. In the holder, this definition is stored
   * under the adapter's model class. In the base class, the adapter is stored under its model
   * class, and the model class under the adapter's table name. These are plain map puts, so a
   * second adapter for a model class already listed would silently replace the first. Each entity
   * class must therefore appear exactly once in this list, and a new table only becomes reachable
   * once its line is added here.
   */
  public AlserajDBAlserajDB_Database(DatabaseHolder holder) {
    addModelAdapter(new AccountHistory_Table(holder, this), holder);
    // Adapters constructed with only this definition, like this one, are registered exactly as
    // those that also receive the holder. The difference lies only in what each adapter's
    // constructor accepts, so a new entry must match the constructor of the adapter class it
    // creates.
    addModelAdapter(new ArticleCat_Table(this), holder);
    addModelAdapter(new Article_ArticleCat_Table(this), holder);
    addModelAdapter(new Article_Table(holder, this), holder);
    addModelAdapter(new Behavior_Table(holder, this), holder);
    addModelAdapter(new Contact_Table(this), holder);
    addModelAdapter(new Dpy_Table(holder, this), holder);
    addModelAdapter(new LibraryCat_LibraryDocument_Table(this), holder);
    addModelAdapter(new LibraryCat_Table(this), holder);
    addModelAdapter(new LibraryDocument_Table(this), holder);
    addModelAdapter(new MenuItem_Table(this), holder);
    addModelAdapter(new Message_Table(holder, this), holder);
    addModelAdapter(new ModelFile_Table(this), holder);
    addModelAdapter(new Person_Table(holder, this), holder);
    addModelAdapter(new Recipient_Table(this), holder);
    addModelAdapter(new SchoolMarkString_Table(this), holder);
    addModelAdapter(new SchoolRating_Table(this), holder);
    addModelAdapter(new School_Table(this), holder);
    addModelAdapter(new Sender_Table(holder, this), holder);
    addModelAdapter(new Spy_Table(holder, this), holder);
    addModelAdapter(new StAttendance_Table(holder, this), holder);
    addModelAdapter(new StClass_Table(this), holder);
    addModelAdapter(new StCourse_Table(this), holder);
    addModelAdapter(new StDriver_Table(holder, this), holder);
    addModelAdapter(new StExamType_Table(this), holder);
    addModelAdapter(new StExam_Table(holder, this), holder);
    addModelAdapter(new StFeeTransaction_Table(holder, this), holder);
    addModelAdapter(new StHomeworkAnswer_Table(holder, this), holder);
    addModelAdapter(new StHomework_Table(holder, this), holder);
    addModelAdapter(new StLectureBlankItem_Table(holder, this), holder);
    addModelAdapter(new StLectureConnectItem_Table(holder, this), holder);
    addModelAdapter(new StLecturePage_Table(holder, this), holder);
    addModelAdapter(new StLectureQuestionAnswer_Table(this), holder);
    addModelAdapter(new StLectureQuestionChoice_Table(this), holder);
    addModelAdapter(new StLectureSlideItem_Table(holder, this), holder);
    addModelAdapter(new StLecture_Table(holder, this), holder);
    addModelAdapter(new StMark_Table(holder, this), holder);
    addModelAdapter(new StMonthlyTableItem_Table(holder, this), holder);
    addModelAdapter(new StNotification_Table(holder, this), holder);
    addModelAdapter(new StQuestionAnswer_Table(this), holder);
    addModelAdapter(new StQuestionChoice_Table(this), holder);
    addModelAdapter(new StQuizQuestion_Table(this), holder);
    addModelAdapter(new StQuiz_Table(holder, this), holder);
    addModelAdapter(new StRating_Table(holder, this), holder);
    addModelAdapter(new StSchoolCalendarItem_Table(holder, this), holder);
    addModelAdapter(new StSetting_Table(holder, this), holder);
    addModelAdapter(new StStage_Table(this), holder);
    addModelAdapter(new StTeacher_Table(this), holder);
    addModelAdapter(new StTimeTableItem_Table(this), holder);
    addModelAdapter(new StVideosCourse_Table(this), holder);
    addModelAdapter(new TeAttendanceItem_Table(holder, this), holder);
    addModelAdapter(new TeClass_Table(this), holder);
    addModelAdapter(new TeCourse_Table(this), holder);
    addModelAdapter(new TeDriver_Table(holder, this), holder);
    addModelAdapter(new TeHomeworkAnswer_Table(holder, this), holder);
    addModelAdapter(new TeHomework_Table(holder, this), holder);
    addModelAdapter(new TeHomework_TeClass_Table(holder, this), holder);
    addModelAdapter(new TeHomework_TeStudent_Table(holder, this), holder);
    addModelAdapter(new TeIncomingNotification_Table(holder, this), holder);
    addModelAdapter(new TeLectureBlankItem_Table(holder, this), holder);
    addModelAdapter(new TeLectureConnectItem_Table(holder, this), holder);
    addModelAdapter(new TeLecturePage360_Table(holder, this), holder);
    addModelAdapter(new TeLecturePageBlanks_Table(this), holder);
    addModelAdapter(new TeLecturePageConnect_Table(this), holder);
    addModelAdapter(new TeLecturePageDraw_Table(holder, this), holder);
    addModelAdapter(new TeLecturePageFile_Table(holder, this), holder);
    addModelAdapter(new TeLecturePageLink_Table(this), holder);
    addModelAdapter(new TeLecturePagePoll_Table(this), holder);
    addModelAdapter(new TeLecturePageQuestion_Table(holder, this), holder);
    addModelAdapter(new TeLecturePageSlide_Table(this), holder);
    addModelAdapter(new TeLecturePageYoutube_Table(this), holder);
    addModelAdapter(new TeLecturePage_Table(this), holder);
    addModelAdapter(new TeLecturePollItem_Table(this), holder);
    addModelAdapter(new TeLectureQuestionChoice_Table(holder, this), holder);
    addModelAdapter(new TeLectureReportStudent_Table(this), holder);
    addModelAdapter(new TeLectureSlideItem_Table(holder, this), holder);
    addModelAdapter(new TeLecture_Table(holder, this), holder);
    addModelAdapter(new TeLecture_TeClass_Table(holder, this), holder);
    addModelAdapter(new TeLecture_TeStudent_Table(holder, this), holder);
    addModelAdapter(new TeMonthlyTimeTableItem_Table(holder, this), holder);
    addModelAdapter(new TeNotificationDestination_Table(this), holder);
    addModelAdapter(new TeOfflineAttendanceItem_Table(holder, this), holder);
    addModelAdapter(new TeQuizAnswer_Table(this), holder);
    addModelAdapter(new TeQuizChoice_Table(this), holder);
    addModelAdapter(new TeQuizQuestion_Table(this), holder);
    addModelAdapter(new TeQuizSpyAnswer_Table(this), holder);
    addModelAdapter(new TeQuizSpyResult_Table(this), holder);
    addModelAdapter(new TeQuiz_Table(holder, this), holder);
    addModelAdapter(new TeQuiz_TeClass_Table(holder, this), holder);
    addModelAdapter(new TeQuiz_TeStudent_Table(holder, this), holder);
    addModelAdapter(new TeRating_Table(holder, this), holder);
    addModelAdapter(new TeSentNotification_Table(holder, this), holder);
    addModelAdapter(new TeSetting_Table(holder, this), holder);
    addModelAdapter(new TeStage_Table(this), holder);
    addModelAdapter(new TeStudent_Table(this), holder);
    addModelAdapter(new TeTimeTableItem_Table(holder, this), holder);
    addModelAdapter(new TemplateMessage_Table(this), holder);
    addModelAdapter(new Topic_Table(this), holder);
    addModelAdapter(new Tpy_Table(holder, this), holder);
    addModelAdapter(new Wisdom_Table(holder, this), holder);
    // Query models go into a separate map from table models. The framework uses these two adapters
    // to turn query results into the StTableMonth and TeTableMonth classes, but it creates no
    // table for either of them when it sets up the database.
    addQueryModelAdapter(new StTableMonth_QueryTable(holder, this), holder);
    addQueryModelAdapter(new TeTableMonth_QueryTable(holder, this), holder);
    // The migration is filed under version 54, the same number that getDatabaseVersion reports.
    // The framework therefore runs it while bringing a database whose stored version is below 54
    // up to 54. A file that already records 54 does not run it again on later opens. A future
    // schema change needs a higher number from getDatabaseVersion and, where existing columns or
    // rows must change, a migration filed under that new number here.
    addMigration(54, new AlserajDB.MigrationAttendance());
  }

  /**
   * The framework finds this definition by the returned class. A request for the database of
   * AlserajDB resolves to this instance and to the adapters registered in the constructor.
   */
  @Override
  public final Class<?> getAssociatedDatabaseClassFile() {
    return AlserajDB.class;
  }

  /**
   * The base class builds the on-disk file name from this value. Changing the string would make
   * the app open a different, empty file and create its tables afresh, leaving the existing data
   * in the old file unread.
   */
  @Override
  public final String getDatabaseName() {
    return "database";
  }

  /**
   * Handed to SQLite's open helper as the schema version. When the file on disk records a lower
   * number, for example 53, the upgrade path runs the migrations keyed 54 up to this value, here
   * only the one registered in the constructor. The value must stay at or above 54, the highest
   * key passed to addMigration.
   */
  @Override
  public final int getDatabaseVersion() {
    return 54;
  }

  /**
   * With false, the framework does not switch on SQLite's foreign-key enforcement for its
   * connections. References between the tables registered above are then not checked by the
   * database when rows are inserted, updated or deleted.
   */
  @Override
  public final boolean isForeignKeysSupported() {
    return false;
  }

  /**
   * With false, the framework skips its integrity check of the database file on open. A damaged
   * file is therefore not detected at that point and surfaces only when a query fails.
   */
  @Override
  public final boolean areConsistencyChecksEnabled() {
    return false;
  }

  /**
   * With false, the framework's open helper keeps no backup copy of the database file and has none
   * to restore from, so the single file named by getDatabaseName is the only copy.
   */
  @Override
  public final boolean backupEnabled() {
    return false;
  }
}
