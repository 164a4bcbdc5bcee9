/*
 * Holds a user and password for language translation, set by the constructor and returned
 * unchanged by both getters.
 */
package com.telbetix.watson.conf;

public class WatsonConf {
	private String user = null;
	private String password = null;

	public WatsonConf(String user, String password) {
		this.user = user;
		this.password = password;
	}

	public String getLanguageTranslationCredentialsUser() {
		return user;
	}

	public String getLanguageTranslationCredentialsPassword() {
		return password;
	}
}
