// Stand-in for firebase-perf (com.google.firebase:firebase-perf, not served here): records nothing.
package com.google.firebase.perf

/** Keeps the collection switch the app sets; no trace or metric is recorded or sent. */
class FirebasePerformance private constructor() {
    var isPerformanceCollectionEnabled = false

    companion object {
        private val instance = FirebasePerformance()

        @JvmStatic
        fun getInstance() = instance
    }
}
