// Stand-in for Firebase's Kotlin entry point: Firebase needs an initialised FirebaseApp (project
// keys), which this run has not; the services hang off this object as extensions.
package com.google.firebase.ktx

object Firebase
