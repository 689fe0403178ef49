/* Part of the in-memory Realm stand-in (see Realm): the base class of stored objects. */
package io.realm;

/**
 * Empty here, unlike Realm's, which offers isValid and deleteFromRealm.
 */
public abstract class RealmObject {
}
