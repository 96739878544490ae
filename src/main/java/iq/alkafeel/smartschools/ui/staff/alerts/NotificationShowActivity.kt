/*
 * Shows a single incoming staff notification from an intent id in a dialog-styled screen, with its
 * title, message, sender, first recipient, date and a horizontal list of attached files. reInt
 * reads the id and calls load, which observes the view model's cached query. Trimmed or failed
 * results are fetched again through loadFromNet. Both load paths pass a resolved notification to
 * copyAndShare and setData, so the copy and share buttons always act on the latest notification
 * shown. onNewIntent swaps the intent and repeats the flow, so a reused instance switches to the
 * new id.
 */
package iq.alkafeel.smartschools.ui.staff.alerts

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.databinding.DialogShowNotificationBinding
import iq.alkafeel.smartschools.di.utils.HasSession
import iq.alkafeel.smartschools.ui.general.adapter.NotificationFilesAdapter
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.NotificationShowViewModel
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.copy
import iq.alkafeel.utils.show
import iq.alkafeel.utils.toast.Toasty
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint(AppCompatActivity::class)
class NotificationShowActivity : Hilt_NotificationShowActivity(), HasSession {
    private val binding: DialogShowNotificationBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: NotificationShowViewModel by viewModels()

    private lateinit var adapter: NotificationFilesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // An intent flagged with nullSession closes the screen before any layout or query is set
        // up.
        if(intent.hasExtra("nullSession")) {
            finish()
            return
        }

        setContentView(binding.root)

        // The files list has its own progress and error views, so fetch state shows there while
        // the text fields stay as they are.
        binding.stNotificationImagesList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        adapter = NotificationFilesAdapter(this, this)
        binding.stNotificationImagesList.adapter = adapter
        binding.stNotificationImagesList.setErrorView(R.layout.st_notification_dialog_error)
        binding.stNotificationImagesList.setProgressView(R.layout.st_list_progress)
        // Retry reads the id from the current intent, which onNewIntent replaces, so it refetches
        // whichever notification is on screen.
        binding.stNotificationImagesList.errorView.findViewById<AppCompatButton>(R.id.st_notification_dialog_retry).setOnClickListener {
            loadFromNet(
                intent.getLongExtra("id", 0L)
            )
        }

