// Stand-in for com.google.firebase:firebase-firestore's FirebaseFirestore, which is not served here.
// Only getInstance() is called (activity_landing keeps the instance and never uses it); Firestore is not served.
package com.google.firebase.firestore;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    private FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }
}
