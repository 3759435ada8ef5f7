/*
 * Keeps one shared codec that is created only after an app key passes a decrypt-and-compare check.
 * It turns ad models into copies whose text fields have gone through AdUtils.encrypt, and later
 * turns them back with AdUtils.decrypt. Encryption builds a fresh object and copies numeric fields
 * unchanged. Decryption rewrites the string fields of the object passed in and returns that same
 * object. Every method returns null for null input or when a CodecException escapes, so callers
 * must check the result.
 */
package com.prisaria.ad.cache;

import com.prisaria.ad.model.AdCreative;
import com.prisaria.ad.model.AdDetail;
import com.prisaria.ad.model.AdInfo;
import com.prisaria.ad.net.SocketRequester;
import com.prisaria.ad.util.AdUtils;
import com.prisaria.ad.util.ImageLoader;

public final class AdDataCodec {
	/**
	 * Set lazily by getInstance and stays null if the constructor throws, so the next call tries
	 * again with its own key.
	 */
	private static AdDataCodec instance = null;

	/**
	 * Throws Error, not Exception, for an empty key or a key whose decrypted form differs from the
	 * string ImageLoader returns, so catch (Exception) handlers do not stop it.
	 */
	private AdDataCodec(String appkey) {

		if (AdUtils.isEmpty(appkey)) {
			throw new Error(SocketRequester.getString(106, ""));
		} else {
			// the decoded app key has to match the expected one
			String appkeydec = AdUtils.decrypt(appkey);
			if (AdUtils.isEmpty(appkeydec)
					|| !appkeydec.equals(ImageLoader.getString("", 282))) {
				throw new Error(ImageLoader.getString("", -12));
			}
		}

	}

	/**
	 * The key is checked only when the instance is first created; once it exists, a call with any
	 * other key returns it without a check.
	 */
	public static AdDataCodec getInstance(String appkey) {
		if (instance == null) {
			instance = new AdDataCodec(appkey);
		}
		return instance;
	}

	/**
	 * Returns a new AdInfo with imageUrl, title, body, content and url encrypted and the eight int
	 * and long fields copied as they are; the argument is not changed.
	 */
	public AdInfo encryptInfo(AdInfo info) {
		if (info != null) {
			try {
				AdInfo encinfo = new AdInfo();
				encinfo.setImageUrl(AdUtils.encrypt(info.getImageUrl()));
				encinfo.setTitle(AdUtils.encrypt(info.getTitle()));
				encinfo.setBody(AdUtils.encrypt(info.getBody()));
				encinfo.setContent(AdUtils.encrypt(info.getContent()));
				encinfo.setUrl(AdUtils.encrypt(info.getUrl()));
				encinfo.setType(info.getType());
				encinfo.setMaxWidth(info.getMaxWidth());
				encinfo.setMaxHeight(info.getMaxHeight());
				encinfo.setTimestamp(info.getTimestamp());
				encinfo.setStatus(info.getStatus());
				encinfo.setPriority(info.getPriority());
				encinfo.setDuration(info.getDuration());
				encinfo.setInterval(info.getInterval());
				info = encinfo;
			} catch (CodecException e) {
				// Any failure drops the whole copy, so the caller gets null rather than a
				// half-encrypted object.
				info = null;
			} 
		}
		return info;
	}

	/**
	 * Encrypts the ten string fields into a new AdCreative and copies width, duration and height
	 * unchanged; the argument is not changed.
	 */
	public AdCreative encryptCreative(AdCreative creative) {
		if (creative != null) {
			try {
				AdCreative enc = new AdCreative();
				enc.setTrackingId(AdUtils.encrypt(creative.getTrackingId()));
				enc.setCategory(AdUtils.encrypt(creative.getCategory()));
				enc.setLink(AdUtils.encrypt(creative.getLink()));
				enc.setVideoUrl(AdUtils.encrypt(creative.getVideoUrl()));
				enc.setImageUrl(AdUtils.encrypt(creative.getImageUrl()));
				enc.setName(AdUtils.encrypt(creative.getName()));
				enc.setDescription(AdUtils.encrypt(creative.getDescription()));
				enc.setSubtitle(AdUtils.encrypt(creative.getSubtitle()));
				enc.setIconUrl(AdUtils.encrypt(creative.getIconUrl()));
				enc.setLabel(AdUtils.encrypt(creative.getLabel()));
				enc.setWidth(creative.getWidth());
				enc.setDuration(creative.getDuration());
				enc.setHeight(creative.getHeight());
				creative = enc;
			} catch (CodecException e) {
				creative = null;
			}
		}
		return creative;
	}