        // Tapping anywhere on the root view acts as back, so the activity behaves like a
        // dismissible dialog.
        binding.root.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        reInt()
    }

    private fun showAndGoneImageList(notification: TeIncomingNotification) {

        // Both a null files list and an empty one hide the strip.
        if (!notification.files.isNullOrEmpty())
            binding.stNotificationImagesList.visibility = View.VISIBLE
        else binding.stNotificationImagesList.visibility = View.GONE
    }

    private fun load(id: Long) {
        // Each call registers another observer on the returned query, tied to this activity's
        // lifecycle.
        val query = viewModel.getNotification(id)
        query.observe(this) {
            when (it) {
                is StatefulResponse3.Error -> {
                    // An error can still carry a notification, for example one already stored. It
                    // is shown while the file list shows its error view.
                    binding.stNotificationImagesList.showError()

                    val data = it.data
                    // Only a SingleResponse payload yields a notification. Any other payload type
                    // is treated the same as no item.
                    val notification = if (data is SingleResponse<*>) {
                        data.item as TeIncomingNotification?
                    } else null

                    notification?.also { not ->
                        copyAndShare(not)
                        setData(not)
                    }


                    Log.d("ShowAlert", "ERROR: $notification")


                    Toasty.error(
                        this@NotificationShowActivity,
                        ContextCompat.getString(baseContext, R.string.error_downloading_alert)
                    ).show()
                }
                is StatefulResponse3.Loading -> {
                    binding.stNotificationImagesList.showProgress()
                }
                is StatefulResponse3.Remote -> {
                    val data = it.data
                    val notification = if (data is SingleResponse<*>) {
                        data.item as TeIncomingNotification?
                    } else null


                    // A Remote state without an item is handled like an error, with the error view
                    // and a toast.
                    if (notification != null) {
                        copyAndShare(notification)
                        setData(notification)
                        showAndGoneImageList(notification)
                    } else {
                        binding.stNotificationImagesList.showError()
                        Toasty.error(
                            this@NotificationShowActivity,
                            ContextCompat.getString(baseContext, R.string.error_downloading_alert)
                        ).show()
                    }


                    Log.d("ShowAlert", "SUCCESS: $notification")
                }
                else -> doNothing()
            }
        }
    }

    /**
     * Listeners are replaced on every call, so each button captures the notification passed most
     * recently. Both buttons use the title and message on two lines, with the indentation of the
     * raw string removed by trimIndent.
     */
    private fun copyAndShare(notification: TeIncomingNotification) {
        binding.stDialogNotificationShare.setOnClickListener {
            CopyAndShareUtils.share(
                this, """
                    ${notification.title}
                    ${notification.message}
                    """.trimIndent(), ContextCompat.getString(baseContext, R.string.app_name)
            )
        }

        binding.stDialogNotificationCopy.setOnClickListener {
            copy(
                this, """
                    ${notification.title}
                    ${notification.message}
                    """.trimIndent(), ContextCompat.getString(baseContext, R.string.tos_copy_done)
            )
        }
    }

    private fun setData(notification: TeIncomingNotification) {
        // The progress view is hidden and the content revealed only once a notification is
        // available.
        binding.progressView.gone()
        binding.stDialogNotificationApp.show()
        binding.scroll.show()

        binding.stDialogNotificationSchool.text = viewModel.session.school.schoolName
        binding.stDialogNotificationTitle.text = notification.title
        binding.stDialogNotificationMessage.text = notification.message
        binding.stDialogNotificationDate.text = notification.updatedAt.formatDateTimeWithDayName()
        // Only the first recipient's name is displayed.
        binding.stDialogNotificationDest.text = notification.recipients.first().name

        binding.stDialogNotificationSender.text = notification.sender.fullName


        // a trimmed notification is fetched again in full
        if (notification.trimmed) {
            loadFromNet(notification.id)
        }

        // A notification is marked seen here only when it has no files and is not already seen.
        // The observer ignores the result.
        if(notification.files.isNullOrEmpty() && !notification.seen) {
            viewModel.setSeenNotification(notification.id).observe(this){

            }
        }


        if (!notification.files.isNullOrEmpty()) {
            if(notification.files == null || notification.files.isNullOrEmpty()){
                if(!notification.trimmed) {
                    loadFromNet(notification.id)
                }
            }
            else {
                // Clearing first means the adapter holds only this notification's files, with no
                // leftovers from an earlier one.
                adapter.clear()
                adapter.urls = notification.files
                adapter.addAll(notification.files)
            }
        }
    }


    /**
     * Set by method injection. Reading guid before injection throws, because a lateinit property
     * is then still unset.
     */
    private lateinit var sessionUUID: UUID

    override val guid: UUID
        get() {
            return sessionUUID
        }

    @Inject
    fun setSessionUUID1(@Named("sessionUUID") uuid: UUID) {
        this.sessionUUID = uuid
    }

    /**
     * Unlike load, an Error here does not show any data that comes with it. It shows only the
     * error view and a toast.
     */
    private fun loadFromNet(id: Long) {
        val query = viewModel.refreshNotification(id)
        query.observe(this) {
            when (it) {
                is StatefulResponse3.Error -> {
                    binding.stNotificationImagesList.showError()
                    Toasty.error(
                        this,
                        ContextCompat.getString(baseContext, R.string.error_downloading_alert)
                    ).show()
                }
                is StatefulResponse3.Loading -> {
                    binding.stNotificationImagesList.showProgress()
                }
                is StatefulResponse3.Remote -> {
                    val data = it.data
                    val notification = if (data is SingleResponse<*>) {
                        data.item as TeIncomingNotification?
                    } else null

                    if (notification != null) {
                        copyAndShare(notification)
                        setData(notification)
                        showAndGoneImageList(notification)
                    } else {
                        binding.stNotificationImagesList.showError()
                        Toasty.error(
                            this,
                            ContextCompat.getString(baseContext, R.string.error_downloading_alert)
                        ).show()
                    }
                }
                else -> doNothing()
            }
        }
    }

    private fun reInt() {
        // An id of 0 is how a missing extra appears, since it is the default, and the screen
        // closes.
        val id = intent.getLongExtra("id", 0L)
        if (id == 0L) {
            finish()
            return
        }

        // The old file list is emptied before the new id loads, so a reused instance does not show
        // the previous notification's files.
        adapter.clear()

        load(id)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads in reInt and the retry button see the new extras, not
        // the ones the activity started with.
        setIntent(intent)
        reInt()
    }
}
