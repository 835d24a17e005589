/*
 * Wrapper of a list answer; Gson fills list with typed items.
 */
package com.ralvitor.http.info;

import java.util.List;

public class BaseListInfo<T> {
	public List<T> list;
}
