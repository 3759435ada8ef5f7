/*
 * Unchecked exception type that the banner view catches while building its layout.
 */
package com.prisaria.ad.xfview;

public class AdBannerException extends RuntimeException
{
}
