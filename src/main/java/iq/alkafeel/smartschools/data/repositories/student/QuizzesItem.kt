/*
 * Builds the quiz card from items under a fixed Arabic title. A second list, statusQuizzes, is
 * used only to pick the right-side color, and taps open section 19L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

class QuizzesItem(statusQuizzes: List<StQuiz>, repository:StInfoRepository, private val dashboardListener: StInfoRepository.DashboardListener, items: List<StQuiz>, count:Int, color:Int): ListStMainView("اختبار الكتروني", items, count,color){

    /**
     * Runs after ListStMainView's constructor, so it overwrites any value the superclass
     * constructor left in rightStatusCard.
     */
    init {
        // highlight the card while any quiz is running
        val newQuizStarted = statusQuizzes.any { it.started && !it.finished }
        if(newQuizStarted)
            rightStatusCard = repository.importantNewsColor
        else
            rightStatusCard = null
    }
    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view:View) {
        dashboardListener.openMenuItemSection(19L)
    }

}
