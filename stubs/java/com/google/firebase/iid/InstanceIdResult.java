// Stand-in (see FirebaseInstanceId).
package com.google.firebase.iid;

public interface InstanceIdResult {

	String getToken();
}
