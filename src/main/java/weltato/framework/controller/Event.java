/*
 * Holds event marker types; the empty Logout class signals a logout.
 */
package weltato.framework.controller;

public class Event {

	/**
	 * 登出
	 */
	public static class Logout {
	}
}
