// Stand-in for xUtils 2's ResponseInfo (not the real library): the body of a successful response.
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {

	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
