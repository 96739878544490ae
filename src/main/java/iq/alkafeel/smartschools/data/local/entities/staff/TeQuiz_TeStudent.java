/*
 * Holds one TeStudent and one TeQuiz under a long _id; Lombok generates their accessors and getId
 * exposes the id.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.raizlabs.android.dbflow.structure.BaseModel;

import lombok.Getter;
import lombok.Setter;

public final class TeQuiz_TeStudent extends BaseModel {

    long _id;

    @Getter
    @Setter
    TeStudent teStudent;

    @Getter
    @Setter
    TeQuiz teQuiz;

    public final long getId() {
        return _id;
    }
}
