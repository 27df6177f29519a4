/*
 * Response that returns one temporary customer ID.
 */
package com.lanvavio.app.mode;

public class CopyEntity extends BaseEntity {
public String PICOID;//临时客户ID
}
