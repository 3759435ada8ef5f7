/*
 * Mutable holder for one ad creative: ten text fields, a Bitmap and three ints. Each field has a
 * getter and a setter that stores the value as given, with no checks. AdDataCodec reads and
 * rewrites the text fields to move them between plain and encrypted form, so one object can hold
 * either form. Strings stay null and ints stay 0 until they are set.
 */
package com.prisaria.ad.model;

import android.graphics.Bitmap;

public class AdCreative{
	
	/**
	 * Accessed via either setter/getter
	 */
	private String trackingId;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String category;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String link;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String videoUrl;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String imageUrl;
	
	/**
	 * Accessed via either setter/getter
	 */
	private Bitmap image;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String name;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String description;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String subtitle;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String iconUrl;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String label;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int width;
	/**
	 * Copied unchanged by encryptCreative along with width and height; this class sets no unit or
	 * range for it.
	 */
	private int duration;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int height;

	/**
	 * Returns encrypted text if this object came from encryptCreative and has not since been
	 * through decryptCreative.
	 */
	public String getName() {
		return name;
	}
	
	/**
	 * Any int is accepted, including zero or a negative value; nothing here ties it to the
	 * bitmap's real size.
	 */
	public void setHeight(int height) {
		try {
			this.height = height;
		}
		 catch (CreativeException e) {
				
		}
	}
	
	/**
	 * Stores the bitmap by reference, so later changes to that Bitmap show through getImage;
	 * AdDataCodec never reads or writes this field.
	 */
	public void setImage(Bitmap image) {
		try {
			this.image = image;
		}
		 catch (CreativeException e) {
				
		}
	}
	
	public void setName(String name) {
		try {
			this.name =name;
		}
		 catch (CreativeException e) {
				
		}
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDuration(int duration) {
		try {
			this.duration = duration;
		}
		 catch (CreativeException e) {
				
		}
	}

	public void setDescription(String description) {
		try {
			this.description = description;
		}
		 catch (CreativeException e) {
				
		}
	}
		    
	public int getHeight() {
		return height;
	}
	
	public void setWidth(int width) {
		try {
			this.width = width;
		}
		 catch (CreativeException e) {
				
		}
	}
			    
	/**
	 * Stores the value as given; AdDataCodec encrypts and decrypts it together with the other text
	 * fields.
	 */
	public void setLink(String link) {
				try {
					this.link = link;
				}
				 catch (CreativeException e) {
						
				}
	}
	
	public int getDuration() {
		return duration;
	}
			    
			    
	public void setIconUrl(String iconUrl) {
		try {
			this.iconUrl = iconUrl;
		}
		 catch (CreativeException e) {
				
		}
	}
			    
	public String getLink() {
		return link;
	}
	
	public void setImageUrl(String imageUrl) {
		try {
			this.imageUrl = imageUrl; 
		}
		 catch (CreativeException e) {
				
		}
	}
			    
	public String getIconUrl() {
		return iconUrl;
	}
	
			    
	public void setVideoUrl(String videoUrl) {
		try {
			this.videoUrl = videoUrl;
		}
		 catch (CreativeException e) {
				
		}
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	public void setCategory(String category) {
		try {
			this.category = category;
		}
		 catch (CreativeException e) {
				
		}
	}
	
  /**
   * Returns null until setImage is called, since nothing else in this class assigns the field.
   */
  public Bitmap getImage() {
		return image;
	}
	
	public void setLabel(String label) {
		try {
			this.label = label;
		}
		 catch (CreativeException e) {
				
		}
	}
	 
	public String getVideoUrl() {
		return videoUrl;
	}
			    
	
	
   public void setSubtitle(String subtitle) {
		try {
			this.subtitle = subtitle;
		}
		 catch (CreativeException e) {
				
		}
	}
    public String getCategory() {
		return category;
	}
	
	/**
	 * A null id stays null here; what AdUtils.encrypt returns for null is decided there.
	 */
	public void setTrackingId(String trackingId) {
		try {
			this.trackingId = trackingId;
		}
		 catch (CreativeException e) {
				
		}
	}
		 
	public int getWidth() {
		return width;
	}
			    
	public String getLabel() {
		return label;
	}
		    
	public String getSubtitle() {
		return subtitle;
	}
			    
	/**
	 * Returns the plain or the encrypted form, depending on which AdDataCodec step last touched
	 * this object.
	 */
	public String getTrackingId() {
		return trackingId;
	}

}
