/*
 * One product line of an order: the product name, its quantity and a price. Order's toString
 * prints a list of these through this class's toString.
 */
package com.aldedor.entity;

public class OrderProductItem {
	private String PName;
	private int quantity;
	private float totalPrice;
	public String getPName() {
		return PName;
	}
	public int getQuantity() {
		return quantity;
	}
	public float getTotalPrice() {
		return totalPrice;
	}
	/**
	 * The parameter is pName but the field is PName, so the assignment needs no "this." prefix.
	 */
	public void setPName(String pName) {
		PName = pName;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}
	@Override
	public String toString() {
		return "OrderProductItem [PName=" + PName + ", quantity=" + quantity
				+ ", totalPrice=" + totalPrice + "]";
	}
	
	
}
