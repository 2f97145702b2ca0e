/*
 * Pairs a seller's id with its service status code and renders both as one label.
 */
package com.aldedor.entity;

public class Supplier {
	//商家id
	private int supplierId;
	//商家营业状态
	private int serviceStatus;
	public int getServiceStatus() {
		return serviceStatus;
	}
	public int getSupplierId() {
		return supplierId;
	}
	public void setServiceStatus(int serviceStatus) {
		this.serviceStatus = serviceStatus;
	}
	public void setSupplierId(int supplierId) {
		this.supplierId = supplierId;
	}
	@Override
	public String toString() {
		// Parts are appended with no separators, so id 12 with status 1 gives "商户商户ID12服务状态1".
		StringBuilder st = new StringBuilder();
		st.append("商户");
		st.append("商户ID").append(this.supplierId);
		st.append("服务状态").append(this.serviceStatus);
		return st.toString();
	}
	
}
