/*
 * Receives a finished request's result; GetDataFromServer passes its request id as count.
 */
package com.app.network;

public interface AsyncTaskCompleteListener<T> {
	void onTaskComplete(T result, int count);
}
