/*
 * Holds the qvurl, qurl and iskf strings on top of BaseEntity.
 */
package com.lanvavio.app.mode;

public class QVEntity extends BaseEntity {
	public String qvurl;
	public String qurl;
	public String iskf;
}
