/*
 * Holds one sunnah row plus, optionally, its detail list. DatabaseAccessor fills the four text
 * fields, using "" for NULL columns. The adapters show the name and tag each view with the id.
 */
package com.tormerix;

import java.util.List;

public class SunnahItem {
    private String sunnah_id;
    /**
     * Kept as text even though the query sorts by this column.
     */
    private String sunnah_order;
    private String sunnah_name;
    private String sunnah_image;
    /**
     * A list, possibly empty, for items from getSunnah(); null for items from the search variant,
     * which never sets it.
     */
    private List<SunnahDetail> sunnahDetails;

    public SunnahItem() {

    }
    
    public String getSunnah_order() {
		return sunnah_order;
	}

	public void setSunnah_order(String sunnah_order) {
		this.sunnah_order = sunnah_order;
	}

	public String getSunnah_id() {
        return sunnah_id;
    }

    public void setSunnah_id(String sunnah_id) {
        this.sunnah_id = sunnah_id;
    }


    public String getSunnah_name() {
        return sunnah_name;
    }

    public void setSunnah_name(String sunnah_name) {
        this.sunnah_name = sunnah_name;
    }


    public String getSunnah_image() {
        return sunnah_image;
    }

    public void setSunnah_image(String sunnah_image) {
        this.sunnah_image = sunnah_image;
    }
    
    public List<SunnahDetail> getSunnahDetails() {
        return sunnahDetails;
    }

    public void setSunnahDetails(List<SunnahDetail> sunnahDetails) {
        this.sunnahDetails = sunnahDetails;
    }
}
