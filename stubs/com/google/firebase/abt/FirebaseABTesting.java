/*
 * Stand-in for Firebase A/B Testing (firebase-abt is not served): c(experiments) replaces the
 * experiments that are running with the given ones.
 */
package com.google.firebase.abt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseABTesting {
    private final List<Map<String, String>> experiments = new ArrayList<>();

    public synchronized void c(List<Map<String, String>> replacement) throws AbtException {
        experiments.clear();
        experiments.addAll(replacement);
    }
}
