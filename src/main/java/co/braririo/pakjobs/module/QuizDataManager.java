/*
 * Builds the quiz database in Realm by reading bundled raw HTML question files and copying their
 * questions into Realm model objects. initializeRealm runs one asynchronous Realm transaction that
 * creates eight topics, fills two of them with sections through createSection, and on success
 * records a flag in shared preferences. createSection calls parseQuestions, which uses Jsoup to
 * pull each question's text, correct answer and options from a raw resource into the in-memory
 * Question holders declared here, before they are copied into Realm objects. The Realm instance
 * opened at the start stays open until the success or the error callback closes it.
 */
package co.braririo.pakjobs.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import co.braririo.pakjobs.utils.HttpHelper;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * The nested Topic, Section and Question holders are plain public-field containers, separate from
 * the Realm model classes of the same simple names, which are written with full package names
 * below.
 */
public class QuizDataManager implements Serializable {

    /**
     * Static, so one list is shared process-wide and outlives any single screen.
     */
    public static List<Topic> topicsList = new ArrayList<>();

    /**
     * Groups a topic name, a file prefix and its sections; sectionsList starts empty rather than
     * null.
     */
    public static class Topic {
        public String name;
        public String prefix;
        public List<Section> sectionsList = new ArrayList<>();
    }

    /**
     * Pairs a display name with a raw file name; questionsList starts empty so callers can add to
     * it without a null check.
     */
    public static class Section implements Serializable {
        public String name;
        public String fileName;
        public List<Question> questionsList = new ArrayList<>();
        public Section(String name, String fileName) {
            this.name = name;
            this.fileName = fileName;
        }
    }

    /**
     * One parsed question: its statement, the answer choices in page order and the correct answer
     * text, made Parcelable so it can be put in an Intent or Bundle.
     */
    public static class Question implements Parcelable {
        public String questionStatement;
        public List<String> options = new ArrayList<>();
        public String answer;

        public Question() {
        }

        /**
         * Reads statement, options and answer in the same order writeToParcel writes them; the
         * list read here replaces the empty one made by the field initializer.
         */
        protected Question(Parcel in) {
            questionStatement = in.readString();
            options = in.createStringArrayList();
            answer = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(questionStatement);
            dest.writeStringList(options);
            dest.writeString(answer);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets Android rebuild Question objects from a Parcel through the protected constructor
         * above.
         */
        public static final Creator<Question> CREATOR = new Creator<Question>() {
            @Override
            public Question createFromParcel(Parcel in) {
                return new Question(in);
            }

            @Override
            public Question[] newArray(int size) {
                return new Question[size];
            }
        };
    }

