/*
 * Shows one student notification whose id comes from the intent. reInt reads the id and calls
 * load, which observes the view model's getNotification LiveData. Any item it receives goes
 * through copyAndShare, setData and showAndGoneImageList. setData can call loadFromNet, which
 * observes refreshNotification and feeds its item back through the same three methods; refetchedId
 * keeps that loop from repeating for an item that has no files. Failures are logged through
 * CrashUtils, shown as a toast and put the file list into its error view, whose retry button
 * reloads from the network. onNewIntent swaps the intent and reruns reInt, so one instance can
 * show several notifications in turn.
 */
package iq.alkafeel.smartschools.ui.student.alerts

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.DialogShowNotificationBinding
import iq.alkafeel.smartschools.di.utils.HasSession
import iq.alkafeel.smartschools.ui.general.adapter.NotificationFilesAdapter
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.CopyAndShareUtils
import iq.alkafeel.utils.copy
import iq.alkafeel.utils.show
import iq.alkafeel.utils.toast.Toasty
import java.util.UUID
import javax.inject.Inject
import javax.inject.Named

@AndroidEntryPoint(AppCompatActivity::class)
class StNotificationShowActivity : Hilt_StNotificationShowActivity(), HasSession {

    /**
     * Inflated by the delegate on first access; setContentView below attaches its root.
     */
    private val binding: DialogShowNotificationBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: NotificationShowViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Finishes before the layout is set or the adapter is created, so reInt is not reached for
        // this launch.
        if(intent.hasExtra("nullSession")){
            finish()
            return
        }
        setContentView(binding.root)

        // The attachments list scrolls horizontally.
        binding.stNotificationImagesList.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        adapter = NotificationFilesAdapter(this , this)
        binding.stNotificationImagesList.adapter = adapter

        // Both views are set before errorView is read below, because the retry button is looked up
        // inside the error layout.
        binding.stNotificationImagesList.setErrorView(R.layout.st_notification_dialog_error)
        binding.stNotificationImagesList.setProgressView(R.layout.st_list_progress)
        binding.stNotificationImagesList.errorView.findViewById<AppCompatButton>(R.id.st_notification_dialog_retry)
            .setOnClickListener {
                // The id is read from the intent at click time, so after onNewIntent a retry
                // targets the newer notification. A retry goes to refreshNotification, not to the
                // getNotification path.
                loadFromNet(intent.getLongExtra("id",0))
            }

        // A tap on the root area acts like the back button.
        binding.root.setOnClickListener { onBackPressedDispatcher.onBackPressed() }


