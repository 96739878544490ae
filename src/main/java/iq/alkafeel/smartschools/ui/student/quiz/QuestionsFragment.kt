/*
 * Shows one quiz's details and questions to a student, and asks for a password first when the
 * stored quiz is locked. On view creation the database copy decides the path: a locked quiz shows
 * the password form, whose submit goes to the view model, and any other quiz is fetched straight
 * away. Every loading, remote and error state of the quiz LiveData passes through
 * observeQuizResponse. That method fills the headers, the adapter and either a grade line or a
 * ticking countdown. A school-scoped local broadcast marks single questions answered, and each
 * display of a quiz clears that quiz's notifications.
 */
package iq.alkafeel.smartschools.ui.student.quiz

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentQuestionsBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.student.quiz.adapters.QuestionsListAdapter
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuizReadViewModel
import iq.alkafeel.smartschools.utils.extension.DateUtils
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.toast.Toasty
import java.util.Calendar
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class QuestionsFragment : Hilt_QuestionsFragment(R.layout.fragment_questions), ReInitable {

	private val viewModel: QuizReadViewModel by viewModels()
	private val binding: FragmentQuestionsBinding by viewBinding(CreateMethod.BIND)
	/**
	 * Assigned in onViewCreated before the receiver is registered, so onReceive never meets it
	 * uninitialised.
	 */
	lateinit var adapter: QuestionsListAdapter

	/**
	 * Flags one question as answered in place without refetching the quiz, using a StQuizQuestion
	 * built from the broadcast id alone for the lookup.
	 */
	private val broadcastReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			if (intent.hasExtra("questionId")) {
				val id = intent.getLongExtra("questionId", 0L)
				// A missing or zero id falls back to 0L and is ignored, as is any negative id.
				if (id > 0) {
					try {
						val pos = adapter.getItemPosition(StQuizQuestion(id))
						// getItemPosition gives -1 when there is no match, and the bounds check
						// keeps getItem from being called with a bad index.
						if (pos > -1 && pos < adapter.count) {
							adapter.getItem(pos).answered = true
							adapter.notifyItemChanged(pos)
						}
					} catch (e: Exception) {
						e.printStackTrace()
						CrashUtils.logCrash(e)
					}
				}
			}
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val context = context ?: return
		// Pull-to-refresh repeats the same unfiltered getQuiz(null) call that the unlocked path
		// makes.
		binding.swipeRefreshLayout.setOnRefreshListener { viewModel.getQuiz(null) }
		adapter = QuestionsListAdapter(context)

		binding.list.setAdapter(adapter)
		adapter.onDataChangedObserver(0, binding.list.recyclerView)
		adapter.setOnItemClickListener { position ->
			stMainCallbacks?.onQuestionClicked(adapter.getItem(position))
		}

		observeQuizResponse()

		// Only an explicit true from lockedByPassword shows the password form; a null result, a
		// null item or false all fetch the quiz directly.
		viewModel.loadFromDatabase().observe(viewLifecycleOwner){ result ->
			if (result?.get()?.item?.lockedByPassword == true){
				setupExamEnteringWithPassword()
				binding.passwordContainer.show()
			}
			else {
				viewModel.getQuiz(null)
				binding.passwordContainer.gone()
			}
		}


		// The action is "<scId>.questions", so only broadcasts for the current school arrive;
		// onDestroyView removes the receiver for each registration made here.
		LocalBroadcastManager.getInstance(SchoolsApp.instance)
			.registerReceiver(broadcastReceiver, IntentFilter("${baseViewModel.school.scId}.questions"))
	}

	override fun onDestroyView() {
		LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(broadcastReceiver)
		super.onDestroyView()
	}

	/**
	 * Cancels this quiz's tagged notification and counts the notifications still active under the
	 * same tag. When none remain, it also cancels the untagged id 19. Math.toIntExact throws
	 * ArithmeticException for ids beyond Int range, such as 3_000_000_000, and then nothing is
	 * cancelled.
	 */
	private fun removeNotifications(id:Long){
		lifecycleScope.launch {
			val context = context ?: return@launch
			val notificationManagerCompat = NotificationManagerCompat.from(context)
			val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
			try {
				notificationManagerCompat.cancel(
					"iq.alkafeel.alseraj.app.19",
					Math.toIntExact(id)
				)
				// If the service cast yields null, the counting is skipped and id 19 stays posted.
				if (manager != null) {
					var quizNotificationCount = 0
					for (sbn in manager.activeNotifications) {
						if (sbn.tag == "iq.alkafeel.alseraj.app.19") {
							quizNotificationCount++
						}
					}
					// no quiz notifications left, drop the group summary too
					if (quizNotificationCount == 0) {
						notificationManagerCompat.cancel(19)
					}
				}
			} catch (e: ArithmeticException) {
				e.printStackTrace()
			}
		}
	}

	private fun setupExamEnteringWithPassword() {
		binding.enterExam.singleClickListener {
			val password = binding.passwordInput.text?.toString()?.trim()
			// Blank or whitespace-only input gets an error toast and sends nothing; otherwise the
			// trimmed text goes to the view model.
			if (password.isNullOrEmpty()){
				Toasty.error(requireContext(), "يرجى ادخال كلمة المرور").show()
			} else {
				viewModel.enterPassword(password)
				hideKeyboard()
			}
		}
	}

	private fun observeQuizResponse() {
		viewModel.quiz.observe(viewLifecycleOwner) {  result ->
			if (result is StatefulResponse3.Remote) {
				binding.passwordProgressBar.gone()
				if (result.data?.status?.status == "wrong password") {
					Toasty.error(requireContext(), "رمز دخول الاختبار خاطئ").show()
					return@observe
				}

				binding.swipeRefreshLayout.isRefreshing = false
				binding.passwordContainer.gone()
				setQuizInfo(result)
			} else if (result is StatefulResponse3.Loading) {
				binding.passwordProgressBar.show()
				binding.swipeRefreshLayout.isRefreshing = true
			} else if (result is StatefulResponse3.Error) {
				Toasty.error(activity ?: return@observe, result.message ?: "يرجى التأكد من الاتصال بالانترنت").show()
				binding.passwordProgressBar.gone()
				binding.swipeRefreshLayout.isRefreshing = false
				// Error results may still carry cached data, so setQuizInfo shows it; the list
				// error view appears only when there is no data or no item.
				setQuizInfo(result)
				if (result.get() != null) {
					if (result.get()?.item == null) binding.list.showError()
				} else binding.list.showError()
			} else doNothing()
		}
	}

	/**
	 * A result without data, or data without an item, leaves every view unchanged; a quiz with no
	 * course gets a fixed general label.
	 */
	private fun setQuizInfo(result: StatefulResponse3<out SingleResponse<StQuiz>>) {
		result.get()?.apply {
			item?.let {
				binding.quizName.text = it.title
				if(it.course != null){
					binding.courseName.text = it.course!!.title
				}else {
					binding.courseName.text = "اختبار عام"
				}

				removeNotifications(it.id)
				binding.startDate.text = "من " + it.startDate?.formatDateTimeWithDayName()
				binding.endDate.text = "الى " + it.endDate?.formatDateTimeWithDayName()
				if (!it.description.isNullOrEmpty()) {
					binding.quizDescriptionLayout.show()
					binding.quizDescription.text = it.description
				}
				// Clearing before addAll replaces the list wholesale, so repeated results don't
				// duplicate questions.
				adapter.clear()
				adapter.addAll(it.questions)
				adapter.changeQuizFinished(it.finished)

				// The grade text is picked in order: no question has an answer, then the quiz
				// degree is missing, then any question degree is missing, and only then the actual
				// score. toInt drops any fraction of maxDegree, so 19.5 reads as 19.
				if (it.finished) {
					binding.remainingTimeLayout.gone()
					binding.degreeLayout.show()
					if (it.questions?.none { question -> question.myAnswer != null } == true) binding.degree.text =
						"الاختبار من ( ${it.maxDegree.toInt()} درجة ) -  لم يتم الاجابة"
					else if (it.degree == null)
						binding.degree.text =
							"الاختبار من ( ${it.maxDegree.toInt()} درجة ) -  لم يتم تصحيح الاجابة"
					else if (it.questions?.any { question -> question.degree == null } == true)
						binding.degree.text =
							"الاختبار من ( ${it.maxDegree.toInt()} درجة ) -   لم يكتمل التصحيح"
					else
						binding.degree.text =
							it.degree.toString() + " من " + it.maxDegree.toInt()
				} else {
					binding.degreeLayout.show()
					binding.degree.text = "الاختبار من ( ${it.maxDegree.toInt()} درجة )"
					binding.remainingTimeLayout.show()

					// Each tick shows the end time in millis minus now; with the end 120 s away
					// that passes 120000 to formatRemaining, while a null endDate gives 0 minus
					// now, a negative value.
					viewModel.initialTimer{
						binding.remainingTime.text =
							DateUtils.formatRemaining((it.endDate?.toEpochSecond()?.times(1000)  ?: 0L) - Calendar.getInstance().timeInMillis)
					}
				}
			}
		}
	}

	companion object {
		fun newInstance(
			quizId: Long,
			fromNotification: Boolean
		): QuestionsFragment {
			// Stores the quiz id and the notification flag under the keys "quizId" and
			// "fromNotification".
			return QuestionsFragment().apply {
				arguments = Bundle().apply {
					putLong("quizId", quizId)
					putBoolean("fromNotification", fromNotification)
				}
			}
		}
	}

	/**
	 * The title comes from menu item 19 only when the context, the callbacks and that item all
	 * exist. The search icon is hidden in every case, and the cast throws if the activity isn't a
	 * BaseActivity.
	 */
	override fun reInit() {
		if (context != null) {
			if (mainCallbacks != null) {
				if (baseViewModel.sparseMenuItems[19L] != null
				) {
					mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[19L]!!.name)
					mainCallbacks?.appBarManger?.hideSubTitle()
				}
			}
		}
		(activity as BaseActivity).hideSearchIcon()
	}


}