    /**
     * Creates all quiz topics and sections in a single asynchronous transaction. Realm runs
     * execute on a background thread with its own instance, the realm argument, and delivers
     * onSuccess or onError on the calling thread, which therefore needs a Looper. Because the
     * whole body is one transaction, an exception from any section, such as a missing raw file,
     * rolls back every object created so far and goes to onError. Nothing checks for existing
     * topics, so each call adds another full set with new random ids.
     */
    public static void initializeRealm(final Context context) {
        // Used only to start the transaction and closed inside the callbacks, after the
        // transaction has finished one way or the other.
        final Realm myRealm = Realm.getDefaultInstance();

        myRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Each createSection call stores its Section and questions at once, before the
                // topic exists, and list order becomes the topic's section order. Prefix "a"
                // selects raw files such as a_analogies, and only the first entry passes false for
                // the lock flag, so one section is open and the other thirty are locked.
                RealmList<co.braririo.pakjobs.model.Section> sections = new RealmList<>();
                sections.add(createSection(realm, "Analogies", "analogies", "a", context, false));
                sections.add(createSection(realm, "Aptitude Test 1", "aptitude_test_1", "a", context, true));
                sections.add(createSection(realm, "Aptitude Test 2", "aptitude_test_2", "a", context, true));
                sections.add(createSection(realm, "Basic Arthematic", "basic_arithmetic", "a", context, true));
                sections.add(createSection(realm, "Basic Arthematic Average", "basic_arthmetic_average", "a", context, true));
                sections.add(createSection(realm, "Basic Arthematic Percentage", "basic_arthmetic_percentage", "a", context, true));
                sections.add(createSection(realm, "Blood Relation", "blood_relation", "a", context, true));
                sections.add(createSection(realm, "Coding And Decoding", "coding_and_decoding", "a", context, true));
                sections.add(createSection(realm, "Counting Probability", "counting_probability", "a", context, true));
                sections.add(createSection(realm, "Decimal Fraction", "decimal_fraction", "a", context, true));
                sections.add(createSection(realm, "Equations Algebra", "equations_algebra", "a", context, true));
                sections.add(createSection(realm, "Fractions And Decimal 1", "fractions_and_decimal_1", "a", context, true));
                sections.add(createSection(realm, "Fractions And Decimal 2", "fractions_and_decimal_2", "a", context, true));
                sections.add(createSection(realm, "Geometry", "geometry", "a", context, true));
                sections.add(createSection(realm, "HCF LCM", "hcf_lcm", "a", context, true));
                sections.add(createSection(realm, "Inequalities Algebra", "inequalities_algebra", "a", context, true));
                sections.add(createSection(realm, "Letter Series 1", "letter_series_1", "a", context, true));
                sections.add(createSection(realm, "Letter Series 2", "letter_series_2", "a", context, true));
                sections.add(createSection(realm, "Math Numerical", "maths_numerical", "a", context, true));
                sections.add(createSection(realm, "Number Of Series 1", "number_of_series_1", "a", context, true));
                sections.add(createSection(realm, "Numerical Ability 1", "numerical_ability_1", "a", context, true));
                sections.add(createSection(realm, "Numerical Ability 2", "numerical_ability_2", "a", context, true));
                sections.add(createSection(realm, "Polynomial Algebra", "polynomials_algebra", "a", context, true));
                sections.add(createSection(realm, "Profit Loss Numericals", "profit_loss_numericals", "a", context, true));
                sections.add(createSection(realm, "Quantitative Reasoning", "quantitative_reasoning", "a", context, true));
                sections.add(createSection(realm, "Question On Ages", "question_on_ages", "a", context, true));
                sections.add(createSection(realm, "Ratio And Proportions", "ratio_and_proportions", "a", context, true));
                sections.add(createSection(realm, "Simplification", "simplification", "a", context, true));
                sections.add(createSection(realm, "Speed And Work", "speed_and_work", "a", context, true));
                sections.add(createSection(realm, "Square Roots Cube Roots", "square_roots_cube_roots", "a", context, true));
                sections.add(createSection(realm, "Word Problems", "word_problems", "a", context, true));
                // Gets a random UUID as primary key, so ids differ on every run; setSections links
                // the thirty-one sections built above.
                co.braririo.pakjobs.model.Topic mathTopic = realm.createObject(co.braririo.pakjobs.model.Topic.class,
                        UUID.randomUUID().toString());
                mathTopic.setName("Quantitative Reasoning");
                mathTopic.setDescription("Dummy Discription");
                mathTopic.setSections(sections);

                // Same pattern with prefix "b", giving names like b_active_passive_test_1; again
                // only the first of the forty-two sections is unlocked.
                RealmList<co.braririo.pakjobs.model.Section> sections1 = new RealmList<>();
                sections1.add(createSection(realm, "Active Passive Test 1", "active_passive_test_1", "b", context, false));
                sections1.add(createSection(realm, "Active Passive Test 2", "active_passive_test_2", "b", context, true));
                sections1.add(createSection(realm, "Active Passive Test 3", "active_passive_test_3", "b", context, true));
                sections1.add(createSection(realm, "Analogy Test 1", "analogy_test_1", "b", context, true));
                sections1.add(createSection(realm, "Analogy Test 2", "analogy_test_2", "b", context, true));
                sections1.add(createSection(realm, "Antonyms Test 1", "antonyms_test_1", "b", context, true));
                sections1.add(createSection(realm, "Antonyms Test 2", "antonyms_test_2", "b", context, true));
                sections1.add(createSection(realm, "Antonyms Test 3", "antonyms_test_3", "b", context, true));
                sections1.add(createSection(realm, "Antonyms Test 4", "antonyms_test_4", "b", context, true));
                sections1.add(createSection(realm, "Antonyms Test 5", "antonyms_test_5", "b", context, true));
                sections1.add(createSection(realm, "Antonyms Test 6", "antonyms_test_6", "b", context, true));
                sections1.add(createSection(realm, "Antonyms Test 7", "antonyms_test_7", "b", context, true));
                sections1.add(createSection(realm, "Antonyms Test 8", "antonyms_test_8", "b", context, true));
                sections1.add(createSection(realm, "Direct Indirect Narration Test 1", "direct_indirect_narration_test_1", "b", context, true));
                sections1.add(createSection(realm, "Direct Indirect Narration Test 2", "direct_indirect_narration_test_2", "b", context, true));
                sections1.add(createSection(realm, "Prepositions Test 1", "prepositions_test_1", "b", context, true));
                sections1.add(createSection(realm, "Prepositions Test 2", "prepositions_test_2", "b", context, true));
                sections1.add(createSection(realm, "Prepositions Test 3", "prepositions_test_3", "b", context, true));
                sections1.add(createSection(realm, "Prepositions Test 4", "prepositions_test_4", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 1", "spotting_error_test_1", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 2", "spotting_error_test_2", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 3", "spotting_error_test_3", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 4", "spotting_error_test_4", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 5", "spotting_error_test_5", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 6", "spotting_error_test_6", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 7", "spotting_error_test_7", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 8", "spotting_error_test_8", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 9", "spotting_error_test_9", "b", context, true));
                sections1.add(createSection(realm, "Spotting Error Test 10", "spotting_error_test_10", "b", context, true));
                sections1.add(createSection(realm, "Synonyms Test 1", "synonyms_test_1", "b", context, true));
                sections1.add(createSection(realm, "Synonyms Test 2", "synonyms_test_2", "b", context, true));
                sections1.add(createSection(realm, "Synonyms Test 3", "synonyms_test_3", "b", context, true));
                sections1.add(createSection(realm, "Synonyms Test 4", "synonyms_test_4", "b", context, true));
                sections1.add(createSection(realm, "Synonyms Test 5", "synonyms_test_5", "b", context, true));
                sections1.add(createSection(realm, "Vocabulary Test 1", "vocabulary_test_1", "b", context, true));
                sections1.add(createSection(realm, "Vocabulary Test 2", "vocabulary_test_2", "b", context, true));
                sections1.add(createSection(realm, "Vocabulary Test 3", "vocabulary_test_3", "b", context, true));
                sections1.add(createSection(realm, "Vocabulary Test 4", "vocabulary_test_4", "b", context, true));
                sections1.add(createSection(realm, "Vocabulary Test 5", "vocabulary_test_5", "b", context, true));
                sections1.add(createSection(realm, "Vocabulary Test 6", "vocabulary_test_6", "b", context, true));
                sections1.add(createSection(realm, "Vocabulary Test 7", "vocabulary_test_7", "b", context, true));
                sections1.add(createSection(realm, "Vocabulary Test 8", "vocabulary_test_8", "b", context, true));
                co.braririo.pakjobs.model.Topic verbalTopic = realm.createObject(co.braririo.pakjobs.model.Topic.class,
                        UUID.randomUUID().toString());
                verbalTopic.setName("Verbal Ability");
                verbalTopic.setDescription("Dummy Discription");
                verbalTopic.setSections(sections1);

                // This and the five topics after it get a name and description but no setSections
                // call, so this method stores them with no sections.
                co.braririo.pakjobs.model.Topic nonVerbalTopic = realm.createObject(co.braririo.pakjobs.model.Topic.class,
                        UUID.randomUUID().toString());
                nonVerbalTopic.setName("Non Verbal Reasoning");
                nonVerbalTopic.setDescription("Dummy Discription");

                co.braririo.pakjobs.model.Topic pkAffairsTopic = realm.createObject(co.braririo.pakjobs.model.Topic.class,
                        UUID.randomUUID().toString());
                pkAffairsTopic.setName("Pakistan Affairs");
                pkAffairsTopic.setDescription("Dummy Discription");

                co.braririo.pakjobs.model.Topic islamicReasoningTopic = realm.createObject(co.braririo.pakjobs.model.Topic.class,
                        UUID.randomUUID().toString());
                islamicReasoningTopic.setName("Islamic Reasoning");
                islamicReasoningTopic.setDescription("Dummy Discription");

                co.braririo.pakjobs.model.Topic gkTopic = realm.createObject(co.braririo.pakjobs.model.Topic.class,
                        UUID.randomUUID().toString());
                gkTopic.setName("General Knowledge");
                gkTopic.setDescription("Dummy Discription");

                co.braririo.pakjobs.model.Topic ckTopic = realm.createObject(co.braririo.pakjobs.model.Topic.class,
                        UUID.randomUUID().toString());
                ckTopic.setName("Computer Knowledge");
                ckTopic.setDescription("Dummy Discription");

                co.braririo.pakjobs.model.Topic elTopic = realm.createObject(co.braririo.pakjobs.model.Topic.class,
                        UUID.randomUUID().toString());
                elTopic.setName("English Language");
                elTopic.setDescription("Dummy Discription");

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                // Runs only after the transaction has committed, and records that by setting
                // "database_updated" to true in "my_pref"; apply saves it asynchronously without
                // blocking the calling thread.
                SharedPreferences prefs = context.getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("database_updated", true);
                editor.apply();
                Toast.makeText(context, "Database Updated", Toast.LENGTH_SHORT).show();
                myRealm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                // No preference is written here, so "database_updated" keeps whatever value it had
                // before.
                Toast.makeText(context, "Error Occurred" + error.getMessage(), Toast.LENGTH_SHORT).show();
                myRealm.close();
            }
        });

    }

