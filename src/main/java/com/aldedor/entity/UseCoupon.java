package com.aldedor.entity;

/**
 * A coupon applied to an order.
 */
public class UseCoupon {
	//减免金额
	private int reduce;
	public int getReduce() {
		return reduce;
	}
	public void setReduce(int reduce) {
		this.reduce = reduce;
	}
}
