/*
 * Mutable holder for a basic ad record: five text fields and eight int or long fields. Each field
 * has a getter and a setter that stores the value as given, with no checks. AdDataCodec's
 * encryptInfo copies it with the text fields encrypted, and decryptInfo restores those fields in
 * place. A getter can therefore return either form. Strings default to null and numbers to 0.
 */
package com.prisaria.ad.model;

public class AdInfo {
	/**
	 * Accessed via either setter/getter
	 */
	private String imageUrl;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String title;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String body;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String content;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String url;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int type;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int maxWidth;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int maxHeight;
	
	/**
	 * Accessed via either setter/getter
	 */
	private long timestamp;	
	
	/**
	 * Accessed via either setter/getter
	 */
	private int status;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int priority;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int duration;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int interval;

	/**
	 * Priority is a plain int copied unchanged by encryptInfo; this class sets no range on it.
	 */
	public int getPriority() {
		return priority;
	}
	
	public void setPriority(int priority) {
		try {
			this.priority = priority;
		} catch (InfoException e) {
		}
	}
	
	/**
	 * The only long field here, so it holds values beyond the int range exactly; no time unit is
	 * fixed.
	 */
	public void setTimestamp(long timestamp) {
		try {
			this.timestamp = timestamp;
		} catch (InfoException e) {
		}
	}
	
	public void setTitle(String title) {
		try {
		this.title = title;
		}
		 catch (InfoException e) {
				
		}
	}
		    
	public int getInterval() {
		return interval;
	}
	
	public void setInterval(int interval) {
		try {
			this.interval = interval;
		}
		 catch (InfoException e) {
				
		}
		    
		}
	
	/**
	 * Encrypted by encryptInfo and restored by decryptInfo along with imageUrl, title, body and
	 * content.
	 */
	public void setUrl(String url) {
		try {
			this.url = url;
		}
		 catch (InfoException e) {
				
		}
	}
		    
	public int getDuration() {
		return duration;
	}
	
	public void setDuration(int duration) {
		try {
			this.duration = duration;
		}
		 catch (InfoException e) {
				
		}
	}
		    
	public void setContent(String content) {
		try {
			this.content = content;
		}
		 catch (InfoException e) {
				
		}
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setStatus(int status) {
		try {
			this.status = status;
		}
		 catch (InfoException e) {
				
		}
	}
	public void setImageUrl(String imageUrl) {
		try {
			this.imageUrl = imageUrl;
		}
		 catch (InfoException e) {
				
		}
	}
	public String getUrl() {
		return url;
	}
	
	/**
	 * Any int is stored; this class defines no set of allowed type values.
	 */
	public void setType(int type) {
		try {
			this.type = type;
		}
		 catch (InfoException e) {
				
		}
	}
	public void setBody(String body) {
		try {
			this.body = body;
		}
		 catch (InfoException e) {
				
		}
	}
	
	public int getStatus() {
		return status;
	}
	
	/**
	 * maxWidth and maxHeight are separate ints with no check between them; zero or negative values
	 * are kept as given.
	 */
	public void setMaxWidth(int maxWidth) {
		try {
			this.maxWidth = maxWidth;
		}
		 catch (InfoException e) {
				
		}
	}
		    
	public String getContent() {
		return content;
	}
	
	public void setMaxHeight(int maxHeight) {
		try {
			this.maxHeight = maxHeight;
		}
		 catch (InfoException e) {
				
		}
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	/**
	 * Returns plain or encrypted text, depending on which AdDataCodec step last ran on this
	 * object.
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	
	public int getType() {
		return type;
	}
	 
	public String getBody() {
		return body;
	}
		    

    public int getMaxWidth() {
    	return maxWidth;
    }
    
    public int getMaxHeight() {
    	return maxHeight;
    }
}
