// Stand-in for Firebase's Kotlin entry point; see FirebaseAnalytics.
package com.google.firebase.ktx

object Firebase
