/*
 * Wraps the te_fragment_lecture_pdf layout, whose root is a ConstraintLayout, and keeps its seven
 * named views, among them a PDFView and a BGradualProgress, in final fields. The inflate overloads
 * build the root and pass it to bind. bind finds each field's view by id in a fixed order and
 * returns a binding only when all are present; otherwise it throws, naming the first absent id.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bryant.progresslibrary.BGradualProgress;
import com.github.barteksc.pdfviewer.PDFView;

import iq.alkafeel.smartschools.R;

/**
 * Binding for te_fragment_lecture_pdf: a lecture page holding a PDF file.
 */
public final class TeFragmentLecturePdfBinding implements ViewBinding {
  /**
   * Reachable only through getRoot, which returns it with its ConstraintLayout type rather than as
   * a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton chooseFile;

  @NonNull
  public final AppCompatButton downloadButton;

  @NonNull
  public final BGradualProgress downloadProgressBar;

  @NonNull
  public final AppCompatTextView noFileTextView;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  private TeFragmentLecturePdfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton chooseFile, @NonNull AppCompatButton downloadButton,
      @NonNull BGradualProgress downloadProgressBar, @NonNull AppCompatTextView noFileTextView,
      @NonNull PDFView pdfView, @NonNull ProgressBar progressBar, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.chooseFile = chooseFile;
    this.downloadButton = downloadButton;
    this.downloadProgressBar = downloadProgressBar;
    this.noFileTextView = noFileTextView;
    this.pdfView = pdfView;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeFragmentLecturePdfBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without a parent's layout parameters, for callers that add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeFragmentLecturePdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.te_fragment_lecture_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeFragmentLecturePdfBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block turns every failed lookup into one exit: break skips the constructor call
    // and lands on the throw with id still set to the view just searched.
    missingId: {
      id = R.id.chooseFile;
      // ViewBindings.findChildViewById looks through rootView's children and their descendants,
      // not rootView itself, and returns null when no view has the id.
      AppCompatButton chooseFile = ViewBindings.findChildViewById(rootView, id);
      if (chooseFile == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      AppCompatButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadProgressBar;
      BGradualProgress downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = R.id.noFileTextView;
      AppCompatTextView noFileTextView = ViewBindings.findChildViewById(rootView, id);
      if (noFileTextView == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind receives a view that is not a
      // ConstraintLayout.
      return new TeFragmentLecturePdfBinding((ConstraintLayout) rootView, chooseFile,
          downloadButton, downloadProgressBar, noFileTextView, pdfView, progressBar, submit);
    }
    // getResourceName returns the id in package:type/entry form, so a missing pdfView yields a
    // message ending in the app package followed by :id/pdfView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
