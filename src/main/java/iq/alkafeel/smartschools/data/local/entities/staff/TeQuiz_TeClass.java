/*
 * Holds one pairing of a TeClass with a TeQuiz plus a numeric _id, extending BaseModel. Here _id
 * has only a getter, while both linked objects can be read and replaced.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * @see TeClass
 * @see TeQuiz
 */
public final class TeQuiz_TeClass extends BaseModel {
    long _id;

    TeClass teClass;

    TeQuiz teQuiz;

    public TeQuiz_TeClass(){}

    public final long getId() {
        return _id;
    }

    public final TeClass getTeClass() {
        return teClass;
    }

    public final void setTeClass(TeClass teClass) {
        this.teClass = teClass;
    }

    public final TeQuiz getTeQuiz() {
        return teQuiz;
    }

    public final void setTeQuiz(TeQuiz teQuiz) {
        this.teQuiz = teQuiz;
    }
}
