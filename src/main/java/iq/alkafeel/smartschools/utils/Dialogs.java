/*
 * Static builders for the app's small dialogs: a text or number input prompt, a permission prompt
 * the user cannot cancel, a copy-and-share popup, and a bottom sheet for choosing where a file
 * comes from. Each builder inflates a layout, finds views by id and wires click listeners that
 * call a caller-supplied interface and dismiss the dialog. The input, permission and bottom-sheet
 * builders return the dialog without showing it, so the caller must call show. Only
 * listOptionsPopup shows its own dialog, after a short vibration from the vibrate helpers.
 */
package iq.alkafeel.smartschools.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import iq.alkafeel.smartschools.customs.R;
import iq.alkafeel.utils.CopyAndShareUtils;
import iq.alkafeel.utils.ExtensionKt;

import java.util.Set;

public class Dialogs {

    /**
     * The returned dialog is not shown yet. When the user taps done, the callback gets the current
     * text and the dialog closes.
     */
    public static Dialog inputDialog(Context context, String titleText, String defaultValue, boolean onlyNumber, InputDialogCallback callback) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.Dialog_large);
        dialog.setContentView(R.layout.dailog_input);
        AppCompatButton done = dialog.findViewById(R.id.done);
        AppCompatTextView title = dialog.findViewById(R.id.title);
        AppCompatEditText editText = dialog.findViewById(R.id.text);

        // Number mode limits the keyboard to digits and keeps the field to one centred line;
        // otherwise the layout's own settings apply.
        if (onlyNumber) {
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            editText.setMaxLines(1);
            editText.setGravity(Gravity.CENTER);
        }
        title.setText(titleText);
        editText.setText(defaultValue);
        // The watcher is attached after setText, so the initial value never triggers it; this
        // check sets the starting state of the done button by hand.
        if (defaultValue == null || defaultValue.length() == 0) {
            done.setEnabled(false);
        }
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps done enabled only while the field holds at least one character, so an
                // empty string is never submitted.
                if (done != null) {
                    if (editable != null && editable.length() > 0)
                        done.setEnabled(true);
                    else
                        done.setEnabled(false);
                }
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it still sees the dialog open.
                callback.onDone(editText.getText().toString());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Returns whether the string parses as a double; null throws inside parseDouble and is caught,
     * giving false.
     */
    private static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public interface InputDialogCallback {
        void onDone(String inputText);
    }


    /**
     * Receives the user's choice from permissionDialog: ok or no.
     */
    public interface PermissionListener {
        void no();

        void ok();
    }

    /**
     * Builds a prompt that cannot be cancelled, so the user must leave through ok or no and
     * exactly one listener method runs. The dialog is returned without being shown.
     */
    public static Dialog permissionDialog(Context context, PermissionListener listener) {
        AppCompatDialog dialog = new AppCompatDialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.dialog_permission_denied);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons dismiss before calling the listener, so a listener that opens other
                // UI does so after this dialog is gone.
                dialog.dismiss();
                listener.ok();
            }
        });
        dialog.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                listener.no();
            }
        });
        return dialog;
    }

    /**
     * Builds, vibrates and shows a popup with a title and two actions, copy and share, that both
     * act on copyText. A tap outside closes it, since it is cancellable.
     */
    public static void listOptionsPopup(final Activity context, View triggerView, final String copyText, String title) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.Dialog_Popup);
        View dialogView = LayoutInflater.from(context)
                .inflate(R.layout.st_list_popup, null);
        // Copies the text with the app name as the clipboard label, confirms with a toast, then
        // closes the popup.
        dialogView.findViewById(R.id.st_list_popup_copy).setOnClickListener(view -> {
            ExtensionKt.copy(context,copyText,ContextCompat.getString(context,iq.alkafeel.smartschools.R.string.app_name));
            Toast.makeText(context, "تم النسح", Toast.LENGTH_SHORT).show();
            dialog.dismiss();
        });
        // Passes the text and app name to the share helper, then closes the popup.
        dialogView.findViewById(R.id.st_list_popup_share).setOnClickListener(view -> {
            CopyAndShareUtils.INSTANCE.share(context, copyText, ContextCompat.getString(context,R.string.app_name));
            dialog.dismiss();
        });
        ((AppCompatTextView) dialogView.findViewById(R.id.st_list_popup_title)).setText(title);
        // Android requires requestFeature before content is set, so this has to run before
        // setContentView below.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setContentView(dialogView);
        // Wraps the window to its content so the popup takes only the size of its view.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);

        vibrate(context);
        dialog.show();
    }

    /**
     * Default vibration of 40 milliseconds.
     */
    public static void vibrate(Context context) {
        vibrate(context, 40);
    }

    /**
     * Devices without a vibrator service return null here, and then nothing happens.
     */
    public static void vibrate(Context context, int milliseconds) {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null)
            v.vibrate(milliseconds);
    }

    /**
     * Offers the default choices: camera image, file and gallery. Video and audio rows are hidden.
     */
    public static BottomSheetDialog openFileBottomSheetDialog(final Activity context,
                                                              OpenFileListener openFileListener) {
        Set<String> openFileOptions = new ArraySet<>();
        openFileOptions.add("CameraImage");
        openFileOptions.add("File");
        openFileOptions.add("Gallery");
        return openFileBottomSheetDialog(context, openFileListener, openFileOptions);
    }


    /**
     * Each option key turns on one row: "CameraImage", "Gallery", "GalleryVideo", "File", "Audio"
     * and "CameraVideo". Matching is exact and case-sensitive, and rows whose key is missing are
     * hidden with GONE. Every visible row calls its listener method and then dismisses. The sheet
     * is returned without being shown.
     */
    public static BottomSheetDialog openFileBottomSheetDialog(final Activity context,
                                                              OpenFileListener openFileListener, Set<String> openFileOptions) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.RoundedBottomSheetDialogTheme);
        dialog.setContentView(R.layout.bottom_sheet);

        if (openFileOptions.contains("CameraImage")) {
            dialog.findViewById(R.id.camera).setOnClickListener(view -> {
                openFileListener.pickCameraImage();
                dialog.dismiss();
            });
        } else {
            dialog.findViewById(R.id.camera).setVisibility(View.GONE);
        }

        if (openFileOptions.contains("Gallery")) {
            dialog.findViewById(R.id.choose_gallery).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFileListener.pickGallaryImage();
                    dialog.dismiss();
                }
            });
        } else {
            dialog.findViewById(R.id.choose_gallery).setVisibility(View.GONE);
        }
        // Unlike the defaults, the video and audio rows appear only when the caller asks for them
        // explicitly.
        if (openFileOptions.contains("GalleryVideo")) {
            dialog.findViewById(R.id.choose_gallery_video).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFileListener.pickGalleryVideo();
                    dialog.dismiss();
                }
            });
        } else {
            dialog.findViewById(R.id.choose_gallery_video).setVisibility(View.GONE);
        }

        if (openFileOptions.contains("File")) {
            dialog.findViewById(R.id.choose_files).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFileListener.pickFile();
                    dialog.dismiss();
                }
            });
        } else {
            dialog.findViewById(R.id.choose_files).setVisibility(View.GONE);
        }
        // The "Audio" row calls recordAudio.
        if (openFileOptions.contains("Audio")) {
            dialog.findViewById(R.id.choose_audio).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFileListener.recordAudio();
                    dialog.dismiss();
                }
            });
        } else {
            dialog.findViewById(R.id.choose_audio).setVisibility(View.GONE);
        }
        if (openFileOptions.contains("CameraVideo")) {
            dialog.findViewById(R.id.cameraVideo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFileListener.pickCameraVideo();
                    dialog.dismiss();
                }
            });
        } else {
            dialog.findViewById(R.id.cameraVideo).setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * Callback pair for a yes or no confirmation.
     */
    public interface ConfirmDialogListener {
        void onYes();

        void onNo();
    }

    /**
     * Receives the source the user picked in openFileBottomSheetDialog, one method for each kind
     * of row.
     */
    public interface OpenFileListener {
        void pickAudio();

        void pickGallaryImage();

        void pickGalleryVideo();

        void pickCameraImage();

        void pickCameraVideo();

        void pickFile();

        void recordAudio();
    }

}
