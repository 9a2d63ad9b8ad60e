// Stand-in (see FirebaseDatabase): subclassed anonymously to name the type a value is read as.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