    /**
     * Creates a Realm Section with a random UUID key, the score text "0" and the given lock flag,
     * then copies every question parsed from raw resource "<prefix>_<fileName>" into new Realm
     * Question objects. It must run inside a write transaction, since createObject fails outside
     * one. Question and option order follow the HTML file, and a file with no question elements
     * yields a section with an empty question list.
     */
    private static co.braririo.pakjobs.model.Section createSection(Realm realm, String name, String fileName, String prefix, Context context, boolean isSectionLocked) {
        co.braririo.pakjobs.model.Section section = realm.createObject(co.braririo.pakjobs.model.Section.class, UUID.randomUUID().toString());
        section.setName(name);
        section.setScore("0");
        section.setLock(isSectionLocked);

        RealmList<co.braririo.pakjobs.model.Question> realmQuestions = new RealmList<>();

        List<Question> questions = parseQuestions(fileName, prefix, context);
        for (Question question : questions) {
            // Created without a key argument, unlike Section and Topic; each is a new managed
            // object, so a question that appears in two files is stored twice.
            co.braririo.pakjobs.model.Question realmQuestion = realm.createObject(co.braririo.pakjobs.model.Question.class);
            realmQuestion.setStatement(question.questionStatement);
            realmQuestion.setAnswer(question.answer);

            // Options are copied one by one into a RealmList, the list type the managed question
            // takes, in the order parseQuestions found them.
            RealmList<String> options = new RealmList<>();
            for (String option : question.options) {
                options.add(option);
            }
            realmQuestion.setOptions(options);
            realmQuestions.add(realmQuestion);
        }
        // Set once after the loop, so the stored list matches the parsed order.
        section.setQuestions(realmQuestions);

        return section;
    }