	/**
	 * Encrypts the twenty-one string fields into a new AdDetail and copies the nine int and long
	 * fields unchanged; the argument is not changed.
	 */
	public AdDetail encryptDetail(AdDetail detail) {
		if (detail != null) {
			try {
				AdDetail enc = new AdDetail();
				enc.setCountry(AdUtils.encrypt(detail.getCountry()));
				enc.setRatingText(AdUtils.encrypt(detail.getRatingText()));
				enc.setPermissions(AdUtils.encrypt(detail.getPermissions()));
				enc.setTrailerUrl(AdUtils.encrypt(detail.getTrailerUrl()));
				enc.setTagline(AdUtils.encrypt(detail.getTagline()));
				enc.setGenre(AdUtils.encrypt(detail.getGenre()));
				enc.setLanguage(AdUtils.encrypt(detail.getLanguage()));
				enc.setChecksum(AdUtils.encrypt(detail.getChecksum()));
				enc.setVersion(AdUtils.encrypt(detail.getVersion()));
				enc.setSourceUrl(AdUtils.encrypt(detail.getSourceUrl()));
				enc.setDeveloper(AdUtils.encrypt(detail.getDeveloper()));
				enc.setHeadline(AdUtils.encrypt(detail.getHeadline()));
				enc.setBrand(AdUtils.encrypt(detail.getBrand()));
				enc.setRegion(AdUtils.encrypt(detail.getRegion()));
				enc.setExtra(AdUtils.encrypt(detail.getExtra()));
				enc.setFooter(AdUtils.encrypt(detail.getFooter()));
				enc.setCtaText(AdUtils.encrypt(detail.getCtaText()));
				enc.setDisclaimer(AdUtils.encrypt(detail.getDisclaimer()));
				enc.setScreenshotUrl(AdUtils.encrypt(detail.getScreenshotUrl()));
				enc.setIconHash(AdUtils.encrypt(detail.getIconHash()));
				enc.setPreviewUrl(AdUtils.encrypt(detail.getPreviewUrl()));
				enc.setSizeBytes(detail.getSizeBytes());
				enc.setMaxSdk(detail.getMaxSdk());
				enc.setExpiresAt(detail.getExpiresAt());
				enc.setCreatedAt(detail.getCreatedAt());
				enc.setInstalls(detail.getInstalls());
				enc.setPriorityLevel(detail.getPriorityLevel());
				enc.setMinSdk(detail.getMinSdk());
				enc.setRating(detail.getRating());
				enc.setVotes(detail.getVotes());
				detail = enc;
			} catch (CodecException e) {
				detail = null;
			}
		}
		return detail;
	}
	/**
	 * Decrypts in place the same five fields that encryptInfo encrypts and returns the same
	 * object; numeric fields need no step because encryption copied them unchanged.
	 */
	public AdInfo decryptInfo(AdInfo info) {
		if (info != null) {
			try {
				info.setImageUrl(AdUtils.decrypt(info.getImageUrl()));
				info.setTitle(AdUtils.decrypt(info.getTitle()));
				info.setBody(AdUtils.decrypt(info.getBody()));
				info.setContent(AdUtils.decrypt(info.getContent()));
				info.setUrl(AdUtils.decrypt(info.getUrl()));
			} catch (CodecException e) {
				// Fields decrypted before the failure stay changed on the caller's object even
				// though null is returned.
				info = null;
			} 
		}
		return info;
	}

	/**
	 * Reverses encryptCreative field for field on the object passed in, so that object now holds
	 * plain text and is also the return value.
	 */
	public AdCreative decryptCreative(AdCreative creative) {
		if (creative != null) {
			try {
				creative.setTrackingId(AdUtils.decrypt(creative.getTrackingId()));
				creative.setCategory(AdUtils.decrypt(creative.getCategory()));
				creative.setLink(AdUtils.decrypt(creative.getLink()));
				creative.setVideoUrl(AdUtils.decrypt(creative.getVideoUrl()));
				creative.setImageUrl(AdUtils.decrypt(creative.getImageUrl()));
				creative.setName(AdUtils.decrypt(creative.getName()));
				creative.setDescription(AdUtils.decrypt(creative.getDescription()));
				creative.setSubtitle(AdUtils.decrypt(creative.getSubtitle()));
				creative.setIconUrl(AdUtils.decrypt(creative.getIconUrl()));
				creative.setLabel(AdUtils.decrypt(creative.getLabel()));
			} catch (CodecException e) {
				// As in decryptInfo, a failure part way through leaves the earlier fields already
				// decrypted on the caller's object.
				creative = null;
			}
		}
		return creative;
	}

	/**
	 * Decrypts in place the twenty-one string fields that encryptDetail encrypts; the nine numeric
	 * fields keep their values.
	 */
	public AdDetail decryptDetail(AdDetail detail) {
		if (detail != null) {
			try {
				detail.setCountry(AdUtils.decrypt(detail.getCountry()));
				detail.setRatingText(AdUtils.decrypt(detail.getRatingText()));
				detail.setPermissions(AdUtils.decrypt(detail.getPermissions()));
				detail.setTrailerUrl(AdUtils.decrypt(detail.getTrailerUrl()));
				detail.setTagline(AdUtils.decrypt(detail.getTagline()));
				detail.setGenre(AdUtils.decrypt(detail.getGenre()));
				detail.setLanguage(AdUtils.decrypt(detail.getLanguage()));
				detail.setChecksum(AdUtils.decrypt(detail.getChecksum()));
				detail.setVersion(AdUtils.decrypt(detail.getVersion()));
				detail.setSourceUrl(AdUtils.decrypt(detail.getSourceUrl()));
				detail.setDeveloper(AdUtils.decrypt(detail.getDeveloper()));
				detail.setHeadline(AdUtils.decrypt(detail.getHeadline()));
				detail.setBrand(AdUtils.decrypt(detail.getBrand()));
				detail.setRegion(AdUtils.decrypt(detail.getRegion()));
				detail.setExtra(AdUtils.decrypt(detail.getExtra()));
				detail.setFooter(AdUtils.decrypt(detail.getFooter()));
				detail.setCtaText(AdUtils.decrypt(detail.getCtaText()));
				detail.setDisclaimer(AdUtils.decrypt(detail.getDisclaimer()));
				detail.setScreenshotUrl(AdUtils.decrypt(detail.getScreenshotUrl()));
				detail.setIconHash(AdUtils.decrypt(detail.getIconHash()));
				detail.setPreviewUrl(AdUtils.decrypt(detail.getPreviewUrl()));
			} catch (CodecException e) {
				// On failure the caller's object may hold a mix of decrypted and still-encrypted
				// fields, while the method returns null.
				detail = null;
			}
		}
		return detail;
	}

}
