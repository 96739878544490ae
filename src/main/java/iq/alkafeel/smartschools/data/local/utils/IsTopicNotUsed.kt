/*
 * Checks that no Topic row matches all three of the given id, scId and personId. It does this by
 * counting the matching rows through DBFlow.
 */
package iq.alkafeel.smartschools.data.local.utils

import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.Topic
import iq.alkafeel.smartschools.data.local.entities.general.Topic_Table

/**
 * The arguments come in the order scId, topicId, personId, which differs from isTopicUsed. Given
 * the same values, the two functions return opposite results.
 */
fun isTopicNotUsed( scId: String, topicId: Long, personId: Long): Boolean{
    return SQLite.select(Method.count(Topic_Table.id))
        .from(Topic::class.java)
        .where(Topic_Table.id.eq(topicId))
        .and(Topic_Table.scId.eq(scId))
        .and(Topic_Table.personId.eq(personId))
        .count() <= 0 // Returns true if topic is not used, false otherwise
}
