/*
 * Gives typed access to the fourteen views of the fragment_setting layout: a LinearLayout root
 * holding six SwitchCompat toggles and eight LinearLayout rows. Either inflate overload passes the
 * inflated root to bind, which finds every child by ID in a fixed order and calls the private
 * constructor only when none is missing. bind can also attach to a tree inflated elsewhere. The
 * binding reads no state from the switches; it only holds references, so their checked state is
 * whatever the layout or the caller sets.
 */
package iq.alkafeel.smartschools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iq.alkafeel.smartschools.R;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the given root to LinearLayout, so the
   * layout's root element must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is a required descendant of the root, set once in the constructor and never
   * null for a binding returned by bind.
   */
  @NonNull
  public final LinearLayout accessabilityContainer;

  /**
   * The SwitchCompat fields are handed out as they are; listeners and checked state are left
   * entirely to the caller.
   */
  @NonNull
  public final SwitchCompat activateDark;

  @NonNull
  public final LinearLayout activateDarkContainer;

  @NonNull
  public final SwitchCompat activateLock;

  @NonNull
  public final LinearLayout activateLockContainer;

  @NonNull
  public final SwitchCompat driverArrive;

  @NonNull
  public final LinearLayout driverArriveContainer;

  @NonNull
  public final LinearLayout fontSize;

  @NonNull
  public final SwitchCompat messageSound;

  @NonNull
  public final LinearLayout messageSoundContainer;

  @NonNull
  public final SwitchCompat notificationSound;

  @NonNull
  public final LinearLayout notificationSoundContainer;

  @NonNull
  public final LinearLayout unReadNotiContainer;

  @NonNull
  public final SwitchCompat unreadNotification;

  /**
   * bind must pass arguments in exactly this parameter order. The LinearLayout parameters share
   * one type and the SwitchCompat parameters another, so a swap would compile and silently bind
   * the wrong row or switch.
   */
  private FragmentSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accessabilityContainer, @NonNull SwitchCompat activateDark,
      @NonNull LinearLayout activateDarkContainer, @NonNull SwitchCompat activateLock,
      @NonNull LinearLayout activateLockContainer, @NonNull SwitchCompat driverArrive,
      @NonNull LinearLayout driverArriveContainer, @NonNull LinearLayout fontSize,
      @NonNull SwitchCompat messageSound, @NonNull LinearLayout messageSoundContainer,
      @NonNull SwitchCompat notificationSound, @NonNull LinearLayout notificationSoundContainer,
      @NonNull LinearLayout unReadNotiContainer, @NonNull SwitchCompat unreadNotification) {
    this.rootView = rootView;
    this.accessabilityContainer = accessabilityContainer;
    this.activateDark = activateDark;
    this.activateDarkContainer = activateDarkContainer;
    this.activateLock = activateLock;
    this.activateLockContainer = activateLockContainer;
    this.driverArrive = driverArrive;
    this.driverArriveContainer = driverArriveContainer;
    this.fontSize = fontSize;
    this.messageSound = messageSound;
    this.messageSoundContainer = messageSoundContainer;
    this.notificationSound = notificationSound;
    this.notificationSoundContainer = notificationSoundContainer;
    this.unReadNotiContainer = unReadNotiContainer;
    this.unreadNotification = unreadNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout_ attributes have no container to resolve against, and the
   * caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this block with id left at the missing ID. For example, if
    // activate_dark is absent, the checks stop there, later views are not searched, and the
    // message names activate_dark.
    missingId: {
      id = R.id.accessability_container;
      // findChildViewById looks below rootView only, and the assignment casts the result to the
      // local's type. A view of another class under this ID therefore throws ClassCastException
      // instead of yielding null.
      LinearLayout accessabilityContainer = ViewBindings.findChildViewById(rootView, id);
      if (accessabilityContainer == null) {
        break missingId;
      }

      id = R.id.activate_dark;
      SwitchCompat activateDark = ViewBindings.findChildViewById(rootView, id);
      if (activateDark == null) {
        break missingId;
      }

      id = R.id.activate_dark_container;
      LinearLayout activateDarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (activateDarkContainer == null) {
        break missingId;
      }

      id = R.id.activate_lock;
      SwitchCompat activateLock = ViewBindings.findChildViewById(rootView, id);
      if (activateLock == null) {
        break missingId;
      }

      id = R.id.activate_lock_container;
      LinearLayout activateLockContainer = ViewBindings.findChildViewById(rootView, id);
      if (activateLockContainer == null) {
        break missingId;
      }

      id = R.id.driver_arrive;
      SwitchCompat driverArrive = ViewBindings.findChildViewById(rootView, id);
      if (driverArrive == null) {
        break missingId;
      }

      id = R.id.driver_arrive_container;
      LinearLayout driverArriveContainer = ViewBindings.findChildViewById(rootView, id);
      if (driverArriveContainer == null) {
        break missingId;
      }

      id = R.id.fontSize;
      LinearLayout fontSize = ViewBindings.findChildViewById(rootView, id);
      if (fontSize == null) {
        break missingId;
      }

      id = R.id.message_sound;
      SwitchCompat messageSound = ViewBindings.findChildViewById(rootView, id);
      if (messageSound == null) {
        break missingId;
      }

      id = R.id.message_sound_container;
      LinearLayout messageSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageSoundContainer == null) {
        break missingId;
      }

      id = R.id.notification_sound;
      SwitchCompat notificationSound = ViewBindings.findChildViewById(rootView, id);
      if (notificationSound == null) {
        break missingId;
      }

      id = R.id.notification_sound_container;
      LinearLayout notificationSoundContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationSoundContainer == null) {
        break missingId;
      }

      id = R.id.un_read_noti_container;
      LinearLayout unReadNotiContainer = ViewBindings.findChildViewById(rootView, id);
      if (unReadNotiContainer == null) {
        break missingId;
      }

      id = R.id.unread_notification;
      SwitchCompat unreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (unreadNotification == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast happens last, so a wrong
      // root type surfaces only once every child exists.
      return new FragmentSettingBinding((LinearLayout) rootView, accessabilityContainer,
          activateDark, activateDarkContainer, activateLock, activateLockContainer, driverArrive,
          driverArriveContainer, fontSize, messageSound, messageSoundContainer, notificationSound,
          notificationSoundContainer, unReadNotiContainer, unreadNotification);
    }
    // The numeric ID is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull contract: a caller gets either a full binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
