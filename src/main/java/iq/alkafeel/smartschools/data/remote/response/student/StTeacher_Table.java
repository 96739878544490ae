/*
 * DBFlow model adapter that maps StTeacher objects to the StTeacher SQLite table with columns id,
 * scId and fullName. The static Property fields name the columns for typed queries, and
 * getProperty resolves a column name back to one of them. The bind methods fill the placeholders
 * of the INSERT, UPDATE and DELETE strings returned by the query getters, so each bind order must
 * match its query's column order. Rows are identified by the composite key (id, scId), which
 * getPrimaryConditionClause turns into the WHERE condition that exists uses.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class StTeacher_Table extends ModelAdapter<StTeacher> {
	
	/**
	 * Typed column handles used to build conditions such as id.eq(...); their order in
	 * ALL_COLUMN_PROPERTIES matches the column order of the insert query.
	 */
	public static final Property<Long> id = new Property<Long>(StTeacher.class, "id");
	
	public static final Property<String> scId = new Property<String>(StTeacher.class, "scId");
	
	public static final Property<String> fullName = new Property<String>(StTeacher.class, "fullName");
	
	public final static IProperty[] ALL_COLUMN_PROPERTIES = {id,scId,fullName};
	
	public StTeacher_Table(DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
	}
	
	@Override
	public final Class<StTeacher> getModelClass() {
		return StTeacher.class;
	}
	
	@Override
	public final String getTableName() {
		return "`StTeacher`";
	}
	
	@Override
	public final StTeacher newInstance() {
		return new StTeacher();
	}
	
	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets both "id" and "`id`" match the backticked case labels; any other
		// name, such as a column of another table, throws.
		String columnName2 = QueryBuilder.quoteIfNeeded(columnName);
		switch (columnName2) {
			case '`' + "id" + '`': {
				return id;
			}
			case '`' + "scId" + '`': {
				return scId;
			}
			case '`' + "fullName" + '`': {
				return fullName;
			}
			default:
			throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}
	
	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}
	
	@Override
	public final void bindToInsertValues(ContentValues values, StTeacher model) {
		values.put("`id`", model.id);
		values.put("`scId`", model.scId);
		values.put("`fullName`", model.getFullName());
	}
	
	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, StTeacher model, int start) {
		// start shifts every index, so with start 0 the values fill placeholders 1 to 3 of the
		// insert query.
		statement.bindLong(1 + start, model.id);
		statement.bindStringOrNull(2 + start, model.scId);
		statement.bindStringOrNull(3 + start, model.getFullName());
	}
	
	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, StTeacher model) {
		// Placeholders 1 to 3 are the SET values and 4 to 5 the WHERE key, both taken from the
		// same model, so the row is found by the model's current id and scId.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.scId);
		statement.bindStringOrNull(3, model.getFullName());
		statement.bindLong(4, model.id);
		statement.bindStringOrNull(5, model.scId);
	}
	
	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, StTeacher model) {
		// Bound in the order id, scId to match the two placeholders of the delete query's WHERE
		// clause.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.scId);
	}
	
	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `StTeacher`(`id`,`scId`,`fullName`) VALUES (?,?,?)";
	}
	
	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `StTeacher` SET `id`=?,`scId`=?,`fullName`=? WHERE `id`=? AND `scId`=?";
	}
	
	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `StTeacher` WHERE `id`=? AND `scId`=?";
	}
	
	@Override
	public final String getCreationQuery() {
		// The composite primary key allows the same id under different scId values; a second row
		// with the same pair breaks the key.
		return "CREATE TABLE IF NOT EXISTS `StTeacher`(`id` INTEGER, `scId` TEXT, `fullName` TEXT, PRIMARY KEY(`id`, `scId`))";
	}
	
	@Override
	public final void loadFromCursor(FlowCursor cursor, StTeacher model) {
		// The OrDefault getters fill in a default instead of failing when a column is absent or
		// null.
		model.id = cursor.getLongOrDefault("id");
		model.scId = cursor.getStringOrDefault("scId");
		model.setFullName(cursor.getStringOrDefault("fullName"));
	}
	
	@Override
	public final boolean exists(StTeacher model, DatabaseWrapper wrapper) {
		// Counts rows that match the model's (id, scId) pair and reports whether that count is
		// above zero.
		return SQLite.selectCountOf()
		.from(StTeacher.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}
	
	@Override
	public final OperatorGroup getPrimaryConditionClause(StTeacher model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		clause.and(scId.eq(model.scId));
		return clause;
	}
}
