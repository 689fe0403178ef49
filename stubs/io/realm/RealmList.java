/* Part of the in-memory Realm stand-in (see Realm): a list field of a stored object. */
package io.realm;

import java.util.ArrayList;

/**
 * A plain ArrayList here, unlike Realm's, whose managed lists write changes to the database.
 */
public class RealmList<E> extends ArrayList<E> {
}
