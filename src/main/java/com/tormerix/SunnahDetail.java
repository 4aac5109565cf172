/*
 * Holds one detail row of a sunnah, filled by DatabaseAccessor.getSunnah() in SELECT column order.
 * All values stay strings as read from the cursor, including the id and order. The fields are
 * public as well as reachable through getters and setters.
 */
package com.tormerix;

public class SunnahDetail {
	public String sunnahDetailId;
	public String sunnahDetailOrder;
	public String sunnahDetail;
	/**
	 * Null when the source column is NULL; DetailsListAdapter then hides the source line.
	 */
	public String sunnahDetailSource;

	public String getSunnahDetailId() {
		return sunnahDetailId;
	}
	
	public void setSunnahDetailId(String sunnahDetailId) {
		this.sunnahDetailId = sunnahDetailId;
	}
	
	public String getSunnahDetailOrder() {
		return sunnahDetailOrder;
	}
	
	public void setSunnahDetailOrder(String sunnahDetailOrder) {
		this.sunnahDetailOrder = sunnahDetailOrder;
	}
	
	public String getSunnahDetail() {
		return sunnahDetail;
	}

	public void setSunnahDetail(String sunnahDetail) {
		this.sunnahDetail = sunnahDetail;
	}

	public String getSunnahDetailSource() {
		return sunnahDetailSource;
	}

	public void setSunnahDetailSource(String sunnahDetailSource) {
		this.sunnahDetailSource = sunnahDetailSource;
	}
}
