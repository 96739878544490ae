/*
 * Reports whether a Topic row exists that matches all three of the given id, scId and personId.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table

fun isTopicUsed( topicId: Long, scId: String, personId: Long): Boolean {
    // querySingle loads at most one matching row. Any match therefore gives a non-null result, and
    // the function returns true.
    return SQLite.select()
        .from(Topic::class.java)
        .where(Topic_Table.id.eq(topicId))
        .and(Topic_Table.scId.eq(scId))
        .and(Topic_Table.personId.eq(personId))
        .querySingle() != null
}
