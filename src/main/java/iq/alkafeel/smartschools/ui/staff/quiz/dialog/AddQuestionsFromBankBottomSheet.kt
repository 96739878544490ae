/*
 * Lets a staff user pull quiz questions from a question bank into the quiz being built, and passes
 * the picks back through the AddQuizViewModel it shares with its parent fragment. The flow is:
 * pick a stage, then the sheet asks the view model for banks. The banks response is grouped into a
 * bank spinner. Picking a bank fills the list, and tapping a question sends it back as
 * questionFromBank. The header button instead sends a random batch as questionsFromBank and closes
 * the sheet. Both spinner callbacks use the lateinit adapter, so it must be set in onViewCreated
 * before any selection can happen.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jude.easyrecyclerview.common.RecyclerAdapter
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeBank
import iq.alkafeel.smartschools.databinding.BottomSheetAddFromBankBinding
import iq.alkafeel.smartschools.databinding.EmptyViewBankQuestionsBinding
import iq.alkafeel.smartschools.ui.general.widget.OutlineHintSpinner
import iq.alkafeel.smartschools.ui.staff.quiz.adapter.QuestionAdapter
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.AddQuizViewModel
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.toast.Toasty

class AddQuestionsFromBankBottomSheet : BottomSheetDialogFragment(R.layout.bottom_sheet_add_from_bank) {

    private val binding: BottomSheetAddFromBankBinding by viewBinding(CreateMethod.BIND)
    /**
     * Scoped to the parent fragment, so the sheet has to be shown as a child fragment, and results
     * written here reach the screen that opened it.
     */
    private val viewModel: AddQuizViewModel by viewModels(::requireParentFragment)
    /**
     * Inflated rather than bound, because it is not part of the sheet layout; the list shows it as
     * its empty view.
     */
    private val emptyView: EmptyViewBankQuestionsBinding by viewBinding(CreateMethod.INFLATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is created after onCreate, so the style has to be set here to apply to it.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeBehavior()
        context?.let { context ->
            adapter = QuestionAdapter(context) {
                viewModel.questionFromBank.value = it
            }
            binding.list.setAdapter(adapter)
            binding.list.setLayoutManager(LinearLayoutManager(context))
            binding.list.setProgressView(ProgressBar(context))
            binding.list.setEmptyView(emptyView.root)
            // Starts in the empty state, because nothing is listed until a bank is chosen.
            binding.list.showEmpty()
            binding.list.setHasFixedSize(false)
            ViewCompat.setNestedScrollingEnabled(binding.list.recyclerView, false)

            binding.typesSpinner.emptyText = "اختر بنك الاسئلة"
            binding.stagesSpinner.emptyText = "اختر المرحلة الدراسية"
            // With no course the stage spinner is simply empty.
            setStages(viewModel.teCourse?.classes ?: emptyList())
            loadBanks()
        }
    }

    private fun changeBehavior() {
        (dialog as? BottomSheetDialog)?.apply {
            behavior.isDraggable = true
            behavior.isHideable = true
            behavior.isFitToContents = true
            // With skipCollapsed the sheet goes from expanded straight to hidden when dragged
            // down, and never stops half open.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            isCancelable = true
        }
    }

    /**
     * Called on each bank selection after removeAllHeader, so at most one header exists at a time.
     */
    private fun addRandomButtonHeader() {
        adapter.addHeader(object : RecyclerAdapter.ItemView {
            override fun onCreateView(parent: ViewGroup): View {
                return LayoutInflater.from(context).inflate(R.layout.item_bank_header, parent, false)
            }

            override fun onBindView(headerView: View?) {
                headerView?.findViewById<AppCompatButton>(R.id.randomQuestions)?.setOnClickListener {

                    Dialogs.inputDialog(
                        activity as Context?,
                        "ادخل عدد الاسئلة",
                        null,
                        true
                    ) {
                        // Takes every question currently in the adapter, whether it is checked or
                        // not.
                        val selectedItems = adapter.allData
                        // Non-numeric input becomes 0. That gives an empty result and the error
                        // toast below.
                        val numberOfQuestions = it.toIntOrNull() ?: 0
                        val questions = getRandomUniqueItems(selectedItems, numberOfQuestions)
                        // An empty result covers two cases. One is a count above the number of
                        // distinct questions, where getRandomUniqueItems has already shown its own
                        // toast. The other is a count of zero or less.
                        if (questions.isEmpty()) {
                            Toasty.error(
                                requireContext(),
                                "ادخل اعداد صالحة"
                            ).show()
                            return@inputDialog
                        }
                        // The view model gets the batch before the sheet is dismissed.
                        viewModel.questionsFromBank.value = questions
                        dismiss()
                        Toasty.success(requireContext(), "تم الاضافة بنجاح").show()
                        hideKeyboard()
                    }.show()
                }
            }

        })
    }

    /**
     * Deduplicates by equals and then shuffles. For example, with 5 distinct items, a count of 3
     * returns 3 random ones, a count of 7 shows a toast and returns an empty list, and a count of
     * -2 returns an empty list.
     */
    fun <T> getRandomUniqueItems(list: List<T>, count: Int): List<T> {
        if (count > list.distinct().size){
            Toasty.error(
                requireContext(),
                "العدد المدخل اكبر من عدد الاسئلة"
            ).show()
            return emptyList()
        }
        return list.distinct().shuffled().take(count.coerceAtLeast(0))
    }


    private fun loadBanks() {
        // Bound to viewLifecycleOwner, so the observer stops when the sheet's view is destroyed.
        viewModel.banksResponse.observe(viewLifecycleOwner) { resp ->
            when (resp) {
                is StatefulResponse3.Error -> {
                    binding.progressBarBanks.gone()
                }
                StatefulResponse3.InitialState -> {
                    binding.progressBarBanks.gone()
                }
                is StatefulResponse3.Loading -> {
                    binding.progressBarBanks.show()
                }
                is StatefulResponse3.Local -> {
                    // Local and Notify states leave the progress bar as it is.
                    doNothing()
                }
                is StatefulResponse3.Remote -> {
                    binding.progressBarBanks.gone()
                    // Items are cast to ListResponse of TeQuizQuestion, and null items are treated
                    // as no banks.
                    setBanks((resp.data as ListResponse<TeQuizQuestion>).items ?: emptyList())
                }
                is StatefulResponse3.Notify -> {
                    doNothing()
                }
            }
        }
    }

    private fun setStages(stages: List<TeClass>) {
        // Keeps one entry per stage name, namely the first class with that name, so that class's
        // stageId is the one loaded.
        binding.stagesSpinner.setItems(stages.distinctBy { it.stage?.name })
        (binding.stagesSpinner as OutlineHintSpinner<TeClass>).customToString = { it.stage?.name.orEmpty() }
        (binding.stagesSpinner as OutlineHintSpinner<TeClass>).onSelection = setOnSelection@{ index, item ->
            binding.stagesSpinner.clearFocus()
            binding.typesSpinner.clearFocus()
            (binding.typesSpinner as OutlineHintSpinner<TeBank>).setItems(emptyList())
            // Checks are reset before clearing, so a question that is shown again later does not
            // appear preselected.
            adapter.allData.forEach {
                it.isChecked = false
            }
            adapter.clear()
            adapter.removeAllHeader()
            // A null selection or a null stageId stops here and leaves the list cleared.
            viewModel.loadBanks(item?.stageId ?: return@setOnSelection)
        }
    }

    /**
     * Reading this before onViewCreated assigns it throws an exception.
     */
    lateinit var adapter: QuestionAdapter

    private fun setBanks(banks: List<TeQuizQuestion>) {
        // Each distinct bank, by TeBank equality, becomes one spinner entry, in order of first
        // appearance.
        val questionsByBank = banks.groupBy { it.bank }

        binding.typesSpinner.setItems(questionsByBank.keys.toList())
        (binding.typesSpinner as OutlineHintSpinner<TeBank>).customToString = { it.name }
        (binding.typesSpinner as OutlineHintSpinner<TeBank>).onSelection = setOnSelection@{ _, bank ->
            binding.typesSpinner.clearFocus()
            adapter.clear()
            adapter.removeAllHeader()
            // Resets checks across all banks, not only the one being left.
            questionsByBank.values.toList().forEach { question ->
                question.forEach {
                    it.isChecked = false
                }
            }
            // Clearing the selection leaves the list empty with no header.
            if (bank == null) return@setOnSelection
            binding.list.showProgress()
            val questionsOfBank = questionsByBank[bank]
            // The random button only makes sense when the bank has questions.
            if (!questionsOfBank.isNullOrEmpty()) {
                addRandomButtonHeader()
            } else {
                adapter.removeAllHeader()
            }


            setQuestionsOfBank(bank.id, questionsOfBank)
        }

    }

    /**
     * Replaces the list contents with the given questions.
     */
    fun setQuestionsOfBank(selectedBankId: Long, quizQuestions: List<TeQuizQuestion>?) {
        adapter.clear()
        adapter.addAll(quizQuestions)
    }

}
