/* Part of the in-memory Realm stand-in (see Realm): the objects a query found. */
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList, unlike Realm's live, auto-updating results.
 */
public class RealmResults<E> extends ArrayList<E> {
}
