/*
 * Receives the raw JSON reply of a post whose status was "100".
 */
package com.welveren.post;

public interface CallBack {
	void result(String result);
}
