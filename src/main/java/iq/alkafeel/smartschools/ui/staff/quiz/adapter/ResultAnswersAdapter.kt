/*
 * Binds each quiz question, paired with one student's recorded answers, into a result card. The
 * card shows the question number and title, the teacher's choices (built by answerView) and the
 * student's answers (built by stAnswerView). It also has a degree label whose click hands the
 * question, the answer, the position and the adapter-wide allowChangeDegree flag to
 * onChangeDegreeListener. Because holders are recycled, each bind clears the containers and resets
 * visibility before filling them again. FILE questions swap the choice list for a RecyclerView
 * backed by GeneralFileAdapter, and markCorrect holds the shared fill, stroke and bullet styling.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyAnswer
import iq.alkafeel.smartschools.databinding.TeItemStudentQuestionStuAnswerBinding
import iq.alkafeel.smartschools.databinding.TeListQuizResultsAnswerBinding
import iq.alkafeel.smartschools.domain.staff.TeQuizQuestionWithSpyAnswer
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.dpInt
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.style.setShapeColor
import iq.alkafeel.utils.style.stroke
import kotlin.math.floor
import kotlin.math.round

/**
 * The caller-supplied listener reacts to a tap on a question's degree label; scId, activity and
 * viewLifecycleOwner are only passed on to the file adapters built for FILE questions.
 */
