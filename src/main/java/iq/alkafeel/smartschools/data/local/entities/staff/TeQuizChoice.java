package iq.alkafeel.smartschools.data.local.entities.staff;

/**
 * A choice of a quiz question as the teacher writes it; stored in its own table.
 */
public class TeQuizChoice extends TeQuizAnswer {

    public TeQuizChoice() {
    }

    /**
     * A choice with this text that is correct: the one answer of a number, blank or text question.
     */
    public TeQuizChoice(String answer) {
        setAnswer(answer);
        setCorrect(true);
    }
}
