/*
 * A FrameLayout widget that inflates the class and student picker layout, watches a
 * ChooseRecipientViewModel for the class list and makes a tap on its spinner field open a
 * ChooseRecipientBottomSheet. setup must run first: it stores the view model, starts observing
 * classes (and notification destinations when asked), and registers onSubmit so the field text is
 * rebuilt after a choice. The selected classes, students and destinations live on the view model,
 * which this view and the bottom sheet share. setData seeds those sets, setClassesSpinnerText sums
 * them up as one line of text, and isChosenValid checks that at least one of them is non-empty.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.utilities.setTextColorEx
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.databinding.DialogNotAddedToClassBinding
import iq.alkafeel.smartschools.databinding.WidgetChooseClassesStudentsBinding
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.toast.Toasty

class ChooseRecipientTextview : FrameLayout {

    /**
     * Bound with CreateMethod.BIND, so it binds to the children that init has already inflated
     * into this view rather than inflating its own.
     */
    val binding: WidgetChooseClassesStudentsBinding by viewBinding(CreateMethod.BIND)

    /**
     * Null until setup runs, and every use goes through safe calls. Before setup, setData only
     * writes the placeholder text and isChosenValid returns true.
     */
    private var viewModel: ChooseRecipientViewModel? = null

    /**
     * Decides whether setup observes notification destinations, and is copied into the view model
     * each time the bottom sheet opens.
     */
    private var isNeedForDestinationTab: Boolean = false


    /**
     * Forces match-parent width and wrap-content height. The layout-preview branch inflates
     * without attaching and adds the view by hand; both branches leave the same single child.
     */
    private fun init() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (isInEditMode) {
            addView(
                LayoutInflater.from(context)
                    .inflate(R.layout.widget_choose_classes_students, this, false)
            )
            return
        }
        LayoutInflater.from(context).inflate(R.layout.widget_choose_classes_students, this, true)

    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }


    /**
     * The view model is stored before the observers start because the helper methods read the
     * field, not this parameter. isEditable only sets the text colour here and is handed to the
     * sheet when it opens.
     */
    fun setup(
        viewModel: ChooseRecipientViewModel, viewLifecycleOwner: LifecycleOwner,
        activity: Activity,
        childFragmentManager: FragmentManager,
        isEditable: Boolean,
        teClass: TeClass?,
        isNeedForDestinationTab: Boolean = false,
        notificationType: AlertType? = null,
    ) {
        this.isNeedForDestinationTab = isNeedForDestinationTab
        this.viewModel = viewModel
        //init event listeners
        binding.retry.singleClickListener {
            // A retry reloads the classes, and the result comes back through the same
            // classesWithStudents observer.
            viewModel.getClassesWithStudents_2()
        }

        //get classes , and students
        getClassesWithStudents(viewLifecycleOwner, activity, childFragmentManager, isEditable , teClass , notificationType )
        if (isNeedForDestinationTab) {
            getNotificationDestination(viewLifecycleOwner, notificationType)
        }

        // onSubmit holds a single callback, so if setup runs again the last view registered is the
        // one whose text gets refreshed.
        viewModel.onSubmit = {
            binding.classSpinner.editText?.setText(setClassesSpinnerText())
        }


        if (isEditable)
            binding.classSpinner.editText?.setTextColorEx(R.color.colorPrimary)
        else
            binding.classSpinner.editText?.setTextColorEx(R.color.textHintColor)
    }

    private fun getClassesWithStudents(
        viewLifecycleOwner: LifecycleOwner,
        activity: Activity,
        childFragmentManager: FragmentManager,
        isEditable: Boolean,
        teClass: TeClass?,
        notificationType: AlertType? = null,
    ) {
        // The Local branch wires the click but leaves the progress bar visible; only Remote, Error
        // or an unmatched state hide it. Each branch that has data replaces the click listener, so
        // the latest list wins.
        viewModel?.classesWithStudents?.observe(viewLifecycleOwner) { classes ->

            when {
                classes == StatefulResponse3.Loading -> {
                    binding.retry.gone()
                    binding.classesProgressBar.show()
                }
                classes is StatefulResponse3.Local -> {
                    binding.retry.gone()
                    classes.localData?.items?.let { list ->
                        setShowChooseClassesStudentDialogListener(list, childFragmentManager, isEditable, teClass , notificationType )
                    }
                }
                classes is StatefulResponse3.Remote -> {
                    binding.retry.gone()
                    binding.classesProgressBar.gone()
                    // An empty Remote list returns before the click is rewired, so a listener set
                    // from an earlier Local list stays active. The dialog appears only when
                    // isTpyHasPermission is exactly false; null or true skip it.
                    if (classes.data.items.isNullOrEmpty()) {
                        //display you are not added to any class
                        if (viewModel?.isTpyHasPermission?.value == false) {
                            val dialogBinding =
                                DialogNotAddedToClassBinding.inflate(LayoutInflater.from(activity))
                            val emptyListDialog =
                                DialogsUtils.custom(activity, dialogBinding.root)
                            dialogBinding.emptyText.text =
                                activity.getString(R.string.error_you_not_added_to_any_class)
                            dialogBinding.emptyIcon
                                .apply {
                                    setAnimation(R.raw.lottie_no_classes)
                                    // A repeat count of -1 makes the Lottie animation loop
                                    // indefinitely.
                                    repeatCount = -1
                                }
                            dialogBinding.dismissLayout.setOnClickListener {
                                emptyListDialog.dismiss()
                            }
                            emptyListDialog.show()
                        }
                        return@observe
                    }
                    classes.data.items?.let { list ->
                        setShowChooseClassesStudentDialogListener(list, childFragmentManager, isEditable, teClass , notificationType )
                    }
                }
                // Shows the retry button and an error toast, yet still wires the click with any
                // data the error carries, so a cached list stays usable offline.
                classes is StatefulResponse3.Error -> {
                    binding.retry.show()
                    binding.classesProgressBar.gone()
                    Toasty.error(activity, "تحقق من الاتصال بالانترنت رجاءً").show()
                    classes.data?.items?.let { list ->
                        setShowChooseClassesStudentDialogListener(list, childFragmentManager, isEditable , teClass ,notificationType   )
                    }
                }
                else -> {
                    binding.classesProgressBar.gone()
                }
            }
        }

    }


    /**
     * Only the administration and scientific types request topics; any other type requests nothing
     * but still observes. An empty result sets isTpyHasPermission to false, which the class
     * observer reads when it gets an empty Remote list, so the order in which the two responses
     * arrive decides whether that dialog appears.
     */
    private fun getNotificationDestination(
        viewLifecycleOwner: LifecycleOwner,
        alertType: AlertType?,
    ) {

        when(alertType){
            AlertType.ADMINISTRATION_TYPE -> {
                viewModel?.getAdministrationTopics()
            }
            AlertType.SCIENTIFIC_TYPE -> {
                viewModel?.getScientificTopics()
            }
            else -> {}
        }

        viewModel?.notificationDestination?.observe(viewLifecycleOwner) { event ->
            event?.let { res ->
                when (alertType) {
                    AlertType.ADMINISTRATION_TYPE , AlertType.SCIENTIFIC_TYPE -> {
                        // The flag is set only for a non-null empty list. The value the branch
                        // yields is discarded, because the let result is not used.
                        if (res.get()?.isNullOrEmpty() == true) {
                            //display you are sorry You have not been added to any class
                            viewModel?.isTpyHasPermission?.value = false
                        }
                        res.get() ?: emptyList<TeNotificationDestination>()
                    }
                    else -> {

                        // For any other alert type, every emission shows an error toast.
                        Toasty.error(context, "حدث خطأ ما اعد المحاولة").show()
                        emptyList<TeNotificationDestination>()
                    }
                }
            }
        }
    }





    /**
     * Nothing is pushed to the view model until the field is tapped. The sheet is shown first and
     * the editable flag, filtered classes, tab flag and type are then written into the shared view
     * model, which the sheet reads.
     */
    private fun setShowChooseClassesStudentDialogListener(
        list: List<TeClass>,
        childFragmentManager: FragmentManager,
        isEditable: Boolean,
        teClass: TeClass?,
        notificationType: AlertType? = null,

    ) {
        binding.classSpinner.editText?.setOnClickListener {
            val dialog = ChooseRecipientBottomSheet()
            dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Notification_Detail)
            dialog.show(childFragmentManager, null)
           viewModel?.editable = isEditable
            // Example: if teClass has stage id 3, only classes with stage id 3 are kept; a null
            // teClass keeps the whole list. A teClass with a null stage keeps only classes whose
            // stage is also null.
            val filteredList = list.filter { teClass?.stage?.id == it.stage?.id || teClass==null }
            viewModel?.teClasses = filteredList
            viewModel?.showNotificationDestinationTab = isNeedForDestinationTab
            viewModel?.notificationType= notificationType


        }
    }

    /**
     * Clears any earlier error first, then fails only when all three sets are empty. If the view
     * model or any set is null, the == true checks are false and the result is true.
     */
    fun isChosenValid(): Boolean {

        binding.classSpinner.error = null
        binding.classSpinner.isErrorEnabled = false
        if (viewModel?.selectedNotificationDestination?.isEmpty() == true) {
            if (viewModel?.selectedClasses?.isEmpty() == true) {
                if (viewModel?.selectedStudents?.isEmpty() == true) {
                    binding.classSpinner.error = "يرجى تحديد صف واحد او طالب واحد على الاقل"
                    binding.classSpinner.isErrorEnabled = true
                    binding.classSpinner.requestFocus()
                    return false
                }
            }
        }
        return true
    }

    /**
     * Null arguments become empty sets, so the sets on the view model are replaced, never left
     * null. The end icon is hidden and the field text is rebuilt from the new sets.
     */
    fun setData(
        selectedClasses: Set<TeClass>?,
        selectedStudents: Set<TeStudent>?,
        selectedNotificationDestination: Set<TeNotificationDestination>? = null,
    ) {

        binding.classSpinner.isEndIconVisible = false
        viewModel?.selectedClasses = selectedClasses ?: mutableSetOf()
        viewModel?.selectedStudents = selectedStudents ?: mutableSetOf()
        viewModel?.selectedNotificationDestination =
            selectedNotificationDestination ?: mutableSetOf()
        binding.classSpinner.editText?.setText(setClassesSpinnerText())

    }

    /**
     * The first branch that matches wins. Mixed class-and-student counts are checked first, then a
     * single class or student, then many classes or students. Destinations are summed up only when
     * both the class and student sets are empty. Example: 2 classes and 1 student give the class
     * count plus that student's name.
     */
    private fun setClassesSpinnerText(): String {
        val selectedClasses = viewModel?.selectedClasses ?: mutableSetOf()
        val selectedStudents = viewModel?.selectedStudents ?: mutableSetOf()
        val selectedNotificationDestination =
            viewModel?.selectedNotificationDestination ?: mutableSetOf()
        val stringBuilder = StringBuilder()
        when {
            (selectedNotificationDestination.isEmpty()
                && selectedClasses.isEmpty()
                && selectedStudents.isEmpty()) -> {
                return "اختر الصفوف او الطلاب"
            }
            (selectedClasses.size > 1 && selectedStudents.size > 1) -> {
                return stringBuilder
                    .append("${selectedClasses.size} صفوف  ,")
                    .append(" ${selectedStudents.size} طلاب ")
                    .toString()
            }

            (selectedClasses.size == 1 && selectedStudents.size == 1) -> {

                return stringBuilder
                    .append("${selectedClasses.first().title}")
                    .append(" , ${selectedStudents.first().fullName}")
                    .toString()
            }
            (selectedClasses.size == 1 && selectedStudents.size > 1) -> {
                return stringBuilder
                    .append("${selectedClasses.first().title}")
                    .append(" , + ${selectedStudents.size} طلاب  ...")
                    .toString()
            }
            (selectedClasses.size > 1 && selectedStudents.size == 1) -> {
                return stringBuilder
                    .append("${selectedClasses.size} صفوف  ,")
                    .append(" ${selectedStudents.first().fullName}")
                    .toString()
            }
            (selectedClasses.size == 1) -> {
                return selectedClasses.first().title
            }
            (selectedStudents.size == 1) -> {
                return selectedStudents.first().fullName
            }
            (selectedClasses.size > 1) -> {
                // The first title is shown with the count of the rest. Example: 3 classes give the
                // first title and + 2.
                return stringBuilder
                    .append("${selectedClasses.first().title}")
                    .append(" , + ${selectedClasses.size - 1} صفوف  ...")
                    .toString()
            }
            (selectedStudents.size > 1) -> {
                return stringBuilder
                    .append("${selectedStudents.first().fullName}")
                    .append(" , + ${selectedStudents.size - 1} طلاب  ...")
                    .toString()
            }

            (selectedNotificationDestination.size == 1) -> {
                return selectedNotificationDestination.first().title
            }
            (selectedNotificationDestination.size > 1) -> {

                return stringBuilder
                    .append("${selectedNotificationDestination.first().title}")
                    .append(" , + ${selectedNotificationDestination.size - 1} مستلمين  ...")
                    .toString()
            }
            else -> {
                return "اختر الصفوف او الطلاب"
            }
        }
    }


}
