/*
 * Declares the single method through which a component fills the dependencies of a
 * RichTextEditorDialog instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.dialog;

public interface RichTextEditorDialog_GeneratedInjector {
  void injectRichTextEditorDialog(RichTextEditorDialog richTextEditorDialog);
}
