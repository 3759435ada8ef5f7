/*
 * Mutable holder for detailed ad data: text fields plus int and long counters and limits. Each
 * field has a getter and a setter that stores the value as given, with no range or consistency
 * checks. AdDataCodec's encryptDetail and decryptDetail move the text fields between plain and
 * encrypted form, so a getter's result depends on which step last ran. Numeric fields pass through
 * AdDataCodec unchanged. Strings start as null and numbers as 0 until they are set.
 */
package com.prisaria.ad.model;

public class AdDetail {
	
	/**
	 * Accessed via either setter/getter
	 */
	private String checksum;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String version;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String sourceUrl;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int sizeBytes;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String packageName;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int installs;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int minSdk;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int maxSdk;
	
	/**
	 * Accessed via either setter/getter
	 */
	private long createdAt;
	
	/**
	 * Accessed via either setter/getter
	 */
	private long expiresAt;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String developer;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String permissions;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String previewUrl;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String screenshotUrl;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String trailerUrl;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String iconHash;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int rating;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int votes;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String ratingText;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String tagline;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String genre;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String language;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String region;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String country;
	
	/**
	 * Accessed via either setter/getter
	 */
	private int priorityLevel;
	
	/**
	 * Accessed via either setter/getter
	 */
	private String extra;

	/**
	 * These five text fields have no javadoc, but AdDataCodec encrypts and decrypts them just like
	 * the fields above.
	 */
	private String footer;
	private String headline;
	private String ctaText;
	private String disclaimer;
	private String brand;


	/**
	 * Encrypted text if the object was built by encryptDetail and has not been through
	 * decryptDetail.
	 */
	public String getExtra() {
		return extra;
	}

	public String getHeadline() {
		return headline;
	}
	
	/**
	 * Votes and rating are plain ints that AdDataCodec copies unchanged, while ratingText is a
	 * separate string that does get encrypted.
	 */
	public void setVotes(int votes) {
		try {
			this.votes = votes;
		}
		catch (DetailException e) {
				
		}
	}
	
	/**
	 * A long, so it is copied exactly by encryptDetail; this class sets no time unit or epoch for
	 * it.
	 */
	public void setCreatedAt(long createdAt) {
		try {
			this.createdAt = createdAt;
			}
			catch (DetailException e) {
					
			}
	}
	
	public void setHeadline(String headline) {
		try {
			this.headline = headline;
		}
		catch (DetailException e) {

		}
	}

	public int getRating() {
		return rating;
	}
	
	public String getFooter() {
		return footer;
	}
			    
	public String getCtaText() {
		return ctaText;
	}
			    
	public String getDisclaimer() {
		return disclaimer;
	}
		    
	public int getVotes() {
		return votes;
	}
	
	public void setInstalls(int installs) {
		try {
			this.installs = installs;
		}
		catch (DetailException e) {
			
		}
	}
			    
	/**
	 * Nothing requires expiresAt to come after createdAt; each setter accepts any long.
	 */
	public void setExpiresAt(long expiresAt) {
		try {
			this.expiresAt = expiresAt;
		}
		catch (DetailException e) {
			
		}
	}
	
	public void setBrand(String brand) {
		try {
			this.brand = brand;
		}
		catch (DetailException e) {
			
		}
	}
			    
	public String getBrand() {
		return brand;
	}
		    
	/**
	 * An int caps the size at 2,147,483,647 bytes, about 2 GB, so any larger size must be reduced
	 * before it is set.
	 */
	public void setSizeBytes(int sizeBytes) {
		try {
			this.sizeBytes = sizeBytes;
		}
		catch (DetailException e) {
			
		}
	}
	
	/**
	 * AdDataCodec does not read or write packageName, so it keeps whatever form the caller set.
	 */
	public void setPackageName(String packageName) {
	    try {
			this.packageName =packageName;
		}
		 catch (DetailException e) {
				
			}
	    }
	
	   public String getPackageName() {
			return packageName;
		}
		    
     /**
      * Nothing ties minSdk to maxSdk; a minimum above the maximum is stored as given.
      */
     public void setMinSdk(int minSdk) {
	     try {
				this.minSdk = minSdk;
			}
			 catch (DetailException e) {
					
				}
	    }
		 
			    
	public void setDeveloper(String developer) {
		try {
			this.developer = developer;
		}
		catch (DetailException e) {
				
		}
	}
		    
	public int getInstalls() {
		return installs;
	}
	 
	public void setMaxSdk(int maxSdk) {
		try {
			this.maxSdk = maxSdk;
		}
		catch (DetailException e) {
				
		}
	}
		
			    
	public void setSourceUrl(String sourceUrl) {
		try {
		  this.sourceUrl = sourceUrl;
	    }
		catch (DetailException e) {
				
		}
	}
	
