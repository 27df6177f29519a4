/*
 * Keeps one process-wide socket.io connection to Constant.MESSAGEURL, created lazily on the first
 * getInstance call and returned to every later caller.
 */
package com.lanvavio.app.service;

import com.lanvavio.app.constant.Constant;

import io.socket.IOCallback;
import io.socket.SocketIO;

import java.net.MalformedURLException;

public class ConnectServer {

	/**
	 * Shared by every caller; it stays null while the URL cannot be parsed.
	 */
	private static SocketIO socket;

	private ConnectServer() {

	}

	/**
	 * 返回共享的socket，首次调用时用给定的回调创建
	 */
	public static SocketIO getInstance(IOCallback callback) {
		// Later calls return the existing socket and ignore their callback argument, so only the
		// first caller's callback is passed to the constructor.
		if (socket != null) {
			return socket;
		}
		try {
			socket = new SocketIO(Constant.MESSAGEURL, callback);
		} catch (MalformedURLException e) {//url 解析异常
			// On a malformed URL the exception is only printed, and null is returned.
			e.printStackTrace();
		}
		return socket;
	}
}
