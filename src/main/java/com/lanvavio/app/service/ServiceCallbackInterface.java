/*
 * Callback contract reporting a request's start, success result or failure message.
 */
package com.lanvavio.app.service;

public interface ServiceCallbackInterface {
	void onSuccess(Object obj);

	void onFailture(String errorStr);

	void onStart();
}
