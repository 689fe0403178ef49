/*
 * Checks that Job and QuizDataManager.Question survive being written to a Parcel and read back
 * through their CREATOR.
 */
package co.braririo.pakjobs.module;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Rewinding to position 0 is needed because reading would otherwise start at the end of
        // the written data.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void jobKeepsEveryFieldButImg() throws IllegalAccessException {
        Job job = new Job();
        Field[] fields = Job.class.getDeclaredFields();
        // n numbers the fields so every field gets a distinct value: strings become "value 1",
        // "value 2" and so on, and ints the plain count.
        int n = 1;
        for (Field field : fields) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            // A different value in every field, so two swapped fields can't go unnoticed.
            if (field.getType() == String.class) {
                field.set(job, "value " + n++);
            } else if (field.getType() == long.class) {
                // Values above 10 billion do not fit in an int, so a long written or read as an
                // int would come back changed.
                field.setLong(job, 10_000_000_000L + n++);
            } else {
                // Every field that is neither a String nor a long is assumed to take an int.
                field.setInt(job, n++);
            }
        }

        Job back = roundTrip(job, Job.CREATOR);

        for (Field field : fields) {
            if (!Modifier.isStatic(field.getModifiers())) {
                // img is expected back as 0, the default of an int, so it is the one field the
                // parcel does not carry. Static fields such as CREATOR are skipped in both loops.
                Object expected = field.getName().equals("img") ? 0 : field.get(job);
                assertEquals(field.getName(), expected, field.get(back));
            }
        }
    }

    @Test
    public void questionKeepsEveryField() {
        QuizDataManager.Question question = new QuizDataManager.Question();
        question.questionStatement = "2 + 2 = ?";
        // A new Question already holds an options list, so the values are added to it rather than
        // assigned.
        question.options.addAll(Arrays.asList("3", "4", "5"));
        question.answer = "4";

        QuizDataManager.Question back = roundTrip(question, QuizDataManager.Question.CREATOR);

        assertEquals("2 + 2 = ?", back.questionStatement);
        assertEquals(Arrays.asList("3", "4", "5"), back.options);
        assertEquals("4", back.answer);
    }
}
