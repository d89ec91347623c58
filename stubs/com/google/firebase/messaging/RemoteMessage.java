// Stand-in for Firebase Cloud Messaging's RemoteMessage: carries nothing, none is ever delivered.
package com.google.firebase.messaging;

public class RemoteMessage {
}