	public String getDeveloper() {
		return developer;
	}
			    
	/**
	 * Any int is accepted, and encryptDetail copies it unchanged.
	 */
	public void setPriorityLevel(int priorityLevel) {
		try {
			this.priorityLevel = priorityLevel;
		}
		catch (DetailException e) {
				
		}
	}
	
			    
	public void setVersion(String version) {
		try {
			this.version = version;
		}
		catch (DetailException e) {
				
		}
	}
	
    public String getSourceUrl() {
		return sourceUrl;
	}
	
	public void setRating(int rating) {
		try {
			this.rating = rating;
		}
		catch (DetailException e) {
				
		}
	}
		    
	/**
	 * Held as a string, so it is encrypted and decrypted along with the other text fields.
	 */
	public void setChecksum(String checksum) {
		try {
			this.checksum = checksum;
		}
		catch (DetailException e) {
				
		}
	}
			    
	public int getSizeBytes() {
		return sizeBytes;
	}
	
	public void setPermissions(String permissions) {
			try {
				this.permissions = permissions;
			}
			catch (DetailException e) {
					
			}
	}
		    
	public long getCreatedAt() {
		return createdAt;
	}
	
	public void setPreviewUrl(String previewUrl) {
		try {
			this.previewUrl = previewUrl;
		}
		catch (DetailException e) {
				
		}
	}
		 
	public String getVersion() {
		return version;
	}
	
	public void setScreenshotUrl(String screenshotUrl) {
		try {
			this.screenshotUrl = screenshotUrl;
		}
		catch (DetailException e) {
				
		}
	}
			    
	public long getExpiresAt() {
		return expiresAt;
	}
		    
	public void setTrailerUrl(String trailerUrl) {
		try {
			this.trailerUrl = trailerUrl;
		}
		catch (DetailException e) {
				
		}
	}
			    
	public int getMinSdk() {
		return minSdk;
	}
		    
	public void setIconHash(String iconHash) {
		try {
			this.iconHash = iconHash;
		}
		catch (DetailException e) {
				
		}
	}
			    
	public int getMaxSdk() {
				return maxSdk;
			}
		    
	public void setRatingText(String ratingText) {
		try {
			this.ratingText = ratingText;
		}
		catch (DetailException e) {
				
		}
	}
		    
	/**
	 * Compare only in plain form: after encryptDetail this returns encrypted text, not the
	 * original checksum.
	 */
	public String getChecksum() {
		return checksum;
	}
	
	public void setTagline(String tagline) {
		try {
			this.tagline = tagline;
		}
		catch (DetailException e) {
				
		}
	}
			    
	public String getPermissions() {
		return permissions;
	}
		    
	public void setGenre(String genre) {
		try {
			this.genre = genre;
		}
		catch (DetailException e) {
				
		}
	}
		    
	/**
	 * Holds the plain or the encrypted URL, depending on the last AdDataCodec step applied to this
	 * object.
	 */
	public String getPreviewUrl() {
		return previewUrl;
	}
		    
	public void setLanguage(String language) {
		try {
			this.language = language;
		}
		catch (DetailException e) {
				
		}
	}
		    
	public String getScreenshotUrl() {
		return screenshotUrl;
	}
		    
	public void setRegion(String region) {
		try {
			this.region = region;
		}
		catch (DetailException e) {
				
		}
	}
	
	
	public String getTrailerUrl() {
		return trailerUrl;
	}
	
    /**
     * Any string, or null, is stored as given; there is no format check.
     */
    public void setCountry(String country) {
	    	try {
				this.country = country;
			}
			catch (DetailException e) {
					
			}
	    }
	    
	
	public String getIconHash() {
		return iconHash;
	}
			    
	public void setExtra(String extra) {
		try {
			this.extra = extra;
		}
		catch (DetailException e) {
				
		}
	}
	
	public String getRatingText() {
		return ratingText;
	}
			    
	/**
	 * Stored by reference, like every other string setter here.
	 */
	public void setFooter(String footer) {
		try {
			this.footer = footer;
		}
		catch (DetailException e) {
				
		}
	}
			    
	public String getTagline() {
		return tagline;
	}

	public void setCtaText(String ctaText) {
		try {
			this.ctaText = ctaText;
		}
		catch (DetailException e) {

		}
	}
			    
	public String getGenre() {
		return genre;
	}

	public void setDisclaimer(String disclaimer) {
		try {
			this.disclaimer = disclaimer;
		}
		catch (DetailException e) {

		}
	}
		    
	public String getLanguage() {
		return language;
	}
		    
	public String getRegion() {
		return region;
	}
		    
	public String getCountry() {
		return country;
	}
		    
	/**
	 * Defaults to 0 when never set, since the field is a plain int.
	 */
	public int getPriorityLevel() {
		return priorityLevel;
	}

}
