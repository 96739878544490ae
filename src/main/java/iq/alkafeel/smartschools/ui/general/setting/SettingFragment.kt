/*
 * Shows the app's stored preferences as switches and flips each one when its row is tapped,
 * reading and writing the shared Settings object that is loaded when the view is created. The dark
 * mode row also switches AppCompat's default night mode. The lock row opens a dialog to set or
 * remove a password; it saves the lock settings right away and posts an OnRemoveLockEvent on
 * EventBus. The host must implement MainCallbacks, which this fragment uses for the font size row
 * and, in reInit, to set the app bar title. onPause passes the current values to
 * Settings.saveSetting.
 */
package iq.alkafeel.smartschools.ui.general.setting

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.SwitchCompat

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.utils.OnRemoveLockEvent
import iq.alkafeel.smartschools.utils.setting.Settings

import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(Fragment::class)
class SettingFragment : Hilt_SettingFragment(R.layout.fragment_setting),ReInitable{

    /**
     * Loaded in onViewCreated, and every click handler reads and writes this same instance.
     */
    private lateinit var settings: Settings
    private lateinit var msgButton: SwitchCompat
    private lateinit var notiButton: SwitchCompat
    /**
     * Set in onAttach and cleared in onDetach, so the font size row and reInit do nothing while
     * the fragment is detached.
     */
    private var mainCallbacks: MainCallbacks? = null
    private lateinit var lockButton: SwitchCompat
    private lateinit var darkModeContainer: LinearLayout

    private lateinit var accessabilityContainer: LinearLayout
    private lateinit var messageSoundContainer: LinearLayout
    private lateinit var notificationSoundContainer: LinearLayout
    private lateinit var driverNotification: SwitchCompat
    private lateinit var unReadNotiButton: SwitchCompat
    private lateinit var driverArriveContainer: LinearLayout
    private lateinit var activateLockContainer: LinearLayout
    private lateinit var activateDark: SwitchCompat
    private lateinit var unReadNotificationContainer: LinearLayout