    // Reads the raw HTML resource named "<prefix>_<fileName>" and extracts its questions.
    private static ArrayList<Question> parseQuestions(String fileName, String prefix, Context context) {

        ArrayList<Question> questions = new ArrayList<>();
        // The name is looked up at run time: fileName "geometry" with prefix "a" gives
        // "a_geometry" in res/raw. An unknown name returns 0, and openRawResource then throws
        // Resources.NotFoundException, which aborts the calling transaction.
        int res = context.getResources().getIdentifier(prefix + "_" + fileName, "raw", context.getPackageName());
        InputStream rawResource = context.getResources().openRawResource(res);
        String html = "";
        // If reading fails the stack trace is printed and html stays empty, so the parse below
        // finds no question elements and an empty list is returned.
        try {
            html = HttpHelper.readStream(rawResource);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Questions and their choices are matched by position: the i-th "show-question-content"
        // element pairs with the i-th "show-question-choices" element, so both must appear in the
        // same order, and there must be at least as many choice blocks as questions or get(i)
        // throws IndexOutOfBoundsException.
        Document doc = Jsoup.parse(html);
        Elements questionContent = doc.getElementsByClass("show-question-content");
        Elements questionChoices = doc.getElementsByClass("show-question-choices");
        for (int i=0;i<questionContent.size(); i++){
            Question question = new Question();
            // Logs each statement, answer and option at error level under the tags Question,
            // correct and option.
            Log.e("Question",questionContent.get(i).text());
            question.questionStatement = questionContent.get(i).text();

            // Takes the first "correct-answer" element in the choice block, and a block without
            // one makes get(0) throw. Its text is cut at the first "correct", so "Lahore correct
            // answer" yields "Lahore " with the trailing space kept, while text without that word
            // is kept whole.
            Element answerElem = questionChoices.get(i).getElementsByClass("correct-answer").get(0);
            String correctAnswer = answerElem.text().split("correct")[0];
            Log.e("correct", correctAnswer);
            question.answer = correctAnswer;

            // Only span tags carrying the class "answer" become options, in document order; other
            // spans inside the block are skipped.
            Elements optionsElem = questionChoices.get(i).getElementsByTag("span");
            for (Element elem: optionsElem){
                if(elem.hasClass("answer")){
                    Log.e("option", elem.text());
                    question.options.add(elem.text());
                }
            }

            questions.add(question);

        }
        // Holds one Question per content element; the list may be empty but is never null.
        return questions;
    }

}
