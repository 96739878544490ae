/*
 * Base entity keyed by the pair (id, scId), with scId read from JSON as sc_id. Each persistence
 * method overridden here throws IllegalStateException when scId is null, before delegating to
 * DBFlow's BaseModel. Equality and hash code look only at id.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel extends com.raizlabs.android.dbflow.structure.BaseModel {


    @SerializedName("sc_id")
    @PrimaryKey
    public String scId;

    @PrimaryKey
    public long id;

    public BaseModel() {

    }

    public BaseModel(long id, String scId) {
        this.id = id;
        this.scId = scId;
    }

    /**
     * Leaves scId null, so the guarded persistence calls throw until setScId is called.
     */
    public BaseModel(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means objects of different subclasses
        // are never equal, even with the same id.
        if (o == null || getClass() != o.getClass()) return false;
        BaseModel baseModel = (BaseModel) o;
        // Only id is compared, so two objects with the same id but different scId are equal.
        return id == baseModel.id;
    }

    /**
     * A shared operator on the scId column, for building where clauses on any subclass table.
     */
    public static Operator<String> scIdOp = Operator.op(NameAlias.builder("scId").build());

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int, consistent with equals using id alone. For example, id
        // 1L<<32 gives (1<<32 ^ 1), which truncates to 1.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public boolean save() {
        // A null scId would leave half of the composite key empty, so the call is refused before
        // reaching the database.
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        return super.save();
    }

    @Override
    public long insert() {
        if (scId == null)
            throw new IllegalStateException("insert without database wrapper!!");
        return super.insert();
    }

    @Override
    public boolean update() {
        if (scId == null)
            throw new IllegalStateException("update without database wrapper!!");
        return super.update();
    }

    @Override
    public void load(DatabaseWrapper databaseWrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        super.load(databaseWrapper);
    }

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        return super.save(databaseWrapper);
    }

    @Override
    public boolean delete(DatabaseWrapper databaseWrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        return super.delete(databaseWrapper);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        return super.update(databaseWrapper);
    }

    @Override
    public long insert(DatabaseWrapper databaseWrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        return super.insert(databaseWrapper);
    }

    @Override
    public boolean exists(DatabaseWrapper databaseWrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        return super.exists(databaseWrapper);
    }
}
