/*
 * Realm model for a topic, looked up by its String id. MainActivity lists its name and
 * SectionActivity shows its sections.
 */
package co.braririo.pakjobs.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A quiz topic, such as "Verbal Ability", with its sections in display order.
 */
public class Topic extends RealmObject {
    @PrimaryKey
    private String id;
    private String name;
    private String description;
    /**
     * The list order is the row order on the sections screen. After seeding, index 0 is the only
     * unlocked section.
     */
    private RealmList<Section> sections;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public RealmList<Section> getSections() {
        return sections;
    }

    public void setSections(RealmList<Section> sections) {
        this.sections = sections;
    }
}