        // Runs after the adapter is assigned, because reInt clears it.
        reInt()

    }

    /**
     * Filled by method injection. Because sessionUUID is lateinit, reading guid before this runs
     * throws.
     */
    @Inject
    fun setSessionUUID(@Named("sessionUUID") uuid: UUID){
        this.sessionUUID = uuid
    }

    override val guid: UUID
        get() = this.sessionUUID

    private lateinit var adapter: NotificationFilesAdapter
    private lateinit var sessionUUID: UUID
    /**
     * Id of the notification that was already refetched because it came untrimmed without files; 0
     * means none yet.
     */
    private var refetchedId: Long = 0L


    /**
     * Null or empty files hide the list; any file shows it.
     */
    private fun showAndGoneImageList(notification: StNotification){
        if (notification.files.isNullOrEmpty().not()) {
            binding.stNotificationImagesList.visibility = View.VISIBLE
        } else {
            binding.stNotificationImagesList.visibility = View.GONE
        }
    }
    private fun load(id: Long) {

        // Observed with the activity as lifecycle owner, so updates stop when it is destroyed.
        viewModel.getNotification(id).observe(this , {

            when (it) {
                is StatefulResponse3.Remote -> {
                    val data = it.data
                    if (data.item!=null){
                        copyAndShare(data.item)
                        setData(data.item!!)
                        showAndGoneImageList(data.item!!)
                    }else{
                        // The leading digit (1 to 4) in each logged message tells which branch
                        // logged it, alongside the spy, school and notification ids.
                        CrashUtils.logCrash(Exception("1 spyId=${viewModel.session.spy!!.id} - scId=${viewModel.session.school.scId} nId: $id"))
                        Toasty.error(this, "خطأ في تحميل التبليغ!").show()
                        binding.stNotificationImagesList.showError()
                    }
                }
                is StatefulResponse3.Loading -> {
                    binding.stNotificationImagesList.showProgress()
                }
                is StatefulResponse3.Error -> {
                    CrashUtils.logCrash(Exception("2 spyId=${viewModel.session.spy!!.id} - scId=${viewModel.session.school.scId} nId: $id"))
                    Toasty.error(this, "خطأ في تحميل التبليغ!").show()
                    binding.stNotificationImagesList.showError()
                    // An Error can still carry data. If it holds an item, the views are filled
                    // with it, while the list stays in its error state and showAndGoneImageList is
                    // not called.
                    if (it.data!=null){
                        val data = it.data as SingleResponse<StNotification>
                        if (data.item!=null){
                            copyAndShare(data.item)
                            setData(data.item!!)
                        }
                    }
                }
                else -> doNothing()
            }

        })

    }

    /**
     * Each call replaces both listeners, so the buttons always use the latest item. The text is
     * the title and message on two lines.
     */
    private fun copyAndShare(notification: StNotification?) {
        binding.stDialogNotificationShare.setOnClickListener {
            if (notification != null) {
                CopyAndShareUtils.share(this, """
                    ${notification.title}
                    ${notification.message}
                    """.trimIndent() , getString(R.string.app_name))
            }
        }

        binding.stDialogNotificationCopy.setOnClickListener {
            if (notification != null)
                copy(this,"""
                    ${notification.title}
                    ${notification.message}
                    """.trimIndent() , getString(R.string.tos_copy_done))
        }
    }

    private fun setData(notification: StNotification) {

        // Swaps the loading indicator for the notification content.
        binding.progressView.gone()
        binding.stDialogNotificationApp.show()
        binding.scroll.show()

        binding.stDialogNotificationSchool.text = viewModel.session.school.schoolName
        binding.stDialogNotificationTitle.text = notification.title
        binding.stDialogNotificationMessage.text = notification.message
        binding.stDialogNotificationDate.text = notification.updatedAt.formatDateTimeWithDayName()
        // Without a recipient the destination line is hidden instead of left blank.
        if (notification.recipient !=null) {
            binding.stDialogNotificationDest.text = notification.recipient!!.name
        }else{
            binding.stDialogNotificationDest.gone()
        }
        binding.stDialogNotificationSender.text = notification.sender.fullName

        // A trimmed item is fetched in full. The reply comes back into setData through
        // loadFromNet.
        if (notification.isTrimmed) {
            loadFromNet(notification.id)
        }

        // The adapter's contents and urls are both replaced with this item's files.
        if (notification.files.isNullOrEmpty().not()) {
            adapter.clear()
            adapter.urls = notification.files
            adapter.addAll(notification.files!!)
        } else {
            // An untrimmed item without files is fetched again once. A trimmed one was already
            // requested above, and a refetched one is done, so only the seen mark is sent.
            if (notification.isTrimmed.not() && notification.id != refetchedId) {
                // Recorded before the request so that a reply with the same id and still no files
                // goes to the seen branch. Example: id 42 arrives untrimmed with no files,
                // refetchedId becomes 42 and loadFromNet(42) runs; the reply for 42 with no files
                // then sends the seen mark.
                refetchedId = notification.id
                loadFromNet(notification.id)
            }else {
                // In this activity the seen mark is only sent from here, so an item that has files
                // is never marked seen by this code.
                viewModel.setSeenNotification(notification.id).observe(this , {})
            }
        }

    }

    private fun loadFromNet(id: Long) {

        viewModel.refreshNotification(id).observe(this,{
            when(it){
                is StatefulResponse3.Remote -> {
                    val data = it.data
                    // An item counts as loaded only when the status code equals
                    // Constant.StatusCode.OK and the item is present.
                    if (data.status.statusCode == Constant.StatusCode.OK && data.item!= null){
                        copyAndShare(data.item)
                        setData(data.item!!)
                        showAndGoneImageList(data.item!!)
                    }else{
                        CrashUtils.logCrash(
                            Exception("3 spyId=${viewModel.session.spy!!.id} - " +
                                    "scId=${viewModel.session.school.scId} nId: $id state:${data.status.statusCode}")
                        )
                        // The server's own message is preferred over the fixed error text.
                        if (data.status.message!=null) {
                            Toasty.error(this, data.status.message!!).show()
                        }else{
                            Toasty.error(this, "خطأ في تحميل التبليغ!").show()
                        }
                        binding.stNotificationImagesList.showError()
                    }
                }
                is StatefulResponse3.Loading -> {
                    binding.stNotificationImagesList.showProgress()
                }
                is StatefulResponse3.Error -> {
                    // Unlike load, this error branch shows no data.
                    CrashUtils.logCrash(Exception("4 spyId=${viewModel.session.spy!!.id} - scId=${viewModel.session.school.scId} nId: $id"))
                    Toasty.error(this, "خطأ في تحميل التبليغ!").show()
                    binding.stNotificationImagesList.showError()
                }
                else -> doNothing()
            }
        })

    }

    private fun reInt() {

        // A missing id defaults to 0, which is treated as invalid and closes the activity.
        val nId = intent.getLongExtra("id", 0)
        if (nId == 0L) {
            finish()
            return
        }

        // Clears the previous notification's files before the new one loads.
        adapter.clear()

        load(nId)

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that reInt and the retry button read the new extras.
        setIntent(intent)
        reInt()
    }

}
