/*
 * Stand-in for Realm, which can't run here (its AAR holds only Android native libraries): a small
 * in-memory store with the members this app calls. Each Application has one store, empty the first
 * time. Objects are plain Java objects; those a transaction creates are stored when it commits, and
 * dropped when it throws. Transactions, the async one too, run at once on the calling thread.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class Realm {
    private static final Map<Context, List<Object>> stores = new WeakHashMap<>();
    private static List<Object> defaultStore;

    private final List<Object> store;
    private List<Object> created;

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    private Realm(List<Object> store) {
        this.store = store;
    }

    public static synchronized void init(Context context) {
        defaultStore = stores.computeIfAbsent(context.getApplicationContext(), application -> new ArrayList<>());
    }

    /**
     * Gives a new instance on every call, unlike Realm, which caches one per thread and counts
     * references.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultStore == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return new Realm(defaultStore);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        // A snapshot taken at this call, whereas Realm's results are live and follow later
        // changes.
        RealmResults<E> objects = new RealmResults<>();
        for (Object object : store) {
            if (clazz.isInstance(object)) {
                objects.add(clazz.cast(object));
            }
        }
        return new RealmQuery<>(objects);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        return createObject(clazz, null);
    }

    /**
     * Like a managed object, the new one has an empty RealmList in each list field.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        if (created == null) {
            throw new IllegalStateException("createObject runs only inside a transaction");
        }
        try {
            E object = clazz.getDeclaredConstructor().newInstance();
            for (Field field : clazz.getDeclaredFields()) {
                field.setAccessible(true);
                if (field.getType() == RealmList.class) {
                    field.set(object, new RealmList<>());
                } else if (field.isAnnotationPresent(PrimaryKey.class)) {
                    field.set(object, primaryKeyValue);
                }
            }
            created.add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public void beginTransaction() {
        // Calling this again drops uncommitted objects, where Realm throws because a transaction
        // is already open.
        created = new ArrayList<>();
    }

    public void commitTransaction() {
        store.addAll(created);
        created = null;
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable error) {
            created = null;
            onError.onError(error);
            return;
        }
        commitTransaction();
        onSuccess.onSuccess();
    }

    /** Nothing to free: the store lives as long as its Application. */
    public void close() {
    }
}
