package com.ralvitor.http.info;

/** A comment on a POI with the scores of its three kpis. */
public class CommentInfo {
	public String uid;
	public String text;
	public String kpi1;
	public String kpi2;
	public String kpi3;
}
