/*
 * Holds one customer order as shown to the seller: contact details, address, note, prices, payment
 * and delivery values, status and sequence number, plus its product lines and applied coupons. It
 * is a plain bean; every field is set and read through paired accessors, and no method computes or
 * checks anything.
 */
package com.aldedor.entity;

import java.util.ArrayList;
import java.util.List;

public class Order {
	private int id;
	private String contactPhone;
	private String contactShortPhone;
	private String receiveAddress;
	//备注
	private String cNote;
	/**
	 * Stored as a float, while deliveryCharge below is an int; nothing here checks that this total
	 * agrees with the item totals.
	 */
	private float totalPrice;
	private String timeCreated;
	private int paymentType;
	private int deliveryCharge;
	/** 
	* @Fields tips: 给商家的提示
	*/ 
	private String tips;
	/**订单中包含的具体商品**/
	private List<OrderProductItem> itemList = new ArrayList<OrderProductItem>();
	/** 
	* @Fields discountItems:使用的优惠券信息
	*/
	private List<UseCoupon> discountItems = new ArrayList<UseCoupon>(); 
	/** 
	* @Fields orderStatus:订单状态 
	*/
	private int orderStatus;
	//顺序号
	private int sequence;
	public String getCNote() {
		return cNote;
	}
	public String getContactPhone() {
		return contactPhone;
	}
	public String getContactShortPhone() {
		return contactShortPhone;
	}
	public int getDeliveryCharge() {
		return deliveryCharge;
	}
	public List<UseCoupon> getDiscountItems() {
		return discountItems;
	}
	public int getId() {
		return id;
	}
	/**
	 * Returns the stored list itself rather than a copy, so adding to or removing from it changes
	 * this order.
	 */
	public List<OrderProductItem> getItemList() {
		return itemList;
	}
	
	public int getOrderStatus() {
		return orderStatus;
	}
	
	public int getPaymentType() {
		return paymentType;
	}
	public String getReceiveAddress() {
		return receiveAddress;
	}
	public int getSequence() {
		return sequence;
	}
	public String getTimeCreated() {
		return timeCreated;
	}
	public String getTips() {
		return tips;
	}
	
	public float getTotalPrice() {
		return totalPrice;
	}
	public void setCNote(String cNote) {
		this.cNote = cNote;
	}
	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public void setContactShortPhone(String contactShortPhone) {
		this.contactShortPhone = contactShortPhone;
	}
	public void setDeliveryCharge(int deliveryCharge) {
		this.deliveryCharge = deliveryCharge;
	}
	
	/**
	 * Keeps the caller's list reference as given; a later change to that list also shows up in
	 * this order.
	 */
	public void setDiscountItems(List<UseCoupon> discountItems) {
		this.discountItems = discountItems;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setItemList(List<OrderProductItem> itemList) {
		this.itemList = itemList;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setPaymentType(int paymentType) {
		this.paymentType = paymentType;
	}
	public void setReceiveAddress(String receiveAddress) {
		this.receiveAddress = receiveAddress;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public void setTimeCreated(String timeCreated) {
		this.timeCreated = timeCreated;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}
	@Override
	public String toString() {
		// The text covers only id, contact, address, note, total, creation time and items, with
		// each item printed through OrderProductItem.toString; tips, payment, delivery, coupons,
		// status and sequence are left out.
		return "Order [id=" + id + ", contactPhone=" + contactPhone
				+ ", contactShortPhone=" + contactShortPhone
				+ ", receiveAddress=" + receiveAddress + ", cNote=" + cNote
				+ ", totalPrice=" + totalPrice + ", timeCreated=" + timeCreated
				+ ", itemList=" + itemList
				+ "]";
	}
	
	
	
}
