/*
 * Carries one page of a supplier's orders together with the paging values and the status it
 * belongs to. It only stores what is set on it and does no paging work itself.
 */
package com.aldedor.entity;

import java.util.ArrayList;
import java.util.List;

public class OrderData {

	private int supplierId;
	private int pageSize;
	private int pageNum;
	/**
	 * Starts as an empty list, so getOrderList is non-null until setOrderList is given null.
	 */
	private List<Order> orderList = new ArrayList<Order>();
	private int orderStatus;
	public List<Order> getOrderList() {
		return orderList;
	}
	public int getOrderStatus() {
		return orderStatus;
	}
	public int getPageNum() {
		return pageNum;
	}
	public int getPageSize() {
		return pageSize;
	}
	public int getSupplierId() {
		return supplierId;
	}
	public void setOrderList(List<Order> orderList) {
		this.orderList = orderList;
	}
	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}
	
}