    /**
     * Binds the views, then sets each switch from the stored value, then attaches the row
     * listeners; the switches must be bound before the initial state can be applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        settings = Settings.get(requireContext())
        notiButton = view.findViewById(R.id.notification_sound)
        unReadNotiButton = view.findViewById(R.id.unread_notification)
        msgButton = view.findViewById(R.id.message_sound)
        driverNotification = view.findViewById(R.id.driver_arrive)
        lockButton = view.findViewById(R.id.activate_lock)
        activateDark = view.findViewById(R.id.activate_dark)

        notificationSoundContainer = view.findViewById(R.id.notification_sound_container)
        unReadNotificationContainer = view.findViewById(R.id.un_read_noti_container)

        messageSoundContainer = view.findViewById(R.id.message_sound_container)
        driverArriveContainer = view.findViewById(R.id.driver_arrive_container)
        activateLockContainer = view.findViewById(R.id.activate_lock_container)
        darkModeContainer = view.findViewById(R.id.activate_dark_container)
        accessabilityContainer = view.findViewById(R.id.accessability_container)
        notiButton.isChecked = settings.notificationSound
        unReadNotiButton.isChecked = settings.unReadNotificationEnabled
        msgButton.isChecked = settings.msgSound
        lockButton.isChecked = settings.isLock
        driverNotification.isChecked = settings.driverNotificationSound
        activateDark.isChecked = settings.darkMode
        // The whole row is the tap target: the handler flips the stored value first and then sets
        // the switch from it, so the switch always shows what Settings holds. The next three rows
        // follow the same pattern.
        notificationSoundContainer.setOnClickListener {
            settings.notificationSound = !settings.notificationSound
            notiButton.isChecked = settings.notificationSound
        }
        unReadNotificationContainer.setOnClickListener {
            settings.unReadNotificationEnabled = !settings.unReadNotificationEnabled
            unReadNotiButton.isChecked = settings.unReadNotificationEnabled
        }
        messageSoundContainer.setOnClickListener {
            settings.msgSound = !settings.msgSound
            msgButton.isChecked = settings.msgSound
        }
        driverArriveContainer.setOnClickListener {
            settings.driverNotificationSound = !settings.driverNotificationSound
            driverNotification.isChecked = settings.driverNotificationSound
        }

        accessabilityContainer.setOnClickListener {
            val intent = Intent("android.settings.ACCESSIBILITY_SETTINGS")
            // If no activity handles the accessibility settings action, or the context is gone so
            // the let yields null, the general system settings screen opens instead.
            if (context?.packageManager?.let { intent.resolveActivity(it) } != null) {
                startActivity(intent)
            } else {
                startActivity(Intent("android.settings.SETTINGS"))
            }

        }

        view.findViewById<View>(R.id.fontSize).setOnClickListener {
            mainCallbacks?.onFontSizeClicked()
        }

        // This can show the switch checked even when settings.darkMode is false, because the
        // system theme overrides the stored value for display only.
        if (isSystemInDarkTheme()) {
            activateDark.isChecked = true
        }

        darkModeContainer.setOnClickListener {
            // The new value is derived from the switch, not from settings. For example, with the
            // system in dark theme and darkMode false, the switch shows checked, so the first tap
            // stores false, unchecks the switch and applies MODE_NIGHT_NO.
            settings.darkMode = !activateDark.isChecked
            activateDark.isChecked = settings.darkMode
            if (settings.darkMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        // Unchecked: ask for a new password; checked: ask for the current one to remove it
        activateLockContainer.setOnClickListener {
            // The switch state picks the branch: unchecked opens the set-password dialog, checked
            // opens the remove-password dialog.
            if (!lockButton.isChecked) {
                val dial = AppCompatDialog(requireContext(), iq.alkafeel.smartschools.customs.R.style.Dialog_large)
                dial.setContentView(R.layout.te_lock_dialog)
                val save = dial.findViewById<View>(R.id.savesetting)
                save?.setOnClickListener {
                    val npw = dial.findViewById<AppCompatEditText>(R.id.pw_textView1)!!
                    val rpw = dial.findViewById<AppCompatEditText>(R.id.rpw_textView1)!!
                    // The two entries must match and must not be empty before lockPass is stored.
                    if (npw.text.toString().isNotEmpty() && npw.text.toString() == rpw.text.toString()) {
                        settings.isLock = true
                        settings.lockPass = npw.text.toString()
                        // The lock state is saved immediately here rather than waiting for
                        // onPause.
                        Settings.saveLockSettings(requireContext())
                        dial.dismiss()
                        Toast.makeText(context, "تم حفظ رمز الحماية", Toast.LENGTH_LONG).show()
                        EventBus.getDefault().post(OnRemoveLockEvent(true))
                    } else {
                        Toast.makeText(context, "رمز الحماية غير متطابق", Toast.LENGTH_LONG).show()
                    }
                }
                dial.findViewById<AppCompatButton>(R.id.cancelsetting)!!.setOnClickListener {
                    dial.dismiss()
                }
                // Runs however the dialog closes; after a cancel, isLock is unchanged, so the
                // switch returns to its previous state.
                dial.setOnDismissListener {
                    lockButton.isChecked = settings.isLock
                }
                dial.show()
            } else {
                val dial = AppCompatDialog(requireContext(), iq.alkafeel.smartschools.customs.R.style.Dialog_large)
                dial.setContentView(R.layout.te_unlock_dialog)
                dial.findViewById<AppCompatButton>(R.id.savesetting1)!!.setOnClickListener {
                    // A correct entry unlocks; a wrong entry shows a toast and keeps the dialog
                    // open for another try.
                    if (dial.findViewById<AppCompatEditText>(R.id.pw_textView1)!!.text.toString() == settings.lockPass) {
                        settings.isLock = false
                        // Clears the stored password so that a later set-password dialog starts
                        // fresh.
                        settings.lockPass = ""
                        Settings.saveLockSettings(requireContext())
                        dial.dismiss()
                        lockButton.isChecked = false
                        Toast.makeText(context, "تم الغاء رمز الحماية", Toast.LENGTH_LONG).show()
                        EventBus.getDefault().post(OnRemoveLockEvent(false))
                    } else {
                        Toast.makeText(context, "رمز الحماية غير صحيح", Toast.LENGTH_LONG).show()
                    }
                }
                dial.findViewById<AppCompatButton>(R.id.cancelsetting1)!!.setOnClickListener {
                    dial.dismiss()
                }
                dial.setOnDismissListener {
                    // Keeps the switch in line with isLock, so cancelling leaves it checked.
                    lockButton.isChecked = settings.isLock
                }
                dial.show()
            }
        }
    }

    fun isSystemInDarkTheme(): Boolean {
        // Masks uiMode down to its night bits before comparing, because uiMode also carries the UI
        // type bits.
        val currentNightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Fails fast with a RuntimeException if the host context does not implement MainCallbacks.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCallbacks){
            mainCallbacks = context
        }else{
            throw RuntimeException(
                context.javaClass.name
                        + " must implement "
                        + MainCallbacks::class.java.name
            )
        }
    }

    override fun onDetach() {
        super.onDetach()
        mainCallbacks = null
    }

    override fun reInit() {
        // Returns early when the fragment is not attached; otherwise it sets the app bar title to
        // nav_settings and hides the subtitle, if an appBarManger is present.
        if (context == null)return
        mainCallbacks?.let{
            it.appBarManger?.setTitleText(requireContext().resources.getString(R.string.nav_settings))
            it.appBarManger?.hideSubTitle()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            SettingFragment().apply {
                // Sets an empty arguments bundle; the fragment reads no arguments.
                arguments = Bundle()
            }
    }

    override fun onPause() {
        super.onPause()
        // Calls Settings.saveSetting each time the fragment pauses, so toggles changed on this
        // screen are passed on when the user leaves it.
        Settings.saveSetting(requireContext())
    }


}
