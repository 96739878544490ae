/*
 * Holds typed references to the views of the fragment_questions layout so callers can reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind, which finds all twenty-five child views by ID and passes them with the root to the private
 * constructor. bind can also be called directly on a tree inflated elsewhere. All fields are final
 * and set once at construction, so a binding refers to the same views for its whole lifetime. A
 * layout lacking any of the IDs yields an exception instead of a partial binding.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jude.easyrecyclerview.EasyRecyclerView;

import iq.alkafeel.smartschools.R;

public final class FragmentQuestionsBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot, and typed as
   * FrameLayout because bind casts the root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The remaining public fields are the root's descendants, one per required ID in the layout.
   * None can be null, because bind returns only after every lookup has succeeded.
   */
  @NonNull
  public final LinearLayoutCompat courseContainer;

  @NonNull
  public final AppCompatTextView courseName;

  @NonNull
  public final LinearLayoutCompat dateEndContainer;

  @NonNull
  public final LinearLayoutCompat dateStartContainer;

  @NonNull
  public final AppCompatTextView degree;

  @NonNull
  public final LinearLayoutCompat degreeLayout;

  @NonNull
  public final View divider1;

  @NonNull
  public final AppCompatTextView endDate;

  @NonNull
  public final AppCompatButton enterExam;

  @NonNull
  public final LinearLayoutCompat label1;

  @NonNull
  public final EasyRecyclerView list;

  @NonNull
  public final LinearLayoutCompat passwordContainer;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputContainer;

  @NonNull
  public final ProgressBar passwordProgressBar;

  @NonNull
  public final AppCompatTextView questionLabel;

  @NonNull
  public final AppCompatTextView quizDescription;

  @NonNull
  public final LinearLayoutCompat quizDescriptionLayout;

  @NonNull
  public final AppCompatTextView quizInfoLabel;

  @NonNull
  public final AppCompatTextView quizName;

  @NonNull
  public final AppCompatTextView remainingTime;

  @NonNull
  public final LinearLayoutCompat remainingTimeLayout;

  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final View view7;

  /**
   * Private, so bind is the only way to create an instance. It stores the arguments as given
   * without checking them, relying on bind having verified that each one is non-null.
   */
  private FragmentQuestionsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat courseContainer, @NonNull AppCompatTextView courseName,
      @NonNull LinearLayoutCompat dateEndContainer, @NonNull LinearLayoutCompat dateStartContainer,
      @NonNull AppCompatTextView degree, @NonNull LinearLayoutCompat degreeLayout,
      @NonNull View divider1, @NonNull AppCompatTextView endDate, @NonNull AppCompatButton enterExam,
      @NonNull LinearLayoutCompat label1, @NonNull EasyRecyclerView list,
      @NonNull LinearLayoutCompat passwordContainer, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordInputContainer, @NonNull ProgressBar passwordProgressBar,
      @NonNull AppCompatTextView questionLabel, @NonNull AppCompatTextView quizDescription,
      @NonNull LinearLayoutCompat quizDescriptionLayout, @NonNull AppCompatTextView quizInfoLabel,
      @NonNull AppCompatTextView quizName, @NonNull AppCompatTextView remainingTime,
      @NonNull LinearLayoutCompat remainingTimeLayout, @NonNull AppCompatTextView startDate,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull View view7) {
    this.rootView = rootView;
    this.courseContainer = courseContainer;
    this.courseName = courseName;
    this.dateEndContainer = dateEndContainer;
    this.dateStartContainer = dateStartContainer;
    this.degree = degree;
    this.degreeLayout = degreeLayout;
    this.divider1 = divider1;
    this.endDate = endDate;
    this.enterExam = enterExam;
    this.label1 = label1;
    this.list = list;
    this.passwordContainer = passwordContainer;
    this.passwordInput = passwordInput;
    this.passwordInputContainer = passwordInputContainer;
    this.passwordProgressBar = passwordProgressBar;
    this.questionLabel = questionLabel;
    this.quizDescription = quizDescription;
    this.quizDescriptionLayout = quizDescriptionLayout;
    this.quizInfoLabel = quizInfoLabel;
    this.quizName = quizName;
    this.remainingTime = remainingTime;
    this.remainingTimeLayout = remainingTimeLayout;
    this.startDate = startDate;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.view7 = view7;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes have no container to resolve
   * against and the root is not attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, is used only to compute the root's layout parameters, since inflate is
   * always called with attachToRoot false. Attachment is done separately through addView so that
   * bind receives the layout's own root instead of the parent, which inflate returns when it
   * attaches. A true attachToParent with a null parent fails with a NullPointerException at
   * addView.
   */
  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree with this layout's structure, whether inflated here or elsewhere. The
   * root itself must be a FrameLayout, or the cast at construction throws ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below with break,
    // skipping the constructor call. Only full success reaches the return inside the block.
    missingId: {
      // id is assigned before each lookup so that, when a break happens, it still holds the ID
      // that was not found. For example, if every view up to degree is present but degreeLayout is
      // absent, id equals R.id.degreeLayout at the break, and that name appears in the message.
      id = R.id.courseContainer;
      // findChildViewById searches beneath rootView and returns null when no descendant has the
      // ID. The generic result is cast to the declared local type, so a view of another class with
      // this ID causes a ClassCastException rather than a null.
      LinearLayoutCompat courseContainer = ViewBindings.findChildViewById(rootView, id);
      if (courseContainer == null) {
        break missingId;
      }

      id = R.id.courseName;
      AppCompatTextView courseName = ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.dateEndContainer;
      LinearLayoutCompat dateEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateEndContainer == null) {
        break missingId;
      }

      id = R.id.dateStartContainer;
      LinearLayoutCompat dateStartContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateStartContainer == null) {
        break missingId;
      }

      id = R.id.degree;
      AppCompatTextView degree = ViewBindings.findChildViewById(rootView, id);
      if (degree == null) {
        break missingId;
      }

      id = R.id.degreeLayout;
      LinearLayoutCompat degreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (degreeLayout == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.endDate;
      AppCompatTextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.enterExam;
      AppCompatButton enterExam = ViewBindings.findChildViewById(rootView, id);
      if (enterExam == null) {
        break missingId;
      }

      id = R.id.label1;
      LinearLayoutCompat label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.list;
      EasyRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayoutCompat passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordInputContainer;
      TextInputLayout passwordInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputContainer == null) {
        break missingId;
      }

      id = R.id.passwordProgressBar;
      ProgressBar passwordProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (passwordProgressBar == null) {
        break missingId;
      }

      id = R.id.questionLabel;
      AppCompatTextView questionLabel = ViewBindings.findChildViewById(rootView, id);
      if (questionLabel == null) {
        break missingId;
      }

      id = R.id.quizDescription;
      AppCompatTextView quizDescription = ViewBindings.findChildViewById(rootView, id);
      if (quizDescription == null) {
        break missingId;
      }

      id = R.id.quizDescriptionLayout;
      LinearLayoutCompat quizDescriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (quizDescriptionLayout == null) {
        break missingId;
      }

      id = R.id.quizInfoLabel;
      AppCompatTextView quizInfoLabel = ViewBindings.findChildViewById(rootView, id);
      if (quizInfoLabel == null) {
        break missingId;
      }

      id = R.id.quizName;
      AppCompatTextView quizName = ViewBindings.findChildViewById(rootView, id);
      if (quizName == null) {
        break missingId;
      }

      id = R.id.remainingTime;
      AppCompatTextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.remainingTimeLayout;
      LinearLayoutCompat remainingTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (remainingTimeLayout == null) {
        break missingId;
      }

      id = R.id.startDate;
      AppCompatTextView startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups returned views. The argument order must match
      // the constructor's parameter order: many parameters share a type, such as the
      // AppCompatTextView ones, so a swap would compile but bind the wrong views.
      return new FragmentQuestionsBinding((FrameLayout) rootView, courseContainer, courseName,
          dateEndContainer, dateStartContainer, degree, degreeLayout, divider1, endDate, enterExam,
          label1, list, passwordContainer, passwordInput, passwordInputContainer,
          passwordProgressBar, questionLabel, quizDescription, quizDescriptionLayout,
          quizInfoLabel, quizName, remainingTime, remainingTimeLayout, startDate,
          swipeRefreshLayout, view7);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message names the
    // missing view. getResourceName throws Resources.NotFoundException if the ID has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the method's @NonNull contract, so callers never
    // receive a half-built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
