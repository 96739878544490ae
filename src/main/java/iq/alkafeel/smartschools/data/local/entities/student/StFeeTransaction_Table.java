/*
 * Maps StFeeTransaction objects to and from the SQLite table StFeeTransaction through DBFlow's
 * ModelAdapter contract. The static Property fields name the columns for query building. The bind
 * methods fill the positional placeholders of the fixed INSERT, UPDATE and DELETE strings, and
 * loadFromCursor reads a row back into a model. The date column is stored as TEXT and passes
 * through the ZonedDateTime converter that the constructor takes from the DatabaseHolder. Rows are
 * identified by the composite key of id and scId, and every WHERE clause here uses both.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import iq.alkafeel.smartschools.data.local.utils.ZoneDateTimeConverter;

import java.time.ZonedDateTime;

public final class StFeeTransaction_Table extends ModelAdapter<StFeeTransaction> {
	/** 
	 * Holds the {@link TypeConverter} used in this {@link ModelAdapter}.
	 */
	private final ZoneDateTimeConverter global_typeConverterZoneDateTimeConverter;

	/**
	 * Property which represents the column name, {@code id}.
	 */
	public static final Property<Long> id = new Property<Long>(StFeeTransaction.class, "id");

	/**
	 * Property which represents the column name, {@code scId}.
	 */
	public static final Property<String> scId = new Property<String>(StFeeTransaction.class, "scId");

	/** 
	 * Converted Property which has a {@link TypeConverter} defined for the column name of {@code date}
	 */
	public static final TypeConvertedProperty<String, ZonedDateTime> date = new TypeConvertedProperty<String, ZonedDateTime>(StFeeTransaction.class,
			"date", true,
			new TypeConvertedProperty.TypeConverterGetter() {
				// A static field cannot reach the instance converter, so the getter asks
				// FlowManager for the adapter registered for the model class and reads its
				// converter field; the cast assumes that adapter is this class.
				@Override
				public TypeConverter getTypeConverter(
						Class<?> modelClass) {
					return ((StFeeTransaction_Table)FlowManager.getInstanceAdapter(
							modelClass)).global_typeConverterZoneDateTimeConverter;
				}
			});

	/**
	 * Property which represents the column name, {@code amount}.
	 */
	public static final Property<Long> amount = new Property<Long>(StFeeTransaction.class, "amount");

	/**
	 * Property which represents the column name, {@code spyId}.
	 */
	public static final Property<Long> spyId = new Property<Long>(StFeeTransaction.class, "spyId");

	/**
	 * Used to hold a list of all properties in this class
	 */
	public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,scId,date,amount,spyId};
	public StFeeTransaction_Table(DatabaseHolder holder, DatabaseDefinition databaseDefinition) {
		super(databaseDefinition);
		// Casts whatever converter the holder registered for ZonedDateTime, so a converter of
		// another type there fails here with ClassCastException.
		global_typeConverterZoneDateTimeConverter = (ZoneDateTimeConverter)holder.getTypeConverterForClass(ZonedDateTime.class);
	}

	@Override
	public final Class<StFeeTransaction> getModelClass() {
		return StFeeTransaction.class;
	}

	@Override
	public final String getTableName() {
		return "`StFeeTransaction`";
	}

	@Override
	public final StFeeTransaction newInstance() {
		return new StFeeTransaction();
	}

	@Override
	public final Property getProperty(String columnName) {
		// Quoting first lets callers pass either id or `id`, since both become `id` and match the
		// same case; any name outside the five columns throws.
		switch (QueryBuilder.quoteIfNeeded(columnName)) {
			case "`id`":
				return id;

			case "`scId`":
				return scId;

			case "`date`":
				return date;

			case "`amount`":
				return amount;

			case "`spyId`":
				return spyId;

			default:
				throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
		}
	}

	@Override
	public final IProperty[] getAllColumnProperties() {
		return ALL_COLUMN_PROPERTIES;
	}

	@Override
	public final void bindToInsertValues(ContentValues contentValues, StFeeTransaction model) {
		contentValues.put("`id`", model.id);

		contentValues.put("`scId`", model.scId);

		// A null date is stored as SQL NULL without calling the converter; otherwise the
		// converter's string form goes into the TEXT column.
		contentValues.put("`date`",model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);

		contentValues.put("`amount`", model.getAmount());

		contentValues.put("`spyId`", model.getSpyId());
	}

	@Override
	public final void bindToInsertStatement(DatabaseStatement statement, StFeeTransaction model, int start) {
		// Positions 1 to 5 follow the column order of getCompiledStatementQuery, shifted by start
		// so the values can follow earlier placeholders; with start 0, id binds to placeholder 1
		// and spyId to 5.
		statement.bindLong(1 + start, model.id);
		statement.bindStringOrNull(2 + start, model.scId);
		statement.bindStringOrNull(3 + start,model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);
		statement.bindLong(4 + start, model.getAmount());
		statement.bindLong(5 + start, model.getSpyId());
	}

	@Override
	public final void bindToUpdateStatement(DatabaseStatement statement, StFeeTransaction model) {
		// Placeholders 1 to 5 fill the SET list and 6 to 7 the WHERE key, both taken from the
		// model's current id and scId. The row is therefore found by the key it already holds, and
		// the key columns are rewritten with the same values.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.scId);
		statement.bindStringOrNull(3,model.getDate() != null ? global_typeConverterZoneDateTimeConverter.getDBValue(model.getDate()) : null);
		statement.bindLong(4, model.getAmount());
		statement.bindLong(5, model.getSpyId());
		statement.bindLong(6, model.id);
		statement.bindStringOrNull(7, model.scId);
	}

	@Override
	public final void bindToDeleteStatement(DatabaseStatement statement, StFeeTransaction model) {
		// Binds the two key placeholders of getDeleteStatementQuery in order, id then scId,
		// matching the WHERE clause.
		statement.bindLong(1, model.id);
		statement.bindStringOrNull(2, model.scId);
	}

	@Override
	public final String getCompiledStatementQuery() {
		return "INSERT INTO `StFeeTransaction`(`id`,`scId`,`date`,`amount`,`spyId`) VALUES (?,?,?,?,?)";
	}

	@Override
	public final String getUpdateStatementQuery() {
		return "UPDATE `StFeeTransaction` SET `id`=?,`scId`=?,`date`=?,`amount`=?,`spyId`=? WHERE `id`=? AND `scId`=?";
	}

	@Override
	public final String getDeleteStatementQuery() {
		return "DELETE FROM `StFeeTransaction` WHERE `id`=? AND `scId`=?";
	}

	@Override
	public final String getCreationQuery() {
		return "CREATE TABLE IF NOT EXISTS `StFeeTransaction`(`id` INTEGER, `scId` TEXT, `date` TEXT, `amount` INTEGER, "
				+ "`spyId` INTEGER, PRIMARY KEY(`id`, `scId`))";
	}

	@Override
	public final void loadFromCursor(FlowCursor cursor, StFeeTransaction model) {
		// The OrDefault reads fall back to a default value when the column is absent or NULL,
		// instead of failing on the cursor.
		model.id = cursor.getLongOrDefault("id");
		model.scId = cursor.getStringOrDefault("scId");
		// A missing column (index -1) and a SQL NULL both take the else branch, where the
		// converter receives null and decides the model's date.
		int index_date = cursor.getColumnIndex("date");
		if (index_date != -1 && !cursor.isNull(index_date)) {
			model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue(cursor.getString(index_date)));
		} else {
			model.setDate(global_typeConverterZoneDateTimeConverter.getModelValue(null));
		}
		model.setAmount(cursor.getLongOrDefault("amount"));
		model.setSpyId(cursor.getLongOrDefault("spyId"));
	}

	@Override
	public final boolean exists(StFeeTransaction model, DatabaseWrapper wrapper) {
		// Runs a count query with the composite-key clause, so the result reports whether any row
		// has this model's id and scId.
		return SQLite.selectCountOf()
				.from(StFeeTransaction.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
	}

	@Override
	public final OperatorGroup getPrimaryConditionClause(StFeeTransaction model) {
		OperatorGroup clause = OperatorGroup.clause();
		clause.and(id.eq(model.id));
		clause.and(scId.eq(model.scId));
		return clause;
	}
}
