/* Part of the in-memory Realm stand-in (see Realm): a query over the objects of one class. */
package io.realm;

import java.lang.reflect.Field;
import java.util.Objects;

public class RealmQuery<E extends RealmObject> {
    private final RealmResults<E> matches;

    RealmQuery(RealmResults<E> matches) {
        this.matches = matches;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        // Filters at once by removing from the list, unlike Realm, which runs the query only at
        // findAll or findFirst.
        matches.removeIf(object -> !Objects.equals(read(object, fieldName), value));
        return this;
    }

    private static Object read(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName, e);
        }
    }

    public E findFirst() {
        return matches.isEmpty() ? null : matches.get(0);
    }

    public RealmResults<E> findAll() {
        // Returns the same list, which never updates itself, unlike Realm's live results.
        return matches;
    }
}
