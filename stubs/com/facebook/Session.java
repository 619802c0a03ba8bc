// Stand-in for the Facebook SDK 3 Session: only the StatusCallback interface.
package com.facebook;

public class Session {

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}
}
