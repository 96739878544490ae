/*
 * Reads and writes TemplateMessage rows through DBFlow, with each query limited to one scId and
 * personId. Every method takes the caller's DatabaseWrapper, so its work joins whatever connection
 * or transaction the caller holds. Reads return stored rows plus a trailing add-icon placeholder.
 * Update and delete match the row id and both scope values.
 */
package iq.alkafeel.smartschools.data.local.dao

import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage
import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage_Table

class MessagesDao {

    fun getTemplateMessages(
        scId: String,
        personId: Long,
        databaseWrapper: DatabaseWrapper,
    ): MutableList<TemplateMessage> {
        // Rows come in ascending date order, then a stable sort by order. For example, orders
        // [2,1,2] with dates d1<d2<d3 become d2, d1, d3. The last element is always a placeholder
        // that is not stored, so callers must not treat it as a row.
        return SQLite.select()
            .from(TemplateMessage::class.java)
            .where(TemplateMessage_Table.scId.eq(scId))
            .and(TemplateMessage_Table.personId.eq(personId))
            .orderBy(TemplateMessage_Table.date, true)
            .queryList(databaseWrapper).apply {
                sortBy { person -> person.order }
                add(TemplateMessage("this is add icon item"))
            }
    }

    fun saveTemplateMessage(message: TemplateMessage, databaseWrapper: DatabaseWrapper) {

        message.save(databaseWrapper)
    }

    fun updateTemplateMessage(
        message: TemplateMessage,
        scId: String,
        personId: Long,
        databaseWrapper: DatabaseWrapper,
    ) {
        // Changes only text. The scId and personId conditions mean a row from another school or
        // person is left alone, and zero rows are updated.
        SQLite.update(TemplateMessage::class.java)
            .set(TemplateMessage_Table.text.eq(message.text))
            .where(TemplateMessage_Table.id.eq(message.id))
            .and(TemplateMessage_Table.scId.eq(scId))
            .and(TemplateMessage_Table.personId.eq(personId))
            .execute(databaseWrapper)
    }

    fun deleteTemplateMessage(
        message: TemplateMessage,
        scId: String,
        personId: Long,
        databaseWrapper: DatabaseWrapper,
    ) {
        SQLite.delete()
            .from(TemplateMessage::class.java)
            .where(TemplateMessage_Table.id.eq(message.id))
            .and(TemplateMessage_Table.scId.eq(scId))
            .and(TemplateMessage_Table.personId.eq(personId))
            .execute(databaseWrapper)
    }

}
