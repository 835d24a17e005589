package com.ralvitor.http;

/** One call of the server: where it goes and how its answer is read. */
public interface IHttpTask {
	/** The path on the server, with the task's own parameters. */
	String getPath();

	Object[] parse(String body);
}
