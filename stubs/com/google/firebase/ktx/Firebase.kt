// Stand-in for Firebase KTX (firebase-common-ktx): the receiver of the Firebase.* extensions.
package com.google.firebase.ktx

object Firebase
