/*
 * Resolves the local Session that an intent points to, using the "scId" extra plus a person id, a
 * typed id, or both. A history flag skips the normal lookup and goes straight to the history
 * loader. Otherwise the first present extra among spyId, tpyId and dpyId supplies the typed id and
 * a type code of 1, 2 or 3. Which loader runs depends on which ids are non-zero. A missing session
 * is logged and returned as null rather than thrown.
 */
package iq.alkafeel.smartschools.di.utils

import android.content.Context
import android.content.Intent
import iq.alkafeel.smartschools.utils.exception.NotFoundInBaseDatabaseException
import iq.alkafeel.smartschools.utils.log.CrashUtils

object SessionFactory {
    fun create(context: Context, intent: Intent): iq.alkafeel.smartschools.data.local.entities.general.Session? {
        val scId = intent.getStringExtra("scId") ?: ""
        var person = intent.getLongExtra("personId", 0)
        // the logout worker's account is already gone locally: its session comes from the history
        if (intent.getBooleanExtra("getAccountFromHistory", false)) return iq.alkafeel.smartschools.data.local.entities.general.Session.loadHistorySession(scId, person)
        var ppId = 0L
        var type = 0
        // Extras are checked in this order, so an intent carrying both spyId and tpyId is treated
        // as type 1.
        when {
            intent.hasExtra("spyId") -> {
                ppId = intent.getLongExtra("spyId", 0)
                type = 1
            }
            intent.hasExtra("tpyId") -> {
                ppId = intent.getLongExtra("tpyId", 0)
                type = 2
            }
            intent.hasExtra("dpyId") -> {
                ppId = intent.getLongExtra("dpyId", 0)
                type = 3
            }
        }
        // Missing extras default to 0, so with neither id there is nothing to look up.
        if (person == 0L && ppId == 0L) {
            CrashUtils.logCrash(Exception("Intent personId and ppId = 0!!!!!!!"))
            return null
        }

        var s: iq.alkafeel.smartschools.data.local.entities.general.Session? = null
        if (ppId == 0L) {
            s = iq.alkafeel.smartschools.data.local.entities.general.Session.loadSessionOfIds(scId, person)
        } else if (person == 0L) {
            s = iq.alkafeel.smartschools.data.local.entities.general.Session.loadPpySessionOfIds(scId, ppId,type)
        } else {
            s = iq.alkafeel.smartschools.data.local.entities.general.Session.loadSessionOfIds(scId, person, ppId)
        }
        if (s == null) {
            val fromNotification = intent.getIntExtra("fromNotification", 0)
            val type = intent.getStringExtra("type")
            CrashUtils.logCrash(
                NotFoundInBaseDatabaseException(
                    "Session is null scId=$scId person=$person ppyId=$ppId fn:$fromNotification $type"
                )
            )
        }
        return s
    }
}
