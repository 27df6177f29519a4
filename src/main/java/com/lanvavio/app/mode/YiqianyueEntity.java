/*
 * Eighteen string fields, each ending in num. Several share prefixes such as sfjkwh and qkfq,
 * followed by yq or wyq variants, so related values sit side by side.
 */
package com.lanvavio.app.mode;

public class YiqianyueEntity extends BaseDataEitity {
	public String anjienum;
	public String qknum;
	public String wqknum;
	public String wsfnum;
	public String ysfnum;
	public String sfwjknum;
	public String sfwjkymqnum;
	public String sfwjkwmqnum;
	public String sffqnum;
	public String sfjkwhnum;
	public String sfjkwhyqnum;
	public String sfjkwhwyqnum;
	public String ajwhnum;
	public String ajwhymqnum;
	public String ajwhwmqnum;
	public String qkfqnum;
	public String qkfqyqnum;
	public String qkfqwyqnum;
}
