/*
 * Adds a productname string to BaseDataEitity, shaped like the sample entries in the comment
 * below.
 */
package com.lanvavio.app.mode;

public class ProductTypeEntity extends BaseDataEitity {
	// [{"ID":"2872","productname":"洋房蜗居"},{"ID":"2874","productname":"高层康居"},
	// {"ID":"2871","productname":"钟点自助"},{"ID":"2873","productname":"板楼康居"},];
	public String productname;
}