class ResultAnswersAdapter(
    context: Context,
    private val scId: String,
    private val activity: Activity,
    private val viewLifecycleOwner: LifecycleOwner,
    private val onChangeDegreeListener: (
        TeQuizQuestionWithSpyAnswer,
        studentAnswer: TeQuizSpyAnswer,
        position: Int,
        allowChangeDegree: Boolean
    ) -> Unit
) :
    RecyclerArrayAdapter<TeQuizQuestionWithSpyAnswer>(context) {
    init {
        // Requests stable ids from the RecyclerView adapter, set once during construction before
        // any binding happens.
        setHasStableIds(true)
    }

    /**
     * The click lambda in setData reads this property when the tap happens, not at bind time, so
     * changing it affects cards that are already bound without rebinding them.
     */
    var allowChangeDegree = false

    /**
     * Each holder gets an inflater from the parent's context and the same degree listener the
     * adapter was built with.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeQuizQuestionWithSpyAnswer> {
        val binding =
            TeListQuizResultsAnswerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return Holder(binding, LayoutInflater.from(parent.context), onChangeDegreeListener)
    }


    /**
     * Declared inner so it can read the adapter's activity, scId, viewLifecycleOwner and
     * allowChangeDegree.
     */
    inner class Holder(
        private val binding: TeListQuizResultsAnswerBinding,
        private val layoutInflater: LayoutInflater,
        private val onChangeDegreeListener: (
            TeQuizQuestionWithSpyAnswer,
            studentAnswer: TeQuizSpyAnswer,
            position: Int,
            allowChangeDegree: Boolean
        ) -> Unit
    ) :
        BaseViewHolder<TeQuizQuestionWithSpyAnswer>(binding.root) {

        /**
         * Fills the card in order: number and title, teacher choices, student answers with the
         * degree label, then the file lists and the visibility that depends on question type.
         */
        override fun setData(data: TeQuizQuestionWithSpyAnswer) {
            super.setData(data)
            // dataPosition is zero-based, so the first item is shown as 1, as a superscript parsed
            // from HTML; below API N only the bare number is shown.
            val questionNumber = "\u0633<sup>${dataPosition + 1}</sup>"
            binding.qNum.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(questionNumber, Html.FROM_HTML_MODE_LEGACY)
            } else {
                "${dataPosition + 1}"
            }
            binding.title.text =data.quizQuestion.question
            binding.title.setOnClickListener {
                DialogsUtils.longAnswerView(context, data.quizQuestion.question).show()
            }
            // Recycled holders still carry the previous question's rows, so both containers are
            // emptied before new views are added.
            binding.answersContainer.removeAllViews()
            binding.stAnswersContainer.removeAllViews()

            if (!data.quizQuestion.answers.isNullOrEmpty())
                for (i in data.quizQuestion.answers.indices) {
                    // Bullets are only drawn when the question has more than one choice; for
                    // example, four choices give bulleted rows A to D, and a single choice gets
                    // the plain layout.
                    val allowBullets = data.quizQuestion.answers.size > 1
                    val type = data.quizQuestion.type
                    binding.answersContainer.addView(answerView(data.quizQuestion.answers[i], allowBullets, i,type))
                }
            else {
                // A question with a null or empty choice list shows the placeholder row instead.
                binding.answersContainer.addView(noAnswerView())
            }

            // The label and its click listener are reset before the loop so a recycled card never
            // keeps the previous student's degree or click target.
            binding.degree.text = "لا توجد درجة \\ ${data.quizQuestion.weight}"
            binding.degree.setOnClickListener(null)
            var answered = false
            // Every stored answer whose questionId matches adds its own row, so with several
            // matches the last one decides the degree text and the click target.
            if ((data.studentResult?.answers?.size ?: 0) > 0) {
                for (answer in data.studentResult?.answers!!) {
                    if (answer.questionId == data.quizQuestion.id) {
                        answered = true
                        // indexOfFirst gives -1 when no choice matches, and stAnswerView then
                        // calls getABC(0), which falls through to "A".
                        val answerIndex =
                            data.quizQuestion.answers.indexOfFirst { it.id == answer.answerId }
                        binding.stAnswersContainer.addView(
                            stAnswerView(
                                answer,
                                data.quizQuestion,
                                answerIndex
                            )
                        )

                        // Taken when the degree is null, and it keeps the placeholder label.
                        if (answer.degree == null && answer.degree != -1f) {
                            binding.degree.text =
                                "لا توجد درجة \\ ${data.quizQuestion.weight}"
                        } else {
                            // floor equals the value only for whole numbers such as 3.0, which go
                            // through round; a value like 2.5 takes the else branch and is printed
                            // unchanged.
                            if (floor(answer.degree!!.toDouble()) == answer.degree!!.toDouble())
                                binding.degree.text =
                                    "درجة الطالب : ${round(answer.degree!!)} \\ ${data.quizQuestion.weight}"
                            else binding.degree.text =
                                "درجة الطالب : ${answer.degree} \\ ${data.quizQuestion.weight}"
                        }
                        // Captures this answer and reads dataPosition when tapped, so the listener
                        // gets the holder's current position.
                        binding.degree.setOnClickListener {
                            onChangeDegreeListener(data, answer, dataPosition, allowChangeDegree)
                        }
                    }
                }
                // When no answer matches this question, the student heading and container are
                // hidden.
                if (!answered) {
                    binding.appCompatTextView6.gone()
                    binding.stAnswersContainer.gone()
                }

                // The edit icon depends only on the student having any answers at all, even if
                // none of them belongs to this question.
                binding.editIcon.show()
            } else binding.editIcon.gone()

            if (data.quizQuestion.type == "FILE") {
                if ((data.quizQuestion.files?.size ?: 0) > 0) {
                    binding.filesList.visibility = View.VISIBLE
                    binding.filesList.layoutManager = LinearLayoutManager(context)
                    // If context is null, the rest of setData is skipped.
                    val filesAdapter = GeneralFileAdapter(
                        context ?: return,
                        activity,
                        viewLifecycleOwner,
                        ModelFileType.QuizAnswer,
                        scId,
                        binding.filesList::stopScroll
                    )
                    binding.filesList.adapter = filesAdapter
                    // clear then addAll replaces the freshly built adapter's contents with this
                    // question's attachments.
                    filesAdapter.clear()
                    filesAdapter.addAll(data.quizQuestion.files ?: emptyList())
                    // A null item animator turns off change animations for the attachment list.
                    binding.filesList.itemAnimator = null
                    binding.answersContainer.visibility = View.GONE
                } else {
                    // With no teacher files, the choice container is reused to show a text
                    // placeholder in place of the list.
                    binding.answersContainer.visibility = View.VISIBLE
                    binding.answersContainer.removeAllViews()
                    binding.answersContainer.addView(noAnswerView("لم يُرفق الاستاذ اي ملفات"))
                    binding.filesList.visibility = View.GONE
                }
            } else {
                // Restores the visibility a FILE bind may have changed, since the same holder can
                // later show a choice or text question.
                binding.answersContainer.visibility = View.VISIBLE
                binding.filesList.visibility = View.GONE
                binding.stAnswersContainer.visibility = View.VISIBLE
                binding.stuFilesList.visibility = View.GONE
            }
        }

        /**
         * Builds a centred single-line grey text row with 8dp padding; without a title it uses the
         * default no-answer text.
         */
        private fun noAnswerView(title: String? = null): View {
            val view = AppCompatTextView(context)
            view.layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT, WRAP_CONTENT
            )
            view.setPadding(
                8.dpInt,
                8.dpInt,
                8.dpInt,
                8.dpInt,
            )
            view.maxLines = 1
            view.text = title ?: "لم يتم الاجابة من قبل الطالب"
            view.setTextColor(ContextCompat.getColor(context, R.color.black_white_54))
            view.gravity = Gravity.CENTER
            return view
        }

        /**
         * Builds one row for a teacher choice. The correct choice gets a grey fill and a green
         * bullet, other choices get a red bullet when bullets are on, and a lone non-correct
         * choice is left plain and collapsible.
         */
        private fun answerView(
            answer: TeQuizChoice,
            showItemBullets: Boolean,
            index: Int,
            type:String
        ): View {
            val view =
                TeItemStudentQuestionStuAnswerBinding.inflate(
                    layoutInflater,
                    binding.answersContainer,
                    false
                )

            view.text.text = answer.answer
            view.bullet.text = getABC(index + 1)

            if (answer.isCorrect) {
                view.bulletFrame.show()
                markCorrect(
                    view.root,
                    view.text,
                    view.bulletFrame,
                    iq.alkafeel.smartschools.R.color.col_light_gray,
                    iq.alkafeel.smartschools.R.color.col_gray,
                    iq.alkafeel.smartschools.R.color.col_green
                )
                // Only for TEXT questions is the bullet itself also tinted green.
                if (type == "TEXT")
                view.bullet.setBackgroundTint(iq.alkafeel.smartschools.R.color.col_green)
            } else if (showItemBullets) {
                view.text.maxLines = 3
                view.bulletFrame.show()
                markCorrect(
                    view.root,
                    view.text,
                    view.bulletFrame,
                    iq.alkafeel.smartschools.R.color.col_light_gray,
                    iq.alkafeel.smartschools.R.color.col_gray,
                    iq.alkafeel.smartschools.R.color.col_red
                )
            } else {
                view.bulletFrame.gone()
                view.root.background = null
                // Collapse long answers to three lines once the text is measured
                view.text.doOnLayout {
                    if (view.text.lineCount > 3) {
                        view.more.show()
                        // Posted so the line limit is applied after the current layout pass, not
                        // during it.
                        view.text.post {
                            view.text.maxLines = 3
                        }
                        // The more link forwards to the row's own click, which opens the full-text
                        // dialog set below.
                        view.more.setOnClickListener { view.root.callOnClick() }
                    }
                }
            }

            // Tapping a choice opens a dialog with its full, untruncated text.
            view.root.setOnClickListener {
                DialogsUtils.longAnswerView(context, answer.answer).show()
            }
            return view.root
        }

        /**
         * Builds the row for one student answer and also rewrites the card's shared heading,
         * containers and student file list. It inflates against answersContainer without
         * attaching, and setData adds the result to stAnswersContainer.
         */
        private fun stAnswerView(
            answer: TeQuizSpyAnswer,
            quizQuestion: TeQuizQuestion,
            index: Int
        ): View {
            val view =
                TeItemStudentQuestionStuAnswerBinding.inflate(
                    layoutInflater,
                    binding.answersContainer,
                    false
                )

            // This when fills in the content for each question type; the if-chain after it sets
            // the colours.
            when (quizQuestion.type) {
                "NUMBER", "TEXT", "BLANK" -> {
                    view.text.text = answer.answer
                    view.root.background.mutate()
                        .setShapeColor(context, iq.alkafeel.smartschools.R.color.col_light_gray)
                    view.root.stroke(
                        1.dpInt,
                        null,
                        iq.alkafeel.smartschools.R.color.col_gray
                    )
                    binding.appCompatTextView6.text = "إجابة الطالب"
                }
                "FILE" -> {
                    // Student attachments replace the row container with their own list, so the
                    // row returned from here ends up in a hidden container.
                    if (answer.files.size > 0) {
                        binding.appCompatTextView6.text = "مرفقات الطالب"
                        binding.stuFilesList.show()
                        binding.stAnswersContainer.gone()
                        binding.stuFilesList.layoutManager = LinearLayoutManager(context)
                        val filesAdapter = GeneralFileAdapter(
                            context,
                            activity,
                            viewLifecycleOwner,
                            ModelFileType.QuizAnswer,
                            scId,
                            binding.stuFilesList::stopScroll
                        )
                        binding.stuFilesList.adapter = filesAdapter
                        filesAdapter.clear()
                        filesAdapter.addAll(answer.files ?: emptyList())
                        binding.stuFilesList.itemAnimator = null
                    } else {
                        // With no attachments, the no-answer placeholder is put in the container;
                        // setData then adds the returned row after it.
                        binding.stuFilesList.gone()
                        binding.stAnswersContainer.show()
                        binding.stAnswersContainer.removeAllViews()
                        binding.stAnswersContainer.addView(noAnswerView())

                    }
                }
                else -> {
                    // For choice-based types, the chosen choice's text is looked up by answerId;
                    // if none matches, the row keeps its inflated text and bullet.
                    val questionAnswer =
                        quizQuestion.answers.firstOrNull { it.id == answer.answerId }
                    if (questionAnswer != null) {
                        view.text.text = questionAnswer.answer
                        view.bullet.text = getABC(index + 1)
                    }
                }
            }

            // A correct answer is checked first, so the green style wins over every type-specific
            // branch below.
            if (answer.isCorrect) {
                view.bulletFrame.show()
                markCorrect(
                    view.root,
                    view.text,
                    view.bulletFrame,
                    iq.alkafeel.smartschools.R.color.col_light_green,
                    iq.alkafeel.smartschools.R.color.col_green,
                    iq.alkafeel.smartschools.R.color.col_green
                )
            } else if (quizQuestion.type.equals("TEXT")) {
                binding.appCompatTextView6.text = "إجابة الطالب"
                view.bulletFrame.gone()
            } else if (quizQuestion.type.equals("NUMBER") || quizQuestion.type.equals("BLANK")) {
                binding.appCompatTextView6.text = "إجابة الطالب"
                if (!answer.isCorrect) {
                    view.bulletFrame.show()
                    markCorrect(
                        view.root,
                        view.text,
                        view.bulletFrame,
                        iq.alkafeel.smartschools.R.color.col_light_red,
                        iq.alkafeel.smartschools.R.color.col_red,
                        iq.alkafeel.smartschools.R.color.col_red
                    )
                } else markCorrect(
                    view.root,
                    view.text,
                    view.bulletFrame,
                    iq.alkafeel.smartschools.R.color.col_light_green,
                    iq.alkafeel.smartschools.R.color.col_green,
                    iq.alkafeel.smartschools.R.color.col_green
                )
            } else if (quizQuestion.type.equals("FILE")) {
                // A FILE answer's row is left unstyled and its container hidden, because
                // attachments are shown in stuFilesList.
                view.bulletFrame.gone()
                view.root.background = null
                binding.stAnswersContainer.gone()
            } else {
                // For choice-based questions, a wrong selection is outlined and bulleted in red.
                if (!answer.isCorrect) {
                    view.bulletFrame.show()
                    markCorrect(
                        view.root,
                        view.text,
                        view.bulletFrame,
                        iq.alkafeel.smartschools.R.color.col_light_red,
                        iq.alkafeel.smartschools.R.color.col_red,
                        iq.alkafeel.smartschools.R.color.col_red
                    )
                } else {
                    view.bulletFrame.gone()
                    view.root.background = null
                    // Collapse long answers to three lines once the text is measured
                    view.text.doOnLayout {
                        if (view.text.lineCount > 3) {
                            view.more.show()
                            view.text.post {
                                view.text.maxLines = 3
                            }
                            view.more.setOnClickListener { view.root.callOnClick() }

                        }
                    }
                }
            }

            // Tapping the row opens a dialog with the student's raw answer text, even for choice
            // questions where the row shows the choice text.
            view.root.setOnClickListener {
                DialogsUtils.longAnswerView(context, answer.answer).show()
            }
            return view.root
        }

        /**
         * Applies the fill, a 1dp stroke in rootStrokeColor, a three-line limit and a tinted
         * visible bullet. mutate() keeps the recolour from spreading to other rows that share the
         * same background drawable.
         */
        private fun markCorrect(
            root: LinearLayoutCompat,
            text: AppCompatTextView,
            bulletFrame: FrameLayout,
            @ColorRes
            rootBackgroundColor: Int,
            @ColorRes
            rootStrokeColor: Int,
            @ColorRes
            bulletFrameTint: Int,
        ) {
            root.background.mutate()
                .setShapeColor(context, rootBackgroundColor)
            root.stroke(
                1.dpInt,
                null,
                rootStrokeColor
            )
            text.maxLines = 3

            bulletFrame.show()
            bulletFrame.setBackgroundTint(bulletFrameTint)
        }

        /**
         * Maps positions 1 to 9 to the letters A to I; any other value, such as 0 or 10, gives
         * "A".
         */
        fun getABC(index: Int): String = when (index) {
            1 -> "A"
            2 -> "B"
            3 -> "C"
            4 -> "D"
            5 -> "E"
            6 -> "F"
            7 -> "G"
            8 -> "H"
            9 -> "I"
            else -> "A"
        }
    }
}
